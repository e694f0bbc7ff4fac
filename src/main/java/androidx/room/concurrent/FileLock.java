package androidx.room.concurrent;

import androidx.core.splashscreen.SplashScreen;

/**
 * Holds a game's installed splash screen; each new condition replaces the one before.
 */
public final class FileLock {
    public final SplashScreen splashScreen;

    public FileLock(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition condition) {
        splashScreen.setKeepOnScreenCondition(condition);
    }
}
