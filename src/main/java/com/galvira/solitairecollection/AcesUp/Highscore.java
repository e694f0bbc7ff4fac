/*
 * Holds one score and its date string, starting at 0 and null.
 */
package com.galvira.solitairecollection.AcesUp;

public final class Highscore {
    public int score;
    public String date;

    public Highscore() {
        score = 0;
        date = null;
    }
}
