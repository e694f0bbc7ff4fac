/*
 * Holds the board for three card-game variants, chosen by classId (0, 1 or any other value), and
 * applies player moves to it. newGame fills the columns from a shuffled or replayed deck. A caller
 * then loads move, moveBefore and the down positions with the lifted cards and their source, and
 * calls moveCardToFreecell or moveCardToList; these check the target, run a command through
 * commandStack, clear hints and reset the move lists. After each executed move,
 * moveCardlistToHomecell sends matching column tops to the home cells, and moveHomecellToFreecell
 * does the same for free cells. cardMoveCount and emptyMoveCount bound how many lifted cards a
 * drop on a column may carry.
 */
package com.galvira.solitairecollection.Freecell;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.FreecellDouble.CardToFreecellDouble;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleGame;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.Okio;

/**
 * Each public method switches on classId. The branches differ in array sizes, home-cell rules and
 * which package's command, asset, Move and game classes they use, so a rule changed in one branch
 * has to be kept in step with the others.
 */
public final class FreecellGameManager {

    /**
     * 0 selects the Freecell types, 1 the FreecellDouble types and any other value the
     * FreecellTwoDecks types; it is final, so a manager never changes variant.
     */
    public final int classId;
    /**
     * Free cells; newGame sizes this to 4, 6 or 8 by variant. Each pile's last element is its top
     * card, and a drop is accepted only into an empty pile.
     */
    public List<Card>[] freecell;
    /**
     * Tableau columns: 8 for classId 0 and 10 otherwise. The last element is the top card, and
     * cardListPosition finds where the face-up run begins.
     */
    public List<Card>[] cardlist;
    /**
     * Home piles: 4 for classId 0 and 1, 8 otherwise. They are built upward by number within one
     * kind, starting from number 0.
     */
    public List<Card>[] homecell;
    /**
     * Deck being dealt; newGame empties it right after the deal, so it holds cards only during a
     * deal.
     */
    public ArrayList<Card> cardwad;
    /**
     * Deck order after the last shuffle. newGame(false) copies it back, so an earlier
     * newGame(true) must have set it.
     */
    public ArrayList<Card> saveCardwad;
    /**
     * Cards currently lifted by the player. Element 0 is the lead card: its number and kind are
     * tested against a target, and its rectangle supplies moveX and moveY. After each executed
     * move it is replaced by a new list, since the command was given the old list object.
     */
    public ArrayList<Card> move;
    /**
     * Passed with move to every column and free cell command and replaced after each executed
     * move; moveCardlistToHomecell skips any column equal to it by List.equals.
     */
    public List<Card> moveBefore;
    /**
     * Gate for hintRemove: card and array hint flags are cleared only while this is true.
     */
    public boolean isHint;
    /**
     * False after a deal and set true after any move run through commandStack here.
     */
    public boolean isStart;
    /**
     * Receives every move made here. A new one is created on each deal, so the history never spans
     * two games.
     */
    public CommandStack commandStack;
    /**
     * Set from the lead card's rectangle when a drop lands back on its own source.
     */
    public float moveX;
    public float moveY;
    /**
     * Source column of the lifted cards, or -1. newGame resets it to -1, and it is passed to the
     * commands and to both move-count checks.
     */
    public int downCardlistPosition;
    /**
     * Source free cell of the lifted cards, or -1; a drop onto this same cell is not counted as a
     * move.
     */
    public int downFreecellPosition;
    /**
     * Copied unchanged into the free cell and column commands.
     */
    public int listState;
    /**
     * Cleared whenever a card is sent to a home cell.
     */
    public boolean isACard;
    public float spacingX;
    public float spacingY;
    /**
     * Cleared together with isHintFreecell and isHintEmpty by hintRemove. None of them is
     * allocated here, so they must exist before isHint is set.
     */
    public boolean[] isHintHomecell;
    public boolean[] isHintFreecell;
    public boolean[] isHintEmpty;
    /**
     * Cast per classId to FreecellGame, FreecellDoubleGame or FreecellTwoDecksGame in
     * moveCardToList, so it must be an instance of the class matching classId.
     */
    public AppCompatActivity freecellGame;

    /**
     * Only sets the variant. The piles, move lists and commandStack stay null until newGame runs,
     * so newGame must come before any move or count method.
     */
    public FreecellGameManager(int id) {
        this.classId = id;
    }

    // Index of the top card of the ordered, alternating-colour run at the end of the column.
    public final int cardListPosition(int index) {
        // All three branches are identical. The walk starts at the top card and, for each face-up
        // card, looks at the card below it. The run continues only while that card is face up,
        // exactly one number higher and of the other kind parity (0 or 2 against 1 or 3). Example:
        // numbers 9, 8, 7 from bottom to top with alternating parity return the index of the 9.
        switch (classId) {
            case 0: {
                // An empty column gives -1 and a single card gives 0; both are returned unchanged
                // because the walk is skipped.
                int position = this.cardlist[index].size() - 1;
                if (position > 0) {
                    int below = position;
                    // The loop leaves only through the return inside it, or at once when the top
                    // card itself is face down. A face-down card below is caught by the test
                    // inside before the walk can step onto it.
                    for (position = this.cardlist[index].size() - 1; position >= 0 && !this.cardlist[index].get(position).isVerso; position--) {
                        below = position - 1;
                        // below < 0 means the run reaches the bottom of the column, so index 0 is
                        // returned.
                        if (below < 0 || this.cardlist[index].get(below).isVerso
                                || this.cardlist[index].get(below).number - this.cardlist[index].get(position).number != 1
                                || (this.cardlist[index].get(position).kind % 2 == 0
                                ? this.cardlist[index].get(below).kind != 3 && this.cardlist[index].get(below).kind != 1
                                : this.cardlist[index].get(below).kind != 0 && this.cardlist[index].get(below).kind != 2)) {
                            return position;
                        }
                    }
                    // Reached only when the top card is face down. below still holds size - 1, so
                    // that index is returned.
                    position = below;
                }
                return position;
            }
            case 1: {
                int position = this.cardlist[index].size() - 1;
                if (position > 0) {
                    int below = position;
                    for (position = this.cardlist[index].size() - 1; position >= 0 && !this.cardlist[index].get(position).isVerso; position--) {
                        below = position - 1;
                        if (below < 0 || this.cardlist[index].get(below).isVerso
                                || this.cardlist[index].get(below).number - this.cardlist[index].get(position).number != 1
                                || (this.cardlist[index].get(position).kind % 2 == 0
                                ? this.cardlist[index].get(below).kind != 3 && this.cardlist[index].get(below).kind != 1
                                : this.cardlist[index].get(below).kind != 0 && this.cardlist[index].get(below).kind != 2)) {
                            return position;
                        }
                    }
                    position = below;
                }
                return position;
            }
            default: {
                int position = this.cardlist[index].size() - 1;
                if (position > 0) {
                    int below = position;
                    for (position = this.cardlist[index].size() - 1; position >= 0 && !this.cardlist[index].get(position).isVerso; position--) {
                        below = position - 1;
                        if (below < 0 || this.cardlist[index].get(below).isVerso
                                || this.cardlist[index].get(below).number - this.cardlist[index].get(position).number != 1
                                || (this.cardlist[index].get(position).kind % 2 == 0
                                ? this.cardlist[index].get(below).kind != 3 && this.cardlist[index].get(below).kind != 1
                                : this.cardlist[index].get(below).kind != 0 && this.cardlist[index].get(below).kind != 2)) {
                            return position;
                        }
                    }
                    position = below;
                }
                return position;
            }
        }
    }

