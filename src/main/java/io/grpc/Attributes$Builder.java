package io.grpc;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;

import com.android.billingclient.api.zzcx;
import com.galvira.myframework.Input;
import com.galvira.myframework.Input$TouchEvent;
import com.galvira.myframework.Pool$PoolObjectFactory;
import com.galvira.myframework.imp.MultiTouchHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves four callers, told apart by the constructor: the touch input of a render view, the
 * sounds of a game, the pool of touch events, and an action builder (base, newdata).
 */
public final class Attributes$Builder implements Input {
    // input
    public MultiTouchHandler touchHandler;
    public final ArrayList keyEvents = new ArrayList();
    // sound
    public AssetManager assets;
    public SoundPool soundPool;
    // pool
    public Pool$PoolObjectFactory factory;
    public ArrayList freeObjects;
    public int maxSize;
    // action builder
    public Object base;
    public Object newdata;

    /**
     * Touch input of view: touch points are multiplied by scaleX and scaleY, which turns view
     * pixels into frame-buffer coordinates.
     */
    public Attributes$Builder(Context context, View view, float scaleX, float scaleY) {
        MultiTouchHandler handler = new MultiTouchHandler();
        handler.isTouched = new boolean[20];
        handler.touchX = new float[20];
        handler.touchY = new float[20];
        handler.touchEvents = new ArrayList();
        handler.touchEventsBuffer = new ArrayList();
        handler.touchEventPool = new Attributes$Builder(Input$TouchEvent::new, 100);
        handler.scaleX = scaleX;
        handler.scaleY = scaleY;
        view.setOnTouchListener(handler);
        this.touchHandler = handler;
    }

    // Sounds, played on the music stream, which the volume keys then control.
    public Attributes$Builder(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    // A pool keeping up to maxSize freed objects for reuse.
    public Attributes$Builder(Pool$PoolObjectFactory factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.freeObjects = new ArrayList(maxSize);
    }

    public Attributes$Builder(int i, boolean z) {
    }

    /**
     * The events since the last call, oldest first. The events handed out by the previous call go
     * back to the pool, so a caller uses the list only until its next call.
     */
    @Override
    public ArrayList getTouchEvents() {
        MultiTouchHandler handler = touchHandler;
        synchronized (handler) {
            for (Object event : handler.touchEvents) {
                handler.touchEventPool.free(event);
            }
            handler.touchEvents.clear();
            handler.touchEvents.addAll(handler.touchEventsBuffer);
            handler.touchEventsBuffer.clear();
            return handler.touchEvents;
        }
    }

    // No key handler is attached, so this is always empty.
    @Override
    public ArrayList getKeyEvents() {
        return keyEvents;
    }

    // Loads a sound from the assets, e.g. "raw/sfx.ogg".
    public zzcx newSound(String fileName) {
        try {
            int soundId = soundPool.load(assets.openFd(fileName), 0);
            return new zzcx(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }

    public Object newObject() {
        if (freeObjects.isEmpty()) {
            return factory.createOvject();
        }
        return freeObjects.remove(freeObjects.size() - 1);
    }

    public void free(Object object) {
        if (freeObjects.size() < maxSize) {
            freeObjects.add(object);
        }
    }
}
