// Stand-in for a datatransport internal (Firebase transport is not rebuilt), implemented by
// ScoreCompletionListener.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard$CriticalSection {
    Object execute();
}