    // Number of cards that may be moved onto a non-empty column, based on free cells and empty columns.
    public final int cardMoveCount(int position) {
        // Returns (empty free cells + 1) × (empty columns + 1). position is the source column; if
        // that column is itself empty, it is not counted as a parking spot. Example: 2 of 4 free
        // cells empty and columns 3 and 5 empty, with position 5, gives 3 × (3 - 1) = 6. All
        // branches compute the same value.
        switch (classId) {
            default: {
                // Starts at 1 so the lead card counts even when no free cell is empty.
                int freeCount = 1;
                for (List list : this.freecell) {
                    if (list.size() != 0) {
                        continue;
                    }
                    freeCount++;
                }
                // Also starts at 1, so with no empty column the result is just freeCount.
                int emptyCount = 1;
                for (List list : this.cardlist) {
                    if (list.size() != 0) {
                        continue;
                    }
                    emptyCount++;
                }
                // The emptyCount > 1 test keeps the column factor at 1 or more.
                return freeCount * (position > -1 && position < this.cardlist.length && emptyCount > 1 && this.cardlist[position].size() == 0 ? emptyCount - 1 : emptyCount);
            }
            case 1: {
                int freeCount = 1;
                for (List list : this.freecell) {
                    if (list.size() != 0) {
                        continue;
                    }
                    freeCount++;
                }
                int emptyCount = 1;
                for (List list : this.cardlist) {
                    if (list.size() != 0) {
                        continue;
                    }
                    emptyCount++;
                }
                if (position > -1 && position < this.cardlist.length && emptyCount > 1 && this.cardlist[position].size() == 0) {
                    emptyCount--;
                }
                return freeCount * emptyCount;
            }
            case 0: {
                int freeCount = 1;
                // The fixed bounds 4 and 8 match the sizes newGame gives classId 0.
                for (int k = 0; k < 4; k++) {
                    if (this.freecell[k].size() == 0) {
                        freeCount++;
                    }
                }
                int emptyCount = 1;
                for (int k = 0; k < 8; k++) {
                    if (this.cardlist[k].size() == 0) {
                        emptyCount++;
                    }
                }
                return freeCount * (position > -1 && position < 8 && emptyCount > 1 && this.cardlist[position].size() == 0 ? emptyCount - 1 : emptyCount);
            }
        }
    }

    // Number of cards that may be moved onto an empty column.
    public final int emptyMoveCount(int position) {
        // Used when the target column is empty. emptyCount starts at 0 because the target itself
        // is among the empty columns it counts, so with a non-empty source the factor equals the
        // other empty columns plus one. Example: 4 empty free cells and empty columns 2 and 6,
        // dropping on 6 from a non-empty column, gives 5 × 2 = 10.
        switch (classId) {
            case 0: {
                int freeCount = 1;
                for (int k = 0; k < 4; k++) {
                    if (this.freecell[k].size() == 0) {
                        freeCount++;
                    }
                }
                int emptyCount = 0;
                for (int k = 0; k < 8; k++) {
                    if (this.cardlist[k].size() == 0) {
                        emptyCount++;
                    }
                }

                // An empty source column is discounted only while another empty column remains, so
                // this step never brings emptyCount to 0.
                if (position > -1 && position < 8 && emptyCount > 1 && this.cardlist[position].size() == 0) {
                    emptyCount--;
                }

                // The guard keeps the multiplier at 1 when no column is empty, which can only
                // happen if the target column is not empty.
                return freeCount * (emptyCount > 0 ? emptyCount : 1);
            }
            case 1: {
                int freeCount = 1;
                for (List list : this.freecell) {
                    if (list.size() != 0) {
                        continue;
                    }
                    freeCount++;
                }
                int emptyCount = 0;
                for (List list : this.cardlist) {
                    if (list.size() != 0) {
                        continue;
                    }
                    emptyCount++;
                }

                if (position > -1 && position < this.cardlist.length && emptyCount > 1 && this.cardlist[position].size() == 0) {
                    emptyCount--;
                }

                return freeCount * (emptyCount > 0 ? emptyCount : 1);
            }
            default: {
                int freeCount = 1;
                for (List list : this.freecell) {
                    if (list.size() != 0) {
                        continue;
                    }
                    freeCount++;
                }
                int emptyCount = 0;
                for (List list : this.cardlist) {
                    if (list.size() != 0) {
                        continue;
                    }
                    emptyCount++;
                }

                if (position > -1 && position < this.cardlist.length && emptyCount > 1 && this.cardlist[position].size() == 0) {
                    emptyCount--;
                }

                return freeCount * (emptyCount > 0 ? emptyCount : 1);
            }
        }
    }

