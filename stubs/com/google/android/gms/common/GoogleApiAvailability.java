// Stand-in for Play services' availability check (Play services are not rebuilt): always available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability zab = new GoogleApiAvailability();

    /** 0 is ConnectionResult.SUCCESS. */
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }
}
