// Stand-in for an rxjava operator, built by case 3 of InstanceFactory.
// Not the served jar: its Flowable.BUFFER_SIZE is package-private, and it has no MaybeToFlowable(Object, int) nor FlowablePublish.connect$1.
package io.reactivex.internal.operators.flowable;

public final class FlowableOnBackpressureBuffer {
    public FlowableOnBackpressureBuffer(Object source, int bufferSize) {
    }

    public FlowablePublish publish() {
        return new FlowablePublish();
    }
}
