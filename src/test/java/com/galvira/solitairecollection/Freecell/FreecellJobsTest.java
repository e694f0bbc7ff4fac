/*
 * Plays each game of the Freecell family through its real menu, touches and bar buttons under
 * Robolectric, one run per game supplied by the parameterized runner. Tests open the game, then
 * drive it with drags, taps and clicks from the base class. They check the table text, the move
 * count and the stored statistics after each step. Some tests first rewrite the piles directly to
 * reach a state, such as a dead table or a nearly cleared one, then let the screen re-lay them.
 * Each test starts from its own freshly opened game, and the base class closes all games after
 * each test.
 */
package com.galvira.solitairecollection.Freecell;

import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.FreecellJobs;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Each job of the Freecell family, played from the menu as a player does. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreecellJobsTest extends FreecellJobs {

    /**
     * The runner builds one instance per row of the base class's game list, passing the menu entry
     * name and the package name used for reflective lookups.
     */
    public FreecellJobsTest(String entry, String pkg) {
        super(entry, pkg);
    }

    /**
     * Reads the activity's private statistics store by field name, so counts of played and won
     * games can be checked after dialogs.
     */
    private GolfDB db() {
        return get(game, "db");
    }

    /** A column whose top card and the one under it can't go home, so moving the top moves nothing else. */
    private int plainColumn(int from) {
        // The scan has no upper bound: it stops at the first column from index from whose top two
        // cards are both not homeable, so removing the top card does not uncover a card that can
        // go home.
        FreecellGameManager gm = gm(game);
        for (int i = from; ; i++) {
            List<Card> pile = gm.cardlist[i];
            if (!homeable(gm, pile.get(pile.size() - 1)) && !homeable(gm, pile.get(pile.size() - 2))) return i;
        }
    }

    private static boolean homeable(FreecellGameManager gm, Card card) {
        // A card of number 0 is an ace and can always start an empty homecell.
        if (card.number == 0) return true;
        for (List<Card> home : gm.homecell) {
            // A card fits a non-empty homecell whose top card has the same kind and a number
            // exactly one lower, e.g. a top of 2:3 takes 2:4 but not 2:5 or 0:4.
            if (!home.isEmpty() && home.get(home.size() - 1).kind == card.kind && card.number - home.get(home.size() - 1).number == 1) return true;
        }
        return false;
    }

    /**
     * The move count right after the opening tap, so later assertions count only the moves the
     * test makes itself.
     */
    private int start;

    /** A tap on the table sends the cards that can go home there; then a column's top card goes to free cell 0 by drag. Returns the table before the drag. */
    private String playOne() throws Exception {
        FreecellGameManager gm = gm(game);
        // A tap at frame-buffer point (10, 1270), followed by frames, lets any automatic homing
        // settle before the count and snapshot are taken.
        touch(game, android.view.MotionEvent.ACTION_DOWN, 10, 1270);
        touch(game, android.view.MotionEvent.ACTION_UP, 10, 1270);
        step(game);
        start = moves();
        String before = table(gm);
        int col = plainColumn(0);
        Card top = gm.cardlist[col].get(gm.cardlist[col].size() - 1);
        drag(game, top.rectangle, rect("freecellRectangle", 0));
        // assertSame checks that the very card object from the column top now sits in free cell 0,
        // not merely an equal one.
        assertSame(top, gm.freecell[0].get(0));
        return before;
    }

    @Test
    public void playByTouch() throws Exception {
        game = open(entry);
        FreecellGameManager gm = gm(game);
        playOne();
        // Only the drag counted; assertions below assume free cell 0 stays occupied by that card.
        assertEquals(start + 1, moves());
        assertTrue(gm.isStart);
        // an occupied free cell refuses a second card
        int col = plainColumn(1);
        String before = table(gm);
        drag(game, gm.cardlist[col].get(gm.cardlist[col].size() - 1).rectangle, rect("freecellRectangle", 0));
        assertEquals(before, table(gm));
        // an empty homecell takes only an ace
        drag(game, gm.cardlist[col].get(gm.cardlist[col].size() - 1).rectangle, rect("homecellRectangle", 0));
        assertEquals(before, table(gm));
        assertEquals(start + 1, moves());
        assertNotNull(toastText()); // the tip on what a homecell takes
        // a double tap sends a column's top card to a free cell (Freecell Double: only a free cell's card, home)
        Card top = gm.cardlist[col].get(gm.cardlist[col].size() - 1);
        doubleTap(game, top.rectangle);
        // In Freecell Double a double tap on a column card does nothing; in the other games it
        // lands in free cell 1 because cell 0 is taken, adding one move.
        if (pkg.equals("FreecellDouble")) {
            assertEquals(before, table(gm));
        } else {
            assertSame(top, gm.freecell[1].get(0));
            assertEquals(start + 2, moves());
        }
    }

    @Test
    public void undoRedoFromBothBars() throws Exception {
        game = open(entry);
        FreecellGameManager gm = gm(game);
        String before = playOne();
        String after = table(gm);
        // Both the main bar and the drag bar are checked; undo before redo brings the table back
        // to the post-move state, so the second bar starts from the same point as the first.
        for (String[] bar : new String[][] {{"undo", "redo"}, {"dragUndo", "dragRedo"}}) {
            click(game, bar[0]);
            assertEquals(before, table(gm));
            assertEquals(start, moves());
            click(game, bar[1]);
            assertEquals(after, table(gm));
            assertEquals(start + 1, moves());
        }
    }

    @Test
    public void hintMarksAMoveAndNoMovesAsks() throws Exception {
        game = open(entry);
        FreecellGameManager gm = gm(game);
        click(game, "hint");
        assertTrue(gm.isHint);
        boolean marked = false;
        // At least one card in a column or free cell must carry the hint mark; homecells are not
        // searched.
        for (List<Card> pile : gm.cardlist) for (Card c : pile) marked |= c.isHint;
        for (List<Card> cell : gm.freecell) for (Card c : cell) marked |= c.isHint;
        assertTrue(marked);
        // a table with no move left: even suits only, no ace, every free cell taken
        List<Card> even = new ArrayList<>();
        // Only even kinds and no aces: no card here can stack on another and no homecell can
        // start, so only empty free cells give moves.
        for (List<Card> pile : gm.cardlist) for (Card c : pile) if (c.kind % 2 == 0 && c.number > 0) even.add(c);
        for (List<Card> pile : gm.cardlist) pile.clear();
        // Free cells from index 1 are filled, leaving cell 0 as the one move left; column 0 gets a
        // second card so it can be dragged there.
        for (int i = 1; i < gm.freecell.length; i++) gm.freecell[i].add(even.remove(0));
        for (List<Card> pile : gm.cardlist) pile.add(even.remove(0));
        gm.cardlist[0].add(even.remove(0));
        // After the lists are edited directly, hint marks are cleared and the screen re-lays the
        // piles so card rectangles match before they are touched.
        gm.hintRemove();
        screen(game).configurationChanged();
        String table = table(gm);
        // Filling the last free cell is a real move, so the table must change; after it no move
        // remains.
        drag(game, gm.cardlist[0].get(1).rectangle, rect("freecellRectangle", 0));
        assertNotEquals(table, table(gm));
        click(game, "hint");
        assertEquals(getString(R.string.hint_no_moves), toastText());
        // Try again undoes that last move, so the table equals the snapshot taken before the drag.
        press(dialog(), DialogInterface.BUTTON_POSITIVE); // try again: the last move undone
        assertEquals(table, table(gm));
        drag(game, gm.cardlist[0].get(1).rectangle, rect("freecellRectangle", 0));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE); // end game: the lost dialog
        assertNotNull(dialog());
        assertEquals(1, db().played());
        assertEquals(0, db().winningCount());
        press(dialog(), DialogInterface.BUTTON_NEGATIVE); // exit
        assertTrue(game.isFinishing());
    }

    private String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void newGameAsksDuringAGame() throws Exception {
        game = open(entry);
        FreecellGameManager gm = gm(game);
        // The first deal is kept so the restart can be compared with it.
        String deal = table(gm);
        playOne();
        String played = table(gm);
        click(game, "newGame");
        press(dialog(), DialogInterface.BUTTON_NEGATIVE); // keep playing
        assertEquals(played, table(gm));
        click(game, "newGame");
        // Restart deals the same cards again and counts the abandoned game as played.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL); // restart
        assertEquals(deal, table(gm));
        assertEquals(1, db().played());
        playOne();
        click(game, "dragNewGame");
        // Quit and new deals different cards and counts a second played game.
        press(dialog(), DialogInterface.BUTTON_POSITIVE); // quit and new
        assertNotEquals(deal, table(gm));
        assertEquals(2, db().played());
        click(game, "newGame"); // nothing played yet: deals at once
        assertNull(dialog());
    }

    @Test
    public void clearedGameShowsWonDialogAndStatistics() throws Exception {
        game = open(entry);
        FreecellGameManager gm = gm(game);
        List<Card> all = new ArrayList<>();
        for (List<Card> pile : gm.cardlist) all.addAll(pile);
        // Cards per homecell, e.g. 52 / 4 = 13 for one deck and 104 / 8 = 13 for two.
        int perHome = all.size() / gm.homecell.length;
        // every homecell full but its last king; the kings stay at the top of their columns
        List<Card> kings = new ArrayList<>();
        for (int h = 0; h < gm.homecell.length; h++) {
            // Homecell h gets kind h % 4, so with two decks homecells h and h + 4 share a kind.
            int kind = h % 4;
            for (int n = 0; n < perHome; n++) {
                for (Card c : all) {
                    // The two checks keep a duplicate card of two decks from being used twice, so
                    // each homecell gets its own copy; n % 13 gives numbers 0 to 12.
                    if (c.kind == kind && c.number == n % 13 && !kings.contains(c) && !contains(gm.homecell, c)) {
                        (n == perHome - 1 ? kings : gm.homecell[h]).add(c);
                        break;
                    }
                }
            }
        }
        // Columns keep only the kings, in their dealt order, so each one is a column top or lies
        // under other kings.
        for (List<Card> pile : gm.cardlist) pile.retainAll(kings);
        screen(game).configurationChanged();
        for (List<Card> pile : gm.cardlist) {
            while (!pile.isEmpty()) {
                Card king = pile.get(pile.size() - 1);
                int h = 0;
                while (gm.homecell[h].get(gm.homecell[h].size() - 1).kind != king.kind || gm.homecell[h].size() == perHome) h++;
                drag(game, king.rectangle, rect("homecellRectangle", h));
            }
        }
        assertEquals(1, db().winningCount());
        // The move count at the win is the value the leaderboard and the best-moves statistic must
        // show.
        int won = moves();
        android.app.Dialog wonDialog = dialog();
        dialog().findViewById(R.id.leaderboard).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(Shadows.shadowOf(game).getNextStartedActivity());
        // the fewest moves is the score the leaderboard gets
        assertTrue(com.google.android.gms.games.PlayGames.getLeaderboardsClient(game).scores.toString().contains("" + won));
        click(game, "stats");
        assertEquals("1", text(dialog(), R.id.game_won));
        assertEquals("100", text(dialog(), R.id.win_percentage));
        assertEquals("1", text(dialog(), R.id.current_streak));
        assertEquals(won, db().minNumberOfMoves());
        assertEquals("" + won, text(dialog(), R.id.best_number_of_moves));
        press(dialog(), DialogInterface.BUTTON_POSITIVE); // reset
        assertEquals(0, db().played());
        ((android.app.AlertDialog) wonDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // play again
        ShadowLooper.idleMainLooper();
        // Sums eight columns, or ten when the game has more than eight, and compares with the card
        // total gathered before the win.
        assertEquals(all.size(), gm.cardlist[0].size() + gm.cardlist[1].size() + gm.cardlist[2].size() + gm.cardlist[3].size()
                + gm.cardlist[4].size() + gm.cardlist[5].size() + gm.cardlist[6].size() + gm.cardlist[7].size()
                + (gm.cardlist.length > 8 ? gm.cardlist[8].size() + gm.cardlist[9].size() : 0));
        // State 1 is the value the screen has after resume in the pause test, so play runs again.
        assertEquals(1, screen(game).state);
    }

    private static boolean contains(List<Card>[] piles, Card card) {
        for (List<Card> pile : piles) if (pile.contains(card)) return true;
        return false;
    }

    @Test
    public void optionsAreSavedAndApplied() throws Exception {
        game = open(entry);
        boolean ui = db().isUi();
        click(game, "options");
        CheckBox dragUi = dialog().findViewById(R.id.dragUi);
        // The drag bar option is flipped from its saved value and sound is turned off, so both
        // changes are visible after saving.
        dragUi.setChecked(!ui);
        ((CheckBox) dialog().findViewById(R.id.sound)).setChecked(false);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(!ui, db().isUi());
        assertFalse(db().isSound());
        assertEquals(false, assets("soundEnabled"));
        View dragView = get(get(game, "binding"), "dragView");
        // The drag bar is visible exactly when the saved option is on; the expected value uses the
        // old option, which is now the opposite.
        assertEquals(ui ? View.GONE : View.VISIBLE, dragView.getVisibility());
    }

    @Test
    public void helpAndCardImages() throws Exception {
        game = open(entry);
        click(game, "help");
        assertNotNull(dialog());
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        step(game);
        android.graphics.Bitmap frame = ((GolfRenderView) get(game, "renderView")).frameBuffer.copy(android.graphics.Bitmap.Config.ARGB_8888, false);
        click(game, "cardImages");
        dialog().findViewById(R.id.card_1).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing card images restarts the render thread, so it is stopped again before the test
        // runs frames itself.
        hold(game); // the switch restarts the render thread
        step(game);
        assertNull(dialog());
        assertEquals(1, assets("cardIndex"));
        View preview = get(get(game, "binding"), "cardImage");
        assertEquals(R.drawable.card_1, Shadows.shadowOf(((android.widget.ImageView) preview).getDrawable()).getCreatedFromResId());
        // The frame after the switch must differ from the snapshot taken before it.
        assertTrue(eventually(game, () -> !frame.sameAs(((GolfRenderView) get(game, "renderView")).frameBuffer.copy(android.graphics.Bitmap.Config.ARGB_8888, false))));
    }

    @Test
    public void leaderboardAndSignIn() throws Exception {
        game = open(entry);
        click(game, "sign");
        assertTrue(((com.galvira.solitairecollection.PlayGameManager) get(game, "playGameManager")).isAuthenticated());
        click(game, "leaderboard");
        Intent shown = Shadows.shadowOf(game).getNextStartedActivity();
        assertNotNull(shown);
    }

    @Test
    public void unfoldAndGoMain() throws Exception {
        game = open(entry);
        View top = get(get(game, "binding"), "fullscreenTopControls");
        // Waiting one second first lets the top controls reach their resting state before unfold
        // is tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(game, "unfold");
        assertEquals(View.VISIBLE, top.getVisibility());
        click(game, "unfold");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, top.getVisibility());
        playOne();
        click(game, "goMain");
        press(dialog(), DialogInterface.BUTTON_NEGATIVE); // cancel
        assertFalse(game.isFinishing());
        click(game, "goMain");
        // Leaving without saving closes the game; a freshly opened game then closes on back press
        // with no dialog.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL); // no save
        assertTrue(game.isFinishing());
        Activity again = open(entry);
        ((androidx.activity.ComponentActivity) again).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void pauseResumeSaveAndConfigurationChange() throws Exception {
        game = open(entry);
        playOne();
        String table = table(gm(game));
        int count = moves();
        controller(game).pause();
        // Pause sets state 2 and resume sets it back to 1, leaving the table as it was.
        assertEquals(2, screen(game).state);
        controller(game).resume();
        assertEquals(1, screen(game).state);
        assertEquals(table, table(gm(game)));
        click(game, "goMain");
        // Saving on the way to the menu lets the reopened game restore both table and move count.
        press(dialog(), DialogInterface.BUTTON_POSITIVE); // save
        closeAll();
        game = open(entry);
        assertEquals(table, table(gm(game)));
        assertEquals(count, moves());
        RuntimeEnvironment.setQualifiers("+land");
        game.onConfigurationChanged(game.getResources().getConfiguration());
        View decor = game.getWindow().getDecorView();
        // The decor view is laid out at 1920 x 1080 and a global layout is dispatched, so the
        // render view rebuilds for landscape.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1920, 1080);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        GolfRenderView view = get(game, "renderView");
        // In landscape the frame buffer is 1280 wide, and the saved table survives the change.
        assertEquals(1280, view.frameBuffer.getWidth());
        assertEquals(table, table(gm(game)));
    }
}
