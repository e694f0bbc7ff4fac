package com.galvira.solitairecollection.Golf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.Move;
import com.galvira.solitairecollection.Pyramid.CardToCard;
import com.galvira.solitairecollection.Pyramid.PyramidGameManager;
import com.galvira.solitairecollection.Spider.SpiderAssets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores saved-game snapshots in GAMEINFO and results in SCORE for several game variants. Each
 * pile is saved as one text column: cards joined by "|", fields within a card joined by ":". An
 * empty pile is saved as "".
 */
public final class GolfDB extends SQLiteOpenHelper{

	public SQLiteDatabase readable;
	public SQLiteDatabase writable;
	// Selects the game variant that the shared methods below serve
	public final int classId;

	/**
	 * Keeps at most one saved game per DIFFICULTY by deleting the old row before inserting. If the
	 * insert then fails, the exception is only printed and no saved game is left for that
	 * difficulty.
	 */
	public void gameInfo(final PyramidGameManager gameManager, final int DIFFICULTY){
		if(isGameInfo(DIFFICULTY))
			deleteGameInfo(DIFFICULTY);

		final String[] args = new String[8];
		final StringBuilder cardWad = new StringBuilder();
		final StringBuilder openWad = new StringBuilder();
		final StringBuilder cardList = new StringBuilder();
		final StringBuilder emptyF = new StringBuilder();
		try{
			// Each card is written as kind:number:isVerso, so a two-card pile looks like
			// "1:5:true|2:13:false". A boolean written this way reads back through equals("true").
			for(int i=0; i < gameManager.cardWad.size(); i++)
				cardWad.append((i > 0 ? "|" : "")+((Card) gameManager.cardWad.get(i)).kind+":"+((Card) gameManager.cardWad.get(i)).number+":"+((Card) gameManager.cardWad.get(i)).isVerso);
			for(int i=0; i < gameManager.openWad.size(); i++)
				openWad.append((i > 0 ? "|" : "")+((Card) gameManager.openWad.get(i)).kind+":"+((Card) gameManager.openWad.get(i)).number+":"+((Card) gameManager.openWad.get(i)).isVerso);
			// Table cards carry two extra fields, vertical and horizontal, giving five fields per
			// card instead of three.
			for(int i=0; i < gameManager.cardlist.size(); i++)
				cardList.append((i > 0 ? "|" : "")+((Card) gameManager.cardlist.get(i)).kind+":"+((Card) gameManager.cardlist.get(i)).number+":"+((Card) gameManager.cardlist.get(i)).isVerso
						+":"+((Card) gameManager.cardlist.get(i)).vertical+":"+((Card) gameManager.cardlist.get(i)).horizontal);
			for(int i=0; i < gameManager.emptyF.size(); i++)
				emptyF.append((i > 0 ? "|" : "")+((Card) gameManager.emptyF.get(i)).kind+":"+((Card) gameManager.emptyF.get(i)).number+":"+((Card) gameManager.emptyF.get(i)).isVerso);
			args[0] = cardWad.toString();
			args[1] = openWad.toString();
			args[2] = cardList.toString();
			args[3] = emptyF.toString();
			// Score, time and redeals come from the shared CardToCard.score, not from gameManager.
			args[4] = Integer.toString(CardToCard.score.score);
			args[5] = Integer.toString(CardToCard.score.playTime);
			args[6] = Integer.toString(CardToCard.score.redeals);
			args[7] = Integer.toString(DIFFICULTY);
			writable.execSQL("INSERT INTO GAMEINFO (WAD,OPEN,LIST,EMPTY_F,SCORE,TIME,REDEALS,DIFFICULTY) VALUES (?,?,?,?,?,?,?,?)", args);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Keeps one saved game per CARD_OPEN_COUNT and EASY pair. As in the other overload, the old
	 * row is deleted before the insert, so a failed insert leaves none.
	 */
	public void gameInfo(final KlondikeGameManager gameManager, final int CARD_OPEN_COUNT, final boolean EASY){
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
			// Expects exactly 8 homecell lists and 9 table lists. Shorter arrays throw, the
			// exception is caught, and nothing is inserted.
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
			// The order of the values must match the column order: wad, EMPTY_A_0..7 from
			// homecell, EMPTY_0..8 from cardList, then open and the saved wad. EASY is stored as
			// "1" or "0".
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
	 * Returns 0 when there is no row for DIFFICULTY and also on any error, so a real score of 0
	 * cannot be told apart from "no score".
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
	 * SCORE is written into the MOVE_COUNT column. The date is stored as text in yyyy-MM-dd form,
	 * and a win is stored as "1".
	 */
	public void saveScore(final int SCORE, final boolean WINNING_OR_LOSING){
		if(classId == 2){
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
	 * Counts rows that are wins for this DIFFICULTY. Any error gives 0.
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
	 * Returns an empty list when no row exists or the pile was saved as "". Returns null when the
	 * query or any card entry fails to parse, so callers must handle both results.
	 */
	public ArrayList<Card> cardwad(final int DIFFICULTY){
		final ArrayList<Card> cardwad = new ArrayList<>();
		try{
			Cursor cursor = readable.rawQuery("SELECT CARDWAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(DIFFICULTY)});
			try{
				if(cursor.getCount() > 0){
					cursor.moveToNext();
					// This check is needed because splitting "" gives one empty entry, and
					// Integer.parseInt would throw on it, turning an empty pile into null.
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
	 * Follows the same rules as cardwad: empty list for no row or an empty pile, null on any parse
	 * error.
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
	 * index must be 0..7. It picks both the column and SpiderAssets.homecellRectangle[index]. Any
	 * other index returns null without running a query.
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
	 * Reads the first GAMEINFO row whatever its difficulty. The stored isVerso field is ignored
	 * and every card is rebuilt with true, so only the first two fields of each entry must parse.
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
	 * The row is chosen by CARD_OPEN_COUNT together with EASY, which must be encoded as "1"/"0"
	 * just as the writer stores it.
	 */
	public ArrayList<Card> homecell(final int index, final int CARD_OPEN_COUNT, final boolean EASY){
		// When classId is 5, only homecells 0..3 exist and KlondikeAssets positions are used. In
		// every other case, 0..7 are accepted with KlondikeDoubleAssets positions. An index
		// outside the range returns null.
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
						// Same empty-string guard as in cardwad: an empty pile gives an empty
						// list, not null.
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

}
