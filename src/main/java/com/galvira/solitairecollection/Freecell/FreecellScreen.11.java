package com.galvira.solitairecollection.Freecell;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Game;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;
import com.galvira.solitairecollection.KlondikeDouble.Move;

import io.grpc.okhttp.internal.OptionalMethod;

import java.util.ArrayList;
import java.util.List;

public final class FreecellScreen extends Screen {
    public Object gameManager;
    public int state;
    public final int classId;
    
    /**
     * Every classId gets the same rule: state 2 becomes 1 and any other state is left as it is.
     */
    public final void resume() {
        switch(classId){
            case 0:
                if (state == 2)
                    state = 1;
                return;
            case 1:
                if (state == 2)
                    state = 1;
                return;
            case 2:
                if (state == 2)
                    state = 1;
                return;
            case 3:
                if (state == 2)
                    state = 1;
                return;
            default:
                if (state == 2)
                    state = 1;
                return;
        }
    }
    
    /**
     * Which manager type the field is cast to depends on classId: 0 to 2 expect a
     * FreecellGameManager, 3 and any other value a KlondikeGameManager. A mismatch throws
     * ClassCastException here, since nothing catches it.
     */
    public final void undo() {
        switch(classId){
            case 0: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                // Cards still being dragged are handed, together with moveBefore, to this call,
                // and move is reset to a fresh empty list before the command stack is undone. This
                // way no drag stays in progress across the undo. With an empty move, moveBefore is
                // left untouched.
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                // Called after the undo, so it runs against the restored layout.
                gameManager.hintRemove();
                return;
            }
            case 1: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
            case 2: {
                FreecellGameManager gameManager = (FreecellGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
            case 3: {
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
            default: {
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                if(gameManager.move.size() > 0){
                    gameManager.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gameManager.moveBefore,
                            gameManager.move);
                    gameManager.move = new ArrayList<Card>();
                }
                gameManager.commandStack.undo();
                gameManager.hintRemove();
                return;
            }
        }
    }
    
    /**
     * classId 0 to 3 delegate to their own draw methods. Any other value draws the layout that
     * uses KlondikeDoubleAssets and a KlondikeGameManager.
     */
    public final void present() {
        switch(classId){
            case 0:
                presentFreecell();
                return;
            case 1:
                presentFreecellDouble();
                return;
            case 2:
                presentFreecellTwoDecks();
                return;
            case 3:
                presentKlondike();
                return;
            default: {
                final KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                // Any exception thrown while drawing, including a failed cast or an index out of
                // range, is printed and ends this frame early, so whatever was drawn before it
                // stays as a partial frame.
                try{
                    // background
                    OptionalMethod g = ((Game) game).getGraphics();
                    g.drawPixmap(KlondikeDoubleAssets.background);

                    // empty
                    for(int i = 0; i < KlondikeDoubleAssets.cardlistRectangle.length; i++){
                        AndroidPixmap emptyPixmap;
                        // isHintEmpty is indexed in step with cardlistRectangle, so it must be at
                        // least as long as that array.
                        if(gameManager.isHintEmpty[i])
                            emptyPixmap = KlondikeDoubleAssets.hintEmpty;
                        else
                            emptyPixmap = KlondikeDoubleAssets.empty;
                        
                        Rectangle emptyRectangle = KlondikeDoubleAssets.cardlistRectangle[i];
                        g.drawPixmap(emptyPixmap, emptyRectangle.left, emptyRectangle.top);
                    }
                    
                    // homecell
                    for(int i = 0; i < KlondikeDoubleAssets.homecellRectangle.length; i++){
                        AndroidPixmap homecellPixmap;
                        // isHintHomecell is likewise indexed in step with homecellRectangle.
                        if(gameManager.isHintHomecell[i])
                            homecellPixmap = KlondikeDoubleAssets.hintHomecell;
                        else
                            homecellPixmap = KlondikeDoubleAssets.homecell;
                        Rectangle homecellRectangle = KlondikeDoubleAssets.homecellRectangle[i];
                        g.drawPixmap(homecellPixmap, homecellRectangle.left, homecellRectangle.top);
                    }

                    // cardwad
                    {
                        AndroidPixmap cardwadPixmap;
                        if(gameManager.isHintWad)
                            cardwadPixmap = KlondikeDoubleAssets.hintCardwad;
                        else
                            cardwadPixmap = KlondikeDoubleAssets.cardwad;
                        Rectangle cardwadRectangle = KlondikeDoubleAssets.cardwadRectangle;
                        g.drawPixmap(cardwadPixmap, cardwadRectangle.left, cardwadRectangle.top);
                    }

                    final ArrayList<Card> cardwad = gameManager.cardwad;
                    
                    final List<Card>[] homecell = gameManager.homecell;
                    
                    final List<Card>[] cardlist = gameManager.cardlist;
                    
                    final ArrayList<Card> open = gameManager.open;
                    
                    final ArrayList<Card> move = gameManager.move;
                    
                    final List<Card> moveBefore = gameManager.moveBefore;

                    // The score comes from a static field on Move, so every screen drawing through
                    // this path shows the same object.
                    Score score = Move.score;
                    g.drawText(score.timeString, score.timeX, score.timeY, score.paint);
                    g.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);
                    
                    // draw cardwad: only the top card
                    for (int i = cardwad.size() - 1; i >= 0; i--) {
                            
                        final Card card = cardwad.get(i);
                        final boolean isHint = card.isHint;
                        final int number = card.number;
                        final int kind = card.kind;
                        AndroidPixmap cardPixmap;
                        // A hint always takes precedence over the plain pixmap. isVerso picks the
                        // back image instead of the kind/number face.
                        if (isHint) {
                            if (card.isVerso)
                                cardPixmap = KlondikeDoubleAssets.hintVerso;
                            else
                                cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                        } else {
                            if (card.isVerso)
                                cardPixmap = KlondikeDoubleAssets.cardVerso;
                            else
                                cardPixmap = KlondikeDoubleAssets.card[kind][number];

                        }
                        Rectangle cardwadRectangle = KlondikeDoubleAssets.cardwadRectangle;
                        g.drawPixmap(cardPixmap, cardwadRectangle.left, cardwadRectangle.top);
                        break;
                    }
                    
                    // draw open
                    if(open.size() > 0){
                        if(KlondikeDoubleAssets.cardOpenCount > 1){
                            // equals compares the two lists element by element, so this branch
                            // needs the open pile to hold the same cards as moveBefore while
                            // exactly one card is dragged.
                            if(move.size() == 1 && open.equals(moveBefore)){
                                // i runs 5, 4, 2, 1, since 3 is skipped, and the offsets are p =
                                // 2, 1, 2, 1. For a pile of 7, the cards at index 2, 3, 5 and 6
                                // are drawn 60, 30, 60 and 30 pixels left of their own rectangle.
                                for(int i = 5; i > 0; i--){
                                    final int size = open.size();
                                    // When the pile holds fewer cards than i, n is negative and
                                    // that slot is skipped rather than read out of range.
                                    int n = size - i;
                                    if(n < 0)
                                        continue;
                                    final Card card = open.get(n);
                                    if(i==3)
                                        continue;
                                    int p;
                                    if(i > 2)
                                        p = i-3;
                                    else
                                        p = i;
                                    // A card being animated is drawn by the animation pass below,
                                    // not at its resting spot.
                                    if(card.isAnimation)
                                        continue;
                                    
                                    final int number = card.number;
                                    final int kind = card.kind;
                                    AndroidPixmap cardPixmap;
                                    if(card.isHint){
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.hintVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }else{
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.cardVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.card[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }
                                }
                            }else{
                                // i runs 6, 5, 3, 2, 1, since 4 is skipped, and the offsets are p
                                // = 2, 1, 2, 1, 0. For a pile of 7, the top card (index 6) sits at
                                // its own rectangle, index 5 sits 30 left and index 4 sits 60
                                // left. Indexes 1 and 2 are drawn first, underneath, at 60 and 30
                                // left.
                                for(int i = 6; i > 0; i--){
                                    final int size = open.size();
                                    int n = size - i;
                                    if(n < 0)
                                        continue;
                                    final Card card = open.get(n);
                                    if(i==4)
                                        continue;
                                    int p;
                                    if(i > 3)
                                        p = i-4;
                                    else
                                        p = i-1;
                                    if(card.isAnimation)
                                        continue;
                                    
                                    final int number = card.number;
                                    final int kind = card.kind;
                                    AndroidPixmap cardPixmap;
                                    if(card.isHint){
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.hintVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }else{
                                        if(card.isVerso)
                                            cardPixmap = KlondikeDoubleAssets.cardVerso;
                                        else
                                            cardPixmap = KlondikeDoubleAssets.card[kind][number];
                                        g.drawPixmap(cardPixmap, card.rectangle.left-p*30, card.rectangle.top);
                                    }
                                }
                            }
                        }else{
                            // With one open card counted, only the top two are drawn, both at
                            // their own rectangle. The lower one is drawn first, so it shows once
                            // the top card is animating and skipped.
                            for(int i = 2; i > 0; i--){
                                final int size = open.size();
                                int n = size - i;
                                if(n < 0)
                                    continue;
                                final Card card = open.get(n);
                                if(card.isAnimation)
                                    continue;
                                
                                final int number = card.number;
                                final int kind = card.kind;
                                AndroidPixmap cardPixmap;
                                if(card.isHint){
                                    if(card.isVerso)
                                        cardPixmap = KlondikeDoubleAssets.hintVerso;
                                    else
                                        cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                                    g.drawPixmap(cardPixmap, card.rectangle.left, card.rectangle.top);
                                }else{
                                    if(card.isVerso)
                                        cardPixmap = KlondikeDoubleAssets.cardVerso;
                                    else
                                        cardPixmap = KlondikeDoubleAssets.card[kind][number];
                                    g.drawPixmap(cardPixmap, card.rectangle.left, card.rectangle.top);
                                }
                            }
                        }
                    }
                    
                    // draw Homecell: the two top cards of each pile
                    for (int i = 0, len1 = homecell.length; i < len1; i++) {
                        List<Card> cards = homecell[i];
                        // Only the top two cards of each home pile are drawn, the lower first, so
                        // the card beneath is visible while the top one is away animating.
                        for (int j = 2; j > 0; j--) {
                            int n = cards.size() - j;
                            if(n < 0)
                                continue;
                            final Card card = cards.get(n);
                            if(card.isAnimation)
                                continue;
                            final boolean isHint = card.isHint;
                            final int number = card.number;
                            final int kind = card.kind;
                            AndroidPixmap cardPixmap;
                            if (isHint) {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.hintVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                            } else {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.cardVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.card[kind][number];

                            }
                            Rectangle homecellRectangle = card.rectangle;
                            g.drawPixmap(cardPixmap, homecellRectangle.left, homecellRectangle.top);
                        }
                    }
                    
                    // draw cardlist
                    for(int i = 0, len1 = cardlist.length; i < len1; i++){
                        List<Card> cardlistCard = cardlist[i];
                        // Every card of each column is drawn bottom to top, so later cards overlap
                        // earlier ones.
                        for(int j = 0; j < cardlistCard.size(); j++){
                            final Card card = cardlistCard.get(j);
                            if(card.isAnimation)
                                continue;
                            final boolean isHint = card.isHint;
                            final int number = card.number;
                            final int kind = card.kind;
                            AndroidPixmap cardPixmap;
                            if (isHint) {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.hintVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.hintCard[kind][number];
                            } else {
                                if (card.isVerso)
                                    cardPixmap = KlondikeDoubleAssets.cardVerso;
                                else
                                    cardPixmap = KlondikeDoubleAssets.card[kind][number];

                            }
                            Rectangle cardlistRectangle = card.rectangle;
                            g.drawPixmap(cardPixmap, cardlistRectangle.left, cardlistRectangle.top);
                        }
                    }
                    
                    // draw move_card
                    for(int i = 0; i < move.size(); i++){
                        final Card card = move.get(i);
                        final boolean isVerso = card.isVerso;
                        final int number = card.number;
                        final int kind = card.kind;
                        // Dragged cards stack downward from moveY. For example, the card at i = 2
                        // is drawn at moveY + 2 * cardMargin, all at the same moveX.
                        float y = gameManager.moveY;
                        if(i > 0)
                            y += KlondikeDoubleAssets.cardMargin*i;
                        AndroidPixmap cardPixmap;
                        // Dragged cards use the moveCard pixmaps, not the hint or plain pile
                        // pixmaps.
                        if (isVerso){
                            cardPixmap = KlondikeDoubleAssets.moveCardVerso;
                        } else {
                            cardPixmap = KlondikeDoubleAssets.moveCard[kind][number];
                        }
                        g.drawPixmap(cardPixmap, gameManager.moveX, y);
                    }

                    // draw animation
                    ArrayList<Animation> animation = Move.animation;
                    for(int i = 0; i < animation.size(); i++){
                        List<Card> animationCards = animation.get(i).card;
                        for(int j = 0; j < animationCards.size(); j++){
                            Card card = animationCards.get(j);
                            // Animated cards never get hint pixmaps. Each one is placed relative
                            // to its animation's x and y, and it is spread down by cardMargin * j
                            // unless the animation is flagged isWad, in which case all its cards
                            // share one spot.
                            AndroidPixmap cardPixmap = !card.isVerso ?
                                    KlondikeDoubleAssets.card[card.kind][card.number] : KlondikeDoubleAssets.cardVerso;
                            g.drawPixmap(cardPixmap, animation.get(i).x,
                                    animation.get(i).y+(!animation.get(i).isWad ? KlondikeDoubleAssets.cardMargin*j : 0.0F));
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }
    }

}
