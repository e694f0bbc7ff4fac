/*
 * Shows one text message as a MyToast near the top of the screen, with the text chosen once at
 * construction from a string array resource. Each constructor uses classId to pick one of three
 * arrays: the coordinate constructor formats element 6 with two values, the second constructor
 * takes element 0 of a tips array, and the index constructor takes any element of a helpers array.
 * run() then shows the stored text the same way for every classId.
 */
package com.galvira.solitairecollection.Freecell;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

public final class TipsRunnable implements Runnable
{
    /**
     * Picks the resource array in the constructors, while run() shows the same toast for every
     * value.
     */
    public final int classId;
    /**
     * Final, so each constructor branch assigns it exactly once, together with context.
     */
    public final String str;
    public final Context context;

    /**
     * classId 2 reads freecell_double_helpers, 4 reads freecell_two_decks_helpers, and any other
     * value reads freecell_helpers. Element 6 is formatted with coordinates[0] and coordinates[1],
     * so coordinates needs at least two entries and the array at least seven.
     */
    public TipsRunnable(Context context, int[] coordinates, int i)
    {
        classId = i;
        switch (classId) {
            case 2:
                this.context = context;
                str = String.format(context.getResources().getStringArray(R.array.freecell_double_helpers)[6],
                                     coordinates[0], coordinates[1]);
                break;
            case 4:
                this.context = context;
                str = String.format(context.getResources().getStringArray(R.array.freecell_two_decks_helpers)[6],
                                     coordinates[0], coordinates[1]);
                break;
            default:
                this.context = context;
                str = String.format(context.getResources().getStringArray(R.array.freecell_helpers)[6],
                                     coordinates[0], coordinates[1]);
                break;
        }
    }

    public TipsRunnable(Context context, int i, char classId)
    {
        this.classId = i;
        // 3 selects freecell_double_tips, 5 selects freecell_two_decks_tips, and any other value
        // selects freecell_tips, always taking element 0.
        switch (this.classId) {
            case 3:
                this.context = context;
                str = context.getResources().getStringArray(R.array.freecell_double_tips)[0];
                break;
            case 5:
                this.context = context;
                str = context.getResources().getStringArray(R.array.freecell_two_decks_tips)[0];
                break;
            default:
                this.context = context;
                str = context.getResources().getStringArray(R.array.freecell_tips)[0];
                break;
        }
    }

    /**
     * index must lie within the chosen array or the lookup throws ArrayIndexOutOfBoundsException.
     * The array is picked by i as in the coordinate constructor.
     */
    public TipsRunnable(int index, Context context, int i)
    {
        classId = i;
        switch (classId) {
            case 2:
                this.context = context;
                str = context.getResources().getStringArray(R.array.freecell_double_helpers)[index];
                break;
            case 4:
                this.context = context;
                str = context.getResources().getStringArray(R.array.freecell_two_decks_helpers)[index];
                break;
            default:
                this.context = context;
                str = context.getResources().getStringArray(R.array.freecell_helpers)[index];
                break;
        }
    }

    @Override
    public final void run()
    {
        // Each case builds the toast the same way: the stored text, top gravity and 50 pixels
        // down.
        switch (classId) {
            case 0:
                Toast tipsToast = new MyToast(context, str);
                tipsToast.setGravity(Gravity.TOP, 0, 50);
                tipsToast.show();
                break;
            case 1:
                Toast helperToast1 = new MyToast(context, str);
                helperToast1.setGravity(Gravity.TOP, 0, 50);
                helperToast1.show();
                break;
            case 2:
                Toast helperToast2 = new MyToast(context, str);
                helperToast2.setGravity(Gravity.TOP, 0, 50);
                helperToast2.show();
                break;
            case 3:
                Toast tipsToast2 = new MyToast(context, str);
                tipsToast2.setGravity(Gravity.TOP, 0, 50);
                tipsToast2.show();
                break;
            case 4:
                Toast helperToast3 = new MyToast(context, str);
                helperToast3.setGravity(Gravity.TOP, 0, 50);
                helperToast3.show();
                break;
            default:
                Toast tipsToast3 = new MyToast(context, str);
                tipsToast3.setGravity(Gravity.TOP, 0, 50);
                tipsToast3.show();
                break;
        }
    }
}
