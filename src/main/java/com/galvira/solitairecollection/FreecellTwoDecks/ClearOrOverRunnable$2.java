/*
 * Reacts to a dialog button press on the two-deck Freecell game. The action comes from the type
 * given at construction, not from the clicked index.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.zzi;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;
import com.galvira.solitairecollection.Freecell.FreecellScreen;

public final class ClearOrOverRunnable$2 implements DialogInterface.OnClickListener{
    public final int type;
    public final zzi context;

    public ClearOrOverRunnable$2(final zzi context, final int type) {
        this.type = type;
        this.context = context;

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int clicked) {
        final FreecellScreen screen = ((FreecellTwoDecksGame) context.zza).screen;;
        switch (type) {
            // Type 0 and any unlisted value both start a new game and set the screen state to 1,
            // differing only in the flag passed to newGame. Type 1 finishes the game instead.
            case 0:
                ((FreecellGameManager) screen.gameManager).newGame(true);
                screen.state = 1;
                break;
            case 1:
                ((FreecellTwoDecksGame) context.zza).gameFinish();
                break;
            default:
                ((FreecellGameManager) screen.gameManager).newGame(false);
                screen.state = 1;
                break;
        }
    }
}
