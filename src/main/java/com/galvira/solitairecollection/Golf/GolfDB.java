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

// Database helper shared by several solitaire games; classId selects which game's layout is used.
public final class GolfDB extends SQLiteOpenHelper {
	public final String name;
	public final int classId;
	public SQLiteDatabase readable, writable;

	/**
	 * readable and writable are not set here. Until the caller assigns them, every query throws,
	 * so most methods return null and deleteGameInfo does nothing.
	 */
	public GolfDB(int version, int classId, Context context, String name) {
		super(context, name, null, version);
		this.classId = classId;
		this.name = name;
	}
	/**
	 * Reads one difficulty's LIST. classId 0 uses the Golf grid, 7 the Pyramid grid and any other
	 * value the TriPeaks grid. Returns null on any exception, including readable being unset or a
	 * grid index out of range.
	 */
	public ArrayList cardList(int _difficulty) {
		try {
			switch (classId) {
				case 0: {
					ArrayList<Card> _list = new ArrayList<>();
					// LIMIT 1 means only the first row for a difficulty is used; any further rows
					// are ignored.
					try (Cursor cursor = readable.rawQuery("SELECT LIST FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(_difficulty)})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							// An empty string would split into one empty field and make parseInt
							// throw, so it gives an empty list here instead of null.
							if (!cursor.getString(0).equals("")){
								// Cards are separated by "|" and fields by ":". Fields 0 and 1 are
								// ints, field 2 is "true" or anything else, and fields 3 and 4
								// index the cardlistRectangle grid and are also stored on the
								// card.
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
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
		return null;
	}
	/**
	 * All rows of OPTIONS are read and the last one wins. No row or any error gives 1. Both
	 * branches run the same query.
	 */
	public int cardOpenCount() {
		try {
			switch (classId) {
				case 5: {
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
	 * Same record format as cardList, but only fields 0 to 2 are read, and every card gets the
	 * game's single wad rectangle.
	 */
	public ArrayList cardWad(int _difficulty) {
		try {
			switch (classId) {
				case 0: {
					ArrayList<Card> _list = new ArrayList<>();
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
	 * Lays out one column of the Spider tableau from CARDLIST_n, where n = _column_index (0..9).
	 * An index outside that range, or any parse failure, returns null; a missing row or an empty
	 * string returns an empty list.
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
					float y = SpiderAssets.cardlistRectangle[_column_index].top;
					float prev_y;
					int backyd = 0;
					int counter = 0;
					boolean prev_visibility = false;
					for (String r : _row) {
						String[] column = r.split(":");
						// The first card sits at the column's top. Each later card steps down by
						// cardVersoMargin if the card above had the flag set, else by cardMargin,
						// so the step depends on the previous card, not this one.
						prev_y = counter > 0 ? prev_visibility ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin : 0F;
						y += prev_y;
						Rectangle rectangle = new Rectangle(SpiderAssets.cardlistRectangle[_column_index].left, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
						Card c = new Card(rectangle, Integer.parseInt(column[0]), Integer.parseInt(column[1]), column[2].equals("true"));
						_list.add(c);
						prev_visibility = column[2].equals("true");
						// backyd counts the cards whose flag is false; only those are moved by the
						// squeeze below.
						backyd = prev_visibility ? backyd : backyd+1;
						counter++;
					}
					// If the column runs off the bottom of the screen, squeeze the face-up cards upwards.
					float distance = SpiderAssets.screenRectangle.bottom - _list.get(_list.size()-1).rectangle.bottom;
					if (distance < 0) {
						// Example: the last card ends 30 below the screen and backyd is 3, so c =
						// 10 and those cards move up by 0, 10 and 20 in order. If backyd is 0, c
						// is infinite but never used, since no card passes the check below.
						float c = -distance/backyd;
						counter = 0;
						for (Card card : _list) {
							if (!card.isVerso) {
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
	 * Picks the EMPTY_O row by draw count and EASY, stored as "1" or "0". classId 5 uses the
	 * Klondike layout, others KlondikeDouble. Every card starts at the open pile's top-left
	 * corner.
	 */
	public ArrayList cardwad(int _card_open_count, boolean _easy) {
		try {
			switch (classId) {
				case 5: {
					ArrayList<Card> _list = new ArrayList<>();
					try (Cursor cursor = readable.rawQuery("SELECT EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{Integer.toString(_card_open_count), _easy ? "1" : "0"})) {
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							if (!cursor.getString(0).equals("")){
								String[] _row = cursor.getString(0).split("\\|");
								for (String r : _row) {
									String[] column = r.split(":");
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
	 * Removes every row for all difficulties. Errors, including an unset writable, are silently
	 * ignored.
	 */
	public void deleteGameInfo() {
		try {
			writable.execSQL("DELETE FROM GAMEINFO");
		} catch (Exception ignored) {
		}
	}
	/**
	 * Only fields 0 and 1 are read; the flag is always false whatever is stored. No WHERE clause,
	 * so the first row of GAMEINFO is used.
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
	 * Each cell holds at most one card as "a:b", so the list has zero or one element. classId 2
	 * has cells 0..3 and other values 0..7; a larger index throws inside the try and returns null.
	 */
	public ArrayList freecell(int _index) {
		switch (classId) {
			case 2: {
				ArrayList<Card> _list = new ArrayList<>();
				String _queries[] = {"SELECT FREECELL_CARD_0 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_1 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_2 FROM GAMEINFO LIMIT 1",
						"SELECT FREECELL_CARD_3 FROM GAMEINFO LIMIT 1"};
				Cursor cursor = null;
				try {
					cursor = readable.rawQuery(_queries[_index], null);
					if (cursor.getCount() > 0) {
						cursor.moveToNext();
						if (!cursor.getString(0).equals("")) {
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
	 * Cells 0..5 only. An index out of range, or a malformed value, returns null rather than an
	 * empty list.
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
}
