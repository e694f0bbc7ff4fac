/*
 * Holds one high-score entry: a score and its date string.
 */
package com.galvira.solitairecollection.Golf;

public final class Highscore {
    public String date;
    public int score;
}
