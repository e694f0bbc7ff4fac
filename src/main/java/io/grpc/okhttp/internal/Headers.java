package io.grpc.okhttp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.galvira.myadmanager.PopNativeAd;

/**
 * new Headers(context) is the game's vibrator; new Headers(activity, classId) is the quit listener
 * of the ad pop-up (ids 8, 9, 11), which closes the game.
 */
public final class Headers implements PopNativeAd.QuitListener {
    public Vibrator vibrator;
    public Activity activity;

    public Headers(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public Headers(Activity activity, int classId) {
        this.activity = activity;
    }

    // Vibrates for the given milliseconds.
    public void play(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    @Override
    public void onQuit() {
        activity.finish();
    }
}
