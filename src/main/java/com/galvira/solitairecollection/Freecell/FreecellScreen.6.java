package com.galvira.solitairecollection.Freecell;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Game;
import com.galvira.myframework.Input;
import com.galvira.myframework.Screen;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * Game screen for Freecell that turns touch events into card moves on a FreecellGameManager and
 * steps the shared move animations. freecellGame is cast to FreecellTwoDecksGame and gameManager
 * to FreecellGameManager, so both must hold those types.
 */
public final class FreecellScreen extends Screen {
    public AppCompatActivity freecellGame;

    public Object gameManager;

    public int state;

    public int touchCount;
    public float touchTime;

    public Rectangle upRectangle;
    public Rectangle downRectangle;

    /**
     * Per-frame update. Touches are handled only while state is 1; animations advance every frame
     * whatever the state. Touch down picks cards up or drops held ones by tapping, drag moves the
     * held cards, and touch up drops them or, on a double tap, sends a card on automatically.
     */
    private final void update$com$galvira$solitairecollection$FreecellTwoDecks$FreecellTwoDecksScreen(float deltaTime) {
        Game game = (Game) super.game;

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;

        int length;
        int z;
        int moveSize;

        int i;
        int len;

        // state 1: game running
        if (state == 1) {
            len = touchEvents.size();
            float x;
            float y;
            for (i = 0; i < len; i++) {

                Input.TouchEvent event = touchEvents.get(i);

                boolean go = false;
                boolean go2 = false;

                switch (event.type) {

                    case 0: // touch down

                        x = event.x;
                        y = event.y;

                        // A stack hit picks cards up if nothing is held; otherwise it tries to
                        // drop the held cards there.
                        for (z = 0; z < gameManager.cardlist.length; z++) { //카드 클릭
                            if (Okio.pointInRectangle(FreecellTwoDecksAssets.cardlistRectangle[z], x, y)) {
                                // Cards are lifted only when nothing is held, so a second tap
                                // elsewhere is a drop, not a new pick-up.
                                if (gameManager.move.size() <= 0) {
                                    gameManager.listState = 1;
                                    List<Card> cards = new ArrayList<Card>();
                                    // Walks from the top card down, inserting at index 0 so cards
                                    // stays in pile order. Example: pile of 5, finger on index 2,
                                    // so cards holds indices 2, 3, 4.
                                    for (int l = gameManager.cardlist[z].size() - 1; l >= 0; l--) {
                                        cards.add(0, (Card) gameManager.cardlist[z].get(l));

                                        // Card Click event check
                                        if (Okio.pointInRectangle(((Card) gameManager.cardlist[z].get(l)).rectangle, x, y)) {
                                            /* Check to move multiple cards */
                                            if (cards.size() > 1) {
                                                // A run of more than one card may move only if it is
                                                // a proper descending sequence.
                                                boolean NO_CARD = false;
                                                for (int m = 1; m < cards.size(); m++) {
                                                    Card prev = cards.get(m - 1);
                                                    Card next = cards.get(m);

                                                    // each card must be one lower than the previous one and of the other colour
                                                    if (prev.number - next.number != 1 || (prev.kind % 2 == 0
                                                            ? next.kind == 0 || next.kind == 2 : next.kind == 3 || next.kind == 1)) {
                                                        NO_CARD = true;
                                                    }
                                                }
                                                if (NO_CARD == true) {
                                                    FreecellTwoDecksGame freecellTwoDecksGame = (FreecellTwoDecksGame) gameManager.freecellGame;
                                                    freecellTwoDecksGame.handler.post(new TipsRunnable(7, freecellTwoDecksGame, 4));
                                                    FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                                    FreecellTwoDecksAssets.playVibrator(30L);
                                                    // Leaves the card scan without lifting anything. The
                                                    // stack is still recorded below and go stays false,
                                                    // so the reset further down runs.
                                                    break;
                                                }
                                            }
                                            // Grab offset keeps the card fixed relative to the
                                            // finger while dragging. Example: left 100, touch x
                                            // 130, so spacingX is 30; dragging to x 200 gives
                                            // moveX 170.
                                            gameManager.spacingX = x - cards.get(0).rectangle.left;
                                            gameManager.spacingY = y - cards.get(0).rectangle.top;
                                            gameManager.moveX = cards.get(0).rectangle.left;
                                            gameManager.moveY = cards.get(0).rectangle.top;
                                            gameManager.move.addAll(cards);
                                            // The run leaves the stack, and moveBefore keeps the
                                            // source list so the cards can be put back on a failed
                                            // drop.
                                            gameManager.cardlist[z].removeAll(cards);
                                            gameManager.moveBefore = gameManager.cardlist[z];
                                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardDown);
                                            go = true;
                                            break;
                                        }
                                    }
                                    // Recorded even when no card was under the finger. go2 then
                                    // skips the freecell check for this touch.
                                    gameManager.downCardlistPosition = z;
                                    gameManager.downFreecellPosition = -1;
                                    go2 = true;
                                    break;
                                }
                                // Tapping the stack the cards came from is not a drop; go stays
                                // false and the held cards are put back below.
                                if (gameManager.downCardlistPosition != z) {
                                    // list to list
                                    go = gameManager.moveCardToList(z, x, y, true);
                                    if (go == false) {
                                        // The drop was refused: moveBefore is rebuilt from the
                                        // held cards with m, and move starts empty.
                                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                                gameManager.move);
                                        gameManager.move = new ArrayList<Card>();
                                        go2 = true;
                                    }
                                }
                                break;
                            }
                        }

                        // Taken after stack handling, so a drop just made on a stack is reflected
                        // here.
                        moveSize = gameManager.move.size();
                        if (go2 == false) {

                            /* 1-2. Clicked freecell */
                            for (z = 0; (z < gameManager.freecell.length); z++) {
                                if (Okio.pointInRectangle(FreecellTwoDecksAssets.freecellRectangle[z], x, y)) {
                                    // With anything but exactly one held card the freecell is a
                                    // pick-up source; a single held card is dropped into it
                                    // instead.
                                    if (moveSize != 1) {
                                        gameManager.listState = 3;
                                        // A freecell is read from its last element; an empty one
                                        // picks nothing up and leaves go false.
                                        int l = gameManager.freecell[z].size() - 1;
                                        if (l >= 0) {
                                            gameManager.spacingX = x - ((Card) gameManager.freecell[z].get(l)).rectangle.left;
                                            gameManager.spacingY = y - ((Card) gameManager.freecell[z].get(l)).rectangle.top;
                                            gameManager.moveX = ((Card) gameManager.freecell[z].get(l)).rectangle.left;
                                            gameManager.moveY = ((Card) gameManager.freecell[z].get(l)).rectangle.top;
                                            gameManager.move.add((Card) gameManager.freecell[z].get(l));
                                            gameManager.freecell[z].remove(l);
                                            gameManager.moveBefore = gameManager.freecell[z];
                                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardDown);
                                            go = true;
                                        } else {
                                            go = false;
                                        }

                                        gameManager.downFreecellPosition = z;
                                        gameManager.downCardlistPosition = -1;
                                    } else {
                                        // Tapping the freecell the card came from does nothing
                                        // here, so the reset below returns it.
                                        if (gameManager.downFreecellPosition != z) {
                                            go = gameManager.moveCardToFreecell(z, true);
                                            if (go == false) {
                                                gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                                        gameManager.move);
                                                gameManager.move = new ArrayList<Card>();
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Nothing was picked up or placed: held cards go back to their source,
                        // then the automatic homecell moves run.
                        if (go == false) {
                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                    gameManager.move);
                            gameManager.move = new ArrayList<Card>();
                            gameManager.moveHomecellToFreecell();
                            gameManager.moveCardlistToHomecell(0);
                        }

                        {
                            // A 50x50 box centred on the touch-down point. Touch up inside it
                            // counts as a tap, not a drag. Example: down at (100, 200) gives a box
                            // from (75, 175) to (125, 225).
                            float downX = event.x - 25.0f;
                            float downY = event.y - 25.0f;
                            downRectangle = new Rectangle(downX, downY, 50.0f, 50.0f);
                        }

                        FreecellTwoDecksGame freecellTwoDecksGame = (FreecellTwoDecksGame) freecellGame;

                        // Removing the pending callback first leaves only one hide runnable
                        // queued, now 300 ms from this touch.
                        if (freecellTwoDecksGame.mVisible) {
                            Handler handler = freecellTwoDecksGame.mHideHandler;
                            com.galvira.solitairecollection.FreecellTwoDecks.StatsRunnable runnable = freecellTwoDecksGame.mHideRunnable;
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 300);
                        }

                        // The no-more-moves check runs only when the game is not cleared.
                        if (gameClear() == false)
                            noMoreMoves();

                        break;
                    case 2: // touch dragged

                        x = event.x;
                        y = event.y;
                        // Dragging moves the held cards only; with nothing held the event is
                        // ignored.
                        if (gameManager.move.size() > 0) {
                            gameManager.moveX = x - gameManager.spacingX;
                            gameManager.moveY = y - gameManager.spacingY;
                        }
                        break;

                    case 1: // touch up

                        x = event.x;
                        y = event.y;
                        moveSize = gameManager.move.size();
                        // With nothing held, touch up only feeds the double-tap detection below.
                        if (moveSize > 0) {

                            /* 2-1. Clicked Cardlist */

                            for (z = 0; z < gameManager.cardlist.length; z++) {
                                if (Okio.pointInRectangle(FreecellTwoDecksAssets.cardlistRectangle[z], x, y)) {
                                    // go2 marks a stack hit, so homecells and freecells are not
                                    // tried even if the stack refused the cards.
                                    go = gameManager.moveCardToList(z, x, y, false);
                                    go2 = true;
                                    break;
                                }
                            }

                            /* 2-2. Clicked Homecell */
                            if (moveSize == 1 && go2 == false && go == false) {

                                for (z = 0; (z < gameManager.homecell.length); z++) {
                                    if (Okio.pointInRectangle(FreecellTwoDecksAssets.homecellRectangle[z], x, y)) {
                                        FreecellTwoDecksGame freecellGame = (FreecellTwoDecksGame) gameManager.freecellGame;
                                        length = gameManager.homecell[z].size() - 1;
                                        if (length >= 0) {
                                            // The top card fixes the kind of a homecell; a
                                            // different kind is refused before the number is
                                            // compared.
                                            if (((Card) gameManager.move.get(0)).kind != ((Card) gameManager.homecell[z].get(length)).kind) {
                                                freecellGame.handler.post(new TipsRunnable(0, freecellGame, 4));
                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                                go = false;
                                            } else if (((Card) gameManager.move.get(0)).number - ((Card) gameManager.homecell[z].get(length)).number == 1) {
                                                gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(gameManager.move, gameManager.moveBefore, gameManager.homecell[z],
                                                        z, gameManager.downCardlistPosition, gameManager.downFreecellPosition, gameManager.listState));
                                                gameManager.isStart = true;
                                                gameManager.hintRemove();
                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                                                // Fresh lists are assigned instead of clearing the
                                                // old ones, so the lists handed to the command stay
                                                // as they were.
                                                gameManager.moveBefore = new ArrayList<Card>();
                                                gameManager.move = new ArrayList<Card>();
                                                if (gameManager.isACard) {
                                                    freecellGame.handler.post(new TipsRunnable(freecellGame, 5, '\0'));
                                                    gameManager.isACard = false;
                                                }
                                                go = true;
                                            } else {
                                                freecellGame.handler.post(new TipsRunnable(1, freecellGame, 4));
                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                                FreecellTwoDecksAssets.playVibrator(30L);
                                                go = false;
                                            }
                                        }
                                        // empty homecell
                                        else {
                                            // An empty homecell accepts only a card with number 0.
                                            if (((Card) gameManager.move.get(0)).number != 0) {
                                                freecellGame.handler.post(new TipsRunnable(2, freecellGame, 4));
                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                                FreecellTwoDecksAssets.playVibrator(30L);
                                                go = false;
                                            } else {
                                                gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(gameManager.move, gameManager.moveBefore, gameManager.homecell[z],
                                                        z, gameManager.downCardlistPosition, gameManager.downFreecellPosition, gameManager.listState));
                                                gameManager.isStart = true;
                                                gameManager.hintRemove();
                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                                                gameManager.moveBefore = new ArrayList<Card>();
                                                gameManager.move = new ArrayList<Card>();
                                                if (gameManager.isACard) {
                                                    freecellGame.handler.post(new TipsRunnable(freecellGame, 5, '\0'));
                                                    gameManager.isACard = false;
                                                }
                                                go = true;
                                            }
                                        }
                                        go2 = true;

                                        break;
                                    }
                                }
                            }
                            // The freecell is tried only for a single card that no stack or
                            // homecell took.
                            if (moveSize == 1 && go2 == false && go == false) {
                                for (z = 0; z < gameManager.freecell.length; z++) {
                                    if (Okio.pointInRectangle(FreecellTwoDecksAssets.freecellRectangle[z], x, y)) {
                                        go = gameManager.moveCardToFreecell(z, false);
                                        break;
                                    }
                                }
                            }

                            // nothing accepted the cards: animate them back
                            if (go == false) {
                                // move is non-empty here because moveSize was above 0. The cards
                                // slide from the drag position back to the first card's own
                                // rectangle.
                                com.galvira.solitairecollection.FreecellTwoDecks.Move.animation.add(new Animation(gameManager.move, gameManager.moveX, gameManager.moveY, ((Card) gameManager.move.get(0)).rectangle.left, ((Card) gameManager.move.get(0)).rectangle.top));
                                gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                        gameManager.move);
                                gameManager.move = new ArrayList<Card>();
                            }
                        }

                        // Touch up near the touch-down point counts as a tap. Two taps, the second
                        // inside upRectangle, make a double tap.
                        if (Okio.pointInRectangle(downRectangle, event.x, event.y)) {

                            touchCount++;

                            // Second tap: act only if it lands inside the card-sized box saved on
                            // the first tap.
                            if (touchCount == 2) {
                                if (Okio.pointInRectangle(upRectangle, event.x, event.y)) {

                                    x = event.x;
                                    y = event.y;

                                    // Any held cards are returned before the double-tap move, so
                                    // the command starts from a settled layout.
                                    if (gameManager.move.size() > 0) {
                                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                                gameManager.move);
                                        gameManager.move = new ArrayList<Card>();
                                    }

                                    /* 1-3. Clicked on Freecell */
                                    for (z = 0; z < gameManager.freecell.length; z++) {
                                        if (Okio.pointInRectangle(FreecellTwoDecksAssets.freecellRectangle[z], x, y)) {
                                            if (gameManager.freecell[z].size() > 0) {

                                                // A freecell holds its card at index 0; the tap must
                                                // be on that card.
                                                if (Okio.pointInRectangle(((Card) gameManager.freecell[z].get(0)).rectangle, x, y)) {
                                                    // Touched a Shiftable Card
                                                    Card card = (Card) gameManager.freecell[z].get(0);
                                                    // The whole freecell list is the source handed to
                                                    // the command.
                                                    List cards = gameManager.freecell[z];

                                                    boolean okay = false;
                                                    // Send straight to Homecell
                                                    int y2;
                                                    for (y2 = 0; y2 < gameManager.homecell.length; y2++) {
                                                        length = gameManager.homecell[y2].size() - 1;
                                                        // Number 0 goes to the first empty homecell. Higher
                                                        // cards need a homecell whose top card has the same
                                                        // kind and is exactly one lower.
                                                        if (card.number == 0 && length == -1) {
                                                            gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, cards, gameManager.homecell[y2],
                                                                    y2, gameManager.downCardlistPosition, z, 3));
                                                            gameManager.isStart = true;
                                                            gameManager.isACard = false;
                                                            gameManager.hintRemove();
                                                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                                                            okay = true;
                                                            break;

                                                        } else if (card.number > 0) {
                                                            if (length > -1) {
                                                                if (card.number - ((Card) gameManager.homecell[y2].get(length)).number == 1) {
                                                                    if (card.kind == ((Card) gameManager.homecell[y2].get(length)).kind) {
                                                                        gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, cards, gameManager.homecell[y2],
                                                                                y2, gameManager.downCardlistPosition, z, 3));
                                                                        gameManager.isStart = true;
                                                                        gameManager.isACard = false;
                                                                        gameManager.hintRemove();
                                                                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                                                                        okay = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // After a successful send, the chained automatic
                                                    // homecell moves run.
                                                    if (okay) {
                                                        gameManager.moveHomecellToFreecell();
                                                        gameManager.moveCardlistToHomecell(0);
                                                    }

                                                }
                                            }
                                            break;
                                        }
                                    }

                                    /* 1-1. Clicked on Cardlist */
                                    for (z = 0; z < gameManager.cardlist.length; z++) {
                                        if (Okio.pointInRectangle(FreecellTwoDecksAssets.cardlistRectangle[z], x, y)) {

                                            length = gameManager.cardlist[z].size() - 1;
                                            if (length >= 0) {
                                                // Only the top card of a stack reacts to a double
                                                // tap.
                                                if (Okio.pointInRectangle(((Card) gameManager.cardlist[z].get(length)).rectangle, x, y)) {
                                                    // Touched a Shiftable Card
                                                    Card card = (Card) gameManager.cardlist[z].get(length);
                                                    List cards = gameManager.cardlist[z];

                                                    boolean okay = false;
                                                    // Send to Freecell
                                                    for (int y2 = 0; y2 < gameManager.freecell.length; y2++) {
                                                        if (gameManager.freecell[y2].size() == 0) {
                                                            com.galvira.solitairecollection.FreecellTwoDecks.CardToFreecell command = new com.galvira.solitairecollection.FreecellTwoDecks.CardToFreecell(card, cards, gameManager.freecell[y2]);
                                                            command.isUndo = false;
                                                            command.plusMove = 0;
                                                            command.afterPosition = y2;
                                                            command.beforeListPosition = z;
                                                            command.beforeFreecellPosition = gameManager.downFreecellPosition;
                                                            command.listState = 1;
                                                            // Marks the command as coming from a double tap,
                                                            // with listState 1 for a stack source.
                                                            command.isDoubleTouch = true;
                                                            gameManager.commandStack.execute(command);
                                                            gameManager.isStart = true;
                                                            gameManager.hintRemove();
                                                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUp);
                                                            okay = true;
                                                            break;
                                                        }
                                                    }

                                                    // Send straight to Homecell
                                                    if (okay == false) {
                                                        for (int y2 = 0; y2 < gameManager.homecell.length; y2++) {
                                                            length = gameManager.homecell[y2].size() - 1;
                                                            if (card.number == 0 && length == -1) {
                                                                gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, cards, gameManager.homecell[y2],
                                                                        y2, z, gameManager.downFreecellPosition, 1));
                                                                gameManager.isStart = true;
                                                                gameManager.isACard = false;
                                                                gameManager.hintRemove();
                                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                                                                okay = true;
                                                                break;

                                                            } else if (card.number > 0) {
                                                                if (length > -1) {
                                                                    if (card.number - ((Card) gameManager.homecell[y2].get(length)).number == 1) {
                                                                        if (card.kind == ((Card) gameManager.homecell[y2].get(length)).kind) {
                                                                            gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, cards, gameManager.homecell[y2],
                                                                                    y2, z, gameManager.downFreecellPosition, 1));
                                                                            gameManager.isStart = true;
                                                                            gameManager.isACard = false;
                                                                            gameManager.hintRemove();
                                                                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                                                                            okay = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Follow-up automatic moves start from the stack the
                                                    // card left.
                                                    if (okay) {
                                                        gameManager.moveCardlistToHomecell(z);
                                                    }

                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Reset after every second tap, whether or not it matched, so a
                                // third tap starts a new pair.
                                touchCount = 0;
                            } else {
                                // First tap: save a card-sized box centred on it. Example: card
                                // 80x120, tap centre (100, 200), so the box is (60, 140, 80, 120).
                                float cardX = downRectangle.centerX - FreecellTwoDecksAssets.cardWidth / 2.0f;
                                float cardY = downRectangle.centerY - FreecellTwoDecksAssets.cardHeight / 2.0f;
                                float cardWidth = FreecellTwoDecksAssets.cardWidth;
                                float cardHeight = FreecellTwoDecksAssets.cardHeight;
                                upRectangle = new Rectangle(cardX, cardY, cardWidth, cardHeight);
                            }
                        } else
                            touchCount = 0;
                        if (gameClear() == false)
                            noMoreMoves();
                        break;

                }
            }
            // touchTime is not reset when a tap is counted, so the tap count is cleared on a fixed
            // cycle of just over 2 seconds, not 2 seconds after the first tap.
            touchTime += deltaTime;
            if (touchTime > 2) {
                touchCount = 0;
                touchTime = 0;
            }
        }
        //move animation
        try {
            // Walks backwards so removing index i does not skip the next animation. An animation
            // is dropped once move returns false.
            for (i = com.galvira.solitairecollection.FreecellTwoDecks.Move.animation.size() - 1; i >= 0; i--) {
                if (((Animation) com.galvira.solitairecollection.FreecellTwoDecks.Move.animation.get(i)).move(deltaTime) == false) {
                    com.galvira.solitairecollection.FreecellTwoDecks.Move.animation.remove(i);
                }
            }
        } catch (Exception e) {
            // An exception ends only this frame's animation pass; the rest of the list is stepped
            // next frame.
            e.printStackTrace();
        }

    }
}
