/*
 * Runs one of several UI actions on the double-deck Freecell game, chosen by the integer type
 * fixed at construction. Type 0 fills a statistics view from the game's database, reading the
 * current streak straight from the SCORE table, and offers reset and cancel buttons. 1 hides the
 * game, 2 shows a no-moves hint toast, and 3 asks whether to try again or end the game. 4 reloads
 * the background, card images and positions between pausing and resuming the screen, and any other
 * value shows the sound, vibration and drag options.
 */
package com.galvira.solitairecollection.FreecellDouble;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AlertController$AlertParams;

import com.android.billingclient.api.zzcx;
import com.google.android.gms.ads.internal.util.zzaj;
import com.google.android.gms.ads.internal.util.zzan;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

public final class StatsRunnable implements Runnable {
    /**
     * Branch selector for run(): values 0 to 4 pick a specific action and any other value falls
     * through to the options builder.
     */
    public final int type;
    /**
     * Every branch reads this game, and the single-argument constructor leaves it null, so it must
     * be assigned before the runnable executes.
     */
    public FreecellDoubleGame freecellDoubleGame;

    public StatsRunnable(final int type) {
        this.type = type;
    }

    public StatsRunnable(final FreecellDoubleGame freecellDoubleGame, final int type) {
        this.type = type;
        this.freecellDoubleGame = freecellDoubleGame;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                final zzcx builder = new zzcx(freecellDoubleGame);

                final View statsView = View.inflate(freecellDoubleGame, R.layout.freecell_double_statistics, null);
                final TextView bestNumberOfMoves = statsView.findViewById(R.id.best_number_of_moves);
                final TextView gamePlayed = statsView.findViewById(R.id.game_played);
                final TextView gameWon = statsView.findViewById(R.id.game_won);
                final TextView winningPercentage = statsView.findViewById(R.id.win_percentage);
                final TextView winningStreak = statsView.findViewById(R.id.winning_streak);
                final TextView losingStreak = statsView.findViewById(R.id.losing_streak);
                final TextView currentStreak = statsView.findViewById(R.id.current_streak);

                final int played = freecellDoubleGame.db.played();
                final int won = freecellDoubleGame.db.winningCount();
                final int bestMoves = freecellDoubleGame.db.minNumberOfMoves();

                // A best move count of zero or less is shown as an empty field rather than a
                // number.
                bestNumberOfMoves.setText(bestMoves > 0 ? Integer.toString(bestMoves) : "");
                gamePlayed.setText(Integer.toString(played));
                gameWon.setText(Integer.toString(won));
                // Float division keeps the fraction before scaling, and the int cast truncates: 3
                // wins of 7 played gives 42.857, shown as 42. With no games played and no wins,
                // 0f/0 is NaN and the cast yields 0.
                winningPercentage.setText(Integer.toString((int) ((float) won / played * 100.0f)));
                winningStreak.setText(Integer.toString(freecellDoubleGame.db.winningStreak(true)));
                losingStreak.setText(Integer.toString(freecellDoubleGame.db.winningStreak(false)));

                Cursor c = null;
                int streak = 0;

                // Current streak: run of equal results from the latest game, positive for wins, negative for losses
                final GolfDB db = freecellDoubleGame.db;
                try {
                    // Rows come newest first by NO, so the loop walks back from the latest game.
                    c = db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC", null);
                    if (c.getCount() > 0) {
                        // pre starts at -1 so the first row can never stop the loop, and the walk
                        // then ends at the first result that differs from the one before it. A
                        // value above zero counts as a win and anything else as a loss. Results 1,
                        // 1, 0 give 2, and results 0, 0, 0, 1 give -3.
                        int pre = -1;
                        while (c.moveToNext()) {
                            if (pre > -1 && pre != c.getInt(0))
                                break;
                            if (c.getInt(0) > 0)
                                streak++;
                            else
                                streak--;

                            pre = c.getInt(0);
                        }
                    }
                } catch (final Exception e) {
                    // On any database error the current streak falls back to 0 instead of a
                    // partial count.
                    streak = 0;
                } finally {
                    // The cursor is closed whether or not the loop throws, and it is null only if
                    // rawQuery itself failed.
                    if (c != null)
                        c.close();
                }

                currentStreak.setText(Integer.toString(streak));

                builder.setTitle(R.string.stats);
                builder.setView(statsView);
                builder.zza.mCancelable = false;
                // The reset button's handler gets this runnable and the code 5, and cancel passes
                // null, so it has no handler.
                builder.setPositiveButton(R.string.freecell_double_alert_button_reset, new zzaj(this, 5));
                builder.setNegativeButton(R.string.freecell_double_alert_button_cancel, null);
                builder.show();
                break;
            }
            case 1: {
                freecellDoubleGame.hide();
                break;
            }
            case 2: {
                final Toast toast = new MyToast(freecellDoubleGame, freecellDoubleGame.getString(R.string.hint_no_moves));
                // The toast is anchored to the top of the screen, 50 pixels down, with no
                // horizontal offset.
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                break;
            }
            case 3: {
                final zzcx builder = new zzcx(freecellDoubleGame);
                builder.setTitle(R.string.freecell_double_alert_title_no_moves);
                builder.setMessage(R.string.freecell_double_alert_title_no_moves_message);
                builder.zza.mCancelable = false;
                // Both buttons use the same listener class and differ only in the code passed with
                // this runnable: 0 for try again, 1 for end game.
                builder.setPositiveButton(R.string.freecell_double_alert_button_try_again,
                        new FreecellDoubleGame$5$1(this, 0));
                builder.setNegativeButton(R.string.freecell_double_alert_button_end_game,
                        new FreecellDoubleGame$5$1(this, 1));
                builder.show();
                break;
            }

