// Stand-in for grpc's Metadata.Key: the character set InstanceFactory reads.
// Not the served jar: this app's own classes hold names that it defines too (io.grpc.Attributes$Builder).
package io.grpc;

import java.util.BitSet;

public class Metadata$Key {
    public static final BitSet VALID_T_CHARS = new BitSet();
}
