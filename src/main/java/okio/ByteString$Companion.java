package okio;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: Klondike Double (1) and TriPeaks (3) let the splash screen go
 * once init() builds the game.
 */
public final class ByteString$Companion implements SplashScreen.KeepOnScreenCondition {
    public ByteString$Companion(int classId) {
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return false;
    }
}
