/*
 * Switches the card deck art from the card-image dialog. A click on option 0 or 1 does real work
 * only when it differs from the value read when the dialog opened. In that case the render thread
 * is stopped and joined, the choice is saved to preferences and PyramidAssets, the card bitmaps
 * are reloaded, the preview image is updated and a fresh render thread is started. Either way the
 * dialog is closed afterwards.
 */
package com.galvira.solitairecollection.Pyramid;

import android.app.AlertDialog;
import android.view.View;

import com.galvira.solitairecollection.Golf.GolfRenderView;
import com.galvira.solitairecollection.R;

public final class PyramidCardImageListener implements View.OnClickListener {
    public final int id;
    public final PyramidGame game;
    /**
     * Preference value captured when the dialog was built; it is compared with id, so picking the
     * current choice again only dismisses the dialog.
     */
    public final int cardImages;
    public final AlertDialog dialog;

    public PyramidCardImageListener(PyramidGame game, int cardImages, AlertDialog dialog, int id) {
        this.id = id;
        this.game = game;
        this.cardImages = cardImages;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0 -> {
                if (cardImages == 1) {
                    GolfRenderView renderView = game.renderView;
                    renderView.running = false;
                    // join is retried until it returns normally, so the bitmaps are reloaded only
                    // after the old render thread has ended.
                    while (true) {
                        try {
                            renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            // retry
                        }
                    }
                    game.prefs.edit().putInt("pyramid_card_images", 0).apply();
                    PyramidAssets.cardIndex = 0;
                    PyramidAssets.cardImagesLoad(game.graphics);
                    game.binding.cardImage.setImageResource(R.drawable.card_0);
                    renderView.running = true;
                    // A finished Thread cannot be started again, so a new one is built on the same
                    // render view once running is back to true.
                    renderView.renderThread = new Thread(renderView);
                    renderView.renderThread.start();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            case 1 -> {
                if (cardImages == 0) {
                    GolfRenderView renderView = game.renderView;
                    renderView.running = false;
                    while (true) {
                        try {
                            renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            // retry
                        }
                    }

                    game.prefs.edit().putInt("pyramid_card_images", 1).apply();
                    PyramidAssets.cardIndex = 1;
                    PyramidAssets.cardImagesLoad(game.graphics);
                    game.binding.cardImage.setImageResource(R.drawable.card_1);
                    renderView.running = true;
                    renderView.renderThread = new Thread(renderView);
                    renderView.renderThread.start();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
