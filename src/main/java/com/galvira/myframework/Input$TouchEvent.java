package com.galvira.myframework;

/**
 * One touch: type 0 down, 1 up, 2 dragged; x and y in frame-buffer coordinates.
 */
public class Input$TouchEvent {
    public int type;
    public float x;
    public float y;
}
