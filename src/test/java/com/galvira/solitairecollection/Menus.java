package com.galvira.solitairecollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.GolfRenderView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper shared by every game's tests: opens a game from the menu, lets it run, touches its table in
 * frame-buffer coordinates, clicks bar and dialog buttons, reads dialogs and toasts, rotates the device.
 */
public final class Menus {
    private Menus() {
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** Opens a game from the menu as a player does (entry, then sub-item when given) and lets it draw its table. */
    public static Activity open(String entry, String sub) throws Exception {
        Activity menu = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        tap(menu, entry);
        if (sub != null) tap(menu, sub);
        Intent intent = Shadows.shadowOf(menu).getNextStartedActivity();
        if (intent == null) throw new AssertionError(entry + " opened nothing");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        OPEN.add(controller);
        settle(controller.get());
        return controller.get();
    }

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /** Ends the games opened, as the system does: destroyed, their window removed, so their render threads stop. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : OPEN) {
            Activity game = controller.get();
            if (!game.isDestroyed()) controller.pause().stop().destroy();
            View decor = game.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) game.getWindowManager().removeViewImmediate(decor);
        }
        OPEN.clear();
    }

    /** Lays the screen out and runs the main looper while the render thread draws a few frames. */
    public static void settle(Activity game) throws Exception {
        for (int i = 0; i < 5; i++) {
            layout(game);
            ShadowLooper.idleMainLooper();
            Thread.sleep(60);
        }
    }

    /** True once {@code drawn} holds for the render thread's frames; a slow machine may need several. */
    public static boolean eventually(Activity game, java.util.concurrent.Callable<Boolean> drawn) throws Exception {
        for (int i = 0; i < 30; i++) {
            if (drawn.call()) return true;
            settle(game);
        }
        return drawn.call();
    }

    public static Bitmap frameBuffer(Activity game) throws Exception {
        GolfRenderView renderView = (GolfRenderView) game.getClass().getField("renderView").get(game);
        return renderView.frameBuffer;
    }

    /** Share of the frame buffer's pixels that are not the green of the table, nor the black of an empty buffer: the cards drawn on it. */
    public static float cardShare(Bitmap frame) {
        int light = 0;
        for (int y = 0; y < frame.getHeight(); y += 4) {
            for (int x = 0; x < frame.getWidth(); x += 4) {
                int c = frame.getPixel(x, y);
                if (c != Color.BLACK && (Color.green(c) < Color.red(c) + 30 || Color.green(c) < Color.blue(c) + 30)) light++;
            }
        }
        return light * 16f / (frame.getWidth() * frame.getHeight());
    }

    /** Taps the row whose name reads {@code name}; the last match wins, so a sub-item beats its game. */
    static void tap(Activity activity, String name) {
        View row = find(layout(activity), name, null);
        if (row == null) throw new AssertionError("no row " + name);
        row.performClick();
        ShadowLooper.idleMainLooper();
        layout(activity);
    }

    private static View find(View view, String name, View found) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            found = (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found = find(group.getChildAt(i), name, found);
        }
        return found;
    }

