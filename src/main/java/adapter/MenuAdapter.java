/*
 * Backs an Android list with rows built from one shared list, and viewType, fixed at construction,
 * picks the row style: 0 draws main-menu category rows, 1 draws EPG programme rows, 2 draws
 * category rows with fixed icons on the first three positions, and any other value draws plain
 * text rows from ChannelGroup entries. getView sends each position to one of four builders. Each
 * builder reuses a recycled row through a holder kept in the view tag, then sets its background,
 * text colours, label and icons from two shared indices, focusPosition and selectedPosition.
 * Colours, fonts, theme and some label texts come from static fields on Xtv.
 */
package adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import app.vod.adapter.TextImagePair;
import app.vod.adapter.TextHolder;

import java.util.ArrayList;

import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.ChannelCategory;
import com.tv.xtreamonline.activitys.EpgEvent;
import log.TimeUtils;

public final class MenuAdapter extends BaseAdapter {

    /**
     * Chooses the row builder in getView; the position constructor sets 0, the type constructor
     * takes any int, and values other than 0, 1 or 2 fall through to plain text rows.
     */
    public final int viewType;
    public int layoutMode;
    /**
     * Row that gets the focus styling; a value outside 0 to getCount()-1, such as -1, leaves no
     * row focused. Callers write it directly, so a change only shows after notifyDataSetChanged.
     */
    public  int focusPosition;
    /**
     * Row drawn as selected; never set by either constructor, so it starts at 0 and the first row
     * shows as selected until changed. setSelectedPosition also triggers the redraw.
     */
    public int selectedPosition;


    /**
     * Builds a main-menu adapter with viewType 0 over items, with position as the initially
     * focused row. The list is kept by reference, so later edits to it show after
     * notifyDataSetChanged.
     */
    public MenuAdapter(int position,MenuMainActivity ctx, ArrayList<?> items) {
        viewType = 0;
        layoutMode = 4;
        this.items = items;
        activity = ctx;
        focusPosition = position;
    }

    /**
     * Both the previous and the new selected row must change background, colour and icon, so every
     * visible row is rebound rather than just the new one.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();

    }

    /**
     * Sets only viewType, so items and activity stay null; a caller must assign both public fields
     * before the list asks for a count, or getCount throws NullPointerException on the null list.
     */
    public MenuAdapter(int type) {
        viewType = type;

    }


    /**
     * Element type must match viewType: CategoryItem for 0 and 2, EpgEvent for 1, ChannelGroup for
     * any other value, or the casts in the row builders throw ClassCastException.
     */
    public ArrayList<?> items;
    /**
     * Context used to inflate row layouts and to load font assets for EPG rows.
     */
    public MenuMainActivity activity;

    @Override
    public int getCount() {
        // Every view type counts the same list, so the row count is items.size() whatever viewType
        // holds.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:

                return items.size();
            case 2:

                return items.size();

        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        switch (viewType) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;

        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        switch (viewType) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;

        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // One adapter has one viewType, so a recycled convertView was always built by the same
        // builder and the holder cast on its tag matches.
        switch (viewType) {
            case 0: {
                return getMainMenuView(position, convertView);
            }
            case 1: {
                return getEpgView(position, convertView);

            }
            case 2: {
                return getSingleLabelItemView(position, convertView);

            }
        }
        return getTextItemView(position, convertView);
    }

    /**
     * Main menu row; every entry in items must be a CategoryItem or the cast throws.
     */
    private View getMainMenuView(int position, View convertView) {
        MenuItemHolder menuItemHolder;

        // Child views are looked up only for a fresh row; a recycled row already carries its
        // MenuItemHolder in the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.listview_slide_menu_item, null);
            menuItemHolder = new MenuItemHolder();
            menuItemHolder.label = (TextView) convertView.findViewById(R.id.menu_item_label);
            menuItemHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(menuItemHolder);
        } else {
            menuItemHolder = (MenuItemHolder) convertView.getTag();
        }

