/*
 * Moves cards from a column or a freecell into a freecell as an undoable command. redo() counts a
 * move, works out where the card started, places it in the target freecell, may animate it, and
 * shifts the cards from the before list to the after list. undo() reverses this using the two
 * rectangles that redo() saved, so redo() must run before undo().
 */
package com.galvira.solitairecollection.FreecellDouble;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.List;

public final class CardToFreecellDouble extends Move implements ReversibleCommand
{
    /**
     * Index into cardlistRectangle for the source column, read only when listState is not 3. The
     * constructor sets none of these fields, so callers assign them before redo().
     */
    public int beforeListPosition;
    public int afterPosition;
    public int beforeFreecellPosition;
    public int listState;
    public boolean isDoubleTouch;
    public boolean isUndo;
    public int plusMove;
    public Rectangle undoRectangle;
    public Rectangle redoRectangle;

    @Override
    public void undo() {
        // After a redo plusMove is 1, so negating it takes that move back off the score.
        plusMove = -plusMove;
        Move.score.plusMoveCount(plusMove);

        List<Card> cardLine = card;
        Card firstCard = cardLine.get(0);
        firstCard.setRectangle(redoRectangle);
        // animation
        Move.animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));
        before.addAll(cardLine);
        after.removeAll(cardLine);
        isUndo = true;

        intervalResize(before);
    }

    @Override
    public void redo() {
        int afterP = afterPosition;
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
            Rectangle nbInfoRectangle = FreecellDoubleAssets.cardlistRectangle[beforeListPosition];
            // nb still holds the moving card at this point, so with 6 cards and a margin of 25 the
            // start is top + 150.
            redoRectangle = new Rectangle(nbInfoRectangle.left, nbInfoRectangle.top + FreecellDoubleAssets.cardMargin * nb.size(),
                    FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
        }

        Card firstCard = cardLine.get(0);
        Rectangle targetRectangle = FreecellDoubleAssets.freecellRectangle[afterP];
        firstCard.setRectangle(targetRectangle);
        // A first redo without a double touch adds no animation, while a double touch or a redo
        // after an undo animates from the start rectangle to the freecell.
        if (isDoubleTouch || isUndo) {
                Animation newAnimation = new Animation(cardLine, redoRectangle.left, redoRectangle.top, targetRectangle.left, targetRectangle.top);
                Move.animation.add(newAnimation);
        }
        // Saved for undo(), which animates from it back to redoRectangle.
        undoRectangle = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, cardLine)).rectangle;

        after.addAll(cardLine);
        before.removeAll(cardLine);

        // Only the source list is resized.
        intervalResize(nb);
    }

    public CardToFreecellDouble(List<Card> movingCards, List<Card> originalList, List<Card> destList) {
        super(movingCards, originalList, destList);
    }
}
