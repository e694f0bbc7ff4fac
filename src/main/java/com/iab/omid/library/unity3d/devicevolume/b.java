/*
 * Provides 20 shared instances of b, with ids 1 to 20, whose zza() switches on the id to return a
 * value from a static zz* call. Ids 19 and 20 both reach the Boolean default branch. The class
 * also parses settings from JSON, filling absent keys with defaults, and acts as a component
 * factory, a pool factory for key events, and a splash-screen condition that returns true. Its
 * static decode methods turn in-app-messaging protos for action, button and text into model
 * objects. They reject a text without a hex color and a button without a color or text.
 */
package com.iab.omid.library.unity3d.devicevolume;

import android.text.TextUtils;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.games.internal.zzh;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqs;
import com.google.android.gms.measurement.internal.zzbn;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;
import com.google.firebase.inappmessaging.MessagesProto$Action;
import com.google.firebase.inappmessaging.MessagesProto$Button;
import com.google.firebase.inappmessaging.MessagesProto$Text;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.Button;
import com.google.firebase.inappmessaging.model.Text;
import com.galvira.myframework.Input$KeyEvent;
import com.galvira.myframework.Pool$PoolObjectFactory;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.OutboundFlowController$WriteStatus;

import java.util.List;

import okhttp3.Request$Builder;

import org.json.JSONException;
import org.json.JSONObject;

public final class b implements zzbn, ComponentFactory, SettingsJsonTransform, Pool$PoolObjectFactory, SplashScreen.KeepOnScreenCondition {
    /**
     * Field suffixes are one below the id: zza holds id 1, and zza$19 holds id 20.
     */
    public static final b zza;
    public static final b zza$9;
    public static final b zza$10;
    public static final b zza$11;
    public static final b zza$12;
    public static final b zza$13;
    public static final b zza$14;
    public static final b zza$15;
    public static final b zza$16;
    public static final b zza$17;
    public static final b zza$18;
    public static final b zza$1;
    public static final b zza$19;
    public static final b zza$2;
    public static final b zza$3;
    public static final b zza$4;
    public static final b zza$5;
    public static final b zza$6;
    public static final b zza$7;
    public static final b zza$8;
    /**
     * Selects the branch of zza(); shouldKeepOnScreen returns true whatever it holds.
     */
    public final int $r8$classId;

    static {
        final int i = 1;
        zza = new b(i);
        final int i2 = 2;
        zza$1 = new b(i2);
        final int i3 = 3;
        zza$2 = new b(i3);
        final int i4 = 4;
        zza$3 = new b(i4);
        final int i5 = 5;
        zza$4 = new b(i5);
        final int i6 = 6;
        zza$5 = new b(i6);
        final int i7 = 7;
        zza$6 = new b(i7);
        final int i8 = 8;
        zza$7 = new b(i8);
        final int i9 = 9;
        zza$8 = new b(i9);
        final int i10 = 10;
        zza$9 = new b(i10);
        final int i11 = 11;
        zza$10 = new b(i11);
        final int i12 = 12;
        zza$11 = new b(i12);
        final int i13 = 13;
        zza$12 = new b(i13);
        final int i14 = 14;
        zza$13 = new b(i14);
        final int i15 = 15;
        zza$14 = new b(i15);
        final int i16 = 16;
        zza$15 = new b(i16);
        final int i17 = 17;
        zza$16 = new b(i17);
        final int i18 = 18;
        zza$17 = new b(i18);
        final int i19 = 19;
        zza$18 = new b(i19);
        final int i20 = 20;
        // Both id 20 and id 19 reach zza()'s default branch, so zza$18 and zza$19 return the same
        // kind of value.
        zza$19 = new b(i20);
    }

    public b(int i) {
        this.$r8$classId = i;
    }

