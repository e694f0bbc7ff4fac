/*
 * Records one card move as three lists (the cards moved, the list they left and the list they
 * joined) and lays out a destination list after a move. intervalResize puts the first card at the
 * top of the column its centre falls in, stacks later cards by cardMargin, then squeezes face-up
 * cards if the pile runs past the screen bottom. It reads column rectangles, card size and screen
 * bounds from FreecellTwoDecksAssets, so positionSetting must have run first. A static Score and a
 * static animation list are shared by every move.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.graphics.Paint;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.Score;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public abstract class Move {
    public static final Score score;
    public static final ArrayList animation = new ArrayList();
    public List card = new ArrayList(); //이 Move가 이동한 목록
    public List before = new ArrayList(); //이동 전 Move가 있던 목록
    public List after = new ArrayList(); //이동 후의 Move 목록

    /**
     * Keeps the caller's lists themselves, replacing the empty defaults.
     */
    public Move(List c, List b, List a){
        this.card = c;
        this.before = b;
        this.after = a;
    }

    /**
     * Single-card form: the card is added to the class's own new list.
     */
    public Move(Card c, List b, List a){
        card.add(c);
        this.before = b;
        this.after = a;
    }

    //첫 카드는 중심이 포함된 카드 리스트 영역의 맨 위에 위치
    //이전 카드와 top이 다르면 이전 카드보다 cardMargin만큼 아래에 위치
    //화면 아래로 넘치면 앞면 카드들의 간격을 줄여 화면 안에 맞춤
    public final void intervalResize(List after) {
        try {
        // An empty list is left as it is; an index error is only logged and leaves the cards
        // placed so far.
        int size1 = after.size();
        int i1, j = 0;
        float y = 0, h;
        Rectangle r = null;
        if (size1 > 0) {
            for (i1 = 0; i1 < size1; i1++) {
                if (i1 == 0) { //after 첫부분
                    for (int i = 0; i < FreecellTwoDecksAssets.cardlistRectangle.length; i++) {
                        // The first card snaps to the column whose area holds its centre; if none
                        // does, it keeps its own top-left corner.
                        if (Okio.pointInRectangle(FreecellTwoDecksAssets.cardlistRectangle[i], ((Card) after.get(i1)).rectangle.centerX, ((Card) after.get(i1)).rectangle.centerY)) {
                            r = new Rectangle(FreecellTwoDecksAssets.cardlistRectangle[i].left, FreecellTwoDecksAssets.cardlistRectangle[i].top, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                            break;
                        }
                    }
                    if (r == null) {
                        r = new Rectangle(((Card) after.get(i1)).rectangle.left, ((Card) after.get(i1)).rectangle.top, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                    }
                }
                else if(((Card)after.get(i1-1)).rectangle.top != ((Card)after.get(i1)).rectangle.top) { //이전 카드와 top이 다르면 이전 카드 아래로 cardMargin만큼 띄워 위치
                    r = new Rectangle(((Card)after.get(i1-1)).rectangle.left, ((Card)after.get(i1-1)).rectangle.top + FreecellTwoDecksAssets.cardMargin, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                }

                if (!((Card) after.get(i1)).isVerso) y++;
                ((Card) after.get(i1)).setRectangle(r);
            }
            // A negative h means the last card reaches -h past the screen bottom.
            h = FreecellTwoDecksAssets.screenRectangle.bottom - ((Card) after.get(size1 - 1)).rectangle.bottom;
            if (h < 0) {
                // Example: a 60 px overflow with 3 face-up cards gives a step of 20, so those
                // cards rise by 0, 20 and 40 in list order, and face-down cards stay put; with no
                // face-up cards the loop moves nothing.
                h = -h / y;
                for (Card i : (List<Card>)after) {
                    if (!i.isVerso) {
                        i.setRectangle(new Rectangle(i.rectangle.left, i.rectangle.top - j * h, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight));
                        j++;
                    }
                }
            }
        }
        }catch(IndexOutOfBoundsException e) {e.printStackTrace();}
    }

    static {
        score  = new Score(0x2);
        Paint paint = new Paint();
        score.paint = paint;
        paint.setAntiAlias(true);
        // -1 is opaque white, drawn anti-aliased at text size 30.
        paint.setColor(-1);
        paint.setTextSize(30.0f);
        score.initialize();
    }
}
