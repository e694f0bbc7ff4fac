// Stand-in for guava's package-private BaseEncoding$StandardBaseEncoding, whose BASE16 the last case
// of InstanceFactory uses (guava is on the test class path only, where the real one stays): upper-case
// hex of the given bytes.
package com.galvira.standin;

public final class BaseEncoding$StandardBaseEncoding {
    public static final BaseEncoding$StandardBaseEncoding BASE16 = new BaseEncoding$StandardBaseEncoding();

    public BaseEncoding$StandardBaseEncoding upperCase() {
        return this;
    }

    public String encode(byte[] bytes) {
        return java.util.HexFormat.of().withUpperCase().formatHex(bytes);
    }
}
