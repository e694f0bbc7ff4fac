/*
 * Handles a dialog button raised from a StatsRunnable: action 0 undoes the last move on the game's
 * screen, and any other action posts an EndRunnable on the game's handler with the current
 * Move.score values, false and 2.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.EndRunnable;

public final class StatsDialogListener implements DialogInterface.OnClickListener {
    public final StatsRunnable runnable;
    public final int action;

    public StatsDialogListener(StatsRunnable runnable,int action){
        this.action=action;
        this.runnable=runnable;
    }
    @Override
    public void onClick (DialogInterface dialog, int which){
        switch(action){
            case 0:
                runnable.klondikeDoubleGame.screen.undo();
                break;
            default:
                KlondikeDoubleGame klondikeDoubleGame=runnable.klondikeDoubleGame;
                klondikeDoubleGame.handler.post(new EndRunnable(klondikeDoubleGame,Move.score.score, Move.score.playTime,false,2));
                break;
        }
    }
}
