/*
 * Serves three kinds of list from one adapter, chosen by the mode fixed at construction, and what
 * host and icons hold changes with that mode. Mode 0 lists the channels of group groupIndex for
 * MenuMainActivity, with a number, the programme on now and status icons. Mode 1 lists the
 * channels of that group for favoritesActivity, with a selection badge. Any other mode lists the
 * TextPair entries held in host, and icons then holds the favoritesActivity. Reordering and
 * renaming keep host and groups in step, with selectedIndex as the offset from a host row to its
 * group. Every change calls notifyDataSetChanged so the list redraws.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ItemViewHolder;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.TextPair;
import com.tv.xtreamonline.activitys.favoritesActivity;

import ViewHelper.ImageLoader;
import com.tv.xtreamonline.commonClass.Channel;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.MediaItem;
import model.Program;

import java.util.ArrayList;
import java.util.Collections;

public final class MenuListAdapter
        extends BaseAdapter {
    /**
     * Row drawn as active in the TextPair mode; the activity constructor sets it to 4.
     */
    public int activeIndex;
    /**
     * Holds a MenuMainActivity in mode 0, a favoritesActivity in mode 1, and an ArrayList of
     * TextPair in any other mode.
     */
    public Object host;
    /**
     * Holds an int[] of drawable ids in modes 0 and 1, and the owning favoritesActivity in any
     * other mode.
     */
    public Object icons;
    /**
     * ChannelGroup entries; groupIndex picks the one whose channels are shown in modes 0 and 1.
     */
    public ArrayList groups;
    public int groupIndex;
    public int highlightIndex;
    /**
     * In mode 1 this is the row with the badge and in mode 0 the selected row. In the TextPair
     * mode it is the offset added to a host position to reach the matching entry in groups.
     */
    public int selectedIndex;
    public final int mode;

    /**
     * Only fixes the mode; the caller must fill host, icons, groups and the indices before the
     * list is drawn.
     */
    public MenuListAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Sets mode 0 for MenuMainActivity, where groupIndex chooses which group's channels the rows
     * show, and gives icons a one-element array.
     */
    public MenuListAdapter(int groupIndex, MenuMainActivity activity, ArrayList groups) {
        this.mode = 0;
        this.activeIndex = 4;
        this.icons = new int[]{2131166171};
        this.host = activity;
        this.groups = groups;
        this.groupIndex = groupIndex;
    }

    /**
     * Renames the host row at position and the group at position + selectedIndex, and tags both
     * "isFav". For example, with selectedIndex 2, row 0 updates groups[2]. host is cast to a list,
     * so it must hold the TextPair list.
     */
    public void markFavorite(int position, String name) {
        ((TextPair) ((ArrayList) this.host).get(position)).name = name;
        ((TextPair) ((ArrayList) this.host).get(position)).value = "isFav";
        ((ChannelGroup) this.groups.get(position + this.selectedIndex)).name = name;
        ((ChannelGroup) this.groups.get(position + this.selectedIndex)).favoriteTag = "isFav";
        this.notifyDataSetChanged();
    }

    /**
     * Moves one entry from index from to index to through a chain of neighbour swaps, so the
     * entries in between shift one step toward from. From 1 to 4 swaps (1,2), (2,3) and (3,4): the
     * entry at 1 ends at 4, and the entries at 2 to 4 move down to 1 to 3.
     */
    public void moveItem(int from, int to) {
        switch (this.mode) {
            default: {
                if (from < to) {
                    int n = from;
                    while (n < to) {
                        // Arguments are evaluated left to right, so this swaps n with n+1 and
                        // leaves n one higher for the loop test.
                        Collections.swap((ArrayList) this.host, n, ++n);
                    }
                } else {
                    int n;
                    // All the work is in the update clause: each pass steps n down and swaps the
                    // old n with the new one, until n reaches to.
                    for (n = from; n > to; Collections.swap((ArrayList) this.host, n, --n)) {
                    }
                }
                // The same move is repeated on groups, shifted by selectedIndex, so each host row
                // stays aligned with its group.
                if (from < to) {
                    int n = from + this.selectedIndex;
                    while (n < to + this.selectedIndex) {
                        Collections.swap(this.groups, n, ++n);
                    }
                } else {
                    int n;
                    for (n = from + this.selectedIndex; n > to + this.selectedIndex; Collections.swap(this.groups, n, --n)) {
                    }
                }
                this.notifyDataSetChanged();
                return;
            }
            // Mode 1 reorders only the channels of the group at groupIndex; host and the other
            // groups are untouched.
            case 1: {
                if (from < to) {
                    while (from < to) {
                        Collections.swap(((ChannelGroup) this.groups.get(this.groupIndex)).channels, from, ++from);
                    }
                } else {
                    while (from > to) {
                        Collections.swap(((ChannelGroup) this.groups.get(this.groupIndex)).channels, from, --from);
                    }
                }
                this.notifyDataSetChanged();
            }

        }
    }

    /**
     * Mode 1 moves the badge row (selectedIndex). Any other mode changes groupIndex, which in mode
     * 0 switches the listed group and in the TextPair mode moves the indicator.
     */
    public void setSelected(int index) {
        switch (this.mode) {
            default: {
                this.groupIndex = index;
                this.notifyDataSetChanged();
                return;
            }
            case 1: {
                this.selectedIndex = index;
                this.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final int getCount() {
        // Modes 1 and 0 count the channels of group groupIndex and fall back to 0 when the lookup
        // throws. Other modes return the size of the host list with no such guard.
        switch (this.mode) {
            case 1: {
                int n = 0;
                try {
                    n = ((ChannelGroup) this.groups.get(this.groupIndex)).channels.size();
                } catch (Exception e) {
                }
                return n;
            }
            default: {
                return ((ArrayList) this.host).size();
            }
            // Mode 0 leaves the switch here and is counted by the code below.
            case 0: 
        }
        int groupChannelSize = 0;
        try {
            groupChannelSize = ((ChannelGroup) this.groups.get(this.groupIndex)).channels.size();
        } catch (Exception e) {
            // empty catch block
        }
        return groupChannelSize;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are not looked up through the adapter, so every mode answers with a null item and
        // id 0.
        switch (this.mode) {
            default: {
                return null;
            }
            case 1: {
                return null;
            }
            case 0: 
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            default: {
                return 0;
            }
            case 1: {
                return 0;
            }
            case 0: 
        }
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        switch (this.mode) {
            case 1: {
                FavoriteHolder favoriteHolder;
                MediaItem channel = null;
                // In mode 1 only a new row is inflated and tagged, and the font asset is loaded
                // once per new row.
                if (view == null) {
                    // host is cast to favoritesActivity here, so mode 1 needs that activity in
                    // host.
                    Context context = (favoritesActivity) this.host;
                    view = View.inflate(context, 2131492907, null);
                    favoriteHolder = new FavoriteHolder();
                    favoriteHolder.title = (TextView) view.findViewById(2131296337);
                    favoriteHolder.thumbnail = (ImageView) view.findViewById(2131297163);
                    favoriteHolder.badge = (ImageView) view.findViewById(2131297245);
                    favoriteHolder.title.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
                    view.setTag((Object) favoriteHolder);
                } else {
                    favoriteHolder = (FavoriteHolder) view.getTag();
                }
                if (position == this.highlightIndex) {
                    view.setBackgroundResource(2131165325);
                } else {
                    view.setBackgroundResource(2131165326);
                }
                try {
                    // A failed lookup leaves channel null, and the next try blocks then skip
                    // updating the picture and title.
                    channel = (MediaItem) ((ChannelGroup) this.groups.get(this.groupIndex)).channels.get(position);
                } catch (Exception e) {
                    // empty catch block
                }
                try {
                    // A network icon is used only for a non-empty URL containing "http". Otherwise
                    // Xtv.deviceMode 0 picks icons[1], and any other value picks icons[0].
                    if (!TextUtils.isEmpty(channel.iconUrl) && channel.iconUrl.contains("http")) {
                        ImageLoader.load(favoriteHolder.thumbnail, channel.iconUrl);
                    } else if (Xtv.deviceMode == 0) {
                        ImageView imageView2 = favoriteHolder.thumbnail;
                        int[] nArray = (int[]) this.icons;
                        imageView2.setImageResource(nArray[1]);
                    } else {
                        ImageView imageView3 = favoriteHolder.thumbnail;
                        int[] nArray = (int[]) this.icons;
                        imageView3.setImageResource(nArray[0]);
                    }
                } catch (Exception e) {
                    // empty catch block
                }
                try {
                    favoriteHolder.title.setText(channel.name);
                    // The highlightIndex row gets the Xtv.lastTvIndex colour and the others
                    // Xtv.playCount.
                    if (position == this.highlightIndex) {
                        favoriteHolder.title.setTextColor(Xtv.lastTvIndex);
                    } else {
                        favoriteHolder.title.setTextColor(Xtv.playCount);
                    }
                } catch (Exception e) {
                    // empty catch block
                }
                // The badge appears only on the selectedIndex row. There it takes one image when
                // the row is also highlighted under theme 0 or 1, and another when the row is not
                // highlighted. Under other themes a highlighted row keeps its previous image.
                if (position == this.selectedIndex) {
                    favoriteHolder.badge.setVisibility(0);
                    if (position == this.highlightIndex) {
                        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                            favoriteHolder.badge.setImageResource(2131166469);
                        }
                    } else {
                        favoriteHolder.badge.setImageResource(2131166470);
                    }
                } else {
                    favoriteHolder.badge.setVisibility(8);
                }
                return view;
            }
            default: {
                // Any mode other than 0 and 1 lands here and draws one TextPair from host per row.
                ItemViewHolder itemHolder;
                if (view == null) {
                    // in this mode the icons field holds the owning activity
                    view = View.inflate((favoritesActivity) this.icons, 2131492900, null);
                    itemHolder = new ItemViewHolder();
                    itemHolder.title = (TextView) view.findViewById(2131296934);
                    itemHolder.indicator = (ImageView) view.findViewById(2131297245);
                    view.setTag((Object) itemHolder);
                } else {
                    itemHolder = (ItemViewHolder) view.getTag();
                }
                // The activeIndex row gets the Xtv.lastTvIndex text colour and its own background;
                // other rows use Xtv.errorCount.
                if (position == this.activeIndex) {
                    itemHolder.title.setTextColor(Xtv.lastTvIndex);
                    view.setBackgroundResource(2131165372);
                } else {
                    itemHolder.title.setTextColor(Xtv.errorCount);
                    view.setBackgroundResource(2131165373);
                }
                if (position == this.groupIndex) {
                    itemHolder.indicator.setVisibility(0);
                } else {
                    itemHolder.indicator.setVisibility(4);
                }
                // Runs after the block above and settles the indicator: VISIBLE on the groupIndex
                // row and GONE elsewhere. On that row the image changes when it is not active, or
                // when it is active under theme 0 or 1.
                if (position == this.groupIndex) {
                    itemHolder.indicator.setVisibility(0);
                    if (position == this.activeIndex) {
                        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                            itemHolder.indicator.setImageResource(2131166469);
                        }
                    } else {
                        itemHolder.indicator.setImageResource(2131166470);
                    }
                } else {
                    itemHolder.indicator.setVisibility(8);
                }
                // Nothing catches here, so host must hold a TextPair with a non-null name at every
                // position; the name "Favorite" is shown as Xtv.favoriteLabel.
                String name = ((TextPair) ((ArrayList) this.host).get(position)).name;
                String text = name.equals("Favorite") ? Xtv.favoriteLabel : name;
                itemHolder.title.setText(text);
                return view;
            }
            // Mode 0 leaves the switch here and is drawn by the code below.
            case 0: 
        }
        RowHolder rowHolder;
        MediaItem tempChannel = null;
        // Mode 0 needs a MenuMainActivity in host, since it serves as the context for inflation,
        // fonts and the default programme text.
        Context context = (MenuMainActivity) this.host;
        // The three typefaces are created from the asset only when a row is first inflated;
        // recycled rows keep them through the RowHolder in the tag.
        if (view == null) {
            view = View.inflate(context, 2131493053, null);
            rowHolder = new RowHolder();
            rowHolder.container = (LinearLayout) view.findViewById(2131297054);
            rowHolder.label = (TextView) view.findViewById(2131296337);
            rowHolder.subtitle = (TextView) view.findViewById(2131296336);
            rowHolder.icon = (ImageView) view.findViewById(2131297163);
            rowHolder.badge = (ImageView) view.findViewById(2131296858);
            rowHolder.marker = (ImageView) view.findViewById(2131297159);
            rowHolder.overlay = (ImageView) view.findViewById(2131297051);
            rowHolder.detail = (TextView) view.findViewById(2131296358);
            rowHolder.subtitle.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
            rowHolder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
            rowHolder.detail.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
            view.setTag((Object) rowHolder);
        } else {
            rowHolder = (RowHolder) view.getTag();
        }
        // The selectedIndex row gets its own container background.
        if (position == this.selectedIndex) {
            rowHolder.container.setBackgroundResource(2131165342);
        } else {
            rowHolder.container.setBackgroundResource(2131166458);
        }
        try {
            tempChannel = (MediaItem) ((ChannelGroup) this.groups.get(this.groupIndex)).channels.get(position);
        } catch (Exception e) {
            // empty catch block
        }
        try {
            // Detail is cleared first so a recycled row never shows an old programme, and it stays
            // empty when the channel has no programs list.
            rowHolder.detail.setText((CharSequence) "");
            if (tempChannel.programs != null) {
                if (tempChannel.programs.size() > 0) {
                    long now = log.TimeUtils.currentTime();
                    // With programmes present, the string resource is the default text until a
                    // programme running now is found.
                    rowHolder.detail.setText((CharSequence) (" -  " + context.getString(2131755592)));
                    int ci = 0;
                    while (ci < tempChannel.programs.size()) {
                        long programStart = ((Program) tempChannel.programs.get(ci)).start;
                        long programEnd = ((Program) tempChannel.programs.get(ci)).end;
                        String programTitle = " -  " + ((Program) tempChannel.programs.get(ci)).title;
                        // Both bounds are strict. With start 100 and end 200, a now of 150
                        // matches, but a now of 100 or 200 does not, so the default text stays at
                        // those instants.
                        if (programStart < now && now < programEnd) {
                            rowHolder.detail.setText((CharSequence) programTitle);
                            break;
                        }
                        ci++;
                    }
                } else {
                    // An empty programs list shows the same default text.
                    rowHolder.detail.setText((CharSequence) (" -  " + context.getString(2131755592)));
                }
            }
        } catch (Exception e) {
            // empty catch block
        }
        try {
            // Same icon rule as mode 1: an "http" URL goes to ImageLoader, otherwise icons[1] is
            // used when Xtv.deviceMode is 0 and icons[0] when it is not.
            if (!TextUtils.isEmpty(tempChannel.iconUrl) && tempChannel.iconUrl.contains("http")) {
                ImageLoader.load(rowHolder.icon, tempChannel.iconUrl);
            } else if (Xtv.deviceMode == 0) {
                ImageView imageView = rowHolder.icon;
                int[] nArray = (int[]) this.icons;
                imageView.setImageResource(nArray[1]);
            } else {
                ImageView imageView = rowHolder.icon;
                int[] nArray = (int[]) this.icons;
                imageView.setImageResource(nArray[0]);
            }
        } catch (Exception e) {
        }
        try {
            rowHolder.label.setText(tempChannel.name);
            // When MenuMainActivity.xtv.getChannelNum() returns 1, the channel's own number is
            // shown; otherwise the row position counted from 1 is shown, so row 0 shows "1".
            if (MenuMainActivity.xtv.getChannelNum() == 1) {
                rowHolder.subtitle.setText(tempChannel.number);
            } else {
                rowHolder.subtitle.setText((CharSequence) Integer.toString(position + 1));
            }
            // highlightIndex wins over selectedIndex when both match, and all three texts take
            // Xtv.lastGroupIndex. A selected row takes Xtv.lastTvIndex, and other rows use
            // Xtv.playCount with the detail in Xtv.errorCount.
            if (position == this.highlightIndex) {
                rowHolder.label.setTextColor(Xtv.lastGroupIndex);
                rowHolder.subtitle.setTextColor(Xtv.lastGroupIndex);
                rowHolder.detail.setTextColor(Xtv.lastGroupIndex);
            } else if (position == this.selectedIndex) {
                rowHolder.label.setTextColor(Xtv.lastTvIndex);
                rowHolder.subtitle.setTextColor(Xtv.lastTvIndex);
                rowHolder.detail.setTextColor(Xtv.lastTvIndex);
            } else {
                rowHolder.label.setTextColor(Xtv.playCount);
                rowHolder.subtitle.setTextColor(Xtv.playCount);
                rowHolder.detail.setTextColor(Xtv.errorCount);
            }
            // Badge, overlay and marker each follow one rule: each is shown only when hasBadge,
            // overlayType 1 or hasMarker holds, and is GONE otherwise. On the selectedIndex row
            // the image is set only under theme 0 or 1, while other rows always get the unselected
            // image.
            if (tempChannel.hasBadge) {
                rowHolder.badge.setVisibility(0);
                if (position == this.selectedIndex) {
                    if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                        rowHolder.badge.setImageResource(2131166097);
                    }
                } else {
                    rowHolder.badge.setImageResource(2131166096);
                }
            } else {
                rowHolder.badge.setVisibility(8);
            }
            if (tempChannel.overlayType == 1) {
                rowHolder.overlay.setVisibility(0);
                if (position == this.selectedIndex) {
                    if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                        rowHolder.overlay.setImageResource(2131166316);
                    }
                } else {
                    rowHolder.overlay.setImageResource(2131166315);
                }
            } else {
                rowHolder.overlay.setVisibility(8);
            }
            if (tempChannel.hasMarker) {
                rowHolder.marker.setVisibility(0);
                if (position == this.selectedIndex) {
                    if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                        rowHolder.marker.setImageResource(2131166185);
                    }
                } else {
                    rowHolder.marker.setImageResource(2131166184);
                }
            } else {
                rowHolder.marker.setVisibility(8);
            }
        } catch (Exception e) {
            // empty catch block
        }
        return view;
    }
}
