// Stand-in for a merged library class (okhttp is not served), named by omid devicevolume.b.
package okhttp3;

public final class Request$Builder {
}
