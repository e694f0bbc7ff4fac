/*
 * Runs one of four card-game variants on a single framework screen, chosen once by classId, with
 * each framework call (update, present, pause, resume, configuration change) routed to that
 * variant's private method. On each frame the update methods turn touch-downs (and, for Spider,
 * drags and releases) into commands run on the manager's commandStack. They then advance a score
 * clock and step a static animation list that the matching present method draws on top of the
 * piles. The state field, the gameManager and golfGame fields (cast per variant), and the static
 * score and animation lists on CardToCard or Move are shared by all methods. gameManager and
 * golfGame must be assigned before the first update or present, since every variant casts and
 * dereferences them. After each touch, gameClear runs before noMoreMoves.
 */
package com.galvira.solitairecollection.Golf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.RoomConnectionManager;

import com.galvira.myframework.Game;
import com.galvira.myframework.Input$TouchEvent;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.AcesUp.AcesUpGame;
import com.galvira.solitairecollection.AcesUp.EndRunnable;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Spider.Move;
import com.galvira.solitairecollection.Spider.SpiderAssets;
import com.galvira.solitairecollection.Spider.SpiderGame;
import com.galvira.solitairecollection.Spider.SpiderGameManager;
import com.galvira.solitairecollection.Spider.WadToList;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;
import java.util.List;

import okio.Okio;

public final class GolfScreen extends Screen
{
    /**
     * state starts at 0, which matches none of these constants, so touches and the clock are
     * ignored until a newGame call or a resume sets it to running. Paused and ended both stop
     * input, but only paused can go back to running through resume.
     */
    static final int STATE_RUNNING = 1;
    static final int STATE_PAUSED = 2;
    static final int STATE_ENDED = 3;

    public int state;

    /**
     * Holds the hosting activity, cast to GolfGame, AcesUpGame, SpiderGame or TriPeaksGame to
     * match classId. Its handler receives every helper, end and no-moves runnable, and its
     * mVisible and mHideHandler drive the hide timer restarted on each touch.
     */
    public AppCompatActivity golfGame;
    /**
     * Cast per variant: GolfGameManager for Golf and TriPeaks, RoomConnectionManager for Aces Up,
     * SpiderGameManager for Spider. An object of another type makes the first update or present
     * throw ClassCastException.
     */
    public Object gameManager;

    // which game this screen runs: 0 Golf, 1 Aces Up, 2 Spider, anything else TriPeaks
    public final int classId;
    /**
     * Only classId is fixed here; gameManager, golfGame and state are left at their defaults for
     * the caller to fill in.
     */
    public GolfScreen(Game game, int classId_) {
        super(game);
        classId = classId_;
    }

    @Override
    public final void update(float deltaTime)
    {
        // Because classId is final, every frame of this screen goes to the same variant.
        switch (classId) {
            case 0:
                updateGolf(deltaTime);
                return;
            case 1:
                updateAcesUp(deltaTime);
                return;
            case 2:
                updateSpider(deltaTime);
                return;
            default:
                updateTriPeaks(deltaTime);
                return;
        }
    }

    /**
     * Each present method wraps all drawing in one try block that prints any exception, so a
     * failing frame stops drawing partway and the next frame starts again from the background.
     */
    @Override
    public final void present()
    {
        switch (classId) {
            case 0:
                presentGolf();
                return;
            case 1:
                presentAcesUp();
                return;
            case 2:
                presentSpider();
                return;
            default:
                presentTriPeaks();
                return;
        }
    }

    /**
     * Each pause method only moves running to paused, so pausing an ended game leaves it ended.
     */
    @Override
    public final void pause()
    {
        switch (classId) {
            case 0:
                pauseGolf();
                return;
            case 1:
                pauseAcesUp();
                return;
            case 2:
                pauseSpider();
                return;
            default:
                pauseTriPeaks();
                return;
        }
    }

    @Override
    public final void resume()
    {
        switch (classId) {
            case 0:
                resumeGolf();
                return;
            case 1:
                resumeAcesUp();
                return;
            case 2:
                resumeSpider();
                return;
            default:
                resumeTriPeaks();
                return;
        }
    }

    /**
     * isCombo is passed unchanged to the manager's newGame, and state becomes running only after
     * the manager has dealt.
     */
    public void newGame(boolean isCombo)
    {
        switch (classId) {
            case 0:
                newGameGolf(isCombo);
                return;
            case 2:
                newGameSpider(isCombo);
                return;
            default:
                newGameTriPeaks(isCombo);
                return;
        }
    }

    public void undo()
    {
        undoSpider();
    }

    /**
     * Rebuilds card rectangles and score text positions from the current asset rectangles. Cards
     * keep their pile membership; only their on-screen placement changes.
     */
    public final void configurationChanged()
    {
        switch (classId) {
            case 0:
                configurationChangedGolf();
                return;
            case 1:
                configurationChangedAcesUp();
                return;
            case 2:
                configurationChangedSpider();
                return;
            default:
                configurationChangedTriPeaks();
                return;
        }
    }

    /**
     * Returns true only after the variant has posted its end runnable and set state to ended. The
     * update methods call noMoreMoves only when this returns false, so a won game never shows a
     * no-moves notice.
     */
    public boolean gameClear()
    {
        switch (classId) {
            case 0:
                return gameClearGolf();
            case 2:
                return gameClearSpider();
            default:
                return gameClearTriPeaks();
        }
    }

    public void noMoreMoves()
    {
        switch (classId) {
            case 0:
                noMoreMovesGolf();
                return;
            case 2:
                noMoreMovesSpider();
                return;
            default:
                noMoreMovesTriPeaks();
                return;
        }
    }

    /***
     *
     *  class GolfScreen
     *
     ***/

