/*
 * Checks, with Robolectric on a bare activity, that the manager built from a sign-in button and a
 * play-services layout shows only the button until sign-in and only the layout after it. It also
 * checks that asking for a leaderboard while signed out signs in, submits the score and starts the
 * board. Each action is followed by idling the main looper, so posted work finishes before the
 * asserts.
 */
package com.galvira.solitairecollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayGameManagerTest {
    private AppCompatActivity activity;
    private SignInButton sign;
    private LinearLayout playService;
    private PlayGameManager manager;

    @Before
    public void create() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sign = new SignInButton(activity);
        playService = new LinearLayout(activity);
        manager = new PlayGameManager(activity, sign, playService);
        // Lets any work the constructor posted run, so the first visibility checks see a settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInButtonShowsUntilTappedToSignIn() {
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(View.GONE, playService.getVisibility());
        sign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sign.getVisibility());
        assertEquals(View.VISIBLE, playService.getVisibility());
    }

    @Test
    public void leaderboardWhileSignedOutSignsInSubmitsAndOpens() {
        manager.showLeaderboard(120, "golf-high-score");
        shadowOf(Looper.getMainLooper()).idle();
        // The int score 120 is recorded as a long, and the one-element list shows it was submitted
        // exactly once.
        assertEquals(Collections.singletonList(120L), PlayGames.getLeaderboardsClient(activity).scores.get("golf-high-score"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("golf-high-score", started.getStringExtra("leaderboardId"));
        assertEquals(View.GONE, sign.getVisibility());
    }
}
