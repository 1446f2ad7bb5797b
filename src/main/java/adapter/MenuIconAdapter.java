/*
 * Fills a fixed five-entry icon menu. The constructor builds three parallel resource tables
 * indexed by position. getView inflates a row or reuses one, caching its views in an IconHolder
 * tag, then sets that position's icon and label. Callers set selectedPosition and must refresh the
 * list themselves, because nothing here calls notifyDataSetChanged.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;

// Menu icon list
public final class MenuIconAdapter extends BaseAdapter
{
    /**
     * Fixed at 5, the length of each of the three tables built in the constructor. getView indexes
     * them by position, so the tables and this count must change together.
     */
    public final int count = 5;
    /**
     * Row that gets its selected drawable, but only under themes 0 and 1. Defaults to 0, so the
     * first row starts selected.
     */
    public int selectedPosition;

    public final MenuMainActivity activity;
    public final int[] normalIcons;
    public final int[] selectedIcons;
    /**
     * normalIcons, selectedIcons and labelIds are parallel, so entry k of each describes row k,
     * e.g. k = 2 pairs main_movies, main_movies_s and R.string.movies.
     */
    public final int[] labelIds;

    public MenuIconAdapter(MenuMainActivity activity)
    {
        super();

        this.normalIcons = new int[]{
                R.drawable.main_home,
                R.drawable.main_o,
                R.drawable.main_movies,
                R.drawable.main_s,
                R.drawable.main_more
        };
        this.selectedIcons = new int[]{
                R.drawable.main_home_s,
                R.drawable.main_o_s,
                R.drawable.main_movies_s,
                R.drawable.main_s_s,
                R.drawable.main_more_s
        };
        this.labelIds = new int[]{
                R.string.home,
                R.string.otherSection,
                R.string.movies,
                R.string.series,
                R.string.more
        };
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        return this.count;
    }

    @Override
    public final long getItemId(int pos)
    {
        // No row has an id or an item object, so rows are told apart by position only.
        return 0;
    }

    @Override
    public final Object getItem(int pos)
    {
        return null;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup viewgroup)
    {
        IconHolder holder;
        // A recycled row already carries its holder in its tag, so only a fresh row is inflated
        // and looked up.
        if (view == null)
        {
            view = View.inflate(activity, R.layout.main_menu, null);
            holder = new IconHolder();
            holder.label = (TextView)view.findViewById(R.id.itemName);
            holder.icon = (ImageView)view.findViewById(R.id.icon_imgview);
            view.setTag(holder);
        } else
        {
            holder = (IconHolder)view.getTag();
        }

        // If any exception occurs, such as a position outside the tables, it is swallowed and the
        // row is returned with whatever icon and text it showed before.
        try
        {
            // Any theme other than 0 or 1 always shows the normal icon, even on the selected row.
            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
            {
                if(selectedPosition == pos)
                    holder.icon.setImageResource(selectedIcons[pos]);
                else
                    holder.icon.setImageResource(normalIcons[pos]);
            } else
            {
                holder.icon.setImageResource(normalIcons[pos]);
            }
            holder.label.setText(labelIds[pos]);
        } catch (Exception exception)
        {
        }
        return view;
    }
}
