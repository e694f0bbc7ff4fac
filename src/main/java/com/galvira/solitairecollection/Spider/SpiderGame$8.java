/*
 * Button handler for the exit and new-game prompts; each id stores data before it acts. Id 0
 * replaces the saved game info for the current difficulty and finishes. Ids 1 and 2 save the score
 * with false and then call screen.newGame with true or false respectively. Any other id saves the
 * score, deletes the saved info and finishes.
 */
package com.galvira.solitairecollection.Spider;

import android.content.DialogInterface;

public final class SpiderGame$8 implements DialogInterface.OnClickListener {
    public final int classId;
    public final SpiderGame spiderGame;

    public SpiderGame$8(SpiderGame spiderGame, int classId) {
        this.classId = classId;
        this.spiderGame = spiderGame;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (classId) {
            case 0:
                spiderGame.db.deleteGameInfo(SpiderAssets.difficulty);
                spiderGame.db.gameInfo((SpiderGameManager) spiderGame.screen.gameManager,
                        SpiderAssets.difficulty);
                spiderGame.gameFinish();
                return;
            case 1:
                // Score and move count come from the static Move.score, so they describe the game
                // on screen when the button is pressed.
                spiderGame.db.saveScore(Move.score.score, Move.score.moveCount,
                        SpiderAssets.difficulty, false);
                spiderGame.screen.newGame(true);
                return;
            case 2:
                spiderGame.db.saveScore(Move.score.score, Move.score.moveCount,
                        SpiderAssets.difficulty, false);
                spiderGame.screen.newGame(false);
                return;
            default:
                spiderGame.db.saveScore(Move.score.score, Move.score.moveCount,
                        SpiderAssets.difficulty, false);
                spiderGame.db.deleteGameInfo(SpiderAssets.difficulty);
                spiderGame.gameFinish();
                return;
        }
    }
}
