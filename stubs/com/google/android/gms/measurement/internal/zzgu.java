// Stand-in for a Play services measurement internal (analytics is not rebuilt), named by Screen.
package com.google.android.gms.measurement.internal;

public final class zzgu {
}
