// Stand-in for rxjava's BehaviorSubject (rx is not served), the type of ForegroundNotifier's subject.
package io.reactivex.subjects;

public final class BehaviorSubject {
}
