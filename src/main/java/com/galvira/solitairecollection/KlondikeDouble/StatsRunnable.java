/*
 * A Runnable whose classId picks one of several dialogs or actions on the Klondike Double game. 0
 * builds the statistics dialog from the score database and 1 hides the game. 2 shows a no-moves
 * hint toast and 3 asks whether to try again or end the game. 4 reloads the background and layout
 * after the screen shape changes, and any other value opens the options dialog. Each dialog is
 * non-cancelable, so only its buttons close it, and each button listener is handed back this
 * runnable.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AlertController$AlertParams;

import com.android.billingclient.api.zzcx;
import com.google.android.gms.ads.internal.util.zzaj;
import com.google.android.gms.ads.internal.util.zzan;
import com.galvira.solitairecollection.AcesUp.StatsRunnable$HighscoreAdapter;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;

public final class StatsRunnable implements Runnable {
    /**
     * Fixed at construction; run switches on it.
     */
    public final int classId;
    public KlondikeDoubleGame klondikeDoubleGame;

    /**
     * This constructor leaves klondikeDoubleGame null, and every branch of run reads it, so the
     * field must be assigned before run.
     */
    public StatsRunnable(int i) {
        this.classId = i;
    }

    public StatsRunnable(KlondikeDoubleGame klondikeDoubleGame, int i) {
        this.classId = i;
        this.klondikeDoubleGame = klondikeDoubleGame;
    }

    public final void run() {
        switch (classId) {
            case 0:
                KlondikeDoubleGame klondikeDoubleGame = this.klondikeDoubleGame;
                View view = View.inflate(klondikeDoubleGame, R.layout.klondike_double_statistics, null);
                ArrayList highscores;
                ListView listView = (ListView) view.findViewById(R.id.score_list);
                TextView playedView = (TextView) view.findViewById(R.id.game_played);
                TextView wonView = (TextView) view.findViewById(R.id.game_won);
                TextView winPercentageView = (TextView) view.findViewById(R.id.win_percentage);
                TextView winningStreakView = (TextView) view.findViewById(R.id.winning_streak);
                TextView losingStreakView = (TextView) view.findViewById(R.id.losing_streak);
                TextView currentStreakView = (TextView) view.findViewById(R.id.current_streak);
                GolfDB githubdb = klondikeDoubleGame.db;
                // Loads at most the five highest scores with their dates.
                int limit = 5;
                highscores = new ArrayList();
                String[] args = new String[]{Integer.toString(limit)};
                String sql = "SELECT SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?";
                SQLiteDatabase readable = githubdb.readable;
                // Any exception while querying or reading replaces the list with an empty one, so
                // the dialog shows no high scores instead of failing.
                try {
                    Cursor query = readable.rawQuery(sql, args);
                    try {
                        if (query.getCount() > 0) {
                            while (query.moveToNext()) {
                                Highscore highscore = new Highscore();
                                highscore.score = query.getInt(0);
                                highscore.date = query.getString(1);
                                highscores.add(highscore);
                            }
                        }
                    } catch (Throwable th) {
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable suppressed) {
                                // A failure while closing is attached to the original error, which
                                // is then rethrown.
                                th.addSuppressed(suppressed);
                            }
                        }
                        throw th;
                    }
                    query.close();
                } catch (Exception e) {
                    highscores = new ArrayList();
                }
                listView.setAdapter(new StatsRunnable$HighscoreAdapter(klondikeDoubleGame, highscores));
                githubdb = klondikeDoubleGame.db;
                args = null;
                // Rows come newest first, ordered by NO descending.
                sql = "SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC";
                readable = githubdb.readable;
                int currentStreak = 0;
                try {
                    Cursor streakQuery = readable.rawQuery(sql, args);
                    try {
                        // count results from the latest game back while they stay the same
                        if (streakQuery.getCount() > 0) {
                            // previous -1 means no row is read yet; counting stops at the first
                            // result that differs, adding 1 for positive values and subtracting 1
                            // otherwise, so newest rows 1,1,0 give 2 and rows 0,0,0,1 give -3.
                            int previous = -1;
                            while (streakQuery.moveToNext() && (previous <= -1 || previous == streakQuery.getInt(0))) {
                                if (streakQuery.getInt(0) > 0) {
                                    currentStreak++;
                                } else {
                                    currentStreak--;
                                }
                                previous = streakQuery.getInt(0);
                            }
                        }
                    } catch (Throwable th) {
                        if (streakQuery != null) {
                            try {
                                streakQuery.close();
                            } catch (Throwable suppressed) {
                                th.addSuppressed(suppressed);
                            }
                        }
                        throw th;
                    }
                    streakQuery.close();
                } catch (Exception e) {
                    // A failed query shows a current streak of 0.
                    currentStreak = 0;
                }
                int played = klondikeDoubleGame.db.played();
                int winningCount = klondikeDoubleGame.db.winningCount();
                playedView.setText(Integer.toString(played));
                wonView.setText(Integer.toString(winningCount));
                // The percentage is truncated, so 7 wins of 9 games shows 77; with no games played
                // 0f/0f is NaN, which casts to 0.
                winPercentageView.setText(Integer.toString((int) (100.0f * (((float) winningCount) / ((float) played)))));
                winningStreakView.setText(Integer.toString(klondikeDoubleGame.db.winningStreak(true)));
                losingStreakView.setText(Integer.toString(klondikeDoubleGame.db.winningStreak(false)));
                currentStreakView.setText(Integer.toString(currentStreak));
                zzcx builder = new zzcx(klondikeDoubleGame);
                builder.setTitle(R.string.stats);
                builder.setView(view);
                AlertController$AlertParams alertParams = builder.zza;
                // Back and outside touches cannot dismiss the dialog; a null listener on the
                // negative button makes it only close the dialog.
                alertParams.mCancelable = false;
                // The reset button's listener receives this runnable and the value 9.
                builder.setPositiveButton(R.string.klondike_double_alert_button_reset, new zzaj(this, 9));
                builder.setNegativeButton(R.string.klondike_double_alert_button_close, null);
                builder.show();
                return;
            case 1:
                // Case 1 only calls hide on the game.
                this.klondikeDoubleGame.hide();
                return;
            case 2:
                Toast myToast = new MyToast(this.klondikeDoubleGame, this.klondikeDoubleGame.getString(R.string.hint_no_moves));
                // The toast shows at the top, 50 px down.
                myToast.setGravity(Gravity.TOP, 0, 50);
                myToast.show();
                return;
            case 3:
                klondikeDoubleGame = this.klondikeDoubleGame;
                builder = new zzcx(klondikeDoubleGame);
                builder.setTitle(R.string.klondike_double_alert_title_no_moves);
                builder.setMessage(R.string.klondike_double_alert_title_no_moves_message);
                alertParams = builder.zza;
                alertParams.mCancelable = false;
                // The values 0 and 1 tell the listener which of the two buttons was pressed.
                builder.setPositiveButton(R.string.klondike_double_alert_button_try_again, new StatsDialogListener(this, 0));
                builder.setNegativeButton(R.string.klondike_double_alert_button_end_game, new StatsDialogListener(this, 1));
                builder.show();
                return;
            case 4:
                klondikeDoubleGame = this.klondikeDoubleGame;
                try {
                    // The screen stays paused while init runs and the background and layout are
                    // replaced, and resumes only after configurationChanged.
                    klondikeDoubleGame.screen.pause();
                    klondikeDoubleGame.init();
                    OptionalMethod githubgraphics = klondikeDoubleGame.graphics;
                    // Uses the same width-greater-than-height test as positionSetting, so the
                    // background and the layout agree on orientation.
                    if (((Bitmap) githubgraphics.methodName).getWidth() > ((Bitmap) githubgraphics.methodName).getHeight()) {
                        KlondikeDoubleAssets.background = githubgraphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        KlondikeDoubleAssets.background = githubgraphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                    }
                    KlondikeDoubleAssets.positionSetting(githubgraphics);
                    klondikeDoubleGame.screen.configurationChanged();
                    klondikeDoubleGame.screen.resume();
                    return;
                } catch (Exception e) {
                    // An exception skips the remaining steps, resume included.
                    e.printStackTrace();
                    return;
                }
            default:
                klondikeDoubleGame = this.klondikeDoubleGame;
                view = View.inflate(klondikeDoubleGame, R.layout.klondike_double_options, null);
                // The check boxes start from the stored settings; the save listener is given the
                // inflated view so it can read them back.
                boolean isSound = klondikeDoubleGame.db.isSound();
                boolean isVibe = klondikeDoubleGame.db.isVibe();
                boolean isUi = klondikeDoubleGame.db.isUi();
                CheckBox soundBox = (CheckBox) view.findViewById(R.id.sound);
                CheckBox vibrationBox = (CheckBox) view.findViewById(R.id.vibration);
                CheckBox dragUiBox = (CheckBox) view.findViewById(R.id.drag_ui);
                soundBox.setChecked(isSound);
                vibrationBox.setChecked(isVibe);
                dragUiBox.setChecked(isUi);
                builder = new zzcx(klondikeDoubleGame);
                builder.setTitle(R.string.options);
                builder.setView(view);
                alertParams = builder.zza;
                alertParams.mCancelable = false;
                builder.setPositiveButton(R.string.klondike_double_alert_button_save, new zzan(this, view, 6));
                builder.setNegativeButton(R.string.klondike_double_alert_button_cancel, null);
                builder.show();
                return;
        }
    }
}
