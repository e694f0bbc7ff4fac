// Stand-in for an image-loading library internal (the library is not served), named by Screen.
package com.bumptech.glide.load.model;

public interface ModelLoader {
}
