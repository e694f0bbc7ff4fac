/*
 * Provides 19 shared instances of a, with ids 1 to 19, each fixing which value zza() returns.
 * zza() switches on the id and returns the result of a static zz* call: some casts to int make it
 * an Integer, and the default branch returns a Boolean from zzqg. The same class also serves as a
 * settings transform that ignores the JSON and returns fixed defaults, a splash-screen condition
 * that returns false in every case, and a continuation whose task completes with true.
 */
package com.iab.omid.library.unity3d.devicevolume;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.games.internal.zzh;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpf;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.internal.measurement.zzrh;
import com.google.android.gms.measurement.internal.zzbn;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;

import io.grpc.okhttp.OutboundFlowController$WriteStatus;

import java.util.List;

import org.json.JSONObject;

public final class a implements zzbn, SuccessContinuation, SettingsJsonTransform, SplashScreen.KeepOnScreenCondition {
    /**
     * Field suffixes are one below the id: zza holds id 1, zza$1 holds id 2, and zza$18 holds id
     * 19.
     */
    public static final a zza;
    public static final a zza$9;
    public static final a zza$10;
    public static final a zza$11;
    public static final a zza$12;
    public static final a zza$13;
    public static final a zza$14;
    public static final a zza$15;
    public static final a zza$16;
    public static final a zza$17;
    public static final a zza$18;
    public static final a zza$1;
    public static final a zza$2;
    public static final a zza$3;
    public static final a zza$4;
    public static final a zza$5;
    public static final a zza$6;
    public static final a zza$7;
    public static final a zza$8;
    /**
     * Set once by the constructor; zza() branches on it, while shouldKeepOnScreen returns false
     * whatever it holds.
     */
    public final int $r8$classId;

    static {
        // Runs once when the class loads, so every caller shares the same instances.
        final int i = 1;
        zza = new a(i);
        final int i2 = 2;
        zza$1 = new a(i2);
        final int i3 = 3;
        zza$2 = new a(i3);
        final int i4 = 4;
        zza$3 = new a(i4);
        final int i5 = 5;
        zza$4 = new a(i5);
        final int i6 = 6;
        zza$5 = new a(i6);
        final int i7 = 7;
        zza$6 = new a(i7);
        final int i8 = 8;
        zza$7 = new a(i8);
        final int i9 = 9;
        zza$8 = new a(i9);
        final int i10 = 10;
        // zza$9 gets id 10, which makes zza() return the Integer from zzpc.zzar().
        zza$9 = new a(i10);
        final int i11 = 11;
        zza$10 = new a(i11);
        final int i12 = 12;
        zza$11 = new a(i12);
        final int i13 = 13;
        zza$12 = new a(i13);
        final int i14 = 14;
        zza$13 = new a(i14);
        final int i15 = 15;
        zza$14 = new a(i15);
        final int i16 = 16;
        zza$15 = new a(i16);
        final int i17 = 17;
        zza$16 = new a(i17);
        final int i18 = 18;
        zza$17 = new a(i18);
        final int i19 = 19;
        // Id 19 has no case of its own in zza(), so zza$18 reaches the default branch.
        zza$18 = new a(i19);
    }

    public a(int i) {
        this.$r8$classId = i;
    }

    /**
     * Expires 3600000 ms, which is one hour, after now: at a clock of 1,000,000 ms, expiry is
     * 4,600,000. The other values match the defaults that b.buildFromJson applies to absent keys:
     * 8 events, features (true, false, false), rate 10.0, backoff base 1.2 and a step of 60
     * seconds.
     */
    public static Settings defaultSettings(b settingsParser)  {
        return new Settings(System.currentTimeMillis() + 3600000, new OutboundFlowController$WriteStatus(8), new zzh(true, false, false), 10.0d, 1.2d, 60);
    }

    @Override
    public final Settings buildFromJson(b settingsParser, JSONObject values) {
        // Returns the same defaults whatever values holds, with a fresh expiry time computed on
        // each call.
        return defaultSettings(settingsParser);
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        // Both the listed cases and the default return false, so the splash screen is never held.
        switch (this.$r8$classId) {
            case 27:
            case 28:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final Task then(Object obj) {
        // The result does not depend on obj; the returned task is already complete with true.
        return Tasks.forResult(true);
    }

    @Override
    public final Object zza() {
        // In each case, reading zzfy.zzbl makes sure zzfy's static initialization has run before
        // the value is fetched.
        switch (this.$r8$classId) {
            case 1: {
                List list = zzfy.zzbl;
                return zzpc.zzV();
            }
            case 2: {
                List list = zzfy.zzbl;
                return zzpc.zzat();
            }
            case 3: {
                List list = zzfy.zzbl;
                // The (int) cast makes this id's result an Integer whatever type zzo() returns, so
                // callers must expect Integer here.
                return (int) zzpc.zzo();
            }
            case 4: {
                List list = zzfy.zzbl;
                return zzqm.zza();
            }
            case 5: {
                List list = zzfy.zzbl;
                return zzqm.zzb();
            }
            case 6: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzu();
            }
            case 7: {
                List list = zzfy.zzbl;
                return zzpc.zzae();
            }
            case 8: {
                List list = zzfy.zzbl;
                return zzpc.zzac();
            }
            case 9: {
                List list = zzfy.zzbl;
                return zzpc.zzD();
            }
            case 10: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzar();
            }
            case 11: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzw();
            }
            case 12: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzB();
            }
            case 13: {
                List list = zzfy.zzbl;
                return zzpu.zzd();
            }
            case 14: {
                List list = zzfy.zzbl;
                return (int) zzpf.zza();
            }
            case 15: {
                List list = zzfy.zzbl;
                return zzrh.zza();
            }
            case 16: {
                List list = zzfy.zzbl;
                return zzqp.zzi();
            }
            case 17: {
                List list = zzfy.zzbl;
                return zzpl.zzb();
            }
            case 18: {
                List list = zzfy.zzbl;
                return zzqv.zza();
            }
            default: {
                // Taken by id 19 and by any id outside 1 to 18; the flag is boxed as a Boolean.
                boolean enabled = zzqg.zza();
                return new Boolean(enabled);
            }
        }
    }
}
