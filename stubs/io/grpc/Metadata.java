// Stand-in for grpc's Metadata: the headers the last case of InstanceFactory
// builds; put keeps nothing.
// Not the served jar: this app's own classes hold names that it defines too (io.grpc.Attributes$Builder).
package io.grpc;

public final class Metadata {
    public static final Object ASCII_STRING_MARSHALLER = null;

    public void put(Metadata$Key key, String value) {
    }
}
