// Stand-in for the ad module (an ad service is not rebuilt): no ads are loaded or shown.
package com.galvira.myadmanager;

import android.app.Activity;

public class AdManager {
    public MyBannerAd myBannerAd;
    public PopNativeAd popNativeAd;

    public AdManager(Activity activity) {
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBannerDestroy() {
    }

    /** True when a quit ad is shown instead; there is none, so the caller finishes. */
    public boolean backAndQuit() {
        return false;
    }
}
