/*
 * Handles the buttons of the no-moves dialog: id 0 takes back the last move in the same order the
 * undo button uses, and id 1 deals a new game.
 */
package com.galvira.solitairecollection.Pyramid;

import android.content.DialogInterface;

public final class PyramidNoMovesListener implements DialogInterface.OnClickListener {
    public final PyramidRunnable owner;
    public final int id;

    public PyramidNoMovesListener(PyramidRunnable owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0 -> {
                PyramidGameManager manager = owner.game.screen.gameManager;
                manager.moveCancel();
                manager.commandStack.undo();
                manager.hintRemove();
            }
            case 1 -> owner.game.screen.newGame(true);
        }
    }
}
