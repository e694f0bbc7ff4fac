// Stand-in for an omid ad session (omid is not rebuilt): the state publisher devicevolume.d reads.
package com.iab.omid.library.unity3d.adsession;

import com.iab.omid.library.unity3d.publisher.AdSessionStatePublisher;

public final class a {
    public AdSessionStatePublisher e;
}
