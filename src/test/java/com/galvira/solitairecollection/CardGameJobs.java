package com.galvira.solitairecollection;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galvira.solitairecollection.Golf.GolfRenderView;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the Aces Up and Spider jobs: opens a game as a player does, touches its table, presses buttons. */
public final class CardGameJobs {
    private CardGameJobs() {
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

    /** Touches the table at frame-buffer point (x, y): down then up on the render view, then lets the game run. */
    public static void touch(Activity game, float x, float y) throws Exception {
        GolfRenderView view = (GolfRenderView) game.getClass().getField("renderView").get(game);
        float sx = view.getWidth() / (float) view.frameBuffer.getWidth(), sy = view.getHeight() / (float) view.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x * sx, y * sy, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(game);
    }

    /** Clicks a control bar button (or any view), then runs what it posted. */
    public static void click(Activity game, View view) throws Exception {
        view.performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
    }

    public static Bitmap frame(Activity game) throws Exception {
        return Menus.frameBuffer(game);
    }

    /** Turns the device to landscape as the system does for an activity that handles the change itself. */
    public static void rotate(Activity game) throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        game.onConfigurationChanged(game.getResources().getConfiguration());
        View decor = game.getWindow().getDecorView();
        for (int i = 0; i < 5; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1920, 1080);
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(60);
        }
    }

    /** The text of the latest toast, made with its own view as the game's toasts are. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog, whichever AlertDialog class it is. */
    public static void press(Activity game, int which) throws Exception {
        Dialog d = dialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        b.performClick();
        ShadowLooper.idleMainLooper();
        settle(game);
    }
}
