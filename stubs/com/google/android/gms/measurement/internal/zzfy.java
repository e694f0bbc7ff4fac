// Stand-in for a Play services measurement internal (analytics is not rebuilt): the flag list the
// omid devicevolume classes read.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class zzfy {
    public static final List zzbl = new ArrayList();
}
