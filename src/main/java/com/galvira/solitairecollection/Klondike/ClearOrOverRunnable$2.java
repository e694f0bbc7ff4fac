package com.galvira.solitairecollection.Klondike;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.EndRunnable;
import com.galvira.solitairecollection.Freecell.FreecellScreen;

/**
 * Handles a press on the end-of-game dialog and picks its action by the classId fixed at
 * construction, not by the pressed button index.
 */
public final class ClearOrOverRunnable$2 implements DialogInterface.OnClickListener {
    public final int classId;
    public final EndRunnable endRunnable;

    public ClearOrOverRunnable$2(EndRunnable runnable, int i) {
        this.classId = i;
        this.endRunnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        // 0 and any other value both start a new game, passing true or false, and set the screen
        // state to 1; 1 finishes the game. Each case casts acesUpGame to KlondikeGame.
        switch (this.classId) {
            case 0:
            {
                FreecellScreen screen = ((KlondikeGame) this.endRunnable.acesUpGame).screen;
                ((KlondikeGameManager) screen.gameManager).newGame(true);
                screen.state = 1;
            }
            break;
            case 1:
            {
                ((KlondikeGame) this.endRunnable.acesUpGame).gameFinish();
            }
            break;
            default:
            {
                FreecellScreen screen = ((KlondikeGame) this.endRunnable.acesUpGame).screen;
                ((KlondikeGameManager) screen.gameManager).newGame(false);
                screen.state = 1;
                break;
            }
        }
    }
}
