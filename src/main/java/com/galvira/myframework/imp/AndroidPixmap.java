package com.galvira.myframework.imp;

import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

/**
 * An image loaded for the frame buffer, drawn through its own paint.
 */
public final class AndroidPixmap {
    public final Bitmap bitmap;
    public final Paint paint = new Paint();

    public AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Multiplies each channel by the colour's, e.g. 0xffffeb3b tints the image yellow.
    public void setLightingColorFilter(int color) {
        paint.setColorFilter(new LightingColorFilter(color, 0));
    }
}
