package androidx.fragment.app;

import java.util.List;

/**
 * Shared helpers of the game code.
 */
public final class Fragment$$ExternalSyntheticOutline0 {
    // The n-th card from the top of a pile: n = 1 is the top card.
    public static Object fromTop(List list, int n) {
        return list.get(list.size() - n);
    }

    // A label followed by its value, e.g. "Time:" and 12 give "Time:12".
    public static String labeled(int value, String label) {
        return label + value;
    }
}
