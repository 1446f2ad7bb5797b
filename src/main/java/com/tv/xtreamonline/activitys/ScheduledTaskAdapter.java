/*
 * Feeds a RecyclerView with rows built from a list of AlarmEntry objects handed in by
 * MenuMainActivity. onCreateViewHolder inflates one row layout and keeps its child views in an
 * ItemViewHolder4. onBindViewHolder then picks a status icon, toggles a container and fills the
 * text fields with channel, name, time range and description. It also loads a picture through
 * Glide and attaches hover, focus and, when a click listener is set, click and long-click
 * handlers. The list is held by reference, so changes made to it elsewhere show up once the
 * adapter is notified.
 */
package com.tv.xtreamonline.activitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.tv.ui.ClickHandler;
import app.tv.ui.FocusChangeHandler;
import app.tv.ui.FocusHoverListener;

import alarm.AlarmEntry;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ScheduledTaskAdapter extends RecyclerView.Adapter {
    public ListSelectionHandler clickListener;
    public ListSelectionHandler selectionListener;
    public final MenuMainActivity activity;
    /**
     * Row position that requests focus when bound; it starts at 10000, so no row in a shorter list
     * asks for focus until this is changed.
     */
    public int focusPosition;
    public boolean compactMode;
    /**
     * Both this and tasks refer to the list passed to the constructor, so getItemCount's null
     * check on this one and its size from tasks concern the same list.
     */
    public final ArrayList sourceItems;
    public final ArrayList tasks;
    public final LayoutInflater inflater;
    
    /**
     * Four drawable resources picked in onBindViewHolder: 0 or 1 in compact mode, chosen by isSec,
     * and 3 or 2 otherwise, chosen by vibrate.
     */
    public final int[] iconResIds;

    public ScheduledTaskAdapter(MenuMainActivity activity, ArrayList items) {
        inflater = LayoutInflater.from(activity);
        sourceItems = items;
        focusPosition = 10000;
        compactMode = false;
        iconResIds = new int[]{2131165668, 2131165669, 2131166458, 2131166315};
        tasks = items;
        this.activity = activity;
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device locale; an invalid pattern
     * throws inside the try, and the row shows the fixed text 'Format error' instead.
     */
    public static String formatTime(long time, String pattern) {
    	try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            return sdf.format(new Date(time));
    	} catch (Exception ex) {
    		return "Format error";
    	}
    }

    @Override
    public final int getItemCount() {
        if (sourceItems != null) {
            return tasks.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View container;
        ItemViewHolder4 itemHolder;
        AlarmEntry item = null;
        itemHolder = (ItemViewHolder4) holder;
        container = holder.itemView;
        // Each block has its own try, so a failure in one, such as a bad cast, still lets the
        // later blocks run.
        try {
            item = (AlarmEntry) tasks.get(position);
            if (compactMode == true) {
            	if (item.isSec == true) {
                    itemHolder.thumbImage.setImageResource(iconResIds[0]);
            	} else {
                    itemHolder.thumbImage.setImageResource(iconResIds[1]);
            	}
            } else {
            	if (item.vibrate == true) {
                    itemHolder.thumbImage.setImageResource(iconResIds[3]);
            	} else {
                    itemHolder.thumbImage.setImageResource(iconResIds[2]);
            	}
            }
        } catch (Exception e) {
        }
        try {
            if (focusPosition == position) {
                container.requestFocus();
            }
            // Only entries whose repeatType is 5 show the extra container; every other type hides
            // it with GONE so it takes no space.
            if (item.repeatType == 5) {
                itemHolder.container.setVisibility(View.VISIBLE);
            } else {
                itemHolder.container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        try {
        	itemHolder.titleText.setText(item.channelName);
        	itemHolder.subtitleText.setText(item.name);
        	itemHolder.infoText.setText(item.name);
        	// Timestamps are held in seconds and multiplied by 1000 for Date; for example, a start
        	// of 90 becomes 90000 ms. The text shows the start's day, month name and time, a dash,
        	// then only the stop time.
        	itemHolder.statusText.setText(formatTime(item.startTimestamp * 1000L, "d MMMM, HH:mm") + " - " + formatTime(item.stopTimestamp * 1000L, "HH:mm"));
        	itemHolder.detailText.setText(item.description);
        } catch (Exception e) {
        }
        RequestManager loader = Glide.with(activity);
        String imageUrl = item.soundUri;
        DrawableTypeRequest<String> request = loader.from(String.class);
        request.load(imageUrl);
        // RESULT caches the decoded, resized image rather than the source data, and the
        // placeholder drawable shows while the load is in progress.
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        // The placeholder is set before into.
        request.placeholder(2131166171);
        request.into(itemHolder.iconImage);

        container.setFocusable(true);
        container.setOnHoverListener(new FocusHoverListener(this, holder, position, 9));
        container.setOnFocusChangeListener(new FocusChangeHandler(this, position, 3));

        // Click and long-click handlers are attached only when clickListener is set; hover and
        // focus handlers are attached to every row.
        if (clickListener != null) {
            container.setOnClickListener(new ClickHandler(this, position, 6));
            container.setOnLongClickListener(new LongClickListener(this, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493181, parent, false);
        ItemViewHolder4 holder = new ItemViewHolder4(view);
        holder.titleText = view.findViewById(2131297390);
        holder.subtitleText = view.findViewById(2131296934);
        holder.infoText = view.findViewById(2131297656);
        holder.statusText = view.findViewById(2131297730);
        holder.detailText = view.findViewById(2131297027);
        ImageView contentImage = view.findViewById(2131296497);
        holder.iconImage = view.findViewById(2131297165);
        holder.thumbImage = view.findViewById(2131297530);
        holder.container = view.findViewById(2131296767);
        return holder;
    }
}
