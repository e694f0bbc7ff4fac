/*
 * Animation listener that hides a control bar once its closing slide ends: id 0 hides the top bar
 * and any other id the bottom bar. Setting GONE at the end rather than at the start lets the slide
 * play out; hide() attaches one listener to each bar.
 */
package com.galvira.solitairecollection.Spider;

import android.view.View;
import android.view.animation.Animation;

public final class SpiderGame$2 implements Animation.AnimationListener {
    public final int classId;
    public final SpiderGame spiderGame;

    public SpiderGame$2(SpiderGame spiderGame, int classId) {
        this.classId = classId;
        this.spiderGame = spiderGame;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (classId) {
            case 0:
                spiderGame.mTopControlsView.setVisibility(View.GONE);
                return;
            default:
                spiderGame.mBottomControlsView.setVisibility(View.GONE);
                return;
        }
    }
}
