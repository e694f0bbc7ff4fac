// Stand-in for the ad module's native pop-up (an ad service is not rebuilt): keeps what it is
// given and never shows anything.
package com.galvira.myadmanager;

import android.app.Activity;

public class PopNativeAd {
    public interface QuitListener {
        void onQuit();
    }

    public interface BackListener {
        void onBack();
    }

    public final String nativeId;
    public QuitListener quitListener;
    public BackListener backListener;

    public PopNativeAd(Activity activity, String nativeId) {
        this.nativeId = nativeId;
    }

    public void setQuitListner(QuitListener listener) {
        quitListener = listener;
    }

    public void setBackListner(BackListener listener) {
        backListener = listener;
    }

    public void loadAd() {
    }

    public void dismiss() {
    }

    public void onConfigurationChanged() {
    }
}
