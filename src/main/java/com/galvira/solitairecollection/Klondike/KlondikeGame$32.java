/*
 * Global-layout callback for KlondikeGame that acts once and then unregisters itself. With classId
 * 0 it runs init the first time, guarded by isCreateView. With any other classId it drops a
 * pending mConfigurationRunnable and reposts it 16 ms later, so a burst of layouts yields one run.
 */
package com.galvira.solitairecollection.Klondike;

import android.os.Handler;
import android.view.ViewTreeObserver;

public final class KlondikeGame$32 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int classId;
    public final KlondikeGame game;

    public KlondikeGame$32(KlondikeGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.classId) {
            case 0:
                KlondikeGame klondikeGame = this.game;
                if (!klondikeGame.isCreateView) {
                    klondikeGame.init();
                    klondikeGame.isCreateView = true;
                }
                // Removing itself here makes each registration fire at most once; without it every
                // later layout pass would call this again.
                klondikeGame.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                KlondikeGame klondikeGame2 = this.game;
                Handler handler = klondikeGame2.handler;
                StatsRunnable statsRunnable = klondikeGame2.mConfigurationRunnable;
                handler.removeCallbacks(statsRunnable);
                handler.postDelayed(statsRunnable, 16L);
                klondikeGame2.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
        }
    }
}
