package com.android.billingclient.api;

import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Two callers: new zzcx(context) builds the app's alert dialogs, with zza holding the parameters
 * callers set directly; the (SoundPool, id) form is a loaded sound.
 */
public final class zzcx {
    public AlertController$AlertParams zza;
    public AlertDialog.Builder builder;
    public SoundPool soundPool;
    public int soundId;

    public zzcx(Context context) {
        this.zza = new AlertController$AlertParams();
        this.builder = new AlertDialog.Builder(context);
    }

    public zzcx(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    // volume from 0 to 1, the same on both sides.
    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public zzcx setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public zzcx setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public zzcx setView(View view) {
        zza.mView = view;
        zza.mViewLayoutResId = 0;
        return this;
    }

    public zzcx setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public zzcx setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    public zzcx setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    // The view and cancelable flag come from zza: a view object first, else a layout id.
    public AlertDialog create() {
        builder.setCancelable(zza.mCancelable);
        if (zza.mView != null) {
            builder.setView(zza.mView);
        } else if (zza.mViewLayoutResId != 0) {
            builder.setView(zza.mViewLayoutResId);
        }
        return builder.create();
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
