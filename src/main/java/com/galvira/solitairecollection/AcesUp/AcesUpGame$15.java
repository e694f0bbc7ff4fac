/*
 * Dispatches every button on the Aces Up game screen. AcesUpGame.onCreate creates one instance per
 * button, with kinds 0 to 13. Toolbar and drag-bar copies share actions: 0 and 3 start a new game,
 * 1 and 4 redo, and 2 and 5 undo, with each undo or redo also clearing any marked hint. The
 * remaining kinds toggle the controls, leave the game, post the options or statistics runnable,
 * open the leaderboard or help, search for a hint, or open the card-images dialog. Kinds that
 * reach the game manager read it from owner.screen on each tap, so init() must have created the
 * screen first.
 */
package com.galvira.solitairecollection.AcesUp;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;
import androidx.room.RoomConnectionManager;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;
import java.util.List;

public final class AcesUpGame$15 implements View.OnClickListener
{
    public final AcesUpGame owner;
    public final int kind;

    public AcesUpGame$15(AcesUpGame cc, int i)
    {
        this.kind = i;
        this.owner = cc;
    }

    public void onClick(View view)
    {
        switch(kind){
            case 0:
                owner.newGame();
                return;
            case 1:
                RoomConnectionManager gameManager = ((RoomConnectionManager) owner.screen.gameManager);
                // hintRemove() follows the move so that a hint marked for the previous position
                // does not stay on screen.
                gameManager.commandStack.redo();
                gameManager.hintRemove();
                return;
            case 2:
                gameManager = ((RoomConnectionManager) owner.screen.gameManager);
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            case 3:
                owner.newGame();
                return;
            case 4:
                gameManager = ((RoomConnectionManager) owner.screen.gameManager);
                gameManager.commandStack.redo();
                gameManager.hintRemove();
                return;
            case 5:
                gameManager = ((RoomConnectionManager) owner.screen.gameManager);
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            case 6:
                owner.toggle();
                return;
            case 7:
                // While a game is in progress the user chooses: Save goes to AcesUpGame$8 kind 1,
                // which stores the game before finishing; No Save goes to kind 2, which deletes
                // the stored game; Cancel stays.
                if(((RoomConnectionManager) owner.screen.gameManager).isStart) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner);
                    alertDialog.setTitle(R.string.go_main);
                    alertDialog.setMessage(R.string.aces_up_alert_title_game_exit_message);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(R.string.aces_up_alert_button_save, new AcesUpGame$8(owner, 1));
                    alertDialog.setNeutralButton(R.string.aces_up_alert_button_no_save, new AcesUpGame$8(owner, 2));
                    alertDialog.setNegativeButton(R.string.aces_up_alert_button_cancel, null);
                    alertDialog.show();
                } else owner.gameFinish();
                return;
            case 8:
                Handler handler = owner.handler;
                // Built with the one-argument constructor, so owner is assigned before posting
                // because run() needs it; the dialog is built later from the handler's queue
                // instead of inside the click.
                AcesUpGame$1 o = new AcesUpGame$1(3);
                o.owner = owner;
                handler.post(o);
                return;
            case 9:
                handler = owner.handler;
                // Kind 4 falls to the statistics branch of AcesUpGame$1.
                o = new AcesUpGame$1(4);
                o.owner = owner;
                handler.post(o);
                return;
            case 10:
                int score = owner.db.highScore();
                // When the stored high score is 0 or below, the leaderboard opens without
                // submitting a score.
                if(score>0) {
                    owner.playGameManager.showLeaderboard(score, owner.getString(R.string.leaderboard_aces_up__high_score));
                } else {
                    owner.playGameManager.showLeaderboard(owner.getString(R.string.leaderboard_aces_up__high_score));
                }
                return;
            case 11:
                {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner);
                    alertDialog.setTitle(R.string.aces_up_alert_title_help);
                    alertDialog.setView(View.inflate(owner, R.layout.aces_up_help, null));
                    alertDialog.setNegativeButton(R.string.close, null);
                    alertDialog.show();
                }
                return;
            case 12:
                gameManager = ((RoomConnectionManager) owner.screen.gameManager);
                // The search runs only while isHint is false. Each hint found sets it, so
                // further taps mark nothing while it stays true.
                if(!gameManager.isHint) {
                    // The first scan reaches its end only when nothing was marked, and by then
                    // hasEmpty reflects every pile.
                    boolean hasEmpty = false;
                    // First look for a top card that a higher card of the same suit can discard.
                    for (List list : gameManager.cardlist) {
                        if (list.size() > 0) {
                            for (List list1 : gameManager.cardlist) {
                                if (list.equals(list1)) continue;
                                if (list1.size() > 0) {
                                    // Number 0 is counted as 13, so it outranks every other
                                    // number. With top cards 5 and 0 of the same kind, l1 = 5 and
                                    // l2 = 13, so the 5 is marked.
                                    int l1 = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list)).number == 0 ? 13 : ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list)).number;
                                    int l2 = ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list1)).number == 0 ? 13 : ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list1)).number;
                                    // Needs the same kind and a strictly lower rank, so equal
                                    // ranks never match; only the first qualifying pair in pile
                                    // order is marked before returning.
                                    if (((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list)).kind == ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list1)).kind && l1 < l2) {
                                        ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, list)).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        } else hasEmpty = true;
                    }
                    // Then a pile with more than one card that can move into an empty pile.
                    if (hasEmpty) {
                        List[] piles = gameManager.cardlist;
                        for (List list : piles) {
                            // Once any pile holds more than one card, the top card of the first
                            // such pile in array order is marked.
                            if (list.size() > 1) {
                                for (int i = 0; i < piles.length; i++) {
                                    if (piles[i].size() > 1) {
                                        int index = i + 1;
                                        while (true) {
                                            if (index >= piles.length) index = 0;
                                            if (piles[index].size() == 0) break;
                                            index += 1;
                                        }
                                        ((Card) JsonToken$EnumUnboxingLocalUtility.fromTop(1, piles[i])).isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Otherwise point at the stock, or report that nothing is left.
                    if(gameManager.cardWad.size()>0){
                        ((Card) Fragment$$ExternalSyntheticOutline0.fromTop(gameManager.cardWad, 1)).isHint = true;
                        gameManager.isHint = true;
                    } else owner.handler.post(owner.hintNoMovesRunnable);
                }
                return;
            default:
                view = View.inflate(owner,R.layout.card_images,null);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner);
                alertDialog.setTitle(R.string.card_images);
                alertDialog.setView(view);
                alertDialog.setNegativeButton(R.string.close,null);
                AlertDialog dialog = alertDialog.create();

                // The set stored at this moment is handed to both listeners, so each listener
                // compares against this value, not against a later change.
                int cardIndex = owner.prefs.getInt("aces_up_card_images",0);

                ImageView card_0 = view.findViewById(R.id.card_0);
                ImageView card_1 = view.findViewById(R.id.card_1);
                RadioButton radioButton1 = view.findViewById(R.id.rb_0);
                RadioButton radioButton2 = view.findViewById(R.id.rb_1);

                if(cardIndex == 0) radioButton1.setChecked(true);
                else radioButton2.setChecked(true);

                // The radio button and preview image of one set share a listener, so either tap
                // applies that set.
                View.OnClickListener View_0 = new AcesUpGame$12(owner,cardIndex,0, dialog);
                View.OnClickListener View_1 = new AcesUpGame$12(owner,cardIndex,1, dialog);

                radioButton1.setOnClickListener(View_0);
                radioButton2.setOnClickListener(View_1);

                card_0.setOnClickListener(View_0);
                card_1.setOnClickListener(View_1);

                // The listeners already hold this dialog, which lets them dismiss it after a
                // choice.
                dialog.show();
        }
    }
}
