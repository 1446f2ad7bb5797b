/*
 * Shows media pictures in media_item cells for a RecyclerViewMedia, using only the screenshotUri
 * of each CastClassData entry. With no URI the nf_media placeholder is shown; otherwise
 * ImageUtils.displayImageOrg loads the image. Focus toggles the selected state of the image frame
 * alone.
 */
package com.tv.xtreamonline.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.vod.widget.RecyclerViewMedia;

import java.util.List;

public class RecyclerAdapterMedia extends RecyclerViewMedia.CustomAdapter<Integer> {

    int[] img = {R.drawable.nf_media};

    public RecyclerAdapterMedia(Context context, List<PlayerViewActivity.CastClassData> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.media_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        // The lookup sits in a try block, so an exception while loading leaves the image view as
        // it was and binding continues.
        try {
            if (TextUtils.isEmpty(mData.get(position).screenshotUri))
                holder.iv.setImageResource(img[0]);
            else {
                ImageUtils.displayImageOrg(holder.iv, mData.get(position).screenshotUri);

            }
        }catch ( Exception e ){ }


    }

    @Override
    protected void onItemFocus(View itemView, int position) {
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

        ImageView iv;

        /**
         * Only the image view is cached; the focus callbacks reach the layout's image frame by id.
         */
        GalleryViewHolder(View itemView) {
            super(itemView);

            iv = itemView.findViewById(R.id.im);
        }
    }

}
