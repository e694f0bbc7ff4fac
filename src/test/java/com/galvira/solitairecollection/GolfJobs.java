package com.galvira.solitairecollection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.GolfGameManager;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.Golf.GolfScreen;
import com.galvira.solitairecollection.Golf.Score;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test helper for Golf and TriPeaks: Menus for their packages, taps on the table, bar and dialog buttons. */
public final class GolfJobs {
    private GolfJobs() {
    }

    public static Activity open(String entry, String sub) throws Exception {
        return Menus.open(entry, sub);
    }

    public static void settle(Activity game) throws Exception {
        Menus.settle(game);
    }

    public static void closeAll() {
        Menus.closeAll();
    }

    /** A static of the game's assets class (GolfAssets, TriPeaksAssets). */
    public static Object asset(Activity game, String name) throws Exception {
        return Class.forName(game.getClass().getName().replace("Game", "Assets")).getField(name).get(null);
    }

    /** The score the game's moves add to. */
    public static Score score(Activity game) throws Exception {
        return (Score) Class.forName(game.getClass().getPackage().getName() + ".CardToCard").getField("score").get(null);
    }

    public static Card top(GolfGameManager gm) {
        return gm.openWad.get(gm.openWad.size() - 1);
    }

    public static GolfScreen screen(Activity game) throws Exception {
        return (GolfScreen) game.getClass().getField("screen").get(game);
    }

    public static GolfGameManager manager(Activity game) throws Exception {
        return (GolfGameManager) screen(game).gameManager;
    }

    /** Taps the middle of a rectangle given in frame-buffer coordinates and lets the render thread take it. */
    public static void tap(Activity game, Rectangle r) throws Exception {
        GolfRenderView view = (GolfRenderView) game.getClass().getField("renderView").get(game);
        float sx = view.getWidth() / (float) view.frameBuffer.getWidth(), sy = view.getHeight() / (float) view.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, (r.left + r.width / 2) * sx, (r.top + r.height / 2) * sy, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            Thread.sleep(40);
        }
        settle(game);
    }

    /** A copy of the frame buffer as drawn now. */
    public static android.graphics.Bitmap frame(Activity game) throws Exception {
        settle(game);
        return Menus.frameBuffer(game).copy(android.graphics.Bitmap.Config.ARGB_8888, false);
    }

    /** Clicks a bar button by id, runs what it posts and returns the dialog it opened (or null). */
    public static AlertDialog click(Activity game, int id) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        game.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
        Dialog after = ShadowDialog.getLatestDialog();
        return after != before && after != null && after.isShowing() ? (AlertDialog) after : null;
    }

    /** Presses a dialog button (DialogInterface.BUTTON_*) and lets the game run. */
    public static void answer(Activity game, Dialog dialog, int which) throws Exception {
        ((AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
    }

    /** The table as text: stock and open pile in order, then the layout's cards with their places; kind:number (v: face down) @row,column. */
    public static String table(GolfGameManager gm) {
        List<String> layout = cards(gm.cardlist, true);
        Collections.sort(layout);
        return cards(gm.cardWad, false) + " / " + cards(gm.openWad, false) + " / " + layout;
    }

    private static List<String> cards(List<Card> cards, boolean place) {
        List<String> s = new ArrayList<>();
        for (Card c : cards) s.add(c.kind + ":" + c.number + (c.isVerso ? "v" : "") + (place ? "@" + c.vertical + "," + c.horizontal : ""));
        return s;
    }
}
