/*
 * Click listener for the Spider activity's buttons; classId names the button as wired in
 * SpiderGame.onCreate. The toolbar and the drag bar share new game, redo and undo (ids 0/8, 1/9
 * and 2/10). Other ids open dialogs (options, exit, statistics, help, card images), show the
 * leaderboard, toggle the control bars, or search for a hint. Options and statistics are posted to
 * the activity handler as runnables rather than built inline. The hint search sets Card.isHint and
 * SpiderGameManager hint flags at the first match, and if nothing matches it posts the no-moves
 * runnable.
 */
package com.galvira.solitairecollection.Spider;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.zzcx;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.R;

public final class SpiderGame$15 implements View.OnClickListener {
    public final int classId;
    public final SpiderGame spiderGame;

    public SpiderGame$15(SpiderGame spiderGame, int classId) {
        this.classId = classId;
        this.spiderGame = spiderGame;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                spiderGame.newGame();
                return;
            case 1:
                spiderGame.redo();
                return;
            case 2:
                spiderGame.screen.undo();
                return;
            case 3: {
                // The no-argument SpiderGame$1 selects the options dialog; spiderGame is assigned
                // before posting because run() needs it.
                SpiderGame$1 optionsRunnable = new SpiderGame$1();
                optionsRunnable.spiderGame = spiderGame;
                spiderGame.handler.post(optionsRunnable);
                return;
            }
            case 4: {
                // While a game is in progress, leaving offers two choices. Save (SpiderGame$8 id
                // 0) stores the game info and finishes. No save (id 3) saves the score with false,
                // deletes the stored info and finishes. With no game started, the activity
                // finishes at once.
                if (((SpiderGameManager) spiderGame.screen.gameManager).isStart) {
                    zzcx alert = new zzcx(spiderGame);
                    alert.setTitle(R.string.go_main);
                    alert.setMessage(R.string.spider_alert_title_game_exit_message);
                    alert.zza.mCancelable = false;
                    alert.setPositiveButton(R.string.spider_alert_button_save, new SpiderGame$8(spiderGame, 0));
                    alert.setNeutralButton(R.string.spider_alert_button_no_save, new SpiderGame$8(spiderGame, 3));
                    alert.setNegativeButton(R.string.spider_alert_button_cancel, null);
                    alert.show();
                } else {
                    spiderGame.gameFinish();
                }
                return;
            }
            case 5: {
                // StatsRunnable receives the inflated statistics view and its widgets through its
                // fields. It serves as both the spinner's selection listener and the posted task,
                // so the same object handles a change of difficulty.
                StatsRunnable runnable = new StatsRunnable();
                runnable.spiderGame = spiderGame;
                View statistics = View.inflate(spiderGame, R.layout.spider_statistics, null);
                runnable.statistics = statistics;
                Spinner difficulty = (Spinner) statistics.findViewById(R.id.difficulty);
                runnable.difficulty = difficulty;
                runnable.highscoreList = (ListView) statistics.findViewById(R.id.score_list);
                runnable.gamePlayed = (TextView) statistics.findViewById(R.id.game_played);
                runnable.gameWon = (TextView) statistics.findViewById(R.id.game_won);
                runnable.winPercentage = (TextView) statistics.findViewById(R.id.win_percentage);
                runnable.winningStreak = (TextView) statistics.findViewById(R.id.winning_streak);
                runnable.losingStreak = (TextView) statistics.findViewById(R.id.losing_streak);
                runnable.currentStreak = (TextView) statistics.findViewById(R.id.current_streak);

                ArrayAdapter<CharSequence> adapterC = ArrayAdapter.createFromResource(spiderGame,
                        R.array.spider_difficulty, android.R.layout.simple_spinner_item);
                adapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                difficulty.setAdapter(adapterC);
                // The spinner opens on the difficulty currently held in SpiderAssets.
                difficulty.setSelection(SpiderAssets.difficulty);
                difficulty.setOnItemSelectedListener(runnable);

                spiderGame.handler.post(runnable);
                return;
            }
            case 6: {
                zzcx alert = new zzcx(spiderGame);
                alert.setTitle(R.string.spider_alert_title_help);
                alert.setView(View.inflate(spiderGame, R.layout.spider_help, null));
                alert.setNegativeButton(R.string.close, null);
                alert.show();
                return;
            }
            case 7:
                spiderGame.onLeaderboard();
                return;
            case 8:
                spiderGame.newGame();
                return;
            case 9:
                spiderGame.redo();
                return;
            case 10:
                spiderGame.screen.undo();
                return;
            case 11:
                spiderGame.toggle();
                return;
            case 12: {
                SpiderGameManager gameManager = (SpiderGameManager) spiderGame.screen.gameManager;
                // isHint stays set until something clears it (redo calls hintRemove), and while it
                // is set, further taps do nothing.
                if (gameManager.isHint) {
                    return;
                }
                // A movable run that fits onto the last card of another column
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (gameManager.cardlist[i].size() > 0) {
                        int listPosition = gameManager.cardListPosition(i);
                        // Empty target columns are skipped here and left to the next pass.
                        for (int j = 0; j < 10; j++) {
                            if (i != j && gameManager.cardlist[j].size() > 0
                                    && ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, gameManager.cardlist[j])).number
                                    - gameManager.cardlist[i].get(listPosition).number == 1) {
                                gameManager.cardlist[i].get(listPosition).isHint = true;
                                ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, gameManager.cardlist[j])).isHint = true;
                                gameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }
                // A movable run that does not start the column can go to an empty column
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (gameManager.cardlist[i].size() > 0) {
                        int listPosition = gameManager.cardListPosition(i);
                        // A listPosition of 0 means the run already starts the column, so moving
                        // it to an empty column would only move the whole column; such columns are
                        // skipped.
                        if (listPosition > 0) {
                            for (int j = 0; j < 10; j++) {
                                if (i != j && gameManager.cardlist[j].size() == 0) {
                                    gameManager.cardlist[i].get(listPosition).isHint = true;
                                    // The target is marked through isHintEmpty[j] because an empty
                                    // column has no card to flag.
                                    gameManager.isHintEmpty[j] = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // Cards are left to deal
                if (gameManager.cardwad.size() > 0) {
                    // Dealing is suggested only after no run can move onto a card or into an empty
                    // column.
                    gameManager.isHintWad = true;
                    gameManager.isHint = true;
                    return;
                }
                // Any card within a movable run that fits onto another column
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (gameManager.cardlist[i].size() > 0) {
                        // Unlike the first pass, every card from the run start to the top is
                        // tried, so a partial run whose lower part fits elsewhere is found.
                        for (int index = gameManager.cardListPosition(i); index < gameManager.cardlist[i]
                                .size(); index++) {
                            for (int j = 0; j < 10; j++) {
                                if (i != j && gameManager.cardlist[j].size() > 0
                                        && ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, gameManager.cardlist[j])).number
                                        - gameManager.cardlist[i].get(index).number == 1) {
                                    gameManager.cardlist[i].get(index).isHint = true;
                                    ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, gameManager.cardlist[j])).isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // With no candidate, the no-moves toast is posted. isHint stays false, so the next
                // tap searches again.
                gameManager.spiderGame.handler.post(gameManager.spiderGame.hintNoMovesRunnable);
                return;
            }
            default: {
                View dialogView = View.inflate(spiderGame, R.layout.card_images, null);
                zzcx builder = new zzcx(spiderGame);
                builder.setTitle(R.string.card_images);
                builder.setView(dialogView);
                builder.setNegativeButton(R.string.close,null);
                // create() is used instead of show() so the dialog object exists before the
                // listeners that dismiss it are built.
                AlertDialog dialog = builder.create();

                // The default is 0 when nothing is stored; any other value checks the second
                // button.
                int cardImages = spiderGame.prefs.getInt("spider_card_images",0);
                ImageView cardImageView0 = (ImageView)dialogView.findViewById(R.id.card_0);
                ImageView cardImageView1 = (ImageView)dialogView.findViewById(R.id.card_1);
                RadioButton radioButton0 = (RadioButton)dialogView.findViewById(R.id.rb_0);
                RadioButton radioButton1 = (RadioButton)dialogView.findViewById(R.id.rb_1);

                if (cardImages == 0) radioButton0.setChecked(true);
                else radioButton1.setChecked(true);

                // Each image and its radio button share one listener. Both listeners hold the same
                // cardImages snapshot and dialog, so they can compare the choice with the stored
                // set and dismiss afterwards.
                SpiderGame$12 cardClick0 = new SpiderGame$12(spiderGame, cardImages, dialog, 0);
                SpiderGame$12 cardClick1 = new SpiderGame$12(spiderGame, cardImages, dialog, 1);

                radioButton0.setOnClickListener(cardClick0);
                radioButton1.setOnClickListener(cardClick1);
                cardImageView0.setOnClickListener(cardClick0);
                cardImageView1.setOnClickListener(cardClick1);

                dialog.show();
                return;
            }
        }
    }
}
