/*
 * Handles the buttons of the new-game and leave-game dialogs built in PyramidGame and
 * PyramidClickListener. NEW_GAME and RESTART call screen.newGame with true and false. SAVE deletes
 * the stored game for the current difficulty, writes the manager's state and leaves. NO_SAVE only
 * deletes the stored game before leaving.
 */
package com.galvira.solitairecollection.Pyramid;

import android.content.DialogInterface;

public final class PyramidDialogListener implements DialogInterface.OnClickListener {
    public final static int NEW_GAME = 0;
    public final static int SAVE = 1;
    public final static int NO_SAVE = 2;
    public final static int RESTART = 3;
    public final PyramidGame game;
    public final int id;

    public PyramidDialogListener(PyramidGame game, int id) {
        this.id = id;
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case NEW_GAME -> game.screen.newGame(true);
            case RESTART -> game.screen.newGame(false);
            case SAVE -> {
                game.db.deleteGameInfo(PyramidAssets.difficulty);
                game.db.gameInfo(game.screen.gameManager, PyramidAssets.difficulty);
                game.gameFinish();
            }
            case NO_SAVE -> {
                game.db.deleteGameInfo(PyramidAssets.difficulty);
                game.gameFinish();
            }
        }
    }
}
