/*
 * Reads the three checkboxes of the options view, then uses kind to find the owning game, which
 * gives the database, the layout binding and the static asset flags to change. Each branch writes
 * its flags into that game's assets class, so sound and vibration change at once. One UPDATE then
 * stores all three choices in OPTIONS. Last, the drag bar in the game's layout is shown or hidden
 * to match. This happens even when the write fails, so the screen always follows the checkbox.
 */
package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.AcesUp.AcesUpGame;
import com.galvira.solitairecollection.AcesUp.AcesUpGame$1;
import com.galvira.solitairecollection.Freecell.FreecellAssets;
import com.galvira.solitairecollection.Freecell.FreecellGame;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.databinding.ActivityGolfBinding;

/**
 * Save button of an options dialog without difficulty: stores sound, vibration and drag UI, applies
 * sound and vibration to the game's assets and shows or hides the drag bar. The kind names the
 * owner: 1 Aces Up (no sounds), 2 Freecell, 3 Freecell Double, 4 Freecell Two Decks, 5 Klondike,
 * anything else Klondike Double. The Klondike layouts name the drag box drag_ui, the others dragUi.
 */
public final class zzan implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable owner;
    public final View options;

    public zzan(Runnable owner, View options, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The options view must contain each box looked up here; if one is missing, findViewById
        // returns null and the isChecked call throws.
        boolean sound = ((CheckBox) options.findViewById(R.id.sound)).isChecked();
        boolean vibe = ((CheckBox) options.findViewById(R.id.vibration)).isChecked();
        // Kinds 5 and above are the Klondike layouts and look up drag_ui, while 1 to 4 look up
        // dragUi. For example, kind 6 reads drag_ui and takes the default branch.
        boolean ui = ((CheckBox) options.findViewById(kind >= 5 ? R.id.drag_ui : R.id.dragUi)).isChecked();
        // Every branch sets both locals, so the code after the switch can handle all games the
        // same way.
        GolfDB db;
        ActivityGolfBinding binding;
        switch (kind) {
            // Aces Up sets only its vibration flag, but its sound checkbox is still read and saved
            // to OPTIONS with the others.
            case 1: {
                AcesUpGame game = ((AcesUpGame$1) owner).owner;
                db = game.db;
                binding = game.binding;
                AcesUpAssets.vibeEnabled = vibe;
                break;
            }
            case 2: {
                FreecellGame game = ((com.galvira.solitairecollection.Freecell.StatsRunnable) owner).freecellGame;
                db = game.db;
                binding = game.binding;
                FreecellAssets.soundEnabled = sound;
                FreecellAssets.vibeEnabled = vibe;
                break;
            }
            case 3: {
                FreecellDoubleGame game =
                        ((com.galvira.solitairecollection.FreecellDouble.StatsRunnable) owner).freecellDoubleGame;
                db = game.db;
                binding = game.binding;
                FreecellDoubleAssets.soundEnabled = sound;
                FreecellDoubleAssets.vibeEnabled = vibe;
                break;
            }
            case 4: {
                FreecellTwoDecksGame game =
                        ((com.galvira.solitairecollection.FreecellTwoDecks.StatsRunnable) owner).freecellTwoDecksGame;
                db = game.db;
                binding = game.binding;
                FreecellTwoDecksAssets.soundEnabled = sound;
                FreecellTwoDecksAssets.vibeEnabled = vibe;
                break;
            }
            case 5: {
                KlondikeGame game = ((com.galvira.solitairecollection.Klondike.StatsRunnable) owner).klondikeGame;
                db = game.db;
                binding = game.binding;
                KlondikeAssets.soundEnabled = sound;
                KlondikeAssets.vibeEnabled = vibe;
                break;
            }
            default: {
                KlondikeDoubleGame game =
                        ((com.galvira.solitairecollection.KlondikeDouble.StatsRunnable) owner).klondikeDoubleGame;
                db = game.db;
                binding = game.binding;
                KlondikeDoubleAssets.soundEnabled = sound;
                KlondikeDoubleAssets.vibeEnabled = vibe;
                break;
            }
        }
        // Only these three columns are changed, so Klondike's draw settings stay as stored.
        try {
            // The values are bound as the strings "1" or "0". There is no WHERE clause, so every
            // row of OPTIONS gets the same three values.
            db.writable.execSQL("UPDATE OPTIONS SET IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?",
                    new String[]{sound ? "1" : "0", vibe ? "1" : "0", ui ? "1" : "0"});
        } catch (Exception e) {
            // A failed write is only logged, and the asset flags set above stay as they are.
            e.printStackTrace();
        }
        // This runs whether or not the write succeeded, so the drag bar always matches the
        // checkbox.
        binding.dragView.setVisibility(ui ? View.VISIBLE : View.GONE);
    }
}
