// Stand-in for an image-loading library internal, read by Screen.
// Not the served jar: this app's own classes hold names that it defines too (com.bumptech.glide.GlideExperiments).
package com.bumptech.glide.util;

public final class Util {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
}
