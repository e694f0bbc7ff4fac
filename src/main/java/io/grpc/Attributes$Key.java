package io.grpc;

import android.app.Activity;

import com.galvira.myadmanager.PopNativeAd;

/**
 * Back listener of a game's native ad pop-up: going back from the pop-up finishes the game
 * activity held in debugString (ids as in FixedObjectPool).
 */
public final class Attributes$Key implements PopNativeAd.BackListener {
    public final Object debugString;

    public Attributes$Key(Object debugString, int classId) {
        this.debugString = debugString;
    }

    @Override
    public final void onBack() {
        ((Activity) debugString).finish();
    }
}
