/*
 * Runs once a Pyramid game is won. It adds a time bonus and a redeal bonus to the base score
 * according to PyramidAssets.difficulty, submits a new high score to the leaderboard, clears the
 * saved game for that difficulty and stores the result as a winning row in the SCORE table. It
 * then fills the won/lost layout with the scores and stats. It shows that layout in a dialog that
 * can only be left through its three buttons, each handled by ClearedRunnableClickListener.
 */
package com.galvira.solitairecollection.Pyramid;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar$4;

import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClearedRunnable implements Runnable {
    /**
     * The caller fills these in before run. pyramidGame supplies the database, prefs and play
     * services used throughout.
     */
    public int redeals, score;
    public int time;
    public PyramidGame pyramidGame;

    @Override
    public final void run() {
        // 보너스 점수를 계산하고 결과를 저장한 뒤 결과 창을 보여준다.
        int timeBonus, redealsBonus;
        int difficulty = PyramidAssets.difficulty;
        switch (difficulty) {
            case 0:
                // Uses integer division, and a zero time gives no bonus. For example, time 150
                // gives 300000 / 150 = 2000. The higher difficulties use 400000 and 500000.
                timeBonus = (time != 0) ? 300000 / time : 0;
                // For example, score 1000 with redeals 2 gives 2000. The advanced level instead
                // always doubles the score and ignores redeals.
                redealsBonus = score * redeals;
                break;
            case 1:
                timeBonus = (time != 0) ? 400000 / time : 0;
                redealsBonus = score * redeals;
                break;
            case 2:
                timeBonus = (time != 0) ? 500000 / time : 0;
                redealsBonus = score * 2;
                break;
            // For any other difficulty, the score counts without bonuses.
            default:
                timeBonus = 0;
                redealsBonus = 0;
                break;
        }

        int totalScore = score + timeBonus + redealsBonus;


        // The leaderboard is shown only when the total beats the stored high score and that stored
        // score is nonzero. A non-positive total uses the overload without a score.
        if(totalScore > pyramidGame.db.highScore()){
            if(pyramidGame.db.highScore() != 0) {
                if (totalScore > 0)
                    pyramidGame.playGameManager.showLeaderboard(totalScore, pyramidGame.getString(R.string
                            .leaderboard_pyramid__high_score));
                else
                    pyramidGame.playGameManager.showLeaderboard(pyramidGame.getString(R.string
                            .leaderboard_pyramid__high_score));
            }
        }
        pyramidGame.db.deleteGameInfo(PyramidAssets.difficulty);

        GolfDB db = pyramidGame.db;
        String[] values = new String[6];
        int scoreDifficulty = PyramidAssets.difficulty;
        try {
            // The date is local, as yyyy-MM-dd. Values go through ? bind arguments, and "1" in
            // WINNING_OR_LOSING marks the row as a win.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            SQLiteDatabase writable = db.writable;
            values[0] = Integer.toString(totalScore);
            values[1] = Integer.toString(time);
            values[2] = Integer.toString(redeals);
            values[3] = date;
            values[4] = "1";
            values[5] = Integer.toString(scoreDifficulty);
            writable.execSQL("INSERT INTO SCORE (SCORE,TIME,REDEALS,DATE,WINNING_OR_LOSING,DIFFICULTY) VALUES (?,?,?,?,?,?)",
                    values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View won = View.inflate(pyramidGame, R.layout.pyramid_won_lost, null);
        LinearLayout timeLinear = (LinearLayout) won.findViewById(R.id.time_bouns_layout);
        LinearLayout scoreLinear = (LinearLayout) won.findViewById(R.id.total_score_layout);
        TextView difficultyText = (TextView) won.findViewById(R.id.difficulty);
        TextView scoreText = (TextView) won.findViewById(R.id.score);
        TextView timeText = (TextView) won.findViewById(R.id.time);
        TextView redealsText = (TextView) won.findViewById(R.id.redeals);
        TextView timeBonusText = (TextView) won.findViewById(R.id.time_bouns);
        TextView redealsBonusText = (TextView) won.findViewById(R.id.redeals_bouns);
        TextView totalScoreText = (TextView) won.findViewById(R.id.total_score);
        TextView highScoreText = (TextView) won.findViewById(R.id.high_score);
        TextView gamePlayedText = (TextView) won.findViewById(R.id.game_played);
        TextView gameWonText = (TextView) won.findViewById(R.id.game_won);
        TextView winPercentageText = (TextView) won.findViewById(R.id.win_percentage);

        ImageButton leaderboard = (ImageButton) won.findViewById(R.id.leaderboard);
        leaderboard.setOnClickListener(new Toolbar$4(this, 14));

        switch (PyramidAssets.difficulty) {
            case 0:
                difficultyText.setText(pyramidGame.getString(R.string.pyramid_beginner));
                break;
            case 1:
                difficultyText.setText(pyramidGame.getString(R.string.pyramid_intermediate));
                break;
            case 2:
                difficultyText.setText(pyramidGame.getString(R.string.pyramid_advanced));
                break;
            default:
                break;
        }

        int gamePlayed = pyramidGame.prefs.getInt("pyramid_played", 0);
        int gameWon = pyramidGame.db.winningCount();
        scoreText.setText(Integer.toString(score));
        timeText.setText(Integer.toString(time));
        redealsText.setText(Integer.toString(redeals));
        timeBonusText.setText(Integer.toString(timeBonus));
        redealsBonusText.setText(Integer.toString(redealsBonus));
        totalScoreText.setText(Integer.toString(totalScore));

        // The high score is read again after the insert instead of reusing the earlier value.
        highScoreText.setText(Integer.toString(pyramidGame.db.highScore()));
        gamePlayedText.setText(Integer.toString(gamePlayed));
        gameWonText.setText(Integer.toString(gameWon));
        // The float ratio is scaled to percent and truncated, so 3 won of 4 played gives 75.
        winPercentageText.setText(Integer.toString((int)(((float) gameWon / (float) gamePlayed) * 100)));

        AlertDialog.Builder alert = new AlertDialog.Builder(pyramidGame);
        alert.setTitle(R.string.pyramid_alert_title_won);
        alert.setView(won);
        // The dialog cannot be cancelled, so the player must pick one of the three buttons. Ids 0,
        // 1 and 2 select the listener's action.
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.pyramid_alert_button_playing_again, new ClearedRunnableClickListener
                (this, 0));
        alert.setNegativeButton(R.string.pyramid_alert_button_exit, new ClearedRunnableClickListener(this, 1));
        alert.setNeutralButton(R.string.pyramid_alert_button_restart_game, new ClearedRunnableClickListener(this,
                2));
        alert.show();

    }
}
