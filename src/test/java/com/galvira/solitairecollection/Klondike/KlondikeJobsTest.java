/*
 * Drives Klondike and Klondike Double through a KlondikeJobs helper that opens the game from the
 * menu and exposes its activity, manager, rectangles, score and database. Tests read the piles
 * straight from the manager. Between hold and go they overwrite the piles to set up positions such
 * as a dead end or a nearly won game, then act only through taps, drags, bar buttons and dialog
 * answers. The fields filled by open are reused by every helper, and close shuts the games after
 * each test.
 */
package com.galvira.solitairecollection.Klondike;

import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.KlondikeJobs;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs of Klondike and Klondike Double, each started from the menu as a player does. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlondikeJobsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> games() {
        // Only the menu entry varies; the deal sizes follow from it in open.
        return Arrays.asList(new Object[][] {{"Klondike"}, {"Klondike Double"}});
    }

    private final String entry;
    private KlondikeJobs k;
    private KlondikeGameManager gm;
    private int stock, columns;

    public KlondikeJobsTest(String entry) {
        this.entry = entry;
    }

    @After
    public void close() {
        closeAll();
    }

    private void open(String sub) throws Exception {
        k = new KlondikeJobs(entry, sub);
        gm = k.gm;
        // Column i holds i + 1 cards. So 7 columns take 28 cards and 24 + 28 = 52, while 9 columns
        // take 45 and 59 + 45 = 104, two decks.
        stock = k.dbl ? 59 : 24;
        columns = k.dbl ? 9 : 7;
    }

    private Card lay(int column, int... kindNumberVerso) throws Exception {
        // Passes the column's pile and slot rectangle. The ints come in threes: kind, number, then
        // 1 for face down. The list checks below show the column ends up with only these cards.
        return k.lay(gm.cardlist[column], k.rect("cardlistRectangle", column), kindNumberVerso);
    }

    private void tapStock() throws Exception {
        // Index -1 selects the single stock rectangle rather than a column's.
        tap(k.game, k.rect("cardwadRectangle", -1));
    }

    private int board() {
        // Looks up the board id by resource name.
        return k.game.getResources().getIdentifier(k.dbl ? "leaderboard_klondike_double__high_score" : "leaderboard_klondike__high_score", "string", k.game.getPackageName());
    }

    /** Every pile's cards (suit, number, face) and where the cards of the shorter piles lie, with the score. */
    private String table(KlondikeGameManager gm) throws Exception {
        // Piles in order: stock, waste, each home cell, then each column.
        List<List<Card>> piles = new ArrayList<>(Arrays.asList(gm.cardwad, gm.open));
        piles.addAll(Arrays.asList(gm.homecell));
        piles.addAll(Arrays.asList(gm.cardlist));
        StringBuilder s = new StringBuilder("score " + k.score().score);
        for (List<Card> pile : piles) {
            s.append('\n');
            // Positions are written only for piles under 20 cards, so a long stock is listed
            // without them.
            for (Card c : pile) s.append(c.kind).append(':').append(c.number).append(c.isVerso ? 'v' : ' ').append(pile.size() < 20 ? c.rectangle.left + "," + c.rectangle.top + " " : "");
        }
        return s.toString();
    }

    @Test
    public void drawOneDealsTurnsTheStockAndMovesByTouchWithUndoRedo() throws Exception {
        open("Draw one");
        // Column i holds i + 1 cards, and only the last one is face up.
        assertEquals(stock, gm.cardwad.size());
        for (int i = 0; i < columns; i++) {
            assertEquals(i + 1, gm.cardlist[i].size());
            assertFalse(gm.cardlist[i].get(i).isVerso);
            if (i > 0) assertTrue(gm.cardlist[i].get(i - 1).isVerso);
        }
        tapStock();
        assertEquals(stock - 1, gm.cardwad.size());
        assertFalse(gm.open.get(0).isVerso);
        // Undo puts the drawn card back on the stock, and redo from the drag bar turns it again.
        click(k.game, R.id.undo);
        assertEquals(stock, gm.cardwad.size());
        assertEquals(0, gm.open.size());
        click(k.game, R.id.drag_redo);
        assertEquals(1, gm.open.size());

        hold(k.game);
        // Numbers start at 0, so kind 1 number 7 is a face-up eight in column 0.
        Card eight = lay(0, 1, 7, 0);
        // Column 1 gets a face-down kind 2 card under a kind 0 seven. Column 2 gets a kind 2 eight
        // and column 3 a kind 3 ace.
        Card seven = lay(1, 2, 3, 1, 0, 6, 0);
        Card down = gm.cardlist[1].get(0);
        lay(2, 2, 7, 0);
        Card ace = lay(3, 3, 0, 0);
        go(k.game);
        int score = k.score().score;
        // tap the 7 then the 8 of the other colour: it moves, and the card left face down turns
        Rectangle r = seven.rectangle;
        // A tap near the seven's bottom selects it and a tap inside the eight drops it there. The
        // move adds 5 to the score and turns the card left face down.
        touch(k.game, r.left + 20, r.top + r.height - 20, r.left + 20, r.top + r.height - 20);
        touch(k.game, eight.rectangle.left + 20, eight.rectangle.top + 100, eight.rectangle.left + 20, eight.rectangle.top + 100);
        assertEquals(Arrays.asList(eight, seven), gm.cardlist[0]);
        assertFalse(down.isVerso);
        assertEquals(score + 5, k.score().score);
        // Undo from the drag bar turns the card face down again and restores the score.
        click(k.game, R.id.drag_undo);
        assertEquals(Arrays.asList(down, seven), gm.cardlist[1]);
        assertTrue(down.isVerso);
        assertEquals(score, k.score().score);
        click(k.game, R.id.redo);
        assertEquals(Arrays.asList(eight, seven), gm.cardlist[0]);
        assertEquals(score + 5, k.score().score);
        click(k.game, R.id.undo);
        assertEquals(score, k.score().score);
        // drag the 7 onto the 8 of its own colour: refused with a notice
        int toasts = ShadowToast.shownToastCount();
        // The kind 2 eight counts as the seven's colour, so the drag is refused, with one toast
        // and both columns unchanged.
        k.drag(seven, gm.cardlist[2].get(0).rectangle);
        assertEquals(2, gm.cardlist[1].size());
        assertEquals(1, gm.cardlist[2].size());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // drag the ace home; the clock runs once the game has started
        k.drag(ace, k.rect("homecellRectangle", 0));
        assertEquals(Arrays.asList(ace), gm.homecell[0]);
        Thread.sleep(1200);
        assertTrue(k.score().playTime > 0);
        // timeString is "Time:" followed by the seconds.
        assertEquals("Time:" + k.score().playTime, k.score().timeString);
    }

    @Test
    public void easyDrawThreeTurnsThreeRecyclesAndHints() throws Exception {
        open("Easy draw three");
        // At this level the deal is all face up.
        for (List<Card> column : gm.cardlist) for (Card card : column) assertFalse(card.isVerso);
        List<Card> wad = new ArrayList<>(gm.cardwad);
        tapStock();
        // One tap turns three cards. The stock's last three land on the waste reversed, so the
        // stock's last card becomes the waste's first.
        assertEquals(wad.subList(stock - 3, stock), Arrays.asList(gm.open.get(2), gm.open.get(1), gm.open.get(0)));
        while (!gm.cardwad.isEmpty()) tapStock();
        assertEquals(stock, gm.open.size());
        // Tapping the empty stock turns the whole waste back in its original order, face down, and
        // undo returns it to the waste.
        tapStock();
        assertEquals(wad, gm.cardwad);
        for (Card card : gm.cardwad) assertTrue(card.isVerso);
        click(k.game, R.id.undo);
        assertEquals(stock, gm.open.size());
        click(k.game, R.id.hint);
        assertTrue(gm.isHint);
    }

    // Stock and waste empty, a king on each column: no move is left.
    private void noMovesLeft() throws Exception {
        open("Draw one");
        hold(k.game);
        gm.cardwad.clear();
        gm.open.clear();
        // Each column holds a single king of kind i % 4, and with stock and waste empty nothing
        // can move.
        for (int i = 0; i < columns; i++) lay(i, i % 4, 12, 0);
        go(k.game);
    }

    @Test
    public void hintWithNoMoveLeftSaysNoMovesAvailable() throws Exception {
        noMovesLeft();
        hold(k.game);
        gm.cardlist[0].clear(); // an empty column, and each king already at the bottom of its own
        go(k.game);
        click(k.game, R.id.hint);
        // With no move left, the hint does not mark the stock and only shows a notice.
        assertFalse(gm.isHintWad);
        assertEquals(k.game.getString(R.string.hint_no_moves), toastText());
    }

    @Test
    public void noMovesDialogTriesAgainOrEndsInALossThenStatsReset() throws Exception {
        noMovesLeft();
        // Tapping the empty stock with nothing playable opens the no-moves dialog, and the
        // positive answer closes it.
        tapStock();
        Dialog noMoves = ShadowDialog.getLatestDialog();
        assertTrue(noMoves.isShowing());
        answer(k.game, noMoves, DialogInterface.BUTTON_POSITIVE);
        assertFalse(noMoves.isShowing());
        tapStock();
        noMoves = ShadowDialog.getLatestDialog();
        k.score().playTime = 100; // lost after 100 s: saved without a time bonus
        // The negative answer ends the game as a loss in a new dialog: 1 played, 0 won, and the
        // score equals the high score as the only saved result.
        answer(k.game, noMoves, DialogInterface.BUTTON_NEGATIVE);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(lost.isShowing() && lost != noMoves);
        assertEquals(text(lost, R.id.score), text(lost, R.id.high_score));
        assertEquals("1", text(lost, R.id.game_played));
        assertEquals("0", text(lost, R.id.game_won));
        // The positive answer on the lost dialog deals again.
        answer(k.game, lost, DialogInterface.BUTTON_POSITIVE);
        assertEquals(stock, gm.cardwad.size());
        Dialog stats = click(k.game, R.id.stats);
        assertEquals("1", text(stats, R.id.game_played));
        // One loss gives a current streak of -1 and a losing streak of 1.
        assertEquals("-1", text(stats, R.id.current_streak));
        assertEquals("1", text(stats, R.id.losing_streak));
        ListView scores = stats.findViewById(R.id.score_list);
        assertEquals(1, scores.getAdapter().getCount());
        View row = scores.getAdapter().getView(0, null, scores);
        assertTrue(row instanceof android.view.ViewGroup);
        // The positive answer on statistics resets the played count to 0.
        answer(k.game, stats, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, k.db().played());
    }

    @Test
    public void lastKingHomeWinsAndTheWonDialogOpensTheLeaderboardAndDealsAgain() throws Exception {
        open("Draw three");
        hold(k.game);
        gm.cardwad.clear();
        gm.open.clear();
        for (List<Card> column : gm.cardlist) column.clear();
        // Home cells get ranks 0 to 12, except cell 3, which gets 0 to 11. So the king laid in
        // column 0 is the last card missing.
        for (int h = 0; h < gm.homecell.length; h++) {
            gm.homecell[h].clear();
            for (int n = 0; n < (h == 3 ? 12 : 13); n++) gm.homecell[h].add(new Card(k.rect("homecellRectangle", h), h % 4, n, false));
        }
        Card king = lay(0, 3, 12, 0);
        go(k.game);
        // Dropping the king completes cell 3 and wins, and the win is saved.
        k.drag(king, k.rect("homecellRectangle", 3));
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won.isShowing());
        assertEquals(1, k.db().winningCount());
        assertEquals("1", text(won, R.id.game_won));
        won.findViewById(R.id.leaderboard).performClick();
        ShadowLooper.idleMainLooper();
        Intent board = Shadows.shadowOf(k.game).getNextStartedActivity();
        assertEquals(k.game.getString(board()), board.getStringExtra("leaderboardId"));
        // The neutral answer deals again, with a full stock and empty home cells.
        answer(k.game, won, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(stock, gm.cardwad.size());
        assertEquals(0, gm.homecell[0].size());
    }

    @Test
    public void newGameAsksOnceStartedKeepRestartOrQuit() throws Exception {
        open("Draw one");
        // The last column's top card identifies the deal.
        Card first = gm.cardlist[columns - 1].get(columns - 1);
        assertNull(click(k.game, R.id.new_game));
        assertFalse(gm.cardlist[columns - 1].get(columns - 1) == first);
        tapStock();
        // After a draw the negative answer keeps the game, so the waste still holds one card.
        answer(k.game, click(k.game, R.id.new_game), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, gm.open.size());
        Card top = gm.cardlist[columns - 1].get(columns - 1);
        answer(k.game, click(k.game, R.id.drag_new_game), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, gm.open.size());
        Card again = gm.cardlist[columns - 1].get(columns - 1);
        // kind * 13 + number gives each suit and rank one value, for example kind 2 number 5 gives
        // 31, so an equal value means the neutral answer restarted the same deal.
        assertEquals(top.kind * 13 + top.number, again.kind * 13 + again.number);
        // The restart counts one played game. A positive new deal after another draw counts a
        // second.
        assertEquals(1, k.db().played());
        tapStock();
        answer(k.game, click(k.game, R.id.new_game), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, gm.open.size());
        assertEquals(2, k.db().played());
    }

    @Test
    public void optionsSaveHelpAndCardImagesSwitchTheSet() throws Exception {
        open("Draw one");
        Dialog options = click(k.game, R.id.options);
        // Flips the stored drag bar choice, so the test checks a real change whichever value was
        // stored.
        boolean ui = !k.db().isUi();
        ((CheckBox) options.findViewById(R.id.sound)).setChecked(false);
        ((CheckBox) options.findViewById(R.id.drag_ui)).setChecked(ui);
        answer(k.game, options, DialogInterface.BUTTON_POSITIVE);
        assertFalse(k.db().isSound());
        assertFalse((boolean) k.asset("soundEnabled"));
        assertEquals(ui, k.db().isUi());
        assertEquals(ui ? View.VISIBLE : View.GONE, k.game.findViewById(R.id.drag_view).getVisibility());
        assertTrue(click(k.game, R.id.help).isShowing());
        Bitmap before = frameBuffer(k.game).copy(Bitmap.Config.ARGB_8888, false);
        Dialog images = click(k.game, R.id.card_images);
        // Picking set 1 closes the dialog, sets cardIndex and stores 1 under the game's
        // card_images key.
        images.findViewById(R.id.rb_1).performClick();
        Thread.sleep(300);
        assertFalse(images.isShowing());
        assertEquals(1, (int) k.asset("cardIndex"));
        assertEquals(1, k.game.getSharedPreferences("appStorage", 0).getInt(k.dbl ? "klondike_doubel_card_images" : "klondike_card_images", 0));
        ImageView preview = k.game.findViewById(R.id.card_image);
        assertEquals(R.drawable.card_1, Shadows.shadowOf(preview.getDrawable()).getCreatedFromResId());
        // The redraw comes from the game loop, so the frame change is polled.
        assertTrue(eventually(k.game, () -> !before.sameAs(frameBuffer(k.game).copy(Bitmap.Config.ARGB_8888, false))));
    }

    @Test
    public void barsUnfoldSignInLeaderboardAndGoMainSavesTheGame() throws Exception {
        open("Draw one");
        View top = k.game.findViewById(R.id.fullscreen_top_controls);
        click(k.game, R.id.unfold);
        assertEquals(View.VISIBLE, top.getVisibility());
        click(k.game, R.id.unfold);
        assertEquals(View.GONE, top.getVisibility());
        // Signing in goes through the looper and leaves the manager authenticated.
        k.game.findViewById(R.id.sign).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((PlayGameManager) get(k.game, "playGameManager")).isAuthenticated());
        click(k.game, R.id.leaderboard);
        assertEquals(k.game.getString(board()), Shadows.shadowOf(k.game).getNextStartedActivity().getStringExtra("leaderboardId"));
        tapStock();
        String table = table(gm);
        // The positive answer on go_main saves and leaves, and a new helper reopens the same table
        // and score.
        answer(k.game, click(k.game, R.id.go_main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(k.game.isFinishing());
        KlondikeJobs again = new KlondikeJobs(entry, "Draw one");
        assertEquals(table, table(again.gm));
        tap(again.game, again.rect("cardwadRectangle", -1));
        Dialog leave = click(again.game, R.id.go_main);
        // The negative answer keeps the player in the game.
        answer(again.game, leave, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.game.isFinishing());
        // The neutral answer leaves without saving and counts the game as played. The next open
        // deals a fresh stock.
        answer(again.game, click(again.game, R.id.go_main), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(again.game.isFinishing());
        assertEquals(1, again.db().played());
        KlondikeJobs last = new KlondikeJobs(entry, "Draw one");
        assertEquals(stock, last.gm.cardwad.size());
        last.game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(last.game.isFinishing());
    }

    @Test
    public void pauseResumeAndRotationKeepTheGame() throws Exception {
        open("Draw one");
        tapStock();
        Card opened = gm.open.get(0);
        String table = table(gm);
        // Pausing and resuming keeps the table and returns the screen state to 1.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(k.game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(k.game);
        settle(k.game);
        assertEquals(table, table(gm));
        assertEquals(1, k.screen().state);
        rotate(k.game);
        assertEquals(1280, frameBuffer(k.game).getWidth());
        // Rotation keeps the same manager and card objects and moves the open card to
        // openRectangle within 1 pixel, and a further draw still works.
        assertSame(gm, k.screen().gameManager);
        assertSame(opened, gm.open.get(0));
        assertEquals(k.rect("openRectangle", -1).left, opened.rectangle.left, 1);
        tapStock();
        assertEquals(2, gm.open.size());
    }
}
