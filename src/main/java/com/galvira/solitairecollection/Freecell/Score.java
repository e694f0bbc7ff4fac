/*
 * Keeps the move counter's text and draw position for one of three game variants, chosen by
 * classId. Both methods rebuild the "Move:" string and set moveX so the text ends at that
 * variant's moveCountX. paint must be assigned before either method is called, because measureText
 * is used.
 */
package com.galvira.solitairecollection.Freecell;

import android.graphics.Paint;

import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;

public final class Score {
    public String moveString;
    public Paint paint;
    public int moveCount;
    public float moveX;
    public float moveY;
    // 0: Freecell, 1: FreecellDouble, otherwise FreecellTwoDecks
    public final int classId;

    public Score(int classId) {
        this.classId = classId;
    }

    public final void initialize() {
        switch (classId) {
            case 0:
                moveCount = 0;
                moveString = "Move:" + moveCount;

                // The label's width is subtracted from the anchor, so x moves left as digits are
                // added.
                moveX = FreecellAssets.moveCountX - paint.measureText(moveString);
                moveY = FreecellAssets.moveCountY;
                return;
            case 1:
                moveCount = 0;
                moveString = "Move:" + moveCount;

                moveX = FreecellDoubleAssets.moveCountX - paint.measureText(moveString);
                moveY = FreecellDoubleAssets.moveCountY;
                return;
            default:
                moveCount = 0;
                moveString = "Move:" + moveCount;

                moveX = FreecellTwoDecksAssets.moveCountX - paint.measureText(moveString);
                moveY = FreecellTwoDecksAssets.moveCountY;
                return;
        }
    }

    /**
     * The count is clamped at zero: from 1, adding -3 gives 0 and "Move:0". Only moveX is
     * recomputed, and moveY keeps the value set by initialize.
     */
    public final void plusMoveCount(int move) {
        switch (classId) {
            case 0:
                moveCount += move;
                if (moveCount < 0)
                    moveCount = 0;

                moveString = "Move:" + moveCount;
                moveX = FreecellAssets.moveCountX - paint.measureText(moveString);
                return;
            case 1:
                moveCount += move;
                if (moveCount < 0)
                    moveCount = 0;

                moveString = "Move:" + moveCount;
                moveX = FreecellDoubleAssets.moveCountX - paint.measureText(moveString);
                return;
            default:
                moveCount += move;
                if (moveCount < 0)
                    moveCount = 0;

                moveString = "Move:" + moveCount;
                moveX = FreecellTwoDecksAssets.moveCountX - paint.measureText(moveString);
                return;
        }
    }
}
