// Stand-in for the omid session state publisher (omid is not rebuilt): the WebView and publisher
// id devicevolume.d reads.
package com.iab.omid.library.unity3d.publisher;

import android.webkit.WebView;

public abstract class AdSessionStatePublisher {
    public String a;

    public abstract WebView getWebView();
}
