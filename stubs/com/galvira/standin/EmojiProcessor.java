// Stand-in for the scheduler that ScoreCompletionListener.execute() (a datatransport library case)
// calls; emoji2's package-private EmojiProcessor of that name stays the real one.
package com.galvira.standin;

import com.google.android.datatransport.runtime.AutoValue_TransportContext;

public interface EmojiProcessor {
    void schedule(AutoValue_TransportContext transportContext, int attemptNumber, boolean force);
}
