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

import com.galvira.solitairecollection.AcesUp.CardToCard;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.Spider.Move;
import com.galvira.solitairecollection.Spider.SpiderGame;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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

    /** Lets the game run until its cards have stopped moving (at most two seconds more). */
    public static void settle(Activity game) throws Exception {
        Menus.settle(game);
        List<?> moving = game instanceof SpiderGame ? Move.animation : CardToCard.animation;
        for (int i = 0; i < 40 && !moving.isEmpty(); i++) Thread.sleep(50);
    }

    public static void closeAll() {
        Menus.closeAll();
    }

    /** Touches the table at frame-buffer point (x, y): down then up on the render view, then lets the game run. */
    public static void touch(Activity game, float x, float y) throws Exception {
        drag(game, x, y, x, y);
    }

    /** Drags on the table from one frame-buffer point to another: down, move, up. */
    public static void drag(Activity game, float x0, float y0, float x1, float y1) throws Exception {
        GolfRenderView view = (GolfRenderView) game.getClass().getField("renderView").get(game);
        float sx = view.getWidth() / (float) view.frameBuffer.getWidth(), sy = view.getHeight() / (float) view.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        float[][] points = {{x0, y0}, {x1, y1}, {x1, y1}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], points[i][0] * sx, points[i][1] * sy, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(game);
    }

    public static float cardShare(Activity game) throws Exception {
        return Menus.cardShare(frame(game));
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

    /** The title of the latest dialog, a platform or an appcompat AlertDialog. */
    public static String title() {
        Dialog d = dialog();
        if (d instanceof android.app.AlertDialog) return Shadows.shadowOf((android.app.AlertDialog) d).getTitle().toString();
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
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
