/*
 * Drives Aces Up the way a player does: opened from the menu, with taps on cards and stock and
 * clicks on both control bars. Every test builds a known table with lay, acts on it, then compares
 * table fingerprints or dialog contents. Ranks are 0-based (0 ace, 12 king) and a card's kind is
 * its suit. state 1 is play, 2 is paused and 3 is game over.
 */
package com.galvira.solitairecollection.AcesUp;

import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.room.RoomConnectionManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Menus;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

/** Aces Up, opened from the menu: each job a player does, through the table and the control bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcesUpJobsTest {
    private AcesUpGame game;
    /**
     * This is the table state: cardlist holds the four piles, cardWad the stock and emptyF the
     * discards.
     */
    private RoomConnectionManager gm;

    @After
    public void close() {
        // Runs after every test, pass or fail, so each test starts by opening its own game.
        closeAll();
    }

    private void open() throws Exception {
        game = (AcesUpGame) Menus.open("Aces Up", null);
        gm = (RoomConnectionManager) game.screen.gameManager;
    }

    // Replaces pile i by one face-up card of the given rank (0 = ace) and suit.
    private Card lay(int i, int number, int kind) {
        Card card = new Card(AcesUpAssets.cardlistRectangle[i], kind, number, false);
        // The old cards are dropped rather than moved to the stock, so the stock keeps its full
        // count of 48.
        gm.cardlist[i].clear();
        gm.cardlist[i].add(card);
        return card;
    }

    private void tap(Card card) throws Exception {
        Menus.tap(game, card.rectangle.centerX, card.rectangle.centerY);
    }

    private String table() {
        // The fingerprint is stock size/discard count/score text, then each pile as
        // suit*13+rank@top. A 3 of suit 1 at top 300 reads "15@300,". Because the tops are
        // included, a card that moves inside its pile also changes the string.
        StringBuilder s = new StringBuilder(gm.cardWad.size() + "/" + gm.emptyF.size() + "/" + CardToCard.score.scoreString);
        for (List pile : gm.cardlist) {
            s.append('|');
            for (Object o : pile) s.append(((Card) o).kind * 13 + ((Card) o).number).append('@').append((int) ((Card) o).rectangle.top).append(',');
        }
        return s.toString();
    }

    @Test
    public void touchDiscardsMovesToAnEmptyPileDealsAndRefusesTheRest() throws Exception {
        open();
        // The table is 9 and 5 of suit 0, 3 of suit 1 and Q of suit 2. The 9 is the highest of its
        // suit, while the 5 is beaten by that 9 and is discarded.
        Card nine = lay(0, 8, 0), three = lay(1, 2, 1), five = lay(2, 4, 0);
        lay(3, 11, 2);
        String before = table();
        tap(nine); // no higher club, no empty pile: refused
        assertEquals(before, table());
        tap(five);
        assertSame(five, gm.emptyF.get(0));
        // One discard is worth 100, and it starts the game.
        assertEquals(100, CardToCard.score.score);
        assertTrue(gm.isStart);
        tap(three); // pile 2 is empty now
        assertSame(three, gm.cardlist[2].get(0));
        Menus.tap(game, AcesUpAssets.cardwadRectangle.centerX, AcesUpAssets.cardwadRectangle.centerY);
        // A stock tap deals one card onto each of the four piles, so 48 becomes 44.
        assertEquals(44, gm.cardWad.size());
        for (List pile : gm.cardlist) assertFalse(pile.isEmpty());
    }

    @Test
    public void undoAndRedoFromBothBarsRestoreTheTable() throws Exception {
        open();
        String dealt = table();
        Menus.tap(game, AcesUpAssets.cardwadRectangle.centerX, AcesUpAssets.cardwadRectangle.centerY);
        String after = table();
        assertNotEquals(dealt, after);
        // The top bar's undo and redo and the drag bar's dragUndo and dragRedo must each step the
        // same command history.
        click(game, game.binding.undo);
        assertEquals(dealt, table());
        click(game, game.binding.redo);
        assertEquals(after, table());
        click(game, game.binding.dragUndo);
        assertEquals(dealt, table());
        click(game, game.binding.dragRedo);
        assertEquals(after, table());
        Card three = lay(1, 2, 1), five = lay(2, 4, 0);
        lay(0, 8, 0);
        lay(3, 11, 2);
        String laid = table();
        tap(five); // discarded
        String discarded = table();
        tap(three); // to the empty pile
        // The two undos take back the move first and then the discard, and the two redos replay
        // them in order.
        click(game, game.binding.undo);
        assertEquals(discarded, table());
        click(game, game.binding.undo);
        assertEquals(laid, table());
        click(game, game.binding.redo);
        click(game, game.binding.redo);
        assertSame(three, gm.cardlist[2].get(0));
    }

    @Test
    public void hintMarksADiscardElseAMoveElseTheStockElseSaysNoMoves() throws Exception {
        open();
        lay(0, 8, 0);
        Card five = lay(2, 4, 0);
        lay(1, 2, 1);
        lay(3, 11, 2);
        click(game, game.binding.hint);
        // The hint flag stays on the card until it is played.
        assertTrue(five.isHint);
        tap(five);
        assertFalse(five.isHint);
        Card three = (Card) gm.cardlist[1].get(0);
        // A king of suit 3 goes under the 3, so after the 5 is discarded, pile 1 still has a card
        // left once its 3 moves.
        gm.cardlist[1].add(0, new Card(AcesUpAssets.cardlistRectangle[1], 3, 12, false));
        click(game, game.binding.hint); // no discard: the top of a pile of two may go to the empty pile
        assertTrue(three.isHint);
        tap(three);
        // Now the tops are 9, K, 3 and Q of four different suits with no empty pile, so only the
        // stock's top card, its last element, can be hinted.
        click(game, game.binding.hint); // nothing on the table: the stock
        assertTrue(((Card) gm.cardWad.get(gm.cardWad.size() - 1)).isHint);
        gm.cardWad.clear();
        // hintRemove clears the stock card's flag, so the last hint click finds nothing and shows
        // the toast.
        gm.hintRemove();
        click(game, game.binding.hint);
        assertEquals(game.getString(R.string.hint_no_moves), toastText());
    }

    @Test
    public void newGameAsksOnceStartedAndEachAnswerDoesWhatItSays() throws Exception {
        open();
        click(game, game.binding.newGame); // nothing touched yet: deals at once
        // This is the deal the neutral answer must restore exactly.
        String dealt = table();
        Menus.tap(game, AcesUpAssets.cardwadRectangle.centerX, AcesUpAssets.cardwadRectangle.centerY);
        String played = table();
        click(game, game.binding.newGame);
        answer(game, DialogInterface.BUTTON_NEGATIVE); // keep playing
        assertEquals(played, table());
        click(game, game.binding.newGame);
        answer(game, DialogInterface.BUTTON_NEUTRAL); // restart the same deal
        assertEquals(dealt, table());
        // The tap starts the game again, so that newGame asks instead of dealing at once.
        Menus.tap(game, AcesUpAssets.cardwadRectangle.centerX, AcesUpAssets.cardwadRectangle.centerY);
        click(game, game.binding.newGame);
        answer(game, DialogInterface.BUTTON_POSITIVE); // quit and new
        assertEquals(48, gm.cardWad.size());
        assertFalse(gm.isStart);
    }

    // Empties the stock and lays four piles of different suits; an ace-only table is won.
    private void endWith(int number) throws Exception {
        gm.cardWad.clear();
        for (int i = 0; i < 4; i++) lay(i, number, i);
        // The tap at (360, 1200) makes the game check the table. number 0 lays four aces, a won
        // table. number 5 lays four sixes of different suits with an empty stock, which leaves no
        // move.
        Menus.tap(game, 360, 1200);
    }

    @Test
    public void wonAndLostDialogsSaveTheResultAndStatisticsShowAndReset() throws Exception {
        open();
        endWith(0);
        checkWonDialog(game, R.string.aces_up_alert_title_won, R.string.leaderboard_aces_up__high_score);
        answer(game, DialogInterface.BUTTON_POSITIVE); // play again
        assertEquals(48, gm.cardWad.size());
        endWith(5);
        assertEquals(game.getString(R.string.aces_up_alert_title_lost), title());
        // The won game and this lost one both count as played.
        assertEquals("2", text(dialog(), R.id.game_played));
        answer(game, DialogInterface.BUTTON_NEGATIVE); // exit
        assertTrue(game.isFinishing());
        click(game, game.binding.stats);
        assertEquals("2", text(dialog(), R.id.game_played));
        assertEquals("1", text(dialog(), R.id.game_won));
        // Both saved results are listed, one row each, before the positive answer resets the
        // statistics.
        assertEquals(2, ((ListView) dialog().findViewById(R.id.score_list)).getAdapter().getCount());
        answer(game, DialogInterface.BUTTON_POSITIVE); // reset
        assertEquals(0, game.db.played());
    }

    @Test
    public void aNewBestScoreOpensTheLeaderboardWithIt() throws Exception {
        open();
        game.db.saveScore(100, 600, true); // the best before this game
        CardToCard.score.playTime = 100; // won in 100 s: a time bonus of 7000
        endWith(0);
        assertEquals(game.getString(R.string.leaderboard_aces_up__high_score),
                shadowOf(game).getNextStartedActivity().getStringExtra("leaderboardId"));
    }

    @Test
    public void aceIsNeverDiscardedAndTheGameEndsOnlyWithNoMoveLeft() throws Exception {
        open();
        gm.cardWad.clear();
        // The tops are the ace and the king of suit 0, the 5 of suit 1 over a 9 of suit 3, and the
        // 7 of suit 2. The stock is empty.
        Card ace = lay(0, 0, 0);
        lay(1, 12, 0);
        lay(2, 4, 1);
        gm.cardlist[2].add(0, new Card(AcesUpAssets.cardlistRectangle[2], 3, 8, false));
        lay(3, 6, 2);
        tap(ace); // the king of its suit is lower: the ace stays
        assertSame(ace, gm.cardlist[0].get(0));
        assertEquals(1, game.screen.state); // two clubs on top: not over
        tap((Card) gm.cardlist[1].get(0)); // the king goes, a pile is empty: not over
        assertEquals(1, game.screen.state);
        tap((Card) gm.cardlist[2].get(1)); // the 5 moves to the empty pile: still four suits apart, over
        // The tops become A, 9, 5 and 7 of suits 0, 3, 1 and 2, with no empty pile and no stock,
        // so state 3 shows the lost dialog.
        assertEquals(3, game.screen.state);
        assertEquals(game.getString(R.string.aces_up_alert_title_lost), title());
    }

    @Test
    public void optionsAreSavedAndAppliedHelpAndCardImagesOpen() throws Exception {
        open();
        click(game, game.binding.options);
        ((CheckBox) dialog().findViewById(R.id.vibration)).setChecked(false);
        ((CheckBox) dialog().findViewById(R.id.dragUi)).setChecked(false);
        // The positive answer both saves the options to db and applies them at once: vibeEnabled
        // turns off and the drag bar hides.
        answer(game, DialogInterface.BUTTON_POSITIVE);
        assertFalse(game.db.isVibe());
        assertFalse(AcesUpAssets.vibeEnabled);
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
        checkHelpAndCardImages(game, game.binding.help, game.binding.cardImages, R.id.rb_1, "aces_up_card_images", game.binding.cardImage);
        // Choosing rb_1 in the card-images dialog selects card set 1.
        assertEquals(1, AcesUpAssets.cardIndex);
        // Reopening reads the options back from db, which is why the drag bar is still gone.
        open(); // the next game opens with the drag bar as saved
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
    }

    @Test
    public void leaderboardSignInUnfoldAndGoMain() throws Exception {
        open();
        click(game, game.binding.sign);
        assertEquals(View.GONE, game.binding.sign.getVisibility());
        click(game, game.binding.leaderboard);
        assertNotNull(shadowOf(game).getNextStartedActivity());
        // The control bars hide about 400 ms after the start, and unfold toggles them back and
        // forth.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the bars hide shortly after the start
        assertFalse(game.mVisible);
        click(game, game.binding.unfold);
        assertTrue(game.mVisible);
        assertEquals(View.VISIBLE, game.binding.fullscreenTopControls.getVisibility());
        click(game, game.binding.unfold);
        assertFalse(game.mVisible);
        // The stock tap starts the game, so goMain asks before leaving and the positive answer
        // saves it. The next open restores the same fingerprint.
        Menus.tap(game, AcesUpAssets.cardwadRectangle.centerX, AcesUpAssets.cardwadRectangle.centerY);
        click(game, game.binding.goMain);
        answer(game, DialogInterface.BUTTON_POSITIVE); // save and leave
        assertTrue(game.isFinishing());
        String saved = table();
        open();
        assertEquals(saved, table());
        game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseResumeAndRotationKeepTheGame() throws Exception {
        open();
        Menus.tap(game, AcesUpAssets.cardwadRectangle.centerX, AcesUpAssets.cardwadRectangle.centerY);
        String played = table();
        // The clock counts wall time in whole seconds, so a real 1.2 s sleep guarantees at least
        // one tick.
        Thread.sleep(1200); // the clock runs once the table is touched
        assertTrue(CardToCard.score.playTime > 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertEquals(2, game.screen.state);
        int time = CardToCard.score.playTime;
        Thread.sleep(1200); // and stands still while paused
        assertEquals(time, CardToCard.score.playTime);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        // The resumed game returns to state 1 with the same table and time text, e.g. "Time:3".
        run(game);
        assertEquals(played, table());
        assertEquals("Time:" + CardToCard.score.playTime, CardToCard.score.timeString);
        assertEquals(1, game.screen.state);
        rotate(game);
        assertEquals(1280, frameBuffer(game).getWidth());
        // Rotation gives a 1280-wide frame buffer and moves every card, so tops are stripped and
        // only cards and counts are compared. The cards must then cover more than 2% of the new
        // frame.
        assertEquals(played.replaceAll("@\\d+", ""), table().replaceAll("@\\d+", ""));
        assertTrue(eventually(game, () -> cardShare(frameBuffer(game)) > 0.02f));
    }
}
