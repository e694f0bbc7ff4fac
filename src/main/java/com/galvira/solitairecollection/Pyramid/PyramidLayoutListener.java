/*
 * Runs once per registration on the root view's next global layout, then unregisters itself. Id 0
 * calls init, but only the first time. Id 1 schedules mConfigurationRunnable 16 ms later and first
 * removes any copy still pending, so only one rebuild is queued per change.
 */
package com.galvira.solitairecollection.Pyramid;

import android.view.ViewTreeObserver;

public final class PyramidLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int id;
    public final PyramidGame game;

    public PyramidLayoutListener(PyramidGame game, int id) {
        this.id = id;
        this.game = game;
    }

    @Override
    public void onGlobalLayout() {
        switch (id) {
            case 0 -> {
                if (!game.isCreateView) {
                    game.init();
                    game.isCreateView = true;
                }
                game.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            case 1 -> {
                game.handler.removeCallbacks(game.mConfigurationRunnable);
                game.handler.postDelayed(game.mConfigurationRunnable, 16);
                game.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
