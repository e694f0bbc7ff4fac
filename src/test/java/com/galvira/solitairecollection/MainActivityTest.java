package com.galvira.solitairecollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuListsTheTenGames() {
        Activity activity = Robolectric.buildActivity(MainActivity.class, Menus.launcher()).setup().get();
        Menus.layout(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("Klondike", "Klondike Double", "Freecell", "Freecell Two Decks",
                "Freecell Double", "Spider", "Pyramid", "TriPeaks", "Golf", "Aces Up"), names);
        assertEquals(View.VISIBLE, list.getChildAt(9).findViewById(R.id.icon).getVisibility());
    }
}
