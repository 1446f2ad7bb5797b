/*
 * Shows each CategoryItem of items as a row with its name and a state icon taken from icons. The
 * row at activeIndex gets a different background. A hidden item shows icons[2], the active item
 * under theme 0 or 1 shows icons[1], and the rest show icons[0]. A GroupHolder kept in each row's
 * tag spares repeated view lookups.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.tvGroupMangerActivity;

import com.tv.xtreamonline.activitys.CategoryItem;

import java.util.List;

public final class GroupManagerAdapter
        extends BaseAdapter {
    public tvGroupMangerActivity activity;
    public List items;
    public int activeIndex;
    public int groupCount;
    public boolean expanded;
    public int[] icons;

    @Override
    public final int getCount() {
        int count = 0;
        try {
            // When items is null the exception is swallowed and the list shows no rows.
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
    public final View getView(int position, View view, ViewGroup parent) {
        GroupHolder groupHolder;
        List items = this.items;

        // Only a new row is inflated and tagged with its holder; a recycled row reuses that
        // holder.
        if (view == null) {
            view = View.inflate(this.activity, 2131492963, null);
            groupHolder = new GroupHolder();
            groupHolder.title = (TextView) view.findViewById(2131296934);
            groupHolder.thumbnail = (ImageView) view.findViewById(2131297530);
            view.setTag((Object) groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        if (position == this.activeIndex) {
            view.setBackgroundResource(2131165341);
        } else {
            view.setBackgroundResource(2131166458);
        }
        try {
            groupHolder.title.setText(((CategoryItem) items.get(position)).name);
            // Hidden status outranks active status, so a hidden item at activeIndex still gets
            // icons[2].
            if (((CategoryItem) items.get(position)).isHidden) {
                groupHolder.thumbnail.setImageResource(this.icons[2]);
            } else if (position == this.activeIndex) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    groupHolder.thumbnail.setImageResource(this.icons[1]);
                    // This return hands back the same view as the final return and only skips the
                    // icons[0] line below.
                    return view;
                }
                groupHolder.thumbnail.setImageResource(this.icons[0]);
            } else {
                groupHolder.thumbnail.setImageResource(this.icons[0]);
            }
        } catch (Exception e) {
            // empty catch block
        }
        return view;
    }
}
