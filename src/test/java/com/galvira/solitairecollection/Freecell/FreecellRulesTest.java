package com.galvira.solitairecollection.Freecell;

import static com.galvira.solitairecollection.Menus.*;
import static org.junit.Assert.*;


import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.FreecellJobs;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.List;

/**
 * The rules the Freecell family rests on, played by touch on laid-out tables: what a column, a free cell
 * and a homecell take, the multi-card moves counted from free cells and empty columns, the move count and
 * the undo of each move type. Kinds 0 and 2 are one colour, 1 and 3 the other; numbers run 0 (ace) to 12.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FreecellRulesTest extends FreecellJobs {
    private FreecellGameManager gm;

    public FreecellRulesTest(String entry, String pkg) {
        super(entry, pkg);
    }

    /**
     * Lays the table: columns as "kind:number ..." from the bottom up; columns not given, and the
     * free cells from index {@code free} on, hold a king of kind 0 (it takes and goes nowhere here).
     */
    private void lay(int free, String... columns) throws Exception {
        game = open(entry);
        gm = gm(game);
        for (List<Card> pile : gm.homecell) pile.clear();
        for (int i = 0; i < gm.freecell.length; i++) {
            gm.freecell[i].clear();
            if (i >= free) gm.freecell[i].add(card("0:12"));
        }
        for (int i = 0; i < gm.cardlist.length; i++) {
            gm.cardlist[i].clear();
            String column = i < columns.length ? columns[i] : "0:12";
            if (!column.isEmpty()) for (String c : column.split(" ")) gm.cardlist[i].add(card(c));
        }
        gm.commandStack = new CommandStack(0);
        screen(game).configurationChanged();
        start = moves();
    }

    private int start;

    private static Card card(String text) {
        String[] kn = text.split(":");
        return new Card(new Rectangle(), Integer.parseInt(kn[0]), Integer.parseInt(kn[1]), false);
    }

    /** Drags column {@code from}'s cards from index {@code at} up onto column {@code to} (its top card, or the empty column). */
    private void move(int from, int at, int to) throws Exception {
        Rectangle grab = gm.cardlist[from].get(at).rectangle;
        List<Card> target = gm.cardlist[to];
        Rectangle drop = target.isEmpty() ? rect("cardlistRectangle", to) : target.get(target.size() - 1).rectangle;
        drag(game, new Rectangle(grab.left + 5, grab.top + 5, 10, 10), new Rectangle(drop.left + 5, drop.top + 5, 10, 10));
    }

    private String column(int i) {
        StringBuilder text = new StringBuilder();
        for (Card c : gm.cardlist[i]) text.append(text.length() > 0 ? " " : "").append(c.kind).append(':').append(c.number);
        return text.toString();
    }

    @Test
    public void aColumnTakesOneLowerOfTheOtherColourAndUndoPutsItBack() throws Exception {
        lay(0, "1:9", "0:8", "2:8", "3:7", "1:5");
        String before = table(gm);
        move(2, 0, 0); // 8 of kind 2 on 9 of kind 1: other colour, one lower
        assertEquals("1:9 2:8", column(0));
        assertEquals(start + 1, moves());
        move(1, 0, 0); // 8 of kind 0 on 8: not one lower
        move(3, 0, 1); // 7 of kind 3 on 8 of kind 0
        assertEquals("0:8 3:7", column(1));
        move(4, 0, 1); // 5 on 7: refused
        assertEquals("1:5", column(4));
        assertEquals(start + 2, moves());
        assertNotNull(toastText());
        click(game, "undo");
        click(game, "undo");
        assertEquals(before, table(gm));
        assertEquals(start, moves());
    }

    @Test
    public void aRunMovesAsFarAsFreeCellsAndEmptyColumnsAllow() throws Exception {
        // no free cell and no empty column: one card at a time
        lay(0, "1:9", "2:8 1:7 0:6");
        String before = table(gm);
        move(1, 0, 0);
        assertEquals(before, table(gm));
        assertNotNull(toastText());
        move(1, 2, 0); // its last card alone is no fit (6 on 9)
        assertEquals(before, table(gm));
        // two free cells: three cards at once, and undo takes them back together
        lay(2, "1:9", "2:8 1:7 0:6");
        before = table(gm);
        move(1, 0, 0);
        assertEquals("1:9 2:8 1:7 0:6", column(0));
        assertEquals("", column(1));
        assertEquals(start + 1, moves());
        click(game, "undo");
        assertEquals(before, table(gm));
        // an empty column takes a run as long as the free cells allow: one free cell, two cards
        lay(1, "2:8 1:7 0:6", "");
        move(0, 0, 1);
        assertEquals("2:8 1:7 0:6", column(0));
        move(0, 1, 1);
        assertEquals("1:7 0:6", column(1));
        click(game, "undo");
        assertEquals("2:8 1:7 0:6", column(0));
        // the source column, emptied by the drag, frees no column: the last column's three cards stay
        lay(0, "1:9", "");
        int last = gm.cardlist.length - 1;
        gm.cardlist[last].clear();
        for (String c : "2:8 1:7 0:6".split(" ")) gm.cardlist[last].add(card(c));
        screen(game).configurationChanged();
        before = table(gm);
        move(last, 0, 0);
        assertEquals(before, table(gm));
    }

    @Test
    public void freeCellsAndHomecellsTakeWhatTheRulesAllowAndUndoReturnsThem() throws Exception {
        lay(99, "1:9", "0:8", "3:5 2:0");
        gm.freecell[1].add(card("2:1"));
        screen(game).configurationChanged();
        String before = table(gm);
        drag(game, gm.cardlist[2].get(1).rectangle, rect("homecellRectangle", 0)); // column to homecell: the ace
        int tips = pkg.equals("Freecell") ? R.array.freecell_tips : pkg.equals("FreecellDouble") ? R.array.freecell_double_tips : R.array.freecell_two_decks_tips;
        assertEquals(game.getResources().getStringArray(tips)[0], toastText()); // the first ace home shows the tip
        drag(game, gm.freecell[1].get(0).rectangle, rect("homecellRectangle", 0)); // free cell to homecell: the two
        assertEquals("[2:0, 2:1]", cards(gm.homecell[0]));
        drag(game, gm.cardlist[2].get(0).rectangle, rect("homecellRectangle", 0)); // another kind: refused
        drag(game, gm.cardlist[2].get(0).rectangle, rect("homecellRectangle", 1)); // no ace: refused
        assertEquals("3:5", column(2));
        drag(game, gm.cardlist[1].get(0).rectangle, rect("freecellRectangle", 0)); // column to free cell
        assertEquals("[0:8]", cards(gm.freecell[0]));
        Rectangle nine = gm.cardlist[0].get(0).rectangle;
        drag(game, gm.freecell[0].get(0).rectangle, new Rectangle(nine.left + 5, nine.top + 5, 10, 10)); // free cell to column
        assertEquals("1:9 0:8", column(0));
        assertEquals(start + 4, moves());
        for (int i = 0; i < 4; i++) click(game, "undo");
        assertEquals(before, table(gm));
        assertEquals(start, moves());
    }

    private static String cards(List<Card> pile) {
        StringBuilder text = new StringBuilder("[");
        for (Card c : pile) text.append(text.length() > 1 ? ", " : "").append(c.kind).append(':').append(c.number);
        return text.append(']').toString();
    }
}
