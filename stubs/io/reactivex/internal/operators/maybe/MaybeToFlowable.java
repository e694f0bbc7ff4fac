// Stand-in for an rxjava operator (rx is not served), built by case 3 of InstanceFactory.
package io.reactivex.internal.operators.maybe;

public final class MaybeToFlowable {
    public MaybeToFlowable(Object source, int kind) {
    }
}
