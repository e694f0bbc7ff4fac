/*
 * Holds one high-score record: a date string and its score.
 */
package com.galvira.solitairecollection.Klondike;

public final class Highscore {
	public String date;
	public int score;
}
