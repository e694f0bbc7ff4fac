/*
 * Runnable whose work is picked by classId, so one class serves several tasks the activity posts.
 * Id 0 calls hide(), id 1 builds the options dialog from stored settings, id 2 shows the no-moves
 * hint toast, id 3 asks what to do when no moves remain, and any other id rebuilds the frame
 * buffer and assets. Every branch reads spiderGame, so it must be set before the runnable is
 * posted. The dialogs route their buttons to OptionsRunnable$1 and SpiderGame$5$1 and pass this
 * runnable along, which is how those handlers reach the game.
 */
package com.galvira.solitairecollection.Spider;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.billingclient.api.AlertController$AlertParams;

import com.android.billingclient.api.zzcx;
import com.galvira.solitairecollection.Golf.OptionsRunnable$1;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.R;

import io.grpc.okhttp.internal.OptionalMethod;

public final class SpiderGame$1 implements Runnable {
    /**
     * Selects the branch of run(); it is fixed at construction.
     */
    public final int classId;
    public SpiderGame spiderGame;

    /**
     * The no-argument form always selects the options dialog (case 1) and leaves spiderGame null,
     * so the caller must assign it before posting, as SpiderGame$15 case 3 does.
     */
    public SpiderGame$1() {
        classId = 1;
    }

    public SpiderGame$1(SpiderGame spiderGame, int classId) {
        this.classId = classId;
        this.spiderGame = spiderGame;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                spiderGame.hide();
                return;
            case 1: {
                // Options dialog
                View view = View.inflate(spiderGame, R.layout.spider_options, null);
                // The current settings are read from the database so the dialog opens showing what
                // is stored; difficulty is also handed to the save button's handler.
                int difficulty = spiderGame.db.getDifficulty();
                boolean soundEnabled = spiderGame.db.isSound();
                boolean vibeEnabled = spiderGame.db.isVibe();
                boolean isUi = spiderGame.db.isUi();
                RadioButton optionsBeginner = (RadioButton) view.findViewById(R.id.radio0);
                RadioButton optionsIntermediate = (RadioButton) view.findViewById(R.id.radio1);
                RadioButton optionsAdvanced = (RadioButton) view.findViewById(R.id.radio2);
                CheckBox optionsSound = (CheckBox) view.findViewById(R.id.sound);
                CheckBox optionsVibe = (CheckBox) view.findViewById(R.id.vibration);
                CheckBox optionsUi = (CheckBox) view.findViewById(R.id.dragUi);

                // Stored difficulty maps to exactly one checked radio button: 1 checks
                // intermediate, 2 checks advanced, and 0 or any other value checks beginner.
                switch (difficulty) {
                    case 1:
                        optionsBeginner.setChecked(false);
                        optionsIntermediate.setChecked(true);
                        optionsAdvanced.setChecked(false);
                        break;
                    case 2:
                        optionsBeginner.setChecked(false);
                        optionsIntermediate.setChecked(false);
                        optionsAdvanced.setChecked(true);
                        break;
                    default:
                        optionsBeginner.setChecked(true);
                        optionsIntermediate.setChecked(false);
                        optionsAdvanced.setChecked(false);
                        break;
                }
                optionsSound.setChecked(soundEnabled);
                optionsVibe.setChecked(vibeEnabled);
                optionsUi.setChecked(isUi);

                zzcx alert = new zzcx(spiderGame);
                alert.setTitle(R.string.options);
                alert.setView(view);
                alert.zza.mCancelable = false;
                // Save passes the inflated view and the difficulty read at open time to
                // OptionsRunnable$1 with id 2; Cancel has no listener attached.
                alert.setPositiveButton(R.string.spider_alert_button_save,
                        new OptionsRunnable$1(this, view, difficulty, 2));
                alert.setNegativeButton(R.string.spider_alert_button_cancel, null);
                alert.show();
                return;
            }
            case 2: {
                // The toast is pinned to the top edge, offset 50 pixels down.
                Toast toast = new MyToast(spiderGame, spiderGame.getString(R.string.hint_no_moves));
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                return;
            }
            case 3: {
                zzcx alertDialog = new zzcx(spiderGame);
                alertDialog.setTitle(R.string.spider_alert_title_no_moves);
                alertDialog.setMessage(R.string.spider_alert_title_no_moves_message);
                alertDialog.zza.mCancelable = false;
                // Try again undoes the last move through the screen (SpiderGame$5$1 id 0); End
                // game posts an EndRunnable with the current score (id 1).
                alertDialog.setPositiveButton(R.string.spider_alert_button_try_again, new SpiderGame$5$1(this, 0));
                alertDialog.setNegativeButton(R.string.spider_alert_button_end_game, new SpiderGame$5$1(this, 1));
                alertDialog.show();
                return;
            }
            // Reached for id 4, which is mConfigurationRunnable.
            default: {
                // Rebuilds the frame buffer and the layout-dependent assets after a configuration change
                try {
                    // The screen is paused before init() replaces renderView, graphics and input,
                    // and it is resumed only after the assets have been reloaded against the new
                    // graphics.
                    spiderGame.screen.pause();
                    spiderGame.init();
                    OptionalMethod graphics = spiderGame.graphics;
                    // The background follows the new frame buffer's shape: wider than tall loads
                    // the 1280x720 image, otherwise the 720x1280 one. init() sets the background
                    // only while screen is still null, so a rebuild has to reload it here.
                    if (((Bitmap) graphics.methodName).getWidth() > ((Bitmap) graphics.methodName).getHeight()) {
                        SpiderAssets.background = graphics.newPixmap(
                                "images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        SpiderAssets.background = graphics.newPixmap(
                                "images/backgroundVertical.webp", 720, 1280, 3);
                    }
                    SpiderAssets.cardImagesLoad(graphics);
                    SpiderAssets.positionSetting(graphics);
                    spiderGame.screen.configurationChanged();
                    spiderGame.screen.resume();
                } catch (Exception e) {
                    // Failures are only printed; if one happens after pause(), resume() is never
                    // reached.
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
