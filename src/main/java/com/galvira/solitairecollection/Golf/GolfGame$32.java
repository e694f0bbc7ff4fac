/*
 * One-shot layout listener on the root view: each variant removes itself after running once.
 * Variant 0, added in onCreate, calls init after layout has given gameLayout the size init reads,
 * and isCreateView blocks a repeat. Other variants, added on configuration change, cancel any
 * pending mConfigurationRunnable and repost it 16 ms later, so quick successive changes trigger
 * one rebuild.
 */
package com.galvira.solitairecollection.Golf;

import android.os.Handler;
import android.view.ViewTreeObserver;

public final class GolfGame$32 implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final int variant;
  public final GolfGame golfGame;

  public GolfGame$32(GolfGame golfGame, int variant)
  {
    this.variant = variant;
    this.golfGame = golfGame;
  }

  @Override
  public final void onGlobalLayout()
  {
    switch (variant)
    {
    case 0:
      if (!golfGame.isCreateView)
      {
        golfGame.init();
        golfGame.isCreateView = true;
      }

      ViewTreeObserver observer = golfGame.binding.rootView.getViewTreeObserver();
      observer.removeOnGlobalLayoutListener(this);
      break;
    default:
      Handler handler = golfGame.handler;
      handler.removeCallbacks(golfGame.mConfigurationRunnable);
      handler.postDelayed(golfGame.mConfigurationRunnable, 16);
      golfGame.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      break;
    }
  }
}
