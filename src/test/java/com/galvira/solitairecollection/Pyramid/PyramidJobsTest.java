/*
 * Plays each Pyramid job through the real screens: buttons by id, taps and drags at card
 * rectangles, and answers to the dialogs they raise, using the Menus and PyramidJobs helpers.
 * Tables are laid with lay, which holds the render thread while it rebuilds the piles, and are
 * compared as table strings. Card numbers run from 0 for an ace to 12 for a king, so a pair must
 * add up to 11, and the last number of a stock or open array is the top card. Difficulty and score
 * live in static fields, so every test ends with closeAll.
 */
package com.galvira.solitairecollection.Pyramid;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.galvira.solitairecollection.Menus.*;
import static com.galvira.solitairecollection.PyramidJobs.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Each job of Pyramid, played from the menu as a player does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PyramidJobsTest {
    /**
     * Runs after every test, failed ones included, so games opened by one test are not left open
     * for the next.
     */
    @After
    public void close() {
        closeAll();
    }

    @Test
    public void eachDifficultyDealsItsGame() throws Exception {
        String[] subs = {"Beginner", "Intermediate", "Advanced"};
        // The loop index doubles as the expected difficulty: Beginner 0 and Intermediate 1 get two
        // redeals, Advanced 2 gets none.
        for (int d = 0; d < 3; d++) {
            PyramidGame game = open(subs[d]);
            PyramidGameManager m = game.screen.gameManager;
            assertEquals(d, PyramidAssets.difficulty);
            // 28 cards fill the seven pyramid rows (1 + 2 + ... + 7), and the other 24 of the 52
            // form the stock.
            assertEquals(28, m.cardlist.size());
            assertEquals(24, m.cardWad.size());
            assertEquals("Redeals:" + (d < 2 ? 2 : 0), CardToCard.score.redealsString);
            closeAll();
        }
    }

    @Test
    public void tapAndDragRemoveCardsByTheRules() throws Exception {
        PyramidGame game = open("Beginner");
        // Row 6 holds K, 5, 8, 3, 4, 10 and 2 in columns 0 to 6; the stock is a J under a 6, so
        // the 6 is turned first.
        lay(game, bottom(12, 4, 7, 2, 3, 9, 1), new int[] {10, 5}, new int[0], 0);
        tapCard(game, 6, 0);                         // a king leaves alone
        assertNull(at(game, 6, 0));
        // Each removed card adds 100: the king alone gives 100, and the pair that follows adds 200
        // for 300.
        assertEquals("Score:100", CardToCard.score.scoreString);
        tapCard(game, 6, 1);                         // 5 + 8 = 13: both leave
        tapCard(game, 6, 2);
        assertNull(at(game, 6, 1));
        assertNull(at(game, 6, 2));
        assertEquals("Score:300", CardToCard.score.scoreString);
        String before = table(game);
        tapCard(game, 6, 3);                         // 3 + 4: refused with a tip
        tapCard(game, 6, 4);
        // The piles keep their size and the 3 stays on the table, while the refusal shows a toast
        // and vibrates for 30 ms.
        assertEquals(before.length(), table(game).length());
        assertNotNull(at(game, 6, 3));
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(30, Shadows.shadowOf((android.os.Vibrator) game.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Dragging between card centres moves the 3 (number 2) onto the 10 (number 9), and 2 + 9 =
        // 11 removes both.
        com.galvira.myframework.math.Rectangle from = at(game, 6, 3).rectangle, to = at(game, 6, 5).rectangle;
        touch(game, from.centerX, from.centerY, to.centerX, to.centerY);   // drag 3 onto 10
        assertNull(at(game, 6, 3));
        assertNull(at(game, 6, 5));
        from = PyramidAssets.cardwadRectangle;       // the stock turns onto the open pile
        touch(game, from.centerX, from.centerY, PyramidAssets.openRectangle.centerX, PyramidAssets.openRectangle.centerY);
        // The open pile was empty, so the turned 6 is its only card.
        assertEquals(5, game.screen.gameManager.openWad.get(0).number);
        tap(game, from.centerX, from.centerY);       // the J of the stock pairs with the 2 of the pyramid
        tapCard(game, 6, 6);
        // Seven cards are gone: the king and the pairs 5 + 8, 3 + 10 and J + 2; the stock is empty
        // and the 6 stays on the open pile.
        assertEquals(0, game.screen.gameManager.cardWad.size());
        assertEquals(7, game.screen.gameManager.emptyF.size());
        assertNotEquals("Time:0", CardToCard.score.timeString);
        // A new table with one king in the pyramid, no stock, and the open pile 4 under 7.
        lay(game, bottom(12), new int[0], new int[] {3, 6}, 0);
        String laid = table(game);
        // The count of recorded commands, to show that the drop below adds no move.
        int moves = game.screen.gameManager.commandStack.commands.size();
        from = PyramidAssets.openRectangle;          // the open card dropped back on its pile: no move
        // Starting and ending inside the open rectangle drops the 7 back on its own pile.
        touch(game, from.centerX, from.top + 5, from.centerX, from.bottom - 5);
        assertEquals(laid, table(game));
        assertEquals(moves, game.screen.gameManager.commandStack.commands.size());
    }

    @Test
    public void undoAndRedoFromBothBars() throws Exception {
        PyramidGame game = open("Beginner");
        // Row 6 holds 5, 8 and K; tapping the 5 and then the 8 (4 + 7 = 11) is the one move undone
        // and redone.
        lay(game, bottom(4, 7, 12), new int[] {5}, new int[0], 0);
        String start = table(game);
        tapCard(game, 6, 0);
        tapCard(game, 6, 1);
        String paired = table(game);
        click(game, R.id.undo);
        // Only lengths are compared after undo, since the cards may return in another order in the
        // pyramid list.
        assertEquals(start.length(), table(game).length());
        assertNotNull(at(game, 6, 0));
        assertEquals("Score:0", CardToCard.score.scoreString);
        click(game, R.id.redo);
        assertEquals(paired, table(game));
        // The drag bar's undo and redo act on the same move as the top bar's buttons, with the
        // score following both ways.
        click(game, R.id.drag_undo);
        assertEquals("Score:0", CardToCard.score.scoreString);
        assertNotNull(at(game, 6, 1));
        click(game, R.id.drag_redo);
        assertEquals(paired, table(game));
        assertEquals("Score:200", CardToCard.score.scoreString);
    }

    @Test
    public void hintThenNoMovesToastAndDialog() throws Exception {
        PyramidGame game = open("Advanced");
        // A lone 3 with no stock or open card and 51 removed cards leaves no pair, so the hint can
        // only show a toast.
        lay(game, bottom(2), new int[0], new int[0], 52);
        click(game, R.id.hint);                      // nothing to do: the toast
        assertEquals(game.getString(R.string.hint_no_moves), toastText());
        // 5, 3 and 8 in row 6: 4 + 7 = 11 marks the 5 and the 8, while the 3 (number 2) has no
        // partner.
        lay(game, bottom(4, 2, 7), new int[0], new int[0], 52);
        click(game, R.id.hint);
        assertTrue(at(game, 6, 0).isHint && at(game, 6, 2).isHint && !at(game, 6, 1).isHint);
        // Round 0 answers the no-moves dialog with try again, which puts the pair back so round 1
        // can take it again and raise the dialog a second time.
        for (int round = 0; round < 2; round++) {
            tapCard(game, 6, 0);                     // the last pair leaves: no move left
            tapCard(game, 6, 2);
            assertEquals(game.getString(R.string.pyramid_alert_title_no_moves_message),
                    text(dialog(), android.R.id.message));
            if (round == 0) {
                answer(game, BUTTON_POSITIVE);       // try again: the pair comes back
                assertNotNull(at(game, 6, 2));
            }
        }
        answer(game, BUTTON_NEGATIVE);               // quit: a new deal
        assertEquals(28, game.screen.gameManager.cardlist.size());
    }

    @Test
    public void newGameAsksWhileAGameIsOn() throws Exception {
        PyramidGame game = open("Beginner");
        String deal = table(game);
        // Before any move, new game needs no dialog and deals a different table.
        click(game, R.id.new_game);                  // not started: deals at once
        String second = table(game);
        assertNotEquals(deal, second);
        // Two taps on the stock turn two cards, after which new game asks before dealing.
        tap(game, PyramidAssets.cardwadRectangle.centerX, PyramidAssets.cardwadRectangle.centerY);
        tap(game, PyramidAssets.cardwadRectangle.centerX, PyramidAssets.cardwadRectangle.centerY);
        String played = table(game);
        click(game, R.id.new_game);
        answer(game, BUTTON_NEGATIVE);               // keep playing
        assertEquals(played, table(game));
        click(game, R.id.drag_new_game);
        // Restarting brings back the deal made by the first new game, not the played table.
        answer(game, BUTTON_NEUTRAL);                // restart this deal
        assertEquals(second, table(game));
        tap(game, PyramidAssets.cardwadRectangle.centerX, PyramidAssets.cardwadRectangle.centerY);
        click(game, R.id.new_game);
        answer(game, BUTTON_POSITIVE);               // quit and deal new
        assertNotEquals(second, table(game));
        assertEquals(28, game.screen.gameManager.cardlist.size());
    }

    @Test
    public void wonDialogSavesTheResultAndStatisticsShowIt() throws Exception {
        PyramidGame game = open("Intermediate");
        // Removing the lone king empties the pyramid with 51 cards already removed, which wins on
        // Intermediate.
        lay(game, bottom(12), new int[0], new int[0], 52);
        // Play time 100 and score 500 before the winning move, so the king's 100 gives the 600
        // shown; the third argument enters the total as the last term of the comment below.
        CardToCard.score.initialize(100, 500, 1);
        tapCard(game, 6, 0);
        AlertDialog won = dialog();
        assertEquals(game.getString(R.string.pyramid_alert_title_won), Shadows.shadowOf(won).getTitle());
        assertEquals("600", text(won, R.id.score));
        assertEquals("5200", text(won, R.id.total_score));   // 600 + 400000 / 100 + 600 * 1
        won.findViewById(R.id.leaderboard).performClick();
        settle(game);
        // The leaderboard button on the won dialog starts an activity whose action is
        // "leaderboard".
        assertEquals("leaderboard", Shadows.shadowOf(game).getNextStartedActivity().getAction());
        answer(game, BUTTON_POSITIVE);               // play again
        assertEquals(28, game.screen.gameManager.cardlist.size());
        // Play again deals a fresh pyramid and leaves the screen in state 1, the state a resumed
        // game shows.
        assertEquals(1, game.screen.state);
        click(game, R.id.stats);
        android.app.Dialog stats = dialog();
        // The win just saved shows as one game won and one entry in the score list.
        assertEquals("1", text(stats, R.id.game_won));
        assertEquals(1, ((android.widget.ListView) stats.findViewById(R.id.score_list)).getAdapter().getCount());
        // Positive on the statistics dialog resets them, so reopening shows zero games won and
        // played.
        answer(game, BUTTON_POSITIVE);               // reset
        click(game, R.id.stats);
        assertEquals("0", text(dialog(), R.id.game_won));
        assertEquals("0", text(dialog(), R.id.game_played));
        answer(game, BUTTON_NEGATIVE);
        // A second win raises the won dialog again, where the negative button leaves the activity.
        lay(game, bottom(12), new int[0], new int[0], 52);
        tapCard(game, 6, 0);
        answer(game, BUTTON_NEGATIVE);               // exit
        assertTrue(game.isFinishing());
    }

    @Test
    public void optionsAreSavedAndApplied() throws Exception {
        PyramidGame game = open("Beginner");
        click(game, R.id.options);
        // radio2 selects difficulty 2, Advanced, which has no redeals.
        View options = dialog().getWindow().getDecorView();
        ((android.widget.RadioButton) options.findViewById(R.id.radio2)).setChecked(true);
        ((android.widget.CheckBox) options.findViewById(R.id.sound)).setChecked(false);
        ((android.widget.CheckBox) options.findViewById(R.id.dragUi)).setChecked(false);
        answer(game, BUTTON_POSITIVE);
        assertEquals(2, game.db.getDifficulty());
        assertFalse(game.db.isSound());
        assertEquals(2, PyramidAssets.difficulty);
        assertFalse(PyramidAssets.soundEnabled);
        assertEquals("Redeals:0", CardToCard.score.redealsString);
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
        // A newly opened Advanced game also hides the drag bar, so the choice was saved and not
        // only applied.
        assertEquals(View.GONE, open("Advanced").binding.dragView.getVisibility());
    }

    @Test
    public void helpAndCardImages() throws Exception {
        PyramidGame game = open("Beginner");
        click(game, R.id.help);
        assertEquals(game.getString(R.string.pyramid_alert_title_help), Shadows.shadowOf((AlertDialog) dialog()).getTitle());
        answer(game, BUTTON_NEGATIVE);
        // A frame taken before the change, compared later until the rendered cards show the new
        // images.
        android.graphics.Bitmap before = frameCopy(game);
        click(game, R.id.card_images);
        dialog().findViewById(R.id.card_1).performClick();
        settle(game);
        // Choosing card_1 stores 1 under pyramid_card_images and shows that drawable as the chosen
        // image.
        assertEquals(1, game.prefs.getInt("pyramid_card_images", 0));
        assertEquals(R.drawable.card_1, Shadows.shadowOf(game.binding.cardImage.getDrawable()).getCreatedFromResId());
        assertTrue(eventually(game, () -> !before.sameAs(frameCopy(game))));
    }

    /**
     * Holds the render thread while copying, so no frame is drawn into the buffer mid-copy, then
     * lets it run again.
     */
    private static android.graphics.Bitmap frameCopy(PyramidGame game) throws Exception {
        hold(game);
        android.graphics.Bitmap copy = game.renderView.frameBuffer.copy(android.graphics.Bitmap.Config.ARGB_8888, false);
        go(game);
        return copy;
    }

    @Test
    public void leaderboardAndSignIn() throws Exception {
        PyramidGame game = open("Beginner");
        // The game starts signed out; tapping sign signs in before the leaderboard opens with
        // Pyramid's board id.
        assertFalse(game.playGameManager.isAuthenticated());
        click(game, R.id.sign);
        assertTrue(game.playGameManager.isAuthenticated());
        click(game, R.id.leaderboard);
        Intent board = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(game.getString(R.string.leaderboard_pyramid__high_score), board.getStringExtra("leaderboardId"));
    }

    @Test
    public void unfoldGoMainAndBack() throws Exception {
        PyramidGame game = open("Beginner");
        // Moves the main looper's clock one second on, so delayed work posted at start runs before
        // the bars are checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(800);                           // the bars close once after the start
        settle(game);
        click(game, R.id.unfold);
        assertEquals(View.VISIBLE, game.mTopControlsView.getVisibility());
        click(game, R.id.unfold);
        Thread.sleep(800);
        settle(game);
        assertEquals(View.GONE, game.mTopControlsView.getVisibility());
        tap(game, PyramidAssets.cardwadRectangle.centerX, PyramidAssets.cardwadRectangle.centerY);
        // A tap on the stock has started a game, so leaving for the main menu asks first.
        click(game, R.id.go_main);
        answer(game, BUTTON_NEGATIVE);               // cancel
        assertFalse(game.isFinishing());
        click(game, R.id.go_main);
        answer(game, BUTTON_NEUTRAL);                // don't save
        assertTrue(game.isFinishing());
        // Leaving without saving keeps no saved game in slot 0.
        assertFalse(game.db.isGameInfo(0));
        closeAll();
        game = open("Beginner");
        // On a game with no move made, back leaves at once.
        game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseResumeSavedGameAndRotation() throws Exception {
        PyramidGame game = open("Intermediate");
        // Intermediate with A, 6 and 10 in row 6 and the stock 4 under 8; one tap turns the 8 onto
        // the open pile and the next taps that card.
        lay(game, bottom(0, 5, 9), new int[] {3, 7}, new int[0], 0);
        tap(game, PyramidAssets.cardwadRectangle.centerX, PyramidAssets.cardwadRectangle.centerY);
        tap(game, PyramidAssets.openRectangle.centerX, PyramidAssets.openRectangle.centerY);
        String played = table(game);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        // Pausing sets state 2 and resuming sets 1 again, with the table unchanged.
        assertEquals(2, game.screen.state);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertEquals(1, game.screen.state);
        assertEquals(played, table(game));
        // After rotation the frame buffer is 1280 wide and the open card takes the recomputed open
        // rectangle, while the piles stay the same.
        rotate(game);
        assertEquals(1280, game.renderView.frameBuffer.getWidth());
        assertEquals(played, table(game));
        assertEquals(PyramidAssets.openRectangle, game.screen.gameManager.openWad.get(0).rectangle);
        click(game, R.id.go_main);
        // Saving on the way out lets a newly opened Intermediate game load the same table.
        answer(game, BUTTON_POSITIVE);               // save, then open it again: the same table
        closeAll();
        assertEquals(played, table(open("Intermediate")));
    }
}
