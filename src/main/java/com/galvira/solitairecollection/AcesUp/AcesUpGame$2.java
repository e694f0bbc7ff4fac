/*
 * Animation listener for hide(). When a close animation ends, it sets the top controls (kind 0) or
 * bottom controls (any other kind) to GONE, so they stay visible during the whole slide-out and
 * take no space afterwards; start and repeat events do nothing.
 */
package com.galvira.solitairecollection.AcesUp;

import android.view.View;
import android.view.animation.Animation;

public final class AcesUpGame$2 implements Animation.AnimationListener
{
    public final AcesUpGame owner;
    public final int kind;

    public AcesUpGame$2(AcesUpGame cc, int i)
    {
        this.kind = i;
        this.owner = cc;
    }

    public void onAnimationEnd(Animation animation)
    {
        switch(kind){
            case 0:
                owner.mTopControlsView.setVisibility(View.GONE);
                return;
            default:
                owner.mBottomControlsView.setVisibility(View.GONE);
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
        switch(kind){
            default:
                break;
        }
    }

    public void onAnimationStart(Animation animation)
    {
        switch(kind){
            default:
                break;
        }
    }

}
