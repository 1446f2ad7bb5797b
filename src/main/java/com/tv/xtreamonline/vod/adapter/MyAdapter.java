/*
 * Adapts a list of vodItem entries to a MetroRecyclerView. onCreateViewHolder inflates the
 * vod_item_progress layout, the holder finds its five child views once, and
 * onPrepareBindViewHolder fills them from the item at the given position. The adapter keeps the
 * caller's list by reference, so clearData empties that same list before asking for a full redraw.
 * The delayed bind and unbind callbacks only log positions.
 */
package com.tv.xtreamonline.vod.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.commonClass.vodItem;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;

import app.metro.BaseHolder;

import java.util.List;

public class MyAdapter extends MetroRecyclerView.MetroAdapter<MyAdapter.ItemViewHolder> {

    private List<vodItem> list;
    /**
     * Drawables picked by index: 0 and 1 for a saved or unsaved favourite star, 2 when an item has
     * no screenshot.
     */
    int[] img = {R.drawable.fav_star_save, R.drawable.fav_star_no_save, R.drawable.no_video};


    /**
     * Finds the child views once per inflated row, so binding does not search the view tree again.
     */
    public static final class ItemViewHolder extends BaseHolder {

        TextView tv,dsp;
        ImageView iv,saveFavIcon;
        ProgressBar tvProgress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.prgName);
            dsp = itemView.findViewById(R.id.dsp);
            iv = itemView.findViewById(R.id.im);
            saveFavIcon = itemView.findViewById(R.id.saveFavIcon);
            tvProgress = itemView.findViewById(R.id.tvProgress);



        }


    }

    public MyAdapter(List<vodItem> vodClassData1) {

        list = vodClassData1;
    }

    @Override
    public void onPrepareBindViewHolder(ItemViewHolder holder, int position) {
        try{
            holder.tv.setText(list.get(position).name);
            holder.dsp.setText(list.get(position).dateAdded);
        }
        catch ( Exception e ){ }

        try {
            // An empty or null screenshotUri shows the placeholder drawable instead of loading an
            // image.
            if (TextUtils.isEmpty(list.get(position).screenshotUri))
                holder.iv.setImageResource(img[2]);
            else {
                ImageUtils.displayImageVod(holder.iv, list.get(position).screenshotUri);

            }
        }catch ( Exception e ){ }
        try{
            if (list.get(position).isFav)
                holder.saveFavIcon.setImageResource(img[0]);
            else
                holder.saveFavIcon.setImageResource(img[1]);

        }catch ( Exception e ){ }

        try{
            if (list.get(position).programProgress>0){
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setProgress(list.get(position).programProgress);
            }
            else {
                // Hiding the bar also resets it to 0, so a recycled holder that last showed, say,
                // 40 does not keep that value.
                holder.tvProgress.setVisibility(View.GONE);
                holder.tvProgress.setProgress(0);
            }
        }catch ( Exception e ){ }
    }

    @Override
    public void onDelayBindViewHolder(ItemViewHolder holder, int position) {
        Log.i("Catch","onDelayBindViewHolder:"+position);
    }

    @Override
    public void onUnBindDelayViewHolder(ItemViewHolder holder) {
        Log.i("Catch","onUnBindDelayViewHolder:"+holder.getAdapterPosition());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vod_item_progress,viewGroup,false);
        return new ItemViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (null == list)
            return 0;
        return list.size();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }


}
