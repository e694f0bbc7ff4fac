/*
 * Routes one click handler to one of many actions, chosen by classId and fixed at construction,
 * and casts target to the type that branch expects. The branches collapse a toolbar action view,
 * relay dialog button messages, finish an action mode or zzm's zzb, toggle a calendar between two
 * selectors, dismiss and reload a native ad, open game leaderboards, and start Play Games sign-in.
 * Nothing checks at construction that classId and target agree, so a mismatched pair throws
 * ClassCastException only when the view is clicked.
 */
package androidx.appcompat.widget;

import android.os.Message;
import android.view.View;

import com.galvira.standin.AlertController;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.material.datepicker.MaterialCalendar;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.solitairecollection.AcesUp.AcesUpGame;
import com.galvira.solitairecollection.AcesUp.EndRunnable;
import com.galvira.solitairecollection.Freecell.FreecellGame;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Golf.ClearedRunnable;
import com.galvira.solitairecollection.Golf.GolfGame;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.PlayGameManager;
import com.galvira.solitairecollection.PlayGameManager$$ExternalSyntheticLambda1;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.Spider.SpiderGame;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

public final /* synthetic */ class Toolbar$4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 15 each have their own case, and every other
     * value runs the TriPeaks branch.
     */
    public final /* synthetic */ int classId;
    /**
     * The object the selected branch acts on. For most leaderboard branches it is a holder
     * (EndRunnable, zzi or ClearedRunnable) whose field holds the game, not the game itself.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ Toolbar$4(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Toolbar toolbar = (Toolbar) this.target;
                toolbar.collapseActionView();
                return;
            case 1:
                AlertController alertController = (AlertController) this.target;
                // Starts as null so that a click on a view matching none of the three buttons
                // sends no button message.
                Message message = null;
                // Each condition assigns the stored message before testing it. Message.obtain then
                // sends a copy, so the stored message is not used up and still works on the next
                // click. If the clicked button has no message, message stays null.
                if (view == alertController.mButtonPositive && (message = alertController.mButtonPositiveMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == alertController.mButtonNegative && (message = alertController.mButtonNegativeMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == alertController.mButtonNeutral && (message = alertController.mButtonNeutralMessage) != null) {
                    message = Message.obtain(message);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, whether or not a button message went out: message what 1,
                // carrying mDialog, goes to mHandler.
                alertController.mHandler.obtainMessage(1, alertController.mDialog).sendToTarget();
                return;
            case 2:
                ((ActionMode) this.target).finish();
                return;
            case 3:
                zzm zzmVar = (zzm) this.target;
                // zzn is written before zzb.finish() is called, so the new value is already in
                // place when finishing starts.
                zzmVar.zzn = 2;
                zzmVar.zzb.finish();
                return;
            case 4:
                MaterialCalendar materialCalendar = (MaterialCalendar) this.target;
                // Toggles between selector values 2 and 1. With 2 it switches to 1 and announces
                // the day-selection string from recyclerView; with 1 it switches to 2 and
                // announces the year-selection string from yearSelector. Any other value leaves
                // the calendar untouched.
                int i2 = materialCalendar.calendarSelector;
                if (i2 == 2) {
                    materialCalendar.setSelector$1(1);
                    materialCalendar.recyclerView.announceForAccessibility(materialCalendar.getString(R.string.mtrl_picker_toggled_to_day_selection));
                    return;
                } else if (i2 == 1) {
                    materialCalendar.setSelector$1(2);
                    materialCalendar.yearSelector.announceForAccessibility(materialCalendar.getString(R.string.mtrl_picker_toggled_to_year_selection));
                    return;
                } else {
                    return;
                }
            case 5:
                PopNativeAd popNativeAd = (PopNativeAd) this.target;
                // The popup is dismissed on every click, but a new ad is requested only when
                // nativeId is set, so a null nativeId just closes it.
                popNativeAd.dismiss();
                if (popNativeAd.nativeId != null) {
                    popNativeAd.loadAd();
                    return;
                }
                return;
            case 6:
                // EndRunnable's acesUpGame field is cast to a different game class in the Aces Up,
                // Klondike, Klondike Double and Spider branches, so which game it holds depends on
                // the classId the listener was built with.
                AcesUpGame acesUpGame = (AcesUpGame) ((EndRunnable) this.target).acesUpGame;
                int highScore = acesUpGame.db.highScore();
                // A score above zero is passed along with the leaderboard id. Zero or below picks
                // the id-only overload; for example, highScore() returning 0 opens the board
                // without a value.
                if (highScore > 0) {
                    acesUpGame.playGameManager.showLeaderboard(highScore, acesUpGame.getString(R.string.leaderboard_aces_up__high_score));
                } else {
                    acesUpGame.playGameManager.showLeaderboard(acesUpGame.getString(R.string.leaderboard_aces_up__high_score));
                }
                return;
            case 7:
                FreecellGame freecellGame = (FreecellGame) ((zzi) this.target).zza;
                // Freecell boards use the fewest moves instead of a high score, with the same
                // rule: 87 moves is passed along, while 0 uses the id-only call.
                int minNumberOfMoves = freecellGame.db.minNumberOfMoves();
                if (minNumberOfMoves > 0) {
                    freecellGame.playGameManager.showLeaderboard(minNumberOfMoves, freecellGame.getString(R.string.leaderboard_freecell__number_of_moves));
                } else {
                    freecellGame.playGameManager.showLeaderboard(freecellGame.getString(R.string.leaderboard_freecell__number_of_moves));
                }
                return;
            case 8:
                FreecellDoubleGame freecellDoubleGame = (FreecellDoubleGame) ((zzi) this.target).zza;
                int minNumberOfMoves2 = freecellDoubleGame.db.minNumberOfMoves();
                if (minNumberOfMoves2 > 0) {
                    freecellDoubleGame.playGameManager.showLeaderboard(minNumberOfMoves2, freecellDoubleGame.getString(R.string.leaderboard_freecell_double__number_of_moves));
                } else {
                    freecellDoubleGame.playGameManager.showLeaderboard(freecellDoubleGame.getString(R.string.leaderboard_freecell_double__number_of_moves));
                }
                return;
            case 9:
                FreecellTwoDecksGame freecellTwoDecksGame = (FreecellTwoDecksGame) ((zzi) this.target).zza;
                int minNumberOfMoves3 = freecellTwoDecksGame.db.minNumberOfMoves();
                if (minNumberOfMoves3 > 0) {
                    freecellTwoDecksGame.playGameManager.showLeaderboard(minNumberOfMoves3, freecellTwoDecksGame.getString(R.string.leaderboard_freecell_two_decks__number_of_moves));
                } else {
                    freecellTwoDecksGame.playGameManager.showLeaderboard(freecellTwoDecksGame.getString(R.string.leaderboard_freecell_two_decks__number_of_moves));
                }
                return;
            case 10:
                // ClearedRunnable's GolfGame field is also cast to TriPeaksGame in the default
                // branch.
                GolfGame golfGame2 = (GolfGame) ((ClearedRunnable) this.target).GolfGame;
                int highScore2 = golfGame2.db.highScore();
                if (highScore2 > 0) {
                    golfGame2.playGameManager.showLeaderboard(highScore2, golfGame2.getString(R.string.leaderboard_golf__high_score));
                } else {
                    golfGame2.playGameManager.showLeaderboard(golfGame2.getString(R.string.leaderboard_golf__high_score));
                }
                return;
            case 11:
                KlondikeGame klondikeGame = (KlondikeGame) ((EndRunnable) this.target).acesUpGame;
                int highScore3 = klondikeGame.db.highScore();
                if (highScore3 > 0) {
                    klondikeGame.playGameManager.showLeaderboard(highScore3, klondikeGame.getString(R.string.leaderboard_klondike__high_score));
                } else {
                    klondikeGame.playGameManager.showLeaderboard(klondikeGame.getString(R.string.leaderboard_klondike__high_score));
                }
                return;
            case 12:
                KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame) ((EndRunnable) this.target).acesUpGame;
                int highScore4 = klondikeDoubleGame.db.highScore();
                if (highScore4 > 0) {
                    klondikeDoubleGame.playGameManager.showLeaderboard(highScore4, klondikeDoubleGame.getString(R.string.leaderboard_klondike_double__high_score));
                } else {
                    klondikeDoubleGame.playGameManager.showLeaderboard(klondikeDoubleGame.getString(R.string.leaderboard_klondike_double__high_score));
                }
                return;
            case 13:
                PlayGameManager playGameManager2 = (PlayGameManager) this.target;
                // signIn() is called, and a completion listener is attached to isAuthenticated();
                // the PlayGameManager lambda built with 1 receives that result.
                GamesSignInClient gamesSignInClient = playGameManager2.mGoogleSignInClient;
                gamesSignInClient.signIn();
                gamesSignInClient.isAuthenticated().addOnCompleteListener(new PlayGameManager$$ExternalSyntheticLambda1(playGameManager2, 1));
                return;
            case 14:
                // Pyramid uses its own ClearedRunnable, whose pyramidGame field needs no cast.
                PyramidGame pyramidGame = ((com.galvira.solitairecollection.Pyramid.ClearedRunnable) this.target).pyramidGame;
                int highScore5 = pyramidGame.db.highScore();
                if (highScore5 > 0) {
                    pyramidGame.playGameManager.showLeaderboard(highScore5, pyramidGame.getString(R.string.leaderboard_pyramid__high_score));
                } else {
                    pyramidGame.playGameManager.showLeaderboard(pyramidGame.getString(R.string.leaderboard_pyramid__high_score));
                }
                return;
            case 15:
                ((SpiderGame) ((EndRunnable) this.target).acesUpGame).onLeaderboard();
                return;
            // Also reached by any classId above 15 or below 0, which then casts target to
            // ClearedRunnable.
            default:
                TriPeaksGame triPeaksGame = (TriPeaksGame) ((ClearedRunnable) this.target).GolfGame;
                int highScore6 = triPeaksGame.db.highScore();
                if (highScore6 > 0) {
                    triPeaksGame.playGameManager.showLeaderboard(highScore6, triPeaksGame.getString(R.string.leaderboard_tri_peaks__high_score));
                } else {
                    triPeaksGame.playGameManager.showLeaderboard(triPeaksGame.getString(R.string.leaderboard_tri_peaks__high_score));
                }
                return;
        }
    }
}
