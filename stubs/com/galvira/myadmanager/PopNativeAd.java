// Stand-in for the ad module's native pop-up (an ad service is not rebuilt): never shows anything,
// so its listeners are never called.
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

    public PopNativeAd(Activity activity, String nativeId) {
        this.nativeId = nativeId;
    }

    public void setQuitListner(QuitListener listener) {
    }

    public void setBackListner(BackListener listener) {
    }

    public void loadAd() {
    }

    public void dismiss() {
    }

    public void onConfigurationChanged() {
    }
}
