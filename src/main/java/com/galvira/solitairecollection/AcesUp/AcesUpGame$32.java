/*
 * Global layout listener that unregisters itself after its first call. Kind 0 runs init() once,
 * after the root has been laid out and has a real size, and isCreateView blocks a second run. Any
 * other kind is added on each configuration change and schedules a rebuild instead.
 */
package com.galvira.solitairecollection.AcesUp;

import android.os.Handler;
import android.view.ViewTreeObserver;

public final class AcesUpGame$32 implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final AcesUpGame owner;
    public final int kind;

    public AcesUpGame$32(AcesUpGame cc, int i)
    {
        this.kind = i;
        this.owner = cc;
    }

    public void onGlobalLayout()
    {
        switch(kind){
            case 0:
                if(!owner.isCreateView) {
                    owner.init();
                    owner.isCreateView = true;
                }
                owner.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                Handler handler = owner.handler;
                Runnable mConfigurationRunnable = owner.mConfigurationRunnable;
                // Removing any pending post before posting again means that several layout passes
                // in quick succession lead to a single rebuild, 16 ms after the last one.
                handler.removeCallbacks(mConfigurationRunnable);
                handler.postDelayed(mConfigurationRunnable,16);
                owner.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

}
