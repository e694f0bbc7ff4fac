/*
 * Every toolbar and drag-bar button of the two-deck Freecell screen uses this listener, and the
 * integer given to the constructor picks the action that onClick runs. Most cases call methods on
 * FreecellTwoDecksGame or post a StatsRunnable to its handler. Case 4 and the default case build
 * dialogs through zzcx, and case 11 opens the control bars. Case 12 searches the board for one
 * hint move. It reads and writes the FreecellGameManager held by game.screen, setting its isHint
 * flag, the isHint flag of the chosen cards, and the isHintHomecell, isHintFreecell and
 * isHintEmpty arrays that FreecellTwoDecksGame.init allocates.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.billingclient.api.AlertController$AlertParams;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.zzcx;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;
import com.galvira.solitairecollection.R;

import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the action; FreecellTwoDecksGame.onCreate assigns 0 to 13 to its buttons, and every
     * value above 12 reaches the card image dialog in the default case.
     */
    private final int classId;
    private final FreecellTwoDecksGame game;

    public ButtonClickListener(FreecellTwoDecksGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        switch (classId){
            case 0: game.newGame(); return;
            case 1: game.redo(); return;
            // game.screen stays null until FreecellTwoDecksGame.init has run, so this case and the
            // others that reach the screen need init to have completed first.
            case 2: game.screen.undo(); return;
            case 3:
                // The game reference is set on the runnable before posting, so the runnable can
                // reach the activity when the handler runs it after this click returns.
                StatsRunnable optionsRunnable = new StatsRunnable(5);
                optionsRunnable.freecellTwoDecksGame = game;
                game.handler.post(optionsRunnable);
                return;
            case 4:
                // A game in progress needs a choice about saving before leaving; when isStart is
                // false there is nothing to save and the activity exits at once.
                if(((FreecellGameManager) game.screen.gameManager).isStart)
                {
                    zzcx confirm_game_finish_dialog = new zzcx(game);
                    confirm_game_finish_dialog.setTitle(R.string.go_main);
                    confirm_game_finish_dialog.setMessage(R.string.freecell_two_decks_alert_title_game_exit_message);
                    // With cancelable cleared, the dialog can only be closed by one of its three
                    // buttons.
                    confirm_game_finish_dialog.zza.mCancelable = false;
                    // The positive button saves the board and exits (ConfirmDialogListener case
                    // 0). The neutral button uses code 3, which falls into that listener's default
                    // branch: it records the score, deletes the saved game and exits. The negative
                    // button only closes the dialog.
                    confirm_game_finish_dialog.setPositiveButton(R.string.freecell_two_decks_alert_button_save, new ConfirmDialogListener(game, 0));
                    confirm_game_finish_dialog.setNeutralButton(R.string.freecell_two_decks_alert_button_no_save, new ConfirmDialogListener(game, 3));
                    confirm_game_finish_dialog.setNegativeButton(R.string.freecell_two_decks_alert_button_cancel, null);
                    confirm_game_finish_dialog.show();
                }
                else
                {
                    game.gameFinish();
                }
                return;
            case 5:
                // Uses the same posting pattern as case 3, but with code 0 for the runnable.
                StatsRunnable statsRunnable = new StatsRunnable(0);
                statsRunnable.freecellTwoDecksGame = game;
                game.handler.post(statsRunnable);
                return;
            case 6:
                zzcx help_dialog = new zzcx(game);
                help_dialog.setTitle(R.string.freecell_two_decks_alert_title_help);
                // The help body comes from the freecell_two_decks_help layout id rather than from
                // a ready view object, so mView is cleared and the layout id is set directly on
                // the params.
                AlertController$AlertParams helpParams = help_dialog.zza;
                helpParams.mView = null;
                helpParams.mViewLayoutResId = R.layout.freecell_two_decks_help;
                help_dialog.setNegativeButton(R.string.close, null);
                help_dialog.show();
                return;
            case 7:
                // A positive best move count from the database is passed along with the
                // leaderboard id. Zero or less opens the leaderboard with the id alone.
                int moveCount = game.db.minNumberOfMoves();
                if (moveCount > 0)
                    game.playGameManager.showLeaderboard(moveCount, game.getString(R.string.leaderboard_freecell_two_decks__number_of_moves));
                else
                    game.playGameManager.showLeaderboard(game.getString(R.string.leaderboard_freecell_two_decks__number_of_moves));
                return;
            // Cases 8 to 10 repeat cases 0 to 2 for the buttons on the drag bar.
            case 8: game.newGame(); return;
            case 9: game.redo(); return;
            case 10: game.screen.undo(); return;
            case 11:
                // mVisible records whether the top and bottom control bars are shown. hide()
                // clears it and animates the bars out, while this branch sets it and animates them
                // in.
                if (game.mVisible) {
                    game.hide();
                } else {
                    game.mVisible = true;
                    Animation animTop = AnimationUtils.loadAnimation(game, R.anim.top_open);
                    game.mTopControlsView.startAnimation(animTop);
                    // VISIBLE is set right away so the opening animation can be seen. The closing
                    // path sets GONE only when its animation ends, in ControlsAnimationListener.
                    game.mTopControlsView.setVisibility(View.VISIBLE);

                    Animation animBottom = AnimationUtils.loadAnimation(game, R.anim.bottom_open);
                    game.mBottomControlsView.startAnimation(animBottom);
                    game.mBottomControlsView.setVisibility(View.VISIBLE);

                    game.binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
                    // The cast needs the unfold_more_animation resource to be an
                    // AnimationDrawable; any other drawable type throws ClassCastException here.
                    AnimationDrawable scaleAnimation = (AnimationDrawable) game.binding.unfoldImageView.getDrawable();
                    scaleAnimation.start();
                }
                return;
            case 12:
                FreecellGameManager mFreecellGameManager = (FreecellGameManager) game.screen.gameManager;
                boolean[] mIsHintEmpty = mFreecellGameManager.isHintEmpty;
                boolean[] mIsHintHomecell = mFreecellGameManager.isHintHomecell;
                boolean[] mIsHintFreecell = mFreecellGameManager.isHintFreecell;
                // A new search runs only when no hint is already marked, so pressing again while
                // isHint is true does nothing. Each stage below leaves the labelled block with
                // break hint on its first match, so earlier stages take priority over later ones.
                // When no stage matches, control reaches the post of hintNoMovesRunnable at the
                // end of the block.
                if (!mFreecellGameManager.isHint) {
                    // Stage 1 tests the top card of each column against each homecell. The outer
                    // loop runs over the homecells, so a lower homecell index wins ties. Empty
                    // columns are skipped.
                    hint:
                    {
                        //에이스 찾기
                        for (int i = 0; i < mFreecellGameManager.homecell.length; i++)
                            for (List<Card> deck : mFreecellGameManager.cardlist)
                                if (deck.size() > 0) {
                                    // A non-empty homecell accepts a card of the same kind whose
                                    // number is one higher than its top card.
                                    if (mFreecellGameManager.homecell[i].size() > 0) {
                                        // For example, a homecell topped by kind 2 number 4 and a
                                        // column topped by kind 2 number 5 give 5 - 4 = 1 with
                                        // equal kinds, so both top cards are marked.
                                        if (deck.get(deck.size() - 1).number - mFreecellGameManager.homecell[i].get(mFreecellGameManager.homecell[i].size() - 1).number == 1 && deck.get(deck.size() - 1).kind == mFreecellGameManager.homecell[i].get(mFreecellGameManager.homecell[i].size() - 1).kind) {
                                            deck.get(deck.size() - 1).isHint = true;
                                            mFreecellGameManager.homecell[i].get(mFreecellGameManager.homecell[i].size() - 1).isHint = true;
                                            mFreecellGameManager.isHint = true;
                                            break hint;
                                        }
                                    } else if (deck.get(deck.size() - 1).number == 0) {
                                        // An empty homecell accepts only a card with number 0.
                                        // Since the homecell has no card to mark, its index is
                                        // flagged in isHintHomecell instead.
                                        deck.get(deck.size() - 1).isHint = true;
                                        mIsHintHomecell[i] = true;
                                        mFreecellGameManager.isHint = true;
                                        break hint;
                                    }
                                }

                        // Stage 2 applies the homecell rules of stage 1 to the top card of each
                        // free cell, with the free cells as the outer loop.
                        for (List<Card> deck : mFreecellGameManager.freecell) {
                            if (deck.size() > 0)
                                for (int i = 0; i < mFreecellGameManager.homecell.length; i++) {
                                    if (mFreecellGameManager.homecell[i].size() > 0) {
                                        if (deck.get(deck.size() - 1).number - mFreecellGameManager.homecell[i].get(mFreecellGameManager.homecell[i].size() - 1).number == 1 && deck.get(deck.size() - 1).kind == mFreecellGameManager.homecell[i].get(mFreecellGameManager.homecell[i].size() - 1).kind) {
                                            deck.get(deck.size() - 1).isHint = true;
                                            mFreecellGameManager.homecell[i].get(mFreecellGameManager.homecell[i].size() - 1).isHint = true;
                                            mFreecellGameManager.isHint = true;
                                            break hint;
                                        }
                                    } else if (deck.get(deck.size() - 1).number == 0) {
                                        deck.get(deck.size() - 1).isHint = true;
                                        mIsHintHomecell[i] = true;
                                        mFreecellGameManager.isHint = true;
                                        break hint;
                                    }
                                }

                        }


                        // Stage 3 moves the run of column i onto the top card of another column j.
                        // The run starts at the index returned by cardListPosition(i) and ends at
                        // the top of the column.
                        for (int i = 0; i < mFreecellGameManager.cardlist.length; i++) {
                            if (mFreecellGameManager.cardlist[i].size() > 0) {
                                int idx = mFreecellGameManager.cardListPosition(i);
                                for (int j = 0; j < mFreecellGameManager.cardlist.length; j++) {
                                    if (i != j && mFreecellGameManager.cardlist[j].size() > 0) {
                                        // A run longer than cardMoveCount(j) ends the j loop, so
                                        // no later target columns are tried for this i.
                                        if (mFreecellGameManager.cardlist[i].size() - idx > mFreecellGameManager.cardMoveCount(j))
                                            break;
                                        // The target's top number must be one above the run's
                                        // first card, and the kinds must differ in parity. An even
                                        // kind needs a target of kind 1 or 3, and an odd kind
                                        // needs 0 or 2. For example, a run head of kind 0 number 6
                                        // fits onto kind 3 number 7.
                                        if (mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).number - mFreecellGameManager.cardlist[i].get(idx).number == 1) {
                                            Card card = mFreecellGameManager.cardlist[i].get(idx);
                                            if (card.kind % 2 == 0) {
                                                if (mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).kind == 3 || mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).kind == 1) {
                                                    card.isHint = true;
                                                    mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).isHint = true;
                                                    mFreecellGameManager.isHint = true;
                                                    break hint;
                                                }
                                            } else {
                                                if (mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).kind == 0 || mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).kind == 2) {

                                                    card.isHint = true;
                                                    mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).isHint = true;
                                                    mFreecellGameManager.isHint = true;
                                                    break hint;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // freeLength counts the empty free cells: 8 cells with 3 occupied gives 5.
                        int freeLength;
                        freeLength = mFreecellGameManager.freecell.length;
                        for (List<Card> deck : mFreecellGameManager.freecell) {
                            if (deck.size() > 0)
                                freeLength--;
                        }

                        // a card exposed by moving up to freeLength cards into the free cells
                        if (freeLength > 0) {
                            // Stage 4 parks count - 1 top cards of column j in empty free cells,
                            // exposing the card at size - count. That card is then tested against
                            // other column tops and against the homecells. The hint marks the
                            // column's top card and the empty free cell i.
                            for (int i = 0; i < mFreecellGameManager.freecell.length; i++) {
                                if (mFreecellGameManager.freecell[i].size() > 0)
                                    continue;
                                // count runs from 2 to freeLength + 1, so at most freeLength cards
                                // are parked. For example, a 10-card column with count 2 exposes
                                // index 8, just under the top card.
                                for (int count = 2; count <= freeLength + 1; count++) {
                                    for (int j = 0; j < mFreecellGameManager.cardlist.length; j++) {
                                        int idx = mFreecellGameManager.cardlist[j].size() - count;
                                        // An exposed card at index 0 is never tested, because idx
                                        // must be above 0.
                                        if (idx > 0) {
                                            for (int m = 0; m < mFreecellGameManager.cardlist.length; m++) {
                                                if (j == m || mFreecellGameManager.cardlist[m].size() == 0)
                                                    continue;

                                                // The rank rule matches stage 3, checked from the
                                                // target's side. An even target top needs an exposed
                                                // card of kind 1 or 3, and an odd target top needs
                                                // kind 0 or 2.
                                                if (mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).number - mFreecellGameManager.cardlist[j].get(idx).number == 1) {
                                                    if (mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).kind % 2 == 0) {
                                                        if (mFreecellGameManager.cardlist[j].get(idx).kind == 3 || mFreecellGameManager.cardlist[j].get(idx).kind == 1) {
                                                            mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).isHint = true;
                                                            mIsHintFreecell[i] = true;
                                                            mFreecellGameManager.isHint = true;
                                                            break hint;
                                                        }
                                                    } else {
                                                        if (mFreecellGameManager.cardlist[j].get(idx).kind == 0 || mFreecellGameManager.cardlist[j].get(idx).kind == 2) {
                                                            mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).isHint = true;
                                                            mIsHintFreecell[i] = true;
                                                            mFreecellGameManager.isHint = true;
                                                            break hint;
                                                        }
                                                    }
                                                }

                                            }

                                            // The exposed card goes onto a homecell by the same
                                            // rules as stage 1: same kind and one higher on a
                                            // non-empty homecell, or number 0 on an empty one.
                                            for (List<Card> deck : mFreecellGameManager.homecell)
                                                if (deck.size() > 0) {
                                                    if (mFreecellGameManager.cardlist[j].get(idx).number - deck.get(deck.size() - 1).number == 1 && mFreecellGameManager.cardlist[j].get(idx).kind == deck.get(deck.size() - 1).kind) {
                                                        mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).isHint = true;
                                                        mIsHintFreecell[i] = true;
                                                        mFreecellGameManager.isHint = true;
                                                        break hint;
                                                    }
                                                } else if (mFreecellGameManager.cardlist[j].get(idx).number == 0) {
                                                    mFreecellGameManager.cardlist[j].get(mFreecellGameManager.cardlist[j].size() - 1).isHint = true;
                                                    mIsHintFreecell[i] = true;
                                                    mFreecellGameManager.isHint = true;
                                                    break hint;
                                                }

                                        }
                                    }
                                }
                                // The loop ends after the first empty free cell i, so that cell is
                                // the only one that can be flagged, even when no match was found.
                                break;
                            }
                        }


                        // 기둥, 빈센 추가
                        //비어있는 센추가
                        for (int i = 0; i < mFreecellGameManager.cardlist.length; i++) {
                            // Stage 5 moves the whole run of column i into an empty column j when
                            // the run size fits emptyMoveCount(j). The hint marks the run's first
                            // card and flags column j in isHintEmpty.
                            if (mFreecellGameManager.cardlist[i].size() > 0) {
                                int idx = mFreecellGameManager.cardListPosition(i);
                                int size = mFreecellGameManager.cardlist[i].size() - idx;
                                for (int j = 0; j < mFreecellGameManager.cardlist.length; j++)
                                    if (i != j && mFreecellGameManager.cardlist[j].size() <= 0) {
                                        // A run that is too large ends the j loop for this column
                                        // i, and the search moves on to the next i.
                                        if (size > mFreecellGameManager.emptyMoveCount(j))
                                            break;

                                        mFreecellGameManager.cardlist[i].get(idx).isHint = true;
                                        mIsHintEmpty[j] = true;
                                        mFreecellGameManager.isHint = true;
                                        break hint;
                                    }

                            }
                        }


                        //빈기둥 추가
                        for (int i = 0; i < mFreecellGameManager.cardlist.length; i++)
                            if (mFreecellGameManager.cardlist[i].size() > 0) {
                                // Stage 6 tries every start position j from the run head up to the
                                // top card, so it can move part of a run. For example, a 5-card
                                // column with its run head at 2 tries moving 3, then 2, then 1
                                // cards.
                                int deckListPosition = mFreecellGameManager.cardListPosition(i);
                                for (int j = deckListPosition; j < mFreecellGameManager.cardlist[i].size(); j++)
                                    for (int m = 0; m < mFreecellGameManager.cardlist.length; m++) {
                                        if (i != m) {
                                            if (mFreecellGameManager.cardlist[m].size() <= 0) {
                                                // The size check against emptyMoveCount (empty
                                                // target) or cardMoveCount (non-empty target) ends
                                                // the m loop when it fails, so later columns are not
                                                // tried for this start position.
                                                if (mFreecellGameManager.cardlist[i].size() - j > mFreecellGameManager.emptyMoveCount(m))
                                                    break;
                                                mFreecellGameManager.cardlist[i].get(j).isHint = true;
                                                mIsHintEmpty[m] = true;
                                                mFreecellGameManager.isHint = true;
                                                break hint;
                                            } else {
                                                if (mFreecellGameManager.cardlist[i].size() - j > mFreecellGameManager.cardMoveCount(m))
                                                    break;
                                                // A non-empty target follows the rank and
                                                // kind-parity rule of stage 3, tested against the
                                                // card at position j.
                                                if (mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).number - mFreecellGameManager.cardlist[i].get(j).number == 1) {
                                                    if (mFreecellGameManager.cardlist[i].get(j).kind % 2 == 0) {
                                                        if (mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).kind == 3 || mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).kind == 1) {
                                                            mFreecellGameManager.cardlist[i].get(j).isHint = true;
                                                            mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).isHint = true;
                                                            mFreecellGameManager.isHint = true;
                                                            break hint;
                                                        }
                                                    } else {
                                                        if (mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).kind == 0 || mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).kind == 2) {
                                                            mFreecellGameManager.cardlist[i].get(j).isHint = true;
                                                            mFreecellGameManager.cardlist[m].get(mFreecellGameManager.cardlist[m].size() - 1).isHint = true;
                                                            mFreecellGameManager.isHint = true;
                                                            break hint;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }

                            }


