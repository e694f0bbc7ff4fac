// Stand-in for crash reporting's settings (crash reporting is not rebuilt), built by the omid
// devicevolume classes.
package com.google.firebase.crashlytics.internal.settings;

import com.google.android.gms.games.internal.zzh;

import io.grpc.okhttp.OutboundFlowController$WriteStatus;

public final class Settings {
    public Settings(long expiresAtMillis, OutboundFlowController$WriteStatus sessionData, zzh featureFlagData,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
    }
}
