/*
 * Static state shared by Golf code: card pixmaps, layout rectangles, the sound switch and the
 * current difficulty. cardImagesLoad picks horizontal or vertical art by comparing the width and
 * height of the bitmap in art.methodName, then sets cardWidth and cardHeight from the loaded card
 * back. positionSetting reads those sizes to build a 5×7 card grid and two pile rectangles, so it
 * must run after cardImagesLoad. playSound funnels every sound through one shared handler and
 * runnable.
 */
package com.galvira.solitairecollection.Golf;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

public abstract class GolfAssets {
	/**
	 * Card file prefixes selected by cardIndex, which must be 0 or 1. Index 1 with i 2 and j 10
	 * loads images/card_2_10.webp, and index 0 loads images/c_2_10.webp.
	 */
	public final static String[] cardImage = {"images/c_","images/card_"};
	public static int cardIndex = 0;
	public static zzcx cardUp;
	public static zzcx cardUpError;
	public static AndroidPixmap background;
	public static AndroidPixmap cardVerso;
	public static AndroidPixmap hintVerso;
	/**
	 * Each card array is [4][13], with the first index 0–3 and the second 0–12, matching the two
	 * numbers in the file name.
	 */
	public static AndroidPixmap[][] card;
	public static AndroidPixmap[][] moveCard;
	public static AndroidPixmap[][] hintCard;
	public static AndroidPixmap[][] darkCard;
	public static Headers vibrator;
	public static boolean soundEnabled = true;
	public static boolean vibeEnabled = true;
	/**
	 * ClearedRunnable reads this to pick the bonus numerator (0, 1 or 2) and the difficulty label;
	 * any other value gives no bonus.
	 */
	public static int difficulty = 0;
	
	// 멤버 변수  위치 정보
	public static Rectangle[][] cardlistRectangle;
	public static Rectangle cardwadRectangle;
	public static Rectangle openRectangle;
	public static float timeX,timeY,scoreX,scoreY;
	public static float cardWidth,cardHeight,cardMargin;
	public static float horizontalSpacing,verticalSpacing;
	
	//사운드 재생 handler
	public final static Handler soundHandler = new Handler();
	public final static SoundRunnable runnable = new SoundRunnable(0);
	
	public static void cardImagesLoad(OptionalMethod art) {
		// Width greater than height selects horizontal art with 98×131 cards; a square or taller
		// bitmap selects vertical art with 94×125 cards.
		int WidthWid = ((Bitmap) art.methodName).getWidth();
		int WidthHei = ((Bitmap) art.methodName).getHeight();
		String[] cimage = cardImage;
		if(WidthWid > WidthHei) {
			background = art.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
			cardVerso = art.newPixmap("images/card_0.webp", 98, 131, 2);
			hintVerso = art.newPixmap("images/card_0.webp", 98, 131, 2);
			hintVerso.setLightingColorFilter(0xffffeb3b);//filter->yellow
			card = new AndroidPixmap[4][13];
			moveCard = new AndroidPixmap[4][13];
			hintCard = new AndroidPixmap[4][13];
			darkCard = new AndroidPixmap[4][13];
			
			// Each of the 52 card files is loaded four times, once plain and three times with
			// lighting filters, giving 208 loads per call.
			for(int i = 0; i < 4; i ++) {
				for(int j = 0; j < 13; j ++) {
					card[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 98, 131, 2);
					moveCard[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 98, 131, 2);
					moveCard[i][j].setLightingColorFilter(0xff888888);//filter->gray
					hintCard[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 98, 131, 2);
					hintCard[i][j].setLightingColorFilter(0xffffeb3b);//filter->yellow
					darkCard[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 98, 131, 2);
					darkCard[i][j].setLightingColorFilter(0xffcccccc);//filter->gray
				}
			}
			
		} else {
			background = art.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
			cardVerso = art.newPixmap("images/card_0.webp", 94, 125, 2);
			hintVerso = art.newPixmap("images/card_0.webp", 94, 125, 2);
			hintVerso.setLightingColorFilter(0xffffeb3b);//filter->yellow
			card = new AndroidPixmap[4][13];
			moveCard = new AndroidPixmap[4][13];
			hintCard = new AndroidPixmap[4][13];
			darkCard = new AndroidPixmap[4][13];
			
			for(int i = 0; i < 4; i ++) {
				for(int j = 0; j < 13; j ++) {
					card[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 94, 125, 2);
					moveCard[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 94, 125, 2);
					moveCard[i][j].setLightingColorFilter(0xff888888);//filter->gray
					hintCard[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 94, 125, 2);
					hintCard[i][j].setLightingColorFilter(0xffffeb3b);//filter->yellow
					darkCard[i][j] = art.newPixmap(cimage[cardIndex] + "" + i + "_" + j + ".webp", 94, 125, 2);
					darkCard[i][j].setLightingColorFilter(0xffcccccc);//filter->gray
				}
			}
		}
		//card의 너비와 높이 설정
		cardWidth = cardVerso.bitmap.getWidth();
		cardHeight = cardVerso.bitmap.getHeight();
	}
	
