/*
 * Reversible move that puts one or more cards onto the list drawn at
 * homecellRectangle[afterPosition], coming from a card list, the open pile or another homecell as
 * listState selects. redo scores the move, records where the cards start, queues an animation when
 * needed, transfers the cards, clears isVerso on the card left exposed and resizes both lists.
 * undo reverses each of those steps. undo reads redoRectangle and undoRectangle, which only redo
 * sets, so redo must run first.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToHomecell extends Move implements ReversibleCommand
{
    public final int afterPosition;
    public final boolean isTouch;      // 터치로인한 카드 이동인지
    public final int beforePosition;
    public final int listState;        // before 위치
    public boolean isVerso = true;     // 이동 후 덱위 카드를 앞면으로 뒤집지 않았는지
    public boolean isUndo = false;     // Undo로 인해 되돌려졌는지
    public int plusScore = 0;          // undo 하기위해 얼마나 점수를 더했는지
    public Rectangle undoRectangle;    // undo 하기 전 위치
    public Rectangle redoRectangle;    // redo 하기 전 위치

    /**
     * The single-card form always counts as a touch move, so its first redo animates.
     */
    public CardToHomecell(Card card, List<Card> before, List<Card> after,
                          int afterPosition, int beforePosition, int listState) {
        super(card, before, after);
        this.afterPosition = afterPosition;
        this.beforePosition = beforePosition;
        this.listState = listState;
        this.isTouch = true;
    }

    /**
     * The list form lets the caller pass isTouch false, so the first redo only places the cards.
     */
    public CardToHomecell(ArrayList<Card> card, List<Card> before, List<Card> after,
                          int afterPosition, int beforePosition, int listState, boolean isTouch) {
        super(card, before, after);
        this.afterPosition = afterPosition;
        this.beforePosition = beforePosition;
        this.listState = listState;
        this.isTouch = isTouch;
    }

    public void redo() {
        int afterPosition = this.afterPosition;
        int beforePosition = this.beforePosition;
        List<Card> before = this.before;
        List<Card> card = this.card;
        // Any state other than 2 and 3 is a card list at cardlistRectangle[beforePosition]. Both
        // such lists and state 3 add 10 points per moved card, so 2 cards add 20. State 2 changes
        // no score.
        if(listState != 2 && listState != 3) {
            // The amount is kept in plusScore so that undo can take exactly that amount back.
            score.plusScore(plusScore = card.size() * 10);
            Rectangle rect = KlondikeDoubleAssets.cardlistRectangle[beforePosition];
            // Start position is the first moved card's slot in the source list, which still holds
            // it after a double tap or an undo, not after a drag: cardMargin 30 with 4 cards, one
            // of them moved, gives rect.top + 90.
            redoRectangle = new Rectangle(rect.left,
                    KlondikeDoubleAssets.cardMargin * (before.size() - (before.contains(card.get(0)) ? card.size() : 0)) + rect.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
        }
        else if(listState == 3) {
            score.plusScore(plusScore = card.size() * 10);
            redoRectangle = KlondikeDoubleAssets.openRectangle;
        }
        else {
            redoRectangle = KlondikeDoubleAssets.homecellRectangle[beforePosition];
        }
        (card.get(0)).setRectangle(KlondikeDoubleAssets.homecellRectangle[afterPosition]);

        // isTouch == true : 터치로 이동된 카드의 경우
        // isUndo == true : Undo 작업으로 이동된 카드의 경우
        if (isTouch || isUndo) {
            // The animation runs from the recorded start to the homecell slot. With neither
            // isTouch nor isUndo set, the cards are placed without one.
            float rectLeft = redoRectangle.left;
            float rectTop = redoRectangle.top;
            float toRectLeft = KlondikeDoubleAssets.homecellRectangle[afterPosition].left;
            float toRectTop = KlondikeDoubleAssets.homecellRectangle[afterPosition].top;
            Animation gameAnimation = new Animation(card, rectLeft, rectTop, toRectLeft, toRectTop);
            animation.add(gameAnimation);
        }
        // Undo later animates from this rectangle back to redoRectangle.
        undoRectangle = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, card)).rectangle;

        // Cards are appended to the target before they leave the source. removeAll drops every
        // element equal to a moved card.
        after.addAll(card);
        before.removeAll(card);
        int size = before.size();
        // Only a non-empty source has a card to expose. If that card is marked verso, the flag is
        // cleared and isVerso records the change so undo can set it back.
        if((size - 1) >= 0) {
            if(before.get(size - 1).isVerso) {
                before.get(size - 1).isVerso = false;
                isVerso = false;
            }
        }
        intervalResize(after);
        intervalResize(before);
    }

    public void undo() {
        // A move from state 2 added nothing, so its undo leaves the score alone. Otherwise
        // plusScore is negated and applied, so 20 becomes -20.
        if(listState != 2) {
            score.plusScore(plusScore = -plusScore);
        }
        List<Card> after = this.after;
        List<Card> before = this.before;
        List<Card> card = this.card;

        if(!isVerso) { // 이동하기 전 맨 위 카드가 뒷면이면 다시 바꿈
            // This runs before the cards return, so the top of before is still the card whose flag
            // redo cleared.
            int size = before.size();
            if((size - 1) >= 0) {
                before.get(size - 1).isVerso = true;
                isVerso = true;
            }
        }
        (card.get(0)).setRectangle(redoRectangle);

        // Animates from where redo left the cards back to their recorded start.
        float rectLeft = undoRectangle.left;
        float rectTop = undoRectangle.top;
        float toRectLeft = redoRectangle.left;
        float toRectTop = redoRectangle.top;
        Animation gameAnimation = new Animation(card, rectLeft, rectTop, toRectLeft, toRectTop);
        animation.add(gameAnimation);

        before.addAll(card);
        after.removeAll(card);

        // Makes every later redo animate, even when isTouch is false.
        isUndo = true;
        intervalResize(after);
        intervalResize(before);
    }
}
