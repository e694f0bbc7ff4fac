/*
 * Switches the card-image set from the card-images dialog. Each choice gets its own listener:
 * classId 0 picks set 0, and any other classId picks set 1. cardImages holds the set that was
 * active when the dialog opened. If the choice differs from that set, the listener stops the
 * render thread and waits for it, stores the new index in preferences and
 * FreecellAssets.cardIndex, reloads the card bitmaps, updates the preview icon and starts a fresh
 * render thread. In every case it then dismisses the dialog.
 */
package com.galvira.solitairecollection.Freecell;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galvira.solitairecollection.R;

public final class FreecellGame$12
  implements View.OnClickListener
{
  public final int classId;
  public final FreecellGame freecellGame;
  public final int cardImages;
  public final AlertDialog dialog;
  
  public FreecellGame$12(FreecellGame game, int cardImages, AlertDialog dialog, int classId)
  {
    this.cardImages = cardImages;
    this.dialog = dialog;
    this.classId = classId;
    this.freecellGame = game;
  }
  
  @Override
  public final void onClick(View view)
  {
  	switch(classId) {
  		case 0:
  			// Nothing is reloaded when the active set is chosen again. For example, with
  			// cardImages 1 a tap on choice 0 switches the set, but with cardImages 0 it only
  			// closes the dialog.
  			if (cardImages == 1)
        {
          boolean retry = true;
          // Clearing running comes before the join, and the join is retried until it returns
          // without InterruptedException. So the bitmaps are reloaded only after the old render
          // thread has ended.
          freecellGame.renderView.running = false;
          for (;;)
          {
            if (!retry) {
              break;
            }
            try
            {
              freecellGame.renderView.renderThread.join();
              retry = false;
            }
            catch (InterruptedException e) {}
          }
          // This is the same key that onCreate and init read, so the choice persists into later
          // sessions.
          freecellGame.prefs.edit().putInt("freecell_doubel_card_images", 0).apply();
          FreecellAssets.cardIndex = 0;
          FreecellAssets.cardImagesLoad(freecellGame.graphics);
          freecellGame.binding.cardImage.setImageResource(R.drawable.card_0);
          freecellGame.renderView.running = true;
          // A Thread that has ended cannot be started again, so a new Thread wraps the same
          // renderView.
          freecellGame.renderView.renderThread = new Thread( freecellGame.renderView);
          freecellGame.renderView.renderThread.start();
        }
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
  			break;
  		default:
  			// This mirrors case 0 for set 1; it runs only when set 0 was active at the time the
  			// dialog opened.
  			if (this.cardImages == 0)
        {
          boolean retry = true;
          freecellGame.renderView.running = false;
          while (retry) {
            try
            {
              freecellGame.renderView.renderThread.join();
              retry = false;
            }
            catch (InterruptedException e) {}
            
          }
          freecellGame.prefs.edit().putInt("freecell_doubel_card_images", 1).apply();
          FreecellAssets.cardIndex = 1;
          FreecellAssets.cardImagesLoad(freecellGame.graphics);
          freecellGame.binding.cardImage.setImageResource(R.drawable.card_1);
          freecellGame.renderView.running = true;
          freecellGame.renderView.renderThread = new Thread(freecellGame.renderView);
          freecellGame.renderView.renderThread.start();
        }
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
  			break;
  	}
  }
}
