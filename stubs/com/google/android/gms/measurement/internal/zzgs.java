// Stand-in for a Play services measurement internal (analytics is not rebuilt), built by case 1 of
// InstanceFactory around a pool.
package com.google.android.gms.measurement.internal;

public final class zzgs {
    public zzgs(Object pool) {
    }
}
