/*
 * Holds the FreeCell screen's shared static state: card and cell pixmaps, layout rectangles, the
 * move-counter anchor, and the sound and vibration settings. cardImagesLoad must run first,
 * because it sets cardWidth and cardHeight from the loaded back image. positionSetting then uses
 * those sizes and the dimensions of the Bitmap held in game.methodName. From them it places the
 * eight columns, four freecells, four homecells and the wad, in either a landscape or a portrait
 * layout. playSound and playVibrator do nothing unless their enabled flag is set.
 */
package com.galvira.solitairecollection.Freecell;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class FreecellAssets {
    public static AndroidPixmap background;
    public static float cardWidth;
    public static float cardHeight;
    public static float cardMargin;
    public static float moveCountX;
    public static float moveCountY;
    /**
     * Indexed [0..3][0..12], and each entry is loaded from the file named by those two indices;
     * the other four card arrays use the same indexing.
     */
    public static AndroidPixmap[][] card;
    public static AndroidPixmap[][] moveCard;
    public static AndroidPixmap[][] hintCard;
    public static AndroidPixmap cardVerso;
    public static AndroidPixmap moveCardVerso;
    public static AndroidPixmap[][] darkCard;
    public static AndroidPixmap[][] lightCard;
    public static zzcx cardDown;
    public static zzcx cardUp;
    public static zzcx cardAUp;
    public static zzcx cardUpError;
    public static Rectangle[] cardlistRectangle;
    public static Rectangle[] freecellRectangle;
    public static Rectangle[] homecellRectangle;
    public static Rectangle cardwadRectangle;
    public static AndroidPixmap freecell;
    public static AndroidPixmap homecell;
    public static AndroidPixmap hintFreecell;
    public static AndroidPixmap hintHomecell;
    /**
     * Picks the face image prefix from cardImage. It is read only while cardImagesLoad runs, so a
     * new value takes effect on the next load.
     */
    public static int cardIndex = 0;

    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    
    public static Headers vibrator;
    public static final SoundRunnable runnable = new SoundRunnable(1);
    /**
     * Created when the class is first initialized. The no-argument Handler binds to the Looper of
     * that thread, so that thread must have one.
     */
    public static final Handler soundHandler = new Handler();

    public static final String[] cardImage = { "images/c_","images/card_" };
    public static Rectangle screenRectangle;

    public static void cardImagesLoad(OptionalMethod game) {
        // A square or taller screen counts as portrait and requests a slightly smaller size,
        // 86×115 instead of 88×118.
        boolean portrait = ((Bitmap) game.methodName).getWidth() <= ((Bitmap) game.methodName).getHeight();
        int width = (portrait)? 86:88;
        int height = (portrait)? 115:118;
        freecell = game.newPixmap("images/empty.webp",width,height,2);
        // Each tinted variant is a separate pixmap of the same image with its own lighting filter,
        // so tinting it leaves the plain copy unchanged.
        hintFreecell = game.newPixmap("images/empty.webp",width,height,2); hintFreecell.setLightingColorFilter(-5317);
        homecell = game.newPixmap("images/empty_a.webp",width,height,2);
        hintHomecell = game.newPixmap("images/empty_a.webp",width,height,2); hintHomecell.setLightingColorFilter(-5317);
        cardVerso = game.newPixmap("images/card_0.webp",width,height,2);
        moveCardVerso = game.newPixmap("images/card_0.webp",width,height,2); moveCardVerso.setLightingColorFilter(-7829368);
        AndroidPixmap hintCardVerso = game.newPixmap("images/card_0.webp",width,height,2); hintCardVerso.setLightingColorFilter(-5317);
        card = new AndroidPixmap[4][13];
        moveCard = new AndroidPixmap[4][13];
        hintCard = new AndroidPixmap[4][13];
        darkCard = new AndroidPixmap[4][13];
        lightCard = new AndroidPixmap[4][13];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 13; j++) {
                // With cardIndex 0, i 2 and j 5, this loads images/c_2_5.webp. Each of the 52 face
                // images is loaded five times, once per variant array.
                card[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp",width,height,2);
                
                moveCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp",width,height,2);
                moveCard[i][j].setLightingColorFilter(-7829368);
                
                hintCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp",width,height,2);
                hintCard[i][j].setLightingColorFilter(-5317);
                
                darkCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp",width,height,2);
                darkCard[i][j].setLightingColorFilter(-3355444);
                
                lightCard[i][j] = game.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp",width,height,2);
                lightCard[i][j].setLightingColorFilter(-3285959);
            }
        }
        
        // The sizes come from the loaded bitmap, not the requested width and height.
        // positionSetting depends on them, so it must be called after this method.
        cardWidth = cardVerso.bitmap.getWidth();
        cardHeight = cardVerso.bitmap.getHeight();
    }

    public static void positionSetting(OptionalMethod game)
    {
        // Spans the whole screen; Move.intervalResize compares the last card's bottom against this
        // rectangle's bottom.
        screenRectangle = new Rectangle(0.0f,0.0f,((Bitmap) game.methodName).getWidth(), ((Bitmap) game.methodName).getHeight());
        
        float left = 0.0f;
        float top = 0.0f;
        if(((Bitmap) game.methodName).getWidth() > ((Bitmap) game.methodName).getHeight())
        {
            // Landscape: the columns sit between a vertical strip of freecells on the left and
            // homecells on the right, with a smaller cascade step than in portrait.
            cardMargin = cardHeight / 2.1f;
            cardlistRectangle = new Rectangle[8];
            left = 185;
            for(int i = 0;i<8;i++)
            {
                if(i > 0)
                    left += 30+cardWidth;
                    
                // Columns start at x 185 and step by cardWidth plus 30, so with cardWidth 88 they
                // sit at 185, 303, 421 and so on. Each reaches from y 8 to the screen bottom.
                cardlistRectangle[i] = new Rectangle(left,8,cardWidth,((Bitmap) game.methodName).getHeight() - 8);
            }
            
            freecellRectangle = new Rectangle[4];
            for(int i = 0;i<4;i++)
            {
                // The first cell resets top to 37, so the homecell loop below restarts at the same
                // heights. Each later cell drops by cardHeight plus 37.
                if(i > 0)
                    top += 37+cardHeight;
                    else
                    top = 37;
                    
                freecellRectangle[i] = new Rectangle(40,top,cardWidth,cardHeight);
            }
            
            homecellRectangle = new Rectangle[4];
            // Homecells are right-aligned, 40 pixels in from the screen edge.
            left = ((Bitmap) game.methodName).getWidth() - cardWidth - 40;
            for(int i = 0;i<4;i++)
            {
                if(i > 0)
                    top += 37+cardHeight;
                    else
                    top = 37;
                    
                homecellRectangle[i] = new Rectangle(left,top,cardWidth,cardHeight);
            }
            
            cardwadRectangle = new Rectangle(((Bitmap) game.methodName).getWidth() * 0.5f - cardWidth * 0.5f,((Bitmap) game.methodName).getHeight() - cardHeight - 40,cardWidth,cardHeight);
            // Score subtracts the label's width from this x, so the counter ends here.
            moveCountX = (((Bitmap) game.methodName).getWidth() - cardWidth);
            moveCountY = (((Bitmap) game.methodName).getHeight() - 8);
        }
        else
        {
            // Portrait: freecells and homecells form one row of eight at y 8, above the columns.
            cardMargin = cardHeight / 2.0f;
            
            freecellRectangle = new Rectangle[4];
            for(int i = 0;i<4;i++)
            {
                if(i > 0)
                    left += 3.5f + cardWidth;
                    else
                    left = 3.5f;
                    
                freecellRectangle[i] = new Rectangle(left,8,cardWidth,cardHeight);
            }
            
            homecellRectangle = new Rectangle[4];
            for(int i = 0;i<4;i++)
            {
                // left is not reset here, so the homecells continue the row after the last
                // freecell. With cardWidth 86, the freecells sit at 3.5, 93, 182.5 and 272, and
                // the homecells at 361.5, 451, 540.5 and 630.
                left += 3.5f + cardWidth;
                homecellRectangle[i] = new Rectangle(left,8,cardWidth,cardHeight);
            }
            
            cardlistRectangle = new Rectangle[8];
            // Columns start 50 pixels below the bottom of the cell row and extend to the screen
            // bottom.
            top = cardHeight + 50;
            for(int i = 0;i<8;i++)
            {
                if(i > 0)
                    left += 3.5f + cardWidth;
                    else
                    left = 3.5f;
                    
                cardlistRectangle[i] = new Rectangle(left,top,cardWidth,((Bitmap) game.methodName).getHeight() - top);
            }
            
            cardwadRectangle = new Rectangle(((Bitmap) game.methodName).getWidth() * 0.5f - cardWidth * 0.5f,((Bitmap) game.methodName).getHeight() - cardHeight - 40,cardWidth,cardHeight);
            moveCountX = (((Bitmap) game.methodName).getWidth() - 9.4f);
            // Puts the counter just above the column area.
            moveCountY = (top - 8);
        }
    }
    
    public static void playSound(zzcx sound)
    {
		if(soundEnabled) {
            // The single runnable is reused, and cancelling its pending post first means calls
            // within 16 ms of each other collapse into one playback of the latest sound.
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = 0.3f;
            soundHandler.postDelayed(runnable, 16);
        }
    }

    public static void playVibrator(long milliseconds)
    {
        // Nothing in this class assigns vibrator, so it must be set before this runs while
        // vibeEnabled is true.
        if(vibeEnabled)
            vibrator.play(milliseconds);
    }
}
