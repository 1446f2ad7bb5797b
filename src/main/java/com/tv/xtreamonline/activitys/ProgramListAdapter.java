/*
 * Binds each ChannelEntry in items into an item_program_list2 row. A row shows the channel name
 * and subtitle, an icon loaded from its URL or a placeholder, favourite, EPG and lock markers, and
 * the programme on air now with its elapsed share as a progress bar. The caller fills inflater,
 * source, items and the listeners before the list is shown. Each bind wires hover, focus, click
 * and long-click objects that get this adapter, the row position and a fixed number.
 */
package com.tv.xtreamonline.activitys;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import model.ChannelEntry;
import com.tv.xtreamonline.activitys.EpgEvent;
import app.tv.ui.ClickHandler;
import app.tv.ui.FocusChangeHandler2;
import app.tv.ui.FocusHoverListener;
import app.tv.ui.LongClickDispatcher;
import log.TimeUtils;
import ViewHelper.ImageLoader;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

public final class ProgramListAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List source;
    public List items;
    public ListSelectionHandler clickListener;
    public ListSelectionHandler holdListener;

    @Override
    public final int getItemCount() {
        // Rows come from items, but only once source is set. While source is null the list shows
        // no rows.
        return this.source != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        // entry stays null for a bad position. The blocks below then throw, and their catches
        // leave the remaining views as they were.
        ChannelEntry entry = null;
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        try {
            entry = (ChannelEntry) this.items.get(position);
        } catch (Exception e) {
        }
        try {
            // Holders are recycled, so the subtitle and progress are reset first. Without this, a
            // channel with no event on air would keep the previous row's programme.
            viewHolder.subtitleView.setText("");
            viewHolder.progressBar.setProgress(0);
            final ArrayList epgEvents = entry.epgEvents;
            if (epgEvents != null && epgEvents.size() > 0) {
                long epgTime = TimeUtils.now();
                // Show the programme currently on air and its progress
                for (int i = 0; i < epgEvents.size(); i++) {
                    long start = ((EpgEvent) epgEvents.get(i)).startTime;
                    long end = ((EpgEvent) epgEvents.get(i)).endTime;
                    final String subtitle = " -  " + ((EpgEvent) epgEvents.get(i)).title;
                    // The bounds are strict, so an event is not shown at the exact instant it
                    // starts or ends.
                    if (start < epgTime && epgTime < end) {
                        viewHolder.subtitleView.setText(subtitle);
                        long diff = epgTime - start;
                        viewHolder.progressBar.setProgress((int) ((((float) diff) / ((float) (end - start))) * 100.0f));
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            final String iconSdUrl = entry.iconUrl;
            // Only a URL containing "http" is loaded. Anything else shows the list_banner
            // drawable.
            if (TextUtils.isEmpty(iconSdUrl) || !iconSdUrl.contains("http")) {
                viewHolder.imageView1.setImageResource(R.drawable.list_banner);
            } else {
                ImageLoader.load(viewHolder.imageView1, iconSdUrl);
            }
        } catch (Exception e) {
        }
        try {
            viewHolder.durationView.setText(entry.name);
            // Colours are read from the static Xtv fields on each bind, so a change there shows as
            // rows are rebound.
            viewHolder.durationView.setTextColor(Xtv.playCount);
            viewHolder.titleView.setText(entry.subtitle);
            viewHolder.titleView.setTextColor(Xtv.playCount);
            viewHolder.subtitleView.setTextColor(Xtv.errorCount);
            if (entry.favorite) {
                // 0 is View.VISIBLE and 8 is View.GONE, so hidden markers take no space.
                viewHolder.imageView2.setVisibility(0);
                viewHolder.imageView2.setImageResource(R.drawable.btn_fav);
            } else {
                viewHolder.imageView2.setVisibility(8);
            }
            if (entry.badge == 1) {
                viewHolder.imageView4.setVisibility(0);
                viewHolder.imageView4.setImageResource(R.drawable.epg_ic);
            } else {
                viewHolder.imageView4.setVisibility(8);
            }
            if (entry.locked) {
                viewHolder.imageView3.setVisibility(0);
                viewHolder.imageView3.setImageResource(R.drawable.btn_lock);
            } else {
                viewHolder.imageView3.setVisibility(8);
            }
        } catch (Exception e) {
        }
        // Listeners are created anew on each bind and capture this position. Click and long-click
        // are attached only when clickListener is set.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnHoverListener(new FocusHoverListener(this, holder, position, 8));
        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler2(this, position, 9));
        if (this.clickListener != null) {
            holder.itemView.setOnClickListener(new ClickHandler(this, position, 5));
            holder.itemView.setOnLongClickListener(new LongClickDispatcher(this, position, 7));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once here and kept in the holder, so binding needs no lookups.
        View view = this.inflater.inflate(R.layout.item_program_list2, parent, false);
        MediaViewHolder viewHolder = new MediaViewHolder(view);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.imageView1 = (ImageView) view.findViewById(R.id.iv_image1);
        viewHolder.imageView2 = (ImageView) view.findViewById(R.id.ivPlayIcon);
        viewHolder.imageView3 = (ImageView) view.findViewById(R.id.lock);
        viewHolder.imageView4 = (ImageView) view.findViewById(R.id.ic_epg);
        viewHolder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.progressOnly1);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.text);
        viewHolder.durationView = (TextView) view.findViewById(R.id.duration_badge);
        return viewHolder;
    }

}
