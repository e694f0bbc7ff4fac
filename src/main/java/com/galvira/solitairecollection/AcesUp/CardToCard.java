/*
 * Applies and reverts one player action made of one or more card moves between piles. Each
 * MoveExec names the card, its source and target lists, their kinds and their column indices. redo
 * and undo compute the pixel rectangles for both ends from the layout in AcesUpAssets, place the
 * card, queue an Animation between the two positions, and then move the card between the lists.
 * The score and the animation list are static, so every instance updates the same score and
 * appends to the same list.
 */
package com.galvira.solitairecollection.AcesUp;

import android.graphics.Paint;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;

public final class CardToCard implements ReversibleCommand {
    public final ArrayList<MoveExec> moveExecList;

    /**
     * Set once undo has run, and from then on redo animates every move instead of only those
     * marked isTouch. Nothing in this class clears it.
     */
    public boolean isUndo;
    public static final Score score;
    public static final ArrayList<Animation> animation;

    public CardToCard(ArrayList<MoveExec> moveExecList) {
        this.moveExecList = moveExecList;
        this.isUndo = false;
    }

    static {
        // Shared score drawn in white, anti-aliased 30 pixel text, with tick set to 1 and tickTime
        // set to 0 before initialize is called.
        Score newScore = new Score(1);
        Paint paint = new Paint();
        newScore.paint = paint;
        newScore.tickTime = 0.0f;
        newScore.tick = 1.0f;
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(30.0f);
        newScore.initialize();
        score = newScore;
        animation = new ArrayList<>();
    }

    @Override
    public void redo() {
        for (int i = 0; i < moveExecList.size(); i++) {
            // A move from kind 3 to kind 2 earns 100 points. undo subtracts the same amount, so an
            // undo followed by a redo leaves the score unchanged.
            if (moveExecList.get(i).beforeList == 3 && moveExecList.get(i).afterList == 2) {
                score.plusScore(100);
            }

            // Rectangles must be computed before the lists change, because a column slot depends
            // on the current list sizes. For the column case, the slot is the column top plus
            // cardMargin per card, so a before list holding 3 cards gives top + 3 times
            // cardMargin. A value that matches no case keeps the previous rectangle.
            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).beforeList)) {
                case 2:
                    moveExecList.get(i).undoRectangle = new Rectangle(AcesUpAssets.cardlistRectangle[moveExecList.get(i).beforeCardListIndex].left, AcesUpAssets.cardlistRectangle[moveExecList.get(i).beforeCardListIndex].top + AcesUpAssets.cardMargin * moveExecList.get(i).before.size(), AcesUpAssets.cardWidth, AcesUpAssets.cardHeight);
                    break;
                case 0:
                    moveExecList.get(i).undoRectangle = AcesUpAssets.cardwadRectangle;
                    break;
                case 1:
                    moveExecList.get(i).undoRectangle = AcesUpAssets.emptyFRectangle;
                    break;
            }

            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).afterList)) {
                case 2:
                    // after does not yet hold the card, so its size is the new slot index. With 2
                    // cards already there, the card lands at top + 2 times cardMargin, the third
                    // slot.
                    moveExecList.get(i).redoRectangle = new Rectangle(AcesUpAssets.cardlistRectangle[moveExecList.get(i).afterCardListIndex].left, AcesUpAssets.cardlistRectangle[moveExecList.get(i).afterCardListIndex].top + AcesUpAssets.cardMargin * moveExecList.get(i).after.size(), AcesUpAssets.cardWidth, AcesUpAssets.cardHeight);
                    break;
                case 0:
                    moveExecList.get(i).redoRectangle = AcesUpAssets.cardwadRectangle;
                    break;
                case 1:
                    moveExecList.get(i).redoRectangle = AcesUpAssets.emptyFRectangle;
                    break;
            }
            moveExecList.get(i).card.setRectangle(moveExecList.get(i).redoRectangle);
            // Moves not marked isTouch on first play jump without animation. After an undo, every
            // replayed move animates from its source rectangle to the card's new rectangle.
            if (moveExecList.get(i).isTouch || isUndo) {
                Card card = moveExecList.get(i).card;
                animation.add(new Animation(card,
                        moveExecList.get(i).undoRectangle.left,
                        moveExecList.get(i).undoRectangle.top,
                        moveExecList.get(i).card.rectangle.left,
                        moveExecList.get(i).card.rectangle.top));
            }

            // The card is added to the target before it is removed from the source. remove takes
            // out the first equal element.
            moveExecList.get(i).after.add(moveExecList.get(i).card);
            moveExecList.get(i).before.remove(moveExecList.get(i).card);

        }
    }

    @Override
    public void undo() {
        // Moves are reverted last to first, so the list sizes each step sees match the state right
        // after that move was applied.
        for (int i = moveExecList.size() - 1; i >= 0; i--) {
            if (moveExecList.get(i).beforeList == 3 && moveExecList.get(i).afterList == 2) {
                score.plusScore(-100);
            }

            // before no longer holds the card, so its size is the slot the card returns to.
            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).beforeList)) {
                case 2:
                    moveExecList.get(i).undoRectangle = new Rectangle(AcesUpAssets.cardlistRectangle[moveExecList.get(i).beforeCardListIndex].left, AcesUpAssets.cardlistRectangle[moveExecList.get(i).beforeCardListIndex].top + AcesUpAssets.cardMargin * moveExecList.get(i).before.size(), AcesUpAssets.cardWidth, AcesUpAssets.cardHeight);
                    break;
                case 0:
                    moveExecList.get(i).undoRectangle = AcesUpAssets.cardwadRectangle;
                    break;
                case 1:
                    moveExecList.get(i).undoRectangle = AcesUpAssets.emptyFRectangle;
                    break;
            }

            switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).afterList)) {
                case 2:
                    // The card is still in after, so size minus one is the slot it occupies. With
                    // 3 cards there, that is top + 2 times cardMargin.
                    moveExecList.get(i).redoRectangle = new Rectangle(AcesUpAssets.cardlistRectangle[moveExecList.get(i).afterCardListIndex].left, AcesUpAssets.cardlistRectangle[moveExecList.get(i).afterCardListIndex].top + AcesUpAssets.cardMargin * (moveExecList.get(i).after.size() - 1), AcesUpAssets.cardWidth, AcesUpAssets.cardHeight);
                    break;
                case 0:
                    moveExecList.get(i).redoRectangle = AcesUpAssets.cardwadRectangle;
                    break;
                case 1:
                    moveExecList.get(i).redoRectangle = AcesUpAssets.emptyFRectangle;
                    break;
            }

            moveExecList.get(i).card.setRectangle(moveExecList.get(i).undoRectangle);
            // undo always animates, from the target position back to the restored rectangle.
            animation.add(new Animation(moveExecList.get(i).card,
                    moveExecList.get(i).redoRectangle.left,
                    moveExecList.get(i).redoRectangle.top,
                    moveExecList.get(i).card.rectangle.left,
                    moveExecList.get(i).card.rectangle.top));

            moveExecList.get(i).before.add(moveExecList.get(i).card);
            moveExecList.get(i).after.remove(moveExecList.get(i).card);
        }
        isUndo = true;
    }
}
