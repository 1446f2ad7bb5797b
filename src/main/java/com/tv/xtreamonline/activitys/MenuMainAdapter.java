/*
 * Binds a list of MovieItem entries to menu cards and animates the focused card. createHolder
 * looks up the title, subtitle, icon, status icon and progress bar once per card and sets the
 * asset font on both text views. bindItem then fills those views for a position from the items
 * list, which this class reads but does not declare. applyFocus raises and scales the card and
 * clearFocus returns it to rest, and each also toggles the selected state of the title, subtitle
 * and card.
 */
package com.tv.xtreamonline.activitys;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import ViewHelper.ImageLoader;
import model.MovieItem;
import app.tv.ui.BaseItemAdapter;

import java.util.List;

public final class MenuMainAdapter extends BaseItemAdapter {
    /**
     * Indexes 0 and 1 are the watched and unwatched status icons, and index 2 is the fallback icon
     * for items without an icon URL. bindItem reads them only by these positions, so reordering
     * the array swaps the images shown.
     */
    public final int[] iconResIds = {R.drawable.ic_status_watched, R.drawable.ic_status_unwatched, R.drawable.channel_ico};
    public MenuMainAdapter(MenuMainActivity menuMainActivity, List items) {
        super(menuMainActivity, items);
    }

    @Override
    public final void applyFocus(View view) {
        view.findViewById(R.id.title).setSelected(true);
        view.findViewById(R.id.subtitle).setSelected(true);
        view.findViewById(R.id.card).setSelected(true);
        // The card grows to 101% wide and 100.8% tall and rises by 1 on Z. clearFocus animates the
        // same three properties back to 1, 1 and 0, so the two sets must change together.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view.findViewById(R.id.card));
        animator.scaleX(1.01f);
        animator.scaleY(1.008f);
        animator.translationZ(1.0f);
        animator.start();
    }

    @Override
    public final void clearFocus(View view) {
        view.findViewById(R.id.title).setSelected(false);
        view.findViewById(R.id.subtitle).setSelected(false);
        view.findViewById(R.id.card).setSelected(false);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view.findViewById(R.id.card));
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);
        animator.translationZ(0.0f);
        animator.start();
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        MenuMainViewHolder theHolder = (MenuMainViewHolder) holder;
        // Each part is bound in its own try block, so an exception in one is swallowed and the
        // later parts still run. A part that fails keeps whatever the recycled holder showed for
        // an earlier item.
        try {
            theHolder.titleView.setText(((MovieItem) items.get(position)).title);
            theHolder.subtitleView.setText(((MovieItem) items.get(position)).subtitle);
        } catch (Exception ignored) {
        }
        try {
            // TextUtils.isEmpty is true for both a null and an empty URL, so either case gets the
            // fallback icon instead of a load.
            if (TextUtils.isEmpty(((MovieItem) items.get(position)).iconUrl)) {
                theHolder.iconView.setImageResource(iconResIds[2]);
            } else {
                ImageLoader.load(theHolder.iconView, ((MovieItem) items.get(position)).iconUrl);
            }
        } catch (Exception ignored) {
        }
        try {
            if (((MovieItem) items.get(position)).watched) {
                theHolder.statusIcon.setImageResource(iconResIds[0]);
            } else {
                theHolder.statusIcon.setImageResource(iconResIds[1]);
            }
        } catch (Exception ignored) {
        }
        try {
            // Only progress above 0 shows the bar; a value of 35, for example, shows it at 35. A
            // value of 0 or below hides the bar and resets it to 0, so a recycled holder does not
            // keep an earlier item's progress.
            if (((MovieItem) items.get(position)).progress > 0) {
                theHolder.progressBar.setVisibility(View.VISIBLE);
                theHolder.progressBar.setProgress(((MovieItem) items.get(position)).progress);
            } else {
                theHolder.progressBar.setVisibility(View.GONE);
                theHolder.progressBar.setProgress(0);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View cardView) {
        MenuMainViewHolder menuMainViewHolder = new MenuMainViewHolder(cardView);
        menuMainViewHolder.titleView = (TextView) cardView.findViewById(R.id.title);
        menuMainViewHolder.subtitleView = (TextView) cardView.findViewById(R.id.subtitle);
        menuMainViewHolder.iconView = (ImageView) cardView.findViewById(R.id.icon);
        menuMainViewHolder.statusIcon = (ImageView) cardView.findViewById(R.id.status_icon);
        menuMainViewHolder.progressBar = (ProgressBar) cardView.findViewById(R.id.progress);
        // Typeface.createFromAsset is called twice for each new holder, loading the font file from
        // assets each time.
        menuMainViewHolder.titleView.setTypeface(Typeface.createFromAsset(cardView.getContext().getAssets(), Xtv.fontPath));
        menuMainViewHolder.subtitleView.setTypeface(Typeface.createFromAsset(cardView.getContext().getAssets(), Xtv.fontPath));
        return menuMainViewHolder;
    }

    /** The card layout (the variant-2 layout BaseItemAdapter inflates for this adapter). */
    @Override
    public final int getLayoutId() {
        return R.layout.menu_card_item;
    }

    @Override
    public final int countItems() {
        return items.size();
    }
}
