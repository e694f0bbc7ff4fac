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
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * This screen runs a Freecell board. downRectangle, upRectangle, touchCount and touchTime track
 * taps for double-tap detection.
 */
public final class FreecellScreen extends Screen {
    public AppCompatActivity freecellGame;
    public Object gameManager;
    public int state;
    public Rectangle downRectangle;
    public Rectangle upRectangle;
    public int touchCount;
    public float touchTime;

    /**
     * This runs once per frame. It turns down, drag and up events into pickups, drops, taps and
     * double taps, then advances the card animations by deltaTime.
     */
    private final void update$com$galvira$solitairecollection$FreecellDouble$FreecellDoubleScreen(float deltaTime) {
        Game game = (Game) this.game;
        List touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        FreecellGameManager gameManager = ((FreecellGameManager) this.gameManager);
        // Touch input is handled only in state 1. Animations below still advance in every state.
        if (state == 1) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input.TouchEvent event = (Input.TouchEvent) touchEvents.get(i);
                // 0: down, 1: up, 2: dragged
                if (event.type == 0) {
                    float touchX = event.x;
                    float touchY = event.y;
                    boolean isSuccess = false;
                    boolean isCardlistTouched = false;

                    for (int j = 0; j < gameManager.cardlist.length; j++) {
                        if (!Okio.pointInRectangle(FreecellDoubleAssets.cardlistRectangle[j], touchX, touchY)) {
                            continue;
                        }
                        // With nothing held, a down picks cards up. With cards already held, a
                        // down on a different column tries to place them there. A down on the same
                        // column attempts nothing, so the step at 142 clears the hold.
                        if (gameManager.move.size() <= 0) {
                            // pick up the touched card and every card above it
                            gameManager.listState = 1;
                            List moveAll = new ArrayList<Card>();
                            for (int k = gameManager.cardlist[j].size() - 1; k >= 0; k--) {
                                moveAll.add(0, (Card) gameManager.cardlist[j].get(k));

                                // Scanning from the top card down means the first rectangle that
                                // contains the touch belongs to the card drawn on top. Each card
                                // is inserted at index 0, so moveAll stays in column order, from
                                // the touched card up to the top card.
                                if (Okio.pointInRectangle(((Card) gameManager.cardlist[j].get(k)).rectangle, touchX, touchY)) {
                                    if (moveAll.size() > 1) {
                                        boolean isNoSequence = false;
                                        for (int l = 1; l < moveAll.size(); l++) {
                                            Card LH = (Card) moveAll.get(l - 1);
                                            Card RH = (Card) moveAll.get(l);

                                            // descending by one with alternating colors
                                            if (LH.number - RH.number != 1 ||
                                                    (LH.kind % 2 == 0 ? RH.kind == 0 || RH.kind == 2
                                                            : RH.kind == 3 || RH.kind == 1)) {
                                                isNoSequence = true;
                                            }
                                        }
                                        if (isNoSequence) {
                                            FreecellDoubleGame freecellGame = (FreecellDoubleGame) gameManager.freecellGame;
                                            freecellGame.handler.post(new TipsRunnable(7, freecellGame, 2));
                                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                            int VIBRATE = 30;
                                            FreecellDoubleAssets.playVibrator(VIBRATE);
                                            break;
                                        }
                                    }
                                    gameManager.spacingX = touchX - ((Card) moveAll.get(0)).rectangle.left;
                                    gameManager.spacingY = touchY - ((Card) moveAll.get(0)).rectangle.top;
                                    gameManager.moveX = ((Card) moveAll.get(0)).rectangle.left;
                                    gameManager.moveY = ((Card) moveAll.get(0)).rectangle.top;
                                    gameManager.move.addAll(moveAll);
                                    gameManager.cardlist[j].removeAll(moveAll);
                                    // moveBefore refers to the source column list itself. Together
                                    // with downCardlistPosition and listState 1, it tells the
                                    // later command where the held cards came from.
                                    gameManager.moveBefore = gameManager.cardlist[j];
                                    FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardDown);
                                    isSuccess = true;
                                    break;
                                }
                            }
                            // This is recorded even when no card was hit or the run was refused.
                            // isCardlistTouched keeps the freecell loop from also handling this
                            // touch.
                            gameManager.downCardlistPosition = j;
                            gameManager.downFreecellPosition = -1;
                            isCardlistTouched = true;
                        } else if (gameManager.downCardlistPosition != j) {
                            isSuccess = gameManager.moveCardToList(j, touchX, touchY, true);
                            if (!isSuccess) {
                                gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                        gameManager.move);
                                gameManager.move = new ArrayList<Card>();
                                isCardlistTouched = true;
                            }
                        }
                        break;
                    }

