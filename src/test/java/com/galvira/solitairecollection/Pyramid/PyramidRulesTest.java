/*
 * Checks Pyramid's rules by calling the game manager's touchDown directly on a laid table, with
 * the render thread held from setUp on, so each call's effect can be read at once. Numbers run
 * from 0 to 12, a pair adds to 11, and the last element of a stock or open array is the top card.
 * sorted makes tables comparable after undo, which may return pyramid cards in another order.
 */
package com.galvira.solitairecollection.Pyramid;

import static com.galvira.solitairecollection.Menus.*;
import static com.galvira.solitairecollection.PyramidJobs.*;
import static org.junit.Assert.*;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Pyramid's rules, driven through its game manager on a laid table while the render thread is held. */
@RunWith(RobolectricTestRunner.class)
public class PyramidRulesTest {
    private PyramidGame game;
    private PyramidGameManager m;

    @After
    public void close() {
        closeAll();
    }

    /**
     * Holding the render thread after lay leaves the test calls as the only changes to the table;
     * m is read after open, since each opened game has its own manager.
     */
    private void setUp(String sub, int[] pyramid, int[] stock, int[] open, int total) throws Exception {
        game = open(sub);
        lay(game, pyramid, stock, open, total);
        hold(game);
        m = game.screen.gameManager;
    }

    /**
     * Touches 10 below the top edge, the strip of a pyramid card that the row below leaves
     * uncovered; the same point also hits the piles.
     */
    private void down(Rectangle r) {
        m.touchDown(r.centerX, r.top + 10);
    }

    private void card(int v, int h) {
        down(PyramidAssets.cardlistRectangle[v][h]);
    }

    /**
     * Splits at the first bar only, sorts the pyramid tokens and keeps the stock, open and removed
     * parts as they are, so "1.3@61 0.12@60 |x" becomes "0.12@60 1.3@61|x".
     */
    private static String sorted(String table) {
        String[] parts = table.split("\\|", 2);
        String[] cards = parts[0].trim().split(" ");
        Arrays.sort(cards);
        return String.join(" ", cards) + "|" + parts[1];
    }

    @Test
    public void pairsOfThirteenAndKingsLeaveFromEachPile_othersAreRefused_undoTakesEachBack() throws Exception {
        // Row 6 holds K, 4, 9, 3, A and 6 in columns 0 to 5; the stock is 3, 10 and K with the
        // king on top, and the open pile is a 10.
        int[] pyramid = bottom(12, 3, 8, 2, 0, 5);   // numbers run 0 (ace) to 12 (king): a pair adds to 11
        // Slot 15 is row 5, column 0.
        pyramid[15] = 0;                              // row 5, covered by the two below it
        setUp("Beginner", pyramid, new int[] {2, 9, 12}, new int[] {9}, 0);
        String start = sorted(table(game));
        card(5, 0);                                   // covered: not taken
        assertTrue(m.moveCard.isEmpty());
        card(6, 0);                                   // a king of the pyramid alone
        down(PyramidAssets.cardwadRectangle);         // a king of the stock alone
        card(6, 1);                                   // 4 + 9
        card(6, 2);
        down(PyramidAssets.openRectangle);            // open 10 + pyramid 3
        card(6, 3);
        // Six cards are removed, two kings alone and two pairs, at 100 points each.
        assertEquals(6, m.emptyF.size());
        assertEquals(600, CardToCard.score.score);
        down(PyramidAssets.cardwadRectangle);         // stock 10 + pyramid A: refused, the 10 goes back
        card(6, 4);
        assertEquals(9, m.cardWad.get(m.cardWad.size() - 1).number);
        assertNotNull(at(game, 6, 4));
        // The first touch takes the stock 10 and the second drops it on the open pile, emptied by
        // the earlier pair.
        down(PyramidAssets.cardwadRectangle);         // stock 10 onto the empty open pile
        down(PyramidAssets.openRectangle);
        down(PyramidAssets.cardwadRectangle);         // stock 3 + open 10
        down(PyramidAssets.openRectangle);
        assertTrue(m.cardWad.isEmpty() && m.openWad.isEmpty());
        assertEquals(800, CardToCard.score.score);
        // Undoing back through the moves restores the laid table and a score of 0.
        for (int i = 0; i < 7; i++) m.commandStack.undo();
        assertEquals(start, sorted(table(game)));
        assertEquals(0, CardToCard.score.score);
    }

