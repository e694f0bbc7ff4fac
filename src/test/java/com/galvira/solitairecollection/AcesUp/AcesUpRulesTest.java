package com.galvira.solitairecollection.AcesUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomConnectionManager;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Aces Up rules, driven through the game manager, its moves and the hint button. */
@RunWith(RobolectricTestRunner.class)
public class AcesUpRulesTest {
    private AcesUpGame game;
    private RoomConnectionManager gm;

    @Before
    public void setUp() {
        AcesUpAssets.cardlistRectangle = new Rectangle[4];
        for (int i = 0; i < 4; i++) AcesUpAssets.cardlistRectangle[i] = new Rectangle(10 + 150 * i, 10, 115, 153);
        AcesUpAssets.emptyFRectangle = new Rectangle(610, 10, 115, 153);
        AcesUpAssets.cardwadRectangle = new Rectangle(610, 200, 115, 153);
        AcesUpAssets.cardMargin = 38;
        game = Robolectric.buildActivity(AcesUpGame.class).get();
        game.db = new GolfDB(1, 1, RuntimeEnvironment.getApplication(), "AcesUp");
        game.db.writable = game.db.getWritableDatabase();
        game.db.readable = game.db.getReadableDatabase();
        // set up as AcesUpGame.init() does: no saved game yet, so a new one is dealt
        gm = new RoomConnectionManager();
        gm.configuration = new ArrayList<>();
        gm.openDelegate = new List[4];
        gm.callbacks = new ArrayList<>();
        gm.connectionPool = new CommandStack(0);
        gm.supportDatabase = game;
        gm.setGameInfo();
        game.screen = new GolfScreen(game, 1);
        game.screen.gameManager = gm;
    }

    @Test
    public void stockDealsFourUndoTakesThemBackRestartRestoresTheDeal() {
        assertEquals(48, gm.configuration.size());
        Card[] deal = new Card[4];
        for (int i = 0; i < 4; i++) deal[i] = (Card) gm.openDelegate[i].get(0);
        ArrayList stock = new ArrayList(gm.configuration);
        gm.cardOpen();
        assertEquals(44, gm.configuration.size());
        for (int i = 0; i < 4; i++) assertSame(stock.get(47 - i), gm.openDelegate[i].get(1));
        gm.connectionPool.undo();
        assertEquals(stock, gm.configuration);
        for (List pile : gm.openDelegate) assertEquals(1, pile.size());
        gm.cardOpen();
        gm.newGame(false);
        assertEquals(48, gm.configuration.size());
        for (int i = 0; i < 4; i++) {
            Card card = (Card) gm.openDelegate[i].get(0);
            assertEquals(1, gm.openDelegate[i].size());
            assertEquals(deal[i].kind * 13 + deal[i].number, card.kind * 13 + card.number);
        }
    }

    @Test
    public void lowerCardOfASuitIsDiscardedOthersMoveToAnEmptyPile() {
        // 9 of clubs first: the only other club is lower, so it stays; the 5 of clubs goes
        Card nine = lay(0, 8, 0), three = lay(1, 2, 1), five = lay(2, 4, 0);
        lay(3, 11, 2);
        hint();
        assertFalse(nine.isHint);
        assertTrue(five.isHint);
        move(five, 2, gm.callbacks, 2, 2);
        assertEquals(100, CardToCard.score.score);
        assertFalse(five.isHint);
        assertSame(five, gm.callbacks.get(0));
        assertEquals(0, gm.openDelegate[2].size());
        gm.connectionPool.undo();
        assertEquals(0, CardToCard.score.score);
        assertSame(five, gm.openDelegate[2].get(0));
        // no discard left, pile 3 empty: the top of a pile of two may move there
        gm.openDelegate[2].clear();
        gm.openDelegate[1].add(0, new Card(AcesUpAssets.cardlistRectangle[1], 3, 12, false));
        hint();
        assertTrue(three.isHint);
        move(three, 1, gm.openDelegate[2], 3, 2);
        assertSame(three, gm.openDelegate[2].get(0));
        assertEquals(AcesUpAssets.cardlistRectangle[2].top, three.rectangle.top, 0);
        // no move left on the table: the hint points at the stock
        hint();
        assertTrue(((Card) gm.configuration.get(gm.configuration.size() - 1)).isHint);
    }

    // Replaces pile i by one card and returns it.
    private Card lay(int i, int number, int kind) {
        Card card = new Card(AcesUpAssets.cardlistRectangle[i], kind, number, false);
        gm.openDelegate[i].clear();
        gm.openDelegate[i].add(card);
        return card;
    }

    private void hint() {
        gm.hintRemove();
        new AcesUpGame$15(game, 12).onClick(null);
    }

    // A move built as GolfScreen builds it for a tap on the top card of pile from.
    private void move(Card card, int from, List to, int afterList, int toIndex) {
        MoveExec exec = new MoveExec();
        exec.card = card;
        exec.before = gm.openDelegate[from];
        exec.after = to;
        exec.beforeList = 3;
        exec.afterList = afterList;
        exec.beforeCardListIndex = from;
        exec.afterCardListIndex = toIndex;
        exec.isTouch = true;
        ArrayList<MoveExec> moves = new ArrayList<>();
        moves.add(exec);
        gm.connectionPool.execute(new CardToCard(moves));
        gm.hintRemove();
    }
}
