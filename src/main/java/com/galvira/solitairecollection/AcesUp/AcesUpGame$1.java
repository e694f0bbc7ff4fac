/*
 * Runs one of five screen tasks, chosen by kind, against the owning AcesUpGame: hide the
 * full-screen controls, toast that no hint move exists, rebuild rendering after a layout change,
 * show the options dialog, or show the statistics dialog. Kind is fixed at construction, while
 * owner can be assigned after the one-argument constructor, before the runnable is posted.
 * AcesUpGame builds kinds 0, 1 and 2 as its hide, no-moves and configuration runnables. The
 * options and stats buttons post kinds 3 and 4. Each branch reads the database, screen, graphics
 * or context through owner.
 */
package com.galvira.solitairecollection.AcesUp;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.internal.util.zzaj;
import com.google.android.gms.ads.internal.util.zzan;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;

public final class AcesUpGame$1 implements Runnable
{
    /**
     * Public and not final so that callers of the one-argument constructor can set it afterwards;
     * every branch of run() dereferences it, so it must be assigned before the runnable executes.
     */
    public AcesUpGame owner;

    /**
     * Selects the branch: 0 hides controls, 1 toasts, 2 rebuilds rendering, 3 shows options, and
     * any other value shows statistics.
     */
    public final int kind;

    /**
     * Leaves owner null; the caller fills it in before posting.
     */
    public AcesUpGame$1(int i)
    {
        this.kind = i;
    }

    public AcesUpGame$1(AcesUpGame cc, int i)
    {
        this.kind = i;
        this.owner = cc;
    }

    public void run()
    {
        switch(kind){
            case 0:
                owner.hide();
                return;
            case 1:
                String msg = owner.getString(R.string.hint_no_moves);
                Toast toast = new MyToast(owner,msg);
                // Anchors the toast to the top edge, 50 pixels down.
                toast.setGravity(Gravity.TOP,0,50);
                toast.show();
                return;
            case 2:
                // The steps run in order: init() creates a new render view and graphics object for
                // the current layout size but keeps the existing screen, so card images and
                // positions are reloaded against the new graphics before the screen hears of the
                // change and resumes.
                try {
                    owner.screen.pause();
                    owner.init();
                    AcesUpAssets.cardImagesLoad(owner.graphics);
                    AcesUpAssets.positionSetting(owner.graphics);
                    owner.screen.configurationChanged();
                    owner.screen.resume();
                } catch (Exception e){
                    // An exception at any step skips the remaining ones, resume() included, and is
                    // only printed.
                    e.printStackTrace();
                }
                return;
            case 3:
                // Inflated without a parent so it can become the dialog's whole content view.
                View view = View.inflate(owner,R.layout.spider_options, null);
                boolean isSound = owner.db.isSound();
                boolean isVibe = owner.db.isVibe();

                // The last stored IS_UI row wins; no rows means enabled, a failed query means disabled.
                boolean isUI = true;
                Cursor cursor = null;
                try {
                    cursor = owner.db.readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
                    // With zero rows the loop is skipped and isUI keeps its default.
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            isUI = cursor.getInt(0) != 0;
                        }
                    }
                } catch (Exception e) {
                    isUI = false;
                } finally {
                    if (cursor != null) cursor.close();
                }

                CheckBox soundsBtn = view.findViewById(R.id.sound);
                CheckBox vibeBtn = view.findViewById(R.id.vibration);
                CheckBox useDragUI = view.findViewById(R.id.dragUi);

