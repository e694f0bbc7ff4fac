/*
 * Hosts the Pyramid solitaire screen. onCreate inflates and checks the layout, builds the view
 * binding, wires each button to a PyramidClickListener, opens the database, applies any difficulty
 * passed in the intent and starts ads. It then waits for the first global layout, where
 * PyramidLayoutListener calls init once the game area has a real size. init builds the frame
 * buffer, render view, graphics, audio and input objects, and on its first run also the assets,
 * the PyramidScreen and the PyramidGameManager. Configuration changes rerun init through a delayed
 * PyramidRunnable and keep the existing screen.
 */
package com.galvira.solitairecollection.Pyramid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.galvira.solitairecollection.FragmentManager$1;
import androidx.room.concurrent.FileLock;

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

import java.io.File;
import java.util.ArrayList;

import com.galvira.solitairecollection.RangesKt;

public class PyramidGame extends AppCompatActivity implements Game {
    public ActivityGolfBinding binding;                                    // View Binding
    /**
     * True while the top and bottom control bars are shown; toggle and hide flip it.
     */
    public boolean mVisible;                                   // 컨트롤 표시 여부
    /**
     * Handler used in the shown code only for the delayed first hide posted in onPostCreate.
     */
    public final Handler mHideHandler = new Handler();         // mHideRunnable
    public LinearLayout mTopControlsView, mBottomControlsView;
    public final PyramidRunnable mHideRunnable = new PyramidRunnable(this, PyramidRunnable.HIDE_RUNNABLE);
    public final PyramidRunnable hintNoMovesRunnable = new PyramidRunnable(this, PyramidRunnable.HINT_NO_MOVE_RUNNABLE);
    public final PyramidRunnable mNoMovesRunnable = new PyramidRunnable(this, PyramidRunnable.NO_MOVES_RUNNABLE);
    /**
     * Each runnable is built once, so the same instance can be removed from a handler before it is
     * posted again.
     */
    public final PyramidRunnable mConfigurationRunnable = new PyramidRunnable(this, PyramidRunnable.CONFIGURATION_RUNNABLE);

    public SharedPreferences prefs;
    public GolfDB db;                                                      // SQLite DB
    public final Handler handler = new Handler();                                  // Handler
    /**
     * Set after the first init, so later layout passes with listener id 0 do not rebuild.
     */
    public boolean isCreateView = false;
    public PlayGameManager playGameManager;
    public GlideExperiments splashScreen;

    // Interface
    public GolfRenderView renderView;
    public OptionalMethod graphics;
    public Attributes$Builder audio;
    public Headers vibrator;
    public Attributes$Builder input;

    // Ad
    public AdManager adManager;

    public PyramidScreen screen;

