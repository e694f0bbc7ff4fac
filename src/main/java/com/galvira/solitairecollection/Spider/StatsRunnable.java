/*
 * Shows the Spider statistics dialog and refills its contents whenever a difficulty is chosen in
 * the spinner. run builds a non-cancelable dialog around the shared statistics view, with a reset
 * button and a close button that only dismisses it. onItemSelected treats the spinner position as
 * the difficulty value. It loads the top scores for that difficulty into the highscore list and
 * fills the played, won, percentage, best-streak and current-streak fields from spiderGame's
 * database.
 */
package com.galvira.solitairecollection.Spider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.AlertController$AlertParams;

import com.android.billingclient.api.zzcx;
import com.google.android.gms.ads.internal.util.zzaj;
import com.galvira.solitairecollection.AcesUp.StatsRunnable$HighscoreAdapter;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;

public final class StatsRunnable implements Runnable, AdapterView.OnItemSelectedListener {
	public ListView highscoreList;
	
	public TextView gamePlayed;
	public TextView gameWon;
	public TextView winPercentage;
	public TextView winningStreak;
	public TextView losingStreak;

	public TextView currentStreak;
	public Spinner difficulty;
	
	public View statistics;
	public SpiderGame spiderGame;
	
	@Override	
	public final void run() {
		zzcx alert = new zzcx(spiderGame);
		alert.setTitle(R.string.stats);
		alert.setView(statistics);
		// Setting the cancelable flag on the dialog params means a back press or an outside tap
		// cannot close the dialog.
		alert.zza.mCancelable = false;
		alert.setPositiveButton(R.string.spider_alert_button_reset, new zzaj(this, 14));
		alert.setNegativeButton(R.string.spider_alert_button_close, null);
		alert.show();
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		SQLiteDatabase readable = spiderGame.db.readable;
		ArrayList<Highscore> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Binds the position as the difficulty and 5 as the row limit, so at most five scores,
			// highest first, reach the adapter.
			cursor = readable.rawQuery("SELECT SCORE, DATE FROM SCORE WHERE DIFFICULTY = ? ORDER BY SCORE DESC LIMIT ?",
					new String[] { Integer.toString(position), Integer.toString(5) });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Highscore highscore = new Highscore();
					highscore.score = cursor.getInt(0);
					highscore.date = cursor.getString(1);
					list.add(highscore);
				}
			}
		} catch (Exception e) {
			// a failed query shows an empty list
			list = new ArrayList<>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		StatsRunnable$HighscoreAdapter adapter = new StatsRunnable$HighscoreAdapter(spiderGame, R.layout.spider_score_list, list);
		adapter.context = spiderGame;
		adapter.layout = R.layout.spider_score_list;
		adapter.items = list;
		highscoreList.setAdapter(adapter);
		int played = spiderGame.db.played(position);
		int won = spiderGame.db.winningCount(position);
		gamePlayed.setText(Integer.toString(played));
		gameWon.setText(Integer.toString(won));
		// Float division keeps the fraction before truncating: 3 won out of 8 played gives 37.5
		// and shows 37. With nothing played, 0/0 is NaN and the int cast yields 0.
		winPercentage.setText(Integer.toString((int)(((float)won / (float)played) * 100.0f)));
		winningStreak.setText(Integer.toString(spiderGame.db.winningStreak(position, true)));
		losingStreak.setText(Integer.toString(spiderGame.db.winningStreak(position, false)));

		// current streak: positive for consecutive wins, negative for consecutive losses
		readable = spiderGame.db.readable;
		int streak = 0;
		cursor = null;
		try {
			cursor = readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE WHERE DIFFICULTY = ? ORDER BY NO DESC",
					new String[] { Integer.toString(position) });
			if (cursor.getCount() > 0) {
				// last starts at -1 so the first row never triggers the break, and the loop counts
				// only the run that matches the first row. For example, newest-first values 1,1,0
				// give 2, and 0,0,0,1 give -3.
				int last = -1;
				int count = 0;
				while (cursor.moveToNext()) {
					if (last > -1 && last != cursor.getInt(0)) {
						break;
					}
					if (cursor.getInt(0) > 0) {
						count++;
					} else {
						count--;
					}
					last = cursor.getInt(0);
				}
				streak = count;
			}
		} catch (Exception e) {
			// a failed query leaves the streak at 0
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		currentStreak.setText(Integer.toString(streak));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
