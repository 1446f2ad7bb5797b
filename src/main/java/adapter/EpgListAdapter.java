/*
 * Binds rows for a MetroRecyclerView in one of two layouts, chosen once by type. Type 0 shows
 * ChannelEntry rows with an icon and name, and any other type shows MovieItem cards with a title,
 * subtitle, poster, favorite mark and progress bar. Callers set items and icons directly before
 * binding. Content is written once per holder, guarded by the holder's bound flag, which
 * onViewRecycled clears. A delayed-bind stage, driven by the recycler's scroll state and
 * delayBindEnabled, moves holders between pendingBind and delayUnbound through
 * onDelayBindViewHolder and onUnbindDelayViewHolder.
 */
package adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.metro.BaseHolder;
import app.metro.IndexListener;
import app.metro.ScrollListener;
import model.ChannelEntry;
import model.MovieItem;
import ViewHelper.ImageLoader;
import app.vod.adapter.ProgressViewHolder;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;

import java.util.ArrayList;

public final class EpgListAdapter extends RecyclerView.Adapter {
    /**
     * Holds ChannelEntry objects for type 0 and MovieItem objects otherwise. A null list gives a
     * count of 0.
     */
    public ArrayList items;
    /**
     * Type 0 reads only index 0 as the row icon. Other types read 0 for a favorite, 1 for a
     * non-favorite and 2 as the poster used when posterUrl is empty, so they need at least three
     * entries.
     */
    public int[] icons;
    public final int type;
    public MetroRecyclerView recyclerView;

    public EpgListAdapter(int i) {
        this.type = i;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Both branches give the same result, the size of items or 0 when it is null.
        switch (this.type) {
            case 0:
                ArrayList arrayList = this.items;
                if (arrayList == null) {
                    return 0;
                }
                return arrayList.size();
            default:
                ArrayList arrayList2 = this.items;
                if (arrayList2 == null) {
                    return 0;
                }
                return arrayList2.size();
        }
    }

