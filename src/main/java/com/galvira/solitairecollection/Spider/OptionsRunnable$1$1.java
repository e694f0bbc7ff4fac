/*
 * Applies the Spider options dialog. It saves the chosen difficulty, sound, vibration and drag
 * settings, along with the current score and move count, through the game's db. It then copies
 * difficulty, sound and vibration into SpiderAssets and starts a new game, passing true when the
 * difficulty changed and false otherwise.
 */
package com.galvira.solitairecollection.Spider;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.galvira.solitairecollection.Golf.OptionsRunnable$1;

public final class OptionsRunnable$1$1 implements DialogInterface.OnClickListener {
    public final int newDifficulty;
    public final OptionsRunnable$1 runnable;
    public final CheckBox sound;
    public final CheckBox vibration;
    public final CheckBox dragUi;

    public OptionsRunnable$1$1(OptionsRunnable$1 runnable, int newDifficulty, CheckBox sound, CheckBox vibration, CheckBox dragUi) {
        this.runnable = runnable;
        this.newDifficulty = newDifficulty;
        this.sound = sound;
        this.vibration = vibration;
        this.dragUi = dragUi;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OptionsRunnable$1 runnable = this.runnable;
        SpiderGame$1 game$1 = ((SpiderGame$1)runnable.this$0);
        game$1.spiderGame.db.saveOptions(newDifficulty, sound.isChecked(), vibration.isChecked(), this.dragUi.isChecked());
        // The score is saved under val$difficulty, the difficulty in effect before this dialog's
        // choice.
        game$1.spiderGame.db.saveScore(Move.score.score, Move.score.moveCount, runnable.val$difficulty, false);

        SpiderAssets.difficulty = newDifficulty;
        SpiderAssets.soundEnabled = sound.isChecked();
        SpiderAssets.vibeEnabled = vibration.isChecked();
        if (runnable.val$difficulty != newDifficulty)
            game$1.spiderGame.screen.newGame(true);
        else
            game$1.spiderGame.screen.newGame(false);
    }
}
