/*
 * Deals, restores and updates the card layout for two solitaire variants, with every method
 * branching on $r8$classId between Golf and Tri Peaks. newGame either shuffles a fresh deck into
 * the tableau (cardlist), one open card (openWad) and the remaining stock (cardWad), or hands off
 * to setGameInfo. setGameInfo reloads those lists plus time and score from the GAMEINFO table, and
 * falls back to a fresh deal. Both paths end in cardTurn, which uses touchChecked to flag cards
 * overlapped by a card on a later row. gameStart counts a play once per deal, and never for a
 * restored game.
 */
package com.galvira.solitairecollection.Golf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import okio.Okio;

public final class GolfGameManager {
    // 0 selects Golf, any other value Tri Peaks
    public final int $r8$classId;
    /**
     * Stock: holds 52 cards before the deal, then what is left after the tableau and first open
     * card are taken (16 in Golf, 23 in Tri Peaks).
     */
    public ArrayList<Card> cardWad;
    /**
     * Tableau cards; each carries its row in vertical and its column in horizontal, and
     * touchChecked compares the rows to decide which card covers which.
     */
    public ArrayList<Card> cardlist;
    /**
     * hintRemove clears the per-card hint flags only while this is true; newGame and setGameInfo
     * reset it to false.
     */
    public boolean isHint;
    /**
     * Guards gameStart so the played counter rises at most once per deal; newGame clears it.
     */
    public boolean isStart;
    public CommandStack commandStack;
    public int combo;
    /**
     * Cast to GolfGame when $r8$classId is 0 and to TriPeaksGame otherwise, so it must hold the
     * matching type or the cast throws ClassCastException; its prefs and db fields are used.
     */
    public AppCompatActivity golfGame;
    /**
     * True after setGameInfo restores a saved game, false after a fresh deal; gameStart skips the
     * played counter while it is true.
     */
    public boolean isGameInfo;
    /**
     * Open pile; a fresh deal puts exactly one card here.
     */
    public ArrayList<Card> openWad;

    /**
     * Only the variant id is set here; the three card lists stay null until newGame or setGameInfo
     * builds them.
     */
    public GolfGameManager(int i) {
        this.$r8$classId = i;
    }

    /**
     * At difficulty 2 or more, sets each tableau card's isVerso to true exactly when touchChecked
     * finds it overlapped by a card on a higher row; at difficulty 1 or below, the flags stay as
     * dealt or loaded. Example: a Golf row-4 card always gets false, since no row is higher. Loop
     * order does not matter because touchChecked reads rectangles and rows, not isVerso.
     */
    public final void cardTurn() {
        switch (this.$r8$classId) {
            case 0:
                if (GolfAssets.difficulty > 1) {
                    for (int size = this.cardlist.size() - 1; size >= 0; size--) {
                        this.cardlist.get(size).isVerso = !touchChecked(this.cardlist.get(size));
                    }
                    break;
                }
                break;
            default:
                if (TriPeaksAssets.difficulty > 1) {
                    for (int size2 = this.cardlist.size() - 1; size2 >= 0; size2--) {
                        this.cardlist.get(size2).isVerso = !touchChecked(this.cardlist.get(size2));
                    }
                    break;
                }
                break;
        }
    }

