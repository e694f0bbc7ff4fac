/*
 * Builds and shows the game's pop-ups and screen work, picked by an int code given at construction
 * and run later through run(). Code 0 fills the statistics dialog from the database, reading the
 * current streak straight from the SCORE table. Code 3 shows the no-moves dialog, code 4 reloads
 * the background and card assets for the current screen shape, and any code above 4 opens the
 * options dialog. The game field must be set before run() is called, because every branch goes
 * through it.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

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
     * Chooses the branch of run(): 0 statistics, 1 hide, 2 no-moves toast, 3 no-moves dialog, 4
     * asset reload, and any other value the options dialog.
     */
    public final int kind;
    /**
     * Not final and left null by the one-argument constructor, so it must be assigned before
     * run().
     */
    public FreecellTwoDecksGame freecellTwoDecksGame;

    public StatsRunnable(int kind) {
        this.kind = kind;
    }

    public void run() {
        switch (this.kind) {
            case 0: {
                View menuview = View.inflate(this.freecellTwoDecksGame, R.layout.freecell_two_decks_statistics, null);
                TextView best_number_of_moves = (TextView) menuview.findViewById(R.id.best_number_of_moves);
                TextView game_played = (TextView) menuview.findViewById(R.id.game_played);
                TextView game_won = (TextView) menuview.findViewById(R.id.game_won);
                TextView win_percentage = (TextView) menuview.findViewById(R.id.win_percentage);
                TextView winning_streak = (TextView) menuview.findViewById(R.id.winning_streak);
                TextView losing_streak = (TextView) menuview.findViewById(R.id.losing_streak);
                TextView current_streak = (TextView) menuview.findViewById(R.id.current_streak);
                int num_played = this.freecellTwoDecksGame.db.played();
                int num_won = this.freecellTwoDecksGame.db.winningCount();
                int minmoves = this.freecellTwoDecksGame.db.minNumberOfMoves();
                String str = "";
                // A stored minimum of zero or less is shown as an empty field rather than "0".
                if (minmoves > 0) {
                    str = Integer.toString(minmoves);
                }
                best_number_of_moves.setText(str);
                game_played.setText(Integer.toString(num_played));
                game_won.setText(Integer.toString(num_won));
                // The percentage is truncated, not rounded, so 2 wins of 3 gives 66.66 and then
                // 66. With no games played, 0f/0f is NaN, and the int cast turns it into 0.
                str = Integer.toString((int) (((float) num_won) / ((float) num_played) * 100.0f));
                win_percentage.setText(str);
                // winningStreak(true) fills the winning field and winningStreak(false) fills the
                // losing one.
                str = Integer.toString(this.freecellTwoDecksGame.db.winningStreak(true));
                winning_streak.setText(str);
                str = Integer.toString(this.freecellTwoDecksGame.db.winningStreak(false));
                losing_streak.setText(str);
                // Current streak: positive for consecutive wins, negative for consecutive losses
                GolfDB db = this.freecellTwoDecksGame.db;
                int streak = 0;
                Cursor cursor = null;
                try {
                    // Rows come newest first, ordered by NO descending, so the loop counts the run
                    // of equal results at the most recent end.
                    cursor = db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC", null);
                    if (cursor.getCount() > 0) {
                        int last = -1;
                        while (cursor.moveToNext()) {
                            // The first row only sets last, and the loop stops at the first value
                            // that differs. For example, newest-first values 1, 1, 0 give streak
                            // 2, and 0, 0, 0, 1 give -3.
                            if (last > -1 && last != cursor.getInt(0)) {
                                break;
                            }
                            if (cursor.getInt(0) > 0) {
                                streak++;
                            } else {
                                streak--;
                            }
                            last = cursor.getInt(0);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the query or the cursor shows a current streak of 0, not a
                    // partial count.
                    streak = 0;
                } finally {
                    // The cursor is closed in finally, so it is released on success, on an early
                    // break and on an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                current_streak.setText(Integer.toString(streak));
                zzcx builder = new zzcx(this.freecellTwoDecksGame);
                builder.setTitle(R.string.stats);
                builder.setView(menuview);
                // With cancelable off, the dialog can only be closed through its buttons, not by
                // back or an outside touch.
                builder.zza.mCancelable = false;
                // The reset button's click goes to zzaj, built with this runnable and 6. The
                // cancel button has no listener and only closes the dialog.
                builder.setPositiveButton(R.string.freecell_two_decks_alert_button_reset, new zzaj(this, 6));
                builder.setNegativeButton(R.string.freecell_two_decks_alert_button_cancel, null);
                builder.show();
                return;
            }
            case 1:
                this.freecellTwoDecksGame.hide();
                return;
            case 2:
                Toast toast = new MyToast(this.freecellTwoDecksGame, this.freecellTwoDecksGame.getString(R.string.hint_no_moves));
                // The toast appears 50 px below the top edge.
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                return;
            case 3:
                zzcx alertBuilder = new zzcx(this.freecellTwoDecksGame);
                alertBuilder.setTitle(R.string.freecell_two_decks_alert_title_no_moves);
                alertBuilder.setMessage(R.string.freecell_two_decks_alert_title_no_moves_message);
                alertBuilder.zza.mCancelable = false;
                // Both buttons route through RunnableDialogListener with this runnable: index 0
                // for try again and index 1 for end game.
                alertBuilder.setPositiveButton(R.string.freecell_two_decks_alert_button_try_again, new RunnableDialogListener(this, 0));
                alertBuilder.setNegativeButton(R.string.freecell_two_decks_alert_button_end_game, new RunnableDialogListener(this, 1));
                alertBuilder.show();
                return;
            case 4:
                try {
                    // The screen is paused while init and the asset reload run. It is resumed only
                    // after configurationChanged, so it restarts with the new background and
                    // positions.
                    this.freecellTwoDecksGame.screen.pause();
                    this.freecellTwoDecksGame.init();
                    OptionalMethod graphics = this.freecellTwoDecksGame.graphics;
                    // The bitmap held in graphics.methodName sets the orientation. Wider than tall
                    // loads the 1280x720 horizontal background. Square or taller loads the
                    // 720x1280 vertical one.
                    if (((Bitmap) graphics.methodName).getWidth() > ((Bitmap) graphics.methodName).getHeight()) {
                        FreecellTwoDecksAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        FreecellTwoDecksAssets.background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                    }
                    // Card images are loaded before positionSetting runs, and both use the same
                    // graphics object.
                    FreecellTwoDecksAssets.cardImagesLoad(graphics);
                    FreecellTwoDecksAssets.positionSetting(graphics);
                    this.freecellTwoDecksGame.screen.configurationChanged();
                    this.freecellTwoDecksGame.screen.resume();
                    return;
                } catch (Exception ex) {
                    // On any exception the trace is printed and the method returns, so the steps
                    // after the failing one are not run.
                    ex.printStackTrace();
                    return;
                }
            default: {
                View menuview2 = View.inflate(this.freecellTwoDecksGame, R.layout.freecell_two_decks_options, null);
                // The three checkboxes start from the stored sound, vibration and drag settings.
                boolean soundChecked = this.freecellTwoDecksGame.db.isSound();
                boolean vibeChecked = this.freecellTwoDecksGame.db.isVibe();
                boolean dragUiChecked = this.freecellTwoDecksGame.db.isUi();
                CheckBox sound = (CheckBox) menuview2.findViewById(R.id.sound);
                CheckBox vibe = (CheckBox) menuview2.findViewById(R.id.vibration);
                CheckBox ui = (CheckBox) menuview2.findViewById(R.id.dragUi);
                sound.setChecked(soundChecked);
                vibe.setChecked(vibeChecked);
                ui.setChecked(dragUiChecked);
                zzcx builder = new zzcx(this.freecellTwoDecksGame);
                builder.setTitle(R.string.options);
                builder.setView(menuview2);
                builder.zza.mCancelable = false;
                // Save passes menuview2 to zzan together with this runnable and 4, so the checkbox
                // states are available when it is clicked.
                builder.setPositiveButton(R.string.freecell_two_decks_alert_button_save, new zzan(this, menuview2, 4));
                builder.setNegativeButton(R.string.freecell_two_decks_alert_button_cancel, null);
                builder.show();
                return;
            }
        }
    }

    /**
     * The constructor used when the game is known up front, so run() can be called without setting
     * the field afterwards.
     */
    public StatsRunnable(FreecellTwoDecksGame game, int kind) {
        this.kind = kind;
        this.freecellTwoDecksGame = game;
    }
}
