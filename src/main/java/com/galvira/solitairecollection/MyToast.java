/*
 * A long-duration Toast whose view is a CardView with a 20-pixel corner radius and the
 * toast_background color. The card holds a TextView showing the message in the white color
 * resource.
 */
package com.galvira.solitairecollection;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

public final class MyToast extends Toast {
    public MyToast(Context context, String message) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        // Padding is in pixels: 15 on the left and right, 10 on the top and bottom.
        textView.setPadding(15, 10, 15, 10);
        CardView cardView = new CardView(context, null);
        cardView.addView(textView);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.toast_background));
        cardView.setRadius(20.0F);
        this.setView(cardView);
        this.setDuration(Toast.LENGTH_LONG);
    }
}
