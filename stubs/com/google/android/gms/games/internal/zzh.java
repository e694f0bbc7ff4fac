// Stand-in for a merged library data class (crash reporting is not rebuilt): the feature flags the
// omid devicevolume classes build Settings with.
package com.google.android.gms.games.internal;

public final class zzh {
    public zzh(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
    }
}
