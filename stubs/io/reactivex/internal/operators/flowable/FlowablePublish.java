// Stand-in for an rxjava operator (rx is not served): the connect case 3 of InstanceFactory calls.
package io.reactivex.internal.operators.flowable;

public final class FlowablePublish {
    public void connect$1() {
    }
}
