// Stand-in for a merged library class (okhttp is not served), named by Screen.apply().
package okhttp3;

public final class Dispatcher {
}
