/*
 * Dialog button listener whose action depends on classId, and which reaches the game through the
 * StatsRunnable it holds. classId 0 undoes the last move on the game's screen. Any other value
 * posts an EndRunnable built from the current Move.score score and play time.
 */
package com.galvira.solitairecollection.Klondike;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.EndRunnable;

public final class KlondikeGame$5$1 implements DialogInterface.OnClickListener {
    public final int classId;
    public final StatsRunnable runnable;

    public KlondikeGame$5$1(StatsRunnable runnable, int classId) {
        this.classId = classId;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                this.runnable.klondikeGame.screen.undo();
                return;
            default:
                KlondikeGame klondikeGame = this.runnable.klondikeGame;
                klondikeGame.handler.post(new EndRunnable(klondikeGame, Move.score.score, Move.score.playTime, false, 1));
                return;
        }
    }
}
