/*
 * Deals one face-down card from the wad onto each tableau list, and takes that deal back on undo.
 * redo places card i just below the last card of list i, animates it from the wad, turns it face
 * up and moves it out of before. undo walks the lists backwards and reverses each step.
 */
package com.galvira.solitairecollection.Spider;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.ReversibleCommand;

import java.util.List;

public final class WadToList extends Move implements ReversibleCommand {
	public Rectangle[] redoRectangle;
	public Rectangle[] undoRectangle;

	@Override
	public final void redo() {
		int l, i;
		l = _after.length;

		List<Card> cards = card;
		for(i=0; i<l; i++) {
			// redo rectangle 는 wad rectangle 
			redoRectangle[i] = SpiderAssets.cardwadRectangle;
			// The offset uses the list size before the add, so four cards already there put the
			// new one at top plus 4 cardMargin.
			cards.get(i).setRectangle(new Rectangle(SpiderAssets.cardlistRectangle[i].left, SpiderAssets.cardlistRectangle[i].top+SpiderAssets.cardMargin*_after[i].size(), SpiderAssets.cardWidth, SpiderAssets.cardHeight));
			animation.add(new Animation(cards.get(i), redoRectangle[i].left, redoRectangle[i].top, cards.get(i).rectangle.left, cards.get(i).rectangle.top));
			// undo rectangle 는 list rectangle 
			undoRectangle[i] = cards.get(i).rectangle;
			cards.get(i).isVerso = false;
			_after[i].add(cards.get(i));
			before.remove(cards.get(i));
		}
		intervalResize();
	}

	@Override
	public final void undo() {
		int l, i;
		l = _after.length;
		List<Card> cards = card;
		for(i=l-1; i>=0; i--) {
			cards.get(i).setRectangle(redoRectangle[i]);
			animation.add(new Animation(cards.get(i),
					undoRectangle[i].left, undoRectangle[i].top, redoRectangle[i].left, redoRectangle[i].top));
			cards.get(i).isVerso = true;
			before.add(0, cards.get(i));
			_after[i].remove(cards.get(i));
		}
		intervalResize();
	}
}
