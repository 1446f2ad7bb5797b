/*
 * One adapter class with three row layouts, chosen by the final type field. Type 0 lists MenuEntry
 * items, type 1 lists SelectableEntry items, and any other type takes the default branch, which
 * lists title and subtitle strings; the four-argument constructor selects type 2. The three Object
 * fields change meaning with the type, so each branch casts them differently, and contents that do
 * not match the type end in a ClassCastException. The one-argument constructor sets only the type,
 * and the caller then assigns items, iconIds, secondaryItems and selectedPosition directly.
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
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.SelectableEntry;

import alarm.AlarmViewHolder;

import app.support.MenuEntry;

import app.vod.adapter.TextPairHolder;

import java.util.ArrayList;

public final class PlaybackHelper extends BaseAdapter {

    public int selectedPosition;

    /**
     * For types 0 and 1, items is an ArrayList of entries, iconIds an int array of three image
     * resources, and secondaryItems the Context used to inflate rows (a MenuMainActivity for type
     * 0). For type 2, items and secondaryItems are the title and subtitle String arrays, and
     * iconIds is the inflating Context.
     */
    public Object items;
    public Object iconIds;
    public Object secondaryItems;

    /**
     * Selects type 2. In that branch, iconIds holds the Context that inflates the rows.
     */
    public PlaybackHelper(String[] titles, String[] subtitles, Context activity, int selectedPosition) {
        this.type = 2;
        this.items = titles;
        this.secondaryItems = subtitles;
        this.iconIds = activity;
        this.selectedPosition = selectedPosition;
    }

    public final int type;

    public PlaybackHelper(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list branches report 0 while items is null or not an ArrayList. The string branch
        // has no such guard and needs a non-null String array.
        switch (type) {
            case 0:
                try {
                    return ((ArrayList) this.items).size();
                } catch (Exception e) {
                    return 0;
                }
            case 1:
                try {
                    return ((ArrayList) this.items).size();
                } catch (Exception e) {
                    return 0;
                }
            default:
                return ((String[]) this.items).length;
        }
    }

    @Override
    public Object getItem(int position) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return null;
            default:
                return null;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (type) {
            case 0:
                return 0L;
            case 1:
                return 0L;
            default:
                return 0L;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        switch (type) {
            case 0: {
                ArrayList entries = (ArrayList) this.items;
                SimpleItemHolder holder;
                if (view == null) {
                    view = View.inflate((MenuMainActivity) this.secondaryItems, 2131493194, null);
                    holder = new SimpleItemHolder();
                    holder.title = (TextView) view.findViewById(2131297057);
                    holder.icon = (ImageView) view.findViewById(2131297167);
                    view.setTag(holder);
                } else {
                    holder = (SimpleItemHolder) view.getTag();
                }
                // If the entry cannot be read (bad index, null or wrong type), the row is returned
                // early and keeps the text and icon from its earlier binding.
                boolean flag;
                try {
                    holder.title.setText(((MenuEntry) entries.get(position)).text);
                    flag = ((MenuEntry) entries.get(position)).flag;
                } catch (Exception e) {
                    return view;
                }
                // Icon choice: a flagged entry shows icons[0], except that the selected flagged
                // row shows icons[1] when Xtv.themeIndex is 0 or 1; an unflagged entry shows
                // icons[2]. A null or too-short array is caught, and the old image stays.
                int[] icons = (int[]) this.iconIds;
                if (flag) {
                    try {
                        if (position == this.selectedPosition) {
                            int theme = Xtv.themeIndex;
                            if (theme == 0 || theme == 1) {
                                holder.icon.setImageResource(icons[1]);
                                return view;
                            }
                        }
                        holder.icon.setImageResource(icons[0]);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        holder.icon.setImageResource(icons[2]);
                    } catch (Exception ignored) {
                    }
                }
                return view;
            }
            case 1: {
                ArrayList entries = (ArrayList) this.items;
                AlarmViewHolder holder;
                if (view == null) {
                    view = View.inflate((Context) this.secondaryItems, 2131492966, null);
                    holder = new AlarmViewHolder();
                    holder.textView = (TextView) view.findViewById(2131296934);
                    holder.imageView = (ImageView) view.findViewById(2131297530);
                    holder.container = (LinearLayout) view.findViewById(2131296931);
                    view.setTag(holder);
                } else {
                    holder = (AlarmViewHolder) view.getTag();
                }
                // Only the selected row gets the alternate container background. Icons then follow
                // the same three-slot rule as type 0, keyed on the entry's selected field instead
                // of flag.
                if (position == this.selectedPosition) {
                    holder.container.setBackgroundResource(2131165333);
                } else {
                    holder.container.setBackgroundResource(2131165334);
                }
                boolean selected;
                try {
                    holder.textView.setText(((SelectableEntry) entries.get(position)).name);
                    selected = ((SelectableEntry) entries.get(position)).selected;
                } catch (Exception e) {
                    return view;
                }
                int[] icons = (int[]) this.iconIds;
                if (selected) {
                    try {
                        if (position == this.selectedPosition) {
                            int theme = Xtv.themeIndex;
                            if (theme == 0 || theme == 1) {
                                holder.imageView.setImageResource(icons[1]);
                                return view;
                            }
                        }
                        holder.imageView.setImageResource(icons[0]);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        holder.imageView.setImageResource(icons[2]);
                    } catch (Exception ignored) {
                    }
                }
                return view;
            }
            default: {
                TextPairHolder holder;
                if (view == null) {
                    view = View.inflate((Context) this.iconIds, 2131493245, null);
                    holder = new TextPairHolder();
                    holder.titleView = (TextView) view.findViewById(2131296300);
                    holder.subtitleView = (TextView) view.findViewById(2131296744);
                    view.setTag(holder);
                } else {
                    holder = (TextPairHolder) view.getTag();
                }
                // Margins are computed but never applied.
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(-1, -1);
                leftParams.setMargins(1, 1, 0, 0);
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-1, -1);
                rightParams.setMargins(1, 1, 1, 0);
                // The selected row uses Xtv.lastGroupIndex for both texts and shows the marker
                // image. Other rows use Xtv.playCount and hide the marker with visibility 8.
                if (position == this.selectedPosition) {
                    holder.titleView.setTextColor(Xtv.lastGroupIndex);
                } else {
                    holder.titleView.setTextColor(Xtv.playCount);
                }
                if (position == this.selectedPosition) {
                    holder.subtitleView.setTextColor(Xtv.lastGroupIndex);
                } else {
                    holder.subtitleView.setTextColor(Xtv.playCount);
                }
                // The marker is looked up on every bind; it is not cached in the holder.
                ImageView marker = (ImageView) view.findViewById(2131296498);
                holder.getClass();
                if (position == this.selectedPosition) {
                    marker.setVisibility(0);
                } else {
                    marker.setVisibility(8);
                }
                String[] titles = (String[]) this.items;
                // The title is set in full, then cut before its first dot, so "News.mp4" becomes
                // "News". A title without a dot makes indexOf return -1, substring throws, and the
                // full title stays.
                holder.titleView.setText(titles[position]);
                try {
                    String title = titles[position];
                    holder.titleView.setText(title.substring(0, title.indexOf(".")));
                } catch (Exception e) {
                    holder.titleView.setText(titles[position]);
                }
                String[] subtitles = (String[]) this.secondaryItems;
                // A null subtitles array leaves the previous subtitle text in place; startsWith
                // then throws on null, and the exception is only logged.
                try {
                    if (subtitles != null) {
                        holder.subtitleView.setText(subtitles[position]);
                    }
                    try {
                        // Subtitles starting with "0" are blanked: "0 min" shows nothing, while
                        // "12 min" is shown as is.
                        if (subtitles[position].startsWith("0")) {
                            holder.subtitleView.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        }
    }
}
