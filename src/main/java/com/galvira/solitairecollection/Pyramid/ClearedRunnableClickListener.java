/*
 * Handles the buttons of the won dialog: buttonId 0 starts a new game with true, 1 finishes the
 * game, and any other id starts a new game with false.
 */
package com.galvira.solitairecollection.Pyramid;

import android.content.DialogInterface;

public final class ClearedRunnableClickListener implements DialogInterface.OnClickListener{
    public final int buttonId;
    public final ClearedRunnable clearedRunnable;

    /**
     * There is one instance per button, and the dialog's which argument is ignored in favour of
     * buttonId.
     */
    public ClearedRunnableClickListener(ClearedRunnable clearedRunnable, int buttonId){
        this.buttonId = buttonId;
        this.clearedRunnable = clearedRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(buttonId) {
            case 0:
                clearedRunnable.pyramidGame.screen.newGame(true);
                break;
            case 1:
                clearedRunnable.pyramidGame.gameFinish();
                break;
            default:
                clearedRunnable.pyramidGame.screen.newGame(false);
                break;
        }
    }
}