                soundsBtn.setChecked(isSound);
                vibeBtn.setChecked(isVibe);
                useDragUI.setChecked(isUI);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner);
                alertDialog.setTitle(R.string.options);
                alertDialog.setView(view);
                // Not cancelable, so Back or a tap outside cannot close it; one of the two buttons
                // has to be used.
                alertDialog.setCancelable(false);
                // The save handler receives this runnable and the inflated view holding the three
                // check boxes; Cancel has no listener and just dismisses.
                alertDialog.setPositiveButton(R.string.spider_alert_button_save, new zzan(this, view, 1));
                alertDialog.setNegativeButton(R.string.spider_alert_button_cancel, null);
                alertDialog.show();
                return;
            default:
                view = View.inflate(owner,R.layout.klondike_statistics,null);

                var listView = (ListView) view.findViewById(R.id.score_list);
                var playedTV = (TextView) view.findViewById(R.id.game_played);
                var wonTV = (TextView) view.findViewById(R.id.game_won);
                var percentTV = (TextView) view.findViewById(R.id.win_percentage);
                var w_streakTV = (TextView) view.findViewById(R.id.winning_streak);
                var l_streakTV = (TextView) view.findViewById(R.id.losing_streak);
                var c_streakTV = (TextView) view.findViewById(R.id.current_streak);

                ArrayList<Highscore> scoreHistory = new ArrayList<>();
                // Takes at most the five highest scores, with the limit bound as a string
                // argument; try-with-resources closes the cursor on every path.
                try (Cursor scores = owner.db.readable.rawQuery("SELECT SCORE, DATE, WINNING_OR_LOSING FROM SCORE ORDER BY SCORE DESC LIMIT ?",
                        new String[]{Integer.toString(5)})) {
                    if (scores.getCount() > 0) {
                        while (scores.moveToNext()) {
                            int score = scores.getInt(0);
                            String date = scores.getString(1);
                            scores.getInt(2);
                            Highscore highscore = new Highscore();
                            highscore.score = score;
                            highscore.date = date;
                            scoreHistory.add(highscore);
                        }
                    }
                } catch (Exception e) {
                    // On a query failure any rows already collected are dropped, and the adapter
                    // gets an empty list.
                    scoreHistory = new ArrayList<>();
                }
                StatsRunnable$HighscoreAdapter highscoreAdapter = new StatsRunnable$HighscoreAdapter(owner,scoreHistory,0);
                listView.setAdapter(highscoreAdapter);

                int played = owner.db.played();
                int won = owner.db.winningCount();
                playedTV.setText(Integer.toString(played));
                wonTV.setText(Integer.toString(won));
                // The percentage is truncated, not rounded: 3 won of 7 played gives 42.857, which
                // shows as 42; with 0 played and 0 won, 0f/0 is NaN and the int cast gives 0.
                percentTV.setText(Integer.toString((int)((float)won/played*100)));
                w_streakTV.setText(Integer.toString(owner.db.winningStreak(true)));
                l_streakTV.setText(Integer.toString(owner.db.winningStreak(false)));

                // Counts the run of equal results from the newest game: wins up, losses down.
                int currentStreak = 0;
                Cursor streaks = null;
                try {
                    streaks = owner.db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC", null);
                    if (streaks.getCount() > 0) {
                        // previous starts at -1, so the first row always counts. The update step
                        // reads the row just counted, then moveToNext() advances and the condition
                        // compares the new row against it. For newest-first results 1, 1, 0 the
                        // loop counts +1, +1, then stops on 0, giving 2. For 0, 0, 1 it gives -2.
                        for (int previous = -1; streaks.moveToNext()
                                && (previous <= -1 || previous == streaks.getInt(0)); previous = streaks.getInt(0)) {
                            // Any value above 0 counts as a win.
                            if (streaks.getInt(0) > 0) currentStreak++;
                            else currentStreak--;
                        }
                    }
                } catch (Exception e) {
                    // A failure partway through discards the partial count and shows 0.
                    currentStreak = 0;
                } finally {
                    if (streaks != null) streaks.close();
                }
                c_streakTV.setText(Integer.toString(currentStreak));

                alertDialog = new AlertDialog.Builder(owner);
                alertDialog.setTitle(R.string.stats);
                alertDialog.setView(view);
                alertDialog.setCancelable(false);
                // The reset handler is given this runnable and the value 3; Close only dismisses.
                alertDialog.setPositiveButton(R.string.aces_up_alert_button_reset, new zzaj(this, 3));
                alertDialog.setNegativeButton(R.string.aces_up_alert_button_close, null);
                alertDialog.show();
        }
    }
}