        // In main-menu rows only selection changes the background; focus changes just the text
        // colour below.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.channel_list_item_bg_selected);
        } else {
            convertView.setBackgroundResource(R.drawable.ic_item_hover);
        }

        String text = ((CategoryItem) items.get(position)).name;

        // The first entries are the built-in lists, shown with their configured labels
        if (position < 3) {
            // Only positions 0 to 2 are checked and matching ignores case, so a category named
            // "history" at position 1 shows the text of Xtv.lastChannelId, while the same name at
            // position 5 keeps its own name.
            if (text.equalsIgnoreCase("Favorite")) {
                text = Xtv.lastChannelName;
            } else if (text.equalsIgnoreCase("History")) {
                text = Xtv.lastChannelId;
            } else if (text.equalsIgnoreCase("WatchList")) {
                text = Xtv.lastSeriesName;
            }
        }

        menuItemHolder.label.setText(text);


        // Focus is checked before selection, so a row that is both focused and selected takes
        // Xtv.lastGroupIndex; rows that are neither take Xtv.playCount.
        if (position == focusPosition) {
            menuItemHolder.label.setTextColor(Xtv.lastGroupIndex);

        } else if (position == selectedPosition) {
            menuItemHolder.label.setTextColor(Xtv.lastTvIndex);
        } else {
            menuItemHolder.label.setTextColor(Xtv.playCount);
        }
        // The icon comes from the type string first and the locked flag only after that, so a
        // locked item of type "isFav" shows the favourite icon, not the lock. type must be
        // non-null or equals throws.
        if (((CategoryItem) items.get(position)).type.equals("isFav")) {
            menuItemHolder.icon.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                // Themes 0 and 1 use the clicked artwork on the selected row; any other theme
                // keeps the plain icon even when the row is selected.
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    menuItemHolder.icon.setImageResource(R.drawable.favorite_clicked);
                } else {
                    menuItemHolder.icon.setImageResource(R.drawable.favorite);
                }
            } else {
                menuItemHolder.icon.setImageResource(R.drawable.favorite);
            }
        } else if (((CategoryItem) items.get(position)).type.equals("History")) {
            menuItemHolder.icon.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    menuItemHolder.icon.setImageResource(R.drawable.history_clicked);
                } else {
                    menuItemHolder.icon.setImageResource(R.drawable.history);
                }
            } else {
                menuItemHolder.icon.setImageResource(R.drawable.history);
            }
        } else if (((CategoryItem) items.get(position)).type.equals("WatchList")) {
            menuItemHolder.icon.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    menuItemHolder.icon.setImageResource(R.drawable.watchlist_clicked);
                } else {
                    menuItemHolder.icon.setImageResource(R.drawable.watchlist_unclicked);
                }
            } else {
                menuItemHolder.icon.setImageResource(R.drawable.watchlist_unclicked);
            }
        } else if (((CategoryItem) items.get(position)).locked) {
            // A locked row has three looks: clicked lock for selected rows in themes 0 and 1,
            // unclicked lock for selected rows in other themes, and the plain lock icon when not
            // selected.
            menuItemHolder.icon.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    menuItemHolder.icon.setImageResource(R.drawable.lock_watch_clicked);
                } else {
                    menuItemHolder.icon.setImageResource(R.drawable.lock_watch_unclicked);
                }
            } else {
                menuItemHolder.icon.setImageResource(R.drawable.lock_icon);
            }
        } else {
            // This has to be set explicitly because a recycled row may still show the icon of the
            // item it held before.
            menuItemHolder.icon.setVisibility(View.GONE);

        }
        return convertView;
    }


    /**
     * EPG row; every entry in items must be an EpgEvent.
     */
    private View getEpgView(int position, View convertView) {
        EpgItemHolder epgHolder;
        // Fonts are loaded from assets only when a row is first inflated; recycled rows keep the
        // three typefaces set here.
        if (convertView == null) {

            convertView = View.inflate(activity, R.layout.epg_list_item, null);
            epgHolder = new EpgItemHolder();
            epgHolder.title = (TextView) convertView.findViewById(R.id.etv_title);
            epgHolder.time = (TextView) convertView.findViewById(R.id.epgtime);
            epgHolder.description = (TextView) convertView.findViewById(R.id.programd);
            epgHolder.icon = (ImageView) convertView.findViewById(R.id.record);
            epgHolder.overlay = (ImageView) convertView.findViewById(R.id.record_overlay);
            epgHolder.badge = (ImageView) convertView.findViewById(R.id.epg_arrow);
            epgHolder.marker = (ImageView) convertView.findViewById(R.id.epg_icon);
            epgHolder.title.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
            epgHolder.time.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
            epgHolder.description.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
            convertView.setTag(epgHolder);
        } else {
            epgHolder = (EpgItemHolder) convertView.getTag();
        }

        // EPG rows take their background from focus, not from selection as the main-menu rows do.
        if (position == focusPosition) {
            convertView.setBackgroundResource(R.drawable.guide_timeline_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.ic_item_hover);

        }
        epgHolder.time.setText(TimeUtils.formatDate(((EpgEvent) items.get(position)).startTime, "HH:mm"));
        epgHolder.description.setText(((EpgEvent) items.get(position)).description);
        epgHolder.title.setText(((EpgEvent) items.get(position)).title);
        // Only state 1 shows the play badge; any other state value hides it.
        if (((EpgEvent) items.get(position)).state == 1) {
            epgHolder.badge.setVisibility(View.VISIBLE);
            if (position == focusPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    epgHolder.badge.setImageResource(R.drawable.fill_play_hoverstates);
                } else {
                    epgHolder.badge.setImageResource(R.drawable.filled_play);
                }
            } else {
                epgHolder.badge.setImageResource(R.drawable.filled_play);
            }
        } else {
            epgHolder.badge.setVisibility(View.GONE);
        }
        // The marker appears only on the selected row; its focused variant differs only in themes
        // 0 and 1.
        if (position == selectedPosition) {
            epgHolder.marker.setVisibility(View.VISIBLE);
            if (position == focusPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    epgHolder.marker.setImageResource(R.drawable.select_icon);
                } else {
                    epgHolder.marker.setImageResource(R.drawable.arrow_selected);
                }
            } else {
                epgHolder.marker.setImageResource(R.drawable.arrow_selected);
            }
        } else {
            epgHolder.marker.setVisibility(View.GONE);
        }
        // Here selection is checked before focus, the reverse of the main-menu order, so a row
        // that is both takes Xtv.lastGroupIndex. On rows that are neither, the title takes
        // Xtv.errorCount while time and description take Xtv.playCount.
        if (position == selectedPosition) {
            epgHolder.description.setTextColor(Xtv.lastGroupIndex);
            epgHolder.time.setTextColor(Xtv.lastGroupIndex);
            epgHolder.title.setTextColor(Xtv.lastGroupIndex);
        } else if (position == focusPosition) {
            epgHolder.description.setTextColor(Xtv.lastTvIndex);
            epgHolder.time.setTextColor(Xtv.lastTvIndex);
            epgHolder.title.setTextColor(Xtv.lastTvIndex);
        } else {
            epgHolder.description.setTextColor(Xtv.playCount);
            epgHolder.time.setTextColor(Xtv.playCount);
            epgHolder.title.setTextColor(Xtv.errorCount);


        }

        // Only the focused row shows its title; other rows show just time and description.
        if (position == focusPosition) {
            epgHolder.title.setVisibility(View.VISIBLE);

        } else {
            epgHolder.title.setVisibility(View.GONE);
        }

        // Recording and reminder flags toggle separate icons, so one event can show both, and each
        // needs its else branch to clear a recycled row.
        if (((EpgEvent) items.get(position)).recording) {
            epgHolder.icon.setVisibility(View.VISIBLE);
        } else {
            epgHolder.icon.setVisibility(View.GONE);
        }

        if (((EpgEvent) items.get(position)).reminder) {
            epgHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            epgHolder.overlay.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Category row whose first three positions get icons by position alone. Entries must be
     * CategoryItem for the name and locked lookups.
     */
    private View getSingleLabelItemView(int position, View convertView) {
        TextImagePair vodViewHolderItem;

        // Only a fresh row is inflated and has its title and icon views cached in a TextImagePair;
        // reuse reads that pair from the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.vod_text_img_item, null);
            vodViewHolderItem = new TextImagePair();
            vodViewHolderItem.titleView = (TextView) convertView.findViewById(R.id.category_name);
            vodViewHolderItem.imageView = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(vodViewHolderItem);
        } else {

            vodViewHolderItem = (TextImagePair) convertView.getTag();
        }

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.setMargins(1, 1, 0, 0);
        layoutParams2.setMargins(1, 1, 1, 0);

        // Selection sets the background. Text colour checks focus before selection, and rows that
        // are neither take Xtv.errorCount.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.blue_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.categories_slider_item_bg);
        }
        if (position == focusPosition) {
            vodViewHolderItem.titleView.setTextColor(Xtv.lastGroupIndex);

        } else if (position == selectedPosition) {
            vodViewHolderItem.titleView.setTextColor(Xtv.lastTvIndex);
        } else {
            vodViewHolderItem.titleView.setTextColor(Xtv.errorCount);
        }

        String text = ((CategoryItem) items.get(position)).name;

        // Same label swap as the main menu, plus "Newly Added", which shows Xtv.lastSeason; again
        // only positions below 3 are checked.
        if (position < 3) {
            if (text.equalsIgnoreCase("Favorite")) {
                text = Xtv.lastChannelName;
            } else if (text.equalsIgnoreCase("History")) {
                text = Xtv.lastChannelId;
            } else if (text.equalsIgnoreCase("WatchList")) {
                text = Xtv.lastSeriesName;
            } else if (text.equalsIgnoreCase("Newly Added")) {
                text = Xtv.lastSeason;
            }
        }

        vodViewHolderItem.titleView.setText(text);

        // Position 0 gets the favourite icon, 1 history and 2 the watchlist, whatever the item
        // there is named; from position 3 on, only the locked flag adds an icon.
        if (position == 0) {
            vodViewHolderItem.imageView.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.favorite_clicked);
                } else {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.favorite);
                }
            } else {
                vodViewHolderItem.imageView.setImageResource(R.drawable.favorite);
            }
        } else if (position == 1) {
            vodViewHolderItem.imageView.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.history_clicked);
                } else {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.history);
                }
            } else {
                vodViewHolderItem.imageView.setImageResource(R.drawable.history);
            }
        } else if (position == 2) {
            // The watchlist icon has three states: clicked for the selected row in themes 0 and 1,
            // hover for the selected row in other themes, and the plain icon otherwise.
            vodViewHolderItem.imageView.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.vod_watchlist_clicked);
                } else {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.vod_watchlist_hover);
                }
            } else {
                vodViewHolderItem.imageView.setImageResource(R.drawable.vod_watchlist);
            }
        } else if (((CategoryItem) items.get(position)).locked) {
            vodViewHolderItem.imageView.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.lock_watch_clicked);
                } else {
                    vodViewHolderItem.imageView.setImageResource(R.drawable.lock_watch_unclicked);
                }
            } else {
                vodViewHolderItem.imageView.setImageResource(R.drawable.lock_icon);
            }
        } else {
            // Cleared explicitly so a recycled row from positions 0 to 2 or from a locked item
            // does not keep its old icon.
            vodViewHolderItem.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    // Plain text row used by any other view type
    private View getTextItemView(int position, View convertView) {
        TextHolder textHolder;

        // Inflates the same layout as the single-label rows but caches only the title view, in a
        // TextHolder.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.vod_text_img_item, null);
            textHolder = new TextHolder();
            textHolder.titleView = (TextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(1, 1, 0, 0);
        layoutParams.setMargins(1, 1, 1, 0);

        // Same background and text colour rules as the single-label rows, with focus checked
        // before selection.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.blue_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.categories_slider_item_bg);
        }
        if (position == focusPosition) {
            textHolder.titleView.setTextColor(Xtv.lastGroupIndex);
        } else if (position == selectedPosition) {
            textHolder.titleView.setTextColor(Xtv.lastTvIndex);
        } else {
            textHolder.titleView.setTextColor(Xtv.errorCount);
        }

        // Entries must be ChannelGroup here, and no label swap applies, so the name is shown as
        // stored.
        String text = ((ChannelGroup) items.get(position)).name;
        textHolder.titleView.setText(text);
        return convertView;
    }


}
