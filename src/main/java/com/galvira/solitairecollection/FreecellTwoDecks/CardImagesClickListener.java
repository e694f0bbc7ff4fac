/*
 * Clicks on the two options of the card image picker go to the game: classId 0 calls
 * cardNotDark1ClickListener to choose set 0, classId 1 calls cardImagesClickListener to choose set
 * 1, and any other id does nothing. cardImages holds the stored choice from when the dialog
 * opened, and the game methods reload only when it differs from the clicked set.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CardImagesClickListener implements View.OnClickListener {
    private final int classId;
    private final FreecellTwoDecksGame game;
    private final AlertDialog dialog;
    private final int cardImages;

    public CardImagesClickListener(FreecellTwoDecksGame game, int cardImages, AlertDialog dialog, int classId) {
        this.classId = classId;
        this.game = game;
        this.cardImages = cardImages;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (classId){
            case 0: game.cardNotDark1ClickListener(cardImages, dialog); return;
            case 1: game.cardImagesClickListener(cardImages, dialog); return;
            default: return;
        }
    }
}
