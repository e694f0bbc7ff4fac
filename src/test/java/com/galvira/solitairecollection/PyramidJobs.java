package com.galvira.solitairecollection;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Pyramid.PyramidGameManager;
import com.galvira.solitairecollection.Pyramid.PyramidGame;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper for Pyramid: opens it from the menu, touches its table in frame-buffer coordinates, taps bars and dialogs. */
public final class PyramidJobs {
    private PyramidJobs() {
    }

    public static PyramidGame open(String sub) throws Exception {
        return (PyramidGame) Menus.open("Pyramid", sub);
    }

    public static void settle(PyramidGame game) throws Exception {
        Menus.settle(game);
    }

    public static void closeAll() {
        Menus.closeAll();
    }

    /** Touches down at (x, y) of the frame buffer, moves to (toX, toY) and lifts there; the render thread handles it. */
    public static void touch(PyramidGame game, float x, float y, float toX, float toY) throws Exception {
        float sx = game.binding.gameLayout.getWidth() / (float) game.renderView.frameBuffer.getWidth();
        float sy = game.binding.gameLayout.getHeight() / (float) game.renderView.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        GolfRenderView view = game.renderView;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX * sx, toY * sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX * sx, toY * sy, 0));
        settle(game);
    }

    public static void tap(PyramidGame game, float x, float y) throws Exception {
        touch(game, x, y, x, y);
    }

    /** Taps a control of the bars by its id, then lets the posted work run. */
    public static void click(PyramidGame game, int id) throws Exception {
        game.findViewById(id).performClick();
        settle(game);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest dialog. */
    public static void answer(PyramidGame game, int which) throws Exception {
        dialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
    }

    /** A configuration change as the system makes it for an activity that handles it: new resources, the callback, a relayout. */
    public static void reconfigure(PyramidGame game, String qualifiers) throws Exception {
        RuntimeEnvironment.setQualifiers(qualifiers);
        game.onConfigurationChanged(game.getResources().getConfiguration());
        View decor = game.getWindow().getDecorView();
        ((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callDispatchResized();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(60);
        }
    }

    /** Stops the render thread, so the test can lay out a table; go() starts it again. */
    public static void hold(PyramidGame game) throws Exception {
        game.renderView.running = false;
        game.renderView.renderThread.join();
    }

    public static void go(PyramidGame game) throws Exception {
        game.renderView.running = true;
        game.renderView.renderThread = new Thread(game.renderView);
        game.renderView.renderThread.start();
        settle(game);
    }

    /**
     * Lays a table with the render thread held: pyramid numbers by slot (row by row, -1 = empty slot), stock and open pile
     * bottom first; the removed pile is filled up to {@code total} cards.
     */
    public static void lay(PyramidGame game, int[] pyramid, int[] stock, int[] open, int total) throws Exception {
        hold(game);
        PyramidGameManager m = game.screen.gameManager;
        m.moveCard.clear();
        for (java.util.List<Card> pile : java.util.Arrays.asList(m.cardlist, m.cardWad, m.openWad, m.emptyF)) pile.clear();
        for (int k = 0, v = 0; v < 7; v++) {
            for (int h = 0; h <= v; h++, k++) {
                if (k >= pyramid.length || pyramid[k] < 0) continue;
                Card c = new Card(PyramidAssets.cardlistRectangle[v][h], k % 4, pyramid[k], false);
                c.vertical = v;
                c.horizontal = h;
                m.cardlist.add(c);
            }
        }
        for (int n : stock) m.cardWad.add(new Card(PyramidAssets.cardwadRectangle, 1, n, false));
        for (int n : open) m.openWad.add(new Card(PyramidAssets.openRectangle, 2, n, false));
        while (m.cardlist.size() + m.cardWad.size() + m.openWad.size() + m.emptyF.size() < total) {
            m.emptyF.add(new Card(PyramidAssets.emptyFRectangle, 3, 0, false));
        }
        go(game);
    }

    /** The bottom row of a pyramid (slots 21..27) holding these numbers, the rest empty. */
    public static int[] bottom(int... numbers) {
        int[] slots = new int[28];
        java.util.Arrays.fill(slots, -1);
        System.arraycopy(numbers, 0, slots, 21, numbers.length);
        return slots;
    }

    /** The pyramid card at row v, column h. */
    public static Card at(PyramidGame game, int v, int h) {
        for (Card c : game.screen.gameManager.cardlist) if (c.vertical == v && c.horizontal == h) return c;
        return null;
    }

    /** Taps the pyramid card at row v, column h, in the strip no other card covers. */
    public static void tapCard(PyramidGame game, int v, int h) throws Exception {
        Rectangle r = PyramidAssets.cardlistRectangle[v][h];
        tap(game, r.centerX, r.top + 10);
    }

    /** The piles as text (pyramid numbers@row+column | stock | open | removed count), to compare tables. */
    public static String table(PyramidGame game) {
        PyramidGameManager m = game.screen.gameManager;
        StringBuilder b = new StringBuilder();
        for (Card c : m.cardlist) b.append(c.kind).append('.').append(c.number).append('@').append(c.vertical).append(c.horizontal).append(' ');
        for (java.util.List<Card> pile : java.util.Arrays.asList(m.cardWad, m.openWad)) {
            b.append('|');
            for (Card c : pile) b.append(c.kind).append('.').append(c.number).append(' ');
        }
        return b.append('|').append(m.emptyF.size()).toString();
    }
}
