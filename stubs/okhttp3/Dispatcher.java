// Stand-in for a merged library class, named by Screen.apply().
// Not the served jar: this app's own classes hold names that it defines too (okhttp3.ConnectionPool).
package okhttp3;

public final class Dispatcher {
}
