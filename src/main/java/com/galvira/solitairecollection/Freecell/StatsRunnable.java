/*
 * Runs one of several UI actions for a Freecell game, chosen by classId in run(): a statistics
 * dialog filled from the game's db, a hide call, a no-moves toast, a no-moves dialog with two
 * choices, a reload of the background and card assets for the current bitmap size, or an options
 * dialog. Every branch reads freecellGame, so it must be set, as the two-argument constructor
 * does, before run() is called.
 */
package com.galvira.solitairecollection.Freecell;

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

import io.grpc.okhttp.internal.OptionalMethod;

public final class StatsRunnable implements Runnable {

    /**
     * Selects the branch run() takes: 0 to 4 have their own cases, and any other value opens the
     * options dialog.
     */
    public final int classId;
    public FreecellGame freecellGame;

    public StatsRunnable(FreecellGame mFreecellGame, int i) {
        classId = i;
        freecellGame = mFreecellGame;
    }

    /**
     * freecellGame stays null here and must be assigned before run(), since every branch reads it.
     */
    public StatsRunnable(int i) {
        classId = i;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                View contentView2 = View.inflate(freecellGame, R.layout.freecell_statistics, null);
                TextView bestMovesText = (TextView) contentView2.findViewById(R.id.best_number_of_moves);
                TextView gamePlayedText = (TextView) contentView2.findViewById(R.id.game_played);
                TextView gameWonText = (TextView) contentView2.findViewById(R.id.game_won);
                TextView winPercentageText = (TextView) contentView2.findViewById(R.id.win_percentage);
                TextView winningStreakText = (TextView) contentView2.findViewById(R.id.winning_streak);
                TextView losingStreakText = (TextView) contentView2.findViewById(R.id.losing_streak);
                TextView currentStreakText = (TextView) contentView2.findViewById(R.id.current_streak);

                int played = freecellGame.db.played();
                int won = freecellGame.db.winningCount();
                int bestScore = freecellGame.db.minNumberOfMoves();
                // A best move count of zero or below shows as blank rather than as 0.
                bestMovesText.setText(bestScore > 0 ? Integer.toString(bestScore) : "");
                gamePlayedText.setText(Integer.toString(played));
                gameWonText.setText(Integer.toString(won));
                // The division is done in float: 3 won of 7 played gives 0.4286, shown as 42
                // because the cast truncates. With no games played, 0/0 is NaN, and casting NaN to
                // int gives 0, so the field shows 0.
                float per = (float) won / played;
                winPercentageText.setText(Integer.toString((int) (per * 100)));
                winningStreakText.setText(Integer.toString(freecellGame.db.winningStreak(true)));
                losingStreakText.setText(Integer.toString(freecellGame.db.winningStreak(false)));

                // Current streak: counts the latest run of equal results, positive for wins, negative for losses
                GolfDB db = freecellGame.db;
                int curStreak = 0;
                Cursor cursor = null;
                try {
                    // Rows come newest first, so the loop walks back from the latest game.
                    cursor = db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC", null);
                    if (cursor.getCount() > 0) {
                        int lastResult = -1;
                        while (cursor.moveToNext()) {
                            // lastResult starts at -1, so the first row always counts, and the
                            // loop stops at the first row whose result differs from the one before
                            // it. Newest results 1, 1, 0 give +2, and 0, 0, 0, 1 give -3.
                            if (lastResult > -1 && lastResult != cursor.getInt(0)) {
                                break;
                            }
                            // Any stored value above 0 counts as a win, and 0 or below counts as a
                            // loss.
                            if (cursor.getInt(0) > 0) {
                                curStreak++;
                            } else {
                                curStreak--;
                            }
                            lastResult = cursor.getInt(0);
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the query or the reads shows a streak of 0 rather than a
                    // partial count.
                    curStreak = 0;
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                currentStreakText.setText(Integer.toString(curStreak));

                // The dialog shows the filled view with mCancelable cleared on zza, a reset button
                // wired to zzaj(this, 4), and a cancel button with no listener.
                zzcx previewBuilder = new zzcx(freecellGame);
                previewBuilder.setTitle(R.string.stats);
                previewBuilder.setView(contentView2);
                previewBuilder.zza.mCancelable = false;
                previewBuilder.setPositiveButton(R.string.freecell_alert_button_reset, new zzaj(this, 4));
                previewBuilder.setNegativeButton(R.string.freecell_alert_button_cancel, null);
                previewBuilder.show();
                break;
            case 1:
                freecellGame.hide();
                break;
            case 2:
                // The toast is placed at the top with a vertical offset of 50 pixels.
                Toast freecellToast = new MyToast(freecellGame, freecellGame.getString(R.string.hint_no_moves));
                freecellToast.setGravity(Gravity.TOP, 0, 50);
                freecellToast.show();
                break;
            case 3:
                // Both buttons use FreecellGame$5$1 with this runnable, and the second argument, 0
                // or 1, separates try again from end game.
                zzcx re = new zzcx(freecellGame);
                re.setTitle(R.string.freecell_alert_title_no_moves);
                re.setMessage(R.string.freecell_alert_title_no_moves_message);
                re.zza.mCancelable = false;
                re.setPositiveButton(R.string.freecell_alert_button_try_again, new FreecellGame$5$1(this, 0));
                re.setNegativeButton(R.string.freecell_alert_button_end_game,
                        new FreecellGame$5$1(this, 1));
                re.show();
                break;
            case 4:
                FreecellGame activity = freecellGame;
                try {
                    // The screen is paused before init() and the asset reload, and it is resumed
                    // only after they finish. An exception is printed and skips the rest of the
                    // block.
                    activity.screen.pause();
                    activity.init();
                    OptionalMethod g = activity.graphics;
                    int width = ((Bitmap) g.methodName).getWidth();
                    int height = ((Bitmap) g.methodName).getHeight();
                    // Orientation comes from the bitmap held in g.methodName. A bitmap wider than
                    // tall loads the 1280x720 horizontal background, and a square or taller one
                    // loads the 720x1280 vertical background.
                    if (width > height) {
                        FreecellAssets.background = g
                                .newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        FreecellAssets.background = g
                                .newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                    }

                    FreecellAssets.cardImagesLoad(g);
                    FreecellAssets.positionSetting(g);

                    activity.screen.configurationChanged();
                    activity.screen.resume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Each checkbox starts from the stored db setting. The save button gets zzan(this,
                // contentView3, 2), which receives the inflated view holding the checkboxes, and
                // cancel has no listener.
                View contentView3 = View.inflate(freecellGame, R.layout.freecell_options, null);
                boolean soundChecked = freecellGame.db.isSound();
                boolean vibeChecked = freecellGame.db.isVibe();
                boolean uiChecked = freecellGame.db.isUi();
                CheckBox soundCheckbox = (CheckBox) contentView3.findViewById(R.id.sound);
                CheckBox vibeCheckbox = (CheckBox) contentView3.findViewById(R.id.vibration);
                CheckBox uiCheckbox = (CheckBox) contentView3.findViewById(R.id.dragUi);
                soundCheckbox.setChecked(soundChecked);
                vibeCheckbox.setChecked(vibeChecked);
                uiCheckbox.setChecked(uiChecked);

                zzcx optionBuilder = new zzcx(freecellGame);
                optionBuilder.setTitle(R.string.options);
                optionBuilder.setView(contentView3);
                optionBuilder.zza.mCancelable = false;
                optionBuilder.setPositiveButton(R.string.freecell_alert_button_save, new zzan(this, contentView3, 2));
                optionBuilder.setNegativeButton(R.string.freecell_alert_button_cancel, null);
                optionBuilder.show();
        }
    }
}
