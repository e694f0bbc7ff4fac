package com.galvira.solitairecollection;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the sign-in button (Toolbar$4 id 13): takes the sign-in outcome as the
 * manager's state and shows the button or the signed-in view to match. Only id 1 is used.
 */
public final class PlayGameManager$$ExternalSyntheticLambda1 implements OnCompleteListener<AuthenticationResult> {
    private final PlayGameManager manager;

    public PlayGameManager$$ExternalSyntheticLambda1(PlayGameManager manager, int classId) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task<AuthenticationResult> task) {
        // A failed task counts as signed out.
        manager.isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
        manager.viewVisibility();
    }
}
