/*
 * Shows recorded programmes as a list of Movie entries and runs a multi-select delete flow over
 * them. A state flag switches every row between normal mode, where the select icon is a
 * transparent drawable, and selection mode, where it shows a checked or empty box from each
 * Movie's selected flag. The public setters change flags in the list and then ask RecyclerView to
 * rebind. deleteAllItemSelected removes the chosen rows along with the files or folders at their
 * video paths, and a remembered focus index lets a row take focus when it is next bound.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tv.xtreamonline.R;

import java.io.File;
import java.util.List;

public class RecyclerAdapterRecord extends recordRecyclerView.CustomAdapter<Integer> {
    /**
     * Kept for the Glide.with call during binding.
     */
    Context context3 ;
    private int[] items_img = {
            R.drawable.ic_stat_check_box,
            R.drawable.ic_stat_check_box_outline_blank,
            R.drawable.translate
    };

    /**
     * 10000 acts as 'no row': with fewer than 10001 rows no bound position matches it, so no row
     * requests focus until setItemFocusIndex is called.
     */
    private int focusIndex = 10000;
    private boolean state = false;

    public RecyclerAdapterRecord(Context context, List<Movie> data) {
        super(context, data);
        this.context3 =context ;
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.record_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        try {
            if (state) {
                if (mData.get(position).isSelect()) {
                    galleryViewHolder.selectIcon.setImageResource(items_img[0]);
                } else {
                    galleryViewHolder.selectIcon.setImageResource(items_img[1]);
                }
            } else {
                galleryViewHolder.selectIcon.setImageResource(items_img[2]);
            }
        } catch (Exception e) {
        }

        try {
            // Focus is requested during binding, so setItemFocusIndex only takes effect once
            // RecyclerView rebinds that position.
            if (focusIndex == position) {
                holder.itemView.requestFocus();
            }
        } catch (Exception e) {
        }

        try {
            galleryViewHolder.programName.setText(mData.get(position).getTitle());
            galleryViewHolder.dsp.setText(mData.get(position).getDescription());
            galleryViewHolder.time.setText(mData.get(position).getStudio());
        } catch (Exception e) {
        }

        // Sits outside any try block. The image loads on each bind, the center-cropped result is
        // cached on disk, and about_bg_sharp shows if the load fails.
        Glide.with(context3)
                .load(mData.get(position).getCardImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .error(R.drawable.about_bg_sharp)
                .into(galleryViewHolder.firstFrameImage);
    }

    @Override
    protected void onItemFocus(View view, int position) {
        view.findViewById(R.id.programName).setSelected(true);
        view.findViewById(R.id.dsp).setSelected(true);
        view.findViewById(R.id.secondView).setSelected(true);
        ViewCompat.animate(view.findViewById(R.id.secondView)).scaleX(1.01f).scaleY(1.008f)
                .translationZ(1).start();
    }

    @Override
    protected void onItemGetNormal(View view, int position) {
        view.findViewById(R.id.programName).setSelected(false);
        view.findViewById(R.id.dsp).setSelected(false);
        view.findViewById(R.id.secondView).setSelected(false);
        ViewCompat.animate(view.findViewById(R.id.secondView)).scaleX(1).scaleY(1)
                .translationZ(0).start();
    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    /**
     * Records the position and rebinds it, which makes onSetItemData call requestFocus on that
     * row.
     */
    public void setItemFocusIndex(int index) {
        this.focusIndex = index;
        notifyItemChanged(index);
    }

    public void setItemSelected(int index) {
        boolean result = !mData.get(index).isSelect();
        mData.get(index).setSelected(result);
        notifyItemChanged(index);
    }

    public void setAllItemSelected(boolean select) {
        for (int i = 0; i < this.mData.size(); i++) {
            Movie movie = (Movie) this.mData.get(i);
            movie.setSelected(select);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setAllItemSelected, this also switches the mode: (true, false) enters selection mode
     * with every box empty, and (false, false) leaves it and clears all selections.
     */
    public void setAllItemSelectState(boolean state, boolean select) {
        this.state = state;
        for (int i = 0; i < this.mData.size(); i++) {
            Movie movie = (Movie) this.mData.get(i);
            movie.setSelected(select);
        }

        notifyDataSetChanged();
    }

    public void deleteAllItemSelected() {
        // Removing a row shifts the later rows down by one, so i steps back to recheck the same
        // index. With A and B selected at 0 and 1, A is removed, i goes back to -1 and then to 0,
        // and B, now at 0, is removed next.
        for (int i = 0; i < this.mData.size(); i++) {
            Movie movie = (Movie) this.mData.get(i);
            if (movie.isSelect()) {
                String tmpUrl = movie.getVideoUrl();
                File file = new File(tmpUrl);
                // Deletes the recording on disk at the video path before dropping the row. The
                // returned success flag is not read, so the row is removed either way.
                clearDir(file);
                this.mData.remove(i);
                i--;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Deletes recursively: a file is deleted directly, while a directory has each child cleared
     * first and is then deleted itself, since a non-empty directory cannot be deleted. A path that
     * does not exist counts as success and returns true.
     */
    private boolean clearDir(File filePath) {
        if (filePath.exists()) {
            if (filePath.isFile()) {
                return filePath.delete();
            }

            if (filePath.isDirectory()) {
                File[] files = filePath.listFiles();

                for (int i = 0; i < files.length; i++) {
                    clearDir(files[i]);
                }

                return filePath.delete();
            }
        }
        return true;
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        TextView info;
        TextView time;
        TextView programName;
        TextView dsp;
        ImageView bgImage;
        ImageView firstFrameImage;
        ImageView selectIcon;

        GalleryViewHolder(View view) {
            super(view);
            this.info = (TextView) view.findViewById(R.id.info);
            this.time = (TextView) view.findViewById(R.id.time);
            this.programName = (TextView) view.findViewById(R.id.programName);
            this.dsp = (TextView) view.findViewById(R.id.dsp);
            this.bgImage = (ImageView) view.findViewById(R.id.bgImage);
            this.firstFrameImage = (ImageView) view.findViewById(R.id.firstFrameImage);
            this.selectIcon = (ImageView) view.findViewById(R.id.selectIcon);
        }
    }
}
