/*
 * Binds vodItem entries into vod_item_progress cells of a RecyclerViewHome grid, filling title,
 * date added, poster, favourite star and a watch-progress bar. Besides setting the selected state,
 * onItemFocus writes shared static fields on Xtv, which other code can read. These fields record
 * whether focus is in the top row or the left column, whether the grid is near its end, and the
 * focused position. The data list belongs to the base class and is read here as mData.
 */
package com.tv.xtreamonline.vod.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.commonClass.vodItem;
import com.tv.xtreamonline.vod.widget.RecyclerViewHome;

import java.util.List;

public class RecyclerAdapterHome extends RecyclerViewHome.CustomAdapter<Integer> {

    /**
     * Indexes 0 and 1 pick the saved or unsaved star; 2 is the placeholder for an item with no
     * screenshot.
     */
    int[] img = {R.drawable.fav_star_save, R.drawable.fav_star_no_save, R.drawable.no_video};

    public RecyclerAdapterHome(Context context, List<vodItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.vod_item_progress;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        try{
            holder.tv.setText(mData.get(position).name);
            holder.dsp.setText(mData.get(position).dateAdded);
        }
        catch ( Exception e ){ }

        try {
            if (TextUtils.isEmpty(mData.get(position).screenshotUri))
                holder.iv.setImageResource(img[2]);
            else {
                ImageUtils.displayImageVod(holder.iv, mData.get(position).screenshotUri);

            }
        }catch ( Exception e ){ }
        try{
            if (mData.get(position).isFav)
                holder.saveFavIcon.setImageResource(img[0]);
            else
                holder.saveFavIcon.setImageResource(img[1]);

        }catch ( Exception e ){ }

        try{
            if (mData.get(position).programProgress>0){
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setProgress(mData.get(position).programProgress);
            }
            else {
                // Resetting to 0 when hiding stops a recycled cell from carrying over an earlier
                // item's progress.
                holder.tvProgress.setVisibility(View.GONE);
                holder.tvProgress.setProgress(0);
            }
        }catch ( Exception e ){ }
    }

    @Override
    protected void onItemFocus(View itemView, int position) {
        itemView.findViewById(R.id.prgName).setSelected(true);
        itemView.findViewById(R.id.dsp).setSelected(true);
        itemView.findViewById(R.id.im_rl).setSelected(true);
        // The Xtv updates share one try block; an exception here leaves the remaining flags at
        // their previous values.
        try {
            // grid of 7 items per row
            int row = position /7;

            // Row and column assume seven cells per row; position 15 gives row 2, col 1.
            int col =  position % 7;
            if (row ==0){
                Xtv.isFocusOnTopLine=true;
            }
            else {
                Xtv.isFocusOnTopLine=false;
            }
            if (col==0){
                Xtv.isFocusOnLeftRow=true;
            }
            else {
                Xtv.isFocusOnLeftRow=false;
            }
            // 14 - col is the number of cells from this one to the end of the next row, and the
            // flag is set when the list ends before that. With col 1 that is 13: at position 15,
            // 25 items leave 10 remaining, so true, while 30 items leave 15, so false.
            if (mData.size()-position < 14-col)
                Xtv.isAbleToDownLoadData=true;
            else
                Xtv.isAbleToDownLoadData=false;

            Xtv.vodPosition=position;
        }
        catch (Exception e){
        }

    }

    @Override
    protected void onItemGetNormal(View itemView, int position) {
        itemView.findViewById(R.id.prgName).setSelected(false);
        itemView.findViewById(R.id.dsp).setSelected(false);
        itemView.findViewById(R.id.im_rl).setSelected(false);
    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        TextView tv,dsp;
        ImageView iv,saveFavIcon;
        ProgressBar tvProgress;
        GalleryViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.prgName);
            dsp = itemView.findViewById(R.id.dsp);
            iv = itemView.findViewById(R.id.im);
            saveFavIcon = itemView.findViewById(R.id.saveFavIcon);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            Typeface RobotoCondensedRegularTypeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), Xtv.RobotoCondensedRegularPath);
            tv.setTypeface(RobotoCondensedRegularTypeFace);
            dsp.setTypeface(RobotoCondensedRegularTypeFace);
        }
    }

}
