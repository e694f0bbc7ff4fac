/*
 * Describes one card move for CardToCard: the card, its source and target lists with their codes,
 * the rectangles CardToCard fills in, and whether the move came from a touch.
 */
package com.galvira.solitairecollection.TriPeaks;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;

import java.util.ArrayList;

public final class MoveExec {
	public ArrayList<Card> before;
	public ArrayList<Card> after;

	public int beforeList;
	public int afterList;

	public Rectangle undoRectangle;
	public Rectangle redoRectangle;

	public Card card;
	public boolean isTouch;

	public MoveExec() {

		beforeList = 3;
		afterList = 3;
		isTouch = false;
	}
}
