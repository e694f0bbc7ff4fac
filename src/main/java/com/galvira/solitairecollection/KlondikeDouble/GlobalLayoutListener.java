/*
 * Reacts to the activity's next layout pass and then unregisters itself. Action 0 runs the
 * one-time init once the game area has a size; any other action reschedules the activity's
 * mConfigurationRunnable after a configuration change.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.os.Handler;
import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final int action;
    public final KlondikeDoubleGame owner;
    public GlobalLayoutListener(KlondikeDoubleGame owner,int action){
        this.action=action;
        this.owner=owner;
    }

    @Override
    public void onGlobalLayout () {
        switch(action){
            case 0: {
                // isCreateView keeps init from running a second time even if this fires again.
                if (!owner.isCreateView) {
                    owner.init();
                    owner.isCreateView = true;
                }
                owner.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            }

            default: {
                Handler handler=owner.handler;
                Runnable runnable=owner.mConfigurationRunnable;
                // Removing the pending run before posting leaves at most one scheduled, 16 ms
                // after the latest layout.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 16);
                owner.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            }
        }
    }
}
