package com.google.firebase.analytics.connector;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: Klondike (29) and Freecell Two Decks (28) let the splash screen
 * go once init() builds the game.
 */
public final class zza implements SplashScreen.KeepOnScreenCondition {
    public zza(int classId) {
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return false;
    }
}
