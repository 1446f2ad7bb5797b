/*
 * Binds Episode objects to compact episode rows, each showing "E", the episode number, a dot and
 * the title, plus a poster or a placeholder drawable. Only the row whose position equals
 * selectedPosition shows its title view, so callers change selectedPosition and rebind rows to
 * move that label. Each bound row gets hover and focus handlers, and gets click and long-click
 * handlers only when listener is set.
 */
package app.vod.adapter;

import app.tv.ui.OnItemClickListener;
import app.tv.ui.OnItemSelectListener;
import app.controller.HoverListener;
import model.Episode;
import app.tv.ui.ClickHandler;
import app.tv.ui.FocusChangeHandler;
import app.tv.ui.LongClickDispatcher;
import ViewHelper.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;

import java.util.ArrayList;

public final class EpisodeListAdapter extends RecyclerView.Adapter {
    public OnItemClickListener listener;
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList items;
    public int selectedPosition;
    public OnItemSelectListener hoverListener;

    public EpisodeListAdapter(Context context, ArrayList items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        // Starts at 200, so in a list of 200 rows or fewer no row shows its title view until
        // selectedPosition is changed.
        selectedPosition = 200;
    }

    @Override
    public final int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they follow the row's place in the list, not the episode.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<Episode> items = this.items;
        EpisodeItemHolder viewHolder = ((EpisodeItemHolder) holder);
        try {
            // Episode 3 titled Pilot gives "E3.Pilot".
            viewHolder.episodeView.setText("E" + items.get(position).episodeNumber + "." + items.get(position).title);
        } catch (Exception ignored) {
        }
        try {
            if (!TextUtils.isEmpty(items.get(position).posterUrl)) {
                ImageLoader.loadPoster(viewHolder.posterView, items.get(position).posterUrl);
            } else {
                // An empty or null posterUrl shows the placeholder drawable, so a recycled row
                // does not keep an earlier poster.
                viewHolder.posterView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vod_placeholder));
            }
        } catch (Exception ignored) {
        }
        try {
            if (position == selectedPosition) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else viewHolder.titleView.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
        final View view = holder.itemView;
        view.setFocusable(true);
        view.setOnHoverListener(new HoverListener(this, holder, position, 1));
        view.setOnFocusChangeListener(new FocusChangeHandler(this, position, 6));
        if (listener != null) {
            view.setOnClickListener(new ClickHandler(this, position, 10));
            view.setOnLongClickListener(new LongClickDispatcher(this, position, 11));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = inflater.inflate(R.layout.list_item_episode, parent, false);
        EpisodeItemHolder viewHolder = new EpisodeItemHolder(layoutView);
        // The view with id season becomes titleView, the label that only the selected position
        // shows.
        viewHolder.titleView = layoutView.findViewById(R.id.season);
        viewHolder.posterView = layoutView.findViewById(R.id.poster);
        viewHolder.episodeView = layoutView.findViewById(R.id.episode);
        return viewHolder;
    }
}
