/*
 * Applies and reverts a group of Pyramid card moves stored as MoveExec records. Redo moves each
 * card from its before list to its after list, and undo moves it back. For each record, both
 * methods pick source and destination rectangles from PyramidAssets by the list codes, place the
 * card there and queue an Animation on the shared static list. A move into the empty-foundation
 * code adds 100 points on redo and removes them on undo. When order is set, redo spends a redeal
 * and undo returns it.
 */
package com.galvira.solitairecollection.Pyramid;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.ArrayList;

public final class CardToCard implements ReversibleCommand {
	/**
	 * Shared by every command, so score and redeal changes from all moves land on one object.
	 */
	public static final Score score;
	/**
	 * Shared animation queue. Redo and undo only append to it, and nothing here removes entries.
	 */
	public static final ArrayList animation = new ArrayList();

	/**
	 * Set by undo and never cleared here, so any later redo of this command animates every card,
	 * touched or not.
	 */
	public boolean isUndo;

	/**
	 * Redo walks this list backward when order is set, for example indices 2, 1, 0 for three
	 * records. Undo always walks it forward.
	 */
	public final ArrayList moveExecList;
	public boolean order;

	static {
		// Starts with two redeals, and the white anti-aliased size-30 paint is ready before
		// initialize runs.
		Score scoreTemp = new Score();
		scoreTemp.redeals = 2;

        Paint paint = new Paint();
		scoreTemp.paint = paint;
		scoreTemp.tickTime = 0;
		scoreTemp.tick = 1;
		
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
        scoreTemp.initialize();
		score = scoreTemp;		
	}
	
	public CardToCard(final ArrayList moveExecList, final int order){
		new ArrayList();
		this.moveExecList = moveExecList;
	}
	
	/**
	 * The destination rectangle is set on the card before the Animation is built, because the
	 * animation takes its end point from card.rectangle and its start from the source rectangle.
	 */
	@Override
	public final void redo() {
		// Pre-decrement lowers the count first, so redeals 2 becomes 1 and the label shows 1.
		if (order) {
			score.redealsString = Fragment$$ExternalSyntheticOutline0.labeled(--score.redeals, "Redeals:");
		}
		for (int j = 0; j < moveExecList.size(); j++) {
			int i;
			if (order) {
				i = moveExecList.size() - j - 1;
			} else {
				i = j;
			}
			
			// 출발지점
			switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).beforeList)) {
			case 0: // wad
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.cardwadRectangle;
				break;				
			case 1: // open
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.openRectangle;
				break;				
			case 2: // card list
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
				break;				
			case 3: // empty foundation
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.emptyFRectangle;
				break;				
			default:
				break;				
			}
			
			// 도착지점
			switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).afterList)) {
			case 0: // wad
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.cardwadRectangle;
				break;				
			case 1: // open
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.openRectangle;
				break;				
			case 2: // card list
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
				break;				
			case 3: // empty foundation
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.emptyFRectangle;
				// Undo takes the same 100 back, so a redo followed by an undo leaves the score
				// unchanged.
				score.plusScore(100);
				break;				
			default:
				break;				
			}

			((MoveExec) moveExecList.get(i)).card.setRectangle(((MoveExec) moveExecList.get(i)).redoRectangle);
			// On a first redo, moves that were not touched are placed without animation.
			if (((MoveExec) moveExecList.get(i)).isTouch || isUndo) {
				Animation anim = new Animation(((MoveExec) moveExecList.get(i)).card,((MoveExec) moveExecList.get(i)).undoRectangle.left, ((MoveExec) moveExecList.get(i)).undoRectangle.top, ((MoveExec) moveExecList.get(i)).card.rectangle.left, ((MoveExec) moveExecList.get(i)).card.rectangle.top);
				animation.add(anim);
			}
			((MoveExec) moveExecList.get(i)).after.add(((MoveExec) moveExecList.get(i)).card);
			((MoveExec) moveExecList.get(i)).before.remove(((MoveExec) moveExecList.get(i)).card);
			
		}
	}
	
	@Override
	public final void undo() {
		// Pre-increment returns the redeal that a redo with order set spent.
		if (order) {
			score.redealsString = Fragment$$ExternalSyntheticOutline0.labeled(++score.redeals, "Redeals:");
		}
		for (int i = 0; i < moveExecList.size(); i++) {
			// 출발지점
			switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).beforeList)) {
			case 0: // wad
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.cardwadRectangle;
				break;				
			case 1: // open
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.openRectangle;
				break;				
			case 2: // card list
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
				break;				
			case 3: // empty foundation
				((MoveExec) moveExecList.get(i)).undoRectangle= PyramidAssets.emptyFRectangle;
				break;				
			default:
				break;				
			}
			
			// 도착지점
			switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(((MoveExec) moveExecList.get(i)).afterList)) {
			case 0: // wad
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.cardwadRectangle;
				break;				
			case 1: // open
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.openRectangle;
				break;				
			case 2: // card list
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.cardlistRectangle[((MoveExec) moveExecList.get(i)).card.vertical][((MoveExec) moveExecList.get(i)).card.horizontal];
				break;				
			case 3: // empty foundation
				((MoveExec) moveExecList.get(i)).redoRectangle= PyramidAssets.emptyFRectangle;
				score.plusScore(-100);
				break;				
			default:
				break;				
			}

			((MoveExec) moveExecList.get(i)).card.setRectangle(((MoveExec) moveExecList.get(i)).undoRectangle);

			// Undo animates every card, from the destination rectangle back to the source.
			Animation anim = new Animation(((MoveExec) moveExecList.get(i)).card,((MoveExec) moveExecList.get(i)).redoRectangle.left, ((MoveExec) moveExecList.get(i)).redoRectangle.top, ((MoveExec) moveExecList.get(i)).undoRectangle.left, ((MoveExec) moveExecList.get(i)).undoRectangle.top);
			animation.add(anim);

			((MoveExec) moveExecList.get(i)).before.add(((MoveExec) moveExecList.get(i)).card);
			((MoveExec) moveExecList.get(i)).after.remove(((MoveExec) moveExecList.get(i)).card);
		}

		isUndo = true;
	}
}
