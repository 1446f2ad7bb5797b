/*
 * Supplies card rows to a RecyclerView through BaseItemAdapter, which calls back here for the
 * layout id, item count, focus styling, holder creation and binding. Each item is read as a
 * ChannelItem and binds to a title, a description, an icon loaded from its URL or a fallback, a
 * two-state action icon driven by checked, and a progress bar shown only for positive progress.
 * iconIds is not assigned in this class; until it is set, icon binding fails inside its try and
 * leaves those views unchanged.
 */
package com.tv.xtreamonline.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ViewHelper.ImageLoader;
import com.tv.xtreamonline.activitys.ChannelItem;
import app.tv.ui.BaseItemAdapter;

import java.util.List;

public final class MenuListAdapter extends BaseItemAdapter {
    // Icons: [0] checked action, [1] unchecked action, [2] fallback item icon
    public int[] iconIds;

    public MenuListAdapter(MenuMainActivity activity, List items) {
        super(activity, items);
    }

    /** The card layout (the variant-2 layout BaseItemAdapter inflates for this adapter). */
    @Override
    public final int getLayoutId() {
        return 2131493113;
    }

    @Override
    public final int countItems() {
        return items.size();
    }

    @Override
    public final void applyFocus(View view) {
        // Focus marks the title, subtitle and card views as selected, so their state drawables
        // change. It also raises the card slightly: 1% wider, 0.8% taller and lifted 1 unit in Z.
        view.findViewById(2131297386).setSelected(true);
        view.findViewById(2131296744).setSelected(true);
        view.findViewById(2131297013).setSelected(true);
        androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(view.findViewById(2131297013));
        animator.scaleX(1.01F);
        animator.scaleY(1.008F);
        animator.translationZ(1.0F);
        animator.start();
    }

    @Override
    public final void clearFocus(View view) {
        // Reverses applyFocus: selection is cleared, and scale and Z animate back to 1, 1 and 0.
        view.findViewById(2131297386).setSelected(false);
        view.findViewById(2131296744).setSelected(false);
        view.findViewById(2131297013).setSelected(false);
        androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(view.findViewById(2131297013));
        animator.scaleX(1.0F);
        animator.scaleY(1.0F);
        animator.translationZ(0.0F);
        animator.start();
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        GroupItemViewHolder holder = (GroupItemViewHolder) viewHolder;
        // Each part binds inside its own try, so a failure in one part, such as a wrong item type
        // or a missing view, still lets the others bind.
        try {
            holder.titleView.setText(((ChannelItem) items.get(position)).name);
            holder.subtitleView.setText(((ChannelItem) items.get(position)).description);
        } catch (Exception e) {
        }

        try {
            // A null or empty iconUrl (TextUtils.isEmpty is true for both) falls back to
            // iconIds[2]; otherwise ImageLoader loads the URL into the view.
            if (TextUtils.isEmpty(((ChannelItem) items.get(position)).iconUrl)) {
                holder.iconView.setImageResource(iconIds[2]);
            } else {
                ImageLoader.load(holder.iconView, ((ChannelItem) items.get(position)).iconUrl);
            }
        } catch (Exception e) {
        }

        try {
            if (((ChannelItem) items.get(position)).checked) {
                holder.actionIcon.setImageResource(iconIds[0]);
            } else {
                holder.actionIcon.setImageResource(iconIds[1]);
            }
        } catch (Exception e) {
        }

        try {
            // Progress above 0 shows the bar (visibility 0 is VISIBLE) with that value. Zero or
            // negative progress hides it (8 is GONE) and resets it to 0, so a recycled holder does
            // not keep old progress.
            if (((ChannelItem) items.get(position)).progress > 0) {
                holder.progressBar.setVisibility(0);
                holder.progressBar.setProgress(((ChannelItem) items.get(position)).progress);
            } else {
                holder.progressBar.setVisibility(8);
                holder.progressBar.setProgress(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        // Views are looked up once per holder, so bindItem does not search the layout on each
        // bind.
        GroupItemViewHolder holder = new GroupItemViewHolder(view);
        holder.titleView = (TextView) view.findViewById(2131297386);
        holder.subtitleView = (TextView) view.findViewById(2131296744);
        holder.iconView = (ImageView) view.findViewById(2131297010);
        holder.actionIcon = (ImageView) view.findViewById(2131297479);
        holder.progressBar = (ProgressBar) view.findViewById(2131297790);
        return holder;
    }
}
