/*
 * Runs one game of Pyramid solitaire over four card piles: the draw deck cardWad, the face-up pile
 * openWad, the 28-card pyramid cardlist and the removed pile emptyF. newGame either deals a fresh
 * shuffled 52-card deck into seven rows or, through setGameInfo, reloads the piles and the time,
 * score and redeal counts saved for PyramidAssets.difficulty. touchDown drives play. A first touch
 * lifts a card into moveCard and remembers its source pile in moveBefore. A second touch pairs it
 * with the touched card, so that cards whose numbers add to 11, or a lone 12, are batched as
 * MoveExec steps and sent to commandStack. A touch that does not finish a move hands the held card
 * back through moveCancel, and gameStart counts the game as played on its first accepted touch.
 */
package com.galvira.solitairecollection.Pyramid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Golf.GolfDB;
import com.galvira.solitairecollection.Klondike.TipsRunnable;

import java.util.ArrayList;
import java.util.Collections;

import okio.Okio;

/**
 * Holds all game state as public fields that other classes can read and write directly.
 * pyramidGame must be set before newGame, setGameInfo, gameStart or a failed pairing in touchDown,
 * because those use its db, prefs or handler.
 */
public final class PyramidGameManager {

    //게임 시작 유무(1회만 시작)
    public boolean isStart;
    //저장된 게임 정보로 시작했는지 체크
    public boolean isGameInfo;
    //힌트 표시 유무
    public boolean isHint;
    /**
     * Cleared alongside isHint in hintRemove, newGame and setGameInfo; this class only ever clears
     * it, as it does isHintEmpty.
     */
    public boolean isHintEmptyO;
    public boolean isHintEmpty;
    //집은 카드와 그 카드가 원래 있던 리스트
    public ArrayList moveCard;
    /**
     * Refers to the source pile itself, not a copy, so the pile tests in touchDown compare it with
     * cardWad, openWad or cardlist, and moveCancel appends the held card back into that pile.
     */
    public ArrayList moveBefore;
    //집은 카드의 원위치
    public float moveX, moveY;
    //터치 좌표(카드 시작 위치에서 얼마나 떨어져있나)
    public float spacingX, spacingY;

    //덱, 피라미드, 오픈 카드
    public ArrayList<Card> cardWad;
    /**
     * Pyramid cards carry their row in vertical (0 to 6 on a fresh deal) and their slot in
     * horizontal; touchChecked uses vertical to decide which cards are covered.
     */
    public ArrayList<Card> cardlist;
    public ArrayList<Card> openWad;

    //제거된 카드
    public ArrayList<Card> emptyF;

    //명령 스택
    public CommandStack commandStack;

    //게임
    public PyramidGame pyramidGame;

    /**
     * Runs its body only once per game, because isStart stays true until the next newGame.
     */
    public final void gameStart() {
        if (!isStart) {
            //플레이 시작
            isStart = true;
            //새게임이면 플레이 횟수 누적
            if (!isGameInfo) {
                // Reads the stored count with 0 as the default and writes count plus one, so the
                // first played game stores 1 and the fifth raises 4 to 5; SharedPreferences.apply
                // commits the edit asynchronously.
                pyramidGame.prefs.edit().putInt("pyramid_played", pyramidGame.prefs.getInt("pyramid_played", 0) + 1).apply();
            }
        }
    }

    /**
     * Does nothing unless isHint is set. Otherwise it clears the three hint flags and the isHint
     * mark on every card in all four piles. Cards held in moveCard belong to none of those piles
     * and are not visited.
     */
    public final void hintRemove() {
        //힌트 표시 해제
        if (isHint) {
            isHint = false;
            isHintEmptyO = false;
            isHintEmpty = false;
            for (Object card : cardWad) ((Card) card).isHint = false;
            for (Object card : openWad) ((Card) card).isHint = false;
            for (Object card : cardlist) ((Card) card).isHint = false;
            for (Object card : emptyF) ((Card) card).isHint = false;
        }
    }

