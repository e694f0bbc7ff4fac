/*
 * Applies the choices from an options view when its dialog button is clicked, for one of four
 * solitaire games picked by $r8$classId. Each branch reads the same radio and checkbox IDs, turns
 * them into a difficulty of 0 to 2 plus three flags, stores them, and copies sound and vibration
 * into that game's static assets class. A new game is started only when the chosen difficulty
 * differs from val$difficulty. The Spider branch asks for confirmation before restarting a game
 * already in progress. The drag control's visibility is updated at the end of every branch.
 */
package com.galvira.solitairecollection.Golf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.android.billingclient.api.AlertController$AlertParams;

import com.android.billingclient.api.zzcx;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.Pyramid.PyramidRunnable;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.Spider.OptionsRunnable$1$1;
import com.galvira.solitairecollection.Spider.SpiderAssets;
import com.galvira.solitairecollection.Spider.SpiderGame;
import com.galvira.solitairecollection.Spider.SpiderGame$1;
import com.galvira.solitairecollection.Spider.SpiderGameManager;
import com.galvira.solitairecollection.TriPeaks.StatsRunnable;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

public final class OptionsRunnable$1 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is Golf, 1 is Pyramid, 2 is Spider, and any other value is
     * TriPeaks. It must match the real type of this$0, or the cast in that branch throws a
     * ClassCastException.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Difficulty in effect when the dialog was built. It is compared with the new choice to decide
     * whether to restart.
     */
    public final /* synthetic */ int val$difficulty;
    /**
     * Options layout that holds radio0, radio1, sound, vibration and dragUi. Each branch looks
     * these up with findViewById.
     */
    public final /* synthetic */ View val$options;
    /**
     * Owner of the dialog. Each branch casts it to its own holder type to reach the game object.
     */
    public final /* synthetic */ Runnable this$0;

    /**
     * The class id comes last in the argument list but is stored first, and every field is final.
     */
    public /* synthetic */ OptionsRunnable$1(Runnable runnable, View options, int difficulty, int classId) {
        this.$r8$classId = classId;
        this.this$0 = runnable;
        this.val$options = options;
        this.val$difficulty = difficulty;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int difficulty;
        switch (this.$r8$classId) {
            case 0:
                GolfGame golfGame = ((GolfGame$1) this.this$0).golfGame;
                View golfOptions = this.val$options;
                RadioButton golfRadio0 = (RadioButton) golfOptions.findViewById(R.id.radio0);
                RadioButton golfRadio1 = (RadioButton) golfOptions.findViewById(R.id.radio1);
                CheckBox golfSound = (CheckBox) golfOptions.findViewById(R.id.sound);
                CheckBox golfVibration = (CheckBox) golfOptions.findViewById(R.id.vibration);
                CheckBox golfDragUi = (CheckBox) golfOptions.findViewById(R.id.dragUi);
                // Radio buttons map to difficulty in order, and the third choice is implied. For
                // example, with neither radio0 nor radio1 checked the difficulty becomes 2.
                if (golfRadio0.isChecked()) {
                    difficulty = 0;
                } else if (golfRadio1.isChecked()) {
                    difficulty = 1;
                } else {
                    difficulty = 2;
                }
                GolfDB golfDB = golfGame.db;
                boolean golfSoundOn = golfSound.isChecked();
                boolean golfVibeOn = golfVibration.isChecked();
                boolean golfDragUiOn = golfDragUi.isChecked();
                // The result is discarded, but the call throws a NullPointerException if db is
                // null, so the SQL never runs.
                golfDB.getClass();
                try {
                    // With no WHERE clause every row of OPTIONS is updated, and booleans are
                    // stored as "1" or "0". For example, radio1 checked, sound on, vibration off
                    // and drag on gives the arguments "1", "1", "0", "1". If the write throws, the
                    // exception is dropped and the in-memory settings below are still applied.
                    golfDB.writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?, IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{Integer.toString(difficulty), golfSoundOn ? "1" : "0", golfVibeOn ? "1" : "0", golfDragUiOn ? "1" : "0"});
                } catch (Exception ignored) {
                }
                int golfPrevious = this.val$difficulty;
                // Only a changed difficulty updates GolfAssets.difficulty and calls newGame(true).
                // An unchanged one keeps the current deal and refreshes just sound and vibration.
                if (golfPrevious != difficulty) {
                    GolfAssets.difficulty = difficulty;
                    GolfAssets.soundEnabled = golfSound.isChecked();
                    GolfAssets.vibeEnabled = golfVibration.isChecked();
                    golfGame.screen.newGame(true);
                } else {
                    GolfAssets.soundEnabled = golfSound.isChecked();
                    GolfAssets.vibeEnabled = golfVibration.isChecked();
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so an unchecked dragUi box hides the drag
                // control.
                golfGame.binding.dragView.setVisibility(golfDragUi.isChecked() ? 0 : 8);
                return;
            // Same steps as Golf, but with the Pyramid game and PyramidAssets. The db field is
            // typed GolfDB and runs the same UPDATE statement.
            case 1:
                PyramidGame pyramidGame = ((PyramidRunnable) this.this$0).game;
                View pyramidOptions = this.val$options;
                RadioButton pyramidRadio0 = (RadioButton) pyramidOptions.findViewById(R.id.radio0);
                RadioButton pyramidRadio1 = (RadioButton) pyramidOptions.findViewById(R.id.radio1);
                CheckBox pyramidSound = (CheckBox) pyramidOptions.findViewById(R.id.sound);
                CheckBox pyramidVibration = (CheckBox) pyramidOptions.findViewById(R.id.vibration);
                CheckBox pyramidDragUi = (CheckBox) pyramidOptions.findViewById(R.id.dragUi);
                if (pyramidRadio0.isChecked()) {
                    difficulty = 0;
                } else if (pyramidRadio1.isChecked()) {
                    difficulty = 1;
                } else {
                    difficulty = 2;
                }
                GolfDB pyramidDB = pyramidGame.db;
                boolean pyramidSoundOn = pyramidSound.isChecked();
                boolean pyramidVibeOn = pyramidVibration.isChecked();
                boolean pyramidDragUiOn = pyramidDragUi.isChecked();
                pyramidDB.getClass();
                try {
                    pyramidDB.writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?, IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{Integer.toString(difficulty), pyramidSoundOn ? "1" : "0", pyramidVibeOn ? "1" : "0", pyramidDragUiOn ? "1" : "0"});
                } catch (Exception ignored) {
                }
                int pyramidPrevious = this.val$difficulty;
                if (pyramidPrevious != difficulty) {
                    PyramidAssets.difficulty = difficulty;
                    PyramidAssets.soundEnabled = pyramidSound.isChecked();
                    PyramidAssets.vibeEnabled = pyramidVibration.isChecked();
                    pyramidGame.screen.newGame(true);
                } else {
                    PyramidAssets.soundEnabled = pyramidSound.isChecked();
                    PyramidAssets.vibeEnabled = pyramidVibration.isChecked();
                }
                pyramidGame.binding.dragView.setVisibility(pyramidDragUi.isChecked() ? 0 : 8);
                return;
            // Spider stores options through db.saveOptions instead of running raw SQL, and it can
            // defer both the save and the restart.
            case 2:
                SpiderGame spiderGame = ((SpiderGame$1) this.this$0).spiderGame;
                View spiderOptions = this.val$options;
                RadioButton spiderRadio0 = (RadioButton) spiderOptions.findViewById(R.id.radio0);
                RadioButton spiderRadio1 = (RadioButton) spiderOptions.findViewById(R.id.radio1);
                CheckBox spiderSound = (CheckBox) spiderOptions.findViewById(R.id.sound);
                CheckBox spiderVibration = (CheckBox) spiderOptions.findViewById(R.id.vibration);
                CheckBox spiderDragUi = (CheckBox) spiderOptions.findViewById(R.id.dragUi);
                if (spiderRadio0.isChecked()) {
                    difficulty = 0;
                } else if (spiderRadio1.isChecked()) {
                    difficulty = 1;
                } else {
                    difficulty = 2;
                }
                // A running game must be confirmed before a new difficulty restarts it.
                if (!((SpiderGameManager) spiderGame.screen.gameManager).isStart || this.val$difficulty == difficulty) {
                    spiderGame.db.saveOptions(difficulty, spiderSound.isChecked(), spiderVibration.isChecked(), spiderDragUi.isChecked());
                    // Here either no game is running or the difficulty is unchanged, so the new
                    // values are saved and applied at once.
                    if (this.val$difficulty != difficulty) {
                        SpiderAssets.difficulty = difficulty;
                        SpiderAssets.soundEnabled = spiderSound.isChecked();
                        SpiderAssets.vibeEnabled = spiderVibration.isChecked();
                        spiderGame.screen.newGame(true);
                    } else {
                        SpiderAssets.soundEnabled = spiderSound.isChecked();
                        SpiderAssets.vibeEnabled = spiderVibration.isChecked();
                    }
                } else {
                    // A game is in progress and the difficulty changed. Nothing is saved yet, and
                    // a prompt is built with mCancelable set to false, so only its buttons close
                    // it.
                    zzcx dialogBuilder = new zzcx(spiderGame);
                    dialogBuilder.setTitle(R.string.spider_alert_title_options_changed);
                    dialogBuilder.setMessage(R.string.spider_alert_title_options_changed_message);
                    dialogBuilder.zza.mCancelable = false;
                    // The chosen difficulty and the checkbox views go to OptionsRunnable$1$1, so
                    // the confirm button can apply them later. The cancel button has a null
                    // listener, so cancelling leaves the stored options and the running game
                    // untouched.
                    dialogBuilder.setPositiveButton(R.string.spider_alert_button_quit_and_new_game_new_setting, new OptionsRunnable$1$1(this, difficulty, spiderSound, spiderVibration, spiderDragUi));
                    dialogBuilder.setNegativeButton(R.string.spider_alert_button_cancel, null);
                    dialogBuilder.show();
                }
                // This runs in both branches, so the drag control follows the checkbox even while
                // the confirmation is still pending.
                spiderGame.binding.dragView.setVisibility(spiderDragUi.isChecked() ? 0 : 8);
                return;
            // Any class id other than 0, 1 or 2 lands here and is treated as TriPeaks.
            default:
                TriPeaksGame triPeaksGame = ((StatsRunnable) this.this$0).triPeaksGame;
                View triPeaksOptions = this.val$options;
                RadioButton triPeaksRadio0 = (RadioButton) triPeaksOptions.findViewById(R.id.radio0);
                RadioButton triPeaksRadio1 = (RadioButton) triPeaksOptions.findViewById(R.id.radio1);
                CheckBox triPeaksSound = (CheckBox) triPeaksOptions.findViewById(R.id.sound);
                CheckBox triPeaksVibration = (CheckBox) triPeaksOptions.findViewById(R.id.vibration);
                CheckBox triPeaksDragUi = (CheckBox) triPeaksOptions.findViewById(R.id.dragUi);
                if (triPeaksRadio0.isChecked()) {
                    difficulty = 0;
                } else if (triPeaksRadio1.isChecked()) {
                    difficulty = 1;
                } else {
                    difficulty = 2;
                }
                GolfDB triPeaksDB = triPeaksGame.db;
                boolean triPeaksSoundOn = triPeaksSound.isChecked();
                boolean triPeaksVibeOn = triPeaksVibration.isChecked();
                boolean triPeaksDragUiOn = triPeaksDragUi.isChecked();
                triPeaksDB.getClass();
                try {
                    triPeaksDB.writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?, IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[]{Integer.toString(difficulty), triPeaksSoundOn ? "1" : "0", triPeaksVibeOn ? "1" : "0", triPeaksDragUiOn ? "1" : "0"});
                } catch (Exception ignored) {
                }
                int triPeaksPrevious = this.val$difficulty;
                if (triPeaksPrevious != difficulty) {
                    TriPeaksAssets.difficulty = difficulty;
                    TriPeaksAssets.soundEnabled = triPeaksSound.isChecked();
                    TriPeaksAssets.vibeEnabled = triPeaksVibration.isChecked();
                    triPeaksGame.screen.newGame(true);
                } else {
                    TriPeaksAssets.soundEnabled = triPeaksSound.isChecked();
                    TriPeaksAssets.vibeEnabled = triPeaksVibration.isChecked();
                }
                triPeaksGame.binding.dragView.setVisibility(triPeaksDragUi.isChecked() ? 0 : 8);
                return;
        }
    }
}
