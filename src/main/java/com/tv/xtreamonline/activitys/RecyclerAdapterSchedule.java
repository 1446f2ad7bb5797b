/*
 * Shows scheduled Task entries as list rows and handles selecting and removing them. A state flag
 * chooses between selection mode, where each row shows a checked or empty box from the task's
 * isSec flag, and normal mode, where the icon reflects the task's vibrate flag. Binding fills in
 * the channel, name, time span, description and logo from each Task. The public methods change the
 * list or its flags and then ask RecyclerView to rebind, and removal affects only the list, with
 * nothing on disk touched.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.schedule.Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecyclerAdapterSchedule extends searchRecyclerViewSchedule.CustomAdapter<Integer> {

    private int focusIndex = 10000;
    private boolean state = false;
    private int[] items_img = {
            R.drawable.ic_stat_check_box,
            R.drawable.ic_stat_check_box_outline_blank,
            R.drawable.translate,
            R.drawable.replaytv
    };

    /**
     * Holds the list reference given to the constructor; counting, binding and every change in
     * this adapter go through this field.
     */
    private List<Task> mData;
    Context   context3 ;

    public RecyclerAdapterSchedule(Context context, List<Task> data) {
        super(context, data);
        this.mData=data;
        context3 =context ;
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.schedule_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        Task eventData = null;

        try {
            eventData = mData.get(position);
            if (state) {
                // Selection mode shows the check box. Otherwise, a task whose isVibrate is true
                // gets the replaytv icon and any other task gets the transparent drawable.
                if (eventData.getIsSec()) {
                    galleryViewHolder.selectIcon.setImageResource(items_img[0]);
                } else {
                    galleryViewHolder.selectIcon.setImageResource(items_img[1]);
                }
            } else {
                if(eventData.isVibrate()){
                    galleryViewHolder.selectIcon.setImageResource(items_img[3]);
                }else {
                    galleryViewHolder.selectIcon.setImageResource(items_img[2]);
                }

            }
        } catch (Exception e) {
        }
        try {
            if (focusIndex == position) {
                holder.itemView.requestFocus();
            }
            // A repeat type of exactly 5 shows the edit icon. Every other value hides it, which
            // also clears the icon on a recycled holder.
            if(eventData.getRepeatType()==5){
                galleryViewHolder.edit_icon_layout.setVisibility(View.VISIBLE);
            }else {
                galleryViewHolder.edit_icon_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            // groupName and subName both show the task name. Timestamps are multiplied by 1000L to
            // turn seconds into the milliseconds Date expects, using long arithmetic. For example,
            // a start and stop 5400 seconds apart show an end time 90 minutes after the start, as
            // 'day month, HH:mm - HH:mm'.
            galleryViewHolder.programName.setText(eventData.getChannelName());
            galleryViewHolder.groupName.setText(eventData.getName());
            galleryViewHolder.subName.setText(eventData.getName());
            galleryViewHolder.time.setText(formatTime(eventData.getStartTimestamp() * 1000L, "d MMMM, HH:mm")+" - "+formatTime(eventData.getStopTimestamp() * 1000L, "HH:mm"));
            galleryViewHolder.info.setText(eventData.getDescription());
        } catch (Exception e) {
        }

        // Loads the task's sound URI as the logo, fitted inside the view, with the livetv drawable
        // shown on failure.
        Glide.with(context3)
                .load(eventData.getSoundUri())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .fitCenter()
                .error(R.drawable.livetv)
                .into(galleryViewHolder.logoIcon);
    }
    /**
     * Builds a new formatter on each call in the default locale, so month names follow the device
     * language. An invalid pattern yields 'Format error' instead of throwing.
     */
    private String formatTime(long time, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            Date date = new Date(time);
            return formatter.format(date);
        } catch (Exception e) {
            return "Format error";
        }
    }

    @Override
    protected void onItemFocus(View view, int position) {
        view.findViewById(R.id.programName).setSelected(true);
        view.findViewById(R.id.subName).setSelected(true);
        view.findViewById(R.id.secondView).setSelected(true);

    }

    @Override
    protected void onItemGetNormal(View view, int position) {
        view.findViewById(R.id.programName).setSelected(false);
        view.findViewById(R.id.subName).setSelected(false);
        view.findViewById(R.id.secondView).setSelected(false);
    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    public void setItemFocusIndex(int index) {
        this.focusIndex = index;
        notifyItemChanged(index);
    }

    public void setItemSelected(int index) {
        boolean result = !mData.get(index).getIsSec();
        mData.get(index).setIsSec(result);
        notifyItemChanged(index);
    }

    public void setAllItemSelected(boolean select) {
        for (int i = 0; i < this.mData.size(); i++) {
            Task movie = (Task) this.mData.get(i);
            movie.setIsSec(select);
        }
        notifyDataSetChanged();
    }

    public void setAllItemSelectState(boolean state, boolean select) {
        this.state = state;
        for (int i = 0; i < this.mData.size(); i++) {
            Task movie = (Task) this.mData.get(i);
            movie.setIsSec(select);
        }

        notifyDataSetChanged();
    }

    /**
     * Stepping i back after each removal rechecks the index the next row shifted into; for
     * example, rows selected at 2 and 3 are removed as index 2 and then index 2 again.
     */
    public void deleteAllItemSelected() {
        for (int i = 0; i < this.mData.size(); i++) {
            Task movie = this.mData.get(i);
            if (movie.getIsSec()) {
                this.mData.remove(i);
                i--;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the row at pos; List.remove throws IndexOutOfBoundsException when pos is outside 0
     * to size-1.
     */
    public void deleteOneItem(int pos) {
            this.mData.remove(pos);
        notifyDataSetChanged();
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        TextView programName;
        TextView groupName;
        TextView subName;
        TextView time;
        TextView info;
        ImageView bgImage;
        ImageView logoIcon;
        ImageView selectIcon;
        LinearLayout  edit_icon_layout;

        GalleryViewHolder(View view) {
            super(view);

            programName = (TextView) view.findViewById(R.id.programName);
            groupName = (TextView) view.findViewById(R.id.groupName);
            subName = (TextView) view.findViewById(R.id.subName);
            time = (TextView) view.findViewById(R.id.time);
            info = (TextView) view.findViewById(R.id.info);
            bgImage = (ImageView) view.findViewById(R.id.bgImage);
            logoIcon = (ImageView) view.findViewById(R.id.logoIcon);
            selectIcon = (ImageView) view.findViewById(R.id.selectIcon);
            edit_icon_layout = (LinearLayout)  view.findViewById(R.id.edit_icon_layout);

        }
    }
}
