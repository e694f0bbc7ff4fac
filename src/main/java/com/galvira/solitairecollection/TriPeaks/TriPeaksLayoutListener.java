/*
 * Runs once on the next global layout of TriPeaksGame's root view and then unregisters itself.
 * classId 0, added in onCreate, calls init the first time, when the game area has its measured
 * size. Any other classId, added on a configuration change, reposts mConfigurationRunnable 16 ms
 * later and replaces any pending post.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.view.ViewTreeObserver;

final class TriPeaksLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TriPeaksGame triPeaksGame;
    private final int classId;

    TriPeaksLayoutListener(TriPeaksGame triPeaksGame, int classId) {
        this.classId = classId;
        this.triPeaksGame = triPeaksGame;
    }

    @Override
    public void onGlobalLayout() {
        switch (classId) {
            case 0: if(!triPeaksGame.isCreateView) {
                triPeaksGame.init();
                triPeaksGame.isCreateView = true;
            }

            triPeaksGame.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this); break;
            default: triPeaksGame.handler.removeCallbacks(triPeaksGame.mConfigurationRunnable);
                triPeaksGame.handler.postDelayed(triPeaksGame.mConfigurationRunnable,
                        16);
                triPeaksGame.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
