/*
 * Binds seriesItem episodes into tvseries_item_in_player rows of a RecyclerViewTvListInPlayer
 * list. Each row shows an "E<number>.<name>" label, a thumbnail and an is-playing marker. The
 * marker follows setIsPlayingIndex, which setIsPlaying stores without redrawing, so rows only
 * change once they are bound again. Focus writes the focused position to Xtv.EpisodeFocusPosition
 * and toggles the image frame's selected state.
 */
package com.tv.xtreamonline.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.commonClass.seriesItem;
import com.tv.xtreamonline.vod.widget.RecyclerViewTvListInPlayer;

import java.util.List;

public class RecyclerAdapterTvListInPlayer extends RecyclerViewTvListInPlayer.CustomAdapter<Integer> {

    /**
     * Row index that shows the is-playing marker; the initial 200 matches a row only in a list
     * with more than 200 items.
     */
    private int setIsPlayingIndex=200;

    public RecyclerAdapterTvListInPlayer(Context context, List<seriesItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.tvseries_item_in_player;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        try{
            // Episode 3 named Pilot gives "E3.Pilot".
            holder.index.setText("E"+mData.get(position).episodeNumber+"."+mData.get(position).name);
        }
        catch ( Exception e ){ }

        try {
            if (!TextUtils.isEmpty(mData.get(position).screenshotUri))
                ImageUtils.displayImage(holder.iv, mData.get(position).screenshotUri);
            else
            {
                // With no URI a packaged placeholder drawable is shown.
                holder.iv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.espoid_in_player));
            }

        }catch ( Exception e ){ }

        try {
            // The marker is hidden on every other row, so a recycled row does not keep it.
            if (position==setIsPlayingIndex)
                holder.isPlaying.setVisibility(View.VISIBLE);
            else
                holder.isPlaying.setVisibility(View.GONE);
        }catch ( Exception e ){ }


    }



    @Override
    protected void onItemFocus(View itemView, int position) {
        Xtv.EpisodeFocusPosition=position;
        itemView.findViewById(R.id.im_rl).setSelected(true);


    }

    @Override
    protected void onItemGetNormal(View itemView, int position) {

        itemView.findViewById(R.id.im_rl).setSelected(false);


    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        TextView index,isPlaying;
        ImageView iv;

        GalleryViewHolder(View itemView) {
            super(itemView);

            isPlaying=itemView.findViewById(R.id.isPlaying);
            
            iv = itemView.findViewById(R.id.im);
            index=itemView.findViewById(R.id.item_index);


        }
    }


    public void setIsPlaying(int index) {
        // Callers must trigger a rebind, such as notifyDataSetChanged, for visible rows to reflect
        // the new index.
        setIsPlayingIndex=index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
