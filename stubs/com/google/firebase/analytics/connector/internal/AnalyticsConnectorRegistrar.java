// Stand-in for a Firebase analytics internal (analytics is not rebuilt), called by omid
// devicevolume.b: there is no analytics connector.
package com.google.firebase.analytics.connector.internal;

import okhttp3.Request$Builder;

public final class AnalyticsConnectorRegistrar {
    public static Object zza(Request$Builder container) {
        return null;
    }
}
