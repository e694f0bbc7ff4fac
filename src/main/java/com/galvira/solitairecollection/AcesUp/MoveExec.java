/*
 * Holds one card move as plain public fields with no behaviour: before and after lists with their
 * indices, the card, undo and redo rectangles and a touch flag; beforeList and afterList start at
 * 3.
 */
package com.galvira.solitairecollection.AcesUp;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;

import java.util.List;

public final class MoveExec {

    public int afterCardListIndex = 0;
    public int beforeCardListIndex = 0;
    public int beforeList = 3;
    public int afterList = 3;
    public Rectangle redoRectangle;
    public Rectangle undoRectangle;
    public boolean isTouch = false;
    public List before;
    public List after;
    public Card card;

}
