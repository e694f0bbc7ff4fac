package com.bumptech.glide;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;
import androidx.room.concurrent.FileLock;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A game's splash screen: experiments holds the FileLock that sets its keep-on-screen condition.
 * LiveData$1 also uses it (id 27) as the success listener of the Play Games shortcut task.
 */
public final class GlideExperiments implements OnSuccessListener {
    public final Object experiments;

    public GlideExperiments(Object experiments, int classId) {
        this.experiments = experiments;
    }

    // Must run in onCreate before setContentView.
    public static GlideExperiments installSplashScreen(Activity activity) {
        return new GlideExperiments(new FileLock(SplashScreen.installSplashScreen(activity)), 0);
    }

    // Stand-in for the Play Games shortcut update (id 27): nothing to update here.
    @Override
    public final void onSuccess(Object result) {
    }
}
