/*
 * Hosts the Klondike Double game as an Android activity. onCreate binds the layout, gives each
 * control a ButtonClickListener with its own action number, opens the GolfDB store, records the
 * draw mode passed in the intent, starts ads and registers a global-layout listener. That listener
 * calls init once the game area has a size; init builds the frame buffer, render view and input
 * scaling, fills KlondikeDoubleAssets and creates the FreecellScreen and KlondikeGameManager. The
 * listener classes keep this activity as owner, call newGame, redo, toggle, hide and gameFinish,
 * and read its screen, handler, prefs and db fields.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.content.Intent;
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

import androidx.activity.OnBackPressedDispatcher;
import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AppCompatActivity;
import com.galvira.solitairecollection.FragmentManager$1;
import androidx.room.concurrent.FileLock;

import com.android.billingclient.api.zzcx;
import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.databinding.ActivityGolfBinding;

import io.grpc.Attributes$Builder;
import io.grpc.Attributes$Key;
import io.grpc.internal.FixedObjectPool;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;
import io.perfmark.Link;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.galvira.solitairecollection.RangesKt;

import okio.ByteString$Companion;

/**
 * Implements Game by exposing the graphics and input objects made in init; both stay null until
 * init has run.
 */
public class KlondikeDoubleGame extends AppCompatActivity implements Game {
    public FreecellScreen screen;
    public ActivityGolfBinding binding;
    /**
     * Set by GlobalLayoutListener after init, so later layout passes do not repeat it.
     */
    public boolean isCreateView = false;

    /**
     * Whether the top and bottom control bars are shown; toggle and hide change it.
     */
    public boolean mVisible;
    public GolfDB db;
    public GolfRenderView renderView;
    public SharedPreferences prefs;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    public AdManager adManager;
    public PlayGameManager playGameManager;
    public GlideExperiments splashScreen;

    public Attributes$Builder audio;
    public OptionalMethod graphics;
    public Attributes$Builder input;
    public Headers vibrator;

