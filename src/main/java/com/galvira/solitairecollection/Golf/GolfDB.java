/*
 * Saves and restores solitaire game state in SQLite. The gameInfo writers flatten a game manager's
 * piles into '|'-joined entries of kind:number:isVerso and insert one GAMEINFO row, most of them
 * after deleting the row with the same key. Some writers add grid indices to each entry, and one
 * drops the flag. The readers select one column, split it back apart and rebuild Card objects at
 * rectangles from the asset class that classId or $r8$classId picks. Rows are keyed by DIFFICULTY,
 * by CARD_OPEN_COUNT plus EASY, or not at all. SCORE rows feed high scores, counts and streaks,
 * OPTIONS holds settings, and readable and writable must be assigned before any call.
 */
package com.galvira.solitairecollection.Golf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.FreecellAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Spider.SpiderAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;
import java.util.ArrayList;
import android.annotation.SuppressLint;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.util.Log;
import com.google.android.gms.location.zzn;
import java.util.Collections;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.Move;
import com.galvira.solitairecollection.Pyramid.PyramidGameManager;
import java.util.List;
import androidx.room.RoomConnectionManager;
import com.galvira.solitairecollection.Spider.SpiderGameManager;

/**
 * Database helper that reads and writes saved game state, scores, win counts and options.
 */
/**
 * Saves solitaire layouts into GAMEINFO as "|"-joined card entries and reads streaks from SCORE.
 * readable and writable are used without checks and must be assigned before any method runs; a
 * null handle shows up only as a caught exception.
 */
// Database helper shared by several solitaire games; classId selects which game's layout is used.
public final class GolfDB extends SQLiteOpenHelper {
	/**
	 * Database name handed to SQLiteOpenHelper. onCreate and onUpgrade switch on this exact string
	 * to choose tables, so it must match one of the game names listed there, or no tables are
	 * built.
	 */
	public final String name;
	/**
	 * The switches test the values 0 to 8. By the asset class each branch uses, 0 is Golf, 1
	 * AcesUp, 2 Freecell, 3 FreecellDouble, 5 Klondike and 7 Pyramid. A value a switch does not
	 * list takes its default branch.
	 */
	public final int classId;
	/**
	 * Every query outside onCreate and onUpgrade goes through these two handles. The class never
	 * assigns them, so the caller has to set both before calling any method. Otherwise the calls
	 * throw, and most methods turn that into their fallback value.
	 */
	public SQLiteDatabase readable, writable;

