/*
 * Moves a run of cards onto a tableau list as a reversible command. redo scores the move by its
 * source (listState), records the source slot, lays the cards out one cardMargin apart under the
 * target's cards, queues an animation, transfers them and turns up an exposed isVerso card; undo
 * reverses each step. isUndo and isVerso carry state between calls, so redo and undo must
 * alternate.
 */
package com.galvira.solitairecollection.Klondike;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

/*
 * CardToList = 카드를 카드리스트로 옮기는 move. 옮긴 뒤 남은 맨 끝 카드가 뒤집어질 수 있다.
 * 
 * listState 2 = 홈셀, 3 = 오픈 덱, 그 외 = 카드리스트에서 가져온 경우.
 */
public final class CardToList
extends Move implements ReversibleCommand {
	public final int afterPosition;
	public final int beforePosition;
	public final int listState;
	public final boolean isTouch;
	public boolean isVerso = true;
	public boolean isUndo = false;
	public Rectangle undoRectangle, redoRectangle;
	public int plusScore = 0;
	
	public CardToList(
			final ArrayList<Card> card, final List<Card> before, final List<Card> after,
			final int afterPosition, final int beforePosition, final int listState,
			final boolean isTouch) {
		super(card, before, after);
		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		this.isTouch = isTouch;
	}

	@Override
	public void redo() {
		final int bp = beforePosition;
		// Score 계산.
		final Score score = Move.score;
		final List<Card> before = this.before;
		if (listState == 2) {
			// 점수처리용.
			score.plusScore(plusScore = -10);
			this.redoRectangle = KlondikeAssets.homecellRectangle[bp];
		} else if (listState == 3) {
			score.plusScore(plusScore = 5);
			this.redoRectangle = KlondikeAssets.openRectangle;
		} else {
			// 맨 끝 카드가 뒷면이면 점수 보너스
			// The card under the moved ones; after an undo they are back in before.
			final int index = before.size() - 1 - (isUndo ? card.size() : 0);
			// The bonus applies only when the card just under the moved ones is flagged isVerso;
			// otherwise plusScore keeps its earlier value.
			if (index >= 0 && before.get(index).isVerso) 
			{
				score.plusScore(plusScore = 5);
			}
			final Rectangle clr = KlondikeAssets.cardlistRectangle[bp];
			// index + 1 is how many cards stay under the moved ones: with 2 left, the top is
			// clr.top + 2 * cardMargin.
			this.redoRectangle = new Rectangle(clr.left,
					clr.top + KlondikeAssets.cardMargin * (index + 1),
					KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
		}
		final int ap = afterPosition;
		final List<Card> after = this.after;
		final Rectangle cr = KlondikeAssets.cardlistRectangle[ap];
		// This is computed before after.addAll, so after.size() counts only the cards already
		// there: with 4 of them, the first moved card's top is cr.top + 4 * cardMargin.
		final Rectangle result = new Rectangle(cr.left,
				cr.top + KlondikeAssets.cardMargin * after.size(),
				KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
		final List<Card> card = this.card;
		card.get(0).setRectangle(result);
		final int cardCount = card.size();
		if (cardCount > 1)
		{
			// Each further card goes one cardMargin below the rectangle of the card before it, so
			// the run keeps its overlap.
			for (int i =1; i < cardCount; i++)
			{
				final Rectangle before2 = card.get(i -1).rectangle;
				final Rectangle result2 = new Rectangle(before2.left,
						before2.top + KlondikeAssets.cardMargin,
						KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
				card.get(i).setRectangle(result2);
			}
		}

		// 애니메이션 관련
		if (isTouch || isUndo)
		{
			Move.animation.add(new Animation(card,
					redoRectangle.left, redoRectangle.top,
					result.left, result.top));
		}
		
		// 언두를 위한 카드 위치 백업
		undoRectangle = card.get(0).rectangle;

		after.addAll(card);
		before.removeAll(card);
		final int index = before.size() -1;
		if (index >= 0 && before.get(index).isVerso)
		{
			// Setting isVerso to false records the flip, so undo can turn the same card back.
			before.get(index).isVerso = isVerso = false;
		}
		intervalResize(after);
		intervalResize(before);
	}

	/**
	 * Negating plusScore both reverses the score and keeps the sign for later: a +5 move becomes
	 * -5 here, and a -10 homecell move becomes +10.
	 */
	@Override
	public void undo() {
		// Score 계산.
		Move.score.plusScore( plusScore = -plusScore);
		final List<Card> before = this.before;
		// This flip runs before the cards return, while the flipped card is still the last one in
		// before.
		if (!isVerso)
		{
			// 이건 지금 자신이 맨 끝 카드인 경우만 해당한다!
			final int index = before.size() -1;
			if (index >= 0)
			{
				// isVerso goes back to true so the next redo checks the exposed card afresh.
				before.get(index).isVerso = isVerso = true;
			}
		}
		
		final List<Card> card = this.card;
		// 원래 위치로 복원
		card.get(0).setRectangle(redoRectangle);
		final int cardCount = card.size();
		if (cardCount > 1)
		{
			for (int i =1; i < cardCount; i++)
			{
				final Rectangle before2 = card.get(i -1).rectangle;
				final Rectangle result2 = new Rectangle(before2.left,
						before2.top + KlondikeAssets.cardMargin,
						KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
				card.get(i).setRectangle(result2);
			}
		}
		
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
