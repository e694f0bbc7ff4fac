/*
 * Dialog button handler that runs the choice fixed at construction on the game held by
 * endRunnable. The choice either starts a new game through the screen's KlondikeGameManager or
 * finishes the game. The button index which is ignored.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.EndRunnable;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;

public final class ClearOrOverRunnable$2 implements DialogInterface.OnClickListener
{
    public final int action;
    public final EndRunnable endRunnable;

    public ClearOrOverRunnable$2(EndRunnable endRunnable, int action)
    {
        this.action = action;
        this.endRunnable = endRunnable;
    }

    // 0: newGame(true) 로 새 게임, 1: 게임 종료, 그 외: newGame(false) 로 새 게임
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (action) {
            case 0: {
                // endRunnable.acesUpGame must be a KlondikeDoubleGame and gameManager a
                // KlondikeGameManager, or the casts throw ClassCastException.
                FreecellScreen screen = ((KlondikeDoubleGame) endRunnable.acesUpGame).screen;
                ((KlondikeGameManager) screen.gameManager).newGame(true);
                // On both new-game branches, state is set to 1 only after newGame returns.
                screen.state = 1;
                return;
            }
            case 1:
                ((KlondikeDoubleGame) endRunnable.acesUpGame).gameFinish();
                return;
            default: {
                FreecellScreen screen = ((KlondikeDoubleGame) endRunnable.acesUpGame).screen;
                ((KlondikeGameManager) screen.gameManager).newGame(false);
                screen.state = 1;
                return;
            }
        }
    }
}
