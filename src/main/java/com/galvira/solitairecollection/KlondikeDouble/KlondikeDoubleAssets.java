/*
 * Holds the Klondike Double game's shared static drawing state. This covers the card pixmaps in
 * three copies (plain, tinted while dragged, tinted as a hint), their measured size, the on-screen
 * rectangles for eight home cells, nine columns, the stock and the open pile, and where time and
 * score are drawn. cardImagesLoad must run before positionSetting, because the layout reads the
 * pixel sizes of the empty, homecell and cardwad bitmaps and reads cardHeight. positionSetting
 * picks a landscape or a portrait layout from the screen bitmap's proportions. playSound and
 * playVibrator give feedback only while soundEnabled or vibeEnabled is set.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class KlondikeDoubleAssets {

    public static zzcx cardUp;
    public static zzcx cardAUp;
    public static zzcx cardDown;
    public static zzcx cardUpError;

    public static Headers vibrator;

    public static AndroidPixmap background;
    public static AndroidPixmap empty;
    public static AndroidPixmap hintEmpty;
    public static AndroidPixmap cardwad;
    public static AndroidPixmap hintCardwad;
    public static AndroidPixmap homecell;
    public static AndroidPixmap hintHomecell;
    /**
     * Indexed [i][j] with i from 0 to 3 and j from 0 to 12, matching the "i_j" part of each card's
     * image file name.
     */
    public static AndroidPixmap[][] card;
    public static AndroidPixmap cardVerso;
    public static AndroidPixmap[][] moveCard;
    public static AndroidPixmap moveCardVerso;
    public static AndroidPixmap[][] hintCard;
    public static AndroidPixmap hintVerso;

    /**
     * Taken from the loaded empty bitmap in cardImagesLoad, not from the 78 by 105 passed to
     * newPixmap.
     */
    public static float cardWidth;
    public static float cardHeight;
    /**
     * cardVersoMargin is the vertical step below a face-down card in a column and cardMargin the
     * step below a face-up one (see Move.intervalResize); landscape sets them to cardHeight/7 and
     * cardHeight/2.3, portrait to cardHeight/5 and cardHeight/2.
     */
    public static float cardVersoMargin;
    public static float cardMargin;

    public static Rectangle screenRectangle;
    public static Rectangle cardwadRectangle;
    public static Rectangle openRectangle;

    public static Rectangle[] homecellRectangle;
    public static Rectangle[] cardlistRectangle;

    public static float timeX;
    public static float scoreX;
    public static float timeY;
    public static float scoreY;

    public static int cardOpenCount;

    /**
     * cardIndex picks the prefix, so with 0 the card at [2][11] loads from "images/c_2_11.webp".
     */
    public final static String[] cardImage = { "images/c_", "images/card_" };
    public static int cardIndex = 0;
    public static boolean isEasy = false;
    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    /**
     * One SoundRunnable is reused for every sound; new Handler() binds to the Looper of the thread
     * that first initializes this class, so that thread must have one.
     */
    public final static SoundRunnable runnable = new SoundRunnable(5);
    public final static Handler soundHandler = new Handler();

    /**
     * Each image is decoded separately for every copy, so the lighting filter on the move or hint
     * copy never tints the plain one; the loop fills 52 entries in each of the three arrays.
     */
    public static void cardImagesLoad(OptionalMethod graphics) {
        empty = graphics.newPixmap("images/empty.webp", 78, 105, 2);
        hintEmpty = graphics.newPixmap("images/empty.webp", 78, 105, 2);
        hintEmpty.setLightingColorFilter(-5317);
        cardwad = graphics.newPixmap("images/empty_o.webp", 78, 105, 2);
        hintCardwad = graphics.newPixmap("images/empty_o.webp", 78, 105, 2);
        hintCardwad.setLightingColorFilter(-5317);
        homecell = graphics.newPixmap("images/empty_a.webp", 78, 105, 2);
        hintHomecell = graphics.newPixmap("images/empty_a.webp", 78, 105, 2);
        hintHomecell.setLightingColorFilter(-5317);
        cardVerso = graphics.newPixmap("images/card_0.webp", 78, 105, 2);
        moveCardVerso = graphics.newPixmap("images/card_0.webp", 78, 105, 2);
        moveCardVerso.setLightingColorFilter(-7829368);
        hintVerso = graphics.newPixmap("images/card_0.webp", 78, 105, 2);
        hintVerso.setLightingColorFilter(-5317);

        card = new AndroidPixmap[4][13];
        moveCard = new AndroidPixmap[4][13];
        hintCard = new AndroidPixmap[4][13];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 13; j++) {
                // The empty string forces string concatenation before i is appended.
                card[i][j] = graphics.newPixmap(cardImage[cardIndex] + "" + i + "_" + j + ".webp", 78, 105, 2);
                moveCard[i][j] = graphics.newPixmap(cardImage[cardIndex] + "" + i + "_" + j + ".webp", 78, 105, 2);
                moveCard[i][j].setLightingColorFilter(-7829368);
                hintCard[i][j] = graphics.newPixmap(cardImage[cardIndex] + "" + i + "_" + j + ".webp", 78, 105, 2);
                hintCard[i][j].setLightingColorFilter(-5317);
            }
        }
        // Every card image is assumed to match the empty slot's size, since layout and hit
        // rectangles use these two values for all cards.
        cardWidth = empty.bitmap.getWidth();
        cardHeight = empty.bitmap.getHeight();
    }

    /**
     * Removing the pending callback before reposting means that when several sounds are requested
     * within 16 ms, only the last one set on the shared runnable plays, always at volume 0.3.
     */
    public static void playSound(zzcx sound) {
        if (soundEnabled) {
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = 0.3f;
            soundHandler.postDelayed(runnable, 16);
        }
    }

    /**
     * vibrator must be assigned before this is called with vibeEnabled true.
     */
    public static void playVibrator(long milliseconds) {
        if (vibeEnabled)
            vibrator.play(milliseconds);
    }

    /**
     * The screen Bitmap is read from graphics.methodName; width greater than height selects
     * landscape, so a square screen uses the portrait layout.
     */
    public static void positionSetting(OptionalMethod graphics) {
        int gab = 10;
        Bitmap screenBitmap = (Bitmap) graphics.methodName;
        screenRectangle = new Rectangle(0, 0, screenBitmap.getWidth(), screenBitmap.getHeight());
        // Landscape: two columns of four home cells on the left, the nine columns to their right,
        // and the stock and open pile at the top right.
        if (screenBitmap.getWidth() > screenBitmap.getHeight()) { // 가로
            cardVersoMargin = cardHeight / 7;
            cardMargin = cardHeight /2.3f;
            homecellRectangle = new Rectangle[8];
            // x starts at 14.5 and moves right by 14.5 plus a cell width at i == 4; y resets to 40
            // at i 0 and 4, so with cell height h each column's rows sit at 40, 80+h, 120+2h and
            // 160+3h.
            float x = gab + 4.5f;
            float y = gab;
            for (int i = 0; i < 8; i++) {
                if (i == 4) {
                    x += 4.5f + gab + (homecell.bitmap.getWidth());
                }
                if (i == 0 || i == 4)
                    y = 40;
                else
                    y += 40 + (homecell.bitmap.getHeight());
                homecellRectangle[i] = new Rectangle(x, y, homecell.bitmap.getWidth(), homecell.bitmap.getHeight());
            }
            cardlistRectangle = new Rectangle[9];
            // The first column starts one slot width plus 14.5 right of the second home-cell
            // column, and each later column is another 14.5 plus a width further; column
            // rectangles reach from top 10 to the screen bottom.
            x += empty.bitmap.getWidth() + 4.5f + gab;
            for (int i = 0; i < 9; i++) {
                if (i != 0)
                    x += 4.5f + gab + (empty.bitmap.getWidth());
                cardlistRectangle[i] = new Rectangle(x, gab, empty.bitmap.getWidth(), screenBitmap.getHeight()-gab);
            }
            // The stock is right-aligned with a 14.5 margin and the open pile sits one slot plus
            // 14.5 to its left.
            x = screenBitmap.getWidth() - cardwad.bitmap.getWidth() - gab - 4.5f;
            cardwadRectangle = new Rectangle(x, gab, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            x -= 4.5f + gab + (cardwad.bitmap.getWidth());
            openRectangle = new Rectangle(x, gab, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());

            timeX = 160;
            timeY = screenBitmap.getHeight() - 8;
            // scoreX uses the same step as the columns: 160 plus one width plus six steps of (14.5
            // + width).
            scoreX = timeX + empty.bitmap.getWidth() + (6 * (gab + 4.5f + empty.bitmap.getWidth()));
            scoreY = screenBitmap.getHeight() - 8;
        } else {
            cardVersoMargin = cardHeight / 5;
            cardMargin = cardHeight / 2;
            homecellRectangle = new Rectangle[8];
            float x = 1.5f;
            float y = 40;
            for (int i = 0; i < 8; i++) {
                if (i == 4) {
                    y += 1.5f + (homecell.bitmap.getHeight());
                }
                if (i == 0 || i == 4)
                    x = 1.5f;
                else
                    x += 1.5f + (homecell.bitmap.getWidth());
                homecellRectangle[i] = new Rectangle(x, y, homecell.bitmap.getWidth(), homecell.bitmap.getHeight());
            }
            // y still holds the second home-cell row, so the stock and open pile share that row at
            // the right edge.
            x = screenBitmap.getWidth() - cardwad.bitmap.getWidth() - 1.5f;
            cardwadRectangle = new Rectangle(x, y, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            x -= 1.5f + (cardwad.bitmap.getWidth());
            openRectangle = new Rectangle(x, y, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            cardlistRectangle = new Rectangle[9];
            // Columns start one slot height plus 15 below that row and each reaches down to the
            // screen bottom.
            y += empty.bitmap.getHeight() + gab+5;
            for (int i = 0; i < 9; i++) {
                if (i == 0)
                    x = 1.5f;
                else
                    x += 1.5f + (empty.bitmap.getWidth());
                cardlistRectangle[i] = new Rectangle(x, y, empty.bitmap.getWidth(), screenBitmap.getHeight()-y);
            }

            // The time sits 9.4 from the left and scoreX mirrors it from the right edge.
            timeX = gab *0.94f;
            timeY = 31;
            scoreX = screenBitmap.getWidth() - timeX;
            scoreY = 31;
        }
    }
}
