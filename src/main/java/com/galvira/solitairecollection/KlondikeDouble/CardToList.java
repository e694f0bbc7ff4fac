/*
 * Reversible move that stacks one or more cards onto the list drawn at
 * cardlistRectangle[afterPosition], taking them from a homecell (listState 2), the open pile (3)
 * or another card list. redo scores the move and lays the cards out in a cascade below the
 * target's last card. It animates them when touched or replayed after an undo, transfers them and
 * clears isVerso on the card left exposed. undo negates the score, restores that flag and cascades
 * the cards back from their recorded start. undo reads the rectangles that redo records, so redo
 * must run first.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToList extends Move implements ReversibleCommand
{
    public final int afterPosition;
    public final int beforePosition;
    public final int listState;        // before 위치
    /**
     * When false, the first redo places the cards without an animation.
     */
    public final boolean isTouch;
    public boolean isVerso = true;     // 이동 후 덱위 카드를 앞면으로 뒤집지 않았는지
    public boolean isUndo = false;     // Undo로 인해 되돌려졌는지
    public int plusScore = 0;          // undo 하기위해 얼마나 점수를 더했는지
    public Rectangle redoRectangle;    // redo 하기 전 위치
    public Rectangle undoRectangle;    // undo 하기 전 위치

    public CardToList(ArrayList<Card> card, List<Card> before, List<Card> after,
                      int afterPosition, int beforePosition, int listState,
                      boolean isTouch) {
        super(card, before, after);
        this.afterPosition = afterPosition;
        this.beforePosition = beforePosition;
        this.listState = listState;
        this.isTouch = isTouch;
    }

    public void redo() {
        int afterPosition = this.afterPosition;
        List<Card> before = this.before;
        List<Card> after = this.after;
        List<Card> card = this.card;
        int beforePosition = this.beforePosition;

        // Leaving a homecell costs 10 points, and coming from the open pile earns 5.
        if(listState == 2) {
            score.plusScore(plusScore = -10);
            redoRectangle = KlondikeDoubleAssets.homecellRectangle[beforePosition];
        }
        else if(listState == 3) {
            score.plusScore(plusScore = 5);
            redoRectangle = KlondikeDoubleAssets.openRectangle;
        }
        else {
            // The card under the moved ones; after an undo they are back in before.
            int size = before.size() - (isUndo ? card.size() : 0);
            // Exposing a face-down card earns 5. Take a before list holding 6 cards after an undo,
            // 2 of them moved: size is 4, so before.get(3) is checked.
            if((size - 1) >= 0) {
                if(before.get(size - 1).isVerso) {
                    score.plusScore(plusScore = 5);
                }
            }
            // The start slot sits size margins down the source list, so size 4 with cardMargin 30
            // gives rect.top + 120.
            Rectangle rect = KlondikeDoubleAssets.cardlistRectangle[beforePosition];
            redoRectangle = new Rectangle(rect.left,
                    KlondikeDoubleAssets.cardMargin * size + rect.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
        }
        // The cards are not in after yet, so after.size() is the first free slot. With 3 cards
        // there and cardMargin 30, the first moved card goes to rect.top + 90.
        Rectangle rect = KlondikeDoubleAssets.cardlistRectangle[afterPosition];
        Rectangle toRect = new Rectangle(rect.left, KlondikeDoubleAssets.cardMargin * after.size() + rect.top,
                KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
        (card.get(0)).setRectangle(toRect);

        int cardListSize = card.size();
        if (cardListSize > 1) {
            // Each further card sits one cardMargin below the one before it, so three cards land
            // at +90, +120 and +150.
            for (int i = 1; i < cardListSize; i++) {
                Rectangle tempRect = card.get(i - 1).rectangle;
                Rectangle rect1 = new Rectangle(tempRect.left,
                        tempRect.top + KlondikeDoubleAssets.cardMargin, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                card.get(i).setRectangle(rect1);
            }
        }

        // isTouch == true : 터치로 이동된 카드의 경우
        // isUndo == true : Undo 작업으로 이동된 카드의 경우
        if (isTouch || isUndo) {
            float rectLeft = redoRectangle.left;
            float rectTop = redoRectangle.top;
            float toRectLeft = toRect.left;
            float toRectTop = toRect.top;
            Animation gameAnimation = new Animation(card, rectLeft, rectTop, toRectLeft, toRectTop);
            animation.add(gameAnimation);
        }
        // This equals toRect, which is where undo's animation starts.
        undoRectangle = card.get(0).rectangle;

        // Cards are appended to the target first, then every equal element is removed from the
        // source.
        after.addAll(card);
        before.removeAll(card);
        // Only the card now on top of the source is checked. Its flag is cleared, and isVerso
        // records this for undo.
        int size = before.size();
        if((size - 1) >= 0) {
            if(before.get(size-1).isVerso) {
                before.get(size-1).isVerso = false;
                isVerso = false;
            }
        }
        intervalResize(after);
        intervalResize(before);
    }

    public void undo() {
        // Unlike the homecell move, every source state is undone here. The -10 for leaving a
        // homecell comes back as +10.
        score.plusScore(plusScore = -plusScore);
        List<Card> after = this.after;
        List<Card> before = this.before;
        List<Card> card = this.card;

        if(!isVerso) { // 이동하기 전 맨 위 카드가 뒷면이면 다시 바꿈
            // before has not got the cards back yet, so its top is the card whose flag redo
            // cleared.
            int size = before.size();
            if((size - 1) >= 0) {
                before.get(size-1).isVerso = true;
                isVerso = true;
            }
        }
        (card.get(0)).setRectangle(redoRectangle);

        // Restacks the cards downward from redoRectangle, using the same cascade as redo.
        int cardListSize = card.size();
        if (cardListSize > 1) {
            for (int i = 1; i < cardListSize; i++) {
                Rectangle tempRect = card.get(i - 1).rectangle;
                Rectangle rect1 = new Rectangle(tempRect.left,
                        tempRect.top + KlondikeDoubleAssets.cardMargin, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                (card.get(i)).setRectangle(rect1);
            }
        }

        // The animation runs from the target slot back to the start.
        float rectLeft = undoRectangle.left;
        float rectTop = undoRectangle.top;
        float toRectLeft = redoRectangle.left;
        float toRectTop = redoRectangle.top;
        Animation gameAnimation = new Animation(card, rectLeft, rectTop, toRectLeft, toRectTop);
        animation.add(gameAnimation);

        before.addAll(card);
        after.removeAll(card);

        // Later redos animate, and through isUndo they count the source size without the returned
        // cards.
        isUndo = true;
        intervalResize(after);
        intervalResize(before);
    }
}
