// Stand-in for an rxjava internal: the check case 3 of InstanceFactory calls.
// Not the served jar: its Flowable.BUFFER_SIZE is package-private, and it has no MaybeToFlowable(Object, int) nor FlowablePublish.connect$1.
package io.reactivex.internal.functions;

public final class Functions {
    public static void verifyPositive(int value, String paramName) {
    }
}
