/*
 * A plain data pair of a score and its date string, with no behaviour.
 */
package com.galvira.solitairecollection.Pyramid;

public final class Highscore {
	public int score;
	public String date;
}
