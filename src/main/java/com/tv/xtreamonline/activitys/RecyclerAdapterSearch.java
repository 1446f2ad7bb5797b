/*
 * Binds VOD search results from the inherited mData list into newly_add_item rows, overriding the
 * hooks of searchRecyclerView.CustomAdapter. onSetViewHolder and onSetItemLayout build a row, and
 * onSetItemData fills it with the item's name, its date added, a screenshot or fallback image, a
 * favourite star and an optional progress bar. onItemFocus marks the texts and the image container
 * as selected and enlarges the container slightly. onItemGetNormal clears the selection and
 * animates the container back to its normal size.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.commonClass.vodItem;

import java.util.List;

public class RecyclerAdapterSearch extends searchRecyclerView.CustomAdapter<Integer> {
    /**
     * Order matters: onSetItemData uses index 0 for a saved favourite star, 1 for an unsaved one
     * and 2 as the image shown when an item has no screenshot URI.
     */
    int[] img = { R.drawable.fav_star_save, R.drawable.fav_star_no_save,R.drawable.no_video};

    public RecyclerAdapterSearch(Context context, List<vodItem> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View v) {
        return new GalleryViewHolder(v);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.newly_add_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, final int position) {
        final GalleryViewHolder myHolder = (GalleryViewHolder) holder;

        // Each group of fields sits in its own try block, so an exception in one group is
        // swallowed and the other groups are still bound.
        try {
            myHolder.tv.setText (mData.get(position).name);
            myHolder.dsp.setText(mData.get(position).dateAdded);
        } catch (Exception e) {
        }
        try {
            // A null or empty URI gets the bundled no_video drawable here, because displayImageVod
            // does nothing for such a URL and a recycled view would keep its previous picture.
            if (TextUtils.isEmpty(mData.get(position).screenshotUri)) {
                myHolder.iv.setImageResource(img[2]);
            } else {
                ImageUtils.displayImageVod(myHolder.iv, mData.get(position).screenshotUri);
            }
        } catch (Exception e) {
        }


        try {
            // The star is always set for both states, so a recycled holder never keeps the
            // previous row's favourite icon.
            if (!mData.get(position).isFav)
            {
                myHolder.saveFavIcon.setImageResource (img[1]);
            }
            else
            {
                myHolder.saveFavIcon.setImageResource (img[0]);
            }
        }
        catch (Exception e)
        {
        }


        try {
            // A positive value shows the bar. Zero or a negative value hides it and resets it to
            // 0, so a recycled row never carries over another item's progress.
            if (mData.get(position).programProgress > 0 )
            {
                myHolder.tvProgress.setVisibility(View.VISIBLE);
                myHolder.tvProgress.setProgress(mData.get(position).programProgress);



            }
            else {
                myHolder.tvProgress.setVisibility(View.GONE);
                myHolder.tvProgress.setProgress(0);

            }
        }
        catch (Exception e)
        {
        }


    }

    @Override
    protected void onItemFocus(View view, int position) {
        view.findViewById (R.id.prgName).setSelected (true);
        view.findViewById (R.id.dsp).setSelected (true);
        view.findViewById (R.id.im_rl).setSelected (true);

        // Grows the image container by 1% in width and 0.8% in height and raises it 1 unit in Z.
        // onItemGetNormal animates these same three properties back to 1.0, 1.0 and 0.
        ViewCompat.animate(view.findViewById(R.id.im_rl)).scaleX(1.01f).scaleY(1.008f).translationZ(1f).start();
    }

    @Override
    protected void onItemGetNormal(View view, int position) {
        view.findViewById (R.id.prgName).setSelected (false);
        view.findViewById (R.id.dsp).setSelected (false);
        view.findViewById (R.id.im_rl).setSelected (false);

        ViewCompat.animate(view.findViewById(R.id.im_rl)).scaleX(1.0f).scaleY(1.0f).translationZ(0f).start();

    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat the findViewById calls.
     */
    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView iv,saveFavIcon;
        TextView tv;
        TextView dsp;
        ProgressBar tvProgress;


        GalleryViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.prgName);
            dsp = itemView.findViewById(R.id.dsp);
            iv = itemView.findViewById(R.id.im);
            saveFavIcon = itemView.findViewById(R.id.saveFavIcon);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            // Typeface.createFromAsset reads the font from assets again for every holder created,
            // once for each of the two text views.
            tv.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), Xtv.RobotoCondensedRegularPath));
            dsp.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), Xtv.RobotoCondensedRegularPath));
        }
    }

}
