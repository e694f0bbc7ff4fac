package com.android.billingclient.api;

import android.view.View;

/**
 * What a caller sets directly on a zzcx dialog; zzcx applies it when the dialog is made.
 */
public final class AlertController$AlertParams {
    public boolean mCancelable = true;
    public View mView;
    public int mViewLayoutResId;
}
