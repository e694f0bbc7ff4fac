package com.galvira.solitairecollection;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvira.solitairecollection.Golf.GolfRenderView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helper for the Klondike games: Menus for their packages, touches in frame-buffer coordinates, bar buttons. */
public final class KlondikeJobs {
    private KlondikeJobs() {
    }

    public static Activity open(String entry, String sub) throws Exception {
        Activity game = Menus.open(entry, sub);
        // the bars hide 300 ms after the start
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return game;
    }

    public static void settle(Activity game) throws Exception {
        Menus.settle(game);
    }

    public static void closeAll() {
        Menus.closeAll();
    }

    /** Presses at (x0, y0) and releases at (x1, y1), both in frame-buffer coordinates; a drag when they differ. */
    public static void touch(Activity game, float x0, float y0, float x1, float y1) throws Exception {
        GolfRenderView view = (GolfRenderView) game.getClass().getField("renderView").get(game);
        float sx = view.getWidth() / (float) view.frameBuffer.getWidth(), sy = view.getHeight() / (float) view.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        int[] actions = x0 == x1 && y0 == y1 ? new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}
                : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float x = i == 0 ? x0 : x1, y = i == 0 ? y0 : y1;
            MotionEvent event = MotionEvent.obtain(t, t, actions[i], x * sx, y * sy, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            if (i == 0) Thread.sleep(40);
        }
        settle(game);
    }

    /** Clicks a bar button by id, runs what it posts and returns the dialog it shows (or null). */
    public static Dialog click(Activity game, int id) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        game.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
        Dialog after = ShadowDialog.getLatestDialog();
        return after != before && after != null && after.isShowing() ? after : null;
    }

    /** Clicks a dialog button (DialogInterface.BUTTON_*) and lets the game run. */
    public static void answer(Activity game, Dialog dialog, int which) throws Exception {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
    }

    public static android.graphics.Bitmap frame(Activity game) throws Exception {
        return Menus.frameBuffer(game);
    }

    /** The system pauses and resumes the game (as when another app comes over it). */
    public static void pauseResume(Activity game) throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        settle(game);
    }

    /** Turns the device to landscape: the game handles the change itself (configChanges) and lays out 1920x1080. */
    public static void rotate(Activity game) throws Exception {
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        game.onConfigurationChanged(game.getResources().getConfiguration());
        for (int i = 0; i < 5; i++) {
            View decor = game.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1920, 1080);
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(60);
        }
    }

    public static View view(Activity game, int id) {
        return game.findViewById(id);
    }
}
