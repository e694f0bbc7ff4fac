/*
 * Moves cards from a source list into a free cell as an undoable command, adding one move on redo
 * and taking it back on undo. redo() records the source slot in redoRectangle and the placed
 * position in undoRectangle, and undo() swaps the lists back, animating between the two.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.List;

public final class CardToFreecell extends Move implements ReversibleCommand {

    /**
     * Neither constructor sets these, so callers must assign them before redo(). listState 3 takes
     * the source slot from beforeFreecellPosition, and any other value reads the column at
     * beforeListPosition.
     */
    public int beforeFreecellPosition, beforeListPosition, afterPosition, listState;
    public int plusMove;
    public Rectangle redoRectangle;
    public Rectangle undoRectangle;
    public boolean isUndo;
    public boolean isDoubleTouch;

	public CardToFreecell(final Card card, final List before, final List after) {
	    super(card, before, after);
	}

    public CardToFreecell(final List card, final List before, final List after) {
        super(card, before, after);
    }

	@Override
	public void redo() {

		plusMove = 1;

		score.plusMoveCount(plusMove);

		if (listState == 3) {
			redoRectangle = FreecellTwoDecksAssets.freecellRectangle[beforeFreecellPosition];
		} else {
			final Rectangle redoRect = FreecellTwoDecksAssets.cardlistRectangle[beforeListPosition];
			// The offset counts the moved cards, which are still in before at this point: with
			// column top 100, margin 30 and four cards, the top becomes 220.
			redoRectangle = new Rectangle(redoRect.left, redoRect.top + FreecellTwoDecksAssets.cardMargin * before.size(), FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
		}

		((Card) card.get(0)).setRectangle(FreecellTwoDecksAssets.freecellRectangle[afterPosition]);

		// A first redo animates only for a double touch. Once undo() has set isUndo, every replay
		// animates.
		if (isDoubleTouch || isUndo) {
		    animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, FreecellTwoDecksAssets.freecellRectangle[afterPosition].left, FreecellTwoDecksAssets.freecellRectangle[afterPosition].top));
        }

		undoRectangle = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, card)).rectangle;

		after.addAll(card);
		before.removeAll(card);
        intervalResize(before);
	}

	@Override
	public void undo() {
		// redo() always sets plusMove to 1, so this subtracts exactly the one move it added.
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
