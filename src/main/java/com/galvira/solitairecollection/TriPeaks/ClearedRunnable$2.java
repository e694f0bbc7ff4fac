/*
 * Runs one of three actions on the TriPeaks game held by clearedRunnable, chosen by classId at
 * construction, whichever button was pressed. 0 starts a new game with true, 1 finishes the game,
 * and any other value starts a new game with false.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Golf.ClearedRunnable;

public final class ClearedRunnable$2 implements DialogInterface.OnClickListener {
	public final ClearedRunnable clearedRunnable;
	public final int classId;
	
	public ClearedRunnable$2(ClearedRunnable clearedRunnable, int classId) {
		this.classId = classId;
		this.clearedRunnable = clearedRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (classId) {
		case 0:
			((TriPeaksGame)clearedRunnable.GolfGame).screen.newGame(true);
			break;
		case 1:
			((TriPeaksGame)clearedRunnable.GolfGame).gameFinish();
			break;
		default:
			((TriPeaksGame)clearedRunnable.GolfGame).screen.newGame(false);
			break;
		}
	}
}
