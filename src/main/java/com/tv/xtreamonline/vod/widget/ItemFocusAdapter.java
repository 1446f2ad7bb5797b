/*
 * Builds RecyclerView rows for D-pad use. Each new row view is made focusable and given a focus
 * listener that calls the subclass's focus or normal styling with the row's current position.
 * Binding and the item count are left to the subclass, so mData is only kept for the subclass to
 * use.
 */
package com.tv.xtreamonline.vod.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter under the D-pad rows' CustomAdapters (RecyclerViewHome, searchRecyclerView ...): a
 * subclass gives the item layout, its holder and the binding, and styles an item when it gains
 * (onItemFocus) or loses (onItemGetNormal) the focus.
 */
public abstract class ItemFocusAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected List<E> mData;

    protected ItemFocusAdapter(Context context, List<E> data) {
        mContext = context;
        mData = data;
    }

    protected abstract RecyclerView.ViewHolder onSetViewHolder(View view);

    protected abstract int onSetItemLayout();

    protected abstract void onSetItemData(RecyclerView.ViewHolder holder, int position);

    protected abstract void onItemFocus(View view, int position);

    protected abstract void onItemGetNormal(View view, int position);

    protected abstract int getCount();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(onSetItemLayout(), parent, false);
        view.setFocusable(true);
        RecyclerView.ViewHolder holder = onSetViewHolder(view);
        view.setOnFocusChangeListener((v, hasFocus) -> {
            // The position is read when focus changes, not when the holder is created, because a
            // recycled holder moves between positions. It can be NO_POSITION (-1) while an adapter
            // update is pending.
            if (hasFocus) onItemFocus(v, holder.getAdapterPosition());
            else onItemGetNormal(v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onSetItemData(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from getCount, so a subclass may show a number of rows other than the
        // size of mData.
        return getCount();
    }
}
