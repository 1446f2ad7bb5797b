/*
 * Binds recommendation entries, held as CastClassData, into cast_item rows of a RecyclerViewCast
 * list, filling name, description and picture. The base class calls onSetViewHolder,
 * onSetItemLayout and onSetItemData to build and fill rows. onItemFocus and onItemGetNormal switch
 * the selected state of the name, description and image frame as focus moves.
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

public class RecyclerAdapterRecommendation extends RecyclerViewCast.CustomAdapter<Integer> {

    /**
     * no_person placeholder at index 0, used when an entry has no screenshot URI.
     */
    int[] img = {R.drawable.no_person};

    public RecyclerAdapterRecommendation(Context context, List<PlayerViewActivity.CastClassData> data) {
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
        // Name and description are set together; if either throws, the image block below still
        // runs.
        try{
            holder.tv.setText(mData.get(position).name);
            holder.dsp.setText(mData.get(position).description);
        }
        catch ( Exception e ){ }

        try {
            if (TextUtils.isEmpty(mData.get(position).screenshotUri))
                holder.iv.setImageResource(img[0]);
            else {
                // Pictures go through displayImageCast, the same loader the cast list uses.
                ImageUtils.displayImageCast(holder.iv, mData.get(position).screenshotUri);

            }
        }catch ( Exception e ){ }


    }

    /**
     * onItemGetNormal clears exactly the three views set here, so no view stays selected after
     * focus leaves.
     */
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
            // The typeface is created from the asset path for each new holder and set on both text
            // views.
            Typeface RobotoCondensedRegularTypeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), Xtv.RobotoCondensedRegularPath);
            tv.setTypeface(RobotoCondensedRegularTypeFace);
            dsp.setTypeface(RobotoCondensedRegularTypeFace);
        }
    }

}