                    // The count is taken before the freecell loop. With exactly one card held, a
                    // tap on another freecell tries to drop it there, while a tap on the cell it
                    // came from attempts nothing.
                    int sizeMove = gameManager.move.size();
                    if (!isCardlistTouched) {
                        for (int k = 0; k < gameManager.freecell.length; k++) {
                            if (Okio.pointInRectangle(FreecellDoubleAssets.freecellRectangle[k], touchX, touchY)) {
                                if (sizeMove != 1) {
                                    // listState 3 marks a freecell origin. The double-tap path
                                    // below passes the same literal 3 to CardToHomecell.
                                    gameManager.listState = 3;
                                    int _k = gameManager.freecell[k].size() - 1;
                                    if (_k >= 0) {
                                        gameManager.spacingX = touchX - ((Card) gameManager.freecell[k].get(_k)).rectangle.left;
                                        gameManager.spacingY = touchY - ((Card) gameManager.freecell[k].get(_k)).rectangle.top;
                                        gameManager.moveX = ((Card) gameManager.freecell[k].get(_k)).rectangle.left;
                                        gameManager.moveY = ((Card) gameManager.freecell[k].get(_k)).rectangle.top;
                                        gameManager.move.add((Card) gameManager.freecell[k].get(_k));
                                        gameManager.freecell[k].remove(_k);
                                        gameManager.moveBefore = gameManager.freecell[k];
                                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardDown);
                                        isSuccess = true;
                                    } else {
                                        isSuccess = false;
                                    }
                                    gameManager.downFreecellPosition = k;
                                    gameManager.downCardlistPosition = -1;
                                } else if (gameManager.downFreecellPosition != k) {
                                    isSuccess = gameManager.moveCardToFreecell(k, true);
                                    if (isSuccess == false) {
                                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                                gameManager.move);
                                        gameManager.move = new ArrayList<Card>();
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // Any down that neither picked up nor placed cards ends the hold. It then runs
                    // the automatic freecell and homecell moves.
                    if (isSuccess == false) {
                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                gameManager.move);
                        gameManager.move = new ArrayList<Card>();
                        gameManager.moveHomecellToFreecell();
                        gameManager.moveCardlistToHomecell(0);
                    }

                    // This is a 50 by 50 box centred on the down point. A touch at (200, 300)
                    // spans 175 to 225 and 275 to 325. An up inside it counts as a tap rather than
                    // a drag.
                    downRectangle = new Rectangle(event.x - 25, event.y - 25, 50, 50);
                    FreecellDoubleGame doubleGame = (FreecellDoubleGame) freecellGame;
                    if (doubleGame.mVisible) {
                        // restart the delayed hide of the navigation
                        Handler mHideHandler = doubleGame.mHideHandler;
                        com.galvira.solitairecollection.FreecellDouble.StatsRunnable mHideRunnable = doubleGame.mHideRunnable;
                        mHideHandler.removeCallbacks(mHideRunnable);
                        // This delays the hide by 300 milliseconds from the latest touch, and each
                        // down pushes it back again.
                        mHideHandler.postDelayed(mHideRunnable, 300);
                    }
                    // The end of the game is checked after every down and every up. The no-moves
                    // check runs only while the game is not cleared.
                    if (gameClear() == false) {
                        noMoreMoves();
                    }
                } else if (event.type == 2) {
                    float touchX = event.x;
                    float touchY = event.y;
                    if (gameManager.move.size() > 0) {
                        // The grab offset saved at pickup keeps the card from jumping under the
                        // finger. If the card was grabbed 10 pixels right of its left edge, its
                        // left edge follows at touchX - 10.
                        gameManager.moveX = touchX - gameManager.spacingX;
                        gameManager.moveY = touchY - gameManager.spacingY;
                    }
                } else if (event.type == 1) {
                    float touchX = event.x;
                    float touchY = event.y;
                    int sizeMove = gameManager.move.size();
                    if (sizeMove > 0) {
                        boolean isCardlistTouched = false;
                        boolean isSuccess = false;
                        for (int k = 0; k < gameManager.cardlist.length; k++) {
                            if (Okio.pointInRectangle(FreecellDoubleAssets.cardlistRectangle[k], touchX, touchY)) {
                                isSuccess = gameManager.moveCardToList(k, touchX, touchY, false);
                                isCardlistTouched = true;
                                break;
                            }
                        }

                        // Homecells and freecells only take a single card, and they are tried only
                        // when the drop missed every column.
                        if (sizeMove == 1 && isCardlistTouched == false && isSuccess == false) {
                            for (int k = 0; k < gameManager.homecell.length; k++) {
                                if (Okio.pointInRectangle(FreecellDoubleAssets.homecellRectangle[k], touchX, touchY)) {
                                    // Hitting a homecell counts as handled even when the move is
                                    // refused. This keeps the freecell loop from also trying the
                                    // card, and the cards animate back instead.
                                    isCardlistTouched = true;
                                    FreecellDoubleGame freecellGame = (FreecellDoubleGame) gameManager.freecellGame;

                                    boolean canMove = false;
                                    int _k = gameManager.homecell[k].size() - 1;
                                    if (_k >= 0) {
                                        // A wrong kind shows tip 0 without vibration. A wrong
                                        // number shows tip 1 and vibrates for 30.
                                        if (((Card) gameManager.move.get(0)).kind != ((Card) gameManager.homecell[k].get(_k)).kind) {
                                            freecellGame.handler.post(new TipsRunnable(0, freecellGame, 2));
                                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                        } else if (((Card) gameManager.move.get(0)).number - ((Card) gameManager.homecell[k].get(_k)).number == 1 ||
                                                ((Card) gameManager.move.get(0)).number - ((Card) gameManager.homecell[k].get(_k)).number == -12) {
                                            canMove = true;
                                        } else {
                                            freecellGame.handler.post(new TipsRunnable(1, freecellGame, 2));
                                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                            int VIBRATE = 30;
                                            FreecellDoubleAssets.playVibrator(VIBRATE);
                                        }
                                    } else {
                                        // an empty homecell only takes an ace whose kind has no homecell yet
                                        boolean isExist = false;
                                        for (List list : gameManager.homecell) {
                                            if (list.size() > 0 &&
                                                    ((Card) gameManager.move.get(0)).kind == ((Card) JsonToken$EnumUnboxingLocalUtility.m(1, list)).kind) {
                                                isExist = true;
                                                break;
                                            }
                                        }

                                        if (!isExist) {
                                            if (((Card) gameManager.move.get(0)).number == 0) {
                                                canMove = true;
                                            } else {
                                                freecellGame.handler.post(new TipsRunnable(2, freecellGame, 2));
                                                FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                                int VIBRATE = 30;
                                                FreecellDoubleAssets.playVibrator(VIBRATE);
                                            }
                                        }
                                    }

                                    if (canMove) {
                                        gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(gameManager.move, gameManager.moveBefore,
                                                gameManager.homecell[k], k, gameManager.downCardlistPosition,
                                                gameManager.downFreecellPosition, gameManager.listState));

                                        gameManager.isStart = true;
                                        gameManager.hintRemove();
                                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                                        gameManager.moveBefore = new ArrayList<Card>();
                                        gameManager.move = new ArrayList<Card>();

                                        if (gameManager.isACard) {
                                            // Tip 3 is shown once, the first time a card reaches a
                                            // homecell while isACard is set.
                                            freecellGame.handler.post(new TipsRunnable(freecellGame, 3, '\0'));
                                            gameManager.isACard = false;
                                        }
                                        isSuccess = true;
                                    }
                                    break;
                                }
                            }
                        }

                        if (sizeMove == 1 && isCardlistTouched == false && isSuccess == false) {
                            for (int k = 0; k < gameManager.freecell.length; k++) {
                                if (Okio.pointInRectangle(FreecellDoubleAssets.freecellRectangle[k], touchX, touchY)) {
                                    isSuccess = gameManager.moveCardToFreecell(k, false);
                                    break;
                                }
                            }
                        }

                        // The cards' rectangles are never changed while dragging, only moveX and
                        // moveY. So the animation runs from the drag position back to the slot the
                        // first card still records.
                        if (isSuccess == false) {
                            // animate the cards back to where they came from
                            com.galvira.solitairecollection.FreecellDouble.Move.animation.add(new Animation(gameManager.move, gameManager.moveX, gameManager.moveY,
                                    ((Card) gameManager.move.get(0)).rectangle.left, ((Card) gameManager.move.get(0)).rectangle.top));
                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                    gameManager.move);
                            gameManager.move = new ArrayList<Card>();
                        }
                    }

