package com.iab.omid.library.unity3d.utils;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: Golf (29) keeps the splash screen up until init() replaces it.
 */
public final class f implements SplashScreen.KeepOnScreenCondition {
    public f(int classId) {
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }
}
