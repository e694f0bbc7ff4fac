/*
 * Base for Spider card moves. It holds the moved cards, the source list and the destination list,
 * plus a score and an animation queue that all moves share through static fields. Subclasses
 * change the lists and then call intervalResize, which relays out before, after and any lists in
 * _after. Each list is laid out top-down from the column its first card sits in, with smaller
 * spacing under face-down cards, and face-up cards are pulled upward when the stack would run past
 * the screen bottom.
 */
package com.galvira.solitairecollection.Spider;

import android.graphics.Color;
import android.graphics.Paint;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public abstract class Move {
    public List<Card> card;
    public List<Card> before;
    public List<Card> after;

    /**
     * Extra lists to relay out; when null, only before and after are handled.
     */
    public List<Card>[] _after;

    public static final Score score;
    public static final ArrayList<Animation> animation;

    static {
        score = new Score();
        score.paint = new Paint();
        score.paint.setAntiAlias(true);
        score.paint.setColor(Color.WHITE);
        score.paint.setTextSize(30);
        score.initialize();
        animation = new ArrayList<>();
    }

    public Move(List<Card> card, List<Card> before, List<Card> after) {
        this.card = card;
        this.before = before;
        this.after = after;
    }

    public Move() {}

    public final void intervalResize() {
        this.intervalResize(after);
        this.intervalResize(before);

        if (_after != null) {
            for (List<Card> otherList : _after) {
                this.intervalResize(otherList);
            }
        }
    }

    public final void intervalResize(List<Card> list) {
        try {
            int size = list.size();
            if (size > 0) {
                float x, y;
                Rectangle prevRectangle;
                Rectangle newRectangle = null;
                int listCount = 0;   // Number of face up cards in list.

                for (int i = 0; i < size; i++) {
                    // The first card snaps to the top of the column rectangle that contains its
                    // center.
                    if (i == 0) {   // The first card in the list
                        for (int j = 0; j < SpiderAssets.cardlistRectangle.length; j++) {
                            if (Okio.pointInRectangle(SpiderAssets.cardlistRectangle[j], list.get(i).rectangle.centerX, list.get(i).rectangle.centerY)) {
                                x = SpiderAssets.cardlistRectangle[j].left;
                                y = SpiderAssets.cardlistRectangle[j].top;
                                newRectangle = new Rectangle(x, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                                break;
                            }
                        }
                        // When no column matches, the card keeps its own position.
                        if (newRectangle == null) {
                            // Maybe floating card
                            x = list.get(i).rectangle.left;
                            y = list.get(i).rectangle.top;
                            newRectangle = new Rectangle(x, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                        }
                    } else {
                        prevRectangle = list.get(i - 1).rectangle;
                        x = prevRectangle.left;
                        y = prevRectangle.top;
                        // Spacing follows the previous card's face: cardVersoMargin under a
                        // face-down card, cardMargin under a face-up one.
                        float margin = list.get(i - 1).isVerso ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin;
                        y += margin;
                        newRectangle = new Rectangle(x, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                    }

                    if (!list.get(i).isVerso) {
                        listCount++;
                    }

                    list.get(i).setRectangle(newRectangle);
                }

                // Negative when the last card's bottom is below the screen bottom.
                float currentMargin = SpiderAssets.screenRectangle.bottom - list.get(size - 1).rectangle.bottom;
                if (currentMargin < 0) {
                    int count = 0;
                    // The overflow is shared among the face-up cards: the k-th face-up card,
                    // counting from 0, moves up k times margin. For example, an overflow of 60
                    // with 4 face-up cards gives a margin of 15 and shifts of 0, 15, 30 and 45.
                    // With no face-up cards the quotient is infinite, but no card is moved.
                    float margin = -currentMargin / (float) listCount;
                    for (Card card : list) {
                        if (!card.isVerso) {
                            x = card.rectangle.left;
                            y = card.rectangle.top;
                            newRectangle = new Rectangle(x, y - count * margin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                            card.setRectangle(newRectangle);
                            count++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
