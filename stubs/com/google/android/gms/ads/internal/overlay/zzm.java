// Stand-in for a Play services ads overlay internal (ads are not rebuilt): the fields Toolbar$4 uses.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    public int zzn;
    public Activity zzb;
}