    private void updateGolf(float deltaTime)
    {
        Game game = (Game)this.game;

        ArrayList touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        // The cast is done once per frame, before the state check, so a wrong manager type fails
        // even while paused.
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // Touch handling and the clock run only while running, but the animation step at the end
        // of this method runs in every state, so card flights still finish after a pause or the
        // end of the game.
        if(state == STATE_RUNNING){

            int len = touchEvents.size();
            for(int i = 0; i <len; i++)
            {
                Input$TouchEvent event = (Input$TouchEvent)touchEvents.get(i);

                // touch down
                if(event.type == 0)
                {
                    float x = event.x;
                    float y = event.y;
                    // A touch outside the stock rectangle, as reported by Okio.pointInRectangle,
                    // is tested against tableau cards. A touch inside it draws from the stock.
                    if(!Okio.pointInRectangle(GolfAssets.cardwadRectangle, x, y)) {
                        // Scans from the end of cardlist because present draws the list in order,
                        // so the last card is drawn on top. The break after the first card under
                        // the point means cards beneath it are never tried, even when the top one
                        // is refused.
                        for(int k = gameManager.cardlist.size() - 1; k >= 0; k--) {
                            if(Okio.pointInRectangle(gameManager.cardlist.get(k).rectangle, x, y)) {
                                // present uses the same touchChecked test to choose the bright or
                                // dark image, so only cards drawn bright react to a tap.
                                if(gameManager.touchChecked(gameManager.cardlist.get(k))) {
                                    Card card = gameManager.cardlist.get(k);
                                    GolfGame golfGame = (GolfGame)gameManager.golfGame;
                                    // Reads the top of openWad, so openWad must hold at least one
                                    // card whenever a tableau card is tapped; an empty list makes
                                    // get(-1) throw, and nothing here catches it.
                                    int number = gameManager.openWad.get(gameManager.openWad.size() - 1).number;
                                    int number1 = card.number;
                                    int difference = number1 - number;
                                    int sum = number1 + number;
                                    boolean isKingAce = (number1 == 0 && number == 12) || (number1 == 12 && number == 0);
                                    // A card fits when its number is one above or one below the
                                    // waste top, or when the pair is 0 and 12 in either order.
                                    // Example: waste top 7, tapped 8 gives difference 1 and is
                                    // accepted; tapped 10 gives difference 3 and sum 17 and is
                                    // refused with helper 0, an error sound and a 30 ms vibration.
                                    if(difference != 1 && sum != 1 && difference != -1 && sum != -1 && !isKingAce) {
                                        golfGame.handler.post(new HelpersRunnable(0, golfGame, 0));
                                        GolfAssets.playSound(GolfAssets.cardUpError);
                                        if(GolfAssets.vibeEnabled)
                                            GolfAssets.vibrator.play(30);
                                    } else if(GolfAssets.difficulty > 0 && isKingAce) {
                                        // Reached only when the card passed the rank test. With
                                        // difficulty above 0, the 0/12 wrap is refused here with
                                        // helper 1, even though the plain rule allowed it.
                                        golfGame.handler.post(new HelpersRunnable(1, golfGame, 0));
                                        GolfAssets.playSound(GolfAssets.cardUpError);
                                        if(GolfAssets.vibeEnabled)
                                            GolfAssets.vibrator.play(30);
                                    } else {
                                        // The move from cardlist to openWad is described in a
                                        // MoveExec and handed to commandStack.execute inside a
                                        // CardToCard. This code never removes the card from
                                        // cardlist itself.
                                        ArrayList list = new ArrayList();
                                        MoveExec exec = new MoveExec();
                                        exec.card = card;
                                        exec.before = gameManager.cardlist;
                                        exec.after = gameManager.openWad;
                                        exec.beforeList = 3;
                                        exec.afterList = 2;
                                        exec.isTouch = true;
                                        list.add(exec);
                                        Object score = CardToCard.score;
                                        // The bonus is read before combo is incremented below.
                                        // After a stock draw resets combo to 0, the next three
                                        // tableau cards carry bonuses 0, 100 and 200.
                                        int bonus = gameManager.combo * 100;
                                        CardToCard cardToCard = new CardToCard(list);
                                        cardToCard.isUndo = false;
                                        cardToCard.bonus = bonus;
                                        gameManager.commandStack.execute(cardToCard);
                                        // cardTurn runs only after the command has executed, so it
                                        // sees the lists as the move left them.
                                        gameManager.cardTurn();
                                        gameManager.combo++;
                                        GolfAssets.playSound(GolfAssets.cardUp);
                                        gameManager.hintRemove();
                                    }
                                    // gameStart runs for every tap on an accessible card, refused
                                    // or not, and also after every stock tap below, even when the
                                    // stock is empty.
                                    gameManager.gameStart();
                                }
                                break;
                            }
                        }
                    } else {
                        // The stock's last element is its top card, and it becomes the new waste
                        // top. Tapping an empty stock changes no pile.
                        if(gameManager.cardWad.size() > 0) {
                            int k = gameManager.cardWad.size() - 1;
                            ArrayList list = new ArrayList();
                            MoveExec exec = new MoveExec();
                            exec.card = gameManager.cardWad.get(k);
                            exec.before = gameManager.cardWad;
                            exec.after = gameManager.openWad;
                            exec.beforeList = 1;
                            exec.afterList = 2;
                            exec.isTouch = true;
                            list.add(exec);
                            CardToCard cardToCard = new CardToCard(list);
                            cardToCard.isUndo = false;
                            cardToCard.bonus = 0;
                            gameManager.commandStack.execute(cardToCard);
                            // A stock draw breaks the run, so the next tableau card scores no
                            // bonus.
                            gameManager.combo = 0;
                            GolfAssets.playSound(GolfAssets.cardUp);
                            gameManager.hintRemove();
                        }
                        gameManager.gameStart();
                    }
                    GolfGame golfGame = (GolfGame)this.golfGame;
                    if(golfGame.mVisible) {
                        // Reset the timer since there was user interaction.
                        golfGame.mHideHandler.removeCallbacks(golfGame.mHideRunnable);
                        // removeCallbacks drops any pending copy before the new 300 ms post, so
                        // only one hide is ever queued.
                        golfGame. mHideHandler.postDelayed(golfGame.mHideRunnable, 300);
                    }

                    // Runs after every touch-down, including taps that hit nothing, so the end
                    // checks always see the latest piles.
                    if(!gameClear())
                        noMoreMoves();
                }
            }

            if(gameManager.isStart)
            {
                Score score = CardToCard.score;
                // tickTime collects frame time, and each time it reaches tick one unit of playTime
                // is added; the remainder is kept rather than dropped. If tick were 1, frames of
                // 0.6 and 0.6 give 1.2, add one unit and leave 0.2. At most one unit is added per
                // frame, so a long frame of 2.5 adds one and carries 1.5.
                score.tickTime += deltaTime;
                if(score.tickTime >= score.tick) {
                    score.tickTime -= score.tick;
                    score.playTime++;
                    // Every tenth unit of playTime costs 2 points, so at playTime 10, 20, 30 the
                    // score drops by 2 each time.
                    if(score.playTime % 10 == 0)
                        score.plusScore(-2);
                    score.timeString = "Time:" + score.playTime;
                }
            }
        }
        try {
            // Walks backward so remove(i) never shifts an element that has not been visited yet.
            // An animation is dropped once move returns false.
            for(int i = CardToCard.animation.size() - 1; i >= 0; i--)
                if(!CardToCard.animation.get(i).move(deltaTime))
                    CardToCard.animation.remove(i);
        } catch(Exception e) {
            // An exception stops the stepping for this frame only; animations not yet visited keep
            // their place and are stepped again next frame.
            e.printStackTrace();
        }
    }

