// Stand-in for the omid WebView bridge (omid is not rebuilt): the call devicevolume.d makes to
// push the volume to a session's WebView; it does nothing.
package com.iab.omid.library.unity3d.internal;

import android.webkit.WebView;

public final class g {
    public static final g a = new g();

    public void a(WebView webView, String method, Object[] args) {
    }
}