    /** A public field of the object (the game's screen, renderView, binding, db, ...). */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) owner.getClass().getField(name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller the game was opened with, for lifecycle steps (pause, resume). */
    public static ActivityController<? extends Activity> controller(Activity game) {
        for (ActivityController<? extends Activity> controller : OPEN) if (controller.get() == game) return controller;
        throw new AssertionError("not opened from the menu");
    }

    /** Settles, then waits until the game's cards have stopped moving (at most two seconds more). */
    public static void run(Activity game) throws Exception {
        settle(game);
        String pkg = game.getClass().getPackage().getName();
        List<?> moving;
        try {
            moving = (List<?>) Class.forName(pkg + ".Move").getField("animation").get(null);
        } catch (ClassNotFoundException e) {
            moving = (List<?>) Class.forName(pkg + ".CardToCard").getField("animation").get(null);
        }
        for (int i = 0; i < 40 && !moving.isEmpty(); i++) Thread.sleep(50);
    }

    /** Presses at (x0, y0) and releases at (x1, y1), both in frame-buffer coordinates; a drag when they differ. */
    public static void touch(Activity game, float x0, float y0, float x1, float y1) throws Exception {
        int[] actions = x0 == x1 && y0 == y1 ? new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}
                : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            dispatch(game, actions[i], i == 0 ? x0 : x1, i == 0 ? y0 : y1);
            if (i == 0) Thread.sleep(40);
        }
        run(game);
    }

    /** Sends one touch action (MotionEvent.ACTION_*) at (x, y) in frame-buffer coordinates, then lets the game run. */
    public static void send(Activity game, int action, float x, float y) throws Exception {
        dispatch(game, action, x, y);
        run(game);
    }

    private static void dispatch(Activity game, int action, float x, float y) {
        GolfRenderView view = get(game, "renderView");
        float sx = view.getWidth() / (float) view.frameBuffer.getWidth(), sy = view.getHeight() / (float) view.frameBuffer.getHeight();
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x * sx, y * sy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(Activity game, float x, float y) throws Exception {
        touch(game, x, y, x, y);
    }

    /** Taps the middle of a rectangle given in frame-buffer coordinates. */
    public static void tap(Activity game, Rectangle r) throws Exception {
        tap(game, r.left + r.width / 2, r.top + r.height / 2);
    }

    /** Clicks a bar button (or any view), runs what it posts and returns the dialog it opened (or null). */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T click(Activity game, View view) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        ShadowLooper.idleMainLooper();
        run(game);
        Dialog after = dialog();
        return after != before ? (T) after : null;
    }

    public static <T extends Dialog> T click(Activity game, int id) throws Exception {
        return click(game, game.findViewById(id));
    }

    /** The dialog on screen (a platform or an appcompat AlertDialog, or the game's own), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (T) dialog : null;
    }

    /** The title of the dialog on screen, a platform or an appcompat AlertDialog. */
    public static String title() {
        Dialog d = dialog();
        if (d instanceof android.app.AlertDialog) return Shadows.shadowOf((android.app.AlertDialog) d).getTitle().toString();
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog, whichever AlertDialog class it is, and runs what it posts. */
    public static void press(Dialog dialog, int which) {
        View button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses a dialog button, then lets the game run. */
    public static void answer(Activity game, Dialog dialog, int which) throws Exception {
        press(dialog, which);
        run(game);
    }

    public static void answer(Activity game, int which) throws Exception {
        answer(game, dialog(), which);
    }

    /** The text of a dialog's TextView. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the game's toasts are a view holding a text). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (text(group.getChildAt(i)) != null) return text(group.getChildAt(i));
        return null;
    }

    /** Turns the device to landscape: the game handles the change itself (configChanges) and lays out 1920x1080. */
    public static void rotate(Activity game) throws Exception {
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

    /** Stops the render thread, so the test may change the piles; go() starts it again. */
    public static void hold(Activity game) throws Exception {
        GolfRenderView view = get(game, "renderView");
        view.running = false;
        view.renderThread.join();
    }

    public static void go(Activity game) throws Exception {
        GolfRenderView view = get(game, "renderView");
        view.running = true;
        view.renderThread = new Thread(view);
        view.renderThread.start();
        settle(game);
    }

    /**
     * Help opens over the dialog on screen; the card image {@code choice} picked in the card images dialog is saved
     * under {@code key}, closes that dialog, shows in the preview and redraws the table.
     */
    public static void checkHelpAndCardImages(Activity game, View help, View cardImages, int choice, String key, android.widget.ImageView preview) throws Exception {
        Dialog options = dialog();
        click(game, help);
        org.junit.Assert.assertNotSame(options, dialog());
        org.junit.Assert.assertTrue(dialog().isShowing());
        Bitmap before = frameBuffer(game).copy(Bitmap.Config.RGB_565, false);
        click(game, cardImages);
        dialog().findViewById(choice).performClick();
        run(game);
        org.junit.Assert.assertEquals(1, game.getSharedPreferences("appStorage", 0).getInt(key, 0));
        org.junit.Assert.assertNull(dialog());
        org.junit.Assert.assertEquals(R.drawable.card_1, Shadows.shadowOf(preview.getDrawable()).getCreatedFromResId());
        org.junit.Assert.assertTrue(eventually(game, () -> !before.sameAs(frameBuffer(game))));
    }

    /** The won dialog on screen has the title, counts one game won, and its leaderboard button opens the board. */
    public static void checkWonDialog(Activity game, int title, int board) throws Exception {
        org.junit.Assert.assertEquals(game.getString(title), title());
        org.junit.Assert.assertEquals("1", text(dialog(), R.id.game_won));
        dialog().findViewById(R.id.leaderboard).performClick();
        run(game);
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        org.junit.Assert.assertEquals(game.getString(board), intent.getStringExtra("leaderboardId"));
    }
}
