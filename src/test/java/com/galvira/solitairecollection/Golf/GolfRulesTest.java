/*
 * Checks single Golf and TriPeaks rules by replacing the manager's piles with hand-built ones,
 * then tapping, so each case controls the exact open card, stock and layout. card puts a card at a
 * layout slot and records its row and column. deal writes the three piles and calls cardTurn so
 * the faces match the new layout before any tap. Each test starts a level first, because card and
 * deal read that game's assets.
 */
package com.galvira.solitairecollection.Golf;

import static com.galvira.solitairecollection.GolfJobs.*;
import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.GolfJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** The rules Golf and TriPeaks rest on, played by touch on tables laid out for each case. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GolfRulesTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        // Only the menu entry varies; each test picks its own level.
        return Arrays.asList(new Object[][] {{"Golf"}, {"TriPeaks"}});
    }

    private final String entry;
    private Activity game;
    private GolfGameManager gm;

    public GolfRulesTest(String entry) {
        this.entry = entry;
    }

    @After
    public void closeGames() {
        closeAll();
    }

    private Object asset(String name) throws Exception {
        return GolfJobs.asset(game, name);
    }

    private int score() throws Exception {
        return GolfJobs.score(game).score;
    }

    private Rectangle stock() throws Exception {
        return (Rectangle) asset("cardwadRectangle");
    }

    private Card card(int row, int column, int number) throws Exception {
        // The kind is row % 4 only to vary the suits, and every card starts face up.
        Card c = new Card(((Rectangle[][]) asset("cardlistRectangle"))[row][column], row % 4, number, false);
        // Stores the slot on the card, since the cover checks work by row and column.
        c.vertical = row;
        c.horizontal = column;
        return c;
    }

    private void start(String level) throws Exception {
        game = open(entry, level);
        gm = manager(game);
    }

    /** Lays out the open card, the stock and the table. */
    private void deal(int open, int[] stockNumbers, Card... table) throws Exception {
        // The open card is kind 3. The stock cards are kind 2 and face down, and the last number
        // is drawn first.
        gm.openWad = new ArrayList<>(Arrays.asList(new Card((Rectangle) asset("openRectangle"), 3, open, false)));
        gm.cardWad = new ArrayList<>();
        for (int n : stockNumbers) gm.cardWad.add(new Card(stock(), 2, n, true));
        gm.cardlist = new ArrayList<>(Arrays.asList(table));
        // Called after the lists are replaced, so at advanced the covered cards turn face down.
        gm.cardTurn();
    }

    @Test
    public void kingAndAceFollowEachOtherAtBeginnerOnly() throws Exception {
        start("Beginner");
        Card king = card(0, 0, 12);
        // An ace is open. The king's gap of 12 lets it play at beginner.
        deal(0, new int[0], king, card(0, 1, 6));
        tap(game, king.rectangle);
        assertSame(king, top(gm));
        start("Intermediate");
        king = card(0, 0, 12);
        deal(0, new int[0], king, card(0, 1, 6));
        tap(game, king.rectangle);
        // At intermediate the king is refused with a 30 ms vibration, and the ace stays on top
        // until a two (number 1) plays.
        assertTrue(gm.cardlist.contains(king));
        assertEquals(30, org.robolectric.Shadows.shadowOf((android.os.Vibrator) game.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(0, top(gm).number);
        Card two = card(0, 1, 1);
        gm.cardlist.add(two);
        tap(game, two.rectangle);
        assertSame(two, top(gm));
    }

    @Test
    public void eachPlayInARowScoresMoreTheStockEndsTheRunAndUndoTakesBothBack() throws Exception {
        start("Intermediate");
        Card four = card(0, 0, 4), five = card(0, 1, 5);
        // Open 3, then four, then five: 100 and then 300, since the second play in a run adds 200.
        // The jack keeps the layout from emptying.
        deal(3, new int[] {9}, four, five, card(0, 2, 11));
        tap(game, four.rectangle);
        assertEquals(100, score());
        tap(game, five.rectangle);
        assertEquals(300, score());
        assertEquals(2, gm.combo);
        // Undo through the command stack removes the five's 200 and puts the five back at slot
        // [0][1].
        gm.commandStack.undo();
        assertEquals(100, score());
        assertTrue(gm.cardlist.contains(five));
        assertEquals(((Rectangle[][]) asset("cardlistRectangle"))[0][1].left, five.rectangle.left, 0);
        // A draw ends the run: the combo goes to 0, the score stays and the 9 becomes the top.
        tap(game, stock());
        assertEquals(9, top(gm).number);
        assertEquals(0, gm.combo);
        assertEquals(100, score());
        // Undoing the draw returns the 9 to the stock, so the four is on top again.
        gm.commandStack.undo();
        assertSame(four, top(gm));
        assertEquals(1, gm.cardWad.size());
    }

    @Test
    public void advancedDealsCoveredCardsFaceDownAndTurnsThemUpWhenUncovered() throws Exception {
        start("Advanced");
        // The card in row 1 lies over the one in row 0 of the same column.
        Card covered = card(0, 0, 9), cover = card(1, 0, 4);
        deal(3, new int[] {7}, covered, cover);
        assertFalse(gm.touchChecked(covered));
        assertTrue(covered.isVerso);
        assertFalse(cover.isVerso);
        tap(game, cover.rectangle);
        assertSame(cover, top(gm));
        assertFalse(covered.isVerso);
    }

    @Test
    public void anEmptyTableWinsAndAStuckOneLosesOnlyOnceTheStockIsEmpty() throws Exception {
        start("Beginner");
        // Open 3 with a 6 on the table. The first draw leaves one stock card, so no dialog opens.
        // The second empties the stock, and the 6 fits neither 8 nor 9, so a new dialog opens.
        deal(3, new int[] {8, 9}, card(0, 0, 6));
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(game, stock());
        assertSame(before, ShadowDialog.getLatestDialog());
        tap(game, stock());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(before, ShadowDialog.getLatestDialog());
        Card last = card(0, 0, 7);
        // Open 8, and the 7 fits. Playing it empties the table, the game stops and the screen
        // state becomes 3.
        deal(8, new int[] {2}, last);
        tap(game, last.rectangle);
        assertTrue(gm.cardlist.isEmpty());
        assertFalse(gm.isStart);
        assertEquals(3, screen(game).state);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
