/*
 * Holds the jobs the Pyramid activity posts to its handlers, chosen by id: hiding the controls,
 * the options and statistics dialogs, the no-moves dialog and toast, and the rebuild after a
 * configuration change. Options and statistics read the activity's GolfDB directly. Dialog buttons
 * receive this runnable as their owner so they can reach game.
 */
package com.galvira.solitairecollection.Pyramid;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.internal.util.zzaj;
import com.galvira.solitairecollection.Golf.OptionsRunnable$1;
import com.galvira.solitairecollection.Golf.StatsRunnable$HighscoreAdapter;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;

public final class PyramidRunnable implements Runnable {
    public final static int HIDE_RUNNABLE = 0;
    public final static int OPTIONS_RUNNABLE = 1;
    public final static int HINT_NO_MOVE_RUNNABLE = 2;
    public final static int NO_MOVES_RUNNABLE = 3;
    public final static int CONFIGURATION_RUNNABLE = 4;
    public final static int STATS_RUNNABLE = 5;

    public final int id;
    /**
     * Left null by the one-argument constructor; every branch of run uses it, so it must be set
     * before the runnable is posted.
     */
    public PyramidGame game;

    public PyramidRunnable(int id) {
        this.id = id;
    }

    public PyramidRunnable(PyramidGame game, int id) {
        this.id = id;
        this.game = game;
    }

    @Override
    public void run() {
        switch (id) {
            case OPTIONS_RUNNABLE -> {
                // Create an inflater
                LayoutInflater li = LayoutInflater.from(game);

                View promptsView = li.inflate(R.layout.spider_options, null);

                // The stored values preselect the dialog's controls.
                int difficulty = game.db.getDifficulty();
                boolean sound = game.db.isSound();
                boolean vibration = game.db.isVibe();

                // 마지막 행의 IS_UI 값, 행이 없으면 true, 오류 시 false
                boolean buttonMode;
                Cursor cursor = null;
                try {
                    cursor = game.db.readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
                    buttonMode = true;
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            buttonMode = cursor.getInt(0) != 0;
                        }
                    }
                } catch (Exception e) {
                    buttonMode = false;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                RadioButton rb1 = promptsView.findViewById(R.id.radio0);
                RadioButton rb2 = promptsView.findViewById(R.id.radio1);
                RadioButton rb3 = promptsView.findViewById(R.id.radio2);
                CheckBox soundCheck = promptsView.findViewById(R.id.sound);
                CheckBox vibeCheck = promptsView.findViewById(R.id.vibration);
                CheckBox buttonCheck = promptsView.findViewById(R.id.dragUi);

                // Difficulty 1 and 2 select the second and third button; any other value falls
                // back to the first.
                switch (difficulty) {
                    case 1 -> {
                        rb1.setChecked(false);
                        rb2.setChecked(true);
                        rb3.setChecked(false);
                    }
                    case 2 -> {
                        rb1.setChecked(false);
                        rb2.setChecked(false);
                        rb3.setChecked(true);
                    }
                    default -> {
                        rb1.setChecked(true);
                        rb2.setChecked(false);
                        rb3.setChecked(false);
                    }
                }

                soundCheck.setChecked(sound);
                vibeCheck.setChecked(vibration);
                buttonCheck.setChecked(buttonMode);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(game);
                alertDialogBuilder.setTitle(R.string.options);
                alertDialogBuilder.setView(promptsView);

                alertDialogBuilder.setCancelable(false);
                // The save handler receives the dialog view and the starting difficulty; cancel
                // just closes the dialog.
                alertDialogBuilder.setPositiveButton(R.string.spider_alert_button_save, new OptionsRunnable$1(this, promptsView, difficulty, 1));
                alertDialogBuilder.setNegativeButton(R.string.spider_alert_button_cancel, null);

                alertDialogBuilder.show();
            }
            case HIDE_RUNNABLE -> game.hide();
            case NO_MOVES_RUNNABLE -> {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(game);
                alertDialog.setTitle(R.string.pyramid_alert_title_no_moves);
                alertDialog.setMessage(R.string.pyramid_alert_title_no_moves_message);
                // The dialog is not cancelable, so the player must choose between undoing the last
                // move and starting a new game.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.pyramid_alert_button_try_again, new PyramidNoMovesListener(this, 0));
                alertDialog.setNegativeButton(R.string.pyramid_alert_button_quit_and_new_game, new PyramidNoMovesListener(this, 1));
                alertDialog.show();
            }
            case HINT_NO_MOVE_RUNNABLE -> {
                String message = game.getString(R.string.hint_no_moves);
                Toast toast = new MyToast(game, message);
                // The toast is placed at the top of the screen, offset 50 pixels downward.
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
            }
            // Order matters: the screen pauses before init replaces the render view and graphics,
            // then the images and positions are reloaded for the new graphics, and the screen
            // adapts and resumes. Any exception is printed and the remaining steps are skipped.
            case CONFIGURATION_RUNNABLE -> {
                try {
                    game.screen.pause();
                    game.init();
                    String[] cardImages = PyramidAssets.cardImage;
                    PyramidAssets.cardImagesLoad(game.graphics);
                    PyramidAssets.positionSetting(game.graphics);
                    game.screen.configurationChanged();
                    game.screen.resume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The default branch covers STATS_RUNNABLE and any id not listed above.
            default -> {
                LayoutInflater inflater = LayoutInflater.from(game);

                View promptsView = inflater.inflate(R.layout.pyramid_statistics, null);
                ListView highscoreList = promptsView.findViewById(R.id.score_list);
                TextView game_played = promptsView.findViewById(R.id.game_played);
                TextView game_won = promptsView.findViewById(R.id.game_won);
                TextView winning_per = promptsView.findViewById(R.id.win_percentage);

                // 상위 5개 점수
                ArrayList<Highscore> highscores = new ArrayList<>();
                // Returns at most five rows, highest score first; only SCORE and DATE are read
                // into each Highscore. A failed query leaves the list empty.
                try (Cursor cursor = game.db.readable.rawQuery("SELECT DIFFICULTY, SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?",
                        new String[]{Integer.toString(5)})) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            Highscore highscore = new Highscore();
                            highscore.score = cursor.getInt(1);
                            highscore.date = cursor.getString(2);
                            highscores.add(highscore);
                        }
                    }
                } catch (Exception e) {
                    highscores = new ArrayList<>();
                }
                StatsRunnable$HighscoreAdapter highscoreAdapter = new StatsRunnable$HighscoreAdapter(this, game, highscores);
                highscoreList.setAdapter(highscoreAdapter);

                int playedGame = game.prefs.getInt("pyramid_played", 0);
                int wonGame = game.db.winningCount();
                // The cast truncates: 3 wins out of 8 games played gives 3/8*100 = 37.5, shown as
                // 37.
                int wonPer = (int) ((float)wonGame / playedGame * 100);

                game_played.setText(Integer.toString(playedGame));
                game_won.setText(Integer.toString(wonGame));
                winning_per.setText(Integer.toString(wonPer));

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(game);
                alertDialogBuilder.setTitle(R.string.stats);
                alertDialogBuilder.setView(promptsView);

                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(R.string.pyramid_alert_button_reset, new zzaj(this, 13));
                alertDialogBuilder.setNegativeButton(R.string.pyramid_alert_button_close, null);
                alertDialogBuilder.show();
            }
        }

    }
}
