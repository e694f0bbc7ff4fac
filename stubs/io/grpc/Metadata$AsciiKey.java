// Stand-in for grpc's Metadata.AsciiKey, built by InstanceFactory.
// Not the served jar: this app's own classes hold names that it defines too (io.grpc.Attributes$Builder).
package io.grpc;

public final class Metadata$AsciiKey extends Metadata$Key {
    public Metadata$AsciiKey(String name, Object marshaller) {
    }
}
