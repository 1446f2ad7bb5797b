/*
 * Renders the list of saved content sources as rows showing a name, a server type, a type icon and
 * a loading spinner. getView fills a recycled row from the PlaylistEntry at that position and
 * colours it by selectedPosition and the theme. While the selection is parked at 1000, it marks
 * the lastSelected row instead. setSelected updates the selection state and redraws the list, and
 * the screen sets sources, loadingPosition and listMode directly. Rows are addressed only by
 * position, since getItem and getItemId return fixed values.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ContentSourceAdapter extends BaseAdapter {
    /**
     * The owning screen, used to inflate rows and to read the default type string.
     */
    public ContentSourcesActivity context;
    /**
     * Every element is cast to PlaylistEntry, so each one must be a PlaylistEntry; the list size
     * is the row count.
     */
    public ArrayList sources;
    /**
     * The row whose spinner is shown; a value that matches no row hides all spinners.
     */
    public int loadingPosition;
    public int focusPosition;
    /** The list style the screen sets; only stored here. */
    public int listMode;
    /**
     * The value 1000 is treated as no current selection rather than as a row.
     */
    public int selectedPosition;
    /**
     * Holds the last real selection; setSelected never stores 1000 here, so the value survives
     * while the selection is parked.
     */
    public int lastSelected;

    /**
     * Example: setSelected(2) followed by setSelected(1000) leaves lastSelected at 2, so row 2 is
     * drawn with server_list_background_default. Selecting the same position again changes nothing
     * but still redraws.
     */
    public final void setSelected(int pos) {
        this.selectedPosition = pos;
        if (pos != 1000 && pos != this.lastSelected) {
            this.lastSelected = pos;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.sources.size();
    }

    @Override
    public final Object getItem(int pos) {
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return 0L;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        ServerViewHolder holder;
        ContentSourcesActivity activity = this.context;
        // A new row is inflated only when no recycled view is passed in; the holder kept in the
        // tag lets later calls skip the findViewById lookups.
        if (view == null) {
            view = View.inflate(activity, R.layout.server_list_item, null);
            holder = new ServerViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.serverName);
            holder.subtitleView = (TextView) view.findViewById(R.id.serverType);
            holder.iconView = (ImageView) view.findViewById(R.id.serverIcon);
            holder.loadingView = (SpinKitView) view.findViewById(R.id.serverLoadingItem);
            view.setTag(holder);
        } else {
            holder = (ServerViewHolder) view.getTag();
        }
        // Every branch below sets the background and text colours, so a recycled row never keeps
        // another row's highlight.
        if (pos == this.selectedPosition) {
            holder.titleView.setTextColor(Xtv.lastTvIndex);
            holder.subtitleView.setTextColor(Xtv.lastTvIndex);
            view.setBackgroundResource(R.drawable.settings_background_default);
        } else {
            holder.titleView.setTextColor(Xtv.errorCount);
            holder.subtitleView.setTextColor(Xtv.errorCount);
            if (pos == this.lastSelected) {
                int highlightPos = this.selectedPosition;
                // This is true only while the selection is 1000, because setSelected never leaves
                // lastSelected at 1000.
                if (highlightPos == 1000 && highlightPos != this.lastSelected) {
                    view.setBackgroundResource(R.drawable.server_list_background_default);
                } else {
                    view.setBackgroundResource(R.drawable.settings_background);
                }
            } else {
                view.setBackgroundResource(R.drawable.settings_background);
            }
        }
        TextView titleText = holder.titleView;
        ArrayList sources = this.sources;
        PlaylistEntry entry = (PlaylistEntry) sources.get(pos);
        titleText.setText(entry.name);
        // info holds JSON text, and the subtitle shows its server_type value.
        String type = ((PlaylistEntry) sources.get(pos)).info;
        String defaultType = activity.getString(R.string.server_type_default);
        // An empty info, a null info, bad JSON or a missing server_type key all fall back to the
        // default string, since each one either skips the parse or throws into the empty catch.
        try {
            if (!type.isEmpty()) {
                type = new JSONObject(type).getString("server_type");
                defaultType = type;
            }
        } catch (Exception e) {
        }
        holder.subtitleView.setText(defaultType);
        // Entries without the icon flag get the m3u icon, and icon types 0 and 1 share the same
        // images.
        if (((PlaylistEntry) sources.get(pos)).hasIcon) {
            if (((PlaylistEntry) sources.get(pos)).iconType == 0) {
                // Selected rows use the plain image for themes 0 and 1 and the white image for
                // other themes; unselected rows always use the dimmed white image.
                if (pos == this.selectedPosition) {
                    int theme = Xtv.themeIndex;
                    if (theme != 0 && theme != 1) {
                        holder.iconView.setImageResource(R.drawable.xtreamcodes_white);
                    } else {
                        holder.iconView.setImageResource(R.drawable.xtreamcodes);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.xtreamcodes_white_d);
                }
            } else if (((PlaylistEntry) sources.get(pos)).iconType == 1) {
                if (pos == this.selectedPosition) {
                    int theme2 = Xtv.themeIndex;
                    if (theme2 != 0 && theme2 != 1) {
                        holder.iconView.setImageResource(R.drawable.xtreamcodes_white);
                    } else {
                        holder.iconView.setImageResource(R.drawable.xtreamcodes);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.xtreamcodes_white_d);
                }
            } else if (((PlaylistEntry) sources.get(pos)).iconType == 2) {
                if (pos == this.selectedPosition) {
                    int theme3 = Xtv.themeIndex;
                    if (theme3 != 0 && theme3 != 1) {
                        holder.iconView.setImageResource(R.drawable.m3u_white);
                    } else {
                        holder.iconView.setImageResource(R.drawable.m3u);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.m3u_white_d);
                }
            } else if (((PlaylistEntry) sources.get(pos)).iconType == 3) {
                if (pos == this.selectedPosition) {
                    int theme4 = Xtv.themeIndex;
                    if (theme4 != 0 && theme4 != 1) {
                        holder.iconView.setImageResource(R.drawable.stalker_white);
                    } else {
                        holder.iconView.setImageResource(R.drawable.stalker);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.stalker_white_d);
                }
            } else if (((PlaylistEntry) sources.get(pos)).iconType == 4) {
                if (pos == this.selectedPosition) {
                    int theme5 = Xtv.themeIndex;
                    if (theme5 != 0 && theme5 != 1) {
                        holder.iconView.setImageResource(R.drawable.remote_m3u_white);
                    } else {
                        holder.iconView.setImageResource(R.drawable.remote_m3u);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.remote_m3u_white_d);
                }
            }
        } else if (pos == this.selectedPosition) {
            int theme6 = Xtv.themeIndex;
            if (theme6 != 0 && theme6 != 1) {
                holder.iconView.setImageResource(R.drawable.m3u_white);
            } else {
                holder.iconView.setImageResource(R.drawable.m3u);
            }
        } else {
            holder.iconView.setImageResource(R.drawable.m3u_white_d);
        }
        if (pos == this.loadingPosition) {
            // 0 is View.VISIBLE and 8 is View.GONE, so hidden spinners take no space in the row.
            holder.loadingView.setVisibility(0);
        } else {
            holder.loadingView.setVisibility(8);
        }
        // The spinner is black (-16777216, which is 0xFF000000 as ARGB) only on the selected row
        // in themes 0 and 1, matching the plain icon. Everywhere else it is white (-1).
        if (pos == this.selectedPosition) {
            int theme7 = Xtv.themeIndex;
            if (theme7 == 0 || theme7 == 1) {
                holder.loadingView.setColor(-16777216);
                return view;
            }
        }
        holder.loadingView.setColor(-1);
        return view;
    }
}
