// Stand-in for grpc's Metadata (grpc is not served): the headers the last case of InstanceFactory
// builds; put keeps nothing.
package io.grpc;

public final class Metadata {
    public static final Object ASCII_STRING_MARSHALLER = null;

    public void put(Metadata$Key key, String value) {
    }
}
