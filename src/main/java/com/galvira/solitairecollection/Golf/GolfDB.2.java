package com.galvira.solitairecollection.Golf;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.FreecellAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import java.util.ArrayList;

/**
 * Saved-game, high-score and options storage for several card games. Card piles are stored as
 * text: entries are separated by "|" and fields by ":", and the readers parse only the first two
 * fields of each entry.
 */
public final class GolfDB extends SQLiteOpenHelper {
    // selects which game's variant of each query this helper serves
    public final int classId;
	/**
	 * Every query in this class goes through these handles. No method here assigns them.
	 */
	public SQLiteDatabase readable;
    public SQLiteDatabase writable;

    /**
     * Saves the current deal for one difficulty as a single GAMEINFO row. Score and time come from
     * the CardToCard class in this package, since the name is not imported.
     */
    public void gameInfo(GolfGameManager view, int difficulty)
	{
		// Any stored game for this difficulty is cleared before the insert. If the code below then
		// throws, the clear has already happened and no new row replaces it.
		if( isGameInfo(difficulty) )
		{
			deleteGameInfo(difficulty);
		}

		// An empty pile produces an empty string rather than a missing value. The readers treat ""
		// as a pile with no cards.
		StringBuilder wad = new StringBuilder();
		StringBuilder open = new StringBuilder();
		StringBuilder cardlist = new StringBuilder();


		try {
			//wad정보
			for(int i=0;i<view.cardWad.size();i++)
			{
				// Each wad entry is kind:number:isVerso, with "|" only between entries. Two cards
				// give "kind:number:isVerso|kind:number:isVerso".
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
				// List entries carry two extra fields, vertical and horizontal, so each one has
				// five ":"-separated parts.
				cardlist.append( (i>0?"|":"") + view.cardlist.get(i).kind+":"+view.cardlist.get(i).number+":"+view.cardlist.get(i).isVerso+
						":"+view.cardlist.get(i).vertical+":"+view.cardlist.get(i).horizontal);
			}

			// Values are passed as bind arguments, so a ":" or "|" inside a value cannot alter the
			// SQL text. Numbers are bound as their decimal strings.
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
			// Failures are only printed. The caller gets no signal that nothing was saved.
			e.printStackTrace();
		}
	}
    /**
     * Same layout as gameInfo. The only difference is that score and play time come from the
     * TriPeaks CardToCard class.
     */
    public void gameInfoTriPeaks(GolfGameManager view, int difficulty)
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
     * Rebuilds the saved wad from the first GAMEINFO row. Returns an empty list when there is no
     * row or the column is "". Returns null on any failure, including a NULL column, a non-numeric
     * field or an entry with fewer than two fields.
     */
    public ArrayList getCardwad() {
        Cursor cursor = null;
        ArrayList cardWad = new ArrayList();
        // classId only chooses which game's wad rectangle the rebuilt cards get. The query and
        // parsing are the same in every branch.
        switch( classId ) {
            case 2:
                try {
                    // LIMIT 1 without ORDER BY reads whichever row SQLite returns first. This
                    // relies on the table holding a single saved game.
                    cursor = readable.rawQuery("SELECT SAVE_CARDWAD FROM GAMEINFO LIMIT 1", null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            for (String s : cursor.getString(0).split("\\|")) {
                                // Only c[0] and c[1] are read. Any further fields in an entry are
                                // ignored.
                                String[] c = s.split(":");
                                cardWad.add(new Card(FreecellAssets.cardwadRectangle, Integer.parseInt(c[0]), Integer.parseInt(c[1]), true));
                            }
                        }
                    }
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
     * Rebuilds home cell pile i. Valid i is 0..3 for classId 2 and 3, and 0..7 otherwise. An
     * out-of-range i throws inside the try and the method returns null.
     */
    public ArrayList homecell(int i) {
        Cursor cursor = null;
        ArrayList<Card> homecells = new ArrayList<>();
        String[] s;
        switch( classId ) {
            case 2:
                // The column name comes from this fixed list, so no caller-supplied text reaches
                // the SQL.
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
                                // i also indexes homecellRectangle, so that array must have at
                                // least as many slots as this query list.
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
     * Returns the highest SCORE, or 0 when the table is empty or the query fails. A stored score
     * of 0 cannot be told apart from either case. Every classId branch runs the same query.
     */
    public int highScore() {
        Cursor cursor = null;
        int score = 0;
        switch( classId ) {
            case 0:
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
     * Returns DIFFICULTY from the first OPTIONS row. It falls back to 1 when the table is empty or
     * the read fails. Every classId branch is identical.
     */
    public int getDifficulty() {
        Cursor cursor = null;
        int difficulty = 1;
        switch( classId ) {
            case 0:
                try {
                    cursor = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null);
                    if (cursor.getCount() > 0) {
                        // With several OPTIONS rows, only the first one returned is used, and no
                        // ordering is applied.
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
}
