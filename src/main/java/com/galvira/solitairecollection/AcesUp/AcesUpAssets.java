/*
 * Loads the card and table bitmaps and computes the fixed layout rectangles, all kept in static
 * fields that the rest of the game reads. cardImagesLoad must run first, because it sets cardWidth
 * and cardHeight from the loaded back image. positionSetting then uses those sizes, together with
 * the width and height of the bitmap in optionalMethod.methodName, to place four card columns, the
 * emptyF slot and the cardwad slot. Both methods choose landscape or portrait values by comparing
 * that bitmap's width with its height.
 */
package com.galvira.solitairecollection.AcesUp;

import android.graphics.Bitmap;
import android.os.Handler;

import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class AcesUpAssets {
    static {
        new Handler();
    }

    /**
     * Path prefixes for the face images, selected by cardIndex, so changing cardIndex before
     * cardImagesLoad switches every face file. For example, index 0 with indices 2 and 11 gives
     * images/c_2_11.webp.
     */
    public static final String[] cardImage = {"images/c_", "images/card_"};
    /**
     * Four parallel 4 by 13 tables that cardImagesLoad fills from the same file for each slot.
     * moveCard, hintCard and darkCard differ from card only in the lighting filter applied after
     * loading.
     */
    public static AndroidPixmap[][] card;
    public static AndroidPixmap[][] moveCard;
    public static AndroidPixmap[][] hintCard;
    public static AndroidPixmap[][] darkCard;

    public static AndroidPixmap empty;
    public static AndroidPixmap emptyF;
    public static AndroidPixmap cardVerso;
    public static AndroidPixmap hintVerso;
    public static AndroidPixmap background;

    public static int cardIndex = 0;
    public static float cardWidth; //카드 너비
    public static float cardHeight; //카드 높이
    /**
     * Vertical offset between stacked cards in a column (cardMargin) and gap between columns
     * (horizontalSpacing), both set by positionSetting as fractions of the card size.
     */
    public static float cardMargin;
    public static float horizontalSpacing;

    public static boolean vibeEnabled = true;
    public static Headers vibrator;

    public static Rectangle screenRectangle;
    public static Rectangle emptyFRectangle;
    public static Rectangle cardwadRectangle;
    public static Rectangle[] cardlistRectangle;
    public static float timeX, timeY, scoreX, scoreY;

    /**
     * Takes the landscape background when the bitmap is wider than it is tall, and the portrait
     * one otherwise, so a square bitmap takes the portrait branch. Apart from the background, the
     * two branches load the same files with the same filters.
     */
    public static void cardImagesLoad(OptionalMethod optionalMethod) {
        if (((Bitmap) optionalMethod.methodName).getWidth() > ((Bitmap) optionalMethod.methodName).getHeight()) {
            background = optionalMethod.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);

            cardVerso = optionalMethod.newPixmap("images/card_0.webp", 115, 153, 2);
            hintVerso = optionalMethod.newPixmap("images/card_0.webp", 115, 153, 2);
            hintVerso.setLightingColorFilter(0xFFFFEB3B);
            emptyF = optionalMethod.newPixmap("images/empty_f.webp", 115, 153, 2);
            empty = optionalMethod.newPixmap("images/empty.webp", 115, 153, 2);
            AndroidPixmap emptyDark = optionalMethod.newPixmap("images/empty.webp", 115, 153, 2);
            emptyDark.setLightingColorFilter(0xFFFFEB3B);

            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 13; j++) {
                    // Each variant gets its own newPixmap call and has its filter set on that
                    // object, so tinting moveCard, hintCard or darkCard leaves card[i][j] as
                    // loaded.
                    card[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    moveCard[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    moveCard[i][j].setLightingColorFilter(0xFF888888);
                    hintCard[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    hintCard[i][j].setLightingColorFilter(0xFFFFEB3B);
                    darkCard[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    darkCard[i][j].setLightingColorFilter(0xFFCCCCCC);
                }
        } else {
            background = optionalMethod.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);

            cardVerso = optionalMethod.newPixmap("images/card_0.webp", 115, 153, 2);
            hintVerso = optionalMethod.newPixmap("images/card_0.webp", 115, 153, 2);
            hintVerso.setLightingColorFilter(0xFFFFEB3B);
            emptyF = optionalMethod.newPixmap("images/empty_f.webp", 115, 153, 2);
            empty = optionalMethod.newPixmap("images/empty.webp", 115, 153, 2);
            AndroidPixmap emptyDark = optionalMethod.newPixmap("images/empty.webp", 115, 153, 2);
            emptyDark.setLightingColorFilter(0xFFFFEB3B);

            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 13; j++) {
                    card[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    moveCard[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    moveCard[i][j].setLightingColorFilter(0xFF888888);
                    hintCard[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    hintCard[i][j].setLightingColorFilter(0xFFFFEB3B);
                    darkCard[i][j] = optionalMethod.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 115, 153, 2);
                    darkCard[i][j].setLightingColorFilter(0xFFCCCCCC);
                }
        }

        // The layout sizes come from the loaded back bitmap rather than from the 115 by 153
        // arguments, so positionSetting must run after this.
        cardWidth = cardVerso.bitmap.getWidth();
        cardHeight = cardVerso.bitmap.getHeight();
    }

    /**
     * Builds every rectangle from cardWidth and cardHeight, so it only gives a usable layout after
     * cardImagesLoad. Calling it again rebuilds all rectangles from the current sizes.
     */
    public static void positionSetting(OptionalMethod optionalMethod) {
        screenRectangle = new Rectangle(0, 0, ((Bitmap) optionalMethod.methodName).getWidth(), ((Bitmap) optionalMethod.methodName).getHeight());
        float firstCardXpos, firstCardYpos;
        if (((Bitmap) optionalMethod.methodName).getWidth() > ((Bitmap) optionalMethod.methodName).getHeight()) {
            // Landscape example with a 115 by 153 card: spacing is 46 and margin is 38.25. Column
            // lefts are then 270 + 161 times i, that is 270, 431, 592 and 753.
            horizontalSpacing = cardWidth * 0.4f;
            cardMargin = cardHeight * 0.25f;
            firstCardXpos = 270;
            firstCardYpos = 10;
        } else {
            // Portrait example with the same card: spacing is 23 and margin is 61.2. Column lefts
            // are 28 + 138 times i, that is 28, 166, 304 and 442.
            horizontalSpacing = cardWidth * 0.2f;
            cardMargin = cardHeight * 0.4f;
            firstCardXpos = 28;
            firstCardYpos = 42;
        }

        cardlistRectangle = new Rectangle[4];
        for (int i = 0; i < 4; i++) {
            cardlistRectangle[i] = new Rectangle(firstCardXpos + (cardWidth + horizontalSpacing) * i, firstCardYpos, cardWidth, cardHeight);
        }

        // The emptyF slot sits one spacing to the right of the last column, on the same top line
        // as the columns.
        emptyFRectangle =
                new Rectangle(cardlistRectangle[3].right + horizontalSpacing, firstCardYpos, cardWidth, cardHeight);

        // The cardwad slot shares emptyF's left edge and sits one spacing below it.
        cardwadRectangle =
                new Rectangle(emptyFRectangle.left, emptyFRectangle.bottom + horizontalSpacing, cardWidth, cardHeight);

        timeX = 28;
        timeY = 31;
        // The score is placed 28 pixels in from the right edge, mirroring the time 28 pixels from
        // the left.
        scoreX = ((Bitmap) optionalMethod.methodName).getWidth() - 28;
        scoreY = 31;
    }

}
