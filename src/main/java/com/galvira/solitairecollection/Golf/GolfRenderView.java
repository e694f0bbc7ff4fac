/*
 * Runs the frame loop of one card game on a thread of its own, picking the game through classId,
 * which each constructor sets from 0 to 9. surfaceCreated sets running and starts a thread on this
 * view. run then switches on classId to a loop that updates the game and copies the frameBuffer
 * bitmap, scaled, onto the locked surface canvas. Most loops hand update and drawing to the game's
 * screen, but the Pyramid loop handles touches, pairing moves, the play timer, animations and
 * drawing inline. surfaceDestroyed clears running and joins the thread, so every loop re-checks
 * running on each pass.
 */
package com.galvira.solitairecollection.Golf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Game;
import com.galvira.myframework.Input$TouchEvent;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.AcesUp.AcesUpGame;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.FreecellGame;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.Klondike.TipsRunnable;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.Pyramid.CardToCard;
import com.galvira.solitairecollection.Pyramid.MoveExec;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.Pyramid.PyramidGameManager;
import com.galvira.solitairecollection.Pyramid.PyramidScreen;
import com.galvira.solitairecollection.Pyramid.Score;
import com.galvira.solitairecollection.Spider.SpiderGame;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;
import java.util.Iterator;

import okio.Okio;

/**
 * Implements Runnable so the view object itself is the body of renderThread. It also implements
 * SurfaceHolder.Callback so the surface lifecycle is what starts and stops that thread.
 */
public final class GolfRenderView extends SurfaceView implements Runnable, SurfaceHolder.Callback {

    /**
     * Chooses which game loop run enters and which resize handler surfaceChanged calls. It is
     * fixed by the constructor: 0 for GolfGame through 9 for TriPeaksGame. Any value outside 0 to
     * 8 goes through the default branches.
     */
    public final int classId;

    /**
     * Bitmap copied to the surface at the end of every frame. Its size does not need to match the
     * surface, because the copy stretches it to the canvas clip bounds.
     */
    public final Bitmap frameBuffer;
    /**
     * Taken once from getHolder() and used both to lock and post canvases and as the monitor held
     * around each copy.
     */
    public final SurfaceHolder holder;
    /**
     * Kept as the Activity base type and cast back to the concrete game class inside each loop.
     * The cast only matches because classId came from the constructor that received that game
     * type.
     */
    public final AppCompatActivity game;
    /**
     * A new thread is made on every surfaceCreated and joined in surfaceDestroyed. The field stays
     * null until the first surface arrives.
     */
    public Thread renderThread;
    /**
     * Written by the surface callbacks and read at the top of every loop pass on the render
     * thread, hence volatile. Clearing it is the only way any loop ends.
     */
    public volatile boolean running;

