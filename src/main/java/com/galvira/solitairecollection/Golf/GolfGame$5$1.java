/*
 * Button listener for the no-moves dialog from GolfGame$1: variant 0 undoes the last move and
 * calls hintRemove and cardTurn, and any other variant calls the screen's newGame(true). It
 * reaches the activity through the parent runnable.
 */
package com.galvira.solitairecollection.Golf;

import android.content.DialogInterface;

public final class GolfGame$5$1 implements DialogInterface.OnClickListener
{
  public final int variant;
  public final GolfGame$1 parent;

  public GolfGame$5$1(GolfGame$1 parent, int variant)
  {
    this.variant = variant;
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (variant)
    {
    case 0:
      GolfGameManager gameManager = (GolfGameManager) parent.golfGame.screen.gameManager;
      gameManager.commandStack.undo();
      gameManager.hintRemove();
      gameManager.cardTurn();
      break;
    default:
      parent.golfGame.screen.newGame(true);
    }
  }
}
