package com.galvira.solitairecollection.Freecell;
import com.galvira.myframework.Game;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;

import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the two-deck Freecell variants from one shared FreecellGameManager state. Both present
 * methods follow the same order and differ only in the asset class and the Move class they read
 * score and animations from.
 */
public final class FreecellScreen extends Screen {

	public Object gameManager;
	

	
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
				card = (Card)move.get(i);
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
					card = (Card)((Animation)animation.get(i)).card.get(j);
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
				card = (Card)move.get(i);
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
					card = (Card)((Animation)animation.get(i)).card.get(j);
					g.drawPixmap(card.isVerso ? FreecellTwoDecksAssets.cardVerso : FreecellTwoDecksAssets.card[card.kind][card.number],
							((Animation)animation.get(i)).x, ((Animation)animation.get(i)).y + (((Animation)animation.get(i)).isWad ? 0.0f : (j*FreecellTwoDecksAssets.cardMargin)));		
				}
			}
			
		} catch (Exception ex){
			// A failure leaves this frame partly drawn and is not rethrown.
			ex.printStackTrace();
		}
	}
}
