/*
 * Activity hosting the Spider solitaire table. onCreate wires the toolbar views, ads, sign-in and
 * the settings database, but building the render surface waits until the first global layout gives
 * the game area a size. init() creates the frame buffer, render view, graphics, audio and input;
 * on its first call it also loads SpiderAssets and builds the GolfScreen with a new
 * SpiderGameManager. Later calls, after configuration changes, recreate only the surface objects.
 * Button and dialog behaviour lives in the SpiderGame$n helpers, which call back into redo,
 * newGame, toggle, hide and gameFinish, while the lifecycle callbacks forward pause and resume to
 * the screen and the ads.
 */
package com.galvira.solitairecollection.Spider;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import androidx.activity.OnBackPressedDispatcher;
import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.concurrent.FileLock;

import com.android.billingclient.api.zzcx;
import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.Golf.GolfScreen;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.databinding.ActivityGolfBinding;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.OkHttpChannelBuilder$1;
import io.grpc.okhttp.OkHttpWritableBufferAllocator;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

import java.io.File;
import java.util.ArrayList;

import com.galvira.solitairecollection.RangesKt;

import okhttp3.ConnectionPool;

public class SpiderGame extends AppCompatActivity implements Game {
    /**
     * Set once the first layout has run init(), so later calls of SpiderGame$32 id 0 do not repeat
     * it.
     */
    public boolean isCreateView = false;
    public GlideExperiments splashScreen;
    public ActivityGolfBinding binding;
    public GolfRenderView renderView;
    public OptionalMethod graphics;
    public Attributes$Builder audio;
    public Attributes$Builder input;
    public Headers vibrator;
    /**
     * Built once in init() and kept across configuration changes, because init() creates it only
     * while it is null.
     */
    public GolfScreen screen;
    public SharedPreferences prefs;
    public GolfDB db;

    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    /**
     * True while the top and bottom control bars are shown; toggle() reads it and hide() clears
     * it.
     */
    public boolean mVisible;
    /**
     * Runs mHideRunnable (SpiderGame$1 id 0, which calls hide()) 300 ms after creation.
     */
    public final Handler mHideHandler = new Handler();
    public final SpiderGame$1 mHideRunnable = new SpiderGame$1(this, 0);
    /**
     * Created on the main thread, so the dialog runnables and the configuration rebuild posted
     * here run on the UI thread.
     */
    public final Handler handler = new Handler();
    public final SpiderGame$1 hintNoMovesRunnable = new SpiderGame$1(this, 2);
    public final SpiderGame$1 mNoMovesRunnable = new SpiderGame$1(this, 3);
    /**
     * Id 4 falls to the default branch of SpiderGame$1, which rebuilds the frame buffer and
     * assets.
     */
    public final SpiderGame$1 mConfigurationRunnable = new SpiderGame$1(this, 4);

    public PlayGameManager playGameManager;