	/**
	 * Passes a null cursor factory and the version to SQLiteOpenHelper. Opening the database later
	 * triggers onCreate or onUpgrade, so creating the helper runs no SQL.
	 */
	public GolfDB(int version, int classId, Context context, String name) {
		super(context, name, null, version);
		this.classId = classId;
		this.name = name;
		// Some methods switch on $r8$classId and others on classId. Both are set from the same
		// argument here, so the two kinds of switch pick matching branches.
		this.$r8$classId = classId;
	}
	/**
	 * Rebuilds the tableau of the saved row for a difficulty from LIST, whose entries are
	 * kind:number:flag:vertical:horizontal. The last two fields index the cardlistRectangle grid,
	 * which puts each card back in the slot it was saved from, and they are also copied onto the
	 * card. The grid comes from GolfAssets for classId 0, from PyramidAssets for 7 and from
	 * TriPeaksAssets otherwise. The result is empty when no row matches or LIST is empty, and null
	 * on any parse, index or database error.
	 */
	public ArrayList cardList(int _difficulty) {
		try {
			switch (classId) {
				case 0: {
					ArrayList<Card> _list = new ArrayList<>();
					// LIMIT 1 reads only one row even if several share this difficulty. The
					// writers delete the old row before inserting so that normally only one
					// exists.
					try (Cursor cursor = readable.rawQuery("SELECT LIST FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						// With LIMIT 1, getCount is 0 or 1. A new cursor sits before the first
						// row, so one moveToNext lands on it.
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							// Without this check an empty LIST would split into one empty entry,
							// and parseInt("") would throw, giving null instead of an empty list.
							// A NULL column makes getString return null, the equals call then
							// throws, and the method also ends in null.
							if (!cursor.getString(0).equals("")){
								// split takes a regular expression, so the bar is escaped. An
								// unescaped "|" would match the empty string and split between
								// every character.
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									// Fewer than five colon-separated fields throw
									// ArrayIndexOutOfBoundsException on the indexing below, which
									// the outer catch turns into a null result.
									String[] column = r.split(":");
									// Example: the entry "2:11:false:1:3" gives kind 2, number 11
									// and flag false, with the rectangle taken from
									// cardlistRectangle[1][3]. The two lines after this one store
									// vertical 1 and horizontal 3 on the card so a later save
									// writes them out again.
									Card c = new Card(GolfAssets.cardlistRectangle[Integer.parseInt(column[3])][Integer.parseInt(column[4])], Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									c.vertical = Integer.parseInt(column[3]);
									c.horizontal = Integer.parseInt(column[4]);
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
				// Same parsing as the branch above, with positions taken from PyramidAssets.
				case 7: {
					ArrayList<Card> _list = new ArrayList<>();
					try (Cursor cursor = readable.rawQuery("SELECT LIST FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									Card c = new Card(PyramidAssets.cardlistRectangle[Integer.parseInt(column[3])][Integer.parseInt(column[4])], Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									c.vertical = Integer.parseInt(column[3]);
									c.horizontal = Integer.parseInt(column[4]);
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
				// Any classId other than 0 or 7 reads positions from TriPeaksAssets.
				default: {
					ArrayList<Card> _list = new ArrayList<>();
					try (Cursor cursor = readable.rawQuery("SELECT LIST FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									Card c = new Card(TriPeaksAssets.cardlistRectangle[Integer.parseInt(column[3])][Integer.parseInt(column[4])], Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									c.vertical = Integer.parseInt(column[3]);
									c.horizontal = Integer.parseInt(column[4]);
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
			}
		} catch (Exception ignored) {
		}
		// Reached only when an exception left a branch. Callers can tell this null apart from an
		// empty list, which means no saved cards.
		return null;
	}
	/**
	 * Reads CARD_OPEN_COUNT from OPTIONS. The value starts at 1, so an empty table, a schema
	 * without that column, or any other error gives 1. Both switch branches run the same query.
	 */
	public int cardOpenCount() {
		try {
			switch (classId) {
				case 5: {
					int _result = 1;
					try (Cursor cursor = readable.rawQuery("SELECT CARD_OPEN_COUNT FROM OPTIONS", null)) {
						if (cursor.getCount() > 0) {
							// Each row overwrites _result, so the last row wins. onCreate seeds
							// exactly one row, and the save methods update it in place.
							while (cursor.moveToNext()) {
								_result = cursor.getInt(0);
							}
						}
					}
					return _result;
				}
				default: {
					int _result = 1;
					try (Cursor cursor = readable.rawQuery("SELECT CARD_OPEN_COUNT FROM OPTIONS", null)) {
						if (cursor.getCount() > 0) {
							while (cursor.moveToNext()) {
								_result = cursor.getInt(0);
							}
						}
					}
					return _result;
				}
			}
		} catch (Exception ignored) {
		}
		return 1;
	}
	/**
	 * Loads the draw pile for a difficulty from WAD. Only kind, number and flag are read, and
	 * every card is given the same cardwadRectangle, so the pile sits on one spot. The rectangle
	 * comes from GolfAssets for classId 0, PyramidAssets for 7 and TriPeaksAssets otherwise. The
	 * result is empty when no row matches or WAD is empty, and null on error.
	 */
	public ArrayList cardWad(int _difficulty) {
		try {
			switch (classId) {
				case 0: {
					ArrayList<Card> _list = new ArrayList<>();
					// Entries need at least three fields; any extra fields after the flag are
					// ignored.
					try (Cursor cursor = readable.rawQuery("SELECT WAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									Card c = new Card(GolfAssets.cardwadRectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
				case 7: {
					ArrayList<Card> _list = new ArrayList<>();
					try (Cursor cursor = readable.rawQuery("SELECT WAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									Card c = new Card(PyramidAssets.cardwadRectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
				default: {
					ArrayList<Card> _list = new ArrayList<>();
					try (Cursor cursor = readable.rawQuery("SELECT WAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									Card c = new Card(TriPeaksAssets.cardwadRectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
			}
		} catch (Exception ignored) {
		}
		return null;
	}
	/**
	 * Rebuilds one Spider tableau column from CARDLIST_0 to CARDLIST_9 for a difficulty, laying
	 * cards out top-down from SpiderAssets.cardlistRectangle[_column_index]. An index outside 0 to
	 * 9 throws while the resource is being opened. The catch of this try-with-resources still
	 * handles that, so the result is null. An empty column gives an empty list.
	 */
	public ArrayList cardlist(int _column_index, int _difficulty) {
		ArrayList<Card> _list = new ArrayList<>();
		String _queries[] = {"SELECT CARDLIST_0 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_1 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_2 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_3 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_4 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_5 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_6 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_7 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_8 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1",
				             "SELECT CARDLIST_9 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1"};
		try (Cursor cursor = readable.rawQuery(_queries[_column_index], new String[] { Integer.toString(_difficulty)})) {
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				if (!cursor.getString(0).equals("")) {
					String[] _row = cursor.getString(0).split("\\|");
					// y holds the top of the next card and starts at the top edge of the column.
					float y = SpiderAssets.cardlistRectangle[_column_index].top;
					float prev_y;
					// backyd counts the entries saved with flag false and is the divisor for the
					// squeeze step below. counter counts cards so that the first card gets no gap.
					int backyd = 0;
					int counter = 0;
					boolean prev_visibility = false;
					for (String r : _row) {
						String[] column = r.split(":");
						// The gap before a card depends on the card above it: cardVersoMargin if
						// that card's flag was true, cardMargin if it was false, and nothing for
						// the first card. Example with a top of 100, cardVersoMargin 10 and
						// cardMargin 30, and flags true, true, false: the tops are 100, 110 and
						// 120.
						prev_y = counter > 0 ? prev_visibility ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin : 0F;
						y += prev_y;
						Rectangle rectangle = new Rectangle(SpiderAssets.cardlistRectangle[_column_index].left, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
						Card c = new Card(rectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
						_list.add(c);
						// Kept for the next iteration, whose gap is chosen from it.
						prev_visibility = column[2].equals("true");
						backyd = prev_visibility ? backyd : backyd+1;
						counter++;
					}
					// If the column runs off the bottom of the screen, squeeze the face-up cards upwards.
					float distance = SpiderAssets.screenRectangle.bottom - _list.get(_list.size()-1).rectangle.bottom;
					// A negative distance means the last card ends below screenRectangle.bottom.
					// The overflow is divided by backyd, and the k-th card with isVerso false,
					// counting from 0, is raised by k times that share. Example: an overflow of 60
					// with three such cards gives c = 20, so those cards move up by 0, 20 and 40.
					if (distance < 0) {
						float c = -distance/backyd;
						counter = 0;
						for (Card card : _list) {
							if (!card.isVerso) {
								// counter is reused here and advances only for the cards that
								// move, so cards with isVerso true keep their tops and do not add
								// to the offset.
								card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - counter*c, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
								counter++;
							}
						}
					}
				}
			}
		} catch (Exception ignore) {
			return null;
		}
		return _list;
	}
	/**
	 * Reads EMPTY_O, which the Klondike writers fill from the draw pile, for the row that matches
	 * both the open count and the easy flag. Every card gets a rectangle at the top-left corner of
	 * openRectangle with the card size: KlondikeAssets for classId 5, KlondikeDoubleAssets
	 * otherwise. The result is empty for no row or an empty column, and null on error.
	 */
	public ArrayList cardwad(int _card_open_count, boolean _easy) {
		try {
			switch (classId) {
				case 5: {
					ArrayList<Card> _list = new ArrayList<>();
					// EASY is bound as the text "1" or "0". The column's INTEGER affinity makes
					// SQLite convert that text before comparing, so it matches the stored
					// integers.
					try (Cursor cursor = readable.rawQuery("SELECT EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(_card_open_count), _easy ? "1" : "0"})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									// Each card gets its own Rectangle, built from the corner of
									// the open pile and the card size.
									Rectangle rectangle = new Rectangle(KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
									Card c = new Card(rectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
				default: {
					ArrayList<Card> _list = new ArrayList<>();
					try (Cursor cursor = readable.rawQuery("SELECT EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(_card_open_count), _easy ? "1" : "0"})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
									Rectangle rectangle = new Rectangle(KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
									Card c = new Card(rectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
									_list.add(c);
								}
							}
						}
					}
					return _list;
				}
			}
		} catch (Exception ignored) {
		}
		return null;
	}
	/**
	 * Clears every saved game whatever its key. Errors such as a missing table are swallowed.
	 */
	public void deleteGameInfo() {
		try {
			writable.execSQL("DELETE FROM GAMEINFO");
		} catch (Exception ignored) {
		}
	}
	/**
	 * Reads EMPTY_F from the first GAMEINFO row without any key. Only kind and number are parsed,
	 * which matches the two-field entries that gameInfo(RoomConnectionManager) writes.
	 */
	public ArrayList emptyF() {
		ArrayList<Card> _list = new ArrayList<>();
		try (Cursor cursor = readable.rawQuery("SELECT EMPTY_F FROM GAMEINFO LIMIT 1", null)) {
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				if (!cursor.getString(0).equals("")){
					String[] _row = cursor.getString(0).split("\\|");
					for (String r : _row) {
						String[] column = r.split(":");
						// Every card is put on AcesUpAssets.cardwadRectangle, and its flag is
						// fixed to false because the stored entries carry none.
						Card c = new Card(AcesUpAssets.cardwadRectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), false);
						_list.add(c);
					}
				}
			}
			return _list;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Loads the single card held in free cell _index. The column holds one kind:number pair with
	 * no '|' list, so the result has zero or one card. classId 2 reads FREECELL_CARD_0 to _3 with
	 * FreecellAssets, and any other value reads _0 to _7 with FreecellTwoDecksAssets. The result
	 * is null on error or for an index outside the query array.
	 */
	public ArrayList freecell(int _index) {
		switch (classId) {
			case 2: {
				ArrayList<Card> _list = new ArrayList<>();
				String _queries[] = {"SELECT FREECELL_CARD_0 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_1 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_2 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_3 FROM GAMEINFO LIMIT 1"};
				// The cursor is closed in finally rather than by try-with-resources. The null
				// check covers a rawQuery that threw before the assignment.
				Cursor cursor = null;
				try {
					// An _index outside 0 to 3 throws ArrayIndexOutOfBoundsException here and
					// returns null.
					cursor = readable.rawQuery(_queries[_index], null);
					if (cursor.getCount() > 0) {
						cursor.moveToNext();
						if (!cursor.getString(0).equals("")) {
							// Example: "2:7" gives kind 2 and number 7. A third field, if present,
							// is ignored, and the card's flag is fixed to false.
							String[] _row = cursor.getString(0).split(":");
							Card c = new Card(FreecellAssets.freecellRectangle[_index], Integer.parseInt(_row[0]), Integer.parseInt(_row[1]), false);
							_list.add(c);
						}
					}
				} catch (Exception e) {
					return null;
				} finally {
					if (cursor != null) cursor.close();
				}
				return _list;
			}
			default: {
				ArrayList<Card> _list = new ArrayList<>();
				String[] _queries = {"SELECT FREECELL_CARD_0 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_1 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_2 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_3 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_4 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_5 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_6 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_7 FROM GAMEINFO LIMIT 1"};
				Cursor cursor = null;
				try {
					// Eight cells in this branch. _index 8 or more throws and returns null.
					cursor = readable.rawQuery(_queries[_index], null);
					if (cursor.getCount() > 0) {
						cursor.moveToNext();
						if (!cursor.getString(0).equals("")) {
							String[] _row = cursor.getString(0).split(":");
							Card c = new Card(FreecellTwoDecksAssets.freecellRectangle[_index], Integer.parseInt(_row[0]), Integer.parseInt(_row[1]), false);
							_list.add(c);
						}
					}
				} catch (Exception e) {
					return null;
				} finally {
					if (cursor != null) cursor.close();
				}
				return _list;
			}
		}
	}
	/**
	 * Six-cell variant of freecell that always uses FreecellDoubleAssets, whatever classId holds.
	 * _index must be 0 to 5, or the result is null.
	 */
	public ArrayList freecellDouble(int _index) {
		ArrayList<Card> _list = new ArrayList<>();
		String[] _queries = {"SELECT FREECELL_CARD_0 FROM GAMEINFO LIMIT 1",
							 "SELECT FREECELL_CARD_1 FROM GAMEINFO LIMIT 1",
							 "SELECT FREECELL_CARD_2 FROM GAMEINFO LIMIT 1",
						     "SELECT FREECELL_CARD_3 FROM GAMEINFO LIMIT 1",
				             "SELECT FREECELL_CARD_4 FROM GAMEINFO LIMIT 1",
						 	 "SELECT FREECELL_CARD_5 FROM GAMEINFO LIMIT 1"};
		Cursor cursor = null;
		try {
			cursor = readable.rawQuery(_queries[_index], null);
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				if (!cursor.getString(0).equals("")) {
					String[] _row = cursor.getString(0).split(":");
					Card c = new Card(FreecellDoubleAssets.freecellRectangle[_index], Integer.parseInt(_row[0]), Integer.parseInt(_row[1]), false);
					_list.add(c);
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) cursor.close();
		}
		return _list;
	}

    /**
     * Saves the Golf layout for one difficulty, replacing any earlier row so that cardList,
     * cardWad and openWad read this one. The draw and open piles become kind:number:isVerso lists.
     * Tableau entries add vertical and horizontal so that cardList can put cards back into their
     * grid slots. Score and play time come from this package's CardToCard.score.
     */
    public void gameInfo(GolfGameManager view, int difficulty)
	{
		// The delete runs before the insert. If the insert below then fails, only a stack trace is
		// printed and no row is left for this difficulty.
		if( isGameInfo(difficulty) )
		{
			deleteGameInfo(difficulty);
		}

		StringBuilder wad = new StringBuilder();
		StringBuilder open = new StringBuilder();
		StringBuilder cardlist = new StringBuilder();


		try {
			//wad정보
			for(int i=0;i<view.cardWad.size();i++)
			{
				// Example: the cards (1, 5, true) and (3, 12, false) give "1:5:true|3:12:false".
				// The bar is added only before the second and later entries.
				wad.append( (i>0?"|":"") + view.cardWad.get(i).kind+":"+view.cardWad.get(i).number+":"+view.cardWad.get(i).isVerso);
			}
			//open정보
			for(int i=0;i<view.openWad.size();i++)
			{
				open.append((i>0?"|":"")+view.openWad.get(i).kind+":"+view.openWad.get(i).number+":"+view.openWad.get(i).isVerso);
			}
			//cardlist
			for(int i=0;i<view.cardlist.size();i++)
			{
				// Five fields per entry, in the order that cardList(int) expects: kind, number,
				// flag, vertical, horizontal.
				cardlist.append( (i>0?"|":"") + view.cardlist.get(i).kind+":"+view.cardlist.get(i).number+":"+view.cardlist.get(i).isVerso+
						":"+view.cardlist.get(i).vertical+":"+view.cardlist.get(i).horizontal);
			}

			// All values are bound as strings. The INTEGER affinity of SCORE, TIME and DIFFICULTY
			// stores the numeric text as integers.
			writable.execSQL ("INSERT INTO GAMEINFO (WAD,OPEN,LIST,SCORE,TIME,DIFFICULTY)" +
					" VALUES (?,?,?,?,?,?)", new String[]{
					wad.toString(),
					open.toString(),
					cardlist.toString(),
					Integer.toString(CardToCard.score.score),
					Integer.toString(CardToCard.score.playTime),
					Integer.toString(difficulty)
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Same steps as gameInfo for a GolfGameManager. It differs only in taking score and play time
     * from the TriPeaks package's CardToCard.score.
     */
    public void gameInfo$1(GolfGameManager view, int difficulty)
	{
		if( isGameInfo(difficulty) )
		{
			deleteGameInfo(difficulty);
		}

		StringBuilder wad = new StringBuilder();
		StringBuilder open = new StringBuilder();
		StringBuilder cardlist = new StringBuilder();


		try {
			//wad정보
			for(int i=0;i<view.cardWad.size();i++)
			{
				wad.append( (i>0?"|":"") + view.cardWad.get(i).kind+":"+view.cardWad.get(i).number+":"+view.cardWad.get(i).isVerso);
			}
			//open정보
			for(int i=0;i<view.openWad.size();i++)
			{
				open.append((i>0?"|":"")+view.openWad.get(i).kind+":"+view.openWad.get(i).number+":"+view.openWad.get(i).isVerso);
			}
			//cardlist
			for(int i=0;i<view.cardlist.size();i++)
			{
				cardlist.append( (i>0?"|":"") + view.cardlist.get(i).kind+":"+view.cardlist.get(i).number+":"+view.cardlist.get(i).isVerso+
						":"+view.cardlist.get(i).vertical+":"+view.cardlist.get(i).horizontal);
			}

			writable.execSQL ("INSERT INTO GAMEINFO (WAD,OPEN,LIST,SCORE,TIME,DIFFICULTY)" +
					" VALUES (?,?,?,?,?,?)", new String[]{
					wad.toString(),
					open.toString(),
					cardlist.toString(),
					Integer.toString(com.galvira.solitairecollection.TriPeaks.CardToCard.score.score),
					Integer.toString(com.galvira.solitairecollection.TriPeaks.CardToCard.score.playTime),
					Integer.toString(difficulty)
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Reads SAVE_CARDWAD from the first GAMEINFO row without any key. Only kind and number are
     * parsed, and every card's flag is set to true. classId 2 places cards on
     * FreecellAssets.cardwadRectangle, 3 on FreecellDoubleAssets, and any other value on
     * FreecellTwoDecksAssets. The result is null on error.
     */
    public ArrayList getCardwad() {
        Cursor cursor = null;
        ArrayList cardWad = new ArrayList();
        switch( classId ) {
            case 2:
                try {
                    cursor = readable.rawQuery("SELECT SAVE_CARDWAD FROM GAMEINFO LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String s : cursor.getString(0).split("\\|")) {
                                String[] c = s.split(":");
                                // All cards share one pile rectangle, so they are drawn stacked.
                                cardWad.add(new Card(FreecellAssets.cardwadRectangle, Integer.parseInt(c[0]), Integer.parseInt(c[1]), true));
                            }
                        }
                    }
                    // A return inside try still runs finally, so the cursor is closed before the
                    // list reaches the caller.
                    return cardWad;
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 3:
                try {
                    cursor = readable.rawQuery("SELECT SAVE_CARDWAD FROM GAMEINFO LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String s : cursor.getString(0).split("\\|")) {
                                String[] c = s.split(":");
                                cardWad.add(new Card(FreecellDoubleAssets.cardwadRectangle, Integer.parseInt(c[0]), Integer.parseInt(c[1]), true));
                            }
                        }
                    }
                    return cardWad;
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                }
            default:
                try {
                    cursor = readable.rawQuery("SELECT SAVE_CARDWAD FROM GAMEINFO LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String s : cursor.getString(0).split("\\|")) {
                                String[] c = s.split(":");
                                cardWad.add(new Card(FreecellTwoDecksAssets.cardwadRectangle, Integer.parseInt(c[0]), Integer.parseInt(c[1]), true));
                            }
                        }
                    }
                    return cardWad;
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                }
        }
    }
    /**
     * Loads foundation pile i from HOMECELL_CARD_i as kind:number entries, all placed on
     * homecellRectangle[i] with flag false. classId 2 and 3 have four piles, and any other value
     * has eight. An index past the query array, or past the asset's rectangles, throws inside the
     * try and gives null.
     */
    public ArrayList homecell(int i) {
        Cursor cursor = null;
        ArrayList<Card> homecells = new ArrayList<>();
        String[] s;
        switch( classId ) {
            case 2:
                s = new String[]{
                        "SELECT HOMECELL_CARD_0 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_1 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_2 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_3 FROM GAMEINFO LIMIT 1"
                };
                try {
                    cursor = readable.rawQuery(s[i], null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String c : cursor.getString(0).split("\\|")) {
                                String[] arr = c.split(":");
                                // The same rectangle is used for every card in the pile, so the
                                // foundation is drawn as a single stack.
                                homecells.add(new Card(FreecellAssets.homecellRectangle[i], Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), false));
                            }
                        }
                    }
                    return homecells;
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 3:
                s = new String[]{
                        "SELECT HOMECELL_CARD_0 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_1 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_2 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_3 FROM GAMEINFO LIMIT 1"
                };
                try {
                    cursor = readable.rawQuery(s[i], null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String c : cursor.getString(0).split("\\|")) {
                                String[] arr = c.split(":");
                                homecells.add(new Card(FreecellDoubleAssets.homecellRectangle[i], Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), false));
                            }
                        }
                    }
                    return homecells;
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                }
            default:
                s = new String[]{
                        "SELECT HOMECELL_CARD_0 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_1 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_2 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_3 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_4 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_5 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_6 FROM GAMEINFO LIMIT 1",
                        "SELECT HOMECELL_CARD_7 FROM GAMEINFO LIMIT 1"
                };
                try {
                    cursor = readable.rawQuery(s[i], null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String c : cursor.getString(0).split("\\|")) {
                                String[] arr = c.split(":");
                                homecells.add(new Card(FreecellTwoDecksAssets.homecellRectangle[i], Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), false));
                            }
                        }
                    }
                    return homecells;
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                }
        }
    }
    /**
     * Returns the largest SCORE in the SCORE table, or 0 when the table is empty or the query
     * fails. Six branches run the identical query, so classId does not change the result.
     */
    public int highScore() {
        Cursor cursor = null;
        int score = 0;
        switch( classId ) {
            case 0:
                try {
                    // Descending order with LIMIT 1 leaves only the maximum row, which is then
                    // read.
                    cursor = readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return 0;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 1:
                try {
                    cursor = readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return 0;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 5:
                try {
                    cursor = readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return 0;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 6:
                try {
                    cursor = readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return 0;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 7:
                try {
                    cursor = readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return 0;
                } finally {
                    if (cursor != null) cursor.close();
                }
            default:
                try {
                    cursor = readable.rawQuery("SELECT SCORE FROM SCORE ORDER BY SCORE DESC LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                    return score;
                } catch (Exception e) {
                    return 0;
                } finally {
                    if (cursor != null) cursor.close();
                }
        }
    }
    /**
     * Reads DIFFICULTY from the first OPTIONS row. The value starts at 1, so a missing row, a
     * missing column or an error returns 1, while the seed row from onCreate holds 0. The four
     * branches run the same query.
     */
    public int getDifficulty() {
        Cursor cursor = null;
        // This fallback of 1 differs from the stored default of 0, so callers cannot treat a
        // returned 1 as proof that a row exists.
        int difficulty = 1;
        switch( classId ) {
            case 0:
                try {
                    cursor = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null);
                    if (cursor.getCount() > 0) {
                        if( cursor.moveToNext() )
                            difficulty = cursor.getInt(0);
                    }
                    return difficulty;
                } catch (Exception e) {
                    return difficulty;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 7:
                try {
                    cursor = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null);
                    if (cursor.getCount() > 0) {
                        if( cursor.moveToNext() )
                            difficulty = cursor.getInt(0);
                    }
                    return difficulty;
                } catch (Exception e) {
                    return difficulty;
                } finally {
                    if (cursor != null) cursor.close();
                }
            case 8:
                try {
                    cursor = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null);
                    if (cursor.getCount() > 0) {
                        if( cursor.moveToNext() )
                            difficulty = cursor.getInt(0);
                    }
                    return difficulty;
                } catch (Exception e) {
                    return difficulty;
                } finally {
                    if (cursor != null) cursor.close();
                }
            default:
                try {
                    cursor = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null);
                    if (cursor.getCount() > 0) {
                        if( cursor.moveToNext() )
                            difficulty = cursor.getInt(0);
                    }
                    return difficulty;
                } catch (Exception e) {
                    return difficulty;
                } finally {
                    if (cursor != null) cursor.close();
                }
        }
    }

	/**
	 * True when at least one GAMEINFO row has this DIFFICULTY. The writers keyed by difficulty
	 * call it before deleteGameInfo(int) so that a new save replaces the old row rather than
	 * adding to it. Errors give false.
	 */
	public boolean isGameInfo(int difficulty)
	{
		boolean value = false;
		try(Cursor cursor = readable.rawQuery("SELECT * FROM GAMEINFO WHERE DIFFICULTY = ?", new String[]{Integer.toString(difficulty)}))
		{
			if(cursor.getCount() > 0) value = true;
		}
		catch (Exception e)
		{
			// variant 8 fails silently
			if(classId != 8) e.printStackTrace();
		}
		return value;
	}

	// On when the table is empty, otherwise the last row decides; false on error
	public final boolean isSound()
	{
		boolean value = false;

		Cursor c = null;

		try
		{
			c = readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null);
			boolean result = true;
			if(c.getCount() > 0)
			{
				while(c.moveToNext())
				{
					// Any non-zero integer counts as on. The seed row from onCreate stores 1.
					result = c.getInt(0) != 0;
				}
			}
			value = result;
		}
		catch (Exception ignored) {}
		finally
		{
			if(c != null) c.close();
		}
		return value;
	}

	// On when the table is empty, otherwise the last row decides; false on error
	public boolean isUi()
	{
		boolean value = false;

		Cursor c = null;

		try
		{
			c = readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
			boolean result = true;
			if(c.getCount() > 0)
			{
				while(c.moveToNext())
				{
					// Same conversion as in isSound: non-zero means on, and the seed row stores 1.
					result = c.getInt(0) != 0;
				}
			}
			value = result;
		}
		catch (Exception ignored) {}
		finally
		{
			if(c != null) c.close();
		}
		return value;
	}

	/**
	 * reads the vibration flag from the options table; without any row vibration is on,
	 * otherwise the value of the last row counts
	 */
	public final boolean isVibe()
	{
		boolean isVibe = false;
		Cursor tmp = null;
    	try {
    		tmp = readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null);
    		if(tmp.getCount()>0)
    		{
    			isVibe = true;
    			while(tmp.moveToNext())
    			{
    				// Non-zero means on. The value set before the loop is replaced by the row's
    				// value, so the last row decides.
    				isVibe = (tmp.getInt(0) != 0);
    			}
    		}
    		else isVibe = true;
    	}
    	catch(Exception ex){ isVibe = false; }
    	finally
    	{
    		if(tmp != null) tmp.close();
    	}
		return isVibe;
	}

	/**
	 * Returns the fewest moves among won games, or 0 when there are none or the query fails. Only
	 * the SCORE tables with a MOVE_COUNT column can answer: Spider, Freecell, FreecellTwoDecks and
	 * FreecellDouble. In the other schemas the query throws and the result is 0.
	 */
	public int minNumberOfMoves()
	{
		int moveCount = 0;
		Cursor tmp = null;
    	try {
    		// Ascending order with LIMIT 1 puts the minimum first. The break below stops after
    		// that row.
    		tmp = readable.rawQuery("SELECT MOVE_COUNT FROM SCORE WHERE WINNING_OR_LOSING = 1 ORDER BY MOVE_COUNT ASC LIMIT 1", null);
    		if(tmp.getCount()>0)
    		{
    			while(tmp.moveToNext())
    			{
    				moveCount = tmp.getInt(0);
    				break;
    			}
    		}
    	}
    	catch(Exception ex){ }
    	finally
    	{
    		if(tmp != null) tmp.close();
    	}
		return moveCount;
	}

    /**
     * Runs once, when the database file is created. Each recognised name builds OPTIONS with one
     * seed row, SCORE for finished games and GAMEINFO for the saved layout. Column names here must
     * stay in step with the queries above, which name columns explicitly and fail on a missing
     * one.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The schema depends on which game this helper was created for
        switch (name) {
            case "Klondike":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tCARD_OPEN_COUNT INTEGER DEFAULT 1," +
                        "\tEASY INTEGER DEFAULT 0,\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                // SCORE gets one row per finished game. AUTOINCREMENT makes NO grow with each
                // insert, and winningStreak reads gaps in NO as breaks between runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tEMPTY_O TEXT," +
                        "\tEMPTY_A_0 TEXT,\tEMPTY_A_1 TEXT,\tEMPTY_A_2 TEXT,\tEMPTY_A_3 TEXT," +
                        "\tEMPTY_0 TEXT,\tEMPTY_1 TEXT,\tEMPTY_2 TEXT,\tEMPTY_3 TEXT," +
                        "\tEMPTY_4 TEXT,\tEMPTY_5 TEXT,\tEMPTY_6 TEXT," +
                        "\tOPEN TEXT,\tSAVE_EMPTY_O TEXT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0);");
                // Positional insert into the five OPTIONS columns: one card open, easy off, and
                // sound, vibration and UI on. The save methods update with no WHERE clause, so
                // this table acts as a single settings record.
                db.execSQL("INSERT INTO OPTIONS VALUES (1,0,1,1,1);");
                break;
            case "Spider":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tDIFFICULTY INTEGER DEFAULT 0," +
                        "\tIS_SOUND INTEGER DEFAULT 1,\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0,\tDIFFICULTY INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tHOMECELL_CARD_0 TEXT," +
                        "\tHOMECELL_CARD_1 TEXT,\tHOMECELL_CARD_2 TEXT,\tHOMECELL_CARD_3 TEXT," +
                        "\tHOMECELL_CARD_4 TEXT,\tHOMECELL_CARD_5 TEXT,\tHOMECELL_CARD_6 TEXT," +
                        "\tHOMECELL_CARD_7 TEXT,\tCARDLIST_0 TEXT,\tCARDLIST_1 TEXT," +
                        "\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tCARDLIST_4 TEXT," +
                        "\tCARDLIST_5 TEXT,\tCARDLIST_6 TEXT,\tCARDLIST_7 TEXT," +
                        "\tCARDLIST_8 TEXT,\tCARDLIST_9 TEXT,\tCARDWAD TEXT," +
                        "\tSAVE_CARDWAD TEXT,\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0," +
                        "\tDIFFICULTY INTEGER DEFAULT 0);");
                // Seeds difficulty 0 with sound, vibration and UI on.
                db.execSQL("INSERT INTO OPTIONS VALUES (0,1,1,1);");
                break;
            case "Freecell":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0,"+
                        "\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tFREECELL_CARD_0 TEXT,"+
                        "\tFREECELL_CARD_1 TEXT,\tFREECELL_CARD_2 TEXT,\tFREECELL_CARD_3 TEXT,"+
                        "\tHOMECELL_CARD_0 TEXT,\tHOMECELL_CARD_1 TEXT,\tHOMECELL_CARD_2 TEXT,"+
                        "\tHOMECELL_CARD_3 TEXT,\tCARDLIST_0 TEXT,\tCARDLIST_1 TEXT,"+
                        "\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tCARDLIST_4 TEXT,"+
                        "\tCARDLIST_5 TEXT,\tCARDLIST_6 TEXT,\tCARDLIST_7 TEXT,"+
                        "\tSAVE_CARDWAD TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,"+
                        "\tMOVE_COUNT INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (1,1,1);");
                break;
            case "FreecellTwoDecks":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tDATE TEXT NOT NULL,\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tFREECELL_CARD_0 TEXT," +
                        "\tFREECELL_CARD_1 TEXT,\tFREECELL_CARD_2 TEXT,\tFREECELL_CARD_3 TEXT," +
                        "\tFREECELL_CARD_4 TEXT,\tFREECELL_CARD_5 TEXT," +
                        "\tFREECELL_CARD_6 TEXT,\tFREECELL_CARD_7 TEXT," +
                        "\tHOMECELL_CARD_0 TEXT,\tHOMECELL_CARD_1 TEXT," +
                        "\tHOMECELL_CARD_2 TEXT,\tHOMECELL_CARD_3 TEXT," +
                        "\tHOMECELL_CARD_4 TEXT,\tHOMECELL_CARD_5 TEXT," +
                        "\tHOMECELL_CARD_6 TEXT,\tHOMECELL_CARD_7 TEXT," +
                        "\tCARDLIST_0 TEXT,\tCARDLIST_1 TEXT,\tCARDLIST_2 TEXT," +
                        "\tCARDLIST_3 TEXT,\tCARDLIST_4 TEXT,\tCARDLIST_5 TEXT," +
                        "\tCARDLIST_6 TEXT,\tCARDLIST_7 TEXT,\tCARDLIST_8 TEXT," +
                        "\tCARDLIST_9 TEXT,\tSAVE_CARDWAD TEXT,\tSCORE INTEGER DEFAULT 0," +
                        "\tTIME INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (1,1,1);");
                break;
            // Golf and TriPeaks fall through to one shared schema, in which GAMEINFO is keyed by
            // DIFFICULTY and holds WAD, OPEN and LIST.
            case "Golf":
            case "TriPeaks":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tDIFFICULTY INTEGER DEFAULT 0," +
                        "\tIS_SOUND INTEGER DEFAULT 1,\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0,\tDIFFICULTY INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tWAD TEXT,\tOPEN TEXT," +
                        "\tLIST TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tDIFFICULTY INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (0,1,1,1);");
                break;
            case "KlondikeDouble":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tCARD_OPEN_COUNT INTEGER DEFAULT 1," +
                        "\tEASY INTEGER DEFAULT 0,\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tEMPTY_O TEXT," +
                        "\tEMPTY_A_0 TEXT,\tEMPTY_A_1 TEXT,\tEMPTY_A_2 TEXT,\tEMPTY_A_3 TEXT," +
                        "\tEMPTY_A_4 TEXT,\tEMPTY_A_5 TEXT,\tEMPTY_A_6 TEXT,\tEMPTY_A_7 TEXT," +
                        "\tEMPTY_0 TEXT,\tEMPTY_1 TEXT,\tEMPTY_2 TEXT,\tEMPTY_3 TEXT," +
                        "\tEMPTY_4 TEXT,\tEMPTY_5 TEXT,\tEMPTY_6 TEXT,\tEMPTY_7 TEXT,\tEMPTY_8 TEXT," +
                        "\tOPEN TEXT,\tSAVE_EMPTY_O TEXT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (1,0,1,1,1);");
                break;
            case "FreecellDouble":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tDATE TEXT NOT NULL,\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tFREECELL_CARD_0 TEXT," +
                        "\tFREECELL_CARD_1 TEXT,\tFREECELL_CARD_2 TEXT,\tFREECELL_CARD_3 TEXT," +
                        "\tFREECELL_CARD_4 TEXT,\tFREECELL_CARD_5 TEXT," +
                        "\tHOMECELL_CARD_0 TEXT,\tHOMECELL_CARD_1 TEXT,\tHOMECELL_CARD_2 TEXT," +
                        "\tHOMECELL_CARD_3 TEXT,\tCARDLIST_0 TEXT,\tCARDLIST_1 TEXT," +
                        "\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tCARDLIST_4 TEXT," +
                        "\tCARDLIST_5 TEXT,\tCARDLIST_6 TEXT,\tCARDLIST_7 TEXT," +
                        "\tCARDLIST_8 TEXT,\tCARDLIST_9 TEXT,\tSAVE_CARDWAD TEXT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tMOVE_COUNT INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (1,1,1);");
                break;
            case "Pyramid":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tDIFFICULTY INTEGER DEFAULT 0," +
                        "\tIS_SOUND INTEGER DEFAULT 1,\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tREDEALS INTEGER DEFAULT 0," +
                        "\tDATE TEXT NOT NULL,\tWINNING_OR_LOSING INTEGER DEFAULT 0,\tDIFFICULTY INTEGER DEFAULT 0);");
                // Pyramid adds EMPTY_F and REDEALS to the Golf-style GAMEINFO.
                // gameInfo(PyramidGameManager) writes both columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tWAD TEXT,\tOPEN TEXT," +
                        "\tLIST TEXT,\tEMPTY_F TEXT,\tSCORE INTEGER DEFAULT 0," +
                        "\tTIME INTEGER DEFAULT 0,\tREDEALS INTEGER DEFAULT 0," +
                        "\tDIFFICULTY INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (0,1,1,1);");
                break;
            case "AcesUp":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tDATE TEXT NOT NULL,\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                // The AcesUp GAMEINFO has no key column, so its readers take the first row with
                // LIMIT 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tCARDLIST_0 TEXT," +
                        "\tCARDLIST_1 TEXT,\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tEMPTY_F TEXT," +
                        "\tWAD TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (1,1,1);");
                break;
            // An unknown name creates no tables. Every later query then fails, and the readers
            // return their fallback values.
            default:
                break;
        }
    }

    /**
     * Only Freecell and Spider migrate. Each step looks at oldVersion alone, and newVersion is not
     * read. The tables are dropped and recreated, so the scores or saved games they held are lost.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (name.equals("Freecell")) {
            // The checks use <= rather than ==, so a database at version 1 goes through both
            // Freecell steps in one upgrade.
            if (oldVersion <= 1) {
                db.execSQL("DROP TABLE IF EXISTS SCORE");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0,"+
                        "\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
            }
            if (oldVersion <= 2) {
                db.execSQL("DROP TABLE IF EXISTS GAMEINFO");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tFREECELL_CARD_0 TEXT,"+
                        "\tFREECELL_CARD_1 TEXT,\tFREECELL_CARD_2 TEXT,\tFREECELL_CARD_3 TEXT,"+
                        "\tHOMECELL_CARD_0 TEXT,\tHOMECELL_CARD_1 TEXT,\tHOMECELL_CARD_2 TEXT,"+
                        "\tHOMECELL_CARD_3 TEXT,\tCARDLIST_0 TEXT,\tCARDLIST_1 TEXT,"+
                        "\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tCARDLIST_4 TEXT,"+
                        "\tCARDLIST_5 TEXT,\tCARDLIST_6 TEXT,\tCARDLIST_7 TEXT,"+
                        "\tSAVE_CARDWAD TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,"+
                        "\tMOVE_COUNT INTEGER DEFAULT 0);");
            }
        }
        if (name.equals("Spider")) {
            if (oldVersion <= 1) {
                db.execSQL("DROP TABLE IF EXISTS GAMEINFO");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tHOMECELL_CARD_0 TEXT," +
                        "\tHOMECELL_CARD_1 TEXT,\tHOMECELL_CARD_2 TEXT,\tHOMECELL_CARD_3 TEXT," +
                        "\tHOMECELL_CARD_4 TEXT,\tHOMECELL_CARD_5 TEXT,\tHOMECELL_CARD_6 TEXT," +
                        "\tHOMECELL_CARD_7 TEXT,\tCARDLIST_0 TEXT,\tCARDLIST_1 TEXT," +
                        "\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tCARDLIST_4 TEXT," +
                        "\tCARDLIST_5 TEXT,\tCARDLIST_6 TEXT,\tCARDLIST_7 TEXT," +
                        "\tCARDLIST_8 TEXT,\tCARDLIST_9 TEXT,\tCARDWAD TEXT," +
                        "\tSAVE_CARDWAD TEXT,\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0," +
                        "\tDIFFICULTY INTEGER DEFAULT 0);");
            }
        }
    }

    // Saved cards are '|'-separated entries of the form "a:b:flag"; returns null on any read error.
    public ArrayList<Card> open(int opencount, boolean isEasy) {
        // classId 5 sizes the open-pile cards with KlondikeAssets, and any other value uses
        // KlondikeDoubleAssets. Each card gets a new rectangle at the open pile's corner. The
        // result is empty when no row matches the open count and easy flag, or when OPEN is empty.
        switch (classId) {
            case 5: {
                // Klondike layout
                ArrayList<Card> open = new ArrayList<>();

                try (Cursor c = readable.rawQuery("SELECT OPEN FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND "
                        + "EASY = ?" + " LIMIT 1", new String[]{Integer.toString(opencount), isEasy ? "1" : "0"})) {
                    if (c.getCount() > 0) {
                        c.moveToNext();
                        // The empty check keeps an empty OPEN from splitting into one blank entry
                        // whose parse would fail.
                        if (!c.getString(0).equals("")) {
                            for (String s : c.getString(0).split("\\|")) {
                                String[] t = s.split(":");
                                Rectangle openRectangle = KlondikeAssets.openRectangle;
                                Rectangle rect = new Rectangle(openRectangle.left, openRectangle.top,
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                open.add(new Card(rect, Integer.parseInt(t[0]), Integer.parseInt(t[1]), t[2].equals("true")));
                            }
                        }
                    }
                } catch (Exception e) {
                    // null marks a read failure, as opposed to the empty list that means there is
                    // no saved game.
                    open = null;
                }
                return open;
            }
            default: {
                // Double-deck Klondike layout
                ArrayList<Card> open = new ArrayList<>();

                try (Cursor c = readable.rawQuery("SELECT OPEN FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND "
                        + "EASY = ?" + " LIMIT 1", new String[]{Integer.toString(opencount), isEasy ? "1" : "0"})) {
                    if (c.getCount() > 0) {
                        c.moveToNext();
                        if (!c.getString(0).equals("")) {
                            for (String s : c.getString(0).split("\\|")) {
                                String[] t = s.split(":");
                                Rectangle openRectangle = KlondikeDoubleAssets.openRectangle;
                                Rectangle rect = new Rectangle(openRectangle.left, openRectangle.top,
                                        KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                open.add(new Card(rect, Integer.parseInt(t[0]), Integer.parseInt(t[1]), t[2].equals("true")));
                            }
                        }
                    }
                } catch (Exception e) {
                    open = null;
                }
                return open;
            }
        }
    }

    // Selects which game this helper serves, and so which game's assets are used.
    public final int $r8$classId;

    /**
     * Writes the easy flag as 1 or 0 into every OPTIONS row. Failures are ignored, so the caller
     * cannot tell whether the value was stored.
     */
    public void saveEasy(final boolean is_easy) {
        try{
            writable.execSQL("UPDATE OPTIONS SET EASY = ?", new String[]{
                    (is_easy ? "1" : "0")
            });
        } catch (Exception e) {
            //DO NOTHING
        }
    }

    /**
     * Stores game_num as CARD_OPEN_COUNT in every OPTIONS row; cardOpenCount reads that value
     * back.
     */
    public void saveCardOpenCount(final int game_num) {
        try{
            writable.execSQL("UPDATE OPTIONS SET CARD_OPEN_COUNT = ?", new String[]{
                    Integer.toString(game_num)
            });
        } catch (Exception e) {
            //DO NOTHING
        }
    }


    /**
     * Appends one finished game to SCORE with TIME, the date and the result as 1 or 0. The schemas
     * for Spider lack a TIME column in SCORE, so there the insert throws and only a stack trace is
     * printed.
     */
    public void saveScore(final int score, final int time_so_far, final boolean winning) {
        try{
            // A SimpleDateFormat without a Locale uses the device default, which the lint
            // suppression accepts. The pattern gives dates such as 2020-01-31.
            @SuppressLint("SimpleDateFormat") String dt = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            writable.execSQL("INSERT INTO SCORE (SCORE,TIME,DATE,WINNING_OR_LOSING) VALUES (?,?,?,?)", new String[] {
                    Integer.toString(score), Integer.toString(time_so_far),dt,(winning ? "1":"0")
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the TIME saved with the game for this open count and easy flag, or 0 when no row
     * matches or the query fails.
     */
    public int time(final int card_open_count,final boolean easy) {
        try (Cursor cursor = readable.rawQuery("SELECT TIME FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{
                Integer.toString(card_open_count),(easy?"1":"0")
        })){
            if(cursor.getCount() > 0) {
                cursor.moveToNext();
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            //DO NOTHING
        }
        return 0;
    }

    /**
     * Returns the SCORE saved with the game for this open count and easy flag, or 0 when no row
     * matches or the query fails.
     */
    public int score(final int card_open_count, final boolean easy) {
        try (Cursor cursor = readable.rawQuery("SELECT SCORE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{
                Integer.toString(card_open_count),(easy?"1":"0")
        })){
            if(cursor.getCount() > 0) {
                cursor.moveToNext();
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            //DO NOTHING
        }
        return 0;
    }

    /**
     * Reads SAVE_EMPTY_O, which the Klondike writers fill from the game manager's saveCardwad, for
     * the row that matches the open count and easy flag. The result is empty for no row or an
     * empty column, and null on error.
     */
    public ArrayList saveCardwad(final int card_open_count, final boolean easy) {
        final ArrayList<Card> cards = new ArrayList<>();
        try (Cursor cursor = readable.rawQuery("SELECT SAVE_EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{
                Integer.toString(card_open_count),(easy?"1":"0")
        })){
            if(cursor.getCount() > 0) {
                cursor.moveToNext();
                if(!cursor.getString(0).equals("")) {
                    String[] wadPieces = cursor.getString(0).split("\\|");
                    String[] cardPieces;
                    for (String s: wadPieces) {
                        cardPieces = s.split(":");
                        Rectangle rectangle;
                        // The switch runs once per card inside the loop. $r8$classId 5 uses the
                        // Klondike corner and card size, and any other value uses the
                        // KlondikeDouble ones.
                        switch ($r8$classId) {
                            case 5:
                                rectangle = new Rectangle(KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top,
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                break;
                            default:
                                rectangle = new Rectangle(KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top,
                                        KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                break;
                        }
                        cards.add(new Card(rectangle, Integer.parseInt(cardPieces[0]), Integer.parseInt(cardPieces[1]), cardPieces[2].equals("true")));
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return cards;
    }

    /**
     * Counts SCORE rows marked as won by fetching them and calling getCount, with 0 on error.
     * Cases 2, 3 and 4 close the cursor in finally, and other values use try-with-resources; both
     * run the same query.
     */
    public int winningCount() {
        switch ($r8$classId) {
            case 2:
            case 3:
            case 4: {
                Cursor cursor = null;
                try {
                    cursor = readable.rawQuery("SELECT * FROM SCORE WHERE WINNING_OR_LOSING = 1",null);
                    return cursor.getCount();
                } catch (Exception e) {
                    //DO NOTHING
                } finally {
                    if (cursor!=null)
                        cursor.close();
                }
                return 0;
            }
            default: {
                try (Cursor cursor = readable.rawQuery("SELECT * FROM SCORE WHERE WINNING_OR_LOSING = 1", null)){
                    return cursor.getCount();
                } catch (Exception e) {
                    //DO NOTHING
                }
                return 0;
            }
        }
    }

    /**
     * Counts every SCORE row, whether won or lost, with 0 on error. The two paths differ only in
     * how the cursor is closed.
     */
    public int played() {
        switch ($r8$classId) {
            case 2:
            case 3:
            case 4: {
                Cursor cursor = null;
                try {
                    cursor = readable.rawQuery("SELECT * FROM SCORE",null);
                    return cursor.getCount();
                } catch (Exception e) {
                    //DO NOTHING
                } finally {
                    if (cursor!=null)
                        cursor.close();
                }
                return 0;
            }
            default: {
                try (Cursor cursor = readable.rawQuery("SELECT * FROM SCORE", null)){
                    return cursor.getCount();
                } catch (Exception e) {
                    //DO NOTHING
                }
                return 0;
            }
        }
    }

    /**
     * Updates DIFFICULTY in every OPTIONS row. In the schemas without that column, the error is
     * ignored.
     */
    public void saveDifficulty(final int difficulty) {
        try{
            writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?", new String[]{
                    Integer.toString(difficulty)
            });
        } catch (Exception e) {
            //DO NOTHING
        }
    }

    /**
     * Writes all four settings in one UPDATE. It returns false only when the call throws, which
     * happens in the schemas whose OPTIONS has no DIFFICULTY. Spider, Golf, TriPeaks and Pyramid
     * have that column.
     */
    public boolean saveOptions(final int nDifficulty, final boolean nSound, final boolean nVibe, final boolean nUI) {
        try{
            writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?, IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{
                    Integer.toString(nDifficulty),
                    (nSound?"1":"0"),
                    (nVibe?"1":"0"),
                    (nUI?"1":"0")
            });
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Reads OPEN for a difficulty and gives every card the same openRectangle. The result is empty
     * for no row or an empty column, and null on error.
     */
    public ArrayList openWad(final int difficulty) {
        final ArrayList<Card> cards = new ArrayList<>();
        try (Cursor cursor = readable.rawQuery("SELECT OPEN FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{
                Integer.toString(difficulty)
        })){
            if(cursor.getCount() > 0) {
                cursor.moveToNext();
                if(!cursor.getString(0).equals("")) {
                    String[] wadPieces = cursor.getString(0).split("\\|");
                    String[] cardPieces;
                    for (String s: wadPieces) {
                        cardPieces = s.split(":");
                        Rectangle openRectangle;
                        // $r8$classId 0 picks GolfAssets, 7 picks PyramidAssets and any other
                        // value picks TriPeaksAssets. The choice does not depend on the card, so
                        // every card gets the same rectangle.
                        switch ($r8$classId) {
                            case 0:
                                openRectangle = GolfAssets.openRectangle;
                                break;
                            case 7:
                                openRectangle = PyramidAssets.openRectangle;
                                break;
                            default:
                                openRectangle = TriPeaksAssets.openRectangle;
                                break;
                        }
                        cards.add(new Card(openRectangle, Integer.parseInt(cardPieces[0]), Integer.parseInt(cardPieces[1]), cardPieces[2].equals("true")));
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return cards;
    }

	/**
	 * Splits the SCORE rows with the wanted result into runs of consecutive NO values. It sorts
	 * the run lengths with zzn(comparatorId) and returns the element at index 0, or 0 when there
	 * are no rows or the query fails. Only rows with the wanted result are selected, so a gap in
	 * NO means a game with the other result lies between two rows, and that ends a run.
	 */
	public int winningStreak(boolean isWin){
		ArrayList<Integer> countlist=new ArrayList<Integer>();
		int int_winningStreak=0;
		// With positive NO values, the first row never differs from nextNo by exactly 1, so it
		// takes the else branch and starts a run.
		int count=1,nextNo=-1;
		// each game variant sorts the run lengths with its own comparator
		int comparatorId;
		switch(classId){
		case 1:
			comparatorId=12;
			break;
		case 2:
			comparatorId=13;
			break;
		case 3:
			comparatorId=14;
			break;
		case 4:
			comparatorId=15;
			break;
		case 5:
			comparatorId=16;
			break;
		default:
			comparatorId=17;
			break;
		}
		String strSQL = "SELECT NO FROM SCORE WHERE WINNING_OR_LOSING = ? ORDER BY NO ASC";
		Cursor cursor=null;
		try{
			// isWin selects wins (1) or losses (0), so the same code also measures losing runs.
			cursor=readable.rawQuery(strSQL, new String[]{isWin?"1":"0"});
			if(cursor.getCount()>0){
				// a streak is a run of consecutive row numbers with the same result
				while(cursor.moveToNext()){
					// Example: NO values 3, 4, 5, 9, 10. Row 3 adds the initial count 1 and resets
					// it to 1. Rows 4 and 5 raise it to 3. Row 9 adds 3 and resets it. Row 10
					// raises it to 2, and the add after the loop pushes 2. The list becomes [1, 3,
					// 2].
					if(cursor.getInt(0)-nextNo==1){
						count++;					
					}else{
						countlist.add(count);
						count=1;
					}
					nextNo = cursor.getInt(0);
				}
				// The loop adds a run only when a gap follows it, so the last run is added here.
				countlist.add(count);
			}
			// The sort is inside the try, so an exception from zzn also returns 0. The value
			// returned is whatever zzn puts at index 0.
			Collections.sort(countlist,new zzn(comparatorId));
		}catch(Exception e){
			return int_winningStreak;
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		if(countlist.size()>0)int_winningStreak=countlist.get(0);
		return int_winningStreak;
	}
	
	/**
	 * Removes the saved row for one difficulty. All four branches run the same statement, and
	 * errors are ignored.
	 */
	public void deleteGameInfo(int dif) {
		switch(classId){
		case 0:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		case 7:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		case 8:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		default:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		}
		
	}
	
	/**
	 * Removes the saved rows for an open count and easy flag. Both branches run the same
	 * statement, and errors are ignored.
	 */
	public void deleteGameInfo(int card_open,boolean easy) {
		switch(classId){
		case 5:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(card_open) ,easy?"1":"0"});
			}catch(Exception e)
			{
			}
			break;
		default:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(card_open) ,easy?"1":"0"});
			}catch(Exception e)
			{
			}
			break;
		}
		
	}
	
	/**
	 * Reads EMPTY_F for a difficulty, in the kind:number:flag form that
	 * gameInfo(PyramidGameManager) writes, and stacks the cards on PyramidAssets.emptyFRectangle.
	 * The result is empty for no row or an empty column, and null on error.
	 */
	public ArrayList<Card> emptyF(int difficulty) {
		ArrayList<Card> items = new ArrayList<Card>();
		Cursor cursor = null;
		try{
			String strSQL = "SELECT EMPTY_F FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";
			cursor = readable.rawQuery(strSQL,
					new String[] { Integer.toString(difficulty) });
			if (cursor.getCount() > 0) {
				// LIMIT 1 means this loop body runs at most once.
				while (cursor.moveToNext()) {
					if(!cursor.getString(0).equals("")){
						String[] spile = cursor.getString(0).split("\\|");
						for(String sp : spile){
							String[] spile2 = sp.split(":");
							items.add(new Card(PyramidAssets.emptyFRectangle,
									Integer.parseInt(spile2[0]),
									Integer.parseInt(spile2[1]),
									spile2[2].equals("true")));
						}
					}
				}
			}
		} catch (Exception e) {
			return null;
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return items;
	}
	
	/**
	 * Rebuilds tableau column No from CARDLIST_No of the first GAMEINFO row, stacking the cards
	 * downward with their flag fixed to false. classId 1 uses AcesUpAssets with four columns, 2
	 * FreecellAssets with eight, 3 FreecellDoubleAssets with ten, and any other value
	 * FreecellTwoDecksAssets with ten. A No outside the query array gives null.
	 */
	public ArrayList<Card> cardlist(int No) {
		switch (classId) {
		case 1: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									// Card i sits cardMargin times i below the column's top.
									// Example: a top of 50 and a margin of 20 place three cards at
									// 50, 70 and 90.
									items.add(new Card(new Rectangle(AcesUpAssets.cardlistRectangle[No].left, AcesUpAssets.cardlistRectangle[No].top
													+ AcesUpAssets.cardMargin * i,
													AcesUpAssets.cardWidth,
													AcesUpAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					// The inner finally closes the cursor before the outer catch turns a parse
					// error into null.
					cursor.close();
				}
			}catch(Exception e)
			{
				items = null;
			}
			return items;
		}
		case 2: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									items.add(new Card(new Rectangle(FreecellAssets.cardlistRectangle[No].left, FreecellAssets.cardlistRectangle[No].top
													+ FreecellAssets.cardMargin * i,
													FreecellAssets.cardWidth,
													FreecellAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				return null;
			}
			return items;
		}
		case 3: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_8 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_9 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									items.add(new Card(new Rectangle(FreecellDoubleAssets.cardlistRectangle[No].left, FreecellDoubleAssets.cardlistRectangle[No].top
													+ FreecellDoubleAssets.cardMargin * i,
													FreecellDoubleAssets.cardWidth,
													FreecellDoubleAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				return null;
			}
			return items;
		}
		default: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_8 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_9 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									items.add(new Card(new Rectangle(FreecellTwoDecksAssets.cardlistRectangle[No].left, FreecellTwoDecksAssets.cardlistRectangle[No].top
													+ FreecellTwoDecksAssets.cardMargin * i,
													FreecellTwoDecksAssets.cardWidth,
													FreecellTwoDecksAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				return null;
			}
			return items;
		}
		}
	}
	
	/**
	 * True when a GAMEINFO row exists for this open count and easy flag. Errors leave count2 at 0
	 * and give false. Both branches run the same query.
	 */
	public boolean isGameInfo(int card_count, boolean easy) {
		int count2 = 0;
		switch (classId) {
		case 5: {
			Cursor cursor2 = null;
			try{
				String strSQL2 = "SELECT * FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				cursor2 = readable.rawQuery(strSQL2,new String[] { Integer.toString(card_count), easy ? "1" : "0" });
				try {
					count2 = cursor2.getCount();
				} finally {
					cursor2.close();
				}
			}catch(Exception e)
			{
			}

			return count2 > 0 ? true : false;
		}
    	default:
    	{
			Cursor cursor2 = null;
			try{
				String strSQL2 = "SELECT * FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				cursor2 = readable.rawQuery(strSQL2,new String[] { Integer.toString(card_count), easy ? "1" : "0" });
				try {
					count2 = cursor2.getCount();
				} finally {
					cursor2.close();
				}
			}catch(Exception e)
			{
			}

			return count2 > 0 ? true : false;
    	}
		}
	}
	
	/**
	 * Counts the SCORE rows for one difficulty, with 0 on error. Only the SCORE tables with a
	 * DIFFICULTY column support it: Spider, Golf, TriPeaks and Pyramid.
	 */
	public int played(int difficulty){
		Cursor count = null;
        int int_count = 0;
        try{
            String strSQL = "SELECT * FROM SCORE WHERE DIFFICULTY = ?";
            count = readable.rawQuery(strSQL, new String[]{Integer.toString(difficulty)});
            int_count=count.getCount();
        }catch(Exception e){
        }finally{
            if(count!=null)
                count.close();
        }
        return int_count;
    }
	/**
	 * Adds a SCORE row with the move count, the date, the result as 1 or 0 and the difficulty.
	 * These columns match the Spider SCORE schema. Failures are logged with Log.v under the tag
	 * "message".
	 */
	public void saveScore(int score,int moves,int difficulty,boolean isWin) {
		try{
			SimpleDateFormat format1;
			Date date1;
			String str_date;
			format1 = new SimpleDateFormat("yyyy-MM-dd");
			date1 = new Date();
			str_date = format1.format(date1);
	
			String strSQL = "INSERT INTO SCORE (SCORE,MOVE_COUNT,DATE,WINNING_OR_LOSING,DIFFICULTY) VALUES (?,?,?,?,?)";
			writable.execSQL(strSQL,
					new String[] { Integer.toString(score),
							Integer.toString(moves),
							str_date, isWin?"1":"0",Integer.toString(difficulty) });
		}
		catch (Exception e) {
			Log.v("message",e.toString());
		}
	}

	/**
	 * Saves the Pyramid layout for a difficulty after removing the old row. It writes four '|'
	 * lists: the draw pile, the open pile, the tableau with vertical and horizontal, and EMPTY_F.
	 * Score, play time and redeals come from the Pyramid package's CardToCard.score.
	 */
	public void gameInfo(final PyramidGameManager gameManager, final int DIFFICULTY){
		if(isGameInfo(DIFFICULTY))
			deleteGameInfo(DIFFICULTY);

		// args is filled in the order of the INSERT column list, so each index from 0 to 7 must
		// match its column's position.
		final String[] args = new String[8];
		final StringBuilder cardWad = new StringBuilder();
		final StringBuilder openWad = new StringBuilder();
		final StringBuilder cardList = new StringBuilder();
		final StringBuilder emptyF = new StringBuilder();
		try{
			for(int i=0; i < gameManager.cardWad.size(); i++)
				cardWad.append((i > 0 ? "|" : "")+gameManager.cardWad.get(i).kind+":"+gameManager.cardWad.get(i).number+":"+gameManager.cardWad.get(i).isVerso);
			for(int i=0; i < gameManager.openWad.size(); i++)
				openWad.append((i > 0 ? "|" : "")+gameManager.openWad.get(i).kind+":"+gameManager.openWad.get(i).number+":"+gameManager.openWad.get(i).isVerso);
			for(int i=0; i < gameManager.cardlist.size(); i++)
				cardList.append((i > 0 ? "|" : "")+gameManager.cardlist.get(i).kind+":"+gameManager.cardlist.get(i).number+":"+gameManager.cardlist.get(i).isVerso
						+":"+gameManager.cardlist.get(i).vertical+":"+gameManager.cardlist.get(i).horizontal);
			for(int i=0; i < gameManager.emptyF.size(); i++)
				emptyF.append((i > 0 ? "|" : "")+gameManager.emptyF.get(i).kind+":"+gameManager.emptyF.get(i).number+":"+gameManager.emptyF.get(i).isVerso);
			args[0] = cardWad.toString();
			args[1] = openWad.toString();
			args[2] = cardList.toString();
			args[3] = emptyF.toString();
			args[4] = Integer.toString(com.galvira.solitairecollection.Pyramid.CardToCard.score.score);
			args[5] = Integer.toString(com.galvira.solitairecollection.Pyramid.CardToCard.score.playTime);
			args[6] = Integer.toString(com.galvira.solitairecollection.Pyramid.CardToCard.score.redeals);
			args[7] = Integer.toString(DIFFICULTY);
			writable.execSQL("INSERT INTO GAMEINFO (WAD,OPEN,LIST,EMPTY_F,SCORE,TIME,REDEALS,DIFFICULTY) VALUES (?,?,?,?,?,?,?,?)", args);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Saves a layout with eight foundations and nine tableau columns into the KlondikeDouble
	 * columns EMPTY_A_0 to _7 and EMPTY_0 to _8, after removing the row for this open count and
	 * easy flag. Score and time come from the KlondikeDouble package's Move.score. The fixed loop
	 * bounds need homecell to hold at least eight lists and cardlist at least nine. Fewer throw
	 * inside the try, and nothing is inserted.
	 */
	public void gameInfo$1(final KlondikeGameManager gameManager, final int CARD_OPEN_COUNT, final boolean EASY){
		if(isGameInfo(CARD_OPEN_COUNT, EASY))
			deleteGameInfo(CARD_OPEN_COUNT, EASY);

		final List<Card> wadCards = gameManager.cardwad;
		final List<Card>[] homecellCards = gameManager.homecell;
		final List<Card>[] listCards = gameManager.cardlist;
		final List<Card> openCards = gameManager.open;
		final List<Card> saveWadCards = gameManager.saveCardwad;
		final StringBuilder cardwad = new StringBuilder();
		final String[] homecell = new String[8];
		final String[] cardList = new String[9];
		final StringBuilder open = new StringBuilder();
		final StringBuilder saveCardwad = new StringBuilder();
		try{
			// Each slot is set to "" first. Otherwise += on a null String would begin the text
			// with "null".
			for(int i=0; i < 8; i++){
				homecell[i] = "";
				for(int j=0; j < homecellCards[i].size(); j++)
					homecell[i] = homecell[i]+(j > 0 ? "|" : "")+homecellCards[i].get(j).kind+":"+homecellCards[i].get(j).number+":"+homecellCards[i].get(j).isVerso;
			}
			for(int i=0; i < 9; i++){
				cardList[i] = "";
				for(int j=0; j < listCards[i].size(); j++)
					cardList[i] = cardList[i]+(j > 0 ? "|" : "")+listCards[i].get(j).kind+":"+listCards[i].get(j).number+":"+listCards[i].get(j).isVerso;
			}
			for(int i=0; i < wadCards.size(); i++)
				cardwad.append((i > 0 ? "|" : "")+wadCards.get(i).kind+":"+wadCards.get(i).number+":"+wadCards.get(i).isVerso);
			for(int i=0; i < openCards.size(); i++)
				open.append((i > 0 ? "|" : "")+openCards.get(i).kind+":"+openCards.get(i).number+":"+openCards.get(i).isVerso);
			for(int i=0; i < saveWadCards.size(); i++)
				saveCardwad.append((i > 0 ? "|" : "")+saveWadCards.get(i).kind+":"+saveWadCards.get(i).number+":"+saveWadCards.get(i).isVerso);
			// The 24 values follow the column list: draw pile, foundations, tableau, open pile,
			// saved pile, then score, time and the two key columns.
			writable.execSQL("INSERT INTO GAMEINFO (EMPTY_O,EMPTY_A_0,EMPTY_A_1,EMPTY_A_2,EMPTY_A_3,EMPTY_A_4,EMPTY_A_5,EMPTY_A_6,EMPTY_A_7,EMPTY_0,EMPTY_1,EMPTY_2,EMPTY_3,EMPTY_4,EMPTY_5,EMPTY_6,EMPTY_7,EMPTY_8,OPEN,SAVE_EMPTY_O,SCORE,TIME,CARD_OPEN_COUNT,EASY) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[]{cardwad.toString(),
							homecell[0], homecell[1], homecell[2], homecell[3], homecell[4], homecell[5], homecell[6], homecell[7],
							cardList[0], cardList[1], cardList[2], cardList[3], cardList[4], cardList[5], cardList[6], cardList[7], cardList[8],
							open.toString(), saveCardwad.toString(),
							Integer.toString(Move.score.score), Integer.toString(Move.score.playTime),
							Integer.toString(CARD_OPEN_COUNT), EASY ? "1" : "0"});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns the highest SCORE for one difficulty, or 0 when there is none or the query fails.
	 */
	public int highScore(final int DIFFICULTY){
		Cursor cursor = null;
		try{
			cursor = readable.rawQuery("SELECT SCORE FROM SCORE WHERE DIFFICULTY = ? ORDER BY SCORE DESC LIMIT 1", new String[]{Integer.toString(DIFFICULTY)});
			if(cursor.getCount() > 0){
				cursor.moveToNext();
				return cursor.getInt(0);
			}
			return 0;
		}catch(Exception e){
			return 0;
		}finally{
			if(cursor != null)
				cursor.close();
		}
	}

	/**
	 * Records a game with only the date, the result and the SCORE argument, which goes into
	 * MOVE_COUNT. The SCORE and TIME columns keep their defaults. All three branches run the same
	 * insert.
	 */
	public void saveScore(final int SCORE, final boolean WINNING_OR_LOSING){
		if(classId == 2){
			try{
				final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				final String[] args = new String[3];
				args[0] = date;
				args[1] = Integer.toString(SCORE);
				args[2] = WINNING_OR_LOSING ? "1" : "0";
				// The array order matches the column order DATE, MOVE_COUNT, WINNING_OR_LOSING.
				writable.execSQL("INSERT INTO SCORE (DATE,MOVE_COUNT,WINNING_OR_LOSING) VALUES (?,?,?)", args);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if(classId == 3){
			try{
				final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				final String[] args = new String[3];
				args[0] = date;
				args[1] = Integer.toString(SCORE);
				args[2] = WINNING_OR_LOSING ? "1" : "0";
				writable.execSQL("INSERT INTO SCORE (DATE,MOVE_COUNT,WINNING_OR_LOSING) VALUES (?,?,?)", args);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			try{
				final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				final String[] args = new String[3];
				args[0] = date;
				args[1] = Integer.toString(SCORE);
				args[2] = WINNING_OR_LOSING ? "1" : "0";
				writable.execSQL("INSERT INTO SCORE (DATE,MOVE_COUNT,WINNING_OR_LOSING) VALUES (?,?,?)", args);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts the wins for one difficulty, with 0 on error or when SCORE has no DIFFICULTY column.
	 */
	public int winningCount(final int DIFFICULTY){
		Cursor cursor = null;
		try{
			cursor = readable.rawQuery("SELECT * FROM SCORE WHERE DIFFICULTY = ? AND WINNING_OR_LOSING = 1", new String[]{Integer.toString(DIFFICULTY)});
			final int cursorCount = cursor.getCount();
			return cursorCount;
		}catch (Exception e){
			return 0;
		}finally{
			if(cursor != null)
				cursor.close();
		}
	}

	/**
	 * Reads the Spider draw pile from CARDWAD for a difficulty. Each card keeps its saved flag and
	 * is placed on SpiderAssets.cardwadRectangle. The result is empty for no row or an empty
	 * column, and null on error.
	 */
	public ArrayList<Card> cardwad(final int DIFFICULTY){
		final ArrayList<Card> cardwad = new ArrayList<>();
		try{
			Cursor cursor = readable.rawQuery("SELECT CARDWAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(DIFFICULTY)});
			try{
				if(cursor.getCount() > 0){
					cursor.moveToNext();
					if(!cursor.getString(0).equals("")){
						final String[] line = cursor.getString(0).split("\\|");
						for(final String s : line){
							final String[] card = s.split(":");
							cardwad.add(new Card(SpiderAssets.cardwadRectangle, Integer.parseInt(card[0]), Integer.parseInt(card[1]), card[2].equals("true")));
						}
					}
				}
			}finally{
				if(cursor != null)
					cursor.close();
			}
		}catch (Exception e){
			return null;
		}
		return cardwad;
	}

	/**
	 * Same parsing as cardwad(int), but for SAVE_CARDWAD, the second pile that
	 * gameInfo(SpiderGameManager) writes from sm.saveCardwad.
	 */
	public ArrayList<Card> saveCardwad(final int DIFFICULTY){
		final ArrayList<Card> saveCardwad = new ArrayList<>();
		try{
			Cursor cursor = readable.rawQuery("SELECT SAVE_CARDWAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(DIFFICULTY)});
			try{
				if(cursor.getCount() > 0){
					cursor.moveToNext();
					if(!cursor.getString(0).equals("")){
						final String[] line = cursor.getString(0).split("\\|");
						for(final String s : line){
							final String[] card = s.split(":");
							saveCardwad.add(new Card(SpiderAssets.cardwadRectangle, Integer.parseInt(card[0]), Integer.parseInt(card[1]), card[2].equals("true")));
						}
					}
				}
			}finally{
				if(cursor != null)
					cursor.close();
			}
		}catch (Exception e){
			return null;
		}
		return saveCardwad;
	}

	/**
	 * Reads one of the eight Spider foundations for a difficulty. Each card keeps its flag and is
	 * placed on SpiderAssets.homecellRectangle[index].
	 */
	public ArrayList<Card> homecell(final int index, final int DIFFICULTY){
		final ArrayList<Card> homecell = new ArrayList<>();
		try{
			Cursor cursor;
			final String[] input = {Integer.toString(DIFFICULTY)};
			switch (index){
			case 0:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_0 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 1:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_1 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 2:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_2 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 3:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_3 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 4:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_4 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 5:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_5 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 6:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_6 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			case 7:
				cursor = readable.rawQuery("SELECT HOMECELL_CARD_7 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", input);
				break;
			// Returning here means no cursor was opened, so the finally below is never reached for
			// an index outside 0 to 7.
			default:
				return null;
			}

			try{
				if(cursor.getCount() > 0){
					cursor.moveToNext();
					if(!cursor.getString(0).equals("")){
						final String[] line = cursor.getString(0).split("\\|");
						for(final String s : line){
							final String[] card = s.split(":");
							homecell.add(new Card(SpiderAssets.homecellRectangle[index], Integer.parseInt(card[0]), Integer.parseInt(card[1]), card[2].equals("true")));
						}
					}
				}
			}finally{
				if(cursor != null)
					cursor.close();
			}
		}catch (Exception e){
			return null;
		}
		return homecell;
	}

	/**
	 * Reads the AcesUp draw pile from WAD of the first row. Entries are kind:number, and every
	 * card's flag is set to true.
	 */
	public ArrayList<Card> cardWad(){
		final ArrayList<Card> cardWad = new ArrayList<>();
		try{
			Cursor cursor = readable.rawQuery("SELECT WAD FROM GAMEINFO LIMIT 1", null);
			try{
				if(cursor.getCount() > 0){
					cursor.moveToNext();
					if(!cursor.getString(0).equals("")){
						final String[] line = cursor.getString(0).split("\\|");
						for(final String s : line){
							final String[] card = s.split(":");
							cardWad.add(new Card(AcesUpAssets.cardwadRectangle, Integer.parseInt(card[0]), Integer.parseInt(card[1]), true));
						}
					}
				}
			}finally{
				if(cursor != null)
					cursor.close();
			}
		}catch (Exception e){
			return null;
		}
		return cardWad;
	}

	/**
	 * Reads foundation index for the row that matches the open count and easy flag. classId 5
	 * accepts 0 to 3 and uses KlondikeAssets; any other value accepts 0 to 7 and uses
	 * KlondikeDoubleAssets. An index outside that range returns null before any query. Each card
	 * keeps its saved flag.
	 */
	public ArrayList<Card> homecell(final int index, final int CARD_OPEN_COUNT, final boolean EASY){
		if(classId == 5){
			final ArrayList<Card> homecell = new ArrayList<>();
			try{
				Cursor cursor;
				switch (index){
				case 0:
					cursor = readable.rawQuery("SELECT EMPTY_A_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 1:
					cursor = readable.rawQuery("SELECT EMPTY_A_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 2:
					cursor = readable.rawQuery("SELECT EMPTY_A_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 3:
					cursor = readable.rawQuery("SELECT EMPTY_A_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				default:
					return null;
				}
				try{
					if(cursor.getCount() > 0){
						cursor.moveToNext();
						if(!cursor.getString(0).equals("")){
							final String[] line = cursor.getString(0).split("\\|");
							for(final String s : line){
								final String[] card = s.split(":");
								homecell.add(new Card(KlondikeAssets.homecellRectangle[index], Integer.parseInt(card[0]), Integer.parseInt(card[1]), card[2].equals("true")));
							}
						}
					}
				}finally{
					if(cursor != null)
						cursor.close();
				}
			}catch (Exception e){
				return null;
			}
			return homecell;
		}else{
			final ArrayList<Card> homecell = new ArrayList<>();
			try{
				Cursor cursor;
				switch (index){
				case 0:
					cursor = readable.rawQuery("SELECT EMPTY_A_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 1:
					cursor = readable.rawQuery("SELECT EMPTY_A_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 2:
					cursor = readable.rawQuery("SELECT EMPTY_A_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 3:
					cursor = readable.rawQuery("SELECT EMPTY_A_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 4:
					cursor = readable.rawQuery("SELECT EMPTY_A_4 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 5:
					cursor = readable.rawQuery("SELECT EMPTY_A_5 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 6:
					cursor = readable.rawQuery("SELECT EMPTY_A_6 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				case 7:
					cursor = readable.rawQuery("SELECT EMPTY_A_7 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(CARD_OPEN_COUNT),EASY ? "1" : "0"});
					break;
				default:
					return null;
				}
				try{
					if(cursor.getCount() > 0){
						cursor.moveToNext();
						if(!cursor.getString(0).equals("")){
							final String[] line = cursor.getString(0).split("\\|");
							for(final String s : line){
								final String[] card = s.split(":");
								homecell.add(new Card(KlondikeDoubleAssets.homecellRectangle[index], Integer.parseInt(card[0]), Integer.parseInt(card[1]), card[2].equals("true")));
							}
						}
					}
				}finally{
					if(cursor != null)
						cursor.close();
				}
			}catch (Exception e){
				return null;
			}
			return homecell;
		}
	}

    /**
     * Saves the AcesUp layout: four columns, EMPTY_F and WAD, each as kind:number entries without
     * the flag, plus score and play time from the AcesUp package's CardToCard.score. Unlike the
     * other gameInfo writers, it does not remove an earlier row first.
     */
    public void gameInfo(RoomConnectionManager gm) {
        String[] sqlQueryArgs = new String[4];
        try {
            // sqlQueryArgs has four slots, so a gm.cardlist with more than four columns throws
            // inside the try, and no row is written.
            for (int index = 0; index < gm.cardlist.length; index++) {
                sqlQueryArgs[index] = "";
                for (int i = 0; i < gm.cardlist[index].size(); i++) {
                    sqlQueryArgs[index] += (i > 0 ? "|" : "") + ((Card) gm.cardlist[index].get(i)).kind + ":" + ((Card) gm.cardlist[index].get(i)).number;
                }
            }
            // The entries have no flag. When they are read back, cardWad() sets the flag to true
            // and emptyF() sets it to false.
            String savedWad = "";
            for (int i = 0; i < gm.cardWad.size(); i++) {
                savedWad += (i > 0 ? "|" : "") + ((Card) gm.cardWad.get(i)).kind + ":" + ((Card) gm.cardWad.get(i)).number;
            }
            String savedEmptyF = "";
            for (int i = 0; i < gm.emptyF.size(); i++) {
                savedEmptyF += (i > 0 ? "|" : "") + ((Card) gm.emptyF.get(i)).kind + ":" + ((Card) gm.emptyF.get(i)).number;
            }
            Score score = com.galvira.solitairecollection.AcesUp.CardToCard.score;
            writable.execSQL("INSERT INTO GAMEINFO (" +
                    "\tCARDLIST_0," +
                    "\tCARDLIST_1," +
                    "\tCARDLIST_2," +
                    "\tCARDLIST_3," +
                    "\tEMPTY_F," +
                    "\tWAD," +
                    "\tSCORE," +
                    "\tTIME)" +
                    " VALUES (?,?,?,?,?,?,?,?)",
                    new String[]{
                            sqlQueryArgs[0],
                            sqlQueryArgs[1],
                            sqlQueryArgs[2],
                            sqlQueryArgs[3],
                            savedEmptyF,
                            savedWad,
                            Integer.toString(score.score),
                            Integer.toString(score.playTime)
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves a single-deck layout after removing the row for this open count and easy flag, with
     * score and time from the Klondike package's Move.score. The draw pile goes to EMPTY_O, four
     * foundations to EMPTY_A_0 to _3, seven columns to EMPTY_0 to _6, the open pile to OPEN and
     * the saved pile to SAVE_EMPTY_O.
     */
    public void gameInfo(KlondikeGameManager km, int cardOpenCount, boolean easy) {
        if (this.isGameInfo(cardOpenCount, easy))
            this.deleteGameInfo(cardOpenCount, easy);
        ArrayList<Card> wad = km.cardwad;
        List<Card>[] stackF = km.homecell;
        List<Card>[] setA = km.cardlist;
        ArrayList<Card> open = km.open;
        ArrayList<Card> saveWad = km.saveCardwad;
        StringBuilder sRet = new StringBuilder();
        String listF[] = new String[4];
        String listA[] = new String[7];
        String savedHomeO = "";
        String savedEmptyO = "";
        try {
            // The bounds are fixed at four foundations and seven columns, so km.homecell and
            // km.cardlist must hold at least that many lists, or the write stops in the catch.
            for (int a = 0; a < 4; a++) {
                listF[a] = "";
                for (int b = 0; b < stackF[a].size(); b++) {
                    listF[a] += (b > 0 ? "|" : "") + stackF[a].get(b).kind + ":" + stackF[a].get(b).number + ":" + stackF[a].get(b).isVerso;
                }
            }
            for (int a = 0; a < 7; a++) {
                listA[a] = "";
                for (int b = 0; b < setA[a].size(); b++) {
                    listA[a] += (b > 0 ? "|" : "") + setA[a].get(b).kind + ":" + setA[a].get(b).number + ":" + setA[a].get(b).isVerso;
                }
            }
            for (int a = 0; a < wad.size(); a++) {
                sRet.append((a > 0 ? "|" : ""))
                        .append(wad.get(a).kind)
                        .append(":")
                        .append(wad.get(a).number)
                        .append(":")
                        .append(wad.get(a).isVerso);
            }
            for (int a = 0; a < open.size(); a++) {
                savedEmptyO += (a > 0 ? "|" : "") + open.get(a).kind + ":" + open.get(a).number + ":" + open.get(a).isVerso;
            }
            for (int a = 0; a < saveWad.size(); a++) {
                savedHomeO += (a > 0 ? "|" : "") + saveWad.get(a).kind + ":" + saveWad.get(a).number + ":" + saveWad.get(a).isVerso;
            }
            // Eighteen placeholders for eighteen values. open is written to OPEN and saveWad to
            // SAVE_EMPTY_O, the columns that open() and saveCardwad(int, boolean) read.
            writable.execSQL("INSERT INTO GAMEINFO (" +
                            "EMPTY_O," +
                            "EMPTY_A_0," +
                            "EMPTY_A_1," +
                            "EMPTY_A_2," +
                            "EMPTY_A_3," +
                            "EMPTY_0," +
                            "EMPTY_1," +
                            "EMPTY_2," +
                            "EMPTY_3," +
                            "EMPTY_4," +
                            "EMPTY_5," +
                            "EMPTY_6," +
                            "OPEN," +
                            "SAVE_EMPTY_O," +
                            "SCORE,TIME," +
                            "CARD_OPEN_COUNT," +
                            "EASY" +
                            ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{
                            sRet.toString(), listF[0], listF[1], listF[2], listF[3], listA[0],
                            listA[1], listA[2], listA[3], listA[4], listA[5], listA[6],
                            savedEmptyO, savedHomeO, Integer.toString(com.galvira.solitairecollection.Klondike.Move.score.score),
                            Integer.toString(com.galvira.solitairecollection.Klondike.Move.score.playTime), Integer.toString(cardOpenCount), easy ? "1" : "0"
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds tableau column index for the row that matches the open count and easy flag. It uses
     * the same spacing rule as the Spider reader but has no overflow squeeze. classId 5 allows 0
     * to 6, and any other value allows 0 to 8. An index outside that range throws during resource
     * setup and gives null.
     */
    public ArrayList<Card> cardlist(int index, int cardOpenCount, boolean easy) {
        switch (classId) {
            case 5: {
                // Klondike tableau layout
                ArrayList<Card> cardlist = new ArrayList<>();
                String[] queries = {"SELECT EMPTY_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_4 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_5 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_6 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1"};
                try (Cursor cursor = readable.rawQuery(queries[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            String[] cards = cursor.getString(0).split("\\|");
                            // Example with a top of 200, cardVersoMargin 12 and cardMargin 40, and
                            // flags true, false, false: the tops are 200, 212 and 252.
                            float top = KlondikeAssets.cardlistRectangle[index].top;
                            boolean prevVerso = false;
                            for (int a = 0; a < cards.length; a++) {
                                String[] parts = cards[a].split(":");
                                // Each card below the first is offset by the margin of the card above it
                                if (a > 0)
                                    top += prevVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin;
                                Rectangle rectangle = new Rectangle(KlondikeAssets.cardlistRectangle[index].left, top,
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                cardlist.add(new Card(rectangle, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                                        parts[2].equals("true")));
                                prevVerso = parts[2].equals("true");
                            }
                        }
                    }
                } catch (Exception ex) {
                    cardlist = null;
                }
                return cardlist;
            }
            default: {
                // KlondikeDouble tableau layout
                ArrayList<Card> cardlist = new ArrayList<>();
                String[] queries = {"SELECT EMPTY_0 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_1 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_2 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_3 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_4 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_5 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_6 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_7 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1",
                        "SELECT EMPTY_8 FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1"};
                try (Cursor cursor = readable.rawQuery(queries[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            String[] cards = cursor.getString(0).split("\\|");
                            float top = KlondikeDoubleAssets.cardlistRectangle[index].top;
                            boolean prevVerso = false;
                            for (int a = 0; a < cards.length; a++) {
                                String[] parts = cards[a].split(":");
                                // Each card below the first is offset by the margin of the card above it
                                if (a > 0)
                                    top += prevVerso ? KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin;
                                Rectangle rectangle = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[index].left, top,
                                        KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                cardlist.add(new Card(rectangle, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                                        parts[2].equals("true")));
                                prevVerso = parts[2].equals("true");
                            }
                        }
                    }
                } catch (Exception ex) {
                    cardlist = null;
                }
                return cardlist;
            }
        }
    }

    /**
     * Per-difficulty version of winningStreak(boolean) that sorts the run lengths with zzn(18) and
     * returns index 0, or 0 on no rows or error.
     */
    public int winningStreak(int difficulty, boolean win) {
        ArrayList<Integer> list = new ArrayList<>();
        Cursor cursor = null;
        int stack = 1;
        int prev = -1;
        try {
            // NO is shared by all difficulties, so a game at another difficulty also leaves a gap
            // in NO and ends a run here.
            cursor = readable.rawQuery("SELECT NO FROM SCORE WHERE DIFFICULTY = ? AND WINNING_OR_LOSING = ? ORDER BY NO ASC", new String[]{Integer.toString(difficulty), win ? "1" : "0"});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) - prev == 1) {
                        stack++;
                    } else {
                        list.add(stack);
                        stack = 1;
                    }
                    prev = cursor.getInt(0);
                }
                list.add(stack);
            }
            // zzn(18) sets the order and therefore which run length ends up at index 0.
            Collections.sort(list, new zzn(18));
        } catch (Exception ex) {
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list.size() > 0 ? list.get(0) : 0;
    }

    /**
     * Saves the Spider layout keyed by DIFFICULTY. The value of the parameter cardOpenCount is
     * what goes into that column and into the isGameInfo and deleteGameInfo calls. It writes eight
     * foundations, ten columns, the draw pile into CARDWAD and sm.saveCardwad into SAVE_CARDWAD,
     * plus score and move count from the Spider package's Move.score.
     */
    public void gameInfo(SpiderGameManager sm, int cardOpenCount) {
        if (this.isGameInfo(cardOpenCount))
            this.deleteGameInfo(cardOpenCount);
        ArrayList<Card> wad = sm.cardwad;
        List<Card>[] homecell = sm.homecell;
        List<Card>[] cardlist = sm.cardlist;
        ArrayList<Card> saveWad = sm.saveCardwad;
        StringBuilder sRet = new StringBuilder();
        String sHomecell[] = new String[8];
        String sCardlist[] = new String[10];
        String savedEmptyOCard = "";
        try {
            // The bounds are fixed at eight foundations and ten columns, so sm.homecell and
            // sm.cardlist must hold at least that many lists, or the insert is skipped after the
            // delete.
            for (int a = 0; a < 8; a++) {
                sHomecell[a] = "";
                for (int b = 0; b < homecell[a].size(); b++) {
                    sHomecell[a] += (b > 0 ? "|" : "") + homecell[a].get(b).kind + ":" + homecell[a].get(b).number + ":" + homecell[a].get(b).isVerso;
                }
            }
            for (int a = 0; a < 10; a++) {
                sCardlist[a] = "";
                for (int b = 0; b < cardlist[a].size(); b++) {
                    sCardlist[a] += (b > 0 ? "|" : "") + cardlist[a].get(b).kind + ":" + cardlist[a].get(b).number + ":" + cardlist[a].get(b).isVerso;
                }
            }
            for (int a = 0; a < wad.size(); a++) {
                sRet.append((a > 0 ? "|" : ""))
                        .append(wad.get(a).kind)
                        .append(":")
                        .append(wad.get(a).number)
                        .append(":")
                        .append(wad.get(a).isVerso);
            }
            for (int a = 0; a < saveWad.size(); a++) {
                savedEmptyOCard += (a > 0 ? "|" : "") + saveWad.get(a).kind + ":" + saveWad.get(a).number + ":" + saveWad.get(a).isVerso;
            }
            // Twenty-three placeholders for twenty-three values. MOVE_COUNT takes
            // Move.score.moveCount, and DIFFICULTY takes cardOpenCount.
            writable.execSQL("INSERT INTO GAMEINFO (" +
                            "HOMECELL_CARD_0," +
                            "HOMECELL_CARD_1," +
                            "HOMECELL_CARD_2," +
                            "HOMECELL_CARD_3," +
                            "HOMECELL_CARD_4," +
                            "HOMECELL_CARD_5," +
                            "HOMECELL_CARD_6," +
                            "HOMECELL_CARD_7," +
                            "CARDLIST_0," +
                            "CARDLIST_1," +
                            "CARDLIST_2," +
                            "CARDLIST_3," +
                            "CARDLIST_4," +
                            "CARDLIST_5," +
                            "CARDLIST_6," +
                            "CARDLIST_7," +
                            "CARDLIST_8," +
                            "CARDLIST_9," +
                            "CARDWAD," +
                            "SAVE_CARDWAD," +
                            "SCORE," +
                            "MOVE_COUNT," +
                            "DIFFICULTY" +
                            ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{
                            sHomecell[0], sHomecell[1], sHomecell[2], sHomecell[3], sHomecell[4],
                            sHomecell[5], sHomecell[6], sHomecell[7], sCardlist[0], sCardlist[1], sCardlist[2],
                            sCardlist[3], sCardlist[4], sCardlist[5], sCardlist[6], sCardlist[7],
                            sCardlist[8], sCardlist[9], sRet.toString(), savedEmptyOCard,
                            Integer.toString(com.galvira.solitairecollection.Spider.Move.score.score),
                            Integer.toString(com.galvira.solitairecollection.Spider.Move.score.moveCount), Integer.toString(cardOpenCount)
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
