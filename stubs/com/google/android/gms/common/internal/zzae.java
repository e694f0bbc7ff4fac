// Stand-in for a Play services internal (Play services are not rebuilt): its null check, called by
// Screen.
package com.google.android.gms.common.internal;

public final class zzae {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
