package com.galvira.solitairecollection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of a SurfaceView under Robolectric, as a device gives it: the surface is created
 * when the view is attached to a window and destroyed when it is detached, each posted canvas
 * lands in {@link #frame}, a bitmap the size of the view, and the window shows it through a hole.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurfaceView extends ShadowSurfaceView {
    @RealObject SurfaceView view;
    final Holder holder = new Holder();
    public volatile Bitmap frame;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        holder.surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.callbacks)) callback.surfaceCreated(holder);
    }

    // The surface lies below the window: the view leaves a hole in the window's drawing for it.
    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @Implementation
    protected void onDetachedFromWindow() {
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.callbacks)) callback.surfaceDestroyed(holder);
        holder.surface = null;
    }

    final class Holder implements SurfaceHolder {
        final List<Callback> callbacks = new ArrayList<>();
        volatile Surface surface;
        private Bitmap drawing;

        @Override public void addCallback(Callback callback) { callbacks.add(callback); }
        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return lockCanvas(null); }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, view.getWidth(), view.getHeight()); }
        // An unattached view has no surface, as on a device.
        @Override public Surface getSurface() { return surface != null ? surface : new Surface(); }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            if (view.getWidth() == 0 || view.getHeight() == 0) return null;
            if (drawing == null || drawing.getWidth() != view.getWidth() || drawing.getHeight() != view.getHeight()) {
                drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frame = drawing;
            // A display takes a frame about every 16 ms; posting waits for it.
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
