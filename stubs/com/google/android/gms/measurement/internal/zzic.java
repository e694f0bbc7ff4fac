// Stand-in for a Play services measurement internal (analytics is not rebuilt): the holder Screen
// flushes through.
package com.google.android.gms.measurement.internal;

public class zzic {
    public zzhz zzi;

    public static void zzP(zzhz runner) {
    }
}
