/*
 * Fills an Android list view with CategoryItem rows. A row layout is inflated once per new view,
 * and its title and thumbnail views are cached in a SeriesViewHolder stored as the view's tag. The
 * pos field marks the highlighted row: getView gives that row a different background and, under
 * themes 0 and 1, a different icon. Marked items always show the third icon, whatever the
 * highlight.
 */
package app.details;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.List;

import com.tv.xtreamonline.activitys.CategoryItem;

public final class CategoryAdapter extends BaseAdapter {

    public final int columns = 4;
    public final Activity activity;
    public final int[] iconIds = new int[]{2131165416, 2131165417, 2131165418};
    public final List list;
    /**
     * Index of the highlighted row. The starting value 100000 matches no row in any shorter list,
     * so nothing is highlighted until a caller sets pos.
     */
    public int pos = 100000;
    public boolean select = false;

    public CategoryAdapter(List list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // If size() fails, for example on a null list, the adapter reports zero rows instead of
        // throwing.
        try {
            return this.list.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SeriesViewHolder seriesViewHolder;
        // Only a new view needs inflating and view lookups; a recycled view brings its holder back
        // through its tag.
        if (view == null) {
            view = View.inflate(this.activity, 2131492963, null);
            seriesViewHolder = new SeriesViewHolder();
            seriesViewHolder.title = (TextView) view.findViewById(R.id.title);
            seriesViewHolder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            view.setTag(seriesViewHolder);
        } else {
            seriesViewHolder = (SeriesViewHolder) view.getTag();
        }
        // Both branches set the background on every call, because a recycled view keeps whatever
        // background its previous row had.
        if (i == this.pos) {
            view.setBackgroundResource(2131165341);
        } else {
            view.setBackgroundResource(2131166458);
        }
        try {
            seriesViewHolder.title.setText(((CategoryItem) this.list.get(i)).title);
            // Icons are chosen in priority order: marked wins over highlight, and the highlight
            // swaps the icon only under theme 0 or 1. For example, with pos 2 and theme 3, an
            // unmarked row 2 gets iconIds[0].
            if (((CategoryItem) this.list.get(i)).marked) {
                seriesViewHolder.thumbnail.setImageResource(this.iconIds[2]);
            } else if (i == this.pos && (Xtv.themeIndex == 0 || Xtv.themeIndex == 1)) {
                seriesViewHolder.thumbnail.setImageResource(this.iconIds[1]);
            } else {
                seriesViewHolder.thumbnail.setImageResource(this.iconIds[0]);
            }
            return view;
        } catch (Exception e) {
            return view;
        }
    }
}
