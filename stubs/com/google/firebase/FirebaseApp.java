// Stand-in for firebase's app (firebase is not rebuilt): the members the last case of InstanceFactory
// reads.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public Context applicationContext;
    public FirebaseOptions options;

    public void checkNotDeleted() {
    }
}
