package com.galvira.solitairecollection.Golf;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Database helper that reads and writes saved game state, scores, win counts and options.
 */
public final class GolfDB extends SQLiteOpenHelper {
    public SQLiteDatabase readable;
    public SQLiteDatabase writable;
    // Selects which game this helper serves, and so which game's assets are used.
    public final int $r8$classId;

    /**
     * There is no WHERE clause, so every OPTIONS row is set. If the table has no rows, nothing is
     * stored and no error is raised.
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

    public void saveCardOpenCount(final int game_num) {
        try{
            writable.execSQL("UPDATE OPTIONS SET CARD_OPEN_COUNT = ?", new String[]{
                    Integer.toString(game_num)
            });
        } catch (Exception e) {
            //DO NOTHING
        }
    }


    public void saveScore(final int score, final int time_so_far, final boolean winning) {
        try{
            // Only the day is kept, in the device's default time zone, for example "2024-03-07".
            @SuppressLint("SimpleDateFormat") String dt = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            writable.execSQL("INSERT INTO SCORE (SCORE,TIME,DATE,WINNING_OR_LOSING) VALUES (?,?,?,?)", new String[] {
                    Integer.toString(score), Integer.toString(time_so_far),dt,(winning ? "1":"0")
            });
        } catch(Exception e) {
            // A failed insert is only printed, so the caller cannot tell that the score was lost.
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when no row matches or the query fails, so a stored 0 looks the same as a missing
     * row.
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
     * Returns 0 when no row matches or the query fails, so a stored 0 looks the same as a missing
     * row.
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
     * Parses SAVE_EMPTY_O as '|'-separated entries of the form "int:int:flag", where the flag is
     * true only for the exact text "true". An empty string gives an empty list. A NULL column, a
     * bad number or an entry with fewer than three parts returns null instead.
     */
    public ArrayList saveCardwad(final int card_open_count, final boolean easy) {
        final ArrayList<Card> cards = new ArrayList<>();
        try (Cursor cursor = readable.rawQuery("SELECT SAVE_EMPTY_O FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ? LIMIT 1", new String[]{
                Integer.toString(card_open_count),(easy?"1":"0")
        })){
            if(cursor.getCount() > 0) {
                cursor.moveToNext();
                if(!cursor.getString(0).equals("")) {
                    // split takes a regex, and a bare "|" is alternation, so the bar must be
                    // escaped.
                    String[] wadPieces = cursor.getString(0).split("\\|");
                    String[] cardPieces;
                    for (String s: wadPieces) {
                        cardPieces = s.split(":");
                        Rectangle rectangle;
                        // Case 5 uses the Klondike geometry and every other id uses
                        // KlondikeDouble. A new Rectangle is built for each card.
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
     * Both branches give the same count of winning SCORE rows, and both return 0 on any failure.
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
     * Counts every SCORE row, won or lost, and returns 0 on failure.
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
     * This is the only options writer that reports failure, returning false when the update
     * throws.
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
     * Unlike the other lookups, this row is matched on DIFFICULTY alone, and only the first match
     * is used.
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
                        // Id 0 uses Golf, id 7 uses Pyramid, and any other id falls back to
                        // TriPeaks.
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
}
