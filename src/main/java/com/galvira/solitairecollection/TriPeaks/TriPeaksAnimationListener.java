/*
 * Finishes the closing animations that TriPeaksGame.hide() starts. classId 0 belongs to the top
 * control bar and any other classId to the bottom bar. When the animation ends, the matching bar
 * is set to GONE.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.view.View;
import android.view.animation.Animation;

final class TriPeaksAnimationListener implements Animation.AnimationListener {
    private final TriPeaksGame triPeaksGame;
    private final int classId;

    TriPeaksAnimationListener(TriPeaksGame triPeaksGame, int classId) {
        this.classId = classId;
        this.triPeaksGame = triPeaksGame;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (classId) {
            // Hiding waits for the end so that the close animation is still seen on a visible
            // view.
            case 0: triPeaksGame.mTopControlsView.setVisibility(View.GONE); break;
            default: triPeaksGame.mBottomControlsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (classId) {
            case 0:
            default:
            break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (classId) {
            case 0:
            default:
            break;
        }
    }
}
