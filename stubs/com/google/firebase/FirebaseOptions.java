// Stand-in for firebase's options (firebase is not rebuilt): the api key InstanceFactory reads.
package com.google.firebase;

public final class FirebaseOptions {
    public String apiKey;
}
