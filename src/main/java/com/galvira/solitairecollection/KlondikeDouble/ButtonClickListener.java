/*
 * Routes clicks from the Klondike Double activity's buttons to game actions, with the behavior
 * chosen by the action number given at construction; KlondikeDoubleGame.onCreate assigns a
 * different number from 0 to 13 to each button. Most actions call straight back into the owning
 * activity or its screen. The go-to-main, help and card-image actions build zzcx dialogs whose
 * buttons hand off to DialogButtonListener or CardImageChoiceListener. The hint action reads the
 * KlondikeGameManager's piles and flags the first suggested move it finds, either on the cards
 * involved or through the isHintEmpty, isHintHomecell or isHintWad flags; if no pass finds a move
 * it posts the activity's hintNoMovesRunnable.
 */
package com.galvira.solitairecollection.KlondikeDouble;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.android.billingclient.api.zzcx;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.R;

/**
 * One instance per button, all sharing this class, so a new button needs both a case in onClick
 * and a matching number passed in onCreate.
 */
public final class ButtonClickListener implements View.OnClickListener{
    /**
     * Selects the branch of onClick; the pairs 0/8, 1/9 and 2/10 behave the same for the main
     * buttons and the drag buttons.
     */
    public final int action;
    public final KlondikeDoubleGame owner;
    public ButtonClickListener(KlondikeDoubleGame owner,int action){
        this.action=action;
        this.owner=owner;
    }

