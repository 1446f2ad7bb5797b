/*
 * Shows screenshot thumbnails in a RecyclerViewMedia list. The base adapter inflates
 * videos_trailer_item for each row, and the view holder caches that row's ImageView. The adapter
 * binds each entry's screenshotUri into the ImageView. Focus callbacks toggle the selected state
 * of the row's im_rl view, so its look follows focus.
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

public class RecyclerAdapterVideosTrailer extends RecyclerViewMedia.CustomAdapter<Integer> {

    /**
     * This is the fallback image, at index 0, used whenever an entry has no screenshot URI.
     */
    int img[] = {R.drawable.nf_media};

    public RecyclerAdapterVideosTrailer(Context context, List<PlayerViewActivity.CastClassData> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View root) {
        return new GalleryViewHolder(root);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.videos_trailer_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        try {
            // TextUtils.isEmpty treats null and "" alike, so both show the placeholder and no
            // image load is attempted.
            if (TextUtils.isEmpty(mData.get(position).screenshotUri)) {
                galleryViewHolder.iv.setImageResource(img[0]);
            } else {
                ImageUtils.displayImageOrg(galleryViewHolder.iv, mData.get(position).screenshotUri);
            }
        } catch (Exception e) {}

    }

    @Override
    protected void onItemFocus(View itemView, int position) {
        // Setting the selected flag on im_rl lets its state-based drawables react to focus;
        // onItemGetNormal clears it again when focus leaves.
        itemView.findViewById(R.id.im_rl).setSelected(true);
    }

    @Override
    protected void onItemGetNormal(View itemView, int position) {
        itemView.findViewById(R.id.im_rl).setSelected(false);
    }

    @Override
    protected int getCount() {
        // The item count is the size of the list passed to the constructor.
        return mData.size();
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        GalleryViewHolder(View root) {
            super(root);
            iv = root.findViewById(R.id.im);
        }
    }
}
