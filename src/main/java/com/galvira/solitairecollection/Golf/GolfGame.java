/*
 * Activity that hosts the Golf game and implements Game by exposing graphics and input. onCreate
 * binds the layout, wires each button to a GolfGame$15 variant, opens prefs and the Golf database,
 * applies a difficulty passed in the intent, starts ads and registers a layout listener. When
 * layout completes, that listener calls init, which builds the frame buffer, render view, graphics
 * and input; on its first call only, init also loads assets and creates the screen and game
 * manager. Lifecycle calls are forwarded to the screen, and a configuration change rebuilds the
 * surface through mConfigurationRunnable.
 */
package com.galvira.solitairecollection.Golf;

import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;
import com.galvira.solitairecollection.FragmentManager$1;
import androidx.room.concurrent.FileLock;

import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.iab.omid.library.unity3d.devicevolume.a;
import com.iab.omid.library.unity3d.utils.f;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.databinding.ActivityGolfBinding;

import io.grpc.Attributes$Builder;
import io.grpc.Attributes$Key;
import io.grpc.internal.FixedObjectPool;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;

import com.galvira.solitairecollection.RangesKt;

public class GolfGame extends AppCompatActivity implements Game {
    /**
     * Stays null until init first runs after layout; onResume and onPause wrap their screen calls
     * in try/catch.
     */
    public GolfScreen screen;
    public AdManager adManager;
    public GolfRenderView renderView;
    /**
     * Replaced on every init call and wraps the same frame buffer as renderView; GolfAssets loads
     * card images against it.
     */
    public OptionalMethod graphics;
    public Attributes$Builder audio;
    public Attributes$Builder input;
    public Headers vibrator;
    public GolfDB db;
    public PlayGameManager playGameManager;
    public SharedPreferences prefs;
    /**
     * Posts the options, statistics, hint and configuration runnables.
     */
    public final Handler handler = new Handler();
    /**
     * Set by GolfGame$32 after the first init so that a later layout callback does not repeat it.
     */
    public boolean isCreateView = false;

    public ActivityGolfBinding binding;
    public GlideExperiments splashScreen;

    @Override
    public final OptionalMethod getGraphics() {
        return graphics;
    }

    @Override
    public final Attributes$Builder getInput() {
        return input;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handle the splash screen transition.
        splashScreen = GlideExperiments.installSplashScreen(this);
        final f keepCondition = new f(29);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(keepCondition);

        View view = getLayoutInflater().inflate(R.layout.activity_golf, null, false);
        // ad_layout and ic_move are only checked for presence and are not kept in the binding.
        requireView(view, R.id.ad_layout);
        MyBannerAd adView = (MyBannerAd) requireView(view, R.id.ad_view);
        ImageView cardImage = (ImageView) requireView(view, R.id.card_image);
        LinearLayout cardImages = (LinearLayout) requireView(view, R.id.card_images);
        LinearLayout dragNewGame = (LinearLayout) requireView(view, R.id.drag_new_game);
        LinearLayout dragRedo = (LinearLayout) requireView(view, R.id.drag_redo);
        LinearLayout dragUndo = (LinearLayout) requireView(view, R.id.drag_undo);
        LinearLayout dragView = (LinearLayout) requireView(view, R.id.drag_view);
        LinearLayout fullscreenBottomControls = (LinearLayout) requireView(view, R.id.fullscreen_bottom_controls);
        LinearLayout fullscreenTopControls = (LinearLayout) requireView(view, R.id.fullscreen_top_controls);
        LinearLayout gameLayout = (LinearLayout) requireView(view, R.id.game_layout);
        LinearLayout goMain = (LinearLayout) requireView(view, R.id.go_main);
        LinearLayout help = (LinearLayout) requireView(view, R.id.help);
        LinearLayout hint = (LinearLayout) requireView(view, R.id.hint);
        requireView(view, R.id.ic_move);
        LinearLayout leaderboard = (LinearLayout) requireView(view, R.id.leaderboard);
        LinearLayout newGame = (LinearLayout) requireView(view, R.id.new_game);
        LinearLayout options = (LinearLayout) requireView(view, R.id.options);
        LinearLayout playService = (LinearLayout) requireView(view, R.id.play_service);
        LinearLayout redo = (LinearLayout) requireView(view, R.id.redo);
        SignInButton sign = (SignInButton) requireView(view, R.id.sign);
        LinearLayout stats = (LinearLayout) requireView(view, R.id.stats);
        LinearLayout undo = (LinearLayout) requireView(view, R.id.undo);
        LinearLayout unfold = (LinearLayout) requireView(view, R.id.unfold);
        ImageView unfoldImageView = (ImageView) requireView(view, R.id.unfold_image_view);
        LinearLayout rootView = (LinearLayout) view;
        // The binding is how the listener classes and init reach these views.
        binding = new ActivityGolfBinding(rootView, adView, cardImage, cardImages, dragNewGame, dragRedo,
                dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain, help,
                hint, leaderboard, newGame, options, playService, redo, sign, stats, undo, unfold,
                unfoldImageView);
        setContentView(rootView);

        // Cached for toggle and hide, which animate these two bars.
        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        binding.newGame.setOnClickListener(new GolfGame$15(this, 0));
        binding.redo.setOnClickListener(new GolfGame$15(this, 1));
        binding.undo.setOnClickListener(new GolfGame$15(this, 2));
        binding.dragNewGame.setOnClickListener(new GolfGame$15(this, 3));
        binding.dragRedo.setOnClickListener(new GolfGame$15(this, 4));
        binding.dragUndo.setOnClickListener(new GolfGame$15(this, 5));
        binding.unfold.setOnClickListener(new GolfGame$15(this, 6));
        binding.goMain.setOnClickListener(new GolfGame$15(this, 7));
        binding.options.setOnClickListener(new GolfGame$15(this, 8));
        binding.stats.setOnClickListener(new GolfGame$15(this, 9));
        binding.leaderboard.setOnClickListener(new GolfGame$15(this, 10));
        binding.help.setOnClickListener(new GolfGame$15(this, 11));
        binding.hint.setOnClickListener(new GolfGame$15(this, 12));
        binding.cardImages.setOnClickListener(new GolfGame$15(this, 13));

        // The card set saved by the image chooser picks the preview image shown at startup.
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        if(prefs.getInt("golf_card_images" , 0) == 0)
            binding.cardImage.setImageResource(R.drawable.card_0);
        else
            binding.cardImage.setImageResource(R.drawable.card_1);

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);
        // Both database handles are opened here because other classes run queries directly on
        // db.readable.
        db = new GolfDB(1, 0, this, "Golf");
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        Intent intent = getIntent();
        // The extra holds a string resource id: beginner maps to 0, intermediate to 1, and any
        // other id to 2. Without the extra, the stored difficulty is kept.
        if(intent.hasExtra(getString(R.string.golf_difficulty))){
            if(intent.getIntExtra(getString(R.string.golf_difficulty), R.string.golf_beginner) == R.string.golf_beginner)   db.saveDifficulty(0);
            else if(intent.getIntExtra(getString(R.string.golf_difficulty), R.string.golf_beginner) == R.string.golf_intermediate) db.saveDifficulty(1);
            else    db.saveDifficulty(2);
        }

