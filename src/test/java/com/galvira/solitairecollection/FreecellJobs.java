package com.galvira.solitairecollection;

import static com.galvira.solitairecollection.Menus.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Golf.GolfRenderView;

import org.junit.After;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base of the Freecell family's tests, run once per game (entry, package): the game opened from the menu with its
 * frames run by the test, its assets and move count, touches and bar buttons; Menus does the rest.
 */
public abstract class FreecellJobs {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        return Arrays.asList(new Object[][] {{"Freecell", "Freecell"}, {"Freecell Double", "FreecellDouble"},
                {"Freecell Two Decks", "FreecellTwoDecks"}});
    }

    protected final String entry;
    protected final String pkg;
    protected Activity game;

    protected FreecellJobs(String entry, String pkg) {
        this.entry = entry;
        this.pkg = pkg;
    }

    @After
    public void closeGames() {
        closeAll();
    }

    protected Object assets(String name) throws Exception {
        return Class.forName("com.galvira.solitairecollection." + pkg + "." + pkg + "Assets").getField(name).get(null);
    }

    protected Rectangle rect(String name, int i) throws Exception {
        return ((Rectangle[]) assets(name))[i];
    }

    protected int moves() throws Exception {
        Object score = Class.forName("com.galvira.solitairecollection." + pkg + ".Move").getField("score").get(null);
        return get(score, "moveCount");
    }

    /** Opens the game from the menu, then stops its render thread: the test runs the frames (step), so it never races the table. */
    public static Activity open(String entry) throws Exception {
        Activity game = Menus.open(entry, null);
        hold(game);
        return game;
    }

    public static FreecellScreen screen(Activity game) {
        return get(game, "screen");
    }

    public static FreecellGameManager gm(Activity game) {
        return (FreecellGameManager) screen(game).gameManager;
    }

    /** A few frames of the game, then the main looper (dialogs and toasts the frames post). */
    public static void step(Activity game) {
        for (int i = 0; i < 3; i++) {
            screen(game).update(0.02f);
            screen(game).present();
        }
        ShadowLooper.idleMainLooper();
    }

    /** A touch at frame-buffer coordinates, as the player's finger gives it to the render view. */
    public static void touch(Activity game, int action, float x, float y) {
        GolfRenderView view = get(game, "renderView");
        float scale = view.getWidth() / (float) view.frameBuffer.getWidth();
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, y * scale, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void drag(Activity game, Rectangle from, Rectangle to) {
        touch(game, MotionEvent.ACTION_DOWN, from.centerX, from.centerY);
        step(game);
        touch(game, MotionEvent.ACTION_MOVE, to.centerX, to.centerY);
        touch(game, MotionEvent.ACTION_UP, to.centerX, to.centerY);
        step(game);
    }

    public static void doubleTap(Activity game, Rectangle at) {
        for (int i = 0; i < 2; i++) {
            touch(game, MotionEvent.ACTION_DOWN, at.centerX, at.centerY);
            touch(game, MotionEvent.ACTION_UP, at.centerX, at.centerY);
            step(game);
        }
    }

    /** Taps a control of the bars by its binding name (newGame, undo, dragUndo, hint, ...); the test runs the frames after. */
    public static void click(Activity game, String name) {
        View button = get(get(game, "binding"), name);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The whole table as text: freecells, homecells and columns, each card as kind:number. */
    public static String table(FreecellGameManager gm) {
        StringBuilder text = new StringBuilder();
        for (List<?>[] piles : new List<?>[][] {gm.freecell, gm.homecell, gm.cardlist}) {
            for (List<?> pile : piles) {
                for (Object o : pile) text.append(((Card) o).kind).append(':').append(((Card) o).number).append(' ');
                text.append('|');
            }
            text.append('\n');
        }
        return text.toString();
    }
}