    /**
     * The first call after a deal sets isStart and, unless the game was restored, adds one to the
     * variant's played count in SharedPreferences. A missing key reads as 0, so the first game
     * stores 1. Later calls do nothing until newGame clears isStart.
     */
    public final void gameStart() {
        switch (this.$r8$classId) {
            case 0:
                GolfGame golfGame = (GolfGame) this.golfGame;
                if (!this.isStart) {
                    this.isStart = true;
                    if (!this.isGameInfo) {
                        SharedPreferences sharedPreferences = golfGame.prefs;
                        sharedPreferences.edit().putInt("golf_played", sharedPreferences.getInt("golf_played", 0) + 1).apply();
                        break;
                    }
                }
                break;
            default:
                TriPeaksGame triPeaksGame = (TriPeaksGame) this.golfGame;
                if (!this.isStart) {
                    this.isStart = true;
                    if (!this.isGameInfo) {
                        SharedPreferences sharedPreferences2 = triPeaksGame.prefs;
                        sharedPreferences2.edit().putInt("tri_peaks_played", sharedPreferences2.getInt("tri_peaks_played", 0) + 1).apply();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Clears isHint on every card of the stock, open pile and tableau, but only when the manager
     * flag is set, so repeated calls skip the loops; the flag is cleared first.
     */
    public final void hintRemove() {
        switch (this.$r8$classId) {
            case 0:
                if (this.isHint) {
                    this.isHint = false;
                    Iterator it = this.cardWad.iterator();
                    while (it.hasNext()) {
                        ((Card) it.next()).isHint = false;
                    }
                    Iterator it2 = this.openWad.iterator();
                    while (it2.hasNext()) {
                        ((Card) it2.next()).isHint = false;
                    }
                    Iterator it3 = this.cardlist.iterator();
                    while (it3.hasNext()) {
                        ((Card) it3.next()).isHint = false;
                    }
                    break;
                }
                break;
            default:
                if (this.isHint) {
                    this.isHint = false;
                    Iterator it4 = this.cardWad.iterator();
                    while (it4.hasNext()) {
                        ((Card) it4.next()).isHint = false;
                    }
                    Iterator it5 = this.openWad.iterator();
                    while (it5.hasNext()) {
                        ((Card) it5.next()).isHint = false;
                    }
                    Iterator it6 = this.cardlist.iterator();
                    while (it6.hasNext()) {
                        ((Card) it6.next()).isHint = false;
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Resets start, hint, combo, undo stack and score for the variant, then deals when z is true
     * or defers to setGameInfo. setGameInfo calls newGame(true) when nothing can be restored, so
     * the mutual calls stop after one level.
     */
    public final void newGame(boolean z) {
        switch (this.$r8$classId) {
            case 0:
                GolfGame golfGame = (GolfGame) this.golfGame;
                this.isStart = false;
                this.isHint = false;
                this.combo = 0;
                this.commandStack = new CommandStack(0);
                CardToCard.score.initialize();
                if (z) {
                    this.cardWad = new ArrayList();
                    // Builds a full 52-card deck: 4 suits times 13 ranks, each placed first at the
                    // stock rectangle.
                    for (int suit = 0; suit < 4; suit++) {
                        for (int rank = 0; rank < 13; rank++) {
                            this.cardWad.add(new Card(GolfAssets.cardwadRectangle, suit, rank, true));
                        }
                    }
                    Collections.shuffle(this.cardWad);
                    this.cardlist = new ArrayList();
                    // Deals 5 rows of 7, 35 cards in all, always taking the last stock card, which
                    // leaves 17.
                    for (int row = 0; row < 5; row++) {
                        for (int column = 0; column < 7; column++) {
                            this.cardWad.get(this.cardWad.size() - 1).setRectangle(GolfAssets.cardlistRectangle[row][column]);
                            this.cardWad.get(this.cardWad.size() - 1).horizontal = column;
                            this.cardWad.get(this.cardWad.size() - 1).vertical = row;
                            this.cardWad.get(this.cardWad.size() - 1).isVerso = false;
                            // The animation runs from the stock corner to the card's new
                            // rectangle, so it must be built after setRectangle.
                            CardToCard.animation.add(new Animation(this.cardWad.get(this.cardWad.size() - 1), GolfAssets.cardwadRectangle.left, GolfAssets.cardwadRectangle.top, this.cardWad.get(this.cardWad.size() - 1).rectangle.left, this.cardWad.get(this.cardWad.size() - 1).rectangle.top));
                            this.cardlist.add(this.cardWad.get(this.cardWad.size() - 1));
                            this.cardWad.remove(this.cardWad.size() - 1);
                        }
                    }
                    // The first of the 17 remaining cards becomes the open card, leaving 16 in the
                    // stock.
                    this.cardWad.get(0).setRectangle(GolfAssets.openRectangle);
                    this.cardWad.get(0).isVerso = false;
                    this.openWad = new ArrayList();
                    CardToCard.animation.add(new Animation(this.cardWad.get(0), GolfAssets.cardwadRectangle.left, GolfAssets.cardwadRectangle.top, this.cardWad.get(0).rectangle.left, this.cardWad.get(0).rectangle.top));
                    this.openWad.add(this.cardWad.get(0));
                    this.cardWad.remove(0);
                    // cardTurn runs only once the whole tableau is in cardlist, because
                    // touchChecked must see every overlapping card.
                    cardTurn();
                    // Cleared so that gameStart counts this fresh deal as played.
                    this.isGameInfo = false;
                    golfGame.db.deleteGameInfo(GolfAssets.difficulty);
                    golfGame.db.gameInfo(this, GolfAssets.difficulty);
                } else {
                    setGameInfo();
                }
                break;
            default:
                TriPeaksGame triPeaksGame = (TriPeaksGame) this.golfGame;
                this.isStart = false;
                this.isHint = false;
                this.combo = 0;
                this.commandStack = new CommandStack(0);
                com.galvira.solitairecollection.TriPeaks.CardToCard.score.initialize();
                if (z) {
                    this.cardWad = new ArrayList();
                    for (int suit = 0; suit < 4; suit++) {
                        for (int rank = 0; rank < 13; rank++) {
                            this.cardWad.add(new Card(TriPeaksAssets.cardwadRectangle, suit, rank, true));
                        }
                    }
                    Collections.shuffle(this.cardWad);
                    this.cardlist = new ArrayList();
                    // nextRow drives the per-row count; the cap of 10 on the last row gives
                    // 3+6+9+10 = 28 tableau cards, leaving 24 in the stock.
                    int row = 0;
                    while (row < 4) {
                        int nextRow = row + 1;
                        // 3, 6, 9 and 10 cards on the four rows
                        int count = Math.min(nextRow * 3, 10);
                        for (int column = 0; column < count; column++) {
                            this.cardWad.get(this.cardWad.size() - 1).setRectangle(TriPeaksAssets.cardlistRectangle[row][column]);
                            this.cardWad.get(this.cardWad.size() - 1).horizontal = column;
                            this.cardWad.get(this.cardWad.size() - 1).vertical = row;
                            this.cardWad.get(this.cardWad.size() - 1).isVerso = false;
                            com.galvira.solitairecollection.TriPeaks.CardToCard.animation.add(new Animation(this.cardWad.get(this.cardWad.size() - 1), TriPeaksAssets.cardwadRectangle.left, TriPeaksAssets.cardwadRectangle.top, this.cardWad.get(this.cardWad.size() - 1).rectangle.left, this.cardWad.get(this.cardWad.size() - 1).rectangle.top));
                            this.cardlist.add(this.cardWad.get(this.cardWad.size() - 1));
                            this.cardWad.remove(this.cardWad.size() - 1);
                        }
                        row = nextRow;
                    }
                    // Index 0 of the 24 remaining cards becomes the open card, so the stock keeps
                    // 23.
                    this.cardWad.get(0).setRectangle(TriPeaksAssets.openRectangle);
                    this.cardWad.get(0).isVerso = false;
                    this.openWad = new ArrayList();
                    com.galvira.solitairecollection.TriPeaks.CardToCard.animation.add(new Animation(this.cardWad.get(0), TriPeaksAssets.cardwadRectangle.left, TriPeaksAssets.cardwadRectangle.top, this.cardWad.get(0).rectangle.left, this.cardWad.get(0).rectangle.top));
                    this.openWad.add(this.cardWad.get(0));
                    this.cardWad.remove(0);
                    cardTurn();
                    this.isGameInfo = false;
                    triPeaksGame.db.deleteGameInfo(TriPeaksAssets.difficulty);
                    triPeaksGame.db.gameInfo$1(this, TriPeaksAssets.difficulty);
                } else {
                    setGameInfo();
                }
                break;
        }
    }

    /**
     * Restores the saved game for the current difficulty when the database reports one; otherwise,
     * or if loading throws, it deals afresh through newGame(true).
     */
    public final void setGameInfo() {
        switch (this.$r8$classId) {
            case 0:
                GolfGame golfGame = (GolfGame) this.golfGame;
                try {
                    if (!golfGame.db.isGameInfo(GolfAssets.difficulty)) {
                        newGame(true);
                    } else {
                        this.isHint = false;
                        // The lists are replaced before loading, so a failure part way leaves them
                        // partial; the outer catch then rebuilds all three with a fresh deal.
                        this.cardWad = new ArrayList();
                        this.openWad = new ArrayList();
                        this.cardlist = new ArrayList();
                        this.cardWad.addAll(golfGame.db.cardWad(GolfAssets.difficulty));
                        this.openWad.addAll(golfGame.db.openWad(GolfAssets.difficulty));
                        this.cardlist.addAll(golfGame.db.cardList(GolfAssets.difficulty));
                        Score score = CardToCard.score;
                        // TIME and SCORE are read with separate queries; each defaults to 0 when
                        // no row matches or its own query throws, without abandoning the restore.
                        int time = 0;
                        try {
                            int value = 0;
                            SQLiteDatabase sQLiteDatabase = golfGame.db.readable;
                            // The difficulty is bound as a string parameter, and
                            // try-with-resources closes the cursor even when getInt throws.
                            try (Cursor cursorRawQuery = sQLiteDatabase.rawQuery("SELECT TIME FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(GolfAssets.difficulty)})) {
                                if (cursorRawQuery.getCount() > 0) {
                                    // A new cursor sits before its first row, so moveToNext is
                                    // needed before getInt.
                                    cursorRawQuery.moveToNext();
                                    value = cursorRawQuery.getInt(0);
                                }
                            }
                            time = value;
                        } catch (Exception unused) {
                        }
                        int score2 = 0;
                        try {
                            int value = 0;
                            SQLiteDatabase sQLiteDatabase2 = golfGame.db.readable;
                            try (Cursor cursorRawQuery2 = sQLiteDatabase2.rawQuery("SELECT SCORE FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(GolfAssets.difficulty)})) {
                                if (cursorRawQuery2.getCount() > 0) {
                                    cursorRawQuery2.moveToNext();
                                    value = cursorRawQuery2.getInt(0);
                                }
                            }
                            score2 = value;
                        } catch (Exception unused2) {
                        }
                        score.initialize(time, score2);
                        // Covering is recomputed from the loaded positions rather than from stored
                        // flags, and only at difficulty above 1.
                        cardTurn();
                        // Marks the game as restored, so gameStart will not add another play to
                        // the count.
                        this.isGameInfo = true;
                    }
                } catch (Exception unused3) {
                    newGame(true);
                }
                break;
            default:
                TriPeaksGame triPeaksGame = (TriPeaksGame) this.golfGame;
                try {
                    if (!triPeaksGame.db.isGameInfo(TriPeaksAssets.difficulty)) {
                        newGame(true);
                    } else {
                        // Same restore as the Golf branch, but using TriPeaksGame's database,
                        // TriPeaksAssets.difficulty and the Tri Peaks score.
                        this.isHint = false;
                        this.cardWad = new ArrayList();
                        this.openWad = new ArrayList();
                        this.cardlist = new ArrayList();
                        this.cardWad.addAll(triPeaksGame.db.cardWad(TriPeaksAssets.difficulty));
                        this.openWad.addAll(triPeaksGame.db.openWad(TriPeaksAssets.difficulty));
                        this.cardlist.addAll(triPeaksGame.db.cardList(TriPeaksAssets.difficulty));
                        Score score3 = com.galvira.solitairecollection.TriPeaks.CardToCard.score;
                        int time2 = 0;
                        try {
                            int value = 0;
                            SQLiteDatabase sQLiteDatabase3 = triPeaksGame.db.readable;
                            try (Cursor cursorRawQuery3 = sQLiteDatabase3.rawQuery("SELECT TIME FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(TriPeaksAssets.difficulty)})) {
                                if (cursorRawQuery3.getCount() > 0) {
                                    cursorRawQuery3.moveToNext();
                                    value = cursorRawQuery3.getInt(0);
                                }
                            }
                            time2 = value;
                        } catch (Exception unused4) {
                        }
                        int score4 = 0;
                        try {
                            int value = 0;
                            SQLiteDatabase sQLiteDatabase4 = triPeaksGame.db.readable;
                            try (Cursor cursorRawQuery4 = sQLiteDatabase4.rawQuery("SELECT SCORE FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(TriPeaksAssets.difficulty)})) {
                                if (cursorRawQuery4.getCount() > 0) {
                                    cursorRawQuery4.moveToNext();
                                    value = cursorRawQuery4.getInt(0);
                                }
                            }
                            score4 = value;
                        } catch (Exception unused5) {
                        }
                        score3.initialize(time2, score4);
                        cardTurn();
                        this.isGameInfo = true;
                    }
                } catch (Exception unused6) {
                    newGame(true);
                }
                break;
        }
    }

    /**
     * Returns false as soon as another tableau card both overlaps the given card's rectangle and
     * sits on a higher row; otherwise it returns true, including for an empty tableau. Example: a
     * row-2 card overlapped by a row-3 card gives false, while overlaps with row-1 or same-row
     * cards are ignored.
     */
    public final boolean touchChecked(Card card) {
        switch (this.$r8$classId) {
            case 0:
                for (int size = this.cardlist.size() - 1; size >= 0; size--) {
                    if (!this.cardlist.get(size).equals(card) && Okio.overlapRectangles(this.cardlist.get(size).rectangle, card.rectangle) && this.cardlist.get(size).vertical > card.vertical) {
                        return false;
                    }
                }
                return true;
            default:
                for (int size2 = this.cardlist.size() - 1; size2 >= 0; size2--) {
                    if (!this.cardlist.get(size2).equals(card) && Okio.overlapRectangles(this.cardlist.get(size2).rectangle, card.rectangle) && this.cardlist.get(size2).vertical > card.vertical) {
                        return false;
                    }
                }
                return true;
        }
    }
}
