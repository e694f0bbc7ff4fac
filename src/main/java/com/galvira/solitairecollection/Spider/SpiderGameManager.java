/*
 * Holds the state of a Spider deal: ten columns, eight home cells, the undealt stock and the run
 * being dragged. It applies moves to that state. newGame(true) builds and shuffles a 104-card deck
 * by difficulty, deals 54 cards and stores the deal. newGame(false) goes through setGameInfo,
 * which restores the stored game for the current difficulty and falls back to a fresh deal when
 * any part is missing or an exception occurs. A drop is resolved by moveListToList, which runs a
 * CardToList command through commandStack and then calls moveHomecell to lift a completed
 * thirteen-card run into a home cell. Both moves call hintRemove, so hint flags are cleared once
 * the board changes.
 */
package com.galvira.solitairecollection.Spider;

import android.database.Cursor;

import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.HelpersRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Okio;

public final class SpiderGameManager {
    /**
     * moveX and moveY are set to the first dragged card's position when a drag is dropped back on
     * its own column.
     */
    public float moveX, moveY, spacingX, spacingY;
    /**
     * Column the dragged run came from; newGame and setGameInfo reset it to -1, so right after a
     * deal no column counts as the source.
     */
    public int downCardlistPosition;
    /**
     * Hint flags; hintRemove clears them together with each card's isHint flag, but only when
     * isHint is set.
     */
    public boolean isStart, isHint, isHintWad, isHintEmpty[];
    /**
     * cardlist holds the ten tableau columns and homecell the eight home cells; newGame and
     * setGameInfo rebuild both arrays.
     */
    public List<Card> cardlist[], homecell[];
    /**
     * cardwad is the undealt stock, dealt from its end; saveCardwad copies the shuffled deck
     * before dealing; move holds the dragged run.
     */
    public ArrayList<Card> cardwad, saveCardwad, move;
    public List<Card> moveBefore;
    /**
     * Every move goes through commandStack.execute; each new or restored game gets a new stack.
     */
    public CommandStack commandStack;
    public SpiderGame spiderGame;

    // Index of the first card of the face-up, same-suit descending run at the bottom of the column.
    public final int cardListPosition(int i) {
        // Starts at the last index, so an empty column returns -1 and a one-card column returns 0
        // without entering the loop.
        int result = cardlist[i].size()-1;
        if(result > 0) {
            for (int j = cardlist[i].size() - 1; j >= 0; j--) {
                // If the bottom card is face down, result stays at the last index.
                if(cardlist[i].get(j).isVerso)
                    break;
                result = j;
                // Extends upward only while the card above is face up, of the same kind and
                // exactly one number higher. For example, with 8, 6, 5 at the bottom, the scan
                // passes the 6 and stops below the 8, returning the 6's index.
                if((j - 1) >= 0 && !cardlist[i].get(j - 1).isVerso && (cardlist[i].get(j - 1).number - cardlist[i].get(j).number) == 1
                    && (cardlist[i].get(j - 1).kind == cardlist[i].get(j).kind)) {
                    continue;
                }
                break;
            }
        }
        return result;
    }

    public final void hintRemove() {
        // Card flags are cleared only while isHint is set, so a hint must be recorded through
        // isHint for its flags to be removed here.
        if(isHint) {
            isHint = false;
            isHintWad = false;
            for (Card card: cardwad) card.isHint = false;
            for (int i = 0; i < 8; i++) if (homecell[i].size() > 0) for (Object card: homecell[i]) ((Card) card).isHint = false;
            for (int i = 0; i < 10; i++) if (cardlist[i].size() > 0) for(Object card: cardlist[i]) ((Card)card).isHint = false;
            Arrays.fill(isHintEmpty, false);
        }
    }

