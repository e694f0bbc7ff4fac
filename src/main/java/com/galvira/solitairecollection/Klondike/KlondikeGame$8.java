/*
 * Dialog button listener for KlondikeGame whose classId picks one of four actions that match the
 * exit and new-game dialogs built in KlondikeGame. With 0 it rewrites the saved game info for the
 * current draw count and easy flag, then leaves. With 1 or 2 it records the score with a false
 * flag and deals again, as new or as a restart. Any other value records the score, drops the saved
 * game and leaves.
 */
package com.galvira.solitairecollection.Klondike;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Freecell.FreecellScreen;

public final class KlondikeGame$8 implements DialogInterface.OnClickListener {
    public final int classId;
    public final KlondikeGame game;

    public KlondikeGame$8(KlondikeGame klondikeGame, int classId) {
        this.classId = classId;
        this.game = klondikeGame;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                KlondikeGame klondikeGame = this.game;
                // The old record for this draw count and easy flag is removed before the manager's
                // current state is written, so the write does not sit beside a stale entry.
                klondikeGame.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                klondikeGame.db.gameInfo((KlondikeGameManager) klondikeGame.screen.gameManager, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                klondikeGame.gameFinish();
                return;
            case 1:
                KlondikeGame klondikeGame2 = this.game;
                klondikeGame2.db.saveScore(Move.score.score, Move.score.playTime, false);
                FreecellScreen freecellScreen = klondikeGame2.screen;
                ((KlondikeGameManager) freecellScreen.gameManager).newGame(true);
                // The screen state is reset to 1 after the deal is rebuilt, the same value init
                // gives a freshly made screen.
                freecellScreen.state = 1;
                return;
            case 2:
                KlondikeGame klondikeGame3 = this.game;
                klondikeGame3.db.saveScore(Move.score.score, Move.score.playTime, false);
                FreecellScreen freecellScreen2 = klondikeGame3.screen;
                ((KlondikeGameManager) freecellScreen2.gameManager).newGame(false);
                freecellScreen2.state = 1;
                return;
            default:
                KlondikeGame klondikeGame4 = this.game;
                klondikeGame4.db.saveScore(Move.score.score, Move.score.playTime, false);
                // Unlike case 0, the stored game info is deleted and not rewritten, so leaving
                // this way does not keep the game.
                klondikeGame4.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                klondikeGame4.gameFinish();
                return;
        }
    }
}
