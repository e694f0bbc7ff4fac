/*
 * When run, shows one help message from a game's string array as a toast near the top of the
 * screen. The constructor's last argument picks the array and is kept in $r8$classId: 1
 * klondike_helpers, 2 klondike_double_helpers, 3 spider_helpers, 4 tri_peaks_helpers, and any
 * other value golf_helpers. The first argument is the message index. The array is fetched once at
 * construction, and run only reads from it.
 */
package com.galvira.solitairecollection.Golf;

import android.content.Context;
import android.view.Gravity;

import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

public final class HelpersRunnable implements Runnable {
    public final int $r8$classId;
    public final Context context;
    public final int index;
    public final String[] helpers;

    /**
     * Arguments come in the order index, context, selector, so swapping the two ints picks the
     * wrong array and message. An index outside the chosen array fails only when run is called,
     * with ArrayIndexOutOfBoundsException.
     */
    public HelpersRunnable(int i, final Context context, int i2) {
        this.$r8$classId = i2;
        switch (i2) {
            case 1:
                this.context = context;
                this.index = i;
                this.helpers = context.getResources().getStringArray(R.array.klondike_helpers);
                break;
            case 2:
                this.context = context;
                this.index = i;
                this.helpers = context.getResources().getStringArray(R.array.klondike_double_helpers);
                break;
            case 3:
                this.context = context;
                this.index = i;
                this.helpers = context.getResources().getStringArray(R.array.spider_helpers);
                break;
            case 4:
                this.context = context;
                this.index = i;
                this.helpers = context.getResources().getStringArray(R.array.tri_peaks_helpers);
                break;
            default:
                this.context = context;
                this.index = i;
                this.helpers = context.getResources().getStringArray(R.array.golf_helpers);
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch does the same thing because the array already reflects the selector; the
        // toast is anchored at the top, offset 0 horizontally and 50 vertically.
        switch (this.$r8$classId) {
            case 0:
                MyToast myToast = new MyToast(this.context, this.helpers[this.index]);
                myToast.setGravity(Gravity.TOP, 0, 50);
                myToast.show();
                break;
            case 1:
                MyToast myToast2 = new MyToast(this.context, this.helpers[this.index]);
                myToast2.setGravity(Gravity.TOP, 0, 50);
                myToast2.show();
                break;
            case 2:
                MyToast myToast3 = new MyToast(this.context, this.helpers[this.index]);
                myToast3.setGravity(Gravity.TOP, 0, 50);
                myToast3.show();
                break;
            case 3:
                MyToast myToast4 = new MyToast(this.context, this.helpers[this.index]);
                myToast4.setGravity(Gravity.TOP, 0, 50);
                myToast4.show();
                break;
            default:
                MyToast myToast5 = new MyToast(this.context, this.helpers[this.index]);
                myToast5.setGravity(Gravity.TOP, 0, 50);
                myToast5.show();
                break;
        }
    }
}
