/*
 * Moves one or more cards onto column afterPosition as an undoable command. redo stacks the moved
 * cards under the column's current last card, queues an animation for touch moves or replays,
 * transfers the cards from before to after and re-spaces both lists. undo stacks them back at the
 * origin that redo computed.
 */
package com.galvira.solitairecollection.Freecell;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToList extends Move implements ReversibleCommand {
	
	public final int listState;
	public final int beforeListPosition;
	public final int afterPosition;
	public final int beforeFreecellPosition;
	public int plusMove;
	public final boolean isTouch;//더블터치와 undo에 대해서는 애니메이션이 추가되고, 스마트 무브 등의 터치에 대해서는 애니메이션을 만들지 않습니다.
	public boolean isUndo = false;
	public Rectangle redoRectangle, undoRectangle;
	
	public CardToList(ArrayList<Card> card, List<Card> before, List<Card> after, int afterPosition,
			int beforeListPosition, int beforeFreecellPosition, int listState, boolean isTouch) {
		super(card, before, after);
		
		this.plusMove = 0;

		this.afterPosition = afterPosition;
		
		this.beforeListPosition = beforeListPosition;//카드리스트에서 올린 것
		this.beforeFreecellPosition = beforeFreecellPosition;
		
		this.listState = listState;
		
		this.isTouch = isTouch;
	}

	@Override
	public void redo() {
		plusMove = 1;
		score.plusMoveCount(plusMove);
		// When redo follows an undo, before already holds the moved cards again, so their count is
		// subtracted: two cards returned to a column of four give 6 - 2 = 4 cardMargins.
		if(listState==3) {
			redoRectangle = FreecellAssets.freecellRectangle[beforeFreecellPosition];
		}else {
			 // 남아 있는 카드 수만큼 아래로 내린 위치
			redoRectangle = new Rectangle(FreecellAssets.cardlistRectangle[beforeListPosition].left,
					FreecellAssets.cardlistRectangle[beforeListPosition].top + FreecellAssets.cardMargin * (before.size() - (isUndo ? card.size() : 0)),
					FreecellAssets.cardWidth, FreecellAssets.cardHeight);
		}

		// after.size() is read before addAll, so the first card lands on the next free slot: a
		// column of 3 puts it at top + 3 cardMargins.
		Rectangle afterPositionRectangle = new Rectangle(FreecellAssets.cardlistRectangle[afterPosition].left,
				FreecellAssets.cardlistRectangle[afterPosition].top + FreecellAssets.cardMargin * after.size(),
				FreecellAssets.cardWidth, FreecellAssets.cardHeight);
		card.get(0).setRectangle(afterPositionRectangle);
		
		final int cardSize = card.size();
		if(cardSize>1) {
			// Each later card sits one cardMargin below the card before it, so a 3-card run
			// starting at top + 3 margins ends at top + 5.
			for(int i=1;i<cardSize;i++) {//나머지 카드들의 좌표를 지정해 줍니다.
				Rectangle previousRectangle = card.get(i-1).rectangle;
				Rectangle thisRectangle = new Rectangle(previousRectangle.left, 
						previousRectangle.top + FreecellAssets.cardMargin, FreecellAssets.cardWidth, FreecellAssets.cardHeight);
				card.get(i).setRectangle(thisRectangle);
			}
		}
		
		if(isTouch || isUndo) {//애니메이션용
			Animation animationAdd = new Animation(card, redoRectangle.left, redoRectangle.top, 
					afterPositionRectangle.left, afterPositionRectangle.top);
			animation.add(animationAdd);
		}
		//undo용 좌표 저장
		undoRectangle = card.get(0).rectangle;
		
		// Cards move between lists only after every rectangle above has been computed from the old
		// list sizes.
		after.addAll(card);
		before.removeAll(card);

		intervalResize(after);
		intervalResize(before);
	}

	@Override
	public void undo() {
		plusMove = -plusMove;
		score.plusMoveCount(plusMove);

		card.get(0).setRectangle(redoRectangle);

		final int cardSize = card.size();
		if(cardSize>1) {
			for(int i=1;i<cardSize;i++) {//나머지 카드들의 좌표를 지정해 줍니다.
				Rectangle previousRectangle = card.get(i-1).rectangle;
				Rectangle thisRectangle = new Rectangle(previousRectangle.left, 
						previousRectangle.top + FreecellAssets.cardMargin, FreecellAssets.cardWidth, FreecellAssets.cardHeight);
				card.get(i).setRectangle(thisRectangle);
			}
		}
		
		// Undo always animates, from the first card's target back to the origin rectangle.
		Animation animationAdd = new Animation(card, undoRectangle.left, undoRectangle.top, 
				redoRectangle.left, redoRectangle.top);
		animation.add(animationAdd);
		
		before.addAll(card);
		after.removeAll(card);
		isUndo = true;
		
		intervalResize(after);
		intervalResize(before);
	}

}
