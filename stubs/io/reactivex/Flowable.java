// Stand-in for rxjava's Flowable (rx is not served): the buffer size case 3 of InstanceFactory reads.
package io.reactivex;

public abstract class Flowable {
    public static final int BUFFER_SIZE = 128;
}
