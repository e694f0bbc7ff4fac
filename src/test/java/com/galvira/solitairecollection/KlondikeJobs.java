package com.galvira.solitairecollection;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper for Klondike and Klondike Double: opens one from the menu, reads the game's fields and its
 * assets class (KlondikeAssets or KlondikeDoubleAssets) by name, lays cards and drags them; Menus does the rest.
 */
public class KlondikeJobs {
    public final AppCompatActivity game;
    public final KlondikeGameManager gm;
    public final boolean dbl;
    private final Class<?> assets;

    public KlondikeJobs(String entry, String sub) throws Exception {
        game = (AppCompatActivity) Menus.open(entry, sub);
        // the bars hide 300 ms after the start
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        gm = (KlondikeGameManager) screen().gameManager;
        dbl = gm.classId != 0;
        assets = Class.forName("com.galvira.solitairecollection." + (dbl ? "KlondikeDouble.KlondikeDoubleAssets" : "Klondike.KlondikeAssets"));
    }

    @SuppressWarnings("unchecked")
    public <T> T asset(String name) throws Exception {
        return (T) assets.getField(name).get(null);
    }

    public FreecellScreen screen() throws Exception {
        return Menus.get(game, "screen");
    }

    public GolfDB db() throws Exception {
        return Menus.get(game, "db");
    }

    public Score score() throws Exception {
        return (Score) Class.forName(assets.getPackage().getName() + ".Move").getField("score").get(null);
    }

    public Rectangle rect(String name, int i) throws Exception {
        return i < 0 ? asset(name) : ((Rectangle[]) asset(name))[i];
    }

    /** Replaces a pile by the given cards (kind, number, 1 when face down), laid at the rectangle; returns the top one. */
    public Card lay(List<Card> pile, Rectangle at, int... kindNumberVerso) throws Exception {
        pile.clear();
        for (int k = 0; k < kindNumberVerso.length; k += 3) {
            pile.add(new Card(new Rectangle(at.left, at.top + k * 10, (float) asset("cardWidth"), (float) asset("cardHeight")),
                    kindNumberVerso[k], kindNumberVerso[k + 1], kindNumberVerso[k + 2] == 1));
        }
        return pile.isEmpty() ? null : pile.get(pile.size() - 1);
    }

    /** Drags a card by its visible top strip onto the centre of a rectangle. */
    public void drag(Card card, Rectangle to) throws Exception {
        Menus.touch(game, card.rectangle.left + 20, card.rectangle.top + 20, to.centerX, to.centerY);
    }
}
