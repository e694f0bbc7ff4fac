/*
 * Handles the buttons of the new-game and leave-game dialogs. classId 0 starts a new game with
 * screen.newGame(true), and any other id, such as 3 from TriPeaksGame.newGame, calls
 * newGame(false). Ids 1 and 2 both delete the saved game info for TriPeaksAssets.difficulty and
 * close through gameFinish. Id 1 first hands the game manager to db.gameInfo$1.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Golf.GolfGameManager;

final class TriPeaksDialogListener implements DialogInterface.OnClickListener {
    private final TriPeaksGame triPeaksGame;
    private final int classId;

    TriPeaksDialogListener(TriPeaksGame triPeaksGame, int classId) {
        this.classId = classId;
        this.triPeaksGame = triPeaksGame;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (classId) {
            case 0: triPeaksGame.screen.newGame(true); break;
            case 1: triPeaksGame.db.deleteGameInfo(TriPeaksAssets.difficulty);
                triPeaksGame.db.gameInfo$1((GolfGameManager) triPeaksGame.screen.gameManager,
                        TriPeaksAssets.difficulty);

                triPeaksGame.gameFinish(); break;
            case 2: triPeaksGame.db.deleteGameInfo(TriPeaksAssets.difficulty);
                triPeaksGame.gameFinish(); break;
            default: triPeaksGame.screen.newGame(false);
        }
    }
}
