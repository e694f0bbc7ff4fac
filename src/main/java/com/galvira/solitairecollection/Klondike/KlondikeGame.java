/*
 * Runs the Klondike game as an activity. onCreate inflates the layout, checks that every required
 * view exists, wires the buttons, opens the GolfDB store and turns the launch intent into a draw
 * count and easy flag. It then defers init to the first global layout, because init needs the
 * measured size of gameLayout. init builds the frame buffer, render view, graphics, audio and
 * input, fills KlondikeAssets' static fields, and creates the screen and KlondikeGameManager only
 * while screen is null. The buttons act on screen.gameManager, and the exit and new-game dialogs
 * write to db before leaving or dealing again.
 */
package com.galvira.solitairecollection.Klondike;

import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.activity.OnBackPressedDispatcher;
import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.galvira.solitairecollection.FragmentManager$1;
import androidx.room.concurrent.FileLock;

import com.android.billingclient.api.zzcx;
import com.bumptech.glide.GlideExperiments;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.analytics.connector.zza;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.iab.omid.library.unity3d.devicevolume.b;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Freecell.FreecellScreen;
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

/**
 * getGraphics and getInput return objects that only init creates, so both return null until the
 * first layout has run.
 */
public class KlondikeGame extends AppCompatActivity implements Game {
    /**
     * True while the top and bottom control bars are shown; toggle reads it to choose between
     * opening them and calling hide.
     */
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;
    public GolfRenderView renderView;
    public FreecellScreen screen;
    public PlayGameManager playGameManager;
    public GolfDB db;
    public OptionalMethod graphics;
    public Attributes$Builder audio;
    public Attributes$Builder input;
    public Headers vibrator;
    public AdManager adManager;
    /**
     * Set once init has run from the global-layout listener, so a second layout callback does not
     * rebuild the game.
     */
    public boolean isCreateView = false;
    public ActivityGolfBinding binding;
    public GlideExperiments splashScreen;
    public SharedPreferences prefs;
    /**
     * A Handler made with no arguments binds to the looper of the constructing thread, which is
     * the main thread for an activity, so everything posted here runs on the UI thread.
     */
    public final Handler handler = new Handler();

