/*
 * Binds a list of Episode objects to detailed episode rows. onCreateViewHolder inflates a row and
 * caches its views in a DetailedItemHolder, and onBindViewHolder fills the title, subtitle, season
 * and day labels, the poster and a progress bar for one position. Nothing in this class sets the
 * public inflater and items fields, so callers assign them before the list is shown and call
 * refresh after changing items. Each bound row gets hover and focus handlers built from this
 * adapter and its position, and gets click and long-click handlers only when clickCallback is set.
 */
package app.vod.adapter;

import app.controller.HoverListener;
import model.Episode;
import app.details.ItemCallback;
import app.tv.ui.ClickHandler;
import app.tv.ui.FocusChangeHandler;
import app.tv.ui.LongClickDispatcher;
import ViewHelper.ImageLoader;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tv.xtreamonline.R;

import java.util.ArrayList;

/** @noinspection ALL*/
public final class EpisodeAdapter extends RecyclerView.Adapter {
    public ItemCallback clickCallback;
    public ItemCallback dataCallback;
    public LayoutInflater inflater;
    /**
     * A raw list that onBindViewHolder reads as Episode objects; null makes getItemCount report 0
     * rows.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves within the list.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<Episode> items = this.items;
        DetailedItemHolder viewHolder = ((DetailedItemHolder) holder);
        // Text, poster and progress sit in separate try blocks, so an exception in one, such as
        // from a null field, still lets the others bind that row.
        try {
            viewHolder.titleView.setText(items.get(position).title);
            viewHolder.subtitleView.setText(items.get(position).subtitle);
            // Season 2, episode 5 gives "   S2:E5   ", padded with three spaces on each side. A
            // null or empty seasonNumber clears the season view.
            if (TextUtils.isEmpty(items.get(position).seasonNumber)) viewHolder.seasonView.setText("");
            else viewHolder.seasonView.setText("   S" + items.get(position).seasonNumber + ":" + "E" + items.get(position).episodeNumber + "   ");
            if (items.get(position).airDay.isEmpty()) viewHolder.episodeView.setText("");
            else {
                // A day longer than three characters is cut to its first three, so Monday gives "
                // Mon   ", while Fri stays "   Fri   ".
                String day = items.get(position).airDay;
                String shortDayName = day.length() > 3 ? day.substring(0, 3) : day;
                viewHolder.episodeView.setText("   " + shortDayName + "   ");
            }
        } catch (Exception ignored) {
        }

        try {
            if (!TextUtils.isEmpty(items.get(position).posterUrl)) {
                ImageLoader.loadPoster(viewHolder.imageView, items.get(position).posterUrl);
            } else {
                // Cleared (a load still running for the row too), so a recycled row does not keep an earlier poster.
                Glide.clear(viewHolder.imageView);
                viewHolder.imageView.setImageDrawable(null);
            }
        } catch (Exception ignored) {
        }
        try{
            // The bar hides only when both progress and duration are zero or less, so progress 0
            // with duration 1200 shows a visible bar at 0.
            if (items.get(position).progress <= 0 && items.get(position).duration <= 0){
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.progressBar.setProgress(0);
            } else {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgress(items.get(position).progress);
            }
        } catch (Exception ignored){}
        final View view = holder.itemView;
        view.setFocusable(true);
        view.setOnHoverListener(new HoverListener(this, holder, position, 0));
        view.setOnFocusChangeListener(new FocusChangeHandler(this, position, 5));
        // Without clickCallback, this bind attaches no click or long-click handler.
        if (clickCallback != null) {
            view.setOnClickListener(new ClickHandler(this, position, 9));
            view.setOnLongClickListener(new LongClickDispatcher(this, position, 10));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Needs inflater set beforehand; the season text goes to the view with id episode and the
        // day text to the view with id day.
        View layoutView = inflater.inflate(R.layout.list_item_episode_detailed, parent, false);
        DetailedItemHolder viewHolder = new DetailedItemHolder(layoutView);
        viewHolder.titleView = layoutView.findViewById(R.id.title);
        viewHolder.subtitleView = layoutView.findViewById(R.id.subtitle);
        viewHolder.imageView = layoutView.findViewById(R.id.poster);
        viewHolder.seasonView = layoutView.findViewById(R.id.episode);
        viewHolder.episodeView = layoutView.findViewById(R.id.day);
        viewHolder.progressBar = layoutView.findViewById(R.id.progress);
        return viewHolder;
    }

    /** Redraws the rows after the list was changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
