/*
 * Moves a run of cards from a column or a free cell onto the end of another column as an undoable
 * command, counting one move on each redo and removing it on undo. redo() stacks the run below the
 * target column's last card and records the source slot. undo() restacks the run at that slot, and
 * both methods resize the two lists afterwards.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToList extends Move implements ReversibleCommand {

    public final int beforeFreecellPosition, beforeListPosition, afterPosition, listState;
    public int plusMove;
    public boolean isUndo;
    public Rectangle undoRectangle;
    public Rectangle redoRectangle;
    public final boolean isTouch;

	public CardToList(final ArrayList card, final List before, final List after, final int afterPosition, final int beforeListPosition, final int beforeFreecellPosition, final int listState, final boolean isTouch) {
	    super(card, before, after);
		this.isUndo = false;
		this.plusMove = 0;
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.beforeFreecellPosition = beforeFreecellPosition;
        this.listState = listState;
        this.isTouch = isTouch;
	}

	@Override
	public void redo() {
		plusMove = 1;

		score.plusMoveCount(plusMove);

		if (listState == 3) {
			redoRectangle = FreecellTwoDecksAssets.freecellRectangle[beforeFreecellPosition];
		} else {
			final Rectangle redoRect = FreecellTwoDecksAssets.cardlistRectangle[beforeListPosition];
			// Only replays after undo subtract the run length. With six cards in before, a run of
			// two, top 100 and margin 30, a replay gives 220 and a first redo gives 280.
			redoRectangle = new Rectangle(redoRect.left, redoRect.top + FreecellTwoDecksAssets.cardMargin * (before.size() - (isUndo ? card.size() : 0)), FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
		}

		final Rectangle listRect = FreecellTwoDecksAssets.cardlistRectangle[afterPosition];
		// The slot is computed before addAll, so after.size() counts only the cards already in the
		// column: with three cards, top 100 and margin 30, the first moved card lands at 190.
		final Rectangle c = new Rectangle(listRect.left, listRect.top + FreecellTwoDecksAssets.cardMargin * after.size(), FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
		((Card) card.get(0)).setRectangle(c);
		int size = card.size();
		if (size > 1) {
			// Each following card is placed cardMargin below the one before it, so the run fans
			// down from the first card.
			for (int i = 1; i < size; i++) {
				final Rectangle rect = ((Card) card.get(i - 1)).rectangle;
				((Card) card.get(i)).setRectangle(new Rectangle(rect.left, rect.top + FreecellTwoDecksAssets.cardMargin, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight));
			}
		}

		// isTouch decides whether the first redo animates, and replays after undo always animate.
		if (isTouch || isUndo) {
		    animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, c.left, c.top));
        }

		// Saved after restacking, so it holds the first card's destination and the start of the
		// undo animation.
		undoRectangle = ((Card) card.get(0)).rectangle;

		after.addAll(card);
		before.removeAll(card);

		intervalResize(after);
        intervalResize(before);
	}

	@Override
	public void undo() {
		plusMove = -plusMove;
		score.plusMoveCount(plusMove);

		((Card) card.get(0)).setRectangle(redoRectangle);

		int size = card.size();
		if (size > 1) {
			// Rebuilds the fan from the restored first card, so the whole run follows it back to
			// the source.
			for (int i = 1; i < size; i++) {
				final Rectangle rect = ((Card) card.get(i - 1)).rectangle;
				((Card) card.get(i)).setRectangle(new Rectangle(rect.left, rect.top + FreecellTwoDecksAssets.cardMargin, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight));
			}
		}

        animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

		before.addAll(card);
		after.removeAll(card);

        isUndo = true;
        intervalResize(after);
        intervalResize(before);
	}
}