	//소리 재생
	public static void playSound(zzcx sound) {
		if(soundEnabled) {
			// Removing the pending runnable before posting means calls within 16 ms of each other
			// play only the last sound, always at volume 0.3.
			soundHandler.removeCallbacks(runnable);
			runnable.sound = sound;
			runnable.volume = 0.3F;
			soundHandler.postDelayed(runnable,16);
		}
	}
	
	/**
	 * The grid origin is (250, 68) for horizontal screens and (8, 250) for vertical ones.
	 */
	public static void positionSetting(OptionalMethod art) {
		float LX = 0;
		float LY = 0;
		int WidthWid = ((Bitmap) art.methodName).getWidth();
		int WidthHei = ((Bitmap) art.methodName).getHeight();
		
		if(WidthWid > WidthHei) {
			LX = 250;
			LY = 68;
			
			//배열 사이의 간격
			verticalSpacing = cardHeight * 0.40f;
			
			// With a 98-wide card, the column step is 0.2×98+98 = 117.6, leaving a 19.6 gap. With
			// 131 height, the row step is 52.4, so rows overlap.
			horizontalSpacing = 0.2f * cardWidth + cardWidth;
			
			cardMargin = cardWidth * 0.125f;
		} else {
			LX = 8;
			LY = 250;
			
			
			//배열 사이의 간격
			verticalSpacing = cardHeight * 0.50f;
			
			// With a 94-wide card, the column step is 0.082×94+94 ≈ 101.7, and rows step by half
			// the card height.
			horizontalSpacing = 0.082f * cardWidth + cardWidth;
			
			cardMargin = cardWidth * 0.11f;
		}
		
		// 카드를 배치 할 위치에 대한 정보
		float newTouchX = LX;
		float newTouchY = LY;
		cardlistRectangle = new Rectangle[5][7];
		for(int i = 0; i < 5; i ++) {
			for(int j = 0; j < 7; j ++) {
				// Cell [i][j] sits at x = LX + horizontalSpacing·j and y = LY + verticalSpacing·i.
				// In horizontal mode with 98×131 cards, [4][6] starts at (955.6, 277.6).
				cardlistRectangle[i][j] =
				new Rectangle(newTouchX+horizontalSpacing*j,
									 newTouchY+verticalSpacing*i,
									 cardWidth,
									 cardHeight);
			}
		}
		// The pile rectangles need the finished grid: this one sits half a card height below the
		// bottom row's last column, and openRectangle sits below its first column.
		cardwadRectangle=new Rectangle(
		cardlistRectangle[4][6].left,
		cardlistRectangle[4][6].bottom+0.5f*cardHeight,cardWidth,
		cardHeight
		);
		openRectangle = new Rectangle(
		cardlistRectangle[0][0].left,
		cardlistRectangle[4][0].bottom+0.5f*cardHeight,cardWidth,
		cardHeight
		);
		
		timeX = 8;
		timeY = 31;
		// The time anchor sits 8 px from the left edge and the score anchor 8 px from the right
		// edge of the art.methodName bitmap, both at y 31.
		scoreX = ((Bitmap) art.methodName).getWidth()-8;
		scoreY = 31;
	}
}
