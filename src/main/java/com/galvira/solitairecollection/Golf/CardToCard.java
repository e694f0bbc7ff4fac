/*
 * Moves one or more cards between card lists as an undoable command, where each MoveExec entry
 * records a card, its source and target lists and the list codes. redo() and undo() walk the
 * entries in order. Each call recomputes the screen rectangles from the list codes, places the
 * card, queues an Animation in the shared static list and moves the card from one list to the
 * other. A move from code 3 to code 2 adds or removes 100 points plus bonus on a Score that every
 * instance shares.
 */
package com.galvira.solitairecollection.Golf;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;

public final class CardToCard implements ReversibleCommand {
    /**
     * One Score for all instances, set up once when the class loads, with a white, anti-aliased,
     * 30-pixel text paint.
     */
    public static final Score score;
    /**
     * Shared by all commands; redo and undo only append to it.
     */
    public static final ArrayList<Animation> animation = new ArrayList<>();
    public final ArrayList moveExecList;
    /**
     * Set by undo() and never cleared, so every redo after the first undo animates each card even
     * when isTouch is false.
     */
    public boolean isUndo;
    /**
     * Added on top of the base 100 for a code-3-to-code-2 move. With bonus 20, redo adds 120 and
     * undo takes away 120.
     */
    public int bonus;

    static {
        Paint paint = new Paint();
        score = new Score(0);
        score.paint = paint;
        score.tickTime = 0.0f;
        score.tick = 1.0f;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30.0f);
        score.initialize();
    }

    public CardToCard(ArrayList mCardListToCardListExecList) {
        moveExecList = mCardListToCardListExecList;
    }

    public final void redo() {
        for (int i = 0; i < moveExecList.size(); ++i) {
            // The score check uses the raw list codes. The rectangle switches below go through
            // ordinal() instead.
            if (((MoveExec) moveExecList.get(i)).beforeList == 3 && ((MoveExec) moveExecList.get(i)).afterList == 2) {
                score.plusScore(100);
                score.plusScore(bonus);
            }
            // Ordinals 0, 1 and 2 pick the card-wad rectangle, the open rectangle, or the cardlist
            // cell at the card's vertical and horizontal indices. Any other ordinal leaves
            // undoRectangle as it was.
            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).beforeList)) {
                case 0:
                    ((MoveExec) moveExecList.get(i)).undoRectangle = GolfAssets.cardwadRectangle;
                    break;
                case 1:
                    ((MoveExec) moveExecList.get(i)).undoRectangle = GolfAssets.openRectangle;
                    break;
                case 2:
                    ((MoveExec) moveExecList.get(i)).undoRectangle = GolfAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
                    break;
                default:
                    break;
            }
            // The same mapping for the target list gives redoRectangle. It is recomputed on every
            // call, not cached.
            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).afterList)) {
                case 0:
                    ((MoveExec) moveExecList.get(i)).redoRectangle = GolfAssets.cardwadRectangle;
                    break;
                case 1:
                    ((MoveExec) moveExecList.get(i)).redoRectangle = GolfAssets.openRectangle;
                    break;
                case 2:
                    ((MoveExec) moveExecList.get(i)).redoRectangle = GolfAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
                    break;
                default:
                    break;
            }
            ((MoveExec) moveExecList.get(i)).card.setRectangle(((MoveExec) moveExecList.get(i)).redoRectangle);
            // Only touched moves animate on the first redo. After an undo, every move animates.
            if (((MoveExec) moveExecList.get(i)).isTouch || isUndo) {
                if (((MoveExec) moveExecList.get(i)).afterList == 2) {
                    // The target x is offset by cardMargin times the size of the target list
                    // before the card is added, which is the card's own index. With 3 cards
                    // already there and cardMargin 20, the card lands 60 to the right.
                    animation.add(new Animation(((MoveExec) moveExecList.get(i)).card, ((MoveExec) moveExecList.get(i)).undoRectangle.left, ((MoveExec) moveExecList.get(i)).undoRectangle.top, ((MoveExec) moveExecList.get(i)).card.rectangle.left + GolfAssets.cardMargin * ((MoveExec) moveExecList.get(i)).after.size(), ((MoveExec) moveExecList.get(i)).card.rectangle.top));
                } else {
                    animation.add(new Animation(((MoveExec) moveExecList.get(i)).card, ((MoveExec) moveExecList.get(i)).undoRectangle.left, ((MoveExec) moveExecList.get(i)).undoRectangle.top, ((MoveExec) moveExecList.get(i)).card.rectangle.left, ((MoveExec) moveExecList.get(i)).card.rectangle.top));
                }
            }
            ((MoveExec) moveExecList.get(i)).after.add(((MoveExec) moveExecList.get(i)).card);
            ((MoveExec) moveExecList.get(i)).before.remove(((MoveExec) moveExecList.get(i)).card);
        }
    }

    /**
     * Mirrors redo(): it subtracts the same score, places the card back on undoRectangle and
     * always queues an animation.
     */
    public final void undo() {
        for (int i = 0; i < moveExecList.size(); ++i) {
            if (((MoveExec) moveExecList.get(i)).beforeList == 3 && ((MoveExec) moveExecList.get(i)).afterList == 2) {
                score.plusScore(-100);
                score.plusScore(-bonus);
            }
            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).beforeList)) {
                case 0:
                    ((MoveExec) moveExecList.get(i)).undoRectangle = GolfAssets.cardwadRectangle;
                    break;
                case 1:
                    ((MoveExec) moveExecList.get(i)).undoRectangle = GolfAssets.openRectangle;
                    break;
                case 2:
                    ((MoveExec) moveExecList.get(i)).undoRectangle = GolfAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
                    break;
                default:
                    break;
            }
            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).afterList)) {
                case 0:
                    ((MoveExec) moveExecList.get(i)).redoRectangle = GolfAssets.cardwadRectangle;
                    break;
                case 1:
                    ((MoveExec) moveExecList.get(i)).redoRectangle = GolfAssets.openRectangle;
                    break;
                case 2:
                    ((MoveExec) moveExecList.get(i)).redoRectangle = GolfAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
                    break;
                default:
                    break;
            }
            ((MoveExec) moveExecList.get(i)).card.setRectangle(((MoveExec) moveExecList.get(i)).undoRectangle);
            if (((MoveExec) moveExecList.get(i)).afterList == 2) {
                // The card is still in the target list here, so size() - 1 is its index. With 4
                // cards and cardMargin 20, the animation starts 60 to the right, matching where
                // redo put it.
                animation.add(new Animation(((MoveExec) moveExecList.get(i)).card, ((MoveExec) moveExecList.get(i)).redoRectangle.left + GolfAssets.cardMargin * (((MoveExec) moveExecList.get(i)).after.size() - 1), ((MoveExec) moveExecList.get(i)).redoRectangle.top, ((MoveExec) moveExecList.get(i)).undoRectangle.left, ((MoveExec) moveExecList.get(i)).undoRectangle.top));
            } else {
                animation.add(new Animation(((MoveExec) moveExecList.get(i)).card, ((MoveExec) moveExecList.get(i)).redoRectangle.left, ((MoveExec) moveExecList.get(i)).redoRectangle.top, ((MoveExec) moveExecList.get(i)).undoRectangle.left, ((MoveExec) moveExecList.get(i)).undoRectangle.top));
            }
            ((MoveExec) moveExecList.get(i)).before.add(((MoveExec) moveExecList.get(i)).card);
            ((MoveExec) moveExecList.get(i)).after.remove(((MoveExec) moveExecList.get(i)).card);
        }
        // Set after the loop, so it affects only later redo calls.
        isUndo = true;
    }
}