    // Moves a complete King-to-Ace run of one suit from the column to a free home cell.
    public final void moveHomecell(int n) {
        int j = cardlist[n].size() - 1;
        if(j >= 0) {
            int number = cardlist[n].get(j).number;
            int kind = cardlist[n].get(j).kind;
            // Needs the bottom card to be number 0 and at least 13 cards, since j is the last
            // index; a 12-card column returns here whatever it holds.
            if(number != 0 || j < 12)
                return;
            ArrayList arraylist = new ArrayList();
            // Cards are inserted at index 0, so arraylist ends in column order with the top of the
            // run first.
            arraylist.add(0, cardlist[n].get(j));
            j--;
            while(j >= 0) {
                int cardKind = cardlist[n].get(j).kind;
                int cardNumber = cardlist[n].get(j).number;
                // Stops at a face-down card, a change of kind or a gap in numbers; a run cut short
                // this way leaves fewer than 13 cards and nothing moves.
                if(cardKind != kind || cardNumber - number != 1 || cardlist[n].get(j).isVerso)
                    break;
                arraylist.add(0, cardlist[n].get(j));
                // Thirteen cards cover numbers 0 to 12, so the run is complete at this point.
                if(arraylist.size() == 13)
                    break;
                number = cardNumber;
                j--;
            }
            if(arraylist.size() == 13) {
                cardlist[n].removeAll(arraylist);
                // Takes the first home cell, scanning from index 0, that holds fewer than 13
                // cards.
                for(int h = 0; h < 8; h++)
                    if(homecell[h].size() < 13) {
                        // The command is given isVerso true, no added score and the index of the
                        // target home cell, then executed before hints are cleared.
                        CardToHomecell ch = new CardToHomecell(arraylist, cardlist[n], homecell[h]);
                        ch.isVerso = true;
                        ch.plusScore = 0;
                        ch.afterPosition = h;
                        commandStack.execute(ch);
                        hintRemove();
                        SpiderAssets.playSound(SpiderAssets.cardAUp);
                        return;
                    }
            }
        }
    }

    /**
     * Resolves dropping the run in move on column i at point (x, y). Returns true when the drop is
     * handled, including a drop back on the source column, and false when it is refused or misses
     * the top card.
     */
    public final boolean moveListToList(int i, float x, float y, boolean bool) {
        if(downCardlistPosition != i) {
            int j = cardlist[i].size() - 1;
            if(j >= 0) {
                Card card = cardlist[i].get(j);
                Card moving = move.get(0);
                // Only a drop inside the top card's upRectangle counts; a miss returns false with
                // no sound.
                if(Okio.pointInRectangle(card.upRectangle, x, y)) {
                    // Only numbers are compared, so any kind may be placed. A top card numbered 7
                    // accepts a run headed by 6, but not by 5 or 8, and a face-down top card
                    // refuses every run.
                    if(card.number - moving.number == 1 && !card.isVerso) {
                        commandStack.execute(new CardToList(move, moveBefore, cardlist[i], i, downCardlistPosition, bool));
                        isStart = true;
                        hintRemove();
                        SpiderAssets.playSound(SpiderAssets.cardUp);
                        // New lists are assigned rather than cleared, so the lists handed to the
                        // command are not emptied through these fields.
                        moveBefore = new ArrayList();
                        move = new ArrayList();
                        // The move may complete a run in column i, so moveHomecell checks that
                        // column right away.
                        moveHomecell(i);
                        return true;
                    }
                    // A refused number posts a HelpersRunnable to the game's handler, plays the
                    // error sound and vibrates for 30 ms.
                    spiderGame.handler.post(new HelpersRunnable(2, spiderGame, 3));
                    SpiderAssets.playSound(SpiderAssets.cardUpError);
                    SpiderAssets.playVibrator(30L);
                }
                return false;
            }
            // An empty column accepts any run without testing the drop point.
            commandStack.execute(new CardToList(move, moveBefore, cardlist[i], i, downCardlistPosition, bool));
            isStart = true;
            hintRemove();
            SpiderAssets.playSound(SpiderAssets.cardUp);
            moveBefore = new ArrayList();
            move = new ArrayList();
            moveHomecell(i);
            return true;
        }
        // Dropped on its own column: no command runs, and the drag position returns to the first
        // dragged card's rectangle.
        moveX = move.get(0).rectangle.left;
        moveY = move.get(0).rectangle.top;
        return true;
    }

