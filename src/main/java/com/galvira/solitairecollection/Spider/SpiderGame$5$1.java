/*
 * Button handler for the no-moves dialog built by SpiderGame$1 case 3; it reaches the activity
 * through that runnable. Id 0 undoes the last move. Any other id posts an EndRunnable carrying
 * Move.score's score and move count, with false and 3.
 */
package com.galvira.solitairecollection.Spider;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.EndRunnable;

public final class SpiderGame$5$1 implements DialogInterface.OnClickListener {
    public final int classId;
    public final SpiderGame$1 runnable;

    public SpiderGame$5$1(SpiderGame$1 runnable, int classId) {
        this.classId = classId;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (classId) {
            case 0:
                runnable.spiderGame.screen.undo();
                return;
            default:
                runnable.spiderGame.handler.post(new EndRunnable(runnable.spiderGame,
                        Move.score.score, Move.score.moveCount, false, 3));
                return;
        }
    }
}