    /**
     * Opening makes the bars VISIBLE at once while their slide-in plays. Closing goes through
     * hide, where the bars become GONE only when their slide-out ends.
     */
    final void toggle() {
        if (mVisible) hide();
        else {
            mVisible = true;
            Animation beginAnimation = AnimationUtils.loadAnimation(this, R.anim.top_open);
            mTopControlsView.startAnimation(beginAnimation);
            mTopControlsView.setVisibility(View.VISIBLE);

            Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_open);
            mBottomControlsView.startAnimation(bottomAnimation);
            mBottomControlsView.setVisibility(View.VISIBLE);

            // The unfold icon is swapped for an animated drawable and started; the cast needs that
            // resource to be an animation list.
            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            AnimationDrawable bg = (AnimationDrawable) binding.unfoldImageView.getDrawable();
            bg.start();
        }
    }

    /**
     * When adManager.backAndQuit() returns true the activity stays open; the quit listener set on
     * popNativeAd in onCreate is another path that calls finish().
     */
    public final void gameFinish() {
        if (adManager != null) {
            if(adManager.backAndQuit()) return;
        }

        finish();
    }

    @Override
    public final OptionalMethod getGraphics() {
        return graphics;
    }

    @Override
    public final Attributes$Builder getInput() {
        return input;
    }

    public final void hide() {
        mVisible = false;
        Animation beginAnimation = AnimationUtils.loadAnimation(this, R.anim.top_close);
        // Each bar gets a listener with its own id, so the matching bar is set to GONE when its
        // animation finishes.
        beginAnimation.setAnimationListener(new PyramidAnimationListener(this, 0));
        mTopControlsView.startAnimation(beginAnimation);

        Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        bottomAnimation.setAnimationListener(new PyramidAnimationListener(this, 1));
        mBottomControlsView.startAnimation(bottomAnimation);

        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        AnimationDrawable bg = (AnimationDrawable) binding.unfoldImageView.getDrawable();
        bg.start();
    }

    /**
     * Must run after layout, because the frame buffer's orientation and scale come from the game
     * layout's current width and height.
     */
    public final void init() {
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(() -> false);

        int frameBufferWidth;
        int frameBufferHeight;

        int deviceWidth = binding.gameLayout.getWidth();
        int deviceHeight = binding.gameLayout.getHeight();

        // A layout wider than it is tall gets a 1280x720 buffer, otherwise 720x1280, so drawing
        // always happens at one of two fixed resolutions.
        if (deviceWidth > deviceHeight) {
            frameBufferWidth = 1280;
            frameBufferHeight = 720;
        } else {
            frameBufferWidth = 720;
            frameBufferHeight = 1280;
        }

        // RGB_565 stores two bytes per pixel and has no alpha channel.
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Bitmap.Config.RGB_565);

        // The scales map touch coordinates from view pixels to buffer pixels: a 1080x1920 portrait
        // layout gives 720/1080 and 1280/1920, about 0.667 on both axes.
        float scaleX = (float) frameBufferWidth / deviceWidth;
        float scaleY = (float) frameBufferHeight / deviceHeight;

        renderView = new GolfRenderView(this, frameBuffer);
        graphics = new OptionalMethod(this, frameBuffer);

        AssetManager assets = getAssets();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

        audio = new Attributes$Builder(this);
        vibrator = new Headers(this);
        input = new Attributes$Builder(this, renderView, scaleX, scaleY);

        // screen survives configuration changes, so settings, sounds, assets and the game state
        // are set up only on the first call; later calls only replace the rendering and input
        // objects.
        if (screen == null) {                   // 처음 시작 시
            String[] cardImages = PyramidAssets.cardImage;
            // cardIndex is set before cardImagesLoad, the same order PyramidCardImageListener uses
            // when the deck changes.
            PyramidAssets.cardIndex = prefs.getInt("pyramid_card_images", 0);
            PyramidAssets.difficulty = db.getDifficulty();                          // 난이도
            PyramidAssets.soundEnabled = db.isSound();
            PyramidAssets.vibeEnabled = db.isVibe();
            PyramidAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
            PyramidAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
            PyramidAssets.cardUpError = audio.newSound("raw/sfx.ogg");
            audio.newSound("raw/31.ogg");

            PyramidAssets.vibrator = vibrator;

            PyramidAssets.cardImagesLoad(graphics);
            PyramidAssets.positionSetting(graphics);

            PyramidScreen firstScreen = new PyramidScreen(this);
            firstScreen.state = 1;
            firstScreen.downRectangle = new Rectangle();
            firstScreen.pyramidGame = this;
            // The manager starts with empty lists, no game started and every hint flag cleared;
            // setGameInfo is called last, once the lists and the back reference to this activity
            // are in place.
            PyramidGameManager gameManager = new PyramidGameManager();
            gameManager.cardWad = new ArrayList<>();
            gameManager.openWad = new ArrayList<>();
            gameManager.cardlist = new ArrayList<>();
            gameManager.emptyF = new ArrayList<>();
            gameManager.moveCard = new ArrayList<>();
            gameManager.moveBefore = new ArrayList<>();
            gameManager.moveY = 0.0F;
            gameManager.isStart = false;
            gameManager.isGameInfo = false;
            gameManager.isHint = false;
            gameManager.isHintEmptyO = false;
            gameManager.isHintEmpty = false;
            gameManager.commandStack = new CommandStack(0);
            gameManager.pyramidGame = this;
            gameManager.setGameInfo();

            firstScreen.gameManager = gameManager;
            screen = firstScreen;
        }
        // A render view left over from an earlier init is removed before the new one is added.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    /**
     * A game in progress asks first whether to quit and deal a new game, restart (newGame(false))
     * or keep playing; with no game started, newGame(true) runs at once.
     */
    public final void newGame() {
        if (screen.gameManager.isStart) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.new_game);
            alertDialog.setMessage(R.string.pyramid_alert_title_new_game_message);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(R.string.pyramid_alert_button_quit_and_new_game, new PyramidDialogListener(this, 0));
            alertDialog.setNeutralButton(R.string.pyramid_alert_button_restart_game, new PyramidDialogListener(this, PyramidDialogListener.RESTART));
            alertDialog.setNegativeButton(R.string.pyramid_alert_button_keep_playing, null);
            alertDialog.show();
        }
        else {
            screen.newGame(true);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adManager != null) {
            adManager.popNativeAd.onConfigurationChanged();
        }
        // The rebuild waits for the next global layout, so that init sees the new layout size.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PyramidLayoutListener(this, 1));
    }

    // 필수 뷰를 찾고, 없으면 리소스 이름과 함께 예외를 던진다
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Throws with the resource name when the inflated layout lacks the id.
        T child = (T) RangesKt.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(() -> false);

        View view = getLayoutInflater().inflate(R.layout.activity_pyramid, null, false);
        // Views whose result is not kept are still checked, so a layout missing any expected view
        // fails here rather than later.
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

        LinearLayout root = (LinearLayout) view;
        binding = new ActivityGolfBinding(root, adView, cardImage, cardImages, dragNewGame, dragRedo,
                dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain,
                help, hint, leaderboard, newGame, options, playService, redo, sign, stats, undo, unfold,
                unfoldImageView);
        setContentView(root);

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        binding.newGame.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.NEW_GAME));
        binding.redo.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.REDO));
        binding.undo.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.UNDO));
        binding.dragNewGame.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.DRAG_NEW_GAME));
        binding.dragRedo.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.DRAG_REDO));
        binding.dragUndo.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.DRAG_UNDO));
        binding.unfold.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.UNFOLD));
        binding.goMain.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.GO_MAIN));
        binding.options.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.OPTIONS));
        binding.stats.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.STATS));
        binding.leaderboard.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.LEADER_BOARD));
        binding.help.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.HELP));
        binding.hint.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.HINT));
        binding.cardImages.setOnClickListener(new PyramidClickListener(this, PyramidClickListener.CARD_IMAGES));

        prefs = getSharedPreferences("appStorage", Context.MODE_PRIVATE);

        // 카드 이미지 표시
        if (prefs.getInt("pyramid_card_images", 0) == 0)
            binding.cardImage.setImageResource(R.drawable.card_0);
        else
            binding.cardImage.setImageResource(R.drawable.card_1);

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);

        // database
        db = new GolfDB(1, 7, this, "Pyramid");
        // Both handles are kept on db; PyramidRunnable queries db.readable directly.
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        // extra
        Intent intent = getIntent();
        // The intent carries a string resource id as its value: beginner is saved as 0,
        // intermediate as 1 and any other value as 2. A missing int value counts as beginner.
        if (intent.hasExtra(getString(R.string.pyramid_difficulty))) {
            if (intent.getIntExtra(getString(R.string.pyramid_difficulty), R.string.pyramid_beginner) == R.string.pyramid_beginner)
                db.saveDifficulty(0);
            else if (intent.getIntExtra(getString(R.string.pyramid_difficulty), R.string.pyramid_beginner) == R.string.pyramid_intermediate)
                db.saveDifficulty(1);
            else
                db.saveDifficulty(2);
        }

        binding.adView.setVisibility(View.VISIBLE);
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        // The quit listener calls finish() directly, so backAndQuit is not consulted again on that
        // path.
        adManager.popNativeAd.setQuitListner(() -> {
            finish();
        });

        adManager.popNativeAd.setBackListner(() -> {
            hide();
        });
        adManager.loadAd();
        // The drag bar is shown or hidden according to the stored option.
        binding.dragView.setVisibility(db.isUi() ? View.VISIBLE : View.GONE);

        getOnBackPressedDispatcher().addCallback(new FragmentManager$1(this, 9));

        // The first global layout calls init through listener id 0.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PyramidLayoutListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            adManager.onBannerDestroy();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adManager != null) adManager.onPause();
        super.onPause();
        // screen is null until init has run after the first layout, so pause and resume can throw
        // before then; the catch prints the trace and lets the lifecycle continue.
        try {
            screen.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.show();
            adManager.onResume();
        }

        try {
            screen.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