//기둥 센 추가
                        for (List<Card> deck : mFreecellGameManager.freecell) {
                            // Stage 7 moves a free cell's card onto a column top. The column top
                            // must be one higher, with kind parity opposite to the free-cell
                            // card's kind.
                            if (deck.size() > 0) {
                                for (List<Card> deck2 : mFreecellGameManager.cardlist) {
                                    if (deck2.size() > 0) {
                                        if (deck2.get(deck2.size() - 1).number - deck.get(deck.size() - 1).number == 1) {
                                            if (deck.get(deck.size() - 1).kind % 2 == 0) {
                                                if (deck2.get(deck2.size() - 1).kind == 3 || deck2.get(deck2.size() - 1).kind == 1) {
                                                    deck2.get(deck2.size() - 1).isHint = true;
                                                    deck.get(deck.size() - 1).isHint = true;
                                                    mFreecellGameManager.isHint = true;
                                                    break hint;
                                                }
                                            } else {
                                                if (deck2.get(deck2.size() - 1).kind == 0 || deck2.get(deck2.size() - 1).kind == 2) {
                                                    deck2.get(deck2.size() - 1).isHint = true;
                                                    deck.get(deck.size() - 1).isHint = true;
                                                    mFreecellGameManager.isHint = true;
                                                    break hint;
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // Reached only when every stage failed. hintNoMovesRunnable is posted to
                        // run later on the handler.
                        game.handler.post(game.hintNoMovesRunnable);
                    }
                }
                return;
            default:
                // The default case, which onCreate reaches with id 13, opens the card image
                // picker. Each option's radio button and card image share one
                // CardImagesClickListener.
                View cardImagesView = View.inflate(game, R.layout.card_images, null);
                zzcx card_images_dialog = new zzcx(game);
                card_images_dialog.setTitle(R.string.card_images);
                card_images_dialog.setView(cardImagesView);
                card_images_dialog.setNegativeButton(R.string.close, null);
                // The dialog is created before the listeners because each listener receives it so
                // it can dismiss it after a choice.
                AlertDialog dialog = card_images_dialog.create();
                // A stored value of 0 checks the first option, and any other value checks the
                // second.
                int cardImages = game.prefs.getInt("freecell_two_decks_card_images", 0);
                ImageView card0 = (ImageView) cardImagesView.findViewById(R.id.card_0);
                ImageView card1 = (ImageView) cardImagesView.findViewById(R.id.card_1);
                RadioButton rb0 = (RadioButton) cardImagesView.findViewById(R.id.rb_0);
                RadioButton rb1 = (RadioButton) cardImagesView.findViewById(R.id.rb_1);
                if (cardImages == 0) rb0.setChecked(true);
                else rb1.setChecked(true);
                // Both listeners capture the value stored when the dialog opened. The game methods
                // compare it with the chosen set and reload images only when they differ.
                CardImagesClickListener listener0 = new CardImagesClickListener(game, cardImages, dialog, 0);
                CardImagesClickListener listener1 = new CardImagesClickListener(game, cardImages, dialog, 1);
                rb0.setOnClickListener(listener0);
                rb1.setOnClickListener(listener1);
                card0.setOnClickListener(listener0);
                card1.setOnClickListener(listener1);
                dialog.show();
                return;
        }
    }
}
