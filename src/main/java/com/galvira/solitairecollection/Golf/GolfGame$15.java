/*
 * Handles clicks on the activity's buttons; the variant number set in GolfGame.onCreate chooses
 * the action. The toolbar buttons and their drag-panel twins share cases: 0 and 3 start a new
 * game, 1 and 4 redo, 2 and 5 undo. Other variants toggle the control bars, leave to the main
 * screen, post the options or statistics runnable, open the leaderboard, show help, or mark a
 * hint. Variant 13 and above opens the card-image chooser. Moves go through the game manager's
 * commandStack, and hintRemove and cardTurn are called after each one.
 */
package com.galvira.solitairecollection.Golf;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.R;

public final class GolfGame$15 implements View.OnClickListener
{
  public final int variant;
  public final GolfGame golfGame;

  public GolfGame$15(GolfGame golfGame, int variant)
  {
    this.variant = variant;
    this.golfGame = golfGame;
  }

  @Override
  public final void onClick(final View view)
  {
    GolfScreen screen;
    GolfGameManager gameManager;
    
    switch (variant)
    {
    case 0:
    case 3:
      golfGame.newGame();
      break;
    case 1:
    case 4:
      screen = golfGame.screen;
      gameManager = (GolfGameManager) screen.gameManager;
      // Only redo checks the board afterwards: when gameClear returns false, noMoreMoves runs.
      // Undo skips this check.
      gameManager.commandStack.redo();
      gameManager.hintRemove();
      gameManager.cardTurn();
      
      if (!screen.gameClear())
        screen.noMoreMoves();
        
      break;
    case 2:
    case 5:
      gameManager = (GolfGameManager) golfGame.screen.gameManager;
      gameManager.commandStack.undo();
      gameManager.hintRemove();
      gameManager.cardTurn();
      break;
    case 6:
      GolfGame.toggle(golfGame);
      break;
    case 7:
      // Leaving a started game asks whether to save, not save or cancel; an unstarted game
      // finishes at once.
      if (((GolfGameManager) golfGame.screen.gameManager).isStart)
      {
        AlertDialog.Builder exitBuilder = new AlertDialog.Builder(golfGame);
        exitBuilder.setTitle(R.string.go_main);
        exitBuilder.setMessage(R.string.golf_alert_title_game_exit_message);
        exitBuilder.setCancelable(false);
        exitBuilder.setPositiveButton(R.string.golf_alert_button_save, new GolfGame$8(golfGame, 1));
        exitBuilder.setNeutralButton(R.string.golf_alert_button_no_save, new GolfGame$8(golfGame, 2));
        exitBuilder.setNegativeButton(R.string.golf_alert_button_cancel, null);
        exitBuilder.show();
      }
      else
      {
        golfGame.gameFinish();
      }
      
      break;
    case 8:
      Handler optionsHandler = golfGame.handler;
      // The runnable's golfGame is set before posting because run dereferences it.
      GolfGame$1 optionsRunnable = new GolfGame$1(4);
      optionsRunnable.golfGame = golfGame;
      optionsHandler.post(optionsRunnable);
      break;
    case 9:
      Handler statsHandler = golfGame.handler;
      // Variant 5 reaches the default branch of GolfGame$1, which builds the statistics dialog.
      GolfGame$1 statsRunnable = new GolfGame$1(5);
      statsRunnable.golfGame = golfGame;
      statsHandler.post(statsRunnable);
      break;
    case 10:
      // A stored high score above 0 is passed along when the leaderboard opens; otherwise the
      // leaderboard opens without a score.
      int highScore = golfGame.db.highScore();
      
      if (highScore > 0)
        golfGame.playGameManager.showLeaderboard(highScore, golfGame.getString(R.string.leaderboard_golf__high_score));
      else
        golfGame.playGameManager.showLeaderboard(golfGame.getString(R.string.leaderboard_golf__high_score));
        
      break;
    case 11:
      AlertDialog.Builder helpBuilder = new AlertDialog.Builder(golfGame);
      helpBuilder.setTitle(R.string.golf_alert_title_help);
      helpBuilder.setView(View.inflate(golfGame, R.layout.golf_help, null));
      helpBuilder.setNegativeButton(R.string.close, null);
      helpBuilder.show();
      break;
    case 12:
      gameManager = (GolfGameManager) golfGame.screen.gameManager;
      
      // When a hint is already marked, the click does nothing.
      if (!gameManager.isHint)
      {
        if (gameManager.cardlist.size() > 0)
        {
          // The open card's number is read only when cardlist has cards; an empty cardlist goes
          // straight to the draw pile check.
          int openNumber = ((Card) Fragment$$ExternalSyntheticOutline0.fromTop(gameManager.openWad, 1)).number;
          
          // Mark the topmost playable card that fits on the open card.
          for (int i = gameManager.cardlist.size() - 1; i >= 0; --i)
          {
            // At difficulty above 0, only numbers one apart qualify. At difficulty 0, 0 and 12
            // also count as neighbours. For example, with open card 12, a candidate 0 matches at
            // difficulty 0 but not at difficulty 1, since 0-12 is -12 and 0+12 is 12. A candidate
            // 4 on open 5 matches at any difficulty (4-5 is -1). The scan runs from the highest
            // index, and the first match that passes touchChecked is marked before returning.
            if (GolfAssets.difficulty > 0)
            {
              if ((gameManager.cardlist.get(i).number - openNumber == 1 || gameManager.cardlist.get(i).number + openNumber == 1 || gameManager.cardlist.get(i).number - openNumber == -1 || gameManager.cardlist.get(i).number + openNumber == -1) && gameManager.touchChecked(gameManager.cardlist.get(i)))
              {
                gameManager.cardlist.get(i).isHint = true;
                gameManager.isHint = true;
                return;
              }
            }
            else if (gameManager.cardlist.get(i).number - openNumber == 1 || gameManager.cardlist.get(i).number + openNumber == 1 || gameManager.cardlist.get(i).number - openNumber == -1 || gameManager.cardlist.get(i).number + openNumber == -1 || gameManager.cardlist.get(i).number == 0 && openNumber == 12 || gameManager.cardlist.get(i).number == 12 && openNumber == 0)
            {
              if (gameManager.touchChecked(gameManager.cardlist.get(i)))
              {
                gameManager.cardlist.get(i).isHint = true;
                gameManager.isHint = true;
                return;
              }
            }
          }
        }
        
        // When no card in cardlist fits, the top of cardWad is hinted instead. If cardWad is also
        // empty, hintNoMovesRunnable is posted to show the toast.
        if (gameManager.cardWad.size() > 0)
        {
          ((Card) Fragment$$ExternalSyntheticOutline0.fromTop(gameManager.cardWad, 1)).isHint = true;
          gameManager.isHint = true;
        }
        else
        {
          GolfGame game = (GolfGame) gameManager.golfGame;
          game.handler.post(game.hintNoMovesRunnable);
        }
      }
      
      break;
    default:
      View cardImagesView = View.inflate(golfGame, R.layout.card_images, null);
      AlertDialog.Builder cardImagesBuilder = new AlertDialog.Builder(golfGame);
      cardImagesBuilder.setTitle(R.string.card_images);
      cardImagesBuilder.setView(cardImagesView);
      cardImagesBuilder.setNegativeButton(R.string.close, null);
      AlertDialog dialog = cardImagesBuilder.create();
      // The saved set checks the matching radio button and is passed to the listeners so they skip
      // the reload when the choice is unchanged.
      int cardImages = golfGame.prefs.getInt("golf_card_images", 0);
      View card0 = (ImageView) cardImagesView.findViewById(R.id.card_0);
      View card1 = (ImageView) cardImagesView.findViewById(R.id.card_1);
      RadioButton rb0 = (RadioButton) cardImagesView.findViewById(R.id.rb_0);
      RadioButton rb1 = (RadioButton) cardImagesView.findViewById(R.id.rb_1);
      
      if (cardImages == 0)
        rb0.setChecked(true);
      else
        rb1.setChecked(true);

      // The dialog is created before the listeners so they can dismiss it. Each image shares a
      // listener with its radio button, so tapping either one selects that set.
      GolfGame$12 card0Listener = new GolfGame$12(golfGame, cardImages, dialog, 0);
      GolfGame$12 card1Listener = new GolfGame$12(golfGame, cardImages, dialog, 1);
      rb0.setOnClickListener(card0Listener);
      rb1.setOnClickListener(card1Listener);
      card0.setOnClickListener(card0Listener);
      card1.setOnClickListener(card1Listener);
      dialog.show();
    }
  }
}
