package com.galvira.solitairecollection;

import android.app.Activity;

import com.galvira.solitairecollection.Golf.GolfGameManager;
import com.galvira.solitairecollection.Golf.GolfScreen;
import com.galvira.solitairecollection.Golf.Score;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test helper for Golf and TriPeaks: their assets, score, manager and table as text. */
public final class GolfJobs {
    private GolfJobs() {
    }

    /** A static of the game's assets class (GolfAssets, TriPeaksAssets). */
    public static Object asset(Activity game, String name) throws Exception {
        return Class.forName(game.getClass().getName().replace("Game", "Assets")).getField(name).get(null);
    }

    /** The score the game's moves add to. */
    public static Score score(Activity game) throws Exception {
        return (Score) Class.forName(game.getClass().getPackage().getName() + ".CardToCard").getField("score").get(null);
    }

    public static Card top(GolfGameManager gm) {
        return gm.openWad.get(gm.openWad.size() - 1);
    }

    public static GolfScreen screen(Activity game) throws Exception {
        return (GolfScreen) game.getClass().getField("screen").get(game);
    }

    public static GolfGameManager manager(Activity game) throws Exception {
        return (GolfGameManager) screen(game).gameManager;
    }

    /** The table as text: stock and open pile in order, then the layout's cards with their places; kind:number (v: face down) @row,column. */
    public static String table(GolfGameManager gm) {
        List<String> layout = cards(gm.cardlist, true);
        Collections.sort(layout);
        return cards(gm.cardWad, false) + " / " + cards(gm.openWad, false) + " / " + layout;
    }

    private static List<String> cards(List<Card> cards, boolean place) {
        List<String> s = new ArrayList<>();
        for (Card c : cards) s.add(c.kind + ":" + c.number + (c.isVerso ? "v" : "") + (place ? "@" + c.vertical + "," + c.horizontal : ""));
        return s;
    }
}
