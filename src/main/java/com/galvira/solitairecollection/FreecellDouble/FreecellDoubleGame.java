/*
 * Runs a Freecell game with four homecells, six freecells and ten columns as an Android activity.
 * onCreate inflates the layout, wires every button, opens the GolfDB and the ad manager, and
 * defers init() to the first layout pass, because init() sizes the frame buffer and scale factors
 * from the game layout's measured size. init() loads assets and builds the FreecellScreen and its
 * FreecellGameManager. It restores the piles and move count from the GAMEINFO row, or deals a new
 * game when any part is missing. Button handlers then share that manager through
 * screen.gameManager, and the main-menu exit can write the piles back to GAMEINFO as '|'-joined
 * kind:number strings.
 */
package com.galvira.solitairecollection.FreecellDouble;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.galvira.solitairecollection.FragmentManager$1;
import androidx.room.concurrent.FileLock;

import com.android.billingclient.api.zzcx;
import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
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
import io.grpc.Attributes$Key;
import io.grpc.internal.FixedObjectPool;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.OptionalMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.galvira.solitairecollection.RangesKt;

/**
 * Serves as the Game for the framework classes by returning the graphics and input objects that
 * init() creates; both getters return null until init() has run.
 */
public class FreecellDoubleGame extends AppCompatActivity implements Game {

    /**
     * Input object built in init() from the render view and the view-to-buffer scale factors;
     * getInput() returns it.
     */
    public Attributes$Builder input;
    public OptionalMethod graphics;
    /**
     * Sound factory built in init(); the four card sounds are loaded through it into
     * FreecellDoubleAssets.
     */
    public Attributes$Builder audio;
    /**
     * Handed to FreecellDoubleAssets in init(), so game code reaches it through the assets class.
     */
    public Headers vibrator;