    public final void newGame(boolean b) {
        // With b false the stored game is restored. setGameInfo calls newGame(true) on failure,
        // and newGame(true) never calls setGameInfo, so the two cannot loop.
        if(!b) {
            setGameInfo();
            return;
        }
        isStart = false;
        Move.score.initialize();
        move = new ArrayList();
        moveBefore = new ArrayList();
        commandStack = new CommandStack(0);
        homecell = new List[8];
        homecell[0] = new ArrayList();
        homecell[1] = new ArrayList();
        homecell[2] = new ArrayList();
        homecell[3] = new ArrayList();
        homecell[4] = new ArrayList();
        homecell[5] = new ArrayList();
        homecell[6] = new ArrayList();
        homecell[7] = new ArrayList();
        cardwad = new ArrayList();
        // Each case adds 8 cards for every number from 0 to 12, 104 in all. Difficulty 1 uses
        // kinds 0 and 1 four times each, difficulty 2 uses kinds 0 to 3 twice each, and any other
        // value uses eight copies of kind 0.
        switch(SpiderAssets.difficulty) {
            case 1:
                int mi;
                for(mi = 0; mi < 13; mi++) {
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, mi, true));
                }
                break;
            case 2:
                for(mi = 0; mi < 13; mi++) {
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 2, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 3, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 2, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 3, mi, true));
                }
                break;
            default:
                for(mi = 0; mi < 13; mi++) {
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, mi, true));
                }
                break;
        }
        Collections.shuffle(cardwad);
        saveCardwad = new ArrayList();
        // saveCardwad keeps the full shuffled order of the same Card objects before dealing
        // removes them from cardwad.
        saveCardwad.addAll(cardwad);
        cardlist = new List[10];
        cardlist[0] = new ArrayList();
        cardlist[1] = new ArrayList();
        cardlist[2] = new ArrayList();
        cardlist[3] = new ArrayList();
        cardlist[4] = new ArrayList();
        cardlist[5] = new ArrayList();
        cardlist[6] = new ArrayList();
        cardlist[7] = new ArrayList();
        cardlist[8] = new ArrayList();
        cardlist[9] = new ArrayList();
        // Deal 54 cards row by row across the 10 columns; the last 10 are dealt face up.
        int i = 0;
        int j = 0;
        // k runs from 0 to 53, so rows 0 to 4 fill all ten columns and row 5 reaches columns 0 to
        // 3. Columns 0 to 3 get 6 cards, columns 4 to 9 get 5, and 50 cards stay in cardwad.
        for(int k = 0; k < 54; k++) {
            // Each row j sits cardVersoMargin lower than the row above it, measured from the
            // column's top.
            Rectangle r = new Rectangle(SpiderAssets.cardlistRectangle[i].left, SpiderAssets.cardlistRectangle[i].top + SpiderAssets.cardVersoMargin * j, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
            Card card = cardwad.get(cardwad.size() - 1);
            card.setRectangle(r);
            // k 44 to 49 are the fifth cards of columns 4 to 9 and k 50 to 53 the sixth cards of
            // columns 0 to 3, so the last card of every column is face up.
            if (k > 43) card.isVerso = false;
            // Each dealt card is animated from the stock position to its place in the column.
            Move.animation.add(new Animation(card, SpiderAssets.cardwadRectangle.left, SpiderAssets.cardwadRectangle.top, card.rectangle.left, card.rectangle.top));
            cardlist[i].add(card);
            cardwad.remove(card);
            if (i >= 9) {
                j++;
                i = 0;
            } else i++;
        }
        // Deletes the stored game for this difficulty, then passes this manager to db.gameInfo.
        spiderGame.db.deleteGameInfo(SpiderAssets.difficulty);
        spiderGame.db.gameInfo(this, SpiderAssets.difficulty);

        downCardlistPosition = -1;
        hintRemove();
    }

    public final void setGameInfo() {
        try {
            // With no stored game for this difficulty, a fresh one is dealt.
            if(!spiderGame.db.isGameInfo(SpiderAssets.difficulty)) {
                newGame(true);
                return;
            }
            move = new ArrayList();
            moveBefore = new ArrayList();
            commandStack = new CommandStack(0);
            cardwad = new ArrayList<Card>();
            // The list just created is replaced by the database result; if either query returns
            // null, a fresh game is dealt.
            cardwad = spiderGame.db.cardwad(SpiderAssets.difficulty);
            saveCardwad = new ArrayList();
            saveCardwad = spiderGame.db.saveCardwad(SpiderAssets.difficulty);
            if(cardwad == null || saveCardwad == null) {
                newGame(true);
                return;
            }
            homecell = new List[8];
            homecell[0] = new ArrayList();
            homecell[1] = new ArrayList();
            homecell[2] = new ArrayList();
            homecell[3] = new ArrayList();
            homecell[4] = new ArrayList();
            homecell[5] = new ArrayList();
            homecell[6] = new ArrayList();
            homecell[7] = new ArrayList();
            homecell[0] = spiderGame.db.homecell(0, SpiderAssets.difficulty);
            homecell[1] = spiderGame.db.homecell(1, SpiderAssets.difficulty);
            homecell[2] = spiderGame.db.homecell(2, SpiderAssets.difficulty);
            homecell[3] = spiderGame.db.homecell(3, SpiderAssets.difficulty);
            homecell[4] = spiderGame.db.homecell(4, SpiderAssets.difficulty);
            homecell[5] = spiderGame.db.homecell(5, SpiderAssets.difficulty);
            homecell[6] = spiderGame.db.homecell(6, SpiderAssets.difficulty);
            homecell[7] = spiderGame.db.homecell(7, SpiderAssets.difficulty);
            // A home cell missing from storage abandons the restore, and newGame(true) overwrites
            // whatever fields were already loaded.
            for(int i = 0; i < 8; i++)
                if(homecell[i] == null) {
                    newGame(true);
                    return;
                }

            cardlist = new List[10];
            cardlist[0] = new ArrayList();
            cardlist[1] = new ArrayList();
            cardlist[2] = new ArrayList();
            cardlist[3] = new ArrayList();
            cardlist[4] = new ArrayList();
            cardlist[5] = new ArrayList();
            cardlist[6] = new ArrayList();
            cardlist[7] = new ArrayList();
            cardlist[8] = new ArrayList();
            cardlist[9] = new ArrayList();
            cardlist[0] = spiderGame.db.cardlist(0, SpiderAssets.difficulty);
            cardlist[1] = spiderGame.db.cardlist(1, SpiderAssets.difficulty);
            cardlist[2] = spiderGame.db.cardlist(2, SpiderAssets.difficulty);
            cardlist[3] = spiderGame.db.cardlist(3, SpiderAssets.difficulty);
            cardlist[4] = spiderGame.db.cardlist(4, SpiderAssets.difficulty);
            cardlist[5] = spiderGame.db.cardlist(5, SpiderAssets.difficulty);
            cardlist[6] = spiderGame.db.cardlist(6, SpiderAssets.difficulty);
            cardlist[7] = spiderGame.db.cardlist(7, SpiderAssets.difficulty);
            cardlist[8] = spiderGame.db.cardlist(8, SpiderAssets.difficulty);
            cardlist[9] = spiderGame.db.cardlist(9, SpiderAssets.difficulty);
            for(int i = 0; i < 10; i++)
                if(cardlist[i] == null) {
                    newGame(true);
                    return;
                }

            // Score and move count are read with separate queries; no row or any error leaves that
            // value at 0 instead of abandoning the restore.
            int score = 0;
            int moveCount = 0;
            try {
                // Reads the first GAMEINFO row for the difficulty, which is passed as a bound
                // argument.
                Cursor cs0 = spiderGame.db.readable.rawQuery("SELECT SCORE FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(SpiderAssets.difficulty)});
                try {
                    if (cs0.getCount() > 0) {
                        cs0.moveToNext();
                        score = cs0.getInt(0);
                    }
                } finally {
                    // The cursor is closed even when reading it throws.
                    cs0.close();
                }
            } catch (Exception e) {
                score = 0;
            }
            try {
                Cursor cs1 = spiderGame.db.readable.rawQuery("SELECT MOVE_COUNT FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(SpiderAssets.difficulty)});
                try {
                    if (cs1.getCount() > 0) {
                        cs1.moveToNext();
                        moveCount = cs1.getInt(0);
                    }
                } finally {
                    cs1.close();
                }
            } catch (Exception e) {
                moveCount = 0;
            }
            // Restores the score and move count into the shared Move.score rather than starting
            // them from zero.
            Move.score.initialize(score, moveCount);

            downCardlistPosition = -1;
            hintRemove();
        } catch(Exception ex) {
            // Any other exception during the restore falls back to a fresh deal.
            newGame(true);
        }
    }
}
