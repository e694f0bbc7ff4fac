/*
 * Handles a dialog button by acting on the Spider game held by an EndRunnable: classId 0 calls
 * newGame(true), 1 calls gameFinish, and any other value calls newGame(false). The runnable's
 * acesUpGame must be a SpiderGame, or the cast throws ClassCastException.
 */
package com.galvira.solitairecollection.Spider;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.EndRunnable;

public final class ClearOrOverRunnable$2 implements DialogInterface.OnClickListener {
    public final EndRunnable runnable;
    public final int classId;

    public ClearOrOverRunnable$2(final EndRunnable runnable, int classId) {
        this.classId = classId;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (classId) {
            case 0:
                (((SpiderGame)runnable.acesUpGame).screen).newGame(true);
                break;
            case 1:
                (((SpiderGame)runnable.acesUpGame)).gameFinish();
                break;
            default:
                (((SpiderGame)runnable.acesUpGame).screen).newGame(false);
                break;
        }
    }
}
