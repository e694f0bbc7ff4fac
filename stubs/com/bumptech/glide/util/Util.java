// Stand-in for an image-loading library internal (the library is not served), read by Screen.
package com.bumptech.glide.util;

public final class Util {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
}