    /**
     * Hands the Activity to SurfaceView as its Context and tags the view with classId 0 so run
     * enters the Golf loop. No thread starts here; rendering begins only when surfaceCreated
     * fires.
     */
    public GolfRenderView(GolfGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 0;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        // Registering this view as the callback is what lets surfaceCreated and surfaceDestroyed
        // start and stop rendering. Without it the loop would never be launched.
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 1, which routes run to the AcesUp loop and surfaceChanged to its
     * handler.
     */
    public GolfRenderView(AcesUpGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 1;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 2, the Freecell loop.
     */
    public GolfRenderView(FreecellGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 2;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 3, the FreecellDouble loop.
     */
    public GolfRenderView(FreecellDoubleGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 3;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 4, the FreecellTwoDecks loop.
     */
    public GolfRenderView(FreecellTwoDecksGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 4;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 5, the Klondike loop.
     */
    public GolfRenderView(KlondikeGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 5;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 6, the KlondikeDouble loop.
     */
    public GolfRenderView(KlondikeDoubleGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 6;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 7. Its loop, runPyramidRenderView, does input handling and drawing
     * inline instead of calling the screen's update and present.
     */
    public GolfRenderView(PyramidGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 7;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Same setup with classId 8, the Spider loop.
     */
    public GolfRenderView(SpiderGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 8;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * classId 9 has no case label in the switches below, so this game reaches run, surfaceCreated
     * and surfaceDestroyed through their default branches.
     */
    public GolfRenderView(TriPeaksGame game, Bitmap frameBuffer) {
        super(game);
        this.classId = 9;
        this.renderThread = null;
        this.running = false;
        this.game = game;
        this.frameBuffer = frameBuffer;
        SurfaceHolder holder = this.getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Golf loop. Each pass measures elapsed seconds, lets the Golf screen update and present, then
     * copies frameBuffer to the display, until running is cleared.
     */
    private final void runGolfRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // While the surface is not valid the pass is skipped without resetting startTime. The
            // first real frame's deltaTime therefore includes the whole wait.
            if (!holder.getSurface().isValid()) {
                continue;
            }
            // Converts nanoseconds to seconds. A gap of 16,666,667 ns gives about 0.0167 s.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;

            // Reset before update and the copy, so the time they take counts toward the next
            // pass's deltaTime.
            startTime = System.nanoTime();
            GolfGame usedGame = (GolfGame) this.game;
            // update comes before present, so the frame that is drawn already reflects this pass's
            // elapsed time.
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();
            Canvas canvas = null;
            try {
                // A null dirty rect asks for the whole surface. If lockCanvas returns null, the
                // next call throws, the catch prints the error, and the finally skips unlocking.
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    // The clip bounds give the canvas size, and a null source rect stretches the
                    // whole frameBuffer into it. For example, a 480x800 buffer drawn onto a
                    // 1080x1800 canvas is scaled by 2.25 on both axes.
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                // A failed copy is only printed; the loop goes on with the next frame.
                e.printStackTrace();
            } finally {
                // Posting in finally releases the locked canvas even when drawing throws, so the
                // next lockCanvas is not blocked.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * AcesUp loop: the same update, present and copy cycle, driving AcesUpGame's screen.
     */
    private final void runAcesUpRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            // Seconds since the previous pass. The first pass measures from the startTime taken
            // just before the loop.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // This cast holds because only the AcesUpGame constructor sets classId 1.
            AcesUpGame usedGame = (AcesUpGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                // Locked only after present has returned, so the copied frameBuffer holds a
                // finished frame.
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * Freecell loop. It drives FreecellGame's screen with the same per-pass timing and copy.
     */
    private final void runFreecellRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // An invalid surface means there is nothing to lock yet, so the pass is skipped and
            // retried at once.
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // Matches classId 2, set only by the FreecellGame constructor.
            FreecellGame usedGame = (FreecellGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * FreecellDouble loop, reached from run for classId 3.
     */
    private final void runFreecellDoubleRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // The screen comes from FreecellDoubleGame; update receives seconds as a float.
            FreecellDoubleGame usedGame = (FreecellDoubleGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * FreecellTwoDecks loop, reached from run for classId 4.
     */
    private final void runFreecellTwoDecksRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // The cast matches classId 4.
            FreecellTwoDecksGame usedGame = (FreecellTwoDecksGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Klondike loop, reached from run for classId 5.
     */
    private final void runKlondikeRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // KlondikeGame's screen both updates and presents within the same pass.
            KlondikeGame usedGame = (KlondikeGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * KlondikeDouble loop, reached from run for classId 6.
     */
    private final void runKlondikeDoubleRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // The cast matches classId 6.
            KlondikeDoubleGame usedGame = (KlondikeDoubleGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Pyramid loop. It works in three stages per pass: touches and the play timer while
     * screen.state is 1, then advancing animations, then drawing every pile before the copy to the
     * surface.
     */
    private final void runPyramidRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            // update
            PyramidGame g = ((PyramidGame)this.game);
            // The screen's game is cast to Game to reach the input interface here, and the
            // graphics interface later in the pass.
            PyramidScreen screen = g.screen;
            Game screenGame = (Game) screen.game;
            // Touch events gathered since the last call. They are read by index below.
            ArrayList touchEvents = screenGame.getInput().getTouchEvents();
            screenGame.getInput().getKeyEvents();
            PyramidGameManager gameManager = screen.gameManager;
            // Touches and the timer are handled only when state is 1. In any other state the
            // events fetched above are not acted on, but animations and drawing still run.
            if (screen.state == 1) {
                int size = touchEvents.size();
                //for point touch
                for (int i = 0; i < size; i++) {
                    // The existing comments on the cases name the type codes: 0 press, 2 drag, 1
                    // release. Any other type falls to default and is ignored.
                    Input$TouchEvent touch = (Input$TouchEvent) touchEvents.get(i);
                    switch (touch.type) {
                        case 0: // touch down
                            gameManager.touchDown(touch.x, touch.y);
                            // A 50x50 square centred on the press, later used to tell a tap from a
                            // drag. A press at (100, 200) gives a square spanning x 75 to 125 and
                            // y 175 to 225.
                            screen.downRectangle = new Rectangle(touch.x - 25.0F, touch.y - 25.0F, 50.0F, 50.0F);
                            PyramidGame screenPyramidGame = screen.pyramidGame;
                            // While mVisible is set, each press removes the pending hide callback
                            // and posts it again 300 ms later, so every touch restarts the delay.
                            if (screenPyramidGame.mVisible) {
                                Handler hideHandler = screenPyramidGame.mHideHandler;
                                Runnable hideRunnable = screenPyramidGame.mHideRunnable;
                                hideHandler.removeCallbacks(hideRunnable);
                                hideHandler.postDelayed(hideRunnable, 300L);
                            }

                            // After every press, noMoreMoves() runs whenever gameClear() reports
                            // false.
                            if (!screen.gameClear()) {
                                screen.noMoreMoves();
                            }
                            break;
                        case 2: // touch dragged
                            // The held card follows the finger only while moveCard is not empty.
                            // Subtracting spacingX and spacingY keeps a fixed offset: with
                            // spacingX 30, a touch at x 130 places the card's left edge at 100.
                            if (gameManager.moveCard.size() > 0) {
                                gameManager.moveX = touch.x - gameManager.spacingX;
                                gameManager.moveY = touch.y - gameManager.spacingY;
                            }
                            break;
                        case 1: // touch up
                            // A release outside the press square counts as a drop and runs the
                            // move logic. A release inside it goes to the last branch, which puts
                            // any held card back at its own rectangle.
                            if (!Okio.pointInRectangle(screen.downRectangle, touch.x, touch.y)) {
                                float x = touch.x;
                                float y = touch.y;
                                PyramidGame pyramidGame = gameManager.pyramidGame;
                                // This label lets a handled hit on a pyramid card leave the whole
                                // drop block in one step, skipping the fallback moveCancel inside
                                // it.
                                moveHandled:
                                if (gameManager.moveCard.size() > 0) {
                                    int size2;
                                    int move2;
                                    // Drop on the wad slot. The held card is tested against the
                                    // top wad card, which is the last element of cardWad.
                                    if (Okio.pointInRectangle(PyramidAssets.cardwadRectangle, x, y)) {
                                        size2 = gameManager.cardWad.size();
                                        if (size2 > 0) {
                                            move2 = size2 - 1;
                                            // moveBefore is compared by equals against each source
                                            // list to find where the held card came from. Only
                                            // cardlist and openWad are tested here, so a card
                                            // lifted from cardWad reaches only the moveCancel
                                            // below.
                                            if (gameManager.cardlist.equals(gameManager.moveBefore)) {
                                                // A pair is accepted only when the two numbers sum
                                                // to exactly 11. For example, 4 and 7 pass, while 5
                                                // and 5 give 10 and are rejected.
                                                if (gameManager.cardWad.get(move2).number + ((Card) gameManager.moveCard.get(0)).number == 11) {
                                                    // Both cards go into one moveAfter list handed to a
                                                    // single execute call along with commandStack.
                                                    // Throughout this method the list codes pair 1 with
                                                    // cardWad, 2 with openWad, 3 with cardlist and 4
                                                    // with emptyF.
                                                    ArrayList moveAfter = new ArrayList();
                                                    MoveExec exec = new MoveExec();
                                                    Card execCard = (Card) gameManager.moveCard.get(0);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.cardlist;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 3;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    exec = new MoveExec();
                                                    execCard = gameManager.cardWad.get(move2);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.cardWad;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 1;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                    // finishMove's result becomes the new moveBefore,
                                                    // and moveCard is replaced by an empty list, so no
                                                    // held card is drawn in the next frame.
                                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                    gameManager.moveCard = new ArrayList();
                                                } else {
                                                    // Rejected pair: a TipsRunnable is posted to the
                                                    // game's handler, the error sound plays, and the
                                                    // device vibrates for 30 ms.
                                                    pyramidGame.handler.post((Runnable) (new TipsRunnable(pyramidGame)));
                                                    PyramidAssets.playSound(PyramidAssets.cardUpError);
                                                    PyramidAssets.playVibrator(30L);
                                                }
                                            } else if (gameManager.openWad.equals(gameManager.moveBefore)) {
                                                if (gameManager.cardWad.get(move2).number + ((Card) gameManager.moveCard.get(0)).number == 11) {
                                                    ArrayList moveAfter = new ArrayList();
                                                    MoveExec exec = new MoveExec();
                                                    Card execCard = (Card) gameManager.moveCard.get(0);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.openWad;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 2;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    exec = new MoveExec();
                                                    execCard = gameManager.cardWad.get(move2);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.cardWad;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 1;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                    gameManager.moveCard = new ArrayList();
                                                } else {
                                                    pyramidGame.handler.post((Runnable) (new TipsRunnable(pyramidGame)));
                                                    PyramidAssets.playSound(PyramidAssets.cardUpError);
                                                    PyramidAssets.playVibrator(30L);
                                                }
                                            }
                                        }

                                        // Runs after every drop on the wad slot, whether a pair
                                        // was made, refused or the wad was empty.
                                        gameManager.moveCancel();
                                    } else if (!Okio.pointInRectangle(PyramidAssets.openRectangle, x, y)) {
                                        // cardlist is scanned from the last index down. Later
                                        // entries are drawn later and lie on top, so the first hit
                                        // is the card the player sees.
                                        move2 = gameManager.cardlist.size() - 1;
                                        while (move2 >= 0) {
                                            Rectangle cardRectangle = gameManager.cardlist.get(move2).rectangle;
                                            if (Okio.pointInRectangle(cardRectangle, x, y)) {
                                                // Only a card that passes touchChecked can take part
                                                // in a pair. If the topmost hit fails the check, the
                                                // scan stops and no card beneath it is tried.
                                                if (gameManager.touchChecked(gameManager.cardlist.get(move2))) {
                                                    Card card = gameManager.cardlist.get(move2);
                                                    if (gameManager.cardlist.equals(gameManager.moveBefore)) {
                                                        // Held card and target both come from cardlist, so
                                                        // both MoveExec entries carry code 3 as their
                                                        // source.
                                                        if (((Card) gameManager.moveCard.get(0)).number + card.number == 11) {
                                                            ArrayList moveAfter = new ArrayList();
                                                            MoveExec exec = new MoveExec();
                                                            Card execCard = (Card) gameManager.moveCard.get(0);
                                                            exec.card = execCard;
                                                            exec.before = gameManager.cardlist;
                                                            exec.after = gameManager.emptyF;
                                                            exec.beforeList = 3;
                                                            exec.afterList = 4;
                                                            exec.isTouch = true;
                                                            moveAfter.add(exec);
                                                            exec = new MoveExec();
                                                            execCard = gameManager.cardlist.get(move2);
                                                            exec.card = execCard;
                                                            exec.before = gameManager.cardlist;
                                                            exec.after = gameManager.emptyF;
                                                            exec.beforeList = 3;
                                                            exec.afterList = 4;
                                                            exec.isTouch = true;
                                                            moveAfter.add(exec);
                                                            JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                            gameManager.moveCard = new ArrayList();
                                                        } else {
                                                            pyramidGame.handler.post((Runnable) (new TipsRunnable(pyramidGame)));
                                                            PyramidAssets.playSound(PyramidAssets.cardUpError);
                                                            PyramidAssets.playVibrator(30L);
                                                        }
                                                    } else if (gameManager.cardWad.equals(gameManager.moveBefore)) {
                                                        if (((Card) gameManager.moveCard.get(0)).number + card.number == 11) {
                                                            ArrayList moveAfter = new ArrayList();
                                                            MoveExec exec = new MoveExec();
                                                            Card execCard = (Card) gameManager.moveCard.get(0);
                                                            exec.card = execCard;
                                                            exec.before = gameManager.cardWad;
                                                            exec.after = gameManager.emptyF;
                                                            exec.beforeList = 1;
                                                            exec.afterList = 4;
                                                            exec.isTouch = true;
                                                            moveAfter.add(exec);
                                                            exec = new MoveExec();
                                                            execCard = gameManager.cardlist.get(move2);
                                                            exec.card = execCard;
                                                            exec.before = gameManager.cardlist;
                                                            exec.after = gameManager.emptyF;
                                                            exec.beforeList = 3;
                                                            exec.afterList = 4;
                                                            exec.isTouch = true;
                                                            moveAfter.add(exec);
                                                            JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                            gameManager.moveCard = new ArrayList();
                                                        } else {
                                                            pyramidGame.handler.post((Runnable) (new TipsRunnable(pyramidGame)));
                                                            PyramidAssets.playSound(PyramidAssets.cardUpError);
                                                            PyramidAssets.playVibrator(30L);
                                                        }
                                                    } else if (gameManager.openWad.equals(gameManager.moveBefore)) {
                                                        if (((Card) gameManager.moveCard.get(0)).number + card.number == 11) {
                                                            ArrayList moveAfter = new ArrayList();
                                                            MoveExec exec = new MoveExec();
                                                            Card execCard = (Card) gameManager.moveCard.get(0);
                                                            exec.card = execCard;
                                                            exec.before = gameManager.openWad;
                                                            exec.after = gameManager.emptyF;
                                                            exec.beforeList = 2;
                                                            exec.afterList = 4;
                                                            exec.isTouch = true;
                                                            moveAfter.add(exec);
                                                            exec = new MoveExec();
                                                            execCard = gameManager.cardlist.get(move2);
                                                            exec.card = execCard;
                                                            exec.before = gameManager.cardlist;
                                                            exec.after = gameManager.emptyF;
                                                            exec.beforeList = 3;
                                                            exec.afterList = 4;
                                                            exec.isTouch = true;
                                                            moveAfter.add(exec);
                                                            JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                            gameManager.moveCard = new ArrayList();
                                                        } else {
                                                            pyramidGame.handler.post((Runnable) (new TipsRunnable(pyramidGame)));
                                                            PyramidAssets.playSound(PyramidAssets.cardUpError);
                                                            PyramidAssets.playVibrator(30L);
                                                        }
                                                    }

                                                    // A handled hit cancels the move here, and the
                                                    // labeled break skips the fallback moveCancel
                                                    // further down.
                                                    gameManager.moveCancel();
                                                    break moveHandled;
                                                }

                                                // Reached when the topmost hit fails touchChecked;
                                                // it ends the scan.
                                                break;
                                            }

                                            move2--;
                                        }

                                        // Covers both a miss on every card and a hit that failed
                                        // touchChecked.
                                        gameManager.moveCancel();
                                    } else {
                                        // Drop on the open slot. Its top card is the last element
                                        // of openWad.
                                        size2 = gameManager.openWad.size();
                                        if (size2 > 0) {
                                            move2 = size2 - 1;
                                            // Held card from the pyramid, paired with the open
                                            // top.
                                            if (gameManager.cardlist.equals(gameManager.moveBefore)) {
                                                if (gameManager.openWad.get(move2).number + ((Card) gameManager.moveCard.get(0)).number == 11) {
                                                    ArrayList moveAfter = new ArrayList();
                                                    MoveExec exec = new MoveExec();
                                                    Card execCard = (Card) gameManager.moveCard.get(0);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.cardlist;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 3;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    exec = new MoveExec();
                                                    execCard = gameManager.openWad.get(move2);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.openWad;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 2;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                    gameManager.moveCard = new ArrayList();
                                                } else {
                                                    pyramidGame.handler.post((Runnable) (new TipsRunnable(pyramidGame)));
                                                    PyramidAssets.playSound(PyramidAssets.cardUpError);
                                                    PyramidAssets.playVibrator(30L);
                                                }
                                            } else if (gameManager.cardWad.equals(gameManager.moveBefore)) {
                                                if (gameManager.openWad.get(move2).number + ((Card) gameManager.moveCard.get(0)).number == 11) {
                                                    ArrayList moveAfter = new ArrayList();
                                                    MoveExec exec = new MoveExec();
                                                    Card execCard = (Card) gameManager.moveCard.get(0);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.cardWad;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 1;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    exec = new MoveExec();
                                                    execCard = gameManager.openWad.get(move2);
                                                    exec.card = execCard;
                                                    exec.before = gameManager.openWad;
                                                    exec.after = gameManager.emptyF;
                                                    exec.beforeList = 2;
                                                    exec.afterList = 4;
                                                    exec.isTouch = true;
                                                    moveAfter.add(exec);
                                                    JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                    gameManager.moveCard = new ArrayList();
                                                } else {
                                                    // A wad card that does not make 11 with the open top
                                                    // is not refused. It is moved onto the open pile as
                                                    // a one-card move from code 1 to code 2.
                                                    ArrayList moveAfter = new ArrayList();
                                                    MoveExec out = new MoveExec();
                                                    out.card = (Card) gameManager.moveCard.get(0);
                                                    out.before = gameManager.cardWad;
                                                    out.after = gameManager.openWad;
                                                    out.beforeList = 1;
                                                    out.afterList = 2;
                                                    out.isTouch = true;
                                                    moveAfter.add(out);
                                                    JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                                    gameManager.moveCard = new ArrayList();
                                                }
                                            }
                                        } else if (gameManager.cardWad.equals(gameManager.moveBefore)) {
                                            ArrayList moveAfter = new ArrayList();
                                            MoveExec out = new MoveExec();
                                            out.card = (Card) gameManager.moveCard.get(0);
                                            out.before = gameManager.cardWad;
                                            out.after = gameManager.openWad;
                                            out.beforeList = 1;
                                            out.afterList = 2;
                                            out.isTouch = false;
                                            moveAfter.add(out);
                                            JsonToken$EnumUnboxingLocalUtility.execute(moveAfter, gameManager.commandStack, gameManager);
                                            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                            gameManager.moveCard = new ArrayList();
                                        }

                                        // Ends every drop on the open slot. A card from the open
                                        // pile itself finds no branch above and is only cancelled.
                                        gameManager.moveCancel();
                                    }
                                }

                                // After any drop, the same end-of-game check as on a press.
                                if (!screen.gameClear()) {
                                    screen.noMoreMoves();
                                }
                            } else if (gameManager.moveCard.size() > 0) {
                                gameManager.moveX = ((Card) gameManager.moveCard.get(0)).rectangle.left;
                                gameManager.moveY = ((Card) gameManager.moveCard.get(0)).rectangle.top;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The clock advances only while the game manager reports isStart.
                if (gameManager.isStart) {
                    Score scoreText = CardToCard.score;
                    // deltaTime builds up in tickTime. When it reaches tick, one tick is
                    // subtracted and the remainder is kept. With tick 1.0 and tickTime 0.98, a
                    // 0.05 s frame gives 1.03, so playTime rises by one and 0.03 carries over.
                    scoreText.tickTime = scoreText.tickTime + deltaTime;
                    if(scoreText.tickTime >= scoreText.tick ) {
                        scoreText.tickTime -= scoreText.tick;
                        // playTime is incremented before the test, so plusScore(-2) applies when
                        // it reaches 10, 20, 30 and so on.
                        if (++scoreText.playTime % 10 == 0) {
                            scoreText.plusScore(-2);
                        }

                        // The label is rebuilt only when playTime changes, giving text such as
                        // "Time:37".
                        scoreText.timeString = "Time:" + scoreText.playTime;
                    }
                }
            }

            try {
                // Animations advance outside the state check, so they keep moving in every state.
                // Walking from the end lets remove(i) drop a finished animation without skipping
                // the one that would shift into its place; move returning false marks an animation
                // finished.
                for(int i=CardToCard.animation.size()-1; i>=0; i--)
                    if (!((Animation) CardToCard.animation.get(i)).move(deltaTime)) {
                        CardToCard.animation.remove(i);
                    }
            } catch (Exception e) {
                // A failure while advancing is printed, and the pass still goes on to draw.
                e.printStackTrace();
            }
            // draw
            PyramidScreen screen2 = ((PyramidGame)this.game).screen;
            // Drawing reads the screen and manager again. Each draw call paints over earlier ones,
            // so the order below sets the layering: background, labels, emptyF, slot images, wad,
            // open pile, pyramid, held card, animations.
            PyramidGameManager gameManager2 = screen2.gameManager;
            try {
                // g2 is the object returned by getGraphics; every drawPixmap and drawText in this
                // pass goes through it.
                OptionalMethod g2 = ((Game)screen2.game).getGraphics();
                // The background is drawn first so everything else lies above it.
                g2.drawPixmap(PyramidAssets.background);
                Score score = CardToCard.score;
                // Three labels from the shared Score: the time, score and redeals strings, each at
                // its stored position, all with the same Paint.
                g2.drawText(score.timeString, score.timeX, score.timeY, score.paint);
                g2.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);
                g2.drawText(score.redealsString, score.dealsX, score.dealsY, score.paint);
                // The emptyF slot image goes down first, then its cards on top of it in list
                // order, each at its own rectangle.
                g2.drawPixmap(PyramidAssets.emptyF, (PyramidAssets.emptyFRectangle).left, (PyramidAssets.emptyFRectangle).top);
                Iterator emptyFIterator = gameManager2.emptyF.iterator();

                Card emptyFCard;
                while(emptyFIterator.hasNext()) {
                    Object element = emptyFIterator.next();
                    emptyFCard = (Card)element;
                    // Cards with isAnimation set are skipped here; the animation pass at the end
                    // draws the cards each Animation holds.
                    if (!emptyFCard.isAnimation) {
                        // Images are indexed [kind][number], and every other card image table
                        // below uses the same indexing.
                        AndroidPixmap emptyFPixmap = PyramidAssets.card[emptyFCard.kind][emptyFCard.number];
                        float emptyFLeft = (emptyFCard.rectangle).left;
                        g2.drawPixmap(emptyFPixmap, emptyFLeft, (emptyFCard.rectangle).top);
                    }
                }

                // Wad slot image: with redeals greater than 0 it is hintEmptyO when isHintEmptyO
                // is set, otherwise emptyO. With 0 redeals it is emptyX.
                AndroidPixmap cardWadPixmap = CardToCard.score.redeals > 0 ? (gameManager2.isHintEmptyO ? PyramidAssets.hintEmptyO : PyramidAssets.emptyO) : PyramidAssets.emptyX;
                float left = (PyramidAssets.cardwadRectangle).left;
                g2.drawPixmap(cardWadPixmap, left, (PyramidAssets.cardwadRectangle).top);
                // Open slot image, using the hint variant while isHintEmpty is set.
                AndroidPixmap openPixmap = gameManager2.isHintEmpty ? PyramidAssets.hintEmpty : PyramidAssets.empty;
                left = (PyramidAssets.openRectangle).left;
                g2.drawPixmap(openPixmap, left, (PyramidAssets.openRectangle).top);

                Iterator cardWadIterator = gameManager2.cardWad.iterator();

                // Wad cards: isHint chooses between the hint and normal tables, and isVerso
                // chooses back or face within each, hintVerso or cardVerso versus hintCard or
                // card.
                for (Card wadCard; cardWadIterator.hasNext(); ) {
                    wadCard = (Card) cardWadIterator.next();
                    if (!wadCard.isAnimation) {
                        int number = wadCard.number;
                        int kind = wadCard.kind;
                        if(wadCard.isHint) {
                            AndroidPixmap hintPixmap = wadCard.isVerso ? PyramidAssets.hintVerso : PyramidAssets.hintCard[kind][number];
                            left = (wadCard.rectangle).left;
                            g2.drawPixmap(hintPixmap, left, (wadCard.rectangle).top);
                        } else {
                            AndroidPixmap pixmap = wadCard.isVerso ? PyramidAssets.cardVerso : PyramidAssets.card[kind][number];
                            left = (wadCard.rectangle).left;
                            g2.drawPixmap(pixmap, left, (wadCard.rectangle).top);
                        }
                    }
                }

                Iterator openWadIterator = gameManager2.openWad.iterator();

                // Open pile cards never test isVerso and are always drawn face up, as either a
                // hint image or a normal one.
                for (Card openCard; openWadIterator.hasNext(); ) {
                    openCard = (Card)openWadIterator.next();

                    if (!openCard.isAnimation) {
                        int number = openCard.number;
                        int kind = openCard.kind;
                        if(openCard.isHint) {
                            AndroidPixmap hintPixmap = PyramidAssets.hintCard[kind][number];
                            left = (openCard.rectangle).left;
                            g2.drawPixmap(hintPixmap, left, (openCard.rectangle).top);
                        } else {
                            AndroidPixmap pixmap = PyramidAssets.card[kind][number];
                            left = (openCard.rectangle).left;
                            g2.drawPixmap(pixmap, left, (openCard.rectangle).top);
                        }
                    }
                }

                Iterator cardlistIterator = gameManager2.cardlist.iterator();

                // Pyramid cards are drawn in list order, so later entries cover earlier ones. This
                // matches the top-down hit scan in the release code.
                for (Card element; cardlistIterator.hasNext(); ) {
                    element = (Card)cardlistIterator.next();
                    Card listCard = element;
                    int number = listCard.number;
                    int kind = listCard.kind;

                    // isHint is tested first, so a hint card shows its hintCard face even when
                    // isVerso is set.
                    if(listCard.isHint) {
                        AndroidPixmap hintPixmap = PyramidAssets.hintCard[kind][number];
                        left = (listCard.rectangle).left;
                        g2.drawPixmap(hintPixmap, left, (listCard.rectangle).top);
                    }else {
                        // Cards passing touchChecked use the normal face and the rest use
                        // darkCard. Face-down cards show cardVerso in both cases.
                        if (gameManager2.touchChecked(listCard)) {
                            AndroidPixmap pixmap = listCard.isVerso ? PyramidAssets.cardVerso : PyramidAssets.card[kind][number];
                            left = (listCard.rectangle).left;
                            g2.drawPixmap(pixmap, left, (listCard.rectangle).top);
                        } else {
                            AndroidPixmap pixmap = listCard.isVerso ? PyramidAssets.cardVerso : PyramidAssets.darkCard[kind][number];
                            left = (listCard.rectangle).left;
                            g2.drawPixmap(pixmap, left, (listCard.rectangle).top);
                        }
                    }
                }

                // Each held card is drawn with the moveCard images at the same moveX, moveY point,
                // above every pile.
                Iterator moveCardIterator = gameManager2.moveCard.iterator();

                Card movingCard;
                while(moveCardIterator.hasNext()) {
                    Object element = moveCardIterator.next();
                    movingCard = (Card)element;
                    g2.drawPixmap(PyramidAssets.moveCard[movingCard.kind][movingCard.number], gameManager2.moveX, gameManager2.moveY);
                }

                // animation here
                int a = 0;
                // Animations are drawn last. Each animation's cards start at its x and y; unless
                // isWad is set, card i is lowered by verticalSpacing * i, so with a spacing of 30
                // the third card (i = 2) sits 60 below y.
                for(; a < CardToCard.animation.size(); ++a)
                    for (int i = 0; i < ((Animation) CardToCard.animation.get(a)).card.size(); i++) {
                        Card card = ((Animation) CardToCard.animation.get(a)).card.get(i);
                        g2.drawPixmap(PyramidAssets.card[card.kind][card.number],
                                ((Animation) CardToCard.animation.get(a)).x,
                                ((Animation) CardToCard.animation.get(a)).y + (((Animation) CardToCard.animation.get(a)).isWad ? 0.0F : PyramidAssets.verticalSpacing * i));
                    }
            } catch (Exception e) {
                // An error here abandons the rest of this pass's drawing, but the copy below still
                // runs.
                e.printStackTrace();
            }

            // The frame is copied only after the inline drawing has finished, using the same lock,
            // stretch and post steps as the other loops.
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    /**
     * Spider loop, reached from run for classId 8. It delegates to SpiderGame's screen.
     */
    private final void runSpiderRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // The cast matches classId 8.
            SpiderGame usedGame = (SpiderGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    /**
     * Resize hooks, one per game, all with empty bodies. No resize work is needed, because each
     * loop reads the canvas clip bounds again every frame.
     */
    private final void surfaceChangedAcesUpRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedFreecellRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedFreecellDoubleRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedFreecellTwoDecksRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedGolfRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedKlondikeRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedKlondikeDoubleRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedPyramidRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedSpiderRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    private final void surfaceChangedTriPeaksRenderView(SurfaceHolder holder, int format, int width, int height) {
    }
    /**
     * TriPeaks loop. run reaches it through its default branch, which covers classId 9.
     */
    private final void runTriPeaksRenderView() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            if (!holder.getSurface().isValid()) {
                continue;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            // This cast holds for classId 9; any other value reaching the default branch would not
            // match it.
            TriPeaksGame usedGame = (TriPeaksGame) this.game;
            usedGame.screen.update(deltaTime);
            usedGame.screen.present();

            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Runs on renderThread. Exactly one loop is entered, and run returns when that loop ends, so
     * the thread finishes once running is false.
     */
    @Override
    public final void run() {
        switch (classId) {
            default:
                runTriPeaksRenderView();
            break;
            case 0:
                runGolfRenderView();
            break;
            case 1:
                runAcesUpRenderView();
            break;
            case 2:
                runFreecellRenderView();
            break;
            case 3:
                runFreecellDoubleRenderView();
            break;
            case 4:
                runFreecellTwoDecksRenderView();
            break;
            case 5:
                runKlondikeRenderView();
            break;
            case 6:
                runKlondikeDoubleRenderView();
            break;
            case 7:
                runPyramidRenderView();
            break;
            case 8:
                runSpiderRenderView();
            break;
        }

    }

    /**
     * Sends surface size changes to the handler for this classId. Each handler has an empty body,
     * so no branch changes any state.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        switch (classId) {
            default:
                surfaceChangedTriPeaksRenderView(holder, format, width, height);
            case 0:
                surfaceChangedGolfRenderView(holder, format, width, height);
            break;
            case 1:
                surfaceChangedAcesUpRenderView(holder, format, width, height);
            break;
            case 2:
                surfaceChangedFreecellRenderView(holder, format, width, height);
            break;
            case 3:
                surfaceChangedFreecellDoubleRenderView(holder, format, width, height);
            break;
            case 4:
                surfaceChangedFreecellTwoDecksRenderView(holder, format, width, height);
            break;
            case 5:
                surfaceChangedKlondikeRenderView(holder, format, width, height);
            break;
            case 6:
                surfaceChangedKlondikeDoubleRenderView(holder, format, width, height);
            break;
            case 7:
                surfaceChangedPyramidRenderView(holder, format, width, height);
            break;
            case 8:
                surfaceChangedSpiderRenderView(holder, format, width, height);
            break;
        }
    }

    /**
     * Every branch sets running before starting a new thread on this view. The loop therefore sees
     * true at its first check; started the other way round, it could exit at once.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        switch (classId) {
            default:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 0:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 1:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 2:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 3:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 4:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 5:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 6:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 7:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
            case 8:
                this.running = true;
                this.renderThread = new Thread((Runnable)this);
                this.renderThread.start();
            break;
        }
    }

    /**
     * Every branch clears running and then blocks until the render thread has left its loop. The
     * method returns only after the thread is gone, so no lockCanvas call runs once the surface is
     * released.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        switch (classId) {
            default:
                this.running = false;

                // retry stays true only when join was interrupted. The join is then repeated
                // instead of returning while the thread may still be drawing.
                boolean retry;
                do {
                    try {
                        this.renderThread.join();
                        retry = false;
                    } catch (InterruptedException e) {
                        retry = true;
                    }
                } while(retry);
            break;
            case 0:
                this.running = false;

                boolean retry2;
                do {
                    try {
                        this.renderThread.join();
                        retry2 = false;
                    } catch (InterruptedException e) {
                        retry2 = true;
                    }
                } while(retry2);
            break;
            case 1:
                this.running = false;

                boolean retry3;
                do {
                    try {
                        this.renderThread.join();
                        retry3 = false;
                    } catch (InterruptedException e) {
                        retry3 = true;
                    }
                } while(retry3);
            break;
            case 2:
                this.running = false;

                boolean retry4;
                do {
                    try {
                        this.renderThread.join();
                        retry4 = false;
                    } catch (InterruptedException e) {
                        retry4 = true;
                    }
                } while(retry4);
            break;
            case 3:
                this.running = false;

                boolean retry5;
                do {
                    try {
                        this.renderThread.join();
                        retry5 = false;
                    } catch (InterruptedException e) {
                        retry5 = true;
                    }
                } while(retry5);
            break;
            case 4:
                this.running = false;

                boolean retry6;
                do {
                    try {
                        this.renderThread.join();
                        retry6 = false;
                    } catch (InterruptedException e) {
                        retry6 = true;
                    }
                } while(retry6);
            break;
            case 5:
                this.running = false;

                boolean retry7;
                do {
                    try {
                        this.renderThread.join();
                        retry7 = false;
                    } catch (InterruptedException e) {
                        retry7 = true;
                    }
                } while(retry7);
            break;
            case 6:
                this.running = false;

                boolean retry8;
                do {
                    try {
                        this.renderThread.join();
                        retry8 = false;
                    } catch (InterruptedException e) {
                        retry8 = true;
                    }
                } while(retry8);
            break;
            case 7:
                this.running = false;

                boolean retry9;
                do {
                    try {
                        this.renderThread.join();
                        retry9 = false;
                    } catch (InterruptedException e) {
                        retry9 = true;
                    }
                } while(retry9);
            break;
            case 8:
                this.running = false;

                boolean retry10;
                do {
                    try {
                        this.renderThread.join();
                        retry10 = false;
                    } catch (InterruptedException e) {
                        retry10 = true;
                    }
                } while(retry10);
            break;
        }
    }
}
