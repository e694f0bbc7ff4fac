/*
 * Watches a content URI and tracks the music stream's volume as a fraction from 0 to 1. On each
 * change it recomputes the volume, and only when the value differs from the last one kept does it
 * store the value in the shared state. It then sends the value, with each session's publisher id,
 * to every ad session's web view as a "setDeviceVolume" call.
 */
package com.iab.omid.library.unity3d.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import com.iab.omid.library.unity3d.internal.c;
import com.iab.omid.library.unity3d.internal.g;
import com.iab.omid.library.unity3d.internal.h;
import com.iab.omid.library.unity3d.publisher.AdSessionStatePublisher;

import java.util.Collections;

public final class d extends ContentObserver {

    public final Context a;
    public final AudioManager b;
    public final a c_3;
    public final h d;

    /**
     * Last volume sent; it starts at 0, so the first change to a nonzero volume is always pushed.
     */
    public float e;

    public d(Handler handler, Context context,
             a settingsFactory, h internalState) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) this.a.getSystemService(Context.AUDIO_SERVICE);
        this.c_3 = settingsFactory;
        this.d = internalState;
    }

    public final float a() {
        int streamVolume = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Ratio of the current to the maximum music volume, capped at 1
        if (streamMaxVolume > 0 && streamVolume > 0) {
            // For example, a volume of 7 with a maximum of 15 gives about 0.467.
            float volume = (float) streamVolume / streamMaxVolume;
            if (volume > 1.0F) {
                return 1.0F;
            }
            return volume;
        }
        // Returned when the volume or the maximum is 0.
        return 0.0F;
    }

    public final void b() {
        final var deviceVolume = e;
        h state = d;
        state.a = deviceVolume;
        // Fall back to the shared instance when none was set
        if (state.e == null) {
            state.e = c.c;
        }
        // Iterates over a read-only view of the session collection, so this loop cannot change it.
        var iterator = Collections.unmodifiableCollection(state.e.b).iterator();

        while(iterator.hasNext()) {
            var adSession = (com.iab.omid.library.unity3d.adsession.a) iterator.next();
            AdSessionStatePublisher adSessionStatePublisher = adSession.e;
            WebView webView = adSessionStatePublisher.getWebView();
            String publisherId = adSessionStatePublisher.a;
            g.a.a(webView, "setDeviceVolume", new Object[]{deviceVolume, publisherId});
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        var newVolume = a();
        // Float equality suppresses repeat pushes when the volume fraction is unchanged.
        if (newVolume != e) {
            e = newVolume;
            b();
        }
    }
}
