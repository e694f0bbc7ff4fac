/*
 * Holds the score and play-time text and its screen position for one of five games, chosen by
 * $r8$classId. Each initialize overload sets both counters, builds "Time:" and "Score:" labels,
 * and places them using that game's assets coordinates. plusScore then changes only the score and
 * its position. The score label is right-aligned by subtracting its measured width from the assets
 * x, so paint must be set before any method is called.
 */
package com.galvira.solitairecollection.Golf;

import android.graphics.Paint;

import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;

public final class Score {
    /**
     * Picks which assets class supplies coordinates: 0 Golf, 1 AcesUp, 2 Klondike, 3
     * KlondikeDouble, and any other value TriPeaks.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Used only to measure label width. It is not set by the constructor, so a null paint makes
     * every method throw a NullPointerException.
     */
    public Paint paint;
    /**
     * Set only by the initialize overloads. plusScore never updates it or timeString.
     */
    public int playTime;
    public int score;
    public String scoreString;
    /**
     * Left x at which scoreString is drawn, derived so that the text ends at the assets scoreX.
     */
    public float scoreX;
    public float scoreY;
    public float tick;
    public float tickTime;
    public String timeString;
    public float timeX;
    public float timeY;

    /**
     * Only the class id is set here. Counters, labels and paint stay at their defaults until
     * initialize runs.
     */
    public /* synthetic */ Score(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * Resets the score and play time to 0 for a fresh game.
     */
    public final void initialize() {
        switch (this.$r8$classId) {
            case 0:
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                // For example, if GolfAssets.scoreX is 500 and "Score:0" measures 70 pixels,
                // scoreX becomes 430.
                this.scoreX = GolfAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = GolfAssets.scoreY;
                this.timeX = GolfAssets.timeX;
                this.timeY = GolfAssets.timeY;
                return;
            case 1:
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                this.scoreX = AcesUpAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = AcesUpAssets.scoreY;
                this.timeX = AcesUpAssets.timeX;
                this.timeY = AcesUpAssets.timeY;
                return;
            case 2:
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeAssets.scoreY;
                this.timeX = KlondikeAssets.timeX;
                this.timeY = KlondikeAssets.timeY;
                return;
            case 3:
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeDoubleAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeDoubleAssets.scoreY;
                this.timeX = KlondikeDoubleAssets.timeX;
                this.timeY = KlondikeDoubleAssets.timeY;
                return;
            default:
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                this.scoreX = TriPeaksAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = TriPeaksAssets.scoreY;
                this.timeX = TriPeaksAssets.timeX;
                this.timeY = TriPeaksAssets.timeY;
                return;
        }
    }

    /**
     * Adds points, which may be negative, to the running total; int overflow wraps around. It then
     * rebuilds the label and its x position.
     */
    public final void plusScore(int points) {
        switch (this.$r8$classId) {
            case 0:
                this.score = points + this.score;
                this.scoreString = "Score:" + this.score;
                // The x position must be recomputed because the label width changes with its
                // digits. Going from 9 to 10 adds a character, so the text shifts left and its
                // right edge stays at GolfAssets.scoreX.
                this.scoreX = GolfAssets.scoreX - this.paint.measureText(this.scoreString);
                return;
            case 1:
                this.score = points + this.score;
                this.scoreString = "Score:" + this.score;
                this.scoreX = AcesUpAssets.scoreX - this.paint.measureText(this.scoreString);
                return;
            case 2:
                this.score = points + this.score;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeAssets.scoreX - this.paint.measureText(this.scoreString);
                return;
            case 3:
                this.score = points + this.score;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeDoubleAssets.scoreX - this.paint.measureText(this.scoreString);
                return;
            default:
                this.score = points + this.score;
                this.scoreString = "Score:" + this.score;
                this.scoreX = TriPeaksAssets.scoreX - this.paint.measureText(this.scoreString);
                return;
        }
    }

    /**
     * Restores the given play time and score instead of zero, and then places both labels as in
     * the no-argument overload.
     */
    public final void initialize(int playTime, int score) {
        switch (this.$r8$classId) {
            case 0:
                this.playTime = playTime;
                this.score = score;
                // The labels are built with the labeled helper from the given value and prefix,
                // not by string concatenation as in the other methods.
                this.timeString = Fragment$$ExternalSyntheticOutline0.labeled(playTime, "Time:");
                this.scoreString = Fragment$$ExternalSyntheticOutline0.labeled(score, "Score:");
                this.scoreX = GolfAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = GolfAssets.scoreY;
                this.timeX = GolfAssets.timeX;
                this.timeY = GolfAssets.timeY;
                return;
            case 1:
                this.playTime = playTime;
                this.score = score;
                this.timeString = Fragment$$ExternalSyntheticOutline0.labeled(playTime, "Time:");
                this.scoreString = Fragment$$ExternalSyntheticOutline0.labeled(score, "Score:");
                this.scoreX = AcesUpAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = AcesUpAssets.scoreY;
                this.timeX = AcesUpAssets.timeX;
                this.timeY = AcesUpAssets.timeY;
                return;
            case 2:
                this.playTime = playTime;
                this.score = score;
                this.timeString = Fragment$$ExternalSyntheticOutline0.labeled(playTime, "Time:");
                this.scoreString = Fragment$$ExternalSyntheticOutline0.labeled(score, "Score:");
                this.scoreX = KlondikeAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeAssets.scoreY;
                this.timeX = KlondikeAssets.timeX;
                this.timeY = KlondikeAssets.timeY;
                return;
            case 3:
                this.playTime = playTime;
                this.score = score;
                this.timeString = Fragment$$ExternalSyntheticOutline0.labeled(playTime, "Time:");
                this.scoreString = Fragment$$ExternalSyntheticOutline0.labeled(score, "Score:");
                this.scoreX = KlondikeDoubleAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeDoubleAssets.scoreY;
                this.timeX = KlondikeDoubleAssets.timeX;
                this.timeY = KlondikeDoubleAssets.timeY;
                return;
            // Any class id other than 0 to 3 uses TriPeaksAssets coordinates.
            default:
                this.playTime = playTime;
                this.score = score;
                this.timeString = Fragment$$ExternalSyntheticOutline0.labeled(playTime, "Time:");
                this.scoreString = Fragment$$ExternalSyntheticOutline0.labeled(score, "Score:");
                this.scoreX = TriPeaksAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = TriPeaksAssets.scoreY;
                this.timeX = TriPeaksAssets.timeX;
                this.timeY = TriPeaksAssets.timeY;
                return;
        }
    }
}
