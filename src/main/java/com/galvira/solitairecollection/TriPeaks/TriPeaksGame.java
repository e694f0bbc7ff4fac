/*
 * Hosts the game screen. onCreate binds the layout, wires its buttons to TriPeaksClickListener
 * instances, opens the GolfDB, applies any difficulty passed in the intent and loads ads. init
 * waits for the first layout because it needs the game area's size; it builds the frame buffer,
 * render view, graphics and input, plus the GolfScreen and its GolfGameManager when no screen
 * exists yet. toggle shows the control bars and hide hides them, with mVisible tracking which
 * state they are in. Lifecycle callbacks forward resume and pause to the screen and the ad
 * manager, and onDestroy closes the database.
 */
package com.galvira.solitairecollection.TriPeaks;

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
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfGameManager;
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
import io.perfmark.Link;

import java.util.ArrayList;

import com.galvira.solitairecollection.RangesKt;

import okio.ByteString$Companion;

public class TriPeaksGame extends AppCompatActivity implements Game {
  /**
   * mHideRunnable is posted on this handler 300 ms after onPostCreate.
   */
  public final Handler mHideHandler = new Handler();
  public final StatsRunnable mHideRunnable = new StatsRunnable(this, 2);
  /**
   * Posted by the hint button in TriPeaksClickListener when no card can be hinted.
   */
  public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 3);
  public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 4);
  /**
   * Posted through TriPeaksLayoutListener 16 ms after a layout that follows a configuration
   * change.
   */
  public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 5);
  public final Handler handler = new Handler();
  public Headers vibrator;
  /**
   * Set by TriPeaksLayoutListener after the first init, so later layouts don't repeat it.
   */
  public boolean isCreateView = false;
  public Attributes$Builder audio;
  public Attributes$Builder input;
  public OptionalMethod graphics;
  public GolfRenderView renderView;
  public GolfScreen screen;
  public LinearLayout mTopControlsView;
  public LinearLayout mBottomControlsView;
  /**
   * True while the top and bottom control bars are shown; toggle reads it to choose between
   * showing the bars and calling hide.
   */
  public boolean mVisible;
  public SharedPreferences prefs;
  public PlayGameManager playGameManager;
  public AdManager adManager;
  public GolfDB db;
  public GlideExperiments splashScreen;
  public ActivityGolfBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The splash condition set here with Link(3) is replaced in init with ByteString$Companion(3).
    splashScreen = GlideExperiments.installSplashScreen(this);
    ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(
            new Link(3)
    );

    // Bind the layout's views; every one of them is required
    View rootView = getLayoutInflater().inflate(R.layout.activity_tri_peaks, null, false);
    // ad_layout and ic_move are only checked to exist; their views are not kept.
    requireView(rootView, R.id.ad_layout);
    MyBannerAd adView = requireView(rootView, R.id.ad_view);
    ImageView cardImage = requireView(rootView, R.id.card_image);
    LinearLayout cardImages = requireView(rootView, R.id.card_images);
    LinearLayout dragNewGame = requireView(rootView, R.id.drag_new_game);
    LinearLayout dragRedo = requireView(rootView, R.id.drag_redo);
    LinearLayout dragUndo = requireView(rootView, R.id.drag_undo);
    LinearLayout dragView = requireView(rootView, R.id.drag_view);
    LinearLayout fullscreenBottomControls = requireView(rootView, R.id.fullscreen_bottom_controls);
    LinearLayout fullscreenTopControls = requireView(rootView, R.id.fullscreen_top_controls);
    LinearLayout gameLayout = requireView(rootView, R.id.game_layout);
    LinearLayout goMain = requireView(rootView, R.id.go_main);
    LinearLayout help = requireView(rootView, R.id.help);
    LinearLayout hint = requireView(rootView, R.id.hint);
    requireView(rootView, R.id.ic_move);
    LinearLayout leaderboard = requireView(rootView, R.id.leaderboard);
    LinearLayout newGameLayout = requireView(rootView, R.id.new_game);
    LinearLayout options = requireView(rootView, R.id.options);
    LinearLayout playService = requireView(rootView, R.id.play_service);
    LinearLayout redo = requireView(rootView, R.id.redo);
    SignInButton sign = requireView(rootView, R.id.sign);
    LinearLayout stats = requireView(rootView, R.id.stats);
    LinearLayout undo = requireView(rootView, R.id.undo);
    LinearLayout unfold = requireView(rootView, R.id.unfold);
    ImageView unfoldImageView = requireView(rootView, R.id.unfold_image_view);

    LinearLayout rootLayout = (LinearLayout) rootView;
    binding = new ActivityGolfBinding(rootLayout, adView, cardImage, cardImages, dragNewGame,
            dragRedo, dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls,
            gameLayout, goMain, help, hint, leaderboard, newGameLayout, options, playService,
            redo, sign, stats, undo, unfold, unfoldImageView);
    setContentView(rootLayout);

    mTopControlsView = binding.fullscreenTopControls;
    mBottomControlsView = binding.fullscreenBottomControls;

    // Each classId picks a branch in TriPeaksClickListener.onClick; ids 3 to 5 repeat ids 0 to 2
    // for the drag panel.
    binding.newGame.setOnClickListener(new TriPeaksClickListener(this, 0));
    binding.redo.setOnClickListener(new TriPeaksClickListener(this, 1));
    binding.undo.setOnClickListener(new TriPeaksClickListener(this, 2));
    binding.dragNewGame.setOnClickListener(new TriPeaksClickListener(this, 3));
    binding.dragRedo.setOnClickListener(new TriPeaksClickListener(this, 4));
    binding.dragUndo.setOnClickListener(new TriPeaksClickListener(this, 5));
    binding.unfold.setOnClickListener(new TriPeaksClickListener(this, 6));
    binding.goMain.setOnClickListener(new TriPeaksClickListener(this, 7));
    binding.options.setOnClickListener(new TriPeaksClickListener(this, 8));
    binding.stats.setOnClickListener(new TriPeaksClickListener(this, 9));
    binding.leaderboard.setOnClickListener(new TriPeaksClickListener(this, 10));
    binding.help.setOnClickListener(new TriPeaksClickListener(this, 11));
    binding.hint.setOnClickListener(new TriPeaksClickListener(this, 12));
    binding.cardImages.setOnClickListener(new TriPeaksClickListener(this, 13));

    // The tri_peaks_card_images key in this store, default 0, is also read in init and in the
    // card-images dialog, and TriPeaksCardImageListener changes it.
    prefs = getSharedPreferences("appStorage", MODE_PRIVATE);

    if(prefs.getInt("tri_peaks_card_images", 0) == 0)
      binding.cardImage.setImageResource(R.drawable.card_0);
    else binding.cardImage.setImageResource(R.drawable.card_1);

    playGameManager = new PlayGameManager(this, binding.sign, binding.playService);

    db = new GolfDB(1, 9, this, "TriPeaks");
    // Both handles stay open for the activity's life and are released by db.close() in onDestroy.
    db.writable = db.getWritableDatabase();
    db.readable = db.getReadableDatabase();

    Intent intent = getIntent();
    // The extra holds a string resource id. tri_peaks_beginner saves difficulty 0,
    // tri_peaks_intermediate saves 1 and any other value saves 2. Without the extra, the stored
    // difficulty stays as it is.
    if(intent.hasExtra(getString(R.string.tri_peaks_difficulty)))
      if(intent.getIntExtra(getString(R.string.tri_peaks_difficulty),
              R.string.tri_peaks_beginner) == R.string.tri_peaks_beginner)
        db.saveDifficulty(0);
      else if (intent.getIntExtra(getString(R.string.tri_peaks_difficulty),
              R.string.tri_peaks_beginner) == R.string.tri_peaks_intermediate)
        db.saveDifficulty(1);
      else db.saveDifficulty(2);

    binding.adView.setVisibility(View.VISIBLE);
    adManager = new AdManager(this);
    adManager.myBannerAd = binding.adView;
    adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
    adManager.popNativeAd.setQuitListner(new FixedObjectPool(this, 14));
    adManager.popNativeAd.setBackListner(new Attributes$Key(this, 14));
    adManager.loadAd();
    // The drag panel is shown only when db.isUi() returns true.
    binding.dragView.setVisibility(db.isUi() ? View.VISIBLE : View.GONE);

    getOnBackPressedDispatcher().addCallback(new FragmentManager$1(this, 11));

    // init needs the measured width and height of gameLayout, which are 0 before the first layout
    // pass, so it runs from this listener.
    binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new TriPeaksLayoutListener(this, 0));
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T requireView(View rootView, int id) {
    T view = (T) RangesKt.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  public final void init() {
    ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(
            new ByteString$Companion(3)
    );

    // The frame buffer follows the orientation of the game area
    int frameBufferWidth = binding.gameLayout.getWidth() > binding.gameLayout.getHeight() ? 1280
            : 720;

    // Example: a portrait game area of 1080 x 1920 gives a 720 x 1280 buffer, and a landscape one
    // of 2400 x 1080 gives 1280 x 720; a square area counts as portrait.
    int frameBufferHeight = binding.gameLayout.getWidth() > binding.gameLayout.getHeight() ? 720
            : 1280;

    // RGB_565 uses 2 bytes per pixel, so either size takes 720 * 1280 * 2 = 1,843,200 bytes.
    Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
            Bitmap.Config.RGB_565);

    renderView = new GolfRenderView(this, frameBuffer);

    graphics = new OptionalMethod(this, frameBuffer);

    getAssets();
    Environment.getExternalStorageDirectory().getAbsolutePath();
    audio = new Attributes$Builder(this);
    vibrator = new Headers(this);
    // The two factors map view coordinates to frame-buffer coordinates, for example 720 / 1080 ≈
    // 0.667 and 1280 / 1920 ≈ 0.667 for the portrait case above.
    input = new Attributes$Builder(this, renderView,
            (float) frameBufferWidth / binding.gameLayout.getWidth(),
            (float) frameBufferHeight / binding.gameLayout.getHeight());

    // Only an init that finds no screen loads assets and builds one. When screen already exists,
    // its game state is kept and only the frame buffer, render view, graphics, audio and input are
    // rebuilt.
    if(screen == null) {
      // The static TriPeaksAssets settings are filled in before cardImagesLoad and
      // positionSetting, which run with the graphics object just built.
      TriPeaksAssets.cardIndex = prefs.getInt("tri_peaks_card_images", 0);
      TriPeaksAssets.difficulty = db.getDifficulty();
      TriPeaksAssets.soundEnabled = db.isSound();
      TriPeaksAssets.vibeEnabled = db.isVibe();

      audio.newSound("raw/playin_card_deal.ogg");
      TriPeaksAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
      TriPeaksAssets.cardUpError = audio.newSound("raw/sfx.ogg");
      audio.newSound("raw/31.ogg");
      TriPeaksAssets.vibrator = vibrator;
      TriPeaksAssets.cardImagesLoad(graphics);
      TriPeaksAssets.positionSetting(graphics);

      // Every list and flag of the game manager is set before setGameInfo is called, and screen is
      // assigned last.
      GolfScreen newScreen = new GolfScreen(this, 3);
      newScreen.state = 1;
      newScreen.golfGame = this;
      GolfGameManager gameManager = new GolfGameManager(1);
      gameManager.cardWad = new ArrayList<>();
      gameManager.openWad = new ArrayList<>();
      gameManager.cardlist = new ArrayList<>();
      gameManager.isStart = false;
      gameManager.isGameInfo = false;
      gameManager.isHint = false;
      gameManager.combo = 0;
      gameManager.commandStack = new CommandStack(0);
      gameManager.golfGame = this;
      gameManager.setGameInfo();
      newScreen.gameManager = gameManager;
      screen = newScreen;
    }

    // Clearing first keeps a single render view in gameLayout when init runs again.
    binding.gameLayout.removeAllViews();
    binding.gameLayout.addView(renderView);
  }

  public final void toggle() {
    if (mVisible) {
      hide();
    } else {
      mVisible = true;
      Animation topToDown = AnimationUtils.loadAnimation(this, R.anim.top_open);
      mTopControlsView.startAnimation(topToDown);
      mTopControlsView.setVisibility(View.VISIBLE);
      Animation bottomToUp = AnimationUtils.loadAnimation(this,
              R.anim.bottom_open);
      mBottomControlsView.startAnimation(bottomToUp);
      mBottomControlsView.setVisibility(View.VISIBLE);
      // The unfold icon's AnimationDrawable is fetched after setImageResource, because that call
      // replaces the drawable; it must then be started to play.
      binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
      AnimationDrawable drawable =
              (AnimationDrawable) binding.unfoldImageView.getDrawable();
      drawable.start();
    }
  }

  public final void gameFinish() {
    // finish is skipped when adManager.backAndQuit() returns true, which leaves the activity open.
    if(adManager != null && adManager.backAndQuit()) return;
    finish();
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Removing first leaves at most one pending mHideRunnable.
    mHideHandler.removeCallbacks(mHideRunnable);
    mHideHandler.postDelayed(mHideRunnable, 300);
  }

  public final void hide() {
    mVisible = false;
    Animation topToUp = AnimationUtils.loadAnimation(this, R.anim.top_close);
    // The bars stay visible until these listeners set them to GONE at the end of each close
    // animation.
    topToUp.setAnimationListener(new TriPeaksAnimationListener(this, 0));
    mTopControlsView.startAnimation(topToUp);
    Animation bottomToDown = AnimationUtils.loadAnimation(this,
            R.anim.bottom_close);
    bottomToDown.setAnimationListener(new TriPeaksAnimationListener(this, 1));
    mBottomControlsView.startAnimation(bottomToDown);
    binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
    AnimationDrawable drawable =
            (AnimationDrawable) binding.unfoldImageView.getDrawable();
    drawable.start();
  }

  public final void newGame() {
    // Only a started game asks first. The positive button goes to TriPeaksDialogListener 0
    // (newGame(true)), the neutral button to 3 (newGame(false)), and keep-playing just closes the
    // dialog.
    if (((GolfGameManager) screen.gameManager).isStart) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
      alertDialog.setTitle(R.string.new_game);
      alertDialog.setMessage(R.string.tri_peaks_alert_title_new_game_message);
      alertDialog.setCancelable(false);
      alertDialog.setPositiveButton(R.string.tri_peaks_alert_button_quit_and_new_game,
              new TriPeaksDialogListener(this, 0));
      alertDialog.setNeutralButton(R.string.tri_peaks_alert_button_restart_game,
              new TriPeaksDialogListener(this, 3));
      alertDialog.setNegativeButton(R.string.tri_peaks_alert_button_keep_playing, null);
      alertDialog.show();
    } else screen.newGame(true);
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfiguration) {
    super.onConfigurationChanged(newConfiguration);
    if(adManager != null) adManager.popNativeAd.onConfigurationChanged();
    // The new layout is handled by TriPeaksLayoutListener 1, which posts mConfigurationRunnable
    // and removes itself.
    binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new TriPeaksLayoutListener(this, 1));
  }

  @Override
  public final void onResume() {
    super.onResume();
    if(adManager != null) {
      adManager.show();
      adManager.onResume();
    }
    // screen is null until init runs after the first layout, so the first onResume lands in this
    // catch; any exception from resume is printed rather than thrown.
    try {
      screen.resume();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onPause() {
    if(adManager != null) adManager.onPause();
    super.onPause();
    // The same guard as in onResume covers a pause before init or an exception from
    // screen.pause().
    try {
      screen.pause();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onDestroy() {
    if(adManager != null) adManager.onBannerDestroy();
    if(db != null) db.close();
    super.onDestroy();
  }

  @Override
  public final Attributes$Builder getInput() {
    // This is null until init has run, and so is graphics.
    return input;
  }

  @Override
  public final OptionalMethod getGraphics() {
    return graphics;
  }
}
