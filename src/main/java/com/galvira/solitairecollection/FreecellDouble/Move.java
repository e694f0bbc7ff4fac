/*
 * Base type for a recorded move that holds three lists, plus helpers shared by all moves: a static
 * animation list, a static Score set up once with its text paint, and intervalResize, which
 * re-lays out a column of cards. intervalResize snaps the top card to the column it lies over and
 * fans the rest down by cardMargin. When the fan runs past the screen bottom, it squeezes the
 * face-up cards upward. It relies on the layout fields in FreecellDoubleAssets being set first.
 */
package com.galvira.solitairecollection.FreecellDouble;

import android.graphics.Paint;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.Score;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public abstract class Move {
	public List card, before, after;
	public final static ArrayList animation = new ArrayList();
	public final static Score score;

	static {
		// The Score is configured in a local and only then assigned, so the final field is set
		// once with the paint already attached before initialize() runs.
		Score newScore = new Score(1);
		Paint paint = new Paint();
		newScore.paint = paint;
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
		paint.setTextSize(30);
		newScore.initialize();
		score = newScore;
	}

	public Move(List c, List b, List a) {
		card = c; before = b; after = a;
	}

	public Move() {}

	public final void intervalResize(List arr) {
		List arrayList = arr;
		try {
			int listSize = arrayList.size();
			Rectangle first = null;
			int releaseNumber = 0;

			if(listSize > 0){
				for(int i = 0; i < listSize; i++){
					if(i == 0){
						// Snap the first card to the top of the column it lies in
						for(int j = 0; j < FreecellDoubleAssets.cardlistRectangle.length; j++){
							if(Okio.pointInRectangle(FreecellDoubleAssets.cardlistRectangle[j], 
									((Card)arrayList.get(i)).rectangle.centerX, 
									((Card)arrayList.get(i)).rectangle.centerY)){
								first = new Rectangle(FreecellDoubleAssets.cardlistRectangle[j].left, 
										FreecellDoubleAssets.cardlistRectangle[j].top,
										FreecellDoubleAssets.cardWidth,
										FreecellDoubleAssets.cardHeight);
								break;
							}
						}
						// A top card outside every column keeps its own position, resized to the
						// current card size.
						if(first == null) first = new Rectangle(((Card)arrayList.get(i)).rectangle.left, 
								((Card)arrayList.get(i)).rectangle.top,
								FreecellDoubleAssets.cardWidth,
								FreecellDoubleAssets.cardHeight);
					} else {
						// A card whose top already equals the previous card's new top keeps
						// sharing the previous rectangle. Otherwise it goes one cardMargin lower;
						// for example, a previous top of 8 with margin 40 gives 48.
						if(((Card)arrayList.get(i - 1)).rectangle.top != ((Card)arrayList.get(i)).rectangle.top){
							first = new Rectangle(((Card)arrayList.get(i - 1)).rectangle.left,
									((Card)arrayList.get(i - 1)).rectangle.top + FreecellDoubleAssets.cardMargin,
									FreecellDoubleAssets.cardWidth,
									FreecellDoubleAssets.cardHeight);
						}
					}
					if(!((Card)arrayList.get(i)).isVerso)releaseNumber ++;
					((Card)arrayList.get(i)).setRectangle(first);
				}
				// If the column runs past the screen bottom, pull the face-up cards closer together
				float H = FreecellDoubleAssets.screenRectangle.bottom - ((Card)arrayList.get(listSize - 1)).rectangle.bottom;
				if(H < 0){
					// Dividing the negative overflow by minus the face-up count gives a positive
					// step, and the k-th face-up card moves up by k steps. For example, a 60 px
					// overflow over 3 cards moves them by 0, 20 and 40.
					H /= -releaseNumber;
					releaseNumber = 0;
					for(Card card : (Iterable<Card>)arrayList)
						if(!card.isVerso){
							card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - H * releaseNumber, 
									FreecellDoubleAssets.cardWidth,
									FreecellDoubleAssets.cardHeight));
							releaseNumber ++;
						}
				}
			}
		} catch (IndexOutOfBoundsException e){
			// An index error stops placement partway, leaving the earlier cards already moved.
			e.printStackTrace();
		}
	}
}