    /**
     * The attached view must be a MetroRecyclerView or the cast throws; onBindViewHolder,
     * onViewAttachedToWindow and onViewRecycled read this field
     * without a null check.
     */
    @Override // RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = (MetroRecyclerView) recyclerView;
    }

    /**
     * Copies the parent's listeners only into holders that lack them. Content is filled only while
     * bound is false, so a reused holder keeps its old content until onViewRecycled clears the flag.
     */
    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        ImageView imageView;
        TextView textView;
        BaseHolder baseHolder = (BaseHolder) viewHolder;
        baseHolder.itemView.setFocusable(false);
        MetroRecyclerView metroRecyclerView = this.recyclerView;
        // The recycler's indexListener becomes the holder's longClickListener and its
        // scrollListener becomes clickListener. Either assignment also points anchorView at the
        // recycler.
        IndexListener indexListener = metroRecyclerView.indexListener;
        if (baseHolder.longClickListener == null) {
            baseHolder.longClickListener = indexListener;
            baseHolder.anchorView = metroRecyclerView;
        }
        ScrollListener scrollListener = metroRecyclerView.scrollListener;
        if (baseHolder.clickListener == null) {
            baseHolder.clickListener = scrollListener;
            baseHolder.anchorView = metroRecyclerView;
        }
        if (!baseHolder.bound) {
            baseHolder.bound = true;
            switch (this.type) {
                case 0:
                    TitleIconHolder titleIconHolder = (TitleIconHolder) baseHolder;
                    ChannelEntry channelEntry = null;
                    // A failed lookup leaves channelEntry null. The icon is still set below, while
                    // the name's setText throws and is caught, so the title keeps its old text.
                    try {
                        channelEntry = (ChannelEntry) this.items.get(i);
                    } catch (Exception ignored) {
                    }
                    try {
                        imageView = titleIconHolder.iconView;
                        textView = titleIconHolder.titleView;
                        // The icon is set before the text so that it appears even when the entry
                        // is missing.
                        imageView.setImageResource(this.icons[0]);
                        try {
                            textView.setText(channelEntry.name);
                            // This is the same color field that ChannelAdapter2 uses for
                            // unselected rows.
                            textView.setTextColor(Xtv.playCount);
                            break;
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                        break;
                    }
                    break;
                default:
                    // The four try blocks below are independent, so a failure in one field, such
                    // as a missing view, does not stop the others from being filled.
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) baseHolder;
                    int[] iArr = this.icons;
                    ArrayList arrayList = this.items;
                    try {
                        progressViewHolder.titleView.setText(((MovieItem) arrayList.get(i)).title);
                        progressViewHolder.subtitleView.setText(((MovieItem) arrayList.get(i)).subtitle);
                    } catch (Exception ignored) {
                    }
                    try {
                        // TextUtils.isEmpty is true for both null and "". Either case shows
                        // icons[2] instead of calling the loader.
                        if (TextUtils.isEmpty(((MovieItem) arrayList.get(i)).posterUrl)) {
                            progressViewHolder.posterView.setImageResource(iArr[2]);
                        } else {
                            ImageLoader.loadImage(progressViewHolder.posterView, ((MovieItem) arrayList.get(i)).posterUrl);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (((MovieItem) arrayList.get(i)).favorite) {
                            progressViewHolder.favoriteView.setImageResource(iArr[0]);
                        } else {
                            progressViewHolder.favoriteView.setImageResource(iArr[1]);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE. When progress is 0 or
                        // less, the bar is hidden and reset to 0 so that a reused holder does not
                        // show an old value.
                        if (((MovieItem) arrayList.get(i)).progress > 0) {
                            progressViewHolder.progressBar.setVisibility(0);
                            progressViewHolder.progressBar.setProgress(((MovieItem) arrayList.get(i)).progress);
                            break;
                        } else {
                            progressViewHolder.progressBar.setVisibility(8);
                            progressViewHolder.progressBar.setProgress(0);
                            break;
                        }
                    } catch (Exception ignored) {
                        break;
                    }
            }
        }
        // While isScrolling reports true, the delayed bind runs at once. Otherwise, with delay
        // binding enabled, the holder is delay-unbound and marked pending so
        // onViewAttachedToWindow can finish it later.
        if (MetroRecyclerView.isScrolling(this.recyclerView)) {
            // pendingBind is cleared first so that onViewAttachedToWindow will not run the delayed
            // bind a second time. delayUnbound is reset so that a later bind or recycle can unbind
            // again.
            baseHolder.pendingBind = false;
            onDelayBindViewHolder(baseHolder, i);
            baseHolder.delayUnbound = false;
            return;
        }
        MetroRecyclerView metroRecyclerView2 = this.recyclerView;
        // When delay binding is off, nothing happens here and pendingBind keeps whatever value
        // onViewRecycled or an earlier bind left.
        if (metroRecyclerView2.delayBindEnabled && !baseHolder.delayUnbound) {
            onUnbindDelayViewHolder(baseHolder);
            baseHolder.delayUnbound = true;
            baseHolder.pendingBind = true;
        }
    }

    /**
     * The holder class here must match the cast in onBindViewHolder for the same type, so both switches must stay
     * in step.
     */
    @Override // RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                // Inflating with the parent and false gives the row the parent's layout params
                // without attaching it. RecyclerView attaches it later.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon_playlist_tv, viewGroup, false);
                TitleIconHolder titleIconHolder = new TitleIconHolder(inflate);
                titleIconHolder.iconView = (ImageView) inflate.findViewById(R.id.particleView);
                titleIconHolder.titleView = (TextView) inflate.findViewById(R.id.titleView);
                return titleIconHolder;
            default:
                // These are the views that the default branch of onBindViewHolder writes to, so
                // every id here must exist in item_video_hd.
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_hd, viewGroup, false);
                ProgressViewHolder progressViewHolder = new ProgressViewHolder(inflate2);
                progressViewHolder.titleView = (TextView) inflate2.findViewById(R.id.nameTextView);
                progressViewHolder.subtitleView = (TextView) inflate2.findViewById(R.id.fullNameTextView);
                progressViewHolder.posterView = (ImageView) inflate2.findViewById(R.id.imageView);
                progressViewHolder.favoriteView = (ImageView) inflate2.findViewById(R.id.lockWidget);
                progressViewHolder.progressBar = (ProgressBar) inflate2.findViewById(R.id.progressBar);
                return progressViewHolder;
        }
    }

    /**
     * A holder still waiting for its delayed bind gets it here, at the position from getLayoutPosition(), but only
     * while isScrolling is true.
     */
    @Override // RecyclerView.Adapter
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        BaseHolder baseHolder = (BaseHolder) viewHolder;
        if (baseHolder.pendingBind && MetroRecyclerView.isScrolling(this.recyclerView)) {
            // This callback receives no position, so the holder's current layout position is used
            // instead.
            int d = baseHolder.getLayoutPosition();
            baseHolder.pendingBind = false;
            onDelayBindViewHolder(baseHolder, d);
            baseHolder.delayUnbound = false;
        }
    }

    /**
     * Clearing bound makes the next onBindViewHolder fill the holder again. The delayed unbind runs at most once
     * while delayUnbound stays true.
     */
    @Override // RecyclerView.Adapter
    public final void onViewRecycled(ViewHolder viewHolder) {
        BaseHolder baseHolder = (BaseHolder) viewHolder;
        baseHolder.bound = false;
        // Marking the holder pending here keeps it pending even when the next onBindViewHolder
        // skips its own unbind because delayUnbound is already true.
        baseHolder.pendingBind = true;
        if (this.recyclerView.delayBindEnabled && !baseHolder.delayUnbound) {
            onUnbindDelayViewHolder(baseHolder);
            baseHolder.delayUnbound = true;
        }
    }

    /**
     * For type 0 this only casts the holder, and for other types it only logs the position under
     * the tag "Catch". A holder of the wrong class makes the cast throw.
     */
    public final void onDelayBindViewHolder(BaseHolder baseHolder, int i) {
        switch (this.type) {
            case 0:
                TitleIconHolder titleIconHolder = (TitleIconHolder) baseHolder;
                return;
            default:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) baseHolder;
                Log.i("Catch", "onDelayBindViewHolder:" + i);
                return;
        }
    }

    /**
     * Does nothing for type 0; for other types it only logs getAdapterPosition().
     */
    public final void onUnbindDelayViewHolder(BaseHolder baseHolder) {
        switch (this.type) {
            case 0:
                TitleIconHolder titleIconHolder = (TitleIconHolder) baseHolder;
                return;
            default:
                Log.i("Catch", "onUnBindDelayViewHolder:" + ((ProgressViewHolder) baseHolder).getAdapterPosition());
                return;
        }
    }
}
