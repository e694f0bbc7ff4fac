/*
 * Tracks the Spider score and move count together with their display strings and draw positions.
 * The score text is right-aligned: its x is SpiderAssets.scoreX minus the text width, so it is
 * recomputed whenever the score changes; for example, scoreX 700 and a width of 120 give 580.
 * paint must be set before any method that measures text.
 */
package com.galvira.solitairecollection.Spider;

import android.graphics.Paint;

public final class Score {
    public Paint paint;
    public String scoreString;
    public float scoreX, scoreY;
    public String moveString;
    public float moveX, moveY;
    public int score;
    public int moveCount;

    public final void initialize() {
        moveCount = 0;
        // A fresh game starts at 500 points and no moves.
        score = 500;
        moveString = "Move:" + moveCount;
        scoreString = "Score:" + score;
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
        scoreY = SpiderAssets.scoreY;
        moveX = SpiderAssets.moveCountX;
        moveY = SpiderAssets.moveCountY;
    }

    public final void initialize(int score, int moveCount) {
        this.score = score;
        this.moveCount = moveCount;
        moveString = "Move:" + moveCount;
        scoreString = "Score:" + score;
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
        scoreY = SpiderAssets.scoreY;
        moveX = SpiderAssets.moveCountX;
        moveY = SpiderAssets.moveCountY;
    }

    public final void plusMoveCount(int moveCount) {
        this.moveCount += moveCount;
        // The move count is clamped at 0, while the score has no lower limit.
        if (this.moveCount < 0)
            this.moveCount = 0;
        moveString = "Move:" + this.moveCount;
    }

    public final void plusScore(int score) {
        this.score += score;
        scoreString = "Score:" + this.score;
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
    }
}
