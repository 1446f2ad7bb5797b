/*
 * Binds a list of Movie objects into cards for a RecyclerView hosted by MenuMainActivity. A
 * selection mode shows a per-item check icon, and a focus index makes one bound row request focus.
 * Binding sets the texts, loads the card image through Glide, and installs hover and focus
 * handlers. When selectListener is set, it also installs click and long-click handlers that refer
 * back to this adapter and the row position. The static helpers apply and remove the focused-card
 * styling, and deleteRecursively removes a file or a directory tree.
 */
package com.tv.xtreamonline.activitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.tv.ui.ClickHandler;
import app.tv.ui.FocusChangeHandler;
import app.tv.ui.FocusHoverListener;

import java.io.File;
import java.util.ArrayList;

public final class MovieAdapter extends RecyclerView.Adapter {
    public ListSelectionHandler selectListener;
    public ListSelectionHandler optionListener;
    public final LayoutInflater inflater;
    public final ArrayList<Movie> items;
    // Icons: [0] selected, [1] not selected, [2] selection mode off
    public final int[] selectIcons;
    /**
     * Index of the row that requests focus when bound. It starts at 10000, so no row in a list of
     * 10000 or fewer items matches it until it is changed.
     */
    public int focusIndex;
    /**
     * When false, every row shows selectIcons[2]; when true, each row shows [0] or [1] according
     * to Movie.isSelect().
     */
    public boolean selectionMode;
    public final MenuMainActivity activity;

    public MovieAdapter(MenuMainActivity activity, ArrayList items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
        selectIcons = new int[]{2131165668, 2131165669, 2131166458};
        focusIndex = 10000;
        selectionMode = false;
        this.activity = activity;
    }

    /**
     * Depth-first: a directory's children are deleted before the directory itself, because
     * File.delete removes only empty directories. A path that does not exist is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }
        }
    }

    /**
     * Same enlarge-and-select effect as MenuListAdapter.applyFocus, applied to this card layout's
     * title, description and card views; a null view is ignored.
     */
    public static void scaleUpFocus(View item) {
        if (item == null) {
            return;
        }
        item.findViewById(2131297390).setSelected(true);
        item.findViewById(2131296744).setSelected(true);
        item.findViewById(2131297525).setSelected(true);
        androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(item.findViewById(2131297525));
        animator.scaleX(1.01F);
        animator.scaleY(1.008F);
        animator.translationZ(1.0F);
        animator.start();
    }

    /**
     * Undoes scaleUpFocus by clearing selection and animating scale and Z back to 1, 1 and 0; a
     * null view is ignored.
     */
    public static void scaleDownFocus(View item) {
        if (item == null) {
            return;
        }
        item.findViewById(2131297390).setSelected(false);
        item.findViewById(2131296744).setSelected(false);
        item.findViewById(2131297525).setSelected(false);
        androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(item.findViewById(2131297525));
        animator.scaleX(1.0F);
        animator.scaleY(1.0F);
        animator.translationZ(0.0F);
        animator.start();
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        MovieViewHolder holder = (MovieViewHolder) viewHolder;
        try {
            if (selectionMode) {
                if (((Movie) items.get(position)).isSelect()) {
                    holder.selectIcon.setImageResource(selectIcons[0]);
                } else {
                    holder.selectIcon.setImageResource(selectIcons[1]);
                }
            } else {
                holder.selectIcon.setImageResource(selectIcons[2]);
            }
        } catch (Exception e) {
        }
        try {
            // Only the row whose position equals focusIndex asks for focus as it is bound.
            if (focusIndex == position) {
                itemView.requestFocus();
            }
        } catch (Exception e) {
        }
        try {
            holder.titleView.setText(((Movie) items.get(position)).getTitle());
            holder.descriptionView.setText(((Movie) items.get(position)).getDescription());
            holder.studioView.setText(((Movie) items.get(position)).getStudio());
        } catch (Exception e) {
        }
        // The image load sits outside any try. Glide ties the request to the activity's lifecycle,
        // caches the transformed result on disk, crops to fill, and shows a placeholder until the
        // image loads.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
        String cardImageUrl = ((Movie) items.get(position)).getCardImageUrl();
        requestManager.load(cardImageUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                .placeholder(2131165277).into(holder.cardImageView);
        itemView.setFocusable(true);
        // New listeners are created on each bind, so a recycled view gets handlers for its current
        // position.
        itemView.setOnHoverListener(new FocusHoverListener(this, viewHolder, position, 6));
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, position, 1));
        // Without selectListener, this bind installs no click or long-click handlers.
        if (this.selectListener != null) {
            itemView.setOnClickListener(new ClickHandler(this, position, 3));
            itemView.setOnLongClickListener(new LongClickListener(this, position, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493174, parent, false);
        MovieViewHolder holder = new MovieViewHolder(view);
        TextView durationView = (TextView) view.findViewById(2131297027);
        holder.studioView = (TextView) view.findViewById(2131297730);
        holder.titleView = (TextView) view.findViewById(2131297390);
        holder.descriptionView = (TextView) view.findViewById(2131296744);
        ImageView imageView = (ImageView) view.findViewById(2131296497);
        holder.cardImageView = (ImageView) view.findViewById(2131296881);
        holder.selectIcon = (ImageView) view.findViewById(2131297530);
        return holder;
    }
}
