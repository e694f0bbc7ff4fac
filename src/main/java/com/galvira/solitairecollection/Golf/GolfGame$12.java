/*
 * Click listener for the two choices in the card-image dialog: variant 0 selects image set 0, and
 * any other variant selects set 1. When the chosen set differs from cardImages, the set saved when
 * the dialog opened, it stops the render thread and stores the new index under golf_card_images.
 * It then sets GolfAssets.cardIndex, reloads the card images into the game graphics, updates the
 * preview image and starts a new render thread. The dialog is dismissed in either case.
 */
package com.galvira.solitairecollection.Golf;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.R;

public final class GolfGame$12 implements View.OnClickListener
{
  public final int variant;
  public final GolfGame golfGame;
  public final int cardImages;
  public final AlertDialog dialog;

  public GolfGame$12(GolfGame golfGame, int cardImages, AlertDialog dialog, int variant)
  {
    this.variant = variant;
    this.golfGame = golfGame;
    this.cardImages = cardImages;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    switch (variant)
    {
    case 0:
      if (cardImages == 1)
      {
        GolfRenderView renderView = golfGame.renderView;
        // running is cleared before the join. If the wait is interrupted, the loop calls join
        // again rather than going on, so the images are reloaded only after the render thread has
        // ended.
        renderView.running = false;

        // Wait for the render thread to stop before swapping the card images.
        while (true)
        {
          try
          {
            renderView.renderThread.join();
          }
          catch (InterruptedException e)
          {
            continue;
          }

          JsonToken$EnumUnboxingLocalUtility.putInt(golfGame.prefs, "golf_card_images", 0);
          GolfAssets.cardIndex = 0;
          GolfAssets.cardImagesLoad(golfGame.graphics);
          golfGame.binding.cardImage.setImageResource(R.drawable.card_0);
          renderView = golfGame.renderView;
          renderView.running = true;
          // A Thread that has finished cannot be started again, so a new Thread wrapping the same
          // renderView is created.
          renderView.renderThread = new Thread(renderView);
          renderView.renderThread.start();
          break;
        }
      }

      // Runs whether or not a swap happened: tapping set 0 while cardImages is already 0 only
      // closes the dialog.
      if (dialog.isShowing())
        dialog.dismiss();

      break;
    default:
      // Mirror of case 0 for set 1: it only swaps when set 0 was active.
      if (cardImages == 0)
      {
        GolfRenderView renderView = golfGame.renderView;
        renderView.running = false;

        while (true)
        {
          try
          {
            renderView.renderThread.join();
          }
          catch (InterruptedException e)
          {
            continue;
          }

          JsonToken$EnumUnboxingLocalUtility.putInt(golfGame.prefs, "golf_card_images", 1);
          GolfAssets.cardIndex = 1;
          GolfAssets.cardImagesLoad(golfGame.graphics);
          golfGame.binding.cardImage.setImageResource(R.drawable.card_1);
          renderView = golfGame.renderView;
          renderView.running = true;
          renderView.renderThread = new Thread(renderView);
          renderView.renderThread.start();
          break;
        }
      }

      if (dialog.isShowing())
        dialog.dismiss();

      break;
    }
  }
}
