/*
 * Activity for Aces Up. onCreate binds the layout, wires each button to an AcesUpGame$15 kind,
 * opens preferences and the AcesUp database, starts ads and registers a one-shot layout listener.
 * Once the layout has a size, init() builds the frame buffer, render view, graphics and input; on
 * its first run it also loads sounds and card assets and creates the GolfScreen with its game
 * manager. Later configuration changes run init() again through mConfigurationRunnable, which
 * keeps the screen and game state but replaces the rendering objects.
 */
package com.galvira.solitairecollection.AcesUp;

import android.app.AlertDialog;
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
import androidx.room.RoomConnectionManager;
import androidx.room.concurrent.FileLock;

import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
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
import io.grpc.Attributes$Key;
import io.grpc.internal.FixedObjectPool;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.galvira.solitairecollection.RangesKt;

public class AcesUpGame extends AppCompatActivity implements Game {
    /**
     * Whether the controls are meant to be shown; toggle() reads it to choose a direction.
     */
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    /**
     * Used only for the delayed first hide; every other post goes through handler.
     */
    public final Handler mHideHandler = new Handler();
    public final AcesUpGame$1 mHideRunnable = new AcesUpGame$1(this, 0);
    /**
     * Posted by the hint search when no move and no stock card remain.
     */
    public final AcesUpGame$1 hintNoMovesRunnable = new AcesUpGame$1(this, 1);
    public GlideExperiments splashScreen;
    public ActivityGolfBinding binding;

    public AdManager adManager;
    public GolfScreen screen;
    public GolfRenderView renderView;
    public PlayGameManager playGameManager;
    public GolfDB db;
    public SharedPreferences prefs;
    /**
     * Set by the first layout listener after init() has run, so a repeated first-layout callback
     * does nothing.
     */
    public boolean isCreateView = false;
    public final Handler handler = new Handler();

