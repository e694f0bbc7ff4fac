/*
 * Carries the data of one move: a card, before and after lists, and undo and redo rectangles; both
 * list fields start at 3.
 */
package com.galvira.solitairecollection.Golf;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;

import java.util.ArrayList;

public final class MoveExec {
    public ArrayList after;
    public ArrayList before;
    public Card card;
    public Rectangle redoRectangle;
    public Rectangle undoRectangle;
    public int beforeList = 3;
    public int afterList = 3;
    public boolean isTouch = false;
}