                    // double tap on a freecell card sends it to a homecell
                    if (Okio.pointInRectangle(downRectangle, event.x, event.y)) {
                        ++touchCount;
                        // Every up that lands within the 50-pixel box of its own down counts as a
                        // tap. The second tap must also fall inside the card-sized upRectangle
                        // centred on the first tap.
                        if (touchCount == 2) {
                            if (Okio.pointInRectangle(upRectangle, event.x, event.y)) {
                                touchX = event.x;
                                touchY = event.y;

                                // The second tap's down may have picked up cards. They are
                                // released before the freecell under the tap is examined.
                                if (gameManager.move.size() > 0) {
                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                                            gameManager.move);
                                    gameManager.move = new ArrayList<Card>();
                                }

                                for (int k = 0; k < gameManager.freecell.length; k++) {
                                    if (Okio.pointInRectangle(FreecellDoubleAssets.freecellRectangle[k], touchX, touchY)) {
                                        if (gameManager.freecell[k].size() > 0) {
                                            if (Okio.pointInRectangle(((Card) gameManager.freecell[k].get(0)).rectangle, touchX, touchY)) {
                                                Card freecellCard = (Card) gameManager.freecell[k].get(0);
                                                List freecellTemp = gameManager.freecell[k];
                                                boolean isSuccess = false;
                                                for (int l = 0; l < gameManager.homecell.length; l++) {
                                                    int _k = gameManager.homecell[l].size() - 1;
                                                    if (_k > -1) {
                                                        if (freecellCard.number - ((Card) gameManager.homecell[l].get(_k)).number == 1 ||
                                                                freecellCard.number - ((Card) gameManager.homecell[l].get(_k)).number == -12) {
                                                            if (freecellCard.kind == ((Card) gameManager.homecell[l].get(_k)).kind) {
                                                                gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(freecellCard, freecellTemp,
                                                                        gameManager.homecell[l], l, gameManager.downCardlistPosition, k, 3));
                                                                gameManager.isStart = true;
                                                                gameManager.isACard = false;
                                                                gameManager.hintRemove();
                                                                FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                                                                isSuccess = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        // An empty homecell accepts a card numbered 0 only
                                                        // when no other homecell already holds that kind,
                                                        // the same rule the drop path applies.
                                                        if (freecellCard.number == 0) {
                                                            boolean isExist = false;
                                                            for (int m = 0; m < gameManager.homecell.length; m++) {
                                                                if (gameManager.homecell[m].size() > 0 &&
                                                                        freecellCard.kind == ((Card) JsonToken$EnumUnboxingLocalUtility.m(1, gameManager.homecell[m])).kind) {
                                                                    isExist = true;
                                                                    break;
                                                                }
                                                            }

                                                            if (isExist == false) {
                                                                gameManager.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(freecellCard, freecellTemp,
                                                                        gameManager.homecell[l], l, gameManager.downCardlistPosition, k, 3));
                                                                gameManager.isStart = true;
                                                                gameManager.isACard = false;
                                                                gameManager.hintRemove();
                                                                FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                                                                isSuccess = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // A successful double tap can free further moves, so
                                                // the automatic moves run again.
                                                if (isSuccess) {
                                                    gameManager.moveHomecellToFreecell();
                                                    gameManager.moveCardlistToHomecell(0);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            // After a second tap, the count restarts whether or not a card was
                            // moved.
                            touchCount = 0;
                        } else {
                            // After the first tap, remember a card-sized area centred on it for
                            // the second tap to hit.
                            upRectangle = new Rectangle(downRectangle.centerX - FreecellDoubleAssets.cardWidth / 2.0F,
                                    downRectangle.centerY - FreecellDoubleAssets.cardHeight / 2.0F,
                                    FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
                        }
                    } else {
                        touchCount = 0;
                    }

                    if (gameClear() == false) {
                        noMoreMoves();
                    }
                }
            }
            touchTime += deltaTime;
            // The window is not restarted by a tap. touchTime grows every frame, and whenever it
            // passes 2, both counters reset, so two quick taps can still be split across a reset.
            if (touchTime > 2) {
                touchCount = 0;
                touchTime = 0;
            }
        }

        try {
            // Iterating backwards lets remove(i) drop a finished animation without skipping the
            // next one. An exception is printed and ends this frame's pass over the remaining
            // animations.
            for (int i = com.galvira.solitairecollection.FreecellDouble.Move.animation.size() - 1; i >= 0; i--) {
                ArrayList animation = com.galvira.solitairecollection.FreecellDouble.Move.animation;
                Animation temp = (Animation) animation.get(i);
                if (!temp.move(deltaTime)) animation.remove(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
