// Stand-in for a Firebase components internal (Firebase is not rebuilt), implemented by omid
// devicevolume.b.
package com.google.firebase.components;

import okhttp3.Request$Builder;

public interface ComponentFactory {
    Object create(Request$Builder container);
}
