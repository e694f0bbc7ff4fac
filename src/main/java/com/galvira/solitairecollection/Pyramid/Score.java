/*
 * Holds the Pyramid score, play time and remaining redeals, along with the text and draw positions
 * for each. Positions come from PyramidAssets, and paint must be set before any method runs,
 * because each one measures the score text. The score is right-aligned: with scoreX 1264 and a 120
 * px wide text, it is drawn from 1144.
 */
package com.galvira.solitairecollection.Pyramid;

import android.graphics.Paint;

public final class Score {
    public int playTime, score, redeals;
    public float timeX, timeY, scoreX, scoreY, dealsX, dealsY, tick, tickTime;
    public String timeString, scoreString, redealsString;
    public Paint paint;

    public final void initialize(){
        playTime = 0;
        score = 0;
        // Difficulty 0 or 1 starts with 2 redeals; any higher difficulty gets none.
        if(PyramidAssets.difficulty <= 1)
            redeals = 2;
        else
            redeals = 0;
        timeString = "Time:"+playTime;
        scoreString = "Score:"+score;
        redealsString = "Redeals:"+redeals;
        scoreX =  PyramidAssets.scoreX-paint.measureText(scoreString);
        scoreY = PyramidAssets.scoreY;
        timeX = PyramidAssets.timeX;
        timeY = PyramidAssets.timeY;
        dealsX = PyramidAssets.dealsX;
        dealsY = PyramidAssets.dealsY;
    }
    /**
     * Restores explicit values, such as a saved game, with no check against difficulty.
     */
    public final void initialize(int time, int point, int mRedeals){
        playTime = time;
        score = point;
        redeals = mRedeals;
        timeString = "Time:"+playTime;
        scoreString = "Score:"+score;
        redealsString = "Redeals:"+redeals;
        scoreX =  PyramidAssets.scoreX-paint.measureText(scoreString);
        scoreY = PyramidAssets.scoreY;
        timeX = PyramidAssets.timeX;
        timeY = PyramidAssets.timeY;
        dealsX = PyramidAssets.dealsX;
        dealsY = PyramidAssets.dealsY;
    }

    /**
     * Measures the text again because its width changes as the score grows, for example from
     * "Score:95" to "Score:100".
     */
    public final void plusScore(int value){
        score += value;
        scoreString = "Score:"+score;
        scoreX =  PyramidAssets.scoreX-paint.measureText(scoreString);
    }
}
