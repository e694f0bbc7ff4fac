/*
 * Applies and reverts a batch of TriPeaks card moves, each described by a MoveExec, while keeping
 * a score and an animation queue shared by every instance. redo resolves each move's source and
 * target rectangles from its list codes, places the card at the target, queues an animation and
 * moves the card from before to after. undo places the card back at the source and reverses the
 * list move. A move with beforeList 3 and afterList 2 adds 100 plus bonus on redo and takes the
 * same amount back on undo, so bonus must not change between the two calls.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.graphics.Paint;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;

public final class CardToCard implements ReversibleCommand {   

	/**
	 * Static, so every CardToCard adds to and subtracts from the same running total.
	 */
	public static final Score score;  // 총 스코어
	/**
	 * Shared queue that every redo and undo appends card animations to.
	 */
	public static final ArrayList<Animation> animation;
	public final ArrayList<MoveExec> moveExecList;
	/**
	 * Set by the first undo; after that, every redo queues an animation even for moves whose
	 * isTouch is false.
	 */
	public boolean isUndo;

	public int bonus;

	static {
		Score total = new Score(4);
		Paint paint = new Paint();
		total.paint = paint;
		total.tickTime = 0.0F;
		total.tick = 1.0F;
		paint.setAntiAlias(true);
		paint.setColor(-1);
		paint.setTextSize(30.0F);
		// initialize is called only after the paint is attached and configured; -1 as an ARGB
		// colour is opaque white.
		total.initialize();
		score = total;
		animation = new ArrayList<Animation>();
	}

	public CardToCard(ArrayList<MoveExec> list) {
		new ArrayList<MoveExec>();
		this.moveExecList = list;
	}

	@Override
	public final void redo() {

		for(int i=0; i < moveExecList.size(); i++){
			if((moveExecList.get(i).beforeList == 3) && (moveExecList.get(i).afterList == 2)){
				score.plusScore(100);
				score.plusScore(bonus);
			}

			switch(SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).beforeList))
			{
			case 0:
				moveExecList.get(i).undoRectangle = TriPeaksAssets.cardwadRectangle;
				break;
			case 1:
				moveExecList.get(i).undoRectangle = TriPeaksAssets.openRectangle;
				break;
			case 2:
				// The grid slot is picked by the card's own vertical and horizontal indices, so
				// the card must carry its tableau position.
				moveExecList.get(i).undoRectangle = TriPeaksAssets.cardlistRectangle[moveExecList.get(i).card.vertical][moveExecList.get(i).card.horizontal];
				break;
			}	

			switch(SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).afterList))
			{
			case 0:
				moveExecList.get(i).redoRectangle = TriPeaksAssets.cardwadRectangle;
				break;
			case 1:
				moveExecList.get(i).redoRectangle = TriPeaksAssets.openRectangle;
				break;
			case 2:
				moveExecList.get(i).redoRectangle =TriPeaksAssets.cardlistRectangle[moveExecList.get(i).card.vertical][moveExecList.get(i).card.horizontal];
				break;
			}

			moveExecList.get(i).card.setRectangle(moveExecList.get(i).redoRectangle);

			// Without isTouch or an earlier undo, the card jumps to its target with no animation.
			if (moveExecList.get(i).isTouch || isUndo) {   		
				switch (moveExecList.get(i).afterList) {
				case 2:
					// The end point moves right by cardMargin for each card already in after,
					// counted before the add below. For example, two cards already there end it at
					// left plus 2 cardMargin.
					animation.add(new Animation(moveExecList.get(i).card,
							moveExecList.get(i).undoRectangle.left, moveExecList.get(i).undoRectangle.top,
							moveExecList.get(i).card.rectangle.left + TriPeaksAssets.cardMargin * moveExecList.get(i).after.size(), moveExecList.get(i).card.rectangle.top));
					break; 

				default:
					animation.add(new Animation(moveExecList.get(i).card, moveExecList.get(i).undoRectangle.left, moveExecList.get(i).undoRectangle.top,
							moveExecList.get(i).card.rectangle.left, moveExecList.get(i).card.rectangle.top));
					break;
				}
			}
			moveExecList.get(i).after.add(moveExecList.get(i).card);
			moveExecList.get(i).before.remove(moveExecList.get(i).card);
		}	
	}

	@Override
	public final void undo() {

		for(int i=0; i < moveExecList.size(); i++){
			if((moveExecList.get(i).beforeList == 3) && (moveExecList.get(i).afterList == 2)){
				score.plusScore(-100);
				score.plusScore(-bonus);
			}

			switch(SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).beforeList))
			{
			case 0:
				moveExecList.get(i).undoRectangle = TriPeaksAssets.cardwadRectangle;
				break;
			case 1:
				moveExecList.get(i).undoRectangle = TriPeaksAssets.openRectangle;
				break;
			case 2:
				moveExecList.get(i).undoRectangle = TriPeaksAssets.cardlistRectangle[moveExecList.get(i).card.vertical][moveExecList.get(i).card.horizontal];
				break;
			}	

			switch(SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(moveExecList.get(i).afterList))
			{
			case 0:
				moveExecList.get(i).redoRectangle = TriPeaksAssets.cardwadRectangle;
				break;
			case 1:
				moveExecList.get(i).redoRectangle = TriPeaksAssets.openRectangle;
				break;
			case 2:
				moveExecList.get(i).redoRectangle =TriPeaksAssets.cardlistRectangle[moveExecList.get(i).card.vertical][moveExecList.get(i).card.horizontal];
				break;
			}


			moveExecList.get(i).card.setRectangle(moveExecList.get(i).undoRectangle);

			switch (moveExecList.get(i).afterList) {
			case 2: 
				// Here the card is still in after, so size minus one gives its own offset. This
				// matches the spot redo animated it to when after was one card shorter.
				animation.add(new Animation(moveExecList.get(i).card, moveExecList.get(i).redoRectangle.left + TriPeaksAssets.cardMargin * (moveExecList.get(i).after.size() - 1), moveExecList.get(i).redoRectangle.top,
						moveExecList.get(i).undoRectangle.left, 
						moveExecList.get(i).undoRectangle.top));
				break;
			default: 
				animation.add(new Animation(moveExecList.get(i).card, moveExecList.get(i).redoRectangle.left, moveExecList.get(i).redoRectangle.top,
						moveExecList.get(i).undoRectangle.left, 
						moveExecList.get(i).undoRectangle.top));
				break;
			}
			moveExecList.get(i).before.add(moveExecList.get(i).card);
			moveExecList.get(i).after.remove(moveExecList.get(i).card);
		}
		isUndo = true;
	}
}
