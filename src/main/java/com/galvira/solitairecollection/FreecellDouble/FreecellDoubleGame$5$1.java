/*
 * Handles a dialog button click in one of two ways, chosen by variant. A variant of 0 calls undo()
 * on the game's screen. Any other value posts a zzi built from the game onto the game's handler.
 * The game is reached through runnable.freecellDoubleGame, which must be non-null when the click
 * arrives.
 */
package com.galvira.solitairecollection.FreecellDouble;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.zzi;

public final class FreecellDoubleGame$5$1 implements DialogInterface.OnClickListener {

    // 0 undoes the last move, any other value posts the follow-up action
    public final int variant;

    public final StatsRunnable runnable;

    public FreecellDoubleGame$5$1(StatsRunnable runnable, int variant) {
        this.variant = variant;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                this.runnable.freecellDoubleGame.screen.undo();
                return;
            default: {
                FreecellDoubleGame freecellDoubleGame = this.runnable.freecellDoubleGame;
                freecellDoubleGame.handler.post(new zzi(freecellDoubleGame, false, 6));
                return;
            }
        }
    }
}
