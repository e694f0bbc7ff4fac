// Stand-in for a Play services measurement internal (analytics is not rebuilt), implemented by
// Screen.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.galvira.standin.CardViewApi21Impl;
import com.google.android.gms.common.util.Clock;

public interface zzjg {
    CardViewApi21Impl zzaU();

    zzgu zzaV();

    zzhz zzaW();

    Context zzaY();

    Clock zzaZ();
}
