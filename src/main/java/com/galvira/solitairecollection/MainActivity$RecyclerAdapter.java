/*
 * Binds one list of menu entries to game_row views. The same class serves the top-level list and,
 * nested inside an expanded game row, that game's variant list, because onBindViewHolder picks the
 * layout by the item's type. A Game row fills its icon, name and arrow, and when expanded it
 * builds a child adapter over its subItems. A SubItem row hides those parts and hands its click to
 * MainActivity.openSubItem. Every row inflates the same layout, so getItemViewType is not
 * overridden.
 */
package com.galvira.solitairecollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvira.solitairecollection.AcesUp.AcesUpGame$12;

import java.util.List;

/**
 * The menu's adapter: rows of Game entries, or of one game's SubItems inside an expanded row.
 */
public final class MainActivity$RecyclerAdapter extends RecyclerView.Adapter<MainActivity$RecyclerAdapter$ViewHolder> {
    public final MainActivity this$0;
    public final Context context;
    public final List<?> items;
    /** Row change notifications, as the game row's click handler sends them. */
    public final MainActivity$RecyclerAdapter mObservable = this;

    public MainActivity$RecyclerAdapter(MainActivity activity, Context context, List<?> items) {
        this.this$0 = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * Marks just the row at position as changed, so RecyclerView calls onBindViewHolder on it
     * again and it is redrawn with its current expanded state.
     */
    public void notifyItemRangeChanged(int position) {
        notifyItemRangeChanged(position, 1);
    }

    @NonNull
    @Override
    public MainActivity$RecyclerAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_row, parent, false);
        return new MainActivity$RecyclerAdapter$ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainActivity$RecyclerAdapter$ViewHolder holder, int position) {
        Object item = items.get(position);
        // Any item that is not a Game is cast to SubItem, so a list may hold only these two kinds.
        if (item instanceof Game) {
            Game game = (Game) item;
            holder.icon.setImageResource(game.iconId);
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setText(game.nameId);
            // The arrow only appears for games that have variants.
            holder.expand.setVisibility(game.subItems.isEmpty() ? View.GONE : View.VISIBLE);
            holder.expand.setImageResource(game.isExpanded ? R.drawable.baseline_expand_less_36 : R.drawable.baseline_expand_more_36);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // An expanded row gets a new child adapter on each bind. A collapsed row keeps
            // whatever adapter it had, and its list is only hidden.
            if (game.isExpanded) holder.recyclerView.setAdapter(new MainActivity$RecyclerAdapter(this$0, context, game.subItems));
            holder.recyclerView.setVisibility(game.isExpanded ? View.VISIBLE : View.GONE);
            // The click handler receives this adapter, the bound position and the holder.
            holder.row.setOnClickListener(new AcesUpGame$12(this, position, 2, holder));
        } else {
            SubItem subItem = (SubItem) item;
            holder.icon.setVisibility(View.GONE);
            holder.name.setText(subItem.nameId);
            holder.expand.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
            // Sub-item clicks go to the owning activity, not to the parent adapter, which starts
            // the matching game.
            holder.row.setOnClickListener(v -> this$0.openSubItem(subItem));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
