/*
 * Stores an int and two objects and serves two callbacks whose meaning depends on what those
 * objects are. As the OnCompleteListener PlayGameManager creates, first is the manager, second a
 * leaderboard id and value the score. As a critical section, first is a NameResolver$Args$Builder
 * and second an AutoValue_TransportContext. Each callback casts the fields to its own types, so an
 * instance works only in the role it was built for.
 */
package com.galvira.solitairecollection;

import com.galvira.standin.EmojiProcessor;

import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.grpc.NameResolver$Args$Builder;

public final class ScoreCompletionListener implements OnCompleteListener, SynchronizationGuard$CriticalSection {
    private final int value;
    private final Object first;
    private final Object second;

    public ScoreCompletionListener(int value, Object object, Object object2) {
        this.first = object;
        this.second = object2;
        this.value = value;
    }

    @Override
    public final Object execute() {
        ((EmojiProcessor) ((NameResolver$Args$Builder) first).serviceConfigParser).schedule((AutoValue_TransportContext) second, value + 1, false);
        return null;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        PlayGameManager manager = (PlayGameManager) first;
        String str = (String) second;
        // Records the sign-in outcome on the manager, and a failed task counts as not
        // authenticated.
        manager.isAuthenticated = task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated();
        if (manager.isAuthenticated) {
            if (manager.isAuthenticated()) {
                PlayGames.getLeaderboardsClient(manager.activity).submitScore(str, value);
            }
            manager.viewVisibility();
            manager.getLeaderboards(str);
        }
        // Also runs after a failed sign-in, so the sign-in button is shown again.
        manager.viewVisibility();
    }
}
