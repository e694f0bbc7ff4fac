// Stand-in for the dependency-injection library's provider null check, used by InstanceFactory.
package dagger.internal;

public final class CharsKt {
    public static Object checkNotNullFromProvides(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
