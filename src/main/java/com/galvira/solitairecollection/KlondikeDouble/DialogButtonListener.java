/*
 * Carries out the choice made in the activity's exit and new-game prompts. Action 0 saves the
 * current game and leaves, actions 1 and 2 record the score and start over, and any other value
 * records the score, drops the saved game info and leaves.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Klondike.KlondikeGameManager;

public final class DialogButtonListener implements DialogInterface.OnClickListener{
    public final int action;
    public final KlondikeDoubleGame owner;
    public DialogButtonListener(KlondikeDoubleGame owner,int action){
        this.action=action;
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(action){
            case 0:{
                //save
                owner.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                // Any earlier record for this draw count and easy setting is deleted before
                // gameInfo$1 writes the current manager's state under the same two values.
                owner.db.gameInfo$1((KlondikeGameManager) owner.screen.gameManager, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                owner.gameFinish();
                break;
            }
            // The score is stored with false before newGame(true) redeals, and state 1 is then set
            // as the activity does when starting an unstarted game.
            case 1: {
                //quit and new game
                owner.db.saveScore(Move.score.score, Move.score.playTime, false);
                KlondikeGameManager gameManager=(KlondikeGameManager)owner.screen.gameManager;
                gameManager.newGame(true);
                owner.screen.state = 1;
                break;
            }
            // Same as action 1, except that newGame receives false.
            case 2: {
                //restart
                owner.db.saveScore(Move.score.score, Move.score.playTime, false);
                KlondikeGameManager gameManager=(KlondikeGameManager)owner.screen.gameManager;
                gameManager.newGame(false);
                owner.screen.state = 1;
                break;
            }
            default: {
                //quit
                owner.db.saveScore(Move.score.score, Move.score.playTime, false);
                owner.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                owner.gameFinish();
                break;
            }
        }
    }
}
