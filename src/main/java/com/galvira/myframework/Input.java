package com.galvira.myframework;

import java.util.ArrayList;

/**
 * Touch input, in frame-buffer coordinates.
 */
public interface Input {
    ArrayList getTouchEvents();

    ArrayList getKeyEvents();
}
