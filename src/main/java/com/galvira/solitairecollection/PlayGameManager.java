/*
 * Connects an activity to Google Play Games sign-in, leaderboards and achievements, and keeps a
 * sign-in button and a signed-in view matched to the current state. The constructor checks Google
 * Play services once. When they are available, it initializes the SDK and asks asynchronously
 * whether the player is already authenticated. Every Play Games call is gated by
 * isAuthenticated(), which also requires services. The showLeaderboard methods either act at once
 * or start signIn, and a completion listener then submits the score or opens the leaderboard if
 * authentication succeeds.
 */
package com.galvira.solitairecollection;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar$4;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager$$ExternalSyntheticLambda15;

import okhttp3.ConnectionPool;

public final class PlayGameManager {
    public final AppCompatActivity activity;
    public final SignInButton signInButton;
    public final View notSignInView;
    public boolean isAuthenticated = false;
    public GamesSignInClient mGoogleSignInClient = null;
    /**
     * Overwritten in the constructor. When it is false, mGoogleSignInClient stays null, so every
     * path that uses the client checks this flag first.
     */
    public boolean isGooglePlayServicesAvailable = true;




    public PlayGameManager(AppCompatActivity activity, SignInButton signInButton, View notSignInView) {
        this.activity = activity;
        this.signInButton = signInButton;
        signInButton.setOnClickListener(new Toolbar$4(this, 13));
        this.notSignInView = notSignInView;
        // A result of 0 is ConnectionResult.SUCCESS; any other result turns off all Play Games
        // features for this manager.
        isGooglePlayServicesAvailable = (GoogleApiAvailability.zab.isGooglePlayServicesAvailable(activity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0);
        if (isGooglePlayServicesAvailable) {
            PlayGamesSdk.initialize(activity);
            mGoogleSignInClient = PlayGames.getGamesSignInClient(activity);
            mGoogleSignInClient.isAuthenticated().addOnCompleteListener(task -> {
                // Runs when the check completes, and a failed task counts as not authenticated.
                // Until then isAuthenticated stays false and the views are not yet updated.
                isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
                viewVisibility();
            });
        } else viewVisibility();
    }

    public final void getLeaderboards(String leaderboardID) {
        if (isAuthenticated()) {
            // Does nothing when not authenticated; the listener receives the leaderboard intent
            // only when the request succeeds.
            PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(leaderboardID).addOnSuccessListener(new ConnectionPool(this, 15));
        }
    }

    public final void incrementAchievements(String achievementsID) {
        if (isAuthenticated()) {
            // Adds one step to the achievement; when not authenticated the call is skipped, but
            // the views are still refreshed below.
            PlayGames.getAchievementsClient(activity).increment(achievementsID, 1);
        }
        viewVisibility();
    }

    public final boolean isAuthenticated() {
        return isAuthenticated && isGooglePlayServicesAvailable;
    }

    public final void showLeaderboard(int score, String leaderboardID) {
        if (isAuthenticated()) {
            if (isAuthenticated()) {
                PlayGames.getLeaderboardsClient(activity).submitScore(leaderboardID, score);
            }
            viewVisibility();
            getLeaderboards(leaderboardID);
        } else if(isGooglePlayServicesAvailable){
            GamesSignInClient client = mGoogleSignInClient;
            client.signIn();
            client.isAuthenticated().addOnCompleteListener(new ScoreCompletionListener(score, this, leaderboardID));
        }
    }

    public final void viewVisibility() {
        // Without services both views are hidden. Otherwise exactly one shows: the button when
        // signed out, notSignInView when signed in. Null views are skipped.
        if (!isGooglePlayServicesAvailable) {
            if (signInButton != null) {
                signInButton.setVisibility(View.GONE);
            }
            if (notSignInView != null) {
                notSignInView.setVisibility(View.GONE);
            }
        } else {
            if (signInButton != null) {
                signInButton.setVisibility(isAuthenticated ? View.GONE : View.VISIBLE);
            }
            if (notSignInView != null) {
                notSignInView.setVisibility(isAuthenticated ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void showLeaderboard(String leaderboardID) {
        if (isAuthenticated()) {
            getLeaderboards(leaderboardID);
        } else if(isGooglePlayServicesAvailable){
            GamesSignInClient client = mGoogleSignInClient;
            client.signIn();
            // Same sign-in path as the score version, but the listener gets only the leaderboard
            // id and has no score to submit.
            client.isAuthenticated().addOnCompleteListener(new InAppMessageStreamManager$$ExternalSyntheticLambda15(23, this, leaderboardID));
        }
    }
}
