/*
 * Moves a card from a column or a free cell into a free cell as an undoable command. redo counts a
 * move, records the origin and target rectangles, places the card, queues an animation when
 * needed, moves the cards from before to after and re-spaces before. undo reverses this using the
 * rectangles that redo saved, so it needs a preceding redo.
 */
package com.galvira.solitairecollection.Freecell;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.List;

public final class CardToFreecell extends Move implements ReversibleCommand {
	
	public CardToFreecell(Card card, List<Card> before, List<Card> after) {
		super(card, before, after);
	}

	public CardToFreecell(List<Card> selectedList, List<Card> before, List<Card> after) {
		super(selectedList, before, after);
	}

	/**
	 * These positions have no constructor parameters and must be assigned before redo indexes the
	 * asset arrays with them.
	 */
	public int listState;
	public int beforeListPosition;
	public int afterPosition;
	public int beforeFreecellPosition;
	public int plusMove;
	public boolean isDoubleTouch;
	public boolean isUndo = false;
	public Rectangle redoRectangle, undoRectangle;
	
	@Override
	public void redo() {
		plusMove = 1;
		score.plusMoveCount(plusMove);
		if(listState==3) {
			redoRectangle = FreecellAssets.freecellRectangle[beforeFreecellPosition];
		}else {
			 // 남아 있는 카드 수만큼 아래로 내린 위치
			redoRectangle = new Rectangle(FreecellAssets.cardlistRectangle[beforeListPosition].left,
					FreecellAssets.cardlistRectangle[beforeListPosition].top + FreecellAssets.cardMargin * before.size(),
					FreecellAssets.cardWidth, FreecellAssets.cardHeight);
		}
		
		card.get(0).setRectangle(FreecellAssets.freecellRectangle[afterPosition]);
		
		// isUndo turns true only in undo, so a redo after an undo always animates.
		if(isDoubleTouch || isUndo) {//애니메이션용
			Animation animationAdd = new Animation(card, redoRectangle.left, redoRectangle.top, 
					FreecellAssets.freecellRectangle[afterPosition].left, FreecellAssets.freecellRectangle[afterPosition].top);
			animation.add(animationAdd);
		}
		//undo용 좌표 저장
		undoRectangle = card.get(card.size() - 1).rectangle;
		
		after.addAll(card);
		before.removeAll(card);
		
		intervalResize(before);
	}

	@Override
	public void undo() {
		// redo resets plusMove to 1, so undo subtracts exactly one move.
		plusMove = -plusMove;
		score.plusMoveCount(plusMove);
		
		card.get(0).setRectangle(redoRectangle);
		
		Animation animationAdd = new Animation(card, undoRectangle.left, undoRectangle.top, 
				redoRectangle.left, redoRectangle.top);
		animation.add(animationAdd);
		
		before.addAll(card);
		after.removeAll(card);
		isUndo = true;
		
		intervalResize(before);
	}

}
