/*
 * Moves cards between the stock (cardwadRectangle) and the open pile as a reversible command. redo
 * and undo mirror each other: each flips every card's isVerso, reverses the list when order is
 * set, queues an animation between the two rectangles, then transfers the cards.
 */
package com.galvira.solitairecollection.Klondike;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CardwadToOpen extends Move implements ReversibleCommand {
	/**
	 * True only from the list constructor. redo and undo reverse the same list in place, so the
	 * two reversals cancel.
	 */
	public boolean order;

	public CardwadToOpen(final ArrayList<Card> card, final ArrayList<Card> before,
			final ArrayList<Card> after) {
		super(card, before, after);
		order = true;
	}

	// 이 생성자에서는 order가 false라 카드 순서를 뒤집지 않는다.
	public CardwadToOpen(final Card card, final List<Card> before, final List<Card> after) {
		super(card, before, after);
	}

	@Override
	public void redo() {
		final List<Card> card = this.card;
		for (Card c : card) {c.isVerso = !c.isVerso;}
		// Reversing before after.addAll appends the cards in reverse, so a list [A, B, C] lands as
		// [C, B, A].
		if (order) { Collections.reverse(card); }
		
		// Animation logic
		if (KlondikeAssets.cardOpenCount > 1)
		{
			// When more than one card opens per draw, the animation ends 70 left of openRectangle,
			// and undo starts from that same offset.
			final Rectangle pos = KlondikeAssets.cardwadRectangle;
			Move.animation.add(new Animation(card,
					pos.left, pos.top,
					KlondikeAssets.openRectangle.left-70.0f, KlondikeAssets.openRectangle.top, 0));
		} else {
			final Rectangle pos = KlondikeAssets.cardwadRectangle;
			Move.animation.add(new Animation(card,
					pos.left, pos.top,
					KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, 0));
		}
		
		// 수행 명령.
		after.addAll(card);
		before.removeAll(card);
	}

	@Override
	public void undo() {
		final List<Card> card = this.card;
		for (Card c : card) {c.isVerso = !c.isVerso;}
		if (order) { Collections.reverse(card); }
		
		// Animation logic
		if (KlondikeAssets.cardOpenCount > 1)
		{
			final Rectangle pos = KlondikeAssets.cardwadRectangle;
			Move.animation.add(new Animation(card,
					KlondikeAssets.openRectangle.left-70.0f, KlondikeAssets.openRectangle.top,
					pos.left, pos.top, 0));
		} else {
			final Rectangle pos = KlondikeAssets.cardwadRectangle;
			Move.animation.add(new Animation(card,
					KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top,
					pos.left, pos.top, 0));
		}
		before.addAll(card);
		after.removeAll(card);
	}
}
