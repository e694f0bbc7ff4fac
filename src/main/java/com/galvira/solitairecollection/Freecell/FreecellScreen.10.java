package com.galvira.solitairecollection.Freecell;

import androidx.appcompat.app.AppCompatActivity;
import com.galvira.myframework.Screen;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;

/**
 * Runs the no-moves check for one of several game variants. gameManager and freecellGame must hold
 * the manager and activity types that the chosen classId casts them to, or a ClassCastException
 * escapes the check.
 */
public final class FreecellScreen extends Screen {

	public AppCompatActivity freecellGame;
	public Object gameManager;
	public int state;
	public int touchCount;
	public float touchTime;
	// selects the game variant this screen runs
	public final int classId;

	/**
	 * Dispatches on classId. Every value other than 0 to 3, including negative ones, falls through
	 * to the KlondikeDouble check.
	 */
	public final void noMoreMoves()
	{
		switch(classId)
		{
			case 0:
				noMoreMovesFreecell();
				return;
			case 1:
				noMoreMovesFreecellDouble();
				return;
			case 2:
				noMoreMovesFreecellTwo();
				return;
			case 3:
				noMoreMoves$com$galvira$solitairecollection$Klondike$KlondikeScreen();
				return;
			default:
				noMoreMovesKlondikeDouble();
				return;
		}
	}
	/**
	 * Signals "no moves" only when no open card and no reachable column run has a legal move.
	 * Finding any move returns without a signal.
	 */
	private final void noMoreMovesKlondikeDouble()
	{
		try {
			// The whole check is skipped while cardwad or move holds cards, so a move in progress
			// never triggers the signal.
			if (!(((KlondikeGameManager) gameManager).cardwad.size() > 0) && !(((KlondikeGameManager) gameManager).move.size() > 0)) {
				if(((KlondikeGameManager)gameManager).open.size() > 0) {
					// Every card in open is tried, not just the last one.
					for (int i = 0; i < ((KlondikeGameManager) gameManager).open.size(); i++) {
						Card c = ((KlondikeGameManager)gameManager).open.get(i);
						for (int j = 0; j < ((KlondikeGameManager)gameManager).homecell.length; j++) {
							int lastindex = ((KlondikeGameManager)gameManager).homecell[j].size() - 1;
							// A card fits a home cell when it has number 0 and the cell is empty,
							// or when it has the same kind and a number one above the cell's top.
							// For example, number 5 of kind 2 fits on a top of number 4 of kind 2.
							if ((c.number == 0 && lastindex == -1) || (c.number > 0 && lastindex > -1 ? c.number - ((KlondikeGameManager)gameManager).homecell[j].get(lastindex).number == 1 && c.kind == ((KlondikeGameManager)gameManager).homecell[j].get(lastindex).kind : false)) {
								return;
							}
						}
						for (int j = 0; j < ((KlondikeGameManager)gameManager).cardlist.length; j++) {
							int lastindex = ((KlondikeGameManager)gameManager).cardlist[j].size() - 1;
							// An empty column accepts only a card numbered 12.
							if (lastindex < 0) {
								if (c.number == 12) {
									return;
								} else {
									continue;
								}
							}
							Card last = ((KlondikeGameManager)gameManager).cardlist[j].get(lastindex);
							int lastnumber = last.number;
							int lastkind = last.kind;
							// A column move needs the target's number to be one higher and its
							// kind to be of the other parity: even kinds 0 and 2 go on odd kinds 1
							// and 3, and the reverse. So number 6 of kind 0 fits on number 7 of
							// kind 1 or 3.
							if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
								return;
							}
						}

					}
				}
				for (int i = 0; i < ((KlondikeGameManager) gameManager).cardlist.length; i++) {
					int lastindex = ((KlondikeGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						Card c = ((KlondikeGameManager) gameManager).cardlist[i].get(j);
						// A face-down card ends the movable run. A 12 already at the bottom of its
						// column gains nothing by moving, so it is not tried.
						if (c.isVerso || (c.number == 12 && j == 0)) {
							break;
						}
						int number = c.number;
						int kind = c.kind;
						if (j < ((KlondikeGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((KlondikeGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (number - c2.number != 1) {
								break;
							}
							if (kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							// Only the top card of the column, at lastindex, is tried on the home
							// cells.
							for (int k = 0; k < ((KlondikeGameManager) gameManager).homecell.length; k++) {
								int check = ((KlondikeGameManager) gameManager).homecell[k].size() - 1;
								if ((number == 0 && check == -1) || (number > 0 && check > -1 ? number - ((KlondikeGameManager) gameManager).homecell[k].get(check).number == 1 && kind == ((KlondikeGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						// Each card of the run is tried on the top of every other non-empty
						// column; empty columns are not counted here.
						for (int k = 0; k < ((KlondikeGameManager) gameManager).cardlist.length; k++) {
							if (i == k) {
								continue;
							}
							int check = ((KlondikeGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((KlondikeGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - number == 1 && (kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				// Reached only when every check above failed. The device vibrates for 70 ms and
				// the no-moves notice is handed to the game's handler instead of being run inside
				// this check.
				KlondikeDoubleAssets.playVibrator(70L);
				KlondikeDoubleGame game = (KlondikeDoubleGame) freecellGame;
				game.handler.post(game.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			// An index out of range is logged and the check ends without a signal, so the game
			// goes on as if a move existed.
			e.printStackTrace();
		}
	}
	/**
	 * Same check for the two-deck game, with array lengths taken from the manager rather than
	 * fixed.
	 */
	private final void noMoreMovesFreecellTwo()
	{
		try {
			if (!(((FreecellGameManager) gameManager).cardwad.size() > 0) && !(((FreecellGameManager) gameManager).move.size() > 0)) {

				for (int i = 0; i < ((FreecellGameManager) gameManager).freecell.length; i++) {
					// An empty free cell is itself a legal move, so the search stops.
					if (!(((FreecellGameManager) gameManager).freecell[i].size() > 0)) {
						return;
					}
					// Each free cell is read as holding a single card at index 0.
					Card c = ((FreecellGameManager) gameManager).freecell[i].get(0);
					for (int j = 0; j < ((FreecellGameManager) gameManager).cardlist.length; j++) {
						int lastindex = ((FreecellGameManager) gameManager).cardlist[j].size() - 1;
						// An empty column can take the free cell card, so a move exists.
						if (lastindex < 0) {
							return;
						}
						Card last = ((FreecellGameManager) gameManager).cardlist[j].get(lastindex);
						int lastnumber = last.number;
						int lastkind = last.kind;
						if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
							return;
						}
					}
				}
				for (int i = 0; i < ((FreecellGameManager) gameManager).cardlist.length; i++) {
					int lastindex = ((FreecellGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						// There is no face-down test here; the run ends only at a break in
						// sequence.
						Card c = ((FreecellGameManager) gameManager).cardlist[i].get(j);
						if (j < ((FreecellGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((FreecellGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (c.number - c2.number != 1) {
								break;
							}
							if (c.kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							for (int k = 0; k < ((FreecellGameManager) gameManager).homecell.length; k++) {
								int check = ((FreecellGameManager) gameManager).homecell[k].size() - 1;
								if ((c.number == 0 && check == -1) || (c.number > 0 && check > -1 ? c.number - ((FreecellGameManager) gameManager).homecell[k].get(check).number == 1 && c.kind == ((FreecellGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						for (int k = 0; k < ((FreecellGameManager) gameManager).cardlist.length; k++) {
							if (i == k) {
								continue;
							}
							int check = ((FreecellGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((FreecellGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - c.number == 1 && (c.kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				FreecellTwoDecksAssets.playVibrator(70L);
				FreecellTwoDecksGame game = (FreecellTwoDecksGame) freecellGame;
				game.handler.post(game.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same check as the two-deck variant, but the signal goes through FreecellDouble's assets and
	 * game.
	 */
	private final void noMoreMovesFreecellDouble()
	{
		try {
			if (!(((FreecellGameManager) gameManager).cardwad.size() > 0) && !(((FreecellGameManager) gameManager).move.size() > 0)) {

				for (int i = 0; i < ((FreecellGameManager) gameManager).freecell.length; i++) {
					if (!(((FreecellGameManager) gameManager).freecell[i].size() > 0)) {
						return;
					}
					Card c = ((FreecellGameManager) gameManager).freecell[i].get(0);
					for (int j = 0; j < ((FreecellGameManager) gameManager).cardlist.length; j++) {
						int lastindex = ((FreecellGameManager) gameManager).cardlist[j].size() - 1;
						if (lastindex < 0) {
							return;
						}
						Card last = ((FreecellGameManager) gameManager).cardlist[j].get(lastindex);
						int lastnumber = last.number;
						int lastkind = last.kind;
						if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
							return;
						}
					}
				}
				for (int i = 0; i < ((FreecellGameManager) gameManager).cardlist.length; i++) {
					int lastindex = ((FreecellGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						Card c = ((FreecellGameManager) gameManager).cardlist[i].get(j);
						if (j < ((FreecellGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((FreecellGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (c.number - c2.number != 1) {
								break;
							}
							if (c.kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							for (int k = 0; k < ((FreecellGameManager) gameManager).homecell.length; k++) {
								int check = ((FreecellGameManager) gameManager).homecell[k].size() - 1;
								if ((c.number == 0 && check == -1) || (c.number > 0 && check > -1 ? c.number - ((FreecellGameManager) gameManager).homecell[k].get(check).number == 1 && c.kind == ((FreecellGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						for (int k = 0; k < ((FreecellGameManager) gameManager).cardlist.length; k++) {
							if (i == k) {
								continue;
							}
							int check = ((FreecellGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((FreecellGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - c.number == 1 && (c.kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				FreecellDoubleAssets.playVibrator(70L);
				FreecellDoubleGame game = (FreecellDoubleGame) freecellGame;
				game.handler.post(game.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same check with fixed sizes of 4 free cells, 8 columns and 4 home cells. A manager with
	 * shorter arrays throws ArrayIndexOutOfBoundsException, which the catch below handles as an
	 * IndexOutOfBoundsException.
	 */
	private final void noMoreMovesFreecell()
	{
		try {
			if (!(((FreecellGameManager) gameManager).cardwad.size() > 0) && !(((FreecellGameManager) gameManager).move.size() > 0)) {

				for (int i = 0; i < 4; i++) {
					if (!(((FreecellGameManager) gameManager).freecell[i].size() > 0)) {
						return;
					}
					Card c = ((FreecellGameManager) gameManager).freecell[i].get(0);
					for (int j = 0; j < 8; j++) {
						int lastindex = ((FreecellGameManager) gameManager).cardlist[j].size() - 1;
						if (lastindex < 0) {
							return;
						}
						Card last = ((FreecellGameManager) gameManager).cardlist[j].get(lastindex);
						int lastnumber = last.number;
						int lastkind = last.kind;
						if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
							return;
						}
					}
				}
				for (int i = 0; i < 8; i++) {
					int lastindex = ((FreecellGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						Card c = ((FreecellGameManager) gameManager).cardlist[i].get(j);
						if (j < ((FreecellGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((FreecellGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (c.number - c2.number != 1) {
								break;
							}
							if (c.kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							for (int k = 0; k < 4; k++) {
								int check = ((FreecellGameManager) gameManager).homecell[k].size() - 1;
								if ((c.number == 0 && check == -1) || (c.number > 0 && check > -1 ? c.number - ((FreecellGameManager) gameManager).homecell[k].get(check).number == 1 && c.kind == ((FreecellGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						for (int k = 0; k < 8; k++) {
							if (i == k) {
								continue;
							}
							int check = ((FreecellGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((FreecellGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - c.number == 1 && (c.kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				FreecellAssets.playVibrator(70L);
				FreecellGame freecell = (FreecellGame) freecellGame;
				freecell.handler.post(freecell.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Only a state of 1 changes; any other state stays as it is.
	 */
	@Override
	public final void pause()
	{
		// a running game becomes paused
		if(state == 1)
			state = 2;
	}

}
