/*
 * Abstract RecyclerView adapter that counts items, inflates rows and wires focus, hover, click and
 * long-click listeners on each bound row, while subclasses supply the count, layout, holder, data
 * binding and focus visuals. The viewType field is fixed at construction and picks, on every bind,
 * which listener classes and integer codes are attached. onCreateViewHolder inflates a layout and
 * passes the unattached view to createHolder; onBindViewHolder then calls bindItem before
 * attaching listeners, so subclass binding always runs first. Click and long-click listeners are
 * attached only when clickListener is non-null at bind time, so it must be set before rows are
 * bound.
 */
package app.tv.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.details.PlaylistItemClickListener;
import app.support.MultiActionClickListener;
import com.tv.xtreamonline.activitys.ListSelectionHandler;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vod.PlayerViewActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {

    /**
     * Backing list shared with subclasses; it may be null, in which case getItemCount reports 0
     * without calling countItems.
     */
    public final List items;
    public final LayoutInflater inflater;

    // Selects which adapter variant's listeners and layouts are used
    public final int viewType;

    /**
     * Cast to a different interface per viewType (OnItemClickListener for 0 and unknown types,
     * ItemClickListener for 1, ListSelectionHandler for 2, PlaylistItemClickListener for 3), so it
     * must be null or of the matching type. A non-null value of another type throws
     * ClassCastException at bind time.
     */
    public Object clickListener;
    public Object callback;

    /**
     * The inflater is taken from the context once and reused for every holder this adapter
     * creates.
     */
    public BaseItemAdapter(Context context, List items, int viewType) {
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Always uses viewType 2, so rows are inflated from a fixed layout and the subclass
     * getLayoutId is not consulted.
     */
    public BaseItemAdapter(MenuMainActivity activity, List items) {
        viewType = 2;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public BaseItemAdapter(PlayerViewActivity activity, ArrayList items, int viewType) {
        this.viewType = viewType;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    /**
     * countItems is only called when items is non-null; createHolder receives a freshly inflated
     * view that is not yet attached to the parent.
     */
    public abstract int countItems();
    public abstract void applyFocus(View itemView);
    public abstract void clearFocus(View itemView);
    public abstract int getLayoutId();
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);
    public abstract RecyclerView.ViewHolder createHolder(View view);

    @Override
    public int getItemCount() {
        // Every branch gives the same result: 0 for a null list, otherwise the subclass count.
        switch (viewType) {
            case 0:
                return items != null ? countItems() : 0;
            case 1:
                return items != null ? countItems() : 0;
            case 2:
                return items != null ? countItems() : 0;
            case 3:
                return items != null ? countItems() : 0;
            default:
                return items != null ? countItems() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are rebuilt on every bind with the current position, so a recycled view never
        // keeps a listener holding a stale position. The trailing integer passed to each listener
        // differs per branch, so editing one branch affects only that viewType.
        switch (viewType) {
            case 0:
                bindItem(holder, position);
                View itemView = holder.itemView;
                itemView.setFocusable(true);
                itemView.setOnHoverListener(new FocusHoverListener(this, holder, position, 1));
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, position, 0));
                // Casting null passes, so this tests only whether a listener has been set.
                if ((OnItemClickListener) clickListener != null) {
                    itemView.setOnClickListener(new ClickHandler(this, position, 1));
                    itemView.setOnLongClickListener(new LongClickDispatcher(this, position, 1));
                }
                break;
            case 1:
                bindItem(holder, position);
                itemView = holder.itemView;
                itemView.setFocusable(true);
                itemView.setOnHoverListener(new FocusHoverListener(this, holder, position, 5));
                itemView.setOnFocusChangeListener(new FocusChangeHandler2(this, position, 4));
                if ((ItemClickListener) clickListener != null) {
                    // Type 1 uses MultiActionClickListener for clicks instead of ClickHandler.
                    itemView.setOnClickListener(new MultiActionClickListener(this, position, 3));
                    itemView.setOnLongClickListener(new LongClickDispatcher(this, position, 5));
                }
                break;
            case 2:
                bindItem(holder, position);
                itemView = holder.itemView;
                itemView.setFocusable(true);
                itemView.setOnHoverListener(new FocusHoverListener(this, holder, position, 7));
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, position, 2));
                if ((ListSelectionHandler) clickListener != null) {
                    itemView.setOnClickListener(new ClickHandler(this, position, 4));
                    itemView.setOnLongClickListener(new LongClickDispatcher(this, position, 6));
                }
                break;
            case 3:
                bindItem(holder, position);
                itemView = holder.itemView;
                itemView.setFocusable(true);
                itemView.setOnHoverListener(new FocusHoverListener(this, holder, position, 10));
                itemView.setOnFocusChangeListener(new FocusChangeHandler2(this, position, 10));
                if ((PlaylistItemClickListener) clickListener != null) {
                    itemView.setOnClickListener(new ClickHandler(this, position, 7));
                    itemView.setOnLongClickListener(new LongClickDispatcher(this, position, 8));
                }
                break;
            default:
                bindItem(holder, position);
                itemView = holder.itemView;
                itemView.setFocusable(true);
                itemView.setOnHoverListener(new FocusHoverListener(this, holder, position, 11));
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, position, 4));
                if ((OnItemClickListener) clickListener != null) {
                    itemView.setOnClickListener(new ClickHandler(this, position, 8));
                    itemView.setOnLongClickListener(new LongClickDispatcher(this, position, 9));
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's own viewType field; the parameter from RecyclerView is
        // ignored.
        switch (this.viewType) {
            case 0:
                int layoutId = getLayoutId();
                // attachToRoot is false because RecyclerView adds the view itself; passing parent
                // still lets the layout's root params apply.
                return createHolder(inflater.inflate(layoutId, parent, false));
            case 1:
                layoutId = getLayoutId();
                return createHolder(inflater.inflate(layoutId, parent, false));
            case 2:
                // Types 2 and 3 inflate fixed layouts, so getLayoutId of their subclasses is never
                // called here.
                return createHolder(inflater.inflate(2131493113, parent, false));
            case 3:
                return createHolder(inflater.inflate(2131492906, parent, false));
            default:
                layoutId = getLayoutId();
                return createHolder(inflater.inflate(layoutId, parent, false));
        }
    }

}
