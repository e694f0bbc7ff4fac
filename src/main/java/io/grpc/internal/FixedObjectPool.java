package io.grpc.internal;

import android.app.Activity;

import com.galvira.myadmanager.PopNativeAd;

/**
 * Quit listener of a game's native ad pop-up: the quit button finishes the game activity. object
 * is the game (ids 9 Aces Up, 10 Freecell Double, 11 Golf, 12 Klondike Double, 14 TriPeaks).
 */
public final class FixedObjectPool implements PopNativeAd.QuitListener {
    public final Object object;

    public FixedObjectPool(Object object, int classId) {
        this.object = object;
    }

    @Override
    public final void onQuit() {
        // Every id holds a game activity, and quitting always ends it.
        ((Activity) object).finish();
    }
}
