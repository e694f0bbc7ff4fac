// Stand-in for an rxjava internal (rx is not served): the check case 3 of InstanceFactory calls.
package io.reactivex.internal.functions;

public final class Functions {
    public static void verifyPositive(int value, String paramName) {
    }
}
