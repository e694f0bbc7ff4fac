/*
 * Plain data holder pairing a score with a date string, with no behaviour.
 */
package com.galvira.solitairecollection.KlondikeDouble;

public final class Highscore
{
    public String date;
    public int score;
}
