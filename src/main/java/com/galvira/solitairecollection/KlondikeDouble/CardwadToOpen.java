/*
 * Reversible move between the draw pile at cardwadRectangle and the open pile at openRectangle.
 * redo flips isVerso on each moved card, reverses their order when the move was built from a list,
 * queues an animation and moves the cards from before to after. undo repeats the flip and the
 * reversal, which cancel out, then animates the cards and moves them back. Both methods change the
 * same card list in place, so redo and undo must alternate.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CardwadToOpen extends Move implements ReversibleCommand
{
    /**
     * True only when the list constructor built the move; the single-card form leaves it false.
     */
    public boolean order;

    public CardwadToOpen(Card card, List<Card> before, List<Card> after) {
        super(card, before, after);
    }

    public CardwadToOpen(ArrayList<Card> cardlist, ArrayList<Card> before, ArrayList<Card> after) {
        super(cardlist, before, after);
        order = true;
    }

    public void redo() {
        List<Card> after = this.after;
        List<Card> before = this.before;
        List<Card> card = this.card;
        for(Card cardEle : card) {
            cardEle.isVerso = !cardEle.isVerso;
        }
        if(order) {
            // Reverses the shared list in place, and undo reverses it again. So [A, B, C] becomes
            // [C, B, A] on redo and [A, B, C] again on undo.
            Collections.reverse(card);
        }
        int openCardeSize = KlondikeDoubleAssets.cardOpenCount;
        // When cardOpenCount is above 1, the animation ends 70 units left of openRectangle;
        // otherwise it ends at openRectangle itself.
        if(openCardeSize > 1) {
            animation.add(new Animation(card, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top,
                    KlondikeDoubleAssets.openRectangle.left - 70.0F, KlondikeDoubleAssets.openRectangle.top, 0));
        }
        else {
            animation.add(new Animation(card, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top,
                    KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, 0));
        }
        // Cards join after in their flipped state and, for a list move, in reversed order.
        after.addAll(card);
        before.removeAll(card);

    }

    public void undo() {
        List<Card> after = this.after;
        List<Card> before = this.before;
        List<Card> card = this.card;
        for(Card cardEle : card) {
            cardEle.isVerso = !cardEle.isVerso;
        }
        if(order) {
            Collections.reverse(card);
        }
        int openCardSize = KlondikeDoubleAssets.cardOpenCount;
        // Starts from the same point where redo ended, so the motion mirrors the redo path.
        if(openCardSize > 1) {
            animation.add(new Animation(card, KlondikeDoubleAssets.openRectangle.left - 70.0F,
                    KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, 0));
        }
        else {
            animation.add(new Animation(card, KlondikeDoubleAssets.openRectangle.left,
                    KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, 0));
        }
        before.addAll(card);
        after.removeAll(card);
    }
}
