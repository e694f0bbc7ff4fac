/*
 * Global-layout listener on the root view that waits until the layout has real sizes. Id 0 runs
 * init() once on the first layout; any other id schedules mConfigurationRunnable. Each listener
 * removes itself after its first call, so onConfigurationChanged adds a new one every time.
 */
package com.galvira.solitairecollection.Spider;

import android.view.ViewTreeObserver;

public final class SpiderGame$32 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int classId;
    public final SpiderGame spiderGame;

    public SpiderGame$32(SpiderGame spiderGame, int classId) {
        this.classId = classId;
        this.spiderGame = spiderGame;
    }

    @Override
    public final void onGlobalLayout() {
        switch (classId) {
            case 0:
                if (!spiderGame.isCreateView) {
                    spiderGame.init();
                    spiderGame.isCreateView = true;
                }
                spiderGame.binding.rootView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                return;
            default:
                // 레이아웃 변경이 완료되었을 때 호출됩니다.
                spiderGame.handler.removeCallbacks(spiderGame.mConfigurationRunnable);
                // Removing any pending post first folds several quick layout passes into a single
                // rebuild, which runs 16 ms later.
                spiderGame.handler.postDelayed(spiderGame.mConfigurationRunnable, 16);
                spiderGame.binding.rootView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                return;
        }
    }
}
