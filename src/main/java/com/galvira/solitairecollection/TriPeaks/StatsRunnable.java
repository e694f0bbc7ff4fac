/*
 * Shows the TriPeaks dialogs and messages, and rebuilds the game's graphics, from one Runnable
 * whose run() picks a branch by classId. Branch 0 builds the statistics dialog from the top five
 * stored scores, a played count from preferences and a win count from the database. Branch 1 fills
 * the options dialog from stored settings. Branches 2 to 4 hide the game, show a no-moves toast or
 * show a no-moves dialog, and any other id reloads card images and layout between a screen pause
 * and resume. Every branch reads triPeaksGame, so it must be set through the two-argument
 * constructor or the public field before run() is called.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.Gravity;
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

public final class StatsRunnable implements Runnable {

    /**
     * Chooses which branch run() takes; it is final, so one instance always performs the same
     * action.
     */
    public final int classId;
    /**
     * Left null by the one-argument constructor.
     */
    public TriPeaksGame triPeaksGame;

    public StatsRunnable(int classId) {
        this.classId = classId;
    }

    public StatsRunnable(TriPeaksGame triPeaksGame, int classId) {
        this.classId = classId;
        this.triPeaksGame = triPeaksGame;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                TriPeaksGame activity = triPeaksGame;
                View view = View.inflate(activity, R.layout.tri_peaks_statistics, null);

                ListView listView = (ListView) view.findViewById(R.id.score_list);
                TextView gamePlayed = (TextView) view.findViewById(R.id.game_played);
                TextView gameWon = (TextView) view.findViewById(R.id.game_won);
                TextView winPercentage = (TextView) view.findViewById(R.id.win_percentage);

                // Top five scores; an empty list if reading fails
                ArrayList highscores = new ArrayList<>();
                // The row limit is passed as a string argument because rawQuery binds only
                // strings; DESC ordering puts the highest score first, and try-with-resources
                // closes the cursor even when reading throws.
                try (Cursor cursor = activity.db.readable.rawQuery(
                        "SELECT DIFFICULTY, SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?",
                        new String[]{Integer.toString(5)})) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            Highscore highscore = new Highscore();
                            // Column indexes follow the SELECT order, so 1 is SCORE and 2 is DATE;
                            // only these two are copied into each Highscore.
                            highscore.score = cursor.getInt(1);
                            highscore.date = cursor.getString(2);
                            highscores.add(highscore);
                        }
                    }
                } catch (Exception e) {
                    highscores = new ArrayList<>();
                }
                listView.setAdapter(new StatsRunnable$HighscoreAdapter(this, activity, highscores));

                // The played count comes from preferences, defaulting to 0, while wins are counted
                // by the database helper.
                int playCount = activity.prefs.getInt("tri_peaks_played", 0);
                int wonCount = activity.db.winningCount();

                gamePlayed.setText(Integer.toString(playCount));
                gameWon.setText(Integer.toString(wonCount));
                // The float division keeps the fraction until the cast truncates it: 3 wins of 8
                // games gives 0.375 * 100 = 37.5, shown as 37. With 0 played and 0 won the result
                // is NaN, which casts to 0.
                winPercentage.setText(Integer.toString((int) ((float) wonCount / playCount * 100)));

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.stats);
                builder.setView(view);
                // Not cancelable, so back or an outside tap does not close it; only the reset or
                // close button does, and the null close listener just dismisses.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.tri_peaks_alert_button_reset, new zzaj(this, 15));
                builder.setNegativeButton(R.string.tri_peaks_alert_button_close, null);
                builder.show();
                break;

            case 1:
                TriPeaksGame a5 = triPeaksGame;
                View v = View.inflate(a5, R.layout.spider_options, null);
                // Current settings are read first so the dialog opens showing them.
                int gameDifficultyOpt = a5.db.getDifficulty();
                boolean soundOpt = a5.db.isSound();
                boolean vibeOpt = a5.db.isVibe();

                // Last stored IS_UI value; true when none is stored, false if reading fails
                boolean is_ui = true;
                try (Cursor cursor = a5.db.readable.rawQuery("SELECT IS_UI FROM OPTIONS", null)) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            is_ui = cursor.getInt(0) != 0;
                        }
                    }
                } catch (Exception e) {
                    is_ui = false;
                }

                RadioButton radio0 = (RadioButton) v.findViewById(R.id.radio0);
                RadioButton radio1 = (RadioButton) v.findViewById(R.id.radio1);
                RadioButton radio2 = (RadioButton) v.findViewById(R.id.radio2);

                CheckBox sound = (CheckBox) v.findViewById(R.id.sound);
                CheckBox vibration = (CheckBox) v.findViewById(R.id.vibration);
                CheckBox dragUi = (CheckBox) v.findViewById(R.id.dragUi);

                // Stored difficulty 1 checks radio1 and 2 checks radio2; any other value,
                // including 0, falls back to radio0.
                switch (gameDifficultyOpt) {
                    case 1:
                        radio0.setChecked(false);
                        radio1.setChecked(true);
                        radio2.setChecked(false);
                        break;
                    case 2:
                        radio0.setChecked(false);
                        radio1.setChecked(false);
                        radio2.setChecked(true);
                        break;
                    default:
                        radio0.setChecked(true);
                        radio1.setChecked(false);
                        radio2.setChecked(false);
                }

                sound.setChecked(soundOpt);
                vibration.setChecked(vibeOpt);
                dragUi.setChecked(is_ui);

                AlertDialog.Builder b0 = new AlertDialog.Builder(a5);
                b0.setTitle(R.string.options);
                b0.setView(v);
                b0.setCancelable(false);
                // The save listener receives the inflated view and the difficulty read when the
                // dialog opened, so it can compare them with what the user picked.
                b0.setPositiveButton(R.string.spider_alert_button_save, new OptionsRunnable$1(this, v, gameDifficultyOpt, 3));
                b0.setNegativeButton(R.string.spider_alert_button_cancel, null);
                b0.show();
                break;

            case 2:
                this.triPeaksGame.hide();
                break;

            case 3:
                TriPeaksGame a4 = this.triPeaksGame;
                String string = a4.getString(R.string.hint_no_moves);
                String alertTitle = string;
                Toast toast = new MyToast(a4, alertTitle);
                // Shown near the top edge, 50 pixels down, instead of the default position.
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                break;

            case 4:
                TriPeaksGame a3 = triPeaksGame;
                AlertDialog.Builder b = new AlertDialog.Builder(a3);
                b.setTitle(R.string.tri_peaks_alert_title_no_moves);
                b.setMessage(R.string.tri_peaks_alert_title_no_moves_message);
                b.setCancelable(false);
                // Both buttons share StatsDialogListener and differ only in the second argument, 0
                // for try again and 1 for quit and new game.
                b.setPositiveButton(R.string.tri_peaks_alert_button_try_again, new StatsDialogListener(this, 0));
                b.setNegativeButton(R.string.tri_peaks_alert_button_quit_and_new_game, new StatsDialogListener(this, 1));
                b.show();
                break;

            default:
                TriPeaksGame triPeaksGame = this.triPeaksGame;
                try {
                    // The screen is paused before its assets are replaced and resumed only after
                    // the new images and positions are in place.
                    triPeaksGame.screen.pause();

                    triPeaksGame.init();

                    // Images must load first, because positionSetting reads the cardWidth and
                    // cardHeight that cardImagesLoad sets from the loaded back image.
                    TriPeaksAssets.cardImagesLoad(triPeaksGame.graphics);
                    TriPeaksAssets.positionSetting(triPeaksGame.graphics);
                    triPeaksGame.screen.configurationChanged();

                    triPeaksGame.screen.resume();
                } catch (Exception exception) {
                    // An exception is only printed; steps after the failing one, including resume,
                    // do not run.
                    exception.printStackTrace();
                }
        }
    }
}
