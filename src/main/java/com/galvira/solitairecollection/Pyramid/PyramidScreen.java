/*
 * Runs one Pyramid game on top of the shared Screen class: it deals through PyramidGameManager,
 * tracks a small state machine and reports the end of a game to PyramidGame through its handler.
 * After PyramidAssets recomputes the layout, configurationChanged moves every card and the score
 * text to the new positions. gameClear and noMoreMoves look at the manager's piles; only gameClear
 * changes state, setting it to 3, while noMoreMoves just posts a message when no pair is left.
 */
package com.galvira.solitairecollection.Pyramid;

import com.galvira.myframework.Screen;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;

public final class PyramidScreen extends Screen {
    public PyramidGame pyramidGame;
    public PyramidGameManager gameManager;
    public Rectangle downRectangle;
    // 1 = running, 2 = paused, 3 = game finished
    public int state;

    public PyramidScreen(Object o) {
        super(o);
    }

    /**
     * Call after PyramidAssets.positionSetting, because it only copies the rectangles already
     * stored there onto the cards in each pile.
     */
    public final void configurationChanged(){

        for(Card mCard : gameManager.emptyF)
            mCard.setRectangle(PyramidAssets.emptyFRectangle);

        for(Card mCard : gameManager.cardWad)
            mCard.setRectangle(PyramidAssets.cardwadRectangle);
        for(Card mCard : gameManager.openWad)
            mCard.setRectangle(PyramidAssets.openRectangle);
        for(Card mCard : gameManager.cardlist)
            mCard.setRectangle(PyramidAssets.cardlistRectangle[mCard.vertical][mCard.horizontal]);
        // Score 값변경
        Score score = CardToCard.score;
        // The score is right-aligned again, since its text width depends on the current score
        // string.
        score.scoreX = PyramidAssets.scoreX-score.paint.measureText(score.scoreString);
        score.scoreY = PyramidAssets.scoreY;
        score.timeX = PyramidAssets.timeX;
        score.timeY = PyramidAssets.timeY;
        score.dealsX = PyramidAssets.dealsX;
        score.dealsY = PyramidAssets.dealsY;
    }

    /**
     * Sets state to 1 after the deal, so the game counts as running.
     */
    public final void newGame(boolean animation){
        gameManager.newGame(animation);
        state = 1;
    }
    public final boolean gameClear(){
        boolean gameClear;
        // On difficulty 0 only the pyramid has to be cleared, otherwise every pile; a held card is still on the table
        if(PyramidAssets.difficulty == 0)
            gameClear = gameManager.cardlist.size() + gameManager.moveCard.size() <= 0;
        else
            gameClear = gameManager.cardlist.size() + gameManager.moveCard.size() <= 0 && gameManager.cardWad.size() <= 0 && gameManager.openWad.size() <= 0;
        // When the board is clear, the manager stops, the device vibrates briefly, and the final
        // score, time and redeals are copied into a ClearedRunnable that is posted to the game's
        // handler; state 3 then ends the game.
        if(gameClear) {
            gameManager.isStart = false;
            PyramidAssets.playVibrator(50);
            Score score = CardToCard.score;
            ClearedRunnable clearedRunnable = new ClearedRunnable();
            clearedRunnable.pyramidGame = pyramidGame;
            clearedRunnable.score = score.score;
            clearedRunnable.time = score.playTime;
            clearedRunnable.redeals = score.redeals;
            pyramidGame.handler.post(clearedRunnable);
            state = 3;
        }
        return gameClear;
    }
    public final void noMoreMoves(){
        // The search runs only when the four piles together hold all 52 cards; if any card is
        // elsewhere, it returns at once.
        if(gameManager.cardlist.size() + gameManager.cardWad.size() + gameManager.openWad.size() + gameManager.emptyF.size() < 52)
            return;
        // A pair summing to 11 or any king (12) can be removed
        for(Card wadCard : gameManager.cardWad)
            for(Card listCard : gameManager.cardlist)
                if(gameManager.touchChecked(listCard)
                        && (wadCard.number + listCard.number == 11 || wadCard.number == 12 || listCard.number == 12))
                    return;
        // Only the top open card is playable right now, so it is paired against the free pyramid
        // cards.
        if(gameManager.openWad.size() > 0) {
            Card openCard = gameManager.openWad.get(gameManager.openWad.size() - 1);
            for(Card listCard : gameManager.cardlist)
                if(gameManager.touchChecked(listCard)
                        && (openCard.number + listCard.number == 11 || openCard.number == 12 || listCard.number == 12))
                    return;
        }
        // With redeals left, any open card can come back to the stock, so every one of them counts
        // as a possible partner.
        if(CardToCard.score.redeals > 0) {
            for(Card openCard : gameManager.openWad)
                for(Card listCard : gameManager.cardlist)
                    if(gameManager.touchChecked(listCard)
                            && (openCard.number + listCard.number == 11 || openCard.number == 12 || listCard.number == 12))
                        return;
        }
        // Pairs of free pyramid cards: for example, numbers 4 and 6 sum to 11, and a free king
        // matches on its own.
        for(Card firstCard : gameManager.cardlist) {
            if(gameManager.touchChecked(firstCard)) {
                for(Card secondCard : gameManager.cardlist)
                    if(gameManager.touchChecked(secondCard)
                            && (firstCard.number + secondCard.number == 11 || firstCard.number == 12 || secondCard.number == 12))
                        return;
            }
        }
        // Walks the stock from top to bottom, checking each card against the one just above it.
        for(int i = gameManager.cardWad.size() - 2; i >= 0; i--) {
            Card upper = gameManager.cardWad.get(i + 1);
            Card lower = gameManager.cardWad.get(i);
            if(upper.number + lower.number == 11 || upper.number == 12 || lower.number == 12)
                return;
        }
        // The stock top and the open top can also be removed as a pair.
        if(gameManager.cardWad.size() > 0 && gameManager.openWad.size() > 0) {
            Card wadTop = gameManager.cardWad.get(gameManager.cardWad.size() - 1);
            Card openTop = gameManager.openWad.get(gameManager.openWad.size() - 1);
            if(wadTop.number + openTop.number == 11 || wadTop.number == 12 || openTop.number == 12)
                return;
        }
        // Reached only when every search above found no pair; state is left as it is.
        pyramidGame.handler.post(pyramidGame.mNoMovesRunnable);
    }

    /**
     * Only a paused game resumes, so a finished game (3) stays finished.
     */
    public final void resume(){
        if(state == 2)
            state = 1;
    }
    public final void pause(){
        if(state == 1)
            state = 2;
    }
}
