package com.galvira.solitairecollection.Freecell;

import androidx.appcompat.app.AppCompatActivity;
import com.galvira.myframework.Game;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;

import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;
import java.util.List;

public final class FreecellScreen extends Screen {
    public Rectangle downRectangle;
    public AppCompatActivity freecellGame;
    public Object gameManager;
    public int state;
    public int touchCount;
    public float touchTime;
    public Rectangle upRectangle;
    public final int classId;

    public FreecellScreen(Game game, int classId) {
        super(game);
        this.classId = classId;
    }

    // Whether the card can be placed on top of one of the given piles.
    public static boolean checkedLight(Card card, List[] list) {
        int index;
        int number = card.number;
        for (int i = 0; i < list.length; i++) {
            if (list[i].size() > 0) {
                index = list[i].size() - 1;
                // For example, a card with number 5 and kind 2 fits on a pile whose top is number
                // 4 of kind 2. An empty pile accepts only number 0.
                if (number - ((Card) list[i].get(index)).number == 1 && card.kind == ((Card) list[i].get(index)).kind) return true;
            }
            else if (number == 0) return true;
        }
        return false;
    }

    // Like checkedLight, but the first card may follow the last one (wrapping), and it may only
    // start an empty pile when no pile of its kind is started yet.
    public static boolean checkedLight1(Card card, List[] list) {
        final int kind = card.kind;
        final int number = card.number;
        for (int i = 0; i < list.length; i++) {
            // An empty pile is skipped for any card other than number 0.
            if (list[i].size() <= 0) {
                if (number == 0) {
                    // An ace may start an empty pile only if no started pile already shows its
                    // kind on top. The first empty pile in the array decides the answer.
                    for (int k = 0; k < list.length; k++) {
                        if (list[k].size() > 0) {
                            final int n2 = list[k].size() - 1;
                            if (kind == ((Card) list[k].get(n2)).kind) return false;
                        }
                    }
                    return true;
                }
            }
            else {
                final int n = list[i].size() - 1;
                final int number3 = ((Card) list[i].get(n)).number;
                // A difference of -12 lets number 0 follow number 12 on the same kind. For
                // example, a card with number 0 goes onto a top card with number 12.
                if (number - number3 == 1 || number - number3 == -12) {
                    if (kind == ((Card) list[i].get(n)).kind) return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same test as checkedLight.
     */
    public static boolean checkedLight2(Card card, List[] list) {
        int index;
        int number = card.number;
        for (int i = 0; i < list.length; i++) {
            if (list[i].size() > 0) {
                index = list[i].size() - 1;
                if (number - ((Card) list[i].get(index)).number == 1 && card.kind == ((Card) list[i].get(index)).kind) return true;
            }
            else if (number == 0) return true;
        }
        return false;
    }

    // Index of the first card of the ordered, alternating-colour run at the end of the pile, or -1 if empty.
    public static int checkedLightPosition(List list) {
        if (list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                // Scans downward from the top card and stops at the first card whose lower
                // neighbour does not continue the run. The run must go down by one per card and
                // alternate even and odd kinds. For example, numbers [9, 8, 7] with kinds [0, 0,
                // 3] return 1, because card 0 has the same parity as card 1. The i - 1 < 0 test
                // comes first so that index -1 is never read.
                if (i - 1 < 0 || ((Card) list.get(i-1)).number - ((Card) list.get(i)).number != 1
                        || (((Card) list.get(i)).kind % 2 == 0 ?
                        (((Card) list.get(i-1)).kind != 3 && ((Card) list.get(i-1)).kind != 1)
                        : (((Card) list.get(i-1)).kind != 0 && ((Card) list.get(i-1)).kind != 2)))
                    return i;
            }
        }
        // Reached only for an empty list. A non-empty list always returns at i = 0 or earlier.
        return -1;
    }

    /**
     * Applies the same test as checkedLightPosition.
     */
    public static int checkedLightPosition1(List list) {
        if (list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (i - 1 < 0 || ((Card) list.get(i-1)).number - ((Card) list.get(i)).number != 1
                        || (((Card) list.get(i)).kind % 2 == 0 ?
                        (((Card) list.get(i-1)).kind != 3 && ((Card) list.get(i-1)).kind != 1)
                        : (((Card) list.get(i-1)).kind != 0 && ((Card) list.get(i-1)).kind != 2)))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Applies the same test as checkedLightPosition.
     */
    public static int checkedLightPosition2(List list) {
        if (list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (i - 1 < 0 || ((Card) list.get(i-1)).number - ((Card) list.get(i)).number != 1
                        || (((Card) list.get(i)).kind % 2 == 0 ?
                        (((Card) list.get(i-1)).kind != 3 && ((Card) list.get(i-1)).kind != 1)
                        : (((Card) list.get(i-1)).kind != 0 && ((Card) list.get(i-1)).kind != 2)))
                    return i;
            }
        }
        return -1;
    }

    private void noMoreMoves() {
        // gameManager must hold a KlondikeGameManager here. A ClassCastException is not caught by
        // the handler below.
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
        int j;
        int k;
        Card card1;
        boolean isVerso;
        try {
            // A non-empty stock or a drag in progress means moves may still exist, so nothing is
            // reported.
            if (gameManager.cardwad.size() > 0) return;
            if (gameManager.move.size() > 0) return;
            if (gameManager.open.size() > 0) {
                // Each open card counts as movable if it fits a home pile or the top of a column
                // with a different colour parity.
                for (int openIndex = 0; openIndex < gameManager.open.size(); openIndex++) {
                    card1 = (Card) gameManager.open.get(openIndex);
                    for (int home = 0; home < 4; home++) {
                        int top = gameManager.homecell[home].size() - 1;
                        if ((card1.number == 0 && top == -1) || (card1.number > 0 && top > -1
                                && card1.number - ((Card)gameManager.homecell[home].get(top)).number == 1
                                && card1.kind == ((Card)gameManager.homecell[home].get(top)).kind)) {
                            return;
                        }
                    }
                    for (int column = 0; column < 7; column++) {
                        j = gameManager.cardlist[column].size() - 1;
                        if (j >= 0) {
                            Card card2 = (Card) gameManager.cardlist[column].get(j);
                            int number = card2.number;
                            int kind = card2.kind;
                            if (number - card1.number == 1) {
                                if (card1.kind % 2 == 0) {
                                    if (kind == 3 || kind == 1) {
                                        return;
                                    }
                                } else if (kind == 0 || kind == 2) {
                                    return;
                                }
                            }
                        }
                        else if (card1.number == 12) {
                            // An empty column only counts as a target for a card with number 12.
                            return;
                        }
                    }
                }
            }
            // Walks each column from its top card down through the face-up run. Any card found
            // that can move ends the search early.
            for (int column = 0; column < 7; column++) {
                k = gameManager.cardlist[column].size() - 1;
                while (k >= 0) {
                    card1 = (Card) gameManager.cardlist[column].get(k);
                    isVerso = card1.isVerso;
                    int kind = card1.kind;
                    int number = card1.number;
                    // a face-down card or a king at the bottom ends the search in this column
                    if (isVerso || (number == 12 && k == 0)) break;
                    // Only the top card of a column is tested against the home piles.
                    if (k >= gameManager.cardlist[column].size() - 1) {
                        for (int home = 0; home < 4; home++) {
                            int top = gameManager.homecell[home].size() - 1;
                            if ((number == 0 && top == -1) || (number > 0 && top > -1
                                    && number - ((Card)gameManager.homecell[home].get(top)).number == 1
                                    && kind == ((Card)gameManager.homecell[home].get(top)).kind)) {
                                return;
                            }
                        }
                    }
                    else {
                        Card below = (Card) gameManager.cardlist[column].get(k+1);
                        int belowNumber = below.number;
                        int belowKind = below.kind;
                        // The card does not continue the run onto the card above it, so deeper
                        // cards cannot be lifted with it.
                        if (number - belowNumber != 1) break;
                        if (kind % 2 == 0) {
                            if (belowKind == 3 || belowKind == 1) {
                                return;
                            }
                        } else if (belowKind == 0 || belowKind == 2) {
                            return;
                        }
                    }
                    // For cards inside columns, an empty column is never counted as a target,
                    // because top must be 0 or more.
                    for (int other = 0; other < 7; other++) {
                        if (column != other) {
                            int top = gameManager.cardlist[other].size() - 1;
                            if (top >= 0) {
                                Card topCard = (Card) gameManager.cardlist[other].get(top);
                                int topNumber = topCard.number;
                                int topKind = topCard.kind;
                                if (topNumber - number == 1) {
                                    if (kind % 2 == 0) {
                                        if (topKind == 3 || topKind == 1) {
                                            return;
                                        }
                                    } else if (topKind == 0 || topKind == 2) {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    k--;
                }
            }
            // Reached only when every test above failed. It vibrates for 70 ms, posts the no-moves
            // message through the activity's handler, and resets the touch counters.
            KlondikeAssets.playVibrator(70L);
            ((KlondikeGame) this.freecellGame).handler.post(((KlondikeGame) this.freecellGame).mNoMovesRunnable);
            this.touchCount = 0;
            this.touchTime = 0;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void present() {
        // gameManager must hold a FreecellGameManager here.
        FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
        int i;
        int j;
        Card card;
        int number;
        int kind;
        int lightPosition;
        float moveY;
        OptionalMethod graphics;
        List[] homecell;
        List[] cardlist;
        List[] freecell;
        ArrayList move;
        // Drawing order sets the stacking. The layers are background, slots, stock, home tops,
        // columns, free cells, the move text, dragged cards, and animations last, so that moving
        // cards appear above everything else.
        try {
            graphics = ((Game) game).getGraphics();
            graphics.drawPixmap(FreecellAssets.background);
            for (i = 0; i < FreecellAssets.freecellRectangle.length; i++) {
                AndroidPixmap pixmap;
                Rectangle rect;
                // Each slot is drawn in its hint variant when its hint flag is set, and in the
                // normal variant otherwise.
                if (gameManager.isHintFreecell[i]) pixmap = FreecellAssets.hintFreecell;
                else pixmap = FreecellAssets.freecell;
                rect = FreecellAssets.freecellRectangle[i];
                graphics.drawPixmap(pixmap, rect.left, rect.top);
            }
            for (i = 0; i < FreecellAssets.homecellRectangle.length; i++) {
                AndroidPixmap pixmap;
                Rectangle rect;
                if (gameManager.isHintHomecell[i]) pixmap = FreecellAssets.hintHomecell;
                else pixmap = FreecellAssets.homecell;
                rect = FreecellAssets.homecellRectangle[i];
                graphics.drawPixmap(pixmap, rect.left, rect.top);
            }
            for (i = 0; i < FreecellAssets.cardlistRectangle.length; i++) {
                AndroidPixmap pixmap;
                Rectangle rect;
                if (gameManager.isHintEmpty[i]) pixmap = FreecellAssets.hintFreecell;
                else pixmap = FreecellAssets.freecell;
                rect = FreecellAssets.cardlistRectangle[i];
                graphics.drawPixmap(pixmap, rect.left, rect.top);
            }
            final ArrayList cardwad = gameManager.cardwad;
            homecell = gameManager.homecell;
            cardlist = gameManager.cardlist;
            freecell = gameManager.freecell;
            move = gameManager.move;
            if (cardwad.size() > 0) graphics.drawPixmap(FreecellAssets.cardVerso, FreecellAssets.cardwadRectangle.left, FreecellAssets.cardwadRectangle.top);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // This return keeps the locals assigned in this block from being used unassigned
            // below. Each later block also returns, so one failure skips every layer after it for
            // this frame.
            return;
        }
        try {
            for (i = 0; i < 4; i++) {
                j = homecell[i].size() - 1;
                if (j < 0) continue;
                card = (Card) homecell[i].get(j);
                number = card.number;
                kind = card.kind;
                // Cards in flight are skipped here because the animation layer draws them.
                if (card.isAnimation) continue;
                if (card.isHint) {
                    // Card images are indexed [kind][number], so both values must be within the
                    // array bounds.
                    final AndroidPixmap pixmap = FreecellAssets.hintCard[kind][number];
                    final Rectangle rectangle = card.rectangle;
                    graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                }
                else {
                    final AndroidPixmap pixmap = FreecellAssets.card[kind][number];
                    final Rectangle rectangle = card.rectangle;
                    graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                }
            }
        }
        catch (final Exception ex2) {
            ex2.printStackTrace();
            return;
        }
        try {
            for (int column = 0; column < cardlist.length; column++) {
                lightPosition = FreecellScreen.checkedLightPosition(cardlist[column]);
                for (j = 0; j < cardlist[column].size(); j++) {
                    card = (Card) cardlist[column].get(j);
                    number = card.number;
                    kind = card.kind;
                    if (!card.isAnimation) {
                        if (card.isHint) {
                            final AndroidPixmap pixmap = FreecellAssets.hintCard[kind][number];
                            final Rectangle rectangle = card.rectangle;
                            graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                        }
                        else if (j < lightPosition) {
                            if (FreecellScreen.checkedLight(card, homecell)) {
                                final AndroidPixmap pixmap = FreecellAssets.lightCard[kind][number];
                                final Rectangle rectangle = card.rectangle;
                                graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                            }
                            else {
                                final AndroidPixmap pixmap = FreecellAssets.darkCard[kind][number];
                                final Rectangle rectangle = card.rectangle;
                                graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                            }
                        }
                        else if (FreecellScreen.checkedLight(card, homecell)) {
                            final AndroidPixmap pixmap = FreecellAssets.lightCard[kind][number];
                            final Rectangle rectangle = card.rectangle;
                            graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                        }
                        else {
                            final AndroidPixmap pixmap = FreecellAssets.card[kind][number];
                            final Rectangle rectangle = card.rectangle;
                            graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                        }
                    }
                }
            }
        }
        catch (final Exception ex2) {
            ex2.printStackTrace();
            return;
        }
        try {
            for (i = 0; i < 4; i++) {
                if (freecell[i].size() <= 0) continue;
                // Only the first card of each free cell is drawn.
                card = (Card) freecell[i].get(0);
                number = card.number;
                kind = card.kind;
                if (card.isAnimation) continue;
                if (card.isHint) {
                    final AndroidPixmap pixmap = FreecellAssets.hintCard[kind][number];
                    final Rectangle rectangle = card.rectangle;
                    graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                }
                else if (FreecellScreen.checkedLight(card, homecell)) {
                    final AndroidPixmap pixmap = FreecellAssets.lightCard[kind][number];
                    final Rectangle rectangle = card.rectangle;
                    graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                }
                else {
                    final AndroidPixmap pixmap = FreecellAssets.card[kind][number];
                    final Rectangle rectangle = card.rectangle;
                    graphics.drawPixmap(pixmap, rectangle.left, rectangle.top);
                }
            }
        }
        catch (final Exception ex2) {
            ex2.printStackTrace();
            return;
        }
        try {
            graphics.drawText(Move.score.moveString, Move.score.moveX, Move.score.moveY, Move.score.paint);
        }
        catch (final Exception ex3) {
            ex3.printStackTrace();
            return;
        }
        try {
            for (i = 0; i < move.size(); i++) {
                final Card card2 = (Card) move.get(i);
                moveY = gameManager.moveY;
                // Dragged cards fan out by cardMargin per card. With a margin of 30, the third
                // card is drawn at moveY + 60.
                if (i > 0) moveY += FreecellAssets.cardMargin * i;
                AndroidPixmap pixmap;
                if (card2.isVerso) pixmap = FreecellAssets.moveCardVerso;
                else pixmap = FreecellAssets.moveCard[card2.kind][card2.number];
                graphics.drawPixmap(pixmap, gameManager.moveX, moveY);
            }
        }
        catch (final Exception ex4) {
            ex4.printStackTrace();
            return;
        }
        try {
            // Every card of every running animation is drawn at the animation's current position.
            for (i = 0; i < Move.animation.size(); i++) {
                for (j = 0; j < ((Animation) Move.animation.get(i)).card.size(); j++) {
                    final Animation animation = (Animation) Move.animation.get(i);
                    final Card card2 = (Card) animation.card.get(j);
                    // cards of a wad are stacked without a margin
                    float offset;
                    if (!animation.isWad) offset = FreecellAssets.cardMargin * j;
                    else offset = 0.0f;
                    AndroidPixmap pixmap;
                    if (card2.isVerso) pixmap = FreecellAssets.cardVerso;
                    else pixmap = FreecellAssets.card[card2.kind][card2.number];
                    graphics.drawPixmap(pixmap, animation.x, animation.y + offset);
                }
            }
        }
        catch (final Exception ex5) {
            ex5.printStackTrace();
        }
    }
}
