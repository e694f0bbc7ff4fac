/*
 * Holds the views of one inflated game_row. Each is looked up by id once, when the holder is made,
 * so every later rebind of a recycled row reuses them without searching the layout again.
 */
package com.galvira.solitairecollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MainActivity$RecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final View row;
    public final ImageView icon;
    public final TextView name;
    public final ImageView expand;
    public final RecyclerView recyclerView;

    public MainActivity$RecyclerAdapter$ViewHolder(View view) {
        super(view);
        row = view.findViewById(R.id.row);
        icon = view.findViewById(R.id.icon);
        name = view.findViewById(R.id.name);
        expand = view.findViewById(R.id.expand);
        // The nested list shows an expanded game's variants; sub-item rows keep it hidden.
        recyclerView = view.findViewById(R.id.sub_items);
    }
}
