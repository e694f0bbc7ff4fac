package com.galvira.solitairecollection.Freecell;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Game;
import com.galvira.myframework.Input$TouchEvent;
import com.galvira.myframework.Screen;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public final class FreecellScreen extends Screen {

    public AppCompatActivity freecellGame;
    public int state;
    public float touchTime;
    public int touchCount;
    public Object gameManager;
    public Rectangle downRectangle, upRectangle;

    private final void update$com$galvira$solitairecollection$Freecell$FreecellScreen(float deltaTime) {
        Game game = (Game) this.game;
        ArrayList touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        FreecellGameManager freecellGameManager = (FreecellGameManager) this.gameManager;
        if (state == 1) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input$TouchEvent tevent = (Input$TouchEvent) touchEvents.get(i);
                if (tevent.type == 0) {
                    float x = tevent.x; float y = tevent.y;
                    boolean moveCard = false;
                    boolean isMoveEnd = false;
                    for (int j = 0; j < 8; j++) {
                        if (Okio.pointInRectangle(FreecellAssets.cardlistRectangle[j], x, y)) {
                            if (freecellGameManager.move.size() <= 0) {
                                freecellGameManager.listState = 1; // cardlist to ?
                                // cards from the touched one down to the bottom of the column
                                ArrayList pickedCards = new ArrayList();
                                int k = freecellGameManager.cardlist[j].size() - 1;
                                if (k > -1) {
                                    do {
                                        pickedCards.add(0, (Card) freecellGameManager.cardlist[j].get(k));
                                        if (Okio.pointInRectangle(((Card) freecellGameManager.cardlist[j].get(k)).rectangle, x, y)) {
                                            boolean invalidCards = false;
                                            if (pickedCards.size() > 1) {
                                                Card c1, c2;
                                                // a picked run must descend by one and alternate kind parity
                                                for (k = 1; k < pickedCards.size(); ++k) {
                                                    c1 = (Card) pickedCards.get(k - 1);
                                                    c2 = (Card) pickedCards.get(k);
                                                    if (c1.number - c2.number != 1 || ((c1.kind % 2 == 0) ? (c2.kind == 0 || c2.kind == 2) : (c2.kind == 3 || c2.kind == 1))) {
                                                        invalidCards = true;
                                                    }
                                                }
                                                if (invalidCards) {
                                                    FreecellGame freecellGame2 = (FreecellGame) freecellGameManager.freecellGame;
                                                    freecellGame2.handler.post(new TipsRunnable(7, freecellGame2, 1));
                                                    FreecellAssets.playSound(FreecellAssets.cardUpError);
                                                    FreecellAssets.playVibrator(30L);
                                                    break;
                                                }
                                            }
                                            freecellGameManager.spacingX = x - ((Card) pickedCards.get(0)).rectangle.left;
                                            freecellGameManager.spacingY = y - ((Card) pickedCards.get(0)).rectangle.top;
                                            freecellGameManager.moveX = ((Card) pickedCards.get(0)).rectangle.left;
                                            freecellGameManager.moveY = ((Card) pickedCards.get(0)).rectangle.top;
                                            freecellGameManager.move.addAll(pickedCards);
                                            freecellGameManager.cardlist[j].removeAll(pickedCards);
                                            freecellGameManager.moveBefore = freecellGameManager.cardlist[j];
                                            FreecellAssets.playSound(FreecellAssets.cardDown);
                                            moveCard = true;
                                            break;
                                        }
                                        else if (k-- <= 0) {
                                            break;
                                        }
                                    } while (true);
                                }
                                freecellGameManager.downCardlistPosition = j;
                                freecellGameManager.downFreecellPosition = -1;
                                isMoveEnd = true;
                            }
                            else if (freecellGameManager.downCardlistPosition != j) {
                                moveCard = freecellGameManager.moveCardToList(j, x, y, true);
                                if (!moveCard) {
                                    freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(freecellGameManager.moveBefore, freecellGameManager.move);
                                    freecellGameManager.move = new ArrayList();
                                    isMoveEnd = true;
                                }
                            }
                            break;
                        }
                    }
                    int moveAble = freecellGameManager.move.size();
                    if (!isMoveEnd) {
                        for (int k = 0; k < 4; k++) {
                            if (Okio.pointInRectangle(FreecellAssets.freecellRectangle[k], x, y)) {
                                if (moveAble == 1) {
                                    if (freecellGameManager.downFreecellPosition != k) {
                                        moveCard = freecellGameManager.moveCardToFreecell(k, true);
                                        if (!moveCard) {
                                            freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(freecellGameManager.moveBefore, freecellGameManager.move);
                                            freecellGameManager.move = new ArrayList();
                                        }
                                    }
                                    break;
                                }
                                freecellGameManager.listState = 3; // freecell to ?
                                int n = freecellGameManager.freecell[k].size() - 1;
                                if (n >= 0) {
                                    freecellGameManager.spacingX = x - ((Card) freecellGameManager.freecell[k].get(n)).rectangle.left;
                                    freecellGameManager.spacingY = y - ((Card) freecellGameManager.freecell[k].get(n)).rectangle.top;
                                    freecellGameManager.moveX = ((Card) freecellGameManager.freecell[k].get(n)).rectangle.left;
                                    freecellGameManager.moveY = ((Card) freecellGameManager.freecell[k].get(n)).rectangle.top;
                                    freecellGameManager.move.add((Card) freecellGameManager.freecell[k].get(n));
                                    freecellGameManager.freecell[k].remove(n);
                                    freecellGameManager.moveBefore = freecellGameManager.freecell[k];
                                    FreecellAssets.playSound(FreecellAssets.cardDown);
                                    moveCard = true;
                                }
                                else {
                                    moveCard = false;
                                }
                                freecellGameManager.downFreecellPosition = k;
                                freecellGameManager.downCardlistPosition = -1;
                                break;
                            }
                        }
                    }
                    if (!moveCard) {
                        freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(freecellGameManager.moveBefore, freecellGameManager.move);
                        freecellGameManager.move = new ArrayList();
                        freecellGameManager.moveHomecellToFreecell();
                        freecellGameManager.moveCardlistToHomecell(0);
                    }
                    downRectangle = new Rectangle(tevent.x - 25.0f, tevent.y - 25.0f, 50.0f, 50.0f);
                    if (((FreecellGame)freecellGame).mVisible) {
                        // restart the delayed hide of the system UI
                        Handler hideHandler = ((FreecellGame) freecellGame).mHideHandler;
                        hideHandler.removeCallbacks(((FreecellGame) freecellGame).mHideRunnable);
                        hideHandler.postDelayed(((FreecellGame) freecellGame).mHideRunnable, 300);
                    }
                    if (!this.gameClear()) {
                        this.noMoreMoves();
                    }
                }
                else if (tevent.type == 1) {
                    float x = tevent.x; float y = tevent.y;
                    boolean moveCard = false;
                    boolean isMoveEnd = false;
                    int moveAble = freecellGameManager.move.size();
                    if (moveAble > 0) {
                        for (int j = 0; j < 8; j++) {
                            if (Okio.pointInRectangle(FreecellAssets.cardlistRectangle[j], x, y)) {
                                isMoveEnd = true;
                                moveCard = freecellGameManager.moveCardToList(j, x, y, false);
                                break;
                            }
                        }
                        FreecellGame freecellGame2;
                        if (moveAble == 1) {
                            outter:
                            if (!isMoveEnd && !moveCard) {
                                for (int k = 0; k < 4; k++) {
                                    if (Okio.pointInRectangle(FreecellAssets.homecellRectangle[k], x, y)) {
                                        freecellGame2 = (FreecellGame) freecellGameManager.freecellGame;
                                        int size = freecellGameManager.homecell[k].size() - 1;
                                        if (size >= 0) {
                                            if (((Card) freecellGameManager.move.get(0)).kind != ((Card) freecellGameManager.homecell[k].get(size)).kind) {
                                                freecellGame2.handler.post(new TipsRunnable(0, freecellGame2, 1));
                                                FreecellAssets.playSound(FreecellAssets.cardUpError);
                                            } else if (((Card) freecellGameManager.move.get(0)).number - ((Card) freecellGameManager.homecell[k].get(size)).number == 1) {
                                                freecellGameManager.commandStack.execute(new CardToHomecell(freecellGameManager.move, freecellGameManager.moveBefore, freecellGameManager.homecell[k], k, freecellGameManager.downCardlistPosition, freecellGameManager.downFreecellPosition, freecellGameManager.listState));
                                                freecellGameManager.isStart = true;
                                                freecellGameManager.hintRemove();
                                                FreecellAssets.playSound(FreecellAssets.cardAUp);
                                                freecellGameManager.moveBefore = new ArrayList();
                                                freecellGameManager.move = new ArrayList();
                                                if (freecellGameManager.isACard) {
                                                    freecellGame2.handler.post(new TipsRunnable(freecellGame2, 0, '\u0000'));
                                                    freecellGameManager.isACard = false;
                                                }
                                                moveCard = true;
                                            } else {
                                                freecellGame2.handler.post(new TipsRunnable(1, freecellGame2, 1));
                                                FreecellAssets.playSound(FreecellAssets.cardUpError);
                                                FreecellAssets.playVibrator(30L);
                                            }
                                        } else if (((Card) freecellGameManager.move.get(0)).number != 0) {
                                            freecellGame2.handler.post(new TipsRunnable(2, freecellGame2, 1));
                                            FreecellAssets.playSound(FreecellAssets.cardUpError);
                                            FreecellAssets.playVibrator(30L);
                                        } else {
                                            freecellGameManager.commandStack.execute(new CardToHomecell(freecellGameManager.move, freecellGameManager.moveBefore, freecellGameManager.homecell[k], k, freecellGameManager.downCardlistPosition, freecellGameManager.downFreecellPosition, freecellGameManager.listState));
                                            freecellGameManager.isStart = true;
                                            freecellGameManager.hintRemove();
                                            FreecellAssets.playSound(FreecellAssets.cardAUp);
                                            freecellGameManager.moveBefore = new ArrayList();
                                            freecellGameManager.move = new ArrayList();
                                            if (freecellGameManager.isACard) {
                                                freecellGame2.handler.post(new TipsRunnable(freecellGame2, 0, '\u0000'));
                                                freecellGameManager.isACard = false;
                                            }
                                            moveCard = true;
                                        }
                                        isMoveEnd = true;
                                        break outter;
                                    }
                                }
                            }
                        }
                        if (moveAble == 1) {
                            if (!isMoveEnd && !moveCard) {
                                for (int k = 0; k < 4; k++) {
                                    if (Okio.pointInRectangle(FreecellAssets.freecellRectangle[k], x, y)) {
                                        moveCard = freecellGameManager.moveCardToFreecell(k, false);
                                        break;
                                    }
                                }
                            }
                        }
                        if (!moveCard) {
                            Move.animation.add(new Animation(freecellGameManager.move, freecellGameManager.moveX, freecellGameManager.moveY, ((Card) freecellGameManager.move.get(0)).rectangle.left, ((Card) freecellGameManager.move.get(0)).rectangle.top));
                            freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(freecellGameManager.moveBefore, freecellGameManager.move);
                            freecellGameManager.move = new ArrayList();
                        }
                    }
                    if (Okio.pointInRectangle(downRectangle, tevent.x, tevent.y)) {
                        this.touchCount++;
                        if (this.touchCount == 2) {
                            // double tap: send the tapped card to a freecell or a homecell
                            if (Okio.pointInRectangle(upRectangle, tevent.x, tevent.y)) {
                                x = tevent.x; y = tevent.y;
                                if (freecellGameManager.move.size() > 0) {
                                    freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(freecellGameManager.moveBefore, freecellGameManager.move);
                                    freecellGameManager.move = new ArrayList();
                                }
                                for (int k = 0; k < 4; k++) {
                                    if (Okio.pointInRectangle(FreecellAssets.freecellRectangle[k], x, y)) {
                                        if (freecellGameManager.freecell[k].size() > 0 && Okio.pointInRectangle(((Card) freecellGameManager.freecell[k].get(0)).rectangle, x, y)) {
                                            Card card = (Card) freecellGameManager.freecell[k].get(0);
                                            List beforeCards = freecellGameManager.freecell[k];
                                            for (int z = 0; z < 4; z++) {
                                                int size = freecellGameManager.homecell[z].size() - 1;
                                                if (card.number == 0 && size == -1) {
                                                    freecellGameManager.commandStack.execute(new CardToHomecell(card, beforeCards, freecellGameManager.homecell[z], z, freecellGameManager.downCardlistPosition, k, 3));
                                                    freecellGameManager.isStart = true;
                                                    freecellGameManager.isACard = false;
                                                    freecellGameManager.hintRemove();
                                                    FreecellAssets.playSound(FreecellAssets.cardAUp);
                                                    freecellGameManager.moveHomecellToFreecell();
                                                    freecellGameManager.moveCardlistToHomecell(0);
                                                    break;
                                                }
                                                if (card.number > 0 && size > -1 && card.number - ((Card) freecellGameManager.homecell[z].get(size)).number == 1 && card.kind == ((Card) freecellGameManager.homecell[z].get(size)).kind) {
                                                    freecellGameManager.commandStack.execute(new CardToHomecell(card, beforeCards, freecellGameManager.homecell[z], z, freecellGameManager.downCardlistPosition, k, 3));
                                                    freecellGameManager.isStart = true;
                                                    freecellGameManager.isACard = false;
                                                    freecellGameManager.hintRemove();
                                                    FreecellAssets.playSound(FreecellAssets.cardAUp);
                                                    freecellGameManager.moveHomecellToFreecell();
                                                    freecellGameManager.moveCardlistToHomecell(0);
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                for (int z = 0; z < 8; z++) {
                                    if (Okio.pointInRectangle(FreecellAssets.cardlistRectangle[z], x, y)) {
                                        int size = freecellGameManager.cardlist[z].size() - 1;
                                        if (size >= 0 && Okio.pointInRectangle(((Card) freecellGameManager.cardlist[z].get(size)).rectangle, x, y)) {
                                            Card card = (Card) freecellGameManager.cardlist[z].get(size);
                                            List beforeCards = freecellGameManager.cardlist[z];
                                            boolean cardMove = false;
                                            for (int k2 = 0; k2 < 4; k2++) {
                                                if (freecellGameManager.freecell[k2].size() == 0) {
                                                    CardToFreecell toFreecell = new CardToFreecell(card, beforeCards, freecellGameManager.freecell[k2]);
                                                    toFreecell.isUndo = false;
                                                    toFreecell.plusMove = 0;
                                                    toFreecell.afterPosition = k2;
                                                    toFreecell.beforeListPosition = z;
                                                    toFreecell.beforeFreecellPosition = freecellGameManager.downFreecellPosition;
                                                    toFreecell.listState = 1;
                                                    toFreecell.isDoubleTouch = true;
                                                    freecellGameManager.commandStack.execute(toFreecell);
                                                    freecellGameManager.isStart = true;
                                                    freecellGameManager.hintRemove();
                                                    FreecellAssets.playSound(FreecellAssets.cardUp);
                                                    cardMove = true;
                                                    break;
                                                }
                                            }
                                            if (!cardMove) {
                                                for (int k2 = 0; k2 < 4; k2++) {
                                                    int size2 = freecellGameManager.homecell[k2].size() - 1;
                                                    if (card.number == 0 && size2 == -1) {
                                                        freecellGameManager.commandStack.execute(new CardToHomecell(card, beforeCards, freecellGameManager.homecell[k2], k2, z, freecellGameManager.downFreecellPosition, 1));
                                                        freecellGameManager.isStart = true;
                                                        freecellGameManager.isACard = false;
                                                        freecellGameManager.hintRemove();
                                                        FreecellAssets.playSound(FreecellAssets.cardAUp);
                                                        cardMove = true;
                                                        break;
                                                    }
                                                    if (card.number > 0 && size2 > -1 && card.number - ((Card) freecellGameManager.homecell[k2].get(size2)).number == 1 && card.kind == ((Card) freecellGameManager.homecell[k2].get(size2)).kind) {
                                                        freecellGameManager.commandStack.execute(new CardToHomecell(card, beforeCards, freecellGameManager.homecell[k2], k2, z, freecellGameManager.downFreecellPosition, 1));
                                                        freecellGameManager.isStart = true;
                                                        freecellGameManager.isACard = false;
                                                        freecellGameManager.hintRemove();
                                                        FreecellAssets.playSound(FreecellAssets.cardAUp);
                                                        cardMove = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (cardMove) {
                                                freecellGameManager.moveCardlistToHomecell(z);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            this.touchCount = 0;
                        }
                        else {
                            upRectangle = new Rectangle(this.downRectangle.centerX - (FreecellAssets.cardWidth / 2), this.downRectangle.centerY - (FreecellAssets.cardHeight / 2), FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                        }
                    }
                    else {
                        touchCount = 0;
                    }
                    if (!gameClear()) {
                        this.noMoreMoves();
                    }
                }
                else if (tevent.type == 2) {
                    float x = tevent.x; float y = tevent.y;
                    if (freecellGameManager.move.size() > 0) {
                        freecellGameManager.moveX = x - freecellGameManager.spacingX;
                        freecellGameManager.moveY = y - freecellGameManager.spacingY;
                    }
                }
            }
            touchTime += deltaTime;
            if (touchTime > 2) {
                touchCount = 0;
                touchTime = 0;
            }
        }

        try {
            for (int i = Move.animation.size() - 1; i >= 0; i--) {
                if (!((Animation) Move.animation.get(i)).move(deltaTime)) {
                    Move.animation.remove(i);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
