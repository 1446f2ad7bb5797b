/*
 * Feeds a list view with the channels of one group, one row each with a logo, a name and a check
 * icon. Row data comes from the channels of groups.get(groupIndex), while each row's checked state
 * is read from the FlagHolder at the same index in entries, so the two lists must line up by
 * index. setAllChecked and toggleChecked change those flags and call notifyDataSetChanged, which
 * makes getView redraw the icons. Errors from missing rows or fields are caught and ignored.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.commonClass.Channel;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.MediaItem;
import ViewHelper.ImageLoader;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.FlagHolder;

import java.util.ArrayList;

public final class ChannelAdapter2 extends BaseAdapter {
    public final Context context;
    /**
     * Holds one FlagHolder per row, read by its enabled flag to pick the check icon.
     */
    public final ArrayList entries;
    public final ArrayList groups;
    /**
     * Fixed for the adapter's lifetime; it selects which ChannelGroup in groups supplies the rows
     * and the row count.
     */
    public final int groupIndex;
    public final int[] placeholderRes = {R.drawable.ic_launcher_background};
    /**
     * getView compares row positions against this. Positions run from 0 to count minus 1, so the
     * start value of 10000 highlights no row unless a group has more rows than that.
     */
    public int selectedIndex = 10000;
    /**
     * Index 0 is for an enabled row, 1 for the selected enabled row under themeIndex 0 or 1, and 2
     * for a row that is not enabled.
     */
    public final int[] stateIconRes = {R.drawable.icon_checkbox_checked_pressed, R.drawable.icon_checkbox_checked_on, R.drawable.icon_checkbox_checked_normal};
    public final int pageSize = 6;

    public ChannelAdapter2(ArrayList arrayList, ArrayList epgMap, Context context, int groupIndex) {
        this.entries = arrayList;
        this.context = context;
        this.groups = epgMap;
        this.groupIndex = groupIndex;
    }

    /**
     * The loop runs to the size of entries but also writes the channel at the same index. An
     * exception stops the loop with the earlier rows already changed and skips
     * notifyDataSetChanged.
     */
    public final void setAllChecked(boolean checked) {
        ArrayList arrayList = entries;
        try {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((MediaItem) ((ChannelGroup) groups.get(groupIndex)).channels.get(i)).checked = checked;
                ((FlagHolder) arrayList.get(i)).enabled = checked;
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    /**
     * Returns true only when the row goes from off to on. Turning a row off, or a failed lookup,
     * returns false. Only the FlagHolder changes, not MediaItem.checked.
     */
    public final boolean toggleChecked(int i) {
        boolean z = false;
        ArrayList arrayList = entries;
        try {
            if (((FlagHolder) arrayList.get(i)).enabled) {
                ((FlagHolder) arrayList.get(i)).enabled = false;
            } else {
                ((FlagHolder) arrayList.get(i)).enabled = true;
                z = true;
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        return z;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The count comes from the group's channels, not from entries. Any failure, such as
        // groupIndex being out of range, returns 0.
        try {
            return ((ChannelGroup) groups.get(groupIndex)).channels.size();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final Object getItem(int i) {
        return null;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ListItemHolder listItemHolder;
        MediaItem channel = null; // the groups hold MediaItem
        // The row is inflated once and its holder is stored in the tag, so a reused view skips
        // findViewById and loading the font.
        if (view == null) {
            Context context = this.context;
            View inflate = View.inflate(context, R.layout.list_item, null);
            ListItemHolder listItemHolder2 = new ListItemHolder();
            listItemHolder2.title = (TextView) inflate.findViewById(R.id.titleView);
            listItemHolder2.icon = (ImageView) inflate.findViewById(R.id.particleView);
            listItemHolder2.check = (ImageView) inflate.findViewById(R.id.check);
            listItemHolder2.title.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
            inflate.setTag(listItemHolder2);
            view = inflate;
            listItemHolder = listItemHolder2;
        } else {
            listItemHolder = (ListItemHolder) view.getTag();
        }
        // The background is set on every call so that a recycled view does not keep another row's
        // highlight.
        if (i == this.selectedIndex) {
            view.setBackgroundResource(2131165325);
        } else {
            view.setBackgroundResource(2131165326);
        }
        // If the lookup fails, channel stays null and each later try block throws and is caught,
        // which leaves the view's previous text and logo.
        try {
            channel = (MediaItem) ((ChannelGroup) this.groups.get(this.groupIndex)).channels.get(i);
        } catch (Exception ignored) {
        }
        try {
            String str = channel.logo;
            // The logo loads from the network only when its text contains "http". An empty, null
            // or local value shows placeholderRes[0].
            if (TextUtils.isEmpty(str) || !str.contains("http")) {
                listItemHolder.icon.setImageResource(this.placeholderRes[0]);
            } else {
                ImageLoader.loadUrl(listItemHolder.icon, str);
            }
        } catch (Exception ignored) {
        }
        try {
            listItemHolder.title.setText(channel.name);
            // Both Xtv fields are used as text color ints, one for the selected row and one for
            // all others.
            if (i == this.selectedIndex) {
                listItemHolder.title.setTextColor(Xtv.lastTvIndex);
            } else {
                listItemHolder.title.setTextColor(Xtv.playCount);
            }
        } catch (Exception ignored) {
        }
        ArrayList arrayList = this.entries;
        try {
            // Example: with row 3 enabled, selectedIndex 3 and themeIndex 2, the inner test fails
            // and the icon falls through to stateIconRes[0]. With themeIndex 1 it would be
            // stateIconRes[1].
            if (((FlagHolder) arrayList.get(i)).enabled) {
                if (i == this.selectedIndex) {
                    int i2 = Xtv.themeIndex;
                    if (i2 == 0 || i2 == 1) {
                        listItemHolder.check.setImageResource(this.stateIconRes[1]);
                        return view;
                    }
                }
                listItemHolder.check.setImageResource(this.stateIconRes[0]);
            } else {
                listItemHolder.check.setImageResource(this.stateIconRes[2]);
            }
        } catch (Exception ignored) {
        }
        return view;
    }
}
