package com.google.firebase.inappmessaging.internal;

import com.galvira.solitairecollection.PlayGameManager;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of PlayGameManager.showLeaderboard(String) (id 23, the only one used): once
 * the sign-in started there completes, the leaderboard opens when signed in.
 */
public final class InAppMessageStreamManager$$ExternalSyntheticLambda15 implements OnCompleteListener<AuthenticationResult> {
    private final Object first;
    private final Object second;

    public InAppMessageStreamManager$$ExternalSyntheticLambda15(int classId, Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void onComplete(Task<AuthenticationResult> task) {
        PlayGameManager manager = (PlayGameManager) first;
        // A failed task counts as signed out.
        manager.isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
        if (manager.isAuthenticated) {
            manager.getLeaderboards((String) second);
        }
        manager.viewVisibility();
    }
}
