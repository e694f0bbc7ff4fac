/*
 * Base for a recorded card move, storing the moved cards and the before and after lists it was
 * built with, plus an animation list and a Score shared by all moves. The static block configures
 * the shared Score once when the class loads. intervalResize lays out one column of cards. It
 * snaps the first card to the column slot it lies in and stacks each later card by the face-down
 * or face-up margin. If the column then runs past the screen bottom, it pulls the face-up cards
 * upward. It reads rectangles and margins that KlondikeDoubleAssets.positionSetting must have set.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.graphics.Paint;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.Score;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okio.Okio;

public abstract class Move {

    public static final ArrayList animation = new ArrayList();
    public static final Score score = new Score(3);
    public List card = new ArrayList();
    public List before = new ArrayList();
    public List after;

    static {
        // initialize is called only after paint, tickTime and tick are assigned; the paint draws
        // anti-aliased text at size 30.
        Paint paint = new Paint();
        score.paint = paint;
        score.tickTime = 0;
        score.tick = 1;
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setTextSize(30);
        score.initialize();
    }

    /**
     * The caller's lists are stored as given, so later changes to them show through this move.
     */
    public Move(List card, List before, List after) {
        this.card = card;
        this.before = before;
        this.after = after;
    }

    /**
     * The single card is added to this instance's own new list.
     */
    public Move(Card card, List before, List after) {
        this.card.add(card);
        this.before = before;
        this.after = after;
    }

    /**
     * Errors from list indexing are caught and printed, leaving any cards already placed in their
     * new positions.
     */
    public final void intervalResize(List cardList) {
        try {
            int openCard = 0;
            int overlapCard = 0;
            int size = cardList.size();
            if (size > 0) {
                Rectangle re = null;
                for (int i = 0; i < size; i++) {
                    // The first card is placed at the top-left of the column rectangle that
                    // contains its centre, or at its own top-left if it lies in no column.
                    if (i == 0) {
                        for (int j = 0; j < KlondikeDoubleAssets.cardlistRectangle.length; j++) {
                            if (Okio.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[j], ((Card) cardList.get(i)).rectangle.centerX, ((Card) cardList.get(i)).rectangle.centerY)) {
                                re = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[j].left, KlondikeDoubleAssets.cardlistRectangle[j].top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                break;
                            }
                        }
                        if (re == null)
                            re = new Rectangle(((Card) cardList.get(i)).rectangle.left, ((Card) cardList.get(i)).rectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                    } else {
                        Card prev = (Card) cardList.get(i - 1);
                        // A later card is placed below the previous card by that card's margin,
                        // for example 100 + cardVersoMargin under a face-down card at top 100; if
                        // its top already equals the previous card's new top, re is unchanged and
                        // it gets the same rectangle.
                        if (prev.rectangle.top != ((Card) cardList.get(i)).rectangle.top) {
                            re = new Rectangle(prev.rectangle.left, prev.rectangle.top + (prev.isVerso ? KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin), KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                        }
                    }
                    // openCard counts face-up cards for the overflow step below.
                    if (!((Card) cardList.get(i)).isVerso) {
                        openCard++;
                    }
                    ((Card) cardList.get(i)).setRectangle(re);
                }

                // squeeze the face-up cards upward when the column runs past the screen bottom
                float newInterval;
                // ch is negative when the last card's bottom lies below the screen bottom.
                float ch = KlondikeDoubleAssets.screenRectangle.bottom - ((Card) cardList.get(size - 1)).rectangle.bottom;
                if (ch < 0) {
                    // The n-th face-up card (counting from 0) is lifted by n times newInterval;
                    // with 60 px of overflow and 3 face-up cards they move up by 0, 20 and 40.
                    newInterval = -ch / openCard;
                    for (Iterator temp = cardList.iterator(); temp.hasNext(); ) {
                        Card c = (Card) temp.next();
                        if (!c.isVerso) {
                            c.setRectangle(new Rectangle(c.rectangle.left, c.rectangle.top - (overlapCard * newInterval), KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                            overlapCard++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
