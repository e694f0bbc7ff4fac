/*
 * Loads the Pyramid card bitmaps and computes the screen layout, keeping both in static fields
 * that the screen and score code read directly. The width and height of the bitmap in
 * mOptional.methodName choose between a landscape and a portrait set of images and positions.
 * cardImagesLoad must run before positionSetting, because the layout is built from the cardWidth
 * and cardHeight it records. The class also holds the sound and vibration switches and the helpers
 * that use them.
 */
package com.galvira.solitairecollection.Pyramid;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class PyramidAssets {
    /**
     * Seven pyramid rows, where row i holds i + 1 rectangles, indexed by a card's vertical (row)
     * and horizontal (position) values.
     */
    public static Rectangle[][] cardlistRectangle;
    public static Rectangle emptyFRectangle, cardwadRectangle, openRectangle;
    public static AndroidPixmap background, card[][], darkCard[][], moveCard[][], hintCard[][], cardVerso, empty, emptyF, emptyO, hintVerso, hintEmpty, hintEmptyO, emptyX;
    /**
     * Filename prefixes chosen by cardIndex, so cardIndex has to be 0 or 1.
     */
    public static final String cardImage[] = {"images/c_", "images/card_"};
    /**
     * difficulty is also read by PyramidScreen.gameClear and Score.initialize.
     */
    public static int cardIndex, difficulty;
    public static float verticalSpacing, cardWidth, cardHeight, timeX , timeY, scoreX, scoreY, dealsX, dealsY;
    public static boolean soundEnabled = true, vibeEnabled = true;
    /**
     * One shared runnable carries every sound request, so each playSound call overwrites its sound
     * and volume.
     */
    public static final SoundRunnable runnable = new SoundRunnable(6);
    public static final Handler soundHandler = new Handler();
    public static Headers vibrator;
    public static zzcx cardUp, cardDown, cardUpError;

    public static void cardImagesLoad(OptionalMethod mOptional) {
        // A bitmap wider than it is tall selects the landscape assets at 98x131 per card;
        // otherwise the portrait branch uses 94x125.
        if(((Bitmap) mOptional.methodName).getWidth() > ((Bitmap) mOptional.methodName).getHeight()){
            background = mOptional.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
            empty = mOptional.newPixmap("images/empty.webp", 98, 131, 2);
            emptyF = mOptional.newPixmap("images/empty_f.webp", 98, 131, 2);
            emptyO = mOptional.newPixmap("images/empty_o.webp", 98, 131, 2);
            emptyX = mOptional.newPixmap("images/empty_x.webp", 98, 131, 2);
            cardVerso = mOptional.newPixmap("images/card_0.webp", 98, 131, 2);
            hintVerso = mOptional.newPixmap("images/card_0.webp", 98, 131, 2);
            // Each hint image is a separate copy given its own yellow lighting filter, so the
            // plain empty and back images stay unfiltered.
            hintVerso.setLightingColorFilter(0xFFFFEB3B);
            hintEmptyO = mOptional.newPixmap("images/empty_o.webp", 98, 131, 2);
            hintEmptyO.setLightingColorFilter(0xFFFFEB3B);
            hintEmpty = mOptional.newPixmap("images/empty.webp", 98, 131, 2);
            hintEmpty.setLightingColorFilter(0xFFFFEB3B);
            // Every card face is loaded four times, once per array, and each copy keeps its own
            // filter, so drawing a card as normal, moving, hinted or dark never changes a shared
            // bitmap.
            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    // The name is prefix + i + "_" + j; for example cardIndex 1, i 2, j 5 gives
                    // "images/card_2_5.webp". The back image is always "images/card_0.webp",
                    // whatever cardIndex is.
                    card[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 98, 131, 2);
                    moveCard[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 98, 131, 2);
                    moveCard[i][j].setLightingColorFilter(0xFF888888);
                    hintCard[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 98, 131, 2);
                    hintCard[i][j].setLightingColorFilter(0xFFFFEB3B);
                    darkCard[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 98, 131, 2);
                    darkCard[i][j].setLightingColorFilter(0xFFCCCCCC);
                }
            }
        }else{
            background = mOptional.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
            empty = mOptional.newPixmap("images/empty.webp", 94, 125, 2);
            emptyF = mOptional.newPixmap("images/empty_f.webp", 94, 125, 2);
            emptyO = mOptional.newPixmap("images/empty_o.webp", 94, 125, 2);
            emptyX = mOptional.newPixmap("images/empty_x.webp", 94, 125, 2);
            cardVerso = mOptional.newPixmap("images/card_0.webp", 94, 125, 2);
            hintVerso = mOptional.newPixmap("images/card_0.webp", 94, 125, 2);
            hintVerso.setLightingColorFilter(0xFFFFEB3B);
            hintEmptyO = mOptional.newPixmap("images/empty_o.webp", 94, 125, 2);
            hintEmptyO.setLightingColorFilter(0xFFFFEB3B);
            hintEmpty = mOptional.newPixmap("images/empty.webp", 94, 125, 2);
            hintEmpty.setLightingColorFilter(0xFFFFEB3B);
            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    card[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 94, 125, 2);
                    moveCard[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 94, 125, 2);
                    moveCard[i][j].setLightingColorFilter(0xFF888888);
                    hintCard[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 94, 125, 2);
                    hintCard[i][j].setLightingColorFilter(0xFFFFEB3B);
                    darkCard[i][j] = mOptional.newPixmap(cardImage[cardIndex]+i+"_"+j+".webp", 94, 125, 2);
                    darkCard[i][j].setLightingColorFilter(0xFFCCCCCC);
                }
            }
        }
        // Card size is read from the loaded empty bitmap, not from the requested numbers, and
        // positionSetting builds every rectangle from these two values.
        cardWidth = empty.bitmap.getWidth();
        cardHeight = empty.bitmap.getHeight();
    }
    /**
     * The handler calls are made here, so this has to run on a thread whose handler can accept
     * posts.
     */
    public static void playSound(final zzcx sound){
        if(soundEnabled) {
            runnable.sound = sound;
            runnable.volume = 0.3f;
            // Removing the pending post before reposting it 16 ms later merges several calls made
            // within that window into one playback of the last sound.
            soundHandler.removeCallbacks(runnable);
            soundHandler.postDelayed(runnable, 16);
        }
    }

    /**
     * vibrator must be assigned before the first call while vibeEnabled is true.
     */
    public static void playVibrator(long milliseconds){
        if(vibeEnabled)
            vibrator.play(milliseconds);
    }
    /**
     * Needs cardImagesLoad to have run already; it only lays out rectangles and text anchors, and
     * PyramidScreen.configurationChanged then copies them onto the cards.
     */
    public static void positionSetting(OptionalMethod mOptional){
        float margin;
        if(((Bitmap) mOptional.methodName).getWidth() > ((Bitmap) mOptional.methodName).getHeight()) {
            margin = 16;
            // Rows overlap vertically, each starting 44% of a card height below the one above (65%
            // in portrait).
            verticalSpacing = cardHeight * (float) 0.44;
            cardlistRectangle = new Rectangle[7][];
            // x is the left edge of a centred card, and each row is shifted left by half its
            // width. With a 1280 width and 98-wide cards, x = 591, and row 6 runs from 591 - 114 *
            // 3 = 249 to 249 + 6 * 114 = 933.
            float x = ((Bitmap) mOptional.methodName).getWidth() * (float) 0.5 - cardWidth * (float) 0.5;
            for (int i = 0; i < 7; i++) {
                cardlistRectangle[i] = new Rectangle[i + 1];
                for (int j = 0; j <= i; j++) {
                    cardlistRectangle[i][j] = new Rectangle(
                            x - ((cardWidth + 16) * i * (float) 0.5) + ((cardWidth + 16) * j),
                            50 + (verticalSpacing * i),
                            cardWidth,
                            cardHeight);
                }
            }
            // The stock pile sits 8 px right of centre and 32 px below the bottom of the last row,
            // so it moves with the pyramid.
            cardwadRectangle = new Rectangle(((Bitmap) mOptional.methodName).getWidth() * (float) 0.5 + 8,
                    cardlistRectangle[6][6].bottom + 32,
                    cardWidth,
                    cardHeight);
        } else{
            margin = 8;
            verticalSpacing = cardHeight * (float) 0.65;
            cardlistRectangle = new Rectangle[7][];
            float x = ((Bitmap) mOptional.methodName).getWidth() * (float) 0.5 - cardWidth * (float) 0.5;
            // In portrait the pyramid starts one card height plus 66 px down, which keeps it clear
            // of the foundation slot at the top right.
            float y = cardHeight + 32 + 34;
            for (int i = 0; i < 7; i++) {
                cardlistRectangle[i] = new Rectangle[i + 1];
                for (int j = 0; j <= i; j++) {
                    cardlistRectangle[i][j] = new Rectangle(
                            x - ((cardWidth + 8) * i * (float) 0.5) + ((cardWidth + 8) * j),
                            y + (verticalSpacing * i),
                            cardWidth,
                            cardHeight);
                }
            }
            cardwadRectangle = new Rectangle(((Bitmap) mOptional.methodName).getWidth() * (float) 0.5 + 8,
                    cardlistRectangle[6][6].bottom + 32,
                    cardWidth,
                    cardHeight);
        }
        // The foundation slot is right-aligned at margin from the right edge and 34 + margin from
        // the top.
        emptyFRectangle = new Rectangle(((Bitmap)mOptional.methodName).getWidth()-cardWidth-margin, 34+margin, cardWidth, cardHeight);
        // The open pile sits to the left of the stock pile, margin apart, at the same height.
        openRectangle = new Rectangle(cardwadRectangle.left-cardWidth-margin, cardwadRectangle.top, cardWidth, cardHeight);
        timeX = margin;
        timeY = 31;
        // scoreX is the right edge for the score text; Score subtracts the measured text width to
        // right-align it.
        scoreX = ((Bitmap) mOptional.methodName).getWidth()-margin;
        scoreY = 31;
        dealsX = cardwadRectangle.right+margin;
        dealsY = cardwadRectangle.bottom;
    }
}
