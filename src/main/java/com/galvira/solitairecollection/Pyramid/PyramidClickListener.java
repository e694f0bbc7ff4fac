/*
 * Dispatches every button in the Pyramid screen's top, bottom and drag bars; PyramidGame gives
 * each view its own instance with one of the constants below as id. Game moves go to the screen's
 * PyramidGameManager and its command stack, and dialogs are built straight from the activity.
 * Options and stats are posted to the activity's handler as PyramidRunnable jobs. The hint branch
 * scans the manager's card lists and sets isHint on the first matching card or pair.
 */
package com.galvira.solitairecollection.Pyramid;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.R;

public final class PyramidClickListener implements View.OnClickListener {
    /**
     * Button ids; each DRAG_ variant comes from the drag bar and acts the same as its plain
     * counterpart.
     */
    public final static int NEW_GAME = 0;
    public final static int REDO = 1;
    public final static int UNDO = 2;
    public final static int DRAG_NEW_GAME = 3;
    public final static int DRAG_REDO = 4;
    public final static int DRAG_UNDO = 5;
    public final static int UNFOLD = 6;
    public final static int GO_MAIN = 7;
    public final static int OPTIONS = 8;
    public final static int STATS = 9;
    public final static int LEADER_BOARD = 10;
    public final static int HELP = 11;
    public final static int HINT = 12;
    public final static int CARD_IMAGES = 13;
    public final int id;

    public final PyramidGame game;

