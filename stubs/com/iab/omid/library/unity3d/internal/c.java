// Stand-in for the omid ad session registry (omid is not rebuilt): the shared instance and its
// session list, which devicevolume.d reads.
package com.iab.omid.library.unity3d.internal;

import java.util.ArrayList;
import java.util.Collection;

public final class c {
    public static final c c = new c();
    public final Collection<Object> b = new ArrayList<>();
}
