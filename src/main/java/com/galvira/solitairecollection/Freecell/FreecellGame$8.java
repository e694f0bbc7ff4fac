/*
 * Button handler for the exit and new-game dialogs. Code 0 (save and exit) replaces the saved
 * GAMEINFO row with the current layout and then calls gameFinish. Codes 1 and 2, from newGame,
 * record the move count with saveScore(..., false), deal with newGame(true) or newGame(false), and
 * set screen state 1. Any other code (exit without saving) records the score, deletes the saved
 * game and calls gameFinish.
 */
package com.galvira.solitairecollection.Freecell;

import android.content.DialogInterface;

import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.GolfDB;

import java.util.ArrayList;
import java.util.List;

public final class FreecellGame$8
  implements DialogInterface.OnClickListener
{
  
  public final FreecellGame freecellGame;
  public final int classId;
  
  public FreecellGame$8(FreecellGame game, int classId)
  {
    this.classId = classId;
    this.freecellGame = game;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
  	switch(classId) {
  		case 0:
  		{
          GolfDB db = freecellGame.db;
          try {
              // Old rows are removed first so that the insert below leaves a single saved game. If
              // the delete fails, the failure is ignored and saving continues.
              db.writable.execSQL("DELETE FROM GAMEINFO");
          }catch (Exception ex) {

          }
          FreecellGameManager gameManager = (FreecellGameManager) freecellGame.screen.gameManager;
          ArrayList saveCardwad = gameManager.saveCardwad;
          List[] homecell = gameManager.homecell;
          List[] cardlist = gameManager.cardlist;
          List[] freecell = gameManager.freecell;
          String[] homecellCards = new String[4];
          String[] cardlistCards = new String[8];
          String[] freecellCards = new String[4];
          try {
              // Cards are stored as "kind:number" separated by "|"
              for (int i = 0; i < 4; i++) {
                  // For example, a homecell holding kind 2 numbers 0 and 1 becomes "2:0|2:1", and
                  // an empty pile stays "".
                  homecellCards[i] = "";
                  for (int j = 0; j < homecell[i].size(); j++) {
                      homecellCards[i] = homecellCards[i] + (j > 0 ? "|" : "");
                      homecellCards[i] = homecellCards[i] + ((Card) homecell[i].get(j)).kind + ":"
                              + ((Card) homecell[i].get(j)).number;
                  }
              }
              for (int i = 0; i < 4; i++) {
                  freecellCards[i] = "";
                  if (freecell[i].size() > 0) {
                      // Only the card at index 0 of each freecell is written, and an empty
                      // freecell is stored as "".
                      freecellCards[i] = ((Card) freecell[i].get(0)).kind + ":" + ((Card) freecell[i].get(0)).number;
                  }
              }
              for (int i = 0; i < 8; i++) {
                  cardlistCards[i] = "";
                  for (int j = 0; j < cardlist[i].size(); j++) {
                      cardlistCards[i] = cardlistCards[i] + (j > 0 ? "|" : "");
                      cardlistCards[i] = cardlistCards[i] + ((Card) cardlist[i].get(j)).kind + ":"
                              + ((Card) cardlist[i].get(j)).number;
                  }
              }
              String cardwad = "";
              for (int i = 0; i < saveCardwad.size(); i++) {
                  cardwad = cardwad + (i > 0 ? "|" : "")
                          + ((Card) saveCardwad.get(i)).kind + ":" + ((Card) saveCardwad.get(i)).number;
              }
              // The 18 positional values follow the column order: 4 freecells, 4 homecells, 8
              // columns, the move count, then saveCardwad. An exception anywhere in the try block
              // is only printed, and gameFinish still runs.
              db.writable.execSQL("INSERT INTO GAMEINFO (\tFREECELL_CARD_0,\tFREECELL_CARD_1,\tFREECELL_CARD_2,\tFREECELL_CARD_3,\tHOMECELL_CARD_0,\tHOMECELL_CARD_1,\tHOMECELL_CARD_2,\tHOMECELL_CARD_3,\tCARDLIST_0,\tCARDLIST_1,\tCARDLIST_2,\tCARDLIST_3,\tCARDLIST_4,\tCARDLIST_5,\tCARDLIST_6,\tCARDLIST_7,\tMOVE_COUNT,\tSAVE_CARDWAD) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                      new String[]{freecellCards[0], freecellCards[1], freecellCards[2], freecellCards[3],
                              homecellCards[0], homecellCards[1], homecellCards[2], homecellCards[3],
                              cardlistCards[0], cardlistCards[1], cardlistCards[2], cardlistCards[3],
                              cardlistCards[4], cardlistCards[5], cardlistCards[6], cardlistCards[7],
                              Integer.toString(Move.score.moveCount), cardwad});
          } catch (Exception ex) {
              ex.printStackTrace();
          }
          freecellGame.gameFinish();
  			break;
  		}
  		case 1:
  		{
      // Case 1 is wired to the quit-and-new-game button and passes true. Case 2, wired to the
      // restart-game button, passes false.
      freecellGame.db.saveScore(Move.score.moveCount, false);
      FreecellGameManager gameManager1 = (FreecellGameManager) freecellGame.screen.gameManager;
      gameManager1.newGame(true);
      freecellGame.screen.state = 1;
  			break;
  		}
  		case 2:
  		{
  			 freecellGame.db.saveScore(Move.score.moveCount, false);
  			FreecellGameManager  gameManager2 = (FreecellGameManager) freecellGame.screen.gameManager;
         gameManager2.newGame(false);
             freecellGame.screen.state = 1;
  			break;
  		}
  		default:
  			// Unlike case 0, this path keeps no saved game, so the next init deals a new game.
  			freecellGame.db.saveScore(Move.score.moveCount, false);
          try {
              freecellGame.db.writable.execSQL("DELETE FROM GAMEINFO");
          }catch (Exception ex) {

          }
          freecellGame.gameFinish();
  			break;
  	}
  }
}
