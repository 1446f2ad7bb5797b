/*
 * Backs three kinds of option list with one adapter, chosen through the final mode field by the
 * constructor used. Mode 0 shows GroupItem rows from an ArrayList, and mode 1 shows
 * string-resource ids from an int array. Any other mode, set to 2 by the no-argument constructor,
 * shows strings from a String array. The untyped data field holds whichever source the mode
 * expects, and getCount and getView cast it to match. Callers set the public highlightPosition and
 * secondaryPosition fields to mark rows, and each branch reuses rows through its own holder tag.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ItemViewHolder2;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.util.ArrayList;
import model.GroupItem;

public final class MultiModeAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows. Modes 0 and 1 cast it to MenuMainActivity, so with those modes it must
     * be that activity.
     */
    public Context context;
    /**
     * Holds an ArrayList of GroupItem in mode 0, an int[] of string ids in mode 1, and a String[]
     * in other modes. Only the two argument constructors assign it, so the no-argument form needs
     * data set before the list asks for rows.
     */
    public Object data;
    /**
     * Marked row: in mode 0 it shows the extra layout for iconType 2, in mode 1 it takes the
     * Xtv.lastGroupIndex text color, and in other modes it shows the arrow icon. It starts at 1000
     * in mode 0 and 100 in mode 1, so it matches no row of a shorter list until a caller sets it.
     */
    public int highlightPosition;
    /**
     * Second marked row: in mode 1 and other modes it takes the Xtv.lastTvIndex text color, and in
     * other modes it also gets the retry_bg background. Mode 0 sets it to 1 but never reads it,
     * while the other constructors leave it at 0.
     */
    public int secondaryPosition;
    /**
     * Fixed per constructor: 0 for the ArrayList form, 1 for the int[] form and 2 for the
     * no-argument form.
     */
    public final int mode;

    public MultiModeAdapter()
    {
        this.mode = 2;
    }

    public MultiModeAdapter(MenuMainActivity activity, ArrayList groupItems)
    {
        super();
        this.highlightPosition = 1000;
        this.secondaryPosition = 1;
        this.mode = 0;
        this.data = groupItems;
        this.context = activity;
    }

    public MultiModeAdapter(MenuMainActivity activity, int[] arr)
    {
        super();
        this.highlightPosition = 100;
        this.mode = 1;
        this.context = activity;
        this.data = arr;
    }

    @Override
    public final int getCount()
    {
        // The order of the cases has no effect. Default covers every mode except 0 and 1 and
        // treats data as String[], so data of another type throws ClassCastException here.
        switch(mode)
        {
            case 1:
                return ((int[]) this.data).length;
            default:
                return ((String[]) this.data).length;

            case 0:
                return ((ArrayList) this.data).size();
        }
    }

    @Override
    public final Object getItem(int p_pos)
    {
        // Every mode returns null here and 0 from getItemId, so rows are identified only by
        // position.
        switch(mode)
        {
            case 1:
                return null;
            default:
                return null;
            case 0:
                return null;
        }
    }

    @Override
    public final long getItemId(int p_pos)
    {
        switch(mode)
        {
            case 1:
                return 0;
            default:
                return 0;
            case 0:
                return 0;
        }
    }

    @Override
    public final View getView(int p_pos, View p_view, ViewGroup parent)
    {
        switch(mode)
        {
                case 0:
                    // Mode 0 binds one GroupItem per row: five text fields, the divider badge, an
                    // icon chosen by iconType, and an optional extra layout.
                    final ArrayList groupItems = (ArrayList) this.data;
                    GroupItemHolder gvh;
                    if(p_view == null)
                    {
                        p_view = View.inflate((MenuMainActivity)context, R.layout.option_button, null);
                        gvh = new GroupItemHolder();
                        gvh.nameView = (TextView) p_view.findViewById(R.id.item_name);
                        gvh.detailView = (TextView) p_view.findViewById(R.id.item_desp);
                        gvh.statusView = (TextView) p_view.findViewById(R.id.item_status);
                        gvh.countView = (TextView) p_view.findViewById(R.id.lst_others_tv);
                        gvh.valueView = (TextView) p_view.findViewById(R.id.exitdesp_tv);
                        gvh.iconView = (ImageView) p_view.findViewById(R.id.icon_imgview);
                        gvh.badgeView = (ImageView) p_view.findViewById(R.id.divide_img);
                        gvh.layout = (LinearLayout) p_view.findViewById(R.id.txt_lay);
                        p_view.setTag(gvh);
                    }
                    else  { gvh = ((GroupItemHolder) p_view.getTag()); }

                    // If the item lookup or any view call throws, the rest of this row's binding
                    // is skipped silently and the partly bound row is still returned.
                    try
                    {
                        gvh.nameView.setText( ((GroupItem) groupItems.get(p_pos)).title);
                        gvh.detailView.setText(((GroupItem) groupItems.get(p_pos)).subtitle);
                        gvh.statusView.setText(((GroupItem) groupItems.get(p_pos)).status);
                        gvh.countView.setText(((GroupItem) groupItems.get(p_pos)).count);
                        gvh.valueView.setText(((GroupItem) groupItems.get(p_pos)).value);
                        // The holder's two image references are looked up again by id on every
                        // bind, not only when the row is first inflated.
                        gvh.iconView = (ImageView) p_view.findViewById(R.id.icon_imgview);
                        gvh.badgeView = (ImageView) p_view.findViewById(R.id.divide_img);
                        // visibility 0 shows the badge and 1 hides it but keeps its space. Any
                        // other value leaves the badge as the recycled row last had it.
                        if(((GroupItem) groupItems.get(p_pos)).visibility == 0)
                        {
                            gvh.badgeView.setVisibility(View.VISIBLE);
                        } else
                        if(((GroupItem) groupItems.get(p_pos)).visibility == 1)
                        {
                            gvh.badgeView.setVisibility(View.INVISIBLE);
                        }
                        // iconType values 0 to 4 each select one drawable. Any other value leaves
                        // the recycled row's previous image in place.
                        if(((GroupItem) groupItems.get(p_pos)).iconType == 0)
                        {
                            gvh.iconView.setImageResource(R.drawable.messages);
                        } else
                        if(((GroupItem) groupItems.get(p_pos)).iconType == 1)
                        {
                            gvh.iconView.setImageResource(R.drawable.menu_app_upgrade);
                        } else
                        if(((GroupItem) groupItems.get(p_pos)).iconType == 2)
                        {
                            gvh.iconView.setImageResource(R.drawable.menu_setting_parental);
                        } else
                        if(((GroupItem) groupItems.get(p_pos)).iconType == 3)
                        {
                            gvh.iconView.setImageResource(R.drawable.menu_fb);
                        } else
                        if(((GroupItem) groupItems.get(p_pos)).iconType == 4)
                        {
                            gvh.iconView.setImageResource(R.drawable.menu_sync);
                        }
                        // Both conditions must hold, e.g. with highlightPosition 3, row 3 with
                        // iconType 2 shows the layout, but row 3 with iconType 1 or row 2 with
                        // iconType 2 collapses it with GONE.
                        if(p_pos == highlightPosition && ((GroupItem) groupItems.get(p_pos)).iconType == 2)
                            gvh.layout.setVisibility(View.VISIBLE);
                        else gvh.layout.setVisibility(View.GONE);
                    }
                    catch(Exception ex) { }
                    return p_view;

                // Mode 1: a single label whose text is a string resource id taken from the int[]
                // data.
                case 1:
                    TextHolder th;
                    if(p_view == null)
                    {
                        p_view = View.inflate((MenuMainActivity)context, R.layout.option_text, null);
                        th = new TextHolder();
                        th.label = ((TextView)p_view.findViewById(R.id.sub_option));
                        p_view.setTag(th);
                    }
                    else th = (TextHolder)p_view.getTag();

                    // A position outside the array throws here and leaves the label's old text,
                    // but the coloring below still runs.
                    try { th.label.setText(((int[])data)[p_pos]); } catch(Exception ex) { }

                    // The highlight color wins when both marks point at the same row. Every
                    // unmarked row uses the Xtv.playCount color.
                    if(p_pos == highlightPosition)
                        th.label.setTextColor(Xtv.lastGroupIndex);
                    else if(p_pos == secondaryPosition)
                        th.label.setTextColor(Xtv.lastTvIndex);
                    else
                        th.label.setTextColor(Xtv.playCount);

                    return p_view;

                // Other modes: a title with an arrow icon, filled from String[] data.
                default:
                    ItemViewHolder2 viewholder2;
                    if(p_view == null)
                    {
                        p_view = View.inflate(context, R.layout.option_button1, null);
                        viewholder2 = new ItemViewHolder2();
                        viewholder2.titleView = (TextView) p_view.findViewById(R.id.grp_item_title);
                        viewholder2.iconView = (ImageView) p_view.findViewById(R.id.divide_img);
                        p_view.setTag(viewholder2);
                    } else
                    {
                        viewholder2 = (ItemViewHolder2) p_view.getTag();
                    }
                    // secondaryPosition sets both text color and background, so the marked row
                    // gets Xtv.lastTvIndex text on retry_bg and every other row gets
                    // Xtv.errorCount on channel_item_background.
                    if(p_pos == secondaryPosition)
                    {
                        viewholder2.titleView.setTextColor(Xtv.lastTvIndex);
                    } else
                    {
                        viewholder2.titleView.setTextColor(Xtv.errorCount);
                    }
                    if(p_pos == secondaryPosition)
                        p_view.setBackgroundResource(R.drawable.retry_bg);
                    else p_view.setBackgroundResource(R.drawable.channel_item_background);

                    // Unlike the other modes this lookup is not in a try block, so data must be a
                    // String[] with an entry for each position requested.
                    viewholder2.titleView.setText(((String[])data)[p_pos]);
                    // The arrow shows only on highlightPosition. It uses the selected drawable
                    // when that row is also secondaryPosition and is row 0 or 1, e.g. both marks
                    // on 1 give list_arr_img_sel, while both on 2 give list_arr_img.
                    if(p_pos == highlightPosition)
                    {
                        viewholder2.iconView.setVisibility(View.VISIBLE);
                        if(p_pos == secondaryPosition && (p_pos == 0 || p_pos == 1))
                        {
                            viewholder2.iconView.setImageResource(R.drawable.list_arr_img_sel);
                        } else
                        {
                            viewholder2.iconView.setImageResource(R.drawable.list_arr_img);
                        }
                    } else
                    {
                        viewholder2.iconView.setVisibility(View.GONE);
                    }

                return p_view;
        }
    }

}
