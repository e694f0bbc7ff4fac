/*
 * Applies a card-image choice from the dialog built by ButtonClickListener: action 0 selects set 0
 * and any other action selects set 1. When the choice differs from the value captured at dialog
 * creation, it stops the render thread, saves the preference, reloads the card images into
 * KlondikeDoubleAssets, updates the preview icon and starts a new render thread. The dialog is
 * closed in every case.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galvira.solitairecollection.R;

public final class CardImageChoiceListener implements View.OnClickListener{
    /**
     * The set stored when the dialog opened; picking that same set skips the reload.
     */
    public final int cardImages;
    public final int action;
    public final AlertDialog dialog;
    public final KlondikeDoubleGame owner;

    public CardImageChoiceListener(KlondikeDoubleGame owner,int cardImages, AlertDialog dialog,int action){
        this.action=action;
        this.owner=owner;
        this.cardImages=cardImages;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        switch(this.action){
            case 0:{
                if(cardImages==1){
                    // Setting running to false lets the render loop end, and join waits for it,
                    // retrying after each interrupt, so the images are reloaded with no render
                    // thread running.
                    owner.renderView.running =false;
                    while(true) {
                        try {
                            owner.renderView.renderThread.join();
                            break;
                        } catch (InterruptedException ignored) {
                        }
                    }
                    owner.prefs.edit().putInt("klondike_doubel_card_images", 0).apply();

                    KlondikeDoubleAssets.cardIndex=0;
                    KlondikeDoubleAssets.cardImagesLoad(owner.graphics);
                    owner.binding.cardImage.setImageResource(R.drawable.card_0);

                    owner.renderView.running =true;
                    // A Java Thread cannot be started twice, so a new one is built around the same
                    // render view.
                    owner.renderView.renderThread = new Thread(owner.renderView);
                    owner.renderView.renderThread.start();
                }
                // Dismissed only if still showing, whether or not a reload happened.
                if(dialog.isShowing())
                    dialog.dismiss();
                break;
            }

            // Any action other than 0 means image set 1.
            default:{
                if(cardImages==0){
                    owner.renderView.running =false;
                    while(true) {
                        try {
                            owner.renderView.renderThread.join();
                            break;
                        } catch (InterruptedException ignored) {
                        }
                    }
                    owner.prefs.edit().putInt("klondike_doubel_card_images", 1).apply();

                    KlondikeDoubleAssets.cardIndex=1;
                    KlondikeDoubleAssets.cardImagesLoad(owner.graphics);
                    owner.binding.cardImage.setImageResource(R.drawable.card_1);

                    owner.renderView.running =true;
                    owner.renderView.renderThread = new Thread(owner.renderView);
                    owner.renderView.renderThread.start();
                }
                if(dialog.isShowing())
                    dialog.dismiss();
                break;
            }
        }
    }
}
