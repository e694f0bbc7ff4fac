/*
 * Runs once a solitaire game ends: it computes any time bonus, records the result in the game's
 * database, may open a leaderboard, and shows a won/lost dialog with the score and statistics. The
 * variant given at construction picks one of four branches in run. Each branch casts the stored
 * activity to its own game type and reads that game's static assets for its settings. In every
 * branch the leaderboard check reads the stored high score before saveScore, while the dialog's
 * high score, played and won counts are read after it, so they include this game. Because it
 * inflates views and shows a dialog, run has to be called on the UI thread.
 */
package com.galvira.solitairecollection.AcesUp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar$4;
import androidx.room.RoomConnectionManager;

import com.android.billingclient.api.zzcx;
import com.galvira.solitairecollection.Golf.GolfScreen;
import com.galvira.solitairecollection.Klondike.ClearOrOverRunnable$2;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.Spider.SpiderAssets;
import com.galvira.solitairecollection.Spider.SpiderGame;

public final class EndRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 is Aces Up, 1 is Klondike, 2 is Klondike Double, and any other
     * value falls to the Spider default branch.
     */
    public final int variant;

    /**
     * The finished game's activity; despite the name it can be any of the four game activities,
     * and run casts it according to variant, so a mismatched pair throws ClassCastException.
     */
    public AppCompatActivity acesUpGame;

    public int score;
    /**
     * Elapsed time for the timed games and the divisor of their time bonus; the Spider branch
     * instead shows this value in its move_count field.
     */
    public int time;
    /**
     * True when the game was won; it gates the time bonus, the bonus and total rows of the dialog,
     * the dialog title and the Spider won achievements.
     */
    public boolean successOrFailure;

    /**
     * Fixes variant at 0 (Aces Up) and leaves the activity null and the numbers at their defaults
     * until they are assigned through the public fields.
     */
    public EndRunnable() {
        this.variant = 0;
    }

    /**
     * Stores the values that run reads; none of them are checked here, so a time of 0 or a
     * negative score reaches run unchanged.
     */
    public EndRunnable(AppCompatActivity activity, int score, int time, boolean successOrFailure, int variant) {
        this.variant = variant;
        acesUpGame = activity;
        this.score = score;
        this.time = time;
        this.successOrFailure = successOrFailure;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0: {
                // The local of the same name shadows the field and is captured by the button
                // listeners below.
                AcesUpGame acesUpGame = (AcesUpGame) this.acesUpGame;
                int newScore = 0;
                int timeBonus = 0;

                // Inflating with a null root leaves layout params unset; the view's only use is as
                // the dialog's content.
                View rootView = View.inflate(acesUpGame, R.layout.aces_up_won_lost, null);

                LinearLayout timeBonusLayout = rootView.findViewById(R.id.time_bouns_layout);
                LinearLayout totalScoreLayout = rootView.findViewById(R.id.total_score_layout);
                TextView textViewScore = rootView.findViewById(R.id.score);
                TextView textViewTime = rootView.findViewById(R.id.time);
                TextView textViewTimeBonus = rootView.findViewById(R.id.time_bouns);
                TextView textViewTotalScore = rootView.findViewById(R.id.total_score);
                TextView textViewHighScore = rootView.findViewById(R.id.high_score);
                TextView textViewPlayed = rootView.findViewById(R.id.game_played);
                TextView textViewWon = rootView.findViewById(R.id.game_won);
                TextView textViewPercent = rootView.findViewById(R.id.win_percentage);
                ImageButton leaderboardButton = rootView.findViewById(R.id.leaderboard);
                leaderboardButton.setOnClickListener(new Toolbar$4(this, 6));

                newScore = score;
                textViewScore.setText(Integer.toString(newScore));
                textViewTime.setText(Integer.toString(time));
                // Clears the stored game info before the high score is read and the result saved,
                // the same clear-then-save order the other branches use.
                acesUpGame.db.deleteGameInfo();
                int highScore = acesUpGame.db.highScore();
                if (successOrFailure) {
                    // The bonus is 700000 divided by time with integer truncation, so time 300
                    // gives 2333; a time of 0 skips the division, which would throw
                    // ArithmeticException, and the bonus stays 0.
                    if (time != 0)
                        timeBonus = 700000 / time;

                    // The saved value is score plus bonus, so the stored high score and statistics
                    // include the bonus. For example, score 50 and time 350 save 50 + 2000 = 2050.
                    newScore += timeBonus;
                    acesUpGame.db.saveScore(newScore, time, successOrFailure);
                    timeBonusLayout.setVisibility(View.VISIBLE);
                    totalScoreLayout.setVisibility(View.VISIBLE);
                    textViewTimeBonus.setText(Integer.toString(timeBonus));
                    textViewTotalScore.setText(Integer.toString(newScore));
                } else {
                    // A loss saves the raw score and hides the bonus and total rows, so only score
                    // and time are shown.
                    acesUpGame.db.saveScore(newScore, time, successOrFailure);
                    timeBonusLayout.setVisibility(View.GONE);
                    totalScoreLayout.setVisibility(View.GONE);
                }
                // highScore was read before saveScore, so it is the best before this game. A
                // stored high score of 0 never opens the leaderboard.
                if (newScore > highScore && highScore != 0) {
                    // Since newScore already exceeds highScore, the else branch can only run when
                    // the stored high score is negative; it opens the board without submitting a
                    // value.
                    if (newScore > 0) {
                        acesUpGame.playGameManager.showLeaderboard(newScore, acesUpGame.getString(R.string.leaderboard_aces_up__high_score));
                    } else {
                        acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_aces_up__high_score));
                    }
                }
                // Re-read after saveScore so the dialog shows the best score including this game.
                String strHighScore = Integer.toString(acesUpGame.db.highScore());
                int played = acesUpGame.db.played();
                int won = acesUpGame.db.winningCount();
                textViewHighScore.setText(strHighScore);
                textViewPlayed.setText(Integer.toString(played));
                textViewWon.setText(Integer.toString(won));
                // Float division then truncation: 2 won of 3 played is 66.67 and shows 66. If
                // played were 0 the division would give NaN, which the int cast turns into 0.
                textViewPercent.setText(Integer.toString((int) ((float) won / (float) played * 100)));


                AlertDialog.Builder alert_box = new AlertDialog.Builder(acesUpGame);
                alert_box.setTitle(successOrFailure ? R.string.aces_up_alert_title_won : R.string.aces_up_alert_title_lost);

                alert_box.setView(rootView);

                // Not cancelable, so the player must choose one of the three buttons to leave the
                // dialog.
                alert_box.setCancelable(false);
                // Play again and restart (below) both call newGame on the screen's gameManager
                // cast to RoomConnectionManager, and differ only in the boolean passed: true here,
                // false for restart.
                alert_box.setPositiveButton(R.string.aces_up_alert_button_playing_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GolfScreen screen = acesUpGame.screen;
                        ((RoomConnectionManager) screen.gameManager).newGame(true);
                        // The screen state is set to 1 only after newGame returns, in both the
                        // play-again and the restart handlers.
                        screen.state = 1;
                    }
                });

                alert_box.setNegativeButton(R.string.aces_up_alert_button_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit hands control to gameFinish on the activity and starts no new game.
                        acesUpGame.gameFinish();
                    }
                });

                alert_box.setNeutralButton(R.string.aces_up_alert_button_restart_game, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GolfScreen screen = acesUpGame.screen;
                        ((RoomConnectionManager) screen.gameManager).newGame(false);
                        screen.state = 1;
                    }
                });
                alert_box.show();

                break;
                }
            case 1: {
                KlondikeGame acesUpGame = (KlondikeGame) this.acesUpGame;
                // Starts from the raw score; the bonus below is added only on a win.
                int newScore = score;

                int timeBonus = 0;
                // The numerator depends on isEasy and cardOpenCount: easy uses 600000 when more
                // than one card is opened and 500000 otherwise; hard uses 800000 and 700000. For
                // example, hard with cardOpenCount 3 and time 400 gives 2000.
                if (KlondikeAssets.isEasy) {
                    if (KlondikeAssets.cardOpenCount > 1) {
                        if (time != 0)
                            timeBonus = 600000 / time;
                    } else {
                        if (time != 0)
                            timeBonus = 500000 / time;
                    }
                } else {
                    if (KlondikeAssets.cardOpenCount > 1) {
                        if (time != 0)
                            timeBonus = 800000 / time;
                    } else {
                        if (time != 0)
                            timeBonus = 700000 / time;
                    }
                }
                // The bonus is computed on a loss as well, but it is neither added nor shown then.
                if (successOrFailure)
                    newScore += timeBonus;

                // Runs before saveScore, so highScore() still returns the previous best. The
                // leaderboard opens only when isAuthenticated() returns true, and a non-positive
                // score opens it without submitting a value.
                if (newScore > acesUpGame.db.highScore() && acesUpGame.db.highScore() != 0) {
                    if(acesUpGame.playGameManager.isAuthenticated()) {
                        if (newScore > 0) {
                            acesUpGame.playGameManager.showLeaderboard(newScore, acesUpGame.getString(R.string.leaderboard_klondike__high_score));
                        } else {
                            acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_klondike__high_score));
                        }
                    }
                }

                // The stored game info is cleared with the same cardOpenCount and isEasy that
                // chose the bonus numerator, and only then is the total saved.
                acesUpGame.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                acesUpGame.db.saveScore(newScore, time, successOrFailure);

                // show dialog
                LayoutInflater factory = LayoutInflater.from(acesUpGame);
                View rootView = factory.inflate(R.layout.klondike_won_lost, null);

                LinearLayout timeBonusLayout = rootView.findViewById(R.id.time_bouns_layout);
                LinearLayout totalScoreLayout = rootView.findViewById(R.id.total_score_layout);
                TextView textViewScore = rootView.findViewById(R.id.score);
                TextView textViewTime = rootView.findViewById(R.id.time);
                TextView textViewTimeBonus = rootView.findViewById(R.id.time_bouns);
                TextView textViewTotalScore = rootView.findViewById(R.id.total_score);
                TextView textViewHighScore = rootView.findViewById(R.id.high_score);
                TextView textViewPlayed = rootView.findViewById(R.id.game_played);
                TextView textViewWon = rootView.findViewById(R.id.game_won);
                TextView textViewPercent = rootView.findViewById(R.id.win_percentage);
                ImageButton leaderboardButton = rootView.findViewById(R.id.leaderboard);
                leaderboardButton.setOnClickListener(new Toolbar$4(this, 11));

                // The score row shows the raw score, while strTotalScore carries score plus bonus.
                String strScore = Integer.toString(score);
                String strTime = Integer.toString(time);
                String strTotalScore = Integer.toString(newScore);
                // Read after saveScore, so the high score, played and won counts include this
                // game.
                String strHighScore = Integer.toString(acesUpGame.db.highScore());
                String strBonus = Integer.toString(timeBonus);
                int played = acesUpGame.db.played();
                int won = acesUpGame.db.winningCount();
                String strPlayed = Integer.toString(played);
                String strWon = Integer.toString(won);
                String strPercent = Integer.toString((int) ((float) won / (float) played * 100));

                textViewScore.setText(strScore);
                textViewTime.setText(strTime);
                if (successOrFailure) {
                    timeBonusLayout.setVisibility(View.VISIBLE);
                    totalScoreLayout.setVisibility(View.VISIBLE);
                    textViewTimeBonus.setText(strBonus);
                    textViewTotalScore.setText(strTotalScore);
                } else {
                    timeBonusLayout.setVisibility(View.GONE);
                    totalScoreLayout.setVisibility(View.GONE);
                }
                textViewHighScore.setText(strHighScore);
                textViewPlayed.setText(strPlayed);
                textViewWon.setText(strWon);
                textViewPercent.setText(strPercent);

                // A zzcx builder takes the place of AlertDialog.Builder here; setting
                // zza.mCancelable to false is done directly on its field.
                zzcx alert_box = new zzcx(acesUpGame);
                alert_box.setTitle(successOrFailure ? R.string.klondike_alert_title_won : R.string.klondike_alert_title_lost);
                alert_box.setView(rootView);
                alert_box.zza.mCancelable = false;
                // Each button gets a Klondike ClearOrOverRunnable$2 wrapping this runnable, with
                // index 0 for positive, 1 for negative and 2 for neutral.
                alert_box.setPositiveButton(R.string.klondike_alert_button_playing_again, new ClearOrOverRunnable$2(this, 0));

                alert_box.setNegativeButton(R.string.klondike_alert_button_exit, new ClearOrOverRunnable$2(this, 1));

                alert_box.setNeutralButton(R.string.klondike_alert_button_restart_game, new ClearOrOverRunnable$2(this, 2));
                
                alert_box.show();
                break;
                }
            case 2: {
                KlondikeDoubleGame acesUpGame = (KlondikeDoubleGame) this.acesUpGame;
                int newScore = score;

                int timeBonus = 0;
                // The same four-way numerator table as Klondike, read from KlondikeDoubleAssets;
                // easy with cardOpenCount 1 and time 250 gives 500000 / 250 = 2000.
                if (KlondikeDoubleAssets.isEasy) {
                    if (KlondikeDoubleAssets.cardOpenCount > 1) {
                        if (time != 0)
                            timeBonus = 600000 / time;
                    } else {
                        if (time != 0)
                            timeBonus = 500000 / time;
                    }
                } else {
                    if (KlondikeDoubleAssets.cardOpenCount > 1) {
                        if (time != 0)
                            timeBonus = 800000 / time;
                    } else {
                        if (time != 0)
                            timeBonus = 700000 / time;
                    }
                }
                if (successOrFailure)
                    newScore += timeBonus;

                // The && chain short-circuits, so isAuthenticated() is called only when the score
                // beats a nonzero stored best read before saving.
                if (newScore > acesUpGame.db.highScore() && acesUpGame.db.highScore() != 0 && acesUpGame.playGameManager.isAuthenticated()) {
                    if (newScore > 0) {
                        acesUpGame.playGameManager.showLeaderboard(newScore, acesUpGame.getString(R.string.leaderboard_klondike_double__high_score));
                    } else {
                        acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_klondike_double__high_score));
                    }
                }
                // The info is cleared under the same cardOpenCount and isEasy keys, then the total
                // is saved, so the statistics below include this game.
                acesUpGame.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                acesUpGame.db.saveScore(newScore, time, successOrFailure);

                // show dialog
                LayoutInflater factory = LayoutInflater.from(acesUpGame);
                View rootView = factory.inflate(R.layout.klondike_double_won_lost, null);

                LinearLayout timeBonusLayout = rootView.findViewById(R.id.time_bouns_layout);
                LinearLayout totalScoreLayout = rootView.findViewById(R.id.total_score_layout);
                TextView textViewScore = rootView.findViewById(R.id.score);
                TextView textViewTime = rootView.findViewById(R.id.time);
                TextView textViewTimeBonus = rootView.findViewById(R.id.time_bouns);
                TextView textViewTotalScore = rootView.findViewById(R.id.total_score);
                TextView textViewHighScore = rootView.findViewById(R.id.high_score);
                TextView textViewPlayed = rootView.findViewById(R.id.game_played);
                TextView textViewWon = rootView.findViewById(R.id.game_won);
                TextView textViewPercent = rootView.findViewById(R.id.win_percentage);
                ImageButton leaderboardButton = rootView.findViewById(R.id.leaderboard);
                leaderboardButton.setOnClickListener(new Toolbar$4(this, 12));

                String strScore = Integer.toString(score);
                String strTime = Integer.toString(time);
                String strTotalScore = Integer.toString(newScore);
                String strHighScore = Integer.toString(acesUpGame.db.highScore());
                String strBonus = Integer.toString(timeBonus);
                int played = acesUpGame.db.played();
                int won = acesUpGame.db.winningCount();
                String strPlayed = Integer.toString(played);
                String strWon = Integer.toString(won);
                String strPercent = Integer.toString((int) ((float) won / (float) played * 100));

                textViewScore.setText(strScore);
                textViewTime.setText(strTime);
                if (successOrFailure) {
                    timeBonusLayout.setVisibility(View.VISIBLE);
                    totalScoreLayout.setVisibility(View.VISIBLE);
                    textViewTimeBonus.setText(strBonus);
                    textViewTotalScore.setText(strTotalScore);
                } else {
                    timeBonusLayout.setVisibility(View.GONE);
                    totalScoreLayout.setVisibility(View.GONE);
                }
                textViewHighScore.setText(strHighScore);
                textViewPlayed.setText(strPlayed);
                textViewWon.setText(strWon);
                textViewPercent.setText(strPercent);

                zzcx alert_box = new zzcx(acesUpGame);
                alert_box.setTitle(successOrFailure ? R.string.klondike_double_alert_title_won : R.string.klondike_double_alert_title_lost);
                alert_box.setView(rootView);
                alert_box.zza.mCancelable = false;
                // The buttons use the KlondikeDouble package's ClearOrOverRunnable$2 with indices
                // 0, 1 and 2, not the Klondike one.
                alert_box.setPositiveButton(R.string.klondike_double_alert_button_playing_again, new com.galvira.solitairecollection.KlondikeDouble.ClearOrOverRunnable$2(this, 0));

                alert_box.setNegativeButton(R.string.klondike_double_alert_button_exit, new com.galvira.solitairecollection.KlondikeDouble.ClearOrOverRunnable$2(this, 1));

                alert_box.setNeutralButton(R.string.klondike_double_alert_button_restart_game, new com.galvira.solitairecollection.KlondikeDouble.ClearOrOverRunnable$2(this, 2));
                alert_box.show();
                break;
                }
            default: {
                // Local copies of the fields are used throughout this branch; Spider adds no time
                // bonus, so the raw score is what gets compared and saved.
                int time = this.time;
                boolean successOrFailure = this.successOrFailure;
                int score = this.score;
                SpiderGame acesUpGame = (SpiderGame) this.acesUpGame;

                // The high score, played and won counts are all looked up per
                // SpiderAssets.difficulty, so each difficulty keeps separate records.
                if (score > acesUpGame.db.highScore(SpiderAssets.difficulty) && acesUpGame.db.highScore(SpiderAssets.difficulty) != 0 && acesUpGame.playGameManager.isAuthenticated()) {
                    // Difficulty 0, 1 and 2 map to the beginner, intermediate and advanced
                    // leaderboards; any other value matches no case and no leaderboard opens.
                    switch(SpiderAssets.difficulty) {
                        case 0:
                        {
                            if (score > 0) {
                                acesUpGame.playGameManager.showLeaderboard(score, acesUpGame.getString(R.string.leaderboard_spider__beginner_high_score));
                            } else {
                                acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_spider__beginner_high_score));
                            }
                            break;
                        }
                        case 1:
                        {
                            if (score > 0) {
                                acesUpGame.playGameManager.showLeaderboard(score, acesUpGame.getString(R.string.leaderboard_spider__intermediate_high_score));
                            } else {
                                acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_spider__intermediate_high_score));
                            }
                            break;
                        }
                        case 2:
                        {
                            if (score > 0) {
                                acesUpGame.playGameManager.showLeaderboard(score, acesUpGame.getString(R.string.leaderboard_spider__advanced_high_score));
                            } else {
                                acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_spider__advanced_high_score));
                            }
                            break;
                        }
                    }
                }
                // Clearing and saving are both keyed by difficulty, and saveScore also takes it as
                // an argument.
                acesUpGame.db.deleteGameInfo(SpiderAssets.difficulty);
                acesUpGame.db.saveScore(score, time, SpiderAssets.difficulty, successOrFailure);

                // show dialog
                LayoutInflater factory = LayoutInflater.from(acesUpGame);
                View rootView = factory.inflate(R.layout.spider_won_lost, null);

                TextView textViewScore = rootView.findViewById(R.id.score);
                TextView textViewMoveCount = rootView.findViewById(R.id.move_count);
                TextView textViewHighScore = rootView.findViewById(R.id.high_score);
                TextView textViewPlayed = rootView.findViewById(R.id.game_played);
                TextView textViewWon = rootView.findViewById(R.id.game_won);
                TextView textViewPercent = rootView.findViewById(R.id.win_percentage);
                ImageButton leaderboardButton = rootView.findViewById(R.id.leaderboard);
                leaderboardButton.setOnClickListener(new Toolbar$4(this, 15));

                // Read after saveScore, so it already includes this game's score.
                int highScore = acesUpGame.db.highScore(SpiderAssets.difficulty);
                textViewScore.setText(Integer.toString(score));
                // The time value is shown in the move-count field.
                textViewMoveCount.setText(Integer.toString(time));
                textViewHighScore.setText(Integer.toString(highScore));
                int played = acesUpGame.db.played(SpiderAssets.difficulty);
                int won = acesUpGame.db.winningCount(SpiderAssets.difficulty);
                textViewPlayed.setText(Integer.toString(played));
                textViewWon.setText(Integer.toString(won));
                textViewPercent.setText(Integer.toString((int) ((float) won / (float) played * 100)));

                // Achievements
                if (played <= 10) {
                    acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_played_10));
                }
                if (played <= 50) {
                    acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_played_50));
                }
                if (played <= 100) {
                    acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_played_100));
                }
                if (played <= 1000) {
                    acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_played_1000));
                }
                if (played <= 10000) {
                    acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_played_10000));
                }
                // Won achievements advance only on a win, using the won count read after saving
                // and the same at-or-below thresholds as the played ones.
                if (successOrFailure) {
                    if (won <= 10) {
                        acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_won_10));
                    }
                    if (won <= 50) {
                        acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_won_50));
                    }
                    if (won <= 100) {
                        acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_won_100));
                    }
                    if (won <= 1000) {
                        acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_won_1000));
                    }
                    if (won <= 10000) {
                        acesUpGame.playGameManager.incrementAchievements(acesUpGame.getString(R.string.achievement_spider_won_10000));
                    }
                }

                zzcx alert_box = new zzcx(acesUpGame);
                alert_box.setTitle(successOrFailure ? R.string.spider_alert_title_won : R.string.spider_alert_title_lost);
                alert_box.setView(rootView);
                alert_box.zza.mCancelable = false;
                // The buttons use the Spider package's ClearOrOverRunnable$2 with indices 0, 1 and
                // 2 for positive, negative and neutral.
                alert_box.setPositiveButton(R.string.spider_alert_button_playing_again, new com.galvira.solitairecollection.Spider.ClearOrOverRunnable$2(this, 0));

                alert_box.setNegativeButton(R.string.spider_alert_button_exit, new com.galvira.solitairecollection.Spider.ClearOrOverRunnable$2(this, 1));

                alert_box.setNeutralButton(R.string.spider_alert_button_restart_game, new com.galvira.solitairecollection.Spider.ClearOrOverRunnable$2(this, 2));
                
                alert_box.show();
                break;
                }
        }
    }
}
