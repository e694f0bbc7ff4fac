/*
 * Runs after a Golf or Tri Peaks deal is cleared. classId 0 takes the Golf path and any other
 * value takes the Tri Peaks path. Both paths read the score, time and GolfGame fields, so the
 * caller must set them before run. Each path adds a time bonus, may submit the total to a
 * leaderboard and writes a winning row to the SCORE table. It then fills a result layout with the
 * numbers and shows a non-cancelable dialog whose three buttons get listeners built from this
 * runnable and the ids 0, 1 and 2.
 */
package com.galvira.solitairecollection.Golf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClearedRunnable implements Runnable {
	/**
	 * Chooses the branch in run: 0 for Golf, anything else for Tri Peaks; being final, it is fixed
	 * at construction.
	 */
	public final int classId;
	/**
	 * Raw score and elapsed time from the caller; time is the divisor of the bonus, so 0 yields no
	 * bonus.
	 */
	public int score, time;
	/**
	 * Holds the activity, cast to GolfGame when classId is 0 and to TriPeaksGame otherwise; a
	 * mismatched type throws ClassCastException at the first cast.
	 */
	public AppCompatActivity GolfGame;
	
	public ClearedRunnable(int id) {
		classId = id;
	}
	
	public final void run() {
		switch(classId) {
			case 0: {
				View view = null;
				// time bonus: the faster the clear, the larger the bonus
				int bonus = 0;
				// The bonus uses integer division, so at difficulty 1 and time 200 it is
				// 400000/200 = 2000, and at difficulty 0 and time 7 it is 42857. Time 0 is skipped
				// to avoid dividing by zero, and a difficulty outside 0–2 leaves the bonus at 0.
				switch(GolfAssets.difficulty) {
					case 0:
						if(time != 0) bonus = 300000/time;
						break;
					case 1:
						if(time != 0) bonus = 400000/time;
						break;
					case 2:
						if(time != 0) bonus = 500000/time;
						break;
					default:
						break;
				}
				int totalScore = score + bonus;
				// A score goes to the leaderboard only when the total beats the stored high score
				// and that score is nonzero. This check runs before this game's row is inserted
				// below.
				if(totalScore > ((GolfGame)GolfGame).db.highScore() && ((GolfGame)GolfGame).db.highScore() != 0) {
					// A positive total is submitted with the board name; otherwise the
					// single-argument showLeaderboard is called with no score.
					if(totalScore > 0)
						((GolfGame)GolfGame).playGameManager.showLeaderboard(totalScore,
																	  ((GolfGame)GolfGame).getString(R.string.leaderboard_golf__high_score));
					else
						((GolfGame)GolfGame).playGameManager.showLeaderboard(((GolfGame)GolfGame).getString(R.string.leaderboard_golf__high_score));
				}
				((GolfGame)GolfGame).db.deleteGameInfo(GolfAssets.difficulty);
				GolfDB db = ((GolfGame)GolfGame).db;
				String[] values = new String[5];
				int gameDifficulty = GolfAssets.difficulty;
				// A failure while writing the row is caught and printed, so the result dialog
				// below is still built and shown.
				try {
					// The date is stored as year-month-day text in the device's default time zone.
					String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					SQLiteDatabase writable = db.writable;
					values[0] = Integer.toString(totalScore);
					values[1] = Integer.toString(time);
					values[2] = date;
					// The WINNING_OR_LOSING column gets "1" on both branches of run.
					values[3] = "1";
					values[4] = Integer.toString(gameDifficulty);
					// The five strings bind in order to the placeholders, so values[0] to
					// values[4] must follow the column list.
					writable.execSQL("INSERT INTO SCORE (SCORE,TIME,DATE,WINNING_OR_LOSING,DIFFICULTY) VALUES (?,?,?,?,?)",
									 values);
				} catch(Exception e) {
					e.printStackTrace();
				}

				// The layout is inflated without a parent; setView on the dialog builder attaches
				// it.
				view = View.inflate(GolfGame, R.layout.golf_won_lost, null);
				LinearLayout bonusLayout = (LinearLayout)view.findViewById(R.id.time_bouns_layout);
				LinearLayout totalLayout = (LinearLayout)view.findViewById(R.id.total_score_layout);
				TextView difficulty = (TextView)view.findViewById(R.id.difficulty);
				TextView score = (TextView)view.findViewById(R.id.score);
				TextView time = (TextView)view.findViewById(R.id.time);
				TextView scoreBonus = (TextView)view.findViewById(R.id.time_bouns);
				TextView total = (TextView)view.findViewById(R.id.total_score);
				TextView highScore = (TextView)view.findViewById(R.id.high_score);
				TextView game_played = (TextView)view.findViewById(R.id.game_played);
				TextView game_won = (TextView)view.findViewById(R.id.game_won);
				TextView win_percentage = (TextView)view.findViewById(R.id.win_percentage);
				((ImageButton)view.findViewById(R.id.leaderboard)).setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View v) {
						((GolfGame)GolfGame).playGameManager.showLeaderboard(((GolfGame)GolfGame).getString(R.string.leaderboard_golf__high_score));
					}
				});
				// A difficulty outside 0–2 leaves the label as inflated.
				switch(GolfAssets.difficulty) {
					case 0:
						difficulty.setText(((GolfGame)GolfGame).getString(R.string.golf_beginner));
						break;
					case 1:
						difficulty.setText(((GolfGame)GolfGame).getString(R.string.golf_intermediate));
						break;
					case 2:
						difficulty.setText(((GolfGame)GolfGame).getString(R.string.golf_advanced));
						break;
					default:
						break;
				}
				// The played count comes from preferences, while wins come from the database.
				int played = ((GolfGame)GolfGame).prefs.getInt("golf_played", 0);
				int winningCount = ((GolfGame)GolfGame).db.winningCount();
				// Local TextViews named score and time shadow the fields, so this.score and
				// this.time are needed to show the numbers.
				score.setText(Integer.toString(this.score));
				time.setText(Integer.toString(this.time));
				scoreBonus.setText(Integer.toString(bonus));
				total.setText(Integer.toString(totalScore));
				// highScore() is read again after the insert, so the shown value can reflect this
				// game's row.
				highScore.setText(Integer.toString(((GolfGame)GolfGame).db.highScore()));
				game_played.setText(Integer.toString(played));
				game_won.setText(Integer.toString(winningCount));
				// Float division keeps a zero played count from throwing, and 0/0 gives NaN, which
				// casts to 0. For example, 3 wins of 8 played gives 37.5, truncated to 37.
				win_percentage.setText(Integer.toString((int)(((float) winningCount /played)*100)));

				final AlertDialog.Builder builder = new AlertDialog.Builder(GolfGame);
				builder.setTitle(R.string.golf_alert_title_won);
				builder.setView(view);
				// Because the dialog is not cancelable, back or an outside tap cannot dismiss it,
				// and the player must pick a button.
				builder.setCancelable(false);
				// Id 0 calls newGame(true), 1 calls gameFinish() and 2 calls newGame(false) in
				// ClearedRunnableDialogListener.
				builder.setPositiveButton(R.string.golf_alert_button_playing_again,
										  new ClearedRunnableDialogListener(this,0));
				builder.setNegativeButton(R.string.golf_alert_button_exit,
										  new ClearedRunnableDialogListener(this,1));
				builder.setNeutralButton(R.string.golf_alert_button_restart_game,
										 new ClearedRunnableDialogListener(this,2));
				builder.show();
				
			} break;
			// The Tri Peaks path repeats the Golf steps with TriPeaksAssets.difficulty and the Tri
			// Peaks layout, strings, leaderboard and preference key.
			default: {
				View view = null;
				int bonus = 0;
				switch(TriPeaksAssets.difficulty) {
					case 0:
						if(time != 0) bonus = 300000/time;
						break;
					case 1:
						if(time != 0) bonus = 400000/time;
						break;
					case 2:
						if(time != 0) bonus = 500000/time;
						break;
					default:
						break;
				}
				int totalScore = score + bonus;
				// The same high-score rule as the Golf branch applies, checked against the
				// database held by TriPeaksGame, which is typed as GolfDB here.
				if(totalScore > ((TriPeaksGame)GolfGame).db.highScore() && ((TriPeaksGame)GolfGame).db.highScore() != 0) {
					if(totalScore > 0)
						((TriPeaksGame)GolfGame).playGameManager.showLeaderboard(totalScore,
																		  ((TriPeaksGame)GolfGame).getString(R.string.leaderboard_tri_peaks__high_score));
					else
						((TriPeaksGame)GolfGame).playGameManager.showLeaderboard(((TriPeaksGame)GolfGame).getString(R.string.leaderboard_tri_peaks__high_score));
				}
				((TriPeaksGame)GolfGame).db.deleteGameInfo(TriPeaksAssets.difficulty);
				GolfDB db = ((TriPeaksGame)GolfGame).db;
				String[] values = new String[5];
				int gameDifficulty = TriPeaksAssets.difficulty;
				try {
					String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					SQLiteDatabase writable = db.writable;
					values[0] = Integer.toString(totalScore);
					values[1] = Integer.toString(time);
					values[2] = date;
					values[3] = "1";
					values[4] = Integer.toString(gameDifficulty);
					writable.execSQL("INSERT INTO SCORE (SCORE,TIME,DATE,WINNING_OR_LOSING,DIFFICULTY) VALUES (?,?,?,?,?)",
									 values);
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				view = View.inflate(GolfGame, R.layout.tri_peaks_won_lost, null);
				LinearLayout bonusLayout = (LinearLayout)view.findViewById(R.id.time_bouns_layout);
				LinearLayout totalLayout = (LinearLayout)view.findViewById(R.id.total_score_layout);
				TextView difficulty = (TextView)view.findViewById(R.id.difficulty);
				TextView score = (TextView)view.findViewById(R.id.score);
				TextView time = (TextView)view.findViewById(R.id.time);
				TextView scoreBonus = (TextView)view.findViewById(R.id.time_bouns);
				TextView total = (TextView)view.findViewById(R.id.total_score);
				TextView highScore = (TextView)view.findViewById(R.id.high_score);
				TextView game_played = (TextView)view.findViewById(R.id.game_played);
				TextView game_won = (TextView)view.findViewById(R.id.game_won);
				TextView win_percentage = (TextView)view.findViewById(R.id.win_percentage);
				((ImageButton)view.findViewById(R.id.leaderboard)).setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View v) {
						((TriPeaksGame)GolfGame).playGameManager.showLeaderboard(((TriPeaksGame)GolfGame).getString(R.string.leaderboard_tri_peaks__high_score));
					}
				});
				
				switch(TriPeaksAssets.difficulty) {
					case 0:
						difficulty.setText(((TriPeaksGame)GolfGame).getString(R.string.tri_peaks_beginner));
						break;
					case 1:
						difficulty.setText(((TriPeaksGame)GolfGame).getString(R.string.tri_peaks_intermediate));
						break;
					case 2:
						difficulty.setText(((TriPeaksGame)GolfGame).getString(R.string.tri_peaks_advanced));
						break;
					default:
						break;
				}
				// The played count uses the tri_peaks_played key, kept apart from golf_played.
				int played = ((TriPeaksGame)GolfGame).prefs.getInt("tri_peaks_played", 0);
				int winningCount = ((TriPeaksGame)GolfGame).db.winningCount();
				score.setText(Integer.toString(this.score));
				time.setText(Integer.toString(this.time));
				scoreBonus.setText(Integer.toString(bonus));
				total.setText(Integer.toString(totalScore));
				highScore.setText(Integer.toString(((TriPeaksGame)GolfGame).db.highScore()));
				game_played.setText(Integer.toString(played));
				game_won.setText(Integer.toString(winningCount));
				win_percentage.setText(Integer.toString((int)(((float) winningCount /played)*100)));
				
				AlertDialog.Builder builder = new AlertDialog.Builder(GolfGame);
				builder.setTitle(R.string.tri_peaks_alert_title_won);
				builder.setView(view);
				builder.setCancelable(false);
				// These buttons use a listener class from the TriPeaks package with the same ids
				// 0, 1 and 2.
				builder.setPositiveButton(R.string.tri_peaks_alert_button_playing_again,
										  new com.galvira.solitairecollection.TriPeaks.ClearedRunnable$2(this,0));
				builder.setNegativeButton(R.string.tri_peaks_alert_button_exit,
										  new com.galvira.solitairecollection.TriPeaks.ClearedRunnable$2(this,1));
				builder.setNeutralButton(R.string.tri_peaks_alert_button_restart_game,
										 new com.galvira.solitairecollection.TriPeaks.ClearedRunnable$2(this,2));
				builder.show();
				
			} break;
		}
	}
}
