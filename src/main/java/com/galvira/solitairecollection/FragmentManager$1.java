/*
 * Sends the system back button to the gameFinish of the game activity that registered the
 * callback, using a numeric id to pick the class to cast to. Passing true to the superclass
 * enables the callback from the start, so it takes back presses as soon as it is added to a
 * dispatcher. Each branch returns right after its call, so exactly one gameFinish runs per press.
 */
package com.galvira.solitairecollection;

import androidx.activity.OnBackPressedCallback;

import com.galvira.solitairecollection.AcesUp.AcesUpGame;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Golf.GolfGame;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

/**
 * A game's back callback: back goes through gameFinish, so the ad manager can take the exit first.
 * The id names the game; activity must be of that class.
 */
public final class FragmentManager$1 extends OnBackPressedCallback {
    public final int classId;
    public final Object activity;

    public FragmentManager$1(Object activity, int classId) {
        super(true);
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Ids 1, 3, 4, 5, 6, 7 and 9 each have a case; the gaps 0, 2 and 8 have none.
        switch (classId) {
            case 1:
                ((AcesUpGame) activity).gameFinish();
                return;
            case 3:
                ((FreecellDoubleGame) activity).gameFinish();
                return;
            case 4:
                ((FreecellTwoDecksGame) activity).gameFinish();
                return;
            case 5:
                ((GolfGame) activity).gameFinish();
                return;
            case 6:
                ((KlondikeGame) activity).gameFinish();
                return;
            case 7:
                ((KlondikeDoubleGame) activity).gameFinish();
                return;
            case 9:
                ((PyramidGame) activity).gameFinish();
                return;
            // Every id without a case ends here, e.g. 2 or 8. The activity is then cast to
            // TriPeaksGame, so it must really be one or the cast throws ClassCastException.
            default:
                ((TriPeaksGame) activity).gameFinish();
                return;
        }
    }
}
