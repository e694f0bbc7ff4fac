package com.galvira.solitairecollection;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup of the games' layout binding (kotlin-stdlib has the name kotlin.ranges.RangesKt, so it lives here).
 */
public final class RangesKt {
    /**
     * Finds the view with this id below rootView's direct children, or null when there is none.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

}
