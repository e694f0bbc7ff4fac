/*
 * Base class whose single field game holds a different kind of object depending on the constructor
 * used: an arbitrary Object, a pool deque capped at 20, an identity-based set, or a zzic. Each
 * method casts game to the type it expects. build needs a ByteBufferEncoder, offer needs the
 * deque, flush needs a zzic, and updateObjectInUse needs the set. A caller must therefore pair a
 * constructor with the matching methods, or the cast throws ClassCastException. Subclasses
 * override update, present, pause and resume, and the handleInUse and handleNotInUse hooks that
 * updateObjectInUse fires.
 */
package com.galvira.myframework;

import android.content.Context;

import com.galvira.standin.CardViewApi21Impl;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.Util;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjg;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import okhttp3.Dispatcher;

public abstract class Screen implements ModelLoaderFactory, zzjg {
    /**
     * Its runtime type is fixed by the constructor and never changes afterwards, so it decides
     * which of the methods below can be called without a ClassCastException.
     */
    public Object game;

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Only works when the Object constructor was given a ByteBufferEncoder; the FileLoader
        // gets that encoder and a second argument of 0.
        return new FileLoader((ByteBufferEncoder) this.game, 0);
    }

    public Screen(Object obj) {
        this.game = obj;
    }

    public String getClassName() { return null; }
    public void handleInUse() {}
    public void handleNotInUse() {}
    public void apply(Dispatcher dispatcher) {}

    // A game screen updates its state from the input and draws the frame; each is a no-op here.
    public void update(float deltaTime) {}
    public void present() {}
    public void pause() {}
    public void resume() {}

    @Override
    public CardViewApi21Impl zzaU() {
        throw null;
    }

    @Override
    public zzgu zzaV() {
        throw null;
    }

    @Override
    public zzhz zzaW() {
        throw null;
    }

    @Override
    public Context zzaY() {
        throw null;
    }

    @Override
    public Clock zzaZ() {
        throw null;
    }

    public Screen() {

    }

    // 5 keeps an identity-based set of objects in use, anything else a pool of up to 20 entries
    public Screen(int initialCapacity) {
        if (initialCapacity != 5) {
            char[] hexChars = Util.HEX_CHAR_ARRAY;
            this.game = new ArrayDeque(20);
        } else {
            this.game = Collections.newSetFromMap(new IdentityHashMap());
        }
    }

    public void offer(Poolable resource) {
        // Once the deque holds 20 entries, further resources are dropped without notice, so the
        // pool never grows past the capacity given in the constructor.
        if (((ArrayDeque) this.game).size() < 20) {
            ((ArrayDeque) this.game).offer(resource);
        }
    }

    public void flush() {
        // Requires the zzic constructor: reads that object's zzi field, hands it to zzic.zzP, then
        // calls zzg on the same object.
        zzhz runner = ((zzic) this.game).zzi;
        zzic.zzP(runner);
        runner.zzg();
    }

    public Screen(zzic game) {
        zzae.checkNotNull(game);
        this.game = game;
    }

    public void updateObjectInUse(Object object, boolean isInUse) {
        Set set = (Set) this.game;
        // The size is read before the change, so the hooks fire only on transitions. Adding to an
        // empty set sees 0 and calls handleInUse; adding again when one object is present sees 1
        // and calls nothing. Removing an object that is absent returns false and calls nothing.
        // Removing the last object sees 1 and calls handleNotInUse.
        int size = set.size();
        if (isInUse) {
            set.add(object);
            if (size == 0) {
                handleInUse();
            }
        } else if (set.remove(object) && size == 1) {
            handleNotInUse();
        }
    }
}
