// Stand-in for a grpc internal, read by ScoreCompletionListener.execute().
// Not the served jar: this app's own classes hold names that it defines too (io.grpc.Attributes$Builder).
package io.grpc;

public final class NameResolver$Args$Builder {
    public Object serviceConfigParser;
}
