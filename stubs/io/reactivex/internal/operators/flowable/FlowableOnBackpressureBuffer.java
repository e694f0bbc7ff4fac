// Stand-in for an rxjava operator (rx is not served), built by case 3 of InstanceFactory.
package io.reactivex.internal.operators.flowable;

public final class FlowableOnBackpressureBuffer {
    public FlowableOnBackpressureBuffer(Object source, int bufferSize) {
    }

    public FlowablePublish publish() {
        return new FlowablePublish();
    }
}
