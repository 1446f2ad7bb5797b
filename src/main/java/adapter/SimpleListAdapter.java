/*
 * Lists the ChannelGroup entries of items by name, each row with a container background and an
 * icon. The activeIndex row gets its own background. The lastIndex row shows an icon from icons,
 * icons[1] when it is also active under theme 0 or 1 and icons[0] otherwise, while all other rows
 * show a fixed drawable. A RowHolder2 in each row's tag avoids repeated view lookups.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.ChannelGroup;

import java.util.ArrayList;

public final class SimpleListAdapter
        extends BaseAdapter {
    public int activeIndex;
    public int columnCount;
    public Context context;
    public int[] icons;
    public ArrayList items;
    public int lastIndex;

    @Override
    public final int getCount() {
        int count = 0;
        try {
            // A null items list is caught and counted as 0 rows.
            count = this.items.size();
        } catch (Exception e) {
            // empty catch block
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        RowHolder2 rowHolder2;

        // Only a new row is inflated and tagged; a recycled row reuses its holder.
        if (view == null) {
            view = View.inflate(this.context, 2131492966, null);
            rowHolder2 = new RowHolder2();
            rowHolder2.title = (TextView) view.findViewById(2131296934);
            rowHolder2.icon = (ImageView) view.findViewById(2131297530);
            rowHolder2.container = (LinearLayout) view.findViewById(2131296931);
            view.setTag((Object) rowHolder2);
        } else {
            rowHolder2 = (RowHolder2) view.getTag();
        }
        if (position == this.activeIndex) {
            rowHolder2.container.setBackgroundResource(2131165333);
        } else {
            rowHolder2.container.setBackgroundResource(2131165334);
        }
        try {
            // A missing or non-ChannelGroup entry is caught, which leaves the recycled row's title
            // and icon as they were.
            rowHolder2.title.setText(((ChannelGroup) this.items.get(position)).name);
            if (position == this.lastIndex) {
                // These returns only skip the fixed-drawable line at the end, and every path hands
                // back the same view.
                if (position == this.activeIndex) {
                    if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                        rowHolder2.icon.setImageResource(this.icons[1]);
                        return view;
                    }
                    rowHolder2.icon.setImageResource(this.icons[0]);
                    return view;
                }
                rowHolder2.icon.setImageResource(this.icons[0]);
                return view;
            }
            rowHolder2.icon.setImageResource(2131166458);
        } catch (Exception e) {
            // empty catch block
        }
        return view;
    }
}
