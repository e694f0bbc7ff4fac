package com.galvira.solitairecollection;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Golf.GolfRenderView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/** Test helper for the Freecell family: the game opened from the menu, its frames run by the test, touches and buttons. */
public final class FreecellJobs {
    private FreecellJobs() {
    }

    /** Opens the game from the menu, then stops its render thread: the test runs the frames (step), so it never races the table. */
    public static Activity open(String entry) throws Exception {
        Activity game = Menus.open(entry, null);
        hold(game);
        return game;
    }

    public static void hold(Activity game) throws Exception {
        GolfRenderView view = get(game, "renderView");
        view.running = false;
        view.renderThread.join();
    }

    /** The controller Menus opened the game with, for lifecycle steps (pause, resume). */
    @SuppressWarnings("unchecked")
    public static org.robolectric.android.controller.ActivityController<? extends Activity> controller(Activity game) throws Exception {
        Field open = Menus.class.getDeclaredField("OPEN");
        open.setAccessible(true);
        for (Object c : (List<Object>) open.get(null)) {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = (org.robolectric.android.controller.ActivityController<? extends Activity>) c;
            if (controller.get() == game) return controller;
        }
        throw new AssertionError("not opened from the menu");
    }

    public static void closeAll() {
        Menus.closeAll();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            Field field = owner.getClass().getField(name);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        View view = get(game, "renderView");
        float scale = view.getWidth() / (float) ((GolfRenderView) view).frameBuffer.getWidth();
        long now = SystemClock.uptimeMillis();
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

    /** Taps a control of the bars by its binding name (newGame, undo, dragUndo, hint, ...). */
    public static void click(Activity game, String name) {
        View button = get(get(game, "binding"), name);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog on screen (the game's own builder or the framework's), or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void answer(int which) {
        Dialog dialog = dialog();
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (the game's toasts are a card view holding a text). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (text(group.getChildAt(i)) != null) return text(group.getChildAt(i));
        return null;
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
