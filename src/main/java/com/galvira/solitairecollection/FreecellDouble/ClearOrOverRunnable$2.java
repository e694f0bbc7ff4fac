/*
 * Handles a dialog button click for the double-deck Freecell game, with the action chosen by the
 * classId fixed at construction; the dialog and which arguments are not read. Class 0 and any
 * value other than 0 or 1 start a new game through the screen's FreecellGameManager, passing true
 * or false, and then set the screen state to 1. Class 1 calls gameFinish().
 */
package com.galvira.solitairecollection.FreecellDouble;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.zzi;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;
import com.galvira.solitairecollection.Freecell.FreecellScreen;

public final class ClearOrOverRunnable$2 implements DialogInterface.OnClickListener
{
    public final int classId;
    public final zzi outer;

    public ClearOrOverRunnable$2(zzi outer, int i)
    {
        this.classId = i;
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.classId) {
            case 0: {
                // outer.zza must be a FreecellDoubleGame and its screen's gameManager a
                // FreecellGameManager, or the casts throw ClassCastException.
                FreecellScreen screen = ((FreecellDoubleGame) outer.zza).screen;
                FreecellGameManager manager = (FreecellGameManager) screen.gameManager;
                manager.newGame(true);
                screen.state = 1;
                break;
            }
            case 1:
                ((FreecellDoubleGame) outer.zza).gameFinish();
                break;
            default: {
                FreecellScreen screen = ((FreecellDoubleGame) outer.zza).screen;
                FreecellGameManager manager = (FreecellGameManager) screen.gameManager;
                manager.newGame(false);
                screen.state = 1;
                break;
            }
        }
    }
}
