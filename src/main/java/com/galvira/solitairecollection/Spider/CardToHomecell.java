/*
 * Moves a run of cards from a column to a homecell slot and back, as an undoable command. redo
 * adds 100 to the shared score, queues an animation toward the homecell rectangle, moves the cards
 * from before to after, turns up the newly exposed card and relays out the lists. undo reverses
 * these steps in the other direction. The rectangle fields and isVerso are filled by redo and read
 * by undo, so undo relies on an earlier redo.
 */
package com.galvira.solitairecollection.Spider;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.List;

public final class CardToHomecell extends Move implements ReversibleCommand {
    public Rectangle undoRectangle;
    public Rectangle redoRectangle;
    public boolean isVerso;
    /**
     * Index into SpiderAssets.homecellRectangle; the constructor leaves it at 0, so it is set
     * before redo runs.
     */
    public int afterPosition;   // Position of after list
    public int plusScore;

    public CardToHomecell(List<Card> card, List<Card> before, List<Card> after) {
        super(card, before, after);
    }

    @Override
    public final void redo() {
        plusScore = 100;
        score.plusScore(plusScore);

        redoRectangle = card.get(card.size() - 1).rectangle;
        card.get(0).setRectangle(SpiderAssets.homecellRectangle[afterPosition]);

        Animation animation = new Animation(card, redoRectangle.left, redoRectangle.top, SpiderAssets.homecellRectangle[afterPosition].left, SpiderAssets.homecellRectangle[afterPosition].top);
        Move.animation.add(animation);

        // Read after setRectangle above, so undoRectangle holds the homecell rectangle, where the
        // undo animation starts.
        undoRectangle = card.get(0).rectangle;
        after.addAll(card);
        before.removeAll(card);

        // If cards remain in before and the last one is face down, flip it.
        if (before.size() - 1 >= 0 && before.get(before.size() - 1).isVerso) {
            isVerso = false;
            before.get(before.size() - 1).isVerso = false;
        }
        intervalResize();
    }

    @Override
    public final void undo() {
        List<Card> card = this.card;
        List<Card> before = this.before;
        List<Card> after = this.after;

        // Negating the stored value gives -100 after a redo, so a score of 600 returns to 500.
        plusScore = -plusScore;
        score.plusScore(plusScore);

        // If this Move did not flip a previous card -> should not flip a previous card in Undo
        if (!isVerso && (before.size() - 1 >= 0)) {
            isVerso = true;
            before.get(before.size() - 1).isVerso = true;
        }

        card.get(0).setRectangle(redoRectangle);
        Animation animation = new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top);
        Move.animation.add(animation);

        // Cards are added back only after the flip check, so that check sees the card the move
        // exposed and not a moved one.
        before.addAll(card);
        after.removeAll(card);
        intervalResize();
    }
}