    /**
     * Does nothing when no card is held. Otherwise it queues an Animation for the held cards built
     * from moveX/moveY and the first card's rectangle corner, appends them to the end of their
     * source pile and drops both references. touchDown calls it after each pairing branch.
     * Branches that completed a move have already emptied moveCard, so it only acts on a card that
     * a failed or unmatched touch left in hand.
     */
    public final void moveCancel() {
        //가지고있는 카드를 원래 있던 곳에 놓는다
        if (moveCard.size() > 0) {
            CardToCard.animation.add(new Animation(moveCard, moveX, moveY, ((Card) moveCard.get(0)).rectangle.left, ((Card) moveCard.get(0)).rectangle.top));
            // The addAll must run before moveBefore is replaced, because only the old reference
            // points at the source pile.
            moveBefore.addAll(moveCard);
            moveBefore = new ArrayList();
            moveCard = new ArrayList();
        }
    }

    //새 게임 생성
    public final void newGame(boolean isGameWin) {
        //생성
        isStart = false;
        // Every piece of per-game state is reset first, whether a fresh deal or a restore follows.
        // The flag picks the path: true deals a new shuffled deck and false asks setGameInfo to
        // reload the saved one.
        isHint = false;
        isHintEmptyO = false;
        isHintEmpty = false;
        // A fresh stack means move batches from the previous game are not carried into this one.
        commandStack = new CommandStack(0);
        moveCard = new ArrayList();
        moveBefore = new ArrayList();
        openWad = new ArrayList();
        emptyF = new ArrayList();
        // The no-argument initialize runs on the restore path too; setGameInfo then initializes
        // the score again with the saved time, score and redeals.
        CardToCard.score.initialize();
        if (isGameWin) {
            cardWad = new ArrayList();
            //카드 생성
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    cardWad.add(new Card(PyramidAssets.cardwadRectangle, i, j, false));
                }
            }
            // Collections.shuffle uses its default random source, so each deal differs.
            Collections.shuffle(cardWad);
            cardlist = new ArrayList();
            //피라미드 7줄에 카드 배치
            for (int list = 0; list < 7; list++) {
                for (int index = 0; index <= list; index++) {
                    // The candidate search starts at the top of the deck. checkCard is not reset
                    // inside the loop, so it sums, over each candidate tried, the pyramid cards
                    // that share that candidate's number. The loop stops at the first candidate
                    // for which that sum is 3 or less. For the first card cardlist is empty, so
                    // the sum is 0 and the top card is taken at once.
                    int cardWadIndex = cardWad.size();
                    int checkCard = 0;
                    do {
                        --cardWadIndex;
                        for (Object card : cardlist) {
                            if (((Card) card).number == cardWad.get(cardWadIndex).number) {
                                ++checkCard;
                            }
                        }
                    } while (checkCard > 3 && cardWadIndex > -1);
                    // The chosen card gets its pyramid slot rectangle; horizontal records its slot
                    // within the row and vertical records the row, which touchChecked later
                    // compares.
                    cardWad.get(cardWadIndex).setRectangle(PyramidAssets.cardlistRectangle[list][index]);
                    cardWad.get(cardWadIndex).horizontal = index;
                    cardWad.get(cardWadIndex).vertical = list;

                    Rectangle cardwadRectangle = PyramidAssets.cardwadRectangle;
                    // Each dealt card is animated from the deck position to its slot, so a deal
                    // queues 28 animations.
                    CardToCard.animation.add(new Animation(cardWad.get(cardWadIndex), cardwadRectangle.left, cardwadRectangle.top, cardWad.get(cardWadIndex).rectangle.left, cardWad.get(cardWadIndex).rectangle.top));
                    // The card is added to cardlist before it is removed from cardWad, because
                    // cardWadIndex refers to cardWad and removing first would make the index point
                    // at a different card.
                    cardlist.add(cardWad.get(cardWadIndex));
                    cardWad.remove(cardWadIndex);
                }
            }
            // A fresh deal is not marked as restored, so gameStart will count it. The saved entry
            // for this difficulty is deleted before db.gameInfo receives this manager with the
            // same difficulty.
            isGameInfo = false;
            pyramidGame.db.deleteGameInfo(PyramidAssets.difficulty);
            pyramidGame.db.gameInfo(this, PyramidAssets.difficulty);
        } else {
            // setGameInfo falls back to newGame(true) when nothing is saved, and that branch never
            // calls back here, so the two methods cannot recurse endlessly.
            setGameInfo();
        }
    }

    /**
     * Restores the saved game for the current difficulty, or deals a new one when none is saved or
     * any step of the restore throws. Unlike newGame it does not touch moveCard, moveBefore,
     * commandStack or isStart, so a direct call keeps those as they were.
     */
    public final void setGameInfo() {
        try {
            if (pyramidGame.db.isGameInfo(PyramidAssets.difficulty)) {
                isHint = false;
                isHintEmptyO = false;
                isHintEmpty = false;

                // Fresh lists are created before filling, so piles from the previous game are
                // discarded rather than merged.
                cardWad = new ArrayList();
                openWad = new ArrayList();
                cardlist = new ArrayList();
                emptyF = new ArrayList();

                // Pile contents come from the database in its stored order. If any of these reads
                // throws, the outer catch deals a new game, even if some piles were already
                // replaced.
                cardWad.addAll(pyramidGame.db.cardWad(PyramidAssets.difficulty));
                openWad.addAll(pyramidGame.db.openWad(PyramidAssets.difficulty));
                cardlist.addAll(pyramidGame.db.cardList(PyramidAssets.difficulty));
                emptyF.addAll(pyramidGame.db.emptyF(PyramidAssets.difficulty));
                //점수, 읽기 실패 시 0
                GolfDB db = pyramidGame.db;
                // Each of the three values is read in its own query and try block. A failure on
                // one column therefore yields 0 for that value without affecting the others or
                // forcing a new deal.
                int time = 0;
                try {
                    SQLiteDatabase readable = db.readable;
                    // The difficulty is bound as a string parameter, and try-with-resources closes
                    // the cursor on every path. getCount guards against an empty result, and
                    // moveToNext steps onto the first row before getInt reads column 0.
                    try (Cursor cursor = readable.rawQuery("SELECT TIME FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(PyramidAssets.difficulty)})) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToNext();
                            time = cursor.getInt(0);
                        }
                    }
                } catch (Exception e) {
                    time = 0;
                }
                int score = 0;
                try {
                    SQLiteDatabase readable = db.readable;
                    try (Cursor cursor = readable.rawQuery("SELECT SCORE FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(PyramidAssets.difficulty)})) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToNext();
                            score = cursor.getInt(0);
                        }
                    }
                } catch (Exception e) {
                    score = 0;
                }
                int redeals = 0;
                try {
                    SQLiteDatabase readable = db.readable;
                    try (Cursor cursor = readable.rawQuery("SELECT REDEALS FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(PyramidAssets.difficulty)})) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToNext();
                            redeals = cursor.getInt(0);
                        }
                    }
                } catch (Exception e) {
                    redeals = 0;
                }
                // The score is set only after all three reads: saved TIME 95, SCORE 40 and REDEALS
                // 2 become initialize(95, 40, 2), and a query that returns no row leaves its value
                // at 0.
                CardToCard.score.initialize(time, score, redeals);
                // Marks the game as restored so gameStart will not count it again.
                isGameInfo = true;
            } else {
                newGame(true);
            }
        } catch (Exception e) {
            // Any exception, including one from db.isGameInfo or the pile loads, ends in a fresh
            // deal.
            newGame(true);
        }
    }

    /**
     * Returns true when ownCard is free to play, meaning no card in a lower row (greater vertical)
     * overlaps it. The held card has already been taken out of cardlist, so it is tested first on
     * its own. The scan then walks cardlist from the end, skipping ownCard itself, cards that do
     * not overlap and cards in the same or a higher row. A row 5 card overlapped by a row 6 card
     * still in cardlist returns false; a bottom-row card with nothing below it returns true.
     */
    public final boolean touchChecked(Card ownCard) {
        if (moveCard.size() > 0 && Okio.overlapRectangles(((Card)moveCard.get(0)).rectangle, ownCard.rectangle) && ((Card)moveCard.get(0)).vertical > ownCard.vertical) {
            return false;
        } else {
            int index = cardlist.size();

            do {
                --index;
                // Reaching -1 means no covering card was found, which includes an empty cardlist.
                if (index < 0) {
                    return true;
                }
            } while(cardlist.get(index).equals(ownCard) || !Okio.overlapRectangles(cardlist.get(index).rectangle, ownCard.rectangle) || cardlist.get(index).vertical <= ownCard.vertical);

            return false;
        }
    }

    //터치 다운
    public final void touchDown(float point_x, float point_y) {
        //터치한 지점이 덱
        if (Okio.pointInRectangle(PyramidAssets.cardwadRectangle, point_x, point_y)) {
            //이전에 집은 카드가 있나 확인하고
            if (moveCard.size() > 0) {
                //덱에 카드가 있다면
                if (cardWad.size() > 0) {
                    //자리 선정
                    int cardWadIndex = cardWad.size() - 1;
                    //집은 카드가 피라미드에서 왔다면
                    if (cardlist.equals(moveBefore)) {
                        //두 카드의 합이 맞으면 같이 제거
                        if (((Card)moveCard.get(0)).number + cardWad.get(cardWadIndex).number == 11) {
                            // A pair is removed as one batch of two MoveExec steps, both sent to
                            // emptyF (4): the held pyramid card (3) first, then the deck top (1).
                            // Numbers pair when they add to 11, e.g. 3 and 8.
                            ArrayList move = new ArrayList();
                            MoveExec execution = new MoveExec();
                            execution.card = (Card) moveCard.get(0);
                            execution.before = cardlist;
                            execution.after = emptyF;
                            execution.beforeList = 3;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            execution = new MoveExec();
                            execution.card = cardWad.get(cardWadIndex);
                            execution.before = cardWad;
                            execution.after = emptyF;
                            execution.beforeList = 1;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            // execute receives the batch, commandStack and this manager.
                            // moveBefore then takes whatever finishMove returns for
                            // PyramidAssets.cardUp, and moveCard is emptied so the moveCancel call
                            // after this branch does nothing.
                            JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                            moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                            moveCard = new ArrayList();
                        } else {
                            //맞지 않으면 팁 표시, 에러음
                            pyramidGame.handler.post(new TipsRunnable(pyramidGame));
                            // On a mismatch the held card stays in moveCard, so the moveCancel
                            // after this branch sends it back to its pile. TipsRunnable is posted
                            // to the game's handler and runs on that handler's thread.
                            PyramidAssets.playSound(PyramidAssets.cardUpError);
                            //진동주기
                            PyramidAssets.playVibrator(30L);
                        }
                    }
                    //집은 카드가 오픈 카드에서 왔다면
                    else if (openWad.equals(moveBefore)) {
                        //두 카드의 합이 맞으면 같이 제거
                        if (((Card)moveCard.get(0)).number + cardWad.get(cardWadIndex).number == 11) {
                            ArrayList move = new ArrayList();
                            MoveExec execution = new MoveExec();
                            execution.card = (Card) moveCard.get(0);
                            execution.before = openWad;
                            execution.after = emptyF;
                            execution.beforeList = 2;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            execution = new MoveExec();
                            execution.card = cardWad.get(cardWadIndex);
                            execution.before = cardWad;
                            execution.after = emptyF;
                            execution.beforeList = 1;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                            moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                            moveCard = new ArrayList();
                        } else {
                            //맞지 않으면 팁 표시, 에러음
                            pyramidGame.handler.post(new TipsRunnable(pyramidGame));
                            PyramidAssets.playSound(PyramidAssets.cardUpError);
                            //진동주기
                            PyramidAssets.playVibrator(30L);
                        }
                    }
                    //덱에서 집은 카드는 오픈 카드로 보낸다
                    else {
                        // The else covers a card held from cardWad, the only other source.
                        // Touching the deck again moves that card onto openWad as a deck-to-open
                        // step (1 to 2).
                        ArrayList move = new ArrayList();
                        MoveExec execution = new MoveExec();
                        execution.card = (Card) moveCard.get(0);
                        execution.before = cardWad;
                        execution.after = openWad;
                        execution.beforeList = 1;
                        execution.afterList = 2;
                        execution.isTouch = true;
                        move.add(execution);
                        JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                        moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                        moveCard = new ArrayList();
                    }
                }
                //덱이 비었고 덱에서 집은 카드라면 오픈 카드로
                else if (cardWad.equals(moveBefore)) {
                    // With the deck empty, a card lifted from it can still be turned onto openWad
                    // by touching the deck; a card from another pile falls through to moveCancel.
                    ArrayList move = new ArrayList();
                    MoveExec execution = new MoveExec();
                    execution.card = (Card) moveCard.get(0);
                    execution.before = cardWad;
                    execution.after = openWad;
                    execution.beforeList = 1;
                    execution.afterList = 2;
                    execution.isTouch = true;
                    move.add(execution);
                    JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                    moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                    moveCard = new ArrayList();
                }
                //가지고있는 카드를 원래 있던 곳에 놓는다
                moveCancel();
            }
            //아무 카드도 가지고 있지 않다면
            else {
                //덱이 있다면 카드 집기
                if (cardWad.size() > 0) {
                    // Only the last element, the deck top, can be taken.
                    int cardWadIndex = cardWad.size() - 1;
                    //카드가 킹인 경우 바로 제거
                    if (cardWad.get(cardWadIndex).number == 12) {
                        // A 12 needs no partner, so it goes straight from the deck to emptyF in a
                        // one-step batch without being lifted.
                        ArrayList move = new ArrayList();
                        MoveExec execution = new MoveExec();
                        execution.card = cardWad.get(cardWadIndex);
                        execution.before = cardWad;
                        execution.after = emptyF;
                        execution.beforeList = 1;
                        execution.afterList = 4;
                        execution.isTouch = true;
                        move.add(execution);
                        JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                        moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                        moveCard = new ArrayList();
                    }
                    //아니면 새로 잡기
                    else {
                        // The offset and origin are taken before the card leaves cardWad, while
                        // its rectangle still holds the deck position.
                        spacingX = point_x - cardWad.get(cardWadIndex).rectangle.left;
                        spacingY = point_y - cardWad.get(cardWadIndex).rectangle.top;
                        //카드 이동 좌표는 카드 원위치
                        moveX = cardWad.get(cardWadIndex).rectangle.left;
                        moveY = cardWad.get(cardWadIndex).rectangle.top;
                        moveCard.add(cardWad.get(cardWadIndex));
                        //원래 자리로 되돌리기 위해 이전 리스트를 기억
                        moveBefore = cardWad;
                        // While the card is held it is in no pile, so touchChecked, the pile tests
                        // and a redeal all see cardWad without it until moveCancel runs or a move
                        // finishes.
                        cardWad.remove(cardWad.get(cardWadIndex));
                        //트럼프 드래그 하는 소리
                        PyramidAssets.playSound(PyramidAssets.cardDown);
                    }
                    //덱이 비었으면 재배분 실행
                } else if (CardToCard.score.redeals > 0) {
                    // An empty deck with redeals left turns openWad back into cardWad, one
                    // MoveExec per open card, all in one CardToCard batch. With no redeals left,
                    // this touch changes nothing apart from the gameStart call.
                    ArrayList move = new ArrayList();
                    for (Object o : openWad) {
                        Card card = (Card) o;
                        MoveExec execution = new MoveExec();
                        execution.card = card;
                        execution.before = openWad;
                        execution.after = cardWad;
                        execution.beforeList = 2;
                        execution.afterList = 1;
                        execution.isTouch = true;
                        move.add(execution);
                    }
                    // This batch goes to commandStack.execute directly rather than through the
                    // helper, with isUndo false and order true set before it runs.
                    CardToCard cardToCard = new CardToCard(move, 0);
                    cardToCard.isUndo = false;
                    cardToCard.order = true;
                    commandStack.execute(cardToCard);
                    // Hint marks are cleared once the open cards have been moved back into the
                    // deck.
                    hintRemove();
                    moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                    moveCard = new ArrayList();
                }
            }
            // Reached after any deck touch, even one that changed nothing, so it can mark the game
            // as started.
            gameStart();
        }

        //터치한 지점이 오픈 카드 위
        else if (Okio.pointInRectangle(PyramidAssets.openRectangle, point_x, point_y)) {
            //이전에 집은 카드가 있나 확인하고
            if (moveCard.size() > 0) {
                //오픈 카드가 있다면
                if (openWad.size() > 0) {
                    //자리 선정
                    int cardWadIndex = openWad.size() - 1;
                    //집은 카드가 피라미드에서 왔다면
                    if (cardlist.equals(moveBefore)) {
                        //두 카드의 합이 맞으면 같이 제거
                        if (((Card)moveCard.get(0)).number + openWad.get(cardWadIndex).number == 11) {
                            // Same pairing as on the deck, but the partner is the top of openWad
                            // (2). A card lifted from openWad itself matches neither source test
                            // here and is returned by moveCancel.
                            ArrayList move = new ArrayList();
                            MoveExec execution = new MoveExec();
                            execution.card = (Card) moveCard.get(0);
                            execution.before = cardlist;
                            execution.after = emptyF;
                            execution.beforeList = 3;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            execution = new MoveExec();
                            execution.card = openWad.get(cardWadIndex);
                            execution.before = openWad;
                            execution.after = emptyF;
                            execution.beforeList = 2;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                            moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                            moveCard = new ArrayList();
                        } else {
                            //맞지 않으면 팁 표시, 에러음
                            pyramidGame.handler.post(new TipsRunnable(pyramidGame));
                            PyramidAssets.playSound(PyramidAssets.cardUpError);
                            //진동주기
                            PyramidAssets.playVibrator(30L);
                        }
                    }
                    //집은 카드가 덱에서 왔다면
                    else if (cardWad.equals(moveBefore)) {
                        //두 카드의 합이 맞으면 같이 제거
                        if (((Card)moveCard.get(0)).number + openWad.get(cardWadIndex).number == 11) {
                            // A deck card held over the open pile pairs with its top when the
                            // numbers add to 11, e.g. 5 and 6.
                            ArrayList move = new ArrayList();
                            MoveExec execution = new MoveExec();
                            execution.card = (Card) moveCard.get(0);
                            execution.before = cardWad;
                            execution.after = emptyF;
                            execution.beforeList = 1;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            execution = new MoveExec();
                            execution.card = openWad.get(cardWadIndex);
                            execution.before = openWad;
                            execution.after = emptyF;
                            execution.beforeList = 2;
                            execution.afterList = 4;
                            execution.isTouch = true;
                            move.add(execution);
                            JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                            moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                            moveCard = new ArrayList();
                        } else {
                            //맞지 않으면 오픈 카드 위에 올린다
                            ArrayList move = new ArrayList();
                            // Unlike the other sources, a deck card that does not pair is not
                            // refused: it is laid on the open pile as a normal deck-to-open move.
                            MoveExec execution = new MoveExec();
                            execution.card = (Card) moveCard.get(0);
                            execution.before = cardWad;
                            execution.after = openWad;
                            execution.beforeList = 1;
                            execution.afterList = 2;
                            execution.isTouch = true;
                            move.add(execution);
                            JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                            moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                            moveCard = new ArrayList();
                        }
                    }
                }
                //오픈 카드가 비었고 덱에서 집은 카드라면 오픈 카드로
                else if (cardWad.equals(moveBefore)) {
                    // With openWad empty, only a deck card can be put there; a card held from
                    // elsewhere goes back through moveCancel.
                    ArrayList move = new ArrayList();
                    MoveExec execution = new MoveExec();
                    execution.card = (Card) moveCard.get(0);
                    execution.before = cardWad;
                    execution.after = openWad;
                    execution.beforeList = 1;
                    execution.afterList = 2;
                    execution.isTouch = true;
                    move.add(execution);
                    JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                    moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                    moveCard = new ArrayList();
                }
                //가지고있는 카드를 원래 있던 곳에 놓는다
                moveCancel();
            }
            //아무 카드도 가지고 있지 않다면
            else {
                //오픈 카드가 있다면 카드 집기
                if (openWad.size() > 0) {
                    // The open pile has no redeal branch, so an empty open pile with nothing held
                    // leads only to gameStart.
                    int cardWadIndex = openWad.size() - 1;
                    //카드가 킹인 경우 바로 제거
                    if (openWad.get(cardWadIndex).number == 12) {
                        // A 12 on top of openWad is removed alone, coded 2 to 4.
                        ArrayList move = new ArrayList();
                        MoveExec execution = new MoveExec();
                        execution.card = openWad.get(cardWadIndex);
                        execution.before = openWad;
                        execution.after = emptyF;
                        execution.beforeList = 2;
                        execution.afterList = 4;
                        execution.isTouch = true;
                        move.add(execution);
                        JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                        moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                        moveCard = new ArrayList();
                    }
                    //아니면 새로 잡기
                    else {
                        // Lifting from openWad mirrors lifting from the deck, and moveBefore is
                        // set to openWad so a later moveCancel returns the card there.
                        spacingX = point_x - openWad.get(cardWadIndex).rectangle.left;
                        spacingY = point_y - openWad.get(cardWadIndex).rectangle.top;
                        //카드 이동 좌표는 카드 원위치
                        moveX = openWad.get(cardWadIndex).rectangle.left;
                        moveY = openWad.get(cardWadIndex).rectangle.top;
                        moveCard.add(openWad.get(cardWadIndex));
                        //원래 자리로 되돌리기 위해 이전 리스트를 기억
                        moveBefore = openWad;
                        openWad.remove(openWad.get(cardWadIndex));
                        //트럼프 드래그 하는 소리
                        PyramidAssets.playSound(PyramidAssets.cardDown);
                    }
                }
            }
            // Open-pile touches also count for gameStart whether or not anything moved.
            gameStart();
        }

        //터치한 지점이 피라미드 카드 위
        else{
            // Scans from the end of cardlist so that the last-added card under the touch point is
            // found first; only that one card is considered.
            for (int i = cardlist.size() - 1; i >= 0; i--) {
                if (Okio.pointInRectangle(cardlist.get(i).rectangle, point_x, point_y)) {
                    // A covered card stops the search through break, so a touch on it cannot reach
                    // the cards beneath it and ends in moveCancel.
                    if (touchChecked((cardlist.get(i)))) {
                        Card ownCard = (cardlist.get(i));
                        //이전에 집은 카드가 있나 확인하고
                        if (moveCard.size() > 0) {
                            //집은 카드가 피라미드에서 왔다면
                            if (cardlist.equals(moveBefore)) {
                                //두 카드의 합이 맞으면 같이 제거
                                if (((Card)moveCard.get(0)).number + ownCard.number == 11) {
                                    // Two pyramid cards pair when both are free, e.g. 2 and 9;
                                    // both steps are coded 3 to 4.
                                    ArrayList move = new ArrayList();
                                    MoveExec execution = new MoveExec();
                                    execution.card = (Card) moveCard.get(0);
                                    execution.before = cardlist;
                                    execution.after = emptyF;
                                    execution.beforeList = 3;
                                    execution.afterList = 4;
                                    execution.isTouch = true;
                                    move.add(execution);
                                    execution = new MoveExec();
                                    execution.card = ownCard;
                                    execution.before = cardlist;
                                    execution.after = emptyF;
                                    execution.beforeList = 3;
                                    execution.afterList = 4;
                                    execution.isTouch = true;
                                    move.add(execution);
                                    JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                                    moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                    moveCard = new ArrayList();
                                } else {
                                    //맞지 않으면 팁 표시, 에러음
                                    pyramidGame.handler.post(new TipsRunnable(pyramidGame));
                                    PyramidAssets.playSound(PyramidAssets.cardUpError);
                                    //진동주기
                                    PyramidAssets.playVibrator(30L);
                                }
                            }
                            //집은 카드가 덱에서 왔다면
                            else if (cardWad.equals(moveBefore)) {
                                //두 카드의 합이 맞으면 같이 제거
                                if (((Card)moveCard.get(0)).number + ownCard.number == 11) {
                                    // A held deck card pairs with a free pyramid card, coded 1 to
                                    // 4 and 3 to 4.
                                    ArrayList move = new ArrayList();
                                    MoveExec execution = new MoveExec();
                                    execution.card = (Card) moveCard.get(0);
                                    execution.before = cardWad;
                                    execution.after = emptyF;
                                    execution.beforeList = 1;
                                    execution.afterList = 4;
                                    execution.isTouch = true;
                                    move.add(execution);
                                    execution = new MoveExec();
                                    execution.card = ownCard;
                                    execution.before = cardlist;
                                    execution.after = emptyF;
                                    execution.beforeList = 3;
                                    execution.afterList = 4;
                                    execution.isTouch = true;
                                    move.add(execution);
                                    JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                                    moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                    moveCard = new ArrayList();
                                } else {
                                    //맞지 않으면 팁 표시, 에러음
                                    pyramidGame.handler.post(new TipsRunnable(pyramidGame));
                                    PyramidAssets.playSound(PyramidAssets.cardUpError);
                                    //진동주기
                                    PyramidAssets.playVibrator(30L);
                                }
                            }
                            //집은 카드가 오픈 카드에서 왔다면
                            else if (openWad.equals(moveBefore)) {
                                //두 카드의 합이 맞으면 같이 제거
                                if (((Card)moveCard.get(0)).number + ownCard.number == 11) {
                                    // A held open card pairs the same way, coded 2 to 4 and 3 to
                                    // 4.
                                    ArrayList move = new ArrayList();
                                    MoveExec execution = new MoveExec();
                                    execution.card = (Card) moveCard.get(0);
                                    execution.before = openWad;
                                    execution.after = emptyF;
                                    execution.beforeList = 2;
                                    execution.afterList = 4;
                                    execution.isTouch = true;
                                    move.add(execution);
                                    execution = new MoveExec();
                                    execution.card = ownCard;
                                    execution.before = cardlist;
                                    execution.after = emptyF;
                                    execution.beforeList = 3;
                                    execution.afterList = 4;
                                    execution.isTouch = true;
                                    move.add(execution);
                                    JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                                    moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                    moveCard = new ArrayList();
                                } else {
                                    //맞지 않으면 팁 표시, 에러음
                                    pyramidGame.handler.post(new TipsRunnable(pyramidGame));
                                    PyramidAssets.playSound(PyramidAssets.cardUpError);
                                    //진동주기
                                    PyramidAssets.playVibrator(30L);
                                }
                            }
                            //가지고있는 카드를 원래 있던 곳에 놓는다
                            moveCancel();
                        }
                        //아무 카드도 가지고 있지 않다면
                        else {

                            //카드가 킹인 경우 바로 제거
                            if (ownCard.number == 12) {
                                // A free 12 in the pyramid is removed at once without being
                                // lifted.
                                ArrayList move = new ArrayList();
                                MoveExec execution = new MoveExec();
                                execution.card = ownCard;
                                execution.before = cardlist;
                                execution.after = emptyF;
                                execution.beforeList = 3;
                                execution.afterList = 4;
                                execution.isTouch = true;
                                move.add(execution);
                                JsonToken$EnumUnboxingLocalUtility.execute(move, commandStack, this);
                                moveBefore = JsonToken$EnumUnboxingLocalUtility.finishMove(PyramidAssets.cardUp);
                                moveCard = new ArrayList();
                            }
                            //아니면 새로 잡기
                            else {
                                // Lifting from the pyramid takes the offset and origin from the
                                // card's slot rectangle before the card is removed from cardlist.
                                Rectangle rectangle = ownCard.rectangle;
                                spacingX = point_x - rectangle.left;
                                spacingY = point_y - rectangle.top;
                                //카드 이동 좌표는 카드 원위치
                                moveX = rectangle.left;
                                moveY = rectangle.top;
                                moveCard.add(ownCard);
                                //원래 자리로 되돌리기 위해 이전 리스트를 기억
                                moveBefore = cardlist;
                                // With the card out of cardlist, touchChecked tests it separately
                                // through moveCard, so the cards it covered stay blocked while it
                                // is held.
                                cardlist.remove(ownCard);
                                //트럼프 드래그 하는 소리
                                PyramidAssets.playSound(PyramidAssets.cardDown);
                            }
                        }
                        // The return skips the moveCancel below, which leaves a freshly lifted
                        // card in hand.
                        gameStart();
                        return;
                    }
                    //가려진 카드를 터치했으면 더 찾지 않는다
                    break;
                }
            }
            // Reached when no pyramid card is under the touch or the top one is covered; any held
            // card is then sent back to its source pile.
            moveCancel();
        }
    }
}
