package io.grpc.okhttp.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.galvira.myframework.Game;
import com.galvira.myframework.Graphics;
import com.galvira.myframework.imp.AndroidPixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * The game's graphics: loads images from the assets and draws into the frame buffer, which
 * methodName holds.
 */
public final class OptionalMethod implements Graphics {
    public final Object methodName;
    public final AssetManager assets;
    public final Canvas canvas;

    public OptionalMethod(Game game, Bitmap frameBuffer) {
        this.assets = ((Context) game).getAssets();
        this.methodName = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    /**
     * Loads an asset image scaled to width x height. format 2 is ARGB_4444, 3 RGB_565, anything
     * else ARGB_8888.
     */
    public AndroidPixmap newPixmap(String fileName, int width, int height, int format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = format == 2 ? Bitmap.Config.ARGB_4444
                : format == 3 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
        if (bitmap == null) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        }
        return new AndroidPixmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    // Draws the pixmap at the top-left corner, e.g. a background of the frame buffer's size.
    @Override
    public void drawPixmap(AndroidPixmap pixmap) {
        canvas.drawBitmap(pixmap.bitmap, 0, 0, pixmap.paint);
    }

    @Override
    public void drawPixmap(AndroidPixmap pixmap, float x, float y) {
        canvas.drawBitmap(pixmap.bitmap, x, y, pixmap.paint);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }
}
