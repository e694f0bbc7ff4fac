/*
 * Builds the menu's list of Game entries in a fixed order and gives it to the RecyclerView's
 * adapter. Six games (Klondike, Klondike Double, Spider, Pyramid, TriPeaks and Golf) carry variant
 * lists built by subItems, and the four others pass only an icon and a name. Each SubItem stores
 * its game's title string id as gameNameId. When the player picks a variant, openSubItem compares
 * that id with the same title ids, so the menu and the launch code share them. Changing a title id
 * in one place means changing it in the other.
 */
package com.galvira.solitairecollection;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvira.solitairecollection.Golf.GolfGame;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.Spider.SpiderGame;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main menu: the ten games, those with variants expanding to their sub-items.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayList<Game> games = new ArrayList<>();
        // The first argument to subItems is the same title id the Game gets as its name, so
        // openSubItem can recognise the game. For example, Klondike gets four SubItems, each with
        // gameNameId title_activity_klondike.
        games.add(new Game(subItems(R.string.title_activity_klondike, R.string.klondike_draw_one,
                R.string.klondike_draw_three, R.string.klondike_easy_draw_one, R.string.klondike_easy_draw_three),
                R.drawable.ic_klondike, R.string.title_activity_klondike));
        games.add(new Game(subItems(R.string.title_activity_klondike_double, R.string.klondike_double_draw_one,
                R.string.klondike_double_draw_three, R.string.klondike_double_easy_draw_one,
                R.string.klondike_double_easy_draw_three),
                R.drawable.ic_klondike_double, R.string.title_activity_klondike_double));
        // Games without variants use the two-argument constructor and never reach openSubItem,
        // since they have no SubItems.
        games.add(new Game(R.drawable.ic_freecell, R.string.title_activity_freecell));
        games.add(new Game(R.drawable.ic_freecell_two_decks, R.string.title_activity_freecell_two_decks));
        games.add(new Game(R.drawable.ic_freecell_double, R.string.title_activity_freecell_double));
        games.add(new Game(subItems(R.string.title_activity_spider, R.string.spider_beginner,
                R.string.spider_intermediate, R.string.spider_advanced),
                R.drawable.ic_spider, R.string.title_activity_spider));
        games.add(new Game(subItems(R.string.title_activity_pyramid, R.string.pyramid_beginner,
                R.string.pyramid_intermediate, R.string.pyramid_advanced),
                R.drawable.ic_pyramid, R.string.title_activity_pyramid));
        games.add(new Game(subItems(R.string.title_activity_tri_peaks, R.string.tri_peaks_beginner,
                R.string.tri_peaks_intermediate, R.string.tri_peaks_advanced),
                R.drawable.ic_tri_peaks, R.string.title_activity_tri_peaks));
        games.add(new Game(subItems(R.string.title_activity_golf, R.string.golf_beginner,
                R.string.golf_intermediate, R.string.golf_advanced),
                R.drawable.ic_golf, R.string.title_activity_golf));
        games.add(new Game(R.drawable.ic_aces_up, R.string.title_activity_aces_up));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice: as the owner that openSubItem is called on, and as the
        // Context used to inflate the rows.
        recyclerView.setAdapter(new MainActivity$RecyclerAdapter(this, this, games));
    }

    /** A sub-item row opens its game with the extra that game reads: its draw or difficulty key, the sub-item's string id. */
    void openSubItem(SubItem subItem) {
        Class<?> game;
        int key;
        // Games are matched by title id. Any title not matched above, Golf's included, falls to
        // the last branch and starts GolfGame with the Golf difficulty key.
        if (subItem.gameNameId == R.string.title_activity_klondike) {
            game = KlondikeGame.class;
            key = R.string.klondike_draw;
        } else if (subItem.gameNameId == R.string.title_activity_klondike_double) {
            game = KlondikeDoubleGame.class;
            key = R.string.klondike_double_draw;
        } else if (subItem.gameNameId == R.string.title_activity_spider) {
            game = SpiderGame.class;
            key = R.string.spider_difficulty;
        } else if (subItem.gameNameId == R.string.title_activity_pyramid) {
            game = PyramidGame.class;
            key = R.string.pyramid_difficulty;
        } else if (subItem.gameNameId == R.string.title_activity_tri_peaks) {
            game = TriPeaksGame.class;
            key = R.string.tri_peaks_difficulty;
        } else {
            game = GolfGame.class;
            key = R.string.golf_difficulty;
        }
        // The extra's name is the text of the key string, read with getString, and its value is
        // the variant's string id. For example, Spider intermediate sends the id of
        // spider_intermediate under the text of spider_difficulty.
        startActivity(new Intent(this, game).putExtra(getString(key), subItem.nameId));
    }

    /**
     * Wraps each variant's name id in a SubItem tagged with the game's title id, keeping the order
     * given. Passing no names gives an empty list.
     */
    private static ArrayList<SubItem> subItems(int gameNameId, Integer... nameIds) {
        ArrayList<SubItem> list = new ArrayList<>();
        for (int nameId : Arrays.asList(nameIds)) list.add(new SubItem(gameNameId, nameId));
        return list;
    }
}
