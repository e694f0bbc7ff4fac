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
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import android.graphics.Paint;
import com.galvira.myframework.Graphics;
import android.os.Handler;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Input$TouchEvent;
import okio.Okio;
import com.galvira.myframework.Input;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Golf.HelpersRunnable;
import com.galvira.solitairecollection.Klondike.CardwadToOpen;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import android.util.Log;
import com.google.android.gms.ads.internal.zzi;
import com.galvira.solitairecollection.AcesUp.EndRunnable;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;

/**
 * Draws the two-deck Freecell variants from one shared FreecellGameManager state. Both present
 * methods follow the same order and differ only in the asset class and the Move class they read
 * score and animations from.
 */
/**
 * This screen runs a Freecell board. downRectangle, upRectangle, touchCount and touchTime track
 * taps for double-tap detection.
 */
/**
 * Game screen for Freecell that turns touch events into card moves on a FreecellGameManager and
 * steps the shared move animations. freecellGame is cast to FreecellTwoDecksGame and gameManager
 * to FreecellGameManager, so both must hold those types.
 */
/**
 * Screen whose frame update drives card play through a KlondikeGameManager held in gameManager.
 * freecellGame must be a KlondikeGame at run time, or the cast on each first-branch touch throws
 * ClassCastException.
 */
/**
 * Runs the no-moves check for one of several game variants. gameManager and freecellGame must hold
 * the manager and activity types that the chosen classId casts them to, or a ClassCastException
 * escapes the check.
 */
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
    public final int classId;

    public FreecellScreen(Game game, int classId) {
        super(game);
        this.classId = classId;
        this.$r8$classId = classId;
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
    public static boolean checkedLightFreecellDouble(Card card, List[] list) {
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
    public static boolean checkedLightFreecellTwoDecks(Card card, List[] list) {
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
    public static int checkedLightPositionFreecellDouble(List list) {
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
    public static int checkedLightPositionFreecellTwoDecks(List list) {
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

    private void noMoreMoves$com$galvira$solitairecollection$Klondike$KlondikeScreen() {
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
                    card1 = gameManager.open.get(openIndex);
                    for (int home = 0; home < 4; home++) {
                        int top = gameManager.homecell[home].size() - 1;
                        if ((card1.number == 0 && top == -1) || (card1.number > 0 && top > -1
                                && card1.number - gameManager.homecell[home].get(top).number == 1
                                && card1.kind == gameManager.homecell[home].get(top).kind)) {
                            return;
                        }
                    }
                    for (int column = 0; column < 7; column++) {
                        j = gameManager.cardlist[column].size() - 1;
                        if (j >= 0) {
                            Card card2 = gameManager.cardlist[column].get(j);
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
                    card1 = gameManager.cardlist[column].get(k);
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
                                    && number - gameManager.homecell[home].get(top).number == 1
                                    && kind == gameManager.homecell[home].get(top).kind)) {
                                return;
                            }
                        }
                    }
                    else {
                        Card below = gameManager.cardlist[column].get(k+1);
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
                                Card topCard = gameManager.cardlist[other].get(top);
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

    private void presentFreecell() {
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
                    final Card card2 = animation.card.get(j);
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

 	/**
 	 * Layers are painted back to front: background, empty slot frames, stock back, foundation
 	 * tops, tableau columns, free cells, move text, the dragged stack, then running animations.
 	 * Drawing animations last keeps them above every pile.
 	 */
 	private final void presentFreecellDouble() {
		FreecellGameManager world = (FreecellGameManager)gameManager;
		
		try {
			OptionalMethod g = ((Game)game).getGraphics();
			
			// Background
			g.drawPixmap(FreecellDoubleAssets.background);
			
			// Freecell
			for (int i = 0; i < FreecellDoubleAssets.freecellRectangle.length; i++) {
				// The hint flag arrays are indexed by slot, so each must be at least as long as
				// its matching rectangle array.
				g.drawPixmap((world.isHintFreecell[i])?FreecellDoubleAssets.hintFreecell:FreecellDoubleAssets.freecell,
						FreecellDoubleAssets.freecellRectangle[i].left, FreecellDoubleAssets.freecellRectangle[i].top);			
			}
			
			// Homecell
			for (int i = 0; i < FreecellDoubleAssets.homecellRectangle.length; i++) {
				g.drawPixmap((world.isHintHomecell[i])?FreecellDoubleAssets.hintHomecell:FreecellDoubleAssets.homecell,
						FreecellDoubleAssets.homecellRectangle[i].left, FreecellDoubleAssets.homecellRectangle[i].top);
			}
			
			// Cardlist
			for (int i = 0; i < FreecellDoubleAssets.cardlistRectangle.length; i++) {
				// An empty tableau column is framed with the free cell image, or its hint image
				// when that column is a hint target.
				g.drawPixmap((world.isHintEmpty[i])?FreecellDoubleAssets.hintFreecell:FreecellDoubleAssets.freecell,
						FreecellDoubleAssets.cardlistRectangle[i].left, FreecellDoubleAssets.cardlistRectangle[i].top);
			}
			
			// Variables...
			List<Card> cardwad = world.cardwad;
			List[] homecell = world.homecell;
			List[] cardlist = world.cardlist;
			List[] freecell = world.freecell;
			ArrayList<Card> move = world.move;
			Card card;
			int lightPosition, i, j;
			boolean isAnimation;
			
			// Cardwad
			if (cardwad.size() > 0) {
				// Only a single card back is drawn for the stock, whatever its size; an empty
				// stock draws nothing.
				g.drawPixmap(FreecellDoubleAssets.cardVerso, 
						FreecellDoubleAssets.cardwadRectangle.left, FreecellDoubleAssets.cardwadRectangle.top);
			}
			
			// Homecell
			for (i = 0; i < homecell.length; i++) {
				// Only the top card of a foundation is drawn, and only when the pile is not empty.
				if (homecell[i].size()-1 >= 0) {
					card = (Card)homecell[i].get(homecell[i].size()-1);
					isAnimation = card.isAnimation;
					// A card that is animating is skipped here because the animation layer draws
					// it. Drawing it in both places would show it twice.
					if (!isAnimation) {
						if (card.isHint) {
							g.drawPixmap(FreecellDoubleAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else {
							g.drawPixmap(FreecellDoubleAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						}
					}
				}
			}
			
			// Cardlist
			for (i = 0; i < cardlist.length; i++) {
				// Cards with an index below lightPosition are drawn dark unless the light check
				// passes. Cards from lightPosition on use the normal face.
				lightPosition = checkedLightPositionFreecellDouble(cardlist[i]);
				for (j = 0; j < cardlist[i].size(); j++) {
					card = (Card)cardlist[i].get(j);
					isAnimation = card.isAnimation;
					if (!isAnimation) {
						// The hint image takes priority over both the light and dark shading.
						if (card.isHint) { // hint
							g.drawPixmap(FreecellDoubleAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else if (j < lightPosition) { // dark
							if (checkedLightFreecellDouble(card, homecell)) {
								g.drawPixmap(FreecellDoubleAssets.lightCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							} else {
								g.drawPixmap(FreecellDoubleAssets.darkCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							}
						} else { // light
							if (checkedLightFreecellDouble(card, homecell)) {
								g.drawPixmap(FreecellDoubleAssets.lightCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							} else {
								g.drawPixmap(FreecellDoubleAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							}
						}
					}
				}
			}
						
			// Freecell
			for (i = 0; i < freecell.length; i++) {
				if (freecell[i].size() > 0) {
					// Only the card at index 0 of a free cell is drawn.
					card = (Card)freecell[i].get(0);
					isAnimation = card.isAnimation;
					if (!isAnimation) {
						if (card.isHint) {
							g.drawPixmap(FreecellDoubleAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else if (checkedLightFreecellDouble(card, homecell)) {
							g.drawPixmap(FreecellDoubleAssets.lightCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else {
							g.drawPixmap(FreecellDoubleAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						}
					}
				}
			}
			
			// score, move (using arraylist)
			Score score = com.galvira.solitairecollection.FreecellDouble.Move.score;
			// The move counter comes from static state on this variant's Move class, not from the
			// game manager.
			g.drawText(score.moveString, score.moveX, score.moveY, score.paint);
			
			float y;
			// move		
			for (i = 0; i < move.size(); i++) {
				card = move.get(i);
				// Each dragged card is offset by cardMargin times its index. For example, with a
				// margin of 30 the third card (i = 2) is drawn at moveY + 60.
				y = world.moveY;
				if (i > 0) {
					y += FreecellDoubleAssets.cardMargin*i;
				}
				g.drawPixmap(card.isVerso ? FreecellDoubleAssets.moveCardVerso : FreecellDoubleAssets.moveCard[card.kind][card.number], world.moveX, y);
			}
			
			// animation
			ArrayList animation = com.galvira.solitairecollection.FreecellDouble.Move.animation;
			for (i = 0; i < animation.size(); i++) {
				for (j = 0; j < ((Animation)animation.get(i)).card.size(); j++) {
					card = ((Animation)animation.get(i)).card.get(j);
					// A stock (isWad) animation stacks all of its cards at one y. Other animations
					// fan them down by j * cardMargin.
					g.drawPixmap(card.isVerso ? FreecellDoubleAssets.cardVerso : FreecellDoubleAssets.card[card.kind][card.number],
							((Animation)animation.get(i)).x, ((Animation)animation.get(i)).y + (((Animation)animation.get(i)).isWad ? 0.0f : (j*FreecellDoubleAssets.cardMargin)));		
				}
			}
			
		} catch (Exception ex){
			// Any exception ends this frame's drawing where it happened and is only printed, so
			// the frame can be left partly drawn.
			ex.printStackTrace();
		}
	}
 	
	/**
	 * Same layering and rules as presentFreecellDouble, using the FreecellTwoDecks assets and Move
	 * state.
	 */
	private final void presentFreecellTwoDecks() {
		FreecellGameManager world = (FreecellGameManager)gameManager;
		
		try {
			OptionalMethod g = ((Game)game).getGraphics();
			
			// Background
			g.drawPixmap(FreecellTwoDecksAssets.background);
			
			// Freecell
			for (int i = 0; i < FreecellTwoDecksAssets.freecellRectangle.length; i++) {
				g.drawPixmap((world.isHintFreecell[i])?FreecellTwoDecksAssets.hintFreecell:FreecellTwoDecksAssets.freecell,
						FreecellTwoDecksAssets.freecellRectangle[i].left, FreecellTwoDecksAssets.freecellRectangle[i].top);			
			}
			
			// Homecell
			for (int i = 0; i < FreecellTwoDecksAssets.homecellRectangle.length; i++) {
				g.drawPixmap((world.isHintHomecell[i])?FreecellTwoDecksAssets.hintHomecell:FreecellTwoDecksAssets.homecell,
						FreecellTwoDecksAssets.homecellRectangle[i].left, FreecellTwoDecksAssets.homecellRectangle[i].top);
			}
			
			// Cardlist
			for (int i = 0; i < FreecellTwoDecksAssets.cardlistRectangle.length; i++) {
				g.drawPixmap((world.isHintEmpty[i])?FreecellTwoDecksAssets.hintFreecell:FreecellTwoDecksAssets.freecell,
						FreecellTwoDecksAssets.cardlistRectangle[i].left, FreecellTwoDecksAssets.cardlistRectangle[i].top);
			}
			
			// Variables...
			List<Card> cardwad = world.cardwad;
			List[] homecell = world.homecell;
			List[] cardlist = world.cardlist;
			List[] freecell = world.freecell;
			ArrayList<Card> move = world.move;
			Card card;
			int lightPosition, i, j;
			boolean isAnimation;
			
			// Cardwad
			if (cardwad.size() > 0) {
				g.drawPixmap(FreecellTwoDecksAssets.cardVerso, 
						FreecellTwoDecksAssets.cardwadRectangle.left, FreecellTwoDecksAssets.cardwadRectangle.top);
			}
			
			// Homecell
			for (i = 0; i < homecell.length; i++) {
				if (homecell[i].size()-1 >= 0) {
					card = (Card)homecell[i].get(homecell[i].size()-1);
					isAnimation = card.isAnimation;
					if (!isAnimation) {
						if (card.isHint) {
							g.drawPixmap(FreecellTwoDecksAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else {
							g.drawPixmap(FreecellTwoDecksAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						}
					}
				}
			}
			
			// Cardlist
			for (i = 0; i < cardlist.length; i++) {
				// Below lightPosition the card is shaded dark unless the light check passes,
				// matching the double variant.
				lightPosition = checkedLightPositionFreecellTwoDecks(cardlist[i]);
				for (j = 0; j < cardlist[i].size(); j++) {
					card = (Card)cardlist[i].get(j);
					isAnimation = card.isAnimation;
					if (!isAnimation) {
						if (card.isHint) { // hint
							g.drawPixmap(FreecellTwoDecksAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else if (j < lightPosition) { // dark
							if (checkedLightFreecellTwoDecks(card, homecell)) {
								g.drawPixmap(FreecellTwoDecksAssets.lightCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							} else {
								g.drawPixmap(FreecellTwoDecksAssets.darkCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							}
						} else { // light
							if (checkedLightFreecellTwoDecks(card, homecell)) {
								g.drawPixmap(FreecellTwoDecksAssets.lightCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							} else {
								g.drawPixmap(FreecellTwoDecksAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
							}
						}
					}
				}
			}
						
			// Freecell
			for (i = 0; i < freecell.length; i++) {
				if (freecell[i].size() > 0) {
					card = (Card)freecell[i].get(0);
					isAnimation = card.isAnimation;
					if (!isAnimation) {
						if (card.isHint) {
							g.drawPixmap(FreecellTwoDecksAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else if (checkedLightFreecellTwoDecks(card, homecell)) {
							g.drawPixmap(FreecellTwoDecksAssets.lightCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						} else {
							g.drawPixmap(FreecellTwoDecksAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
						}
					}
				}
			}
			
			// score, move (using arraylist)
			Score score = com.galvira.solitairecollection.FreecellTwoDecks.Move.score;
			g.drawText(score.moveString, score.moveX, score.moveY, score.paint);
			
			float y;
			// move		
			for (i = 0; i < move.size(); i++) {
				card = move.get(i);
				y = world.moveY;
				if (i > 0) {
					y += FreecellTwoDecksAssets.cardMargin*i;
				}
				g.drawPixmap(card.isVerso ? FreecellTwoDecksAssets.moveCardVerso : FreecellTwoDecksAssets.moveCard[card.kind][card.number], world.moveX, y);
			}
			
			// animation
			ArrayList animation = com.galvira.solitairecollection.FreecellTwoDecks.Move.animation;
			for (i = 0; i < animation.size(); i++) {
				for (j = 0; j < ((Animation)animation.get(i)).card.size(); j++) {
					card = ((Animation)animation.get(i)).card.get(j);
					g.drawPixmap(card.isVerso ? FreecellTwoDecksAssets.cardVerso : FreecellTwoDecksAssets.card[card.kind][card.number],
							((Animation)animation.get(i)).x, ((Animation)animation.get(i)).y + (((Animation)animation.get(i)).isWad ? 0.0f : (j*FreecellTwoDecksAssets.cardMargin)));		
				}
			}
			
		} catch (Exception ex){
			// A failure leaves this frame partly drawn and is not rethrown.
			ex.printStackTrace();
		}
	}

    /**
     * Draws one full frame from back to front: background, slots, score, stock, waste, home cells,
     * tableau, dragged cards, then animations. Later draws cover earlier ones, so this order
     * decides what appears on top.
     */
    private final void presentKlondike() {
        // The cast is outside the try, so a manager of another type throws instead of being caught
        // and printed below.
        KlondikeGameManager gamemanager = (KlondikeGameManager) gameManager;
        try {
            Graphics g = ((Game) game).getGraphics();
            g.drawPixmap(KlondikeAssets.background);

            AndroidPixmap pixmap;
            for (int i = 0; i < KlondikeAssets.cardlistRectangle.length; ++i) {
                pixmap = gamemanager.isHintEmpty[i] ? KlondikeAssets.hintEmpty : KlondikeAssets.empty;
                g.drawPixmap(pixmap, KlondikeAssets.cardlistRectangle[i].left, KlondikeAssets.cardlistRectangle[i].top);
            }

            for (int i = 0; i < KlondikeAssets.homecellRectangle.length; ++i) {
                pixmap = gamemanager.isHintHomecell[i] ? KlondikeAssets.hintHomecell : KlondikeAssets.homecell;
                g.drawPixmap(pixmap, KlondikeAssets.homecellRectangle[i].left, KlondikeAssets.homecellRectangle[i].top);
            }

            pixmap = gamemanager.isHintWad ? KlondikeAssets.hintCardwad : KlondikeAssets.cardwad;
            g.drawPixmap(pixmap, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
            ArrayList cardwad = gamemanager.cardwad;
            List[] homecell = gamemanager.homecell;
            List[] cardlist = gamemanager.cardlist;
            ArrayList opened = gamemanager.open;
            ArrayList move = gamemanager.move;
            List moveBefore = gamemanager.moveBefore;
            // The score and its paint are static on Move, so every screen reads the same values.
            com.galvira.solitairecollection.Golf.Score score = com.galvira.solitairecollection.Klondike.Move.score;
            Paint paint = score.paint;
            g.drawText(score.timeString, score.timeX, score.timeY, paint);
            g.drawText(score.scoreString, score.scoreX, score.scoreY, paint);

            // Top card of the stock
            int top = cardwad.size() - 1;
            // An empty stock leaves only the slot image drawn above.
            if (top >= 0) {
                Card card = (Card) cardwad.get(top);
                int number = card.number;
                int kind = card.kind;
                if (card.isHint) {
                    pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                    g.drawPixmap(pixmap, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
                } else {
                    pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                    g.drawPixmap(pixmap, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
                }
            }

            if (opened.size() > 0) {
                if (KlondikeAssets.cardOpenCount > 1) {
                    // Several open cards are shown fanned out to the left, 35 px apart
                    if (move.size() == 1 && opened.equals(moveBefore)) {
                        for (int i = 5; i > 0; --i) {
                            int index = opened.size() - i;
                            // Fewer open cards than the window size: the missing older positions
                            // are skipped.
                            if (index < 0) {
                                continue;
                            }
                            Card card = (Card) opened.get(index);
                            if (i == 3) {
                                continue;
                            }
                            int offset;
                            if (i > 2) {
                                offset = i - 3;
                            } else {
                                offset = i;
                            }

                            int number = card.number;
                            int kind = card.kind;
                            // Cards flagged as animating are left out here; they are drawn from
                            // Move.animation at the end.
                            if (!card.isAnimation) {
                                if (card.isHint) {
                                    pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                } else {
                                    pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                }
                            }
                        }
                    } else {
                        // Offsets for i = 6..1 are 2, 1, skip, 2, 1, 0. So the top card sits at
                        // its own left, and the two below it sit at 35 and 70 px. The card at
                        // size-4 is skipped, and the older pair is drawn first so the newer fan
                        // covers it.
                        for (int i = 6; i > 0; --i) {
                            int index = opened.size() - i;
                            if (index < 0) {
                                continue;
                            }
                            Card card = (Card) opened.get(index);
                            if (i == 4) {
                                continue;
                            }
                            int offset;
                            if (i > 3) {
                                offset = i - 4;
                            } else {
                                offset = i - 1;
                            }

                            int number = card.number;
                            int kind = card.kind;
                            if (!card.isAnimation) {
                                if (card.isHint) {
                                    pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                } else {
                                    pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                }
                            }
                        }
                    }
                } else {
                    // With a single open card, the top two share one position. The one beneath
                    // shows only while the top card is animating.
                    for (int i = 2; i > 0; --i) {
                        int index = opened.size() - i;
                        if (index < 0) {
                            continue;
                        }
                        Card card = (Card) opened.get(index);
                        int number = card.number;
                        int kind = card.kind;
                        if (!card.isAnimation) {
                            if (card.isHint) {
                                pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                            } else {
                                pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                            }
                        }
                    }
                }
            }

            // Only the top two cards of each home cell are drawn
            for (int i = 0; i < 4; ++i) {
                // Draws the lower card first so the top card covers it; the lower one shows while
                // the top is animating.
                for (int j = 2; j > 0; --j) {
                    int index = homecell[i].size() - j;
                    if (index < 0) {
                        continue;
                    }
                    Card card = (Card) homecell[i].get(index);
                    int number = card.number;
                    int kind = card.kind;
                    if (!card.isAnimation) {
                        if (card.isHint) {
                            pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        } else {
                            pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        }
                    }
                }
            }

            for (int i = 0; i < 7; ++i) {
                // Every tableau card is drawn in list order, so each later card overlaps the one
                // before at its own rectangle.
                for (int k = 0; k < cardlist[i].size(); ++k) {
                    Card card = (Card) cardlist[i].get(k);
                    int number = card.number;
                    int kind = card.kind;
                    if (!card.isAnimation) {
                        if (card.isHint) {
                            pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        } else {
                            pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        }
                    }
                }
            }

            // Cards being dragged
            for (int l = 0; l < move.size(); ++l) {
                Card card = (Card) move.get(l);
                float y = gamemanager.moveY;
                // Dragged cards fan downward from moveY. For example, the third card (l = 2) lands
                // at moveY + 2 × cardMargin.
                if (l > 0) {
                    y += KlondikeAssets.cardMargin * l;
                }
                // Dragged cards use the moveCard images and ignore hint flags.
                g.drawPixmap(card.isVerso ? KlondikeAssets.moveCardVerso
                        : KlondikeAssets.moveCard[card.kind][card.number], gamemanager.moveX, y);
            }

            for (int l = 0; l < com.galvira.solitairecollection.Klondike.Move.animation.size(); ++l) {
                for (int j = 0; j < ((Animation) com.galvira.solitairecollection.Klondike.Move.animation.get(l)).card.size(); ++j) {
                    Card card = ((Animation) com.galvira.solitairecollection.Klondike.Move.animation.get(l)).card.get(j);
                    if (card.isVerso) {
                        pixmap = KlondikeAssets.cardVerso;
                    } else {
                        pixmap = KlondikeAssets.card[card.kind][card.number];
                    }
                    // Cards of a stock animation share one y; other animations fan each card by
                    // cardMargin × j.
                    g.drawPixmap(pixmap, ((Animation) com.galvira.solitairecollection.Klondike.Move.animation.get(l)).x,
                            ((Animation) com.galvira.solitairecollection.Klondike.Move.animation.get(l)).y
                                    + (!((Animation) com.galvira.solitairecollection.Klondike.Move.animation.get(l)).isWad ? KlondikeAssets.cardMargin * j : 0.0F));
                }
            }
        } catch (Exception e) {
            // Any failure, such as an index outside an asset array, stops this frame at that
            // point. The layers already drawn stay as they are.
            e.printStackTrace();
        }
    }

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
                                        pickedCards.add(0, freecellGameManager.cardlist[j].get(k));
                                        if (Okio.pointInRectangle(freecellGameManager.cardlist[j].get(k).rectangle, x, y)) {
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
                                    freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(freecellGameManager.moveBefore, freecellGameManager.move);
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
                                            freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(freecellGameManager.moveBefore, freecellGameManager.move);
                                            freecellGameManager.move = new ArrayList();
                                        }
                                    }
                                    break;
                                }
                                freecellGameManager.listState = 3; // freecell to ?
                                int n = freecellGameManager.freecell[k].size() - 1;
                                if (n >= 0) {
                                    freecellGameManager.spacingX = x - freecellGameManager.freecell[k].get(n).rectangle.left;
                                    freecellGameManager.spacingY = y - freecellGameManager.freecell[k].get(n).rectangle.top;
                                    freecellGameManager.moveX = freecellGameManager.freecell[k].get(n).rectangle.left;
                                    freecellGameManager.moveY = freecellGameManager.freecell[k].get(n).rectangle.top;
                                    freecellGameManager.move.add(freecellGameManager.freecell[k].get(n));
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
                        freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(freecellGameManager.moveBefore, freecellGameManager.move);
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
                                            if (freecellGameManager.move.get(0).kind != freecellGameManager.homecell[k].get(size).kind) {
                                                freecellGame2.handler.post(new TipsRunnable(0, freecellGame2, 1));
                                                FreecellAssets.playSound(FreecellAssets.cardUpError);
                                            } else if (freecellGameManager.move.get(0).number - freecellGameManager.homecell[k].get(size).number == 1) {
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
                                        } else if (freecellGameManager.move.get(0).number != 0) {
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
                            Move.animation.add(new Animation(freecellGameManager.move, freecellGameManager.moveX, freecellGameManager.moveY, freecellGameManager.move.get(0).rectangle.left, freecellGameManager.move.get(0).rectangle.top));
                            freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(freecellGameManager.moveBefore, freecellGameManager.move);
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
                                    freecellGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(freecellGameManager.moveBefore, freecellGameManager.move);
                                    freecellGameManager.move = new ArrayList();
                                }
                                for (int k = 0; k < 4; k++) {
                                    if (Okio.pointInRectangle(FreecellAssets.freecellRectangle[k], x, y)) {
                                        if (freecellGameManager.freecell[k].size() > 0 && Okio.pointInRectangle(freecellGameManager.freecell[k].get(0).rectangle, x, y)) {
                                            Card card = freecellGameManager.freecell[k].get(0);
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
                                                if (card.number > 0 && size > -1 && card.number - freecellGameManager.homecell[z].get(size).number == 1 && card.kind == freecellGameManager.homecell[z].get(size).kind) {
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
                                        if (size >= 0 && Okio.pointInRectangle(freecellGameManager.cardlist[z].get(size).rectangle, x, y)) {
                                            Card card = freecellGameManager.cardlist[z].get(size);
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
                                                    if (card.number > 0 && size2 > -1 && card.number - freecellGameManager.homecell[k2].get(size2).number == 1 && card.kind == freecellGameManager.homecell[k2].get(size2).kind) {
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
                Input$TouchEvent event = (Input$TouchEvent) touchEvents.get(i);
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
                                moveAll.add(0, gameManager.cardlist[j].get(k));

                                // Scanning from the top card down means the first rectangle that
                                // contains the touch belongs to the card drawn on top. Each card
                                // is inserted at index 0, so moveAll stays in column order, from
                                // the touched card up to the top card.
                                if (Okio.pointInRectangle(gameManager.cardlist[j].get(k).rectangle, touchX, touchY)) {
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
                                gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                                        gameManager.spacingX = touchX - gameManager.freecell[k].get(_k).rectangle.left;
                                        gameManager.spacingY = touchY - gameManager.freecell[k].get(_k).rectangle.top;
                                        gameManager.moveX = gameManager.freecell[k].get(_k).rectangle.left;
                                        gameManager.moveY = gameManager.freecell[k].get(_k).rectangle.top;
                                        gameManager.move.add(gameManager.freecell[k].get(_k));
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
                                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                                        if (gameManager.move.get(0).kind != gameManager.homecell[k].get(_k).kind) {
                                            freecellGame.handler.post(new TipsRunnable(0, freecellGame, 2));
                                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                        } else if (gameManager.move.get(0).number - gameManager.homecell[k].get(_k).number == 1 ||
                                                gameManager.move.get(0).number - gameManager.homecell[k].get(_k).number == -12) {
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
                                                    gameManager.move.get(0).kind == ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list)).kind) {
                                                isExist = true;
                                                break;
                                            }
                                        }

                                        if (!isExist) {
                                            if (gameManager.move.get(0).number == 0) {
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
                                    gameManager.move.get(0).rectangle.left, gameManager.move.get(0).rectangle.top));
                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                                            gameManager.move);
                                    gameManager.move = new ArrayList<Card>();
                                }

                                for (int k = 0; k < gameManager.freecell.length; k++) {
                                    if (Okio.pointInRectangle(FreecellDoubleAssets.freecellRectangle[k], touchX, touchY)) {
                                        if (gameManager.freecell[k].size() > 0) {
                                            if (Okio.pointInRectangle(gameManager.freecell[k].get(0).rectangle, touchX, touchY)) {
                                                Card freecellCard = gameManager.freecell[k].get(0);
                                                List freecellTemp = gameManager.freecell[k];
                                                boolean isSuccess = false;
                                                for (int l = 0; l < gameManager.homecell.length; l++) {
                                                    int _k = gameManager.homecell[l].size() - 1;
                                                    if (_k > -1) {
                                                        if (freecellCard.number - gameManager.homecell[l].get(_k).number == 1 ||
                                                                freecellCard.number - gameManager.homecell[l].get(_k).number == -12) {
                                                            if (freecellCard.kind == gameManager.homecell[l].get(_k).kind) {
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
                                                                        freecellCard.kind == ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, gameManager.homecell[m])).kind) {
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

    /**
     * Per-frame update. Touches are handled only while state is 1; animations advance every frame
     * whatever the state. Touch down picks cards up or drops held ones by tapping, drag moves the
     * held cards, and touch up drops them or, on a double tap, sends a card on automatically.
     */
    private final void update$com$galvira$solitairecollection$FreecellTwoDecks$FreecellTwoDecksScreen(float deltaTime) {
        Game game = (Game) super.game;

        List<Input$TouchEvent> touchEvents = game.getInput().getTouchEvents();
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

                Input$TouchEvent event = touchEvents.get(i);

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
                                        cards.add(0, gameManager.cardlist[z].get(l));

                                        // Card Click event check
                                        if (Okio.pointInRectangle(gameManager.cardlist[z].get(l).rectangle, x, y)) {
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
                                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                                            gameManager.spacingX = x - gameManager.freecell[z].get(l).rectangle.left;
                                            gameManager.spacingY = y - gameManager.freecell[z].get(l).rectangle.top;
                                            gameManager.moveX = gameManager.freecell[z].get(l).rectangle.left;
                                            gameManager.moveY = gameManager.freecell[z].get(l).rectangle.top;
                                            gameManager.move.add(gameManager.freecell[z].get(l));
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
                                                gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                                            if (gameManager.move.get(0).kind != gameManager.homecell[z].get(length).kind) {
                                                freecellGame.handler.post(new TipsRunnable(0, freecellGame, 4));
                                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                                go = false;
                                            } else if (gameManager.move.get(0).number - gameManager.homecell[z].get(length).number == 1) {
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
                                            if (gameManager.move.get(0).number != 0) {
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
                                com.galvira.solitairecollection.FreecellTwoDecks.Move.animation.add(new Animation(gameManager.move, gameManager.moveX, gameManager.moveY, gameManager.move.get(0).rectangle.left, gameManager.move.get(0).rectangle.top));
                                gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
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
                                        gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                                                gameManager.move);
                                        gameManager.move = new ArrayList<Card>();
                                    }

                                    /* 1-3. Clicked on Freecell */
                                    for (z = 0; z < gameManager.freecell.length; z++) {
                                        if (Okio.pointInRectangle(FreecellTwoDecksAssets.freecellRectangle[z], x, y)) {
                                            if (gameManager.freecell[z].size() > 0) {

                                                // A freecell holds its card at index 0; the tap must
                                                // be on that card.
                                                if (Okio.pointInRectangle(gameManager.freecell[z].get(0).rectangle, x, y)) {
                                                    // Touched a Shiftable Card
                                                    Card card = gameManager.freecell[z].get(0);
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
                                                                if (card.number - gameManager.homecell[y2].get(length).number == 1) {
                                                                    if (card.kind == gameManager.homecell[y2].get(length).kind) {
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
                                                if (Okio.pointInRectangle(gameManager.cardlist[z].get(length).rectangle, x, y)) {
                                                    // Touched a Shiftable Card
                                                    Card card = gameManager.cardlist[z].get(length);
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
                                                                    if (card.number - gameManager.homecell[y2].get(length).number == 1) {
                                                                        if (card.kind == gameManager.homecell[y2].get(length).kind) {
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

    /**
     * Touch handling and the play timer run only while state is 1. The card animations below
     * advance on every call, whatever the state.
     */
    private final void update$com$galvira$solitairecollection$Klondike$KlondikeScreen(float deltaTime) {
        List<Input$TouchEvent> touchEvents = (List)((Game)game).getInput().getTouchEvents();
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
                Input$TouchEvent event = touchEvents.get(index);
                if (event.type == 0) {

                    touchTimeX = event.x;
                    touchTimeY = event.y;

                    card = null;

                    if (Okio.pointInRectangle(KlondikeAssets.cardwadRectangle, touchTimeX, touchTimeY)) {

                        // Cards still held from an earlier press are released before the stock is
                        // touched, so a deal never runs with a drag in progress.
                        gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                        gm.move = new ArrayList<>();

                        ArrayList<Card> temp = new ArrayList<>();
                        size = gm.cardwad.size();
                        if (size > 0) {

                            // Any cardOpenCount above 1 takes up to the last three stock cards, in
                            // stock order. With 5 cards it takes indices 2, 3 and 4. With 2 left,
                            // index -1 is skipped and only two are taken.
                            if (KlondikeAssets.cardOpenCount > 1) {

                                for(j = 3; j > 0; --j) {
                                    if (gm.cardwad.size() - j >= 0) {
                                        temp.add(gm.cardwad.get(gm.cardwad.size() - j));
                                    }
                                }

                                gm.commandStack.execute(new CardwadToOpen(temp, gm.cardwad, gm.open));
                                gm.isStart=true;
                                gm.hintRemove();
                            } else {
                                CardwadToOpen cardwadToOpen = new CardwadToOpen(gm.cardwad.get(--size), gm.cardwad, gm.open);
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
                                        gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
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
                                            tempList.add(0, gm.cardlist[cardIndex].get(cardPos));
                                            if (Okio.pointInRectangle(gm.cardlist[cardIndex].get(cardPos).rectangle, touchTimeX, touchTimeY)) {
                                                if (tempList.size() > 1) {

                                                    byte flag = 0;

                                                    // Each neighbouring pair in the run must drop by
                                                    // exactly 1 in number, and the next card's kind must
                                                    // have the other parity. For example, 7 of kind 0
                                                    // then 6 of kind 1 passes, while 6 of kind 2 fails.
                                                    for(pairIndex = 1; pairIndex < tempList.size(); ++pairIndex) {
                                                        Card card2 = tempList.get(pairIndex - 1);
                                                        Card card3 = tempList.get(pairIndex);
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
                                                gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                                                gm.move = new ArrayList<>();
                                            }
                                        }
                                    } else {

                                        cardsize = gm.homecell[cardIndex].size() - 1;
                                        if (cardsize >= 0) {

                                            gm.spacingX = touchTimeX - gm.homecell[cardIndex].get(cardsize).rectangle.left;
                                            gm.spacingY = touchTimeY - gm.homecell[cardIndex].get(cardsize).rectangle.top;
                                            gm.moveX = gm.homecell[cardIndex].get(cardsize).rectangle.left;
                                            gm.moveY = gm.homecell[cardIndex].get(cardsize).rectangle.top;
                                            gm.move.add(gm.homecell[cardIndex].get(cardsize));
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
                                gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                                gm.move = new ArrayList<>();
                            }

                            if (gm.open.size() > 0) {
                                cardIndex = gm.open.size() - 1;
                                card = gm.open.get(cardIndex);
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

                                    if (number > 0 && cardIdx1 > cardsize && number - gm.homecell[j].get(cardIdx1).number == 1 && card.kind == gm.homecell[j].get(cardIdx1).kind) {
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

                                    card = (Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, gm.cardlist[cardIndex]);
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

                                            if (number > 0 && cardIdx1 > cardsize && number - gm.homecell[j].get(cardIdx1).number == 1 && card.kind == gm.homecell[j].get(cardIdx1).kind) {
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
                            gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                            gm.move = new ArrayList<>();
                        }

                        cardlistIdx1 = gm.open.size() - 1;
                        if (cardlistIdx1 >= 0) {
                            card = gm.open.get(cardlistIdx1);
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
                            gm.moveX = gm.move.get(0).rectangle.left;
                            gm.moveY = gm.move.get(0).rectangle.top;
                            moved = true;
                        }

                        // dropped nowhere valid: animate the held cards back
                        if (!moved) {
                            // A drop that nothing accepted animates the cards from the drag point
                            // back to their rectangles. Their rectangles were not changed while
                            // dragging.
                            com.galvira.solitairecollection.Klondike.Move.animation.add(new Animation(gm.move, gm.moveX, gm.moveY, gm.move.get(0).rectangle.left, gm.move.get(0).rectangle.top));
                            gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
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
                                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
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
                                                    if (Okio.pointInRectangle(gm.cardlist[i].get(j).rectangle, touchTimeX, touchTimeY) && !gm.cardlist[i].get(j).isVerso) {
                                                        card = gm.cardlist[i].get(j);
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
                                        card = gm.open.get(cardIdx1);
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

                                        if (cardNumber > 0 && j > -1 && cardNumber - gm.homecell[cardsize].get(j).number == 1 && card.kind == gm.homecell[cardsize].get(j).kind) {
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

    /*
     * Re-positions the cards and the score for the game variant selected by classId:
     * 0 Freecell, 1 Freecell double, 2 Freecell two decks, 3 Klondike, otherwise Klondike double.
     */
    public final void configurationChanged() {
        // classId alone picks both the manager cast and the asset class. Cases 0 to 2 expect a
        // FreecellGameManager, while case 3 and every other value expect a KlondikeGameManager,
        // and a mismatch throws ClassCastException at the cast.
        switch (this.classId) {
            case 0: {
                FreecellGameManager gm = (FreecellGameManager) gameManager;

                // Pending entries in move are merged into moveBefore through m before any card is
                // repositioned. An empty move list leaves moveBefore untouched.
                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                    // move gets a new list instead of being cleared, so the list just handed to m
                    // keeps its entries.
                    gm.move = new ArrayList<>();
                }

                // Every cardwad card gets the same asset rectangle, so the whole pile shares one
                // position.
                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(FreecellAssets.cardwadRectangle);
                }

                // Set card rectangle of freecell
                for (int i = 0; i < 4; i++) {
                    // The bound 4 is fixed in this variant, so freecell, homecell and their
                    // FreecellAssets rectangle arrays must each hold at least four entries.
                    for (Object card : gm.freecell[i]) {
                        ((Card) card).setRectangle(FreecellAssets.freecellRectangle[i]);
                    }
                }
                // Set card rectangle of homecell
                for (int i = 0; i < 4; i++) {
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(FreecellAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < 8; i++) {
                    // Eight columns are assumed here, so cardlist and
                    // FreecellAssets.cardlistRectangle need at least eight entries.
                    int cardListSize = gm.cardlist[i].size();

                    // Empty columns are skipped. Without this check, get(cardListSize - 1) below
                    // would throw on an empty list.
                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;
                        // Cards must be placed from index 0 upward, because each one is positioned
                        // from the rectangle just given to the card before it. With a column top
                        // of 100 and cardMargin 30, the tops come out 100, 130, 160.
                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                // Only left and top of the column's asset rectangle are used, and
                                // width and height always come from cardWidth and cardHeight.
                                cardRectangle = new Rectangle(FreecellAssets.cardlistRectangle[i].left,
                                        FreecellAssets.cardlistRectangle[i].top, FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                            } else {
                                card = gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + FreecellAssets.cardMargin,
                                        FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                            }
                            // cardHeight counts the cards whose isVerso is false, not pixels. It
                            // is the divisor for the squeeze below.
                            if (!gm.cardlist[i].get(i2).isVerso) {
                                cardHeight += 1;
                            }
                            gm.cardlist[i].get(i2).setRectangle(cardRectangle);
                        }

                        // Squeeze the face-up cards when the column runs past the bottom of the screen
                        float overflow = FreecellAssets.screenRectangle.bottom - gm.cardlist[i].get(cardListSize - 1).rectangle.bottom;
                        // overflow is negative only when the last card's bottom lies below
                        // screenRectangle.bottom. A column that fits keeps the plain layout from
                        // the first pass.
                        if (overflow < 0.0F) {
                            // Float division, so a column with no non-verso cards gives infinity
                            // here instead of throwing, and the loop below then never applies it.
                            // For example, an overflow of -60 over 3 such cards gives df 20.
                            float df = -overflow / cardHeight;
                            int ch = 0;

                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                // Cards whose isVerso is true keep their first-pass position and
                                // do not advance ch.
                                if (!card2.isVerso) {
                                    // The n-th non-verso card, counting from 0, rises by n * df
                                    // from its first-pass top. With df 20 the shifts are 0, 20 and
                                    // 40, so the first such card never moves.
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, FreecellAssets.cardWidth, FreecellAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.Freecell.Move.score.moveX = FreecellAssets.moveCountX - com.galvira.solitairecollection.Freecell.Move.score.paint.measureText(com.galvira.solitairecollection.Freecell.Move.score.moveString);
                com.galvira.solitairecollection.Freecell.Move.score.moveY = FreecellAssets.moveCountY;
                return;
            }
            case 1: {
                // Same merge and reset of move as in case 0, done before repositioning.
                FreecellGameManager gm = (FreecellGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(FreecellDoubleAssets.cardwadRectangle);
                }

                // Set card rectangle of freecell
                for (int i = 0; i < gm.freecell.length; i++) {
                    // Bounds here follow the manager's arrays, so each FreecellDoubleAssets
                    // rectangle array must be at least as long as the matching manager array.
                    for (Object card : gm.freecell[i]) {
                        ((Card) card).setRectangle(FreecellDoubleAssets.freecellRectangle[i]);
                    }
                }
                // Set card rectangle of homecell
                for (int i = 0; i < gm.homecell.length; i++) {
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(FreecellDoubleAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < gm.cardlist.length; i++) {
                    int cardListSize = gm.cardlist[i].size();

                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;

                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(FreecellDoubleAssets.cardlistRectangle[i].left,
                                        FreecellDoubleAssets.cardlistRectangle[i].top, FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
                            } else {
                                card = gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + FreecellDoubleAssets.cardMargin,
                                        FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
                            }

                            if (!gm.cardlist[i].get(i2).isVerso) {
                                cardHeight += 1;
                            }
                            gm.cardlist[i].get(i2).setRectangle(cardRectangle);
                        }

                        float overflow = FreecellDoubleAssets.screenRectangle.bottom - gm.cardlist[i].get(cardListSize - 1).rectangle.bottom;
                        // Same squeeze as in case 0: df is the overflow spread over the non-verso
                        // cards, and each such card rises by its count times df.
                        if (overflow < 0.0F) {
                            float df = -overflow / cardHeight;
                            int ch = 0;
                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.FreecellDouble.Move.score.moveX = FreecellDoubleAssets.moveCountX -
                        com.galvira.solitairecollection.FreecellDouble.Move.score.paint.measureText(com.galvira.solitairecollection.FreecellDouble.Move.score.moveString);
                com.galvira.solitairecollection.FreecellDouble.Move.score.moveY = FreecellDoubleAssets.moveCountY;
                return;
            }
            case 2: {
                FreecellGameManager gm = (FreecellGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(FreecellTwoDecksAssets.cardwadRectangle);
                }

                // Set card rectangle of freecell
                for (int i = 0; i < gm.freecell.length; i++) {
                    // As in case 1, each FreecellTwoDecksAssets rectangle array must be at least
                    // as long as the matching manager array.
                    for (Object card : gm.freecell[i]) {
                        ((Card) card).setRectangle(FreecellTwoDecksAssets.freecellRectangle[i]);
                    }
                }
                // Set card rectangle of homecell
                for (int i = 0; i < gm.homecell.length; i++) {
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(FreecellTwoDecksAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < gm.cardlist.length; i++) {
                    int cardListSize = gm.cardlist[i].size();

                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;

                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(FreecellTwoDecksAssets.cardlistRectangle[i].left,
                                        FreecellTwoDecksAssets.cardlistRectangle[i].top, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                            } else {
                                card = gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + FreecellTwoDecksAssets.cardMargin,
                                        FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                            }

                            if (!gm.cardlist[i].get(i2).isVerso) {
                                cardHeight += 1;
                            }
                            gm.cardlist[i].get(i2).setRectangle(cardRectangle);
                        }

                        float overflow = FreecellTwoDecksAssets.screenRectangle.bottom - gm.cardlist[i].get(cardListSize - 1).rectangle.bottom;
                        if (overflow < 0.0F) {
                            float df = -overflow / cardHeight;
                            int ch = 0;

                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveX = FreecellTwoDecksAssets.moveCountX -
                        com.galvira.solitairecollection.FreecellTwoDecks.Move.score.paint.measureText(com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveString);
                com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveY = FreecellTwoDecksAssets.moveCountY;
                return;
            }
            case 3: {
                KlondikeGameManager gm = (KlondikeGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                // Open and cardwad cards share one rectangle
                Rectangle openRectangle = new Rectangle(KlondikeAssets.openRectangle.left,
                        KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                // One Rectangle object is passed to every open and every cardwad card.
                for (Object card : gm.open) {
                    ((Card) card).setRectangle(openRectangle);
                }
                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(openRectangle);
                }

                // Set card rectangle of homecell
                for (int i = 0; i < 4; i++) {
                    // Fixed bounds here assume four homecells and seven columns for this variant,
                    // along with KlondikeAssets arrays of at least those lengths.
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(KlondikeAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < 7; i++) {
                    int cardlistSize = gm.cardlist[i].size();

                    if (cardlistSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;
                        int i2 = 0;

                        while (i2 < cardlistSize) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(KlondikeAssets.cardlistRectangle[i].left,
                                        KlondikeAssets.cardlistRectangle[i].top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            } else {
                                card = gm.cardlist[i].get(i2 - 1);
                                // The gap depends on the card above: cardVersoMargin after a card
                                // whose isVerso is true, cardMargin otherwise. With margins 10 and
                                // 30, two verso cards then two others starting at 100 get tops
                                // 100, 110, 120, 150.
                                cardRectangle = new Rectangle(card.rectangle.left,
                                        card.rectangle.top + (card.isVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin),
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            }

                            if (!gm.cardlist[i].get(i2).isVerso) {
                                cardHeight += 1;
                            }
                            gm.cardlist[i].get(i2).setRectangle(cardRectangle);
                            i2 += 1;
                        }

                        float overflow = KlondikeAssets.screenRectangle.bottom - gm.cardlist[i].get(cardlistSize - 1).rectangle.bottom;
                        if (overflow < 0.0F) {
                            // Each gap between consecutive non-verso cards shrinks by df, while
                            // the spacing above the first of them is kept.
                            float df = -overflow / cardHeight;
                            int ch = 0;
                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left, card2.rectangle.top - ch * df,
                                            KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.Klondike.Move.score.scoreX = KlondikeAssets.scoreX - com.galvira.solitairecollection.Klondike.Move.score.paint.measureText(com.galvira.solitairecollection.Klondike.Move.score.scoreString);
                // scoreY and the time position are copied from the assets as they stand. Only
                // scoreX depends on the measured scoreString.
                com.galvira.solitairecollection.Klondike.Move.score.scoreY = KlondikeAssets.scoreY;
                com.galvira.solitairecollection.Klondike.Move.score.timeX = KlondikeAssets.timeX;
                com.galvira.solitairecollection.Klondike.Move.score.timeY = KlondikeAssets.timeY;
                return;
            }
            default: {
                KlondikeGameManager gm = (KlondikeGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                // Open and cardwad cards share one rectangle
                Rectangle openRectangle = new Rectangle(KlondikeDoubleAssets.openRectangle.left,
                        KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                for (Object card : gm.open) {
                    ((Card) card).setRectangle(openRectangle);
                }
                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(openRectangle);
                }

                // Set card rectangle of homecell
                for (int i = 0; i < gm.homecell.length; i++) {
                    // Unlike case 3, bounds follow the manager's arrays, so the
                    // KlondikeDoubleAssets arrays must be at least that long.
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(KlondikeDoubleAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < gm.cardlist.length; i++) {
                    int cardListSize = gm.cardlist[i].size();

                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;

                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[i].left,
                                        KlondikeDoubleAssets.cardlistRectangle[i].top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            } else {
                                card = gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + (card.isVerso ? KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin),
                                        KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            }

                            if (!gm.cardlist[i].get(i2).isVerso) {
                                cardHeight += 1;
                            }
                            gm.cardlist[i].get(i2).setRectangle(cardRectangle);
                        }

                        float overflow = KlondikeDoubleAssets.screenRectangle.bottom - gm.cardlist[i].get(cardListSize - 1).rectangle.bottom;
                        if (overflow < 0.0F) {
                            float df = -overflow / cardHeight;
                            int ch = 0;

                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.KlondikeDouble.Move.score.scoreX = KlondikeDoubleAssets.scoreX -
                        com.galvira.solitairecollection.KlondikeDouble.Move.score.paint.measureText(com.galvira.solitairecollection.KlondikeDouble.Move.score.scoreString);
                com.galvira.solitairecollection.KlondikeDouble.Move.score.scoreY = KlondikeDoubleAssets.scoreY;
                com.galvira.solitairecollection.KlondikeDouble.Move.score.timeX = KlondikeDoubleAssets.timeX;
                com.galvira.solitairecollection.KlondikeDouble.Move.score.timeY = KlondikeDoubleAssets.timeY;
                return;
            }
        }
    }

    /**
     * Returns true only when the variant chosen by classId meets its win condition. It then stops
     * the game, vibrates, posts the end-of-game runnable and moves the screen to state 3. If any
     * condition is unmet, it returns false before any of these side effects.
     */
    public final boolean gameClear() {
        switch (classId) {
            case 0: {
                int i;
                FreecellGameManager gameManager = ((FreecellGameManager)this.gameManager);
                boolean cleared = false;

                // Only the first four home cells are checked, each against 13 cards.
                for(i = 0; i < 4; ++i) {
                    if (gameManager.homecell[i].size() < 13) {
                        return cleared;
                    }
                }

                FreecellAssets.playVibrator(50L);
                gameManager.isStart = false;
                FreecellGame game = ((FreecellGame)this.freecellGame);
                game.handler.post(new zzi(game, true, 5));
                // The screen state and touch counters are reset as soon as the post returns, not
                // when the runnable executes.
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            case 1: {
                FreecellGameManager gameManager = ((FreecellGameManager)this.gameManager);
                boolean cleared = false;

                List[] homecell = gameManager.homecell;

                for (List list : homecell) {
                    // This variant needs 26 cards in every home cell, not 13.
                    if (list.size() < 26) {
                        return cleared;
                    }
                }

                // Full home cells are not enough for this variant; every card list must also be
                // empty before the game counts as cleared.
                List[] cardlist = gameManager.cardlist;

                for (List list : cardlist) {
                    if (list.size() > 0) {
                        return cleared;
                    }
                }

                FreecellDoubleAssets.playVibrator(50L);
                gameManager.isStart = false;
                FreecellDoubleGame game = ((FreecellDoubleGame)this.freecellGame);
                game.handler.post(new zzi(game, true, 6));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            case 2: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                boolean cleared = false;

                List[] homecell = gameManager.homecell;

                // Every home cell in the array is checked, however many there are, each against 13
                // cards.
                for (List list : homecell) {
                    if (list.size() < 13) {
                        return cleared;
                    }
                }

                FreecellTwoDecksAssets.playVibrator(50L);
                gameManager.isStart = false;
                FreecellTwoDecksGame game = ((FreecellTwoDecksGame) this.freecellGame);
                game.handler.post(new zzi(game, true, 7));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            case 3: {
                KlondikeGameManager gameManager = (KlondikeGameManager)this.gameManager;
                boolean cleared = false;

                // In the Klondike branches an exception during the check is logged and reported as
                // not cleared, so the screen stays in play instead of crashing.
                try {
                    int i;
                    for(i = 0; i < 4; ++i) {
                        if (gameManager.homecell[i].size() < 13) {
                            return cleared;
                        }
                    }

                    gameManager.isStart=false;
                    KlondikeAssets.playVibrator(50L);
                } catch (Exception e) {
                    Log.e("Klondike", "gameClear: ", e);
                    return false;
                }

                KlondikeGame game = ((KlondikeGame)this.freecellGame);
                // Score and play time are read from the static Move.score now and handed to the
                // runnable, which runs later on the handler's thread.
                game.handler.post(new EndRunnable(game, com.galvira.solitairecollection.Klondike.Move.score.score, com.galvira.solitairecollection.Klondike.Move.score.playTime, true, 1));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
            // Every classId other than 0 to 3 is treated as the Klondike Double variant.
            default: {
                KlondikeGameManager gameManager = ((KlondikeGameManager)this.gameManager);
                boolean cleared = false;

                try {
                    List[] homecell = gameManager.homecell;
                    for (List list : homecell) {
                        if (list.size() < 13) {
                            return cleared;
                        }
                    }

                    gameManager.isStart = false;
                    KlondikeDoubleAssets.playVibrator(50L);
                } catch (Exception e) {
                    Log.e("Klondike", "gameClear: ", e);
                    return false;
                }

                KlondikeDoubleGame game = ((KlondikeDoubleGame)this.freecellGame);
                game.handler.post(new EndRunnable(game, com.galvira.solitairecollection.KlondikeDouble.Move.score.score, com.galvira.solitairecollection.KlondikeDouble.Move.score.playTime, true, 2));
                this.state = 3;
                this.touchCount = 0;
                this.touchTime = 0.0F;
                cleared = true;
                return cleared;
            }
        }
    }

	/**
	 * Dispatches on classId. Every value other than 0 to 3, including negative ones, falls through
	 * to the KlondikeDouble check.
	 */
	public final void noMoreMoves()
	{
		switch(classId)
		{
			case 0:
				noMoreMovesFreecell();
				return;
			case 1:
				noMoreMovesFreecellDouble();
				return;
			case 2:
				noMoreMovesFreecellTwo();
				return;
			case 3:
				noMoreMoves$com$galvira$solitairecollection$Klondike$KlondikeScreen();
				return;
			default:
				noMoreMovesKlondikeDouble();
				return;
		}
	}
	/**
	 * Signals "no moves" only when no open card and no reachable column run has a legal move.
	 * Finding any move returns without a signal.
	 */
	private final void noMoreMovesKlondikeDouble()
	{
		try {
			// The whole check is skipped while cardwad or move holds cards, so a move in progress
			// never triggers the signal.
			if (!(((KlondikeGameManager) gameManager).cardwad.size() > 0) && !(((KlondikeGameManager) gameManager).move.size() > 0)) {
				if(((KlondikeGameManager)gameManager).open.size() > 0) {
					// Every card in open is tried, not just the last one.
					for (int i = 0; i < ((KlondikeGameManager) gameManager).open.size(); i++) {
						Card c = ((KlondikeGameManager)gameManager).open.get(i);
						for (int j = 0; j < ((KlondikeGameManager)gameManager).homecell.length; j++) {
							int lastindex = ((KlondikeGameManager)gameManager).homecell[j].size() - 1;
							// A card fits a home cell when it has number 0 and the cell is empty,
							// or when it has the same kind and a number one above the cell's top.
							// For example, number 5 of kind 2 fits on a top of number 4 of kind 2.
							if ((c.number == 0 && lastindex == -1) || (c.number > 0 && lastindex > -1 ? c.number - ((KlondikeGameManager)gameManager).homecell[j].get(lastindex).number == 1 && c.kind == ((KlondikeGameManager)gameManager).homecell[j].get(lastindex).kind : false)) {
								return;
							}
						}
						for (int j = 0; j < ((KlondikeGameManager)gameManager).cardlist.length; j++) {
							int lastindex = ((KlondikeGameManager)gameManager).cardlist[j].size() - 1;
							// An empty column accepts only a card numbered 12.
							if (lastindex < 0) {
								if (c.number == 12) {
									return;
								} else {
									continue;
								}
							}
							Card last = ((KlondikeGameManager)gameManager).cardlist[j].get(lastindex);
							int lastnumber = last.number;
							int lastkind = last.kind;
							// A column move needs the target's number to be one higher and its
							// kind to be of the other parity: even kinds 0 and 2 go on odd kinds 1
							// and 3, and the reverse. So number 6 of kind 0 fits on number 7 of
							// kind 1 or 3.
							if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
								return;
							}
						}

					}
				}
				for (int i = 0; i < ((KlondikeGameManager) gameManager).cardlist.length; i++) {
					int lastindex = ((KlondikeGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						Card c = ((KlondikeGameManager) gameManager).cardlist[i].get(j);
						// A face-down card ends the movable run. A 12 already at the bottom of its
						// column gains nothing by moving, so it is not tried.
						if (c.isVerso || (c.number == 12 && j == 0)) {
							break;
						}
						int number = c.number;
						int kind = c.kind;
						if (j < ((KlondikeGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((KlondikeGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (number - c2.number != 1) {
								break;
							}
							if (kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							// Only the top card of the column, at lastindex, is tried on the home
							// cells.
							for (int k = 0; k < ((KlondikeGameManager) gameManager).homecell.length; k++) {
								int check = ((KlondikeGameManager) gameManager).homecell[k].size() - 1;
								if ((number == 0 && check == -1) || (number > 0 && check > -1 ? number - ((KlondikeGameManager) gameManager).homecell[k].get(check).number == 1 && kind == ((KlondikeGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						// Each card of the run is tried on the top of every other non-empty
						// column; empty columns are not counted here.
						for (int k = 0; k < ((KlondikeGameManager) gameManager).cardlist.length; k++) {
							if (i == k) {
								continue;
							}
							int check = ((KlondikeGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((KlondikeGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - number == 1 && (kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				// Reached only when every check above failed. The device vibrates for 70 ms and
				// the no-moves notice is handed to the game's handler instead of being run inside
				// this check.
				KlondikeDoubleAssets.playVibrator(70L);
				KlondikeDoubleGame game = (KlondikeDoubleGame) freecellGame;
				game.handler.post(game.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			// An index out of range is logged and the check ends without a signal, so the game
			// goes on as if a move existed.
			e.printStackTrace();
		}
	}
	/**
	 * Same check for the two-deck game, with array lengths taken from the manager rather than
	 * fixed.
	 */
	private final void noMoreMovesFreecellTwo()
	{
		try {
			if (!(((FreecellGameManager) gameManager).cardwad.size() > 0) && !(((FreecellGameManager) gameManager).move.size() > 0)) {

				for (int i = 0; i < ((FreecellGameManager) gameManager).freecell.length; i++) {
					// An empty free cell is itself a legal move, so the search stops.
					if (!(((FreecellGameManager) gameManager).freecell[i].size() > 0)) {
						return;
					}
					// Each free cell is read as holding a single card at index 0.
					Card c = ((FreecellGameManager) gameManager).freecell[i].get(0);
					for (int j = 0; j < ((FreecellGameManager) gameManager).cardlist.length; j++) {
						int lastindex = ((FreecellGameManager) gameManager).cardlist[j].size() - 1;
						// An empty column can take the free cell card, so a move exists.
						if (lastindex < 0) {
							return;
						}
						Card last = ((FreecellGameManager) gameManager).cardlist[j].get(lastindex);
						int lastnumber = last.number;
						int lastkind = last.kind;
						if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
							return;
						}
					}
				}
				for (int i = 0; i < ((FreecellGameManager) gameManager).cardlist.length; i++) {
					int lastindex = ((FreecellGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						// There is no face-down test here; the run ends only at a break in
						// sequence.
						Card c = ((FreecellGameManager) gameManager).cardlist[i].get(j);
						if (j < ((FreecellGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((FreecellGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (c.number - c2.number != 1) {
								break;
							}
							if (c.kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							for (int k = 0; k < ((FreecellGameManager) gameManager).homecell.length; k++) {
								int check = ((FreecellGameManager) gameManager).homecell[k].size() - 1;
								if ((c.number == 0 && check == -1) || (c.number > 0 && check > -1 ? c.number - ((FreecellGameManager) gameManager).homecell[k].get(check).number == 1 && c.kind == ((FreecellGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						for (int k = 0; k < ((FreecellGameManager) gameManager).cardlist.length; k++) {
							if (i == k) {
								continue;
							}
							int check = ((FreecellGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((FreecellGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - c.number == 1 && (c.kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				FreecellTwoDecksAssets.playVibrator(70L);
				FreecellTwoDecksGame game = (FreecellTwoDecksGame) freecellGame;
				game.handler.post(game.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same check as the two-deck variant, but the signal goes through FreecellDouble's assets and
	 * game.
	 */
	private final void noMoreMovesFreecellDouble()
	{
		try {
			if (!(((FreecellGameManager) gameManager).cardwad.size() > 0) && !(((FreecellGameManager) gameManager).move.size() > 0)) {

				for (int i = 0; i < ((FreecellGameManager) gameManager).freecell.length; i++) {
					if (!(((FreecellGameManager) gameManager).freecell[i].size() > 0)) {
						return;
					}
					Card c = ((FreecellGameManager) gameManager).freecell[i].get(0);
					for (int j = 0; j < ((FreecellGameManager) gameManager).cardlist.length; j++) {
						int lastindex = ((FreecellGameManager) gameManager).cardlist[j].size() - 1;
						if (lastindex < 0) {
							return;
						}
						Card last = ((FreecellGameManager) gameManager).cardlist[j].get(lastindex);
						int lastnumber = last.number;
						int lastkind = last.kind;
						if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
							return;
						}
					}
				}
				for (int i = 0; i < ((FreecellGameManager) gameManager).cardlist.length; i++) {
					int lastindex = ((FreecellGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						Card c = ((FreecellGameManager) gameManager).cardlist[i].get(j);
						if (j < ((FreecellGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((FreecellGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (c.number - c2.number != 1) {
								break;
							}
							if (c.kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							for (int k = 0; k < ((FreecellGameManager) gameManager).homecell.length; k++) {
								int check = ((FreecellGameManager) gameManager).homecell[k].size() - 1;
								if ((c.number == 0 && check == -1) || (c.number > 0 && check > -1 ? c.number - ((FreecellGameManager) gameManager).homecell[k].get(check).number == 1 && c.kind == ((FreecellGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						for (int k = 0; k < ((FreecellGameManager) gameManager).cardlist.length; k++) {
							if (i == k) {
								continue;
							}
							int check = ((FreecellGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((FreecellGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - c.number == 1 && (c.kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				FreecellDoubleAssets.playVibrator(70L);
				FreecellDoubleGame game = (FreecellDoubleGame) freecellGame;
				game.handler.post(game.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same check with fixed sizes of 4 free cells, 8 columns and 4 home cells. A manager with
	 * shorter arrays throws ArrayIndexOutOfBoundsException, which the catch below handles as an
	 * IndexOutOfBoundsException.
	 */
	private final void noMoreMovesFreecell()
	{
		try {
			if (!(((FreecellGameManager) gameManager).cardwad.size() > 0) && !(((FreecellGameManager) gameManager).move.size() > 0)) {

				for (int i = 0; i < 4; i++) {
					if (!(((FreecellGameManager) gameManager).freecell[i].size() > 0)) {
						return;
					}
					Card c = ((FreecellGameManager) gameManager).freecell[i].get(0);
					for (int j = 0; j < 8; j++) {
						int lastindex = ((FreecellGameManager) gameManager).cardlist[j].size() - 1;
						if (lastindex < 0) {
							return;
						}
						Card last = ((FreecellGameManager) gameManager).cardlist[j].get(lastindex);
						int lastnumber = last.number;
						int lastkind = last.kind;
						if (lastnumber - c.number == 1 && (c.kind % 2 == 0 ? lastkind == 3 || lastkind == 1 : lastkind == 0 || lastkind == 2)) {
							return;
						}
					}
				}
				for (int i = 0; i < 8; i++) {
					int lastindex = ((FreecellGameManager) gameManager).cardlist[i].size() - 1;
					for (int j = lastindex; j >= 0; j--) {
						Card c = ((FreecellGameManager) gameManager).cardlist[i].get(j);
						if (j < ((FreecellGameManager) gameManager).cardlist[i].size() - 1) {
							Card c2 = ((FreecellGameManager) gameManager).cardlist[i].get(j + 1);
							// a card out of sequence ends the scan of this column
							if (c.number - c2.number != 1) {
								break;
							}
							if (c.kind % 2 == 0 ? c2.kind == 3 || c2.kind == 1 : c2.kind == 0 || c2.kind == 2) {
								return;
							}
						} else {
							for (int k = 0; k < 4; k++) {
								int check = ((FreecellGameManager) gameManager).homecell[k].size() - 1;
								if ((c.number == 0 && check == -1) || (c.number > 0 && check > -1 ? c.number - ((FreecellGameManager) gameManager).homecell[k].get(check).number == 1 && c.kind == ((FreecellGameManager) gameManager).homecell[k].get(check).kind : false)) {
									return;
								}
							}
						}
						for (int k = 0; k < 8; k++) {
							if (i == k) {
								continue;
							}
							int check = ((FreecellGameManager) gameManager).cardlist[k].size() - 1;
							if (check < 0) {
								continue;
							}
							Card check_c = ((FreecellGameManager) gameManager).cardlist[k].get(check);

							int check_number = check_c.number;
							int check_kind = check_c.kind;
							if (check_number - c.number == 1 && (c.kind % 2 == 0 ? check_kind == 3 || check_kind == 1 : check_kind == 0 || check_kind == 2)) {
								return;
							}
						}
					}
				}
				FreecellAssets.playVibrator(70L);
				FreecellGame freecell = (FreecellGame) freecellGame;
				freecell.handler.post(freecell.mNoMovesRunnable);
				touchCount = 0; touchTime = 0;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Only a state of 1 changes; any other state stays as it is.
	 */
	@Override
	public final void pause()
	{
		// a running game becomes paused
		if(state == 1)
			state = 2;
	}

    /**
     * Every classId gets the same rule: state 2 becomes 1 and any other state is left as it is.
     */
    public final void resume() {
        switch(classId){
            case 0:
                if (state == 2)
                    state = 1;
                return;
            case 1:
                if (state == 2)
                    state = 1;
                return;
            case 2:
                if (state == 2)
                    state = 1;
                return;
            case 3:
                if (state == 2)
                    state = 1;
                return;
            default:
                if (state == 2)
                    state = 1;
                return;
        }
    }
    
    /**
     * Which manager type the field is cast to depends on classId: 0 to 2 expect a
     * FreecellGameManager, 3 and any other value a KlondikeGameManager. A mismatch throws
     * ClassCastException here, since nothing catches it.
     */
    public final void undo() {
        switch(classId){
            case 0: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                // Cards still being dragged are handed, together with moveBefore, to this call,
                // and move is reset to a fresh empty list before the command stack is undone. This
                // way no drag stays in progress across the undo. With an empty move, moveBefore is
                // left untouched.
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                // Called after the undo, so it runs against the restored layout.
                gameManager.hintRemove();
                return;
            }
            case 1: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
            case 2: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
            case 3: {
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
            default: {
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
        }
    }
    
    /**
     * classId 0 to 3 delegate to their own draw methods. Any other value draws the layout that
     * uses KlondikeDoubleAssets and a KlondikeGameManager.
     */
    public final void present() {
        switch(classId){
            case 0:
                presentFreecell();
                return;
            case 1:
                presentFreecellDouble();
                return;
            case 2:
                presentFreecellTwoDecks();
                return;
            case 3:
                presentKlondike();
                return;
            default: {
                final KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                // Any exception thrown while drawing, including a failed cast or an index out of
                // range, is printed and ends this frame early, so whatever was drawn before it
                // stays as a partial frame.
                try{
                    // background
                    OptionalMethod g = ((Game) game).getGraphics();
                    g.drawPixmap(KlondikeDoubleAssets.background);

                    // empty
                    for(int i = 0; i < KlondikeDoubleAssets.cardlistRectangle.length; i++){
                        AndroidPixmap emptyPixmap;
                        // isHintEmpty is indexed in step with cardlistRectangle, so it must be at
                        // least as long as that array.
                        if(gameManager.isHintEmpty[i])
                            emptyPixmap = KlondikeDoubleAssets.hintEmpty;
                        else
                            emptyPixmap = KlondikeDoubleAssets.empty;
                        
                        Rectangle emptyRectangle = KlondikeDoubleAssets.cardlistRectangle[i];
                        g.drawPixmap(emptyPixmap, emptyRectangle.left, emptyRectangle.top);
                    }
                    
                    // homecell
                    for(int i = 0; i < KlondikeDoubleAssets.homecellRectangle.length; i++){
                        AndroidPixmap homecellPixmap;
                        // isHintHomecell is likewise indexed in step with homecellRectangle.
                        if(gameManager.isHintHomecell[i])
                            homecellPixmap = KlondikeDoubleAssets.hintHomecell;
                        else
                            homecellPixmap = KlondikeDoubleAssets.homecell;
                        Rectangle homecellRectangle = KlondikeDoubleAssets.homecellRectangle[i];
                        g.drawPixmap(homecellPixmap, homecellRectangle.left, homecellRectangle.top);
                    }

                    // cardwad
                    {
                        AndroidPixmap cardwadPixmap;
                        if(gameManager.isHintWad)
                            cardwadPixmap = KlondikeDoubleAssets.hintCardwad;
                        else
                            cardwadPixmap = KlondikeDoubleAssets.cardwad;
                        Rectangle cardwadRectangle = KlondikeDoubleAssets.cardwadRectangle;
                        g.drawPixmap(cardwadPixmap, cardwadRectangle.left, cardwadRectangle.top);
                    }

                    final ArrayList<Card> cardwad = gameManager.cardwad;
                    
                    final List<Card>[] homecell = gameManager.homecell;
                    
                    final List<Card>[] cardlist = gameManager.cardlist;
                    
                    final ArrayList<Card> open = gameManager.open;
                    
                    final ArrayList<Card> move = gameManager.move;
                    
                    final List<Card> moveBefore = gameManager.moveBefore;

                    // The score comes from a static field on Move, so every screen drawing through
                    // this path shows the same object.
                    com.galvira.solitairecollection.Golf.Score score = com.galvira.solitairecollection.KlondikeDouble.Move.score;
                    g.drawText(score.timeString, score.timeX, score.timeY, score.paint);
                    g.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);
                    
                    // draw cardwad: only the top card
                    for (int i = cardwad.size() - 1; i >= 0; i--) {
                            
                        final Card card = cardwad.get(i);
                        final boolean isHint = card.isHint;
                        final int number = card.number;
                        final int kind = card.kind;
                        AndroidPixmap cardPixmap;
                        // A hint always takes precedence over the plain pixmap. isVerso picks the
                        // back image instead of the kind/number face.
                        if (isHint) {
                            if (card.isVerso)
                                cardPixmap = KlondikeDoubleAssets.hintVerso;
                            else
                                cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                        } else {
                            if (card.isVerso)
                                cardPixmap = KlondikeDoubleAssets.cardVerso;
                            else
                                cardPixmap = KlondikeDoubleAssets.card[kind][number];

                        }
                        Rectangle cardwadRectangle = KlondikeDoubleAssets.cardwadRectangle;
                        g.drawPixmap(cardPixmap, cardwadRectangle.left, cardwadRectangle.top);
                        break;
                    }
                    
                    // draw open
                    if(open.size() > 0){
                        if(KlondikeDoubleAssets.cardOpenCount > 1){
                            // equals compares the two lists element by element, so this branch
                            // needs the open pile to hold the same cards as moveBefore while
                            // exactly one card is dragged.
                            if(move.size() == 1 && open.equals(moveBefore)){
                                // i runs 5, 4, 2, 1, since 3 is skipped, and the offsets are p =
                                // 2, 1, 2, 1. For a pile of 7, the cards at index 2, 3, 5 and 6
                                // are drawn 60, 30, 60 and 30 pixels left of their own rectangle.
                                for(int i = 5; i > 0; i--){
                                    final int size = open.size();
                                    // When the pile holds fewer cards than i, n is negative and
                                    // that slot is skipped rather than read out of range.
                                    int n = size - i;
                                    if(n < 0)
                                        continue;
                                    final Card card = open.get(n);
                                    if(i==3)
                                        continue;
                                    int p;
                                    if(i > 2)
                                        p = i-3;
                                    else
                                        p = i;
                                    // A card being animated is drawn by the animation pass below,
                                    // not at its resting spot.
                                    if(card.isAnimation)
                                        continue;
                                    
                                    final int number = card.number;
                                    final int kind = card.kind;
                                    AndroidPixmap cardPixmap;
                                    if(card.isHint){
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.hintVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }else{
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.cardVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.card[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }
                                }
                            }else{
                                // i runs 6, 5, 3, 2, 1, since 4 is skipped, and the offsets are p
                                // = 2, 1, 2, 1, 0. For a pile of 7, the top card (index 6) sits at
                                // its own rectangle, index 5 sits 30 left and index 4 sits 60
                                // left. Indexes 1 and 2 are drawn first, underneath, at 60 and 30
                                // left.
                                for(int i = 6; i > 0; i--){
                                    final int size = open.size();
                                    int n = size - i;
                                    if(n < 0)
                                        continue;
                                    final Card card = open.get(n);
                                    if(i==4)
                                        continue;
                                    int p;
                                    if(i > 3)
                                        p = i-4;
                                    else
                                        p = i-1;
                                    if(card.isAnimation)
                                        continue;
                                    
                                    final int number = card.number;
                                    final int kind = card.kind;
                                    AndroidPixmap cardPixmap;
                                    if(card.isHint){
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.hintVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }else{
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.cardVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.card[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }
                                }
                            }
                        }else{
                            // With one open card counted, only the top two are drawn, both at
                            // their own rectangle. The lower one is drawn first, so it shows once
                            // the top card is animating and skipped.
                            for(int i = 2; i > 0; i--){
                                final int size = open.size();
                                int n = size - i;
                                if(n < 0)
                                    continue;
                                final Card card = open.get(n);
                                if(card.isAnimation)
                                    continue;
                                
                                final int number = card.number;
                                final int kind = card.kind;
                                AndroidPixmap cardPixmap;
                                if(card.isHint){
                                    if(card.isVerso)
                                        cardPixmap = KlondikeDoubleAssets.hintVerso;
                                    else
                                        cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                                    g.drawPixmap(cardPixmap, card.rectangle.left, card.rectangle.top);
                                }else{
                                    if(card.isVerso)
                                        cardPixmap = KlondikeDoubleAssets.cardVerso;
                                    else
                                        cardPixmap = KlondikeDoubleAssets.card[kind][number];
                                    g.drawPixmap(cardPixmap, card.rectangle.left, card.rectangle.top);
                                }
                            }
                        }
                    }
                    
                    // draw Homecell: the two top cards of each pile
                    for (int i = 0, len1 = homecell.length; i < len1; i++) {
                        List<Card> cards = homecell[i];
                        // Only the top two cards of each home pile are drawn, the lower first, so
                        // the card beneath is visible while the top one is away animating.
                        for (int j = 2; j > 0; j--) {
                            int n = cards.size() - j;
                            if(n < 0)
                                continue;
                            final Card card = cards.get(n);
                            if(card.isAnimation)
                                continue;
                            final boolean isHint = card.isHint;
                            final int number = card.number;
                            final int kind = card.kind;
                            AndroidPixmap cardPixmap;
                            if (isHint) {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.hintVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                            } else {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.cardVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.card[kind][number];

                            }
                            Rectangle homecellRectangle = card.rectangle;
                            g.drawPixmap(cardPixmap, homecellRectangle.left, homecellRectangle.top);
                        }
                    }
                    
                    // draw cardlist
                    for(int i = 0, len1 = cardlist.length; i < len1; i++){
                        List<Card> cardlistCard = cardlist[i];
                        // Every card of each column is drawn bottom to top, so later cards overlap
                        // earlier ones.
                        for(int j = 0; j < cardlistCard.size(); j++){
                            final Card card = cardlistCard.get(j);
                            if(card.isAnimation)
                                continue;
                            final boolean isHint = card.isHint;
                            final int number = card.number;
                            final int kind = card.kind;
                            AndroidPixmap cardPixmap;
                            if (isHint) {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.hintVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                            } else {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.cardVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.card[kind][number];

                            }
                            Rectangle cardlistRectangle = card.rectangle;
                            g.drawPixmap(cardPixmap, cardlistRectangle.left, cardlistRectangle.top);
                        }
                    }
                    
                    // draw move_card
                    for(int i = 0; i < move.size(); i++){
                        final Card card = move.get(i);
                        final boolean isVerso = card.isVerso;
                        final int number = card.number;
                        final int kind = card.kind;
                        // Dragged cards stack downward from moveY. For example, the card at i = 2
                        // is drawn at moveY + 2 * cardMargin, all at the same moveX.
                        float y = gameManager.moveY;
                        if(i > 0)
                            y += KlondikeDoubleAssets.cardMargin*i;
                        AndroidPixmap cardPixmap;
                        // Dragged cards use the moveCard pixmaps, not the hint or plain pile
                        // pixmaps.
                        if (isVerso){
                            cardPixmap = KlondikeDoubleAssets.moveCardVerso;
                        } else {
                            cardPixmap = KlondikeDoubleAssets.moveCard[kind][number];
                        }
                        g.drawPixmap(cardPixmap, gameManager.moveX, y);
                    }

                    // draw animation
                    ArrayList<Animation> animation = com.galvira.solitairecollection.KlondikeDouble.Move.animation;
                    for(int i = 0; i < animation.size(); i++){
                        List<Card> animationCards = animation.get(i).card;
                        for(int j = 0; j < animationCards.size(); j++){
                            Card card = animationCards.get(j);
                            // Animated cards never get hint pixmaps. Each one is placed relative
                            // to its animation's x and y, and it is spread down by cardMargin * j
                            // unless the animation is flagged isWad, in which case all its cards
                            // share one spot.
                            AndroidPixmap cardPixmap = !card.isVerso ?
                                    KlondikeDoubleAssets.card[card.kind][card.number] : KlondikeDoubleAssets.cardVerso;
                            g.drawPixmap(cardPixmap, animation.get(i).x,
                                    animation.get(i).y+(!animation.get(i).isWad ? KlondikeDoubleAssets.cardMargin*j : 0.0F));
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }
    }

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
                                            klondikeGameManager.moveX = klondikeGameManager.move.get(0).rectangle.left;
                                            klondikeGameManager.moveY = klondikeGameManager.move.get(0).rectangle.top;
                                            placed = true;
                                        }
                                        if (!placed) {
                                            // Animate the dragged cards back to where they came from.
                                            com.galvira.solitairecollection.KlondikeDouble.Move.animation.add(new Animation(klondikeGameManager.move, klondikeGameManager.moveX, klondikeGameManager.moveY, klondikeGameManager.move.get(0).rectangle.left, klondikeGameManager.move.get(0).rectangle.top));
                                            klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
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
                                                    klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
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
                                                            Card candidate = klondikeGameManager.cardlist[listIndex].get(cardIndex);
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
                                                        card = klondikeGameManager.open.get(openTop);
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
                                                        } else if (card.number > 0 && homecellTop > -1 && card.number - klondikeGameManager.homecell[cell].get(homecellTop).number == 1 && card.kind == klondikeGameManager.homecell[cell].get(homecellTop).kind) {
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
                                    klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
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
                                                    drawnCards.add(klondikeGameManager.cardwad.get(cardIndex));
                                                }
                                            }
                                            klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen(drawnCards, klondikeGameManager.cardwad, klondikeGameManager.open));
                                            klondikeGameManager.isStart = true;
                                            klondikeGameManager.hintRemove();
                                        } else {
                                            com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen cardwadToOpen = new com.galvira.solitairecollection.KlondikeDouble.CardwadToOpen(klondikeGameManager.cardwad.get(cardwadSize - 1), klondikeGameManager.cardwad, klondikeGameManager.open);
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
                                        klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                        klondikeGameManager.move = new ArrayList<>();
                                    }
                                    int openTop = klondikeGameManager.open.size() - 1;
                                    if (openTop >= 0) {
                                        Card openCard = klondikeGameManager.open.get(openTop);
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
                                                klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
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
                                                pickedCards.add(0, klondikeGameManager.cardlist[column].get(cardIndex));
                                                if (Okio.pointInRectangle(klondikeGameManager.cardlist[column].get(cardIndex).rectangle, downX, downY)) {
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
                                                            klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                                            klondikeGameManager.move = new ArrayList<>();
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Otherwise, the press picks up the homecell's top
                                                // card. An empty homecell gives nothing.
                                                int homecellTop = klondikeGameManager.homecell[cell].size() - 1;
                                                if (homecellTop >= 0) {
                                                    klondikeGameManager.spacingX = downX - klondikeGameManager.homecell[cell].get(homecellTop).rectangle.left;
                                                    klondikeGameManager.spacingY = downY - klondikeGameManager.homecell[cell].get(homecellTop).rectangle.top;
                                                    klondikeGameManager.moveX = klondikeGameManager.homecell[cell].get(homecellTop).rectangle.left;
                                                    klondikeGameManager.moveY = klondikeGameManager.homecell[cell].get(homecellTop).rectangle.top;
                                                    klondikeGameManager.move.add(klondikeGameManager.homecell[cell].get(homecellTop));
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
                                            klondikeGameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(klondikeGameManager.moveBefore, klondikeGameManager.move);
                                            klondikeGameManager.move = new ArrayList<>();
                                        }
                                        if (klondikeGameManager.open.size() > 0) {
                                            int openTop = klondikeGameManager.open.size() - 1;
                                            Card openCard = klondikeGameManager.open.get(openTop);
                                            for (int cell = 0; cell < klondikeGameManager.homecell.length; cell++) {
                                                int homecellTop = klondikeGameManager.homecell[cell].size() - 1;
                                                if (openCard.number == 0 && homecellTop == -1) {
                                                    klondikeGameManager.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(openCard, klondikeGameManager.open, klondikeGameManager.homecell[cell], cell, openTop, 3));
                                                    klondikeGameManager.isACard = false;
                                                    klondikeGameManager.isStart = true;
                                                    klondikeGameManager.hintRemove();
                                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                                    break;
                                                } else if (openCard.number > 0 && homecellTop > -1 && openCard.number - klondikeGameManager.homecell[cell].get(homecellTop).number == 1 && openCard.kind == klondikeGameManager.homecell[cell].get(homecellTop).kind) {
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
                                                Card topCard = (Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, klondikeGameManager.cardlist[listIndex]);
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
                                                        } else if (topCard.number > 0 && homecellTop > -1 && topCard.number - klondikeGameManager.homecell[cell].get(homecellTop).number == 1 && topCard.kind == klondikeGameManager.homecell[cell].get(homecellTop).kind) {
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
