/*
 * Click handler for the card-image chooser. Index 0 stands for image set 0 and any other index for
 * set 1, while cardImages is the set that was stored when the dialog was built. Choosing a set
 * that differs from the stored one stops the render thread and waits for it to end. It then saves
 * the choice to prefs, reloads the card images, updates the toolbar preview and starts a new
 * render thread. Choosing the set already in use only closes the dialog.
 */
package com.galvira.solitairecollection.Spider;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.R;

public final class SpiderGame$12 implements View.OnClickListener {
    public final int isIndex;
    public final SpiderGame spiderGame;
    /**
     * Snapshot of spider_card_images taken when the dialog was created.
     */
    public final int cardImages;
    public final AlertDialog dialog;

    public SpiderGame$12(SpiderGame spiderGame, int cardImages, AlertDialog dialog, int index) {
        this.isIndex = index;
        this.spiderGame = spiderGame;
        this.cardImages = cardImages;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GolfRenderView renderView = spiderGame.renderView;
        switch (isIndex) {
            case 0:
                if (cardImages == 1) {
                    // Stop rendering while the card images are swapped
                    renderView.running = false;
                    // join() is retried until it returns without being interrupted; the break
                    // after the restart leaves the loop.
                    while (true) {
                        try {
                            renderView.renderThread.join();
                            JsonToken$EnumUnboxingLocalUtility.putInt(spiderGame.prefs, "spider_card_images", 0);
                            SpiderAssets.cardIndex = 0;
                            SpiderAssets.cardImagesLoad(spiderGame.graphics);
                            spiderGame.binding.cardImage.setImageResource(R.drawable.card_0);
                            renderView = spiderGame.renderView;
                            renderView.running = true;
                            // A Java Thread cannot be started twice, so a new one is created
                            // around the same render view.
                            renderView.renderThread = new Thread(renderView);
                            renderView.renderThread.start();
                            break;
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
                // The dialog closes whether or not the card set changed.
                if (dialog.isShowing()) dialog.dismiss();
                break;
            default:
                if (cardImages == 0) {
                    // Stop rendering while the card images are swapped
                    renderView.running = false;
                    while (true) {
                        try {
                            renderView.renderThread.join();
                            JsonToken$EnumUnboxingLocalUtility.putInt(spiderGame.prefs, "spider_card_images", 1);
                            SpiderAssets.cardIndex = 1;
                            SpiderAssets.cardImagesLoad(spiderGame.graphics);
                            spiderGame.binding.cardImage.setImageResource(R.drawable.card_1);
                            renderView = spiderGame.renderView;
                            renderView.running = true;
                            renderView.renderThread = new Thread(renderView);
                            renderView.renderThread.start();
                            break;
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
                if (dialog.isShowing()) dialog.dismiss();
                break;
        }
    }
}
