// Stand-in for a merged library data class (grpc is not served): the session limit the omid
// devicevolume classes build Settings with.
package io.grpc.okhttp;

public final class OutboundFlowController$WriteStatus {
    public OutboundFlowController$WriteStatus(int maxCustomExceptionEvents) {
    }
}
