/*
 * Holds the shared static graphics, layout and feedback state for the double Freecell screen.
 * cardImagesLoad compares the width and height of the bitmap behind AG.methodName to pick one of
 * two card sizes. It loads the base card images plus tinted copies for the moving, hint, dark and
 * light states, then records the card size from the back image. positionSetting uses that card
 * size to lay out six freecells, four homecells, ten columns and a centred rectangle near the
 * bottom, in either a landscape or a portrait arrangement, so it must run after cardImagesLoad.
 * playSound and playVibrator only act while their enabled flags are set.
 */
package com.galvira.solitairecollection.FreecellDouble;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class FreecellDoubleAssets {
	/**
	 * Path prefixes for card images. cardIndex picks which prefix the face images use, while the
	 * back image always comes from the second entry.
	 */
	public final static String[] cardImage = {"images/c_", "images/card_"};
	public static int cardIndex = 0;

	/**
	 * Each grid is indexed [i][j], with i from 0 to 3 and j from 0 to 12, matching the file name
	 * prefix + i + "_" + j + ".webp".
	 */
	public static AndroidPixmap[][] card, moveCard, hintCard, darkCard, lightCard;
	public static AndroidPixmap freecell, hintFreecell, homecell, hintHomecell, background, cardVerso, moveCardVerso;
	public static Rectangle[] homecellRectangle, cardlistRectangle, freecellRectangle;
	public static Rectangle cardwadRectangle;
	public static float cardWidth, cardHeight, cardMargin, moveCountX, moveCountY;
	public static Rectangle screenRectangle;
	public static zzcx cardAUp, cardDown, cardUp, cardUpError;
	public static boolean soundEnabled = true;
	public static boolean vibeEnabled = true;

	/**
	 * One runnable is shared by every playSound call, so a pending sound is replaced rather than
	 * queued.
	 */
	public static final SoundRunnable runnable = new SoundRunnable(2);
	/**
	 * Created during class initialisation, so the no-argument Handler binds to that thread's
	 * Looper; the class must first be touched on a thread that has one.
	 */
	public static final Handler soundHandler = new Handler();

	public static Headers vibrator;

	public static void positionSetting(final OptionalMethod AG) {
		screenRectangle = new Rectangle(0, 0, ((Bitmap) AG.methodName).getWidth(), ((Bitmap) AG.methodName).getHeight());
		if(((Bitmap) AG.methodName).getWidth() > ((Bitmap) AG.methodName).getHeight()){
			// cardHeight and cardWidth are zero until cardImagesLoad has run, which would collapse
			// every offset below that depends on card size.
			cardMargin = cardHeight / 2.3f;
			
			cardlistRectangle = new Rectangle[10];
			float rightCardListStartX = 220;
			for(int i = 0; i < 10; i++){
				// Columns start at x 220 and step by cardWidth plus 15; with cardWidth 79, column
				// 2 starts at 220 + 2 * 94 = 408. Each column reaches from y 8 to the screen
				// bottom.
				if(i > 0) rightCardListStartX += 15 + cardWidth;
				cardlistRectangle[i] = new Rectangle(rightCardListStartX, 8, cardWidth, ((Bitmap) AG.methodName).getHeight() - 8);
			}
			
			// Freecells in two columns of three on the left side
			freecellRectangle = new Rectangle[6];
			float freecellRectangleStartX = 20;
			float freecellRectangleStartY = 8;
			
			for(int i = 0; i < 6; i++){
				// Index 3 starts the second column, shifted cardWidth plus 10 to the right.
				// Indexes 0 and 3 reset y to 37, and every other slot drops by cardHeight plus 37.
				if(i == 3) freecellRectangleStartX += 10 + cardWidth;
				if(i == 0 || i == 3) freecellRectangleStartY = 37;
				else freecellRectangleStartY += 37 + cardHeight;
				freecellRectangle[i] = new Rectangle(freecellRectangleStartX, freecellRectangleStartY, cardWidth, cardHeight);
			}
			homecellRectangle = new Rectangle[4];
			// Homecells stack in one column 20 px from the right edge, starting at y 37 and spaced
			// like the freecells.
			float homecellRectangleStartX = ((Bitmap) AG.methodName).getWidth() - 20 - cardWidth;
			float homecellRectangleStartY = 8;
			
			for(int i = 0; i < 4; i++){
				if(i > 0)homecellRectangleStartY += 37 + cardHeight;
				else homecellRectangleStartY = 37;
				homecellRectangle[i] = new Rectangle(homecellRectangleStartX, homecellRectangleStartY, cardWidth, cardHeight);
			}
			// Centred horizontally, with its bottom 40 px above the screen bottom.
			cardwadRectangle = new Rectangle(((Bitmap) AG.methodName).getWidth() * 0.5f -  cardWidth * 0.5f, 
					((Bitmap) AG.methodName).getHeight() - cardHeight - 40, cardWidth, cardHeight);
			moveCountX = ((Bitmap) AG.methodName).getWidth() - cardWidth;
			moveCountY = ((Bitmap) AG.methodName).getHeight() - 8;
		} else {
			cardMargin = (cardHeight / 2);
			
			freecellRectangle = new Rectangle[6];
			float freecellRectangleStartX = 0;
			float freecellRectangleStartY = 8;
			
			for(int i = 0; i < 6; i++){
				// Slot i lands at x = 0.8 + i * (cardWidth + 0.8). The loop leaves
				// freecellRectangleStartX at the sixth slot, which the homecell loop builds on.
				if(i > 0) freecellRectangleStartX = freecellRectangleStartX + 0.8f + cardWidth;
				else freecellRectangleStartX = 0.8f;
				freecellRectangle[i] = new Rectangle(freecellRectangleStartX, freecellRectangleStartY, cardWidth, cardHeight);
			}
			
			// Homecells continue the top row right after the freecells
			homecellRectangle = new Rectangle[4];
			float homecellRectangleStartX = freecellRectangleStartX;
			
			for(int i = 0; i < 4; i++){
				// Advancing the position before each use places homecell 0 one step after the last
				// freecell, so all ten top slots sit in one evenly spaced row.
				homecellRectangleStartX = homecellRectangleStartX + 0.8f + cardWidth;
				homecellRectangle[i] = new Rectangle(homecellRectangleStartX, 8, cardWidth, cardHeight);
			}
			cardlistRectangle = new Rectangle[10];
			float cardlistRectangleStartX = 0;
			// Columns begin 50 px plus one card height from the top and run down to the screen
			// bottom, with the same 0.8 spacing as the top row.
			float cardlistRectangleStartY = 50 + cardHeight;
			
			for(int i = 0; i < 10; i++){
				if(i > 0) cardlistRectangleStartX = cardlistRectangleStartX + 0.8f + cardWidth;
				else cardlistRectangleStartX = 0.8f;
				cardlistRectangle[i] = new Rectangle(cardlistRectangleStartX, cardlistRectangleStartY, cardWidth, ((Bitmap) AG.methodName).getHeight() - cardlistRectangleStartY);
			}
			cardwadRectangle = new Rectangle(((Bitmap) AG.methodName).getWidth() * 0.5f -  cardWidth * 0.5f, 
					((Bitmap) AG.methodName).getHeight() - cardHeight - 40, cardWidth, cardHeight);
			moveCountX = ((Bitmap) AG.methodName).getWidth() - 9.4f;
			moveCountY = cardlistRectangleStartY - 8;
		}
	}
	public static void cardImagesLoad(final OptionalMethod AG) {
		// Landscape requests 79 x 106 images and portrait requests 71 x 96; both branches build
		// the same set of images.
		if(((Bitmap) AG.methodName).getWidth() > ((Bitmap) AG.methodName).getHeight()){
			freecell = AG.newPixmap("images/empty.webp", 79, 106, 2);
			hintFreecell = AG.newPixmap("images/empty.webp", 79, 106, 2);
			// Each tinted variant comes from its own newPixmap call before its lighting filter is
			// set.
			hintFreecell.setLightingColorFilter(0xffffeb3b);
			homecell = AG.newPixmap("images/empty_a.webp", 79, 106, 2);
			hintHomecell = AG.newPixmap("images/empty_a.webp", 79, 106, 2);
			hintHomecell.setLightingColorFilter(0xffffeb3b);
			// The back image always uses cardImage[1], whatever cardIndex holds.
			cardVerso = AG.newPixmap(cardImage[1] + "0.webp", 79, 106, 2); 
			moveCardVerso = AG.newPixmap(cardImage[1] + "0.webp", 79, 106, 2); 
			moveCardVerso.setLightingColorFilter(0xff888888);
			AG.newPixmap(cardImage[1] + "0.webp", 79, 106, 2).setLightingColorFilter(0xffffeb3b);
			card = new AndroidPixmap[4][13];
			moveCard = new AndroidPixmap[4][13];
			hintCard = new AndroidPixmap[4][13];
			darkCard = new AndroidPixmap[4][13];
			lightCard = new AndroidPixmap[4][13];
			for(int i = 0; i < 4; i++)for(int j = 0; j < 13; j++){
				card[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2); 
				moveCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2); 
				moveCard[i][j].setLightingColorFilter(0xff888888);
				hintCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
				hintCard[i][j].setLightingColorFilter(0xffffeb3b);
				darkCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
				darkCard[i][j].setLightingColorFilter(0xffcccccc);
				lightCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 79, 106, 2);
				lightCard[i][j].setLightingColorFilter(0xffcddc39);
			}
		} else {
			freecell = AG.newPixmap("images/empty.webp", 71, 96, 2);
			hintFreecell = AG.newPixmap("images/empty.webp", 71, 96, 2);
			hintFreecell.setLightingColorFilter(0xffffeb3b);
			homecell = AG.newPixmap("images/empty_a.webp", 71, 96, 2);
			hintHomecell = AG.newPixmap("images/empty_a.webp", 71, 96, 2);
			hintHomecell.setLightingColorFilter(0xffffeb3b);
			cardVerso = AG.newPixmap(cardImage[1] + "0.webp", 71, 96, 2); 
			moveCardVerso = AG.newPixmap(cardImage[1] + "0.webp", 71, 96, 2); 
			moveCardVerso.setLightingColorFilter(0xff888888);
			AG.newPixmap(cardImage[1] + "0.webp", 71, 96, 2).setLightingColorFilter(0xffffeb3b);
			card = new AndroidPixmap[4][13];
			moveCard = new AndroidPixmap[4][13];
			hintCard = new AndroidPixmap[4][13];
			darkCard = new AndroidPixmap[4][13];
			lightCard = new AndroidPixmap[4][13];
			for(int i = 0; i < 4; i++)for(int j = 0; j < 13; j++){
				card[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2); 
				moveCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2); 
				moveCard[i][j].setLightingColorFilter(0xff888888);
				hintCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
				hintCard[i][j].setLightingColorFilter(0xffffeb3b);
				darkCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
				darkCard[i][j].setLightingColorFilter(0xffcccccc);
				lightCard[i][j] = AG.newPixmap(cardImage[cardIndex] + i + "_" + j + ".webp", 71, 96, 2);
				lightCard[i][j].setLightingColorFilter(0xffcddc39);
			}
		}
		// Card size is read from the loaded back bitmap, so it reflects the size newPixmap
		// produced rather than the requested numbers; positionSetting depends on these values.
		cardWidth = cardVerso.bitmap.getWidth();
		cardHeight = cardVerso.bitmap.getHeight();
	}
	public static void playSound(zzcx sound) {
		if(FreecellDoubleAssets.soundEnabled){
			// Cancelling the pending post before reposting means calls less than 16 ms apart
			// collapse into one. Only the last sound plays, always at volume 0.3.
			soundHandler.removeCallbacks(runnable);
			runnable.sound = sound;
			runnable.volume = 0.3f;
			soundHandler.postDelayed(runnable, 16);
		}
	}
	public static void playVibrator(long millisecond) {
		// vibrator must be assigned before this runs while vibration is enabled.
		if(FreecellDoubleAssets.vibeEnabled)		vibrator.play(millisecond);
	}
}
