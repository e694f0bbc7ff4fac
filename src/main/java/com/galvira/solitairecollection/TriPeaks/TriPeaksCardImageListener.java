/*
 * Handles a tap on one of the two card-style choices in the card-images dialog that
 * TriPeaksClickListener builds; classId 0 picks style 0 and any other classId picks style 1.
 * cardImages is the style stored when the dialog was built, so work happens only when the tap
 * picks the other style. In that case the render thread is stopped, the choice is stored, the card
 * images are reloaded, and then a new render thread starts. The dialog is dismissed in every case.
 */
package com.galvira.solitairecollection.TriPeaks;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.R;

final class TriPeaksCardImageListener implements View.OnClickListener {
    private final TriPeaksGame triPeaksGame;
    private final int cardImages;
    private final AlertDialog dialog;
    private final int classId;

    TriPeaksCardImageListener(TriPeaksGame triPeaksGame, int cardImages, AlertDialog dialog, int classId) {
        this.classId = classId;
        this.triPeaksGame = triPeaksGame;
        this.cardImages = cardImages;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            // Example: with stored style 1, a tap on style 0 switches styles; with stored style 0,
            // the same tap only closes the dialog.
            case 0: if (cardImages == 1) {
                triPeaksGame.renderView.running = false;
                // join is retried after each interruption until the thread has ended, so
                // TriPeaksAssets images are not reloaded while frames are being drawn.
                while (true) {
                    try {
                        triPeaksGame.renderView.renderThread.join();
                        break;
                    } catch (InterruptedException ignored) {
                    }
                }

                JsonToken$EnumUnboxingLocalUtility.putInt(triPeaksGame.prefs, "tri_peaks_card_images", 0);
                TriPeaksAssets.cardIndex = 0;
                TriPeaksAssets.cardImagesLoad(triPeaksGame.graphics);
                triPeaksGame.binding.cardImage.setImageResource(R.drawable.card_0);

                triPeaksGame.renderView.running = true;
                // A Java Thread that has ended can't be started again, so a new one wraps the same
                // render view.
                triPeaksGame.renderView.renderThread = new Thread(triPeaksGame.renderView);
                triPeaksGame.renderView.renderThread.start();
            }

                if (dialog.isShowing()) dialog.dismiss();
                break;
            default: if (cardImages == 0) {
                triPeaksGame.renderView.running = false;
                while (true) {
                    try {
                        triPeaksGame.renderView.renderThread.join();
                        break;
                    } catch (InterruptedException ignored) {
                    }
                }

                JsonToken$EnumUnboxingLocalUtility.putInt(triPeaksGame.prefs, "tri_peaks_card_images", 1);
                TriPeaksAssets.cardIndex = 1;
                TriPeaksAssets.cardImagesLoad(triPeaksGame.graphics);
                triPeaksGame.binding.cardImage.setImageResource(R.drawable.card_1);

                triPeaksGame.renderView.running = true;
                triPeaksGame.renderView.renderThread = new Thread(triPeaksGame.renderView);
                triPeaksGame.renderView.renderThread.start();
            }

                if (dialog.isShowing()) dialog.dismiss();
                break;

        }
    }
}
