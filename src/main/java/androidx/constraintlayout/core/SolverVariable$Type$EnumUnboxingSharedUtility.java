package androidx.constraintlayout.core;

/**
 * Pile kinds are stored unboxed as ordinal + 1 (MoveExec.beforeList / afterList: 1 is the first
 * pile kind), so the switch value is one less.
 */
public final class SolverVariable$Type$EnumUnboxingSharedUtility {
    public static int ordinal(int value) {
        return value - 1;
    }
}
