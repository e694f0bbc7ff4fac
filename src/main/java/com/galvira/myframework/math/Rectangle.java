package com.galvira.myframework.math;

/**
 * immutable rectangle.
 */
public final class Rectangle {
    public final float width;
    public final float height;
    public final float centerX;
    public final float centerY;
    /**
     * left and top is the origin of coordinate systems.
     * So, left and top values are actually smaller than others in real.
     */
    public final float top;
    public final float bottom;
    public final float left;
    public final float right;

    /**
     * Every edge, size and center is zero.
     */
    public Rectangle() {
        width = 0;
        height = 0;
        centerX = 0;
        centerY = 0;
        top = 0;
        bottom = 0;
        left = 0;
        right = 0;
    }

    /**
     * Right and bottom are derived from the size, e.g. (10, 20, 30, 40) gives right 40, bottom 60
     * and center (25, 40).
     */
    public Rectangle(float left, float top, float width, float height) {
        this.top = top;
        this.left = left;
        this.bottom = top + height;
        this.right = left + width;
        this.width = width;
        this.height = height;
        this.centerX = left + width/2;
        this.centerY = top + height/2;
    }
}
