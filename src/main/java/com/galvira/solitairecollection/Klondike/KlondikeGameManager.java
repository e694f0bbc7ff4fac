/*
 * Keeps the board of one solitaire game and checks and applies the player's drops, for single-deck
 * Klondike when classId is 0 and for the double-deck variant for any other classId. Each public
 * method switches on classId to pick the matching assets, activity type, command classes and board
 * sizes, so the two branches of a method must be changed together. A game starts through newGame:
 * with true it deals fresh piles, and with false it hands over to setGameInfo, which reloads a
 * saved game from the activity's database and falls back to a fresh deal on any failure. During
 * play, move, moveBefore, listState and the down positions describe the current drag.
 * moveCardToHomecell and moveCardToList check a drop against them and push a command onto
 * commandStack. Hints are cleared after a deal, a reload or an accepted move, and intervalResize
 * re-lays every tableau column after a deal or a reload.
 */
package com.galvira.solitairecollection.Klondike;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.HelpersRunnable;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleGame;
import com.galvira.solitairecollection.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.Okio;

/**
 * Every field is public, so its values can be set from outside the class. The methods here read
 * the pile fields without null checks and expect newGame or setGameInfo to have filled them first.
 */
public final class KlondikeGameManager {
    /**
     * Gate for hintRemove: card hint flags and the hint arrays are cleared only while this is
     * true, and hintRemove sets it back to false.
     */
    public boolean isHint;
    /**
     * Reset to false together with isHint whenever hintRemove clears the hints.
     */
    public boolean isHintWad;
    /**
     * While true, the next accepted drop onto a non-empty homecell posts a TipsRunnable with the
     * variant's helper strings. Any accepted homecell drop, onto an empty pile or not, then sets
     * it to false, so the tip is posted at most once each time the flag is set.
     */
    public boolean isACard;
    /**
     * Index of the homecell the dragged card came from, set to -1 after a deal or reload. A
     * homecell drop onto this same index is not treated as a move; only the card's position is
     * recorded.
     */
    public int downHomecellPosition;
    /**
     * Index of the tableau column the dragged cards came from, set to -1 after a deal or reload.
     * moveCardToList treats a drop onto this same index as a return to the source rather than a
     * move.
     */
    public int downCardlistPosition;
    public float spacingY;
    public float spacingX;
    /**
     * Top-left corner of the first dragged card, recorded when a drop lands back on the pile it
     * came from instead of being applied as a move.
     */
    public float moveY;
    public float moveX;
    /**
     * Cards being dragged, in order. Only move.get(0) is checked against the target pile, but the
     * whole list is handed to the move command, and it is replaced by a fresh list after every
     * accepted move.
     */
    public ArrayList<Card> move;
    /**
     * False right after a fresh deal or the start of a new game, and set to true by every accepted
     * homecell or column move.
     */
    public boolean isStart;
    /**
     * Hint flags for individual slots, all set to false by hintRemove. The array must already be
     * allocated whenever hintRemove runs with isHint true, because Arrays.fill throws on a null
     * array.
     */
    public boolean[] isHintEmpty;
    /**
     * Owning activity, cast to KlondikeGame when classId is 0 and to KlondikeDoubleGame otherwise.
     * It must match classId, or the first method that casts it throws ClassCastException; its
     * handler, db and resources are used by the methods below.
     */
    public AppCompatActivity klondikeGame;
    /**
     * Per-homecell hint flags, cleared together with isHintEmpty by hintRemove.
     */
    public boolean[] isHintHomecell;
    /**
     * Tells where the drag started: when it equals 2 the move command receives
     * downHomecellPosition as its source index, and for any other value it receives
     * downCardlistPosition.
     */
    public int listState;
    /**
     * Chooses the variant for every method. 0 uses KlondikeAssets, KlondikeGame and 4 homecells
     * with 7 columns; any other value uses KlondikeDoubleAssets, KlondikeDoubleGame and 8
     * homecells with 9 columns.
     */
    public final int classId;
    /**
     * Undealt stock. newGame deals from its last element and removes each dealt card, leaving 24
     * of 52 cards in Klondike and 59 of 104 in the double variant.
     */
    public ArrayList<Card> cardwad;
    /**
     * Receives each accepted move as a command through execute. A new CommandStack(0) is created
     * for every deal and every successful reload, so commands from the previous game are not kept
     * on the stack in use.
     */
    public CommandStack commandStack;
    @SuppressWarnings("rawtypes")
    public List<Card>[] homecell;
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Card>[] cardlist;
    /**
     * Open pile, emptied on a fresh deal and restored from the database on reload. A null result
     * there forces a fresh deal.
     */
    public ArrayList<Card> open;
    /**
     * Handed to each move command together with move, then replaced by a fresh list once the move
     * is accepted.
     */
    public List<Card> moveBefore;
    /**
     * Full shuffled order, taken before any card is dealt. addAll copies the references, so it
     * holds the same Card objects that end up in the piles, not copies of them.
     */
    public ArrayList<Card> saveCardwad;

    /**
     * Stores only the variant. Every pile, list and the command stack stay null until newGame or
     * setGameInfo runs, and the other methods use them without checking.
     */
    public KlondikeGameManager(int classId) {
        this.classId = classId;
    }

