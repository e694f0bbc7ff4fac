/*
 * Finishes the closing slide of the full-screen control bars: hide() gives each bar its own
 * listener, and when that bar's animation ends the bar is set to GONE, id 0 for the top bar and 1
 * for the bottom.
 */
package com.galvira.solitairecollection.Pyramid;

import android.view.View;
import android.view.animation.Animation;

public final class PyramidAnimationListener implements Animation.AnimationListener {
    public final PyramidGame game;
    public final int id;

    public PyramidAnimationListener(PyramidGame game, int id) {
        this.id = id;
        this.game = game;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any id other than 0 or 1 leaves both bars as they are.
        switch (id) {
            case 0 -> game.mTopControlsView.setVisibility(View.GONE);
            case 1 -> game.mBottomControlsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
