/*
 * Dialog button listener for the new-game and leave-game confirmations. Variant 0 calls
 * newGame(true) on the screen, and variant 3 (the default) calls newGame(false). Variant 1 deletes
 * the saved game for the current difficulty, stores the current manager's state and finishes.
 * Variant 2 deletes it and finishes without saving.
 */
package com.galvira.solitairecollection.Golf;

import android.content.DialogInterface;

public final class GolfGame$8 implements DialogInterface.OnClickListener
{
  public final int variant;
  public final GolfGame golfGame;

  public GolfGame$8(GolfGame golfGame, int variant)
  {
    this.variant = variant;
    this.golfGame = golfGame;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (variant)
    {
    case 0:
      golfGame.screen.newGame(true);
      break;
    case 1:
      golfGame.db.deleteGameInfo(GolfAssets.difficulty);
      golfGame.db.gameInfo((GolfGameManager) golfGame.screen.gameManager, GolfAssets.difficulty);
      golfGame.gameFinish();
      break;
    case 2:
      golfGame.db.deleteGameInfo(GolfAssets.difficulty);
      golfGame.gameFinish();
      break;
    default:
      golfGame.screen.newGame(false);
    }
  }
}
