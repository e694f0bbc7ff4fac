/*
 * Moves a card or a run of cards onto a home cell as an undoable command, counting one move on
 * redo and removing it on undo. The constructor taking a single Card marks the move as a double
 * touch and the ArrayList one does not, and that flag decides whether the first redo animates.
 * redo() remembers the source slot and the placed position, so undo() can restore both lists and
 * animate back.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToHomecell extends Move implements ReversibleCommand {

    /**
     * Fixed at construction: afterPosition indexes homecellRectangle, and listState chooses
     * whether beforeFreecellPosition or beforeListPosition locates the source.
     */
    public final int beforeFreecellPosition, beforeListPosition, afterPosition, listState;
    public final boolean isDoubleTouch;
    public int plusMove;
    public Rectangle redoRectangle;
    public Rectangle undoRectangle;
    public boolean isUndo;

	public CardToHomecell(final Card card, final List before, final List after, final int afterPosition, final int beforeListPosition, final int beforeFreecellPosition, final int listState) {
	    super(card, before, after);
        this.isUndo = false;
		this.isDoubleTouch = true;
		this.plusMove = 0;
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.beforeFreecellPosition = beforeFreecellPosition;
        this.listState = listState;
	}

    public CardToHomecell(final ArrayList card, final List before, final List after, final int afterPosition, final int beforeListPosition, final int beforeFreecellPosition, final int listState) {
        super(card, before, after);
        this.isUndo = false;
        this.isDoubleTouch = false;
        this.plusMove = 0;
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.beforeFreecellPosition = beforeFreecellPosition;
        this.listState = listState;
    }

	@Override
	public void redo() {
		plusMove = 1;

		score.plusMoveCount(plusMove);

		// listState 3 means the source is a free cell. Otherwise the slot is cardMargin times the
		// cards left in before below the column top.
		if (listState == 3) {
			redoRectangle = FreecellTwoDecksAssets.freecellRectangle[beforeFreecellPosition];
		} else {
			final Rectangle moveRect = FreecellTwoDecksAssets.cardlistRectangle[beforeListPosition];
			// Example: a column of five that still holds the single moved card, with top 100 and
			// margin 30, gives a top of 100 + 30 * 4 = 220.
			redoRectangle = new Rectangle(moveRect.left, moveRect.top + FreecellTwoDecksAssets.cardMargin * (before.size() - (before.contains(card.get(0)) ? card.size() : 0)), FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
		}

		((Card) card.get(0)).setRectangle(FreecellTwoDecksAssets.homecellRectangle[afterPosition]);

		// Without a double touch, the first redo places the card without animation. After an undo,
		// every redo animates.
		if (isDoubleTouch || isUndo) {
            animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, FreecellTwoDecksAssets.homecellRectangle[afterPosition].left, FreecellTwoDecksAssets.homecellRectangle[afterPosition].top));
        }

		// Read after the placement above, and used as the start point of the undo animation.
		undoRectangle = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, card)).rectangle;

		after.addAll(card);
		// removeAll drops every element of before that equals a moved card.
		before.removeAll(card);

        intervalResize(before);
	}

	@Override
	public void undo() {
		plusMove = -plusMove;
		score.plusMoveCount(plusMove);
		((Card) card.get(0)).setRectangle(redoRectangle);

        animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

		before.addAll(card);
		after.removeAll(card);

        isUndo = true;
        intervalResize(before);
	}
}