    /**
     * Clears the hint mark on every card in the stock, the open pile, every homecell and every
     * tableau column, then clears both hint arrays. It does nothing unless isHint is set. The two
     * classId branches are the same because the loops take the board shape from the array lengths,
     * not from the variant.
     */
    public final void hintRemove() {
        switch (this.classId) {
            case 0:
                // isHint and isHintWad are cleared first, then the loops below visit every card
                // currently held in the board's lists.
                if (this.isHint) {
                    this.isHint = false;
                    this.isHintWad = false;
                    Iterator iterator = this.cardwad.iterator();

                    while(iterator.hasNext()) {
                        ((Card)iterator.next()).isHint = false;
                    }

                    iterator = this.open.iterator();

                    while(iterator.hasNext()) {
                        ((Card)iterator.next()).isHint = false;
                    }

                    int i;
                    List<?> list;
                    Iterator<?> listIterator;
                    // Empty piles are skipped by the size check; their iterators would yield
                    // nothing anyway.
                    for(i = 0; i < this.homecell.length; ++i) {
                        list = this.homecell[i];
                        if (list.size() > 0) {
                            listIterator = list.iterator();

                            while(listIterator.hasNext()) {
                                ((Card)listIterator.next()).isHint = false;
                            }
                        }
                    }

                    for(i = 0; i < this.cardlist.length; ++i) {
                        list = this.cardlist[i];
                        if (list.size() > 0) {
                            listIterator = list.iterator();

                            while(listIterator.hasNext()) {
                                ((Card)listIterator.next()).isHint = false;
                            }
                        }
                    }

                    // Both arrays are reset to all false, so no slot or homecell stays marked
                    // after the cards are cleared.
                    Arrays.fill(this.isHintEmpty, false);
                    Arrays.fill(this.isHintHomecell, false);
                }
                return;
            default:
                // Same sweep as the classId 0 branch, over the larger double-deck arrays.
                if (this.isHint) {
                    this.isHint = false;
                    this.isHintWad = false;
                    Iterator iterator = this.cardwad.iterator();

                    while(iterator.hasNext()) {
                        ((Card)iterator.next()).isHint = false;
                    }

                    iterator = this.open.iterator();

                    while(iterator.hasNext()) {
                        ((Card)iterator.next()).isHint = false;
                    }

                    int i;
                    List<?> list;
                    Iterator<?> listIterator;
                    for(i = 0; i < this.homecell.length; ++i) {
                        list = this.homecell[i];
                        if (list.size() > 0) {
                            listIterator = list.iterator();

                            while(listIterator.hasNext()) {
                                ((Card)listIterator.next()).isHint = false;
                            }
                        }
                    }

                    for(i = 0; i < this.cardlist.length; ++i) {
                        list = this.cardlist[i];
                        if (list.size() > 0) {
                            listIterator = list.iterator();

                            while(listIterator.hasNext()) {
                                ((Card)listIterator.next()).isHint = false;
                            }
                        }
                    }

                    Arrays.fill(this.isHintEmpty, false);
                    Arrays.fill(this.isHintHomecell, false);
                }
        }
    }

