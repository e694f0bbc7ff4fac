// Stand-in for a Play services measurement flag class (analytics is not rebuilt): the getters
// the omid devicevolume classes read, each giving its default.
package com.google.android.gms.internal.measurement;

public final class zzpf {
    public static long zza() {
        return 0;
    }
}
