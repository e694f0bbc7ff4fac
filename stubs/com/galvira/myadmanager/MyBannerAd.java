// Stand-in for the ad module's banner (an ad service is not rebuilt): an empty view.
package com.galvira.myadmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyBannerAd extends LinearLayout {
    public MyBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
