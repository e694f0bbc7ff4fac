/*
 * Three drawing calls, for whole images, positioned images and painted text, that render code
 * makes against the frame buffer.
 */
package com.galvira.myframework;

import android.graphics.Paint;

import com.galvira.myframework.imp.AndroidPixmap;

/**
 * Drawing into the frame buffer.
 */
public interface Graphics {
    void drawPixmap(AndroidPixmap pixmap);

    void drawPixmap(AndroidPixmap pixmap, float x, float y);

    void drawText(String text, float x, float y, Paint paint);
}
