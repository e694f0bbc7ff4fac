package com.galvira.solitairecollection.Freecell;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.internal.zzi;
import com.galvira.myframework.Screen;
import com.galvira.solitairecollection.AcesUp.EndRunnable;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import java.util.List;

public final class FreecellScreen extends Screen{
    public int state;
    public int touchCount;
    public float touchTime;
    public AppCompatActivity freecellGame;
    public Object gameManager;
    // Selects which game variant this screen serves
    public final int classId;

    /**
     * Returns true only when the variant chosen by classId meets its win condition. It then stops
     * the game, vibrates, posts the end-of-game runnable and moves the screen to state 3. If any
     * condition is unmet, it returns false before any of these side effects.
     */
    public final boolean gameClear() {
        switch (classId) {
            case 0: {
                int i;
                FreecellGameManager gameManager = ((FreecellGameManager)this.gameManager);
                boolean cleared = false;

                // Only the first four home cells are checked, each against 13 cards.
                for(i = 0; i < 4; ++i) {
                    if (gameManager.homecell[i].size() < 13) {
                        return cleared;
                    }
                }

                FreecellAssets.playVibrator(50L);
                gameManager.isStart = false;
                FreecellGame game = ((FreecellGame)this.freecellGame);
                game.handler.post(new zzi(game, true, 5));
                // The screen state and touch counters are reset as soon as the post returns, not
                // when the runnable executes.
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            case 1: {
                FreecellGameManager gameManager = ((FreecellGameManager)this.gameManager);
                boolean cleared = false;

                List[] homecell = gameManager.homecell;

                for (List list : homecell) {
                    // This variant needs 26 cards in every home cell, not 13.
                    if (list.size() < 26) {
                        return cleared;
                    }
                }

                // Full home cells are not enough for this variant; every card list must also be
                // empty before the game counts as cleared.
                List[] cardlist = gameManager.cardlist;

                for (List list : cardlist) {
                    if (list.size() > 0) {
                        return cleared;
                    }
                }

                FreecellDoubleAssets.playVibrator(50L);
                gameManager.isStart = false;
                FreecellDoubleGame game = ((FreecellDoubleGame)this.freecellGame);
                game.handler.post(new zzi(game, true, 6));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            case 2: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                boolean cleared = false;

                List[] homecell = gameManager.homecell;

                // Every home cell in the array is checked, however many there are, each against 13
                // cards.
                for (List list : homecell) {
                    if (list.size() < 13) {
                        return cleared;
                    }
                }

                FreecellTwoDecksAssets.playVibrator(50L);
                gameManager.isStart = false;
                FreecellTwoDecksGame game = ((FreecellTwoDecksGame) this.freecellGame);
                game.handler.post(new zzi(game, true, 7));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            case 3: {
                KlondikeGameManager gameManager = (KlondikeGameManager)this.gameManager;
                boolean cleared = false;

                // In the Klondike branches an exception during the check is logged and reported as
                // not cleared, so the screen stays in play instead of crashing.
                try {
                    int i;
                    for(i = 0; i < 4; ++i) {
                        if (gameManager.homecell[i].size() < 13) {
                            return cleared;
                        }
                    }

                    gameManager.isStart=false;
                    KlondikeAssets.playVibrator(50L);
                } catch (Exception e) {
                    Log.e("Klondike", "gameClear: ", e);
                    return false;
                }

                KlondikeGame game = ((KlondikeGame)this.freecellGame);
                // Score and play time are read from the static Move.score now and handed to the
                // runnable, which runs later on the handler's thread.
                game.handler.post(new EndRunnable(game, com.galvira.solitairecollection.Klondike.Move.score.score, com.galvira.solitairecollection.Klondike.Move.score.playTime, true, 1));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            // Every classId other than 0 to 3 is treated as the Klondike Double variant.
            default: {
                KlondikeGameManager gameManager = ((KlondikeGameManager)this.gameManager);
                boolean cleared = false;

                try {
                    List[] homecell = gameManager.homecell;
                    for (List list : homecell) {
                        if (list.size() < 13) {
                            return cleared;
                        }
                    }

                    gameManager.isStart = false;
                    KlondikeDoubleAssets.playVibrator(50L);
                } catch (Exception e) {
                    Log.e("Klondike", "gameClear: ", e);
                    return false;
                }

                KlondikeDoubleGame game = ((KlondikeDoubleGame)this.freecellGame);
                game.handler.post(new EndRunnable(game, com.galvira.solitairecollection.KlondikeDouble.Move.score.score, com.galvira.solitairecollection.KlondikeDouble.Move.score.playTime, true, 2));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
        }
    }
}
