/*
 * Shows a tip as a toast 50 px below the top of the screen; for every classId, the text is the
 * first entry of the pyramid_helpers string array.
 */
package com.galvira.solitairecollection.Klondike;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

public final class TipsRunnable implements Runnable {

    public final int classId;
    public Context context;
    public String[] tips;

    public TipsRunnable(int classId){
        this.classId = classId;
    }

    /**
     * This constructor fixes classId at 2 and loads the tips, and run reads both context and tips.
     */
    public TipsRunnable(Context context) {
        this.classId = 2;
        this.context = context;
        this.tips = context.getResources().getStringArray(R.array.pyramid_helpers);
    }

    @Override
    public void run() {
        switch(this.classId) {
            case 0:
            case 1:
            default:
                // Only the first tip is ever shown, whatever the array holds beyond it.
                Toast toast = new MyToast(this.context, this.tips[0]);
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                break;
        }
    }

}