    /**
     * Showing sets both bars to VISIBLE at once, alongside their open animations; hiding is left
     * to hide().
     */
    public final void toggle() {
        if(mVisible) hide();
        else {
            mVisible = true;
            Animation slideUp = AnimationUtils.loadAnimation(this,R.anim.top_open);
            mTopControlsView.startAnimation(slideUp);
            mTopControlsView.setVisibility(View.VISIBLE);
            Animation slideDown = AnimationUtils.loadAnimation(this,R.anim.bottom_open);
            mBottomControlsView.startAnimation(slideDown);
            mBottomControlsView.setVisibility(View.VISIBLE);
            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // adManager is checked because this can run before onCreate has created it.
        if(adManager!=null) adManager.popNativeAd.onConfigurationChanged();

        // A new self-removing listener is added for each change; the rebuild waits for the next
        // layout, when gameLayout has its new size.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new AcesUpGame$32(this, 1));
    }

    /**
     * The bars stay visible until their close animations end, when AcesUpGame$2 sets them to GONE.
     */
    public final void hide() {
        mVisible = false;

        Animation slideUp = AnimationUtils.loadAnimation(this,R.anim.top_close);
        slideUp.setAnimationListener(new AcesUpGame$2(this, 0));

        mTopControlsView.startAnimation(slideUp);
        Animation slideDown = AnimationUtils.loadAnimation(this,R.anim.bottom_close);
        slideDown.setAnimationListener(new AcesUpGame$2(this, 1));
        mBottomControlsView.startAnimation(slideDown);
        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
    }

    public Attributes$Builder audio;
    public Headers vibrator;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash stays up while the condition returns true; init() switches it to false, so
        // the splash remains until the first layout has a size.
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(() -> true);

        // The Aces Up layout is bound into the shared Golf binding class.
        View view = getLayoutInflater().inflate(R.layout.activity_aces_up, null, false);
        ActivityGolfBinding found = null;
        // Holds the last id checked, so the exception below names the view that was missing.
        int missingId;
        findViews: {
            // ad_layout and ic_move are only checked for presence; they are not passed into the
            // binding.
            missingId = R.id.ad_layout;
            if ((LinearLayout) RangesKt.findChildViewById(view, missingId) == null) break findViews;
            missingId = R.id.ad_view;
            MyBannerAd adView = (MyBannerAd) RangesKt.findChildViewById(view, missingId);
            if (adView == null) break findViews;
            missingId = R.id.card_image;
            ImageView cardImage = (ImageView) RangesKt.findChildViewById(view, missingId);
            if (cardImage == null) break findViews;
            missingId = R.id.card_images;
            LinearLayout cardImages = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (cardImages == null) break findViews;
            missingId = R.id.drag_new_game;
            LinearLayout dragNewGame = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (dragNewGame == null) break findViews;
            missingId = R.id.drag_redo;
            LinearLayout dragRedo = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (dragRedo == null) break findViews;
            missingId = R.id.drag_undo;
            LinearLayout dragUndo = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (dragUndo == null) break findViews;
            missingId = R.id.drag_view;
            LinearLayout dragView = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (dragView == null) break findViews;
            missingId = R.id.fullscreen_bottom_controls;
            LinearLayout fullscreenBottomControls = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (fullscreenBottomControls == null) break findViews;
            missingId = R.id.fullscreen_top_controls;
            LinearLayout fullscreenTopControls = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (fullscreenTopControls == null) break findViews;
            missingId = R.id.game_layout;
            LinearLayout gameLayout = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (gameLayout == null) break findViews;
            missingId = R.id.go_main;
            LinearLayout goMain = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (goMain == null) break findViews;
            missingId = R.id.help;
            LinearLayout help = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (help == null) break findViews;
            missingId = R.id.hint;
            LinearLayout hint = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (hint == null) break findViews;
            missingId = R.id.ic_move;
            if ((LinearLayout) RangesKt.findChildViewById(view, missingId) == null) break findViews;
            missingId = R.id.leaderboard;
            LinearLayout leaderboard = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (leaderboard == null) break findViews;
            missingId = R.id.new_game;
            LinearLayout newGame = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (newGame == null) break findViews;
            missingId = R.id.options;
            LinearLayout options = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (options == null) break findViews;
            missingId = R.id.play_service;
            LinearLayout playService = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (playService == null) break findViews;
            missingId = R.id.redo;
            LinearLayout redo = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (redo == null) break findViews;
            missingId = R.id.sign;
            SignInButton sign = (SignInButton) RangesKt.findChildViewById(view, missingId);
            if (sign == null) break findViews;
            missingId = R.id.stats;
            LinearLayout stats = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (stats == null) break findViews;
            missingId = R.id.undo;
            LinearLayout undo = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (undo == null) break findViews;
            missingId = R.id.unfold;
            LinearLayout unfold = (LinearLayout) RangesKt.findChildViewById(view, missingId);
            if (unfold == null) break findViews;
            missingId = R.id.unfold_image_view;
            ImageView unfoldImageView = (ImageView) RangesKt.findChildViewById(view, missingId);
            if (unfoldImageView == null) break findViews;
            found = new ActivityGolfBinding((LinearLayout) view, adView, cardImage, cardImages,
                    dragNewGame, dragRedo, dragUndo, dragView, fullscreenBottomControls,
                    fullscreenTopControls, gameLayout, goMain, help, hint, leaderboard, newGame,
                    options, playService, redo, sign, stats, undo, unfold, unfoldImageView);
        }
        // found stays null exactly when a check broke out of the block.
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = found;
        setContentView(binding.rootView);

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        // The kinds map to AcesUpGame$15 actions; the drag-bar buttons reuse the toolbar actions
        // under kinds 3 to 5.
        binding.newGame.setOnClickListener(new AcesUpGame$15(this, 0));
        binding.redo.setOnClickListener(new AcesUpGame$15(this, 1));
        binding.undo.setOnClickListener(new AcesUpGame$15(this, 2));
        binding.dragNewGame.setOnClickListener(new AcesUpGame$15(this, 3));
        binding.dragRedo.setOnClickListener(new AcesUpGame$15(this, 4));
        binding.dragUndo.setOnClickListener(new AcesUpGame$15(this, 5));
        binding.unfold.setOnClickListener(new AcesUpGame$15(this, 6));
        binding.goMain.setOnClickListener(new AcesUpGame$15(this, 7));
        binding.options.setOnClickListener(new AcesUpGame$15(this, 8));
        binding.stats.setOnClickListener(new AcesUpGame$15(this, 9));
        binding.leaderboard.setOnClickListener(new AcesUpGame$15(this, 10));
        binding.help.setOnClickListener(new AcesUpGame$15(this, 11));
        binding.hint.setOnClickListener(new AcesUpGame$15(this, 12));
        binding.cardImages.setOnClickListener(new AcesUpGame$15(this, 13));

        // The same preferences file holds the card-images key that the card-images dialog writes.
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        var cardIndex = prefs.getInt("aces_up_card_images",0);
        // Shows a preview of the stored card set, 0 by default.
        if(cardIndex==0) binding.cardImage.setImageResource(R.drawable.card_0);
        else binding.cardImage.setImageResource(R.drawable.card_1);
        playGameManager = new PlayGameManager(this,binding.sign,binding.playService);

        db = new GolfDB(1,1,this,"AcesUp");
        // Both handles are set right after construction; the dialogs query through readable.
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        binding.adView.setVisibility(View.VISIBLE);
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this,getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new FixedObjectPool(this, 9));
        adManager.popNativeAd.setBackListner(new Attributes$Key(this, 9));
        adManager.loadAd();
        // The drag bar is shown only when the stored option is on.
        binding.dragView.setVisibility(db.isUi() ? View.VISIBLE : View.GONE);

