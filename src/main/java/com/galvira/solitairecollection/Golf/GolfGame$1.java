/*
 * Runs one of six UI actions on the game activity, picked by the variant number given at
 * construction: 0 hides the control bars, 1 shows a no-moves hint toast, 2 shows the no-moves
 * dialog, 3 rebuilds the game surface after a configuration change, 4 opens the options dialog,
 * and any other value opens the statistics dialog. GolfGame keeps instances for variants 0 to 3 as
 * fields and posts them on its handlers. GolfGame$15 creates variants 4 and 5 with the
 * one-argument constructor and assigns golfGame before posting, so golfGame must be set before run
 * is called. Dialog buttons and the score adapter are handed this object and reach the activity
 * through it.
 */
package com.galvira.solitairecollection.Golf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.internal.util.zzaj;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;

public final class GolfGame$1 implements Runnable
{
	/**
	 * Picks the action in run; every value above 4 falls through to the statistics dialog.
	 */
	public final int variant;
	public GolfGame golfGame;

	/**
	 * Leaves golfGame null, so the caller has to assign it before the runnable is posted.
	 */
	public GolfGame$1(int variant)
	{
		this.variant = variant;
	}

	public GolfGame$1(GolfGame golfGame, int variant)
	{
		this.variant = variant;
		this.golfGame = golfGame;
	}

