// Stand-in for a Play services measurement flag class (analytics is not rebuilt): the getters
// the omid devicevolume classes read, each giving its default.
package com.google.android.gms.internal.measurement;

public final class zzqm {
    public static boolean zza() {
        return false;
    }

    public static boolean zzb() {
        return false;
    }

    public static long zzd() {
        return 0;
    }

    public static boolean zzf() {
        return false;
    }
}
