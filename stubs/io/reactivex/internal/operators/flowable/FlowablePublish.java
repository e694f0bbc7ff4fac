// Stand-in for an rxjava operator: the connect case 3 of InstanceFactory calls.
// Not the served jar: its Flowable.BUFFER_SIZE is package-private, and it has no MaybeToFlowable(Object, int) nor FlowablePublish.connect$1.
package io.reactivex.internal.operators.flowable;

public final class FlowablePublish {
    public void connect$1() {
    }
}
