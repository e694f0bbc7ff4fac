package com.galvira.solitairecollection.Golf;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomConnectionManager;

import com.google.android.gms.location.zzn;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.Spider.SpiderGameManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saves solitaire layouts into GAMEINFO as "|"-joined card entries and reads streaks from SCORE.
 * readable and writable are used without checks and must be assigned before any method runs; a
 * null handle shows up only as a caught exception.
 */
public final class GolfDB extends SQLiteOpenHelper {
    public SQLiteDatabase readable;
    public SQLiteDatabase writable;
    // Selects which game's layout this helper serves
    public final int classId;

    /**
     * Unlike the other overloads, this one removes no existing GAMEINFO row before inserting.
     * Score and time come from the static AcesUp.CardToCard.score.
     */
    public void gameInfo(RoomConnectionManager gm) {
        String[] sqlQueryArgs = new String[4];
        try {
            // There are only four slots, so a fifth list throws before the insert. With fewer than
            // four lists, the trailing slots stay null.
            for (int index = 0; index < ((List[]) gm.openDelegate).length; index++) {
                sqlQueryArgs[index] = "";
                for (int i = 0; i < ((List[]) gm.openDelegate)[index].size(); i++) {
                    // This format is "kind:number" with no isVerso field, unlike the Klondike and
                    // Spider saves.
                    sqlQueryArgs[index] += (i > 0 ? "|" : "") + ((Card) ((List[]) gm.openDelegate)[index].get(i)).kind + ":" + ((Card) ((List[]) gm.openDelegate)[index].get(i)).number;
                }
            }
            String savedWad = "";
            for (int i = 0; i < ((ArrayList) gm.configuration).size(); i++) {
                savedWad += (i > 0 ? "|" : "") + ((Card) ((ArrayList) gm.configuration).get(i)).kind + ":" + ((Card) ((ArrayList) gm.configuration).get(i)).number;
            }
            String savedEmptyF = "";
            for (int i = 0; i < ((ArrayList) gm.callbacks).size(); i++) {
                savedEmptyF += (i > 0 ? "|" : "") + ((Card) ((ArrayList) gm.callbacks).get(i)).kind + ":" + ((Card) ((ArrayList) gm.callbacks).get(i)).number;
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

    public void gameInfo(KlondikeGameManager km, int cardOpenCount, boolean easy) {
        // The earlier save for this cardOpenCount and easy pair is removed first, which keeps one
        // row per pair for the LIMIT 1 reads in cardlist. The delete runs before serialization, so
        // if serialization throws below, the old save is gone and no new one is written.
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
            // Assumes at least four homecell piles and seven cardlist piles. With fewer, it
            // throws, the exception is only printed, and nothing is inserted.
            for (int a = 0; a < 4; a++) {
                listF[a] = "";
                for (int b = 0; b < stackF[a].size(); b++) {
                    // isVerso is concatenated as "true" or "false", which is the form cardlist
                    // compares against when it reads the entry back.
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
            // Column mapping: cardwad goes to EMPTY_O, homecell to EMPTY_A_0..3, cardlist to
            // EMPTY_0..6, open to OPEN and saveCardwad to SAVE_EMPTY_O. savedEmptyO holds open and
            // savedHomeO holds saveCardwad. EASY is stored as "1" or "0" to match the binding used
            // in cardlist.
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

    public ArrayList<Card> cardlist(int index, int cardOpenCount, boolean easy) {
        // Any classId other than 5 uses the nine-column KlondikeDouble layout.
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
                // An index outside 0..6 throws while the resource is built, and the catch below
                // handles that too, so the method returns null instead of throwing.
                try (Cursor cursor = readable.rawQuery(queries[index], new String[]{Integer.toString(cardOpenCount), easy ? "1" : "0"})) {
                    if (cursor.getCount() > 0) {
                        // LIMIT 1 leaves at most one row, and this moves onto it. Column 0 is the
                        // only column selected.
                        cursor.moveToNext();
                        if (!cursor.getString(0).equals("")) {
                            String[] cards = cursor.getString(0).split("\\|");
                            float top = KlondikeAssets.cardlistRectangle[index].top;
                            boolean prevVerso = false;
                            // Each entry has the form "kind:number:isVerso", for example
                            // "2:13:true". An entry with fewer than three fields throws, and the
                            // whole result becomes null.
                            for (int a = 0; a < cards.length; a++) {
                                String[] parts = cards[a].split(":");
                                // Each card below the first is offset by the margin of the card above it
                                if (a > 0)
                                    top += prevVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin;
                                // Example: with top 100 and entries true,true,false,false, the
                                // tops are 100, 100+cardVersoMargin, 100+2*cardVersoMargin and
                                // 100+2*cardVersoMargin+cardMargin.
                                Rectangle rectangle = new Rectangle(KlondikeAssets.cardlistRectangle[index].left, top,
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                cardlist.add(new Card(rectangle, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                                        parts[2].equals("true")));
                                prevVerso = parts[2].equals("true");
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure returns null: a bad index, a NULL column or a malformed entry. A
                    // missing row or an empty column returns an empty list instead, so callers can
                    // tell the two cases apart.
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
                // Same decoding as the Klondike branch, but index must be in 0..8 or the result is
                // null.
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
     * Counts runs of consecutive NO values among SCORE rows with the given difficulty. A win is
     * matched as "1" and a loss as "0".
     */
    public int winningStreak(int difficulty, boolean win) {
        ArrayList<Integer> list = new ArrayList<>();
        Cursor cursor = null;
        int stack = 1;
        // prev starts at -1, so a first NO of 0 raises the initial stack of 1 to 2, and any other
        // first NO closes a run of 1 before counting begins. Example: NO values 3,4,5,8 give the
        // runs [1,3,1].
        int prev = -1;
        try {
            cursor = readable.rawQuery("SELECT NO FROM SCORE WHERE DIFFICULTY = ? AND WINNING_OR_LOSING = ? ORDER BY NO ASC", new String[]{Integer.toString(difficulty), win ? "1" : "0"});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Rows come back in ascending NO order, so a difference of exactly 1 means
                    // consecutive numbers with the same difficulty and result. Any larger gap ends
                    // the current run.
                    if (cursor.getInt(0) - prev == 1) {
                        stack++;
                    } else {
                        list.add(stack);
                        stack = 1;
                    }
                    prev = cursor.getInt(0);
                }
                // The last run is never closed inside the loop, so it is added here. This only
                // happens when at least one row matched; otherwise the list stays empty.
                list.add(stack);
            }
            Collections.sort(list, new zzn(18));
        } catch (Exception ex) {
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The result is whichever run the comparator puts first. It is 0 when no row matched, the
        // same as a failed query.
        return list.size() > 0 ? list.get(0) : 0;
    }

    /**
     * cardOpenCount is stored in the DIFFICULTY column. The one-argument isGameInfo and
     * deleteGameInfo clear the earlier save for that value first.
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
            // Expects 8 homecell piles and 10 cardlist piles. With fewer, it throws and nothing is
            // inserted after the earlier delete.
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
            // There are 23 columns and 23 placeholders. The order of the bind array must match the
            // column list exactly.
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
