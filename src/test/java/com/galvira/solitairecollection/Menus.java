package com.galvira.solitairecollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.galvira.solitairecollection.Golf.GolfRenderView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: the launcher intent, a laid-out screen, and a tap on a menu row by its text. */
final class Menus {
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
    static Activity open(String entry, String sub) throws Exception {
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
    static void closeAll() {
        for (ActivityController<? extends Activity> controller : OPEN) {
            Activity game = controller.get();
            if (!game.isDestroyed()) controller.pause().stop().destroy();
            View decor = game.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) game.getWindowManager().removeViewImmediate(decor);
        }
        OPEN.clear();
    }

    /** Lays the screen out and runs the main looper while the render thread draws a few frames. */
    static void settle(Activity game) throws Exception {
        for (int i = 0; i < 5; i++) {
            layout(game);
            ShadowLooper.idleMainLooper();
            Thread.sleep(60);
        }
    }

    static Bitmap frameBuffer(Activity game) throws Exception {
        GolfRenderView renderView = (GolfRenderView) game.getClass().getField("renderView").get(game);
        return renderView.frameBuffer;
    }

    /** Share of the frame buffer's pixels that are not the green of the table, nor the black of an empty buffer: the cards drawn on it. */
    static float cardShare(Bitmap frame) {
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
}
