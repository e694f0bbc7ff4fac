// Stand-in for an image-loading library internal (the library is not served), implemented by Screen.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
