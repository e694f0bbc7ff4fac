/*
 * Checks Klondike's rules once for each game entry. Each test starts from an emptied table with
 * the render thread stopped, lays chosen cards in the columns, waste and foundations, then
 * restarts the thread and plays by dragging or tapping through KlondikeJobs and Menus. Assertions
 * read the piles straight from the game manager. The score comes from a static field of the game's
 * Move class, so it is compared with a baseline taken after go. Cards are given as triples of
 * kind, number and face-down flag. Numbers run from 0 to 12, the thirteen a foundation holds in
 * the last test.
 */
package com.galvira.solitairecollection.Klondike;

import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.KlondikeJobs;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The rules of Klondike and Klondike Double, played by touch on a laid-out table. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlondikeRulesTest {
    /**
     * Each test runs once per row that KlondikeJobsTest.games returns, and the run is named after
     * its first value, the menu entry.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> games() {
        return KlondikeJobsTest.games();
    }

    private final String entry;
    private KlondikeJobs k;
    private KlondikeGameManager gm;

    public KlondikeRulesTest(String entry) {
        this.entry = entry;
    }

    /** A table with an empty stock and waste and empty columns and foundations, laid by the test before the render thread runs. */
    @Before
    public void open() throws Exception {
        // Opens the entry with the "Draw one" sub-item through the menu, as a player would.
        k = new KlondikeJobs(entry, "Draw one");
        gm = k.gm;
        // The render thread must be stopped before the piles are cleared, so that it does not draw
        // or handle moves while the lists change under it.
        hold(k.game);
        gm.cardwad.clear();
        gm.open.clear();
        for (List<Card> pile : gm.cardlist) pile.clear();
        for (List<Card> pile : gm.homecell) pile.clear();
    }

    @After
    public void close() {
        // Destroys the opened game so its render thread does not keep running into the next test.
        closeAll();
    }

    /**
     * Replaces the column with the given triples, stacked down from the column's rectangle, and
     * returns the top card; an empty triple list leaves the column empty and returns null.
     */
    private Card lay(int column, int... kindNumberVerso) throws Exception {
        return k.lay(gm.cardlist[column], k.rect("cardlistRectangle", column), kindNumberVerso);
    }

    /**
     * The drop target for a column is its top card's rectangle, or the column's own rectangle when
     * it is empty, so drag lands on the centre of whichever is showing.
     */
    private Rectangle column(int i) throws Exception {
        return gm.cardlist[i].isEmpty() ? k.rect("cardlistRectangle", i) : gm.cardlist[i].get(gm.cardlist[i].size() - 1).rectangle;
    }

    private Rectangle home(int i) throws Exception {
        return k.rect("homecellRectangle", i);
    }

    @Test
    public void columnsBuildDownInAlternateColoursAndOnlyAKingStartsAnEmptyOne() throws Exception {
        // Going by what is expected, kinds 0 and 2 share a colour and kind 1 is the other; cards
        // 7, 6, 12, 11 and 8 are the eight, seven, king, queen and nine.
        Card eight = lay(0, 1, 7, 0);
        Card seven = lay(1, 2, 3, 1, 0, 6, 0);
        lay(2, 2, 7, 0);
        Card queen = lay(4, 0, 11, 0);
        Card king = lay(5, 1, 12, 0);
        Card nine = lay(6, 0, 8, 0);
        go(k.game);
        // The score is a static field of the game's Move class, so only differences from this
        // baseline are checked.
        int score = k.score().score;
        // These three drags must all be refused: same colour, not one rank lower, and a queen into
        // an empty column.
        k.drag(seven, column(2));
        k.drag(seven, column(5));
        k.drag(queen, column(3));
        assertEquals(2, gm.cardlist[1].size());
        assertEquals(1, gm.cardlist[4].size());
        assertEquals(0, gm.cardlist[3].size());
        k.drag(king, column(3));
        k.drag(seven, column(0));
        assertTrue(!gm.cardlist[1].get(0).isVerso && gm.cardlist[5].isEmpty());
        // The accepted king and seven moves, together with the turned card, add 5.
        assertEquals(score + 5, k.score().score);
        // the 8 moves with the 7 on it
        k.drag(eight, column(6));
        assertEquals(Arrays.asList(nine, eight, seven), gm.cardlist[6]);
        // One undo for each accepted move: eight, seven, then king.
        for (int i = 0; i < 3; i++) click(k.game, R.id.undo);
        assertEquals(Arrays.asList(king), gm.cardlist[5]);
        assertEquals(Arrays.asList(eight), gm.cardlist[0]);
        assertTrue(gm.cardlist[1].get(0).isVerso);
        assertEquals(score, k.score().score);
    }

    @Test
    public void foundationsBuildUpBySuitAndScoreAsTheCardsComeAndGo() throws Exception {
        List<Card> waste = gm.open;
        // A waste card is laid at the single open rectangle, which rect returns when the index is
        // below zero.
        Card five = k.lay(waste, k.rect("openRectangle", -1), 1, 4, 0);
        Card six = lay(0, 0, 5, 0);
        // Foundation 0 already holds kind 2 from 0 to 2, so only a kind-2 card numbered 3 fits on
        // it next.
        for (int n = 0; n < 3; n++) gm.homecell[0].add(new Card(home(0), 2, n, false));
        Card four = lay(1, 3, 9, 1, 2, 3, 0);
        Card two = lay(2, 3, 1, 0);
        Card ace = lay(3, 3, 0, 0);
        go(k.game);
        int score = k.score().score;
        k.drag(five, column(0));
        assertEquals(Arrays.asList(six, five), gm.cardlist[0]);
        assertEquals(score + 5, k.score().score);
        // Both drags must be refused: the wrong kind on foundation 0, and a non-ace on the empty
        // foundation 1.
        k.drag(two, home(0));
        k.drag(two, home(1));
        assertEquals(3, gm.homecell[0].size());
        assertEquals(0, gm.homecell[1].size());
        k.drag(four, home(0));
        assertSame(four, gm.homecell[0].get(3));
        assertFalse(gm.cardlist[1].get(0).isVerso);
        // The waste-to-column move gave 5. Moving the four home and turning the card under it take
        // the total to 15.
        assertEquals(score + 15, k.score().score);
        k.drag(ace, home(1));
        k.drag(two, home(1));
        assertEquals(Arrays.asList(ace, two), gm.homecell[1]);
        // Ace and two each add 10, so the total goes from 15 to 35.
        assertEquals(score + 35, k.score().score);
        // back from a foundation onto the 5 of the other colour costs 10
        k.drag(four, column(0));
        assertEquals(Arrays.asList(six, five, four), gm.cardlist[0]);
        assertEquals(score + 25, k.score().score);
        // Five undos revert the foundation-to-column move, the two, the ace, the four and the
        // waste card, in reverse order.
        for (int i = 0; i < 5; i++) click(k.game, R.id.undo);
        assertEquals(Arrays.asList(five), waste);
        assertEquals(3, gm.homecell[0].size());
        assertTrue(gm.cardlist[1].get(0).isVerso);
        assertEquals(score, k.score().score);
    }

    @Test
    public void aTapThatMovesNothingSendsEveryReadyCardHome() throws Exception {
        lay(0, 0, 3, 1, 0, 0, 0);
        Card two = lay(1, 0, 1, 0);
        Card other = lay(2, 1, 1, 0);
        go(k.game);
        Rectangle empty = k.rect("cardlistRectangle", 6);
        // A tap inside the empty last column touches no card, so it falls through to sending every
        // card that can go home.
        touch(k.game, empty.centerX, empty.top + empty.height - 40, empty.centerX, empty.top + empty.height - 40);
        assertEquals(2, gm.homecell[0].size());
        assertSame(two, gm.homecell[0].get(1));
        // The kind-1 two stays put because no kind-1 ace is on a foundation.
        assertSame(other, gm.cardlist[2].get(0));
        assertFalse(gm.cardlist[0].get(0).isVerso);
    }

    @Test
    public void theGameIsWonOnlyWithEveryFoundationFullAndLostOnlyWhenNothingMoves() throws Exception {
        for (int h = 0; h < gm.homecell.length; h++) {
            // Foundation 0 stops one short of its king, so the table is not yet won.
            for (int n = 0; n < (h == 0 ? 12 : 13); n++) gm.homecell[h].add(new Card(home(h), h % 4, n, false));
        }
        assertFalse(k.screen().gameClear());
        gm.homecell[0].add(new Card(home(0), 0, 12, false));
        assertTrue(k.screen().gameClear());
        ShadowLooper.idleMainLooper();
        // The dialog that the win opened; the later checks count a newer dialog as the one for no
        // moves.
        Dialog won = ShadowDialog.getLatestDialog();
        for (List<Card> pile : gm.homecell) pile.clear();
        // Every column is a lone king, so no card can move between columns.
        for (int i = 0; i < gm.cardlist.length; i++) lay(i, i % 4, 12, 0);
        k.lay(gm.open, k.rect("openRectangle", -1), 0, 0, 0);
        k.screen().noMoreMoves();
        lay(0, 0, 5, 0, 1, 4, 0);
        k.lay(gm.open, k.rect("openRectangle", -1), 0, 10, 0);
        k.screen().noMoreMoves();
        lay(0, 0, 12, 0, 1, 11, 0);
        k.screen().noMoreMoves();
        ShadowLooper.idleMainLooper();
        // None of the three layouts with a card in the waste opened a new dialog.
        assertSame(won, ShadowDialog.getLatestDialog());
        lay(0, 0, 12, 0);
        gm.open.clear();
        k.screen().noMoreMoves();
        ShadowLooper.idleMainLooper();
        // Only with lone kings and an empty stock and waste does noMoreMoves open a new dialog.
        assertTrue(won != ShadowDialog.getLatestDialog());
    }
}
