/*
 * Launches MainActivity from the launcher intent, then taps the menu entry and sub-item named by
 * the entry and sub system properties, and shows the screen after each step. If any of this
 * started an activity, that activity is built from its intent and pumped with twenty rounds of
 * layout, main looper idling and 100 ms sleeps, giving surface threads time to post frames, and
 * then shown as well. show() prints the visible texts and writes a PNG that places each surface's
 * frame, read from ShadowGameSurfaceView, below the window's own drawing.
 */
package com.galvira.solitairecollection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric (see README): launches MainActivity from the launcher intent,
 * prints what the screen shows and writes target/start.png. With -Dentry=NAME (and -Dsub=NAME) it
 * taps that menu entry (and sub-item) and does the same for the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class, Menus.launcher()).setup().get();
        show(activity, "start");
        for (String key : new String[] {"entry", "sub"}) {
            // An unset or empty property skips its step, so sub can be tapped without entry.
            String name = System.getProperty(key, "");
            if (name.isEmpty()) continue;
            Menus.tap(activity, name);
            show(activity, "start-" + key);
        }
        // Only the last start not yet taken is read; its class is loaded by name and built with
        // the same intent.
        android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 20; i++) {
                Menus.layout(game);
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            show(game, "start-game");
        }
    }

    static void show(Activity activity, String name) throws Exception {
        View decor = Menus.layout(activity);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        // Surfaces go into the bottom bitmap first; the window is drawn on its own and laid over
        // it, so the hole each SurfaceView clears lets its frame show.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawSurfaces(decor, canvas);
        Bitmap window = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(window));
        canvas.drawBitmap(window, 0, 0, null);
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/" + name + ".png");
    }

    /** A SurfaceView's content is not part of the view tree's drawing: it lies below the window, seen through its hole. */
    private static void drawSurfaces(View view, Canvas canvas) {
        // An invisible view and all of its children are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof SurfaceView) {
            // The cast works only while ShadowGameSurfaceView is the shadow for SurfaceView; frame
            // stays null until a canvas is first posted, and then nothing is drawn.
            Bitmap frame = ((ShadowGameSurfaceView) Shadow.extract(view)).frame;
            int[] at = new int[2];
            // The frame is placed at the view's position in the window, matching the decor
            // bitmap's coordinates.
            view.getLocationInWindow(at);
            if (frame != null) canvas.drawBitmap(frame, at[0], at[1], null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) drawSurfaces(group.getChildAt(i), canvas);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with empty text are left out of the printed line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
