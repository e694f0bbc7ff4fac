/*
 * Dispatches clicks on the TriPeaksGame controls by classId, which TriPeaksGame.onCreate assigns
 * from 0 to 13, one per button. Moves go through the GolfGameManager held by the game's screen:
 * undo and redo act on its commandStack, then clear the hint and call cardTurn. Actions that open
 * a dialog pass the answers on to TriPeaksDialogListener or TriPeaksCardImageListener. Stats and
 * options are posted to the game's handler as StatsRunnable ids 0 and 1.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.GolfGameManager;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;

final class TriPeaksClickListener implements View.OnClickListener {
    private final TriPeaksGame triPeaksGame;
    private final int classId;

    TriPeaksClickListener(TriPeaksGame triPeaksGame, int classId) {
        this.classId = classId;
        this.triPeaksGame = triPeaksGame;
    }

    @Override
    public void onClick(View view) {
        // Ids 3 to 5 belong to the drag panel and repeat what ids 0 to 2 do for new game, redo and
        // undo.
        switch (classId) {
            case 0: triPeaksGame.newGame(); break;
            case 1:
                ((GolfGameManager) triPeaksGame.screen.gameManager).commandStack.redo();
                ((GolfGameManager) triPeaksGame.screen.gameManager).hintRemove();
                ((GolfGameManager) triPeaksGame.screen.gameManager).cardTurn();
                // After a redo, noMoreMoves is called only when gameClear() returns false; the
                // undo branches skip this check.
                if(!triPeaksGame.screen.gameClear()) triPeaksGame.screen.noMoreMoves();
                break;
            case 2:
                ((GolfGameManager) triPeaksGame.screen.gameManager).commandStack.undo();
                ((GolfGameManager) triPeaksGame.screen.gameManager).hintRemove();
                ((GolfGameManager) triPeaksGame.screen.gameManager).cardTurn();
                break;
            case 3: triPeaksGame.newGame(); break;
            case 4:
                ((GolfGameManager) triPeaksGame.screen.gameManager).commandStack.redo();
                ((GolfGameManager) triPeaksGame.screen.gameManager).hintRemove();
                ((GolfGameManager) triPeaksGame.screen.gameManager).cardTurn();
                if(!triPeaksGame.screen.gameClear()) triPeaksGame.screen.noMoreMoves();
                break;
            case 5:
                ((GolfGameManager) triPeaksGame.screen.gameManager).commandStack.undo();
                ((GolfGameManager) triPeaksGame.screen.gameManager).hintRemove();
                ((GolfGameManager) triPeaksGame.screen.gameManager).cardTurn();
                break;
            case 6: triPeaksGame.toggle(); break;
            // Only a started game asks before leaving, and the dialog can't be cancelled by
            // tapping outside. Save goes to TriPeaksDialogListener id 1, which deletes and then
            // passes the game manager to db.gameInfo$1 before finishing. No-save goes to id 2,
            // which only deletes and finishes.
            case 7: if(((GolfGameManager) triPeaksGame.screen.gameManager).isStart) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(triPeaksGame);
                alertDialog.setTitle(R.string.go_main);
                alertDialog.setMessage(R.string.tri_peaks_alert_title_game_exit_message);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.tri_peaks_alert_button_save,
                        new TriPeaksDialogListener(triPeaksGame, 1));
                alertDialog.setNeutralButton(R.string.tri_peaks_alert_button_no_save,
                        new TriPeaksDialogListener(triPeaksGame, 2));
                alertDialog.setNegativeButton(R.string.tri_peaks_alert_button_cancel, null);
                alertDialog.show();
            } else triPeaksGame.gameFinish();
                break;
            // Posting defers the StatsRunnable to the handler's queue, so it runs after this click
            // has returned.
            case 8: StatsRunnable optionsRunnable = new StatsRunnable(1);
                // This constructor takes no game, so the field is set before the post.
                optionsRunnable.triPeaksGame = triPeaksGame;
                triPeaksGame.handler.post(optionsRunnable);
                break;
            case 9: StatsRunnable statsRunnable = new StatsRunnable(0);
                statsRunnable.triPeaksGame = triPeaksGame;
                triPeaksGame.handler.post(statsRunnable);
                break;
            // A positive high score is passed along with the leaderboard id; a score of 0 or less
            // opens the leaderboard without one.
            case 10: int score = triPeaksGame.db.highScore();
                if (score > 0)
                    triPeaksGame.playGameManager.showLeaderboard(score,
                            triPeaksGame.getString(R.string.leaderboard_tri_peaks__high_score));
                else triPeaksGame.playGameManager.showLeaderboard(
                        triPeaksGame.getString(R.string.leaderboard_tri_peaks__high_score));
                break;
            case 11: final View view11 = View.inflate(triPeaksGame, R.layout.tri_peaks_help, null);
                final AlertDialog.Builder alertDialog11 = new AlertDialog.Builder(triPeaksGame);
                alertDialog11.setTitle(R.string.tri_peaks_alert_title_help);
                alertDialog11.setView(view11);
                alertDialog11.setNegativeButton(R.string.close, null);
                alertDialog11.show();
                break;
            case 12:
                GolfGameManager gameManager = (GolfGameManager) triPeaksGame.screen.gameManager;
                // While isHint is true, no new hint is searched for or set.
                if (!gameManager.isHint) {
                    if(gameManager.cardlist.size() > 0) {
                        // c is the number of the card returned by fromTop(openWad, 1), and every
                        // card in cardlist is compared against it.
                        int c = ((Card) Fragment$$ExternalSyntheticOutline0.fromTop(gameManager.openWad, 1)).number;
                        ArrayList<Card> cardList = gameManager.cardlist;
                        // Scanning from the last index means the highest-index card that matches
                        // and passes touchChecked gets the hint, after which the method returns.
                        for (int i = cardList.size() - 1; i >= 0; i--) {
                            if (TriPeaksAssets.difficulty > 0) {
                                // Example: with c = 5, a card numbered 6 matches through number -
                                // c == 1, and one numbered 4 matches through number - c == -1.
                                if ((cardList.get(i).number - c == 1 || cardList.get(i).number +
                                        c == 1 || cardList.get(i).number - c == -1
                                        || cardList.get(i).number + c == -1) &&
                                        gameManager.touchChecked(cardList.get(i))) {

                                    cardList.get(i).isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            // On the lowest difficulty the ranks 0 and 12 also connect
                            } else if ((cardList.get(i).number - c == 1 || cardList.get(i).number +
                                    c == 1 || cardList.get(i).number - c == -1 || cardList.
                                    get(i).number + c == -1 || cardList.get(i).number == 0 &&
                                    c == 12 || cardList.get(i).number == 12 && c == 0) &&
                                    gameManager.touchChecked(cardList.get(i))) {

                                // This branch is reached, for example, with c = 12 and a card
                                // numbered 0, a pair the branch above would not accept.
                                cardList.get(i).isHint = true;
                                gameManager.isHint = true;
                                return;
                            }
                        }
                    }

                    // With no matching card in play, the hint falls to the top of cardWad as found
                    // by fromTop(cardWad, 1); if cardWad is empty, hintNoMovesRunnable is posted
                    // instead.
                    if(gameManager.cardWad.size() > 0) {
                        ((Card) Fragment$$ExternalSyntheticOutline0.fromTop(gameManager.cardWad, 1)).isHint = true;
                        gameManager.isHint = true;
                    }
                    else {
                        TriPeaksGame golfGame = (TriPeaksGame) gameManager.golfGame;
                        golfGame.handler.post(golfGame.hintNoMovesRunnable);
                    }
                }

                break;
            default: View view13 = View.inflate(triPeaksGame, R.layout.card_images, null);
                AlertDialog.Builder alertDialog13 = new AlertDialog.Builder(triPeaksGame);
                alertDialog13.setTitle(R.string.card_images);
                alertDialog13.setView(view13);
                alertDialog13.setNegativeButton(R.string.close, null);
                // create() rather than show() returns the dialog object first, so both
                // TriPeaksCardImageListener instances can dismiss it.
                AlertDialog dialog = alertDialog13.create();

                int cardImages =
                        triPeaksGame.prefs.getInt("tri_peaks_card_images", 0);

                ImageView card_0 = view13.findViewById(R.id.card_0);
                ImageView card_1 = view13.findViewById(R.id.card_1);
                RadioButton rb_0 = view13.findViewById(R.id.rb_0);
                RadioButton rb_1 = view13.findViewById(R.id.rb_1);

                // The radio button of the stored style starts checked; any stored value other than
                // 0 counts as style 1.
                if (cardImages == 0) {
                    rb_0.setChecked(true);
                } else rb_1.setChecked(true);

                TriPeaksCardImageListener listener0 = new TriPeaksCardImageListener(triPeaksGame,
                        cardImages, dialog, 0);

                TriPeaksCardImageListener listener1 = new TriPeaksCardImageListener(triPeaksGame,
                        cardImages, dialog, 1);

                // Each style's radio button and image share one listener, so tapping either one
                // picks that style.
                rb_0.setOnClickListener(listener0);

                rb_1.setOnClickListener(listener1);

                card_0.setOnClickListener(listener0);

                card_1.setOnClickListener(listener1);

                dialog.show();
        }
    }
}
