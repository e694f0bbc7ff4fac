package com.galvira.solitairecollection.Freecell;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Game;
import com.galvira.myframework.Input$TouchEvent;
import com.galvira.myframework.Screen;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.HelpersRunnable;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * A screen whose update is chosen by $r8$classId. gameManager and freecellGame are typed loosely
 * because each branch casts them to its own types. The default branch expects a
 * KlondikeGameManager and a KlondikeDoubleGame.
 */
public final class FreecellScreen extends Screen {
    public Rectangle downRectangle;
    public AppCompatActivity freecellGame;
    public Object gameManager;
    public int state;
    public int touchCount;
    public float touchTime;
    public Rectangle upRectangle;
    public final int $r8$classId;

    /**
     * This runs once per frame with the frame's elapsed time, which both the play clock and the
     * animations consume.
     */
    public final void update(float deltaTime) {
        // Several screens share this class; the id selects which one's update runs.
        switch ($r8$classId) {
            case 0:
                update$com$galvira$solitairecollection$Freecell$FreecellScreen(deltaTime);
                return;
            case 1:
                update$com$galvira$solitairecollection$FreecellDouble$FreecellDoubleScreen(deltaTime);
                return;
            case 2:
                update$com$galvira$solitairecollection$FreecellTwoDecks$FreecellTwoDecksScreen(deltaTime);
                return;
            case 3:
                update$com$galvira$solitairecollection$Klondike$KlondikeScreen(deltaTime);
                return;
            default:
                {
                    // This handles the touch events gathered since the last frame, in order, so a
                    // press and a release within one frame both take effect.
                    Game game = (Game) this.game;
                    List touchEvents = game.getInput().getTouchEvents();
                    game.getInput().getKeyEvents();
                    KlondikeGameManager klondikeGameManager = (KlondikeGameManager) this.gameManager;
                    // Touch input is handled only in state 1. Animations keep advancing in every
                    // state.
                    if (this.state == 1) {
                        int size = touchEvents.size();
                        int eventIndex = 0;
                        while (eventIndex < size) {
                            Input$TouchEvent touchEvent = (Input$TouchEvent) touchEvents.get(eventIndex);
                            // Type 0 is handled as a press, 1 as a release and 2 as a drag. Other
                            // types are ignored.
                            int type = touchEvent.type;
                            if (type != 0) {
                                if (type != 1) {
                                    if (type == 2) {
                                        float dragX = touchEvent.x;
                                        float dragY = touchEvent.y;
                                        // Drags move nothing unless cards are held.
                                        if (klondikeGameManager.move.size() > 0) {
                                            // moveX and moveY are the finger position minus the
                                            // grab offset, so the cards keep the spot where they
                                            // were grabbed. For example, grabbed 10 px right of
                                            // the left edge with the finger at x 200, moveX is
                                            // 190.
                                            klondikeGameManager.moveX = dragX - klondikeGameManager.spacingX;
                                            klondikeGameManager.moveY = dragY - klondikeGameManager.spacingY;
                                        }
                                    }
                                } else {
                                    float upX = touchEvent.x;
                                    float upY = touchEvent.y;
                                    int moveSize = klondikeGameManager.move.size();
                                    if (moveSize > 0) {
                                        boolean placed = false;
                                        boolean overCardlist = false;
                                        int column = 0;
                                        while (true) {
                                            Rectangle[] cardlistRectangle = KlondikeDoubleAssets.cardlistRectangle;
                                            if (column >= cardlistRectangle.length) {
                                                break;
                                            }
                                            if (Okio.pointInRectangle(cardlistRectangle[column], upX, upY)) {
                                                placed = klondikeGameManager.moveCardToList(column, upX, upY, false);
                                                overCardlist = true;
                                                break;
                                            }
                                            column++;
                                        }
                                        // A drop on a homecell is tried only for a single card
                                        // that was not released over a column.
                                        if (!overCardlist && moveSize == 1) {
                                            int cell = 0;
                                            while (true) {
                                                Rectangle[] homecellRectangle = KlondikeDoubleAssets.homecellRectangle;
                                                if (cell >= homecellRectangle.length) {
                                                    break;
                                                }
                                                if (Okio.pointInRectangle(homecellRectangle[cell], upX, upY)) {
                                                    placed = klondikeGameManager.moveCardToHomecell(cell, false);
                                                    break;
                                                }
                                                cell++;
                                            }
                                        }
                                        // Releasing over the open pile counts as placed, so no
                                        // return animation is queued and move is left as it is.
                                        if (Okio.pointInRectangle(KlondikeDoubleAssets.openRectangle, upX, upY)) {
                                            klondikeGameManager.moveX = ((Card) klondikeGameManager.move.get(0)).rectangle.left;
                                            klondikeGameManager.moveY = ((Card) klondikeGameManager.move.get(0)).rectangle.top;
                                            placed = true;
                                        }
                                        if (!placed) {
                                            // Animate the dragged cards back to where they came from.
                                            com.galvira.solitairecollection.KlondikeDouble.Move.animation.add(new Animation(klondikeGameManager.move, klondikeGameManager.moveX, klondikeGameManager.moveY, ((Card) klondikeGameManager.move.get(0)).rectangle.left, ((Card) klondikeGameManager.move.get(0)).rectangle.top));
                                            klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                            klondikeGameManager.move = new ArrayList<>();
                                        }
                                    }
                                    if (Okio.pointInRectangle(this.downRectangle, touchEvent.x, touchEvent.y)) {
                                        this.touchCount++;
                                        if (this.touchCount == 2) {
                                            // Double tap: send the tapped card to a homecell if it fits.
                                            if (Okio.pointInRectangle(this.upRectangle, touchEvent.x, touchEvent.y)) {
                                                float tapX = touchEvent.x;
                                                float tapY = touchEvent.y;
                                                // Anything still held is given up before the double
                                                // tap acts.
                                                if (klondikeGameManager.move.size() > 0) {
                                                    klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                                    klondikeGameManager.move = new ArrayList<>();
                                                }
                                                Card card = null;
                                                List sourceList = null;
                                                int sourceIndex = 0;
                                                if (!Okio.pointInRectangle(KlondikeDoubleAssets.openRectangle, tapX, tapY)) {
                                                    for (int listIndex = 0; listIndex < klondikeGameManager.cardlist.length; listIndex++) {
                                                        if (!Okio.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[listIndex], tapX, tapY)) {
                                                            continue;
                                                        }
                                                        // Searching from the last card down picks the card
                                                        // drawn on top where fanned cards overlap. Face-down
                                                        // cards never qualify.
                                                        for (int cardIndex = klondikeGameManager.cardlist[listIndex].size() - 1; cardIndex >= 0; cardIndex--) {
                                                            Card candidate = (Card) klondikeGameManager.cardlist[listIndex].get(cardIndex);
                                                            if (Okio.pointInRectangle(candidate.rectangle, tapX, tapY) && !candidate.isVerso) {
                                                                card = candidate;
                                                                sourceList = klondikeGameManager.cardlist[listIndex];
                                                                sourceIndex = listIndex;
                                                                // listState and downCardlistPosition are set before
                                                                // the command is built, because it reads listState.
                                                                klondikeGameManager.listState = 1;
                                                                klondikeGameManager.downCardlistPosition = listIndex;
                                                                break;
                                                            }
                                                        }
                                                        // Only the first column whose area holds the tap is
                                                        // searched. This break ends the column loop whether
                                                        // or not a face-up card was found there.
                                                        break;
                                                    }
                                                } else {
                                                    int openTop = klondikeGameManager.open.size() - 1;
                                                    if (openTop >= 0) {
                                                        card = (Card) klondikeGameManager.open.get(openTop);
                                                        sourceList = klondikeGameManager.open;
                                                        sourceIndex = openTop;
                                                        klondikeGameManager.listState = 3;
                                                    }
                                                }
                                                if (card != null) {
                                                    for (int cell = 0; cell < klondikeGameManager.homecell.length; cell++) {
                                                        int homecellTop = klondikeGameManager.homecell[cell].size() - 1;
                                                        // The homecell rule used in all three places is
                                                        // this: a number 0 card goes on an empty homecell,
                                                        // and any other card goes on a homecell whose top
                                                        // has the same kind and a number one lower. The
                                                        // first homecell that accepts the card wins.
                                                        if (card.number == 0 && homecellTop == -1) {
                                                            klondikeGameManager.downHomecellPosition = cell;
                                                            klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(card, sourceList, klondikeGameManager.homecell[cell], cell, sourceIndex, klondikeGameManager.listState));
                                                            klondikeGameManager.isStart = true;
                                                            klondikeGameManager.isACard = false;
                                                            klondikeGameManager.hintRemove();
                                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                            // Both down positions are cleared once a card
                                                            // reaches a homecell, so the next press starts
                                                            // fresh.
                                                            klondikeGameManager.downCardlistPosition = -1;
                                                            klondikeGameManager.downHomecellPosition = -1;
                                                            break;
                                                        } else if (card.number > 0 && homecellTop > -1 && card.number - ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).number == 1 && card.kind == ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).kind) {
                                                            klondikeGameManager.downHomecellPosition = cell;
                                                            klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(card, sourceList, klondikeGameManager.homecell[cell], cell, sourceIndex, klondikeGameManager.listState));
                                                            klondikeGameManager.isStart = true;
                                                            klondikeGameManager.isACard = false;
                                                            klondikeGameManager.hintRemove();
                                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                            klondikeGameManager.downCardlistPosition = -1;
                                                            klondikeGameManager.downHomecellPosition = -1;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // The count restarts after any second tap, whether or
                                            // not a card moved.
                                            this.touchCount = 0;
                                        } else {
                                            Rectangle rectangle = this.downRectangle;
                                            // After the first tap, the second must land inside a
                                            // card-sized box centred on the first press to count
                                            // as a double tap.
                                            this.upRectangle = new Rectangle(rectangle.centerX - (KlondikeDoubleAssets.cardWidth / 2.0f), rectangle.centerY - (KlondikeDoubleAssets.cardHeight / 2.0f), KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                        }
                                    } else {
                                        this.touchCount = 0;
                                    }
                                    // After every release and every press, the game first checks
                                    // for a clear and only then for a dead end.
                                    if (!gameClear()) {
                                        noMoreMoves();
                                    }
                                }
                            } else {
                                float downX = touchEvent.x;
                                float downY = touchEvent.y;
                                if (Okio.pointInRectangle(KlondikeDoubleAssets.cardwadRectangle, downX, downY)) {
                                    // A press on the stock gives up any held cards before drawing.
                                    klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                    klondikeGameManager.move = new ArrayList<>();
                                    ArrayList drawnCards = new ArrayList<>();
                                    int cardwadSize = klondikeGameManager.cardwad.size();
                                    if (cardwadSize > 0) {
                                        if (KlondikeDoubleAssets.cardOpenCount > 1) {
                                            // This takes up to the last three stock cards, oldest
                                            // first, whatever cardOpenCount is above 1. With two
                                            // cards left, offset 3 gives index -1, which is
                                            // skipped, and then indexes 0 and 1 are taken.
                                            for (int offset = 3; offset > 0; offset--) {
                                                int cardIndex = klondikeGameManager.cardwad.size() - offset;
                                                if (cardIndex >= 0) {
                                                    drawnCards.add((Card) klondikeGameManager.cardwad.get(cardIndex));
                                                }
                                            }
                                            klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen(drawnCards, klondikeGameManager.cardwad, klondikeGameManager.open));
                                            klondikeGameManager.isStart = true;
                                            klondikeGameManager.hintRemove();
                                        } else {
                                            com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen cardwadToOpen = new com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen((Card) klondikeGameManager.cardwad.get(cardwadSize - 1), klondikeGameManager.cardwad, klondikeGameManager.open);
                                            // Only the single-card draw turns order off. The
                                            // multi-card and recycle commands keep the default.
                                            cardwadToOpen.order = false;
                                            klondikeGameManager.commandStack.execute(cardwadToOpen);
                                            klondikeGameManager.isStart = true;
                                            klondikeGameManager.hintRemove();
                                        }
                                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);
                                    } else {
                                        // Empty stock: turn the open pile back over.
                                        ArrayList open = klondikeGameManager.open;
                                        int openSize = open.size();
                                        for (int openIndex = 0; openIndex < openSize; openIndex++) {
                                            drawnCards.add((Card) open.get(openIndex));
                                        }
                                        // Source and target are swapped here, so the whole open
                                        // pile, in its current order, goes back to the stock.
                                        klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen(drawnCards, klondikeGameManager.open, klondikeGameManager.cardwad));
                                        klondikeGameManager.isStart = true;
                                        klondikeGameManager.hintRemove();
                                    }
                                    // Stock presses never leave a column or homecell marked as the
                                    // press origin.
                                    klondikeGameManager.downCardlistPosition = -1;
                                    klondikeGameManager.downHomecellPosition = -1;
                                } else if (Okio.pointInRectangle(KlondikeDoubleAssets.openRectangle, downX, downY)) {
                                    if (klondikeGameManager.move.size() > 0) {
                                        klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                        klondikeGameManager.move = new ArrayList<>();
                                    }
                                    int openTop = klondikeGameManager.open.size() - 1;
                                    if (openTop >= 0) {
                                        Card openCard = (Card) klondikeGameManager.open.get(openTop);
                                        // The grab offset is taken from the card's top-left corner
                                        // so that later drags keep the card under the same point
                                        // of the finger.
                                        klondikeGameManager.spacingX = downX - openCard.rectangle.left;
                                        klondikeGameManager.spacingY = downY - openCard.rectangle.top;
                                        klondikeGameManager.moveX = openCard.rectangle.left;
                                        klondikeGameManager.moveY = openCard.rectangle.top;
                                        klondikeGameManager.move.add(openCard);
                                        klondikeGameManager.open.remove(openCard);
                                        // moveBefore names the list the held cards were taken
                                        // from.
                                        klondikeGameManager.moveBefore = klondikeGameManager.open;
                                        // listState records where held cards came from: 1 for a
                                        // column, 2 for a homecell, 3 for the open pile.
                                        klondikeGameManager.listState = 3;
                                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardDown);
                                    }
                                    klondikeGameManager.downCardlistPosition = -1;
                                    klondikeGameManager.downHomecellPosition = -1;
                                } else {
                                    int column = 0;
                                    boolean checkHomecell = false;
                                    boolean picked;
                                    while (true) {
                                        if (column >= klondikeGameManager.cardlist.length) {
                                            // Homecells are checked only when the press hit no
                                            // column, or when it completed a drop on one.
                                            checkHomecell = true;
                                            picked = false;
                                            break;
                                        }
                                        if (!Okio.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[column], downX, downY)) {
                                            column++;
                                            continue;
                                        }
                                        if (klondikeGameManager.move.size() > 0) {
                                            // A press on the column the held cards came from does
                                            // not drop them there, and they are given up instead.
                                            if (klondikeGameManager.downCardlistPosition != column) {
                                                picked = klondikeGameManager.moveCardToList(column, downX, downY, true);
                                            } else {
                                                picked = false;
                                            }
                                            if (!picked) {
                                                klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                                klondikeGameManager.move = new ArrayList<>();
                                            } else {
                                                // After a successful drop on a column, the homecell
                                                // check below still runs for this press.
                                                checkHomecell = true;
                                            }
                                        } else {
                                            picked = false;
                                            ArrayList pickedCards = new ArrayList<>();
                                            // The column is walked from its last card back, and
                                            // each card is inserted at the front, so pickedCards
                                            // keeps column order. The first card whose rectangle
                                            // holds the point is the top-most visible one under
                                            // the finger, and the run runs from it to the end of
                                            // the column.
                                            for (int cardIndex = klondikeGameManager.cardlist[column].size() - 1; cardIndex >= 0; cardIndex--) {
                                                pickedCards.add(0, (Card) klondikeGameManager.cardlist[column].get(cardIndex));
                                                if (Okio.pointInRectangle(((Card) klondikeGameManager.cardlist[column].get(cardIndex)).rectangle, downX, downY)) {
                                                    if (pickedCards.size() > 1) {
                                                        // A picked run must descend by one with alternating colours.
                                                        boolean invalid = false;
                                                        for (int runIndex = 1; runIndex < pickedCards.size(); runIndex++) {
                                                            Card upper = (Card) pickedCards.get(runIndex - 1);
                                                            Card lower = (Card) pickedCards.get(runIndex);
                                                            // Runs must step down by exactly one. Kinds 0 and 2
                                                            // count as one colour and 1 and 3 as the other, so
                                                            // an even kind must sit above an odd one and the
                                                            // reverse. For example, a 7 of kind 0 over a 6 of
                                                            // kind 1 passes, but a 6 of kind 2 fails.
                                                            if (upper.number - lower.number != 1) {
                                                                invalid = true;
                                                            } else if (upper.kind % 2 == 0) {
                                                                if (lower.kind == 0 || lower.kind == 2) {
                                                                    invalid = true;
                                                                }
                                                            } else if (lower.kind == 3 || lower.kind == 1) {
                                                                invalid = true;
                                                            }
                                                        }
                                                        if (invalid) {
                                                            KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame) klondikeGameManager.klondikeGame;
                                                            klondikeDoubleGame.handler.post(new HelpersRunnable(7, klondikeDoubleGame, 2));
                                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                                                            KlondikeDoubleAssets.playVibrator(30L);
                                                            // A rejected run leaves picked false, so this press
                                                            // falls through to the automatic homecell sweep
                                                            // below, just as a press that hits no card does.
                                                            break;
                                                        }
                                                    }
                                                    klondikeGameManager.spacingX = downX - ((Card) pickedCards.get(0)).rectangle.left;
                                                    klondikeGameManager.spacingY = downY - ((Card) pickedCards.get(0)).rectangle.top;
                                                    klondikeGameManager.moveX = ((Card) pickedCards.get(0)).rectangle.left;
                                                    klondikeGameManager.moveY = ((Card) pickedCards.get(0)).rectangle.top;
                                                    klondikeGameManager.move.addAll(pickedCards);
                                                    klondikeGameManager.cardlist[column].removeAll(pickedCards);
                                                    klondikeGameManager.moveBefore = klondikeGameManager.cardlist[column];
                                                    klondikeGameManager.listState = 1;
                                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardDown);
                                                    picked = true;
                                                    break;
                                                }
                                            }
                                            klondikeGameManager.downCardlistPosition = column;
                                            klondikeGameManager.downHomecellPosition = -1;
                                        }
                                        break;
                                    }
                                    int moveSize = klondikeGameManager.move.size();
                                    if (checkHomecell) {
                                        for (int cell = 0; cell < klondikeGameManager.homecell.length; cell++) {
                                            if (Okio.pointInRectangle(KlondikeDoubleAssets.homecellRectangle[cell], downX, downY)) {
                                                // Holding exactly one card, a press on a homecell
                                                // tries to drop it there, unless that homecell is
                                                // where it came from.
                                                if (moveSize == 1) {
                                                    if (klondikeGameManager.downHomecellPosition != cell) {
                                                        picked = klondikeGameManager.moveCardToHomecell(cell, true);
                                                        if (!picked) {
                                                            klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                                            klondikeGameManager.move = new ArrayList<>();
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Otherwise, the press picks up the homecell's top
                                                // card. An empty homecell gives nothing.
                                                int homecellTop = klondikeGameManager.homecell[cell].size() - 1;
                                                if (homecellTop >= 0) {
                                                    klondikeGameManager.spacingX = downX - ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).rectangle.left;
                                                    klondikeGameManager.spacingY = downY - ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).rectangle.top;
                                                    klondikeGameManager.moveX = ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).rectangle.left;
                                                    klondikeGameManager.moveY = ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).rectangle.top;
                                                    klondikeGameManager.move.add((Card) klondikeGameManager.homecell[cell].get(homecellTop));
                                                    klondikeGameManager.homecell[cell].remove(homecellTop);
                                                    klondikeGameManager.moveBefore = klondikeGameManager.homecell[cell];
                                                    klondikeGameManager.listState = 2;
                                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardDown);
                                                    picked = true;
                                                } else {
                                                    picked = false;
                                                }
                                                klondikeGameManager.downHomecellPosition = cell;
                                                klondikeGameManager.downCardlistPosition = -1;
                                                break;
                                            }
                                        }
                                    }
                                    // Any press that picks up or drops nothing first gives up the
                                    // held cards. It then tries to send the open pile's top card
                                    // and every face-up column top to the homecells.
                                    if (!picked) {
                                        if (klondikeGameManager.move.size() > 0) {
                                            klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                            klondikeGameManager.move = new ArrayList<>();
                                        }
                                        if (klondikeGameManager.open.size() > 0) {
                                            int openTop = klondikeGameManager.open.size() - 1;
                                            Card openCard = (Card) klondikeGameManager.open.get(openTop);
                                            for (int cell = 0; cell < klondikeGameManager.homecell.length; cell++) {
                                                int homecellTop = klondikeGameManager.homecell[cell].size() - 1;
                                                if (openCard.number == 0 && homecellTop == -1) {
                                                    klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(openCard, klondikeGameManager.open, klondikeGameManager.homecell[cell], cell, openTop, 3));
                                                    klondikeGameManager.isACard = false;
                                                    klondikeGameManager.isStart = true;
                                                    klondikeGameManager.hintRemove();
                                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                    break;
                                                } else if (openCard.number > 0 && homecellTop > -1 && openCard.number - ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).number == 1 && openCard.kind == ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).kind) {
                                                    klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(openCard, klondikeGameManager.open, klondikeGameManager.homecell[cell], cell, openTop, 3));
                                                    klondikeGameManager.isACard = false;
                                                    klondikeGameManager.isStart = true;
                                                    klondikeGameManager.hintRemove();
                                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                    break;
                                                }
                                            }
                                        }
                                        // Move every playable column top to the homecells; rescan from the start after each move.
                                        for (int listIndex = 0; listIndex < klondikeGameManager.cardlist.length; listIndex++) {
                                            if (klondikeGameManager.cardlist[listIndex].size() > 0) {
                                                Card topCard = (Card) JsonToken$EnumUnboxingLocalUtility.m(1, klondikeGameManager.cardlist[listIndex]);
                                                if (!topCard.isVerso) {
                                                    for (int cell = 0; cell < klondikeGameManager.homecell.length; cell++) {
                                                        int homecellTop = klondikeGameManager.homecell[cell].size() - 1;
                                                        if (topCard.number == 0 && homecellTop == -1) {
                                                            klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(topCard, klondikeGameManager.cardlist[listIndex], klondikeGameManager.homecell[cell], cell, listIndex, 1));
                                                            klondikeGameManager.isACard = false;
                                                            klondikeGameManager.isStart = true;
                                                            klondikeGameManager.hintRemove();
                                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                            // Setting the index to -1 lets the loop's increment
                                                            // bring it back to 0, so the scan starts again from
                                                            // the first column after each move. The break only
                                                            // leaves the homecell loop.
                                                            listIndex = -1;
                                                            break;
                                                        } else if (topCard.number > 0 && homecellTop > -1 && topCard.number - ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).number == 1 && topCard.kind == ((Card) klondikeGameManager.homecell[cell].get(homecellTop)).kind) {
                                                            klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(topCard, klondikeGameManager.cardlist[listIndex], klondikeGameManager.homecell[cell], cell, listIndex, 1));
                                                            klondikeGameManager.isACard = false;
                                                            klondikeGameManager.isStart = true;
                                                            klondikeGameManager.hintRemove();
                                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                            listIndex = -1;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // This 50 by 50 box, centred on the press, is what the next
                                // release is tested against as a tap.
                                this.downRectangle = new Rectangle(touchEvent.x - 25.0f, touchEvent.y - 25.0f, 50.0f, 50.0f);
                                KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame) this.freecellGame;
                                if (klondikeDoubleGame.mVisible) {
                                    // The pending hide is removed before it is reposted, so each
                                    // touch restarts the 300 ms delay instead of queuing another
                                    // hide.
                                    klondikeDoubleGame.mHideHandler.removeCallbacks(klondikeDoubleGame.mHideRunnable);
                                    klondikeDoubleGame.mHideHandler.postDelayed(klondikeDoubleGame.mHideRunnable, 300);
                                }
                                if (!gameClear()) {
                                    noMoreMoves();
                                }
                            }
                            eventIndex++;
                        }
                        // The clock and its score penalty start only after the first move sets
                        // isStart.
                        if (klondikeGameManager.isStart) {
                            com.galvira.solitairecollection.Golf.Score score = com.galvira.solitairecollection.KlondikeDouble.Move.score;
                            float tickTime = score.tickTime + deltaTime;
                            score.tickTime = tickTime;
                            float tick = score.tick;
                            if (tickTime >= tick) {
                                // Subtracting tick keeps the leftover time. For example, with tick
                                // 1.0 and tickTime 1.3, 0.3 carries into the next second. At most
                                // one second is counted per frame.
                                score.tickTime = tickTime - tick;
                                score.playTime++;
                                // Every tenth second of play costs 2 points.
                                if (score.playTime % 10 == 0) {
                                    score.plusScore(-2);
                                }
                                score.timeString = "Time:" + score.playTime;
                            }
                        }
                        this.touchTime += deltaTime;
                        // The tap count is cleared every 2 s of accumulated time. The window is
                        // measured from the last clear, not from the first tap, so a first tap
                        // made late in a window gets less than 2 s.
                        if (this.touchTime > 2.0f) {
                            this.touchCount = 0;
                            this.touchTime = 0.0f;
                        }
                    }
                    try {
                        ArrayList animation = com.galvira.solitairecollection.KlondikeDouble.Move.animation;
                        // Walking backwards lets finished animations be removed without skipping
                        // the next one. An animation is dropped once its move returns false.
                        for (int animationIndex = animation.size() - 1; animationIndex >= 0; animationIndex--) {
                            if (!((Animation) animation.get(animationIndex)).move(deltaTime)) {
                                animation.remove(animationIndex);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }
}
