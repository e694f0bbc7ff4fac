/*
 * Holds a card's kind and number, its isVerso flag and its screen bounds, and keeps upRectangle
 * derived from rectangle.
 */
package com.galvira.solitairecollection;

import com.galvira.myframework.math.Rectangle;

public final class Card {
    public final int kind;
    public final int number;
    public Rectangle rectangle;
    public Rectangle upRectangle;
    public boolean isVerso;


    public int horizontal = 0;
    public int vertical;
    /**
     * Set by Animation while the card is moving and cleared when the animation reaches its end
     * point.
     */
    public boolean isAnimation = false;
    public boolean isHint = false;

    public Card(Rectangle rectangle, int kind, int number, boolean isVerso) {
        this.rectangle = rectangle;
        this.kind = kind;
        this.number = number;
        this.isVerso = isVerso;
        this.upRectangle = new Rectangle(rectangle.left, rectangle.top, rectangle.width, rectangle.height * 2.0f);
    }

    public final void setRectangle(Rectangle rect) {
        this.rectangle = rect;
        // upRectangle keeps the left, top and width but is twice as tall; e.g. a 60×80 card at
        // (10,20) gets a rectangle 60 wide and 160 tall. Change bounds through this method so the
        // two rectangles stay in step.
        this.upRectangle = new Rectangle(rect.left, rect.top, rect.width, rect.height * 2.0f);
    }
}
