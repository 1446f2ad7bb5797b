/*
 * Adapter for a reorderable list of ChannelGroup rows. moveItem reorders the backing list in place
 * and redraws. setSelectedPosition and setFocusedPosition move the two row markers. getView uses
 * those markers to draw the background, a lock icon for highlighted groups and a move icon on the
 * focused row. The constructor stores the caller's list itself, so moves change that list.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.Collections;
import java.util.List;

/**
 * Row adapter for a list of ChannelGroup items that can be reordered in place;
 * selection and focus are tracked by row index, not by item.
 */
public final class ReorderableListAdapter extends BaseAdapter {
    public final Activity context;
    public final List items;
    public final int pageSize = 4;
    /**
     * These start values lie past every row of a shorter list, so no row is selected or focused
     * until a setter runs.
     */
    public int selectedPosition = 100000;
    public int focusedPosition = 10000;
    public boolean enabled = false;
    /**
     * Index 0 is used for the selected row in themes other than 0 and 1, index 1 for the selected
     * row in themes 0 and 1, and index 2 for all other rows.
     */
    public final int[] iconResIds = new int[]{R.drawable.ic_lock_dpad, R.drawable.ic_lock_dpad_red, R.drawable.ic_dpad_lock_open};

    public ReorderableListAdapter(List items, Activity context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Adjacent swaps carry the item from one index to the other and shift the items in between by
     * one. Example: [A,B,C,D] with moveItem(0,2) becomes [B,A,C,D] and then [B,C,A,D]. Equal
     * indices swap nothing but still redraw. An index outside the list throws from
     * Collections.swap, and the list must support set.
     */
    public final void moveItem(int from, int to) {
        List list = this.items;
        if (from < to) {
            int i = from;
            while (i < to) {
                Collections.swap(list, i, i + 1);
                i++;
            }
        } else {
            for (int i2 = from; i2 > to; i2--) {
                Collections.swap(list, i2, i2 - 1);
            }
        }
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    public final void setFocusedPosition(int i) {
        this.focusedPosition = i;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        try {
            // Any failure here, such as a null list, reports zero rows instead of throwing.
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        ItemHolderSecondary holder;
        List list = this.items;
        if (view == null) {
            view = View.inflate(this.context, R.layout.category_item, null);
            holder = new ItemHolderSecondary();
            holder.titleView = (TextView) view.findViewById(R.id.category_text);
            holder.leftIcon = (ImageView) view.findViewById(R.id.image_left_dpad);
            holder.rightIcon = (ImageView) view.findViewById(R.id.image_right_dpad);
            view.setTag(holder);
        } else {
            holder = (ItemHolderSecondary) view.getTag();
        }
        // The markers are compared by row index, so after moveItem they stay on the same index,
        // not on the same item.
        if (position == this.selectedPosition) {
            view.setBackgroundResource(R.drawable.category_item_onclick);
        } else {
            view.setBackgroundResource(R.drawable.two_options_item_onnon);
        }
        // Exceptions while filling the title and lock icon are swallowed, which leaves the row
        // partly filled rather than failing the whole list.
        try {
            holder.titleView.setText(((ChannelGroup) list.get(position)).name);
            if (!((ChannelGroup) list.get(position)).highlighted) {
                holder.leftIcon.setVisibility(View.GONE);
            } else {
                holder.leftIcon.setVisibility(View.VISIBLE);
                int selectedPosition = this.selectedPosition;
                int[] iArr = this.iconResIds;
                if (position == selectedPosition) {
                    int themeIndex = Xtv.themeIndex;
                    if (themeIndex != 0 && themeIndex != 1) {
                        holder.leftIcon.setImageResource(iArr[0]);
                    } else {
                        holder.leftIcon.setImageResource(iArr[1]);
                    }
                } else {
                    holder.leftIcon.setImageResource(iArr[2]);
                }
            }
        } catch (Exception e) {
        }
        try {
            // The move icon shows only on the focused row: migrate on the selected row in themes 0
            // and 1, and migrate2 when the focused row is not the selected one.
            if (position == this.focusedPosition) {
                holder.rightIcon.setVisibility(View.VISIBLE);
                if (position == this.selectedPosition) {
                    int themeIndex2 = Xtv.themeIndex;
                    if (themeIndex2 == 0 || themeIndex2 == 1) {
                        holder.rightIcon.setImageResource(R.drawable.migrate);
                    }
                } else {
                    holder.rightIcon.setImageResource(R.drawable.migrate2);
                }
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return view;
    }
}