    @Override
    public void onClick (View v){
        switch(action){
            case 0:
            // Both new-game buttons land here; owner.newGame asks for confirmation only when a
            // game has started.
            case 8:
                owner.newGame();
                break;
            case 1:
            case 9:
                owner.redo();
                break;
            case 2:
            case 10:
                // Undo goes to the screen directly, unlike redo, which the activity wraps with
                // move bookkeeping, a hint reset and an end-of-game check.
                owner.screen.undo();
                break;
            case 3: {
                Handler handler=owner.handler;
                // A fresh StatsRunnable(5) is made on each click and given the owner before it is
                // posted, so it runs on the owner's handler after this click handler returns.
                Runnable runnable=new StatsRunnable(5);
                ((StatsRunnable) runnable).klondikeDoubleGame =owner;
                handler.post(runnable);
                break;
            }
            case 4: {//ToMain
                KlondikeGameManager gamemanager = (KlondikeGameManager) owner.screen.gameManager;
                // A game in progress gets a prompt with three choices: save (DialogButtonListener
                // action 0), leave without saving (action 3, handled by DialogButtonListener's
                // default branch) or cancel, whose null listener just closes the dialog. With no
                // game started the activity finishes at once.
                if(gamemanager.isStart){
                    zzcx builder = new zzcx(owner);
                    builder.setTitle(R.string.go_main);
                    builder.setMessage(R.string.klondike_double_alert_title_game_exit_message);
                    // With mCancelable false, back or an outside tap cannot dismiss the prompt, so
                    // one of the three buttons must be chosen.
                    builder.zza.mCancelable = false;
                    builder.setPositiveButton(R.string.klondike_double_alert_button_save, new DialogButtonListener(owner, 0));
                    builder.setNeutralButton(R.string.klondike_double_alert_button_no_save, new DialogButtonListener(owner, 3));
                    builder.setNegativeButton(R.string.klondike_double_alert_button_cancel, null);
                    builder.show();
                } else{
                    owner.gameFinish();
                }
                break;
            }
            case 5: {//Stats
                Handler handler=owner.handler;
                // Same posting pattern as action 3, but with StatsRunnable(0).
                Runnable runnable=new StatsRunnable(0);
                ((StatsRunnable) runnable).klondikeDoubleGame =owner;
                handler.post(runnable);
                break;
            }

            case 6: {//Help
                zzcx builder = new zzcx(owner);
                builder.setTitle(R.string.klondike_double_alert_title_help);
                // The help layout is inflated with no parent and handed to the dialog as its
                // content view.
                final View helpView = View.inflate(owner,R.layout.klondike_double_help, null);
                builder.setView(helpView);
                builder.setNegativeButton(R.string.close, null);
                builder.show();
                break;
            }

            case 7: {//Leaderboard
                // A stored high score above zero is sent along with the leaderboard id; zero or
                // less uses the overload without a score.
                int score=owner.db.highScore();
                if(score>0)
                    owner.playGameManager.showLeaderboard(score,owner.getString(R.string.leaderboard_klondike_double__high_score));
                else
                    owner.playGameManager.showLeaderboard(owner.getString(R.string.leaderboard_klondike_double__high_score));
                break;
            }


            case 11: {
                // Shows the top and bottom control bars if they are hidden, otherwise hides them.
                owner.toggle();
                break;
            }

            case 12: {
                KlondikeGameManager gamemanager=(KlondikeGameManager)owner.screen.gameManager;
                // Local aliases of the manager's arrays, so writes through them set the manager's
                // own flags.
                boolean isHintEmpty[]=gamemanager.isHintEmpty;
                boolean isHintHomeCell[]=gamemanager.isHintHomecell;
                // The search runs only when no hint is showing; while isHint is true a click falls
                // through to the break below and changes nothing.
                if(!gamemanager.isHint){
                    // Pass one tries the card at cardListPosition(i) in each non-empty column
                    // against the fromTop(1) card of every other non-empty column. It fits when
                    // the target's number is exactly one higher and its kind has the other parity:
                    // an even kind needs 1 or 3, an odd kind needs 0 or 2. Example: a kind 0 card
                    // numbered 5 against a kind 3 card numbered 6 gives 6 - 5 = 1, even against
                    // odd, so both cards are flagged.
                    for(int i=0; i<gamemanager.cardlist.length; i++){
                        if(gamemanager.cardlist[i].size()>0){
                            int position=gamemanager.cardListPosition(i);
                            for(int j=0; j<gamemanager.cardlist.length; j++){
                                if(i!=j&&gamemanager.cardlist[j].size()>0){
                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).number-gamemanager.cardlist[i].get(position).number==1){
                                        if(gamemanager.cardlist[i].get(position).kind%2==0){
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==3||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==1){
                                                gamemanager.cardlist[i].get(position).isHint=true;
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                // Setting isHint and returning at once means only
                                                // the first match found is flagged, and the pass
                                                // order below sets which move wins.
                                                gamemanager.isHint=true;
                                                return;
                                            }
                                        }
                                        else{
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==0||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==2){
                                                gamemanager.cardlist[i].get(position).isHint=true;
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                gamemanager.isHint=true;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Pass two tries the fromTop(1) card of each column against each homecell. A
                    // non-empty homecell takes a card of the same kind numbered one higher than
                    // its own fromTop(1) card. An empty homecell takes only a card numbered 0, and
                    // the cell is then marked through isHintHomeCell[i] because it has no card to
                    // flag. Homecells form the outer loop, so the lowest-index cell wins when
                    // several fit.
                    for(int i=0; i<gamemanager.homecell.length; i++){
                        for(int j=0; j<gamemanager.cardlist.length; j++){
                            if(gamemanager.cardlist[j].size()>0){
                                if(gamemanager.homecell[i].size()>0){
                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).number-((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).number==1){
                                        if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).kind){
                                            ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                            ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).isHint=true;
                                            gamemanager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                                else{
                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).number==0){
                                        ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                        isHintHomeCell[i]=true;
                                        gamemanager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Pass three applies the same homecell rules to the fromTop card of open; the
                    // size check keeps an empty open pile from being read.
                    if(gamemanager.open.size()>0){
                        for(int i=0; i<gamemanager.homecell.length; i++){
                            if(gamemanager.homecell[i].size()>0){
                                if(((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).number-((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).number==1){
                                    if(((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).kind==((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).kind){
                                        ((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).isHint=true;
                                        ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).isHint=true;
                                        gamemanager.isHint = true;
                                        return;
                                    }
                                }
                            }
                            else{
                                if(((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).number==0){
                                    ((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).isHint=true;
                                    isHintHomeCell[i]=true;
                                    gamemanager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                    // Pass four tries the open card against each column, using the column test
                    // from pass one with open as the moving card: the column's fromTop(1) card
                    // must be one higher and of the other parity. An empty column accepts only an
                    // open card numbered 12 and is then marked in isHintEmpty[i].
                    if(gamemanager.open.size()>0){
                        for(int i=0; i<gamemanager.cardlist.length; i++){
                            if(gamemanager.cardlist[i].size()>0){
                                if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).number-((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).number==1){
                                    if(((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).kind%2==0){
                                        if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).kind==3||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).kind==1){
                                            ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).isHint=true;
                                            ((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).isHint=true;
                                            gamemanager.isHint = true;
                                            return;
                                        }
                                    }
                                    else{
                                        if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).kind==0||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).kind==2){
                                            ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[i])).isHint=true;
                                            ((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).isHint=true;
                                            gamemanager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                            else{
                                if(((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).number==12){
                                    ((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.open, 1)).isHint=true;
                                    isHintEmpty[i]=true;
                                    gamemanager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                    // Pass five flags the fromTop card of cardwad whenever it still has cards, so
                    // drawing ranks below the four passes above but above every pass after it.
                    if(gamemanager.cardwad.size()>0){
                        ((Card)Fragment$$ExternalSyntheticOutline0.fromTop(gamemanager.cardwad, 1)).isHint=true;
                        gamemanager.isHint = true;
                        return;
                    }
                    // Pass six looks for a column whose card at cardListPosition(i) is numbered 12
                    // and points it at the first empty other column; requiring position > 0 keeps
                    // a card that already heads its column from being suggested.
                    for(int i=0; i<gamemanager.cardlist.length; i++) {
                        if(gamemanager.cardlist[i].size()>0) {
                            int position = gamemanager.cardListPosition(i);
                            for(int j=0; j<gamemanager.cardlist.length; j++) {
                                if (i != j) {
                                    if(gamemanager.cardlist[j].size()==0){
                                        if(position>0&&gamemanager.cardlist[i].get(position).number==12){
                                            gamemanager.cardlist[i].get(position).isHint=true;
                                            isHintEmpty[j]=true;
                                            gamemanager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Pass seven widens pass one: every position from cardListPosition(i) to the
                    // end of column i is tried, not only the first, with the same one-higher,
                    // other-parity test against every other column's fromTop(1) card.
                    for(int i=0; i<gamemanager.cardlist.length; i++) {
                        if(gamemanager.cardlist[i].size()>0) {
                            for(int position = gamemanager.cardListPosition(i); position<gamemanager.cardlist[i].size(); position++) {
                                for(int j=0; j<gamemanager.cardlist.length; j++) {
                                    if (i != j) {
                                        if(gamemanager.cardlist[j].size()>0){
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).number-gamemanager.cardlist[i].get(position).number==1){
                                                if(gamemanager.cardlist[i].get(position).kind%2==0){
                                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==3||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==1){
                                                        gamemanager.cardlist[i].get(position).isHint=true;
                                                        ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                        gamemanager.isHint=true;
                                                        return;
                                                    }
                                                }
                                                else{
                                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==0||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==2){
                                                        gamemanager.cardlist[i].get(position).isHint=true;
                                                        ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                        gamemanager.isHint=true;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Pass eight moves a homecell's fromTop(1) card back onto a column whose
                    // fromTop(1) card is one higher and of the other parity; only non-empty
                    // homecells are considered.
                    for(int i=0; i<gamemanager.homecell.length; i++){
                        if(gamemanager.homecell[i].size()>0){
                            for(int j=0; j<gamemanager.cardlist.length; j++) {
                                if(gamemanager.cardlist[j].size()>0){
                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).number-((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).number==1){
                                        if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).kind%2==0){
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==3||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==1){
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).isHint=true;
                                                gamemanager.isHint=true;
                                                return;
                                            }
                                        }
                                        else{
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==0||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==2){
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).isHint=true;
                                                gamemanager.isHint=true;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Pass nine, with cardwad empty but cards left in open, flags no card and sets
                    // isHintWad instead, so the empty draw pile itself is marked.
                    if(gamemanager.cardwad.size()==0&&gamemanager.open.size()>0){
                        gamemanager.isHintWad=true;
                        gamemanager.isHint = true;
                        return;
                    }
                    for(int i=0; i<gamemanager.homecell.length; i++){
                        if(gamemanager.homecell[i].size()>0){
                            for(int j=0; j<gamemanager.cardlist.length; j++) {
                                if(gamemanager.cardlist[j].size()>0){
                                    if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).number-((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).number==1){
                                        if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).kind%2==0){
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==3||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==1){
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).isHint=true;
                                                gamemanager.isHint=true;
                                                return;
                                            }
                                        }
                                        else{
                                            if(((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==0||((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).kind==2){
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.cardlist[j])).isHint=true;
                                                ((Card)JsonToken$EnumUnboxingLocalUtility.fromTop(1, gamemanager.homecell[i])).isHint=true;
                                                gamemanager.isHint=true;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Nothing matched in any pass, so the no-moves runnable is posted on the
                    // handler of the activity the manager holds (init sets it to this activity
                    // type), and this break leaves the switch.
                    KlondikeDoubleGame klondikeGame=(KlondikeDoubleGame)gamemanager.klondikeGame;
                    Handler handler=klondikeGame.handler;
                    handler.post(klondikeGame.hintNoMovesRunnable);
                    break;
                }
                break;
            }
            case 13:
                View drawCardImagesDialog= View.inflate(owner,R.layout.card_images, null);
                zzcx builder = new zzcx(owner);
                builder.setTitle(R.string.card_images);
                builder.setView(drawCardImagesDialog);
                builder.setNegativeButton(R.string.close, null);
                // The dialog is created rather than shown here so the listeners below can be given
                // it to dismiss before it appears.
                AlertDialog cardImagesDialog=builder.create();

                // This preference key must match exactly the one written by
                // CardImageChoiceListener and read in KlondikeDoubleGame.
                int cardImages=owner.prefs.getInt("klondike_doubel_card_images",0);
                ImageView card0=(ImageView) drawCardImagesDialog.findViewById(R.id.card_0);
                ImageView card1=(ImageView) drawCardImagesDialog.findViewById(R.id.card_1);
                RadioButton rb0=drawCardImagesDialog.findViewById(R.id.rb_0);
                RadioButton rb1=drawCardImagesDialog.findViewById(R.id.rb_1);
                // The radio button for the stored set starts checked; any stored value other than
                // 0 checks rb1.
                if(cardImages==0)
                    rb0.setChecked(true);
                else
                    rb1.setChecked(true);
                // Each set's radio button and preview image share one listener, and both listeners
                // capture the value stored when the dialog opened, which decides whether a choice
                // needs a reload.
                View.OnClickListener imageClickListener=new CardImageChoiceListener(owner,cardImages, cardImagesDialog,0);
                View.OnClickListener imageClickListener2=new CardImageChoiceListener(owner,cardImages, cardImagesDialog,1);
                rb0.setOnClickListener(imageClickListener);
                rb1.setOnClickListener(imageClickListener2);
                card0.setOnClickListener(imageClickListener);
                card1.setOnClickListener(imageClickListener2);
                cardImagesDialog.show();
            default:
                break;
        }
    }
}
