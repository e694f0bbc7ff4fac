/*
 * Hosts the FreeCell game as an activity. onCreate binds the views, wires each button to
 * FreecellGame$15, and opens preferences, the database and ads. It then registers a layout
 * listener that calls init once the game area has a size. init builds the frame buffer, render
 * view, graphics, audio and input, and loads the assets. It then restores the game saved in
 * GAMEINFO or deals a new one, and attaches renderView. The listener classes read shared state
 * from this activity, chiefly screen.gameManager (a FreecellGameManager), prefs, db and handler.
 */
package com.galvira.solitairecollection.Freecell;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.concurrent.FileLock;

import com.android.billingclient.api.zzcx;
import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.databinding.ActivityGolfBinding;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;
import java.util.List;

import com.galvira.solitairecollection.RangesKt;

public class FreecellGame extends AppCompatActivity implements Game {

    /**
     * Stays null until the first init, which is why onPause and onResume guard calls to it.
     */
    public FreecellScreen screen;
    public GlideExperiments splashScreen;
    public GolfRenderView renderView;
    public Attributes$Builder audio;
    public OptionalMethod graphics;
    public Attributes$Builder input;
    public Headers vibrator;
    public SharedPreferences prefs;
    public PlayGameManager playGameManager;
    public GolfDB db;
    public AdManager adManager;
    /**
     * Set by the classId 0 layout listener after it calls init, so init runs once per activity
     * instance.
     */
    public boolean isCreateView = false;

    /**
     * This main-thread handler carries the StatsRunnable posts from the listener classes as well
     * as the configuration runnable.
     */
    public final Handler handler = new Handler();
    public final Handler mHideHandler = new Handler();
    /**
     * toggle reads this flag to decide between showing and hiding the bars; hide clears it before
     * its animations start.
     */
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;

    public ActivityGolfBinding binding;

