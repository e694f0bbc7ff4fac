/*
 * Drives Golf and TriPeaks end to end under Robolectric. Each game is opened from the menu at a
 * chosen level and then handled only through taps, bar buttons and dialog answers. Each test calls
 * start, which stores the opened activity and its game manager in fields that the small helpers
 * below read. closeGames shuts the opened games after each test. Tables are compared as text from
 * GolfJobs.table, and scores, assets and saved rows are read back by reflection and SQL.
 */
package com.galvira.solitairecollection.Golf;

import static com.galvira.solitairecollection.GolfJobs.*;
import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.GolfJobs;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/** The jobs of Golf and TriPeaks, each opened from the menu and played through its bars, table and dialogs. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GolfJobsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        // Each row holds the entry name, the layout size and the stock size. With the one open
        // card, both games add up to a full deck: 35 + 16 + 1 = 52 for Golf and 28 + 23 + 1 = 52
        // for TriPeaks.
        return Arrays.asList(new Object[][] {{"Golf", 35, 16}, {"TriPeaks", 28, 23}});
    }

    /**
     * The menu entry passed to open. It also picks the Golf or TriPeaks resource names in prefix
     * and in the helper-message check.
     */
    private final String entry;
    /**
     * Card counts expected right after a fresh deal. The stock count also bounds how many draws
     * playable may try.
     */
    private final int layout, stock;
    /**
     * Set by start, and each new start replaces it, so the helpers act on the game opened most
     * recently.
     */
    private Activity game;
    private GolfGameManager gm;

    public GolfJobsTest(String entry, int layout, int stock) {
        this.entry = entry;
        this.layout = layout;
        this.stock = stock;
    }

    @After
    public void closeGames() {
        // Several tests open more than one activity, so every test needs this cleanup before the
        // next one runs.
        closeAll();
    }

    /**
     * Opens the entry at the named level, then caches the manager from the activity's screen so
     * tests can read and replace its piles directly.
     */
    private Activity start(String sub) throws Exception {
        game = open(entry, sub);
        gm = manager(game);
        return game;
    }

    /**
     * Reads a public static of the game's assets class by name, for example cardwadRectangle for
     * the stock's touch area, or difficulty.
     */
    private Object asset(String name) throws Exception {
        return GolfJobs.asset(game, name);
    }

    private GolfDB db() throws Exception {
        // Reads the activity's field named db by reflection.
        return (GolfDB) get(game, "db");
    }

    private int count(String sql) throws Exception {
        // Counts the result rows of a raw query on the readable database. Try-with-resources
        // closes the cursor even when getCount throws.
        try (Cursor c = db().readable.rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    /** The first free card the rank rule lets onto the open pile (king and ace join at beginner only), drawing from the stock until one shows. */
    private Card playable() throws Exception {
        // Runs up to stock + 1 rounds. Each round scans the layout against the current open card
        // and draws once if nothing fits. Once the stock is spent, the loop ends and the method
        // fails.
        for (int draw = 0; draw <= stock; draw++) {
            int open = top(gm).number;
            for (Card c : gm.cardlist) {
                // A gap of 1 is a neighbouring rank. A gap of 12 is king on ace or ace on king (12
                // - 0 = 12), and it counts only when difficulty is 0.
                int d = Math.abs(c.number - open);
                if (gm.touchChecked(c) && (d == 1 || d == 12 && (int) asset("difficulty") == 0)) return c;
            }
            // The draw puts a new card on the open pile, so the next round compares against it.
            tap(game, (Rectangle) asset("cardwadRectangle"));
        }
        throw new AssertionError("no playable card");
    }

    /** Leaves one card on the table, one rank above the open card, so the next tap on it clears the game. */
    private Card lastCard() throws Exception {
        // The card is built from the current open card, so this must run after any draw.
        Card top = top(gm);
        // The new card is one rank above the open card, except on a king, where it is the queen:
        // open 5 gives 6 and open 12 gives 11. The kind is shifted by one. The card sits at the
        // layout's first slot.
        Card last = new Card(((Rectangle[][]) asset("cardlistRectangle"))[0][0], (top.kind + 1) % 4, top.number == 12 ? 11 : top.number + 1, false);
        // Replacing the whole list leaves this as the only card, so playing it empties the layout.
        gm.cardlist = new ArrayList<>(Arrays.asList(last));
        return last;
    }

    @Test
    public void opensAtTheChosenLevelAndPlaysByTouch() throws Exception {
        // Intermediate is stored as difficulty 1, where the king and ace wrap is off.
        start("Intermediate");
        assertEquals(1, db().getDifficulty());
        assertEquals(layout, gm.cardlist.size());
        assertEquals(stock, gm.cardWad.size());
        assertEquals(1, gm.openWad.size());
        // the open card and the stock lie clear of the layout, so the player sees them
        for (Card c : gm.cardlist) {
            assertFalse(okio.Okio.overlapRectangles(c.rectangle, gm.openWad.get(0).rectangle));
            assertFalse(okio.Okio.overlapRectangles(c.rectangle, (Rectangle) asset("cardwadRectangle")));
        }
        Card card = playable();
        // Playing a card makes it the open top. The first play of a run scores 100 (checked with a
        // tolerance of 2) and sets the combo to 1.
        tap(game, card.rectangle);
        assertSame(card, top(gm));
        assertEquals(layout - 1, gm.cardlist.size());
        assertEquals(100, GolfJobs.score(game).score, 2);
        assertEquals(1, gm.combo);
        // a free card the rule refuses stays, with the helper message
        int open = card.number;
        // Iterates over a copy, since a tap may change cardlist. The loop stops at the first
        // touchable card whose rank is not a neighbour.
        for (Card c : new ArrayList<>(gm.cardlist)) {
            if (gm.touchChecked(c) && Math.abs(c.number - open) != 1) {
                tap(game, c.rectangle);
                assertTrue(gm.cardlist.contains(c));
                // Helper index 1 goes with a gap of 12, the king and ace wrap refused at this
                // level. Any other gap uses index 0. The array is chosen per game.
                assertEquals(game.getResources().getStringArray(entry.equals("Golf") ? R.array.golf_helpers : R.array.tri_peaks_helpers)[Math.abs(c.number - open) == 12 ? 1 : 0], toastText());
                break;
            }
        }
        // The stock's last element is the next card drawn. Drawing it makes it the open top and
        // resets the combo to 0.
        Card next = gm.cardWad.get(gm.cardWad.size() - 1);
        tap(game, (Rectangle) asset("cardwadRectangle"));
        assertSame(next, top(gm));
        assertEquals(0, gm.combo);
        // The sleep and settle give the game loop time to count the clock. timeString is only the
        // failure message.
        Thread.sleep(1200);
        settle(game);
        assertTrue(GolfJobs.score(game).timeString, GolfJobs.score(game).playTime > 0);
    }

    private int score() throws Exception {
        return GolfJobs.score(game).score;
    }

    private String string(String name) throws Exception {
        // Finds the R.string field by name through reflection, so ids can be built from prefix().
        return game.getString(R.string.class.getField(name).getInt(null));
    }

    private String prefix() {
        // Resource names for each game start with this prefix, for example golf_beginner.
        return entry.equals("Golf") ? "golf_" : "tri_peaks_";
    }

    @Test
    public void undoAndRedoFromBothBarsRestoreTheTable() throws Exception {
        start("Beginner");
        Card card = playable();
        String before = table(gm);
        tap(game, card.rectangle);
        String played = table(gm);
        int playedScore = score();
        // A draw after the play, so the history holds two moves.
        tap(game, (Rectangle) asset("cardwadRectangle"));
        String drawn = table(gm);
        // The top bar and the drag bar share one history. The first undo takes back the draw, the
        // second takes back the play, and the play's 100 points go with it.
        click(game, R.id.undo);
        assertEquals(played, table(gm));
        click(game, R.id.drag_undo);
        assertEquals(before, table(gm));
        assertEquals(playedScore - 100, score());
        // Redo also crosses bars, replaying the play and then the draw in their original order.
        click(game, R.id.redo);
        assertEquals(played, table(gm));
        assertEquals(playedScore, score());
        click(game, R.id.drag_redo);
        assertEquals(drawn, table(gm));
    }

    @Test
    public void hintMarksALegalMoveAndNoMovesOffersTryAgainOrNewGame() throws Exception {
        start("Beginner");
        // The hint marks either a touchable layout card or, when none fits, the stock's next card.
        click(game, R.id.hint);
        Card hinted = null;
        for (Card c : gm.cardlist) if (c.isHint) hinted = c;
        int open = top(gm).number;
        if (hinted != null) {
            assertTrue(gm.touchChecked(hinted));
            // Taking the gap modulo 11 accepts both 1 and 12 (12 % 11 = 1), since the king and ace
            // wrap is legal at beginner.
            assertTrue(Math.abs(hinted.number - open) % 11 == 1);
        } else {
            assertTrue(gm.cardWad.get(gm.cardWad.size() - 1).isHint);
        }
        // one stock card left, the same rank as the open card; the last table card fits neither
        Card top = top(gm);
        // Adding 6 modulo 13 gives a rank 6 or 7 away, never 1 or 12. For example, open 10 gives
        // 3, a gap of 7.
        Card stuck = new Card(((Rectangle[][]) asset("cardlistRectangle"))[0][0], 0, (top.number + 6) % 13, false);
        // Clears the mark left by the hint above before the piles are replaced.
        gm.hintRemove();
        // A face-down stock card of the open card's rank, so after it is drawn the stuck card
        // still doesn't fit.
        gm.cardWad = new ArrayList<>(Arrays.asList(new Card((Rectangle) asset("cardwadRectangle"), (top.kind + 1) % 4, top.number, true)));
        gm.cardlist = new ArrayList<>(Arrays.asList(stuck));
        // Drawing the last card empties the stock with no legal play left, which opens the
        // no-moves dialog.
        tap(game, (Rectangle) asset("cardwadRectangle"));
        AlertDialog noMoves = dialog();
        assertTrue(noMoves.isShowing());
        click(game, R.id.hint);
        assertEquals(game.getString(R.string.hint_no_moves), toastText());
        // The positive answer takes back the last draw: the card returns to the stock and the
        // earlier open card is on top again.
        answer(game, noMoves, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, gm.cardWad.size());
        assertSame(top, top(gm));
        // Drawing again recreates the dead end. The negative answer then deals a fresh game with a
        // full layout and stock.
        tap(game, (Rectangle) asset("cardwadRectangle"));
        noMoves = dialog();
        answer(game, noMoves, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(layout, gm.cardlist.size());
        assertEquals(stock, gm.cardWad.size());
    }

    @Test
    public void newGameDealsAtOnceOrAsksOnceStarted() throws Exception {
        start("Beginner");
        String first = table(gm);
        // Before any move, new game shows no dialog and deals at once.
        assertNull(click(game, R.id.new_game));
        String deal = table(gm);
        assertNotEquals(first, deal);
        // A draw counts as a move, so the later new-game clicks ask first.
        tap(game, (Rectangle) asset("cardwadRectangle"));
        String played = table(gm);
        AlertDialog ask = click(game, R.id.drag_new_game);
        // The negative answer keeps the current game untouched.
        answer(game, ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(played, table(gm));
        // The neutral answer restarts the same deal and marks the game as not started again.
        answer(game, click(game, R.id.new_game), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(deal, table(gm));
        assertFalse(gm.isStart);
        // A draw starts the game once more. The positive answer then deals a different game with
        // the score back at 0.
        tap(game, (Rectangle) asset("cardwadRectangle"));
        answer(game, click(game, R.id.new_game), DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(deal, table(gm));
        assertEquals(layout, gm.cardlist.size());
        assertEquals(0, score());
    }

    @Test
    public void clearedGameShowsTheWonDialogSavesTheResultAndStatisticsShowAndReset() throws Exception {
        start("Beginner");
        // One draw first, then the layout is cut down to a single card that fits the new top.
        tap(game, (Rectangle) asset("cardwadRectangle"));
        tap(game, lastCard().rectangle);
        // Clearing the layout shows the won dialog with the level name, the 100 points of one play
        // and one win.
        AlertDialog won = dialog();
        assertEquals(string(prefix() + "beginner"), text(won, R.id.difficulty));
        assertEquals("100", text(won, R.id.score));
        assertEquals("1", text(won, R.id.game_won));
        // The win is saved as a SCORE row flagged WINNING_OR_LOSING = 1.
        assertEquals(1, count("SELECT * FROM SCORE WHERE WINNING_OR_LOSING = 1"));
        won.findViewById(R.id.leaderboard).performClick();
        ShadowLooper.idleMainLooper();
        // The concatenation gives a double underscore, for example leaderboard_golf__high_score.
        assertEquals(string("leaderboard_" + prefix() + "_high_score"), Shadows.shadowOf(game).getNextStartedActivity().getStringExtra("leaderboardId"));
        // The neutral answer on the won dialog deals again with a full layout.
        answer(game, won, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(layout, gm.cardlist.size());
        tap(game, lastCard().rectangle);
        // With no dialog argument, the answer goes to the latest dialog, the second won dialog.
        // Positive also deals again, leaving two saved results.
        answer(game, DialogInterface.BUTTON_POSITIVE);
        assertEquals(layout, gm.cardlist.size());
        assertEquals(2, count("SELECT * FROM SCORE"));

        AlertDialog stats = click(game, R.id.stats);
        assertEquals("2", text(stats, R.id.game_won));
        // The played count is read from shared preferences under the game prefix, for example
        // golf_played.
        assertEquals(Integer.toString(((SharedPreferences) get(game, "prefs")).getInt(prefix() + "played", 0)), text(stats, R.id.game_played));
        ListView list = stats.findViewById(R.id.score_list);
        assertEquals(2, list.getAdapter().getCount());
        // The score list's first row shows the database's high score.
        assertEquals(Integer.toString(db().highScore()), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.score)).getText().toString());
        // The positive answer on statistics resets them: the SCORE rows are deleted and the played
        // count reads 0.
        answer(game, stats, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count("SELECT * FROM SCORE"));
        assertEquals("0", text(click(game, R.id.stats), R.id.game_played));

        tap(game, lastCard().rectangle);
        // The negative answer on a won dialog leaves the game and finishes the activity.
        answer(game, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void optionsAreSavedAndTheNewLevelDeals() throws Exception {
        start("Beginner");
        AlertDialog options = click(game, R.id.options);
        // Beginner opens with radio0 checked, so radio0, radio1 and radio2 stand for levels 0, 1
        // and 2.
        assertTrue(((RadioButton) options.findViewById(R.id.radio0)).isChecked());
        ((RadioButton) options.findViewById(R.id.radio2)).setChecked(true);
        ((CheckBox) options.findViewById(R.id.sound)).setChecked(false);
        ((CheckBox) options.findViewById(R.id.dragUi)).setChecked(false);
        String before = table(gm);
        // Saving stores level 2 with sound and the drag bar off. It also updates the assets
        // statics, hides drag_view and deals again.
        answer(game, options, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, db().getDifficulty());
        assertFalse(db().isSound());
        assertFalse(db().isUi());
        assertEquals(2, (int) asset("difficulty"));
        assertFalse((boolean) asset("soundEnabled"));
        assertEquals(View.GONE, game.findViewById(R.id.drag_view).getVisibility());
        assertNotEquals(before, table(gm));
        // At this level each layout card is face down exactly when it can't be touched.
        for (Card c : gm.cardlist) assertEquals(!gm.touchChecked(c), c.isVerso);
        // Reopening the dialog shows the saved level checked.
        assertTrue(((RadioButton) click(game, R.id.options).findViewById(R.id.radio2)).isChecked());
        // A newly opened Advanced game also keeps the drag bar hidden.
        assertEquals(View.GONE, open(entry, "Advanced").findViewById(R.id.drag_view).getVisibility());
    }

    @Test
    public void helpOpensAndTheCardImagesDialogSwitchesTheSet() throws Exception {
        start("Beginner");
        AlertDialog help = click(game, R.id.help);
        assertEquals(string(prefix() + "alert_title_help"), Shadows.shadowOf(help).getTitle().toString());
        AlertDialog images = click(game, R.id.card_images);
        // Card set 0 is selected at first.
        assertTrue(((RadioButton) images.findViewById(R.id.rb_0)).isChecked());
        // The frame is copied before the switch so it can be compared with later frames.
        Bitmap frame = frameBuffer(game).copy(Bitmap.Config.ARGB_8888, false);
        // Picking set 1 closes the dialog, stores 1 under the game's card_images key, sets
        // cardIndex and swaps the preview image.
        images.findViewById(R.id.card_1).performClick();
        settle(game);
        assertFalse(images.isShowing());
        assertEquals(1, ((SharedPreferences) get(game, "prefs")).getInt(prefix() + "card_images", 0));
        assertEquals(1, (int) asset("cardIndex"));
        assertEquals(R.drawable.card_1, Shadows.shadowOf(((ImageView) game.findViewById(R.id.card_image)).getDrawable()).getCreatedFromResId());
        // The frame changes only once the game loop redraws, so the check is polled.
        assertTrue(eventually(game, () -> !frame.sameAs(frameBuffer(game))));
    }

    @Test
    public void leaderboardSignInUnfoldAndBackGoThroughTheirManagers() throws Exception {
        start("Beginner");
        assertEquals(View.VISIBLE, game.findViewById(R.id.sign).getVisibility());
        // Signing in shows the play_service bar.
        click(game, R.id.sign);
        assertEquals(View.VISIBLE, game.findViewById(R.id.play_service).getVisibility());
        // Opening the leaderboard starts an activity carrying the game's board id, and afterwards
        // the sign button is gone.
        click(game, R.id.leaderboard);
        assertEquals(string("leaderboard_" + prefix() + "_high_score"), Shadows.shadowOf(game).getNextStartedActivity().getStringExtra("leaderboardId"));
        assertEquals(View.GONE, game.findViewById(R.id.sign).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.play_service).getVisibility());
        // After 400 ms the bars hide by themselves, so mVisible turns false.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse((boolean) get(game, "mVisible"));
        // Unfold toggles the bars: it shows them, and a second click hides them again.
        click(game, R.id.unfold);
        assertTrue((boolean) get(game, "mVisible"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.fullscreen_top_controls).getVisibility());
        click(game, R.id.unfold);
        assertFalse((boolean) get(game, "mVisible"));
        // The top controls become GONE only after a further delay.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, game.findViewById(R.id.fullscreen_top_controls).getVisibility());
        ((AppCompatActivity) game).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void goMainSavesTheGameWhichReopensFromTheMenu() throws Exception {
        start("Advanced");
        // Without a move, go_main shows no dialog and leaves at once.
        assertNull(click(game, R.id.go_main));
        assertTrue(game.isFinishing());
        start("Advanced");
        tap(game, playable().rectangle);
        String played = table(gm);
        // After a play, the positive answer saves the game and leaves. The score is read after the
        // activity finishes.
        answer(game, click(game, R.id.go_main), DialogInterface.BUTTON_POSITIVE);
        int saved = score();
        assertTrue(game.isFinishing());
        // Reopening the same level restores the saved table and score.
        start("Advanced");
        assertEquals(played, table(gm));
        assertEquals(saved, score());
        tap(game, (Rectangle) asset("cardwadRectangle"));
        // The neutral answer leaves without saving, and no GAMEINFO row for difficulty 2 remains.
        answer(game, click(game, R.id.go_main), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(game.isFinishing());
        assertEquals(0, count("SELECT * FROM GAMEINFO WHERE DIFFICULTY = 2"));
    }

    @Test
    public void pauseResumeKeepsTheGameAndARotationRebuildsTheFrameBuffer() throws Exception {
        start("Beginner");
        tap(game, (Rectangle) asset("cardwadRectangle"));
        String played = table(gm);
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(game);
        // Pausing sets the screen state to 2, and resuming sets it back to 1.
        assertEquals(2, screen(game).state);
        system.callActivityOnResume(game);
        assertEquals(1, screen(game).state);
        // After rotation the frame buffer is 1280 wide and the table is unchanged.
        rotate(game);
        assertEquals(1280, frameBuffer(game).getWidth());
        assertEquals(played, table(gm));
        Card last = gm.cardlist.get(0);
        // Each layout card is placed again from cardlistRectangle by its stored row and column.
        assertEquals(((Rectangle[][]) asset("cardlistRectangle"))[last.vertical][last.horizontal].left, last.rectangle.left, 0);
    }

}
