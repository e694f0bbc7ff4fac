/*
 * Handles the Golf win dialog's buttons: id 0 calls newGame(true), id 1 calls gameFinish(), and
 * any other id calls newGame(false), all on the activity read back through the runnable.
 */
package com.galvira.solitairecollection.Golf;

import android.content.DialogInterface;

public final class ClearedRunnableDialogListener implements DialogInterface.OnClickListener {
	public final int classId;
	public final ClearedRunnable outer;
	
	public ClearedRunnableDialogListener(ClearedRunnable outerInstance,int id) {
		classId = id;
		outer = outerInstance;
	}
	
	public final void onClick(DialogInterface dialog, int index) {
		switch(classId) {
			case 0:
				((GolfGame)outer.GolfGame).screen.newGame(true);
				break;
			case 1:
				((GolfGame)outer.GolfGame).gameFinish();
				break;
			default:
				((GolfGame)outer.GolfGame).screen.newGame(false);
				break;
		}
	}
}
