/*
 * Ends the closing animation of a control bar, as set up by hide(): classId 0 hides the top bar
 * and any other id hides the bottom bar. Setting visibility to GONE only in onAnimationEnd keeps
 * the bar on screen while it slides out.
 */
package com.galvira.solitairecollection.Freecell;

import android.view.View;
import android.view.animation.Animation;

public final class FreecellGame$2
  implements Animation.AnimationListener
{
  public final int classId;
  public final FreecellGame freecellGame;
  
  public FreecellGame$2(FreecellGame game, int classId)
  {
    this.classId = classId;
    this.freecellGame = game;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
  	switch(classId) {
  		case 0:
  			freecellGame.mTopControlsView.setVisibility(View.GONE);
  			break;
  		default:
  			freecellGame.mBottomControlsView.setVisibility(View.GONE);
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