    public final Handler mHideHandler = new Handler();
    /**
     * Posted from onPostCreate, 300 ms after creation finishes.
     */
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);

    /**
     * Posted by the hint button when none of its checks finds a move.
     */
    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);
    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);
    /**
     * Reposted 16 ms after the layout that follows a configuration change, with any earlier
     * pending post dropped first.
     */
    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);

    /**
     * Looks up id under rootView and casts the result unchecked to the caller's type. A missing
     * view throws NullPointerException naming the resource, while a view of the wrong type
     * surfaces as ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View rootView, int id) {
        View view = RangesKt.findChildViewById(rootView, id);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before setContentView. init later replaces this keep-on-screen condition with
        // another one, so the condition changes once the game has been built.
        splashScreen = GlideExperiments.installSplashScreen(this);
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new b(29));

        View rootView = getLayoutInflater().inflate(R.layout.activity_klondike, null, false);
        // ad_layout and ic_move are looked up only to confirm that they exist; no reference to
        // either is kept.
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
        LinearLayout newGame = requireView(rootView, R.id.new_game);
        LinearLayout options = requireView(rootView, R.id.options);
        LinearLayout playService = requireView(rootView, R.id.play_service);
        LinearLayout redo = requireView(rootView, R.id.redo);
        SignInButton sign = requireView(rootView, R.id.sign);
        LinearLayout stats = requireView(rootView, R.id.stats);
        LinearLayout undo = requireView(rootView, R.id.undo);
        LinearLayout unfold = requireView(rootView, R.id.unfold);
        ImageView unfoldImageView = requireView(rootView, R.id.unfold_image_view);

        // The layout root must be a LinearLayout, or this cast throws.
        LinearLayout rootLayout = (LinearLayout) rootView;
        binding = new ActivityGolfBinding(rootLayout, adView, cardImage, cardImages, dragNewGame, dragRedo,
                dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain, help,
                hint, leaderboard, newGame, options, playService, redo, sign, stats, undo, unfold,
                unfoldImageView);
        setContentView(rootLayout);

        // Aliases that toggle and hide use to animate the two control bars.
        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        binding.newGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newGame();
            }
        });
        binding.redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redo();
            }
        });
        binding.undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo goes straight to the screen, while redo goes through redo(), which first
                // hands any pending moves to putBack.
                screen.undo();
            }
        });
        binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // klondikeGame is assigned before the post, so the runnable already holds the game
                // when the handler runs it on a later loop pass.
                StatsRunnable runnable = new StatsRunnable(5);
                runnable.klondikeGame = KlondikeGame.this;
                handler.post(runnable);
            }
        });
        binding.goMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a started game asks before leaving; an unstarted one goes straight to
                // gameFinish in the else branch.
                if (((KlondikeGameManager) screen.gameManager).isStart) {
                    zzcx builder = new zzcx(KlondikeGame.this);
                    builder.setTitle(R.string.go_main);
                    builder.setMessage(R.string.klondike_alert_title_game_exit_message);
                    // With mCancelable false, back or an outside tap does not close the dialog, so
                    // one of the three buttons must be pressed.
                    builder.zza.mCancelable = false;
                    builder.setPositiveButton(R.string.klondike_alert_button_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Save: the stored game info for the current draw count and easy flag
                            // is removed and rewritten from the manager before leaving.
                            db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                            db.gameInfo((KlondikeGameManager) screen.gameManager, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                            gameFinish();
                        }
                    });
                    builder.setNeutralButton(R.string.klondike_alert_button_no_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Don't save: the score is recorded with a false flag and the stored
                            // game info for this mode is removed, so the game is not kept.
                            db.saveScore(Move.score.score, Move.score.playTime, false);
                            db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                            gameFinish();
                        }
                    });
                    // A null listener makes Cancel simply close the dialog and leave the game
                    // running.
                    builder.setNegativeButton(R.string.klondike_alert_button_cancel, null);
                    builder.show();
                } else
                    gameFinish();
            }
        });
        binding.stats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the options button: the game is set on the runnable before it is
                // posted.
                StatsRunnable runnable = new StatsRunnable(0);
                runnable.klondikeGame = KlondikeGame.this;
                handler.post(runnable);
            }
        });
        binding.help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zzcx builder = new zzcx(KlondikeGame.this);
                builder.setTitle(R.string.klondike_alert_title_help);

                // The help layout is inflated with a null parent, because the dialog becomes its
                // container.
                View helpView = View.inflate(KlondikeGame.this, R.layout.klondike_help, null);
                builder.setView(helpView);
                builder.setNegativeButton(R.string.close, null);

                builder.show();
            }
        });

        binding.leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive high score is passed along with the leaderboard ID; zero or less
                // opens the leaderboard with the ID alone.
                int highScore = db.highScore();
                if (highScore > 0)
                    playGameManager.showLeaderboard(highScore, getString(R.string.leaderboard_klondike__high_score));
                else
                    playGameManager.showLeaderboard(getString(R.string.leaderboard_klondike__high_score));
            }
        });

        // The drag_ buttons repeat new game, redo and undo from the top bar, so both sets reach
        // the same methods.
        binding.dragNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newGame();
            }
        });
        binding.dragRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redo();
            }
        });
        binding.dragUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen.undo();
            }
        });
        binding.unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
        binding.hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order and the first match wins. Each match sets isHint
                // on the card or cards involved, or a flag slot for an empty target, then sets
                // gameManager.isHint and returns. If nothing matches, hintNoMovesRunnable is
                // posted.
                KlondikeGameManager gameManager = (KlondikeGameManager) screen.gameManager;
                boolean[] isHintEmpty = gameManager.isHintEmpty;
                boolean[] isHintHomecell = gameManager.isHintHomecell;
                // While a hint is already marked, further presses do nothing; gameManager.isHint
                // stays set until other code clears it.
                if (gameManager.isHint)
                    return;

                // Movable tableau sequence onto another column
                for (int i = 0, cardListSize = gameManager.cardlist.length; i < cardListSize; i++) {
                    // Empty columns are skipped as sources because they have no card at any
                    // position.
                    if (0 < gameManager.cardlist[i].size()) {
                        // p is the position that cardListPosition returns for column i; this first
                        // pass tests only that card.
                        int p = gameManager.cardListPosition(i);
                        for (int j = 0; j < gameManager.cardlist.length; j++) {
                            if (i == j)
                                continue;
                            // Number rule: the target column's top card must be exactly one above
                            // the moving card. A moving 5 onto a top 6 gives 6 - 5 = 1 and passes;
                            // onto a 7 it fails.
                            if (0 < gameManager.cardlist[j].size() &&
                                    gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).number -
                                            gameManager.cardlist[i].get(p).number == 1) {
                                // Kind rule by parity: an even kind may go only onto kind 1 or 3,
                                // and an odd kind only onto 0 or 2. A moving kind 0 onto a target
                                // kind 3 is hinted; onto kind 2 it is not.
                                if (gameManager.cardlist[i].get(p).kind % 2 == 0) {
                                    if (gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 3 ||
                                            gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 1) {
                                        gameManager.cardlist[i].get(p).isHint = true;
                                        gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                } else {
                                    if (gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 0 ||
                                            gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 2) {
                                        gameManager.cardlist[i].get(p).isHint = true;
                                        gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Tableau card onto a homecell
                for (int i = 0; i < gameManager.homecell.length; i++) {
                    for (List<Card> cardlist : gameManager.cardlist) {
                        if (0 < cardlist.size()) {
                            // A non-empty homecell accepts the same kind exactly one higher. A
                            // homecell topped by number 3 of kind 2 takes a column top of number 4
                            // of kind 2.
                            if (0 < gameManager.homecell[i].size()) {
                                if (cardlist.get(cardlist.size() - 1).number -
                                        gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == 1 &&
                                        cardlist.get(cardlist.size() - 1).kind == gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).kind) {
                                    cardlist.get(cardlist.size() - 1).isHint = true;
                                    gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            } else if (cardlist.get(cardlist.size() - 1).number == 0) {
                                cardlist.get(cardlist.size() - 1).isHint = true;
                                isHintHomecell[i] = true;
                                gameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }
                // Open card onto a homecell
                if (0 < gameManager.open.size()) {
                    for (int i = 0; i < gameManager.homecell.length; i++) {
                        Card lastOpen = gameManager.open.get(gameManager.open.size() - 1);
                        if (gameManager.homecell[i].size() > 0) {
                            if (lastOpen.number -
                                    gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).number == 1 &&
                                    lastOpen.kind == gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).kind) {
                                lastOpen.isHint = true;
                                gameManager.homecell[i].get(gameManager.homecell[i].size() - 1).isHint = true;
                                gameManager.isHint = true;
                                return;
                            }
                        } else if (lastOpen.number == 0) {
                            lastOpen.isHint = true;
                            isHintHomecell[i] = true;
                            gameManager.isHint = true;
                            return;
                        }
                    }
                }
                // Open card onto the tableau
                if (0 < gameManager.open.size()) {
                    // The open card is the mover here, under the same number and kind-parity rules
                    // as column-to-column moves.
                    for (int i = 0; i < gameManager.cardlist.length; i++) {
                        Card lastOpen = gameManager.open.get(gameManager.open.size() - 1);
                        if (0 < gameManager.cardlist[i].size()) {
                            if (gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).number -
                                    lastOpen.number == 1) {
                                if (lastOpen.kind % 2 == 0) {
                                    if (gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).kind == 3 ||
                                            gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).kind == 1) {
                                        gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).isHint = true;
                                        lastOpen.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                } else {
                                    if (gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).kind == 0 ||
                                            gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).kind == 2) {
                                        gameManager.cardlist[i].get(gameManager.cardlist[i].size() - 1).isHint = true;
                                        lastOpen.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        } else if (lastOpen.number == 12) {
                            lastOpen.isHint = true;
                            isHintEmpty[i] = true;
                            gameManager.isHint = true;
                            return;
                        }
                    }
                }
                // Draw from the stock
                if (0 < gameManager.cardwad.size()) {
                    gameManager.cardwad.get(gameManager.cardwad.size() - 1).isHint = true;
                    gameManager.isHint = true;
                    return;
                }
                // King onto an empty column
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (0 < gameManager.cardlist[i].size()) {
                        int p = gameManager.cardListPosition(i);
                        for (int j = 0; j < gameManager.cardlist.length; j++) {
                            if (i == j)
                                continue;
                            if (0 == gameManager.cardlist[j].size()) {
                                // p > 0 excludes a run that already starts at index 0 of its
                                // column, so a 12 at the bottom of a column is never hinted toward
                                // another empty column.
                                if (p > 0 && gameManager.cardlist[i].get(p).number == 12) {
                                    gameManager.cardlist[i].get(p).isHint = true;
                                    isHintEmpty[j] = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // Any card of a movable sequence onto another column
                for (int i = 0; i < gameManager.cardlist.length; i++) {
                    if (0 < gameManager.cardlist[i].size()) {
                        int p = gameManager.cardListPosition(i);
                        // Unlike the first pass, p walks from cardListPosition's index up to the
                        // top card, so a card inside the run can match. A 4 partway up the run can
                        // go onto another column's top 5.
                        for (; p < gameManager.cardlist[i].size(); p++) {
                            for (int j = 0; j < gameManager.cardlist.length; j++) {
                                if (i == j)
                                    continue;
                                if (gameManager.cardlist[j].size() > 0 &&
                                        gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).number -
                                                gameManager.cardlist[i].get(p).number == 1) {
                                    if (gameManager.cardlist[i].get(p).kind % 2 == 0) {
                                        if (gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 3 ||
                                                gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 1) {
                                            gameManager.cardlist[i].get(p).isHint = true;
                                            gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    } else {
                                        if (gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 0 ||
                                                gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).kind == 2) {
                                            gameManager.cardlist[i].get(p).isHint = true;
                                            gameManager.cardlist[j].get(gameManager.cardlist[j].size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Homecell card back onto the tableau
                for (List<Card> homecellTh : gameManager.homecell) {
                    // Reverse move: each homecell's top card is tested against each column top
                    // under the number and kind-parity rules used for tableau moves.
                    if (0 < homecellTh.size()) {
                        for (List<Card> cardlistTh : gameManager.cardlist) {
                            if (0 < cardlistTh.size()) {
                                if (cardlistTh.get(cardlistTh.size() - 1).number -
                                        homecellTh.get(homecellTh.size() - 1).number == 1) {
                                    if (homecellTh.get(homecellTh.size() - 1).kind % 2 == 0) {
                                        if (cardlistTh.get(cardlistTh.size() - 1).kind == 3 ||
                                                cardlistTh.get(cardlistTh.size() - 1).kind == 1) {
                                            cardlistTh.get(cardlistTh.size() - 1).isHint = true;
                                            homecellTh.get(homecellTh.size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    } else {
                                        if (cardlistTh.get(cardlistTh.size() - 1).kind == 0 ||
                                                cardlistTh.get(cardlistTh.size() - 1).kind == 2) {
                                            cardlistTh.get(cardlistTh.size() - 1).isHint = true;
                                            homecellTh.get(homecellTh.size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Empty stock: hint at turning the waste over
                if (0 == gameManager.cardwad.size() && 0 < gameManager.open.size()) {
                    // The stock has no card to mark, so isHintWad flags the stock itself.
                    gameManager.isHintWad = true;
                    gameManager.isHint = true;
                    return;
                }
                for (List<Card> cardsTh : gameManager.homecell) {
                    if (0 < cardsTh.size()) {
                        for (List<Card> cardlistTh : gameManager.cardlist) {
                            if (0 < cardlistTh.size())
                                if (cardlistTh.get(cardlistTh.size() - 1).number -
                                        cardsTh.get(cardsTh.size() - 1).number == 1) {
                                    if (cardsTh.get(cardsTh.size() - 1).kind % 2 == 0) {
                                        if (cardlistTh.get(cardlistTh.size() - 1).kind == 3 ||
                                                cardlistTh.get(cardlistTh.size() - 1).kind == 1) {
                                            cardlistTh.get(cardlistTh.size() - 1).isHint = true;
                                            cardsTh.get(cardsTh.size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    } else {
                                        if (cardlistTh.get(cardlistTh.size() - 1).kind == 0 ||
                                                cardlistTh.get(cardlistTh.size() - 1).kind == 2) {
                                            cardlistTh.get(cardlistTh.size() - 1).isHint = true;
                                            cardsTh.get(cardsTh.size() - 1).isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                        }
                    }
                }

                // gameManager.klondikeGame is this activity, set in init. When every check has
                // failed, the no-moves runnable is posted to the handler.
                KlondikeGame klondikeGame = (KlondikeGame) gameManager.klondikeGame;
                klondikeGame.handler.post(klondikeGame.hintNoMovesRunnable);
            }
        });
        binding.cardImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog offers two card-image sets. index is read once when the dialog opens,
                // so each listener compares against the set that was active at that moment.
                View settingView = View.inflate(KlondikeGame.this, R.layout.card_images, null);

                zzcx stBuilder = new zzcx(KlondikeGame.this);
                stBuilder.setTitle(R.string.card_images);
                stBuilder.setView(settingView);
                stBuilder.setNegativeButton(R.string.close, null);
                // The dialog is created rather than shown at once, so the listeners below can hold
                // a reference and dismiss it.
                AlertDialog setSetting = stBuilder.create();

                SharedPreferences sp = prefs;
                final int index = sp.getInt("klondike_card_images", 0);

                ImageView setImage0 = settingView.findViewById(R.id.card_0);
                ImageView setImage1 = settingView.findViewById(R.id.card_1);
                RadioButton rb0 = settingView.findViewById(R.id.rb_0);
                RadioButton rb1 = settingView.findViewById(R.id.rb_1);

                if (index == 0) {
                    rb0.setChecked(true);
                } else {
                    rb1.setChecked(true);
                }

                View.OnClickListener listener0 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a switch to the other set does any work; picking the active set
                        // just closes the dialog.
                        if (index == 1) {
                            // Stop the render thread
                            GolfRenderView stopView = renderView;
                            // Clearing running lets the render loop end, and join waits for it, so
                            // cardImagesLoad never runs in the middle of a frame.
                            stopView.running = false;
                            while (true) {
                                try {
                                    stopView.renderThread.join();
                                    break;
                                } catch (InterruptedException e) {
                                    // retry until the render thread has ended
                                }
                            }

                            // Change Card Image
                            SharedPreferences sp = prefs;
                            SharedPreferences.Editor editor = sp.edit();
                            // The choice is stored before the reload, so a later init reads the
                            // same index into KlondikeAssets.cardIndex.
                            editor.putInt("klondike_card_images", 0);
                            editor.apply();

                            KlondikeAssets.cardIndex = 0;
                            KlondikeAssets.cardImagesLoad(graphics);
                            binding.cardImage.setImageResource(R.drawable.card_0);

                            // Restart the render thread
                            GolfRenderView startView = renderView;
                            startView.running = true;
                            // A Java Thread can be started only once, so a new thread is built
                            // around the same render view.
                            startView.renderThread = new Thread(startView);
                            startView.renderThread.start();
                        }
                        // dismiss is called only while the dialog is still showing.
                        if (setSetting.isShowing())
                            setSetting.dismiss();
                    }
                };
                View.OnClickListener listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (index == 0) {
                            // Stop the render thread
                            GolfRenderView stopView = renderView;
                            stopView.running = false;
                            while (true) {
                                try {
                                    stopView.renderThread.join();
                                    break;
                                } catch (InterruptedException e) {
                                    // retry until the render thread has ended
                                }
                            }

                            // Change Card Image
                            SharedPreferences sp = prefs;
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("klondike_card_images", 1);
                            editor.apply();

                            KlondikeAssets.cardIndex = 1;
                            KlondikeAssets.cardImagesLoad(graphics);
                            binding.cardImage.setImageResource(R.drawable.card_1);

                            // Restart the render thread
                            GolfRenderView startView = renderView;
                            startView.running = true;
                            startView.renderThread = new Thread(startView);
                            startView.renderThread.start();
                        }
                        if (setSetting.isShowing())
                            setSetting.dismiss();
                    }
                };
                // Each radio button and its preview image share a listener, so tapping either one
                // selects that set.
                rb0.setOnClickListener(listener0);
                rb1.setOnClickListener(listener1);
                setImage0.setOnClickListener(listener0);
                setImage1.setOnClickListener(listener1);
                setSetting.show();
            }
        });

        // prefs is assigned after the listeners above are created; they read it only when clicked,
        // which happens after onCreate has finished.
        SharedPreferences sp = getSharedPreferences("appStorage", Context.MODE_PRIVATE);
        this.prefs = sp;

        // The toolbar preview shows the stored set: 0 picks card_0 and any other value picks
        // card_1.
        int index = sp.getInt("klondike_card_images", 0);
        if (index == 0)
            binding.cardImage.setImageResource(R.drawable.card_0);
        else
            binding.cardImage.setImageResource(R.drawable.card_1);

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);

        // Both handles are opened up front, and init later queries db.readable directly.
        GolfDB db = new GolfDB(1, 5, this, "Klondike");
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();
        this.db = db;

        Intent intent = getIntent();
        // The extra, keyed by the klondike_draw string, carries one of four string resource IDs
        // that choose draw count 1 or 3 and whether easy mode is on. Any other value, or a missing
        // extra, leaves the stored options unchanged.
        if (intent.hasExtra(getString(R.string.klondike_draw))) {
            if (intent.getIntExtra(getString(R.string.klondike_draw), R.string.klondike_draw_one) ==
                    R.string.klondike_draw_one) {
                this.db.saveCardOpenCount(1);
                this.db.saveEasy(false);
            } else if (intent.getIntExtra(getString(R.string.klondike_draw), R.string.klondike_draw_one) ==
                    R.string.klondike_draw_three) {
                this.db.saveCardOpenCount(3);
                this.db.saveEasy(false);
            } else if (intent.getIntExtra(getString(R.string.klondike_draw), R.string.klondike_draw_one) ==
                    R.string.klondike_easy_draw_one) {
                this.db.saveCardOpenCount(1);
                this.db.saveEasy(true);
            } else if (intent.getIntExtra(getString(R.string.klondike_draw), R.string.klondike_draw_one) ==
                    R.string.klondike_easy_draw_three) {
                this.db.saveCardOpenCount(3);
                this.db.saveEasy(true);
            }
        }

        binding.adView.setVisibility(View.VISIBLE);
        AdManager adManager = new AdManager(this);
        this.adManager = adManager;
        // The banner view and the native ad are both attached to the AdManager before loadAd is
        // called.
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new Headers(this, 9));
        adManager.popNativeAd.setBackListner(new ConnectionPool(this, 14));
        adManager.loadAd();

        // isUi from the database decides whether the drag toolbar appears at all; GONE also frees
        // its space in the layout.
        boolean isUi = this.db.isUi();
        binding.dragView.setVisibility(isUi ? View.VISIBLE : View.GONE);

        OnBackPressedDispatcher onBackPressedDispatcher
                = this.getOnBackPressedDispatcher();
        FragmentManager$1 callback = new FragmentManager$1(this, 6);
        onBackPressedDispatcher.addCancellableCallback$activity_release(callback);
        // init needs gameLayout's measured width and height, which are 0 before the first layout
        // pass, so it is deferred to this listener. The listener removes itself after one call,
        // and isCreateView blocks a second init.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isCreateView) {
                    init();
                    isCreateView = true;
                }
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Removing the runnable first keeps at most one mHideRunnable pending.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adManager != null)
            adManager.popNativeAd.onConfigurationChanged();
        // Sizes for the new configuration are known only after the next layout pass, so
        // mConfigurationRunnable is posted from there after any pending post is dropped.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Handler handler = KlondikeGame.this.handler;
                handler.removeCallbacks(mConfigurationRunnable);
                // 16 ms is roughly one frame at 60 frames per second.
                int fps = 16;
                handler.postDelayed(mConfigurationRunnable, fps);
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Shows both bars with opening animations and the unfold_more icon, or calls hide when the
     * bars are already shown.
     */
    private void toggle() {
        if (mVisible) {
            hide();
        } else {
            mVisible = true;
            Animation animationP = AnimationUtils.loadAnimation(this, R.anim.top_open);
            mTopControlsView.startAnimation(animationP);
            mTopControlsView.setVisibility(View.VISIBLE);
            Animation animationL = AnimationUtils.loadAnimation(this, R.anim.bottom_open);
            mBottomControlsView.startAnimation(animationL);
            mBottomControlsView.setVisibility(View.VISIBLE);
            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
        }
    }

    /**
     * mVisible is cleared at once, but the bars are set GONE only in onAnimationEnd, so they stay
     * on screen while they slide out.
     */
    public final void hide() {
        mVisible = false;
        Animation animationP = AnimationUtils.loadAnimation(this, R.anim.top_close);
        animationP.setAnimationListener(new Animation.AnimationListener() {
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
        mTopControlsView.startAnimation(animationP);
        Animation animationL = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        animationL.setAnimationListener(new Animation.AnimationListener() {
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
        mBottomControlsView.startAnimation(animationL);
        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        ((AnimationDrawable) binding.unfoldImageView.getDrawable()).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.show();
            adManager.onResume();
        }
        // screen stays null until init runs on the first layout, which can come after the first
        // onResume; the catch absorbs that failure and any other thrown by resume.
        try {
            screen.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the frame buffer, render view, graphics, audio, vibrator and input on every call,
     * but creates assets, screen and manager only while screen is null. It must run after layout
     * so that gameLayout has a size.
     */
    public final void init() {
        ((FileLock) splashScreen.experiments).setKeepOnScreenCondition(new zza(29));
        // A layout wider than tall gets a 1280x720 buffer, anything else 720x1280. The scales map
        // view pixels to buffer pixels: a 1080x1920 layout gives 720/1080 ≈ 0.667 and 1280/1920 ≈
        // 0.667.
        int frameBufferWidth = binding.gameLayout.getWidth() > binding.gameLayout.getHeight() ? 1280 : 720;
        int frameBufferHeight = binding.gameLayout.getWidth() > binding.gameLayout.getHeight() ? 720 : 1280;
        // RGB_565 uses 2 bytes per pixel and has no alpha channel, so a 1280x720 buffer takes
        // 1,843,200 bytes.
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
                Bitmap.Config.RGB_565);
        float scaleX = (float) frameBufferWidth / binding.gameLayout.getWidth();
        float scaleY = (float) frameBufferHeight / binding.gameLayout.getHeight();

        this.renderView = new GolfRenderView(this, frameBuffer);
        this.graphics = new OptionalMethod(this, frameBuffer);
        getAssets();
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String sep = File.separator;
        this.audio = new Attributes$Builder(this);
        this.vibrator = new Headers(this);
        // input is built with the render view and the two scale factors computed above.
        this.input = new Attributes$Builder(this, this.renderView, scaleX, scaleY);

        if (screen == null) {
            // The background follows the buffer's own shape, so it matches the orientation chosen
            // above.
            if (((Bitmap) graphics.methodName).getWidth() > ((Bitmap) graphics.methodName).getHeight())
                KlondikeAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
            else
                KlondikeAssets.background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
            // cardIndex is set before cardImagesLoad runs below, in the same order the card-image
            // listeners use.
            KlondikeAssets.cardIndex = prefs.getInt("klondike_card_images", 0);
            KlondikeAssets.cardOpenCount = db.cardOpenCount();

            // Read the easy option; the last row wins, any failure counts as false
            boolean isEasy = false;
            // try-with-resources closes the cursor on every path, and a failed query leaves isEasy
            // false.
            try (Cursor cursor = db.readable.rawQuery("SELECT EASY FROM OPTIONS", null)) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext())
                        isEasy = cursor.getInt(0) > 0;
                }
            } catch (Exception e) {
                isEasy = false;
            }
            KlondikeAssets.isEasy = isEasy;
            KlondikeAssets.soundEnabled = db.isSound();
            KlondikeAssets.vibeEnabled = db.isVibe();

            KlondikeAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
            KlondikeAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
            KlondikeAssets.cardUpError = audio.newSound("raw/sfx.ogg");
            KlondikeAssets.cardAUp = audio.newSound("raw/31.ogg");
            KlondikeAssets.vibrator = vibrator;

            // cardImagesLoad runs before positionSetting; both take the graphics object built at
            // the top of init.
            KlondikeAssets.cardImagesLoad(graphics);
            KlondikeAssets.positionSetting(graphics);

            FreecellScreen screen = new FreecellScreen(this, 3);
            screen.state = 1;
            screen.touchCount = 0;
            screen.upRectangle = new Rectangle();
            screen.downRectangle = new Rectangle();
            screen.freecellGame = this;

            // The manager starts with isStart false, 4 homecells, 7 tableau columns, every hint
            // flag cleared and both down positions at -1. setGameInfo runs last, after
            // klondikeGame has been set.
            KlondikeGameManager manager = new KlondikeGameManager(0);
            manager.homecell = new List[4];
            manager.cardlist = new List[7];
            manager.isStart = false;
            manager.isACard = true;
            manager.isHint = false;
            manager.isHintEmpty = new boolean[7];
            manager.isHintHomecell = new boolean[4];
            manager.isHintWad = false;
            manager.downCardlistPosition = -1;
            manager.downHomecellPosition = -1;
            manager.commandStack = new CommandStack(0);
            manager.klondikeGame = this;
            manager.setGameInfo();
            screen.gameManager = manager;
            // The field is assigned only after the manager is attached, so a non-null screen
            // always has a gameManager.
            this.screen = screen;
        }

        // All views are removed first, so a repeated init does not stack a second render view.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    @Override
    public final OptionalMethod getGraphics() {
        return graphics;
    }

    @Override
    public final Attributes$Builder getInput() {
        return input;
    }

    @Override
    public final void onPause() {
        if (adManager != null)
            adManager.onPause();
        super.onPause();
        // The same guard as in onResume: screen may still be null if init has not run.
        try {
            screen.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null)
            adManager.onBannerDestroy();
        // The database is closed here, so no db call may follow onDestroy.
        if (db != null)
            db.close();
        super.onDestroy();
    }

    public final void gameFinish() {
        // When backAndQuit returns true, the activity is not finished here; otherwise it finishes
        // at once.
        if (adManager != null && adManager.backAndQuit())
            return;
        finish();
    }

    /**
     * A game in progress asks first. Quit-and-new saves the score and deals with newGame(true),
     * restart saves and calls newGame(false), and keep-playing closes the dialog. An unstarted
     * game deals at once without saving a score.
     */
    public final void newGame() {
        KlondikeGameManager gm = (KlondikeGameManager) screen.gameManager;
        if (gm.isStart) {
            zzcx newBuilder = new zzcx(KlondikeGame.this);
            newBuilder.setTitle(R.string.new_game);
            newBuilder.setMessage(R.string.klondike_alert_title_new_game_message);
            newBuilder.zza.mCancelable = false;
            newBuilder.setPositiveButton(R.string.klondike_alert_button_quit_and_new_game, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    db.saveScore(Move.score.score, Move.score.playTime, false);
                    ((KlondikeGameManager) screen.gameManager).newGame(true);
                    // state is reset to 1 after the deal, as init does for a new screen.
                    screen.state = 1;
                }
            });
            newBuilder.setNeutralButton(R.string.klondike_alert_button_restart_game, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    db.saveScore(Move.score.score, Move.score.playTime, false);
                    ((KlondikeGameManager) screen.gameManager).newGame(false);
                    screen.state = 1;
                }
            });
            newBuilder.setNegativeButton(R.string.klondike_alert_button_keep_playing, null);
            newBuilder.show();
        } else {
            // With no game started there is no score worth saving, so the deal happens without
            // db.saveScore.
            gm.newGame(true);
            screen.state = 1;
        }
    }

    public final void redo() {
        KlondikeGameManager gm = (KlondikeGameManager) screen.gameManager;
        // Pending entries in move are passed to putBack together with moveBefore, whose result
        // becomes the new moveBefore. move is then replaced with an empty list before the command
        // stack redoes.
        if (gm.move.size() > 0) {
            gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.putBack(gm.moveBefore, gm.move);
            gm.move = new ArrayList<>();
        }
        gm.commandStack.redo();
        // Hints are removed after the redo, and the no-moves check runs only when gameClear
        // reports that the game is not cleared.
        gm.hintRemove();
        if (!screen.gameClear())
            screen.noMoreMoves();
    }
}
