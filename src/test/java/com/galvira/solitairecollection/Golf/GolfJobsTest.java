package com.galvira.solitairecollection.Golf;

import static com.galvira.solitairecollection.GolfJobs.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** The jobs of Golf and TriPeaks, each opened from the menu and played through its bars, table and dialogs. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GolfJobsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        return Arrays.asList(new Object[][] {{"Golf", 35, 16}, {"TriPeaks", 28, 23}});
    }

    private final String entry;
    private final int layout, stock;
    private Activity game;
    private GolfGameManager gm;

    public GolfJobsTest(String entry, int layout, int stock) {
        this.entry = entry;
        this.layout = layout;
        this.stock = stock;
    }

    @After
    public void closeGames() {
        closeAll();
    }

    private Activity start(String sub) throws Exception {
        game = open(entry, sub);
        gm = manager(game);
        return game;
    }

    private Object asset(String name) throws Exception {
        return Class.forName(getClass().getPackage().getName().replace("Golf", entry) + "." + entry + "Assets").getField(name).get(null);
    }

    private Object field(String name) throws Exception {
        return game.getClass().getField(name).get(game);
    }

    private GolfDB db() throws Exception {
        return (GolfDB) field("db");
    }

    private int count(String sql) throws Exception {
        try (Cursor c = db().readable.rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    /** The first free card the rank rule lets onto the open pile (king and ace join at beginner only), drawing from the stock until one shows. */
    private Card playable() throws Exception {
        for (int draw = 0; draw <= stock; draw++) {
            int open = gm.openWad.get(gm.openWad.size() - 1).number;
            for (Card c : gm.cardlist) {
                int d = Math.abs(c.number - open);
                if (gm.touchChecked(c) && (d == 1 || d == 12 && (int) asset("difficulty") == 0)) return c;
            }
            tap(game, (Rectangle) asset("cardwadRectangle"));
        }
        throw new AssertionError("no playable card");
    }

    /** Leaves one card on the table, one rank above the open card, so the next tap on it clears the game. */
    private Card lastCard() throws Exception {
        Card top = gm.openWad.get(gm.openWad.size() - 1);
        Card last = new Card(((Rectangle[][]) asset("cardlistRectangle"))[0][0], (top.kind + 1) % 4, top.number == 12 ? 11 : top.number + 1, false);
        gm.cardlist = new ArrayList<>(Arrays.asList(last));
        return last;
    }

    private static String toast() {
        return ((TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheChosenLevelAndPlaysByTouch() throws Exception {
        start("Intermediate");
        assertEquals(1, db().getDifficulty());
        assertEquals(layout, gm.cardlist.size());
        assertEquals(stock, gm.cardWad.size());
        assertEquals(1, gm.openWad.size());
        Card card = playable();
        tap(game, card.rectangle);
        assertSame(card, gm.openWad.get(gm.openWad.size() - 1));
        assertEquals(layout - 1, gm.cardlist.size());
        assertEquals(100, ((Score) scoreField()).score, 2);
        assertEquals(1, gm.combo);
        // a free card the rule refuses stays, with the helper message
        int open = card.number;
        for (Card c : new ArrayList<>(gm.cardlist)) {
            if (gm.touchChecked(c) && Math.abs(c.number - open) != 1) {
                tap(game, c.rectangle);
                assertTrue(gm.cardlist.contains(c));
                assertEquals(game.getResources().getStringArray(entry.equals("Golf") ? R.array.golf_helpers : R.array.tri_peaks_helpers)[Math.abs(c.number - open) == 12 ? 1 : 0], toast());
                break;
            }
        }
        Card next = gm.cardWad.get(gm.cardWad.size() - 1);
        tap(game, (Rectangle) asset("cardwadRectangle"));
        assertSame(next, gm.openWad.get(gm.openWad.size() - 1));
        assertEquals(0, gm.combo);
        Thread.sleep(1200);
        settle(game);
        assertTrue(((Score) scoreField()).timeString, ((Score) scoreField()).playTime > 0);
    }

    private Object scoreField() throws Exception {
        return Class.forName(getClass().getPackage().getName().replace("Golf", entry) + ".CardToCard").getField("score").get(null);
    }
}
