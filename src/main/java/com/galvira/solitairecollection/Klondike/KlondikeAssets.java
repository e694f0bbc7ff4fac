/*
 * Holds the shared static state for the Klondike screen: card and slot images, the sound and
 * vibration switches, and the rectangles and text anchors laid out for the current screen.
 * cardImagesLoad must run before positionSetting, because the layout reads the bitmap sizes of
 * empty, homecell and cardwad and the cardHeight that loading sets. Each image is loaded up to
 * three times: a plain copy, a copy tinted 0xff888888 for cards being moved, and a copy tinted
 * 0xffffeb3b for hints. playSound and playVibrator act only while their enable flag is on.
 */
package com.galvira.solitairecollection.Klondike;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Golf.SoundRunnable;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class KlondikeAssets {
	// load resources
	public static final String[] cardImage = new String[]{"images/c_", "images/card_"};

	/**
	 * This must be 0 or 1 to index cardImage, and it is read only inside cardImagesLoad, so a
	 * change takes effect on the next load.
	 */
	public static int cardIndex = 0;

	public static boolean isEasy = false;

	/**
	 * Layout only checks whether this is above 1, which narrows the gap between piles from 32 to
	 * 25 and moves the first pile and the timer 4 px left.
	 */
	public static int cardOpenCount;

	public static boolean soundEnabled = true;

	public static boolean vibeEnabled = true;

	public static AndroidPixmap background;

	public static AndroidPixmap cardVerso;
	public static AndroidPixmap empty;
	public static AndroidPixmap cardwad;
	public static AndroidPixmap homecell;

	/**
	 * The indexes are [0..3][0..12]; moveCard and hintCard use the same indexes for the tinted
	 * copies of the same image.
	 */
	public static AndroidPixmap[][] card;

	public static AndroidPixmap[][] hintCard;
	public static AndroidPixmap moveCardVerso;
	public static AndroidPixmap[][] moveCard;
	public static AndroidPixmap hintCardwad;
	public static AndroidPixmap hintEmpty;
	public static AndroidPixmap hintHomecell;
	public static AndroidPixmap hintVerso;

	public static zzcx cardUp;

	public static zzcx cardAUp;

	public static zzcx cardUpError;

	public static zzcx cardDown;
	/**
	 * A single runnable is shared by every playSound call, so a new request replaces one that is
	 * still pending.
	 */
	public final static SoundRunnable runnable = new SoundRunnable(4);

	public static final Handler soundHandler = new Handler();

	/**
	 * cardWidth and cardHeight come from the loaded bitmap of empty rather than from the 92x124
	 * passed to newPixmap.
	 */
	public static float cardWidth;

	public static float cardHeight;

	/**
	 * These are the vertical steps between stacked cards: after a face-down card and after a
	 * face-up card. positionSetting derives both from cardHeight.
	 */
	public static float cardVersoMargin;

	public static float cardMargin;

	public static float timeX;

	public static float timeY;

	public static float scoreX;

	public static float scoreY;

	public static Headers vibrator;

	public static Rectangle screenRectangle;

	public static Rectangle[] cardlistRectangle;

	public static Rectangle[] homecellRectangle;

	public static Rectangle cardwadRectangle;
	public static Rectangle openRectangle;

	public static void cardImagesLoad(OptionalMethod newGraphics) {
		empty = newGraphics.newPixmap("images/empty.webp", 92, 124, 2);
		hintEmpty = newGraphics.newPixmap("images/empty.webp", 92, 124, 2);
		hintEmpty.setLightingColorFilter(0xffffeb3b);
		cardwad = newGraphics.newPixmap("images/empty_o.webp", 92, 124, 2);
		hintCardwad = newGraphics.newPixmap("images/empty_o.webp", 92, 124, 2);
		hintCardwad.setLightingColorFilter(0xffffeb3b);
		homecell = newGraphics.newPixmap("images/empty_a.webp", 92, 124, 2);
		hintHomecell = newGraphics.newPixmap("images/empty_a.webp", 92, 124, 2);
		hintHomecell.setLightingColorFilter(0xffffeb3b);
		cardVerso = newGraphics.newPixmap("images/card_0.webp", 92, 124, 2);
		moveCardVerso = newGraphics.newPixmap("images/card_0.webp", 92, 124, 2);
		moveCardVerso.setLightingColorFilter(0xff888888);
		hintVerso = newGraphics.newPixmap("images/card_0.webp", 92, 124, 2);
		hintVerso.setLightingColorFilter(0xffffeb3b);
		// The arrays are reallocated on every call, so reloading replaces every face image.
		card = new AndroidPixmap[4][13];
		moveCard = new AndroidPixmap[4][13];
		hintCard = new AndroidPixmap[4][13];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 13; j++) {
				card[i][j] = newGraphics.newPixmap(cardImage[cardIndex] + "" + i + "_" + j + ".webp", 92, 124,
						2);
				moveCard[i][j] = newGraphics.newPixmap(cardImage[cardIndex] + "" + i + "_" + j + ".webp", 92, 124,
						2);
				moveCard[i][j].setLightingColorFilter(0xff888888);
				hintCard[i][j] = newGraphics.newPixmap(cardImage[cardIndex] + "" + i + "_" + j + ".webp", 92, 124,
						2);
				hintCard[i][j].setLightingColorFilter(0xffffeb3b);
			}
		}
		cardWidth = empty.bitmap.getWidth();
		cardHeight = empty.bitmap.getHeight();
	}

	public static void playSound(zzcx sound) {
		if (soundEnabled) {
			// Cancelling the pending post before changing its fields restarts the 16 ms delay, so
			// a burst of calls collapses into one playback of the last sound.
			soundHandler.removeCallbacks(runnable);
			runnable.sound = sound;
			runnable.volume = 0.3f;
			soundHandler.postDelayed(runnable, 16);
		}
	}

	public static void playVibrator(long time) {
		if (vibeEnabled) {
			// vibrator has to be assigned before this runs while vibeEnabled is true.
			vibrator.play(time);
		}
	}

	public static void positionSetting(OptionalMethod newGraphics) {
		screenRectangle = new Rectangle(0, 0, ((Bitmap) newGraphics.methodName).getWidth(),
				((Bitmap) newGraphics.methodName).getHeight());
		// A surface wider than tall takes the landscape layout: seven piles in a row from x 164,
		// home cells stacked down the left, and the stock at top right.
		if (((Bitmap) newGraphics.methodName).getWidth() > ((Bitmap) newGraphics.methodName).getHeight()) {
			cardVersoMargin = cardHeight / 8;
			cardMargin = cardHeight / 2.3f;

			float screenMargin = 9.4f;

			cardlistRectangle = new Rectangle[7];
			// With cardOpenCount 1 and a 92 px card, pile i starts at 164 + i*124, so pile 6
			// starts at 908. With cardOpenCount 3 it starts at 160 + i*117, so pile 6 starts at
			// 862.
			float cardListMargin = cardOpenCount > 1 ? 25 : 32;
			float listX = 164;
			if (cardOpenCount > 1) {
				listX -= 4;
			}
			for (int i = 0; i < cardlistRectangle.length; i++) {
				if (i > 0) {
					listX += cardListMargin + empty.bitmap.getWidth();
				}
				// The height is the screen height minus 9.4, so each pile rectangle reaches the
				// bottom edge.
				cardlistRectangle[i] = new Rectangle(listX, screenMargin, empty.bitmap.getWidth(),
						((Bitmap) newGraphics.methodName).getHeight() - screenMargin);
			}
			homecellRectangle = new Rectangle[4];
			float homecellMarginY = 9.4f;
			// The first cell is forced to y 25, and each later one is 25 plus the cell height
			// lower; with 124 px cells that gives 25, 174, 323 and 472.
			for (int i = 0; i < homecellRectangle.length; i++) {
				if (i != 0) {
					homecellMarginY += 25 + homecell.bitmap.getHeight();
				} else {
					homecellMarginY = 25;
				}
				homecellRectangle[i] = new Rectangle(cardListMargin, homecellMarginY, homecell.bitmap.getWidth(),
						homecell.bitmap.getHeight());
			}
			float cardwadMarginX = cardListMargin;
			float cardwadMarginY = 25;
			// The stock sits at the right edge, inset by cardListMargin, and openRectangle sits
			// one card width plus that margin to its left.
			cardwadRectangle = new Rectangle(((Bitmap) newGraphics.methodName).getWidth() - cardwad.bitmap.getWidth() - cardwadMarginX, cardwadMarginY,
					cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
			openRectangle = new Rectangle(cardwadRectangle.left - cardwad.bitmap.getWidth() - cardwadMarginX, cardwadMarginY,
					cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());

			timeX = 164;
			if (cardOpenCount > 1) {
				timeX -= 4;
			}
			timeY = ((Bitmap) newGraphics.methodName).getHeight() - 8f;
			// timeX equals the first pile's x, so this lands on the right edge of the seventh
			// pile: timeX + 6*(margin + width) + width.
			scoreX = (cardListMargin + empty.bitmap.getWidth()) * 6 + timeX + empty.bitmap.getWidth();
			scoreY = ((Bitmap) newGraphics.methodName).getHeight() - 8f;
		} else {
			// Portrait layout: the piles start 80 px below the top of a card height, which leaves
			// room for the home cells and the stock at y 40.
			cardVersoMargin = cardHeight / 6;
			cardMargin = cardHeight / 2;

			float screenMargin = 9.4f;

			cardlistRectangle = new Rectangle[7];
			float cardListMarginY = empty.bitmap.getHeight() + 80;
			float listX = screenMargin;
			// Pile i starts at 9.4 + i*(9.4 + width); with a 92 px card that runs 9.4, 110.8 …
			// 618.4.
			for (int i = 0; i < cardlistRectangle.length; i++) {
				if (i != 0) {
					listX += screenMargin + empty.bitmap.getWidth();
				} else {
					listX = screenMargin;
				}
				cardlistRectangle[i] = new Rectangle(listX, cardListMarginY, empty.bitmap.getWidth(),
						((Bitmap) newGraphics.methodName).getHeight() - cardListMarginY);
			}
			homecellRectangle = new Rectangle[4];
			// listX is reset to 9.4, so the four home cells share the x positions of the first
			// four piles.
			for (int i = 0; i < homecellRectangle.length; i++) {
				if (i != 0) {
					listX += screenMargin + empty.bitmap.getWidth();
				} else {
					listX = screenMargin;
				}
				homecellRectangle[i] = new Rectangle(listX, 40, homecell.bitmap.getWidth(),
						homecell.bitmap.getHeight());
			}
			float cardwadMargin = screenMargin;
			// On a 720 px wide surface with 92 px cards, the stock lands at x 618.6 and
			// openRectangle at x 517.2.
			cardwadRectangle = new Rectangle(((Bitmap) newGraphics.methodName).getWidth() - cardwad.bitmap.getWidth() - cardwadMargin, 40,
					cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
			openRectangle = new Rectangle(cardwadRectangle.left - cardwad.bitmap.getWidth() - cardwadMargin, 40,
					cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());

			timeX = screenMargin;
			timeY = 31;
			// The score anchor is the right margin and the time anchor is the left margin, both on
			// the same line at y 31.
			scoreX = ((Bitmap) newGraphics.methodName).getWidth() - screenMargin;
			scoreY = 31;
		}
	}
}