    /**
     * Sets base only for a non-empty action URL; an empty URL leaves base as the constructor set
     * it.
     */
    public static final Attributes$Builder decode(MessagesProto$Action action) {
        Attributes$Builder builder = new Attributes$Builder(10, false);
        if (!TextUtils.isEmpty(action.getActionUrl())) {
            String actionUrl = action.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                builder.base = actionUrl;
            }
        }
        return builder;
    }

    @Override
    public final Settings buildFromJson(b settingsParser, JSONObject values) throws JSONException {
        values.optInt("settings_version", 0);
        // Counted in seconds and used only when expires_at is absent.
        final int cacheDuration = values.optInt("cache_duration", 3600);
        final double uploadRatePerMinute = values.optDouble("on_demand_upload_rate_per_minute", 10.0);
        final double backoffBase = values.optDouble("on_demand_backoff_base", 1.2);
        final int backoffStepDurationSeconds = values.optInt("on_demand_backoff_step_duration_seconds", 60);
        OutboundFlowController$WriteStatus writeStatus;
        // Without a session object, an empty JSONObject is queried instead, so
        // max_custom_exception_events falls back to 8.
        if (values.has("session")) {
            writeStatus = new OutboundFlowController$WriteStatus(values.getJSONObject("session").optInt("max_custom_exception_events", 8));
        } else {

            writeStatus = new OutboundFlowController$WriteStatus(new JSONObject().optInt("max_custom_exception_events", 8));
        }
        // Unlike the other keys, features has no default: getJSONObject throws JSONException if it
        // is missing or not an object.
        final JSONObject jSONObject = values.getJSONObject("features");
        // Absent flags default to collecting reports but not ANRs or build ids.
        final zzh settingsDataFeatures = new zzh(jSONObject.optBoolean("collect_reports", true),
                jSONObject.optBoolean("collect_anrs", false),
                jSONObject.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as given. Otherwise expiry is now plus cache_duration in
        // ms; the default 3600 adds 3,600,000. The 1000L keeps the product in long arithmetic, so
        // large durations cannot overflow int.
        return new Settings(values.has("expires_at") ? values.optLong("expires_at") : System.currentTimeMillis() + cacheDuration * 1000L, writeStatus, settingsDataFeatures, uploadRatePerMinute, backoffBase, backoffStepDurationSeconds);
    }

    @Override
    public final Object create(Request$Builder builder) {
        // Hands the builder to AnalyticsConnectorRegistrar.zza and returns whatever that produces.
        return AnalyticsConnectorRegistrar.zza(builder);
    }

    @Override
    public final Object createOvject() {
        // Builds a new key event on every call so the pool can fill itself.
        return new Input$KeyEvent();
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        // Both the listed cases and the default return true, so the splash screen is always held.
        switch (this.$r8$classId) {
            case 27:
            case 28:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final Object zza() {
        // Each case reads zzfy.zzbl first, which makes sure zzfy's static initialization has run
        // before the value is fetched.
        switch (this.$r8$classId) {
            case 1: {
                List list = zzfy.zzbl;
                return zzpc.zzF();
            }
            case 2: {
                List list = zzfy.zzbl;
                // The (int) cast makes this id's result an Integer, so callers must expect Integer
                // rather than the call's own type.
                return (int) zzpc.zzas();
            }
            case 3: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzt();
            }
            case 4: {
                List list = zzfy.zzbl;
                return zzqm.zzf();
            }
            case 5: {
                List list = zzfy.zzbl;
                return (int) zzqm.zzd();
            }
            case 6: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzq();
            }
            case 7: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzaj();
            }
            case 8: {
                List list = zzfy.zzbl;
                return zzpc.zzY();
            }
            case 9: {
                List list = zzfy.zzbl;
                return zzpc.zzaw();
            }
            case 10: {
                List list = zzfy.zzbl;
                return zzpc.zzZ();
            }
            case 11: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzv();
            }
            case 12: {
                List list = zzfy.zzbl;
                return zzpu.zzc();
            }
            case 13: {
                List list = zzfy.zzbl;
                return zzqj.zza();
            }
            case 14: {
                List list = zzfy.zzbl;
                return zzpr.zzb();
            }
            case 15: {
                List list = zzfy.zzbl;
                return zzqp.zzg();
            }
            case 16: {
                List list = zzfy.zzbl;
                return zzqp.zzh();
            }
            case 17: {
                List list = zzfy.zzbl;
                return zzpl.zza();
            }
            case 18: {
                List list = zzfy.zzbl;
                return (int) zzpc.zzan();
            }
            default: {
                // Reached by ids 19 (zza$18) and 20 (zza$19): id 19 has no case of its own.
                boolean enabled = zzqs.zza();
                return new Boolean(enabled);
            }
        }
    }

    /**
     * The URL comes from decode(action). A button equal to the default instance adds nothing, so
     * newdata stays as that call left it.
     */
    public static Action decode(MessagesProto$Action action, MessagesProto$Button button) {
        Text text;
        Attributes$Builder builder = decode(action);
        if (!button.equals(MessagesProto$Button.getDefaultInstance())) {
            // Empty strings become null, so the color check below treats empty and missing alike.
            String buttonHexColor = !TextUtils.isEmpty(button.getButtonHexColor()) ? button.getButtonHexColor() : null;
            // Checks run in order: text color first, then button color, then text presence. A
            // button with a color but no text fails with "Button model must have text", while text
            // without a color fails before the button color is examined.
            if (button.hasText()) {
                MessagesProto$Text buttonText = button.getText();
                String hexColor = null;
                // Text content may be empty and then becomes null; only its color is required.
                String content = !TextUtils.isEmpty(buttonText.getText()) ? buttonText.getText() : null;
                if (!TextUtils.isEmpty(buttonText.getHexColor())) {
                    hexColor = buttonText.getHexColor();
                }
                if (TextUtils.isEmpty(hexColor)) {
                    throw new IllegalArgumentException("Text model must have a color");
                }
                text = new Text(content, hexColor);
            } else {
                text = null;
            }
            if (TextUtils.isEmpty(buttonHexColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            if (text == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            builder.newdata = new Button(text, buttonHexColor);
        }
        return new Action((String) builder.base, (Button) builder.newdata);
    }

    /**
     * Applies the same rule to a standalone text: the content may be missing, the color may not.
     */
    public static Text decode(MessagesProto$Text textProto) {
        String hexColor = TextUtils.isEmpty(textProto.getHexColor()) ? null : textProto.getHexColor();
        String text = TextUtils.isEmpty(textProto.getText()) ? null : textProto.getText();
        if (TextUtils.isEmpty(hexColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        }
        return new Text(text, hexColor);
    }
}
