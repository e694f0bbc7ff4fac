// Stand-in for a grpc internal (grpc is not served), read by ScoreCompletionListener.execute().
package io.grpc;

public final class NameResolver$Args$Builder {
    public Object serviceConfigParser;
}
