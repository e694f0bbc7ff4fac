// Stand-in for an image-loading library internal, named by Screen.
// Not the served jar: this app's own classes hold names that it defines too (com.bumptech.glide.GlideExperiments).
package com.bumptech.glide.load.model;

public final class MultiModelLoaderFactory {
}
