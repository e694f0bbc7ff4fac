/*
 * Dialog buttons tied to a StatsRunnable act on that runnable's game. classId 0 undoes the last
 * move on the game's screen. Any other id posts a new zzi(game, false, 7) to the game's handler,
 * so it runs after the click has been handled.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.zzi;

public final class RunnableDialogListener implements DialogInterface.OnClickListener {
    private final int classId;
    private final StatsRunnable runnable;

    public RunnableDialogListener(StatsRunnable runnable, int classId) {
        this.classId = classId;
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (classId){
            case 0: runnable.freecellTwoDecksGame.screen.undo(); return;
            default: FreecellTwoDecksGame freecellTwoDecksGame = runnable.freecellTwoDecksGame; freecellTwoDecksGame.handler.post(new zzi(freecellTwoDecksGame, false, 7)); return;
        }
    }
}
