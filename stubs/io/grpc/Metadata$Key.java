// Stand-in for grpc's Metadata.Key (grpc is not served): the character set InstanceFactory reads.
package io.grpc;

import java.util.BitSet;

public class Metadata$Key {
    public static final BitSet VALID_T_CHARS = new BitSet();
}
