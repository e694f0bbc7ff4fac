// Stand-in for the material date picker's calendar (the material library is not served): the
// members Toolbar$4 uses.
package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class MaterialCalendar extends Fragment {
    public int calendarSelector;
    public RecyclerView recyclerView;
    public View yearSelector;

    public void setSelector$1(int selector) {
        calendarSelector = selector;
    }
}
