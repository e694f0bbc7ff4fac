/*
 * Describes one card move for CardToCard: the card, its source and target lists, their list codes
 * (both default to 3) and the computed rectangles.
 */
package com.galvira.solitairecollection.Pyramid;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;

import java.util.ArrayList;

public final class MoveExec {
	public Card card;
	public ArrayList before, after;
	public int beforeList = 3;
	public int afterList = 3;
	public Rectangle undoRectangle;
	public Rectangle redoRectangle;
	public boolean isTouch = false;
}
