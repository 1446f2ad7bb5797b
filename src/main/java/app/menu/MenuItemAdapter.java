/*
 * Fills a list view with menu rows built from MenuEntry objects: each row shows the entry's title
 * and icon, plus a padded count badge when its badgeCount is above zero. getView inflates a row
 * only when no recycled view is offered, caching the row's child views in a MenuItemViewHolder
 * stored as the view's tag, and later calls reuse that holder. The adapter keeps the caller's list
 * itself, so changes made to its entries show up once notifyDataSetChanged is called.
 */
package app.menu;

import app.support.MenuEntry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter 
{
    public final ArrayList items;
    public final MenuMainActivity context;

    public MenuItemAdapter(MenuMainActivity activity, ArrayList list)
    {
        items = list;
        context = activity;
    }

    @Override
    public final int getCount()
    { return items.size(); }

    @Override
    public final Object getItem(int i)
    { return null; }

    @Override
    public final long getItemId(int i)
    { return 0L; }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MenuItemViewHolder menulistviewholder;
        // Only a fresh inflate looks up the child views; a recycled view already carries its
        // holder as tag, so both branches end with a holder for this row.
        if(view == null)
        {
            view = View.inflate(context, 0x7f0c00d6, null);
            menulistviewholder = new MenuItemViewHolder();
            menulistviewholder.title = (TextView)view.findViewById(0x7f0903ca);
            menulistviewholder.icon = (ImageView)view.findViewById(0x7f090608);
            menulistviewholder.badgeLayout = (LinearLayout)view.findViewById(0x7f090412);
            menulistviewholder.badgeText = (TextView)view.findViewById(0x7f090305);
            view.setTag(menulistviewholder);
        } else
        {
            menulistviewholder = (MenuItemViewHolder)view.getTag();
        }
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        layoutparams.setMargins(1, 1, 0, 0);
        layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        layoutparams.setMargins(1, 1, 1, 0);
        menulistviewholder.title.setText(((MenuEntry)items.get(i)).title);
        // A badge shows only for counts above zero: a count of 5 gives the text "  5  ", padded
        // with two spaces on each side, while 0 or a negative count hides the badge layout with
        // GONE so it takes no space.
        if(((MenuEntry)items.get(i)).badgeCount > 0)
        {
            menulistviewholder.badgeLayout.setVisibility(0);
            menulistviewholder.badgeText.setText((new StringBuilder()).append("  ").append(((MenuEntry)items.get(i)).badgeCount).append("  ").toString());
        } else
        {
            menulistviewholder.badgeLayout.setVisibility(8);
        }
        menulistviewholder.icon.setImageResource(((MenuEntry)items.get(i)).iconRes);
        return view;
    }
}
