/*
 * Moves cards from a column or a free cell onto a home cell as an undoable command. redo adds a
 * move, fixes the origin rectangle, puts the first card on home cell afterPosition, saves the last
 * card's rectangle for undo, then moves the cards from before to after. undo restores the origin
 * and animates the cards back.
 */
package com.galvira.solitairecollection.Freecell;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToHomecell extends Move implements ReversibleCommand {
	
	public final int listState;
	public final int beforeListPosition;
	public final int afterPosition;
	public final int beforeFreecellPosition;
	public int plusMove;
	public final boolean isDoubleTouch;//터치를 통해서 이동하는지 구분합니다.
	//더블터치와 undo에 대해서는 애니메이션이 추가되고, 스마트 무브 등의 터치에 대해서는 애니메이션을 만들지 않습니다.
	public boolean isUndo = false;
	public Rectangle redoRectangle, undoRectangle;
	
	public CardToHomecell(Card draggedCard, List<Card> before, List<Card> after, int afterPosition,
			int beforeListPosition, int beforeFreecellPosition, int listState) {
		super(draggedCard, before, after);
		
		this.plusMove = 0;

		this.afterPosition = afterPosition;
		
		this.beforeListPosition = beforeListPosition;//카드리스트에서 올린 것
		this.beforeFreecellPosition = beforeFreecellPosition;
		
		this.listState = listState;
		// The single-card constructor always counts as a double touch and animates; the list
		// constructor animates only when redo is replayed after an undo.
		this.isDoubleTouch = true;
	}

	public CardToHomecell(ArrayList<Card> card, List<Card> before, List<Card> after, int afterPosition,
			int beforeListPosition, int beforeFreecellPosition, int listState) {
		super(card, before, after);
		
		this.isDoubleTouch = false;
		
		this.plusMove = 0;

		this.afterPosition = afterPosition;
		
		this.beforeListPosition = beforeListPosition;//카드리스트에서 올린 것
		this.beforeFreecellPosition = beforeFreecellPosition;
		
		this.listState = listState;
	}

	@Override
	public void redo() {
		// The column origin subtracts the moving cards only while before still holds card.get(0):
		// six cards in before, including one moving card, give five cardMargins, the same five
		// that a column gives after the card was already taken out.
		plusMove = 1;
		score.plusMoveCount(plusMove);
		// listState 3 takes the origin from a free cell. Any other value takes it from the column,
		// offset by the cards left in before.
		if(listState==3) {
			redoRectangle = FreecellAssets.freecellRectangle[beforeFreecellPosition];
		}else {
			 // 남아 있는 카드 수만큼 아래로 내린 위치
			redoRectangle = new Rectangle(FreecellAssets.cardlistRectangle[beforeListPosition].left,
					FreecellAssets.cardlistRectangle[beforeListPosition].top + FreecellAssets.cardMargin * (before.size() - (before.contains(card.get(0)) ? card.size() : 0)),
					FreecellAssets.cardWidth, FreecellAssets.cardHeight);
		}
		
		// Only the first card is placed; intervalResize(before) below re-spaces the cards left
		// behind.
		card.get(0).setRectangle(FreecellAssets.homecellRectangle[afterPosition]);
		
		if(isDoubleTouch || isUndo) {//애니메이션용
			Animation animationAdd = new Animation(card, redoRectangle.left, redoRectangle.top, 
					FreecellAssets.homecellRectangle[afterPosition].left, FreecellAssets.homecellRectangle[afterPosition].top);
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
		// plusMove is 1 after redo, so undo removes one move; isUndo, set below, makes the next
		// redo animate.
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