	@Override
	public final void run()
	{
		switch (variant)
		{
			case 0:
				golfGame.hide();
				break;
			case 1:
				MyToast toast = new MyToast(golfGame, golfGame.getString(R.string.hint_no_moves));
				toast.setGravity(Gravity.TOP, 0, 50);
				toast.show();
				break;
			case 2:
				AlertDialog.Builder builder = new AlertDialog.Builder(golfGame);
				builder.setTitle(R.string.golf_alert_title_no_moves);
				builder.setMessage(R.string.golf_alert_title_no_moves_message);
				builder.setCancelable(false);
				// Try again (variant 0) undoes the last move through the command stack; the other
				// button (variant 1) starts a new game through the screen.
				builder.setPositiveButton(R.string.golf_alert_button_try_again, new GolfGame$5$1(this, 0));
				builder.setNegativeButton(R.string.golf_alert_button_quit_and_new_game, new GolfGame$5$1(this, 1));
				builder.show();
				break;
			case 3:
				try
				{
					// The screen is paused before init replaces renderView, graphics and input
					// with ones sized to the new layout. Card images and positions are then
					// reloaded against the new graphics before configurationChanged and resume.
					// Any exception is printed and swallowed, so a failure leaves the rebuild
					// wherever it stopped.
					golfGame.screen.pause();
					golfGame.init();
					GolfAssets.cardImagesLoad(golfGame.graphics);
					GolfAssets.positionSetting(golfGame.graphics);
					golfGame.screen.configurationChanged();
					golfGame.screen.resume();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 4:
				View view = View.inflate(golfGame, R.layout.spider_options, null);
				// Captured as final because it is passed, with the inflated view, to the save
				// listener below.
				final int difficulty = golfGame.db.getDifficulty();
				boolean sound = golfGame.db.isSound();
				boolean vibe = golfGame.db.isVibe();

				// The drag UI option follows the last stored row; no rows means enabled.
				boolean dragUI = true;
				Cursor cursor = null;
				try
				{
					cursor = golfGame.db.readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
					if (cursor.getCount() > 0)
					{
						while (cursor.moveToNext())
						{
							dragUI = cursor.getInt(0) != 0;
						}
					}
				} catch (Exception e)
				{
					// A failed query leaves the drag UI box unchecked, unlike the empty-table
					// case.
					dragUI = false;
				} finally
				{
					if (cursor != null)
						cursor.close();
				}

				RadioButton beginner = view.findViewById(R.id.radio0);
				RadioButton intermediate = view.findViewById(R.id.radio1);
				RadioButton advanced = view.findViewById(R.id.radio2);
				CheckBox soundBox = view.findViewById(R.id.sound);
				CheckBox vibeBox = view.findViewById(R.id.vibration);
				CheckBox dragUIBox = view.findViewById(R.id.dragUi);

				// Difficulty 0, and any value other than 1 or 2, checks the beginner button.
				switch (difficulty)
				{
					default:
						beginner.setChecked(true);
						intermediate.setChecked(false);
						advanced.setChecked(false);
						break;
					case 1:
						beginner.setChecked(false);
						intermediate.setChecked(true);
						advanced.setChecked(false);
						break;
					case 2:
						beginner.setChecked(false);
						intermediate.setChecked(false);
						advanced.setChecked(true);
						break;
				}

				soundBox.setChecked(sound);
				vibeBox.setChecked(vibe);
				dragUIBox.setChecked(dragUI);

				AlertDialog.Builder optionBuiler = new AlertDialog.Builder(golfGame);
				optionBuiler.setTitle(R.string.options);
				optionBuiler.setView(view);
				optionBuiler.setCancelable(false);
				// Save hands the view and the difficulty read above to OptionsRunnable$1; cancel
				// has no listener and only closes the dialog.
				optionBuiler.setPositiveButton(R.string.spider_alert_button_save, new OptionsRunnable$1(this, view, difficulty, 0));
				optionBuiler.setNegativeButton(R.string.spider_alert_button_cancel, null);
				optionBuiler.show();
				break;
			default:
				View statsView = View.inflate(golfGame, R.layout.golf_statistics, null);
				ListView list = statsView.findViewById(R.id.score_list);
				TextView gamePlayed = statsView.findViewById(R.id.game_played);
				TextView gameWon = statsView.findViewById(R.id.game_won);
				TextView winPercentage = statsView.findViewById(R.id.win_percentage);

				// Top five scores; any read failure leaves the list empty.
				ArrayList<Highscore> scores = new ArrayList<>();
				try (Cursor scoreCursor = golfGame.db.readable.rawQuery("SELECT DIFFICULTY, SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?",
						new String[]{Integer.toString(5)}))
				{
					if (scoreCursor.getCount() > 0)
					{
						while (scoreCursor.moveToNext())
						{
							// Only the score (column 1) and date (column 2) are copied into each
							// Highscore.
							int score = scoreCursor.getInt(1);
							String date = scoreCursor.getString(2);
							Highscore highscore = new Highscore();
							highscore.score = score;
							highscore.date = date;
							scores.add(highscore);
						}
					}
				} catch (Exception e)
				{
					scores = new ArrayList<>();
				}

				list.setAdapter(new StatsRunnable$HighscoreAdapter(this, golfGame, scores));
				// The played count comes from shared preferences, while the won count comes from
				// the database.
				final int total = golfGame.prefs.getInt("golf_played", 0);
				final int won = golfGame.db.winningCount();
				gamePlayed.setText(Integer.toString(total));
				gameWon.setText(Integer.toString(won));
				// For example, won 3 and total 8 gives 3/8 = 0.375, times 100 is 37.5, and the
				// cast truncates it to 37. When both counts are 0, the NaN from 0f/0f casts to 0.
				winPercentage.setText(Integer.toString((int) (((float) won / (float) total) * 100)));

				AlertDialog.Builder statsBuilder = new AlertDialog.Builder(golfGame);
				statsBuilder.setTitle(R.string.stats);
				statsBuilder.setView(statsView);
				statsBuilder.setCancelable(false);
				// Reset is handled by a listener given this runnable; Close has no listener and
				// only dismisses the dialog.
				statsBuilder.setPositiveButton(R.string.golf_alert_button_reset, new zzaj(this, 7));
				statsBuilder.setNegativeButton(R.string.golf_alert_button_close, null);
				statsBuilder.show();
				break;
		}
	}
}
