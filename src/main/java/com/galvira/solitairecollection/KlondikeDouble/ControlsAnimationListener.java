/*
 * Hides a control bar once its close animation finishes: action 0 sets the top bar to GONE and any
 * other action sets the bottom bar to GONE, as attached by KlondikeDoubleGame.hide.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.view.View;
import android.view.animation.Animation;

public final class ControlsAnimationListener implements Animation.AnimationListener{
    public final int action;
    public final KlondikeDoubleGame owner;
    public ControlsAnimationListener(KlondikeDoubleGame owner,int action){
        this.action=action;
        this.owner=owner;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only at the end, so the close animation plays on a bar that is still
        // visible.
        switch(action){
            case 0:{
                owner.mTopControlsView.setVisibility(View.GONE);
                break;
            }
            default: {
                owner.mBottomControlsView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