    private void presentGolf()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        OptionalMethod graphics;
        try {
            graphics = ((Game)game).getGraphics();
            // Layers are drawn in order: background, texts, stock, waste, tableau, then
            // animations, so each later layer covers the earlier ones.
            graphics.drawPixmap(GolfAssets.background);

            Score score = CardToCard.score;
            graphics.drawText(score.timeString, score.timeX, score.timeY, score.paint);
            graphics.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

            if (gameManager.cardWad.size() > 0) {
                // Only one back is drawn for the whole stock; it uses the hint image when the
                // stock's top card carries the hint flag.
                AndroidPixmap pixmap = gameManager.cardWad.get(gameManager.cardWad.size() - 1).isHint ? GolfAssets.hintVerso : GolfAssets.cardVerso;
                graphics.drawPixmap(pixmap, GolfAssets.cardwadRectangle.left, GolfAssets.cardwadRectangle.top);
            }
            // Waste cards all share openRectangle, and the spread is added here: card i is drawn
            // cardMargin times i to the right. Example: the third card is at left plus 2 times
            // cardMargin. Every card but the last is dark.
            for(int i = 0; i < gameManager.openWad.size(); i++) {
                // A card in flight is skipped here because the animation loop below draws it at
                // its moving position.
                if(gameManager.openWad.get(i).isAnimation)
                    continue;
                if(i < gameManager.openWad.size() - 1) {
                    graphics.drawPixmap(GolfAssets.darkCard[gameManager.openWad.get(i).kind][gameManager.openWad.get(i).number], gameManager.openWad.get(i).rectangle.left + GolfAssets.cardMargin * i, gameManager.openWad.get(i).rectangle.top);
                } else {
                    graphics.drawPixmap(GolfAssets.card[gameManager.openWad.get(i).kind][gameManager.openWad.get(i).number], gameManager.openWad.get(i).rectangle.left + GolfAssets.cardMargin * i, gameManager.openWad.get(i).rectangle.top);
                }
            }
            for(Card card: gameManager.cardlist) {
                // A hint flag overrides the bright or dark choice; face-down cards show a back in
                // every branch.
                if(card.isHint) {
                    graphics.drawPixmap(card.isVerso ? GolfAssets.hintVerso : GolfAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                } else {
                    if(gameManager.touchChecked(card)) {
                        graphics.drawPixmap(card.isVerso ? GolfAssets.cardVerso : GolfAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                    } else {
                        graphics.drawPixmap(card.isVerso ? GolfAssets.cardVerso : GolfAssets.darkCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                    }
                }
            }
            for(int k = 0; k < CardToCard.animation.size(); k++) {
                for(int i = 0; i < CardToCard.animation.get(k).card.size(); i++) {
                    Card cardi = CardToCard.animation.get(k).card.get(i);
                    // Cards of one animation are stacked verticalSpacing apart unless isWad is
                    // set, in which case all are drawn at the same point.
                    graphics.drawPixmap(GolfAssets.card[cardi.kind][cardi.number], CardToCard.animation.get(k).x, CardToCard.animation.get(k).y + (CardToCard.animation.get(k).isWad ? 0 : GolfAssets.verticalSpacing * i));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseGolf() {
        if(state == STATE_RUNNING)
            state = STATE_PAUSED;
    }

    private void resumeGolf()
    {
        if(state == STATE_PAUSED)
            state = STATE_RUNNING;
    }

    private void newGameGolf(boolean isCombo)
    {
        ((GolfGameManager)gameManager).newGame(isCombo);
        // Setting running after the deal means a game that had ended or paused accepts touches
        // again.
        state = STATE_RUNNING;
    }

    private void configurationChangedGolf()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // Every stock card and every waste card snaps to its pile's single rectangle; the waste
        // spread is reapplied at draw time, not stored.
        for(Card card: gameManager.cardWad) {
            card.setRectangle(GolfAssets.cardwadRectangle);
        }
        for(Card card: gameManager.openWad) {
            card.setRectangle(GolfAssets.openRectangle);
        }

        for(Card card: gameManager.cardlist) {
            // Each tableau card keeps its vertical and horizontal grid indices, so its new
            // rectangle is looked up from the rebuilt cardlistRectangle grid.
            card.setRectangle(GolfAssets.cardlistRectangle[card.vertical][card.horizontal]);
        }

        Score score = CardToCard.score;
        // The score is right-aligned: its x is the asset's scoreX minus the measured text width.
        // Example: scoreX 500 and a text width of 80 place it at 420.
        score.scoreX = GolfAssets.scoreX - score.paint.measureText(score.scoreString);
        score.scoreY = GolfAssets.scoreY;
        score.timeX = GolfAssets.timeX;
        score.timeY = GolfAssets.timeY;
    }

    private boolean gameClearGolf()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // The game is won as soon as the tableau is empty, whatever is left in the stock.
        if(gameManager.cardlist.size() <= 0) {
            // Clearing isStart stops the clock in update, and state ended stops touch handling.
            gameManager.isStart = false;
            GolfGame golfGame = (GolfGame)this.golfGame;
            if(GolfAssets.vibeEnabled)
                GolfAssets.vibrator.play(50);
            Score score = CardToCard.score;
            // The result is posted to the activity's handler with the final score and playTime;
            // argument 0 is the Golf case, while TriPeaks posts 1.
            ClearedRunnable runnable = new ClearedRunnable(0);
            runnable.GolfGame = golfGame;
            runnable.score = score.score;
            runnable.time = score.playTime;
            golfGame.handler.post(runnable);
            state = STATE_ENDED;
            return true;
        }
        return false;
    }

    private void noMoreMovesGolf()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // Returns at the first accessible tableau card that fits the waste top, so a no-moves
        // notice needs every such card to fail. The tests mirror the tap rules, including the 0/12
        // wrap being counted only at difficulty 0.
        if(gameManager.cardlist.size() > 0) {
            int number = gameManager.openWad.get(gameManager.openWad.size() - 1).number;
            for(int i = gameManager.cardlist.size() - 1; i >= 0; i--) {
                if(GolfAssets.difficulty > 0) {
                    if((gameManager.cardlist.get(i).number - number == 1 || gameManager.cardlist.get(i).number + number == 1 || gameManager.cardlist.get(i).number - number == -1 || gameManager.cardlist.get(i).number + number == -1) && gameManager.touchChecked(gameManager.cardlist.get(i))) {
                        return;
                    }
                } else {
                    if((gameManager.cardlist.get(i).number - number == 1 || gameManager.cardlist.get(i).number + number == 1 || gameManager.cardlist.get(i).number - number == -1 || gameManager.cardlist.get(i).number + number == -1 || (gameManager.cardlist.get(i).number == 0 && number == 12) || (gameManager.cardlist.get(i).number == 12 && number == 0)) && gameManager.touchChecked(gameManager.cardlist.get(i))) {
                        return;
                    }
                }
            }
        }
        // Even with no fitting card, nothing is reported while the stock still has cards, since a
        // draw is still possible.
        if(gameManager.cardWad.size() <= 0) {
            GolfGame golfGame = (GolfGame)this.golfGame;
            golfGame.handler.post(golfGame.mNoMovesRunnable);
        }
    }

    /***
     *
     *  class AcesUpScreen
     *
     ***/
    private void updateAcesUp(float deltaTime)
    {
        Game game = (Game)this.game;

        ArrayList touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        // golfGame is cast to AcesUpGame here; the local keeps the field's name.
        AcesUpGame golfGame = (AcesUpGame)this.golfGame;
        RoomConnectionManager gameManager = (RoomConnectionManager)this.gameManager;

        if(state == STATE_RUNNING) {
            int len = touchEvents.size();

            for(int i = 0; i < len; i++) {
                Input$TouchEvent event = (Input$TouchEvent)touchEvents.get(i);

                // touch down
                if(event.type == 0) {
                    float x = event.x;
                    float y = event.y;
                    // A tap on the stock calls cardOpen; any other tap is tested against the top
                    // card of each column.
                    if(!Okio.pointInRectangle(AcesUpAssets.cardwadRectangle, x, y)) {
                        for(int k = 0; k < gameManager.cardlist.length; k++) {
                            List list = gameManager.cardlist[k];
                            // Only each column's top card is hit-tested, so tapping a card lower
                            // in a column does nothing.
                            if(list.size() > 0 && Okio.pointInRectangle(((Card)list.get(list.size() - 1)).rectangle, x, y)) {
                                Card card = (Card)list.get(list.size() - 1);
                                boolean hasEmpty = false;
                                boolean discarded = false;
                                // Searches the other columns for a top card of the same kind with
                                // a higher rank; the first match discards the tapped card onto
                                // emptyF. Example: a tapped 5 with a 9 of its kind on another
                                // column gives 5 < 9, so it is discarded. An ace maps to 13 and
                                // never ranks lower, so it is never discarded.
                                for(int l = 0; l < gameManager.cardlist.length; l++) {
                                    if(l == k)
                                        continue;
                                    List list1 = gameManager.cardlist[l];
                                    if(list1.size() > 0) {
                                        Card card1 = (Card)list1.get(list1.size() - 1);
                                        // an ace ranks above a king
                                        int number = card.number == 0 ? 13 : card.number;
                                        int number1 = card1.number == 0 ? 13 : card1.number;
                                        if(card.kind == card1.kind && number < number1) {
                                            ArrayList moves = new ArrayList();
                                            com.galvira.solitairecollection.AcesUp.MoveExec exec = new com.galvira.solitairecollection.AcesUp.MoveExec();
                                            exec.card = card;
                                            exec.before = list;
                                            exec.after = gameManager.emptyF;
                                            exec.beforeList = 3;
                                            exec.afterList = 2;
                                            // Both indices are k because the card leaves column k
                                            // for the discard pile, not for another column.
                                            exec.beforeCardListIndex = k;
                                            exec.afterCardListIndex = k;
                                            exec.isTouch = true;
                                            moves.add(exec);
                                            gameManager.commandStack.execute(new com.galvira.solitairecollection.AcesUp.CardToCard(moves));
                                            gameManager.hintRemove();
                                            // isStart marks the game as started. The clock runs
                                            // only while it is set.
                                            gameManager.isStart = true;
                                            discarded = true;
                                            break;
                                        }
                                    } else {
                                        // Records that some other column is empty; this is used
                                        // only when no discard match is found.
                                        hasEmpty = true;
                                    }
                                }
                                if(!discarded && hasEmpty) {
                                    // move the card to the next empty column, wrapping around
                                    int target = k;
                                    // Steps from k+1, wrapping to 0, until it finds an empty
                                    // column. The loop always ends: hasEmpty proves another empty
                                    // column exists, and column k is not empty because its top
                                    // card was tapped. Example: four columns, k 2, only column 0
                                    // empty: target goes 3, then 0, and stops.
                                    do {
                                        target++;
                                        if(target >= gameManager.cardlist.length)
                                            target = 0;
                                    } while(gameManager.cardlist[target].size() != 0);
                                    ArrayList moves = new ArrayList();
                                    com.galvira.solitairecollection.AcesUp.MoveExec exec = new com.galvira.solitairecollection.AcesUp.MoveExec();
                                    exec.card = card;
                                    exec.before = gameManager.cardlist[k];
                                    exec.after = gameManager.cardlist[target];
                                    exec.beforeList = 3;
                                    exec.afterList = 3;
                                    exec.beforeCardListIndex = k;
                                    exec.afterCardListIndex = target;
                                    exec.isTouch = true;
                                    moves.add(exec);
                                    gameManager.commandStack.execute(new com.galvira.solitairecollection.AcesUp.CardToCard(moves));
                                    gameManager.hintRemove();
                                    gameManager.isStart = true;
                                }
                            }
                        }
                    } else {
                        gameManager.cardOpen();
                        // A stock tap starts the clock even when the stock is empty and cardOpen
                        // changes nothing.
                        gameManager.isStart = true;
                    }
                    if(golfGame.mVisible) {
                        // Reset the timer since the user interacted with the UI.
                        golfGame.mHideHandler.removeCallbacks(golfGame.mHideRunnable);
                        golfGame.mHideHandler.postDelayed(golfGame.mHideRunnable, 300);
                    }

                    // the game ends when the stock is empty, no column is empty and no two top cards share a suit
                    if(gameManager.cardWad.size() <= 0) {
                        // loop ends true when play can go on: some column is empty, or two
                        // different columns show top cards of the same kind. This is only tested
                        // once the stock is empty.
                        boolean loop = false;
                        for(List list: gameManager.cardlist) {
                            if(list.size() <= 0) {
                                loop = true;
                                break;
                            }
                            for(List list1: gameManager.cardlist) {
                                if(list1.size() > 0 && !list.equals(list1) && ((Card)list.get(list.size() - 1)).kind == ((Card)list1.get(list1.size() - 1)).kind) {
                                    loop = true;
                                    break;
                                }
                            }
                            if(loop)
                                break;
                        }
                        if(!loop) {
                            gameManager.isStart = false;
                            if(AcesUpAssets.vibeEnabled)
                                AcesUpAssets.vibrator.play(50);
                            Score score = com.galvira.solitairecollection.AcesUp.CardToCard.score;
                            // won when only aces are left in the columns
                            boolean successOrFailure = true;
                            // The labeled break leaves both loops at the first card above 0, which
                            // marks a loss.
                            check:
                            for(List list: gameManager.cardlist) {
                                for(Object card: list) {
                                    if(((Card)card).number > 0) {
                                        successOrFailure = false;
                                        break check;
                                    }
                                }
                            }
                            // The runnable carries score, playTime and the win flag to the
                            // activity's handler; state ended then stops input and the clock.
                            EndRunnable runnable = new EndRunnable();
                            runnable.acesUpGame = golfGame;
                            runnable.score = score.score;
                            runnable.time = score.playTime;
                            runnable.successOrFailure = successOrFailure;
                            golfGame.handler.post(runnable);
                            state = STATE_ENDED;
                        }
                    }
                }
            }
            // Same clock as Golf: one unit of playTime per tick, and 2 points off at every tenth
            // unit.
            if(gameManager.isStart) {
                Score score = com.galvira.solitairecollection.AcesUp.CardToCard.score;
                score.tickTime += deltaTime;
                if(score.tickTime >= score.tick) {
                    score.tickTime -= score.tick;
                    score.playTime++;
                    if(score.playTime % 10 == 0)
                        score.plusScore(-2);
                    score.timeString = "Time:" + score.playTime;
                }
            }
        }
        try {
            for(int i = com.galvira.solitairecollection.AcesUp.CardToCard.animation.size() - 1; i >= 0; i--)
                if(!com.galvira.solitairecollection.AcesUp.CardToCard.animation.get(i).move(deltaTime))
                    com.galvira.solitairecollection.AcesUp.CardToCard.animation.remove(i);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void presentAcesUp()
    {
        RoomConnectionManager gameManager = (RoomConnectionManager)this.gameManager;

        int k, i;
        OptionalMethod graphics;
        try {
            graphics = ((Game)game).getGraphics();
            graphics.drawPixmap(AcesUpAssets.background);

            Score score = com.galvira.solitairecollection.AcesUp.CardToCard.score;
            graphics.drawText(score.timeString, score.timeX, score.timeY, score.paint);
            graphics.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

            ArrayList cardWad = gameManager.cardWad;
            if(cardWad.size() > 0) {
                // As in Golf, the stock appears as a single back, using the hint image if its top
                // card is flagged.
                AndroidPixmap pixmap = ((Card)cardWad.get(cardWad.size() - 1)).isHint ? AcesUpAssets.hintVerso : AcesUpAssets.cardVerso;
                graphics.drawPixmap(pixmap, AcesUpAssets.cardwadRectangle.left, AcesUpAssets.cardwadRectangle.top);
            }
            // The discard area image is drawn first, then each discarded card at its own
            // rectangle, with no spread added at draw time.
            graphics.drawPixmap(AcesUpAssets.emptyF, AcesUpAssets.emptyFRectangle.left, AcesUpAssets.emptyFRectangle.top);
            for(Object o: gameManager.emptyF) {
                Card card = (Card)o;
                if(card.isAnimation)
                    continue;
                graphics.drawPixmap(AcesUpAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
            }
            // Empty-slot images go under every column so an empty column still shows its place.
            for(Rectangle rectangle: AcesUpAssets.cardlistRectangle) {
                graphics.drawPixmap(AcesUpAssets.empty, rectangle.left, rectangle.top);
            }
            for(List list: gameManager.cardlist) {
                for(i = 0; i < list.size(); i++) {
                    Card card = (Card)list.get(i);
                    if(card.isAnimation)
                        continue;
                    if(card.isHint) {
                        graphics.drawPixmap(AcesUpAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                    } else {
                        // Within a column every card but the last is dark, unless it carries the
                        // hint flag.
                        if(i < list.size() - 1) {
                            graphics.drawPixmap(AcesUpAssets.darkCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                        } else {
                            graphics.drawPixmap(AcesUpAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                        }
                    }
                }
            }
            for(i = 0; i < com.galvira.solitairecollection.AcesUp.CardToCard.animation.size(); i++) {
                Animation animation = com.galvira.solitairecollection.AcesUp.CardToCard.animation.get(i);
                for(k = 0; k < animation.card.size(); k++) {
                    Card cardi = animation.card.get(k);
                    // Unlike Golf, animated cards here show a back when isVerso is set, and stack
                    // cardMargin apart unless isWad.
                    graphics.drawPixmap(cardi.isVerso ? AcesUpAssets.cardVerso : AcesUpAssets.card[cardi.kind][cardi.number], animation.x, animation.y + (animation.isWad ? 0 : AcesUpAssets.cardMargin * k));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseAcesUp()
    {
        if(state == STATE_RUNNING)
            state = STATE_PAUSED;
    }

    private void resumeAcesUp()
    {
        if(state == STATE_PAUSED)
            state = STATE_RUNNING;
    }

    private void configurationChangedAcesUp()
    {
        RoomConnectionManager gameManager = (RoomConnectionManager)this.gameManager;

        // Stock and discard cards each snap to their pile's single rectangle.
        for(Object card: gameManager.cardWad) {
            ((Card)card).setRectangle(AcesUpAssets.cardwadRectangle);
        }
        for(Object card: gameManager.emptyF) {
            ((Card)card).setRectangle(AcesUpAssets.emptyFRectangle);
        }

        for(int i = 0; i < gameManager.cardlist.length; i++) {
            for(Object card: gameManager.cardlist[i]) {
                ((Card)card).setRectangle(AcesUpAssets.cardlistRectangle[i]);
            }
        }
        for(int i = 0; i < gameManager.cardlist.length; i++) {
            List list = gameManager.cardlist[i];
            int len = list.size();
            if(len > 0) {
                // face-up cards, spread out again when the column runs off the screen
                int verso = 0;
                // Restacks the column from its origin: each card sits cardMargin below the
                // previous one's current rectangle, so the order of this loop matters. verso
                // counts the column's face-up cards for the squeeze below.
                for(int k = 0; k < len; k++) {

                    Rectangle rectangle;
                    if(k == 0) {
                        rectangle = new Rectangle(AcesUpAssets.cardlistRectangle[i].left, AcesUpAssets.cardlistRectangle[i].top, AcesUpAssets.cardWidth, AcesUpAssets.cardHeight);
                    } else {
                        Card previous = (Card)list.get(k - 1);
                        rectangle = new Rectangle(previous.rectangle.left, previous.rectangle.top + AcesUpAssets.cardMargin, AcesUpAssets.cardWidth, AcesUpAssets.cardHeight);
                    }

                    if(!((Card)list.get(k)).isVerso)
                        verso++;
                    ((Card)list.get(k)).setRectangle(rectangle);
                }

                // limit is the gap between the screen bottom and the last card's bottom; a
                // negative value means the column runs past the screen.
                float limit = AcesUpAssets.screenRectangle.bottom - ((Card)list.get(len - 1)).rectangle.bottom;
                if(limit < 0) {
                    // The overflow is split across the face-up cards: the k-th face-up card moves
                    // up k times margin1. Example: an overflow of 60 over 4 face-up cards gives
                    // margin1 15, so they move up 0, 15, 30 and 45. Face-down cards keep their
                    // place.
                    float margin1 = -limit / verso;
                    int k = 0;
                    for(Object o: list) {
                        Card card = (Card)o;
                        if(card.isVerso)
                            continue;
                        card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - k * margin1, AcesUpAssets.cardWidth, AcesUpAssets.cardHeight));
                        k++;
                    }
                }
            }
        }
        // As in the Golf layout, the score text is right-aligned against the asset's scoreX.
        Score score = com.galvira.solitairecollection.AcesUp.CardToCard.score;
        score.scoreX = AcesUpAssets.scoreX - score.paint.measureText(score.scoreString);
        score.scoreY = AcesUpAssets.scoreY;
        score.timeX = AcesUpAssets.timeX;
        score.timeY = AcesUpAssets.timeY;
    }

    /***
     *
     *  class SpiderScreen
     *
     ***/
    private void updateSpider(float deltaTime)
    {
        Game game = (Game)this.game;

        ArrayList touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        SpiderGameManager gameManager = (SpiderGameManager)this.gameManager;

        if(state == STATE_RUNNING) {
            int len = touchEvents.size();

            for(int i = 0; i < len; i++) {
                Input$TouchEvent event = (Input$TouchEvent)touchEvents.get(i);

                // Unlike the other variants, Spider also handles drag and release events, so a
                // drag in progress lives in the manager's move list across frames.
                switch (event.type) {
                    // touch down
                    case 0: {
                        float x = event.x;
                        float y = event.y;
                        // spiderGame, taken from the manager, receives helper messages, while the
                        // activity from this.golfGame below handles the hide timer and end
                        // runnables.
                        SpiderGame spiderGame = gameManager.spiderGame;
                        if(!Okio.pointInRectangle(SpiderAssets.cardwadRectangle, x, y)) {
                            // Ten columns are assumed. Every path after a hit ends in a break, so
                            // a touch handles at most one column.
                            for(int k = 0; k < 10; k++) {
                                if(!Okio.pointInRectangle(SpiderAssets.cardlistRectangle[k], x, y))
                                    continue;
                                // A touch-down with cards already held either drops them on column
                                // k or returns them. When k equals downCardlistPosition, the
                                // short-circuit skips moveListToList and the cards go straight
                                // back to moveBefore.
                                if(gameManager.move.size() > 0) {
                                    // drop the held cards here, or put them back
                                    if(gameManager.downCardlistPosition == k || !gameManager.moveListToList(k, x, y, true)) {
                                        gameManager.moveBefore.addAll(gameManager.move);
                                        gameManager.move = new ArrayList<Card>();
                                    }
                                    break;
                                }
                                ArrayList list = new ArrayList();
                                // Walks from the column's last card upward, inserting each at the
                                // front, so list keeps column order from the current card down to
                                // the end. The walk stops at the first face-up card under the
                                // point, which is also the topmost one drawn there.
                                for(int l = gameManager.cardlist[k].size() - 1; l >= 0; l--) {
                                    Card card = gameManager.cardlist[k].get(l);
                                    list.add(0, card);
                                    if(Okio.pointInRectangle(card.rectangle, x, y) && !card.isVerso) {
                                        // only a descending run of one suit can be picked up
                                        boolean isSequence = true;
                                        // Each adjacent pair must drop by exactly one with the
                                        // same kind. Example: a column ending 8, 7 of different
                                        // kinds, tapped on the 8: list is [8, 7], 8 - 7 is 1 but
                                        // the kinds differ, so the pick is refused.
                                        for(int m = 1; m < list.size(); m++) {
                                            Card card0 = (Card)list.get(m - 1);
                                            Card card1 = (Card)list.get(m);
                                            if(card0.number - card1.number != 1 || card0.kind != card1.kind)
                                                isSequence = false;
                                        }
                                        // A refused pick shows helper 1, plays the error sound,
                                        // vibrates 30 ms and leaves the column unchanged.
                                        if(!isSequence) {
                                            spiderGame.handler.post(new HelpersRunnable(1, spiderGame, 3));
                                            SpiderAssets.playSound(SpiderAssets.cardUpError);
                                            SpiderAssets.playVibrator(30);
                                            break;
                                        }
                                        Card first = (Card)list.get(0);
                                        // The spacing values keep the grab point under the finger
                                        // while dragging; moveX and moveY start at the first
                                        // card's position so the held cards do not jump.
                                        gameManager.spacingX = x - first.rectangle.left;
                                        gameManager.spacingY = y - first.rectangle.top;
                                        gameManager.moveX = first.rectangle.left;
                                        gameManager.moveY = first.rectangle.top;
                                        gameManager.move.addAll(list);
                                        // The cards leave the column while held; moveBefore
                                        // remembers that column so a failed drop can put them
                                        // back.
                                        gameManager.cardlist[k].removeAll(list);
                                        gameManager.moveBefore = gameManager.cardlist[k];
                                        SpiderAssets.playSound(SpiderAssets.cardDown);
                                        break;
                                    }
                                }
                                // Set on every touch inside a column, including taps on face-down
                                // cards or empty space, so the next touch-down with held cards
                                // compares against this column.
                                gameManager.downCardlistPosition = k;
                                break;
                            }
                        } else if(gameManager.cardwad.size() > 0) {
                            // columns that receive an ace
                            ArrayList list = new ArrayList();
                            // cards dealt, one per column
                            ArrayList list1 = new ArrayList();
                            // Dealing reads the stock at indices 0 to 9, one card per column, so a
                            // non-empty stock must hold at least ten cards.
                            boolean canDeal = true;
                            for(int k = 0; k < 10; k++) {
                                // no deal while a column is empty
                                if(gameManager.cardlist[k].size() == 0) {
                                    // A deal with an empty column shows helper 0, an error sound
                                    // and a 30 ms vibration, and the stock is left as it was.
                                    spiderGame.handler.post(new HelpersRunnable(0, spiderGame, 3));
                                    SpiderAssets.playSound(SpiderAssets.cardUpError);
                                    SpiderAssets.playVibrator(30);
                                    canDeal = false;
                                    break;
                                }
                                list1.add(gameManager.cardwad.get(k));
                                if(gameManager.cardwad.get(k).number == 0)
                                    list.add(k);
                            }
                            if(canDeal) {
                                WadToList wadToList = new WadToList();
                                wadToList.card = new ArrayList<>();
                                wadToList.before = new ArrayList<>();
                                wadToList.after = new ArrayList<>();
                                wadToList.card = list1;
                                wadToList.before = gameManager.cardwad;
                                wadToList._after = gameManager.cardlist;
                                // Both rectangle arrays are sized to the column count and left
                                // with null entries here.
                                wadToList.redoRectangle = new Rectangle[gameManager.cardlist.length];
                                wadToList.undoRectangle = new Rectangle[gameManager.cardlist.length];
                                gameManager.commandStack.execute(wadToList);
                                gameManager.isStart = true;
                                gameManager.hintRemove();
                                SpiderAssets.playSound(SpiderAssets.cardUp);
                                // Held cards are dropped from the move state after a deal, without
                                // being returned to moveBefore.
                                gameManager.moveBefore = new ArrayList<Card>();
                                gameManager.move = new ArrayList<Card>();
                                for(Object column: list)
                                    gameManager.moveHomecell((Integer)column);
                            }
                        }
                        // Every touch-down, whatever it did above, ends by offering all ten
                        // columns to moveHomecell.
                        for(int k = 0; k < 10; k++)
                            gameManager.moveHomecell(k);
                        SpiderGame golfGame = (SpiderGame)this.golfGame;
                        if(golfGame.mVisible) {
                            // Reset the timer since the user interacted with the UI.
                            golfGame.mHideHandler.removeCallbacks(golfGame.mHideRunnable);
                            golfGame.mHideHandler.postDelayed(golfGame.mHideRunnable, 300);
                        }
                        // Both end checks run after each touch-down; a win ends state, and
                        // noMoreMoves runs only if the game is not won.
                        if(!gameClear())
                            noMoreMoves();
                        break;
                    }
                    // touch dragged
                    case 2:
                        // Dragging moves only moveX and moveY; the held cards' own rectangles keep
                        // their column positions until the drop.
                        if(gameManager.move.size() > 0) {
                            gameManager.moveX = event.x - gameManager.spacingX;
                            gameManager.moveY = event.y - gameManager.spacingY;
                        }
                        break;
                    // touch up
                    case 1: {
                        if(gameManager.move.size() > 0) {
                            boolean moveListToList = false;
                            // The release point picks at most one column, and moveListToList is
                            // called with false here, against true on touch-down.
                            for(int k = 0; k < 10; k++) {
                                if(Okio.pointInRectangle(SpiderAssets.cardlistRectangle[k], event.x, event.y)) {
                                    moveListToList = gameManager.moveListToList(k, event.x, event.y, false);
                                    break;
                                }
                            }
                            if(!moveListToList) {
                                // On a failed drop, an animation runs from the drag position back
                                // to the first held card's rectangle, which still holds its column
                                // place because dragging never changed it; the cards then rejoin
                                // moveBefore.
                                Move.animation.add(new Animation(gameManager.move, gameManager.moveX, gameManager.moveY, gameManager.move.get(0).rectangle.left, gameManager.move.get(0).rectangle.top));
                                gameManager.moveBefore.addAll(gameManager.move);
                                gameManager.move = new ArrayList<Card>();
                            }
                        }
                        // Runs on every release, even with no cards held.
                        if(!gameClear())
                            noMoreMoves();
                        break;
                    }
                }
            }
        }
        try {
            for(int i = Move.animation.size() - 1; i >= 0; i--)
                if(!Move.animation.get(i).move(deltaTime))
                    Move.animation.remove(i);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void presentSpider()
    {
        SpiderGameManager gameManager = (SpiderGameManager)this.gameManager;

        int k, i;
        OptionalMethod graphics;
        try {
            graphics = ((Game)game).getGraphics();
            graphics.drawPixmap(SpiderAssets.background);

            for(i = 0; i < SpiderAssets.cardlistRectangle.length; i++) {
                // Ten empty-slot images are drawn first, each switching to the hint image when
                // isHintEmpty is set for that column.
                AndroidPixmap pixmap = gameManager.isHintEmpty[i] ? SpiderAssets.hintEmpty : SpiderAssets.empty;
                graphics.drawPixmap(pixmap, SpiderAssets.cardlistRectangle[i].left, SpiderAssets.cardlistRectangle[i].top);
            }
            ArrayList cardwad = gameManager.cardwad;
            List homecell[] = gameManager.homecell;
            List cardlist[] = gameManager.cardlist;
            ArrayList move = gameManager.move;

            // One back is drawn per ten stock cards, each shifted 5 units further left. Example:
            // 30 cards draw three backs at left, left - 5 and left - 10; 9 or fewer cards draw
            // none.
            int len = cardwad.size() / 10;
            for(i = 0; i < len; i++) {
                if(cardwad.size() > 0) {
                    AndroidPixmap pixmap = gameManager.isHintWad ? SpiderAssets.hintVerso : SpiderAssets.cardVerso;
                    graphics.drawPixmap(pixmap, SpiderAssets.cardwadRectangle.left - 5 * i, SpiderAssets.cardwadRectangle.top);
                }
            }
            // Eight foundation piles; only the card at index 0 of each is drawn, and it is skipped
            // while it is animating.
            for(i = 0; i < 8; i++) {
                if(homecell[i].size() > 0) {
                    Card card = (Card)homecell[i].get(0);
                    AndroidPixmap pixmap = SpiderAssets.card[card.kind][card.number];
                    if(!card.isAnimation)
                        graphics.drawPixmap(pixmap, SpiderAssets.homecellRectangle[i].left, SpiderAssets.homecellRectangle[i].top);
                }
            }
            for (List aCardlist : cardlist) {
                if (aCardlist.size() > 0) {
                    // cards above the trailing descending run are drawn dark
                    int sequencePosition = -1;
                    // Finds where the trailing run begins, walking back while the earlier card is
                    // exactly one higher, regardless of kind. Example: numbers [10, 4, 3, 2] stop
                    // at index 1, so only index 0 is dark. A single card gives position 0, so
                    // nothing is dark.
                    for (k = aCardlist.size() - 1; k >= 0; k--) {
                        int k1 = k - 1;
                        if (k1 >= 0) {
                            int number1 = ((Card)aCardlist.get(k1)).number;
                            int number = ((Card)aCardlist.get(k)).number;
                            if (number1 - number == 1)
                                continue;
                        }
                        sequencePosition = k;
                        break;
                    }
                    for (k = 0; k < aCardlist.size(); k++) {
                        Card cardi = (Card)aCardlist.get(k);
                        if (cardi.isAnimation)
                            continue;
                        int number = cardi.number;
                        int kind = cardi.kind;
                        if (cardi.isHint) {
                            graphics.drawPixmap(cardi.isVerso ? SpiderAssets.hintVerso : SpiderAssets.hintCard[kind][number], cardi.rectangle.left, cardi.rectangle.top);
                        } else {
                            if (k < sequencePosition) {
                                graphics.drawPixmap(cardi.isVerso ? SpiderAssets.cardVerso : SpiderAssets.darkCard[kind][number], cardi.rectangle.left, cardi.rectangle.top);
                            } else {
                                graphics.drawPixmap(cardi.isVerso ? SpiderAssets.cardVerso : SpiderAssets.card[kind][number], cardi.rectangle.left, cardi.rectangle.top);
                            }
                        }
                    }
                }
            }
            // The move counter and score are drawn after the columns, so only held cards and
            // animations can cover them.
            com.galvira.solitairecollection.Spider.Score score = Move.score;
            graphics.drawText(score.moveString, score.moveX, score.moveY, score.paint);
            graphics.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

            // Held cards follow moveX and moveY, stacked cardMargin apart with the moveCard
            // images, and are drawn after the columns so they stay on top while dragged.
            for(k = 0; k < move.size(); k++) {
                Card cardi = (Card)move.get(k);
                float y = gameManager.moveY;
                if(k > 0)
                    y += SpiderAssets.cardMargin * k;

                graphics.drawPixmap(cardi.isVerso ? SpiderAssets.moveCardVerso : SpiderAssets.moveCard[cardi.kind][cardi.number], gameManager.moveX, y);
            }

            for(i = 0; i < Move.animation.size(); i++) {
                for(k = 0; k < Move.animation.get(i).card.size(); k++) {
                    Card cardi = Move.animation.get(i).card.get(k);
                    graphics.drawPixmap(cardi.isVerso ? SpiderAssets.cardVerso : SpiderAssets.card[cardi.kind][cardi.number], Move.animation.get(i).x, Move.animation.get(i).y + (Move.animation.get(i).isWad ? 0 : SpiderAssets.cardMargin * k));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseSpider()
    {
        if(state == STATE_RUNNING)
            state = STATE_PAUSED;
    }

    private void resumeSpider()
    {
        if(state == STATE_PAUSED)
            state = STATE_RUNNING;
    }

    private void newGameSpider(boolean isCombo)
    {
        ((SpiderGameManager)gameManager).newGame(isCombo);
        state = STATE_RUNNING;
    }

    private void undoSpider()
    {
        SpiderGameManager gameManager = (SpiderGameManager)this.gameManager;

        // Held cards are returned to their source column first, so the command stack undoes
        // against complete columns.
        if(gameManager.move.size() > 0) {
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<Card>();
        }
        gameManager.commandStack.undo();
        gameManager.hintRemove();
    }

    private void configurationChangedSpider()
    {
        SpiderGameManager gameManager = (SpiderGameManager)this.gameManager;

        // A layout change while dragging drops the held cards back into their source column before
        // restacking.
        if(gameManager.move.size() > 0) {
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<Card>();
        }
        for(int i = 0; i < 10; i++) {
            int len = gameManager.cardlist[i].size();
            if(len > 0) {
                // face-up cards, spread out again when the column runs off the screen
                int verso = 0;
                for(int k = 0; k < len; k++) {
                    Rectangle rectangle;
                    if(k == 0) {
                        rectangle = new Rectangle(SpiderAssets.cardlistRectangle[i].left, SpiderAssets.cardlistRectangle[i].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                    } else {
                        // The gap after a card depends on that card: cardVersoMargin below a
                        // face-down card, cardMargin below a face-up one. Example: if
                        // cardVersoMargin were 10, a face-down card at top 100 puts the next card
                        // at 110.
                        rectangle = new Rectangle(gameManager.cardlist[i].get(k - 1).rectangle.left, gameManager.cardlist[i].get(k - 1).rectangle.top + (gameManager.cardlist[i].get(k - 1).isVerso ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin), SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                    }
                    if(!gameManager.cardlist[i].get(k).isVerso)
                        verso++;
                    gameManager.cardlist[i].get(k).setRectangle(rectangle);
                }
                // Same squeeze as in Aces Up: overflow past the screen bottom is divided by the
                // face-up count, and each later face-up card moves up one more share.
                float limit = SpiderAssets.screenRectangle.bottom - gameManager.cardlist[i].get(len - 1).rectangle.bottom;
                if(limit < 0) {
                    float margin1 = -limit / verso;
                    int k = 0;
                    for(Card card: gameManager.cardlist[i]) {
                        if(card.isVerso)
                            continue;
                        card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - k * margin1, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
                        k++;
                    }
                }
            }
        }
        com.galvira.solitairecollection.Spider.Score score = Move.score;
        score.scoreX = SpiderAssets.scoreX - score.paint.measureText(score.scoreString);
        score.scoreY = SpiderAssets.scoreY;
        // These are the move counter's text coordinates on the score object, separate from the
        // manager's moveX and moveY used for dragging.
        score.moveX = SpiderAssets.moveCountX;
        score.moveY = SpiderAssets.moveCountY;
    }

    private boolean gameClearSpider()
    {
        SpiderGameManager gameManager = (SpiderGameManager)this.gameManager;

        // A win needs an empty stock and all eight foundation piles holding at least 13 cards
        // each; cards left in columns are not checked.
        if(gameManager.cardwad.size() > 0)
            return false;
        for(int i = 0; i < 8; i++)
            if(gameManager.homecell[i].size() < 13)
                return false;
        gameManager.isStart = false;
        SpiderAssets.playVibrator(50);
        SpiderGame golfGame = (SpiderGame)this.golfGame;
        com.galvira.solitairecollection.Spider.Score score = Move.score;
        // The end runnable gets the score, the move count and true; then state ended stops input.
        golfGame.handler.post(new EndRunnable(golfGame, score.score, score.moveCount, true, 3));
        state = STATE_ENDED;
        return true;
    }

    private void noMoreMovesSpider()
    {
        SpiderGameManager gameManager = (SpiderGameManager)this.gameManager;

        try {
            // No-moves is never reported while the stock can still deal, while cards are held
            // or while a column is empty.
            if(gameManager.cardwad.size() > 0 || gameManager.move.size() > 0)
                return;
            // Checks every card in every column, face-down ones included, against the top card of
            // each other column. Any top card exactly one higher counts as a possible move and
            // ends the check. Example: a 5 anywhere in column 2 with a 6 on top of column 7
            // returns at once.
            for(int i = 0; i < 10; i++) {
                if(gameManager.cardlist[i].size() <= 0)
                    return;
                for(int k = gameManager.cardlist[i].size() - 1; k >= 0; k--) {
                    Card card = gameManager.cardlist[i].get(k);
                    for(int l = 0; l < 10; l++) {
                        if(i != l) {
                            if(gameManager.cardlist[l].size() > 0) {
                                if(gameManager.cardlist[l].get(gameManager.cardlist[l].size() - 1).number - card.number == 1) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when no pair matched; the 70 ms vibration comes before the notice is
            // posted.
            SpiderAssets.playVibrator(70);
        } catch(IndexOutOfBoundsException e) {
            // An index error returns without posting the no-moves notice.
            e.printStackTrace();
            return;
        }
        SpiderGame golfGame = (SpiderGame)this.golfGame;
        golfGame.handler.post(golfGame.mNoMovesRunnable);
    }

    /***
     *
     *  class TriPeaksScreen
     *
     ***/

    private void updateTriPeaks(float deltaTime)
    {
        Game game = (Game)this.game;

        ArrayList touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        // TriPeaks shares GolfGameManager with Golf; only the asset class, the activity type and
        // the runnable arguments differ.
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        if(state == STATE_RUNNING) {
            int len = touchEvents.size();

            for(int i = 0; i < len; i++) {
                Input$TouchEvent event = (Input$TouchEvent)touchEvents.get(i);

                // touch down
                if(event.type == 0) {
                    float x = event.x;
                    float y = event.y;
                    // The stock rectangle splits stock draws from tableau taps, the same way as in
                    // Golf.
                    if(!Okio.pointInRectangle(TriPeaksAssets.cardwadRectangle, x, y)) {
                        // Scans from the end so the topmost drawn card under the point is tried
                        // first, and only that one is tried.
                        for(int k = gameManager.cardlist.size() - 1; k >= 0; k--) {
                            if(Okio.pointInRectangle(gameManager.cardlist.get(k).rectangle, x, y)) {
                                if(gameManager.touchChecked(gameManager.cardlist.get(k))) {
                                    Card card = gameManager.cardlist.get(k);
                                    TriPeaksGame golfGame = (TriPeaksGame)gameManager.golfGame;
                                    // openWad must hold at least one card here, as in Golf.
                                    int number = gameManager.openWad.get(gameManager.openWad.size() - 1).number;
                                    int number1 = card.number;
                                    int difference = number1 - number;
                                    int sum = number1 + number;
                                    boolean isKingAce = (number1 == 0 && number == 12) || (number1 == 12 && number == 0);
                                    // The same rank test as Golf: one above or one below the waste
                                    // top, or the 0/12 pair. Example: waste 12, tapped 0 passes
                                    // this test through isKingAce.
                                    if(difference != 1 && sum != 1 && difference != -1 && sum != -1 && !isKingAce) {
                                        // The third helper argument is 4 here where Golf passes 0.
                                        golfGame.handler.post(new HelpersRunnable(0, golfGame, 4));
                                        TriPeaksAssets.playSound(TriPeaksAssets.cardUpError);
                                        if(TriPeaksAssets.vibeEnabled)
                                            TriPeaksAssets.vibrator.play(30);
                                    } else if(TriPeaksAssets.difficulty > 0 && isKingAce) {
                                        // With difficulty above 0, the 0/12 pair is refused here
                                        // even though it passed the first test.
                                        golfGame.handler.post(new HelpersRunnable(1, golfGame, 4));
                                        TriPeaksAssets.playSound(TriPeaksAssets.cardUpError);
                                        if(TriPeaksAssets.vibeEnabled)
                                            TriPeaksAssets.vibrator.play(30);
                                    } else {
                                        ArrayList list = new ArrayList();
                                        com.galvira.solitairecollection.TriPeaks.MoveExec exec = new com.galvira.solitairecollection.TriPeaks.MoveExec();
                                        exec.card = card;
                                        exec.before = gameManager.cardlist;
                                        exec.after = gameManager.openWad;
                                        exec.beforeList = 3;
                                        exec.afterList = 2;
                                        exec.isTouch = true;
                                        list.add(exec);
                                        Object score = com.galvira.solitairecollection.TriPeaks.CardToCard.score;
                                        // combo is read before the increment below, so a chain
                                        // after a stock draw earns 0, 100, 200 and so on.
                                        int bonus = gameManager.combo * 100;
                                        com.galvira.solitairecollection.TriPeaks.CardToCard cardToCard = new com.galvira.solitairecollection.TriPeaks.CardToCard(list);
                                        cardToCard.isUndo = false;
                                        cardToCard.bonus = bonus;
                                        gameManager.commandStack.execute(cardToCard);
                                        gameManager.cardTurn();
                                        gameManager.combo++;
                                        TriPeaksAssets.playSound(TriPeaksAssets.cardUp);
                                        gameManager.hintRemove();
                                    }
                                    // gameStart is called whether the tap was accepted or refused.
                                    gameManager.gameStart();
                                }
                                break;
                            }
                        }
                    } else {
                        // Moves the stock's last card onto the waste; an empty stock moves nothing
                        // but still calls gameStart.
                        if(gameManager.cardWad.size() > 0) {
                            int k = gameManager.cardWad.size() - 1;
                            ArrayList list = new ArrayList();
                            com.galvira.solitairecollection.TriPeaks.MoveExec exec = new com.galvira.solitairecollection.TriPeaks.MoveExec();
                            exec.card = gameManager.cardWad.get(k);
                            exec.before = gameManager.cardWad;
                            exec.after = gameManager.openWad;
                            exec.beforeList = 1;
                            exec.afterList = 2;
                            exec.isTouch = true;
                            list.add(exec);
                            com.galvira.solitairecollection.TriPeaks.CardToCard cardToCard = new com.galvira.solitairecollection.TriPeaks.CardToCard(list);
                            cardToCard.isUndo = false;
                            cardToCard.bonus = 0;
                            gameManager.commandStack.execute(cardToCard);
                            // A stock draw resets the chain, so the next tableau card's bonus is
                            // 0.
                            gameManager.combo = 0;
                            TriPeaksAssets.playSound(TriPeaksAssets.cardUp);
                            gameManager.hintRemove();
                        }
                        gameManager.gameStart();
                    }
                    TriPeaksGame golfGame = (TriPeaksGame)this.golfGame;

                    if(golfGame.mVisible) {
                        // Reset the timer since there was user interaction.
                        golfGame.mHideHandler.removeCallbacks(golfGame.mHideRunnable);
                        // The pending hide is removed before posting, so at most one 300 ms hide
                        // is queued.
                        golfGame. mHideHandler.postDelayed(golfGame.mHideRunnable, 300);
                    }
                    // Runs after every touch-down; noMoreMoves only runs when the game was not
                    // just won.
                    if(!gameClear())
                        noMoreMoves();
                }
            }
            if(gameManager.isStart) {
                Score score = com.galvira.solitairecollection.TriPeaks.CardToCard.score;

                // Same clock as Golf, fed by frame time and adding at most one unit of playTime
                // per frame, with 2 points off every tenth unit.
                score.tickTime += deltaTime;
                if(score.tickTime >= score.tick) {
                    score.tickTime -= score.tick;
                    score.playTime++;
                    if(score.playTime % 10 == 0)
                        score.plusScore(-2);
                    score.timeString = "Time:" + score.playTime;
                }
            }
        }
        try {
            // The backward walk lets remove(i) drop finished animations without skipping any.
            for(int i = com.galvira.solitairecollection.TriPeaks.CardToCard.animation.size() - 1; i >= 0; i--)
                if(!com.galvira.solitairecollection.TriPeaks.CardToCard.animation.get(i).move(deltaTime))
                    com.galvira.solitairecollection.TriPeaks.CardToCard.animation.remove(i);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void presentTriPeaks()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        OptionalMethod graphics;
        try {
            graphics = ((Game)game).getGraphics();
            graphics.drawPixmap(TriPeaksAssets.background);

            Score score = com.galvira.solitairecollection.TriPeaks.CardToCard.score;
            graphics.drawText(score.timeString, score.timeX, score.timeY, score.paint);
            graphics.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

            if (gameManager.cardWad.size() > 0) {
                AndroidPixmap pixmap = gameManager.cardWad.get(gameManager.cardWad.size() - 1).isHint ? TriPeaksAssets.hintVerso : TriPeaksAssets.cardVerso;
                graphics.drawPixmap(pixmap, TriPeaksAssets.cardwadRectangle.left, TriPeaksAssets.cardwadRectangle.top);
            }
            // As in Golf, the waste spread is cardMargin times i from the shared rectangle, with
            // all cards but the top drawn dark.
            for(int i = 0; i < gameManager.openWad.size(); i++) {
                if(gameManager.openWad.get(i).isAnimation)
                    continue;
                if(i < gameManager.openWad.size() - 1) {
                    graphics.drawPixmap(TriPeaksAssets.darkCard[gameManager.openWad.get(i).kind][gameManager.openWad.get(i).number], gameManager.openWad.get(i).rectangle.left + TriPeaksAssets.cardMargin * i, gameManager.openWad.get(i).rectangle.top);
                } else {
                    graphics.drawPixmap(TriPeaksAssets.card[gameManager.openWad.get(i).kind][gameManager.openWad.get(i).number], gameManager.openWad.get(i).rectangle.left + TriPeaksAssets.cardMargin * i, gameManager.openWad.get(i).rectangle.top);
                }
            }
            for(Card card: gameManager.cardlist) {
                if(card.isHint) {
                    graphics.drawPixmap(card.isVerso ? TriPeaksAssets.hintVerso : TriPeaksAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                } else {
                    // Accessible cards are drawn bright and blocked ones dark, using the same
                    // touchChecked test that gates taps.
                    if(gameManager.touchChecked(card)) {
                        graphics.drawPixmap(card.isVerso ? TriPeaksAssets.cardVerso : TriPeaksAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                    } else {
                        graphics.drawPixmap(card.isVerso ? TriPeaksAssets.cardVerso : TriPeaksAssets.darkCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                    }
                }
            }
            for(int k = 0; k < com.galvira.solitairecollection.TriPeaks.CardToCard.animation.size(); k++) {
                Animation animation = com.galvira.solitairecollection.TriPeaks.CardToCard.animation.get(k);
                for(int i = 0; i < animation.card.size(); i++) {
                    Card cardi = animation.card.get(i);
                    // Animation cards are stacked verticalSpacing apart unless isWad puts them all
                    // at one point.
                    graphics.drawPixmap(TriPeaksAssets.card[cardi.kind][cardi.number], animation.x, animation.y + (animation.isWad ? 0 : TriPeaksAssets.verticalSpacing * i));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseTriPeaks()
    {
        if(state == STATE_RUNNING)
            state = STATE_PAUSED;
    }

    private void resumeTriPeaks()
    {
        if(state == STATE_PAUSED)
            state = STATE_RUNNING;
    }

    private void newGameTriPeaks(boolean isCombo)
    {
        ((GolfGameManager)gameManager).newGame(isCombo);
        state = STATE_RUNNING;
    }

    private void configurationChangedTriPeaks()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // Cards snap to their pile rectangles; tableau cards use their vertical and horizontal
        // grid indices.
        for(Card card: gameManager.cardWad) {
            card.setRectangle(TriPeaksAssets.cardwadRectangle);
        }
        for(Card card: gameManager.openWad) {
            card.setRectangle(TriPeaksAssets.openRectangle);
        }
        for(Card card: gameManager.cardlist) {
            card.setRectangle(TriPeaksAssets.cardlistRectangle[card.vertical][card.horizontal]);
        }

        Score score = com.galvira.solitairecollection.TriPeaks.CardToCard.score;
        // Right-aligned: the measured width of the score text is subtracted from the asset's
        // scoreX.
        score.scoreX = TriPeaksAssets.scoreX - score.paint.measureText(score.scoreString);
        score.scoreY = TriPeaksAssets.scoreY;
        score.timeX = TriPeaksAssets.timeX;
        score.timeY = TriPeaksAssets.timeY;
    }

    private boolean gameClearTriPeaks()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // Won once the tableau is empty, whatever remains in the stock.
        if(gameManager.cardlist.size() <= 0) {
            gameManager.isStart = false;
            TriPeaksGame golfGame = (TriPeaksGame)this.golfGame;
            if(TriPeaksAssets.vibeEnabled)
                TriPeaksAssets.vibrator.play(50);
            Score score = com.galvira.solitairecollection.TriPeaks.CardToCard.score;
            // Argument 1 marks the TriPeaks case where Golf passes 0; the score and playTime go
            // with it.
            ClearedRunnable runnable = new ClearedRunnable(1);
            runnable.GolfGame = golfGame;
            runnable.score = score.score;
            runnable.time = score.playTime;
            golfGame.handler.post(runnable);
            state = STATE_ENDED;
            return true;
        }
        return false;
    }

    private void noMoreMovesTriPeaks()
    {
        GolfGameManager gameManager = (GolfGameManager)this.gameManager;

        // Returns at the first accessible tableau card that fits the waste top. At difficulty
        // above 0 the 0/12 wrap is not counted, matching the tap rule.
        if(gameManager.cardlist.size() > 0) {
            int number = gameManager.openWad.get(gameManager.openWad.size() - 1).number;
            for(int i = gameManager.cardlist.size() - 1; i >= 0; i--) {
                if(TriPeaksAssets.difficulty > 0) {
                    if((gameManager.cardlist.get(i).number - number == 1 || gameManager.cardlist.get(i).number + number == 1 || gameManager.cardlist.get(i).number - number == -1 || gameManager.cardlist.get(i).number + number == -1) && gameManager.touchChecked(gameManager.cardlist.get(i))) {
                        return;
                    }
                } else {
                    if((gameManager.cardlist.get(i).number - number == 1 || gameManager.cardlist.get(i).number + number == 1 || gameManager.cardlist.get(i).number - number == -1 || gameManager.cardlist.get(i).number + number == -1 || (gameManager.cardlist.get(i).number == 0 && number == 12) || (gameManager.cardlist.get(i).number == 12 && number == 0)) && gameManager.touchChecked(gameManager.cardlist.get(i))) {
                        return;
                    }
                }
            }
        }
        // The no-moves notice is posted only once the stock is also empty, since a stock draw
        // could still change the waste top.
        if(gameManager.cardWad.size() <= 0) {
            TriPeaksGame golfGame = (TriPeaksGame)this.golfGame;
            golfGame.handler.post(golfGame.mNoMovesRunnable);
        }
    }
}
