package androidx.room;

import android.database.Cursor;

import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.AcesUp.AcesUpGame;
import com.galvira.solitairecollection.AcesUp.CardToCard;
import com.galvira.solitairecollection.AcesUp.MoveExec;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State of one Aces Up deal, kept under a library name. cardWad is the stock, cardlist the four
 * columns, emptyF the discarded cards and commandStack the undo stack. isStart is set once the
 * player has touched the table (the clock runs), isHint while a hint is shown. acesUpGame is the
 * activity whose db saves the deal.
 */
public final class RoomConnectionManager {
    public ArrayList cardWad;
    public List[] cardlist;
    public ArrayList emptyF;
    public boolean isStart;
    public boolean isHint;
    public CommandStack commandStack;
    public AcesUpGame acesUpGame;

    /**
     * Deals one card from the stock onto each column as one undoable move. The cards of the stock
     * are dealt from its end, the last one going to column 0.
     */
    public final void cardOpen() {
        if (cardWad.size() > 0) {
            ArrayList<MoveExec> moves = new ArrayList<>();
            for (int i = 0; i < cardlist.length && cardWad.size() - 1 - i >= 0; i++) {
                MoveExec exec = new MoveExec();
                exec.card = (Card) cardWad.get(cardWad.size() - 1 - i);
                // Dealt cards lie face up; the stock shows its back whatever the flag.
                exec.card.isVerso = false;
                exec.before = cardWad;
                exec.after = cardlist[i];
                exec.beforeList = 1;
                exec.afterList = 3;
                exec.afterCardListIndex = i;
                exec.isTouch = true;
                moves.add(exec);
            }
            commandStack.execute(new CardToCard(moves));
            hintRemove();
        }
    }

    /**
     * Does nothing unless a hint is shown. Otherwise it clears the hint flag on every card.
     */
    public final void hintRemove() {
        if (isHint) {
            isHint = false;
            for (Object card : cardWad) ((Card) card).isHint = false;
            for (Object card : emptyF) ((Card) card).isHint = false;
            for (List list : cardlist)
                for (Object card : list) ((Card) card).isHint = false;
        }
    }

    /**
     * z true deals a fresh game: a shuffled deck with one card face up on each column, saved at
     * once so a restart comes back to it. z false restores the saved game (setGameInfo).
     */
    public final void newGame(boolean z) {
        isStart = false;
        isHint = false;
        commandStack = new CommandStack(0);
        CardToCard.score.initialize();
        if (z) {
            cardWad = new ArrayList();
            for (int suit = 0; suit < 4; suit++) {
                for (int rank = 0; rank < 13; rank++) {
                    cardWad.add(new Card(AcesUpAssets.cardwadRectangle, suit, rank, true));
                }
            }
            Collections.shuffle(cardWad);
            emptyF = new ArrayList();
            for (int i = 0; i < cardlist.length; i++) {
                Card card = (Card) cardWad.remove(cardWad.size() - 1);
                card.setRectangle(AcesUpAssets.cardlistRectangle[i]);
                card.isVerso = false;
                CardToCard.animation.add(new Animation(card, AcesUpAssets.cardwadRectangle.left, AcesUpAssets.cardwadRectangle.top, card.rectangle.left, card.rectangle.top));
                cardlist[i] = new ArrayList();
                cardlist[i].add(card);
            }
            acesUpGame.db.deleteGameInfo();
            acesUpGame.db.gameInfo(this);
        } else {
            setGameInfo();
        }
    }

    /**
     * Restores the saved game. With no saved game, or on any exception while reading it (a null
     * list from the db included), a fresh game is dealt instead.
     */
    public final void setGameInfo() {
        try {
            boolean saved;
            try (Cursor cursor = acesUpGame.db.readable.rawQuery("SELECT * FROM GAMEINFO", null)) {
                saved = cursor.getCount() > 0;
            }
            if (!saved) {
                newGame(true);
                return;
            }
            isHint = false;
            cardWad = new ArrayList();
            emptyF = new ArrayList();
            cardWad.addAll(acesUpGame.db.cardWad());
            emptyF.addAll(acesUpGame.db.emptyF());
            // The db places the discards on the stock; they are drawn on their own slot.
            for (Object card : emptyF) ((Card) card).setRectangle(AcesUpAssets.emptyFRectangle);
            for (int i = 0; i < cardlist.length; i++) {
                cardlist[i] = new ArrayList();
                cardlist[i].addAll(acesUpGame.db.cardlist(i));
            }
            // TIME and SCORE each fall back to 0 when they can't be read.
            int time = 0;
            try (Cursor cursor = acesUpGame.db.readable.rawQuery("SELECT TIME FROM GAMEINFO LIMIT 1", null)) {
                if (cursor.moveToNext()) time = cursor.getInt(0);
            } catch (Exception unused) {
            }
            int score = 0;
            try (Cursor cursor = acesUpGame.db.readable.rawQuery("SELECT SCORE FROM GAMEINFO LIMIT 1", null)) {
                if (cursor.moveToNext()) score = cursor.getInt(0);
            } catch (Exception unused) {
            }
            CardToCard.score.initialize(time, score);
        } catch (Exception unused) {
            newGame(true);
        }
    }
}