    /**
     * Each StatsRunnable below is tied to this activity and picks its behaviour by code: 1 hide, 2
     * hint-no-moves, 3 no-moves, 4 configuration.
     */
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);

    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);

    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);

    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);

    /**
     * Must run after layout, because it reads the measured size of gameLayout; the global-layout
     * listener registered in onCreate calls it. Any throwable is rethrown unchanged through
     * sneakyThrow.
     */
    public final void init() {
        try {
            ((FileLock) this.splashScreen.experiments).setKeepOnScreenCondition(() -> false);

            final int realWidth = binding.gameLayout.getWidth();
            final int realHeight = binding.gameLayout.getHeight();

            // The frame buffer size is fixed by orientation: 1280x720 when the view is wider than
            // tall, otherwise 720x1280. The scales map view pixels to buffer pixels. For example,
            // a 1080x2340 view gives scaleX 720/1080 ≈ 0.667 and scaleY 1280/2340 ≈ 0.547.
            int frameBufferWidth = realWidth > realHeight ? 1280 : 720;
            int frameBufferHeight = realWidth > realHeight ? 720 : 1280;
            float scaleX = (float) frameBufferWidth / realWidth;
            float scaleY = (float) frameBufferHeight / realHeight;
            Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth,
                    frameBufferHeight, Bitmap.Config.RGB_565);
            renderView = new GolfRenderView(this, frameBuffer);
            graphics = new OptionalMethod(this, frameBuffer);

            getAssets();
            Environment.getExternalStorageDirectory().getAbsolutePath();
            audio = new Attributes$Builder(this);
            vibrator = new Headers(this);
            // input is built with the render view and the two scales, so it uses the same
            // view-to-buffer mapping computed above.
            input = new Attributes$Builder(this, renderView, scaleX, scaleY);
            // Assets, screen and game manager are created only the first time. A later init with a
            // screen already present rebuilds only the view-side objects and keeps the current
            // game.
            if (screen == null) {
                // The background image is chosen by the orientation of the bitmap held by
                // graphics, and so matches the buffer size chosen above.
                if (((Bitmap) graphics.methodName).getWidth() > ((Bitmap) graphics.methodName).getHeight()) {
                    FreecellAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                } else {
                    FreecellAssets.background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                }

                // cardIndex must be set before cardImagesLoad below, which loads the card set it
                // selects. The preference key is the same one written by FreecellGame$12.
                FreecellAssets.cardIndex = prefs.getInt("freecell_doubel_card_images", 0);
                FreecellAssets.soundEnabled = db.isSound();
                FreecellAssets.vibeEnabled = db.isVibe();

                FreecellAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
                FreecellAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
                FreecellAssets.cardUpError = audio.newSound("raw/sfx.ogg");
                FreecellAssets.cardAUp = audio.newSound("raw/31.ogg");

                FreecellAssets.vibrator = vibrator;
                FreecellAssets.cardImagesLoad(graphics);

                FreecellAssets.positionSetting(graphics);
                FreecellScreen freecellScreen = new FreecellScreen(this, 0);
                freecellScreen.state = 1;
                freecellScreen.touchCount = 0;
                freecellScreen.upRectangle = new Rectangle();
                freecellScreen.downRectangle = new Rectangle();
                freecellScreen.freecellGame = this;

                // The flag arrays are sized for 4 homecells, 4 freecells and 8 columns, which are
                // the same counts the save code in FreecellGame$8 writes.
                FreecellGameManager gameManager = new FreecellGameManager(0);
                gameManager.isStart = false;
                gameManager.isACard = true;
                gameManager.isHint = false;
                gameManager.isHintHomecell = new boolean[4];
                gameManager.isHintFreecell = new boolean[4];
                gameManager.isHintEmpty = new boolean[8];
                gameManager.downCardlistPosition = -1;
                gameManager.downFreecellPosition = -1;
                gameManager.commandStack = new CommandStack(0);
                gameManager.freecellGame = this;

                // Restore a saved game if one exists, otherwise deal a new one
                try {
                    boolean hasSavedGame;
                    Cursor cursor = null;
                    try {
                        cursor = db.readable.rawQuery("SELECT * FROM GAMEINFO", null);
                        // A failed query counts as having no saved game, and the cursor is closed
                        // in either case.
                        hasSavedGame = cursor.getCount() > 0;
                    } catch (Exception e) {
                        hasSavedGame = false;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (hasSavedGame) {
                        gameManager.move = new ArrayList<>();
                        gameManager.moveBefore = new ArrayList<>();
                        gameManager.commandStack = new CommandStack(0);
                        gameManager.cardwad = new ArrayList<>();
                        gameManager.saveCardwad = new ArrayList<>();
                        gameManager.saveCardwad = db.getCardwad();
                        // If any reader returns null (the cardwad, any homecell, any freecell or
                        // any column), a new game is dealt instead. This discards whatever parts
                        // were already restored.
                        if (gameManager.saveCardwad == null) {
                            gameManager.newGame(true);
                        } else {
                            gameManager.homecell = new List[4];
                            for (int i = 0; i < 4; i++) {
                                gameManager.homecell[i] = new ArrayList<>();
                            }
                            for (int i = 0; i < 4; i++) {
                                gameManager.homecell[i] = db.homecell(i);
                            }
                            if (gameManager.homecell[0] != null && gameManager.homecell[1] != null
                                    && gameManager.homecell[2] != null && gameManager.homecell[3] != null) {
                                gameManager.freecell = new List[4];
                                for (int i = 0; i < 4; i++) {
                                    gameManager.freecell[i] = new ArrayList<>();
                                }
                                for (int i = 0; i < 4; i++) {
                                    gameManager.freecell[i] = db.freecell(i);
                                }
                                if (gameManager.freecell[0] != null && gameManager.freecell[1] != null
                                        && gameManager.freecell[2] != null && gameManager.freecell[3] != null) {
                                    gameManager.cardlist = new List[8];
                                    for (int i = 0; i < 8; i++) {
                                        gameManager.cardlist[i] = new ArrayList<>();
                                    }
                                    for (int i = 0; i < 8; i++) {
                                        gameManager.cardlist[i] = db.cardlist(i);
                                    }
                                    if (gameManager.cardlist[0] != null && gameManager.cardlist[1] != null
                                            && gameManager.cardlist[2] != null && gameManager.cardlist[3] != null
                                            && gameManager.cardlist[4] != null && gameManager.cardlist[5] != null
                                            && gameManager.cardlist[6] != null && gameManager.cardlist[7] != null) {
                                        // The move count stays 0 when GAMEINFO has no row or the
                                        // read fails.
                                        int moveCount = 0;
                                        Cursor moveCursor = null;
                                        try {
                                            moveCursor = db.readable.rawQuery("SELECT MOVE_COUNT FROM GAMEINFO LIMIT 1",
                                                    null);
                                            if (moveCursor.getCount() > 0) {
                                                moveCursor.moveToNext();
                                                moveCount = moveCursor.getInt(0);
                                            }
                                        } catch (Exception e) {
                                            // keep the move count read so far
                                        } finally {
                                            if (moveCursor != null) {
                                                moveCursor.close();
                                            }
                                        }
                                        Score score = Move.score;
                                        score.moveCount = moveCount;
                                        // The text is right-aligned at moveCountX. For example, a
                                        // count of 12 gives "Move:12", placed at moveCountX minus
                                        // that text's measured width.
                                        score.moveString = "Move:" + moveCount;
                                        score.moveX = FreecellAssets.moveCountX - score.paint.measureText(score.moveString);
                                        score.moveY = FreecellAssets.moveCountY;
                                        gameManager.downCardlistPosition = -1;
                                        gameManager.downFreecellPosition = -1;
                                        // This clears any hint state left on the restored cards.
                                        gameManager.hintRemove();
                                    } else {
                                        gameManager.newGame(true);
                                    }
                                } else {
                                    gameManager.newGame(true);
                                }
                            } else {
                                gameManager.newGame(true);
                            }
                        }
                    } else {
                        gameManager.newGame(true);
                    }
                } catch (Exception e) {
                    // Any exception during the restore falls back to a fresh deal, so the screen
                    // always gets a usable game manager.
                    gameManager.newGame(true);
                }
                freecellScreen.gameManager = gameManager;
                screen = freecellScreen;
            }

            // Any view already in the game area is removed first, so the newly built renderView is
            // its only child.
            binding.gameLayout.removeAllViews();
            binding.gameLayout.addView(renderView);

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked exceptions included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass without being wrapped. The declared
        // return type lets callers write throw sneakyThrow(t) as a statement that ends the block.
        throw (T) thrown;
    }

    public final void newGame() {
        FreecellGameManager gameManager = (FreecellGameManager) screen.gameManager;
        // During a game, a non-cancelable dialog offers quit-and-new-game (FreecellGame$8 code 1),
        // restart (code 2) or keep playing. Otherwise a new game is dealt at once.
        if (gameManager.isStart) {

            final zzcx alert4 = new zzcx(this);
            alert4.setTitle(R.string.new_game);
            alert4.setMessage(R.string.freecell_alert_title_new_game_message);
            alert4.zza.mCancelable = false;
            alert4.setPositiveButton(R.string.freecell_alert_button_quit_and_new_game, new FreecellGame$8(this, 1));
            alert4.setNeutralButton(R.string.freecell_alert_button_restart_game, new FreecellGame$8(this, 2));
            alert4.setNegativeButton(R.string.freecell_alert_button_keep_playing, null);
            alert4.show();
        } else {
            gameManager.newGame(true);
            screen.state = 1;

        }
    }

    public final void redo() {
        final FreecellScreen freecellScreen = screen;
        final FreecellGameManager gameManager = (FreecellGameManager) freecellScreen.gameManager;
        // Pending entries in move are appended to moveBefore, and move gets a fresh empty list
        // before the command stack redoes the move.
        if (gameManager.move.size() > 0) {
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<>();
        }
        gameManager.commandStack.redo();
        gameManager.hintRemove();
        // The no-more-moves check runs only when the redo did not clear the game.
        if (!freecellScreen.gameClear()) {
            freecellScreen.noMoreMoves();
        }
    }

    public final void gameFinish() {
        if (adManager != null) {
            // When backAndQuit returns true, finish is not called here. The quit and back
            // listeners set on popNativeAd in onCreate call finish instead.
            if (adManager.backAndQuit()) {
                return;
            }
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) adManager.onBannerDestroy();
        // The database opened in onCreate is closed here, after the ad banner is destroyed.
        if (db != null) db.close();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adManager != null) adManager.onPause();
        super.onPause();
        // screen is null until init has run, so a pause before the first layout pass throws; the
        // exception is caught and printed.
        try {
            screen.pause();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Any pending hide is cancelled, and the hide runnable (StatsRunnable code 1) is scheduled
        // again 300 ms later.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.show();
            adManager.onResume();
        }

        // Like onPause, this catches the failure when the screen does not exist yet.
        try {
            screen.resume();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adManager != null) adManager.popNativeAd.onConfigurationChanged();
        // A new classId 1 listener waits for the next layout pass at the new configuration before
        // scheduling mConfigurationRunnable.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new FreecellGame$32(this, 1));
    }

    public final void toggle() {
        if (mVisible) {
            hide();
        } else {
            mVisible = true;
            // The bars become visible at once while the open animations play. Hiding instead waits
            // for the animation end, through FreecellGame$2.
            Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.top_open);
            mTopControlsView.startAnimation(showAnimation);
            mTopControlsView.setVisibility(View.VISIBLE);

            Animation showAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bottom_open);
            mBottomControlsView.startAnimation(showAnimation2);
            mBottomControlsView.setVisibility(View.VISIBLE);

            // The unfold icon switches to its other animation, which is started at once; hide does
            // the reverse.
            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
            animationDrawable.start();
        }
    }

    public final void hide() {
        // Hide UI first
        mVisible = false;
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.top_close);
        // The two listeners set the top bar and the bottom bar to GONE once their close animations
        // finish.
        hideAnimation.setAnimationListener(new FreecellGame$2(this, 0));
        mTopControlsView.startAnimation(hideAnimation);

        Animation hideAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        hideAnimation2.setAnimationListener(new FreecellGame$2(this, 1));
        mBottomControlsView.startAnimation(hideAnimation2);

        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash stays on screen until init changes the keep condition to false.
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(() -> true);

        final View rootView = getLayoutInflater().inflate(R.layout.activity_freecell, null, false);
        // missingId is updated before each lookup, so after a break it names the view that was not
        // found. The ad_layout and ic_move views are checked for presence but not kept.
        int missingId = R.id.ad_layout;
        bind:
        {
            if ((LinearLayout) RangesKt.findChildViewById(rootView, missingId) == null) break bind;
            missingId = R.id.ad_view;
            MyBannerAd adView = (MyBannerAd) RangesKt.findChildViewById(rootView, missingId);
            if (adView == null) break bind;
            missingId = R.id.card_image;
            ImageView cardImage = (ImageView) RangesKt.findChildViewById(rootView, missingId);
            if (cardImage == null) break bind;
            missingId = R.id.card_images;
            LinearLayout cardImages = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (cardImages == null) break bind;
            missingId = R.id.drag_new_game;
            LinearLayout dragNewGame = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (dragNewGame == null) break bind;
            missingId = R.id.drag_redo;
            LinearLayout dragRedo = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (dragRedo == null) break bind;
            missingId = R.id.drag_undo;
            LinearLayout dragUndo = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (dragUndo == null) break bind;
            missingId = R.id.drag_view;
            LinearLayout dragView = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (dragView == null) break bind;
            missingId = R.id.fullscreen_bottom_controls;
            LinearLayout bottomControls = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (bottomControls == null) break bind;
            missingId = R.id.fullscreen_top_controls;
            LinearLayout topControls = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (topControls == null) break bind;
            missingId = R.id.game_layout;
            LinearLayout gameLayout = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (gameLayout == null) break bind;
            missingId = R.id.go_main;
            LinearLayout goMain = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (goMain == null) break bind;
            missingId = R.id.help;
            LinearLayout help = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (help == null) break bind;
            missingId = R.id.hint;
            LinearLayout hint = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (hint == null) break bind;
            missingId = R.id.ic_move;
            if ((LinearLayout) RangesKt.findChildViewById(rootView, missingId) == null) break bind;
            missingId = R.id.leaderboard;
            LinearLayout leaderboard = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (leaderboard == null) break bind;
            missingId = R.id.new_game;
            LinearLayout newGameButton = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (newGameButton == null) break bind;
            missingId = R.id.options;
            LinearLayout options = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (options == null) break bind;
            missingId = R.id.play_service;
            LinearLayout playService = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (playService == null) break bind;
            missingId = R.id.redo;
            LinearLayout redoButton = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (redoButton == null) break bind;
            missingId = R.id.sign;
            SignInButton sign = (SignInButton) RangesKt.findChildViewById(rootView, missingId);
            if (sign == null) break bind;
            missingId = R.id.stats;
            LinearLayout stats = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (stats == null) break bind;
            missingId = R.id.undo;
            LinearLayout undoButton = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (undoButton == null) break bind;
            missingId = R.id.unfold;
            LinearLayout unfold = (LinearLayout) RangesKt.findChildViewById(rootView, missingId);
            if (unfold == null) break bind;
            missingId = R.id.unfold_image_view;
            ImageView unfoldImageView = (ImageView) RangesKt.findChildViewById(rootView, missingId);
            if (unfoldImageView == null) break bind;

            // This point is reached only when every lookup succeeded. Otherwise binding stays
            // null, and the check below throws with the missing view's resource name.
            binding = new ActivityGolfBinding((LinearLayout) rootView, adView, cardImage, cardImages,
                    dragNewGame, dragRedo, dragUndo, dragView, bottomControls, topControls, gameLayout,
                    goMain, help, hint, leaderboard, newGameButton, options, playService, redoButton,
                    sign, stats, undoButton, unfold, unfoldImageView);
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        setContentView((LinearLayout) rootView);


        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;


        // These classIds select the branches of the switch in FreecellGame$15.
        binding.newGame.setOnClickListener(new FreecellGame$15(this, 0));
        binding.redo.setOnClickListener(new FreecellGame$15(this, 1));
        binding.undo.setOnClickListener(new FreecellGame$15(this, 2));
        binding.options.setOnClickListener(new FreecellGame$15(this, 3));
        binding.goMain.setOnClickListener(new FreecellGame$15(this, 4));
        binding.stats.setOnClickListener(new FreecellGame$15(this, 5));
        binding.help.setOnClickListener(new FreecellGame$15(this, 6));
        binding.leaderboard.setOnClickListener(new FreecellGame$15(this, 7));

        binding.dragNewGame.setOnClickListener(new FreecellGame$15(this, 8));
        binding.dragRedo.setOnClickListener(new FreecellGame$15(this, 9));
        binding.dragUndo.setOnClickListener(new FreecellGame$15(this, 10));

        binding.unfold.setOnClickListener(new FreecellGame$15(this, 11));

        binding.hint.setOnClickListener(new FreecellGame$15(this, 12));

        // Id 13 falls to the default branch of FreecellGame$15, which opens the card-image picker.
        binding.cardImages.setOnClickListener(new FreecellGame$15(this, 13));
        // prefs must exist before the layout listener calls init and before FreecellGame$12 writes
        // to it. The stored index also picks the starting preview icon.
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        if (prefs.getInt("freecell_doubel_card_images", 0) == 0) {
            binding.cardImage.setImageResource(R.drawable.card_0);
        } else {
            binding.cardImage.setImageResource(R.drawable.card_1);
        }

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);
        // Writable and readable database handles are opened here, and later used directly by init,
        // FreecellGame$8 and the hint and leaderboard code.
        GolfDB golfDB = new GolfDB(3, 2, this, "Freecell");
        golfDB.writable = golfDB.getWritableDatabase();
        golfDB.readable = golfDB.getReadableDatabase();
        db = golfDB;

        binding.adView.setVisibility(View.VISIBLE);
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));

        adManager.popNativeAd.setQuitListner(() -> finish());
        adManager.popNativeAd.setBackListner(() -> finish());
        adManager.loadAd();

        final boolean isUi = db.isUi();

        // The stored UI setting decides whether the drag buttons (drag_new_game, drag_redo,
        // drag_undo) are shown.
        binding.dragView.setVisibility(isUi ? View.VISIBLE : View.GONE);

        // Back goes through gameFinish, so the ad manager can intercept the exit just as the
        // go-main button does.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                gameFinish();
            }
        });
        // The layout listener is registered last, so prefs, db and binding already exist when it
        // calls init.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new FreecellGame$32(this, 0));
    }

    @Override
    public final OptionalMethod getGraphics() {
        return graphics;
    }

    @Override
    public final Attributes$Builder getInput() {
        return input;
    }
}
