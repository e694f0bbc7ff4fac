package kotlin.ranges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.internal.v2.appshortcuts.zzr;

/**
 * View lookup of the games' layout binding, plus the shortcut-config read of LiveData$1.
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

    // Stand-in for the Play Games shortcut config: there is none, so LiveData$1 uses the local lists.
    public static zzr zza(Context context) {
        return null;
    }
}
