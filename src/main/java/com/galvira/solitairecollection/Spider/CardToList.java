/*
 * Moves a run of cards from one tableau column to another as an undoable command, taking 1 point
 * and counting 1 move per redo. redo works out the source slot and destination slot from the
 * column rectangles and cardMargin, stacks the moved cards down from the destination slot, may
 * queue an animation, moves the cards from before to after and turns up the newly exposed card.
 * undo restores the counters, restacks the cards from the source slot and moves them back, setting
 * isUndo for the next redo. Both directions end with a relayout through intervalResize.
 */
package com.galvira.solitairecollection.Spider;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToList extends Move implements ReversibleCommand {
    public final int afterPosition;   // Position of after list.
    public final int beforeListPosition;
    public Rectangle undoRectangle;
    public Rectangle redoRectangle;
    public boolean isVerso;
    /**
     * Together with isUndo, decides whether redo queues an animation; it keeps the value given at
     * construction.
     */
    public final boolean isTouch;
    /**
     * Becomes true on the first undo and is never reset, so every later redo treats the cards as
     * sitting in before.
     */
    public boolean isUndo;
    public int plusScore;
    public int plusMove;

    public CardToList(ArrayList<Card> card, List<Card> before, List<Card> after, int afterPosition, int beforeListPosition, boolean isTouch) {
        super(card, before, after);
        // Starts true, so undo turns a card face down only after a redo has cleared this flag by
        // turning one up.
        isVerso = true;
        isUndo = false;
        plusScore = plusMove = 0;
        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.isTouch = isTouch;
    }

    @Override
    public final void redo() {
        // The stored values are reassigned on each redo, so repeated redo and undo pairs do not
        // drift: a score of 500 goes to 499 and back to 500.
        plusScore = -1; score.plusScore(plusScore);
        plusMove = 1;
        score.plusMoveCount(plusMove);

        float x = SpiderAssets.cardlistRectangle[beforeListPosition].left;
        // Slot of the first moved card. A drag took the cards out of before; after an undo they
        // are back and not counted. For example, top 100, cardMargin 30 and 4 cards left gives
        // y = 220.
        float y = SpiderAssets.cardlistRectangle[beforeListPosition].top + SpiderAssets.cardMargin * (before.size() - (isUndo ? card.size() : 0));

        redoRectangle = new Rectangle(x, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
        x = SpiderAssets.cardlistRectangle[afterPosition].left;
        // The destination slot sits below the cards already in after; for example, top 100,
        // cardMargin 30 and 3 cards gives y = 190.
        y = SpiderAssets.cardlistRectangle[afterPosition].top + SpiderAssets.cardMargin * after.size();
        Rectangle rt = new Rectangle(x, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
        card.get(0).setRectangle(rt);

        // Each following card is placed cardMargin below the one before it, so the run keeps its
        // spacing.
        int size = card.size();
        if (size > 1) {
            for (int i = 1; i < size; i++) {
                Rectangle prevRectangle = card.get(i-1).rectangle;
                Rectangle nextRectangle = new Rectangle(prevRectangle.left, prevRectangle.top + SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                card.get(i).setRectangle(nextRectangle);
            }
        }

        // The animation runs from the source slot to the destination only for touch moves and for
        // redos after an undo; in other cases none is queued.
        if (isTouch || isUndo) {
            Animation animation = new Animation(card, redoRectangle.left, redoRectangle.top, rt.left, rt.top);
            Move.animation.add(animation);
        }

        // Read after the destination was applied, so undoRectangle holds the destination slot,
        // where the undo animation starts.
        undoRectangle = card.get(0).rectangle;
        after.addAll(card);
        before.removeAll(card);

        // If cards remain in before and the last one is face down, flip it.
        if (before.size() - 1 >= 0 && before.get(before.size() - 1).isVerso) {
            isVerso = false;
            before.get(before.size() - 1).isVerso = false;
        }
        this.intervalResize();
    }

    @Override
    public final void undo() {
        List<Card> card = this.card;
        List<Card> before = this.before;
        List<Card> after = this.after;

        plusScore = -plusScore;
        score.plusScore(plusScore);
        plusMove = -plusMove;
        score.plusMoveCount(plusMove);

        // If this Move did not flip a previous card -> should not flip a previous card in Undo
        if (!isVerso && (before.size() - 1 >= 0)) {
            isVerso = true;
            before.get(before.size() - 1).isVerso = true;
        }

        // Restacks the run from the source slot in the same way redo stacks it at the destination.
        int size = card.size();
        card.get(0).setRectangle(redoRectangle);
        if (size > 1) {
            for (int i = 1; i < size; i++) {
                Card prevCard = card.get(i - 1);
                Rectangle rt = new Rectangle(prevCard.rectangle.left, prevCard.rectangle.top + SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                card.get(i).setRectangle(rt);
            }
        }

        Animation animation = new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top);
        Move.animation.add(animation);

        // Cards are added back after the flip check, so that check looks at the column's own
        // exposed card.
        before.addAll(card);
        after.removeAll(card);
        isUndo = true;
        this.intervalResize();
    }
}
