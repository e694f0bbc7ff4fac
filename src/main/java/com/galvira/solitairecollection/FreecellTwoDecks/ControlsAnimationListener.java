/*
 * When a closing animation started by FreecellTwoDecksGame.hide() ends, this listener removes the
 * control bar from the layout: classId 0 hides the top bar and any other id hides the bottom bar.
 * Setting GONE only at the end keeps each bar drawn while it slides out.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.view.View;
import android.view.animation.Animation;

public final class ControlsAnimationListener implements Animation.AnimationListener {
    private final int classId;
    private final FreecellTwoDecksGame game;

    public ControlsAnimationListener(FreecellTwoDecksGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (classId){
            case 0: game.mTopControlsView.setVisibility(View.GONE); return;
            default: game.mBottomControlsView.setVisibility(View.GONE); return;
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
