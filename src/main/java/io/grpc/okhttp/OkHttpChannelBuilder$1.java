package io.grpc.okhttp;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: Spider (2) keeps the splash screen up until init() replaces it.
 */
public final class OkHttpChannelBuilder$1 implements SplashScreen.KeepOnScreenCondition {
    public OkHttpChannelBuilder$1(int classId) {
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }
}
