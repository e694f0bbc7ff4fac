/*
 * Dialog button handler tied to a StatsRunnable. classId 0 undoes the last move through the
 * screen. Any other id posts a new zzi, built from the activity, false and 5, to the activity's
 * handler.
 */
package com.galvira.solitairecollection.Freecell;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.zzi;

public final class FreecellGame$5$1
  implements DialogInterface.OnClickListener
{
  public final int classId;
  public final StatsRunnable runnable;
  
  public FreecellGame$5$1(StatsRunnable runnable, int classId)
  {
    this.classId = classId;
    this.runnable = runnable;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
  	switch(classId) {
  		case 0:
  			runnable.freecellGame.screen.undo();
  			break;
  		default:
  			runnable.freecellGame.handler.post(new zzi(runnable.freecellGame, false, 5));
  			break;
  	}
  }
}
