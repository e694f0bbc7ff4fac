// Stand-in for javax.inject's Provider (on the test class path only, not the app's), which case 3 of
// InstanceFactory reads; the same interface as the real one.
package javax.inject;

public interface Provider<T> {
    T get();
}
