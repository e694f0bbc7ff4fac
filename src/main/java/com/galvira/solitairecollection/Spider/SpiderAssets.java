/*
 * Holds the Spider game's card images, layout rectangles, sizes and sound settings as static
 * fields that two loaders fill in. cardImagesLoad picks a card size from whether the Bitmap in
 * file.methodName is wider than it is tall. It loads every face and back image in several filtered
 * variants and then sets cardWidth and cardHeight from the loaded back. positionSetting reads
 * those sizes and the empty image to place ten columns, eight home cells, the wad and the
 * counters, so it must run after cardImagesLoad. playSound and playVibrator act only while their
 * enabled flags are true.
 */
package com.galvira.solitairecollection.Spider;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class SpiderAssets {
    public static AndroidPixmap background;
    public static AndroidPixmap hintVerso;
    public static AndroidPixmap hintEmpty;
    public static AndroidPixmap moveCardVerso;
    public static AndroidPixmap[][] moveCard;
    public static AndroidPixmap[][] hintCard;
    public static AndroidPixmap[][] darkCard;
    public static AndroidPixmap empty;
    public static AndroidPixmap cardVerso;
    public static AndroidPixmap[][] card;
    public static zzcx cardUp;
    public static Rectangle[] homecellRectangle;
    public static Rectangle[] cardlistRectangle;
    public static Rectangle cardwadRectangle;
    public static Rectangle screenRectangle;

    public static float cardWidth;
    public static float cardHeight;
    public static float cardVersoMargin;
    public static float cardMargin;

    public static float moveCountX;
    public static float moveCountY;
    public static float scoreX;
    public static float scoreY;

    /**
     * The prefix is chosen by cardIndex, so cardIndex must stay 0 or 1 when images are loaded.
     */
    public static final String[] cardImage = {"images/c_", "images/card_"};
    public static int cardIndex = 0;
    public static int difficulty = 0;

    // Sound
    public static zzcx cardAUp;
    public static zzcx cardDown;
    public static zzcx cardUpError;
    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    /**
     * One shared runnable is reused for every sound, so each new request overwrites the sound and
     * volume of any pending one.
     */
    public static final SoundRunnable runnable = new SoundRunnable(7);
    public static final Handler soundHandler = new Handler();
    public static Headers vibrator;

    /**
     * Any sound still waiting is cancelled before the new one is posted 16 ms later. Several calls
     * within that window therefore play only the last sound.
     */
    public static void playSound(zzcx sound){
        if(soundEnabled) {
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = 0.3f;
            soundHandler.postDelayed(runnable, 16);
        }
    }
    /**
     * vibrator is never assigned in this class, so it must be set elsewhere before this is called
     * while vibeEnabled is true.
     */
    public static void playVibrator(long milliseconds){
        if(vibeEnabled) {
            vibrator.play(milliseconds);
        }
    }

    public static void cardImagesLoad(final OptionalMethod file) {
        // A screen Bitmap wider than it is tall takes the 90 by 121 branch, and any other shape
        // takes 71 by 96. Both branches fill the same fields.
        if(((Bitmap)file.methodName).getWidth() > ((Bitmap)file.methodName).getHeight()){
            empty = file.newPixmap("images/empty.webp", 90, 121, 2);
            cardVerso = file.newPixmap("images/card_0.webp", 90, 121, 2);
            moveCardVerso = file.newPixmap("images/card_0.webp", 90, 121, 2);
            moveCardVerso.setLightingColorFilter(0xFF888888);
            hintVerso = file.newPixmap("images/card_0.webp", 90, 121, 2);
            hintVerso.setLightingColorFilter(0xFFFFEB3B);
            hintEmpty = file.newPixmap("images/empty.webp", 90, 121, 2);
            hintEmpty.setLightingColorFilter(0xFFFFEB3B);

            // The arrays are indexed as [suit row i][rank j], 4 by 13. Each image is loaded
            // separately for each of the four arrays, so applying a filter to one array leaves the
            // others untouched.
            card =  new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for(int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    // The path is built from the prefix, i, an underscore and j. For example,
                    // cardIndex 0, i 2 and j 11 give "images/c_2_11.webp".
                    card[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 90, 121, 2);
                    moveCard[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 90, 121, 2);
                    moveCard[i][j].setLightingColorFilter(0xFF888888);
                    hintCard[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 90, 121, 2);
                    hintCard[i][j].setLightingColorFilter(0xFFFFEB3B);
                    darkCard[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 90, 121, 2);
                    darkCard[i][j].setLightingColorFilter(0xFFCCCCCC);
                }
            }
        } else {
            empty = file.newPixmap("images/empty.webp", 71, 96, 2);
            cardVerso = file.newPixmap("images/card_0.webp", 71, 96, 2);

            moveCardVerso = file.newPixmap("images/card_0.webp", 71, 96, 2);
            moveCardVerso.setLightingColorFilter(0xFF888888);
            hintVerso = file.newPixmap("images/card_0.webp", 71, 96, 2);
            hintVerso.setLightingColorFilter(0xFFFFEB3B);
            hintEmpty = file.newPixmap("images/empty.webp", 71, 96, 2);
            hintEmpty.setLightingColorFilter(0xFFFFEB3B);

            card =  new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for(int i = 0; i < 4; i++)
                for(int j = 0; j < 13; j++) {
                    card[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    moveCard[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    moveCard[i][j].setLightingColorFilter(0xFF888888);
                    hintCard[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    hintCard[i][j].setLightingColorFilter(0xFFFFEB3B);
                    darkCard[i][j] = file.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
                    darkCard[i][j].setLightingColorFilter(0xFFCCCCCC);
                }
        }

        // The sizes come from the loaded back bitmap rather than the requested numbers.
        // positionSetting depends on them.
        cardWidth = cardVerso.bitmap.getWidth();
        cardHeight = cardVerso.bitmap.getHeight();
    }

    public static void positionSetting(OptionalMethod file){

        screenRectangle = new Rectangle(0, 0, ((Bitmap)file.methodName).getWidth(), ((Bitmap)file.methodName).getHeight());

        float dividedCards = 10f;
        if(((Bitmap)file.methodName).getWidth() > ((Bitmap)file.methodName).getHeight()){
            // Landscape stacks cards more tightly than portrait does: face-down cards step by a
            // seventh of cardHeight and face-up cards by cardHeight / 2.1, against /5 and /2 in
            // portrait.
            cardVersoMargin = cardHeight / 7f;
            cardMargin = cardHeight / 2.1f;

            cardlistRectangle = new Rectangle[(int)dividedCards];
            // The columns start at x 132 and each one after the first moves right by cardWidth +
            // 11. With cardWidth 90, column 1 sits at 233 and column 9 at 132 + 9 × 101 = 1041.
            float startX = 132.0f;
            for(int i = 0; i < dividedCards; i++) {
                if(i > 0){
                    startX += 11.0f + cardWidth;
                }
                cardlistRectangle[i] = new Rectangle(startX, 5.0f, cardWidth, ((Bitmap)file.methodName).getHeight() - 5.0f);
            }

            homecellRectangle = new Rectangle[8];
            // The eight home cells share x 11 and overlap vertically by half a card. With
            // cardHeight 121, the last one starts at 40 + 7 × 60.5 = 463.5.
            float startY = 40f;
            for(int i = 0; i < 8; i++) {
                if(i > 0){
                    startY += cardHeight / 2f;
                }
                homecellRectangle[i] = new Rectangle(11.0f, startY, cardWidth, cardHeight);
            }

            // The wad sits in the bottom-right corner with an 11-pixel gap from both edges.
            cardwadRectangle = new Rectangle(((Bitmap)file.methodName).getWidth() - cardWidth - 11.0f, ((Bitmap)file.methodName).getHeight() - cardHeight - 11.0f, cardWidth, cardHeight);

            moveCountX = 9.4f;
            moveCountY = ((Bitmap)file.methodName).getHeight() - 8f;

            // The score sits six empty-image widths plus gaps to the right of the move count, plus
            // one more width. With a width of 90, that is 9.4 + 101 × 6 + 90 = 705.4.
            scoreX = moveCountX + (empty.bitmap.getWidth() + 11f) * 6f + empty.bitmap.getWidth();
            scoreY = ((Bitmap)file.methodName).getHeight() - 8f;
        } else {
            cardlistRectangle = new Rectangle[(int)dividedCards];
            // The portrait columns are packed with 0.8-pixel gaps, so column i starts at 0.8 + i ×
            // (cardWidth + 0.8) and runs from y 40 to the bottom.
            float startX = 0.8f;
            for(int i = 0; i < dividedCards; i++) {
                if(i > 0){
                    startX += 0.8f + cardWidth;
                } else
                    startX = 0.8f;

                cardlistRectangle[i] = new Rectangle(startX, 40.0f, cardWidth, ((Bitmap)file.methodName).getHeight() - 40.0f);
            }
            cardVersoMargin = cardHeight / 5f;
            cardMargin = (cardHeight / 2f);

            homecellRectangle = new Rectangle[8];
            startX = 10f;
            // The home cells sit along the bottom 10 pixels above the edge. Each one starts half a
            // card right of the previous, from x 10.
            float startY = ((Bitmap)file.methodName).getHeight() - cardHeight - 10f;
            for(int i = 0; i < 8; i++) {
                if(i > 0){
                    startX += cardWidth / 2f;
                }
                homecellRectangle[i] = new Rectangle(startX, startY, cardWidth, cardHeight);
            }

            // The wad shares the home cells' y and sits 10 pixels from the right edge.
            cardwadRectangle = new Rectangle(((Bitmap)file.methodName).getWidth() - cardWidth - 10f, startY, cardWidth, cardHeight);

            moveCountX = 9.4f;
            moveCountY = 31.0f;

            // The score x is placed 9.4 pixels from the right edge, mirroring moveCountX.
            scoreX = ((Bitmap)file.methodName).getWidth() - moveCountX;
            scoreY = 31.0f;
        }
    }
}
