/*
 * Holds shared static state for the two-deck Freecell screen: card and cell pixmaps in several
 * tinted variants, layout rectangles, sizes, sound handles and sound and vibration switches.
 * cardImagesLoad builds the pixmaps at one of two sizes, chosen by whether the bitmap held in
 * game.methodName is wider than tall, and then sets cardWidth and cardHeight from the back image.
 * positionSetting uses those sizes to lay out the columns, free cells and home cells for the same
 * orientation, so it must run after cardImagesLoad. playSound and playVibrator check their enabled
 * flags before acting.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class FreecellTwoDecksAssets {
    /**
     * Each card array is 4 by 13 and is filled only by cardImagesLoad; entry [i][j] comes from the
     * image file ending in i_j.webp, and each variant is its own pixmap of that image with its own
     * lighting colour filter.
     */
    public static AndroidPixmap[][] card; // 카드
    public static AndroidPixmap[][] moveCard; // 이동이 가능한 카드
    public static AndroidPixmap[][] hintCard; // 힌트된 이동이 가능한 카드
    public static AndroidPixmap[][] darkCard; // 그림자 들어간 카드
    public static AndroidPixmap[][] lightCard; // 하이라이트 들어간 카드

    /**
     * Whole-screen bounds set by positionSetting; Move.intervalResize compares pile bottoms with
     * its bottom.
     */
    public static Rectangle screenRectangle;

    public static AndroidPixmap freecell;
    public static AndroidPixmap hintFreecell; //하이라이트 들어간 freecell
    /**
     * Eight free-cell slots and eight home-cell slots, each a cardWidth by cardHeight rectangle
     * placed by positionSetting.
     */
    public static Rectangle[] freecellRectangle;
    public static AndroidPixmap homecell;
    public static AndroidPixmap hintHomecell; //하이라이트 들어간 homecell
    public static Rectangle[] homecellRectangle;
    /**
     * Ten column areas, each running from its top down to the screen bottom, so a card centre
     * anywhere down a column falls inside it.
     */
    public static Rectangle[] cardlistRectangle;
    /**
     * Vertical offset between stacked cards: cardHeight/2.3 in landscape, cardHeight/2 in
     * portrait.
     */
    public static float cardMargin;

    public static Rectangle cardwadRectangle;
    public static AndroidPixmap cardVerso;
    /**
     * Read from the loaded back image's bitmap, so both stay 0 until cardImagesLoad has run.
     */
    public static float cardWidth;
    public static float cardHeight;
    public static AndroidPixmap moveCardVerso;
    public static AndroidPixmap background;

    /**
     * Anchor set by positionSetting: near the bottom-right corner in landscape, at the right edge
     * just above the columns in portrait.
     */
    public static float moveCountX, moveCountY;

    public static zzcx cardUp;
    public static zzcx cardAUp;
    public static zzcx cardUpError;
    public static zzcx cardDown;

    /**
     * Prefixes of the two card image sets; cardIndex must be 0 or 1, and a change only shows after
     * cardImagesLoad runs again.
     */
    public static final String[] cardImage = {"images/c_", "images/card_"};
    public static int cardIndex = 0;

    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    public static Headers vibrator;

    /**
     * One runnable and one handler serve every playSound call; the no-argument Handler binds to
     * the Looper of the thread that first initialises this class.
     */
    public final static SoundRunnable runnable = new SoundRunnable(3);
    public final static Handler soundHandler = new Handler();

    public static void cardImagesLoad(OptionalMethod game) {
        // Landscape (wider than tall) loads every image at 79 by 106, portrait at 71 by 96.
        if (((Bitmap) game.methodName).getWidth() > ((Bitmap) game.methodName).getHeight()) {
            freecell = game.newPixmap("images/empty.webp", 79, 106, 2);
            hintFreecell = game.newPixmap("images/empty.webp", 79, 106, 2);
            hintFreecell.setLightingColorFilter(0xffffeb3b);
            homecell = game.newPixmap("images/" + "empty_a.webp", 79, 106, 2);
            hintHomecell = game.newPixmap("images/" + "empty_a.webp", 79, 106, 2);
            hintHomecell.setLightingColorFilter(0xffffeb3b);
            cardVerso = game.newPixmap("images/" + "card_0.webp", 79, 106, 2);
            moveCardVerso = game.newPixmap("images/" + "card_0.webp", 79, 106, 2);
            moveCardVerso.setLightingColorFilter(0xff888888);
            game.newPixmap("images/" + "card_0.webp", 79, 106, 2).setLightingColorFilter(0xffffff00);

            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            lightCard = new AndroidPixmap[4][13];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    // Five separate newPixmap calls per card give each variant its own object, so
                    // each can keep a different filter.
                    card[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
                    moveCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
                    moveCard[i][j].setLightingColorFilter(0xff888888);
                    hintCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
                    hintCard[i][j].setLightingColorFilter(0xffffeb3b);
                    darkCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
                    darkCard[i][j].setLightingColorFilter(0xffcccccc);
                    lightCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
                    lightCard[i][j].setLightingColorFilter(0xffcddc39);
                }
            }
        } else {
            freecell = game.newPixmap("images/empty.webp", 71, 96, 2);
            hintFreecell = game.newPixmap("images/empty.webp", 71, 96, 2);
            hintFreecell.setLightingColorFilter(0xffffeb3b);
            homecell = game.newPixmap("images/" + "empty_a.webp", 71, 96, 2);
            hintHomecell = game.newPixmap("images/" + "empty_a.webp", 71, 96, 2);
            hintHomecell.setLightingColorFilter(0xffffeb3b);
            cardVerso = game.newPixmap("images/" + "card_0.webp", 71, 96, 2);
            moveCardVerso = game.newPixmap("images/" + "card_0.webp", 71, 96, 2);
            moveCardVerso.setLightingColorFilter(0xff888888);
            game.newPixmap("images/" + "card_0.webp", 71, 96, 2).setLightingColorFilter(0xffffeb3b);

            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            lightCard = new AndroidPixmap[4][13];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    card[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    moveCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    moveCard[i][j].setLightingColorFilter(0xff888888);
                    hintCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    hintCard[i][j].setLightingColorFilter(0xffffeb3b);
                    darkCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    darkCard[i][j].setLightingColorFilter(0xffcccccc);
                    lightCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    lightCard[i][j].setLightingColorFilter(0xffcddc39);
                }
            }
        }
        // Sizes come from the bitmap that was produced rather than the requested numbers, and
        // positionSetting lays out with these.
        cardWidth = cardVerso.bitmap.getWidth();
        cardHeight = cardVerso.bitmap.getHeight();
    }

    public static void playSound(zzcx sound) {
        // Each call cancels any pending sound and reposts the shared runnable after 16 ms, so
        // calls arriving within that window play only the last sound, at volume 0.3.
        if(soundEnabled) {
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = .3f;
            soundHandler.postDelayed(runnable, 0x10);
        }
    }

    public static void playVibrator(long time) {
        // vibrator must be assigned before this is called while vibeEnabled is true.
        if(vibeEnabled) vibrator.play(time);
    }

    public static void positionSetting(OptionalMethod game) {

        // Same orientation test as cardImagesLoad, so both must see the same bitmap for the sizes
        // and the layout to match.
        final Bitmap bitmap = (Bitmap) game.methodName;
        screenRectangle = new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (bitmap.getWidth() > bitmap.getHeight()) { //가로 모드
            // Example: with cardHeight 106 the landscape spacing is about 46.1 px.
            cardMargin = cardHeight/2.3f;
            float right = 200.0f;
            cardlistRectangle = new Rectangle[10];
            // Columns start at x 200 and step by cardWidth + 10; with cardWidth 79, column 1
            // starts at 289 and column 9 at 1001.
            for (int i = 0; i < 10; i++) {     //카드 리스트
                if (i > 0) right += 10+cardWidth;
                cardlistRectangle[i] = new Rectangle(right, 8, cardWidth, bitmap.getHeight()-8);
            }
            freecellRectangle = new Rectangle[8];
            float top = 8, left = 10;
            // Two stacks of four on the left: slots 0-3 at x 10, slots 4-7 one card width plus 10
            // further right; slots 0 and 4 start at y 37, and each later slot drops by cardHeight
            // + 37.
            for (int i = 0; i < 8; i++) {
                if(i == 4) left+=cardWidth+10;
                if(i != 0 && i != 4) top += 37+cardHeight;
                else top = 37;
                freecellRectangle[i] = new Rectangle(left, top, cardWidth, cardHeight);
            }
            homecellRectangle = new Rectangle[8];
            // Mirrors the free cells from the right edge: slots 0-3 in the rightmost stack, slots
            // 4-7 one card width plus 10 to its left, with the same vertical steps.
            left = bitmap.getWidth() - cardWidth - 10;
            for (int i = 0; i < 8; i++) {
                if(i == 4) left-=cardWidth+10;
                if(i != 0 && i != 4) top += 37+cardHeight;
                else top = 37;
                homecellRectangle[i] = new Rectangle(left, top, cardWidth, cardHeight);
            }
            // Centred horizontally, 40 px above the bottom edge.
            cardwadRectangle = new Rectangle(bitmap.getWidth() * 0.5f - cardWidth * 0.5f, bitmap.getHeight() - cardHeight - 40, cardWidth, cardHeight);
            moveCountX = bitmap.getWidth() - cardWidth;
            moveCountY = bitmap.getHeight() -8;
        }
        else { //세로 모드
            cardMargin = cardHeight/2.0f;
            float right = 0.8f;
            // Columns start below two rows of cells: two card heights plus 50.
            float top = cardHeight * 2 + 50;
            cardlistRectangle = new Rectangle[10];
            for(int i = 0; i < 10; i++) { //카드 리스트
                // Columns are packed left to right with 0.8 px gaps.
                if(i > 0) right += 0.8f+cardWidth;
                else right = 0.8f;
                cardlistRectangle[i] = new Rectangle(right, top, cardWidth, bitmap.getHeight()-top);
            }

            freecellRectangle = new Rectangle[8];
            top = 8.0f;
            int n=0;
            // n cycles through columns 0-3, so slots 0-3 sit above columns 0-3 at y 8, and slots
            // 4-7 repeat those columns one card height plus 0.8 lower.
            for(int i = 0; i < 8; i++)   {
                if(i == 4) top += cardHeight + 0.8f;
                if(n == 4) n=0;
                freecellRectangle[i] = new Rectangle(cardlistRectangle[n].left, top, cardWidth, cardHeight);
                n++;
            }

            homecellRectangle = new Rectangle[8];
            top = 8.0f;
            n=9;
            // Filled from slot 7 down while n runs from 9 to 6 and wraps to 9: slots 7, 6, 5, 4
            // sit above columns 9, 8, 7, 6 at y 8, and slots 3, 2, 1, 0 take the same columns in
            // the second row.
            for(int i = 8-1; i >= 0; i--)   {
                if(i == 4-1) top += cardHeight + 0.8f;
                if(n == 5) n=9;
                homecellRectangle[i] = new Rectangle(cardlistRectangle[n].left, top, cardWidth, cardHeight);
                n--;
            }
             cardwadRectangle = new Rectangle(bitmap.getWidth() * 0.5f - cardWidth * 0.5f, bitmap.getHeight() - cardHeight - 40, cardWidth, cardHeight);
            // Portrait anchor: 9.4 px in from the right edge and 8 px above the first column's
            // top.
            moveCountX = (float)bitmap.getWidth() - 9.4f;
            moveCountY = cardlistRectangle[0].top - 8.0f;
        }
    }
}
