/*
 * Holds direct references to the widgets of the golf game screen, so callers can reach each one
 * through a field instead of looking it up. The single constructor receives every view and stores
 * it in a matching final field, and the class does nothing else. Fields cannot change after
 * construction, so one instance stays tied to the view objects it was given.
 */
package com.galvira.solitairecollection.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.common.SignInButton;
import com.galvira.myadmanager.MyBannerAd;

/**
 * A final class with only public final fields and no behavior beyond keeping references.
 */
public final class ActivityGolfBinding {
  /**
   * Root of the referenced views, typed as a LinearLayout like most of the controls below.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyBannerAd adView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final LinearLayout cardImages;

  @NonNull
  public final LinearLayout dragNewGame;

  @NonNull
  public final LinearLayout dragRedo;

  @NonNull
  public final LinearLayout dragUndo;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final LinearLayout fullscreenBottomControls;

  @NonNull
  public final LinearLayout fullscreenTopControls;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final LinearLayout goMain;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final LinearLayout leaderboard;

  @NonNull
  public final LinearLayout newGame;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final LinearLayout playService;

  @NonNull
  public final LinearLayout redo;

  /**
   * This is the only field of a Play Services type; the other buttons are plain LinearLayout
   * containers.
   */
  @NonNull
  public final SignInButton sign;

  @NonNull
  public final LinearLayout stats;

  @NonNull
  public final LinearLayout undo;

  @NonNull
  public final LinearLayout unfold;

  @NonNull
  public final ImageView unfoldImageView;

  public ActivityGolfBinding(@NonNull LinearLayout rootView, @NonNull MyBannerAd adView,
      @NonNull ImageView cardImage, @NonNull LinearLayout cardImages,
      @NonNull LinearLayout dragNewGame, @NonNull LinearLayout dragRedo,
      @NonNull LinearLayout dragUndo, @NonNull LinearLayout dragView,
      @NonNull LinearLayout fullscreenBottomControls,
      @NonNull LinearLayout fullscreenTopControls, @NonNull LinearLayout gameLayout,
      @NonNull LinearLayout goMain, @NonNull LinearLayout help, @NonNull LinearLayout hint,
      @NonNull LinearLayout leaderboard, @NonNull LinearLayout newGame,
      @NonNull LinearLayout options, @NonNull LinearLayout playService,
      @NonNull LinearLayout redo, @NonNull SignInButton sign, @NonNull LinearLayout stats,
      @NonNull LinearLayout undo, @NonNull LinearLayout unfold,
      @NonNull ImageView unfoldImageView) {
    // These are plain assignments, so their order doesn't matter because no field depends on
    // another.
    this.rootView = rootView;
    this.adView = adView;
    this.cardImage = cardImage;
    this.cardImages = cardImages;
    this.dragNewGame = dragNewGame;
    this.dragRedo = dragRedo;
    this.dragUndo = dragUndo;
    this.dragView = dragView;
    this.fullscreenBottomControls = fullscreenBottomControls;
    this.fullscreenTopControls = fullscreenTopControls;
    this.gameLayout = gameLayout;
    this.goMain = goMain;
    this.help = help;
    this.hint = hint;
    this.leaderboard = leaderboard;
    this.newGame = newGame;
    this.options = options;
    this.playService = playService;
    this.redo = redo;
    this.sign = sign;
    this.stats = stats;
    this.undo = undo;
    this.unfold = unfold;
    this.unfoldImageView = unfoldImageView;
  }

}
