/*
 * This activity hosts two-deck Freecell. onCreate inflates and binds the layout, wires the button
 * listeners, opens the GolfDB database and the ads, and registers a layout listener that calls
 * init once gameLayout has a size. init builds the frame buffer, render view, graphics, audio and
 * input. On its first run it also loads the assets and creates the FreecellScreen and
 * FreecellGameManager, restoring the board from GAMEINFO or dealing a new one. The other classes
 * in this package work directly on the public fields (screen, handler, binding, db, prefs,
 * mVisible). screen stays null until init has run.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.galvira.solitairecollection.FragmentManager$1;
import androidx.room.concurrent.FileLock;

import com.android.billingclient.api.zzcx;
import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.analytics.connector.zza;
import com.iab.omid.library.unity3d.devicevolume.b;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
import com.galvira.solitairecollection.Freecell.Score;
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
import java.util.List;

import com.galvira.solitairecollection.RangesKt;

import okhttp3.ConnectionPool;

public class FreecellTwoDecksGame extends AppCompatActivity implements Game {

    public SharedPreferences prefs;
    public ActivityGolfBinding binding;
    public GolfDB db;
    public FreecellScreen screen;
    public OptionalMethod graphics;
    public Attributes$Builder audio, input;
    public Headers vibrator;
    public GolfRenderView renderView;
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    public PlayGameManager playGameManager;
    /**
     * Created with the activity and shared by the listeners, which post StatsRunnable instances
     * and the configuration runnable through it.
     */
    public final Handler handler = new Handler();
    public GlideExperiments splashScreen;

    public AdManager adManager;
    /**
     * Set after the first init, so the layout listener with id 0 builds the game only once.
     */
    public boolean isCreateView = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The splash screen is held with condition b(28); init replaces it with zza(28) once the
        // game objects are built.
        splashScreen = GlideExperiments.installSplashScreen(this);
        b loadedCondition = new b(28);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(loadedCondition);

        // findRequiredView throws NullPointerException naming the resource for any missing id, so
        // a layout without one of these views fails here at startup.
        View view = getLayoutInflater().inflate(R.layout.activity_freecell_two_decks, null, false);
        // only checked for presence, not bound
        findRequiredView(view, R.id.ad_layout);
        MyBannerAd adView = findRequiredView(view, R.id.ad_view);
        ImageView cardImage = findRequiredView(view, R.id.card_image);
        LinearLayout cardImages = findRequiredView(view, R.id.card_images);
        LinearLayout dragNewGame = findRequiredView(view, R.id.drag_new_game);
        LinearLayout dragRedo = findRequiredView(view, R.id.drag_redo);
        LinearLayout dragUndo = findRequiredView(view, R.id.drag_undo);
        LinearLayout dragView = findRequiredView(view, R.id.drag_view);
        LinearLayout fullscreenBottomControls = findRequiredView(view, R.id.fullscreen_bottom_controls);
        LinearLayout fullscreenTopControls = findRequiredView(view, R.id.fullscreen_top_controls);
        LinearLayout gameLayout = findRequiredView(view, R.id.game_layout);
        LinearLayout goMain = findRequiredView(view, R.id.go_main);
        LinearLayout help = findRequiredView(view, R.id.help);
        LinearLayout hint = findRequiredView(view, R.id.hint);
        // only checked for presence, not bound
        findRequiredView(view, R.id.ic_move);
        LinearLayout leaderboard = findRequiredView(view, R.id.leaderboard);
        LinearLayout newGame = findRequiredView(view, R.id.new_game);
        LinearLayout options = findRequiredView(view, R.id.options);
        LinearLayout playService = findRequiredView(view, R.id.play_service);
        LinearLayout redo = findRequiredView(view, R.id.redo);
        SignInButton sign = findRequiredView(view, R.id.sign);
        LinearLayout stats = findRequiredView(view, R.id.stats);
        LinearLayout undo = findRequiredView(view, R.id.undo);
        LinearLayout unfold = findRequiredView(view, R.id.unfold);
        ImageView unfoldImageView = findRequiredView(view, R.id.unfold_image_view);

        // Arguments are passed by position to ActivityGolfBinding. Swapping two of the
        // LinearLayouts still compiles but wires the wrong view.
        binding = new ActivityGolfBinding((LinearLayout) view, adView, cardImage, cardImages, dragNewGame, dragRedo,
                dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain, help, hint,
                leaderboard, newGame, options, playService, redo, sign, stats, undo, unfold, unfoldImageView);
        setContentView(binding.rootView);

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        // The ids 0 to 13 set here choose the action in ButtonClickListener.onClick; 13 falls into
        // its default case, the card image picker.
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

        // The freecell_two_decks_card_images key is shared with ButtonClickListener and the two
        // card image methods below. 0 shows card_0, and any other value shows card_1.
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        if(prefs.getInt("freecell_two_decks_card_images", 0)==0)binding.cardImage.setImageResource(R.drawable.card_0);
        else binding.cardImage.setImageResource(R.drawable.card_1);

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);
        db = new GolfDB(3, 4, this, "FreecellTwoDecks");
        // The writable and readable handles are stored on db, and ConfirmDialogListener and init
        // run SQL on them directly.
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        binding.adView.setVisibility(View.VISIBLE);
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new Headers(this, 8));
        adManager.popNativeAd.setBackListner(new ConnectionPool(this, 13));
        adManager.loadAd();

        boolean isUI = db.isUi();
        // db.isUi decides whether the drag bar with new game, redo and undo is shown.
        binding.dragView.setVisibility(isUI?View.VISIBLE:View.GONE);

        getOnBackPressedDispatcher().addCancellableCallback$activity_release(new FragmentManager$1(this, 4));

        // init needs gameLayout's measured width and height, which exist only after layout, so it
        // runs from a global layout listener instead of from onCreate.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));

    }

    /**
     * The cast is unchecked. A view of the wrong type fails with ClassCastException at the
     * caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id)
    {
        T child = (T) RangesKt.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    public void init()
    {
        try {
            ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new zza(28));

            Bitmap frameBuffer;

            // The frame buffer is a fixed 1280 by 720 when gameLayout is wider than it is tall,
            // and 720 by 1280 otherwise, whatever the screen's real size.
            if(binding.gameLayout.getWidth() > binding.gameLayout.getHeight()) {
                frameBuffer = Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565);
            } else {
                frameBuffer = Bitmap.createBitmap(720, 1280, Bitmap.Config.RGB_565);
            }

            int frameBufferWidth = frameBuffer.getWidth();
            int frameBufferHeight = frameBuffer.getHeight();

            renderView = new GolfRenderView(this, frameBuffer);

            graphics = new OptionalMethod(this, frameBuffer);

            String external = getAssets() + File.separator + Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator;

            audio = new Attributes$Builder(this);
            vibrator = new Headers(this);

            // The scale factors relate frame buffer pixels to view pixels. For example, a
            // 1080-pixel-wide gameLayout in portrait gives scaleX = 720 / 1080, about 0.667. They
            // are passed to input together with renderView.
            float scaleX = (float) frameBufferWidth / binding.gameLayout.getWidth();
            float scaleY = (float) frameBufferHeight / binding.gameLayout.getHeight();

            input = new Attributes$Builder(this, renderView, scaleX, scaleY);

            // On any later call the existing screen and its board are kept, and only the rendering
            // objects above are rebuilt.
            if(screen == null)
            {
                // The background follows the frame buffer's orientation, not the device's.
                if(((Bitmap) graphics.methodName).getWidth() > ((Bitmap) graphics.methodName).getHeight()) FreecellTwoDecksAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                else FreecellTwoDecksAssets.background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);

                // The card set read here must be set before cardImagesLoad so the matching images
                // are loaded.
                FreecellTwoDecksAssets.cardIndex = prefs.getInt("freecell_two_decks_card_images", 0);

                FreecellTwoDecksAssets.soundEnabled = db.isSound();
                FreecellTwoDecksAssets.vibeEnabled = db.isVibe();

                FreecellTwoDecksAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
                FreecellTwoDecksAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
                FreecellTwoDecksAssets.cardUpError = audio.newSound("raw/sfx.ogg");
                FreecellTwoDecksAssets.cardAUp = audio.newSound("raw/31.ogg");
                FreecellTwoDecksAssets.vibrator = vibrator;

                FreecellTwoDecksAssets.cardImagesLoad(graphics);
                FreecellTwoDecksAssets.positionSetting(graphics);


                FreecellScreen freecellScreen = new FreecellScreen(this, 2);
                freecellScreen.state = 1;
                freecellScreen.touchCount = 0;
                freecellScreen.upRectangle = new Rectangle();
                freecellScreen.downRectangle = new Rectangle();
                freecellScreen.freecellGame = this;

                FreecellGameManager mFreecellGameManager = new FreecellGameManager(2);
                mFreecellGameManager.isStart = false;
                mFreecellGameManager.isACard = true;
                mFreecellGameManager.isHint = false;
                // The sizes 8, 8 and 10 match the homecells, free cells and columns that the hint
                // search in ButtonClickListener indexes.
                mFreecellGameManager.isHintHomecell = new boolean[8];
                mFreecellGameManager.isHintFreecell = new boolean[8];
                mFreecellGameManager.isHintEmpty = new boolean[10];
                mFreecellGameManager.downCardlistPosition = -1;
                mFreecellGameManager.downFreecellPosition = -1;
                mFreecellGameManager.commandStack = new CommandStack(0);
                mFreecellGameManager.freecellGame = this;
                try {
                    // a saved game exists when GAMEINFO has any row
                    boolean isGameInfo;
                    Cursor gameInfoCursor = null;
                    try {
                        // Any query failure, such as a missing table, counts as no saved game, and
                        // the cursor is closed in every case.
                        gameInfoCursor = db.readable.rawQuery("SELECT * FROM GAMEINFO", null);
                        isGameInfo = gameInfoCursor.getCount() > 0;
                    } catch (Exception e) {
                        isGameInfo = false;
                    } finally {
                        if (gameInfoCursor != null) gameInfoCursor.close();
                    }
                    if(isGameInfo) {
                        mFreecellGameManager.move = new ArrayList<>();
                        mFreecellGameManager.moveBefore = new ArrayList<>();
                        mFreecellGameManager.commandStack = new CommandStack(0);
                        mFreecellGameManager.cardwad = new ArrayList<>();
                        mFreecellGameManager.saveCardwad = new ArrayList<>();
                        // The restore loads the cardwad, then the homecells, free cells and
                        // columns in turn. A null from any of them abandons the restore with
                        // newGame(true). The empty lists created just before are replaced by the
                        // database results.
                        mFreecellGameManager.saveCardwad = db.getCardwad();
                        if (mFreecellGameManager.saveCardwad == null) mFreecellGameManager.newGame(true);
                        else {
                            mFreecellGameManager.homecell = new List[8];
                            mFreecellGameManager.homecell[0] = new ArrayList<>();
                            mFreecellGameManager.homecell[1] = new ArrayList<>();
                            mFreecellGameManager.homecell[2] = new ArrayList<>();
                            mFreecellGameManager.homecell[3] = new ArrayList<>();
                            mFreecellGameManager.homecell[4] = new ArrayList<>();
                            mFreecellGameManager.homecell[5] = new ArrayList<>();
                            mFreecellGameManager.homecell[6] = new ArrayList<>();
                            mFreecellGameManager.homecell[7] = new ArrayList<>();
                            mFreecellGameManager.homecell[0] = db.homecell(0);
                            mFreecellGameManager.homecell[1] = db.homecell(1);
                            mFreecellGameManager.homecell[2] = db.homecell(2);
                            mFreecellGameManager.homecell[3] = db.homecell(3);
                            mFreecellGameManager.homecell[4] = db.homecell(4);
                            mFreecellGameManager.homecell[5] = db.homecell(5);
                            mFreecellGameManager.homecell[6] = db.homecell(6);
                            mFreecellGameManager.homecell[7] = db.homecell(7);
                            if (mFreecellGameManager.homecell[0] == null
                                    || mFreecellGameManager.homecell[1] == null
                                    || mFreecellGameManager.homecell[2] == null
                                    || mFreecellGameManager.homecell[3] == null
                                    || mFreecellGameManager.homecell[4] == null
                                    || mFreecellGameManager.homecell[5] == null
                                    || mFreecellGameManager.homecell[6] == null
                                    || mFreecellGameManager.homecell[7] == null)
                                mFreecellGameManager.newGame(true);
                            else {
                                mFreecellGameManager.freecell = new List[8];
                                mFreecellGameManager.freecell[0] = new ArrayList<>();
                                mFreecellGameManager.freecell[1] = new ArrayList<>();
                                mFreecellGameManager.freecell[2] = new ArrayList<>();
                                mFreecellGameManager.freecell[3] = new ArrayList<>();
                                mFreecellGameManager.freecell[4] = new ArrayList<>();
                                mFreecellGameManager.freecell[5] = new ArrayList<>();
                                mFreecellGameManager.freecell[6] = new ArrayList<>();
                                mFreecellGameManager.freecell[7] = new ArrayList<>();
                                mFreecellGameManager.freecell[0] = db.freecell(0);
                                mFreecellGameManager.freecell[1] = db.freecell(1);
                                mFreecellGameManager.freecell[2] = db.freecell(2);
                                mFreecellGameManager.freecell[3] = db.freecell(3);
                                mFreecellGameManager.freecell[4] = db.freecell(4);
                                mFreecellGameManager.freecell[5] = db.freecell(5);
                                mFreecellGameManager.freecell[6] = db.freecell(6);
                                mFreecellGameManager.freecell[7] = db.freecell(7);
                                if (mFreecellGameManager.freecell[0] == null
                                        || mFreecellGameManager.freecell[1] == null
                                        || mFreecellGameManager.freecell[2] == null
                                        || mFreecellGameManager.freecell[3] == null
                                        || mFreecellGameManager.freecell[4] == null
                                        || mFreecellGameManager.freecell[5] == null
                                        || mFreecellGameManager.freecell[6] == null
                                        || mFreecellGameManager.freecell[7] == null)
                                    mFreecellGameManager.newGame(true);
                                else {
                                    mFreecellGameManager.cardlist = new List[10];
                                    mFreecellGameManager.cardlist[0] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[1] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[2] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[3] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[4] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[5] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[6] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[7] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[8] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[9] = new ArrayList<>();
                                    mFreecellGameManager.cardlist[0] = db.cardlist(0);
                                    mFreecellGameManager.cardlist[1] = db.cardlist(1);
                                    mFreecellGameManager.cardlist[2] = db.cardlist(2);
                                    mFreecellGameManager.cardlist[3] = db.cardlist(3);
                                    mFreecellGameManager.cardlist[4] = db.cardlist(4);
                                    mFreecellGameManager.cardlist[5] = db.cardlist(5);
                                    mFreecellGameManager.cardlist[6] = db.cardlist(6);
                                    mFreecellGameManager.cardlist[7] = db.cardlist(7);
                                    mFreecellGameManager.cardlist[8] = db.cardlist(8);
                                    mFreecellGameManager.cardlist[9] = db.cardlist(9);
                                    if (mFreecellGameManager.cardlist[0] == null
                                            || mFreecellGameManager.cardlist[1] == null
                                            || mFreecellGameManager.cardlist[2] == null
                                            || mFreecellGameManager.cardlist[3] == null
                                            || mFreecellGameManager.cardlist[4] == null
                                            || mFreecellGameManager.cardlist[5] == null
                                            || mFreecellGameManager.cardlist[6] == null
                                            || mFreecellGameManager.cardlist[7] == null
                                            || mFreecellGameManager.cardlist[8] == null
                                            || mFreecellGameManager.cardlist[9] == null)
                                        mFreecellGameManager.newGame(true);
                                    else {
                                        Score score = Move.score;
                                        int moveCount = 0;
                                        Cursor moveCountCursor = null;
                                        try {
                                            // Only the first row's MOVE_COUNT is read. An empty
                                            // table or a read error leaves the count at 0.
                                            moveCountCursor = db.readable.rawQuery("SELECT MOVE_COUNT FROM GAMEINFO LIMIT 1", null);
                                            if (moveCountCursor.getCount() > 0) {
                                                moveCountCursor.moveToNext();
                                                moveCount = moveCountCursor.getInt(0);
                                            }
                                        } catch (Exception e) {
                                            // the move count stays 0 when it can't be read
                                        } finally {
                                            if (moveCountCursor != null) moveCountCursor.close();
                                        }
                                        score.moveCount = moveCount;
                                        String moveString = "Move:" + moveCount;
                                        score.moveString = moveString;
                                        // The move text is right-aligned at moveCountX. For
                                        // example, a string measuring 90 pixels with moveCountX of
                                        // 700 gives moveX = 610.
                                        score.moveX = FreecellTwoDecksAssets.moveCountX - score.paint.measureText(moveString);
                                        score.moveY = FreecellTwoDecksAssets.moveCountY;
                                        // The down positions are reset to -1, the same values set
                                        // before the restore began.
                                        mFreecellGameManager.downCardlistPosition = -1;
                                        mFreecellGameManager.downFreecellPosition = -1;
                                        mFreecellGameManager.hintRemove();
                                    }
                                }
                            }
                        }
                    } else {
                        mFreecellGameManager.newGame(true);
                    }
                } catch (Exception e)
                {
                    // Any exception during the restore is logged and a fresh deal replaces
                    // whatever was partly loaded.
                    Log.d("saveGameInfo", "setGameInfo: " + e.getMessage());
                    mFreecellGameManager.newGame(true);
                }
                // screen is assigned only after its manager is complete, so other code never sees
                // a screen without a board.
                freecellScreen.gameManager = mFreecellGameManager;
                screen = freecellScreen;
            }

            // renderView replaces whatever gameLayout held before, which matters when init runs
            // again.
            binding.gameLayout.removeAllViews();
            binding.gameLayout.addView(renderView);
        } catch (Throwable thrown) {
            // The caught Throwable is rethrown unchanged, including checked types, through
            // rethrow.
            throw rethrow(thrown);
        }

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Removing any pending post first means only one hide is scheduled, 300 ms after creation.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    public final Handler mHideHandler = new Handler();
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);

    public void hide()
    {
        // mVisible is cleared at once, but the bars become GONE only when
        // ControlsAnimationListener sees their animations end.
        mVisible = false;
        Animation animTop = AnimationUtils.loadAnimation(this, R.anim.top_close);
        // Setting the Animation Listener to the Animation
        animTop.setAnimationListener(new ControlsAnimationListener(this, 0));
        mTopControlsView.startAnimation(animTop);

        Animation animBottom = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        // Setting the Animation Listener to the Animation
        animBottom.setAnimationListener(new ControlsAnimationListener(this, 1));
        mBottomControlsView.startAnimation(animBottom);

        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        // The cast needs unfold_less_animation to be an AnimationDrawable.
        AnimationDrawable scaleAnimation = (AnimationDrawable) binding.unfoldImageView.getDrawable();
        scaleAnimation.start();
    }

    /**
     * These runnables are created once with the activity, so posts and removeCallbacks always
     * refer to the same instances.
     */
    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);
    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);

    @Override
    public void onResume() {
        super.onResume();
        if(adManager != null)
        {
            adManager.show();
            adManager.onResume();
        }
        // Before init has run, screen is null; the catch here and in onPause prints the resulting
        // NullPointerException and lets the lifecycle continue.
        try {
            screen.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        if(adManager != null)
        {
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
    public void onDestroy() {
        if(adManager != null)
        {
            adManager.onBannerDestroy();
        }
        // The database is closed here, so nothing may query db after onDestroy.
        if(db != null)
        {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public OptionalMethod getGraphics()
    {
        return graphics;
    }
    @Override
    public Attributes$Builder getInput()
    {
        return input;
    }
    //돌아가기
    public void gameFinish() {
        // When backAndQuit returns true, finish is not called here.
        if(adManager != null)
        {
            if(adManager.backAndQuit())
            {
                return;
            }
        }
        finish();
    }

    //새게임
    public void newGame() {
        FreecellGameManager mFreecellGameManager = (FreecellGameManager) screen.gameManager;
        // A game in progress asks first: quit and start new (code 1), restart (code 2), or keep
        // playing. Otherwise a new deal starts at once.
        if(mFreecellGameManager.isStart)
        {
            zzcx confirm_new_game_dialog = new zzcx(FreecellTwoDecksGame.this);
            confirm_new_game_dialog.setTitle(R.string.new_game);
            confirm_new_game_dialog.setMessage(R.string.freecell_two_decks_alert_title_new_game_message);
            confirm_new_game_dialog.zza.mCancelable = false;
            confirm_new_game_dialog.setPositiveButton(R.string.freecell_two_decks_alert_button_quit_and_new_game, new ConfirmDialogListener(this, 1));
            confirm_new_game_dialog.setNeutralButton(R.string.freecell_two_decks_alert_button_restart_game, new ConfirmDialogListener(this, 2));
            confirm_new_game_dialog.setNegativeButton(R.string.freecell_two_decks_alert_button_keep_playing, null);
            confirm_new_game_dialog.show();
        }
        else
        {
            mFreecellGameManager.newGame(true);
            screen.state = 1;
        }
    }

    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(adManager != null)
        {
            adManager.popNativeAd.onConfigurationChanged();
        }

        // After a configuration change, the next layout pass lets LayoutListener with id 1 post
        // mConfigurationRunnable 16 ms later.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this,1));

    }

    //Redo
    public void redo() {
        FreecellGameManager mFreecellGameManager = (FreecellGameManager) screen.gameManager;
        // Pending entries in move are appended to a new copy of moveBefore, and move is then
        // replaced by a new empty list. After that the command stack redoes, hint marks are
        // cleared, and noMoreMoves is checked only when the board is not cleared.
        if(mFreecellGameManager.move.size()>0)
        {
            mFreecellGameManager.moveBefore = new ArrayList(mFreecellGameManager.moveBefore);
            mFreecellGameManager.moveBefore.addAll(mFreecellGameManager.move);
            mFreecellGameManager.move = new ArrayList();
        }
        mFreecellGameManager.commandStack.redo();
        mFreecellGameManager.hintRemove();
        if(!screen.gameClear())screen.noMoreMoves();
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    void  cardImagesClickListener(int cardImages, AlertDialog dialog)
    {
        // The reload happens only when the stored set is 0, so choosing the set already in use
        // just closes the dialog. Images are reloaded only after join returns, that is after the
        // render thread has ended, and a new thread is started afterwards.
        if(cardImages==0)
        {
            renderView.running = false;
            while (true)
            {
                try {
                    // An interrupt does not cancel the wait; the loop calls join again until the
                    // thread has ended.
                    renderView.renderThread.join();
                    break;
                }
                catch (InterruptedException e) {
                }
            }
            prefs.edit().putInt("freecell_two_decks_card_images", 1).apply();
            FreecellTwoDecksAssets.cardIndex = 1;
            FreecellTwoDecksAssets.cardImagesLoad(graphics);
            binding.cardImage.setImageResource(R.drawable.card_1);
            renderView.running = true;
            // A Thread object can be started only once, so a new Thread wraps renderView.
            renderView.renderThread = new Thread(renderView);
            renderView.renderThread.start();
        }
        if (dialog.isShowing())
            dialog.dismiss();
    }

    void  cardNotDark1ClickListener(int cardImages, AlertDialog dialog)
    {
        // Mirrors cardImagesClickListener for set 0: the reload runs only when the stored set is
        // 1, and the dialog is dismissed either way.
        if(cardImages==1)
        {
            renderView.running = false;
            while (true)
            {
                try {
                    renderView.renderThread.join();
                    break;
                }
                catch (InterruptedException e) {
                }
            }
            prefs.edit().putInt("freecell_two_decks_card_images", 0).apply();
            FreecellTwoDecksAssets.cardIndex = 0;
            FreecellTwoDecksAssets.cardImagesLoad(graphics);
            binding.cardImage.setImageResource(R.drawable.card_0);
            renderView.running = true;
            renderView.renderThread = new Thread(renderView);
            renderView.renderThread.start();
        }
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