        binding.adView.setVisibility(View.VISIBLE);
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new FixedObjectPool(this, 11));
        adManager.popNativeAd.setBackListner(new Attributes$Key(this, 11));
        adManager.loadAd();
        // The drag panel with the second new game, redo and undo buttons is shown only when
        // db.isUi returns true.
        binding.dragView.setVisibility(db.isUi() ? View.VISIBLE : View.GONE);

        getOnBackPressedDispatcher().addCancellableCallback$activity_release(new FragmentManager$1(this, 5));

        // init needs the measured size of gameLayout, so it is deferred until the first layout
        // pass.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GolfGame$32(this, 0));
    }

    // Looks up a child view the layout must contain and fails with its resource name otherwise.
    private static View requireView(View root, int id) {
        View child = RangesKt.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    // Shows the control bars when hidden, hides them otherwise.
    public static void toggle(GolfGame game) {
        if(game.mVisible)    game.hide();
        else {
            // mVisible is set first, so the next toggle call goes to hide.
            game.mVisible = true;
            Animation animTop = AnimationUtils.loadAnimation(game, R.anim.top_open);
            game.mTopControlsView.startAnimation(animTop);
            game.mTopControlsView.setVisibility(View.VISIBLE);
            Animation animBot = AnimationUtils.loadAnimation(game, R.anim.bottom_open);
            game.mBottomControlsView.startAnimation(animBot);
            game.mBottomControlsView.setVisibility(View.VISIBLE);
            // The control bar icon switches to the expand animation here; hide plays the collapse
            // one.
            game.binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            ((AnimationDrawable) game.binding.unfoldImageView.getDrawable()).start();
        }
    }

    public final void init(){
        // Replaces the keep-on-screen condition set in onCreate, now that layout has run and init
        // is building the game.
        final a keepCondition = new a(29);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(keepCondition);
        // A layout wider than it is tall gets a 1280x720 buffer; otherwise, square included, it
        // gets 720x1280.
        int frameBufferWidth = binding.gameLayout.getWidth() > binding.gameLayout.getHeight() ? 1280 : 720;
        int frameBufferHeight = binding.gameLayout.getWidth() > binding.gameLayout.getHeight() ? 720 : 1280;

        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Bitmap.Config.RGB_565);
        renderView = new GolfRenderView(this, frameBuffer);
        graphics = new OptionalMethod(this, frameBuffer);

        getAssets();
        Environment.getExternalStorageDirectory().getAbsolutePath();

        audio = new Attributes$Builder(this);
        vibrator = new Headers(this);
        // The scale factors map view coordinates onto the frame buffer. For example, a 1080x1920
        // layout gets the 720x1280 buffer and a scale of about 0.667 on both axes.
        input = new Attributes$Builder(this, renderView, (float)frameBufferWidth / binding.gameLayout.getWidth(), (float)frameBufferHeight / binding.gameLayout.getHeight());

        // Only the first call loads sounds and card assets and builds the screen and manager.
        // Calls made after a configuration change keep them and only replace the surface objects
        // above.
        if(screen == null) {
            GolfAssets.cardIndex = prefs.getInt("golf_card_images", 0);
            GolfAssets.difficulty = db.getDifficulty();
            GolfAssets.soundEnabled = db.isSound();
            GolfAssets.vibeEnabled = db.isVibe();
            audio.newSound("raw/playin_card_deal.ogg");
            GolfAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
            GolfAssets.cardUpError = audio.newSound("raw/sfx.ogg");
            audio.newSound("raw/31.ogg");
            GolfAssets.vibrator = vibrator;
            GolfAssets.cardImagesLoad(graphics);
            GolfAssets.positionSetting(graphics);

            GolfScreen golfScreen = new GolfScreen(this, 0);
            golfScreen.state = 1;
            golfScreen.golfGame = this;
            GolfGameManager gameManager = new GolfGameManager(0);
            gameManager.cardWad = new ArrayList<>();
            gameManager.openWad = new ArrayList<>();
            gameManager.cardlist = new ArrayList<>();
            gameManager.isStart = false;
            gameManager.isGameInfo = false;
            gameManager.isHint = false;
            gameManager.combo = 0;
            gameManager.commandStack = new CommandStack(0);
            gameManager.golfGame = this;
            // Called last, after the lists, flags and commandStack are in place.
            gameManager.setGameInfo();
            golfScreen.gameManager = gameManager;
            screen = golfScreen;
        }

        // Removes the previous render view before adding the one just created.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    @Override
    public final void onResume(){
        super.onResume();
        // The ad manager is resumed before the screen; the screen call's exceptions are printed
        // and ignored.
        if(adManager != null) {
            adManager.show();
            adManager.onResume();
        }
        try{
            screen.resume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause(){
        // Ads are paused before super.onPause, and the screen is paused after it.
        if(adManager != null)   adManager.onPause();
        super.onPause();
        try{
            screen.pause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy(){
        if(adManager != null)   adManager.onBannerDestroy();
        // The database is closed here, after the banner is destroyed, since every dialog and
        // listener uses it while the activity lives.
        if(db != null)  db.close();
        super.onDestroy();
    }

    public final void gameFinish(){
        // finish runs only when there is no ad manager or when backAndQuit returns false.
        if((adManager == null) || !adManager.backAndQuit())
            finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(adManager != null)
            adManager.popNativeAd.onConfigurationChanged();
        // The rebuild waits for the next layout pass so that init sees the new gameLayout size.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GolfGame$32(this, 1));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Hide the UI after a short delay
        mHideHandler.removeCallbacks(mHideRunnable);
        // The control bars are hidden 300 ms after creation; any hide already queued is removed
        // first.
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    public final Handler mHideHandler = new Handler();
    public final GolfGame$1 mHideRunnable = new GolfGame$1(this, 0);
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    /**
     * Starts false and is flipped by toggle and cleared by hide.
     */
    public boolean mVisible;
    public final GolfGame$1 hintNoMovesRunnable = new GolfGame$1(this, 1);
    public final GolfGame$1 mNoMovesRunnable = new GolfGame$1(this, 2);
    public final GolfGame$1 mConfigurationRunnable = new GolfGame$1(this, 3);

    public final void hide() {
        mVisible = false;
        // Hide controls
        Animation animTop = AnimationUtils.loadAnimation(GolfGame.this, R.anim.top_close);
        animTop.setAnimationListener(new GolfGame$2(this, 0));
        mTopControlsView.startAnimation(animTop);
        Animation animBot = AnimationUtils.loadAnimation(GolfGame.this, R.anim.bottom_close);
        animBot.setAnimationListener(new GolfGame$2(this, 1));
        mBottomControlsView.startAnimation(animBot);
        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
    }

    /**
     * A game already started asks before replacing it: quit and new game or restart goes to
     * GolfGame$8, and keep playing only closes the dialog. An unstarted game goes straight to
     * newGame(true).
     */
    public final void newGame(){
        if(((GolfGameManager) screen.gameManager).isStart){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.new_game);
            builder.setMessage(R.string.golf_alert_title_new_game_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.golf_alert_button_quit_and_new_game, new GolfGame$8(this, 0));
            builder.setNeutralButton(R.string.golf_alert_button_restart_game, new GolfGame$8(this, 3));
            builder.setNegativeButton(R.string.golf_alert_button_keep_playing, null);
            builder.show();
        }else{
            screen.newGame(true);
        }
    }
}
