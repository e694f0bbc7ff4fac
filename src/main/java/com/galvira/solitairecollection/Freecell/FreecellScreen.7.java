package com.galvira.solitairecollection.Freecell;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Game;
import com.galvira.myframework.Input;
import com.galvira.myframework.Screen;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.HelpersRunnable;
import com.galvira.solitairecollection.Klondike.CardwadToOpen;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * Screen whose frame update drives card play through a KlondikeGameManager held in gameManager.
 * freecellGame must be a KlondikeGame at run time, or the cast on each first-branch touch throws
 * ClassCastException.
 */
public final class FreecellScreen extends Screen {
    public AppCompatActivity freecellGame;

    public Object gameManager;
    public Rectangle downRectangle, upRectangle;
    public float touchTime;
    public int state, touchCount;


    /**
     * Touch handling and the play timer run only while state is 1. The card animations below
     * advance on every call, whatever the state.
     */
    private final void update$com$galvira$solitairecollection$Klondike$KlondikeScreen(float deltaTime) {
        List<Input.TouchEvent> touchEvents = (List)((Game)game).getInput().getTouchEvents();
        ((Game)game).getInput().getKeyEvents();
        KlondikeGameManager gm =(KlondikeGameManager) gameManager;
        if (state == 1) {

            int size;
            Card card;
            float touchTimeX;
            float touchTimeY;
            int j, i;
            int cardIndex, cardsize, cardIdx1;
            int cardlistIdx1;
            boolean moved = false;
            //터치이벤트 처리 부분
            int len = touchEvents.size();
            for(int index = 0; index < len; ++index) {
                Input.TouchEvent event = (Input.TouchEvent) touchEvents.get(index);
                if (event.type == 0) {

                    touchTimeX = event.x;
                    touchTimeY = event.y;

                    card = null;

                    if (Okio.pointInRectangle(KlondikeAssets.cardwadRectangle, touchTimeX, touchTimeY)) {

                        // Cards still held from an earlier press are released before the stock is
                        // touched, so a deal never runs with a drag in progress.
                        gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                        gm.move = new ArrayList<>();

                        List<Card> temp = new ArrayList<>();
                        size = gm.cardwad.size();
                        if (size > 0) {

                            // Any cardOpenCount above 1 takes up to the last three stock cards, in
                            // stock order. With 5 cards it takes indices 2, 3 and 4. With 2 left,
                            // index -1 is skipped and only two are taken.
                            if (KlondikeAssets.cardOpenCount > 1) {

                                for(j = 3; j > 0; --j) {
                                    if (gm.cardwad.size() - j >= 0) {
                                        temp.add((Card) gm.cardwad.get(gm.cardwad.size() - j));
                                    }
                                }

                                gm.commandStack.execute(new CardwadToOpen(temp, gm.cardwad, gm.open));
                                gm.isStart=true;
                                gm.hintRemove();
                            } else {
                                CardwadToOpen cardwadToOpen = new CardwadToOpen((Card)gm.cardwad.get(--size), gm.cardwad, gm.open);
                                cardwadToOpen.order=false;
                                gm.commandStack.execute(cardwadToOpen);
                                gm.isStart=true;
                                gm.hintRemove();
                            }

                            KlondikeAssets.playSound(KlondikeAssets.cardUp);
                        } else {

                            // With the stock empty, the whole open pile goes back as one command.
                            // If open is empty too, an empty list is passed.
                            for (Object card1 : gm.open) temp.add((Card) card1);

                            gm.commandStack.execute(new CardwadToOpen(temp, gm.open, gm.cardwad));
                            gm.isStart=true;
                            gm.hintRemove();
                        }

                        // Clearing both origins means the next drop is not compared with a stale
                        // source.
                        gm.downCardlistPosition = -1;
                        gm.downHomecellPosition = -1;
                    } else if (!Okio.pointInRectangle(KlondikeAssets.openRectangle, touchTimeX, touchTimeY)) {
                        // false when no list was hit, or when a held card was dropped onto a list
                        boolean pointInList = false;
                        moved = false;

                        for(cardIndex = 0; cardIndex < 7; ++cardIndex) {

                            if (Okio.pointInRectangle(KlondikeAssets.cardlistRectangle[cardIndex], touchTimeX, touchTimeY)) {
                                moved = false;
                                if (gm.move.size() > 0) {
                                    // Held cards are never dropped back onto the list they were
                                    // lifted from.
                                    if (gm.downCardlistPosition != cardIndex) {
                                        moved = gm.moveCardToList(cardIndex, touchTimeX, touchTimeY, true);
                                    }

                                    // A failed drop releases the held cards. pointInList stays
                                    // true, so the homecells are not tried for this press.
                                    if (!moved) {
                                        gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                                        gm.move = new ArrayList<>();
                                        pointInList = true;
                                    }
                                } else {
                                    cardsize = gm.cardlist[cardIndex].size();
                                    int pairIndex;
                                    int cardPos;
                                    if (cardsize - 1 >= 0) {
                                        List<Card> tempList = new ArrayList<>();

                                        // This walks from the top card down and builds tempList
                                        // with add(0), so tempList stays in list order. It stops
                                        // at the first card from the top whose rectangle holds the
                                        // point, so the uppermost of the overlapping cards wins.
                                        for(cardPos = cardsize - 1; cardPos >= 0; --cardPos) {
                                            tempList.add(0, (Card) gm.cardlist[cardIndex].get(cardPos));
                                            if (Okio.pointInRectangle(((Card) gm.cardlist[cardIndex].get(cardPos)).rectangle, touchTimeX, touchTimeY)) {
                                                if (tempList.size() > 1) {

                                                    byte flag = 0;

                                                    // Each neighbouring pair in the run must drop by
                                                    // exactly 1 in number, and the next card's kind must
                                                    // have the other parity. For example, 7 of kind 0
                                                    // then 6 of kind 1 passes, while 6 of kind 2 fails.
                                                    for(pairIndex = 1; pairIndex < tempList.size(); ++pairIndex) {
                                                        Card card2 = (Card)tempList.get(pairIndex - 1);
                                                        Card card3 = (Card)tempList.get(pairIndex);
                                                        int card2Num = card2.number;
                                                        int card3Num = card3.number;
                                                        int card3Kind = card3.kind;

                                                        boolean isColorError;

                                                        if (card2Num - card3Num == 1) {


                                                            if (card2.kind % 2 == 0) {
                                                                isColorError = card3Kind == 0 || card3Kind == 2;
                                                            } else {
                                                                isColorError = card3Kind == 3 || card3Kind == 1;
                                                            }
                                                        } else {
                                                            isColorError = true;
                                                        }

                                                        if (isColorError) flag = 1;
                                                    }

                                                    // An invalid run posts the error helper, plays the
                                                    // error sound and vibrates for 30 ms. It then stops
                                                    // the scan with the list unchanged. The list is
                                                    // still recorded as the press origin below.
                                                    if (flag != 0) {
                                                        KlondikeGame klondikeGame = (KlondikeGame) gm.klondikeGame;
                                                        klondikeGame.handler.post(new HelpersRunnable(7, klondikeGame, 1));
                                                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                                                        KlondikeAssets.playVibrator(30L);
                                                        break;
                                                    }
                                                }

                                                // spacing keeps the grip offset from the run's
                                                // bottom card, so a drag moves the cards under the
                                                // finger. moveX and moveY start at the card's own
                                                // position.
                                                gm.spacingX = touchTimeX - tempList.get(0).rectangle.left;
                                                gm.spacingY = touchTimeY - tempList.get(0).rectangle.top;
                                                gm.moveX = tempList.get(0).rectangle.left;
                                                gm.moveY = tempList.get(0).rectangle.top;
                                                gm.move.addAll(tempList);
                                                gm.cardlist[cardIndex].removeAll(tempList);
                                                // moveBefore now refers to the source list itself,
                                                // and listState 1 marks a pickup from a cardlist.
                                                gm.moveBefore = gm.cardlist[cardIndex];
                                                gm.listState =1;
                                                KlondikeAssets.playSound(KlondikeAssets.cardDown);
                                                moved = true;
                                                break;
                                            }
                                        }
                                    }

                                    // The list is recorded as the press origin even when it is
                                    // empty or no card was hit. This stops a later drop from
                                    // targeting the same list.
                                    gm.downCardlistPosition = cardIndex;
                                    gm.downHomecellPosition = -1;
                                    pointInList = true;
                                }

                                break;
                            }
                        }

                        // The held count is read after the list pass. Only exactly one held card
                        // may be dropped on a homecell, and any other count picks up that
                        // homecell's top card.
                        size = gm.move.size();
                        if (!pointInList) {
                            for(cardIndex = 0; cardIndex < 4; ++cardIndex) {

                                if (Okio.pointInRectangle(KlondikeAssets.homecellRectangle[cardIndex], touchTimeX, touchTimeY)) {
                                    if (size == 1) {
                                        if (gm.downHomecellPosition != cardIndex) {

                                            moved = gm.moveCardToHomecell(cardIndex, true);

                                            if (!moved) {
                                                gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                                                gm.move = new ArrayList<>();
                                            }
                                        }
                                    } else {

                                        cardsize = gm.homecell[cardIndex].size() - 1;
                                        if (cardsize >= 0) {

                                            gm.spacingX = touchTimeX - ((Card) gm.homecell[cardIndex].get(cardsize)).rectangle.left;
                                            gm.spacingY = touchTimeY - ((Card) gm.homecell[cardIndex].get(cardsize)).rectangle.top;
                                            gm.moveX = ((Card) gm.homecell[cardIndex].get(cardsize)).rectangle.left;
                                            gm.moveY = ((Card) gm.homecell[cardIndex].get(cardsize)).rectangle.top;
                                            gm.move.add((Card) gm.homecell[cardIndex].get(cardsize));
                                            gm.homecell[cardIndex].remove(cardsize);
                                            // listState 2 marks a pickup from a homecell.
                                            // moveBefore refers to that homecell.
                                            gm.moveBefore = gm.homecell[cardIndex];
                                            gm.listState =2;
                                            KlondikeAssets.playSound(KlondikeAssets.cardDown);
                                            moved = true;
                                        } else {
                                            moved = false;
                                        }

                                        gm.downHomecellPosition = cardIndex;
                                        gm.downCardlistPosition = -1;
                                    }

                                    break;
                                }
                            }
                        }

                        // When nothing moved on this press, held cards are released and cards are
                        // sent home automatically, first from the open pile and then from the
                        // lists.
                        if (!moved) {
                            if (gm.move.size() > 0) {
                                gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                                gm.move = new ArrayList<>();
                            }

                            if (gm.open.size() > 0) {
                                cardIndex = gm.open.size() - 1;
                                card = (Card) gm.open.get(cardIndex);
                                cardsize = -1;

                                for(j = 0; j < 4; ++j) {

                                    cardIdx1 = gm.homecell[j].size() - 1;
                                    int number = card.number;
                                    // cardsize is -1 here, the size-1 value of an empty homecell.
                                    // A card numbered 0 starts the first empty homecell. Any other
                                    // card needs the same kind with a number one lower on top, so
                                    // 5 of kind 2 goes onto a 4 of kind 2.
                                    if (number == 0 && cardIdx1 == cardsize) {
                                        gm.commandStack.execute(new com.galvira.solitairecollection.Klondike.CardToHomecell(card, gm.open, gm.homecell[j], j, cardIndex, 3));
                                        gm.isACard = false;
                                        gm.isStart=true;
                                        gm.hintRemove();
                                        KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                        break;
                                    }

                                    if (number > 0 && cardIdx1 > cardsize && number - ((Card) gm.homecell[j].get(cardIdx1)).number == 1 && card.kind == ((Card) gm.homecell[j].get(cardIdx1)).kind) {
                                        gm.commandStack.execute(new com.galvira.solitairecollection.Klondike.CardToHomecell(card, gm.open, gm.homecell[j], j, cardIndex, 3));
                                        gm.isACard = false;
                                        gm.isStart=true;
                                        gm.hintRemove();
                                        KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                        break;
                                    }
                                }
                            }

                            for(cardIndex = 0; cardIndex < 7; ++cardIndex) {
                                if (gm.cardlist[cardIndex].size() > 0) {

                                    card = (Card) JsonToken$EnumUnboxingLocalUtility.m(1, gm.cardlist[cardIndex]);
                                    // Face-down cards are never sent home.
                                    if (!card.isVerso) {

                                        cardsize = -1;
                                        for(j = 0; j < 4; ++j) {
                                            cardIdx1 = gm.homecell[j].size() - 1;
                                            int number = card.number;
                                            if (number == 0 && cardIdx1 == cardsize) {
                                                gm.commandStack.execute(new com.galvira.solitairecollection.Klondike.CardToHomecell(card, gm.cardlist[cardIndex], gm.homecell[j], j, cardIndex, 1));
                                                gm.isACard = false;
                                                gm.isStart=true;
                                                gm.hintRemove();
                                                KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                // rescan all lists from the start after a card moves home
                                                cardIndex = -1;
                                                break;
                                            }

                                            if (number > 0 && cardIdx1 > cardsize && number - ((Card) gm.homecell[j].get(cardIdx1)).number == 1 && card.kind == ((Card) gm.homecell[j].get(cardIdx1)).kind) {
                                                gm.commandStack.execute(new com.galvira.solitairecollection.Klondike.CardToHomecell(card, gm.cardlist[cardIndex], gm.homecell[j], j, cardIndex, 1));
                                                gm.isACard = false;
                                                gm.isStart=true;
                                                gm.hintRemove();
                                                KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                cardIndex = -1;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (gm.move.size() > 0) {
                            gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                            gm.move = new ArrayList<>();
                        }

                        cardlistIdx1 = gm.open.size() - 1;
                        if (cardlistIdx1 >= 0) {
                            card = (Card) gm.open.get(cardlistIdx1);
                            gm.spacingX = touchTimeX - card.rectangle.left;
                            gm.spacingY = touchTimeY - card.rectangle.top;
                            gm.moveX = card.rectangle.left;
                            gm.moveY = card.rectangle.top;
                            gm.move.add(card);
                            gm.open.remove(card);
                            gm.moveBefore = gm.open;
                            // listState 3 marks a pickup from the open pile.
                            gm.listState =3;
                            KlondikeAssets.playSound(KlondikeAssets.cardDown);
                        }

                        gm.downCardlistPosition = -1;
                        gm.downHomecellPosition = -1;
                    }

                    // A 50x50 box centred on the press. For example, a press at (100, 200) gives
                    // left 75 and top 175.
                    downRectangle = new Rectangle(event.x - 25.0F, event.y - 25.0F, 50.0F, 50.0F);
                    KlondikeGame klondikeGame = (KlondikeGame) freecellGame;
                    if (klondikeGame.mVisible) {
                        klondikeGame.mHideHandler.removeCallbacks(klondikeGame.mHideRunnable);
                        // Any pending hide is removed before reposting, so one hide at most is
                        // queued, 300 ms after the latest press.
                        klondikeGame.mHideHandler.postDelayed(klondikeGame.mHideRunnable, 300);
                    }

                    // The no-more-moves check runs only while the game is not cleared.
                    if (!gameClear()) {
                        noMoreMoves();
                    }
                } else if (event.type == 1) {

                    touchTimeX = event.x;
                    touchTimeY = event.y;

                    moved=false;
                    size = gm.move.size();

                    if (size > 0) {
                        boolean pointInList = false;

                        for(i = 0; i < KlondikeAssets.cardlistRectangle.length; ++i) {
                            if (Okio.pointInRectangle(KlondikeAssets.cardlistRectangle[i], touchTimeX, touchTimeY)) {
                                moved = gm.moveCardToList(i, touchTimeX, touchTimeY, false);
                                pointInList = true;
                                break;
                            }
                        }

                        // Homecells are tried only for a single held card that was not dropped
                        // over a list.
                        if (!pointInList && size == 1) {
                            for(i = 0; i < KlondikeAssets.homecellRectangle.length; ++i) {
                                if (Okio.pointInRectangle(KlondikeAssets.homecellRectangle[i], touchTimeX, touchTimeY)) {
                                    moved = gm.moveCardToHomecell(i, false);
                                    break;
                                }
                            }
                        }

                        // Releasing over the open area counts as moved without running any
                        // command. The cards stay held and snap back to their start position.
                        if (Okio.pointInRectangle(KlondikeAssets.openRectangle, touchTimeX, touchTimeY)) {
                            gm.moveX = ((Card) gm.move.get(0)).rectangle.left;
                            gm.moveY = ((Card) gm.move.get(0)).rectangle.top;
                            moved = true;
                        }

                        // dropped nowhere valid: animate the held cards back
                        if (!moved) {
                            // A drop that nothing accepted animates the cards from the drag point
                            // back to their rectangles. Their rectangles were not changed while
                            // dragging.
                            com.galvira.solitairecollection.Klondike.Move.animation.add(new Animation(gm.move, gm.moveX, gm.moveY, ((Card) gm.move.get(0)).rectangle.left, ((Card) gm.move.get(0)).rectangle.top));
                            gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                            gm.move = new ArrayList<>();
                        }
                    }

                    // Taps are counted only when the release lands inside the 50x50 box around the
                    // press. A release outside it, as after a drag, resets the count.
                    if (Okio.pointInRectangle(downRectangle, touchTimeX, touchTimeY)) {

                        ++touchCount;
                        if (touchCount == 2) {
                            // The second tap must also fall inside upRectangle, a card-sized box
                            // around the first tap. Only then is the touched card sent to a
                            // homecell.
                            if (Okio.pointInRectangle(upRectangle, touchTimeX, touchTimeY)) {


                                if (gm.move.size() > 0) {
                                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                                    gm.move = new ArrayList<>();
                                }

                                cardlistIdx1 = 0;
                                card = null;
                                List tmpArray = null;

                                if (!Okio.pointInRectangle(KlondikeAssets.openRectangle, touchTimeX, touchTimeY)) {
                                    for(i = 0; i < 7; ++i) {

                                        if (Okio.pointInRectangle(KlondikeAssets.cardlistRectangle[i], touchTimeX, touchTimeY)) {

                                            j = gm.cardlist[i].size() - 1;
                                            if (j >= 0) {

                                                for(; j >= 0; --j) {


                                                    // Only a face-up card under the point is taken,
                                                    // searching from the top card down.
                                                    if (Okio.pointInRectangle(((Card) gm.cardlist[i].get(j)).rectangle, touchTimeX, touchTimeY) && !((Card) gm.cardlist[i].get(j)).isVerso) {
                                                        card = (Card) gm.cardlist[i].get(j);
                                                        tmpArray = gm.cardlist[i];
                                                        cardlistIdx1 = i;
                                                        gm.listState =1;
                                                        break;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    cardIdx1 = gm.open.size() - 1;
                                    if (cardIdx1 >= 0) {
                                        card = (Card) gm.open.get(cardIdx1);
                                        tmpArray = gm.open;
                                        // For the open pile, cardlistIdx1 holds the card's
                                        // position in open rather than a list index.
                                        cardlistIdx1 = cardIdx1;
                                        gm.listState =3;
                                    }
                                }

                                if (card != null) {

                                    for(cardsize = 0; cardsize < gm.homecell.length; ++cardsize) {

                                        j = gm.homecell[cardsize].size() - 1;
                                        int cardNumber = card.number;
                                        // As above, a 0 needs an empty homecell, marked by index
                                        // -1. Any other card needs its kind's next lower number on
                                        // top.
                                        if (cardNumber == 0 && j == -1) {
                                            gm.commandStack.execute(new com.galvira.solitairecollection.Klondike.CardToHomecell(card, tmpArray, gm.homecell[cardsize], cardsize, cardlistIdx1, gm.listState));
                                            gm.isStart=true;
                                            gm.isACard = false;
                                            gm.hintRemove();
                                            KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                            break;
                                        }

                                        if (cardNumber > 0 && j > -1 && cardNumber - ((Card) gm.homecell[cardsize].get(j)).number == 1 && card.kind == ((Card) gm.homecell[cardsize].get(j)).kind) {
                                            gm.commandStack.execute(new com.galvira.solitairecollection.Klondike.CardToHomecell(card, tmpArray, gm.homecell[cardsize], cardsize, cardlistIdx1, gm.listState));
                                            gm.isStart=true;
                                            gm.isACard = false;
                                            gm.hintRemove();
                                            KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                            break;
                                        }
                                    }
                                }
                            }

                            touchCount = 0;
                        } else {

                            // A box one card wide and high around the first tap's centre.
                            // cardWidth 80 and a centre at (100, 200) give left 60.
                            upRectangle = new Rectangle(downRectangle.centerX - KlondikeAssets.cardWidth / 2.0F, downRectangle.centerY - KlondikeAssets.cardHeight / 2.0F, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                        }
                    } else {
                        touchCount = 0;
                    }

                    if (!gameClear()) {
                        noMoreMoves();
                    }
                } else if (event.type == 2) {

                    touchTimeX = event.x;
                    touchTimeY = event.y;
                    if (gm.move.size() > 0) {
                        // Dragging keeps the grip offset taken at pickup.
                        gm.moveX = touchTimeX - gm.spacingX;
                        gm.moveY = touchTimeY - gm.spacingY;
                    }
                }
            }

            //timer작동부
            if (gm.isStart) {

                com.galvira.solitairecollection.Golf.Score score = com.galvira.solitairecollection.Klondike.Move.score;
                score.tickTime += deltaTime;
                if (score.tickTime >= score.tick) {
                    // Subtracting tick keeps the leftover time. Only one tick is counted per frame
                    // even if deltaTime spans several.
                    score.tickTime -= score.tick;
                    ++score.playTime;
                    // Every tenth playTime step costs 2 points, at playTime 10, 20 and so on.
                    if (score.playTime % 10 == 0) {
                        score.plusScore(-2);
                    }

                    score.timeString = "Time:" + score.playTime;
                }
            }

            // touchTime is reset only here, not when a tap is counted. The two-tap window is
            // therefore not measured from the first tap: a count of 1 is cleared whenever the
            // running total passes 2.0.
            touchTime += deltaTime;
            if (touchTime > 2.0F) {
                touchCount = 0;
                touchTime = 0.0F;
            }
        }
        //카드 이동 애니메이션 호출부
        try {

            // The list is walked from the end so that remove(index) never shifts an entry that has
            // not been visited yet. An Animation whose move returns false is dropped.
            int index = com.galvira.solitairecollection.Klondike.Move.animation.size() - 1;
            while (index>=0) {

                ArrayList animation = com.galvira.solitairecollection.Klondike.Move.animation;
                if(!((Animation) animation.get(index)).move(deltaTime)) animation.remove(index);

                --index;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
