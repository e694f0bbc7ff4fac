package com.google.android.gms.ads.internal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar$4;

import com.galvira.solitairecollection.Freecell.ClearOrOverRunnable$2;
import com.galvira.solitairecollection.Freecell.FreecellGame;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.R;

/**
 * End of a Freecell game, won (cleared) or given up: records the move count, may open the
 * leaderboard for a new fewest-moves result, and shows the result dialog the player must answer.
 * The kind names the game in zza: 5 Freecell, 6 Freecell Double, anything else Freecell Two Decks.
 * The Freecell games have no result layout of their own; they use the Spider one (moves, best,
 * played, won), with the move count also in its score field.
 */
public final class zzi implements Runnable {
    public final int kind;
    public final AppCompatActivity zza;
    public final boolean cleared;

    public zzi(AppCompatActivity game, boolean cleared, int kind) {
        this.kind = kind;
        this.zza = game;
        this.cleared = cleared;
    }

    @Override
    public final void run() {
        GolfDB db;
        PlayGameManager playGameManager;
        int moves;
        String leaderboardId;
        int leaderboardKind;
        DialogInterface.OnClickListener again, exit, restart;
        switch (kind) {
            case 5:
                db = ((FreecellGame) zza).db;
                playGameManager = ((FreecellGame) zza).playGameManager;
                moves = com.galvira.solitairecollection.Freecell.Move.score.moveCount;
                leaderboardId = zza.getString(R.string.leaderboard_freecell__number_of_moves);
                leaderboardKind = 7;
                again = new ClearOrOverRunnable$2(this, 0);
                exit = new ClearOrOverRunnable$2(this, 1);
                restart = new ClearOrOverRunnable$2(this, 2);
                break;
            case 6:
                db = ((FreecellDoubleGame) zza).db;
                playGameManager = ((FreecellDoubleGame) zza).playGameManager;
                moves = com.galvira.solitairecollection.FreecellDouble.Move.score.moveCount;
                leaderboardId = zza.getString(R.string.leaderboard_freecell_double__number_of_moves);
                leaderboardKind = 8;
                again = new com.galvira.solitairecollection.FreecellDouble.ClearOrOverRunnable$2(this, 0);
                exit = new com.galvira.solitairecollection.FreecellDouble.ClearOrOverRunnable$2(this, 1);
                restart = new com.galvira.solitairecollection.FreecellDouble.ClearOrOverRunnable$2(this, 2);
                break;
            default:
                db = ((FreecellTwoDecksGame) zza).db;
                playGameManager = ((FreecellTwoDecksGame) zza).playGameManager;
                moves = com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveCount;
                leaderboardId = zza.getString(R.string.leaderboard_freecell_two_decks__number_of_moves);
                leaderboardKind = 9;
                again = new com.galvira.solitairecollection.FreecellTwoDecks.ClearOrOverRunnable$2(this, 0);
                exit = new com.galvira.solitairecollection.FreecellTwoDecks.ClearOrOverRunnable$2(this, 1);
                restart = new com.galvira.solitairecollection.FreecellTwoDecks.ClearOrOverRunnable$2(this, 2);
                break;
        }

        // Fewer moves is better. Checked before the result is saved, and a stored best of 0 (no
        // win yet) opens no leaderboard.
        int best = db.minNumberOfMoves();
        if (cleared && moves < best && best != 0 && playGameManager.isAuthenticated()) {
            if (moves > 0) {
                playGameManager.showLeaderboard(moves, leaderboardId);
            } else {
                playGameManager.showLeaderboard(leaderboardId);
            }
        }
        // The finished game is no longer resumable.
        db.deleteGameInfo();
        db.saveScore(moves, cleared);

        View view = View.inflate(zza, R.layout.spider_won_lost, null);
        ImageButton leaderboard = view.findViewById(R.id.leaderboard);
        leaderboard.setOnClickListener(new Toolbar$4(this, leaderboardKind));
        int played = db.played();
        int won = db.winningCount();
        ((TextView) view.findViewById(R.id.score)).setText(Integer.toString(moves));
        ((TextView) view.findViewById(R.id.move_count)).setText(Integer.toString(moves));
        ((TextView) view.findViewById(R.id.high_score)).setText(Integer.toString(db.minNumberOfMoves()));
        ((TextView) view.findViewById(R.id.game_played)).setText(Integer.toString(played));
        ((TextView) view.findViewById(R.id.game_won)).setText(Integer.toString(won));
        // Truncated: 3 won of 8 shows 37; with nothing played NaN casts to 0.
        ((TextView) view.findViewById(R.id.win_percentage))
                .setText(Integer.toString((int) ((float) won / (float) played * 100)));

        AlertDialog.Builder builder = new AlertDialog.Builder(zza);
        builder.setTitle(cleared ? R.string.spider_alert_title_won : R.string.spider_alert_title_lost);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.spider_alert_button_playing_again, again);
        builder.setNegativeButton(R.string.spider_alert_button_exit, exit);
        builder.setNeutralButton(R.string.spider_alert_button_restart_game, restart);
        builder.show();
    }
}
