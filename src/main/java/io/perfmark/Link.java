package io.perfmark;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: Klondike Double (1) and TriPeaks (3) keep the splash screen up
 * until init() replaces it.
 */
public final class Link implements SplashScreen.KeepOnScreenCondition {
    public Link(int classId) {
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }
}
