/*
 * Plain holder pairing an integer score with its date text.
 */
package com.galvira.solitairecollection.TriPeaks;

public final class Highscore {
	public int score;
	public String date;
}
