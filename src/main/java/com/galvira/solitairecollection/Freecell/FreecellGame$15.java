/*
 * Handles taps on the activity's buttons; each button's classId is assigned in onCreate. Ids 0–2
 * and 8–10 run new game, redo and undo, and ids 3 and 5 post a StatsRunnable with codes 5 and 0.
 * Id 4 asks whether to save before exiting, 6 shows help, 7 opens the leaderboard, 11 toggles the
 * control bars, 12 searches for a hint, and any other id opens the card-image picker. The hint
 * search reads the FreecellGameManager's columns (cardlist), freecells and homecells in a fixed
 * priority order. It marks the first matching pair through isHint and the isHintHomecell,
 * isHintFreecell and isHintEmpty flags, then returns. If nothing matches, it posts
 * hintNoMovesRunnable.
 */
package com.galvira.solitairecollection.Freecell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.zzcx;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.R;

public final class FreecellGame$15
  implements View.OnClickListener
{
  public final int classId;
  public final FreecellGame freecellGame;
  
  public FreecellGame$15(FreecellGame game, int classId)
  {
    this.classId = classId;
    this.freecellGame = game;
  }
  
  @Override
  public final void onClick(View view)
  {
  	switch(classId) {
  		case 0:
  			freecellGame.newGame();
  			break;
  		case 1:
  			freecellGame.redo();
  			break;
  		case 2:
  			freecellGame.screen.undo();
  			break;
  		case 3:
  		{
        // The StatsRunnable is given only its code here, so the activity is assigned to it before
        // it is posted to the main handler.
        StatsRunnable runnable = new StatsRunnable(5);
        runnable.freecellGame = freecellGame;
        freecellGame.handler.post(runnable);
  			break;
  		}
  		case 4:
  		{
  			// While a game is in progress, the user must choose between save-and-exit
  			// (FreecellGame$8 code 0), exit-without-saving (code 3) and cancel. With no game
  			// started, the activity finishes straight away.
  			if (((FreecellGameManager)freecellGame.screen.gameManager).isStart)
        {
          zzcx alert = new zzcx(freecellGame);
          alert.setTitle(R.string.go_main);
          alert.setMessage(R.string.freecell_alert_title_game_exit_message);
          // zza holds the builder's AlertParams (as case 6 shows), so this makes the dialog
          // non-cancelable and one of the three buttons must be pressed.
          alert.zza.mCancelable = false;
          alert.setPositiveButton(R.string.freecell_alert_button_save, new FreecellGame$8(freecellGame, 0));
          alert.setNeutralButton(R.string.freecell_alert_button_no_save, new FreecellGame$8(freecellGame, 3));
          alert.setNegativeButton(R.string.freecell_alert_button_cancel, null);
          alert.show();
        }
        else
        {
          freecellGame.gameFinish();
        }
  			break;
  		}
  		case 5:
  		{
        StatsRunnable runnable = new StatsRunnable(0);
        runnable.freecellGame = freecellGame;
  			freecellGame.handler.post(runnable);
  			break;
  		}
  		case 6:
  		{
  			zzcx alert = new zzcx(freecellGame);
        alert.setTitle(R.string.freecell_alert_title_help);
        AlertController$AlertParams params = alert.zza;
        // mView is cleared so that the dialog's content comes from the freecell_help layout id set
        // on the next line.
        params.mView = null;
        params.mViewLayoutResId = R.layout.freecell_help;
        alert.setNegativeButton(R.string.close, null);
        alert.show();
  			break;
  		}
  		case 7:
  		{
  			// If the stored move count is positive, it is passed along with the leaderboard name.
  			// For 0 or a negative value, only the name is passed.
  			int moveCount = this.freecellGame.db.minNumberOfMoves();
        if (moveCount > 0) {
          this.freecellGame.playGameManager.showLeaderboard(moveCount, freecellGame.getString(R.string.leaderboard_freecell__number_of_moves));
        } else {
          freecellGame.playGameManager.showLeaderboard(freecellGame.getString(R.string.leaderboard_freecell__number_of_moves));
        }
  			break;
  		}
  		case 8:
  			freecellGame.newGame();
  			break;
  		case 9:
  			freecellGame.redo();
  			break;
  		case 10:
  			freecellGame.screen.undo();
  			break;
  		case 11:
  			freecellGame.toggle();
  			break;
  		case 12:
  		{
  			final FreecellGameManager gameManager = (FreecellGameManager)freecellGame.screen.gameManager;
            // These are local aliases of the manager's flag arrays. They mark targets that have no
            // card to highlight: an empty homecell, freecell or column.
            final boolean[] isHintEmpty = gameManager.isHintEmpty;
            final boolean[] isHintHomecell = gameManager.isHintHomecell;
            final boolean[] isHintFreecell = gameManager.isHintFreecell;
            // The search runs only when no hint is currently showing, so repeated taps do not
            // stack hints. The order of the blocks below sets the priority, and the first match
            // returns.
            if (!gameManager.isHint) {
                // A column's top card that can go to a homecell
                for (int i = 0; i < gameManager.homecell.length; ++i) {
                    // For each homecell i, every column's top card is tested. On a non-empty
                    // homecell, the card must be the same kind and exactly one number higher: for
                    // example, a homecell top of kind 2 number 3 accepts kind 2 number 4.
                    for (int z = 0; z < gameManager.cardlist.length; ++z) {
                        if (gameManager.cardlist[z].size() > 0) {
                            if (gameManager.homecell[i].size() > 0) {
                                if (gameManager.cardlist[z].get(gameManager.cardlist[z].size() - 1).number - gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == 1) {
                                    if (gameManager.cardlist[z].get(gameManager.cardlist[z].size() - 1).kind == gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).kind) {
                                        gameManager.cardlist[z].get(gameManager.cardlist[z].size() - 1).isHint = true;
                                        gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            } else {
                                // An empty homecell has no card to highlight, so a number-0 top
                                // card is hinted and the homecell is flagged through
                                // isHintHomecell[i].
                                if (gameManager.cardlist[z].get(gameManager.cardlist[z].size() - 1).number == 0) {
                                    gameManager.cardlist[z].get(gameManager.cardlist[z].size() - 1).isHint = true;
                                    isHintHomecell[i] = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // A freecell card that can go to a homecell
                for (int z = 0; z < gameManager.freecell.length; ++z) {
                    // The top card of a freecell, at index size - 1, is tested against each
                    // homecell with the same rules as the column check above.
                    if (gameManager.freecell[z].size() > 0) {
                        for (int x = 0; x < gameManager.homecell.length; ++x) {
                            if (gameManager.homecell[x].size() > 0) {
                                if (gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).number - gameManager.homecell[x].get(gameManager.homecell[x].size() - 1).number == 1) {
                                    if (gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).kind == gameManager.homecell[x].get(gameManager.homecell[x].size() - 1).kind) {
                                        gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).isHint = true;
                                        gameManager.homecell[x].get(gameManager.homecell[x].size() - 1).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            } else {
                                if (gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).number == 0) {
                                    gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).isHint = true;
                                    isHintHomecell[x] = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // A movable sequence that fits onto another non-empty column
                for (int z = 0; z < gameManager.cardlist.length; ++z) {
                    if (gameManager.cardlist[z].size() > 0) {
                        // cardListPosition(z) gives the index where the run to be moved starts, so
                        // size - cardListPosition is the run length. For example, a 7-card column
                        // with position 4 moves 3 cards, which needs cardMoveCount(x) of at least
                        // 3.
                        final int cardListPosition = gameManager.cardListPosition(z);
                        for (int x = 0; x < gameManager.cardlist.length; ++x) {
                            if (z != x && gameManager.cardlist[x].size() > 0) {
                                // If the run is longer than target x can take, break skips the
                                // remaining targets for this column z.
                                if ((gameManager.cardlist[z].size() - cardListPosition) <= gameManager.cardMoveCount(x)) {
                                    if ((gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).number -
                                            gameManager.cardlist[z].get(cardListPosition).number) == 1) {
                                        // The colour rule uses the parity of kind: a run starting
                                        // with an even kind may go only on kind 1 or 3, and an odd
                                        // kind only on kind 0 or 2. For example, number 5 of kind
                                        // 0 fits on number 6 of kind 3.
                                        if (gameManager.cardlist[z].get(cardListPosition).kind %2 == 0) {
                                            if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 3 ||
                                                    gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 1) {
                                                gameManager.cardlist[z].get(cardListPosition).isHint = true;
                                                gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                gameManager.isHint = true;
                                                return;
                                            }
                                        } else {
                                            if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 0 ||
                                                    gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 2) {
                                                gameManager.cardlist[z].get(cardListPosition).isHint = true;
                                                gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                gameManager.isHint = true;
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                // p counts the empty freecells. It starts at 4 and loses one for each occupied
                // freecell, so three occupied freecells give p = 1.
                int p = 4;
                for (int z = 0; z < gameManager.freecell.length; ++z) {
                    if (gameManager.freecell[z].size() > 0) {
                        p--;
                    }
                }

                // Parking top cards in free freecells to uncover a playable card
                if (p > 0) {
                    for (int z = 0; z < gameManager.freecell.length; ++z) {
                        if (gameManager.freecell[z].size() <= 0) {
                            // a is the depth of a buried card, which has a - 1 cards above it. p
                            // is decremented after each depth and never reset. The first empty
                            // freecell therefore tries depths 2 to p + 1, and each later one tries
                            // only depth 2.
                            for (int a = 2; ; ++a) {

                                for (int x = 0; x < gameManager.cardlist.length; ++x) {

                                    // The column must hold more than a cards, so the buried card
                                    // at index size - a is never the column's bottom card.
                                    if (gameManager.cardlist[x].size() - a > 0) {
                                        for (int y = 0; y < gameManager.cardlist.length; ++y) {
                                            if (x != y) {
                                                if (gameManager.cardlist[y].size() != 0) {
                                                    if ((gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).number -
                                                            gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).number) == 1) {
                                                        // The parity test here reads the target column's top
                                                        // card rather than the buried card, but it enforces
                                                        // the same alternating-kind rule.
                                                        if (gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).kind %2 == 0) {
                                                            if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).kind == 3 ||
                                                                    gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).kind == 1) {
                                                                // The column's top card is marked, not the buried
                                                                // card, and freecell z is flagged. Together they
                                                                // suggest parking that top card so the buried card
                                                                // becomes playable.
                                                                gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                                isHintFreecell[z] = true;
                                                                gameManager.isHint = true;
                                                                return;
                                                            }
                                                        } else {
                                                            if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).kind == 0 ||
                                                                    gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).kind == 2) {
                                                                gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                                isHintFreecell[z] = true;
                                                                gameManager.isHint = true;
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // The same buried card is also tested against the
                                        // homecells, using the number-plus-one, same-kind rule or
                                        // the number-0 rule for an empty homecell.
                                        for (int y = 0; y < gameManager.homecell.length; ++y) {
                                            if (gameManager.homecell[y].size() > 0) {
                                                if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).number -
                                                        gameManager.homecell[y].get(gameManager.homecell[y].size() - 1).number == 1) {
                                                    if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).kind ==
                                                            gameManager.homecell[y].get(gameManager.homecell[y].size() - 1).kind) {
                                                        gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                        isHintFreecell[z] = true;
                                                        gameManager.isHint = true;
                                                        return;
                                                    }
                                                }
                                            } else {
                                                if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - a).number == 0) {
                                                    gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                    isHintFreecell[z] = true;
                                                    gameManager.isHint = true;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                                p--;

                                if (p <= 0) break;
                            }
                        }
                    }
                }
                // A movable sequence that fits into an empty column
                for (int z = 0; z < gameManager.cardlist.length; ++z) {
                    if (gameManager.cardlist[z].size() > 0) {
                        // Only empty target columns are considered here. Their capacity comes from
                        // emptyMoveCount(x) instead of cardMoveCount(x).
                        final int cardListPosition = gameManager.cardListPosition(z);
                        for (int x = 0; x < gameManager.cardlist.length; ++x) {
                            if (z != x) {
                                if (gameManager.cardlist[x].size() <= 0) {
                                    if ((gameManager.cardlist[z].size() - cardListPosition) <= gameManager.emptyMoveCount(x)) {
                                        gameManager.cardlist[z].get(cardListPosition).isHint = true;
                                        isHintEmpty[x] = true;
                                        gameManager.isHint = true;
                                        return;
                                    } else {
                                        // The first empty column that is too small for the run
                                        // ends the search for this column z.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Any part of a movable sequence that fits somewhere else
                for (int z = 0; z < gameManager.cardlist.length; ++z) {
                    if (gameManager.cardlist[z].size() > 0) {
                        // Every start position from the run start to the top card is tried, so
                        // shorter tail parts of a long run can still find a target. For example,
                        // in a 3-card run whose target fits only 2 cards, the check is repeated
                        // from the second card.
                        for (int position = gameManager.cardListPosition(z); position < gameManager.cardlist[z].size(); ++position) {
                            for (int x = 0; x < gameManager.cardlist.length; ++x) {
                                if (z != x) {
                                    if (gameManager.cardlist[x].size() <= 0) {
                                        if ((gameManager.cardlist[z].size() - position) <= gameManager.emptyMoveCount(x)) {
                                            gameManager.cardlist[z].get(position).isHint = true;
                                            isHintEmpty[x] = true;
                                            gameManager.isHint = true;
                                            return;
                                        } else {
                                            // As in the checks above, a target that is too small
                                            // for the current part ends the target scan for this
                                            // start position.
                                            break;
                                        }
                                    } else {
                                        if ((gameManager.cardlist[z].size() - position) <= gameManager.cardMoveCount(x)) {
                                            if ((gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).number - gameManager.cardlist[z].get(position).number) == 1) {
                                                if (gameManager.cardlist[z].get(position).kind %2 == 0) {
                                                    if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 3 ||
                                                            gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 1) {
                                                        gameManager.cardlist[z].get(position).isHint = true;
                                                        gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                        gameManager.isHint = true;
                                                        return;
                                                    }
                                                } else {
                                                    if (gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 0 ||
                                                            gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).kind == 2) {
                                                        gameManager.cardlist[z].get(position).isHint = true;
                                                        gameManager.cardlist[x].get(gameManager.cardlist[x].size() - 1).isHint = true;
                                                        gameManager.isHint = true;
                                                        return;
                                                    }
                                                }
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A freecell card that fits onto a column
                for (int z = 0; z < gameManager.freecell.length; ++z) {
                    // A freecell card can go onto a column top that is exactly one higher and of
                    // opposite parity. Both cards are marked.
                    if (gameManager.freecell[z].size() > 0) {
                        for (int y = 0; y < gameManager.cardlist.length; ++y) {
                            if (gameManager.cardlist[y].size() > 0) {
                                if ((gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).number -
                                        gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).number) == 1) {
                                    if (gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).kind %2 == 0) {
                                        if (gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).kind == 3 ||
                                                gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).kind == 1) {
                                            gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).isHint = true;
                                            gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    } else {
                                        if (gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).kind == 0 ||
                                                gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).kind == 2) {
                                            gameManager.cardlist[y].get(gameManager.cardlist[y].size() - 1).isHint = true;
                                            gameManager.freecell[z].get(gameManager.freecell[z].size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                FreecellGame game = (FreecellGame) gameManager.freecellGame;
                // This line is reached only when no block above found a match. The no-moves
                // feedback is posted to the handler as StatsRunnable code 2.
                game.handler.post(game.hintNoMovesRunnable);
            }
  			break;
  		}
  		default:
  		{
            final View v = View.inflate(freecellGame, R.layout.card_images, null);
            final zzcx builder = new zzcx(freecellGame);
            builder.setTitle(R.string.card_images);
            builder.setView(v);
            builder.setNegativeButton(R.string.close, null);
            final AlertDialog dialog = builder.create();
            // The stored index decides which radio button starts checked. It is also passed to
            // both listeners, so they compare against the set that was active when the dialog
            // opened.
            final int cardIndex = freecellGame.prefs.getInt("freecell_doubel_card_images", 0);
            final ImageView cardImage0 = (ImageView) v.findViewById(R.id.card_0);
            final ImageView cardImage1 = (ImageView) v.findViewById(R.id.card_1);
            final RadioButton rb0 = (RadioButton) v.findViewById(R.id.rb_0);
            final RadioButton rb1 = (RadioButton) v.findViewById(R.id.rb_1);
            if (cardIndex == 0) {
                rb0.setChecked(true);
            } else {
                rb1.setChecked(true);
            }
            final FreecellGame$12 o0 = new FreecellGame$12(freecellGame, cardIndex, dialog, 0);
            final FreecellGame$12 o1 = new FreecellGame$12(freecellGame, cardIndex, dialog, 1);
            // Each choice's radio button and preview image share one listener, so tapping either
            // applies the same choice.
            rb0.setOnClickListener(o0);
            rb1.setOnClickListener(o1);

            cardImage0.setOnClickListener(o0);
            cardImage1.setOnClickListener(o1);
            dialog.show();
  			break;
  		}
  	}
  }
}
