// Stand-in for a merged library data class: the session limit the omid
// devicevolume classes build Settings with.
// Not the served jar: this app's own classes hold names that it defines too (io.grpc.okhttp.internal.Headers).
package io.grpc.okhttp;

public final class OutboundFlowController$WriteStatus {
    public OutboundFlowController$WriteStatus(int maxCustomExceptionEvents) {
    }
}