    /**
     * Handler the listeners use to post StatsRunnable instances and the configuration runnable.
     */
    public final Handler handler = new Handler();
    private static final int UI_ANIMATION_DELAY = 300;
    public final Handler mHideHandler = new Handler();
    /**
     * Posted from onPostCreate.
     */
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);
    /**
     * Posted by ButtonClickListener when the hint search finds no move.
     */
    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);
    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);
    /**
     * Rescheduled by GlobalLayoutListener after each configuration change.
     */
    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keep-on-screen condition set here is replaced in init, once the game area has been
        // laid out.
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new Link(1));

        //뷰 바인딩
        View view = getLayoutInflater().inflate(R.layout.activity_klondike_double, null, false);
        // ad_layout and ic_move are only checked for presence; their references are not kept.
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
        binding = new ActivityGolfBinding((LinearLayout) view, adView, cardImage, cardImages, dragNewGame, dragRedo,
                dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain, help, hint,
                leaderboard, newGame, options, playService, redo, sign, stats, undo, unfold, unfoldImageView);
        setContentView(binding.rootView);

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;
        // These numbers are the switch cases in ButtonClickListener; the drag buttons 8 to 10
        // behave like 0 to 2.
        binding.newGame.setOnClickListener(new ButtonClickListener(this, 0));
        binding.redo.setOnClickListener(new ButtonClickListener(this, 1));
        binding.undo.setOnClickListener(new ButtonClickListener(this, 2));
        binding.options.setOnClickListener(new ButtonClickListener(this, 3));
        binding.goMain.setOnClickListener(new ButtonClickListener(this, 4));
        binding.stats.setOnClickListener(new ButtonClickListener(this, 5));
        binding.help.setOnClickListener(new ButtonClickListener(this, 6));
        binding.leaderboard.setOnClickListener(new ButtonClickListener(this, 7));
        binding.dragNewGame.setOnClickListener(new ButtonClickListener(this, 8));
        binding.dragRedo.setOnClickListener(new ButtonClickListener(this, 9));
        binding.dragUndo.setOnClickListener(new ButtonClickListener(this, 10));
        binding.unfold.setOnClickListener(new ButtonClickListener(this, 11));
        binding.hint.setOnClickListener(new ButtonClickListener(this, 12));
        binding.cardImages.setOnClickListener(new ButtonClickListener(this, 13));

        //설정 저장용
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        // The preview icon shows the stored card-image set, with 0 as the default when nothing is
        // stored.
        if(prefs.getInt("klondike_doubel_card_images",0)==0)
            binding.cardImage.setImageResource(R.drawable.card_0);
        else
            binding.cardImage.setImageResource(R.drawable.card_1);

        //게임 관리
        playGameManager = new PlayGameManager(this,binding.sign,binding.playService);

        //SQLite
        db=new GolfDB(1, 6, this, "KlondikeDouble");
        // Both handles are opened up front for init and the listeners to use; onDestroy closes the
        // database.
        db.writable =db.getWritableDatabase();
        db.readable=db.getReadableDatabase();

        Intent intent = getIntent();
        // The extra holds a string resource id naming one of four modes, mapped to a draw count of
        // 1 or 3 plus the easy flag. Without the extra, or with a value matching none of the four,
        // the stored options stay as they were.
        if(intent.hasExtra(getString(R.string.klondike_double_draw))){
            if(intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)==R.string.klondike_double_draw_one){
                db.saveCardOpenCount(1);
                db.saveEasy(false);
            }
            else if(intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)==R.string.klondike_double_draw_three){
                db.saveCardOpenCount(3);
                db.saveEasy(false);
            }
            else if(intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)==R.string.klondike_double_easy_draw_one){
                db.saveCardOpenCount(1);
                db.saveEasy(true);
            }
            else if(intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)==R.string.klondike_double_easy_draw_three){
                db.saveCardOpenCount(3);
                db.saveEasy(true);
            }
        }

        //광고
        binding.adView.setVisibility(View.VISIBLE);
        adManager =new AdManager(this);
        adManager.myBannerAd =binding.adView;
        adManager.popNativeAd =new PopNativeAd(this,getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new FixedObjectPool(this, 12));
        adManager.popNativeAd.setBackListner(new Attributes$Key(this, 12));
        adManager.loadAd();

        //보이게
        boolean tmp=db.isUi();
        // db.isUi decides whether dragView is shown.
        binding.dragView.setVisibility(tmp?View.VISIBLE:View.GONE);

        // OnBackPress
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        FragmentManager$1 callback = new FragmentManager$1(this, 7);
        onBackPressedDispatcher.addCancellableCallback$activity_release(callback);

        // init needs the real size of gameLayout, which is known only after layout, so it is
        // deferred to the first global layout.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 0));
    }

    // Finds a required child view or fails like generated view binding code
    private static View requireView(View rootView, int id){
        View child = RangesKt.findChildViewById(rootView, id);
        // The resource name is looked up only on failure and ends up in the exception message.
        if(child==null){
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    public final void newGame(){
        KlondikeGameManager gamemanager = (KlondikeGameManager) screen.gameManager;
        // With a game under way the player chooses quit and start a new game (action 1), restart
        // (action 2) or keep playing, whose null listener just closes the dialog; otherwise a new
        // deal starts right away.
        if(gamemanager.isStart){
            zzcx builder = new zzcx(this);
            builder.setTitle(R.string.new_game);
            builder.setMessage(R.string.klondike_double_alert_title_new_game_message);
            builder.zza.mCancelable = false;
            builder.setPositiveButton(R.string.klondike_double_alert_button_quit_and_new_game, new DialogButtonListener(this, 1));
            builder.setNeutralButton(R.string.klondike_double_alert_button_restart_game, new DialogButtonListener(this, 2));
            builder.setNegativeButton(R.string.klondike_double_alert_button_keep_playing, null);
            builder.show();
        }
        else{
            gamemanager.newGame(true);
            screen.state = 1;
        }
    }

    public final void redo(){
        KlondikeGameManager gamemanager = (KlondikeGameManager) screen.gameManager;
        // Entries pending in move are folded into moveBefore through putBack, and move is replaced
        // with an empty list, before commandStack.redo runs.
        if(gamemanager.move.size()>0){
            gamemanager.moveBefore=JsonToken$EnumUnboxingLocalUtility.putBack(gamemanager.moveBefore,gamemanager.move);
            gamemanager.move=new ArrayList<>();
        }
        gamemanager.commandStack.redo();
        // Any shown hint is cleared after the redo, and the no-more-moves check runs only when
        // gameClear reports the game is not cleared.
        gamemanager.hintRemove();
        if(!screen.gameClear()){
            screen.noMoreMoves();
        }
    }

    public final void toggle(){
        if (mVisible)
            hide();
        else {
            // Opening sets visibility right away, unlike hide, which waits for the close
            // animations to end.
            mVisible=true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_open);
            mTopControlsView.startAnimation(animation);
            mTopControlsView.setVisibility(View.VISIBLE);

            animation = AnimationUtils.loadAnimation(this, R.anim.bottom_open);
            mBottomControlsView.startAnimation(animation);
            mBottomControlsView.setVisibility(View.VISIBLE);

            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    public final void onPostCreate (Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);

        // Removing first keeps at most one hide pending; the controls hide 300 ms after creation
        // finishes.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, UI_ANIMATION_DELAY);
    }

    @Override
    public final void onResume(){
        super.onResume();

        //광고
        if(adManager!=null) {
            adManager.show();
            adManager.onResume();
        }

        // screen stays null until init runs from the first layout pass, so this call sits in a try
        // and any exception is printed rather than thrown.
        try {
            screen.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onPause(){
        // Ads are paused before the superclass call and the screen after it, with the same guard
        // as in onResume.
        if(adManager!=null){
            adManager.onPause();
        }
        super.onPause();

        try {
            screen.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(adManager!=null){ adManager.popNativeAd.onConfigurationChanged(); }
        // The layout listener with action 1 reschedules mConfigurationRunnable once the new layout
        // is done.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 1));
    }

    @Override
    public final void onDestroy(){
        if(adManager!=null){adManager.onBannerDestroy();}
        // The database opened in onCreate is closed here.
        if(db!=null){db.close();}
        super.onDestroy();
    }

    public final void init(){
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new ByteString$Companion(1));

        // The frame buffer has a fixed size chosen by the game area's orientation: 1280 by 720
        // when it is wider than tall, else 720 by 1280.
        int width = binding.gameLayout.getWidth();
        int height = binding.gameLayout.getHeight();
        int frameBufferWidth = width > height ? 1280 : 720;
        int frameBufferHeight = width > height ? 720 : 1280;
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Bitmap.Config.RGB_565);
        renderView=new GolfRenderView(this, frameBuffer);
        graphics=new OptionalMethod(this, frameBuffer);

        getAssets();
        File dataName = Environment.getExternalStorageDirectory();
        String dataDir = dataName.getAbsolutePath();
        String filePath = dataDir + File.separator;

        audio=new Attributes$Builder(this);
        vibrator=new Headers(this);
        // Input scales touches by frame buffer size over view size; for a 1080 by 2160 game area
        // the buffer is 720 by 1280, giving about 0.667 horizontally and 0.593 vertically.
        input=new Attributes$Builder(this, renderView, (float) frameBufferWidth / width, (float) frameBufferHeight / height);

        // Assets and game state are built only while there is no screen, so a second call would
        // rebuild the render objects but keep the existing game.
        if(screen==null){
            String[] cardImage = KlondikeDoubleAssets.cardImage;
            Bitmap frame = (Bitmap) graphics.methodName;
            // The background image follows the frame buffer's orientation, read back as the Bitmap
            // in graphics.methodName.
            if(frame.getWidth()>frame.getHeight()){
                KlondikeDoubleAssets.background=graphics.newPixmap("images/backgroundHorizontal.webp",1280,720, 3);
            } else{
                KlondikeDoubleAssets.background=graphics.newPixmap("images/backgroundVertical.webp",720,1280, 3);
            }
            // cardIndex is set from prefs before cardImagesLoad runs below, the same order
            // CardImageChoiceListener uses.
            KlondikeDoubleAssets.cardIndex=prefs.getInt("klondike_doubel_card_images",0);
            KlondikeDoubleAssets.cardOpenCount= db.cardOpenCount();

            // The easy option is taken from the last stored row
            boolean isEasy = false;
            // A positive EASY value means easy; an empty table or any exception leaves false.
            try (Cursor cursor = db.readable.rawQuery("SELECT EASY FROM OPTIONS", null)) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        isEasy = cursor.getInt(0) > 0;
                    }
                }
            } catch (Exception e) {
                isEasy = false;
            }
            KlondikeDoubleAssets.isEasy= isEasy;
            KlondikeDoubleAssets.soundEnabled= db.isSound();
            KlondikeDoubleAssets.vibeEnabled= db.isVibe();
            KlondikeDoubleAssets.cardDown=audio.newSound("raw/playin_card_deal.ogg");
            KlondikeDoubleAssets.cardUp=audio.newSound("raw/playin_card_deal_2.ogg");
            KlondikeDoubleAssets.cardUpError=audio.newSound("raw/sfx.ogg");
            KlondikeDoubleAssets.cardAUp=audio.newSound("raw/31.ogg");
            KlondikeDoubleAssets.vibrator=vibrator;
            KlondikeDoubleAssets.cardImagesLoad(graphics);
            KlondikeDoubleAssets.positionSetting(graphics);

            // The screen and its KlondikeGameManager are assembled field by field: 4 homecells and
            // 7 columns, no hint flags set, no homecell or column selected (-1), an empty command
            // stack, and this activity as klondikeGame before setGameInfo runs.
            FreecellScreen newScreen = new FreecellScreen(this, 4);
            newScreen.state = 1;
            newScreen.touchCount = 0;
            newScreen.upRectangle = new Rectangle();
            newScreen.downRectangle = new Rectangle();
            newScreen.freecellGame = this;
            KlondikeGameManager klondikeGameManager=new KlondikeGameManager(1);
            klondikeGameManager.homecell = new List[4];
            klondikeGameManager.cardlist = new List[7];
            klondikeGameManager.isStart = false;
            klondikeGameManager.isACard = true;
            klondikeGameManager.isHint = false;
            klondikeGameManager.isHintEmpty = new boolean[9];
            klondikeGameManager.isHintHomecell = new boolean[8];
            klondikeGameManager.isHintWad = false;
            klondikeGameManager.downCardlistPosition = -1;
            klondikeGameManager.downHomecellPosition = -1;
            klondikeGameManager.commandStack = new CommandStack(0);
            klondikeGameManager.klondikeGame = this;
            klondikeGameManager.setGameInfo();
            newScreen.gameManager = klondikeGameManager;
            screen = newScreen;
        }

        // Clearing gameLayout first leaves the newly built render view as its only child.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    public final void hide() {
        // Hide UI first
        mVisible=false;
        // The close animations carry ControlsAnimationListener, which sets each bar to GONE when
        // its animation ends.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_close);
        animation.setAnimationListener(new ControlsAnimationListener(this, 0));
        mTopControlsView.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        animation.setAnimationListener(new ControlsAnimationListener(this, 1));
        mBottomControlsView.startAnimation(animation);

        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
        animationDrawable.start();
    }

    public final void gameFinish() {
        if(adManager!=null){
            // When backAndQuit returns true, this method returns without finishing the activity.
            if(adManager.backAndQuit()) {
                return;
            }
        }
        this.finish();
    }

    @Override
    public final OptionalMethod getGraphics(){
        return graphics;
    }

    @Override
    public final Attributes$Builder getInput () {
        return input;
    }
}
