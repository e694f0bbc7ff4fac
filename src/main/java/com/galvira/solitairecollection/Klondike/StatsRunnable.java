/*
 * Performs one of several UI actions for KlondikeGame, chosen by classId. 0 builds the statistics
 * dialog from the score database, 1 hides the game, 2 shows a no-moves toast, 3 asks whether to
 * try again or end the game, 4 reloads the background and layout for the current surface shape,
 * and any other value opens the options dialog. Every branch reads klondikeGame, which only the
 * two-argument constructor sets.
 */
package com.galvira.solitairecollection.Klondike;

import android.database.Cursor;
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

    public final int classId;
    public KlondikeGame klondikeGame;

    public StatsRunnable(int classId){
        this.classId = classId;
    }

    public StatsRunnable(KlondikeGame klondikeGame, int classId) {
        this.classId = classId;
        this.klondikeGame = klondikeGame;
    }

    @Override
    public void run() {
        switch(this.classId) {
            case 0:
                final KlondikeGame klondikeGame = this.klondikeGame;
                final View inflate2 = View.inflate(klondikeGame, R.layout.klondike_statistics, null);
                final ListView listView = (ListView)inflate2.findViewById(R.id.score_list);
                final TextView textView = (TextView)inflate2.findViewById(R.id.game_played);
                final TextView textView2 = (TextView)inflate2.findViewById(R.id.game_won);
                final TextView textView3 = (TextView)inflate2.findViewById(R.id.win_percentage);
                final TextView textView4 = (TextView)inflate2.findViewById(R.id.winning_streak);
                final TextView textView5 = (TextView)inflate2.findViewById(R.id.losing_streak);
                final TextView textView6 = (TextView)inflate2.findViewById(R.id.current_streak);
                GolfDB db = klondikeGame.db;
                ArrayList highscores = new ArrayList();
                // The query takes the five highest scores, best first, with their dates. Any
                // exception replaces the list with an empty one, so the dialog still opens.
                try (Cursor cursor = db.readable.rawQuery("SELECT SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?",
                        new String[]{Integer.toString(5)})) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            int highscoreValue = cursor.getInt(0);
                            String date = cursor.getString(1);
                            Highscore highscore = new Highscore();
                            highscore.score = highscoreValue;
                            highscore.date = date;
                            highscores.add(highscore);
                        }
                    }
                } catch (Exception e) {
                    highscores = new ArrayList();
                }
                // The statistics dialog is filled from the database in this order: the high-score
                // list, then the played and won counts, the win percentage, the two results of
                // winningStreak, and the current streak.
                listView.setAdapter(new StatsRunnable$HighscoreAdapter(klondikeGame, highscores, 1));
                final int played = klondikeGame.db.played();
                final int winningCount = klondikeGame.db.winningCount();
                textView.setText(Integer.toString(played));
                textView2.setText(Integer.toString(winningCount));
                // The percentage is truncated, so 7 wins out of 9 played shows 77.
                textView3.setText(Integer.toString((int)((winningCount / (float)played) * 100.0f)));
                textView4.setText(Integer.toString(klondikeGame.db.winningStreak(true)));
                textView5.setText(Integer.toString(klondikeGame.db.winningStreak(false)));
                // positive for consecutive wins, negative for consecutive losses, counted from the latest game
                int currentStreak;
                try (Cursor cursor = klondikeGame.db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC",
                        null)) {
                    currentStreak = 0;
                    if (cursor.getCount() > 0) {
                        // last starts at -1, so the newest row always counts; the loop stops at
                        // the first row whose value differs from the one before it. Newest-first
                        // values 1, 1, 0 give 2, and 0, 0, 1 give -2.
                        for (int last = -1; cursor.moveToNext() && (last <= -1 || last == cursor.getInt(0)); last = cursor.getInt(0)) {
                            if (cursor.getInt(0) > 0) {
                                currentStreak++;
                            } else {
                                currentStreak--;
                            }
                        }
                    }
                } catch (Exception e) {
                    // If the query fails, the current streak shows 0.
                    currentStreak = 0;
                }
                textView6.setText(Integer.toString(currentStreak));
                final zzcx materialAlertDialogBuilder = new zzcx(klondikeGame);
                materialAlertDialogBuilder.setTitle(R.string.stats);
                materialAlertDialogBuilder.setView(inflate2);
                // The dialog is not cancelable, so only its two buttons close it; the negative
                // button has no listener and just dismisses.
                materialAlertDialogBuilder.zza.mCancelable = false;
                materialAlertDialogBuilder.setPositiveButton(R.string.klondike_alert_button_reset, new zzaj(this, 8));
                materialAlertDialogBuilder.setNegativeButton(R.string.klondike_alert_button_close, null);
                materialAlertDialogBuilder.show();
                break;
            case 1:
                this.klondikeGame.hide();
                break;
            case 2:
                Toast noMovesToast = new MyToast(this.klondikeGame, this.klondikeGame.getString(R.string.hint_no_moves));
                // The toast appears 50 px below the top edge.
                noMovesToast.setGravity(Gravity.TOP, 0, 50);
                noMovesToast.show();
                break;
            case 3:
                KlondikeGame klondikeGame8 = this.klondikeGame;
                zzcx materialAlertDialogBuilder2 = new zzcx(klondikeGame8);
                materialAlertDialogBuilder2.setTitle(R.string.klondike_alert_title_no_moves);
                materialAlertDialogBuilder2.setMessage(R.string.klondike_alert_title_no_moves_message);
                materialAlertDialogBuilder2.zza.mCancelable = false;
                // Both buttons use the same listener class; the second argument (0 or 1) tells it
                // which button was pressed.
                materialAlertDialogBuilder2.setPositiveButton(R.string.klondike_alert_button_try_again, new KlondikeGame$5$1(this, 0));
                materialAlertDialogBuilder2.setNegativeButton(R.string.klondike_alert_button_end_game, new KlondikeGame$5$1(this, 1));
                materialAlertDialogBuilder2.show();
                break;
            case 4:
                KlondikeGame klondikeGame2 = this.klondikeGame;
                try {
                    // The screen is paused while init runs and the background and positions are
                    // reloaded, and it is resumed only after configurationChanged has seen the new
                    // layout.
                    klondikeGame2.screen.pause();
                    klondikeGame2.init();
                    OptionalMethod optionalMethod = klondikeGame2.graphics;
                    // The background is chosen by the same width-against-height test that
                    // positionSetting uses, so the image and the layout always match.
                    if (((Bitmap) optionalMethod.methodName).getWidth() > ((Bitmap) optionalMethod.methodName).getHeight()) {
                        KlondikeAssets.background = optionalMethod.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        KlondikeAssets.background = optionalMethod.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                    }
                    KlondikeAssets.positionSetting(optionalMethod);
                    klondikeGame2.screen.configurationChanged();
                    klondikeGame2.screen.resume();
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
                break;
            default:
                KlondikeGame klondikeGame3 = this.klondikeGame;
                final View inflate = View.inflate(klondikeGame3, R.layout.klondike_options, null);
                // The three check boxes start from the stored settings. Save hands the inflated
                // view to its listener, and Cancel closes without writing anything.
                boolean isSound = klondikeGame3.db.isSound();
                boolean isVibe = klondikeGame3.db.isVibe();
                boolean isUi = klondikeGame3.db.isUi();
                CheckBox sound = inflate.findViewById(R.id.sound);
                CheckBox vibration = inflate.findViewById(R.id.vibration);
                CheckBox dragUi = inflate.findViewById(R.id.drag_ui);
                sound.setChecked(isSound);
                vibration.setChecked(isVibe);
                dragUi.setChecked(isUi);
                zzcx builder = new zzcx(klondikeGame3);
                builder.setTitle(R.string.options);
                builder.setView(inflate);
                builder.zza.mCancelable = false;
                builder.setPositiveButton(R.string.klondike_alert_button_save, new zzan(this, inflate, 5));
                builder.setNegativeButton(R.string.klondike_alert_button_cancel, null);
                builder.show();
                break;
        }
    }

}
