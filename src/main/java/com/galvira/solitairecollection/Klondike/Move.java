/*
 * Records one move as the moved cards plus two further lists named before and after, and keeps a
 * single animation list and Score shared by every move. intervalResize re-lays a list of cards as
 * a pile: it snaps the first card to the pile rectangle under its center, steps each next card
 * down by the spacing in KlondikeAssets, then shrinks the face-up spacing if the last card runs
 * past the screen bottom.
 */
package com.galvira.solitairecollection.Klondike;

import android.graphics.Paint;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.Score;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public abstract class Move {
	public final static ArrayList animation = new ArrayList();

	public final static Score score;

	static {
		// The Score is built once per class load; its paint is set up before initialize runs, with
		// 30 px anti-aliased text.
		score = new Score(2);
		Paint paint = new Paint();
		score.paint = paint;
		score.tickTime = 0.0f;
		score.tick = 1.0f;
		paint.setAntiAlias(true);
		paint.setColor(-1);
		paint.setTextSize(30.0f);
		score.initialize();
	}

	public List card = new ArrayList();

	public List before = new ArrayList();

	public List after = new ArrayList();

	public Move(List cardI, List beforeI, List afterI) {
		card = cardI;
		before = beforeI;
		after = afterI;
	}

	/**
	 * The single card goes into the field's default list, while before and after are taken as
	 * given.
	 */
	public Move(Card cardI, List beforeI, List afterI) {
		card.add(cardI);
		before = beforeI;
		after = afterI;
	}

	public final void intervalResize(List list) {
		try {
			Rectangle rect1 = null;
			int vCount = 0, vCount2 = 0;
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if (i != 0) {
						// A card whose old top already equals its predecessor's new top keeps
						// rect1 unchanged, so it gets the same rectangle as the predecessor.
						if (((Card) list.get(i - 1)).rectangle.top != ((Card) list.get(i)).rectangle.top) {
							Card lastCard = (Card) list.get(i - 1);
							float margin = 0;
							if (lastCard.isVerso) {
								margin = KlondikeAssets.cardVersoMargin;
							} else {
								margin = KlondikeAssets.cardMargin;
							}
							rect1 = new Rectangle(lastCard.rectangle.left, lastCard.rectangle.top +
									margin, KlondikeAssets.cardWidth,
									KlondikeAssets.cardHeight);
						}
					} else {
						// The first card snaps to the first pile rectangle containing its center;
						// otherwise it keeps its own position at card size.
						for (int j = 0; j < KlondikeAssets.cardlistRectangle.length; j++) {
							if (Okio.pointInRectangle(KlondikeAssets.cardlistRectangle[j],
									((Card) list.get(i)).rectangle.centerX, ((Card) list.get(i)).rectangle.centerY)) {
								rect1 = new Rectangle(KlondikeAssets.cardlistRectangle[j].left,
										KlondikeAssets.cardlistRectangle[j].top, KlondikeAssets.cardWidth,
										KlondikeAssets.cardHeight);
								break;
							} else {
								continue;
							}
						}
						if (rect1 == null ) {
							rect1 = new Rectangle(((Card) list.get(i)).rectangle.left, ((Card) list.get(i)).rectangle.top,
									KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
						}
					}
					Card card = ((Card) list.get(i));

					if (!card.isVerso) {
						vCount++;
					}
					card.setRectangle(rect1);
				}
				float space = KlondikeAssets.screenRectangle.bottom - ((Card) list.get(list.size() - 1)).rectangle.bottom;
				if (space < 0) {
					// The overflow is spread over the face-up cards, and the n-th face-up card
					// rises n*overflow/vCount. For example, an overflow of 60 with 4 face-up cards
					// lifts them by 0, 15, 30 and 45.
					space = -space / vCount;
					for (int i = 0; i < list.size(); i++) {
						Card card = ((Card) list.get(i));
						if (!card.isVerso) {
							card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - vCount2 * space, KlondikeAssets.cardWidth,
									KlondikeAssets.cardHeight));
							vCount2++;
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException exception) {
			// Cards repositioned before the exception keep their new rectangles.
			exception.printStackTrace();
		}
	}

}
