/*
 * Records a move as the moved cards plus before and after lists, and lays out a column's cards as
 * a cascade through intervalResize. The Score and animation list are static, so all instances and
 * callers share one move counter.
 */
package com.galvira.solitairecollection.Freecell;

import android.graphics.Paint;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public abstract class Move {
    public List<Card> card = new ArrayList<>();
    public List before = new ArrayList();
    public List after = new ArrayList();
    public static final ArrayList animation = new ArrayList();

    /**
     * Built when Move is first initialized, reading FreecellAssets.moveCountX and moveCountY at
     * that moment. If positionSetting runs later, moveY stays stale until initialize is called
     * again.
     */
    public static final Score score;

    static {
        Score moveScore = new Score(0);
        Paint paint = new Paint();
        moveScore.paint = paint;
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setTextSize(30.0f);
        moveScore.initialize();
        score = moveScore;
    }

    public Move(List card,List before,List after)
    {
        this.card = card;
        this.before = before;
        this.after = after;
    }

    /**
     * The single card is added to the list created by the field initializer.
     */
    public Move(Card card,List before,List after)
    {
        this.card.add(card);
        this.before = before;
        this.after = after;
    }

    /**
     * Places the first card at the top of the column rectangle that contains its centre, or keeps
     * it where it is. Each later card goes cardMargin below the previous one. If the last card
     * ends below the screen, the stack is pulled upward.
     */
    public final void intervalResize(List cardList) {
        try {
            Rectangle icon = null;
            int size = cardList.size();
            if(size > 0) {
                int count = 0;
                int downCount = 0;
                for (int i = 0; i < size; i++) {
                    if(i == 0) {
                        // The first column rectangle for which Okio.pointInRectangle returns true
                        // for the card's centre is used.
                        for(int j=0;j<FreecellAssets.cardlistRectangle.length;j++) {
                            if (Okio.pointInRectangle(FreecellAssets.cardlistRectangle[j], ((Card) cardList.get(i)).rectangle.centerX, ((Card) cardList.get(i)).rectangle.centerY)) {
                                icon = new Rectangle(FreecellAssets.cardlistRectangle[j].left, FreecellAssets.cardlistRectangle[j].top, FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                                break;
                            } 
                        }

                        if (icon == null) {
                            icon = new Rectangle(((Card) cardList.get(i)).rectangle.left, ((Card) cardList.get(i)).rectangle.top, FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                        }
                    }
                    else
                    {
                        // The previous card has already been moved, so its new top is compared
                        // with this card's old top. When they are equal, icon is left unchanged
                        // and this card takes the previous card's rectangle.
                        if(((Card)cardList.get(i - 1)).rectangle.top != ((Card)cardList.get(i)).rectangle.top)
                            icon = new Rectangle(((Card)cardList.get(i - 1)).rectangle.left,
                                        ((Card)cardList.get(i - 1)).rectangle.top + FreecellAssets.cardMargin,
                                        FreecellAssets.cardWidth,FreecellAssets.cardHeight);
                    }
                        
                    // Only cards whose isVerso is false are counted here and shifted in the
                    // pull-up below.
                    if (!((Card) cardList.get(i)).isVerso)
                        downCount++;
                        
                    ((Card) cardList.get(i)).setRectangle(icon);
                } 
                
                // A negative value is how far the last card runs past the screen bottom.
                float check = FreecellAssets.screenRectangle.bottom - ((Card)cardList.get(size - 1)).rectangle.bottom;
                if (check < 0) {
                    // Each counted card rises by its rank among them times offset. With 60 pixels
                    // of overflow and four such cards, offset is 15 and they move up 0, 15, 30 and
                    // 45.
                    float offset = -check / downCount;
                    for (Card card : (List<Card>)cardList) {
                        if (!card.isVerso) {
                            card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - count * offset, FreecellAssets.cardWidth, FreecellAssets.cardHeight));
                            count++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An index error stops the layout partway, leaving earlier cards already moved.
            e.printStackTrace();
        }
    }
}
