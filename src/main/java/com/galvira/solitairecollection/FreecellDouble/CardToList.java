/*
 * Moves a run of cards from a column or a freecell onto another column as an undoable command.
 * redo() stacks the run below the destination's current cards, saves the start and end rectangles,
 * moves the cards from before to after and counts a move. undo() restacks the run at the saved
 * start, animates it back and reverses the lists. Both methods resize the source and the
 * destination afterwards.
 */
package com.galvira.solitairecollection.FreecellDouble;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToList extends Move implements ReversibleCommand
{
    public final int afterPosition;
    public final int beforeListPosition;
    public final int beforeFreecellPosition;
    public final int listState;
    /**
     * Set from the touch argument, and together with isUndo it decides whether redo() animates.
     */
    public final boolean isTouch;
    public boolean isUndo = false;
    public int plusMove = 0;
    public Rectangle undoRectangle;
    public Rectangle redoRectangle;

    public CardToList(ArrayList<Card> movingCards, List<Card> originalList, List<Card> destList,
            int afterPosition, int beforeListPosition, int beforeFreecellPosition, int state, boolean touch) {
        super(movingCards, originalList, destList);
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.beforeFreecellPosition = beforeFreecellPosition;
        listState = state;
        isTouch = touch;
    }

    @Override
    public void redo() {
        List<Card> cd = after;
        List<Card> nb = before;
        List<Card> cardLine = card;
        // plus one move
        plusMove = 1;
        Move.score.plusMoveCount(plusMove);

        // 3: the cards came from a freecell
        if (listState == 3) {
            redoRectangle = FreecellDoubleAssets.freecellRectangle[beforeFreecellPosition];
        }
        else {
            Rectangle nbInfoRectangle = FreecellDoubleAssets.cardlistRectangle[beforeListPosition];
            // After an undo, nb already holds the run again, so its size is taken off: 8 cards
            // with a run of 3 and a margin of 25 give top + 125. On the first redo the full size
            // of nb is used.
            redoRectangle = new Rectangle(nbInfoRectangle.left, nbInfoRectangle.top + FreecellDoubleAssets.cardMargin * (nb.size() - (isUndo ? cardLine.size() : 0)),
                FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
        }

        Rectangle cardInfoRectangle = FreecellDoubleAssets.cardlistRectangle[afterPosition];
        // The run lands one margin below the destination's last card, counted before the run is
        // added, so 4 cards already there put it at top + 100 with a margin of 25.
        Rectangle targetRectangle = new Rectangle(cardInfoRectangle.left, cardInfoRectangle.top + FreecellDoubleAssets.cardMargin * cd.size(),
            FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
        Card firstCard = cardLine.get(0);
        firstCard.setRectangle(targetRectangle);

        int len = cardLine.size();
        if (len > 1) {
            // Each later card sits one cardMargin below the one before it, so a run of 3 placed at
            // top 300 gets 300, 325 and 350.
            for(int i=1; i < len; i++) {
                Card uCard = cardLine.get(i-1);
                Rectangle cRect = new Rectangle(uCard.rectangle.left,
                        uCard.rectangle.top + FreecellDoubleAssets.cardMargin,
                        FreecellDoubleAssets.cardWidth,
                        FreecellDoubleAssets.cardHeight);
                cardLine.get(i).setRectangle(cRect);
            }
        }
        if (isTouch || isUndo) {
            Animation newAnimation = new Animation(cardLine, redoRectangle.left, redoRectangle.top, targetRectangle.left, targetRectangle.top);
            Move.animation.add(newAnimation);
        }
        // This equals targetRectangle, since the first card was just placed there.
        undoRectangle = cardLine.get(0).rectangle;

        cd.addAll(cardLine);
        nb.removeAll(cardLine);
        intervalResize(cd);
        intervalResize(nb);
    }

    @Override
    public void undo() {
        List<Card> cd = after;
        List<Card> nb = before;
        plusMove = -plusMove;
        Move.score.plusMoveCount(plusMove);
        List<Card> cardLine = card;
        Card firstCard = cardLine.get(0);
        firstCard.setRectangle(redoRectangle);
        int len = cardLine.size();
        if (len > 1) {
            // Rebuilds the stack below the first card's restored position, the same way redo()
            // does.
            for(int i=1; i < len; i++) {
                Card uCard = cardLine.get(i-1);
                Rectangle cRect = new Rectangle(uCard.rectangle.left,
                        uCard.rectangle.top + FreecellDoubleAssets.cardMargin,
                        FreecellDoubleAssets.cardWidth,
                        FreecellDoubleAssets.cardHeight);
                cardLine.get(i).setRectangle(cRect);
            }
        }
        // animation
        Move.animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

        nb.addAll(cardLine);
        cd.removeAll(cardLine);

        isUndo = true;

        // Both lists changed size, so both are resized.
        intervalResize(cd);
        intervalResize(nb);
    }

}
