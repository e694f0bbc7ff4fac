// Stand-in for the omid shared state (omid is not rebuilt): the device volume and the session
// registry that devicevolume.d sets and reads.
package com.iab.omid.library.unity3d.internal;

public final class h {
    public float a;
    public c e;
}
