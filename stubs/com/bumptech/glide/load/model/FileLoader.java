// Stand-in for an image-loading library internal (the library is not served), built by Screen.
package com.bumptech.glide.load.model;

public final class FileLoader implements ModelLoader {
    public FileLoader(ByteBufferEncoder opener, int kind) {
    }
}
