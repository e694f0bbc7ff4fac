/*
 * Handles a dialog button for a Freecell game reached through gameHolder.zza: classId 0 starts a
 * new game with true, 1 calls gameFinish, and any other value starts one with false. Both new-game
 * cases then set the screen's state to 1.
 */
package com.galvira.solitairecollection.Freecell;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.zzi;

public final class ClearOrOverRunnable$2 implements
DialogInterface.OnClickListener {
	
	public ClearOrOverRunnable$2(zzi para, int classification) {
		this.classId = classification;
		this.gameHolder = para;
	}
	
	public final int classId;
	public final zzi gameHolder;
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		switch(classId) {
		case 0: {
			FreecellScreen screen = ((FreecellGame) gameHolder.zza).screen;
			((FreecellGameManager) screen.gameManager).newGame(true);
			screen.state = 1;
			break;
		}
		case 1:
			((FreecellGame) gameHolder.zza).gameFinish();
			break;
		default: {
			FreecellScreen screen = ((FreecellGame) gameHolder.zza).screen;
			((FreecellGameManager) screen.gameManager).newGame(false);
			screen.state = 1;
		}
		}
	}
}
