// Stand-in for a Play services measurement internal (analytics is not rebuilt): the flag supplier
// the omid devicevolume classes implement.
package com.google.android.gms.measurement.internal;

public interface zzbn {
    Object zza();
}
