/*
 * Fills rows of a high-score list for Golf, Pyramid or TriPeaks. The constructor used fixes
 * $r8$classId, the row layout and the owner type. getView reuses or inflates a row, then writes a
 * difficulty label, the entry's score and its date into the difficulty, score and date views. The
 * difficulty label comes from the game's current static setting, not from the entry.
 */
package com.galvira.solitairecollection.Golf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.Pyramid.PyramidRunnable;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.TriPeaks.StatsRunnable;
import com.galvira.solitairecollection.TriPeaks.TriPeaksAssets;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import java.util.ArrayList;

public final class StatsRunnable$HighscoreAdapter extends ArrayAdapter {
    /**
     * 0 is Golf, 1 is Pyramid, and any other value (2 from the TriPeaks constructor) is TriPeaks.
     * It fixes both the owner cast and the Highscore type each row is cast to.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Used only to obtain the layout inflater service for new rows.
     */
    public final Context context;
    public final ArrayList items;
    /**
     * Same row layout resource that was passed to the ArrayAdapter constructor, kept here to
     * inflate rows in getView.
     */
    public final int layout;
    /**
     * Owner whose game object supplies the localized difficulty strings.
     */
    public final Runnable this$0;

    /**
     * Golf variant: class id 0 with the golf_score_list row layout.
     */
    public /* synthetic */ StatsRunnable$HighscoreAdapter(GolfGame$1 owner, Context context, ArrayList items) {
        super(context, R.layout.golf_score_list, items);
        this.$r8$classId = 0;
        this.this$0 = owner;
        this.context = context;
        this.layout = R.layout.golf_score_list;
        this.items = items;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        switch (this.$r8$classId) {
            case 0:
                GolfGame golfGame = ((GolfGame$1) this.this$0).golfGame;
                if (view == null) {
                    // A new row is inflated only when none is offered for reuse. The parent is
                    // null, so the row is not attached by the inflater.
                    view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(this.layout, null);
                }
                // The entry at position is cast to Golf's Highscore, so the items must hold that
                // type. A null entry leaves the row without new text.
                Highscore highscore = (Highscore) this.items.get(position);
                if (highscore != null) {
                    TextView golfDifficultyView = (TextView) view.findViewById(R.id.difficulty);
                    TextView golfScoreView = (TextView) view.findViewById(R.id.score);
                    TextView golfDateView = (TextView) view.findViewById(R.id.date);
                    try {
                        if (golfDifficultyView != null) {
                            // Every row shows the same label, the difficulty currently selected
                            // for Golf, whatever difficulty the entry was played at.
                            int golfDifficulty = GolfAssets.difficulty;
                            // 0 gives beginner, 1 intermediate and 2 advanced. Any other value
                            // leaves the text as it was, which on a reused row is the previous
                            // row's label.
                            if (golfDifficulty != 0) {
                                if (golfDifficulty == 1) {
                                    golfDifficultyView.setText(golfGame.getString(R.string.golf_intermediate));
                                } else if (golfDifficulty == 2) {
                                    golfDifficultyView.setText(golfGame.getString(R.string.golf_advanced));
                                }
                            } else {
                                golfDifficultyView.setText(golfGame.getString(R.string.golf_beginner));
                            }
                        }
                        if (golfScoreView != null) {
                            golfScoreView.setText(Integer.toString(highscore.score));
                        }
                        if (golfDateView != null) {
                            golfDateView.setText(highscore.date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return view;
            case 1:
                PyramidGame pyramidGame = ((PyramidRunnable) this.this$0).game;
                if (view == null) {
                    view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(this.layout, null);
                }
                com.galvira.solitairecollection.Pyramid.Highscore pyramidHighscore = (com.galvira.solitairecollection.Pyramid.Highscore) this.items.get(position);
                if (pyramidHighscore != null) {
                    TextView pyramidDifficultyView = (TextView) view.findViewById(R.id.difficulty);
                    TextView pyramidScoreView = (TextView) view.findViewById(R.id.score);
                    TextView pyramidDateView = (TextView) view.findViewById(R.id.date);
                    try {
                        if (pyramidDifficultyView != null) {
                            int pyramidDifficulty = PyramidAssets.difficulty;
                            if (pyramidDifficulty != 0) {
                                if (pyramidDifficulty == 1) {
                                    pyramidDifficultyView.setText(pyramidGame.getString(R.string.pyramid_intermediate));
                                } else if (pyramidDifficulty == 2) {
                                    pyramidDifficultyView.setText(pyramidGame.getString(R.string.pyramid_advanced));
                                }
                            } else {
                                pyramidDifficultyView.setText(pyramidGame.getString(R.string.pyramid_beginner));
                            }
                        }
                        if (pyramidScoreView != null) {
                            pyramidScoreView.setText(Integer.toString(pyramidHighscore.score));
                        }
                        if (pyramidDateView != null) {
                            pyramidDateView.setText(pyramidHighscore.date);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return view;
            // The TriPeaks branch, reached with class id 2. It follows the same steps with
            // TriPeaksAssets and the tri_peaks strings.
            default:
                TriPeaksGame triPeaksGame = ((StatsRunnable) this.this$0).triPeaksGame;
                if (view == null) {
                    view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(this.layout, null);
                }
                com.galvira.solitairecollection.TriPeaks.Highscore triPeaksHighscore = (com.galvira.solitairecollection.TriPeaks.Highscore) this.items.get(position);
                if (triPeaksHighscore != null) {
                    TextView triPeaksDifficultyView = (TextView) view.findViewById(R.id.difficulty);
                    TextView triPeaksScoreView = (TextView) view.findViewById(R.id.score);
                    TextView triPeaksDateView = (TextView) view.findViewById(R.id.date);
                    try {
                        if (triPeaksDifficultyView != null) {
                            int triPeaksDifficulty = TriPeaksAssets.difficulty;
                            if (triPeaksDifficulty != 0) {
                                if (triPeaksDifficulty == 1) {
                                    triPeaksDifficultyView.setText(triPeaksGame.getString(R.string.tri_peaks_intermediate));
                                } else if (triPeaksDifficulty == 2) {
                                    triPeaksDifficultyView.setText(triPeaksGame.getString(R.string.tri_peaks_advanced));
                                }
                            } else {
                                triPeaksDifficultyView.setText(triPeaksGame.getString(R.string.tri_peaks_beginner));
                            }
                        }
                        if (triPeaksScoreView != null) {
                            triPeaksScoreView.setText(Integer.toString(triPeaksHighscore.score));
                        }
                        if (triPeaksDateView != null) {
                            triPeaksDateView.setText(triPeaksHighscore.date);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return view;
        }
    }

    /**
     * Pyramid variant: class id 1 with the pyramid_score_list row layout.
     */
    public /* synthetic */ StatsRunnable$HighscoreAdapter(PyramidRunnable owner, Context context, ArrayList items) {
        super(context, R.layout.pyramid_score_list, items);
        this.$r8$classId = 1;
        this.this$0 = owner;
        this.context = context;
        this.layout = R.layout.pyramid_score_list;
        this.items = items;
    }

    /**
     * TriPeaks variant: class id 2, which getView handles in its default branch, with the
     * tri_peaks_score_list layout.
     */
    public StatsRunnable$HighscoreAdapter(StatsRunnable runnable, Context context, ArrayList items) {
        super(context, R.layout.tri_peaks_score_list, items);
        this.$r8$classId = 2;
        this.this$0 = runnable;
        this.context = context;
        this.layout = R.layout.tri_peaks_score_list;
        this.items = items;
    }
}