    /**
     * True while the top and bottom control bars are shown. The unfold button sets it and hide()
     * clears it before its close animations start, so a tap during closing opens the bars again.
     */
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    /**
     * Posts mHideRunnable 300 ms after onPostCreate.
     */
    public final Handler mHideHandler = new Handler();
    /**
     * Each StatsRunnable gets this activity and a variant number that selects its action: 1 is
     * posted after onPostCreate, 2 when a hint search finds nothing, 4 after a configuration
     * change; the options and stats buttons build variants 5 and 0 on demand.
     */
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);
    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);
    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);
    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);

    /**
     * Created during activity construction, so it posts to the main thread's looper; the options,
     * stats, no-hint and configuration runnables all go through it.
     */
    public final Handler handler = new Handler();

    /**
     * Set after the first call to init() from the global-layout listener, so a repeated layout
     * callback cannot rebuild the game.
     */
    public boolean isCreateView = false;
    /**
     * Builds the frame buffer, graphics, audio, vibration and input objects from the game layout's
     * current size. The first time only, it then loads assets and creates the screen with a
     * restored or new game. It needs a laid-out gameLayout: with a zero width the float division
     * gives an Infinity scale factor, which is why onCreate calls it from the first global layout.
     */
    public final void init() {

        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(
                () -> false // 로딩이 완료되었으면 false, 아니면 true를 리턴
        );

        int frameBufferWidth;
        int frameBufferHeight;

        // A layout wider than tall gets a 1280x720 buffer; a taller or square one gets 720x1280,
        // and the background image below follows the same choice.
        if (binding.gameLayout.getWidth() > binding.gameLayout.getHeight()) {
            frameBufferWidth = 1280;
            frameBufferHeight = 720;
        } else {
            frameBufferWidth = 720;
            frameBufferHeight = 1280;
        }

        // RGB_565 stores 2 bytes per pixel, so either buffer takes 1280*720*2 = 1,843,200 bytes.
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
                Bitmap.Config.RGB_565);

        // Buffer pixels per view pixel on each axis, handed to the input object; for a 1920x1080
        // layout the buffer is 1280x720 and both factors are 1280/1920 = 720/1080 ≈ 0.667.
        float scaleX = (float) frameBufferWidth
                / binding.gameLayout.getWidth();
        float scaleY = (float) frameBufferHeight
                / binding.gameLayout.getHeight();

        // A new render view is created on every call, even when a screen already exists, and it
        // replaces the game layout's contents at the end.
        renderView = new GolfRenderView(this, frameBuffer);
        graphics = new OptionalMethod(this, frameBuffer);
        this.getAssets();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        path += File.separator;
        audio = new Attributes$Builder(this);

        vibrator = new Headers(this);

        // Built after renderView so it can be handed the view together with the scale factors.
        input = new Attributes$Builder(this, renderView, scaleX, scaleY);

        // Assets, sounds and game state are created only while no screen exists; with an existing
        // screen only the objects above are rebuilt.
        if (this.screen == null) {

            // Compares the width and height of the Bitmap held by graphics, choosing the
            // horizontal 1280x720 or the vertical 720x1280 background.
            if (((Bitmap) this.graphics.methodName).getWidth() > ((Bitmap) this.graphics.methodName).getHeight()) {
                FreecellDoubleAssets.background = this.graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
            } else {
                FreecellDoubleAssets.background = this.graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
            }

            // Card set index, 0 or 1, defaulting to 0; the card images dialog writes the same
            // preference key when the player switches sets.
            int prefCardIndex = this.prefs.getInt("freecell_doubel_card_images", 0);

            FreecellDoubleAssets.cardIndex = prefCardIndex;

            // The sound and vibration switches come from the game's database, not from the shared
            // preferences.
            FreecellDoubleAssets.soundEnabled = this.db.isSound();

            FreecellDoubleAssets.vibeEnabled = this.db.isVibe();

            FreecellDoubleAssets.cardDown = this.audio.newSound("raw/playin_card_deal.ogg");

            FreecellDoubleAssets.cardUp = this.audio.newSound("raw/playin_card_deal_2.ogg");

            FreecellDoubleAssets.cardUpError = this.audio.newSound("raw/sfx.ogg");

            FreecellDoubleAssets.cardAUp = this.audio.newSound("raw/31.ogg");

            FreecellDoubleAssets.vibrator = this.vibrator;

            // cardIndex is assigned before this load, the same order the card images dialog uses
            // when it reloads a different set.
            FreecellDoubleAssets.cardImagesLoad(graphics);

            FreecellDoubleAssets.positionSetting(graphics);

            // The screen starts in state 1 with no touches and empty rectangles; newGame() also
            // resets state to 1 after each deal.
            FreecellScreen screen = new FreecellScreen(this, 1);
            screen.state = 1;
            screen.touchCount = 0;
            screen.upRectangle = new Rectangle();
            screen.downRectangle = new Rectangle();
            screen.freecellGame = this;

            // The hint flag arrays are sized to the pile counts used throughout: 4 homecells, 6
            // freecells and 10 columns. The two selection positions start at -1 and are set back
            // to -1 after a restore.
            FreecellGameManager gameManager = new FreecellGameManager(1);
            gameManager.isStart = false;
            gameManager.isACard = true;
            gameManager.isHint = false;
            gameManager.isHintHomecell = new boolean[4];
            gameManager.isHintFreecell = new boolean[6];
            gameManager.isHintEmpty = new boolean[10];
            gameManager.downCardlistPosition = -1;
            gameManager.downFreecellPosition = -1;
            gameManager.commandStack = new CommandStack(0);
            gameManager.freecellGame = this;

            // Any exception while reading the save, in any step below, abandons the restore and
            // deals a new game with newGame(true).
            try {

                // A saved game exists when the GAMEINFO table has rows
                boolean isExist;
                Cursor cursor = null;
                try {
                    cursor = db.readable.rawQuery("SELECT * FROM GAMEINFO", null);
                    isExist = cursor.getCount() > 0;
                } catch (Exception e) {
                    isExist = false;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Piles are read in groups: deck, homecells, freecells, then columns. The first
                // group that contains a null list stops the restore and sends the partly filled
                // manager to newGame(true).
                if (isExist) {
                    gameManager.move = new ArrayList<>();
                    gameManager.moveBefore = new ArrayList<>();
                    gameManager.commandStack = new CommandStack(0);
                    gameManager.cardwad = new ArrayList<>();
                    gameManager.saveCardwad = new ArrayList<>();
                    // The db result replaces the empty list assigned just above, so a null from
                    // the db reaches the check below.
                    gameManager.saveCardwad = db.getCardwad();
                    if (gameManager.saveCardwad == null) {
                        gameManager.newGame(true);
                    } else {
                        gameManager.homecell = new List[4];
                        gameManager.homecell[0] = new ArrayList<>();
                        gameManager.homecell[1] = new ArrayList<>();
                        gameManager.homecell[2] = new ArrayList<>();
                        gameManager.homecell[3] = new ArrayList<>();
                        gameManager.homecell[0] = db.homecell(0);
                        gameManager.homecell[1] = db.homecell(1);
                        gameManager.homecell[2] = db.homecell(2);
                        gameManager.homecell[3] = db.homecell(3);
                        // Any null among the four homecell lists ends the restore here.
                        if ((gameManager.homecell[0] == null) || (gameManager.homecell[1] == null) || (gameManager.homecell[2] == null) || (gameManager.homecell[3] == null)) {
                            gameManager.newGame(true);
                        } else {
                            gameManager.freecell = new List[6];
                            gameManager.freecell[0] = new ArrayList<>();
                            gameManager.freecell[1] = new ArrayList<>();
                            gameManager.freecell[2] = new ArrayList<>();
                            gameManager.freecell[3] = new ArrayList<>();
                            gameManager.freecell[4] = new ArrayList<>();
                            gameManager.freecell[5] = new ArrayList<>();
                            gameManager.freecell[0] = db.freecellDouble(0);
                            gameManager.freecell[1] = db.freecellDouble(1);
                            gameManager.freecell[2] = db.freecellDouble(2);
                            gameManager.freecell[3] = db.freecellDouble(3);
                            gameManager.freecell[4] = db.freecellDouble(4);
                            gameManager.freecell[5] = db.freecellDouble(5);
                            if ((gameManager.freecell[0] == null) || (gameManager.freecell[1] == null) || (gameManager.freecell[2] == null) || (gameManager.freecell[3] == null)
                                    || (gameManager.freecell[4] == null) || (gameManager.freecell[5] == null)) {
                                gameManager.newGame(true);
                            } else {
                                // Ten columns are read the same way; only when all ten are
                                // non-null is the move count restored.
                                gameManager.cardlist = new List[10];
                                gameManager.cardlist[0] = new ArrayList<>();
                                gameManager.cardlist[1] = new ArrayList<>();
                                gameManager.cardlist[2] = new ArrayList<>();
                                gameManager.cardlist[3] = new ArrayList<>();
                                gameManager.cardlist[4] = new ArrayList<>();
                                gameManager.cardlist[5] = new ArrayList<>();
                                gameManager.cardlist[6] = new ArrayList<>();
                                gameManager.cardlist[7] = new ArrayList<>();
                                gameManager.cardlist[8] = new ArrayList<>();
                                gameManager.cardlist[9] = new ArrayList<>();
                                gameManager.cardlist[0] = db.cardlist(0);
                                gameManager.cardlist[1] = db.cardlist(1);
                                gameManager.cardlist[2] = db.cardlist(2);
                                gameManager.cardlist[3] = db.cardlist(3);
                                gameManager.cardlist[4] = db.cardlist(4);
                                gameManager.cardlist[5] = db.cardlist(5);
                                gameManager.cardlist[6] = db.cardlist(6);
                                gameManager.cardlist[7] = db.cardlist(7);
                                gameManager.cardlist[8] = db.cardlist(8);
                                gameManager.cardlist[9] = db.cardlist(9);
                                if ((gameManager.cardlist[0] == null) || (gameManager.cardlist[1] == null) || (gameManager.cardlist[2] == null) || (gameManager.cardlist[3] == null)
                                        || (gameManager.cardlist[4] == null) || (gameManager.cardlist[5] == null) || (gameManager.cardlist[6] == null) || (gameManager.cardlist[7] == null)
                                        || (gameManager.cardlist[8] == null) || (gameManager.cardlist[9] == null)) {
                                    gameManager.newGame(true);
                                } else {
                                    // Defaults to 0 when the query fails or the table has no rows,
                                    // so a restored game then shows Move:0.
                                    int moveCount = 0;
                                    Cursor moveCursor = null;
                                    try {
                                        // Reads only the first row; the save button deletes all
                                        // rows before inserting, so this class keeps at most one
                                        // row there.
                                        moveCursor = db.readable.rawQuery("SELECT MOVE_COUNT FROM GAMEINFO LIMIT 1", null);
                                        if (moveCursor.getCount() > 0) {
                                            moveCursor.moveToNext();
                                            moveCount = moveCursor.getInt(0);
                                        }
                                    } catch (Exception ignored) {
                                    } finally {
                                        if (moveCursor != null) {
                                            moveCursor.close();
                                        }
                                    }
                                    // The move count lives in the shared static Move.score, which
                                    // the save and new-game paths also read.
                                    Score score = Move.score;
                                    score.moveCount = moveCount;
                                    score.moveString = "Move:" + moveCount;
                                    // Right-aligns the text at moveCountX: with moveCountX 700 and
                                    // a measured width of 80 pixels, the text starts at x = 620.
                                    score.moveX = FreecellDoubleAssets.moveCountX - score.paint.measureText(score.moveString);
                                    score.moveY = FreecellDoubleAssets.moveCountY;
                                    // The two selection positions go back to -1 and hintRemove()
                                    // runs, the same call redo() makes after replaying a move.
                                    gameManager.downCardlistPosition = -1;
                                    gameManager.downFreecellPosition = -1;
                                    gameManager.hintRemove();
                                }
                            }
                        }
                    }
                } else {
                    // With no saved row this passes true, the argument the quit-and-new-game
                    // button uses, whereas the restart button passes false.
                    gameManager.newGame(true);
                }
            } catch (Exception e) {
                gameManager.newGame(true);
            }

            // The manager is attached before the screen is stored in this.screen; every handler
            // reaches the manager only through that field.
            screen.gameManager = gameManager;

            this.screen = screen;
        }

        // The game layout is emptied first, so only the render view created in this call is shown.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);

    }

    /**
     * Every exit of the main-menu button ends here. When an ad manager exists and backAndQuit()
     * returns true, the activity stays open here; otherwise it finishes at once.
     */
    public final void gameFinish() {
        if ((adManager == null) || (!adManager.backAndQuit())) {
            finish();
        }
    }

    @Override
    public final OptionalMethod getGraphics() {
        return graphics;
    }

    /**
     * Null until init() runs on the first layout pass; the button handlers, onResume and onPause
     * dereference it without a null check.
     */
    public FreecellScreen screen;

    @Override
    public final Attributes$Builder getInput() {
        return input;
    }

    /**
     * Holds the views looked up in onCreate from the activity_freecell_double layout.
     */
    public ActivityGolfBinding binding;
    public AdManager adManager;
    /**
     * Splash screen handle: onCreate keeps the splash up with a true condition, and init()
     * releases it with false.
     */
    public GlideExperiments splashScreen;

    // Looks up a view of the inflated layout and fails when it is missing
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View rootView, int id) {
        T view = (T) RangesKt.findChildViewById(rootView, id);
        if (view == null) {
            // The id's full resource name, in the package:type/entry form, goes into the exception
            // message.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Installed before setContentView and held on screen until init() switches the keep
        // condition to false after the first layout.
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(() -> {
            // 스플래시 스크린을 즉시 띄움
            return true;
        });

        // Inflated without a parent. Every lookup below throws when an id is missing, so the
        // layout must contain all of them, including ad_layout and ic_move, whose views are not
        // kept.
        View rootView = getLayoutInflater().inflate(R.layout.activity_freecell_double, null, false);
        findRequiredView(rootView, R.id.ad_layout);
        MyBannerAd adView = findRequiredView(rootView, R.id.ad_view);
        ImageView cardImage = findRequiredView(rootView, R.id.card_image);
        LinearLayout cardImagesLayout = findRequiredView(rootView, R.id.card_images);
        LinearLayout dragNewGame = findRequiredView(rootView, R.id.drag_new_game);
        LinearLayout dragRedo = findRequiredView(rootView, R.id.drag_redo);
        LinearLayout dragUndo = findRequiredView(rootView, R.id.drag_undo);
        LinearLayout dragView = findRequiredView(rootView, R.id.drag_view);
        LinearLayout fullscreenBottomControls = findRequiredView(rootView, R.id.fullscreen_bottom_controls);
        LinearLayout fullscreenTopControls = findRequiredView(rootView, R.id.fullscreen_top_controls);
        LinearLayout gameLayout = findRequiredView(rootView, R.id.game_layout);
        LinearLayout goMain = findRequiredView(rootView, R.id.go_main);
        LinearLayout help = findRequiredView(rootView, R.id.help);
        LinearLayout hint = findRequiredView(rootView, R.id.hint);
        findRequiredView(rootView, R.id.ic_move);
        LinearLayout leaderboard = findRequiredView(rootView, R.id.leaderboard);
        LinearLayout newGame = findRequiredView(rootView, R.id.new_game);
        LinearLayout options = findRequiredView(rootView, R.id.options);
        LinearLayout playService = findRequiredView(rootView, R.id.play_service);
        LinearLayout redo = findRequiredView(rootView, R.id.redo);
        SignInButton sign = findRequiredView(rootView, R.id.sign);
        LinearLayout stats = findRequiredView(rootView, R.id.stats);
        LinearLayout undo = findRequiredView(rootView, R.id.undo);
        LinearLayout unfold = findRequiredView(rootView, R.id.unfold);
        ImageView unfoldImageView = findRequiredView(rootView, R.id.unfold_image_view);
        // The arguments are positional and must follow the ActivityGolfBinding constructor's
        // parameter order.
        binding = new ActivityGolfBinding((LinearLayout) rootView, adView, cardImage, cardImagesLayout,
                dragNewGame, dragRedo, dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls,
                gameLayout, goMain, help, hint, leaderboard, newGame, options, playService, redo, sign,
                stats, undo, unfold, unfoldImageView);
        setContentView(rootView);

        // These two bars are the ones the unfold button opens and hide() closes.
        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        // The new game, redo and undo buttons here and their drag-bar twins below call the same
        // methods.
        binding.newGame.setOnClickListener(v -> newGame());

        binding.redo.setOnClickListener(v -> redo());

        binding.undo.setOnClickListener(v -> screen.undo());

        // The activity is set on freecellDoubleGame after the variant-5 runnable is constructed
        // and before it is posted; the stats button does the same with variant 0.
        binding.options.setOnClickListener(v -> {
            StatsRunnable runnable = new StatsRunnable(5);
            runnable.freecellDoubleGame = this;
            handler.post(runnable);
        });

        // A started game asks whether to save before leaving; an unstarted one exits at once
        // through gameFinish().
        binding.goMain.setOnClickListener(v -> {
            FreecellGameManager gameManager = (FreecellGameManager) screen.gameManager;
            if (gameManager.isStart) {

                zzcx alertDialog =
                        new zzcx(FreecellDoubleGame.this);
                alertDialog.setTitle(R.string.go_main);

                alertDialog.setMessage(R.string.freecell_double_alert_title_game_exit_message);

                // Not cancelable, so the dialog closes only through one of its three buttons.
                alertDialog.zza.mCancelable = false;
                // Saving clears GAMEINFO and writes one row holding every pile and the move count,
                // then exits whether or not the write succeeded.
                alertDialog.setPositiveButton(R.string.freecell_double_alert_button_save, (dialog, which) -> {
                    try {
                        // A failing delete is ignored, so the insert is still tried.
                        db.writable.execSQL("DELETE FROM GAMEINFO");
                    } catch (Exception ignored) {
                    }

                    FreecellGameManager gameManager1 = (FreecellGameManager) screen.gameManager;

                    List<Card> saveCardwad = gameManager1.saveCardwad;
                    List<Card>[] homecell = gameManager1.homecell;
                    List<Card>[] cardlist = gameManager1.cardlist;
                    List<Card>[] freecell = gameManager1.freecell;
                    String[] homecellStrings = new String[4];
                    String[] cardlistStrings = new String[10];
                    String[] freecellStrings = new String[6];
                    try {
                        // Each pile is stored as "kind:number" entries joined by '|'
                        for (int i = 0; i < 4; i++) {
                            homecellStrings[i] = "";
                            // For a homecell holding kind 2 number 0 and then kind 2 number 1,
                            // this builds "2:0|2:1"; an empty pile writes no entries.
                            for (int j = 0; j < homecell[i].size(); j++) {
                                homecellStrings[i] += (j > 0 ? "|" : "") + homecell[i].get(j).kind + ":"
                                        + homecell[i].get(j).number;
                            }
                        }
                        // Only the card at index 0 of each freecell is written; an empty freecell
                        // writes no entry.
                        for (int i = 0; i < 6; i++) {
                            freecellStrings[i] = "";
                            if (freecell[i].size() > 0) {
                                freecellStrings[i] = freecell[i].get(0).kind + ":" + freecell[i].get(0).number;
                            }
                        }
                        for (int i = 0; i < 10; i++) {
                            cardlistStrings[i] = "";
                            for (int j = 0; j < cardlist[i].size(); j++) {
                                cardlistStrings[i] += (j > 0 ? "|" : "") + cardlist[i].get(j).kind + ":"
                                        + cardlist[i].get(j).number;
                            }
                        }
                        // The deck list is joined the same way; a null saveCardwad throws and
                        // lands in the catch below.
                        String cardwadString = "";
                        for (int i = 0; i < saveCardwad.size(); i++) {
                            cardwadString += (i > 0 ? "|" : "") + saveCardwad.get(i).kind + ":"
                                    + saveCardwad.get(i).number;
                        }
                        // The 22 placeholders are bound in column order: six freecells, four
                        // homecells, ten columns, the move count as text, then the deck string.
                        db.writable.execSQL("INSERT INTO GAMEINFO (\tFREECELL_CARD_0,\tFREECELL_CARD_1,\tFREECELL_CARD_2,\tFREECELL_CARD_3,\tFREECELL_CARD_4,\tFREECELL_CARD_5,\tHOMECELL_CARD_0,\tHOMECELL_CARD_1,\tHOMECELL_CARD_2,\tHOMECELL_CARD_3,\tCARDLIST_0,\tCARDLIST_1,\tCARDLIST_2,\tCARDLIST_3,\tCARDLIST_4,\tCARDLIST_5,\tCARDLIST_6,\tCARDLIST_7,\tCARDLIST_8,\tCARDLIST_9,\tMOVE_COUNT,\tSAVE_CARDWAD) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                new String[]{freecellStrings[0], freecellStrings[1], freecellStrings[2],
                                        freecellStrings[3], freecellStrings[4], freecellStrings[5],
                                        homecellStrings[0], homecellStrings[1], homecellStrings[2], homecellStrings[3],
                                        cardlistStrings[0], cardlistStrings[1], cardlistStrings[2], cardlistStrings[3],
                                        cardlistStrings[4], cardlistStrings[5], cardlistStrings[6], cardlistStrings[7],
                                        cardlistStrings[8], cardlistStrings[9],
                                        Integer.toString(Move.score.moveCount), cardwadString});
                    } catch (Exception e) {
                        // When serialization or the insert throws, the table is already empty, so
                        // the game exits with no saved row.
                        e.printStackTrace();
                    }

                    gameFinish();
                });

                // Leaving without saving records the move count with saveScore(..., false), the
                // same call the new-game dialog makes before dealing, then removes any saved row
                // and exits.
                alertDialog.setNeutralButton(R.string.freecell_double_alert_button_no_save, (dialog, which) -> {
                    db.saveScore(Move.score.moveCount, false);
                    try {
                        db.writable.execSQL("DELETE FROM GAMEINFO");
                    } catch (Exception ignored) {
                    }
                    gameFinish();
                });
                // A null listener only dismisses the dialog, and the game keeps running.
                alertDialog.setNegativeButton(R.string.freecell_double_alert_button_cancel, null);
                alertDialog.show();
            } else {
                gameFinish();
            }
        });

        binding.stats.setOnClickListener(v -> {
            StatsRunnable runnable = new StatsRunnable(0);
            runnable.freecellDoubleGame = this;
            handler.post(runnable);
        });

        binding.help.setOnClickListener(v -> {
            zzcx alertDialog = new zzcx(FreecellDoubleGame.this);
            alertDialog.setTitle(R.string.freecell_double_alert_title_help);
            AlertController$AlertParams params = alertDialog.zza;
            params.mView = null;
            // mView is cleared so the dialog inflates the freecell_double_help layout resource
            // instead.
            params.mViewLayoutResId = R.layout.freecell_double_help;
            alertDialog.setNegativeButton(R.string.close, null);
            alertDialog.show();
        });

        binding.leaderboard.setOnClickListener(v -> {
            // The db's best move count is passed to the two-argument showLeaderboard only when it
            // is above zero; zero or less falls back to the one-argument overload.
            int minMove = db.minNumberOfMoves();
            if (minMove > 0) {
                playGameManager.showLeaderboard(minMove, getString(R.string.leaderboard_freecell_double__number_of_moves));
            } else {
                playGameManager.showLeaderboard(
                        getString(R.string.leaderboard_freecell_double__number_of_moves));
            }
        });

        binding.dragNewGame.setOnClickListener(v -> newGame());

        binding.dragRedo.setOnClickListener(v -> redo());

        binding.dragUndo.setOnClickListener(v -> screen.undo());

        // Toggles the control bars. The open path sets mVisible first, starts each open animation
        // and makes the bar visible, then starts the unfold-more icon animation; the cast requires
        // that drawable to be an AnimationDrawable.
        binding.unfold.setOnClickListener(v -> {
            if (mVisible) {
                hide();
            } else {
                mVisible = true;

                Animation top = AnimationUtils.loadAnimation(FreecellDoubleGame.this, R.anim.top_open);
                mTopControlsView.startAnimation(top);
                mTopControlsView.setVisibility(View.VISIBLE);

                Animation bottom = AnimationUtils.loadAnimation(FreecellDoubleGame.this, R.anim.bottom_open);
                mBottomControlsView.startAnimation(bottom);
                mBottomControlsView.setVisibility(View.VISIBLE);
                binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
                ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
            }
        });

        // Finds one move to suggest and returns at the first match. It marks the cards involved
        // with isHint, plus the flag array of an empty target pile, and sets gameManager.isHint.
        // Rules are tried in this order: column top to homecell, freecell to homecell, run to a
        // column, freeing a card through an empty freecell, run to an empty column, any deeper
        // run, then freecell to a column. With none found, hintNoMovesRunnable is posted; a tap
        // does nothing while a hint is shown.
        binding.hint.setOnClickListener(v -> {
            FreecellGameManager gameManager = (FreecellGameManager) screen.gameManager;
            boolean[] isHintEmpty = gameManager.isHintEmpty;
            boolean[] isHintHomecell = gameManager.isHintHomecell;
            boolean[] isHintFreecell = gameManager.isHintFreecell;
            if (!gameManager.isHint) {
                // The homecell loop is outside and the column loop inside. A column top fits when
                // its kind matches the homecell top and its number is one above it or 12 below it;
                // for example, a top of 12 and a column card of 0 give 0 - 12 = -12.
                for (int i = 0; i < gameManager.homecell.length; i++) {
                    for (List<Card> cardList : gameManager.cardlist) {
                        if (cardList.size() > 0) {
                            if (gameManager.homecell[i].size() > 0) {
                                if ((cardList.get(cardList.size() - 1).number
                                        - gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == 1)
                                        || (cardList.get(cardList.size() - 1).number
                                        - gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == -12)) {

                                    if (cardList.get(cardList.size() - 1).kind == gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).kind) {
                                        cardList.get(cardList.size() - 1).isHint = true;
                                        gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            } else {
                                // An empty homecell takes a number-0 column card only when no
                                // homecell top already shows that card's kind; the hint then flags
                                // homecell i itself through isHintHomecell.
                                if (cardList.get(cardList.size() - 1).number == 0) {
                                    boolean isEmpty = true;
                                    for (List<Card> cards : gameManager.homecell) {
                                        if (cards.size() > 0) {
                                            if (cardList.get(cardList.size() - 1).kind == cards.get(cards.size() - 1).kind) {
                                                isEmpty = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (isEmpty) {
                                        cardList.get(cardList.size() - 1).isHint = true;
                                        isHintHomecell[i] = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // Applies the same two tests to freecell cards, with the freecell loop now outside
                // and the homecells inside.
                for (List<Card> cardList : gameManager.freecell) {
                    if (cardList.size() > 0) {
                        for (int i = 0; i < gameManager.homecell.length; i++) {

                            if (gameManager.homecell[i].size() > 0) {
                                if ((cardList.get(cardList.size() - 1).number
                                        - gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == 1)
                                        || (cardList.get(cardList.size() - 1).number
                                        - gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == -12)) {

                                    if (cardList.get(cardList.size() - 1).kind == gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).kind) {
                                        cardList.get(cardList.size() - 1).isHint = true;
                                        gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }


                                }

                            } else {
                                if (cardList.get(cardList.size() - 1).number == 0) {
                                    boolean isEmpty = true;
                                    for (List<Card> cards : gameManager.homecell) {
                                        if (cards.size() > 0) {
                                            if (cardList.get(cardList.size() - 1).kind == cards.get(cards.size() - 1).kind) {
                                                isEmpty = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (isEmpty) {
                                        cardList.get(cardList.size() - 1).isHint = true;
                                        isHintHomecell[i] = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // For each non-empty column, the card at cardListPosition(i) and everything above
                // it must land on another column's top. The run length size - position must not
                // exceed cardMoveCount(i1); otherwise break skips all remaining targets for this
                // source column.
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (gameManager.cardlist[i].size() > 0) {
                        int position = gameManager.cardListPosition(i);
                        for (int i1 = 0; i1 < gameManager.cardlist.length; i1++) {
                            if (i != i1) {
                                if (gameManager.cardlist[i1].size() > 0) {
                                    if (gameManager.cardlist[i].size() - position > gameManager.cardMoveCount(i1))
                                        break;
                                    // The target must be one higher in number and differ in kind
                                    // parity: an even kind goes only on 1 or 3, an odd kind only
                                    // on 0 or 2. For example, kind 0 number 5 fits on kind 1
                                    // number 6.
                                    if ((gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).number
                                            - gameManager.cardlist[i].get(position).number) == 1) {
                                        if (gameManager.cardlist[i].get(position).kind % 2 == 0) {
                                            if (gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).kind == 3
                                                    || gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).kind == 1) {
                                                gameManager.cardlist[i].get(position).isHint = true;
                                                gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).isHint = true;
                                                gameManager.isHint = true;
                                                return;
                                            }
                                        } else {
                                            if (gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).kind == 0
                                                    || gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).kind == 2) {
                                                gameManager.cardlist[i].get(position).isHint = true;
                                                gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).isHint = true;
                                                gameManager.isHint = true;
                                                return;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                // Counts the empty freecells, e.g. 6 minus 2 occupied leaves 4; this count also
                // bounds how deep the loop below looks.
                int emptyFreecellCount = gameManager.freecell.length;
                for (List<Card> cards : gameManager.freecell) {
                    if (cards.size() > 0) {
                        emptyFreecellCount--;
                    }
                }

                if (emptyFreecellCount > 0) {
                    for (int i = 0; i < gameManager.freecell.length; i++) {
                        if (gameManager.freecell[i].size() <= 0) {
                            // For an empty freecell, count starts at 2, so position is the card
                            // just under a column's top. If that card could then go onto another
                            // column top or a homecell, the top card is hinted toward freecell i.
                            // Each pass decrements emptyFreecellCount and looks one card deeper,
                            // so with 3 empty freecells the first empty one tries size - 2, size -
                            // 3 and size - 4.
                            int count = 2;
                            do {
                                for (int i1 = 0; i1 < gameManager.cardlist.length; i1++) {
                                    int position = gameManager.cardlist[i1].size() - count;
                                    // position > 0 skips index 0 and any column too short for this
                                    // depth.
                                    if (position > 0) {
                                        for (int i2 = 0; i2 < gameManager.cardlist.length; i2++) {
                                            if (i1 != i2) {
                                                if (gameManager.cardlist[i2].size() != 0) {
                                                    if ((gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).number
                                                            - gameManager.cardlist[i1].get(position).number) == 1) {
                                                        // This parity test checks the target's kind first:
                                                        // an even target takes kind 1 or 3, an odd target
                                                        // takes 0 or 2, and the target must be one higher in
                                                        // number.
                                                        if (gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).kind % 2 == 0) {
                                                            if (gameManager.cardlist[i1].get(position).kind == 3
                                                                    || gameManager.cardlist[i1].get(position).kind == 1) {
                                                                gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).isHint = true;
                                                                isHintFreecell[i] = true;
                                                                gameManager.isHint = true;
                                                                return;
                                                            }
                                                        } else {
                                                            if (gameManager.cardlist[i1].get(position).kind == 0
                                                                    || gameManager.cardlist[i1].get(position).kind == 2) {
                                                                gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).isHint = true;
                                                                isHintFreecell[i] = true;
                                                                gameManager.isHint = true;
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The homecell test at this depth accepts a card one above
                                        // a homecell top of the same kind, or any number-0 card
                                        // when a homecell is empty. Unlike the first rule, it has
                                        // no -12 case and no kind check on empty homecells.
                                        for (List<Card> cardList : gameManager.homecell) {
                                            if (cardList.size() > 0) {

                                                if ((gameManager.cardlist[i1].get(position).number
                                                        - cardList.get(cardList.size() - 1).number == 1)
                                                        && (gameManager.cardlist[i1].get(position).kind == cardList.get(cardList.size() - 1).kind)) {
                                                    gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).isHint = true;
                                                    isHintFreecell[i] = true;
                                                    gameManager.isHint = true;
                                                    return;
                                                }
                                            } else {
                                                if (gameManager.cardlist[i1].get(position).number == 0) {
                                                    gameManager.cardlist[i1].get(gameManager.cardlist[i1].size() - 1).isHint = true;
                                                    isHintFreecell[i] = true;
                                                    gameManager.isHint = true;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                                emptyFreecellCount--;
                                count++;
                            } while (emptyFreecellCount > 0);
                        }
                    }
                }

                // Looks for runs that fit an empty column: size - position must not exceed
                // emptyMoveCount(i1), and the first empty target that fails ends the search for
                // that source column.
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (gameManager.cardlist[i].size() > 0) {
                        int position = gameManager.cardListPosition(i);
                        for (int i1 = 0; i1 < gameManager.cardlist.length; i1++) {
                            if ((i != i1) && gameManager.cardlist[i1].size() <= 0) {
                                if (gameManager.cardlist[i].size() - position > gameManager.emptyMoveCount(i1))
                                    break;
                                gameManager.cardlist[i].get(position).isHint = true;
                                isHintEmpty[i1] = true;
                                gameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }

                // This wider search tries every start index from cardListPosition(i) up to the top
                // card against each other column. Non-empty targets use the same number and parity
                // rules, and empty targets use emptyMoveCount. A target whose limit is exceeded
                // breaks out for that start index.
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (gameManager.cardlist[i].size() > 0) {
                        for (int i1 = gameManager.cardListPosition(i); i1 < gameManager.cardlist[i].size(); i1++) {
                            for (int i2 = 0; i2 < gameManager.cardlist.length; i2++) {
                                if (i != i2) {
                                    if (gameManager.cardlist[i2].size() > 0) {
                                        if (gameManager.cardlist[i].size() - i1 > gameManager.cardMoveCount(i2))
                                            break;
                                        if ((gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).number
                                                - gameManager.cardlist[i].get(i1).number) == 1) {
                                            if (gameManager.cardlist[i].get(i1).kind % 2 == 0) {
                                                if (gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).kind == 3
                                                        || gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).kind == 1) {
                                                    gameManager.cardlist[i].get(i1).isHint = true;
                                                    gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).isHint = true;
                                                    gameManager.isHint = true;
                                                    return;
                                                }
                                            } else {
                                                if (gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).kind == 0
                                                        || gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).kind == 2) {
                                                    gameManager.cardlist[i].get(i1).isHint = true;
                                                    gameManager.cardlist[i2].get(gameManager.cardlist[i2].size() - 1).isHint = true;
                                                    gameManager.isHint = true;
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        if (gameManager.cardlist[i].size() - i1 > gameManager.emptyMoveCount(i2))
                                            break;

                                        gameManager.cardlist[i].get(i1).isHint = true;
                                        isHintEmpty[i2] = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // A freecell card fits on a column when the column top is one higher with a kind
                // of the other parity, e.g. a freecell kind 2 number 4 onto kind 3 number 5.
                for (List<Card> cardList : gameManager.freecell) {
                    if (cardList.size() > 0) {
                        for (List<Card> cardList2 : gameManager.cardlist) {
                            if (cardList2.size() > 0) {
                                if ((cardList2.get(cardList2.size() - 1).number
                                        - cardList.get(cardList.size() - 1).number == 1)) {
                                    if (cardList.get(cardList.size() - 1).kind % 2 == 0) {
                                        if (cardList2.get(cardList2.size() - 1).kind == 3
                                                || cardList2.get(cardList2.size() - 1).kind == 1) {
                                            cardList2.get(cardList2.size() - 1).isHint = true;
                                            cardList.get(cardList.size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    } else {
                                        if (cardList2.get(cardList2.size() - 1).kind == 0
                                                || cardList2.get(cardList2.size() - 1).kind == 2) {
                                            cardList2.get(cardList2.size() - 1).isHint = true;
                                            cardList.get(cardList.size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Nothing matched, so the no-moves runnable runs on the main handler; isHint stays
                // false, so the next tap searches again.
                handler.post(hintNoMovesRunnable);

            }
        });

        // In the card-set picker, the radio matching the stored preference is checked, and each
        // set's radio button and card image share one listener.
        binding.cardImages.setOnClickListener(v -> {
            View cardImagesView = View.inflate(FreecellDoubleGame.this, R.layout.card_images, null);

            zzcx alertDialog = new zzcx(FreecellDoubleGame.this);
            alertDialog.setTitle(R.string.card_images);
            alertDialog.setView(cardImagesView);
            alertDialog.setNegativeButton(R.string.close, null);
            AlertDialog dialog = alertDialog.create();

            // Read once when the dialog opens; the listeners compare against this value, so
            // choosing the set already in use only dismisses.
            int cardImages = prefs.getInt("freecell_doubel_card_images", 0);

            ImageView card0View = cardImagesView.findViewById(R.id.card_0);
            ImageView card1View = cardImagesView.findViewById(R.id.card_1);
            RadioButton rb_0 = cardImagesView.findViewById(R.id.rb_0);
            RadioButton rb_1 = cardImagesView.findViewById(R.id.rb_1);

            if (cardImages == 0) {
                rb_0.setChecked(true);
            } else {
                rb_1.setChecked(true);
            }

            View.OnClickListener card0Listener = v1 -> {
                if (cardImages == 1) {
                    // Stops the render loop and joins its thread, retrying until the join is not
                    // interrupted, so the card images are reloaded while no render thread is
                    // running.
                    renderView.running = false;

                    boolean retry = true;
                    while (retry) {
                        try {
                            renderView.renderThread.join();
                            retry = false;
                        } catch (InterruptedException ignored) {
                        }
                    }
                    // The preference is written before cardIndex and the reload, the same order in
                    // which init() reads them.
                    prefs.edit()
                            .putInt("freecell_doubel_card_images", 0)
                            .apply();
                    FreecellDoubleAssets.cardIndex = 0;
                    FreecellDoubleAssets.cardImagesLoad(graphics);

                    binding.cardImage.setImageResource(R.drawable.card_0);

                    renderView.running = true;
                    // A finished Thread cannot be started again, so a new Thread wraps the same
                    // renderView.
                    renderView.renderThread = new Thread(renderView);
                    renderView.renderThread.start();
                }

                // Dismisses after a switch and also after a tap on the current set.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            };
            View.OnClickListener card1Listener = v12 -> {
                if (cardImages == 0) {
                    renderView.running = false;

                    boolean retry = true;
                    while (retry) {
                        try {
                            renderView.renderThread.join();
                            retry = false;
                        } catch (InterruptedException ignored) {
                        }
                    }
                    prefs.edit()
                            .putInt("freecell_doubel_card_images", 1)
                            .apply();
                    FreecellDoubleAssets.cardIndex = 1;
                    FreecellDoubleAssets.cardImagesLoad(graphics);

                    binding.cardImage.setImageResource(R.drawable.card_1);

                    renderView.running = true;
                    renderView.renderThread = new Thread(renderView);
                    renderView.renderThread.start();
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            };
            rb_0.setOnClickListener(card0Listener);
            rb_1.setOnClickListener(card1Listener);
            card0View.setOnClickListener(card0Listener);
            card1View.setOnClickListener(card1Listener);
            dialog.show();
        });

        // Opened here, after the listeners that read it are attached but before any of them can
        // run, and before init() reads the card set.
        prefs = this.getSharedPreferences("appStorage", MODE_PRIVATE);
        int cardImages = prefs.getInt("freecell_doubel_card_images", 0);

        // The card images button shows the stored card set.
        if (cardImages == 0) {
            binding.cardImage.setImageResource(R.drawable.card_0);
        } else {
            binding.cardImage.setImageResource(R.drawable.card_1);
        }


        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);
        // The writable and readable handles are opened once and kept in db's fields; init() and
        // the exit dialog query them directly.
        db = new GolfDB(3, 3, this, "FreecellDouble");
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        binding.adView.setVisibility(View.VISIBLE);

        // The ad manager is wired to the layout's banner view and to a native ad before loadAd()
        // runs; gameFinish() later asks it through backAndQuit() whether to finish.
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new FixedObjectPool(this, 10));
        adManager.popNativeAd.setBackListner(new Attributes$Key(this, 10));
        // 광고 로드 준비
        adManager.loadAd();

        // The drag bar, with the second set of new game, undo and redo buttons, is shown only when
        // the db's UI setting is on.
        boolean isUi = db.isUi();
        binding.dragView.setVisibility(
                isUi ? View.VISIBLE : View.GONE
        );

        getOnBackPressedDispatcher().addCallback(new FragmentManager$1(this, 3));
        // Runs init() on the first global layout, when gameLayout has its measured size; the
        // listener removes itself after the first call, and isCreateView blocks a second init().
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(!isCreateView) {
                            init();
                            isCreateView = true;
                        }

                        binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Any pending hide task is removed first, so only one is queued 300 ms after creation.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    public GolfRenderView renderView;

    @Override
    public final void onResume() {
        super.onResume();

        // Ads are shown and resumed before the screen resumes.
        if (adManager != null) {
            adManager.show();
            adManager.onResume();
        }

        try {
            // screen is null until the first layout pass, which comes after the first onResume;
            // the resulting NullPointerException is caught and printed.
            screen.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPause() {
        // Ads pause before super.onPause() and the screen after it; the same null-screen case as
        // in onResume is caught here.
        if (adManager != null) {
            adManager.onPause();
        }
        super.onPause();
        try {
            screen.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears mVisible at once but sets each bar GONE only when its close animation ends, then
     * starts the unfold-less icon animation.
     */
    public final void hide() {
        mVisible = false;

        Animation top = AnimationUtils.loadAnimation(FreecellDoubleGame.this, R.anim.top_close);
        top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopControlsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mTopControlsView.startAnimation(top);

        Animation bottom = AnimationUtils.loadAnimation(FreecellDoubleGame.this, R.anim.bottom_close);
        bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomControlsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mBottomControlsView.startAnimation(bottom);
        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
    }


    @Override
    public final void onDestroy() {
        // Both are created partway through onCreate, so each is null-checked before the banner is
        // destroyed and the database closed.
        if (adManager != null) {
            adManager.onBannerDestroy();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The native ad is told about the change. After the next layout, mConfigurationRunnable is
        // posted 16 ms later, and removing any pending copy first makes rapid changes collapse
        // into one run.
        super.onConfigurationChanged(newConfig);

        if (adManager != null) {
            adManager.popNativeAd.onConfigurationChanged();
        }

        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        handler.removeCallbacks(mConfigurationRunnable);
                        handler.postDelayed(mConfigurationRunnable, 16);
                        binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    /**
     * With a game in progress, a non-cancelable dialog offers a new deal with newGame(true) or a
     * restart with newGame(false). Both first record the move count through saveScore(..., false)
     * and then set the screen back to state 1. A game not yet started is redealt at once, with no
     * score recorded.
     */
    public final void newGame() {
        FreecellGameManager gameManager = (FreecellGameManager) screen.gameManager;
        if (gameManager.isStart) {

            zzcx alertDialog =
                    new zzcx(FreecellDoubleGame.this);
            alertDialog.setTitle(R.string.new_game);

            alertDialog.setMessage(R.string.freecell_double_alert_title_new_game_message);

            alertDialog.zza.mCancelable = false;
            alertDialog.setPositiveButton(R.string.freecell_double_alert_button_quit_and_new_game, (dialog, which) -> {
                db.saveScore(Move.score.moveCount, false);
                FreecellGameManager gameManager1 = (FreecellGameManager) screen.gameManager;
                gameManager1.newGame(true);
                FreecellDoubleGame.this.screen.state = 1;
            });
            alertDialog.setNeutralButton(R.string.freecell_double_alert_button_restart_game, (dialog, which) -> {

                db.saveScore(Move.score.moveCount, false);
                FreecellGameManager gameManager1 = (FreecellGameManager) screen.gameManager;
                gameManager1.newGame(false);

                FreecellDoubleGame.this.screen.state = 1;
            });
            alertDialog.setNegativeButton(R.string.freecell_double_alert_button_keep_playing, null);
            alertDialog.show();
        } else {
            gameManager.newGame(true);
            FreecellDoubleGame.this.screen.state = 1;
        }
    }

    /**
     * Appends the contents of move to moveBefore and starts an empty move list before
     * commandStack.redo(). Afterwards hintRemove() runs and, unless screen.gameClear() returns
     * true, noMoreMoves() is called.
     */
    public final void redo() {
        FreecellGameManager gameManager = (FreecellGameManager) this.screen.gameManager;
        if (gameManager.move.size() > 0) {
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<>();
        }
        gameManager.commandStack.redo();
        gameManager.hintRemove();
        if (!this.screen.gameClear()) {
            this.screen.noMoreMoves();
        }
    }

    /**
     * Opened from the "appStorage" file in onCreate; holds the card set under the
     * freecell_doubel_card_images key.
     */
    public SharedPreferences prefs;
    public GolfDB db;
    public PlayGameManager playGameManager;

}