    /**
     * Clears every hint mark in one pass: the isHint flag of each card in the home cells, free
     * cells and columns, then the three per-pile hint arrays. It does nothing unless isHint is
     * set, so the calls after every move cost little when no hint is showing.
     */
    public final void hintRemove() {
        if (isHint) {
            this.isHint = false;
            for (List list : this.homecell) {
                if (list.size() <= 0) continue;
                Iterator<Card> iterator = list.iterator();
                while (iterator.hasNext()) iterator.next().isHint = false;
            }

            for (List list : this.freecell) {
                if (list.size() <= 0) continue;
                Iterator<Card> iterator = list.iterator();
                while (iterator.hasNext()) iterator.next().isHint = false;
            }

            for (List list : this.cardlist) {
                if (list.size() <= 0) continue;
                Iterator<Card> iterator = list.iterator();
                while (iterator.hasNext()) iterator.next().isHint = false;
            }

            // Arrays.fill throws NullPointerException on a null array, so these three arrays must
            // be allocated whenever isHint is true.
            Arrays.fill(this.isHintHomecell, false);
            Arrays.fill(this.isHintFreecell, false);
            Arrays.fill(this.isHintEmpty, false);
        }
    }

    /**
     * Drops the lifted cards on free cell afterPosition. A drop back on the source cell only
     * records the lead card's position and returns true. An occupied target plays the error sound,
     * calls playVibrator(30L) and returns false. Otherwise a variant-specific free cell command is
     * built with isUndo false, plusMove 0, both source positions, listState and isDoubleTouch, and
     * is then executed.
     */
    public final boolean moveCardToFreecell(int afterPosition, boolean isDoubleTouch) {
        switch (classId) {
            case 0: {
                // A drop on the cell the cards came from is treated as a cancelled move, not an
                // error.
                if (this.downFreecellPosition != afterPosition) {
                    if (this.freecell[afterPosition].size() == 0) {
                        CardToFreecell command = new CardToFreecell(this.move, this.moveBefore, this.freecell[afterPosition]);
                        command.isUndo = false;
                        command.plusMove = 0;
                        command.afterPosition = afterPosition;
                        command.beforeListPosition = this.downCardlistPosition;
                        command.beforeFreecellPosition = this.downFreecellPosition;
                        command.listState = this.listState;
                        command.isDoubleTouch = isDoubleTouch;
                        this.commandStack.execute(command);
                        this.isStart = true;
                        this.hintRemove();
                        FreecellAssets.playSound(FreecellAssets.cardUp);
                        // The command was given the old list objects, so new lists are created
                        // rather than clearing those.
                        this.move = new ArrayList();
                        this.moveBefore = new ArrayList();
                        // Auto-play then scans every column from 0 for top cards that can go home.
                        this.moveCardlistToHomecell(0);
                        return true;
                    } else {
                        FreecellAssets.playSound(FreecellAssets.cardUpError);
                        FreecellAssets.playVibrator(30L);
                        return false;
                    }
                } else {
                    // move must hold at least one card here, because get(0) throws on an empty
                    // list.
                    this.moveX = this.move.get(0).rectangle.left;
                    this.moveY = this.move.get(0).rectangle.top;
                    return true;
                }
            }
            // Same flow with the FreecellDouble command and assets.
            case 1: {
                if (this.downFreecellPosition != afterPosition) {
                    if (this.freecell[afterPosition].size() == 0) {
                        CardToFreecellDouble command = new CardToFreecellDouble(this.move, this.moveBefore, this.freecell[afterPosition]);
                        command.isUndo = false;
                        command.plusMove = 0;
                        command.afterPosition = afterPosition;
                        command.beforeListPosition = this.downCardlistPosition;
                        command.beforeFreecellPosition = this.downFreecellPosition;
                        command.listState = this.listState;
                        command.isDoubleTouch = isDoubleTouch;
                        this.commandStack.execute(command);
                        // isStart is set only after a command has actually been executed.
                        this.isStart = true;
                        this.hintRemove();
                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUp);
                        this.move = new ArrayList();
                        this.moveBefore = new ArrayList();
                        this.moveCardlistToHomecell(0);
                        return true;
                    } else {
                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                        FreecellDoubleAssets.playVibrator(30L);
                        return false;
                    }
                } else {
                    this.moveX = this.move.get(0).rectangle.left;
                    this.moveY = this.move.get(0).rectangle.top;
                    return true;
                }
            }
            // Same flow with the FreecellTwoDecks command and assets; taken for any classId other
            // than 0 and 1.
            default: {
                if (this.downFreecellPosition != afterPosition) {
                    if (this.freecell[afterPosition].size() == 0) {
                        com.galvira.solitairecollection.FreecellTwoDecks.CardToFreecell command = new com.galvira.solitairecollection.FreecellTwoDecks.CardToFreecell(this.move, this.moveBefore, this.freecell[afterPosition]);
                        command.isUndo = false;
                        command.plusMove = 0;
                        command.afterPosition = afterPosition;
                        command.beforeListPosition = this.downCardlistPosition;
                        command.beforeFreecellPosition = this.downFreecellPosition;
                        command.listState = this.listState;
                        command.isDoubleTouch = isDoubleTouch;
                        this.commandStack.execute(command);
                        this.isStart = true;
                        this.hintRemove();
                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUp);
                        this.move = new ArrayList();
                        this.moveBefore = new ArrayList();
                        this.moveCardlistToHomecell(0);
                        return true;
                    } else {
                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                        FreecellTwoDecksAssets.playVibrator(30L);
                        return false;
                    }
                } else {
                    this.moveX = this.move.get(0).rectangle.left;
                    this.moveY = this.move.get(0).rectangle.top;
                    return true;
                }
            }
        }
    }

    /**
     * Drops the lifted cards on column position at point (x, y). For a non-empty column the checks
     * run in order: the count limit from cardMoveCount, the hit test on the top card's
     * upRectangle, then rank, then kind parity. For an empty column only emptyMoveCount applies.
     * Each rejection except a missed hit test posts a TipsRunnable to the game's handler, plays
     * the error sound and calls playVibrator(30L).
     */
    public final boolean moveCardToList(int position, float x, float y, boolean isDoubleTouch) {
        switch (classId) {
            case 0: {
                // The cast fails with ClassCastException unless freecellGame is a FreecellGame.
                FreecellGame game = (FreecellGame) this.freecellGame;
                // A drop on the source column takes the final path instead: no command, moveX and
                // moveY get the lead card's position, and the result is true.
                if (this.downCardlistPosition != position) {
                    // last is -1 for an empty target, which sends control to the emptyMoveCount
                    // branch.
                    int last = this.cardlist[position].size() - 1;
                    if (last >= 0) {
                        // The limit is computed from the source column, not the target.
                        int count = this.cardMoveCount(this.downCardlistPosition);
                        if (this.move.size() <= count) {
                            Card card = this.cardlist[position].get(last);
                            Card moving = this.move.get(0);
                            Rectangle rectangle = card.upRectangle;
                            int kind = card.kind;
                            // A miss returns false with no tip, sound or vibration, leaving any
                            // further handling to the caller.
                            if (!Okio.pointInRectangle(rectangle, x, y)) {
                                return false;
                            }
                            // The target must be face up and exactly one number above the lead
                            // card; for example, number 7 accepts number 6.
                            if (card.number - moving.number == 1 && !card.isVerso) {
                                // A lead card of kind 0 or 2 needs a target of kind 1 or 3, and a
                                // lead of kind 1 or 3 needs kind 0 or 2.
                                if (moving.kind % 2 == 0) {
                                    if (kind == 3 || kind == 1) {
                                        this.commandStack.execute(new CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                                        this.isStart = true;
                                        this.hintRemove();
                                        FreecellAssets.playSound(FreecellAssets.cardUp);
                                        this.move = new ArrayList();
                                        this.moveBefore = new ArrayList();
                                        // Auto-play starts from the source column; after any home
                                        // move it rescans from column 0.
                                        this.moveCardlistToHomecell(this.downCardlistPosition);
                                        return true;
                                    }
                                    game.handler.post(new TipsRunnable(3, game, 1));
                                    FreecellAssets.playSound(FreecellAssets.cardUpError);
                                    FreecellAssets.playVibrator(30L);
                                    return false;
                                }
                                if (kind == 0 || kind == 2) {
                                    this.commandStack.execute(new CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                                    this.isStart = true;
                                    this.hintRemove();
                                    FreecellAssets.playSound(FreecellAssets.cardUp);
                                    this.move = new ArrayList();
                                    this.moveBefore = new ArrayList();
                                    this.moveCardlistToHomecell(this.downCardlistPosition);
                                    return true;
                                }
                                game.handler.post(new TipsRunnable(4, game, 1));
                                FreecellAssets.playSound(FreecellAssets.cardUpError);
                                FreecellAssets.playVibrator(30L);
                                return false;
                            }
                            game.handler.post(new TipsRunnable(5, game, 1));
                            FreecellAssets.playSound(FreecellAssets.cardUpError);
                            FreecellAssets.playVibrator(30L);
                            return false;
                        }
                        // The tip receives the allowed count and the lifted count. With 1 empty
                        // free cell and no empty column, three lifted cards give {2, 3}.
                        game.handler.post(new TipsRunnable(game, new int[]{count, this.move.size()}, 1));
                        FreecellAssets.playSound(FreecellAssets.cardUpError);
                        FreecellAssets.playVibrator(30L);
                        return false;
                    }
                    // An empty target has no rank or kind rule; any lifted run fits if it is
                    // within the count.
                    int count = this.emptyMoveCount(this.downCardlistPosition);
                    if (this.move.size() <= count) {
                        this.commandStack.execute(new CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                        this.isStart = true;
                        this.hintRemove();
                        FreecellAssets.playSound(FreecellAssets.cardUp);
                        this.move = new ArrayList();
                        this.moveBefore = new ArrayList();
                        this.moveCardlistToHomecell(this.downCardlistPosition);
                        return true;
                    }
                    game.handler.post(new TipsRunnable(game, new int[]{count, this.move.size()}, 1));
                    FreecellAssets.playSound(FreecellAssets.cardUpError);
                    FreecellAssets.playVibrator(30L);
                    return false;
                }
                this.moveX = this.move.get(0).rectangle.left;
                this.moveY = this.move.get(0).rectangle.top;
                return true;
            }
            case 1: {
                // Same checks with the FreecellDouble classes; the last TipsRunnable argument is 2
                // here, against 1 for classId 0.
                FreecellDoubleGame game = (FreecellDoubleGame) this.freecellGame;
                if (this.downCardlistPosition != position) {
                    int last = this.cardlist[position].size() - 1;
                    if (last >= 0) {
                        int count = this.cardMoveCount(this.downCardlistPosition);
                        if (this.move.size() <= count) {
                            Card card = this.cardlist[position].get(last);
                            Card moving = this.move.get(0);
                            Rectangle rectangle = card.upRectangle;
                            int kind = card.kind;
                            if (!Okio.pointInRectangle(rectangle, x, y)) {
                                return false;
                            }
                            if (card.number - moving.number == 1 && !card.isVerso) {
                                if (moving.kind % 2 == 0) {
                                    if (kind == 3 || kind == 1) {
                                        this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                                        this.isStart = true;
                                        this.hintRemove();
                                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUp);
                                        this.move = new ArrayList();
                                        this.moveBefore = new ArrayList();
                                        this.moveCardlistToHomecell(this.downCardlistPosition);
                                        return true;
                                    }
                                    game.handler.post(new TipsRunnable(3, game, 2));
                                    FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                    FreecellDoubleAssets.playVibrator(30L);
                                    return false;
                                }
                                if (kind == 0 || kind == 2) {
                                    this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                                    this.isStart = true;
                                    this.hintRemove();
                                    FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUp);
                                    this.move = new ArrayList();
                                    this.moveBefore = new ArrayList();
                                    this.moveCardlistToHomecell(this.downCardlistPosition);
                                    return true;
                                }
                                game.handler.post(new TipsRunnable(4, game, 2));
                                FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                                FreecellDoubleAssets.playVibrator(30L);
                                return false;
                            }
                            game.handler.post(new TipsRunnable(5, game, 2));
                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                            FreecellDoubleAssets.playVibrator(30L);
                            return false;
                        }
                        game.handler.post(new TipsRunnable(game, new int[]{count, this.move.size()}, 2));
                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                        FreecellDoubleAssets.playVibrator(30L);
                        return false;
                    }
                    int count = this.emptyMoveCount(this.downCardlistPosition);
                    if (this.move.size() <= count) {
                        this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                        this.isStart = true;
                        this.hintRemove();
                        FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUp);
                        this.move = new ArrayList();
                        this.moveBefore = new ArrayList();
                        this.moveCardlistToHomecell(this.downCardlistPosition);
                        return true;
                    }
                    game.handler.post(new TipsRunnable(game, new int[]{count, this.move.size()}, 2));
                    FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardUpError);
                    FreecellDoubleAssets.playVibrator(30L);
                    return false;
                }
                this.moveX = this.move.get(0).rectangle.left;
                this.moveY = this.move.get(0).rectangle.top;
                return true;
            }
            default: {
                // Same checks with the FreecellTwoDecks classes, and 4 as the last TipsRunnable
                // argument.
                FreecellTwoDecksGame game = (FreecellTwoDecksGame) this.freecellGame;
                if (this.downCardlistPosition != position) {
                    int last = this.cardlist[position].size() - 1;
                    if (last >= 0) {
                        int count = this.cardMoveCount(this.downCardlistPosition);
                        if (this.move.size() <= count) {
                            Card card = this.cardlist[position].get(last);
                            Card moving = this.move.get(0);
                            Rectangle rectangle = card.upRectangle;
                            int kind = card.kind;
                            if (!Okio.pointInRectangle(rectangle, x, y)) {
                                return false;
                            }
                            if (card.number - moving.number == 1 && !card.isVerso) {
                                if (moving.kind % 2 == 0) {
                                    if (kind == 3 || kind == 1) {
                                        this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                                        this.isStart = true;
                                        this.hintRemove();
                                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUp);
                                        this.move = new ArrayList();
                                        this.moveBefore = new ArrayList();
                                        this.moveCardlistToHomecell(this.downCardlistPosition);
                                        return true;
                                    }
                                    game.handler.post(new TipsRunnable(3, game, 4));
                                    FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                    FreecellTwoDecksAssets.playVibrator(30L);
                                    return false;
                                }
                                if (kind == 0 || kind == 2) {
                                    this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                                    this.isStart = true;
                                    this.hintRemove();
                                    FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUp);
                                    this.move = new ArrayList();
                                    this.moveBefore = new ArrayList();
                                    this.moveCardlistToHomecell(this.downCardlistPosition);
                                    return true;
                                }
                                game.handler.post(new TipsRunnable(4, game, 4));
                                FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                                FreecellTwoDecksAssets.playVibrator(30L);
                                return false;
                            }
                            game.handler.post(new TipsRunnable(5, game, 4));
                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                            FreecellTwoDecksAssets.playVibrator(30L);
                            return false;
                        }
                        game.handler.post(new TipsRunnable(game, new int[]{count, this.move.size()}, 4));
                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                        FreecellTwoDecksAssets.playVibrator(30L);
                        return false;
                    }
                    int count = this.emptyMoveCount(this.downCardlistPosition);
                    if (this.move.size() <= count) {
                        this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToList(this.move, this.moveBefore, this.cardlist[position], position, this.downCardlistPosition, this.downFreecellPosition, this.listState, isDoubleTouch));
                        this.isStart = true;
                        this.hintRemove();
                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUp);
                        this.move = new ArrayList();
                        this.moveBefore = new ArrayList();
                        this.moveCardlistToHomecell(this.downCardlistPosition);
                        return true;
                    }
                    game.handler.post(new TipsRunnable(game, new int[]{count, this.move.size()}, 4));
                    FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardUpError);
                    FreecellTwoDecksAssets.playVibrator(30L);
                    return false;
                }
                this.moveX = this.move.get(0).rectangle.left;
                this.moveY = this.move.get(0).rectangle.top;
                return true;
            }
        }
    }

    // Moves column cards to the home cells; after each move the scan restarts from the first column.
    public final void moveCardlistToHomecell(int start) {
        // Scans the columns from start and offers each face-up top card to the home cells in index
        // order. The restart after each move means the loop ends only after a pass that moves
        // nothing, and a start above 0 affects only the first pass. A start outside the column
        // range does nothing.
        switch (classId) {
            case 0:
                if (start <= -1 || start >= 8) break;
                // The fixed bound 8 matches classId 0's column count.
                for (int column = start; column < 8; column++) {
                    // moveBefore is compared with List.equals, which compares contents element by
                    // element; empty columns are skipped.
                    if (this.cardlist[column].equals(this.moveBefore) || this.cardlist[column].size() <= 0) continue;
                    Card card = this.cardlist[column].get(this.cardlist[column].size() - 1);
                    // A face-down top card blocks its whole column.
                    if (card.isVerso) continue;
                    for (int home = 0; home < 4; home++) {
                        int top = this.homecell[home].size() - 1;
                        int number = card.number;
                        // For classId 0, number 0 goes to the first empty home cell found. Any
                        // other card needs a home top of the same kind that is exactly one lower,
                        // for example number 4 onto number 3.
                        if (number == 0 && top == -1) {
                            this.commandStack.execute(new CardToHomecell(card, this.cardlist[column], this.homecell[home], home, column, this.downFreecellPosition, 1));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellAssets.playSound(FreecellAssets.cardAUp);
                            // break leaves the home loop, and the outer increment then turns -1
                            // into 0.
                            column = -1;
                            break;
                        }
                        if (number > 0 && top > -1 && number - this.homecell[home].get(top).number == 1 && card.kind == this.homecell[home].get(top).kind) {
                            this.commandStack.execute(new CardToHomecell(card, this.cardlist[column], this.homecell[home], home, column, this.downFreecellPosition, 1));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellAssets.playSound(FreecellAssets.cardAUp);
                            column = -1;
                            break;
                        }
                    }
                }
                break;
            case 1:
                // For classId 1, a home pile may continue from number 12 back to 0 in the same
                // kind, so with two decks a single home pile can carry one kind through twice.
                if (start <= -1 || start >= this.cardlist.length) break;
                for (int column = start; column < this.cardlist.length; column++) {
                    if (this.cardlist[column].equals(this.moveBefore) || this.cardlist[column].size() <= 0) continue;
                    Card card = this.cardlist[column].get(this.cardlist[column].size() - 1);
                    int kind = card.kind;
                    int number = card.number;
                    if (card.isVerso) continue;
                    for (int home = 0; home < this.homecell.length; home++) {
                        int top = this.homecell[home].size() - 1;
                        if (top > -1) {
                            // -12: an ace may follow a king of the same suit
                            if ((number - this.homecell[home].get(top).number == 1 || number - this.homecell[home].get(top).number == -12) && kind == this.homecell[home].get(top).kind) {
                                this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(card, this.cardlist[column], this.homecell[home], home, column, this.downFreecellPosition, 1));
                                this.isACard = false;
                                this.isStart = true;
                                this.hintRemove();
                                FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                                column = -1;
                                break;
                            }
                        } else if (number == 0) {
                            // an ace only starts an empty home cell if its suit is not already on top of another one
                            boolean suitOnTop = false;
                            // Checks the top card of every home pile; the empty pile under
                            // consideration is passed over by the size > 0 test.
                            for (List list : this.homecell) {
                                if (list.size() > 0 && kind == ((Card) list.get(list.size() - 1)).kind) {
                                    suitOnTop = true;
                                    break;
                                }
                            }
                            // Unlike the other branches, no break follows, so later home cells are
                            // still checked against the same card in this pass.
                            if (!suitOnTop) {
                                this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(card, this.cardlist[column], this.homecell[home], home, column, this.downFreecellPosition, 1));
                                this.isACard = false;
                                this.isStart = true;
                                this.hintRemove();
                                FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                                column = -1;
                            }
                        }
                    }
                }
                break;
            default:
                // Same rules as classId 0, applied over homecell.length home cells and
                // cardlist.length columns.
                if (start <= -1 || start >= this.cardlist.length) break;
                for (int column = start; column < this.cardlist.length; column++) {
                    if (this.cardlist[column].equals(this.moveBefore) || this.cardlist[column].size() <= 0) continue;
                    Card card = this.cardlist[column].get(this.cardlist[column].size() - 1);
                    if (card.isVerso) continue;
                    for (int home = 0; home < this.homecell.length; home++) {
                        int top = this.homecell[home].size() - 1;
                        int number = card.number;
                        if (number == 0 && top == -1) {
                            this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, this.cardlist[column], this.homecell[home], home, column, this.downFreecellPosition, 1));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                            column = -1;
                            break;
                        }
                        if (number > 0 && top > -1 && number - this.homecell[home].get(top).number == 1 && card.kind == this.homecell[home].get(top).kind) {
                            this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, this.cardlist[column], this.homecell[home], home, column, this.downFreecellPosition, 1));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                            column = -1;
                            break;
                        }
                    }
                }
                break;
        }
    }

    // Moves free cell cards to the home cells where they fit.
    public final void moveHomecellToFreecell() {
        // Offers each face-up free cell card to the home cells, using the same rules as
        // moveCardlistToHomecell for its variant. It passes the free cell index,
        // downCardlistPosition and 3 instead of 1 to the command. There is no restart: each free
        // cell is visited once, in index order, and a break only ends the home-cell scan for that
        // card.
        switch (classId) {
            case 0:
                for (int cell = 0; cell < 4; ++cell) {
                    if (this.freecell[cell].size() <= 0) continue;
                    Card card = this.freecell[cell].get(this.freecell[cell].size() - 1);
                    if (card.isVerso) continue;
                    for (int home = 0; home < 4; ++home) {
                        int top = this.homecell[home].size() - 1;
                        int number = card.number;
                        if (number == 0 && top == -1) {
                            this.commandStack.execute(new CardToHomecell(card, this.freecell[cell], this.homecell[home], home, this.downCardlistPosition, cell, 3));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellAssets.playSound(FreecellAssets.cardAUp);
                            break;
                        }
                        // Skips unless the card is above number 0 and the home pile is non-empty,
                        // of the same kind and exactly one lower.
                        if (number <= 0 || top <= -1 || number - this.homecell[home].get(top).number != 1 || card.kind != this.homecell[home].get(top).kind) continue;
                        this.commandStack.execute(new CardToHomecell(card, this.freecell[cell], this.homecell[home], home, this.downCardlistPosition, cell, 3));
                        this.isACard = false;
                        this.isStart = true;
                        this.hintRemove();
                        FreecellAssets.playSound(FreecellAssets.cardAUp);
                        break;
                    }
                }
                break;
            case 1:
                for (int cell = 0; cell < this.freecell.length; ++cell) {
                    // Empty free cells and face-down cards are passed over.
                    if (this.freecell[cell].size() <= 0 || this.freecell[cell].get(this.freecell[cell].size() - 1).isVerso) continue;
                    Card card = this.freecell[cell].get(this.freecell[cell].size() - 1);
                    for (int home = 0; home < this.homecell.length; ++home) {
                        int top = this.homecell[home].size() - 1;
                        if (top > -1) {
                            // -12: an ace may follow a king of the same suit
                            if (card.number - this.homecell[home].get(top).number != 1 && card.number - this.homecell[home].get(top).number != -12 || card.kind != this.homecell[home].get(top).kind) continue;
                            this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(card, this.freecell[cell], this.homecell[home], home, this.downCardlistPosition, cell, 3));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                            break;
                        }
                        // An empty home cell takes only number 0, and only when no home pile shows
                        // that kind on top.
                        if (card.number != 0) continue;

                        // an ace only starts an empty home cell if its suit is not already on top of another one
                        boolean suitOnTop = false;
                        for (List list : this.homecell) {
                            if (list.size() > 0 && card.kind == ((Card) list.get(list.size() - 1)).kind) {
                                suitOnTop = true;
                                break;
                            }
                        }
                        // No break here either, so the loop goes on to later home cells with the
                        // same card.
                        if (!suitOnTop) {
                            this.commandStack.execute(new com.galvira.solitairecollection.FreecellDouble.CardToHomecell(card, this.freecell[cell], this.homecell[home], home, this.downCardlistPosition, cell, 3));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellDoubleAssets.playSound(FreecellDoubleAssets.cardAUp);
                        }
                    }
                }
                break;
            default:
                for (int cell = 0; cell < this.freecell.length; ++cell) {
                    if (this.freecell[cell].size() <= 0 || this.freecell[cell].get(this.freecell[cell].size() - 1).isVerso) continue;
                    Card card = this.freecell[cell].get(this.freecell[cell].size() - 1);
                    for (int home = 0; home < this.homecell.length; ++home) {
                        int top = this.homecell[home].size() - 1;
                        int number = card.number;
                        if (number == 0 && top == -1) {
                            this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, this.freecell[cell], this.homecell[home], home, this.downCardlistPosition, cell, 3));
                            this.isACard = false;
                            this.isStart = true;
                            this.hintRemove();
                            FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                            break;
                        }
                        if (number <= 0 || top <= -1 || number - this.homecell[home].get(top).number != 1 || card.kind != this.homecell[home].get(top).kind) continue;
                        this.commandStack.execute(new com.galvira.solitairecollection.FreecellTwoDecks.CardToHomecell(card, this.freecell[cell], this.homecell[home], home, this.downCardlistPosition, cell, 3));
                        this.isACard = false;
                        this.isStart = true;
                        this.hintRemove();
                        FreecellTwoDecksAssets.playSound(FreecellTwoDecksAssets.cardAUp);
                        break;
                    }
                }
                break;
        }
    }

    // Deals a new game; with shuffle false the previously saved deal is replayed.
    public final void newGame(boolean shuffle) {
        // Resets all game state for the variant: score, move lists, a new CommandStack(0), and
        // empty free cells and home cells. It then builds or replays the deck and deals it
        // round-robin across the columns, queuing one Animation per card from the deck rectangle
        // to its slot. shuffle true builds and shuffles a new deck and keeps a copy in
        // saveCardwad; shuffle false replays that copy, so it needs an earlier shuffled deal.
        switch (classId) {
            case 0: {
                isStart = false;
                // The score is reset through the variant's static Move.score, so only that
                // variant's score changes.
                Move.score.initialize();
                move = new ArrayList();
                moveBefore = new ArrayList();
                commandStack = new CommandStack(0);

                // classId 0 uses 4 free cells, 4 home cells and 8 columns.
                freecell = new List[4];
                freecell[0] = new ArrayList();
                freecell[1] = new ArrayList();
                freecell[2] = new ArrayList();
                freecell[3] = new ArrayList();

                if (shuffle) {
                    cardwad = new ArrayList();
                    for (int kind = 0; kind < 4; ++kind) {
                        for (int number = 0; number < 13; ++number) {
                            // 4 kinds × 13 numbers = 52 cards, with kind 0 to 3 and number 0 to
                            // 12, matching the rank tests in the move methods.
                            cardwad.add(new Card(FreecellAssets.cardwadRectangle, kind, number, true));
                        }
                    }
                    // Collections.shuffle uses its default random source.
                    Collections.shuffle(cardwad);
                    saveCardwad = new ArrayList();
                    // The copy holds the same Card objects, so a replay reuses them, and the deal
                    // below overwrites their rectangle and isVerso.
                    saveCardwad.addAll(cardwad);
                } else {
                    cardwad = new ArrayList();
                    // cardwad is a new list, so emptying it after the deal leaves saveCardwad
                    // intact for further replays.
                    cardwad.addAll(saveCardwad);
                }

                homecell = new List[4];
                homecell[0] = new ArrayList();
                homecell[1] = new ArrayList();
                homecell[2] = new ArrayList();
                homecell[3] = new ArrayList();

                cardlist = new List[8];
                cardlist[0] = new ArrayList();
                cardlist[1] = new ArrayList();
                cardlist[2] = new ArrayList();
                cardlist[3] = new ArrayList();
                cardlist[4] = new ArrayList();
                cardlist[5] = new ArrayList();
                cardlist[6] = new ArrayList();
                cardlist[7] = new ArrayList();
                // Round-robin deal: columns 0 to 7, then back to 0 with row + 1. For 52 cards that
                // is 6 full rows plus 4 cards, so columns 0 to 3 get 7 cards and columns 4 to 7
                // get 6.
                int column = 0;
                int row = 0;
                Iterator<Card> iterator = this.cardwad.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    // Slot top = column top + cardMargin × row; for example, row 3 sits 3 ×
                    // cardMargin below the column's first card.
                    card.setRectangle(new Rectangle(FreecellAssets.cardlistRectangle[column].left, FreecellAssets.cardlistRectangle[column].top + FreecellAssets.cardMargin * row, FreecellAssets.cardWidth, FreecellAssets.cardHeight));
                    // Every dealt card is turned face up, whatever flag its constructor received.
                    card.isVerso = false;
                    // Each animation runs from the deck rectangle to the card's new slot.
                    Move.animation.add(new Animation(card, FreecellAssets.cardwadRectangle.left, FreecellAssets.cardwadRectangle.top, card.rectangle.left, card.rectangle.top));
                    this.cardlist[column].add(card);
                    if (column >= 7) {
                        column = 0;
                        ++row;
                        continue;
                    }
                    ++column;
                }

                // Empties cardwad once the cards are in the columns; removeAll on the list itself
                // removes every element.
                cardwad.removeAll(this.cardwad);
                // -1 means no source is selected.
                this.downCardlistPosition = -1;
                this.downFreecellPosition = -1;
                // Clears leftover hints only if isHint is still set from the previous game.
                this.hintRemove();
                return;
            }

            case 1: {
                isStart = false;
                com.galvira.solitairecollection.FreecellDouble.Move.score.initialize();
                move = new ArrayList();
                moveBefore = new ArrayList();
                commandStack = new CommandStack(0);

                // classId 1 uses 6 free cells, 4 home cells and 10 columns.
                freecell = new List[6];

                freecell[0] = new ArrayList();
                freecell[1] = new ArrayList();
                freecell[2] = new ArrayList();
                freecell[3] = new ArrayList();
                freecell[4] = new ArrayList();
                freecell[5] = new ArrayList();

                if (shuffle) {
                    this.cardwad = new ArrayList();
                    int deck = 0;
                    // The do-while with ++deck <= 1 runs its body twice, giving two 52-card decks,
                    // 104 cards in all.
                    do {
                        for (int kind = 0; kind < 4; ++kind) {
                            for (int number = 0; number < 13; ++number) {
                                this.cardwad.add(new Card(FreecellDoubleAssets.cardwadRectangle, kind, number, true));
                            }
                        }
                    } while (++deck <= 1);
                    Collections.shuffle(this.cardwad);
                    this.saveCardwad = new ArrayList();
                    this.saveCardwad.addAll(this.cardwad);
                } else {
                    this.cardwad = new ArrayList();
                    this.cardwad.addAll(this.saveCardwad);
                }

                this.homecell = new List[4];
                this.homecell[0] = new ArrayList();
                this.homecell[1] = new ArrayList();
                this.homecell[2] = new ArrayList();
                this.homecell[3] = new ArrayList();

                this.cardlist = new List[10];
                this.cardlist[0] = new ArrayList();
                this.cardlist[1] = new ArrayList();
                this.cardlist[2] = new ArrayList();
                this.cardlist[3] = new ArrayList();
                this.cardlist[4] = new ArrayList();
                this.cardlist[5] = new ArrayList();
                this.cardlist[6] = new ArrayList();
                this.cardlist[7] = new ArrayList();
                this.cardlist[8] = new ArrayList();
                this.cardlist[9] = new ArrayList();
                int column = 0;
                int row = 0;
                Iterator<Card> iterator = this.cardwad.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    card.setRectangle(new Rectangle(FreecellDoubleAssets.cardlistRectangle[column].left, FreecellDoubleAssets.cardlistRectangle[column].top + FreecellDoubleAssets.cardMargin * row, FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight));
                    card.isVerso = false;
                    com.galvira.solitairecollection.FreecellDouble.Move.animation.add(new Animation(card, FreecellDoubleAssets.cardwadRectangle.left, FreecellDoubleAssets.cardwadRectangle.top, card.rectangle.left, card.rectangle.top));
                    this.cardlist[column].add(card);
                    // With ten columns, 104 cards give 10 full rows plus 4, so columns 0 to 3 get
                    // 11 cards and columns 4 to 9 get 10.
                    if (column >= 9) {
                        column = 0;
                        ++row;
                        continue;
                    }
                    ++column;
                }

                this.cardwad.removeAll(this.cardwad);
                this.downCardlistPosition = -1;
                this.downFreecellPosition = -1;
                this.hintRemove();
                return;
            }

            default: {
                isStart = false;
                com.galvira.solitairecollection.FreecellTwoDecks.Move.score.initialize();
                move = new ArrayList();
                moveBefore = new ArrayList();
                commandStack = new CommandStack(0);

                // Other classIds use 8 free cells, 8 home cells and 10 columns with the same
                // 104-card deck.
                freecell = new List[8];
                freecell[0] = new ArrayList();
                freecell[1] = new ArrayList();
                freecell[2] = new ArrayList();
                freecell[3] = new ArrayList();
                freecell[4] = new ArrayList();
                freecell[5] = new ArrayList();
                freecell[6] = new ArrayList();
                freecell[7] = new ArrayList();

                if (shuffle) {
                    this.cardwad = new ArrayList();
                    int deck = 0;
                    do {
                        for (int kind = 0; kind < 4; ++kind) {
                            for (int number = 0; number < 13; ++number) {
                                this.cardwad.add(new Card(FreecellTwoDecksAssets.cardwadRectangle, kind, number, true));
                            }
                        }
                    } while (++deck <= 1);
                    Collections.shuffle(this.cardwad);
                    this.saveCardwad = new ArrayList();
                    this.saveCardwad.addAll(this.cardwad);
                } else {
                    this.cardwad = new ArrayList();
                    this.cardwad.addAll(this.saveCardwad);
                }

                this.homecell = new List[8];
                this.homecell[0] = new ArrayList();
                this.homecell[1] = new ArrayList();
                this.homecell[2] = new ArrayList();
                this.homecell[3] = new ArrayList();
                this.homecell[4] = new ArrayList();
                this.homecell[5] = new ArrayList();
                this.homecell[6] = new ArrayList();
                this.homecell[7] = new ArrayList();

                this.cardlist = new List[10];
                this.cardlist[0] = new ArrayList();
                this.cardlist[1] = new ArrayList();
                this.cardlist[2] = new ArrayList();
                this.cardlist[3] = new ArrayList();
                this.cardlist[4] = new ArrayList();
                this.cardlist[5] = new ArrayList();
                this.cardlist[6] = new ArrayList();
                this.cardlist[7] = new ArrayList();
                this.cardlist[8] = new ArrayList();
                this.cardlist[9] = new ArrayList();
                int column = 0;
                int row = 0;
                Iterator<Card> iterator = this.cardwad.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    card.setRectangle(new Rectangle(FreecellTwoDecksAssets.cardlistRectangle[column].left, FreecellTwoDecksAssets.cardlistRectangle[column].top + FreecellTwoDecksAssets.cardMargin * row, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight));
                    card.isVerso = false;
                    com.galvira.solitairecollection.FreecellTwoDecks.Move.animation.add(new Animation(card, FreecellTwoDecksAssets.cardwadRectangle.left, FreecellTwoDecksAssets.cardwadRectangle.top, card.rectangle.left, card.rectangle.top));
                    this.cardlist[column].add(card);
                    // Same ten-column deal as classId 1.
                    if (column >= 9) {
                        column = 0;
                        ++row;
                        continue;
                    }
                    ++column;
                }

                this.cardwad.removeAll(this.cardwad);
                this.downCardlistPosition = -1;
                this.downFreecellPosition = -1;
                this.hintRemove();
                return;
            }
        }
    }
}