    public AdManager adManager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handle the splash screen transition.
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new OkHttpChannelBuilder$1(2));

        // Each requireView call throws if its id is absent, so a layout missing any of these views
        // fails here. The results for ad_layout and ic_move are only checked, not kept.
        View view = getLayoutInflater().inflate(R.layout.activity_spider, null, false);
        requireView(view, R.id.ad_layout);
        MyBannerAd adView = requireView(view, R.id.ad_view);
        ImageView cardImage = requireView(view, R.id.card_image);
        LinearLayout cardImages = requireView(view, R.id.card_images);
        LinearLayout dragNewGame = requireView(view, R.id.drag_new_game);
        LinearLayout dragRedo = requireView(view, R.id.drag_redo);
        LinearLayout dragUndo = requireView(view, R.id.drag_undo);
        LinearLayout dragView = requireView(view, R.id.drag_view);
        LinearLayout fullscreenBottomControls = requireView(view, R.id.fullscreen_bottom_controls);
        LinearLayout fullscreenTopControls = requireView(view, R.id.fullscreen_top_controls);
        LinearLayout gameLayout = requireView(view, R.id.game_layout);
        LinearLayout goMain = requireView(view, R.id.go_main);
        LinearLayout help = requireView(view, R.id.help);
        LinearLayout hint = requireView(view, R.id.hint);
        requireView(view, R.id.ic_move);
        LinearLayout leaderboard = requireView(view, R.id.leaderboard);
        LinearLayout newGame = requireView(view, R.id.new_game);
        LinearLayout options = requireView(view, R.id.options);
        LinearLayout playService = requireView(view, R.id.play_service);
        LinearLayout redo = requireView(view, R.id.redo);
        SignInButton sign = requireView(view, R.id.sign);
        LinearLayout stats = requireView(view, R.id.stats);
        LinearLayout undo = requireView(view, R.id.undo);
        LinearLayout unfold = requireView(view, R.id.unfold);
        ImageView unfoldImageView = requireView(view, R.id.unfold_image_view);

        // The inflated root becomes the content view and is also where the global-layout listeners
        // attach.
        LinearLayout rootView = (LinearLayout) view;
        binding = new ActivityGolfBinding(rootView, adView, cardImage, cardImages, dragNewGame, dragRedo,
                dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain,
                help, hint, leaderboard, newGame, options, playService, redo, sign, stats, undo,
                unfold, unfoldImageView);
        setContentView(rootView);

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        // The ids select branches of SpiderGame$15; ids 0–2 and 8–10 are the same actions for the
        // toolbar and the drag bar.
        binding.newGame.setOnClickListener(new SpiderGame$15(this, 0));
        binding.redo.setOnClickListener(new SpiderGame$15(this, 1));
        binding.undo.setOnClickListener(new SpiderGame$15(this, 2));
        binding.options.setOnClickListener(new SpiderGame$15(this, 3));
        binding.goMain.setOnClickListener(new SpiderGame$15(this, 4));
        binding.stats.setOnClickListener(new SpiderGame$15(this, 5));
        binding.help.setOnClickListener(new SpiderGame$15(this, 6));
        binding.leaderboard.setOnClickListener(new SpiderGame$15(this, 7));
        binding.dragNewGame.setOnClickListener(new SpiderGame$15(this, 8));
        binding.dragRedo.setOnClickListener(new SpiderGame$15(this, 9));
        binding.dragUndo.setOnClickListener(new SpiderGame$15(this, 10));
        binding.unfold.setOnClickListener(new SpiderGame$15(this, 11));
        binding.hint.setOnClickListener(new SpiderGame$15(this, 12));
        binding.cardImages.setOnClickListener(new SpiderGame$15(this, 13));

        // The card set lives under spider_card_images in the appStorage preferences, where 0 is
        // the first set and any other value the second. init() and the chooser dialog read the
        // same key.
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        if (prefs.getInt("spider_card_images",0) == 0){
            binding.cardImage.setImageResource(R.drawable.card_0);
        }
        else {
            binding.cardImage.setImageResource(R.drawable.card_1);
        }

        playGameManager = new PlayGameManager(this,binding.sign,binding.playService);

        // Writable and readable handles are opened here and released by db.close() in onDestroy.
        db = new GolfDB(2, 8, this, "Spider");
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        Intent intent = getIntent();
        // A difficulty extra, when present, overwrites the stored setting before init() reads it.
        // The spider_beginner string id maps to 0, spider_intermediate to 1 and any other value to
        // 2; without the extra, the stored value is kept.
        if (intent.hasExtra(getString(R.string.spider_difficulty))) {
            if (intent.getIntExtra(getString(R.string.spider_difficulty), R.string.spider_beginner)
                    == R.string.spider_beginner) {
                db.saveDifficulty(0);
            } else if (intent.getIntExtra(getString(R.string.spider_difficulty), R.string.spider_beginner)
                    == R.string.spider_intermediate) {
                db.saveDifficulty(1);
            } else {
                db.saveDifficulty(2);
            }
        }

        binding.adView.setVisibility(View.VISIBLE);
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new Headers(this, 11));
        adManager.popNativeAd.setBackListner(new ConnectionPool(this, 16));
        adManager.loadAd();

        // 드래그모드 여부에 따라 핸들 보여주기
        boolean isUi = db.isUi();
        binding.dragView.setVisibility(isUi ? View.VISIBLE : View.GONE);

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Back presses always go through gameFinish(), so the ad manager gets a chance to handle
        // them before finish().
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                gameFinish(); // 뒤로 가기 버튼을 눌렀을 때 gameFinish 메소드 호출
            }
        };
        onBackPressedDispatcher.addCallback(onBackPressedCallback);

        // gameLayout reports zero sizes until layout has run, so init() waits for this listener.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SpiderGame$32(this, 0));
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is missing.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Because the cast is unchecked, a view of the wrong type fails at the caller's
        // assignment, not inside this method.
        T child = (T) RangesKt.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    /**
     * Reapplies an undone command. Pending moves are first folded into moveBefore, hints are then
     * cleared, and unless the game is now cleared the screen checks whether any moves remain.
     */
    public final void redo() {
        GolfScreen screen = this.screen;
        SpiderGameManager gameManager = (SpiderGameManager) screen.gameManager;
        // Moves made since the last command are folded into the previous move history
        if (gameManager.move.size() > 0) {
            gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gameManager.moveBefore, gameManager.move);
            gameManager.move = new ArrayList<>();
        }
        gameManager.commandStack.redo();
        // Clearing the hint lets the next hint tap search again, since the hint button returns
        // early while isHint is set.
        gameManager.hintRemove();
        if (!screen.gameClear()) {
            screen.noMoreMoves();
        }
    }

    /**
     * Shows the leaderboard for the current difficulty, submitting the stored high score only when
     * it is above 0; any difficulty outside 0–2 shows nothing.
     */
    public final void onLeaderboard() {
        int highScore;
        int difficulty = SpiderAssets.difficulty;
        switch (difficulty) {
            case 0:
                highScore = db.highScore(difficulty);
                if (highScore > 0) playGameManager.showLeaderboard(highScore,getString(R.string.leaderboard_spider__beginner_high_score));
                else playGameManager.showLeaderboard(getString(R.string.leaderboard_spider__beginner_high_score));
                break;
            case 1:
                highScore = db.highScore(difficulty);
                if (highScore > 0) playGameManager.showLeaderboard(highScore,getString(R.string.leaderboard_spider__intermediate_high_score));
                else playGameManager.showLeaderboard(getString(R.string.leaderboard_spider__intermediate_high_score));
                break;
            case 2:
                highScore = db.highScore(difficulty);
                if (highScore > 0) playGameManager.showLeaderboard(highScore,getString(R.string.leaderboard_spider__advanced_high_score));
                else playGameManager.showLeaderboard(getString(R.string.leaderboard_spider__advanced_high_score));
                break;
        }
    }

    /**
     * With a game in progress, asks whether to quit and start over (SpiderGame$8 id 1,
     * newGame(true)) or to restart (id 2, newGame(false)); both save the score first. Otherwise it
     * calls newGame(true) directly.
     */
    public final void newGame() {
        if (((SpiderGameManager)screen.gameManager).isStart) {
            zzcx alert = new zzcx(SpiderGame.this);
            alert.setTitle(R.string.new_game);
            alert.setMessage(R.string.spider_alert_title_new_game_message);
            alert.zza.mCancelable = false;
            alert.setPositiveButton(R.string.spider_alert_button_quit_and_new_game, new SpiderGame$8(this, 1));
            alert.setNeutralButton(R.string.spider_alert_button_restart_game, new SpiderGame$8(this, 2));
            alert.setNegativeButton(R.string.spider_alert_button_keep_playing, null);
            alert.show();
        }
        else screen.newGame(true);
    }

    /**
     * finish() runs only when there is no ad manager or when backAndQuit() returns false; a true
     * result leaves the activity open here.
     */
    public final void gameFinish() {
        if (!(adManager != null && adManager.backAndQuit())) finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.show();
            adManager.onResume();
        }
        // Before the first layout has run init(), screen is null and the resulting exception is
        // only printed.
        try {
            screen.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        if (adManager != null) adManager.onPause();
        super.onPause();
        try {
            screen.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) adManager.onBannerDestroy();
        // Releases the banner and the database opened in onCreate.
        if (db != null) db.close();
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adManager != null) adManager.popNativeAd.onConfigurationChanged();
        // A new SpiderGame$32 with id 1 waits for the layout in the new configuration, then
        // schedules mConfigurationRunnable to rebuild the frame buffer at the new size.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SpiderGame$32(this, 1));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    /**
     * Shows both control bars with open animations and sets mVisible, or calls hide() when they
     * are already visible; the unfold icon switches to the matching animated drawable.
     */
    public final void toggle() {
        if (mVisible) {
            hide();
        } else {
            mVisible = true;
            // Animation
            Animation slidingAnimation = AnimationUtils.loadAnimation(this, R.anim.top_open);
            mTopControlsView.startAnimation(slidingAnimation);
            // Visibility is set right after the animation starts so the bar is laid out while it
            // slides in; hide(), by contrast, sets GONE only from the animation-end listener.
            mTopControlsView.setVisibility(View.VISIBLE);

            // Animation
            slidingAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_open);
            mBottomControlsView.startAnimation(slidingAnimation);
            mBottomControlsView.setVisibility(View.VISIBLE);
            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            // The cast relies on unfold_more_animation being an animation drawable resource.
            AnimationDrawable animationDrawable = (AnimationDrawable)binding.unfoldImageView.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Starts the closing animations on both bars. mVisible turns false at once, while SpiderGame$2
     * makes each bar GONE only when its own animation ends.
     */
    public final void hide() {
        mVisible = false;
        // Animation
        Animation slidingAnimation = AnimationUtils.loadAnimation(this, R.anim.top_close);
        slidingAnimation.setAnimationListener(new SpiderGame$2(this, 0));
        mTopControlsView.startAnimation(slidingAnimation);

        // Animation
        slidingAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        slidingAnimation.setAnimationListener(new SpiderGame$2(this, 1));
        mBottomControlsView.startAnimation(slidingAnimation);
        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable)binding.unfoldImageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Rebuilds the render surface for the current game area size. Only on the first call does it
     * also load assets and create the screen and game manager.
     */
    public final void init() {
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new OkHttpWritableBufferAllocator(2));
        boolean isLandscape = false;
        int frameBufferWidth;
        int frameBufferHeight;
        // Orientation comes from gameLayout: wider than tall gives a 1280x720 buffer, otherwise
        // 720x1280, so equal sides count as portrait.
        if (binding.gameLayout.getWidth() > binding.gameLayout.getHeight()) {
            frameBufferWidth = 1280;
            frameBufferHeight = 720;
            isLandscape = true;
        } else {
            frameBufferWidth = 720;
            frameBufferHeight = 1280;
            isLandscape = false;
        }

        Bitmap frameBuffer;
        if (isLandscape) {
            // RGB_565 uses 2 bytes per pixel and no alpha, so a 1280x720 buffer takes 1,843,200
            // bytes.
            frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
                    Bitmap.Config.RGB_565);
        } else {
            frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
                    Bitmap.Config.RGB_565);
        }

        renderView = new GolfRenderView(this, frameBuffer);
        graphics = new OptionalMethod(this, frameBuffer);
        getAssets();
        String pathToGame = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        audio = new Attributes$Builder(this);
        vibrator = new Headers(this);
        // 마지막 x,y 처리방식
        input = new Attributes$Builder(this, renderView, frameBufferWidth
                / (float) binding.gameLayout.getWidth(), frameBufferHeight
                / (float) binding.gameLayout.getHeight());
        // A non-null screen means this is a rebuild after a configuration change; the background
        // and card images are then reloaded by the mConfigurationRunnable path instead.
        if (screen == null) {
            if (((Bitmap) graphics.methodName).getWidth() > ((Bitmap) graphics.methodName).getHeight()) {
                SpiderAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp",frameBufferWidth,frameBufferHeight,
                        3);
            }
            else {
                SpiderAssets.background = graphics.newPixmap("images/backgroundVertical.webp",frameBufferWidth,frameBufferHeight,3);
            }

            // cardIndex is set before cardImagesLoad, the same order the card chooser uses.
            SpiderAssets.cardIndex = prefs.getInt("spider_card_images",0);
            SpiderAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
            SpiderAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
            SpiderAssets.cardUpError = audio.newSound("raw/sfx.ogg");
            SpiderAssets.cardAUp = audio.newSound("raw/31.ogg");
            SpiderAssets.vibrator = vibrator;
            // Difficulty, sound and vibration are copied from the database into the static
            // SpiderAssets fields only at first creation.
            SpiderAssets.difficulty = db.getDifficulty();
            SpiderAssets.soundEnabled = db.isSound();
            SpiderAssets.vibeEnabled = db.isVibe();
            SpiderAssets.cardImagesLoad(graphics);
            SpiderAssets.positionSetting(graphics);
            GolfScreen golfScreen = new GolfScreen(this, 2);
            golfScreen.state = 1;
            golfScreen.golfGame = this;
            SpiderGameManager gameManager = new SpiderGameManager();
            gameManager.isStart = false;
            gameManager.isHint = false;
            gameManager.isHintWad = false;
            // One flag per column for the empty-column hint; the hint search indexes it with j
            // from 0 to 9.
            gameManager.isHintEmpty = new boolean[10];
            gameManager.downCardlistPosition = -1;
            gameManager.commandStack = new CommandStack(0);
            gameManager.spiderGame = SpiderGame.this;
            gameManager.setGameInfo();
            golfScreen.gameManager = gameManager;
            screen = golfScreen;
        }
        // Any previous render view is removed, so only the newly built one sits in gameLayout.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    @Override
    public final Attributes$Builder getInput() {
        return input;
    }

    @Override
    public final OptionalMethod getGraphics() {
        return graphics;
    }
}
