/*
 * Handles the buttons of the new-game and leave-game dialogs. Kind 0 deals a new game with
 * newGame(true), and kind 3 (the default) restarts with newGame(false); both then set the screen
 * state to 1. Kind 1 stores the current game before finishing, and kind 2 discards the stored game
 * and finishes.
 */
package com.galvira.solitairecollection.AcesUp;

import android.content.DialogInterface;

import androidx.room.RoomConnectionManager;

import com.galvira.solitairecollection.Golf.GolfScreen;

public final class AcesUpGame$8 implements DialogInterface.OnClickListener
{
    public final AcesUpGame owner;
    public final int kind;

    public AcesUpGame$8(AcesUpGame cc, int i)
    {
        this.kind = i;
        this.owner = cc;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        switch(kind){
            case 0:
                GolfScreen screen = owner.screen;
                RoomConnectionManager gameManager = (RoomConnectionManager) screen.gameManager;
                gameManager.newGame(true);
                screen.state = 1;
                return;
            case 1:
                AcesUpGame cc = owner;
                // The old stored info is deleted before gameInfo() writes the current manager's
                // state.
                cc.db.deleteGameInfo();
                cc.db.gameInfo((RoomConnectionManager) cc.screen.gameManager);
                cc.gameFinish();
                return;
            case 2:
                cc = owner;
                cc.db.deleteGameInfo();
                cc.gameFinish();
                return;
            default:
                screen = owner.screen;
                gameManager = (RoomConnectionManager) screen.gameManager;
                gameManager.newGame(false);
                screen.state = 1;
        }
    }
}
