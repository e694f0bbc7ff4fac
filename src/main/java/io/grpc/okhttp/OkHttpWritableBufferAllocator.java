package io.grpc.okhttp;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: Spider (2) lets the splash screen go once init() builds the game.
 */
public final class OkHttpWritableBufferAllocator implements SplashScreen.KeepOnScreenCondition {
    public OkHttpWritableBufferAllocator(int classId) {
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return false;
    }
}
