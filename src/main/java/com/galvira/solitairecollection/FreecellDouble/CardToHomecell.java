/*
 * Moves a card to a homecell as an undoable command in the double-deck Freecell game. The list
 * constructor leaves isDoubleTouch false, while the single-card constructor wraps the card in a
 * new list and sets it true, so only the latter animates on the first redo(). redo() records a
 * start and a target rectangle, moves the cards from before to after and counts one move. undo()
 * puts them back using the saved rectangles and takes the move back off.
 */
package com.galvira.solitairecollection.FreecellDouble;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToHomecell extends Move implements ReversibleCommand
{
    public final int beforeListPosition;
    public final int afterPosition;
    public final int beforeFreecellPosition;
    public final int listState;
    public final boolean isDoubleTouch;
    public boolean isUndo;
    public int plusMove;
    public Rectangle redoRectangle, undoRectangle;

    public CardToHomecell(ArrayList<Card> movingCards, List<Card> originalList, List<Card> destList, int afterPosition, int beforeListPosition, int beforeFreecellPosition, int state) {
        super(movingCards, originalList, destList);
        isUndo = false;
        isDoubleTouch = false;
        plusMove = 0;
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.beforeFreecellPosition = beforeFreecellPosition;
        this.listState = state;
    }

    /**
     * before and after are first given new lists but are then replaced by the caller's, so redo()
     * and undo() change the caller's lists directly.
     */
    public CardToHomecell(Card movingCard, List<Card> originalList, List<Card> destList, int afterPosition, int beforeListPosition, int beforeFreecellPosition, int state) {
        card = new ArrayList<Card>();
        before = new ArrayList<Card>();
        after = new ArrayList<Card>();
        card.add(movingCard);
        before = originalList;
        after = destList;
        isUndo = false;
        plusMove = 0;
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.beforeFreecellPosition = beforeFreecellPosition;
        this.listState = state;

        isDoubleTouch = true;
    }

    @Override
    public void redo() {
        List<Card> nb = before;
        List<Card> cardLine = card;
        // plus one move
        plusMove = 1;
        Move.score.plusMoveCount(plusMove);

        // 3: the card came from a freecell
        if (listState == 3) {
            redoRectangle = FreecellDoubleAssets.freecellRectangle[beforeFreecellPosition];
        }
        else {
            // When before still holds the first moving card, as it does before this redo removes
            // it, the moving cards are taken off the count, so the start is where the first of
            // them sat.
            Rectangle nbInfoRectangle = FreecellDoubleAssets.cardlistRectangle[beforeListPosition];
            // The start is the column top plus cardMargin per card left in before: 6 cards with a
            // margin of 25 give top + 150.
            redoRectangle = new Rectangle(nbInfoRectangle.left, nbInfoRectangle.top + FreecellDoubleAssets.cardMargin * (nb.size() - (nb.contains(card.get(0)) ? card.size() : 0)),
                    FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
        }

        Card firstCard = cardLine.get(0);
        // The target is the fixed homecell slot, with no stacking offset added.
        Rectangle targetRectangle = FreecellDoubleAssets.homecellRectangle[afterPosition];
        firstCard.setRectangle(targetRectangle);
        // Without a double touch, a first redo adds no animation, while a redo after an undo
        // always animates.
        if (isDoubleTouch || isUndo) {
            Animation newAnimation = new Animation(cardLine, redoRectangle.left, redoRectangle.top, targetRectangle.left, targetRectangle.top);
            Move.animation.add(newAnimation);
        }
        undoRectangle = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, cardLine)).rectangle;

        after.addAll(cardLine);
        before.removeAll(cardLine);

        intervalResize(nb);
    }

    @Override
    public void undo() {
        // Negating relies on redo() having set plusMove to 1, and undo() also needs redoRectangle
        // and undoRectangle from redo().
        plusMove = -plusMove;

        Move.score.plusMoveCount(plusMove);
        List<Card> cardLine = card;
        Card firstCard = cardLine.get(0);
        firstCard.setRectangle(redoRectangle);
        // animation
        Move.animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));
        before.addAll(cardLine);
        after.removeAll(cardLine);
        // Marks the command so the next redo() animates the cards.
        isUndo = true;

        intervalResize(before);
    }
}
