/*
 * Drives Spider games under Robolectric the way a player would: each test opens a difficulty from
 * the menu, keeps the activity and its game manager, lays columns by hand with column(), then
 * plays through drag(), deal(), taps and bar clicks. Results are read mostly through table(),
 * which flattens stock, score, moves, foundations and every card into one string. A table can then
 * be saved before an action and compared after undo, redo, restart or reload. Every helper reads
 * game and gm, so open() must run first in each test, and close() shuts everything after each
 * test.
 */
package com.galvira.solitairecollection.Spider;

import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Menus;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/** Spider, opened from the menu by difficulty: each job a player does, through the table and the control bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiderJobsTest {
    /**
     * Set by open(); a second open() replaces it together with gm, which the difficulty test and
     * the reload in the leaderboard test rely on.
     */
    private SpiderGame game;
    private SpiderGameManager gm;

    @After
    public void close() {
        // closeAll comes from the static import of Menus and runs after every test, whether it
        // passed or failed.
        closeAll();
    }

    private void open(String sub) throws Exception {
        // sub is the item under the "Spider" menu entry, such as "Beginner (one suit)"; the cast
        // holds because that entry opens a SpiderGame.
        game = (SpiderGame) Menus.open("Spider", sub);
        gm = (SpiderGameManager) game.screen.gameManager;
    }

    private Set<Integer> suits() {
        // Kinds are gathered from the stock and all columns but not the foundations; the TreeSet
        // drops duplicates and sorts them, so toString gives a fixed text such as "[0, 1]"
        // whatever the deal order.
        Set<Integer> kinds = new TreeSet<>();
        for (Card card : gm.cardwad) kinds.add(card.kind);
        for (List<Card> column : gm.cardlist) for (Card card : column) kinds.add(card.kind);
        return kinds;
    }

    // Lays column k out with spades of the given ranks (0 = ace), top to bottom; a rank + 100 lies face down.
    private List<Card> column(int k, int... numbers) {
        // The list gm holds is cleared and refilled in place, so the game sees the new layout with
        // no further call.
        List<Card> column = gm.cardlist[k];
        column.clear();
        float top = SpiderAssets.cardlistRectangle[k].top;
        for (int n : numbers) {
            // Every card is kind 0; n % 100 strips the face-down offset, so 105 becomes a
            // face-down 5.
            column.add(new Card(new Rectangle(SpiderAssets.cardlistRectangle[k].left, top, SpiderAssets.cardWidth, SpiderAssets.cardHeight), 0, n % 100, n >= 100));
            // Face-down cards push the next one down by cardVersoMargin, face-up ones by
            // cardMargin; column(1, 105, 8, 7) puts the 8 one verso margin below the 5 and the 7
            // one card margin below the 8.
            top += n >= 100 ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin;
        }
        return column;
    }

    // A point on the visible part of card i of column k (the last card shows whole).
    private float[] at(int k, int i) {
        Rectangle r = gm.cardlist[k].get(i).rectangle;
        // A covered card shows only a strip at its top, so the point sits 10 px below its top
        // edge; the last card is hit at its center.
        return new float[] {r.centerX, i == gm.cardlist[k].size() - 1 ? r.centerY : r.top + 10};
    }

    private void drag(int fromColumn, int fromIndex, int toColumn) throws Exception {
        // The target is the last card of the destination column, so that column must not be empty
        // or get() fails.
        float[] from = at(fromColumn, fromIndex), to = at(toColumn, gm.cardlist[toColumn].size() - 1);
        Menus.touch(game, from[0], from[1], to[0], to[1]);
    }

    private void deal() throws Exception {
        // Whether a row is actually dealt is up to the game; the two-suit test shows a refusal.
        Menus.tap(game, SpiderAssets.cardwadRectangle.centerX, SpiderAssets.cardwadRectangle.centerY);
    }

    private String table() {
        // Stock size, "/", then score and move strings; then 'h' and each foundation size; then
        // per column '|' and per card kind*13+number, 'v' if face down, '@' and the truncated top,
        // so a face-down 5 of spades at top 200 reads "5v@200,".
        StringBuilder s = new StringBuilder(gm.cardwad.size() + "/" + Move.score.scoreString + Move.score.moveString);
        for (List<Card> pile : gm.homecell) s.append('h').append(pile.size());
        for (List<Card> pile : gm.cardlist) {
            s.append('|');
            // Tops are part of the text, so any relayout changes it; the rotation test strips
            // "@\d+" for that reason.
            for (Card c : pile) s.append(c.kind * 13 + c.number).append(c.isVerso ? "v" : "").append('@').append((int) c.rectangle.top).append(',');
        }
        return s.toString();
    }

    @Test
    public void eachDifficultyDealsItsSuits() throws Exception {
        open("Beginner (one suit)");
        assertEquals("[0]", suits().toString());
        // One suit still fills a full stock: 50 cards left after the opening deal.
        assertEquals(50, gm.cardwad.size());
        open("Intermediate (two suits)");
        assertEquals("[0, 1]", suits().toString());
        open("Advanced (four suits)");
        assertEquals("[0, 1, 2, 3]", suits().toString());
    }

    @Test
    public void touchMovesRunsDealsARowSendsAFullSuitHomeAndRefusesTheRest() throws Exception {
        open("Beginner (one suit)");
        int[] sizes = new int[10];
        // Sizes are noted before the deal to check that exactly one card lands on each of the ten
        // columns.
        for (int k = 0; k < 10; k++) sizes[k] = gm.cardlist[k].size();
        deal();
        assertEquals(40, gm.cardwad.size());
        for (int k = 0; k < 10; k++) assertEquals(sizes[k] + 1, gm.cardlist[k].size());
        // Only columns 0 to 5 are laid by hand; the rest keep their dealt cards, and the snapshot
        // below proves the refused moves leave everything as it was.
        column(0, 9);
        column(1, 105, 8, 7);
        column(2, 5, 3);
        column(3, 4);
        column(4, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        column(5, 0);
        String before = table();
        String[] helpers = game.getResources().getStringArray(R.array.spider_helpers);
        drag(2, 0, 0); // 5, 3 is no run
        // Index 1 of spider_helpers is the toast for picking up cards that are not a run.
        assertEquals(helpers[1], toastText());
        drag(3, 0, 0); // a 4 doesn't go on a 9
        // Index 2 is the toast for a rank that does not follow.
        assertEquals(helpers[2], toastText());
        assertEquals(30, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(before, table());
        // Taking index 1 moves the 8 and the 7 together and uncovers the face-down 5 at index 0,
        // which turns up.
        drag(1, 1, 0); // 8, 7 onto the 9, the 5 below turns up
        assertEquals("9,8,7", ranks(0));
        assertFalse(gm.cardlist[1].get(0).isVerso);
        assertEquals("Score:499", Move.score.scoreString);
        assertEquals("Move:1", Move.score.moveString);
        // Tapping a card and then a target is the second way to move; the 4 joins the freshly
        // turned 5.
        Menus.tap(game, at(3, 0)[0], at(3, 0)[1]); // tap the 4, then tap the 5: the 4 goes there
        Menus.tap(game, at(1, 0)[0], at(1, 0)[1]);
        assertEquals("5,4", ranks(1));
        // Column 4 holds king down to two, so adding the ace makes thirteen in sequence: all go to
        // homecell[0], the column empties and the score reaches 597.
        drag(5, 0, 4); // the ace completes king to ace: the suit leaves for the foundation
        assertEquals(13, gm.homecell[0].size());
        assertEquals(0, gm.cardlist[4].size());
        assertEquals(597, Move.score.score);
    }

    @Test
    public void twoSuitsRunsMustKeepTheirSuitAndARowNeedsEveryColumn() throws Exception {
        open("Intermediate (two suits)");
        column(0, 9);
        column(1, 8, 7);
        // The replacement keeps the old rectangle, so the card stays where it was drawn and only
        // its kind changes.
        gm.cardlist[1].set(1, new Card(gm.cardlist[1].get(1).rectangle, 1, 7, false)); // 8 of spades, 7 of hearts
        column(2, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        column(3, 0);
        gm.cardlist[3].set(0, new Card(gm.cardlist[3].get(0).rectangle, 1, 0, false)); // ace of hearts
        drag(1, 0, 0); // mixed suits: no run
        assertEquals("8,7", ranks(1));
        // The move is allowed by rank, but a suit only goes home when all thirteen share a kind,
        // so column 2 keeps 13 cards.
        drag(3, 0, 2); // an ace of hearts onto the 2 of spades: a move, but no suit goes home
        assertEquals(13, gm.cardlist[2].size());
        assertEquals(0, gm.homecell[0].size());
        int stock = gm.cardwad.size();
        // The last drag emptied column 3; with an empty column the stock stays as it was and the
        // helper 0 toast is shown.
        deal(); // column 3 is empty now: no row is dealt
        assertEquals(stock, gm.cardwad.size());
        assertEquals(game.getResources().getStringArray(R.array.spider_helpers)[0], toastText());
    }

    private String ranks(int k) {
        StringBuilder s = new StringBuilder();
        // Ranks are joined with commas, for example "9,8,7", with no kinds or positions.
        for (Card c : gm.cardlist[k]) s.append(s.length() > 0 ? "," : "").append(c.number);
        return s.toString();
    }

    @Test
    public void undoAndRedoFromBothBarsRestoreTheTable() throws Exception {
        open("Intermediate (two suits)");
        // Four snapshots follow: dealt before the deal, laid after hand layout, moved after the
        // first drag and home after the suit leaves.
        String dealt = table();
        deal();
        column(0, 9);
        column(1, 105, 8, 7);
        column(4, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        column(5, 103, 0);
        String laid = table();
        drag(1, 1, 0);
        String moved = table();
        drag(5, 1, 4);
        String home = table();
        assertEquals(13, gm.homecell[0].size());
        // Sending the suit home is its own undo step: this undo only returns the 13 cards to
        // column 4, and the next undoes the ace move.
        click(game, game.binding.undo); // the suit comes back to its column
        assertEquals(0, gm.homecell[0].size());
        assertEquals(13, gm.cardlist[4].size());
        click(game, game.binding.undo);
        assertEquals(moved, table());
        // The drag bar's undo and redo do the same as the main bar's, so the two bars are mixed
        // freely below.
        click(game, game.binding.dragUndo);
        assertEquals(laid, table());
        click(game, game.binding.redo);
        assertEquals(moved, table());
        click(game, game.binding.dragRedo);
        // dragRedo redoes the ace move and this redo sends the suit home again.
        click(game, game.binding.redo);
        assertEquals(home, table());
        click(game, game.binding.undo);
        click(game, game.binding.undo);
        click(game, game.binding.undo);
        // The four undos reverse the suit going home, the ace move, the 8-7 move and the deal; the
        // hand layout was no move, so it stays and the table differs from dealt.
        click(game, game.binding.undo); // the row dealt goes back to the stock
        assertEquals(50, gm.cardwad.size());
        assertNotEquals(dealt, table()); // the laid columns stay as laid
    }

    // Ten one-card columns and an empty stock: only the 2 on the 3 is left to play.
    private void lastMove() {
        gm.cardwad.clear();
        column(0, 3);
        column(1, 12, 2);
        int[] rest = {5, 7, 9};
        // rest[k % 3] gives columns 2 to 9 the ranks 9, 5, 7, 9, 5, 7, 9, 5, none of which can go
        // on any column top.
        for (int k = 2; k < 10; k++) column(k, rest[k % 3]);
    }

    @Test
    public void hintMarksTheLastMoveThenNoMovesToastAndDialogAnswers() throws Exception {
        open("Beginner (one suit)");
        lastMove();
        click(game, game.binding.hint);
        // The hint marks both ends of the only move: the 2 to move and the 3 it goes on.
        assertTrue(gm.cardlist[1].get(1).isHint);
        assertTrue(gm.cardlist[0].get(0).isHint);
        drag(1, 1, 0);
        assertEquals(game.getString(R.string.spider_alert_title_no_moves), title());
        // Hint with nothing left to play shows a toast instead of marking cards, while the dialog
        // stays open.
        click(game, game.binding.hint);
        assertEquals(game.getString(R.string.hint_no_moves), toastText());
        answer(game, DialogInterface.BUTTON_POSITIVE); // try again: the move is undone
        assertEquals("12,2", ranks(1));
        // Redo replays the move, so no moves are left and the dialog comes back for the next
        // answer.
        click(game, game.binding.redo);
        answer(game, DialogInterface.BUTTON_NEGATIVE); // end game: the lost dialog
        assertEquals(game.getString(R.string.spider_alert_title_lost), title());
        assertEquals("1", text(dialog(), R.id.game_played));
    }

    @Test
    public void holdingTheLastMoveBringsNoNoMovesDialogDroppingItDoes() throws Exception {
        open("Beginner (one suit)");
        lastMove();
        // A press alone only picks the card up into gm.move; the no-moves check waits for the
        // drop.
        send(game, MotionEvent.ACTION_DOWN, at(1, 1)[0], at(1, 1)[1]);
        assertEquals(1, gm.move.size());
        assertNull(dialog());
        send(game, MotionEvent.ACTION_UP, at(0, 0)[0], at(0, 0)[1]);
        assertEquals(game.getString(R.string.spider_alert_title_no_moves), title());
    }

    @Test
    public void newGameAsksOnceStartedAndEachAnswerDoesWhatItSays() throws Exception {
        open("Beginner (one suit)");
        // With nothing played the new deal comes without a question, so dealt is taken after it.
        click(game, game.binding.newGame); // nothing played: deals at once
        String dealt = table();
        deal();
        String played = table();
        click(game, game.binding.newGame);
        answer(game, DialogInterface.BUTTON_NEGATIVE); // keep playing
        assertEquals(played, table());
        click(game, game.binding.newGame);
        answer(game, DialogInterface.BUTTON_NEUTRAL); // restart the same deal
        assertEquals(dealt, table());
        // Restarting the same deal counts as a game played at index 0.
        assertEquals(1, game.db.played(0));
        deal();
        click(game, game.binding.dragNewGame);
        // Quit and new deals a fresh game with a full stock and raises the count to 2.
        answer(game, DialogInterface.BUTTON_POSITIVE); // quit and new
        assertEquals(50, gm.cardwad.size());
        assertNotEquals(dealt, table());
        assertEquals(2, game.db.played(0));
    }

    @Test
    public void wonDialogSavesTheResultStatisticsShowAndReset() throws Exception {
        open("Advanced (four suits)");
        gm.cardwad.clear();
        for (int h = 0; h < 7; h++) {
            gm.homecell[h].clear();
            // Seven foundations are filled with thirteen cards each, so the suit completed in
            // column 4 is the eighth and wins.
            for (int n = 12; n >= 0; n--) gm.homecell[h].add(new Card(SpiderAssets.homecellRectangle[h], 1, n, false));
        }
        column(4, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        column(5, 0);
        drag(5, 0, 4);
        // checkWonDialog from Menus checks the title and the leaderboard id for this difficulty.
        checkWonDialog(game, R.string.spider_alert_title_won, R.string.leaderboard_spider__advanced_high_score);
        answer(game, DialogInterface.BUTTON_POSITIVE); // play again
        assertEquals(50, gm.cardwad.size());
        click(game, game.binding.stats);
        assertEquals("1", text(dialog(), R.id.game_won));
        assertEquals(1, ((ListView) dialog().findViewById(R.id.score_list)).getAdapter().getCount());
        answer(game, DialogInterface.BUTTON_POSITIVE); // reset
        assertEquals(0, game.db.played(2));
    }

    @Test
    public void optionsSaveAndApplyTheDifficultyHelpAndCardImagesOpen() throws Exception {
        open("Beginner (one suit)");
        deal();
        click(game, game.binding.options);
        dialog().findViewById(R.id.radio2).performClick();
        ((CheckBox) dialog().findViewById(R.id.sound)).setChecked(false);
        ((CheckBox) dialog().findViewById(R.id.dragUi)).setChecked(false);
        // The first positive answer closes options; because a row was dealt the game has started,
        // so a second confirms the new setting.
        answer(game, DialogInterface.BUTTON_POSITIVE);
        answer(game, DialogInterface.BUTTON_POSITIVE); // the game has started: confirm the new setting
        assertEquals(2, game.db.getDifficulty());
        assertFalse(game.db.isSound());
        assertFalse(SpiderAssets.soundEnabled);
        assertEquals("[0, 1, 2, 3]", suits().toString());
        assertEquals(50, gm.cardwad.size());
        // Unchecking dragUi hides the drag bar.
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
        checkHelpAndCardImages(game, game.binding.help, game.binding.cardImages, R.id.card_1, "spider_card_images", game.binding.cardImage);
        assertEquals(1, SpiderAssets.cardIndex);
    }

    @Test
    public void leaderboardSignInUnfoldGoMainSavesAndBack() throws Exception {
        open("Intermediate (two suits)");
        click(game, game.binding.sign);
        assertEquals(View.GONE, game.binding.sign.getVisibility());
        click(game, game.binding.leaderboard);
        assertEquals(game.getString(R.string.leaderboard_spider__intermediate_high_score),
                shadowOf(game).getNextStartedActivity().getStringExtra("leaderboardId"));
        // The bars hide on a timer after start, so the looper is idled first and the two unfold
        // clicks show and hide them again.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the bars hide shortly after the start
        click(game, game.binding.unfold);
        assertTrue(game.mVisible);
        assertEquals(View.VISIBLE, game.binding.fullscreenBottomControls.getVisibility());
        click(game, game.binding.unfold);
        assertFalse(game.mVisible);
        deal();
        String saved = table();
        click(game, game.binding.goMain);
        // Saving keeps the game, so opening the same difficulty again gives the saved table back.
        answer(game, DialogInterface.BUTTON_POSITIVE); // save and leave
        assertTrue(game.isFinishing());
        open("Intermediate (two suits)");
        assertEquals(saved, table());
        game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseResumeAndRotationKeepTheGame() throws Exception {
        open("Beginner (one suit)");
        deal();
        String played = table();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        // Pausing sets the screen state to 2; after resume, run() brings it back to 1.
        assertEquals(2, game.screen.state);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        run(game);
        assertEquals(played, table());
        assertEquals(1, game.screen.state);
        rotate(game);
        // After rotation the frame buffer is 1280 wide; positions change with the new layout, so
        // tops are removed before comparing.
        assertEquals(1280, frameBuffer(game).getWidth());
        assertEquals(played.replaceAll("@\\d+", ""), table().replaceAll("@\\d+", ""));
        // The cards must come to cover more than 3 % of the frame buffer, which eventually waits
        // for.
        assertTrue(eventually(game, () -> cardShare(frameBuffer(game)) > 0.03f));
    }
}
