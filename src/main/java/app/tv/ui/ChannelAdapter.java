/*
 * Fills RecyclerView rows from a list of LeagueEntry items in one of two row forms, picked by the
 * mode given at construction: 0 builds ItemViewHolder2 rows and any other value builds
 * GridViewHolder rows. It overrides BaseItemAdapter's hooks for layout, holder creation, item
 * count, binding and focus. Because mode is final, the holder type createHolder returns always
 * matches the cast bindItem makes. Each row shows the entry's name, a favorite marker and a logo.
 */
package app.tv.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ViewHelper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends BaseItemAdapter {

    /**
     * Two drawables for the favorite marker: index 1 when the entry is a favorite, index 0
     * otherwise.
     */
    public final int[] colors;
    public final Context context;
    public final int mode;

    public ChannelAdapter(int i, Context context, ArrayList arrayList) {
        super(context, arrayList, 0);
        this.mode = i;
        this.colors = new int[]{2131166045, 2131166047};
        this.context = context;
    }

    @Override
    public final int getLayoutId() {
        // Mode 0 gets its own layout, and every other value, negatives included, gets the second
        // one.
        switch (this.mode) {
            case 0:
                return 2131492952;
            default:
                return 2131492953;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder createHolder(View view) {
        // Both branches look up the same three ids, so both layouts need a TextView and two
        // ImageViews under them. A view of another type makes the cast throw, and a missing one
        // leaves its field null.
        switch (this.mode) {
            case 0: {
                ItemViewHolder2 itemViewHolder = new ItemViewHolder2(view);
                itemViewHolder.title = (TextView) view.findViewById(2131297270);
                itemViewHolder.icon = (ImageView) view.findViewById(2131296864);
                itemViewHolder.thumbnail = (ImageView) view.findViewById(2131297163);
                return itemViewHolder;
            }
            default: {
                GridViewHolder gridViewHolder = new GridViewHolder(view);
                gridViewHolder.title = (TextView) view.findViewById(2131297270);
                gridViewHolder.icon = (ImageView) view.findViewById(2131296864);
                gridViewHolder.thumbnail = (ImageView) view.findViewById(2131297163);
                return gridViewHolder;
            }
        }
    }

    @Override
    public final int countItems() {
        // Both branches return the full list size, so an empty list gives zero rows.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder c0_2Var, int i) {
        Context context;
        List list;
        // The branches differ only in holder type. Each field is set inside its own try, so a
        // ClassCastException from a non-LeagueEntry item, or any other failure, skips only that
        // field. A skipped view keeps whatever a recycled row last set on it.
        switch (this.mode) {
            case 0: {
                context = this.context;
                list = this.items;
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) c0_2Var;
                try {
                    if (((LeagueEntry) list.get(i)).favorite) {
                        itemViewHolder2.icon.setImageResource(this.colors[1]);
                    } else {
                        itemViewHolder2.icon.setImageResource(this.colors[0]);
                    }
                } catch (Exception unused) {
                }
                try {
                    itemViewHolder2.title.setText(((LeagueEntry) list.get(i)).name);
                } catch (Exception unused2) {
                }
                try {
                    String str = ((LeagueEntry) list.get(i)).logo;
                    // The first match wins. A non-empty logo containing "http" anywhere goes to
                    // ImageLoader; otherwise a logo containing "R.drawable." is looked up by name;
                    // anything else, null and empty included, is parsed as a resource id. For
                    // example, "42" sets resource 42, while "abc" or null makes parseInt throw,
                    // and the catch leaves the thumbnail unchanged.
                    if (!TextUtils.isEmpty(str) && str.contains("http")) {
                        ImageLoader.load(itemViewHolder2.thumbnail, str);
                    } else if (!TextUtils.isEmpty(str) && str.contains("R.drawable.")) {
                        // Only the text after the last character 46 is used as the drawable name,
                        // looked up in this app's own package.
                        int identifier = context.getResources().getIdentifier(str.substring(str.lastIndexOf(46) + 1), "drawable", context.getPackageName());
                        // getIdentifier returns 0 when no drawable has that name, and the
                        // thumbnail then stays as it was.
                        if (identifier != 0) {
                            itemViewHolder2.thumbnail.setImageResource(identifier);
                        }
                    } else {
                        itemViewHolder2.thumbnail.setImageResource(Integer.parseInt(str));
                    }
                } catch (Exception unused3) {
                }
                return;
            }
            default: {
                context = this.context;
                list = this.items;
                GridViewHolder gridViewHolder = (GridViewHolder) c0_2Var;
                try {
                    if (((LeagueEntry) list.get(i)).favorite) {
                        gridViewHolder.icon.setImageResource(this.colors[1]);
                    } else {
                        gridViewHolder.icon.setImageResource(this.colors[0]);
                    }
                } catch (Exception unused4) {
                }
                try {
                    gridViewHolder.title.setText(((LeagueEntry) list.get(i)).name);
                } catch (Exception unused5) {
                }
                try {
                    String str2 = ((LeagueEntry) list.get(i)).logo;
                    if (!TextUtils.isEmpty(str2) && str2.contains("http")) {
                        ImageLoader.load(gridViewHolder.thumbnail, str2);
                    } else if (!TextUtils.isEmpty(str2) && str2.contains("R.drawable.")) {
                        int identifier2 = context.getResources().getIdentifier(str2.substring(str2.lastIndexOf(46) + 1), "drawable", context.getPackageName());
                        if (identifier2 != 0) {
                            gridViewHolder.thumbnail.setImageResource(identifier2);
                        }
                    } else {
                        gridViewHolder.thumbnail.setImageResource(Integer.parseInt(str2));
                    }
                } catch (Exception unused6) {
                }
                return;
            }
        }
    }

    @Override
    public final void applyFocus(View view) {
        // Both branches are identical, so focus looks the same in every mode. It selects the title
        // and view 2131297013, then calls applyScale on that view with 1.008 as the fourth
        // argument.
        switch (this.mode) {
            case 1:
                view.findViewById(2131297270).setSelected(true);
                view.findViewById(2131297013).setSelected(true);
                ViewHelper.DialogUtils.applyScale(view, 2131297013, 1.0f, 1.008f, 1.0f);
                return;
            default:
                view.findViewById(2131297270).setSelected(true);
                view.findViewById(2131297013).setSelected(true);
                ViewHelper.DialogUtils.applyScale(view, 2131297013, 1.0f, 1.008f, 1.0f);
                return;
        }
    }

    @Override
    public final void clearFocus(View view) {
        // This mirrors applyFocus: the same two views are deselected, and applyScale gets 1.0 and
        // 0.0 where applyFocus passed 1.008 and 1.0.
        switch (this.mode) {
            case 1:
                view.findViewById(2131297270).setSelected(false);
                view.findViewById(2131297013).setSelected(false);
                ViewHelper.DialogUtils.applyScale(view, 2131297013, 1.0f, 1.0f, 0.0f);
                return;
            default:
                view.findViewById(2131297270).setSelected(false);
                view.findViewById(2131297013).setSelected(false);
                ViewHelper.DialogUtils.applyScale(view, 2131297013, 1.0f, 1.0f, 0.0f);
                return;
        }
    }
}
