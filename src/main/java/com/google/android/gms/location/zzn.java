package com.google.android.gms.location;

import java.util.Comparator;

/**
 * Orders streak lengths longest first, so GolfDB.winningStreak reads the best run at index 0. Every
 * id (12 to 17 per game in winningStreak(boolean), 18 in winningStreak(int, boolean)) sorts alike.
 */
public final class zzn implements Comparator<Integer> {
    public zzn(int classId) {
    }

    @Override
    public final int compare(Integer a, Integer b) {
        return Integer.compare(b, a);
    }
}
