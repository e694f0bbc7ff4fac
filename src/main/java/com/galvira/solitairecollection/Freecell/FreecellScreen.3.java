package com.galvira.solitairecollection.Freecell;

import android.graphics.Paint;
import com.galvira.myframework.Game;
import com.galvira.myframework.Graphics;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.solitairecollection.Animation;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Golf.Score;
import com.galvira.solitairecollection.Klondike.KlondikeAssets;
import com.galvira.solitairecollection.Klondike.KlondikeGameManager;
import com.galvira.solitairecollection.Klondike.Move;

import java.util.ArrayList;
import java.util.List;

public final class FreecellScreen extends Screen {
    public Object gameManager;

    /**
     * Draws one full frame from back to front: background, slots, score, stock, waste, home cells,
     * tableau, dragged cards, then animations. Later draws cover earlier ones, so this order
     * decides what appears on top.
     */
    private final void presentKlondike() {
        // The cast is outside the try, so a manager of another type throws instead of being caught
        // and printed below.
        KlondikeGameManager gamemanager = (KlondikeGameManager) gameManager;
        try {
            Graphics g = ((Game) game).getGraphics();
            g.drawPixmap(KlondikeAssets.background);

            AndroidPixmap pixmap;
            for (int i = 0; i < KlondikeAssets.cardlistRectangle.length; ++i) {
                pixmap = gamemanager.isHintEmpty[i] ? KlondikeAssets.hintEmpty : KlondikeAssets.empty;
                g.drawPixmap(pixmap, KlondikeAssets.cardlistRectangle[i].left, KlondikeAssets.cardlistRectangle[i].top);
            }

            for (int i = 0; i < KlondikeAssets.homecellRectangle.length; ++i) {
                pixmap = gamemanager.isHintHomecell[i] ? KlondikeAssets.hintHomecell : KlondikeAssets.homecell;
                g.drawPixmap(pixmap, KlondikeAssets.homecellRectangle[i].left, KlondikeAssets.homecellRectangle[i].top);
            }

            pixmap = gamemanager.isHintWad ? KlondikeAssets.hintCardwad : KlondikeAssets.cardwad;
            g.drawPixmap(pixmap, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
            ArrayList cardwad = gamemanager.cardwad;
            List[] homecell = gamemanager.homecell;
            List[] cardlist = gamemanager.cardlist;
            ArrayList opened = gamemanager.open;
            ArrayList move = gamemanager.move;
            List moveBefore = gamemanager.moveBefore;
            // The score and its paint are static on Move, so every screen reads the same values.
            Score score = Move.score;
            Paint paint = score.paint;
            g.drawText(score.timeString, score.timeX, score.timeY, paint);
            g.drawText(score.scoreString, score.scoreX, score.scoreY, paint);

            // Top card of the stock
            int top = cardwad.size() - 1;
            // An empty stock leaves only the slot image drawn above.
            if (top >= 0) {
                Card card = (Card) cardwad.get(top);
                int number = card.number;
                int kind = card.kind;
                if (card.isHint) {
                    pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                    g.drawPixmap(pixmap, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
                } else {
                    pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                    g.drawPixmap(pixmap, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
                }
            }

            if (opened.size() > 0) {
                if (KlondikeAssets.cardOpenCount > 1) {
                    // Several open cards are shown fanned out to the left, 35 px apart
                    if (move.size() == 1 && opened.equals(moveBefore)) {
                        for (int i = 5; i > 0; --i) {
                            int index = opened.size() - i;
                            // Fewer open cards than the window size: the missing older positions
                            // are skipped.
                            if (index < 0) {
                                continue;
                            }
                            Card card = (Card) opened.get(index);
                            if (i == 3) {
                                continue;
                            }
                            int offset;
                            if (i > 2) {
                                offset = i - 3;
                            } else {
                                offset = i;
                            }

                            int number = card.number;
                            int kind = card.kind;
                            // Cards flagged as animating are left out here; they are drawn from
                            // Move.animation at the end.
                            if (!card.isAnimation) {
                                if (card.isHint) {
                                    pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                } else {
                                    pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                }
                            }
                        }
                    } else {
                        // Offsets for i = 6..1 are 2, 1, skip, 2, 1, 0. So the top card sits at
                        // its own left, and the two below it sit at 35 and 70 px. The card at
                        // size-4 is skipped, and the older pair is drawn first so the newer fan
                        // covers it.
                        for (int i = 6; i > 0; --i) {
                            int index = opened.size() - i;
                            if (index < 0) {
                                continue;
                            }
                            Card card = (Card) opened.get(index);
                            if (i == 4) {
                                continue;
                            }
                            int offset;
                            if (i > 3) {
                                offset = i - 4;
                            } else {
                                offset = i - 1;
                            }

                            int number = card.number;
                            int kind = card.kind;
                            if (!card.isAnimation) {
                                if (card.isHint) {
                                    pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                } else {
                                    pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                    g.drawPixmap(pixmap, card.rectangle.left - offset * 35, card.rectangle.top);
                                }
                            }
                        }
                    }
                } else {
                    // With a single open card, the top two share one position. The one beneath
                    // shows only while the top card is animating.
                    for (int i = 2; i > 0; --i) {
                        int index = opened.size() - i;
                        if (index < 0) {
                            continue;
                        }
                        Card card = (Card) opened.get(index);
                        int number = card.number;
                        int kind = card.kind;
                        if (!card.isAnimation) {
                            if (card.isHint) {
                                pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                            } else {
                                pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                            }
                        }
                    }
                }
            }

            // Only the top two cards of each home cell are drawn
            for (int i = 0; i < 4; ++i) {
                // Draws the lower card first so the top card covers it; the lower one shows while
                // the top is animating.
                for (int j = 2; j > 0; --j) {
                    int index = homecell[i].size() - j;
                    if (index < 0) {
                        continue;
                    }
                    Card card = (Card) homecell[i].get(index);
                    int number = card.number;
                    int kind = card.kind;
                    if (!card.isAnimation) {
                        if (card.isHint) {
                            pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        } else {
                            pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        }
                    }
                }
            }

            for (int i = 0; i < 7; ++i) {
                // Every tableau card is drawn in list order, so each later card overlaps the one
                // before at its own rectangle.
                for (int k = 0; k < cardlist[i].size(); ++k) {
                    Card card = (Card) cardlist[i].get(k);
                    int number = card.number;
                    int kind = card.kind;
                    if (!card.isAnimation) {
                        if (card.isHint) {
                            pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        } else {
                            pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                            g.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                        }
                    }
                }
            }

            // Cards being dragged
            for (int l = 0; l < move.size(); ++l) {
                Card card = (Card) move.get(l);
                float y = gamemanager.moveY;
                // Dragged cards fan downward from moveY. For example, the third card (l = 2) lands
                // at moveY + 2 × cardMargin.
                if (l > 0) {
                    y += KlondikeAssets.cardMargin * l;
                }
                // Dragged cards use the moveCard images and ignore hint flags.
                g.drawPixmap(card.isVerso ? KlondikeAssets.moveCardVerso
                        : KlondikeAssets.moveCard[card.kind][card.number], gamemanager.moveX, y);
            }

            for (int l = 0; l < Move.animation.size(); ++l) {
                for (int j = 0; j < ((Animation) Move.animation.get(l)).card.size(); ++j) {
                    Card card = (Card) ((Animation) Move.animation.get(l)).card.get(j);
                    if (card.isVerso) {
                        pixmap = KlondikeAssets.cardVerso;
                    } else {
                        pixmap = KlondikeAssets.card[card.kind][card.number];
                    }
                    // Cards of a stock animation share one y; other animations fan each card by
                    // cardMargin × j.
                    g.drawPixmap(pixmap, ((Animation) Move.animation.get(l)).x,
                            ((Animation) Move.animation.get(l)).y
                                    + (!((Animation) Move.animation.get(l)).isWad ? KlondikeAssets.cardMargin * j : 0.0F));
                }
            }
        } catch (Exception e) {
            // Any failure, such as an index outside an asset array, stops this frame at that
            // point. The layers already drawn stay as they are.
            e.printStackTrace();
        }
    }
}
