package com.galvira.solitairecollection;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Pyramid.PyramidGameManager;
import com.galvira.solitairecollection.Pyramid.PyramidGame;

/** Test helper for Pyramid: opens it from the menu, lays tables, finds and taps pyramid cards, reads the piles. */
public final class PyramidJobs {
    private PyramidJobs() {
    }

    public static PyramidGame open(String sub) throws Exception {
        return (PyramidGame) Menus.open("Pyramid", sub);
    }

    /**
     * Lays a table with the render thread held: pyramid numbers by slot (row by row, -1 = empty slot), stock and open pile
     * bottom first; the removed pile is filled up to {@code total} cards.
     */
    public static void lay(PyramidGame game, int[] pyramid, int[] stock, int[] open, int total) throws Exception {
        Menus.hold(game);
        PyramidGameManager m = game.screen.gameManager;
        m.moveCard.clear();
        for (java.util.List<Card> pile : java.util.Arrays.asList(m.cardlist, m.cardWad, m.openWad, m.emptyF)) pile.clear();
        for (int k = 0, v = 0; v < 7; v++) {
            for (int h = 0; h <= v; h++, k++) {
                if (k >= pyramid.length || pyramid[k] < 0) continue;
                Card c = new Card(PyramidAssets.cardlistRectangle[v][h], k % 4, pyramid[k], false);
                c.vertical = v;
                c.horizontal = h;
                m.cardlist.add(c);
            }
        }
        for (int n : stock) m.cardWad.add(new Card(PyramidAssets.cardwadRectangle, 1, n, false));
        for (int n : open) m.openWad.add(new Card(PyramidAssets.openRectangle, 2, n, false));
        while (m.cardlist.size() + m.cardWad.size() + m.openWad.size() + m.emptyF.size() < total) {
            m.emptyF.add(new Card(PyramidAssets.emptyFRectangle, 3, 0, false));
        }
        Menus.go(game);
    }

    /** The bottom row of a pyramid (slots 21..27) holding these numbers, the rest empty. */
    public static int[] bottom(int... numbers) {
        int[] slots = new int[28];
        java.util.Arrays.fill(slots, -1);
        System.arraycopy(numbers, 0, slots, 21, numbers.length);
        return slots;
    }

    /** The pyramid card at row v, column h. */
    public static Card at(PyramidGame game, int v, int h) {
        for (Card c : game.screen.gameManager.cardlist) if (c.vertical == v && c.horizontal == h) return c;
        return null;
    }

    /** Taps the pyramid card at row v, column h, in the strip no other card covers. */
    public static void tapCard(PyramidGame game, int v, int h) throws Exception {
        Rectangle r = PyramidAssets.cardlistRectangle[v][h];
        Menus.tap(game, r.centerX, r.top + 10);
    }

    /** The piles as text (pyramid numbers@row+column | stock | open | removed count), to compare tables. */
    public static String table(PyramidGame game) {
        PyramidGameManager m = game.screen.gameManager;
        StringBuilder b = new StringBuilder();
        for (Card c : m.cardlist) b.append(c.kind).append('.').append(c.number).append('@').append(c.vertical).append(c.horizontal).append(' ');
        for (java.util.List<Card> pile : java.util.Arrays.asList(m.cardWad, m.openWad)) {
            b.append('|');
            for (Card c : pile) b.append(c.kind).append('.').append(c.number).append(' ');
        }
        return b.append('|').append(m.emptyF.size()).toString();
    }
}
