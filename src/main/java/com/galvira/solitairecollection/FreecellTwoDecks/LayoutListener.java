/*
 * Global layout callbacks for the activity's root view are handled here, and each listener removes
 * itself after its first call. classId 0 runs init the first time gameLayout has been laid out.
 * Any other id, registered by onConfigurationChanged, replaces a pending mConfigurationRunnable
 * with one posted 16 ms later, so only one such post is pending at a time.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.os.Handler;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final int classId;
    private final FreecellTwoDecksGame game;

    public LayoutListener(FreecellTwoDecksGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public void onGlobalLayout() {
        switch (classId){
            case 0:
                if(!game.isCreateView)
                {
                    game.init();
                    game.isCreateView = true;
                }
                game.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                Handler handler = game.handler;
                Runnable runnable = game.mConfigurationRunnable;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 16);
                game.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
        }

    }
}
