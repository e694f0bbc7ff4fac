// Stand-in for grpc's Metadata.AsciiKey (grpc is not served), built by InstanceFactory.
package io.grpc;

public final class Metadata$AsciiKey extends Metadata$Key {
    public Metadata$AsciiKey(String name, Object marshaller) {
    }
}
