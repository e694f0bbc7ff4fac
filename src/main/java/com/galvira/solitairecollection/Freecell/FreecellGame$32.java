/*
 * A one-shot global-layout listener that unregisters itself after its first call. classId 0, from
 * onCreate, runs init once after the first layout pass, when the game area has real sizes;
 * isCreateView guards against running it twice. Any other id, from onConfigurationChanged, cancels
 * a pending mConfigurationRunnable and reposts it with a 16 ms delay.
 */
package com.galvira.solitairecollection.Freecell;

import android.view.ViewTreeObserver;

public final class FreecellGame$32
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final int classId;
  public final FreecellGame freecellGame;
  
  public FreecellGame$32(FreecellGame game, int classId)
  {
    this.classId = classId;
    this.freecellGame = game;
  }
  
  @Override
  public final void onGlobalLayout()
  {
  	switch(classId) {
  		case 0:
  			if (!freecellGame.isCreateView)
        {
          freecellGame.init();
          freecellGame.isCreateView = true;
        }
        //Remove Listener
        freecellGame.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  			break;
  		default:
  			freecellGame.handler.removeCallbacks(freecellGame.mConfigurationRunnable);
        freecellGame.handler.postDelayed(freecellGame.mConfigurationRunnable, 16L);
        //Remove Listener
        freecellGame.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  			break;
  	}
  }
}
