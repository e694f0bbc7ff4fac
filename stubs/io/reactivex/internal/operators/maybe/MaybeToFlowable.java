// Stand-in for an rxjava operator, built by case 3 of InstanceFactory.
// Not the served jar: its Flowable.BUFFER_SIZE is package-private, and it has no MaybeToFlowable(Object, int) nor FlowablePublish.connect$1.
package io.reactivex.internal.operators.maybe;

public final class MaybeToFlowable {
    public MaybeToFlowable(Object source, int kind) {
    }
}
