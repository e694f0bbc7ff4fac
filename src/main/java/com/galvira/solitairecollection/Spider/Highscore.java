/*
 * Holds one high-score record: a date string and an integer score.
 */
package com.galvira.solitairecollection.Spider;

public final class Highscore {
    public String date;
    public int score;
}
