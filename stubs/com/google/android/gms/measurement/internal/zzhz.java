// Stand-in for a Play services measurement internal (analytics is not rebuilt): the runner Screen
// flushes.
package com.google.android.gms.measurement.internal;

public class zzhz {
    public void zzg() {
    }
}
