package com.galvira.solitairecollection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