    public PyramidClickListener(PyramidGame game, int id) {
        this.id = id;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case NEW_GAME, DRAG_NEW_GAME -> game.newGame();
            // Redo re-applies a move, so afterwards the screen checks whether the game is cleared
            // and, if it is not, whether any move is left.
            case REDO, DRAG_REDO -> {
                PyramidGameManager manager = game.screen.gameManager;
                manager.moveCancel();
                manager.commandStack.redo();
                manager.hintRemove();
                if (!game.screen.gameClear()) {
                    game.screen.noMoreMoves();
                }
            }
            // Undo skips the no-moves check that redo runs.
            case UNDO, DRAG_UNDO -> {
                PyramidGameManager manager = game.screen.gameManager;
                manager.moveCancel();
                manager.commandStack.undo();
                manager.hintRemove();
            }
            case UNFOLD -> game.toggle();
            case GO_MAIN -> {
                // While a game is in progress the player chooses to save, leave without saving, or
                // cancel; the literal 1 is PyramidDialogListener.SAVE. With no game started the
                // activity finishes directly.
                if (game.screen.gameManager.isStart) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(game);
                    alertDialog.setTitle(R.string.go_main);
                    alertDialog.setMessage(R.string.pyramid_alert_title_game_exit_message);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(R.string.pyramid_alert_button_save, new PyramidDialogListener(game, 1));
                    alertDialog.setNeutralButton(R.string.pyramid_alert_button_no_save, new PyramidDialogListener(game, PyramidDialogListener.NO_SAVE));
                    alertDialog.setNegativeButton(R.string.pyramid_alert_button_cancel, null);
                    alertDialog.show();
                }
                else
                    game.gameFinish();
            }
            // Posted rather than run inline, so the dialog is built in a later pass of the main
            // loop after this click returns.
            case OPTIONS -> game.handler.post(new PyramidRunnable(game, PyramidRunnable.OPTIONS_RUNNABLE));
            case STATS -> game.handler.post(new PyramidRunnable(game, PyramidRunnable.STATS_RUNNABLE));
            case LEADER_BOARD -> {
                // A stored high score above zero is sent along with the leaderboard request; zero
                // or less opens the board without submitting a score.
                int score = game.db.highScore();

                if (score > 0)
                    game.playGameManager.showLeaderboard(score, game.getString(R.string.leaderboard_pyramid__high_score));
                else
                    game.playGameManager.showLeaderboard(game.getString(R.string.leaderboard_pyramid__high_score));
            }
            case HELP -> {
                View promptsView = View.inflate(game, R.layout.pyramid_help, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(game);
                alertDialogBuilder.setTitle(R.string.pyramid_alert_title_help);
                alertDialogBuilder.setView(promptsView);

                alertDialogBuilder.setNegativeButton(R.string.close, null);
                alertDialogBuilder.show();
            }
            case HINT -> {
                PyramidGameManager manager = game.screen.gameManager;
                // Only one hint is shown at a time: while isHint is set, pressing the button again
                // does nothing.
                if (manager.isHint) break;

                // number 12 는 K (단독 제거), 두 카드 number 합이 11 이면 짝

                // 낸 카드 더미 card 와 open 카드 한장 hint

                if (manager.cardWad.size() > 0) {
                    // First pass: the top of cardWad against each pyramid card that touchChecked
                    // accepts. A king on either side is hinted alone; otherwise two numbers
                    // summing to 11 form a pair, e.g. a top card of 3 with a pyramid card of 8
                    // marks both. The first hit returns. A king on top of the pile is only found
                    // once some pyramid card passes touchChecked.
                    int lastCard = manager.cardWad.size() - 1;

                    for (Card card : manager.cardlist) {
                        if (manager.touchChecked(card)) {
                            if (manager.cardWad.get(lastCard).number == 12) {
                                manager.cardWad.get(lastCard).isHint = true;
                                manager.isHint = true;
                                return;
                            } else if (card.number == 12) {
                                card.isHint = true;
                                manager.isHint = true;
                                return;
                            } else if (manager.cardWad.get(lastCard).number + card.number == 11) {
                                manager.cardWad.get(lastCard).isHint = true;
                                card.isHint = true;
                                manager.isHint = true;
                                return;
                            }
                        }
                    }
                }

                if (manager.openWad.size() > 0) {
                    // Second pass repeats the same test with the top of openWad.
                    int lastCard = manager.openWad.size() - 1;

                    for (Card card : manager.cardlist) {
                        if (manager.touchChecked(card)) {
                            if (manager.openWad.get(lastCard).number == 12) {
                                manager.openWad.get(lastCard).isHint = true;
                                manager.isHint = true;
                                return;
                            } else if (card.number == 12) {
                                card.isHint = true;
                                manager.isHint = true;
                                return;
                            } else if (manager.openWad.get(lastCard).number + card.number == 11) {
                                manager.openWad.get(lastCard).isHint = true;
                                card.isHint = true;
                                manager.isHint = true;
                                return;
                            }
                        }
                    }
                }

                // 켠 카드 더미중 맨 위에 있는 카드와 낸 카드 더미 중 맨 위에 있는 카드의 hint

                if (manager.cardWad.size() > 0 && manager.openWad.size() > 0) {
                    // Third pass pairs the two pile tops with each other, using the same
                    // king-alone and sum-of-11 rules.
                    int lastCard = manager.cardWad.size() - 1;
                    int openCard = manager.openWad.size() - 1;

                    if (manager.cardWad.get(lastCard).number == 12) {
                        manager.cardWad.get(lastCard).isHint = true;
                        manager.isHint = true;
                        break;
                    }
                    else if (manager.openWad.get(openCard).number == 12) {
                        manager.openWad.get(openCard).isHint = true;
                        manager.isHint = true;
                        break;
                    } else if (manager.cardWad.get(lastCard).number + manager.openWad.get(openCard).number == 11) {
                        manager.cardWad.get(lastCard).isHint = true;
                        manager.openWad.get(openCard).isHint = true;
                        manager.isHint = true;
                        break;
                    }
                }

                if (manager.cardlist.size() > 0) {
                    // Last pass compares every touchable pyramid card with every touchable one,
                    // itself included. A card paired with itself can only match through the king
                    // rule, because two equal numbers never sum to 11.
                    for (Card c1 : manager.cardlist) {
                        if (!manager.touchChecked(c1))
                            continue;

                        for (Card c2 : manager.cardlist) {
                            if (!manager.touchChecked(c2))
                                continue;

                            if (c1.number == 12) {
                                c1.isHint = true;
                                manager.isHint = true;
                                return;
                            } else if (c2.number == 12) {
                                c2.isHint = true;
                                manager.isHint = true;
                                return;
                            } else if (c1.number + c2.number == 11) {
                                c1.isHint = true;
                                c2.isHint = true;
                                manager.isHint = true;
                                return;
                            }
                        }
                    }
                }

                // No pair was found anywhere. With redeals left and cardWad empty, isHintEmptyO is
                // set. With cards in cardWad, its top card is marked together with the top of
                // openWad, or isHintEmpty is set when openWad is empty. With neither, the no-moves
                // toast is posted.
                if (CardToCard.score.redeals > 0
                        && manager.cardWad.size() <= 0) {

                    manager.isHintEmptyO = true;
                    manager.isHint = true;

                } else if (manager.cardWad.size() > 0) {
                    manager.cardWad.get(manager.cardWad.size() - 1).isHint = true;

                    if (manager.openWad.size() > 0)
                        manager.openWad.get(manager.openWad.size() - 1).isHint = true;
                    else {
                        manager.isHintEmpty = true;
                    }

                    manager.isHint = true;
                } else {
                    manager.pyramidGame.handler.post(manager.pyramidGame.hintNoMovesRunnable);
                }
            }
            case CARD_IMAGES -> {
                // Create an inflater
                LayoutInflater li = LayoutInflater.from(game);

                View promptsView = li.inflate(R.layout.card_images, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(game);
                alertDialogBuilder.setTitle(R.string.card_images);
                alertDialogBuilder.setView(promptsView);

                alertDialogBuilder.setNegativeButton(R.string.close, null);

                // create() is used instead of show() so both listeners can hold the dialog and
                // dismiss it.
                AlertDialog alertDialog = alertDialogBuilder.create();
                // Current deck choice, 0 when none was ever saved; it checks the matching radio
                // button and is captured by both listeners.
                int cardImages = game.prefs.getInt("pyramid_card_images", 0);

                ImageView CARD_IMAGE_0 = promptsView.findViewById(R.id.card_0);
                ImageView CARD_IMAGE_1 = promptsView.findViewById(R.id.card_1);
                RadioButton rb0 = promptsView.findViewById(R.id.rb_0);
                RadioButton rb1 = promptsView.findViewById(R.id.rb_1);

                if (cardImages == 0) {
                    rb0.setChecked(true);
                } else {
                    rb1.setChecked(true);
                }

                // Listener 0 serves radio button 0 and image 0, and listener 1 the other pair, so
                // tapping a picture works like tapping its button.
                PyramidCardImageListener cardImageListener0 = new PyramidCardImageListener(game, cardImages, alertDialog, 0);
                PyramidCardImageListener cardImageListener1 = new PyramidCardImageListener(game, cardImages, alertDialog, 1);

                rb0.setOnClickListener(cardImageListener0);
                rb1.setOnClickListener(cardImageListener1);
                CARD_IMAGE_0.setOnClickListener(cardImageListener0);
                CARD_IMAGE_1.setOnClickListener(cardImageListener1);

                alertDialog.show();
            }
        }
    }
}
