/*
 * Handles a dialog button through the TriPeaksGame reached via the StatsRunnable's triPeaksGame
 * field. classId 0 undoes the last command on the GolfGameManager, clears the hint and calls
 * cardTurn. Any other classId starts a new game with screen.newGame(true).
 */
package com.galvira.solitairecollection.TriPeaks;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Golf.GolfGameManager;

final class StatsDialogListener implements DialogInterface.OnClickListener {
    private final StatsRunnable statsRunnable;
    private final int classId;

    StatsDialogListener(StatsRunnable statsRunnable, int classId) {
        this.classId = classId;
        this.statsRunnable = statsRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (classId) {
            // The undo comes before hintRemove and cardTurn, the same order the undo buttons use
            // in TriPeaksClickListener.
            case 0: ((GolfGameManager) statsRunnable.triPeaksGame.screen.gameManager).commandStack.undo();
                ((GolfGameManager) statsRunnable.triPeaksGame.screen.gameManager).hintRemove();
                ((GolfGameManager) statsRunnable.triPeaksGame.screen.gameManager).cardTurn(); break;
            default: statsRunnable.triPeaksGame.screen.newGame(true);
        }
    }
}
