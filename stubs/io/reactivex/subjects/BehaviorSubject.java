// Stand-in for rxjava's BehaviorSubject, the type of ForegroundNotifier's subject.
// Not the served jar: its Flowable.BUFFER_SIZE is package-private, and it has no MaybeToFlowable(Object, int) nor FlowablePublish.connect$1.
package io.reactivex.subjects;

public final class BehaviorSubject {
}
