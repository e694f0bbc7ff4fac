// Stand-in for a datatransport internal (Firebase transport is not rebuilt), named by
// ScoreCompletionListener.execute().
package com.google.android.datatransport.runtime;

public final class AutoValue_TransportContext {
}
