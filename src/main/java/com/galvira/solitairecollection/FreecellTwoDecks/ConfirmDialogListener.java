/*
 * Buttons of the confirmation dialogs built by ButtonClickListener case 4 and
 * FreecellTwoDecksGame.newGame are handled here. Case 0 replaces the GAMEINFO row with the current
 * board and exits. Cases 1 and 2 record the score and deal again. Any other id records the score,
 * deletes the saved game and exits. Every branch reads the board and the move count from shared
 * state: game.screen.gameManager and Move.score.
 */
package com.galvira.solitairecollection.FreecellTwoDecks;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.FreecellGameManager;

import java.util.List;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final int classId;
    private final FreecellTwoDecksGame game;

    public ConfirmDialogListener(FreecellTwoDecksGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (classId){
            case 0:
                try {
                    // Deleting first leaves the table holding only the row inserted below. A
                    // failed delete is ignored so the save is still attempted.
                    game.db.writable.execSQL("DELETE FROM GAMEINFO");
                } catch (Exception e) {
                    // a failed delete is ignored
                }
                FreecellGameManager gameManager = (FreecellGameManager) game.screen.gameManager;
                List<Card> saveCardwad = gameManager.saveCardwad;
                List<Card>[] homecell = gameManager.homecell;
                List<Card>[] cardlist = gameManager.cardlist;
                List<Card>[] freecell = gameManager.freecell;
                StringBuilder cardwadBuilder = new StringBuilder();
                // The sizes 8, 10 and 8 match the piles that FreecellTwoDecksGame.init allocates.
                // A manager with fewer piles throws an index error inside the try; the catch below
                // skips the insert, but the activity still exits.
                String[] homecellStrings = new String[8];
                String[] cardlistStrings = new String[10];
                String[] freecellStrings = new String[8];
                try {
                    // each pile is saved as "kind:number" entries joined by "|"
                    for (int i = 0; i < 8; i++) {
                        homecellStrings[i] = "";
                        for (int j = 0; j < homecell[i].size(); j++) {
                            // Each entry is kind, a colon, then number, with a bar before every
                            // entry after the first. For example, kind 1 number 0 followed by kind
                            // 1 number 1 gives 1:0|1:1, and an empty pile gives an empty string.
                            homecellStrings[i] = homecellStrings[i] + (j > 0 ? "|" : "");
                            homecellStrings[i] = homecellStrings[i] + homecell[i].get(j).kind + ":" + homecell[i].get(j).number;
                        }
                    }
                    for (int i = 0; i < 8; i++) {
                        freecellStrings[i] = "";
                        // Only the card at index 0 is written for a free cell, so each free cell
                        // is saved as one entry or an empty string.
                        if (freecell[i].size() > 0) {
                            freecellStrings[i] = freecell[i].get(0).kind + ":" + freecell[i].get(0).number;
                        }
                    }
                    for (int i = 0; i < 10; i++) {
                        cardlistStrings[i] = "";
                        for (int j = 0; j < cardlist[i].size(); j++) {
                            cardlistStrings[i] = cardlistStrings[i] + (j > 0 ? "|" : "");
                            cardlistStrings[i] = cardlistStrings[i] + cardlist[i].get(j).kind + ":" + cardlist[i].get(j).number;
                        }
                    }
                    for (int i = 0; i < saveCardwad.size(); i++) {
                        cardwadBuilder.append(i > 0 ? "|" : "");
                        cardwadBuilder.append(saveCardwad.get(i).kind);
                        cardwadBuilder.append(":");
                        cardwadBuilder.append(saveCardwad.get(i).number);
                    }
                    // The 28 placeholders are bound in the order of the column list: 8 free cells,
                    // 8 homecells, 10 columns, the move count from Move.score, then the saved
                    // cardwad. Reordering either the list or the array shifts every value into the
                    // wrong column.
                    game.db.writable.execSQL("INSERT INTO GAMEINFO (\tFREECELL_CARD_0,\tFREECELL_CARD_1,\tFREECELL_CARD_2,\tFREECELL_CARD_3,\tFREECELL_CARD_4,\tFREECELL_CARD_5,\tFREECELL_CARD_6,\tFREECELL_CARD_7,\tHOMECELL_CARD_0,\tHOMECELL_CARD_1,\tHOMECELL_CARD_2,\tHOMECELL_CARD_3,\tHOMECELL_CARD_4,\tHOMECELL_CARD_5,\tHOMECELL_CARD_6,\tHOMECELL_CARD_7,\tCARDLIST_0,\tCARDLIST_1,\tCARDLIST_2,\tCARDLIST_3,\tCARDLIST_4,\tCARDLIST_5,\tCARDLIST_6,\tCARDLIST_7,\tCARDLIST_8,\tCARDLIST_9,\tMOVE_COUNT,\tSAVE_CARDWAD) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new String[]{freecellStrings[0], freecellStrings[1], freecellStrings[2], freecellStrings[3],
                            freecellStrings[4], freecellStrings[5], freecellStrings[6], freecellStrings[7],
                            homecellStrings[0], homecellStrings[1], homecellStrings[2], homecellStrings[3],
                            homecellStrings[4], homecellStrings[5], homecellStrings[6], homecellStrings[7],
                            cardlistStrings[0], cardlistStrings[1], cardlistStrings[2], cardlistStrings[3],
                            cardlistStrings[4], cardlistStrings[5], cardlistStrings[6], cardlistStrings[7],
                            cardlistStrings[8], cardlistStrings[9], Integer.toString(Move.score.moveCount),
                            cardwadBuilder.toString()});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The exit runs even when saving failed, because the catch above only prints the
                // stack trace.
                game.gameFinish();
                return;
            case 1:
                // The current move count is recorded with saveScore(..., false) before the manager
                // deals again. Case 1 passes true to newGame and case 2 passes false; in
                // FreecellTwoDecksGame.newGame they are the quit-and-new-game and restart buttons.
                // Both cases then set screen.state to 1.
                game.db.saveScore(Move.score.moveCount, false);
                ((FreecellGameManager) game.screen.gameManager).newGame(true); game.screen.state = 1; return;
            case 2: game.db.saveScore(Move.score.moveCount, false); ((FreecellGameManager) game.screen.gameManager).newGame(false); game.screen.state = 1; return;
            default:
                // Reached by code 3 from the exit dialog's no-save button. Removing GAMEINFO means
                // the next init finds no row and deals a new game.
                game.db.saveScore(Move.score.moveCount, false);
                try {
                    game.db.writable.execSQL("DELETE FROM GAMEINFO");
                } catch (Exception e) {
                    // a failed delete is ignored
                }
                game.gameFinish();
                return;
        }
    }
}
