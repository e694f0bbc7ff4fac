package com.galvira.solitairecollection;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of the sign-in button's sign-in (Toolbar$4 case 13): stores whether the player is signed
 * in and switches the sign-in views, as the check in PlayGameManager's constructor does.
 */
public final class PlayGameManager$$ExternalSyntheticLambda1 implements OnCompleteListener {
    public final PlayGameManager manager;

    public PlayGameManager$$ExternalSyntheticLambda1(PlayGameManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task counts as signed out.
        manager.isAuthenticated = task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated();
        manager.viewVisibility();
    }
}