    @Test
    public void emptyStockRedealsTheOpenPileWhileRedealsLast() throws Exception {
        // An empty stock with the open pile 2, 3 and 4, the 4 on top.
        setUp("Intermediate", bottom(0), new int[0], new int[] {1, 2, 3}, 0);
        down(PyramidAssets.cardwadRectangle);
        assertEquals("Redeals:1", CardToCard.score.redealsString);
        // The redeal turns the open pile over into the stock, so the former top card comes first
        // in the stock list, and it uses one of Intermediate's two redeals.
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(m.cardWad.get(0).number, m.cardWad.get(1).number, m.cardWad.get(2).number));
        assertTrue(m.openWad.isEmpty());
        // Undo puts the cards back on the open pile and gives the redeal back.
        m.commandStack.undo();
        assertEquals("Redeals:2", CardToCard.score.redealsString);
        assertEquals(3, m.openWad.size());
        closeAll();
        setUp("Advanced", bottom(0), new int[0], new int[] {1, 2, 3}, 0);
        down(PyramidAssets.cardwadRectangle);         // no redeal on advanced
        assertEquals(3, m.openWad.size());
        assertTrue(m.cardWad.isEmpty());
    }

    @Test
    public void everyTenSecondsCostTwoPoints() throws Exception {
        setUp("Beginner", bottom(0), new int[0], new int[0], 0);
        m.isStart = true;
        // Play time 9 and score 50; tickTime just below 1 lets the frames run by go carry play
        // time to 10, where two points are taken.
        CardToCard.score.initialize(9, 50, 2);
        CardToCard.score.tickTime = 0.99f;
        go(game);
        assertTrue(CardToCard.score.playTime >= 10);
        assertEquals(48, CardToCard.score.score);
    }

    @Test
    public void winNeedsThePyramidOnBeginnerAndEveryPileAbove() throws Exception {
        setUp("Beginner", bottom(12, 4), new int[] {2}, new int[0], 52);
        card(6, 0);                                   // the king leaves
        // The 5 is held as the first card of a pair, not removed.
        card(6, 1);                                   // the last card, held: still on the table
        assertFalse(game.screen.gameClear());
        down(PyramidAssets.cardwadRectangle);         // the stock 3 does not pair with the 5: it goes back
        assertNotNull(at(game, 6, 1));
        assertFalse(game.screen.gameClear());
        closeAll();
        // With only a king in the pyramid, removing it wins on Beginner even with a stock card
        // left; the won dialog is posted to the main looper, so the looper is idled first.
        setUp("Beginner", bottom(12), new int[] {2}, new int[0], 52);
        card(6, 0);
        assertTrue(game.screen.gameClear());          // the stock may stay on beginner
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.pyramid_alert_title_won),
                org.robolectric.Shadows.shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        closeAll();
        setUp("Intermediate", bottom(12), new int[] {2}, new int[0], 52);
        card(6, 0);
        // On Intermediate the stock 3 left over keeps the game from being won.
        assertFalse(game.screen.gameClear());
    }

    @Test
    public void noMovesOnlyWhenNoPairIsLeftAnywhere() throws Exception {
        // noMoreMoves is called directly; the stock 5 and 8 (4 + 7) still pair, so no dialog
        // appears.
        setUp("Advanced", bottom(2), new int[] {4, 7}, new int[0], 52);
        game.screen.noMoreMoves();                    // two stock cards still pair
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        closeAll();
        // Stock 5 and 6 with the pyramid 3 give 4 + 5, 2 + 4 and 2 + 5, none of them 11, and
        // Advanced has no redeal, so the no-moves dialog shows.
        setUp("Advanced", bottom(2), new int[] {4, 5}, new int[0], 52);
        game.screen.noMoreMoves();
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.pyramid_alert_title_no_moves),
                org.robolectric.Shadows.shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }
}
