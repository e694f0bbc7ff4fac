/*
 * Holds the TriPeaks graphics, layout and sound settings in static fields shared by the game code.
 * cardImagesLoad picks landscape or portrait sizes from the drawing surface's width and height,
 * then loads the background, the card back and four tinted copies of every card. positionSetting
 * must run after it, since it reads the card size, and it places 28 tableau slots in four rows
 * plus two rectangles below them. playSound posts one shared runnable with a 16 ms delay.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class TriPeaksAssets {

    // Resource identifiers
    public static final String[] cardImage = new String[]{
            "images/c_",
            "images/card_"
    };

    public static int cardIndex = 0;

    // Preferences
    public static int difficulty = 0;
    /**
     * playSound does nothing while this is false.
     */
    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;

    // Backgrounds
    public static AndroidPixmap background;

    // Cards
    public static AndroidPixmap cardVerso;
    /**
     * Created during class initialisation, so it posts to the looper of the thread that first
     * loads this class.
     */
    public static final Handler soundHandler = new Handler();
    /**
     * One shared instance, so only one sound can be pending at a time.
     */
    public static final SoundRunnable runnable = new SoundRunnable(8);
    public static zzcx cardUp;
    public static zzcx cardUpError;
    /**
     * Card size is set by cardImagesLoad; the spacing values and margin are set by
     * positionSetting.
     */
    public static float cardWidth, cardHeight, verticalSpacing, horizontalSpacing, cardMargin;
    /**
     * Indexed [suit][rank], four suits by thirteen ranks; moveCard, hintCard and darkCard are the
     * same face tinted with different lighting filters.
     */
    public static AndroidPixmap[][] card, moveCard, hintCard, darkCard;
    public static AndroidPixmap hintVerso;

    public static float timeX, timeY, scoreX, scoreY;
    public static Rectangle cardwadRectangle, openRectangle;
    public static Rectangle[][] cardlistRectangle;

    public static Headers vibrator;

    public static void cardImagesLoad(OptionalMethod graphics) {
        String[] cardImages = cardImage;

        // A surface wider than tall gets the landscape assets; a square or taller one gets the
        // portrait set.
        if (((Bitmap)graphics.methodName).getWidth() > ((Bitmap)graphics.methodName).getHeight()) {
            background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);

            cardVerso = graphics.newPixmap("images/card_0.webp", 98, 131, 2);

            hintVerso = graphics.newPixmap("images/card_0.webp", 98, 131, 2);
            hintVerso.setLightingColorFilter(-5317);

            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];

            for (int suit = 0; suit < 4; suit++) {
                for (int rank = 0; rank < 13; rank++) {
                    int index = cardIndex;
                    // With cardIndex 0, suit 2 and rank 11 the path is "images/c_2_11.webp".
                    card[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 98, 131, 2);

                    moveCard[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 98, 131, 2);
                    // Each variant comes from its own newPixmap call, so every filter applies to
                    // its own copy.
                    moveCard[suit][rank].setLightingColorFilter(-7829368);

                    hintCard[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 98, 131, 2);
                    hintCard[suit][rank].setLightingColorFilter(-5317);

                    darkCard[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 98, 131, 2);
                    darkCard[suit][rank].setLightingColorFilter(-3355444);
                }
            }
        } else {
            // Portrait uses a 720 by 1280 background and smaller 71 by 96 cards.
            background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);

            cardVerso = graphics.newPixmap("images/card_0.webp", 71, 96, 2);

            hintVerso = graphics.newPixmap("images/card_0.webp", 71, 96, 2);
            hintVerso.setLightingColorFilter(-5317);

            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];

            for (int suit = 0; suit < 4; suit++) {
                for (int rank = 0; rank < 13; rank++) {
                    int index = cardIndex;
                    card[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 71, 96, 2);

                    moveCard[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 71, 96, 2);
                    moveCard[suit][rank].setLightingColorFilter(-7829368);

                    hintCard[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 71, 96, 2);
                    hintCard[suit][rank].setLightingColorFilter(-5317);

                    darkCard[suit][rank] = graphics.newPixmap(cardImages[index] + suit + "_" + rank + ".webp", 71, 96, 2);
                    darkCard[suit][rank].setLightingColorFilter(-3355444);
                }
            }
        }

        // Taken from the loaded back image's bitmap, so every later layout step uses its actual
        // pixel size.
        cardWidth = (float)cardVerso.bitmap.getWidth();
        cardHeight = (float)cardVerso.bitmap.getHeight();
    }

    public static void playSound(zzcx sound) {
        if (soundEnabled) {
            // Removing the pending post first means calls less than 16 ms apart collapse into one,
            // and only the last sound plays.
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = 0.3F;
            soundHandler.postDelayed(runnable, 16L);
        }
    }

    /**
     * Requires cardImagesLoad to have run, since every position is derived from cardWidth and
     * cardHeight.
     */
    public static void positionSetting(OptionalMethod graphics) {
        float top;
        float gap;

        float halfCardHeight = 0.5F * cardHeight;

        float width = ((Bitmap)graphics.methodName).getWidth();
        float height = ((Bitmap)graphics.methodName).getHeight();

        // Landscape overlaps rows by half a card and starts 80 pixels down; portrait overlaps
        // less, at 0.65 of a card height, and starts at 300.
        if (width > height) {
            verticalSpacing = cardHeight * 0.5F;
            cardMargin = cardWidth * 0.17F;
            top = 80.0F;
            gap = 8.0F;
        } else {
            verticalSpacing = cardHeight * 0.65F;
            cardMargin = cardWidth * 0.16F;
            gap = 1.0F;
            top = 300.0F;
        }

        horizontalSpacing = cardWidth + gap;

        // Rows of 3, 6, 9 and 10 cards; the upper rows are pushed apart to form the three peaks
        cardlistRectangle = new Rectangle[4][];
        float centerX = 0.5F * width;
        int row, nextRow;
        for (row = 0; row < 4; row = nextRow) {
            nextRow = row + 1;
            // Row sizes are 3, 6, 9 and then min(12, 10) = 10, giving 28 slots.
            int count = Math.min(nextRow * 3, 10);

            cardlistRectangle[row] = new Rectangle[count];
            for (int column = 0; column < count; column++) {
                // Each row is centred on the surface: in landscape with 98-pixel cards and an
                // 8-pixel gap the step is 106, so a 10-card row starts at 640 - 530 = 110 and its
                // last card sits at 1064.
                float x = (cardWidth + gap) * column + (centerX - (cardWidth + gap) * count * 0.5F);
                // The top row moves its outer cards two steps outwards, from 481, 587, 693 to 269,
                // 587, 905, and the six-card row moves its first and last pairs one step outwards,
                // so the three peaks separate.
                if (count == 3) {
                    if (column == 0) {
                        x -= horizontalSpacing * 2.0F;
                    } else if (column == 2) {
                        x += horizontalSpacing * 2.0F;
                    }
                } else if (count == 6) {
                    if (column >= 2) {
                        if (column > 3) {
                            x += horizontalSpacing;
                        }
                    } else {
                        x -= horizontalSpacing;
                    }
                }

                // Rows step down by verticalSpacing; landscape with 131-pixel cards gives y = 80,
                // 145.5, 211 and 276.5.
                cardlistRectangle[row][column] = new Rectangle(x, verticalSpacing * row + top, cardWidth, cardHeight);
            }
        }

        Rectangle[] rcl = cardlistRectangle[3];

        // Both rectangles sit half a card height beyond the bottom row's bottom value, one under
        // its last card and one under its first.
        cardwadRectangle = new Rectangle(rcl[9].left, rcl[9].bottom + halfCardHeight, cardWidth, cardHeight);
        openRectangle = new Rectangle(rcl[0].left, rcl[0].bottom + halfCardHeight, cardWidth, cardHeight);

        // Time is placed 8 pixels from the left edge and score 8 pixels from the right, both at y
        // 31.
        timeX = 8.0F;
        timeY = 31.0F;
        scoreX = width - 8.0F;
        scoreY = 31.0F;
    }
}
