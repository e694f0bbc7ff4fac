/*
 * Click handler with two roles, selected by kind. Kinds 0 and 1 belong to the card-images dialog:
 * each applies card set 0 or 1 when it differs from the set stored when the dialog was built, then
 * closes the dialog. For any other kind the handler serves a main-menu row. In that case owner is
 * the menu adapter, dialog is its view holder and cardImages is the row position, and a tap
 * expands or collapses a group, opens a game activity, or toasts that the game is not ready. The
 * Object fields are cast inside each branch, so callers must pass the types that match the kind.
 */
package com.galvira.solitairecollection.AcesUp;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.Freecell.FreecellGame;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;
import com.galvira.solitairecollection.Game;
import com.galvira.solitairecollection.Golf.GolfGame;
import com.galvira.solitairecollection.Klondike.KlondikeGame;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.MainActivity;
import com.galvira.solitairecollection.MainActivity$RecyclerAdapter;
import com.galvira.solitairecollection.MainActivity$RecyclerAdapter$ViewHolder;
import com.galvira.solitairecollection.MyToast;
import com.galvira.solitairecollection.Pyramid.PyramidGame;
import com.galvira.solitairecollection.R;
import com.galvira.solitairecollection.Spider.SpiderGame;
import com.galvira.solitairecollection.TriPeaks.TriPeaksGame;

import java.util.ArrayList;

public final class AcesUpGame$12 implements View.OnClickListener
{
    public final Object owner;
    public final Object dialog;
    public final int kind;
    /**
     * For kinds 0 and 1, the card set that was stored in preferences when the dialog opened; for
     * other kinds, the index of the tapped row in the adapter's items.
     */
    public final int cardImages;

    public AcesUpGame$12(Object cc, int i, int i2, Object j)
    {
        this.kind = i2;
        this.owner = cc;
        this.cardImages = i;
        this.dialog = j;
    }

    public void onClick(View view)
    {
        switch(kind){
            case 0:
                AlertDialog dialog = (AlertDialog) this.dialog;
                // Switches only when the stored set is 1; tapping the set already in use just
                // closes the dialog.
                if(cardImages==1){
                    AcesUpGame cc = (AcesUpGame) this.owner;
                    // Clearing running and then joining stops rendering before the images change.
                    // join() is retried after each interrupt, so the reload happens only once the
                    // old thread has ended, and the UI thread blocks until then.
                    cc.renderView.running = false;
                    while (true) {
                        try {
                            cc.renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            // retry
                        }
                    }
                    // The preference is written so that onCreate and init() pick this set next
                    // time, and the static index is updated before the reload.
                    JsonToken$EnumUnboxingLocalUtility.putInt(cc.prefs, "aces_up_card_images", 0);
                    AcesUpAssets.cardIndex = 0;
                    AcesUpAssets.cardImagesLoad(cc.graphics);
                    cc.binding.cardImage.setImageResource(R.drawable.card_0);
                    cc.renderView.running = true;
                    // A Java Thread cannot be started a second time, so a new one wraps the same
                    // render view; running is set back to true before start().
                    cc.renderView.renderThread = new Thread(cc.renderView);
                    cc.renderView.renderThread.start();
                }

                // Runs whether or not the set changed.
                if(dialog.isShowing()) dialog.dismiss();
                return;
            case 1:
                dialog = (AlertDialog) this.dialog;
                // Mirror of kind 0 for set 1: it acts only when set 0 was stored.
                if(cardImages==0) {
                    AcesUpGame cc = (AcesUpGame) this.owner;
                    cc.renderView.running = false;
                    while (true) {
                        try {
                            cc.renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            // retry
                        }
                    }
                    JsonToken$EnumUnboxingLocalUtility.putInt(cc.prefs, "aces_up_card_images", 1);
                    AcesUpAssets.cardIndex = 1;
                    AcesUpAssets.cardImagesLoad(cc.graphics);
                    cc.binding.cardImage.setImageResource(R.drawable.card_1);
                    cc.renderView.running = true;
                    cc.renderView.renderThread = new Thread(cc.renderView);
                    cc.renderView.renderThread.start();
                }
                if(dialog.isShowing()) dialog.dismiss();
                return;
            default:
                var holder = (MainActivity$RecyclerAdapter$ViewHolder) this.dialog;
                var recyclerView = holder.recyclerView;
                var adapter = (MainActivity$RecyclerAdapter) this.owner;
                var context = adapter.context;
                var activity = adapter.this$0;
                ArrayList<Game> list = (ArrayList<Game>) adapter.items;
                var i = cardImages;
                // Disabled rows skip straight to the coming-soon toast.
                if (list.get(i).enabled) {

                    if(!list.get(i).subItems.isEmpty()) {

                        // Collapses the first other expanded row it finds and notifies that row so
                        // it redraws; the loop stops there.
                        for (int j = 0; j < list.size(); j++) {
                            if (j != i)
                                if (list.get(j).isExpanded) {
                                    list.get(j).isExpanded = false;
                                    adapter.mObservable.notifyItemRangeChanged(j);
                                    break;
                                }
                        }

                        // A fresh adapter over the sub-items is built on each expand; a collapse
                        // keeps the old adapter and only hides the list.
                        list.get(i).isExpanded = !list.get(i).isExpanded;
                        if(list.get(i).isExpanded){
                            recyclerView.setAdapter(new MainActivity$RecyclerAdapter(activity, context, list.get(i).subItems));
                        }

                        holder.expand.setImageResource(list.get(i).isExpanded ? R.drawable.baseline_expand_less_36 : R.drawable.baseline_expand_more_36);
                        recyclerView.setVisibility(list.get(i).isExpanded ? View.VISIBLE : View.GONE);

                    } else {

                        // Games are matched by their title string id; any id not listed, Aces Up's
                        // included, opens AcesUpGame.
                        if(list.get(i).nameId==R.string.title_activity_klondike){
                            activity.startActivity(new Intent(context, KlondikeGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_klondike_double){
                            activity.startActivity(new Intent(context, KlondikeDoubleGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_freecell){
                            activity.startActivity(new Intent(context, FreecellGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_freecell_two_decks){
                            activity.startActivity(new Intent(context, FreecellTwoDecksGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_freecell_double){
                            activity.startActivity(new Intent(context, FreecellDoubleGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_spider){
                            activity.startActivity(new Intent(context, SpiderGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_pyramid){
                            activity.startActivity(new Intent(context, PyramidGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_tri_peaks){
                            activity.startActivity(new Intent(context, TriPeaksGame.class));
                        } else if(list.get(i).nameId==R.string.title_activity_golf) {
                            activity.startActivity(new Intent(context, GolfGame.class));
                        } else {
                            activity.startActivity(new Intent(context, AcesUpGame.class));
                        }
                    }
                } else {
                    // Centred toast with no offset.
                    Toast toast = new MyToast(context,activity.getString(R.string.coming_soon));
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
        }
    }
}