            case 4: {
                try{
                // The screen is paused before any asset is replaced and resumed only after the
                // background, card images and positions are rebuilt and configurationChanged() has
                // run.
                freecellDoubleGame.screen.pause();
                freecellDoubleGame.init();

                // The bitmap's shape picks the background: wider than tall loads the 1280x720
                // horizontal image, and a square or taller one takes the 720x1280 vertical image.
                if (((Bitmap) freecellDoubleGame.graphics.methodName).getWidth() > ((Bitmap) freecellDoubleGame.graphics.methodName)
                        .getHeight()) {
                    FreecellDoubleAssets.background = freecellDoubleGame.graphics.newPixmap("images/backgroundHorizontal.webp", 1280,
                            720, 3);
                } else {
                    FreecellDoubleAssets.background = freecellDoubleGame.graphics.newPixmap("images/backgroundVertical.webp", 720,
                            1280, 3);
                }
                FreecellDoubleAssets.cardImagesLoad(freecellDoubleGame.graphics);
                FreecellDoubleAssets.positionSetting(freecellDoubleGame.graphics);

                freecellDoubleGame.screen.configurationChanged();
                freecellDoubleGame.screen.resume();
                }
                catch(Exception e){
                    // Any exception is printed, and the remaining steps of the reload, including
                    // resume(), are skipped.
                    e.printStackTrace();
                }
                break;
            }

            default: {
                final zzcx builder = new zzcx(freecellDoubleGame);

                final View optionsView = View.inflate(freecellDoubleGame, R.layout.freecell_double_options, null);
                final boolean isSound = freecellDoubleGame.db.isSound();
                final boolean isVibe = freecellDoubleGame.db.isVibe();
                final boolean isUi = freecellDoubleGame.db.isUi();
                final CheckBox sound = optionsView.findViewById(R.id.sound);
                final CheckBox vibration = optionsView.findViewById(R.id.vibration);
                final CheckBox ui = optionsView.findViewById(R.id.dragUi);

                sound.setChecked(isSound);
                vibration.setChecked(isVibe);
                ui.setChecked(isUi);

                builder.setTitle(R.string.options);
                builder.setView(optionsView);
                builder.zza.mCancelable = false;
                // Save hands its handler this runnable, the inflated view holding the three
                // checkboxes, and the code 3. Cancel has no handler.
                builder.setPositiveButton(R.string.freecell_double_alert_button_save, new zzan(this, optionsView, 3));
                builder.setNegativeButton(R.string.freecell_double_alert_button_cancel, null);
                builder.show();
                break;
            }
        }
    }
}
