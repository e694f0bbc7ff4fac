/*
 * Animation listener that sets a control bar to GONE when its close animation ends: variant 0
 * handles the top bar, and any other variant the bottom bar. GolfGame.hide attaches one of each,
 * so the bars leave the layout only after their animation finishes.
 */
package com.galvira.solitairecollection.Golf;

import android.view.View;
import android.view.animation.Animation;

public final class GolfGame$2 implements Animation.AnimationListener
{
  public final int variant;
  public final GolfGame golfGame;

  public GolfGame$2(GolfGame golfGame, int variant)
  {
    this.variant = variant;
    this.golfGame = golfGame;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    switch (variant)
    {
      case 0:
        golfGame.mTopControlsView.setVisibility(View.GONE);
        break;
      default:
        golfGame.mBottomControlsView.setVisibility(View.GONE);
        break;
    }
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }
  
  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
