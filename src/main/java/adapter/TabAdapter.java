/*
 * Draws one row per LabeledValue in items for MenuMainActivity, with two markers: focusPosition
 * and highlightPosition choose special backgrounds, and highlightPosition also sets the title
 * colour. Row 0 shows an icon instead of a letter, and every other row shows the first character
 * of its label. The full label appears as a subtitle only in edit mode. Each setter stores its
 * value and calls notifyDataSetChanged so the visible rows redraw.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.LabeledValue;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.util.ArrayList;

public final class TabAdapter
        extends BaseAdapter {
    public final ArrayList items;
    public final MenuMainActivity context;
    public final int gridSpan;
    public boolean editMode;
    public int focusPosition;
    public int highlightPosition;

    public TabAdapter(MenuMainActivity context, ArrayList items) {
        // Both markers start at 100000 and 200, past the end of any shorter list, so no row is
        // highlighted or focused until they are changed.
        this.highlightPosition = 100000;
        this.editMode = false;
        this.gridSpan = 4;
        this.items = items;
        this.context = context;
        this.focusPosition = 200;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public final void setHighlightPosition(int value) {
        this.highlightPosition = value;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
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

        TabItemHolder itemHolder;
        if (view == null) {
            view = View.inflate(this.context, 2131493056, null);
            itemHolder = new TabItemHolder();
            itemHolder.row = (RelativeLayout) view.findViewById(2131297886);
            itemHolder.title = (TextView) view.findViewById(2131297274);
            itemHolder.subtitle = (TextView) view.findViewById(2131297272);
            itemHolder.icon = (ImageView) view.findViewById(2131297163);
            view.setTag((Object) itemHolder);
        } else {
            itemHolder = (TabItemHolder) view.getTag();
        }
        // Theme 8 uses its own focus and highlight backgrounds. Focus is checked first in both
        // branches, so a row that is both focused and highlighted gets the focus look.
        if (Xtv.themeIndex == 8) {
            if (position == this.focusPosition) {
                itemHolder.row.setBackgroundResource(2131165344);
            } else if (position == this.highlightPosition) {
                itemHolder.row.setBackgroundResource(2131165345);
            } else {
                itemHolder.row.setBackgroundResource(2131165347);
            }
        } else if (position == this.focusPosition) {
            itemHolder.row.setBackgroundResource(2131165348);
        } else if (position == this.highlightPosition) {
            itemHolder.row.setBackgroundResource(2131165346);
        } else {
            itemHolder.row.setBackgroundResource(2131165347);
        }
        String label = ((LabeledValue) this.items.get(position)).label;
        // Outside edit mode the subtitle is INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (this.editMode) {
            itemHolder.subtitle.setVisibility(0);
        } else {
            itemHolder.subtitle.setVisibility(4);
        }
        itemHolder.subtitle.setText(label);
        // Rows other than 0 need a non-empty label, because substring(0, 1) takes its first
        // character; for example "Sports" shows "S".
        if (position != 0) {
            itemHolder.title.setText(label.substring(0, 1));
        } else {
            itemHolder.title.setText("");
        }
        if (position == this.highlightPosition) {
            itemHolder.title.setTextColor(Xtv.lastTvIndex);
        } else {
            itemHolder.title.setTextColor(Xtv.playCount);
        }
        if (position == 0) {
            itemHolder.icon.setVisibility(0);
            // Row 0's icon switches image only when the row is highlighted under theme 0 or 1.
            if (position == this.highlightPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    itemHolder.icon.setImageResource(2131166346);
                } else {
                    itemHolder.icon.setImageResource(2131166352);
                }
            } else {
                itemHolder.icon.setImageResource(2131166352);
            }
        } else {
            // Other rows hide the icon but keep its space, since it is INVISIBLE.
            itemHolder.icon.setVisibility(4);
        }
        return view;
    }

    /** The list has the focus: its rows show their labels (editMode). */
    public final void setHasFocus(boolean hasFocus) {
        setEditMode(hasFocus);
    }

    /** Marks the row at position (100000: none), as setHighlightPosition. */
    public final void selectPosition(int position) {
        setHighlightPosition(position);
    }

    /** Same as selectPosition, under the name the list listeners use. */
    public final void setSelectedPosition(int position) {
        setHighlightPosition(position);
    }
}
