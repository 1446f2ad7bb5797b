/*
 * Binds a list of vodItem entries to 'newly added' grid cells by supplying the hooks the
 * searchRecyclerView.CustomAdapter base calls: the holder factory, the item layout, per-position
 * binding, focus and unfocus styling, and the item count. Binding reads the name, date added,
 * screenshot, favourite flag and progress of the item at the position. The focus hooks change only
 * the view passed in.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.commonClass.vodItem;

import java.util.List;

public class RecyclerAdapterNewlyAdd extends searchRecyclerView.CustomAdapter<Integer> {
    /**
     * Icons picked by index: 0 for a saved favourite, 1 for not saved, 2 for an item with no
     * screenshot.
     */
    int img[] = {
            R.drawable.fav_star_save,
            R.drawable.fav_star_no_save,
            R.drawable.no_video
    };

    public RecyclerAdapterNewlyAdd(Context context, List<vodItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.newly_add_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // Each field group is bound in its own try block, so an exception in one group, such as a
        // missing view, still lets the later groups bind.
        try {
            galleryViewHolder.tv.setText(mData.get(position).name);
            galleryViewHolder.dsp.setText(mData.get(position).dateAdded);
        } catch (Exception e) {
        }
        try {
            // TextUtils.isEmpty is true for both null and an empty string, so either case shows
            // the placeholder instead of starting an image load.
            if (TextUtils.isEmpty(mData.get(position).screenshotUri)) {
                galleryViewHolder.iv.setImageResource(img[2]);
            } else {
                ImageUtils.displayImageVod(galleryViewHolder.iv, mData.get(position).screenshotUri);
            }
        } catch (Exception e) {
        }
        try {
            if (mData.get(position).isFav) {
                galleryViewHolder.saveFavIcon.setImageResource(img[0]);
            } else {
                galleryViewHolder.saveFavIcon.setImageResource(img[1]);
            }
        } catch (Exception e) {
        }

        try {
            // Only a positive progress shows the bar. Zero or a negative value hides it and resets
            // it to 0, so a recycled holder does not keep the previous item's progress.
            if (mData.get(position).programProgress > 0) {
                galleryViewHolder.tvProgress.setVisibility(View.VISIBLE);
                galleryViewHolder.tvProgress.setProgress(mData.get(position).programProgress);
            }else {
                galleryViewHolder.tvProgress.setVisibility(View.GONE);
                galleryViewHolder.tvProgress.setProgress(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onItemFocus(View view, int position) {
        // Focus enlarges the image container by 1% horizontally and 0.8% vertically and lifts it
        // by 1 on Z. onItemGetNormal must restore exactly 1, 1 and 0, or unfocused cells stay
        // enlarged.
        view.findViewById(R.id.prgName).setSelected(true);
        view.findViewById(R.id.dsp).setSelected(true);
        view.findViewById(R.id.im_rl).setSelected(true);
        ViewCompat.animate(view.findViewById(R.id.im_rl)).scaleX(1.01f).scaleY(1.008f)
                .translationZ(1).start();
    }

    @Override
    protected void onItemGetNormal(View view, int position) {
        view.findViewById(R.id.prgName).setSelected(false);
        view.findViewById(R.id.dsp).setSelected(false);
        view.findViewById(R.id.im_rl).setSelected(false);
        ViewCompat.animate(view.findViewById(R.id.im_rl)).scaleX(1).scaleY(1)
                .translationZ(0).start();
    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView dsp;

        ImageView iv;

        ImageView saveFavIcon;
        ProgressBar tvProgress;

        GalleryViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.prgName);
            dsp = (TextView) view.findViewById(R.id.dsp);
            iv = (ImageView) view.findViewById(R.id.im);
            saveFavIcon = (ImageView) view.findViewById(R.id.saveFavIcon);
            tvProgress = (ProgressBar)  view.findViewById(R.id.tvProgress);
        }
    }
}
