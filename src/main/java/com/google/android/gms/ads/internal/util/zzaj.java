package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

import com.galvira.solitairecollection.AcesUp.AcesUpGame$1;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Golf.GolfGame$1;
import com.galvira.solitairecollection.Pyramid.PyramidRunnable;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

/**
 * Reset button of a game's statistics dialog: deletes every recorded result. The games whose
 * played count lives in the preferences (Golf, Pyramid, TriPeaks) also set it back to 0. The kind
 * names the owner: 3 Aces Up, 4 Freecell, 5 Freecell Double, 6 Freecell Two Decks, 7 Golf,
 * 8 Klondike, 9 Klondike Double, 13 Pyramid, 14 Spider, anything else TriPeaks.
 */
public final class zzaj implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable owner;

    public zzaj(Runnable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GolfDB db;
        switch (kind) {
            case 3:
                db = ((AcesUpGame$1) owner).owner.db;
                break;
            case 4:
                db = ((com.galvira.solitairecollection.Freecell.StatsRunnable) owner).freecellGame.db;
                break;
            case 5:
                db = ((com.galvira.solitairecollection.FreecellDouble.StatsRunnable) owner)
                        .freecellDoubleGame.db;
                break;
            case 6:
                db = ((com.galvira.solitairecollection.FreecellTwoDecks.StatsRunnable) owner)
                        .freecellTwoDecksGame.db;
                break;
            case 7: {
                GolfGame$1 golf = (GolfGame$1) owner;
                db = golf.golfGame.db;
                golf.golfGame.prefs.edit().putInt("golf_played", 0).apply();
                break;
            }
            case 8:
                db = ((com.galvira.solitairecollection.Klondike.StatsRunnable) owner).klondikeGame.db;
                break;
            case 9:
                db = ((com.galvira.solitairecollection.KlondikeDouble.StatsRunnable) owner)
                        .klondikeDoubleGame.db;
                break;
            case 13: {
                PyramidRunnable pyramid = (PyramidRunnable) owner;
                db = pyramid.game.db;
                pyramid.game.prefs.edit().putInt("pyramid_played", 0).apply();
                break;
            }
            case 14:
                db = ((com.galvira.solitairecollection.Spider.StatsRunnable) owner).spiderGame.db;
                break;
            default: {
                TriPeaksGame triPeaks = ((com.galvira.solitairecollection.TriPeaks.StatsRunnable) owner).triPeaksGame;
                db = triPeaks.db;
                triPeaks.prefs.edit().putInt("tri_peaks_played", 0).apply();
                break;
            }
        }
        // A failed delete leaves the results as they were.
        try {
            db.writable.execSQL("DELETE FROM SCORE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
