/*
 * Drives the main menu. It checks that the list shows ten games in a fixed order, and that tapping
 * a game with variants expands it and collapses any other open group. It also checks that a
 * sub-item starts its game with the choice saved, here Spider's difficulty. Games opened from the
 * menu are destroyed after each test.
 */
package com.galvira.solitairecollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvira.solitairecollection.Spider.SpiderGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @After
    public void closeGames() {
        Menus.closeAll();
    }

    @Test
    public void menuListsTheTenGames() {
        // The menu is started with a launcher intent, and the list rows are read only after
        // Menus.layout gives the window a 1080 by 1920 size to lay out into.
        Activity activity = Robolectric.buildActivity(MainActivity.class, Menus.launcher()).setup().get();
        Menus.layout(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("Klondike", "Klondike Double", "Freecell", "Freecell Two Decks",
                "Freecell Double", "Spider", "Pyramid", "TriPeaks", "Golf", "Aces Up"), names);
        // The tenth row, Aces Up, must show its icon.
        assertEquals(View.VISIBLE, list.getChildAt(9).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void gameWithVariantsExpandsAndCollapsesOneGroupAtATime() {
        Activity activity = Robolectric.buildActivity(MainActivity.class, Menus.launcher()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter's items follow the menu order, so index 8 is Golf and index 5 is Spider.
        List<?> games = ((MainActivity$RecyclerAdapter) list.getAdapter()).items;
        Menus.tap(activity, "Golf");
        assertTrue(((Game) games.get(8)).isExpanded);
        RecyclerView golf = list.getChildAt(8).findViewById(R.id.sub_items);
        assertEquals(View.VISIBLE, golf.getVisibility());
        // Golf's expanded group lists three sub-items.
        assertEquals(3, golf.getAdapter().getItemCount());
        Menus.tap(activity, "Spider");
        // Expanding Spider collapses Golf, so at most one group is open.
        assertFalse(((Game) games.get(8)).isExpanded);
        assertTrue(((Game) games.get(5)).isExpanded);
        Menus.tap(activity, "Spider");
        assertFalse(((Game) games.get(5)).isExpanded);
        // A second tap on Spider collapses it and hides its sub-item list.
        assertEquals(View.GONE, list.getChildAt(5).findViewById(R.id.sub_items).getVisibility());
    }

    @Test
    public void subItemOpensItsGameWithTheExtraItSaves() throws Exception {
        SpiderGame game = (SpiderGame) Menus.open("Spider", "Advanced (four suits)");
        // The four-suits sub-item must save difficulty 2 in the game's db.
        assertEquals(2, game.db.getDifficulty());
    }
}
