// Stand-in for a Play services measurement flag class (analytics is not rebuilt): the getters
// the omid devicevolume classes read, each giving its default.
package com.google.android.gms.internal.measurement;

/**
 * Every getter is static, takes no arguments and returns a constant, false for the booleans and 0
 * for the longs, so callers read the same values on every call.
 */
public final class zzpc {
    public static boolean zzV() {
        return false;
    }

    public static boolean zzat() {
        return false;
    }

    public static long zzo() {
        return 0;
    }

    public static long zzu() {
        return 0;
    }

    public static boolean zzae() {
        return false;
    }

    public static boolean zzac() {
        return false;
    }

    public static boolean zzD() {
        return false;
    }

    public static long zzar() {
        return 0;
    }

    public static long zzw() {
        return 0;
    }

    public static long zzB() {
        return 0;
    }

    public static boolean zzF() {
        return false;
    }

    public static long zzas() {
        return 0;
    }

    public static long zzt() {
        return 0;
    }

    public static long zzq() {
        return 0;
    }

    public static long zzaj() {
        return 0;
    }

    public static boolean zzY() {
        return false;
    }

    public static boolean zzaw() {
        return false;
    }

    public static boolean zzZ() {
        return false;
    }

    public static long zzv() {
        return 0;
    }

    public static long zzan() {
        return 0;
    }
}
