package com.galvira.solitairecollection.Klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.KlondikeJobs;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Klondike jobs, each started from the menu as a player does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlondikeJobsTest {
    private KlondikeGame game;
    private KlondikeGameManager gm;

    @After
    public void close() {
        KlondikeJobs.closeAll();
    }

    private void open(String sub) throws Exception {
        game = (KlondikeGame) KlondikeJobs.open("Klondike", sub);
        gm = (KlondikeGameManager) game.screen.gameManager;
    }

    /** Replaces column i by the given cards (kind, number, face down) while the render thread is stopped. */
    private Card lay(List<Card> pile, Rectangle at, int... kindNumberVerso) {
        pile.clear();
        Card card = null;
        for (int k = 0; k < kindNumberVerso.length; k += 3) {
            card = new Card(new Rectangle(at.left, at.top + k * 10, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight),
                    kindNumberVerso[k], kindNumberVerso[k + 1], kindNumberVerso[k + 2] == 1);
            pile.add(card);
        }
        return card;
    }

    private void tapCard(Card card) throws Exception {
        Rectangle r = card.rectangle;
        KlondikeJobs.touch(game, r.left + 20, r.top + r.height - 20, r.left + 20, r.top + r.height - 20);
    }

    @Test
    public void drawOneDealsTurnsTheStockAndMovesByTouchWithUndoRedo() throws Exception {
        open("Draw one");
        assertEquals(24, gm.cardwad.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(i + 1, gm.cardlist[i].size());
            assertFalse(gm.cardlist[i].get(i).isVerso);
            if (i > 0) assertTrue(gm.cardlist[i].get(i - 1).isVerso);
        }
        Rectangle wad = KlondikeAssets.cardwadRectangle;
        KlondikeJobs.touch(game, wad.centerX, wad.centerY, wad.centerX, wad.centerY);
        assertEquals(23, gm.cardwad.size());
        assertEquals(1, gm.open.size());
        assertFalse(gm.open.get(0).isVerso);
        KlondikeJobs.click(game, R.id.undo);
        assertEquals(24, gm.cardwad.size());
        assertEquals(0, gm.open.size());
        KlondikeJobs.click(game, R.id.drag_redo);
        assertEquals(1, gm.open.size());

        game.renderView.running = false;
        game.renderView.renderThread.join();
        Card eight = lay(gm.cardlist[0], KlondikeAssets.cardlistRectangle[0], 1, 7, 0);
        Card seven = lay(gm.cardlist[1], KlondikeAssets.cardlistRectangle[1], 2, 3, 1, 0, 6, 0);
        Card down = gm.cardlist[1].get(0);
        lay(gm.cardlist[2], KlondikeAssets.cardlistRectangle[2], 2, 7, 0);
        Card ace = lay(gm.cardlist[3], KlondikeAssets.cardlistRectangle[3], 3, 0, 0);
        game.renderView.running = true;
        game.renderView.renderThread = new Thread(game.renderView);
        game.renderView.renderThread.start();
        int score = Move.score.score;
        // tap the 7 then the 8 of the other colour: moves, and the card left face down turns
        tapCard(seven);
        tapCard(eight);
        assertEquals(2, gm.cardlist[0].size());
        assertEquals(1, gm.cardlist[1].size());
        assertFalse(down.isVerso);
        assertEquals(score + 5, Move.score.score);
        KlondikeJobs.click(game, R.id.drag_undo);
        assertEquals(2, gm.cardlist[1].size());
        assertTrue(down.isVerso);
        assertEquals(score, Move.score.score);
        // drag the 7 onto the 8 of its own colour: refused
        int toasts = ShadowToast.shownToastCount();
        Rectangle r = seven.rectangle, to = gm.cardlist[2].get(0).rectangle;
        KlondikeJobs.touch(game, r.left + 20, r.top + 20, to.left + 20, to.top + 20);
        assertEquals(2, gm.cardlist[1].size());
        assertEquals(1, gm.cardlist[2].size());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // drag the ace home
        Rectangle home = KlondikeAssets.homecellRectangle[0];
        KlondikeJobs.touch(game, ace.rectangle.left + 20, ace.rectangle.top + 20, home.centerX, home.centerY);
        assertEquals(1, gm.homecell[0].size());
        assertEquals(0, gm.cardlist[3].size());
    }

    private void stop() throws Exception {
        game.renderView.running = false;
        game.renderView.renderThread.join();
    }

    private void start() {
        game.renderView.running = true;
        game.renderView.renderThread = new Thread(game.renderView);
        game.renderView.renderThread.start();
    }

    private void tapStock() throws Exception {
        Rectangle wad = KlondikeAssets.cardwadRectangle;
        KlondikeJobs.touch(game, wad.centerX, wad.centerY, wad.centerX, wad.centerY);
    }

    @Test
    public void easyDrawThreeTurnsThreeRecyclesAndHints() throws Exception {
        open("Easy draw three");
        for (List<Card> column : gm.cardlist) for (Card card : column) assertFalse(card.isVerso);
        tapStock();
        assertEquals(3, gm.open.size());
        assertEquals(21, gm.cardwad.size());
        for (int i = 0; i < 7; i++) tapStock();
        assertEquals(24, gm.open.size());
        tapStock();
        assertEquals(24, gm.cardwad.size());
        assertEquals(0, gm.open.size());
        KlondikeJobs.click(game, R.id.undo);
        assertEquals(24, gm.open.size());
        KlondikeJobs.click(game, R.id.hint);
        assertTrue(gm.isHint);
    }

    @Test
    public void noMovesDialogTriesAgainOrEndsInALossThenStatsReset() throws Exception {
        open("Draw one");
        stop();
        gm.cardwad.clear();
        gm.open.clear();
        for (int i = 0; i < 7; i++) lay(gm.cardlist[i], KlondikeAssets.cardlistRectangle[i], i % 4, 12, 0);
        start();
        tapStock();
        Dialog noMoves = ShadowDialog.getLatestDialog();
        assertTrue(noMoves.isShowing());
        KlondikeJobs.answer(game, noMoves, DialogInterface.BUTTON_POSITIVE);
        assertFalse(noMoves.isShowing());
        tapStock();
        noMoves = ShadowDialog.getLatestDialog();
        KlondikeJobs.answer(game, noMoves, DialogInterface.BUTTON_NEGATIVE);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(lost.isShowing() && lost != noMoves);
        assertEquals("1", ((TextView) lost.findViewById(R.id.game_played)).getText().toString());
        assertEquals("0", ((TextView) lost.findViewById(R.id.game_won)).getText().toString());
        KlondikeJobs.answer(game, lost, DialogInterface.BUTTON_POSITIVE);
        assertEquals(24, gm.cardwad.size());
        Dialog stats = KlondikeJobs.click(game, R.id.stats);
        assertEquals("1", ((TextView) stats.findViewById(R.id.game_played)).getText().toString());
        KlondikeJobs.answer(game, stats, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, game.db.played());
    }

    @Test
    public void lastKingHomeWinsAndTheWonDialogOpensTheLeaderboardAndDealsAgain() throws Exception {
        open("Draw three");
        stop();
        gm.cardwad.clear();
        gm.open.clear();
        for (List<Card> column : gm.cardlist) column.clear();
        for (int kind = 0; kind < 4; kind++) {
            gm.homecell[kind].clear();
            for (int n = 0; n < (kind == 3 ? 12 : 13); n++) gm.homecell[kind].add(new Card(KlondikeAssets.homecellRectangle[kind], kind, n, false));
        }
        Card king = lay(gm.cardlist[0], KlondikeAssets.cardlistRectangle[0], 3, 12, 0);
        start();
        Rectangle home = KlondikeAssets.homecellRectangle[3];
        KlondikeJobs.touch(game, king.rectangle.left + 20, king.rectangle.top + 20, home.centerX, home.centerY);
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won.isShowing());
        assertEquals(1, game.db.winningCount());
        won.findViewById(R.id.leaderboard).performClick();
        ShadowLooper.idleMainLooper();
        Intent board = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(game.getString(R.string.leaderboard_klondike__high_score), board.getStringExtra("leaderboardId"));
        KlondikeJobs.answer(game, won, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(24, gm.cardwad.size());
        assertEquals(0, gm.homecell[0].size());
    }

    @Test
    public void newGameAsksOnceStartedKeepRestartOrQuit() throws Exception {
        open("Draw one");
        Card first = gm.cardlist[6].get(6);
        assertNull(KlondikeJobs.click(game, R.id.new_game));
        assertFalse(gm.cardlist[6].get(6) == first);
        tapStock();
        Dialog ask = KlondikeJobs.click(game, R.id.new_game);
        KlondikeJobs.answer(game, ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, gm.open.size());
        Card top = gm.cardlist[6].get(6);
        KlondikeJobs.answer(game, KlondikeJobs.click(game, R.id.drag_new_game), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, gm.open.size());
        assertEquals(top.kind * 13 + top.number, gm.cardlist[6].get(6).kind * 13 + gm.cardlist[6].get(6).number);
        assertEquals(1, game.db.played());
        tapStock();
        KlondikeJobs.answer(game, KlondikeJobs.click(game, R.id.new_game), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, gm.open.size());
        assertEquals(2, game.db.played());
    }

    @Test
    public void optionsSaveHelpAndCardImagesSwitchTheSet() throws Exception {
        open("Draw one");
        Dialog options = KlondikeJobs.click(game, R.id.options);
        ((CheckBox) options.findViewById(R.id.sound)).setChecked(false);
        ((CheckBox) options.findViewById(R.id.drag_ui)).setChecked(!game.db.isUi());
        boolean ui = !game.db.isUi();
        KlondikeJobs.answer(game, options, DialogInterface.BUTTON_POSITIVE);
        assertFalse(game.db.isSound());
        assertFalse(KlondikeAssets.soundEnabled);
        assertEquals(ui, game.db.isUi());
        assertEquals(ui ? View.VISIBLE : View.GONE, KlondikeJobs.view(game, R.id.drag_view).getVisibility());
        assertTrue(KlondikeJobs.click(game, R.id.help).isShowing());
        Bitmap before = KlondikeJobs.frame(game).copy(Bitmap.Config.ARGB_8888, false);
        Dialog images = KlondikeJobs.click(game, R.id.card_images);
        images.findViewById(R.id.rb_1).performClick();
        KlondikeJobs.settle(game);
        assertFalse(images.isShowing());
        assertEquals(1, KlondikeAssets.cardIndex);
        assertEquals(1, game.prefs.getInt("klondike_card_images", 0));
        assertEquals(R.drawable.card_1, Shadows.shadowOf(((ImageView) KlondikeJobs.view(game, R.id.card_image)).getDrawable()).getCreatedFromResId());
        assertFalse(before.sameAs(KlondikeJobs.frame(game).copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void barsUnfoldSignInLeaderboardAndGoMainSavesTheGame() throws Exception {
        open("Draw one");
        View top = KlondikeJobs.view(game, R.id.fullscreen_top_controls);
        KlondikeJobs.click(game, R.id.unfold);
        assertEquals(View.VISIBLE, top.getVisibility());
        KlondikeJobs.click(game, R.id.unfold);
        assertEquals(View.GONE, top.getVisibility());
        KlondikeJobs.view(game, R.id.sign).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.playGameManager.isAuthenticated());
        KlondikeJobs.click(game, R.id.leaderboard);
        assertEquals(game.getString(R.string.leaderboard_klondike__high_score),
                Shadows.shadowOf(game).getNextStartedActivity().getStringExtra("leaderboardId"));
        tapStock();
        Card opened = gm.open.get(0);
        KlondikeJobs.answer(game, KlondikeJobs.click(game, R.id.go_main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        KlondikeGame again = (KlondikeGame) KlondikeJobs.open("Klondike", "Draw one");
        Card restored = ((KlondikeGameManager) again.screen.gameManager).open.get(0);
        assertEquals(opened.kind * 13 + opened.number, restored.kind * 13 + restored.number);
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void pauseResumeAndRotationKeepTheGame() throws Exception {
        open("Draw one");
        tapStock();
        Card opened = gm.open.get(0);
        KlondikeJobs.pauseResume(game);
        assertEquals(1, game.screen.state);
        KlondikeJobs.rotate(game);
        assertEquals(1280, game.renderView.frameBuffer.getWidth());
        assertTrue(gm == game.screen.gameManager && opened == gm.open.get(0));
        assertEquals(KlondikeAssets.openRectangle.left, opened.rectangle.left, 1);
        tapStock();
        assertEquals(2, gm.open.size());
    }
}
