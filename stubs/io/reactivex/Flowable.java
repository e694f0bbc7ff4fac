// Stand-in for rxjava's Flowable: the buffer size case 3 of InstanceFactory reads.
// Not the served jar: its Flowable.BUFFER_SIZE is package-private, and it has no MaybeToFlowable(Object, int) nor FlowablePublish.connect$1.
package io.reactivex;

public abstract class Flowable {
    public static final int BUFFER_SIZE = 128;
}