    /**
     * Recomputes every tableau card's rectangle from the bottom of its column upward in list
     * order. If a column's last card then ends below the screen, its face-up cards are pulled up
     * so the column fits. Positions, sizes and margins come from KlondikeAssets for classId 0 and
     * from KlondikeDoubleAssets otherwise. It runs after every deal and reload, once all columns
     * are filled.
     */
    public final void intervalResize() {
        int i = 0;
        switch (this.classId) {
            case 0:
                try {
                    // Each column is handled on its own; an empty column is skipped and keeps
                    // nothing to lay out.
                    for(i = 0; i < this.cardlist.length; ++i) {
                        int size = this.cardlist[i].size();
                        if (size > 0) {
                            // Carries the rectangle most recently computed in this column. It
                            // starts as null so the slot search can tell whether a slot contained
                            // the first card's center.
                            Rectangle rectangle = null;
                            // Counts the face-up cards in the column; they are the only cards the
                            // squeeze below moves.
                            int versions = 0;

                            for(int j = 0; j < size; ++j) {
                                Rectangle cardSize;

                                if (j == 0) {
                                    // the first card snaps to the tableau slot containing its center
                                    for (int k = 0; k < KlondikeAssets.cardlistRectangle.length; ++k) {
                                        if (Okio.pointInRectangle(KlondikeAssets.cardlistRectangle[k], this.cardlist[i].get(j).rectangle.centerX, this.cardlist[i].get(j).rectangle.centerY)) {
                                            cardSize = new Rectangle(KlondikeAssets.cardlistRectangle[k].left, KlondikeAssets.cardlistRectangle[k].top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                            rectangle = cardSize;
                                            break;
                                        }
                                    }

                                    // If no slot contains the first card's center, the card keeps
                                    // its own top-left corner and only its width and height are
                                    // set to the current card size.
                                    if (rectangle == null) {
                                        cardSize = new Rectangle(this.cardlist[i].get(j).rectangle.left, this.cardlist[i].get(j).rectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                        rectangle = cardSize;
                                    }
                                } else {
                                    // Each later card is placed relative to the card before it,
                                    // which this loop has already repositioned. A face-down
                                    // predecessor leaves a gap of cardVersoMargin and a face-up
                                    // one a gap of cardMargin.
                                    Card cardVersion = this.cardlist[i].get(j - 1);
                                    // When the previous card's new top equals this card's current
                                    // top, no new rectangle is built, and this card is given the
                                    // same rectangle the previous card just received.
                                    if (cardVersion.rectangle.top != this.cardlist[i].get(j).rectangle.top) {
                                        if (cardVersion.isVerso) {
                                            cardSize = new Rectangle(cardVersion.rectangle.left, cardVersion.rectangle.top + KlondikeAssets.cardVersoMargin, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                            rectangle = cardSize;
                                        } else {
                                            cardSize = new Rectangle(cardVersion.rectangle.left, cardVersion.rectangle.top + KlondikeAssets.cardMargin, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                            rectangle = cardSize;
                                        }
                                    }
                                }

                                if (!this.cardlist[i].get(j).isVerso) {
                                    ++versions;
                                }

                                // The rectangle is applied at once, so the next iteration reads
                                // this card's updated top when it places the following card.
                                this.cardlist[i].get(j).setRectangle(rectangle);
                            }

                            // squeeze the face-up cards when the column runs past the screen bottom
                            float interval = KlondikeAssets.screenRectangle.bottom - this.cardlist[i].get(size - 1).rectangle.bottom;
                            // Example: an overflow of 60 with 4 face-up cards gives realInterval
                            // 15, and those cards move up by 0, 15, 30 and 45 in column order.
                            // With no face-up cards the float division gives infinity but no card
                            // is moved, because only face-up cards are shifted.
                            if (interval < 0.0F) {
                                float realInterval = -interval / (float)versions;
                                int k = 0;
                                Iterator iterator = this.cardlist[i].iterator();

                                while(iterator.hasNext()) {
                                    Card card = (Card)iterator.next();
                                    if (!card.isVerso) {
                                        // k counts only face-up cards, so face-down cards keep
                                        // their places and the first face-up card does not move.
                                        card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - (float)k * realInterval, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                                        ++k;
                                    }
                                }
                            }
                        }
                    }
                    return;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Same layout pass as above, using the double-deck slots, card size, margins
                    // and screen rectangle.
                    for(i = 0; i < this.cardlist.length; ++i) {
                        int size = this.cardlist[i].size();
                        if (size > 0) {
                            Rectangle rectangle = null;
                            int versions = 0;

                            for(int j = 0; j < size; ++j) {
                                Rectangle cardSize;

                                if (j == 0) {
                                    // the first card snaps to the tableau slot containing its center
                                    for (int k = 0; k < KlondikeDoubleAssets.cardlistRectangle.length; ++k) {
                                        if (Okio.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[k], this.cardlist[i].get(j).rectangle.centerX, this.cardlist[i].get(j).rectangle.centerY)) {
                                            cardSize = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[k].left, KlondikeDoubleAssets.cardlistRectangle[k].top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                            rectangle = cardSize;
                                            break;
                                        }
                                    }

                                    if (rectangle == null) {
                                        cardSize = new Rectangle(this.cardlist[i].get(j).rectangle.left, this.cardlist[i].get(j).rectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                        rectangle = cardSize;
                                    }
                                } else {
                                    Card cardVersion = this.cardlist[i].get(j - 1);
                                    if (cardVersion.rectangle.top != this.cardlist[i].get(j).rectangle.top) {
                                        if (cardVersion.isVerso) {
                                            cardSize = new Rectangle(cardVersion.rectangle.left, cardVersion.rectangle.top + KlondikeDoubleAssets.cardVersoMargin, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                            rectangle = cardSize;
                                        } else {
                                            cardSize = new Rectangle(cardVersion.rectangle.left, cardVersion.rectangle.top + KlondikeDoubleAssets.cardMargin, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                            rectangle = cardSize;
                                        }
                                    }
                                }

                                if (!this.cardlist[i].get(j).isVerso) {
                                    ++versions;
                                }

                                this.cardlist[i].get(j).setRectangle(rectangle);
                            }

                            // squeeze the face-up cards when the column runs past the screen bottom
                            float interval = KlondikeDoubleAssets.screenRectangle.bottom - this.cardlist[i].get(size - 1).rectangle.bottom;
                            if (interval < 0.0F) {
                                float realInterval = -interval / (float)versions;
                                int k = 0;
                                Iterator iterator = this.cardlist[i].iterator();

                                while(iterator.hasNext()) {
                                    Card card = (Card)iterator.next();
                                    if (!card.isVerso) {
                                        card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - (float)k * realInterval, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                                        ++k;
                                    }
                                }
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Tries to drop the single dragged card onto homecell homecellPosition and returns false only
     * when the drop is rejected. An empty homecell accepts number 0, and a non-empty one accepts a
     * card of the top card's kind whose number is exactly one higher. An accepted drop runs a
     * CardToHomecell command. A rejection posts a HelpersRunnable with its own code and plays the
     * error sound, and every rejection except a kind mismatch also vibrates for 30 ms.
     */
    @SuppressWarnings("unchecked")
    public final boolean moveCardToHomecell(int homecellPosition, boolean tips) {
        boolean found = true;
        switch (this.classId) {
            case 0:
                KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                // Dragging more than one card, or dropping back onto the homecell the card came
                // from, is not a homecell move: only the first card's corner is recorded and true
                // is returned. move must hold at least one card on every path, or get(0) throws.
                if (downHomecellPosition != homecellPosition && move.size() == 1) {
                    // size is the index of the homecell's top card, or -1 when the homecell is
                    // empty.
                    int size = homecell[homecellPosition].size() - 1;
                    if (size >= 0) {
                        if (move.get(0).kind != homecell[homecellPosition].get(size).kind) {
                            // A kind mismatch posts code 0 and plays the error sound without
                            // vibrating; nothing on the board changes.
                            klondikeGame.handler.post(new HelpersRunnable(0, klondikeGame, 1));
                            KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                            found = false;
                        } else if (move.get(0).number - homecell[homecellPosition].get(size).number == 1) {
                            // The source index passed to the command depends on listState: 2
                            // selects downHomecellPosition, and any other value selects
                            // downCardlistPosition. The command gets the current move and
                            // moveBefore lists, which are then replaced instead of reused for the
                            // next drag.
                            commandStack.execute(new CardToHomecell(move, moveBefore, homecell[homecellPosition], homecellPosition, (listState == 2 ? downHomecellPosition : downCardlistPosition), listState, tips));
                            isStart = true;
                            // Any hint still shown is cleared after every accepted move.
                            hintRemove();
                            KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                            moveBefore = new ArrayList<>();
                            move = new ArrayList<>();
                            // The tips runnable is posted only on this non-empty-homecell path.
                            // The empty-homecell path below only resets the flag.
                            if (isACard) {
                                TipsRunnable runnable = new TipsRunnable(0);
                                runnable.context = klondikeGame;
                                runnable.tips = klondikeGame.getResources().getStringArray(R.array.klondike_helpers);
                                klondikeGame.handler.post(runnable);
                                isACard = false;
                            }
                        } else {
                            klondikeGame.handler.post(new HelpersRunnable(1, klondikeGame, 1));
                            KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                            KlondikeAssets.playVibrator(30L);
                            found = false;
                        }
                    } else if (move.get(0).number == 0) {
                        commandStack.execute(new CardToHomecell(move, moveBefore, homecell[homecellPosition], homecellPosition, (listState == 2 ? downHomecellPosition : downCardlistPosition), listState, tips));
                        isStart = true;
                        hintRemove();
                        KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                        moveBefore = new ArrayList<>();
                        move = new ArrayList<>();
                        if (isACard) {
                            isACard = false;
                        }
                    } else {
                        klondikeGame.handler.post(new HelpersRunnable(2, klondikeGame, 1));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        KlondikeAssets.playVibrator(30L);
                        found = false;
                    }
                } else {
                    // Records the dragged card's corner and leaves found true, so this path never
                    // reports a rejection.
                    moveX = move.get(0).rectangle.left;
                    moveY = move.get(0).rectangle.top;
                }
                return found;
            default:
                KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame) this.klondikeGame;
                // Same rules with KlondikeDoubleAssets, the KlondikeDouble CardToHomecell command,
                // TipsRunnable(1) with the double-deck helper strings and 2 as the third
                // HelpersRunnable argument.
                if (downHomecellPosition != homecellPosition && move.size() == 1) {
                    int size = homecell[homecellPosition].size() - 1;
                    if (size >= 0) {
                        if (move.get(0).kind != homecell[homecellPosition].get(size).kind) {
                            klondikeDoubleGame.handler.post(new HelpersRunnable(0, klondikeDoubleGame, 2));
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                            found = false;
                        } else if (move.get(0).number - homecell[homecellPosition].get(size).number == 1) {
                            commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(move, moveBefore, homecell[homecellPosition], homecellPosition, (listState == 2 ? downHomecellPosition : downCardlistPosition), listState, tips));
                            isStart = true;
                            hintRemove();
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                            moveBefore = new ArrayList<>();
                            move = new ArrayList<>();
                            if (isACard) {
                                TipsRunnable runnable = new TipsRunnable(1);
                                runnable.context = klondikeDoubleGame;
                                runnable.tips = klondikeDoubleGame.getResources().getStringArray(R.array.klondike_double_helpers);
                                klondikeDoubleGame.handler.post(runnable);
                                isACard = false;
                            }
                        } else {
                            klondikeDoubleGame.handler.post(new HelpersRunnable(1, klondikeDoubleGame, 2));
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                            KlondikeDoubleAssets.playVibrator(30L);
                            found = false;
                        }
                    } else if (move.get(0).number == 0) {
                        commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToHomecell(move, moveBefore, homecell[homecellPosition], homecellPosition, (listState == 2 ? downHomecellPosition : downCardlistPosition), listState, tips));
                        isStart = true;
                        hintRemove();
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                        moveBefore = new ArrayList<>();
                        move = new ArrayList<>();
                        if (isACard) {
                            isACard = false;
                        }
                    } else {
                        klondikeDoubleGame.handler.post(new HelpersRunnable(2, klondikeDoubleGame, 2));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        KlondikeDoubleAssets.playVibrator(30L);
                        found = false;
                    }
                } else {
                    moveX = move.get(0).rectangle.left;
                    moveY = move.get(0).rectangle.top;
                }
                return found;
        }

    }

    /**
     * Tries to drop the dragged cards onto tableau column listPosition at screen point (x, y) and
     * returns false when the drop is rejected or misses. Only the first dragged card is checked.
     * An empty column accepts number 12. A non-empty column needs the point inside its last card's
     * upRectangle, that card face up and exactly one higher than the dragged card, and kinds of
     * opposite parity. Accepted drops run a CardToList command with the whole move list.
     */
    @SuppressWarnings("unchecked")
    public final boolean moveCardToList(int listPosition, float x, float y, boolean tips) {
        boolean result = true;
        switch (this.classId) {
            case 0:
                KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                // A drop back onto the source column records the first card's corner and returns
                // true without any move.
                if (this.downCardlistPosition != listPosition) {
                    // An empty column accepts only number 12, the highest number newGame creates;
                    // any other card is rejected with code 6 and the method returns at once.
                    if (this.cardlist[listPosition].size() - 1 < 0) {
                        if (this.move.get(0).number != 12) {
                            klondikeGame.handler.post(new HelpersRunnable(6, klondikeGame, 1));
                            KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                            KlondikeAssets.playVibrator(30L);
                            result = false;
                            return result;
                        }

                        this.commandStack.execute(new CardToList(this.move, this.moveBefore, this.cardlist[listPosition], listPosition, (this.listState == 2 ? this.downHomecellPosition : this.downCardlistPosition), this.listState, tips));
                        this.isStart = true;
                        this.hintRemove();
                        KlondikeAssets.playSound(KlondikeAssets.cardUp);
                        this.moveBefore = new ArrayList<>();
                        this.move = new ArrayList<>();
                    } else {
                        // The target is the column's last card, and the dragged card compared with
                        // it is move.get(0).
                        Card card = this.cardlist[listPosition].get(this.cardlist[listPosition].size() - 1);
                        Card moveCard = this.move.get(0);
                        Rectangle upRectangle = card.upRectangle;
                        int kind = card.kind;
                        // A point outside the target card's upRectangle, as tested by
                        // Okio.pointInRectangle, returns false silently: no message, sound or
                        // vibration, unlike the rule failures below.
                        if (!Okio.pointInRectangle(upRectangle, x, y)) {
                            result = false;
                            return result;
                        }

                        // Example: a face-up target numbered 7 accepts a dragged 6, since 7 - 6 =
                        // 1. A dragged 5, or any card onto a face-down target, is rejected with
                        // code 5.
                        if (card.number - moveCard.number != 1 || card.isVerso) {
                            klondikeGame.handler.post(new HelpersRunnable(5, klondikeGame, 1));
                            KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                            KlondikeAssets.playVibrator(30L);
                            result = false;
                            return result;
                        }

                        // Kinds must differ in parity: an even dragged kind needs target kind 1 or
                        // 3, and an odd one needs 0 or 2. For example, kind 2 onto kind 3 is
                        // accepted, while kind 2 onto kind 0 is rejected with code 3.
                        if (moveCard.kind % 2 == 0) {
                            if (kind != 3 && kind != 1) {
                                klondikeGame.handler.post(new HelpersRunnable(3, klondikeGame, 1));
                                KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                                KlondikeAssets.playVibrator(30L);
                                result = false;
                            } else {
                                this.commandStack.execute(new CardToList(this.move, this.moveBefore, this.cardlist[listPosition], listPosition, (this.listState == 2 ? this.downHomecellPosition : this.downCardlistPosition), this.listState, tips));
                                this.isStart = true;
                                this.hintRemove();
                                KlondikeAssets.playSound(KlondikeAssets.cardUp);
                                this.moveBefore = new ArrayList<>();
                                this.move = new ArrayList<>();
                            }
                        } else if (kind != 0 && kind != 2) {
                            klondikeGame.handler.post(new HelpersRunnable(4, klondikeGame, 1));
                            KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                            KlondikeAssets.playVibrator(30L);
                            result = false;
                        } else {
                            this.commandStack.execute(new CardToList(this.move, this.moveBefore, this.cardlist[listPosition], listPosition, (this.listState == 2 ? this.downHomecellPosition : this.downCardlistPosition), this.listState, tips));
                            this.isStart = true;
                            this.hintRemove();
                            KlondikeAssets.playSound(KlondikeAssets.cardUp);
                            this.moveBefore = new ArrayList<>();
                            this.move = new ArrayList<>();
                        }
                    }
                } else {
                    this.moveX = this.move.get(0).rectangle.left;
                    this.moveY = this.move.get(0).rectangle.top;
                }
                // break leads to the shared return of result, which is still true on the accepted
                // and return-to-source paths.
                break;
            default:
                KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame)this.klondikeGame;
                // Double-deck branch: the same checks with KlondikeDoubleAssets, the
                // KlondikeDouble CardToList command and 2 as the third HelpersRunnable argument.
                if (this.downCardlistPosition != listPosition) {
                    if (this.cardlist[listPosition].size() - 1 < 0) {
                        if (this.move.get(0).number != 12) {
                            klondikeDoubleGame.handler.post(new HelpersRunnable(6, klondikeDoubleGame, 2));
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                            KlondikeDoubleAssets.playVibrator(30L);
                            result = false;
                            return result;
                        }

                        this.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToList(this.move, this.moveBefore, this.cardlist[listPosition], listPosition, (this.listState == 2 ? this.downHomecellPosition : this.downCardlistPosition), this.listState, tips));
                        this.isStart = true;
                        this.hintRemove();
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);
                        this.moveBefore = new ArrayList<>();
                        this.move = new ArrayList<>();
                    } else {
                        Card card = this.cardlist[listPosition].get(this.cardlist[listPosition].size() - 1);
                        Card moveCard = this.move.get(0);
                        Rectangle upRectangle = card.upRectangle;
                        int kind = card.kind;
                        if (!Okio.pointInRectangle(upRectangle, x, y)) {
                            result = false;
                            return result;
                        }

                        if (card.number - moveCard.number != 1 || card.isVerso) {
                            klondikeDoubleGame.handler.post(new HelpersRunnable(5, klondikeDoubleGame, 2));
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                            KlondikeDoubleAssets.playVibrator(30L);
                            result = false;
                            return result;
                        }

                        if (moveCard.kind % 2 == 0) {
                            if (kind != 3 && kind != 1) {
                                klondikeDoubleGame.handler.post(new HelpersRunnable(3, klondikeDoubleGame, 2));
                                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                                KlondikeDoubleAssets.playVibrator(30L);
                                result = false;
                            } else {
                                this.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToList(this.move, this.moveBefore, this.cardlist[listPosition], listPosition, (this.listState == 2 ? this.downHomecellPosition : this.downCardlistPosition), this.listState, tips));
                                this.isStart = true;
                                this.hintRemove();
                                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);
                                this.moveBefore = new ArrayList<>();
                                this.move = new ArrayList<>();
                            }
                        } else if (kind != 0 && kind != 2) {
                            klondikeDoubleGame.handler.post(new HelpersRunnable(4, klondikeDoubleGame, 2));
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                            KlondikeDoubleAssets.playVibrator(30L);
                            result = false;
                        } else {
                            this.commandStack.execute(new com.galvira.solitairecollection.KlondikeDouble.CardToList(this.move, this.moveBefore, this.cardlist[listPosition], listPosition, (this.listState == 2 ? this.downHomecellPosition : this.downCardlistPosition), this.listState, tips));
                            this.isStart = true;
                            this.hintRemove();
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);
                            this.moveBefore = new ArrayList<>();
                            this.move = new ArrayList<>();
                        }
                    }
                } else {
                    this.moveX = this.move.get(0).rectangle.left;
                    this.moveY = this.move.get(0).rectangle.top;
                }
        }

        return result;
    }

    /** Returns the index where the face-up descending run at the end of column {@code i} begins. */
    public final int cardListPosition(int i) {
        // Scans from the last card toward the bottom while cards are face up and each card is
        // exactly one below the card beneath it. Example: face-down cards at 0 and 1 with face-up
        // 9, 8, 7 at 2 to 4 return 2. An empty column returns -1, a single-card column returns 0
        // whatever its face, and a face-down top card returns its own index.
        switch (this.classId) {
            case 0: {
                int position = cardlist[i].size() - 1;
                if (position > 0) {
                    int lastPosition = position;
                    // The body returns as soon as the card below is missing, face down or not
                    // exactly one higher, so the returned position is where the run starts.
                    for(position = cardlist[i].size() - 1; position >= 0 && !cardlist[i].get(position).isVerso; position--) {
                        lastPosition = position - 1;
                        if (lastPosition < 0 || cardlist[i].get(lastPosition).isVerso || cardlist[i].get(lastPosition).number - cardlist[i].get(position).number != 1) {
                            return position;
                        }
                    }
                    // Reached only when the top card is face down, because once the loop body runs
                    // it always returns; lastPosition then still holds the top index.
                    position = lastPosition;
                }
                return position;
            }
            default: {
                // Same scan for the double variant; the variant does not change the logic.
                int position = cardlist[i].size() - 1;
                if (position > 0) {
                    int lastPosition = position;
                    for(position = cardlist[i].size() - 1; position >= 0 && !cardlist[i].get(position).isVerso; position--) {
                        lastPosition = position - 1;
                        if (lastPosition < 0 || cardlist[i].get(lastPosition).isVerso || cardlist[i].get(lastPosition).number - cardlist[i].get(position).number != 1) {
                            return position;
                        }
                    }
                    position = lastPosition;
                }
                return position;
            }
        }
    }

    /**
     * With true, builds and shuffles a new deck, deals the tableau with deal animations, saves the
     * new game to the activity's database and lays the columns out. With false, it hands over to
     * setGameInfo, which reloads a saved game or calls back here with true. newGame(true) never
     * calls setGameInfo, so the two can call each other at most once per request.
     */
    @SuppressWarnings("unchecked")
    public final void newGame(boolean newGame) {
        int playField;
        int field;
        Rectangle endPoint;
        switch (this.classId) {
            case 0:
                KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                if (newGame) {
                    this.cardwad = new ArrayList<>();

                    // 4 kinds times 13 numbers gives 52 cards, with kinds 0 to 3 and numbers 0 to
                    // 12, all created at the open-pile position.
                    for (playField = 0; playField < 4; ++playField) {
                        for (field = 0; field < 13; ++field) {
                            endPoint = new Rectangle(KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            this.cardwad.add(new Card(endPoint, playField, field, true));
                        }
                    }

                    // saveCardwad is taken after the shuffle and before dealing, so it records the
                    // whole deck in the order it will be dealt.
                    Collections.shuffle(this.cardwad);
                    this.saveCardwad = new ArrayList<>();
                    this.saveCardwad.addAll(this.cardwad);
                    this.isStart = false;
                    // Score, drag lists, command stack and open pile are reset before the deal,
                    // and the homecell and column lists are created before any card is added to
                    // them.
                    Move.score.initialize();
                    this.move = new ArrayList<>();
                    this.moveBefore = new ArrayList<>();
                    this.commandStack = new CommandStack(0);
                    this.open = new ArrayList<>();
                    // cardOpenCount is read from the database here, before the save calls below,
                    // which key the stored game by it and isEasy.
                    KlondikeAssets.cardOpenCount = klondikeGame.db.cardOpenCount();
                    this.homecell = new List[4];
                    this.homecell[0] = new ArrayList<>();
                    this.homecell[1] = new ArrayList<>();
                    this.homecell[2] = new ArrayList<>();
                    this.homecell[3] = new ArrayList<>();
                    this.cardlist = new List[7];
                    this.cardlist[0] = new ArrayList<>();
                    this.cardlist[1] = new ArrayList<>();
                    this.cardlist[2] = new ArrayList<>();
                    this.cardlist[3] = new ArrayList<>();
                    this.cardlist[4] = new ArrayList<>();
                    this.cardlist[5] = new ArrayList<>();
                    this.cardlist[6] = new ArrayList<>();

                    // deal the tableau from the top of the shuffled wad; only the last card of each column is face up
                    for (playField = 0; playField < 7; ++playField) {
                        // Row playField deals one card to each column from playField to 6, so
                        // column c gets c + 1 cards, 28 in all. Its last card, dealt in row c, is
                        // turned face up. In easy mode every other dealt card is face up too.
                        for (field = playField; field < 7; ++field) {
                            int lastPosition = this.cardwad.size() - 1;
                            if (field == playField) {
                                this.cardwad.get(lastPosition).isVerso = false;
                            } else {
                                this.cardwad.get(lastPosition).isVerso = !KlondikeAssets.isEasy;
                            }

                            // A card in row r sits r times cardVersoMargin below its column slot's
                            // top; intervalResize recomputes these positions after the deal.
                            endPoint = new Rectangle(KlondikeAssets.cardlistRectangle[field].left, KlondikeAssets.cardlistRectangle[field].top + (KlondikeAssets.cardVersoMargin * (float) playField), KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            this.cardwad.get(lastPosition).setRectangle(endPoint);
                            // The animation runs from the stock rectangle to the card's new
                            // rectangle, which is why setRectangle is called before it.
                            Move.animation.add(new Animation(this.cardwad.get(lastPosition), KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top, this.cardwad.get(lastPosition).rectangle.left, this.cardwad.get(lastPosition).rectangle.top));
                            this.cardlist[field].add(this.cardwad.get(lastPosition));
                            // Removing the last element keeps the stock consistent, because the
                            // next iteration reads the size again before taking a card.
                            this.cardwad.remove(lastPosition);
                        }

                    }

                    // Any saved game for this cardOpenCount and isEasy is deleted before the new
                    // deal is written.
                    klondikeGame.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                    klondikeGame.db.gameInfo(this, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                    // No drag source is active after a deal.
                    this.downCardlistPosition = -1;
                    this.downHomecellPosition = -1;
                    this.hintRemove();
                    // Layout runs last, after every column is filled and hints are cleared.
                    this.intervalResize();
                } else {
                    // Reload path: setGameInfo may end up calling newGame(true) itself.
                    this.setGameInfo();
                }
                break;
            default:
                KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame)this.klondikeGame;
                if (newGame) {
                    this.cardwad = new ArrayList<>();
                    int i = 0;

                    // two full decks
                    do {
                        for (field = 0; field < 4; ++field) {
                            for (playField = 0; playField < 13; ++playField) {
                                endPoint = new Rectangle(KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                this.cardwad.add(new Card(endPoint, field, playField, true));
                            }
                        }

                        // The do-while runs for i = 0 and i = 1, giving 104 cards with every kind
                        // and number pair present twice.
                        ++i;
                    } while(i <= 1);

                    // As in Klondike, the saved order is taken after the shuffle and before any
                    // card is dealt.
                    Collections.shuffle(this.cardwad);
                    this.saveCardwad = new ArrayList<>();
                    this.saveCardwad.addAll(this.cardwad);
                    this.isStart = false;
                    com.galvira.solitairecollection.KlondikeDouble.Move.score.initialize();
                    this.move = new ArrayList<>();
                    this.moveBefore = new ArrayList<>();
                    this.commandStack = new CommandStack(0);
                    this.open = new ArrayList<>();
                    KlondikeDoubleAssets.cardOpenCount = klondikeDoubleGame.db.cardOpenCount();
                    // The double deck uses 8 homecells and 9 tableau columns.
                    this.homecell = new List[8];
                    this.homecell[0] = new ArrayList<>();
                    this.homecell[1] = new ArrayList<>();
                    this.homecell[2] = new ArrayList<>();
                    this.homecell[3] = new ArrayList<>();
                    this.homecell[4] = new ArrayList<>();
                    this.homecell[5] = new ArrayList<>();
                    this.homecell[6] = new ArrayList<>();
                    this.homecell[7] = new ArrayList<>();
                    this.cardlist = new List[9];
                    this.cardlist[0] = new ArrayList<>();
                    this.cardlist[1] = new ArrayList<>();
                    this.cardlist[2] = new ArrayList<>();
                    this.cardlist[3] = new ArrayList<>();
                    this.cardlist[4] = new ArrayList<>();
                    this.cardlist[5] = new ArrayList<>();
                    this.cardlist[6] = new ArrayList<>();
                    this.cardlist[7] = new ArrayList<>();
                    this.cardlist[8] = new ArrayList<>();

                    // Here field is the row and playField the column, the reverse of the classId 0
                    // loop. Column c gets c + 1 cards, 45 in total, which leaves 59 in the stock.
                    for (field = 0; field < 9; ++field) {
                        for (playField = field; playField < 9; ++playField) {
                            int lastPosition = this.cardwad.size() - 1;
                            if (playField == field) {
                                this.cardwad.get(lastPosition).isVerso = false;
                            } else {
                                this.cardwad.get(lastPosition).isVerso = !KlondikeDoubleAssets.isEasy;
                            }

                            endPoint = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[playField].left, KlondikeDoubleAssets.cardlistRectangle[playField].top + (KlondikeDoubleAssets.cardVersoMargin * (float) field), KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            this.cardwad.get(lastPosition).setRectangle(endPoint);
                            // Deal animations go to the KlondikeDouble Move list rather than the
                            // Klondike one.
                            com.galvira.solitairecollection.KlondikeDouble.Move.animation.add(new Animation(this.cardwad.get(lastPosition), KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, this.cardwad.get(lastPosition).rectangle.left, this.cardwad.get(lastPosition).rectangle.top));
                            this.cardlist[playField].add(this.cardwad.get(lastPosition));
                            this.cardwad.remove(lastPosition);
                        }
                    }

                    klondikeDoubleGame.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                    // The double-deck save is written through gameInfo$1 with the
                    // KlondikeDoubleAssets settings.
                    klondikeDoubleGame.db.gameInfo$1(this, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                    this.downCardlistPosition = -1;
                    this.downHomecellPosition = -1;
                    this.hintRemove();
                    this.intervalResize();
                } else {
                    // Reload path for the double variant, with the same fallback to a fresh deal.
                    this.setGameInfo();
                }
        }
    }

    /**
     * Rebuilds the board from the activity's database for the current cardOpenCount and isEasy.
     * The pieces are loaded in order: stock, saved order, open pile, homecells, columns. A missing
     * save, any null result or any exception abandons the load and calls newGame(true), which
     * reassigns every pile, so a partly loaded board is replaced. On success the saved time and
     * score are restored, drag positions are cleared, hints are removed and the columns are laid
     * out again.
     */
    @SuppressWarnings("unchecked")
    public final void setGameInfo() {
        switch (this.classId) {
            case 0:
                KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                try {
                    // Unlike newGame, this method does not read cardOpenCount from the database;
                    // the lookup uses the value already held in KlondikeAssets.
                    if (klondikeGame.db.isGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy)) {
                        this.move = new ArrayList<>();
                        this.moveBefore = new ArrayList<>();
                        // The drag lists and command stack are reset before loading, so a reload
                        // starts with no drag in progress and an empty move history.
                        this.commandStack = new CommandStack(0);
                        this.cardwad = new ArrayList<>();
                        this.cardwad = klondikeGame.db.cardwad(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                        this.saveCardwad = new ArrayList<>();
                        this.saveCardwad = klondikeGame.db.saveCardwad(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                        // The stock and the saved order must both load before the open pile is
                        // read.
                        if (this.cardwad != null && this.saveCardwad != null) {
                            this.open = new ArrayList<>();
                            this.open = klondikeGame.db.open(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                            // A missing open pile means the save cannot be used, so a fresh deal
                            // is started.
                            if (this.open == null) {
                                this.newGame(true);
                            } else {
                                this.homecell = new List[4];
                                this.homecell[0] = new ArrayList<>();
                                this.homecell[1] = new ArrayList<>();
                                this.homecell[2] = new ArrayList<>();
                                this.homecell[3] = new ArrayList<>();
                                this.homecell[0] = klondikeGame.db.homecell(0, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                this.homecell[1] = klondikeGame.db.homecell(1, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                this.homecell[2] = klondikeGame.db.homecell(2, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                this.homecell[3] = klondikeGame.db.homecell(3, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                // All four homecells must load, or the whole board is dealt again.
                                if (this.homecell[0] != null && this.homecell[1] != null && this.homecell[2] != null && this.homecell[3] != null) {
                                    this.cardlist = new List[7];
                                    this.cardlist[0] = new ArrayList<>();
                                    this.cardlist[1] = new ArrayList<>();
                                    this.cardlist[2] = new ArrayList<>();
                                    this.cardlist[3] = new ArrayList<>();
                                    this.cardlist[4] = new ArrayList<>();
                                    this.cardlist[5] = new ArrayList<>();
                                    this.cardlist[6] = new ArrayList<>();
                                    this.cardlist[0] = klondikeGame.db.cardlist(0, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    this.cardlist[1] = klondikeGame.db.cardlist(1, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    this.cardlist[2] = klondikeGame.db.cardlist(2, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    this.cardlist[3] = klondikeGame.db.cardlist(3, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    this.cardlist[4] = klondikeGame.db.cardlist(4, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    this.cardlist[5] = klondikeGame.db.cardlist(5, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    this.cardlist[6] = klondikeGame.db.cardlist(6, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                                    // All seven columns must load before the score is restored
                                    // from the saved time and score.
                                    if (this.cardlist[0] != null && this.cardlist[1] != null && this.cardlist[2] != null && this.cardlist[3] != null && this.cardlist[4] != null && this.cardlist[5] != null && this.cardlist[6] != null) {
                                        Move.score.initialize(klondikeGame.db.time(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy), klondikeGame.db.score(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                                        this.downCardlistPosition = -1;
                                        this.downHomecellPosition = -1;
                                        // Hints are cleared and the columns laid out only after
                                        // every pile is assigned, because both methods walk all of
                                        // the piles.
                                        this.hintRemove();
                                        this.intervalResize();
                                    } else {
                                        this.newGame(true);
                                    }
                                } else {
                                    this.newGame(true);
                                }
                            }
                        } else {
                            this.newGame(true);
                        }
                    } else {
                        // No saved game exists for these settings, so a new one is dealt.
                        this.newGame(true);
                    }
                } catch (Exception e) {
                    // Any exception thrown while loading falls back to a fresh deal.
                    this.newGame(true);
                }
                break;
            default:
                KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame) this.klondikeGame;

                try {
                    // Double-deck reload: the same order of loads and null checks with 8 homecells
                    // and 9 columns, keyed by the KlondikeDoubleAssets settings.
                    if (klondikeDoubleGame.db.isGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy)) {
                        this.move = new ArrayList<>();
                        this.moveBefore = new ArrayList<>();
                        this.commandStack = new CommandStack(0);
                        this.cardwad = new ArrayList<>();
                        this.cardwad = klondikeDoubleGame.db.cardwad(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                        this.saveCardwad = new ArrayList<>();
                        this.saveCardwad = klondikeDoubleGame.db.saveCardwad(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                        if (this.cardwad != null && this.saveCardwad != null) {
                            this.open = new ArrayList<>();
                            this.open = klondikeDoubleGame.db.open(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                            if (this.open == null) {
                                this.newGame(true);
                            } else {
                                this.homecell = new List[8];
                                this.homecell[0] = new ArrayList<>();
                                this.homecell[1] = new ArrayList<>();
                                this.homecell[2] = new ArrayList<>();
                                this.homecell[3] = new ArrayList<>();
                                this.homecell[4] = new ArrayList<>();
                                this.homecell[5] = new ArrayList<>();
                                this.homecell[6] = new ArrayList<>();
                                this.homecell[7] = new ArrayList<>();
                                this.homecell[0] = klondikeDoubleGame.db.homecell(0, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[1] = klondikeDoubleGame.db.homecell(1, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[2] = klondikeDoubleGame.db.homecell(2, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[3] = klondikeDoubleGame.db.homecell(3, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[4] = klondikeDoubleGame.db.homecell(4, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[5] = klondikeDoubleGame.db.homecell(5, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[6] = klondikeDoubleGame.db.homecell(6, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                this.homecell[7] = klondikeDoubleGame.db.homecell(7, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                // All eight homecells must load before the columns are read.
                                if (this.homecell[0] != null && this.homecell[1] != null && this.homecell[2] != null && this.homecell[3] != null && this.homecell[4] != null && this.homecell[5] != null && this.homecell[6] != null && this.homecell[7] != null) {
                                    this.cardlist = new List[9];
                                    this.cardlist[0] = new ArrayList<>();
                                    this.cardlist[1] = new ArrayList<>();
                                    this.cardlist[2] = new ArrayList<>();
                                    this.cardlist[3] = new ArrayList<>();
                                    this.cardlist[4] = new ArrayList<>();
                                    this.cardlist[5] = new ArrayList<>();
                                    this.cardlist[6] = new ArrayList<>();
                                    this.cardlist[7] = new ArrayList<>();
                                    this.cardlist[8] = new ArrayList<>();
                                    this.cardlist[0] = klondikeDoubleGame.db.cardlist(0, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[1] = klondikeDoubleGame.db.cardlist(1, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[2] = klondikeDoubleGame.db.cardlist(2, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[3] = klondikeDoubleGame.db.cardlist(3, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[4] = klondikeDoubleGame.db.cardlist(4, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[5] = klondikeDoubleGame.db.cardlist(5, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[6] = klondikeDoubleGame.db.cardlist(6, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[7] = klondikeDoubleGame.db.cardlist(7, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    this.cardlist[8] = klondikeDoubleGame.db.cardlist(8, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                                    // All nine columns must load; otherwise the board is dealt
                                    // again.
                                    if (this.cardlist[0] != null && this.cardlist[1] != null && this.cardlist[2] != null && this.cardlist[3] != null && this.cardlist[4] != null && this.cardlist[5] != null && this.cardlist[6] != null && this.cardlist[7] != null && this.cardlist[8] != null) {
                                        // The score is restored through the KlondikeDouble Move
                                        // class instead of the Klondike one.
                                        com.galvira.solitairecollection.KlondikeDouble.Move.score.initialize(klondikeDoubleGame.db.time(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy), klondikeDoubleGame.db.score(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy));
                                        this.downCardlistPosition = -1;
                                        this.downHomecellPosition = -1;
                                        this.hintRemove();
                                        this.intervalResize();
                                    } else {
                                        this.newGame(true);
                                    }
                                } else {
                                    this.newGame(true);
                                }
                            }
                        } else {
                            this.newGame(true);
                        }
                    } else {
                        this.newGame(true);
                    }
                } catch (Exception e) {
                    // As in the classId 0 branch, any failure during the load ends in a fresh
                    // double-deck deal.
                    this.newGame(true);
                }
        }
    }
}
