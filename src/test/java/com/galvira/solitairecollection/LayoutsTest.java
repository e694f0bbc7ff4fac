/*
 * Inflates each of the ten game layouts under the app theme and checks three things. The root must
 * be a LinearLayout. Each view id the game activities look up must be present with the class it is
 * cast to. The drag handle must sit in the drag bar, which in turn sits directly in a DragLayout.
 */
package com.galvira.solitairecollection;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvira.myadmanager.MyBannerAd;
import com.google.android.gms.common.SignInButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void eachGameLayoutHoldsTheViewsItsActivityBinds() {
        // Inflating through the app's theme lets the layouts' theme attributes resolve, as they do
        // inside the activities.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources res = context.getResources();
        int[] layouts = {R.layout.activity_klondike, R.layout.activity_klondike_double, R.layout.activity_freecell,
                R.layout.activity_freecell_double, R.layout.activity_freecell_two_decks, R.layout.activity_spider,
                R.layout.activity_pyramid, R.layout.activity_tri_peaks, R.layout.activity_golf, R.layout.activity_aces_up};
        // The ids every game activity looks up, with the class it casts each view to.
        Object[][] views = {{R.id.ad_layout, LinearLayout.class}, {R.id.ad_view, MyBannerAd.class},
                {R.id.card_image, ImageView.class}, {R.id.card_images, LinearLayout.class},
                {R.id.drag_new_game, LinearLayout.class}, {R.id.drag_redo, LinearLayout.class},
                {R.id.drag_undo, LinearLayout.class}, {R.id.drag_view, LinearLayout.class},
                {R.id.fullscreen_bottom_controls, LinearLayout.class}, {R.id.fullscreen_top_controls, LinearLayout.class},
                {R.id.game_layout, LinearLayout.class}, {R.id.go_main, LinearLayout.class}, {R.id.help, LinearLayout.class},
                {R.id.hint, LinearLayout.class}, {R.id.ic_move, LinearLayout.class}, {R.id.leaderboard, LinearLayout.class},
                {R.id.new_game, LinearLayout.class}, {R.id.options, LinearLayout.class},
                {R.id.play_service, LinearLayout.class}, {R.id.redo, LinearLayout.class}, {R.id.sign, SignInButton.class},
                {R.id.stats, LinearLayout.class}, {R.id.undo, LinearLayout.class}, {R.id.unfold, LinearLayout.class},
                {R.id.unfold_image_view, ImageView.class}};
        for (int layout : layouts) {
            // No parent is given, so each layout is checked alone and attached to nothing.
            View root = LayoutInflater.from(context).inflate(layout, null, false);
            assertTrue(res.getResourceEntryName(layout), root instanceof LinearLayout);
            for (Object[] view : views) {
                int id = (Integer) view[0];
                // isInstance is false for null, so a missing id fails here just as a view of the
                // wrong class does; the message names the layout and the id.
                assertTrue(res.getResourceEntryName(layout) + ": " + res.getResourceEntryName(id),
                        ((Class<?>) view[1]).isInstance(root.findViewById(id)));
            }
            // DragLayout takes the handle's position inside the drag bar.
            assertSame(root.findViewById(R.id.drag_view), root.findViewById(R.id.ic_move).getParent());
            // The bar holding the handle must be a direct child of a DragLayout, not nested
            // deeper.
            assertTrue(root.findViewById(R.id.drag_view).getParent() instanceof DragLayout);
        }
    }
}
