package com.galvira.solitairecollection.Freecell;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;
import com.galvira.myframework.Screen;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.KlondikeDouble.KlondikeDoubleAssets;

import java.util.ArrayList;
import java.util.List;

public final class FreecellScreen extends Screen {
	public Object gameManager;
	public final int classId;

    /*
     * Re-positions the cards and the score for the game variant selected by classId:
     * 0 Freecell, 1 Freecell double, 2 Freecell two decks, 3 Klondike, otherwise Klondike double.
     */
    public final void configurationChanged() {
        // classId alone picks both the manager cast and the asset class. Cases 0 to 2 expect a
        // FreecellGameManager, while case 3 and every other value expect a KlondikeGameManager,
        // and a mismatch throws ClassCastException at the cast.
        switch (this.classId) {
            case 0: {
                FreecellGameManager gm = (FreecellGameManager) gameManager;

                // Pending entries in move are merged into moveBefore through m before any card is
                // repositioned. An empty move list leaves moveBefore untouched.
                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                    // move gets a new list instead of being cleared, so the list just handed to m
                    // keeps its entries.
                    gm.move = new ArrayList<>();
                }

                // Every cardwad card gets the same asset rectangle, so the whole pile shares one
                // position.
                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(FreecellAssets.cardwadRectangle);
                }

                // Set card rectangle of freecell
                for (int i = 0; i < 4; i++) {
                    // The bound 4 is fixed in this variant, so freecell, homecell and their
                    // FreecellAssets rectangle arrays must each hold at least four entries.
                    for (Object card : gm.freecell[i]) {
                        ((Card) card).setRectangle(FreecellAssets.freecellRectangle[i]);
                    }
                }
                // Set card rectangle of homecell
                for (int i = 0; i < 4; i++) {
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(FreecellAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < 8; i++) {
                    // Eight columns are assumed here, so cardlist and
                    // FreecellAssets.cardlistRectangle need at least eight entries.
                    int cardListSize = gm.cardlist[i].size();

                    // Empty columns are skipped. Without this check, get(cardListSize - 1) below
                    // would throw on an empty list.
                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;
                        // Cards must be placed from index 0 upward, because each one is positioned
                        // from the rectangle just given to the card before it. With a column top
                        // of 100 and cardMargin 30, the tops come out 100, 130, 160.
                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                // Only left and top of the column's asset rectangle are used, and
                                // width and height always come from cardWidth and cardHeight.
                                cardRectangle = new Rectangle(FreecellAssets.cardlistRectangle[i].left,
                                        FreecellAssets.cardlistRectangle[i].top, FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                            } else {
                                card = (Card) gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + FreecellAssets.cardMargin,
                                        FreecellAssets.cardWidth, FreecellAssets.cardHeight);
                            }
                            // cardHeight counts the cards whose isVerso is false, not pixels. It
                            // is the divisor for the squeeze below.
                            if (!((Card) gm.cardlist[i].get(i2)).isVerso) {
                                cardHeight += 1;
                            }
                            ((Card) gm.cardlist[i].get(i2)).setRectangle(cardRectangle);
                        }

                        // Squeeze the face-up cards when the column runs past the bottom of the screen
                        float overflow = FreecellAssets.screenRectangle.bottom - ((Card) gm.cardlist[i].get(cardListSize - 1)).rectangle.bottom;
                        // overflow is negative only when the last card's bottom lies below
                        // screenRectangle.bottom. A column that fits keeps the plain layout from
                        // the first pass.
                        if (overflow < 0.0F) {
                            // Float division, so a column with no non-verso cards gives infinity
                            // here instead of throwing, and the loop below then never applies it.
                            // For example, an overflow of -60 over 3 such cards gives df 20.
                            float df = -overflow / cardHeight;
                            int ch = 0;

                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                // Cards whose isVerso is true keep their first-pass position and
                                // do not advance ch.
                                if (!card2.isVerso) {
                                    // The n-th non-verso card, counting from 0, rises by n * df
                                    // from its first-pass top. With df 20 the shifts are 0, 20 and
                                    // 40, so the first such card never moves.
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, FreecellAssets.cardWidth, FreecellAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.Freecell.Move.score.moveX = FreecellAssets.moveCountX - com.galvira.solitairecollection.Freecell.Move.score.paint.measureText(com.galvira.solitairecollection.Freecell.Move.score.moveString);
                com.galvira.solitairecollection.Freecell.Move.score.moveY = FreecellAssets.moveCountY;
                return;
            }
            case 1: {
                // Same merge and reset of move as in case 0, done before repositioning.
                FreecellGameManager gm = (FreecellGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(FreecellDoubleAssets.cardwadRectangle);
                }

                // Set card rectangle of freecell
                for (int i = 0; i < gm.freecell.length; i++) {
                    // Bounds here follow the manager's arrays, so each FreecellDoubleAssets
                    // rectangle array must be at least as long as the matching manager array.
                    for (Object card : gm.freecell[i]) {
                        ((Card) card).setRectangle(FreecellDoubleAssets.freecellRectangle[i]);
                    }
                }
                // Set card rectangle of homecell
                for (int i = 0; i < gm.homecell.length; i++) {
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(FreecellDoubleAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < gm.cardlist.length; i++) {
                    int cardListSize = gm.cardlist[i].size();

                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;

                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(FreecellDoubleAssets.cardlistRectangle[i].left,
                                        FreecellDoubleAssets.cardlistRectangle[i].top, FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
                            } else {
                                card = (Card) gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + FreecellDoubleAssets.cardMargin,
                                        FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight);
                            }

                            if (!((Card) gm.cardlist[i].get(i2)).isVerso) {
                                cardHeight += 1;
                            }
                            ((Card) gm.cardlist[i].get(i2)).setRectangle(cardRectangle);
                        }

                        float overflow = FreecellDoubleAssets.screenRectangle.bottom - ((Card) gm.cardlist[i].get(cardListSize - 1)).rectangle.bottom;
                        // Same squeeze as in case 0: df is the overflow spread over the non-verso
                        // cards, and each such card rises by its count times df.
                        if (overflow < 0.0F) {
                            float df = -overflow / cardHeight;
                            int ch = 0;
                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, FreecellDoubleAssets.cardWidth, FreecellDoubleAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.FreecellDouble.Move.score.moveX = FreecellDoubleAssets.moveCountX -
                        com.galvira.solitairecollection.FreecellDouble.Move.score.paint.measureText(com.galvira.solitairecollection.FreecellDouble.Move.score.moveString);
                com.galvira.solitairecollection.FreecellDouble.Move.score.moveY = FreecellDoubleAssets.moveCountY;
                return;
            }
            case 2: {
                FreecellGameManager gm = (FreecellGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(FreecellTwoDecksAssets.cardwadRectangle);
                }

                // Set card rectangle of freecell
                for (int i = 0; i < gm.freecell.length; i++) {
                    // As in case 1, each FreecellTwoDecksAssets rectangle array must be at least
                    // as long as the matching manager array.
                    for (Object card : gm.freecell[i]) {
                        ((Card) card).setRectangle(FreecellTwoDecksAssets.freecellRectangle[i]);
                    }
                }
                // Set card rectangle of homecell
                for (int i = 0; i < gm.homecell.length; i++) {
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(FreecellTwoDecksAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < gm.cardlist.length; i++) {
                    int cardListSize = gm.cardlist[i].size();

                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;

                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(FreecellTwoDecksAssets.cardlistRectangle[i].left,
                                        FreecellTwoDecksAssets.cardlistRectangle[i].top, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                            } else {
                                card = (Card) gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + FreecellTwoDecksAssets.cardMargin,
                                        FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight);
                            }

                            if (!((Card) gm.cardlist[i].get(i2)).isVerso) {
                                cardHeight += 1;
                            }
                            ((Card) gm.cardlist[i].get(i2)).setRectangle(cardRectangle);
                        }

                        float overflow = FreecellTwoDecksAssets.screenRectangle.bottom - ((Card) gm.cardlist[i].get(cardListSize - 1)).rectangle.bottom;
                        if (overflow < 0.0F) {
                            float df = -overflow / cardHeight;
                            int ch = 0;

                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, FreecellTwoDecksAssets.cardWidth, FreecellTwoDecksAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveX = FreecellTwoDecksAssets.moveCountX -
                        com.galvira.solitairecollection.FreecellTwoDecks.Move.score.paint.measureText(com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveString);
                com.galvira.solitairecollection.FreecellTwoDecks.Move.score.moveY = FreecellTwoDecksAssets.moveCountY;
                return;
            }
            case 3: {
                KlondikeGameManager gm = (KlondikeGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                // Open and cardwad cards share one rectangle
                Rectangle openRectangle = new Rectangle(KlondikeAssets.openRectangle.left,
                        KlondikeAssets.openRectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                // One Rectangle object is passed to every open and every cardwad card.
                for (Object card : gm.open) {
                    ((Card) card).setRectangle(openRectangle);
                }
                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(openRectangle);
                }

                // Set card rectangle of homecell
                for (int i = 0; i < 4; i++) {
                    // Fixed bounds here assume four homecells and seven columns for this variant,
                    // along with KlondikeAssets arrays of at least those lengths.
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(KlondikeAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < 7; i++) {
                    int cardlistSize = gm.cardlist[i].size();

                    if (cardlistSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;
                        int i2 = 0;

                        while (i2 < cardlistSize) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(KlondikeAssets.cardlistRectangle[i].left,
                                        KlondikeAssets.cardlistRectangle[i].top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            } else {
                                card = (Card) gm.cardlist[i].get(i2 - 1);
                                // The gap depends on the card above: cardVersoMargin after a card
                                // whose isVerso is true, cardMargin otherwise. With margins 10 and
                                // 30, two verso cards then two others starting at 100 get tops
                                // 100, 110, 120, 150.
                                cardRectangle = new Rectangle(card.rectangle.left,
                                        card.rectangle.top + (card.isVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin),
                                        KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            }

                            if (!((Card) gm.cardlist[i].get(i2)).isVerso) {
                                cardHeight += 1;
                            }
                            ((Card) gm.cardlist[i].get(i2)).setRectangle(cardRectangle);
                            i2 += 1;
                        }

                        float overflow = KlondikeAssets.screenRectangle.bottom - ((Card) gm.cardlist[i].get(cardlistSize - 1)).rectangle.bottom;
                        if (overflow < 0.0F) {
                            // Each gap between consecutive non-verso cards shrinks by df, while
                            // the spacing above the first of them is kept.
                            float df = -overflow / cardHeight;
                            int ch = 0;
                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left, card2.rectangle.top - ch * df,
                                            KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.Klondike.Move.score.scoreX = KlondikeAssets.scoreX - com.galvira.solitairecollection.Klondike.Move.score.paint.measureText(com.galvira.solitairecollection.Klondike.Move.score.scoreString);
                // scoreY and the time position are copied from the assets as they stand. Only
                // scoreX depends on the measured scoreString.
                com.galvira.solitairecollection.Klondike.Move.score.scoreY = KlondikeAssets.scoreY;
                com.galvira.solitairecollection.Klondike.Move.score.timeX = KlondikeAssets.timeX;
                com.galvira.solitairecollection.Klondike.Move.score.timeY = KlondikeAssets.timeY;
                return;
            }
            default: {
                KlondikeGameManager gm = (KlondikeGameManager) gameManager;

                if (gm.move.size() > 0) {
                    gm.moveBefore = JsonToken$EnumUnboxingLocalUtility.m(gm.moveBefore, gm.move);
                    gm.move = new ArrayList<>();
                }

                // Open and cardwad cards share one rectangle
                Rectangle openRectangle = new Rectangle(KlondikeDoubleAssets.openRectangle.left,
                        KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                for (Object card : gm.open) {
                    ((Card) card).setRectangle(openRectangle);
                }
                for (Object card : gm.cardwad) {
                    ((Card) card).setRectangle(openRectangle);
                }

                // Set card rectangle of homecell
                for (int i = 0; i < gm.homecell.length; i++) {
                    // Unlike case 3, bounds follow the manager's arrays, so the
                    // KlondikeDoubleAssets arrays must be at least that long.
                    for (Object card : gm.homecell[i]) {
                        ((Card) card).setRectangle(KlondikeDoubleAssets.homecellRectangle[i]);
                    }
                }

                // Set rectangle of cardlist
                for (int i = 0; i < gm.cardlist.length; i++) {
                    int cardListSize = gm.cardlist[i].size();

                    if (cardListSize > 0) {
                        Card card;
                        Rectangle cardRectangle;
                        int cardHeight = 0;

                        for (int i2 = 0; i2 < cardListSize; i2++) {
                            if (i2 == 0) {
                                cardRectangle = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[i].left,
                                        KlondikeDoubleAssets.cardlistRectangle[i].top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            } else {
                                card = (Card) gm.cardlist[i].get(i2 - 1);
                                cardRectangle = new Rectangle(card.rectangle.left, card.rectangle.top + (card.isVerso ? KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin),
                                        KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            }

                            if (!((Card) gm.cardlist[i].get(i2)).isVerso) {
                                cardHeight += 1;
                            }
                            ((Card) gm.cardlist[i].get(i2)).setRectangle(cardRectangle);
                        }

                        float overflow = KlondikeDoubleAssets.screenRectangle.bottom - ((Card) gm.cardlist[i].get(cardListSize - 1)).rectangle.bottom;
                        if (overflow < 0.0F) {
                            float df = -overflow / cardHeight;
                            int ch = 0;

                            for (Object o : gm.cardlist[i]) {
                                Card card2 = (Card) o;
                                if (!card2.isVerso) {
                                    card2.setRectangle(new Rectangle(card2.rectangle.left,
                                            card2.rectangle.top - ch * df, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                                    ch += 1;
                                }
                            }
                        }
                    }
                }

                // Set score position
                com.galvira.solitairecollection.KlondikeDouble.Move.score.scoreX = KlondikeDoubleAssets.scoreX -
                        com.galvira.solitairecollection.KlondikeDouble.Move.score.paint.measureText(com.galvira.solitairecollection.KlondikeDouble.Move.score.scoreString);
                com.galvira.solitairecollection.KlondikeDouble.Move.score.scoreY = KlondikeDoubleAssets.scoreY;
                com.galvira.solitairecollection.KlondikeDouble.Move.score.timeX = KlondikeDoubleAssets.timeX;
                com.galvira.solitairecollection.KlondikeDouble.Move.score.timeY = KlondikeDoubleAssets.timeY;
                return;
            }
        }
    }
}
