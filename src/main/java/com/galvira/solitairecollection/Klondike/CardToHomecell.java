package com.galvira.solitairecollection.Klondike;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

/*
 * CardToHomecell = 카드를 홈셀로 옮기는 move. 옮긴 뒤 남은 맨 끝 카드가 뒤집어질 수 있다.
 * 
 * listState 2 = 홈셀, 3 = 오픈 덱, 그 외 = 카드리스트에서 가져온 경우.
 */
public final class CardToHomecell
extends Move implements ReversibleCommand {
	public final int afterPosition;
	public final int beforePosition;
	public final int listState;
	public final boolean isTouch;
	/**
	 * True until redo turns over the exposed last card of before; undo reads it to turn that card
	 * back.
	 */
	public boolean isVerso = true;
	public boolean isUndo = false;
	public Rectangle undoRectangle, redoRectangle;
	public int plusScore = 0;
	
	public CardToHomecell(
			final ArrayList<Card> card, final List<Card> before, final List<Card> after,
			final int afterPosition, final int beforePosition, final int listState,
			final boolean isTouch) {
		super(card, before, after);
		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		this.isTouch = isTouch;
	}
	
	public CardToHomecell(
			final Card card, final List<Card> before, final List<Card> after,
			final int afterPosition, final int beforePosition, final int listState) {
		super(card, before, after);
		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		this.isTouch = true;
	}

	@Override
	public void redo() {
		final int bp = beforePosition;
		final List<Card> before = this.before;
		final List<Card> card = this.card;
		if (listState == 2) {
			this.redoRectangle = KlondikeAssets.homecellRectangle[bp];
		} else if (listState == 3) {
			// Ten points per moved card, e.g. one card gives +10; moves from a homecell score
			// nothing.
			Move.score.plusScore(
					plusScore = card.size() * 10);
			this.redoRectangle = KlondikeAssets.openRectangle;
		} else {
			Move.score.plusScore(
					plusScore = card.size() * 10);
			final Rectangle clr = KlondikeAssets.cardlistRectangle[bp];
			// The first moved card's slot. A drag took the cards out of before, a double tap or an
			// undo leaves them in and they are not counted; with 3 cards left the top is clr.top +
			// 3 * cardMargin.
			this.redoRectangle = new Rectangle(clr.left,
					clr.top + KlondikeAssets.cardMargin * (before.size() - (before.contains(card.get(0)) ? card.size() : 0)),
					KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
		}
		card.get(0).setRectangle(
				KlondikeAssets.homecellRectangle[afterPosition]);
		
		// 애니메이션 관련
		if (isTouch || isUndo)
		{
			// Runs for touch moves, and for a redo after an undo, because undo sets isUndo.
			final Rectangle pos = KlondikeAssets.homecellRectangle[afterPosition];
			Move.animation.add(new Animation(card,
					redoRectangle.left, redoRectangle.top, pos.left, pos.top));
		}
		
		// 언두를 위한 카드 위치 백업
		undoRectangle = card.get(card.size() - 1).rectangle;

		final List<Card> after = this.after;
		after.addAll(card);
		before.removeAll(card);
		final int index = before.size() -1;
		// After removal, a face-down last card left in before is turned face up, and isVerso
		// records that for undo.
		if (index >= 0 && before.get(index).isVerso)
		{
			before.get(index).isVerso = isVerso = false;
		}
		intervalResize(after);
		intervalResize(before);
	}

	@Override
	public void undo() {
		// Score 계산.
		if (listState != 2)
		{
			// Only when redo scored; negating in place turns +20 into -20.
			Move.score.plusScore( plusScore = -plusScore);
		}
		final List<Card> before = this.before;
		// Runs before the cards return to before, so the last entry is still the card redo turned
		// over.
		if (!isVerso)
		{
			// 이건 지금 자신이 맨 끝 카드인 경우만 해당한다!
			final int index = before.size() -1;
			if (index >= 0)
			{
				before.get(index).isVerso = isVerso = true;
			}
		}

		// 실제 데이터 관리
		final List<Card> card = this.card;
		card.get(0).setRectangle(redoRectangle);
		// 애니메이션 관련
		final Rectangle undo = undoRectangle;
		final Rectangle redo = redoRectangle;
		Move.animation.add(new Animation(card,
				undo.left, undo.top, redo.left, redo.top));
		before.addAll(card);
		final List<Card> after = this.after;
		after.removeAll(card);
		
		// for 2 animation logic
		isUndo = true;
		intervalResize(after);
		intervalResize(before);
	}
}
