/*
 * Binds cast entries (name, description and picture) into cast_item rows for a RecyclerViewCast.
 * Its base class creates the holder through onSetViewHolder, takes the layout from onSetItemLayout
 * and calls onSetItemData for each position. onItemFocus and onItemGetNormal flip the selected
 * state of the name, description and image frame together as focus moves.
 */
package com.tv.xtreamonline.vod.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.vod.widget.RecyclerViewCast;

import java.util.List;

public class RecyclerAdapterCast extends RecyclerViewCast.CustomAdapter<Integer> {

    /**
     * Single placeholder shown when a cast entry has no screenshot URI.
     */
    int[] img = {R.drawable.no_person};

    public RecyclerAdapterCast(Context context, List<PlayerViewActivity.CastClassData> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.cast_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        // Text and image are set in separate try blocks, so a failure in one still lets the other
        // run.
        try{
            holder.tv.setText(mData.get(position).name);
            holder.dsp.setText(mData.get(position).description);
        }
        catch ( Exception e ){ }

        try {
            if (TextUtils.isEmpty(mData.get(position).screenshotUri))
                holder.iv.setImageResource(img[0]);
            else {
                ImageUtils.displayImageCast(holder.iv, mData.get(position).screenshotUri);

            }
        }catch ( Exception e ){ }


    }

    @Override
    protected void onItemFocus(View itemView, int position) {
        itemView.findViewById(R.id.prgName).setSelected(true);
        itemView.findViewById(R.id.dsp).setSelected(true);
        itemView.findViewById(R.id.im_rl).setSelected(true);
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
        ImageView iv;

        GalleryViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.prgName);
            dsp = itemView.findViewById(R.id.dsp);
            iv = itemView.findViewById(R.id.im);
            // The typeface is built from the asset path each time a holder is created, then
            // applied to both text views.
            Typeface RobotoCondensedRegularTypeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), Xtv.RobotoCondensedRegularPath);
            tv.setTypeface(RobotoCondensedRegularTypeFace);
            dsp.setTypeface(RobotoCondensedRegularTypeFace);
        }
    }

}
