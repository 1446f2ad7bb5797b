/*
 * Feeds a list view with the channels of one group. items holds the groups, groupIndex picks one,
 * and each row shows the channel's name and number with colours and a background chosen by
 * selectedPosition and focusedPosition. setSelectedPosition stores the row and redraws; writing
 * the field directly needs a notifyDataSetChanged call afterwards.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;


import java.util.ArrayList;

/**
 * The channel rows of one group (items.get(groupIndex)): number and name. selectedPosition is the
 * row under the list's focus (100000: none), focusedPosition the channel that plays.
 */
public class ItemListAdapter extends BaseAdapter {
    public int type;
    /**
     * 100000 matches no row, so nothing shows as selected or focused until a real position is set.
     */
    public int selectedPosition = 100000;
    public int focusedPosition = 100000;
    public int groupIndex;
    /** Rows kept above the selected one when the list scrolls. */
    public int columns = 4;
    public int[] iconResources;
    public Context context;
    public ArrayList items;

    /**
     * Leaves items, context and iconResources unset; getCount then returns 0.
     */
    public ItemListAdapter() {
    }

    public ItemListAdapter(int groupIndex, Context context, ArrayList items) {
        this.groupIndex = groupIndex;
        this.context = context;
        this.items = items;
        this.iconResources = new int[]{2131166171};
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private ArrayList rows() {
        return ((ChannelGroup) items.get(groupIndex)).items;
    }

    @Override
    public int getCount() {
        // Any failure, such as items unset, groupIndex out of range or an entry that is not a
        // ChannelGroup, counts as an empty list.
        try {
            return rows().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this lets errors through, so a bad groupIndex or position throws here.
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; only a null view inflates a new layout.
        if (view == null) view = View.inflate(context, 2131493053, null);
        TextView name = view.findViewById(2131296337), number = view.findViewById(2131296336);
        // Every row sets its background, icon, texts and colours, so a recycled row keeps nothing
        // from its old position.
        view.findViewById(2131297054).setBackgroundResource(position == selectedPosition ? 2131165342 : 2131166458);
        ((ImageView) view.findViewById(2131297163)).setImageResource(iconResources[0]);
        // The group's rows are cast to MediaItem; the number column shows position + 1 (row 0
        // shows "1") unless getChannelNum() is 1.
        MediaItem item = (MediaItem) rows().get(position);
        name.setText(item.name);
        // The channel's own number when the setting asks for it, else the row number.
        number.setText(MenuMainActivity.xtv.getChannelNum() == 1 ? item.category : String.valueOf(position + 1));
        // Focus wins over selection: a row that is both takes Xtv.lastGroupIndex, and rows that
        // are neither take Xtv.playCount.
        int color = position == focusedPosition ? Xtv.lastGroupIndex : position == selectedPosition ? Xtv.lastTvIndex : Xtv.playCount;
        name.setTextColor(color);
        number.setTextColor(color);
        return view;
    }
}
