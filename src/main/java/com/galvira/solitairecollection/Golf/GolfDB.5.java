package com.galvira.solitairecollection.Golf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import java.util.ArrayList;

/**
 * One helper per game. name selects the table layout in onCreate and onUpgrade, and classId
 * selects the card geometry in open.
 */
public final class GolfDB extends SQLiteOpenHelper {
    public final int classId;
    public final String name;
    public SQLiteDatabase readable;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The schema depends on which game this helper was created for
        switch (name) {
            case "Klondike":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tCARD_OPEN_COUNT INTEGER DEFAULT 1," +
                        "\tEASY INTEGER DEFAULT 0,\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tEMPTY_O TEXT," +
                        "\tEMPTY_A_0 TEXT,\tEMPTY_A_1 TEXT,\tEMPTY_A_2 TEXT,\tEMPTY_A_3 TEXT," +
                        "\tEMPTY_0 TEXT,\tEMPTY_1 TEXT,\tEMPTY_2 TEXT,\tEMPTY_3 TEXT," +
                        "\tEMPTY_4 TEXT,\tEMPTY_5 TEXT,\tEMPTY_6 TEXT," +
                        "\tOPEN TEXT,\tSAVE_EMPTY_O TEXT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tCARD_OPEN_COUNT INTEGER DEFAULT 1,\tEASY INTEGER DEFAULT 0);");
                // This insert is positional, so the values must follow the column order above:
                // CARD_OPEN_COUNT=1, EASY=0, IS_SOUND=1, IS_VIBE=1, IS_UI=1. Adding an OPTIONS
                // column without adding a value here makes the insert fail.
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
                // The columns are DIFFICULTY=0 and IS_SOUND, IS_VIBE, IS_UI=1, and the values must
                // stay in that order.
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
            case "Golf":
            // Golf and TriPeaks fall through to one shared schema and the same default options
            // row.
            case "TriPeaks":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tDIFFICULTY INTEGER DEFAULT 0," +
                        "\tIS_SOUND INTEGER DEFAULT 1,\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0,\tDIFFICULTY INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tWAD TEXT,\tOPEN TEXT," +
                        "\tLIST TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0," +
                        "\tDIFFICULTY INTEGER DEFAULT 0);");
                // The values set DIFFICULTY=0 and IS_SOUND, IS_VIBE, IS_UI=1, in column order.
                db.execSQL("INSERT INTO OPTIONS VALUES (0,1,1,1);");
                break;
            case "KlondikeDouble":
                db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS (\tCARD_OPEN_COUNT INTEGER DEFAULT 1," +
                        "\tEASY INTEGER DEFAULT 0,\tIS_SOUND INTEGER DEFAULT 1," +
                        "\tIS_VIBE INTEGER DEFAULT 1,\tIS_UI INTEGER DEFAULT 1);");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNUMBER INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
                // The double-deck layout has eight EMPTY_A and nine EMPTY columns, against four
                // and seven for single-deck Klondike.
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
                db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO (\tCARDLIST_0 TEXT," +
                        "\tCARDLIST_1 TEXT,\tCARDLIST_2 TEXT,\tCARDLIST_3 TEXT,\tEMPTY_F TEXT," +
                        "\tWAD TEXT,\tSCORE INTEGER DEFAULT 0,\tTIME INTEGER DEFAULT 0);");
                db.execSQL("INSERT INTO OPTIONS VALUES (1,1,1);");
                break;
            // An unrecognised name creates no tables at all, so later queries against OPTIONS,
            // SCORE or GAMEINFO fail.
            default:
                break;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only Freecell and Spider have migrations. For every other name an upgrade leaves the
        // existing tables as they are.
        if (name.equals("Freecell")) {
            // These checks are separate ifs, not else-ifs, so migrations accumulate. A database at
            // version 1 gets both the SCORE and the GAMEINFO rebuild, and one at version 2 gets
            // only GAMEINFO.
            if (oldVersion <= 1) {
                // Dropping the table discards every stored score. The table is recreated empty
                // with the same definition onCreate uses, and the two must stay identical.
                db.execSQL("DROP TABLE IF EXISTS SCORE");
                db.execSQL("CREATE TABLE IF NOT EXISTS SCORE (\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "\tSCORE INTEGER DEFAULT 0,\tMOVE_COUNT INTEGER DEFAULT 0,"+
                        "\tTIME INTEGER DEFAULT 0,\tDATE TEXT NOT NULL," +
                        "\tWINNING_OR_LOSING INTEGER DEFAULT 0);");
            }
            if (oldVersion <= 2) {
                // Any saved game in progress is lost here. The new GAMEINFO must match the
                // Freecell definition in onCreate column for column.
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
                // This rebuilds Spider's saved-game table only. OPTIONS and SCORE rows survive the
                // upgrade.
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
        // Only classId 5 uses the single-deck Klondike geometry. Every other value falls through
        // to the double-deck geometry.
        switch (classId) {
            case 5: {
                // Klondike layout
                ArrayList<Card> open = new ArrayList<>();

                // This takes the first saved row matching both the open count and the easy flag;
                // EASY is stored as 1 or 0. If readable is still null, the exception thrown while
                // opening the cursor is caught below and the method returns null. The cursor is
                // always closed by try-with-resources.
                try (Cursor c = readable.rawQuery("SELECT OPEN FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND "
                        + "EASY = ?" + " LIMIT 1", new String[]{Integer.toString(opencount), isEasy ? "1" : "0"})) {
                    // With no matching row, the result is an empty list, not null.
                    if (c.getCount() > 0) {
                        // The cursor starts before the first row, so this step is needed before
                        // reading column 0.
                        c.moveToNext();
                        // An empty OPEN string means no cards, giving an empty list. A NULL column
                        // makes this call throw, which also ends in null.
                        if (!c.getString(0).equals("")) {
                            // split takes a regular expression, so the bar must be escaped; an
                            // unescaped "|" would match the empty string and split the text
                            // between every character. For example, "3:12:true|1:5:false" yields
                            // the two entries "3:12:true" and "1:5:false".
                            for (String s : c.getString(0).split("\\|")) {
                                String[] t = s.split(":");
                                Rectangle openRectangle = KlondikeAssets.openRectangle;
                                // Each card gets its own Rectangle, all placed at the open pile's
                                // top-left corner. The cards therefore start stacked at one spot,
                                // sized by the single-deck card dimensions.
                                Rectangle rect = new Rectangle(openRectangle.left, openRectangle.top,
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                // An entry with fewer than three ':' fields or a non-integer field
                                // throws here. The catch then discards the whole list, including
                                // cards already added, so a partly parsed list is never returned.
                                // Any third field other than exactly "true" becomes false.
                                open.add(new Card(rect, Integer.parseInt(t[0]), Integer.parseInt(t[1]), t[2].equals("true")));
                            }
                        }
                    }
                } catch (Exception e) {
                    open = null;
                }
                return open;
            }
            // The parsing matches the case above; only the asset class that supplies position and
            // card size differs.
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
                                // The cards are sized and placed from the double-deck assets, so
                                // the same saved text yields differently sized cards than under
                                // classId 5.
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
}