        getOnBackPressedDispatcher().addCallback(new FragmentManager$1(this, 1));

        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new AcesUpGame$32(this, 0));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        mHideHandler.removeCallbacks(mHideRunnable);
        // Removing first keeps at most one hide pending.
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    /**
     * Posted by the layout listener after a configuration change.
     */
    public final AcesUpGame$1 mConfigurationRunnable = new AcesUpGame$1(this, 2);

    public final void init(){
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(() -> false);
        int frameBufferWidth;
        int frameBufferHeight;
        // The frame buffer follows the game area's shape. A layout that is strictly wider than
        // tall gets 1280x720, and a square or taller one gets 720x1280.
        if (binding.gameLayout.getWidth() > binding.gameLayout.getHeight()) {
            frameBufferWidth = 1280;
            frameBufferHeight = 720;
        } else {
            frameBufferWidth = 720;
            frameBufferHeight = 1280;
        }
        Bitmap frameBuffer =
                Bitmap.createBitmap(frameBufferWidth,
                        frameBufferHeight, Bitmap.Config.RGB_565);

        // The render view and graphics are replaced on every call, so anything holding the old
        // ones must reload, as the rebuild runnable does.
        renderView = new GolfRenderView(this, frameBuffer);
        graphics = new OptionalMethod(this, frameBuffer);
        getAssets();
        String sdcard =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        audio = new Attributes$Builder(this);
        vibrator = new Headers(this);
        // The factors map touch coordinates into frame-buffer space. For example, a 1080x1920 game
        // area in portrait gives 720/1080 and 1280/1920, both about 0.667.
        input =
                new Attributes$Builder(this,renderView,(float)frameBufferWidth /binding.gameLayout.getWidth(),
                        (float)frameBufferHeight/binding.gameLayout.getHeight());

        // Only the first call loads sounds and assets and creates the screen; rebuilds reuse them.
        if(screen ==null) {
            AcesUpAssets.cardIndex = prefs.getInt("aces_up_card_images",0);

            db.isSound();
            AcesUpAssets.vibeEnabled = db.isVibe();

            audio.newSound("raw/playin_card_deal.ogg");
            audio.newSound("raw/playin_card_deal_2.ogg");
            audio.newSound("raw/sfx.ogg");
            audio.newSound("raw/31.ogg");

            AcesUpAssets.vibrator = vibrator;
            AcesUpAssets.cardImagesLoad(graphics);
            AcesUpAssets.positionSetting(graphics);
            GolfScreen newScreen = new GolfScreen(this,1);
            newScreen.state = 1;
            newScreen.golfGame = this;
            // The manager starts with an empty stock, four null slots in cardlist, a fresh
            // CommandStack and no started game. The hint search reads
            // size() from every slot, so those slots must be filled before a hint runs.
            // setGameInfo() runs last, after all fields are set.
            RoomConnectionManager gameManager = new RoomConnectionManager();
            gameManager.cardWad = new ArrayList<>();
            gameManager.cardlist = new List[4];
            gameManager.emptyF = new ArrayList<>();
            gameManager.isStart = false;
            gameManager.isHint = false;
            gameManager.commandStack = new CommandStack(0);
            gameManager.acesUpGame = this;
            gameManager.setGameInfo();
            newScreen.gameManager = gameManager;
            screen = newScreen;
        }
        // Clearing first leaves only the new render view in the layout after a rebuild.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    public final void gameFinish(){
        if (adManager != null) {
            // When backAndQuit() returns true, finish() is skipped.
            if (adManager.backAndQuit()) return;
        }
        finish();
    }

    /**
     * While isStart is set the user must choose: quit and deal again (newGame(true)), restart
     * (newGame(false)), or keep playing. Otherwise a new game starts at once.
     */
    public final void newGame(){
        RoomConnectionManager gameManager = (RoomConnectionManager) screen.gameManager;
        if(gameManager.isStart) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AcesUpGame.this);
            alertDialog.setTitle(R.string.new_game);
            alertDialog.setMessage(R.string.aces_up_alert_title_new_game_message);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(R.string.aces_up_alert_button_quit_and_new_game, new AcesUpGame$8(this, 0));
            alertDialog.setNeutralButton(R.string.aces_up_alert_button_restart_game, new AcesUpGame$8(this, 3));
            alertDialog.setNegativeButton(R.string.aces_up_alert_button_keep_playing, null);
            alertDialog.show();
        } else {
            gameManager.newGame(true);
            screen.state = 1;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(adManager!=null) {
            adManager.show();
            adManager.onResume();
        }

        try {
            // screen stays null until init() first runs after layout, so this call can throw; the
            // exception is printed and not propagated.
            screen.resume();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public final void onPause() {
        // Ads are paused before the superclass call, and the screen after it.
        if(adManager!=null) adManager.onPause();

        super.onPause();

        try {
            screen.pause();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // The database is closed here, so queries after destruction would fail.
        if(adManager!=null) adManager.onBannerDestroy();
        if(db!=null) db.close();
        super.onDestroy();
    }

    @Override
    public final OptionalMethod getGraphics() {
        // Null until init() runs; each rebuild replaces it.
        return graphics;
    }
    public OptionalMethod graphics;
    @Override
    public final Attributes$Builder getInput() {
        return input;
    }
    public Attributes$Builder input;
}
