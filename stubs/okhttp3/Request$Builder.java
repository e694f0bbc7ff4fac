// Stand-in for a merged library class, named by omid devicevolume.b.
// Not the served jar: this app's own classes hold names that it defines too (okhttp3.ConnectionPool).
package okhttp3;

public final class Request$Builder {
}
