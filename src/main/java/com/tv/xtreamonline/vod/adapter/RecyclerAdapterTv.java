/*
 * Binds seriesItem episodes into new_tvseries_vod_item cells of a RecyclerViewTv list. Each cell
 * gets a title, description, season and episode tag, a rating trimmed to three characters, a
 * thumbnail and a progress bar. onItemFocus records the focused position in
 * Xtv.EpisodeFocusPosition. setCurrentPlayingProgress writes a new progress into one item and
 * redraws the whole list, and clearData empties the base class's list before a full redraw. Item
 * ids are the positions themselves.
 */
package com.tv.xtreamonline.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.commonClass.seriesItem;
import com.tv.xtreamonline.vod.widget.RecyclerViewTv;

import java.util.List;

public class RecyclerAdapterTv extends RecyclerViewTv.CustomAdapter<Integer> {

    public RecyclerAdapterTv(Context context, List<seriesItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.new_tvseries_vod_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        // All four text fields share one try block, so an exception here, for example a null
        // seasonNumber, skips the remaining text fields for this cell.
        try{
            holder.tv.setText(mData.get(position).name);
            holder.dsp.setText(mData.get(position).description);
            // An empty season number blanks the tag; season 2, episode 5 gives "   S2:E5   ",
            // padded with three spaces on each side.
            if (mData.get(position).seasonNumber.isEmpty())
                holder.index.setText("");
            else
                holder.index.setText("   S"+mData.get(position).seasonNumber+":E"+mData.get(position).episodeNumber+"   ");
            if (mData.get(position).ratingImdb.isEmpty())
                holder.rating.setText("");
            else {
                String tempRating=mData.get(position).ratingImdb;
                // Ratings longer than three characters keep only the first three, so 7.85 shows as
                // 7.8.
                if (tempRating.length()>3)
                    tempRating=tempRating.substring(0,3);
                holder.rating.setText("   "+tempRating+"   ");
            }


        }
        catch ( Exception e ){ }

        // With no URI the image is cleared, so a recycled holder does not show an earlier
        // thumbnail.
        try {
            if (!TextUtils.isEmpty(mData.get(position).screenshotUri))
            {
                ImageUtils.displayImage(holder.iv, mData.get(position).screenshotUri);
            }
            else
            {
                holder.iv.setImageDrawable(null);
            }

        }catch ( Exception e ){ }

        try {
            // The bar is hidden only when both progress and startPosition are at most 0; if only
            // startPosition is positive, the bar shows with the progress value.
            if (mData.get(position).progress<=0 && mData.get(position).startPosition<=0){
                holder.tvProgress.setVisibility(View.GONE);
                holder.tvProgress.setProgress(0);
            }
            else {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setProgress(mData.get(position).progress);
            }

        }catch ( Exception e ){ }

    }



    @Override
    protected void onItemFocus(View itemView, int position) {
        Xtv.EpisodeFocusPosition=position;
        itemView.findViewById(R.id.im_rl).setSelected(true);
        itemView.findViewById(R.id.im2).setSelected(true);
    }

    @Override
    protected void onItemGetNormal(View itemView, int position) {
        itemView.findViewById(R.id.im_rl).setSelected(false);
        itemView.findViewById(R.id.im2).setSelected(false);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    @Override
    protected int getCount() {
        return mData.size();
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        TextView tv,dsp,index,rating;
        ImageView iv;
        ProgressBar tvProgress;

        GalleryViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.prgName);
            dsp = itemView.findViewById(R.id.dsp);
            iv = itemView.findViewById(R.id.im);
            index=itemView.findViewById(R.id.item_index);
            rating=itemView.findViewById(R.id.rating);
            tvProgress = itemView.findViewById(R.id.tvProgress);

        }
    }


    public void setCurrentPlayingProgress(int whichTvSeries,int progress) {
        // whichTvSeries is a list index; an index outside the list throws from get before any
        // redraw.
        mData.get(whichTvSeries).progress=progress;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list is reordered or items are
        // removed.
        return position;
    }
}
