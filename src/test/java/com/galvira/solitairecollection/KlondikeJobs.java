package com.galvira.solitairecollection;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper for Klondike and Klondike Double: opens one from the menu, reads the game's fields and its
 * assets class (KlondikeAssets or KlondikeDoubleAssets) by name, lays cards, touches the table in
 * frame-buffer coordinates and clicks bar and dialog buttons.
 */
public class KlondikeJobs {
    public final AppCompatActivity game;
    public final KlondikeGameManager gm;
    public final boolean dbl;
    private final Class<?> assets;

    public KlondikeJobs(String entry, String sub) throws Exception {
        game = (AppCompatActivity) Menus.open(entry, sub);
        // the bars hide 300 ms after the start
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        gm = (KlondikeGameManager) screen().gameManager;
        dbl = gm.classId != 0;
        assets = Class.forName("com.galvira.solitairecollection." + (dbl ? "KlondikeDouble.KlondikeDoubleAssets" : "Klondike.KlondikeAssets"));
    }

    @SuppressWarnings("unchecked")
    public <T> T field(String name) throws Exception {
        return (T) game.getClass().getField(name).get(game);
    }

    @SuppressWarnings("unchecked")
    public <T> T asset(String name) throws Exception {
        return (T) assets.getField(name).get(null);
    }

    public FreecellScreen screen() throws Exception {
        return field("screen");
    }

    public GolfDB db() throws Exception {
        return field("db");
    }

    public GolfRenderView view() throws Exception {
        return field("renderView");
    }

    public Score score() throws Exception {
        return (Score) Class.forName(assets.getPackage().getName() + ".Move").getField("score").get(null);
    }

    public Rectangle rect(String name, int i) throws Exception {
        return i < 0 ? asset(name) : ((Rectangle[]) asset(name))[i];
    }

    /** Stops the render thread, so the test may change the piles. */
    public void stop() throws Exception {
        view().running = false;
        view().renderThread.join();
    }

    public void start() throws Exception {
        view().running = true;
        view().renderThread = new Thread(view());
        view().renderThread.start();
    }

    /** Replaces a pile by the given cards (kind, number, 1 when face down), laid at the rectangle; returns the top one. */
    public Card lay(List<Card> pile, Rectangle at, int... kindNumberVerso) throws Exception {
        pile.clear();
        for (int k = 0; k < kindNumberVerso.length; k += 3) {
            pile.add(new Card(new Rectangle(at.left, at.top + k * 10, (float) asset("cardWidth"), (float) asset("cardHeight")),
                    kindNumberVerso[k], kindNumberVerso[k + 1], kindNumberVerso[k + 2] == 1));
        }
        return pile.isEmpty() ? null : pile.get(pile.size() - 1);
    }

    /** Presses at (x0, y0) and releases at (x1, y1), both in frame-buffer coordinates; a drag when they differ. */
    public void touch(float x0, float y0, float x1, float y1) throws Exception {
        GolfRenderView view = view();
        float sx = view.getWidth() / (float) view.frameBuffer.getWidth(), sy = view.getHeight() / (float) view.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        int[] actions = x0 == x1 && y0 == y1 ? new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}
                : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t, actions[i], (i == 0 ? x0 : x1) * sx, (i == 0 ? y0 : y1) * sy, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            if (i == 0) Thread.sleep(40);
        }
        Menus.settle(game);
    }

    public void tap(Rectangle r) throws Exception {
        touch(r.centerX, r.centerY, r.centerX, r.centerY);
    }

    /** Drags a card by its visible top strip onto the centre of a rectangle. */
    public void drag(Card card, Rectangle to) throws Exception {
        touch(card.rectangle.left + 20, card.rectangle.top + 20, to.centerX, to.centerY);
    }

    /** Clicks a bar button by id, runs what it posts and returns the dialog it shows (or null). */
    public Dialog click(int id) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        game.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Menus.settle(game);
        Dialog after = ShadowDialog.getLatestDialog();
        return after != before && after != null && after.isShowing() ? after : null;
    }

    /** Clicks a dialog button (DialogInterface.BUTTON_*) and lets the game run. */
    public void answer(Dialog dialog, int which) throws Exception {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        Menus.settle(game);
    }

    /** The system pauses and resumes the game (as when another app comes over it). */
    public void pauseResume() throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        Menus.settle(game);
    }

    /** Turns the device to landscape: the game handles the change itself (configChanges) and lays out 1920x1080. */
    public void rotate() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        game.onConfigurationChanged(game.getResources().getConfiguration());
        for (int i = 0; i < 5; i++) {
            View decor = game.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1920, 1080);
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(60);
        }
    }

    public static void closeAll() {
        Menus.closeAll();
    }
}
