/*
 * Routes item clicks from many different lists through one AdapterView.OnItemClickListener. The
 * constructor stores an int mode and two untyped objects, and onItemClick switches on the mode,
 * casts target and extra to the types that branch expects, and acts on the clicked position. The
 * branches cover player resize and subtitle choices, track picks, the main menu (which can build
 * the schedule and notifications dialogs), EPG refresh choices, category selection, multi-select
 * rows, VLC seeking and subtitle tracks. Branches share no state of their own; they only read and
 * write the static executor, the static Xtv fields and the objects they are given. A caller must
 * pair each mode with a target and extra of the matching types, because most casts run outside the
 * try blocks.
 */
package app.support;

import com.tv.xtreamonline.activitys.PagerController;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.PlayerActivity;
import app.support.PriorityRunnable;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.AboutActivity;
import com.tv.xtreamonline.activitys.ContentManagerActivity;
import com.tv.xtreamonline.activitys.ContentSourcesActivity;
import com.tv.xtreamonline.activitys.DialogKeyListener;
import com.tv.xtreamonline.activitys.FocusToggleListener;
import com.tv.xtreamonline.activitys.ItemClickHandler2;
import com.tv.xtreamonline.activitys.MenuActionListener;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.MenuMainKeyListener;
import com.tv.xtreamonline.activitys.MenuTaskRunnable;
import com.tv.xtreamonline.activitys.MultiActionClickListener;
import com.tv.xtreamonline.activitys.MyListView;
import com.tv.xtreamonline.activitys.NoScrollViewPager;
import com.tv.xtreamonline.activitys.SelectableEntry;
import com.tv.xtreamonline.activitys.SettingMainActivity;
import com.tv.xtreamonline.activitys.SpinnerSelectionListener;
import com.tv.xtreamonline.gameday.main;
import com.tv.xtreamonline.vlc.VideControllerVLC;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import adapter.ChannelAdapter2;
import adapter.MultiModeAdapter;
import adapter.PlaybackHelper;
import adapter.MenuAdapter;
import log.PairListHolder;
import app.tv.ui.MenuClickListener2;
import app.tv.ui.MenuFocusListener;
import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.ChannelCategory;
import com.tv.xtreamonline.activitys.ChannelItem;
import model.GroupItem;
import pager.ViewPagerAdapter;
import app.vlc.menu.MediaPlayerControl;
import com.tv.xtreamonline.activitys.ChannelGroup;
import app.subtitles.ChannelSource;
import tasks.LinkResolveTask;
import ViewHelper.DialogUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchItemClickListener implements AdapterView.OnItemClickListener {

    // Selects which list this listener serves
    public final int mode;
    /**
     * Object the chosen branch acts on, such as an activity, controller, adapter or row list. Its
     * real type depends on mode and is checked only by the cast in onItemClick.
     */
    public final Object target;
    /**
     * Second per-mode object, usually the dialog to close after the click or the list whose
     * entries line up with the clicked positions.
     */
    public final Object extra;

    /**
     * Stores the three values as given, with no validation. A mode outside 0 to 10 falls to the
     * default branch when a row is clicked.
     */
    public DispatchItemClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the fields into locals once, so each branch can cast them to its own types.
        Object target = this.target;
        Object extra = this.extra;
        // Each case returns on its own. Mode values not listed here, including negatives, take the
        // default VLC subtitle branch.
        switch (this.mode) {
            case 0: {
                PlayerActivity player = (PlayerActivity) target;

                try {
                    // Positions 0 to 4 pass the same number to setResizeMode, so the row order
                    // must match those mode values. Any other position changes nothing but still
                    // closes the dialog below.
                    if (position == 0) {
                        player.playerView.setResizeMode(0);
                    } else if (position == 1) {
                        player.playerView.setResizeMode(1);
                    } else if (position == 2) {
                        player.playerView.setResizeMode(2);
                    } else if (position == 3) {
                        player.playerView.setResizeMode(3);
                    } else if (position == 4) {
                        player.playerView.setResizeMode(4);
                    }
                } catch (Exception e) {
                }

                // The dialog closes even when setting the mode threw, because the empty catch
                // swallows the failure.
                Dialog resizeDialog = (AlertDialog) extra;
                if (resizeDialog != null) {
                    resizeDialog.dismiss();
                }
                return;
            }
            case 1: {
                // extra holds ChannelGroup entries in the same order as the rows, so the position
                // indexes it directly.
                ArrayList groups = (ArrayList) extra;
                PlayerActivity player = (PlayerActivity) target;

                try {
                    // Only the first source of the clicked group is used. An empty source list
                    // throws here, and the catch turns the click into a no-op.
                    String url = ((ChannelSource) ((ChannelGroup) groups.get(position)).sources.get(0)).url;
                    String name = ((ChannelSource) ((ChannelGroup) groups.get(position)).sources.get(0)).name;
                    // The group title is saved on the player before either path below runs.
                    player.selectedTitle = ((ChannelGroup) groups.get(position)).title;
                    String selection = player.findLocalSubtitleFile();
                    // A non-empty result goes to startDownload together with the URL and name. An
                    // empty result queues link resolution instead.
                    if (!selection.isEmpty()) {
                        player.startDownload(player.getString(2131755610), url, name, selection);
                    } else {
                        // Resolution runs on the shared executor at HIGH priority with code 1. The
                        // subtitle dialog closes at once, without waiting for the task.
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new LinkResolveTask(player, 1, url, name)));
                        Dialog pending = player.subtitleDialog;
                        if (pending != null) {
                            pending.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 2: {
                PairListHolder holder = (PairListHolder) target;

                try {
                    // The Pair at the clicked position in holder.items is passed to the static
                    // selectTrack. A bad index or item type is swallowed, and the dialog still
                    // closes.
                    PairListHolder.selectTrack(holder, (Pair) ((ArrayList) holder.items).get(position));
                } catch (Exception e) {
                }

                Dialog pairDialog = (AlertDialog) extra;
                if (pairDialog != null) {
                    pairDialog.dismiss();
                }
                return;
            }
            case 3: {
                // Mode 3: extra is the list of menu entries; the branch is chosen by the entry's key
                // (its shown title is translated).
                MenuMainActivity menu = ((NotificationMenu) target).menuActivity;
                // Keys are matched exactly and case-sensitively. An unknown key hits default and
                // does nothing.
                switch (((MenuEntry) ((ArrayList) extra).get(position)).key) {
                    case "Game Day":
                        // Most entries first call toggleVisibility on the menu adapter.
                        // Connections, Settings, Exit and Notifications skip that call.
                        menu.adapter.toggleVisibility();
                        menu.startActivity(new Intent(menu, main.class));
                        break;
                    case "Recordings":
                        menu.adapter.toggleVisibility();
                        // handleMenuSelection takes a section index, used in this switch as Live
                        // TV 0, VOD 1, TV Series 2, Radio 3 and Recordings 4.
                        menu.handleMenuSelection(4);
                        break;
                    case "TV Series":
                        menu.adapter.toggleVisibility();
                        menu.handleMenuSelection(2);
                        break;
                    case "Connections":
                        // When the menuPinSw preference is on, showTimeDialog runs with code 0
                        // instead of opening the activity. Settings does the same with code 1, so
                        // the two entries are told apart by that code.
                        if (MenuMainActivity.xtv.settingsPrefs.getBoolean("menuPinSw", false)) {
                            menu.showTimeDialog(0, menu.getString(2131755294));
                            break;
                        }
                        // Request codes 400 here and 600 for Settings separate the two results
                        // returned to the menu.
                        menu.startActivityForResult(new Intent(menu, ContentManagerActivity.class), 400);
                        break;
                    case "Schedule": {
                        menu.adapter.toggleVisibility();
                        // Schedule state lives in menu.dataStore. The counter is reset here and
                        // again after the dialog is filled, and the inner pager is set back to
                        // item 0, so the dialog opens on the first day page.
                        menu.dataStore.counter = 0;
                        AlertDialog.Builder builder = new AlertDialog.Builder(menu, 2131820778);
                        // The dialog is created and shown before its content exists. The content
                        // view and full-size attributes are applied later, and the dialog is shown
                        // again at the end.
                        menu.dataStore.dialog = builder.create();
                        View scheduleView = LayoutInflater.from(menu).inflate(2131493184, null);
                        menu.dataStore.dialog.show();
                        // pages feeds the outer pager with a single page. dayPages feeds the inner
                        // pager with three copies of one layout.
                        ArrayList pages = new ArrayList<>();
                        ArrayList dayPages = new ArrayList<>();
                        pages.add(View.inflate(menu, 2131493179, null));
                        menu.dataStore.mainPager = (NoScrollViewPager) scheduleView.findViewById(2131297179);
                        menu.dataStore.mainPager.setAdapter(new ViewPagerAdapter(1, pages));
                        menu.dataStore.mainPager.setCurrentItem(0);
                        // Every view looked up below comes from this single page, the only element
                        // of pages.
                        menu.schedulePage = (View) pages.get(0);
                        Xtv.setViewBackground(Xtv.themeIndex, menu.getResources(), menu.schedulePage);
                        menu.dataStore.seriesLayout = (LinearLayout) menu.schedulePage.findViewById(2131297425);
                        menu.dataStore.radioLayout = (LinearLayout) menu.schedulePage.findViewById(2131297446);
                        menu.dataStore.favoritesLayout = (LinearLayout) menu.schedulePage.findViewById(2131297867);
                        menu.dataStore.titleText = (TextView) menu.schedulePage.findViewById(2131297030);
                        menu.dataStore.statusText = (TextView) menu.schedulePage.findViewById(2131297031);
                        menu.dataStore.infoText = (TextView) menu.schedulePage.findViewById(2131297032);
                        menu.footerLayout = (LinearLayout) menu.schedulePage.findViewById(2131297292);
                        menu.footerIcon = (ImageView) menu.schedulePage.findViewById(2131297290);
                        menu.footerLabel = (TextView) menu.schedulePage.findViewById(2131297291);
                        // This holder gets a generic click listener, and the menu itself serves as
                        // its focus listener.
                        LinearLayout focusHolder = (LinearLayout) menu.schedulePage.findViewById(2131297517);
                        focusHolder.setOnClickListener(new MenuClickListener2(1));
                        focusHolder.setOnFocusChangeListener(menu);
                        // MenuActionListener codes 22, 23 and 24 are bound to the three header
                        // layouts, and code 25 to the close button, so each has its own code.
                        menu.dataStore.seriesLayout.setOnClickListener(new MenuActionListener(menu, 22));
                        menu.dataStore.radioLayout.setOnClickListener(new MenuActionListener(menu, 23));
                        menu.dataStore.favoritesLayout.setOnClickListener(new MenuActionListener(menu, 24));
                        menu.dataStore.seriesLayout.setOnFocusChangeListener(new MenuFocusListener(1));
                        menu.dataStore.radioLayout.setOnFocusChangeListener(new MenuFocusListener(1));
                        menu.dataStore.favoritesLayout.setOnFocusChangeListener(new MenuFocusListener(1));
                        LinearLayout focusLayout = (LinearLayout) menu.schedulePage.findViewById(2131297517);
                        ImageView themeIcon = (ImageView) menu.schedulePage.findViewById(2131297508);
                        // The three day pages inflate the same layout. Their containers and scroll
                        // views are therefore found with the same ids and told apart only by the
                        // page they came from.
                        dayPages.add(View.inflate(menu, 2131493182, null));
                        dayPages.add(View.inflate(menu, 2131493182, null));
                        dayPages.add(View.inflate(menu, 2131493182, null));
                        View firstPage = (View) dayPages.get(0);
                        View secondPage = (View) dayPages.get(1);
                        View thirdPage = (View) dayPages.get(2);
                        menu.dataStore.secondPager = (NoScrollViewPager) menu.schedulePage.findViewById(2131297657);
                        menu.dataStore.secondPager.setAdapter(new ViewPagerAdapter(1, dayPages));
                        menu.dataStore.secondPager.setCurrentItem(0);
                        Button closeButton = (Button) menu.schedulePage.findViewById(2131297225);
                        closeButton.setOnClickListener(new MenuActionListener(menu, 25));
                        // Theme indices 0 and 1 share one button background and icon. Every other
                        // index uses the second pair.
                        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                            closeButton.setBackgroundResource(2131165307);
                            themeIcon.setImageDrawable(menu.getDrawable(2131166342));
                        } else {
                            closeButton.setBackgroundResource(2131165306);
                            themeIcon.setImageDrawable(menu.getDrawable(2131166341));
                        }

                        // Page order decides which dataStore fields get which views. The first
                        // page's views become epgContainer and vodScroll, the second's
                        // channelContainer and seriesScroll, and the third's favoritesContainer
                        // and radioScroll.
                        menu.dataStore.epgContainer = (LinearLayout) firstPage.findViewById(2131296341);
                        menu.dataStore.vodScroll = (ScrollView) firstPage.findViewById(2131297495);
                        menu.dataStore.channelContainer = (LinearLayout) secondPage.findViewById(2131296341);
                        menu.dataStore.seriesScroll = (ScrollView) secondPage.findViewById(2131297495);
                        menu.dataStore.favoritesContainer = (LinearLayout) thirdPage.findViewById(2131296341);
                        menu.dataStore.radioScroll = (ScrollView) thirdPage.findViewById(2131297495);
                        // Key presses in the schedule dialog go to MenuMainKeyListener with code
                        // 8.
                        menu.dataStore.dialog.setOnKeyListener(new MenuMainKeyListener(menu, 8));
                        menu.dataStore.dialog.getWindow().clearFlags(131072);
                        menu.dataStore.dialog.getWindow().setContentView(scheduleView);
                        WindowManager.LayoutParams attributes = menu.dataStore.dialog.getWindow().getAttributes();
                        // Width and height of -1 are MATCH_PARENT, so the dialog fills its window.
                        // The decor view's padding is then set to zero.
                        attributes.width = -1;
                        attributes.height = -1;
                        menu.dataStore.dialog.getWindow().setAttributes(attributes);
                        menu.dataStore.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        menu.dataStore.dialog.show();
                        PagerController store = menu.dataStore;
                        store.counter = 0;
                        store.secondPager.setCurrentItem(0);
                        // Rows are loaded only after the dialog and both pagers are ready, from
                        // the static watchlist and pending lists on Xtv.
                        menu.loadRecordingItems(Xtv.watchlistItems, Xtv.pendingItems);
                        break;
                    }
                    case "VOD":
                        menu.adapter.toggleVisibility();
                        menu.handleMenuSelection(1);
                        break;
                    case "Exit":
                        // Exit closes the application directly, without touching the menu adapter.
                        Xtv.closeApplication();
                        break;
                    case "About":
                        menu.adapter.toggleVisibility();
                        menu.startActivity(new Intent(menu, AboutActivity.class));
                        break;
                    case "Radio":
                        menu.adapter.toggleVisibility();
                        menu.handleMenuSelection(3);
                        break;
                    case "Settings":
                        if (MenuMainActivity.xtv.settingsPrefs.getBoolean("menuPinSw", false)) {
                            menu.showTimeDialog(1, menu.getString(2131755294));
                            break;
                        }
                        menu.startActivityForResult(new Intent(menu, SettingMainActivity.class), 600);
                        break;
                    case "Live TV":
                        menu.adapter.toggleVisibility();
                        menu.handleMenuSelection(0);
                        break;
                    case "Notifications": {
                        String title = menu.getString(2131755600);
                        // Both notify flags on the menu are cleared each time this dialog opens.
                        menu.notifyFlag1 = false;
                        menu.notifyFlag2 = false;
                        // activeList and allTabFocused are single-value holders handed to the
                        // focus, selection and key listeners below. A change made through one
                        // listener is therefore visible to the others.
                        int[] activeList = new int[]{0};
                        AtomicBoolean allTabFocused = new AtomicBoolean(true);
                        AlertDialog dialog = new AlertDialog.Builder(menu, 2131820778).create();
                        dialog.show();
                        View content = LayoutInflater.from(menu).inflate(2131493118, null);
                        Xtv.setViewBackgroundResource(content, Xtv.themeIndex);
                        // allTab and unreadTab each get a FocusToggleListener with the same two
                        // indicators and the same flag, told apart by the last argument, 0 or 1.
                        LinearLayout allTab = (LinearLayout) content.findViewById(2131296450);
                        LinearLayout unreadTab = (LinearLayout) content.findViewById(2131297812);
                        LinearLayout allIndicator = (LinearLayout) content.findViewById(2131296448);
                        LinearLayout unreadIndicator = (LinearLayout) content.findViewById(2131297811);
                        allTab.setOnClickListener(new MenuClickListener2(1));
                        allTab.setOnFocusChangeListener(new FocusToggleListener(allIndicator, unreadIndicator, allTabFocused, 0));
                        unreadTab.setOnClickListener(new MenuClickListener2(1));
                        unreadTab.setOnFocusChangeListener(new FocusToggleListener(allIndicator, unreadIndicator, allTabFocused, 1));
                        TextView titleView = (TextView) content.findViewById(2131297742);
                        menu.channelListView = (MyListView) content.findViewById(2131297144);
                        menu.leftListView = (MyListView) content.findViewById(2131297152);
                        Button button = (Button) content.findViewById(2131296475);
                        menu.actionButton = button;
                        // Theme indices 0 and 1 give the action button one background, and every
                        // other index gives it the second, as in the schedule dialog.
                        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                            button.setBackgroundResource(2131165306);
                        } else {
                            button.setBackgroundResource(2131165307);
                        }

                        titleView.setText(title);
                        ArrayList allItems = new ArrayList<>();
                        ArrayList unreadItems = new ArrayList<>();

                        try {
                            // Notifications are stored as one JSON string under the notifications
                            // key. It holds an object whose notifications array lists the entries.
                            // An empty string skips parsing and leaves both lists empty.
                            String stored = MenuMainActivity.xtv.notificationPrefs.getString("notifications", "");
                            if (!stored.isEmpty()) {
                                allItems.clear();
                                unreadItems.clear();
                                // A missing field or malformed JSON throws into the empty catch.
                                // Entries parsed before the failure stay in allItems, while
                                // unreadItems stays empty because the filter loop has not yet run.
                                JSONArray notifications = new JSONObject(stored).getJSONArray("notifications");

                                for (int i = 0; i < notifications.length(); ++i) {
                                    JSONObject entry = notifications.getJSONObject(i);
                                    int infoType = entry.getInt("infoType");
                                    int infoState = entry.getInt("infoState");
                                    String info1 = entry.getString("info1");
                                    String info2 = entry.getString("info2");
                                    String info3 = entry.getString("info3");
                                    String info4 = entry.getString("info4");
                                    String info5 = entry.getString("info5");
                                    // Fields map in order to the GroupItem constructor: infoType,
                                    // infoState, then info1 to info5.
                                    allItems.add(new GroupItem(infoType, infoState, info1, info2, info3, info4, info5));
                                }

                                // Items in state 0 also go to the second list
                                for (int i = 0; i < allItems.size(); ++i) {
                                    // The same GroupItem objects go into unreadItems rather than
                                    // copies, so a later change to an item is seen through both
                                    // lists.
                                    if (((GroupItem) allItems.get(i)).state == 0) {
                                        unreadItems.add((GroupItem) allItems.get(i));
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Each ListView gets its own adapter. Both selection listeners receive
                        // both adapters and the shared activeList, with last arguments 0 and 1 to
                        // tell them apart.
                        MultiModeAdapter allAdapter = new MultiModeAdapter(menu, allItems);
                        MultiModeAdapter unreadAdapter = new MultiModeAdapter(menu, unreadItems);
                        menu.channelListView.setAdapter(allAdapter);
                        menu.leftListView.setAdapter(unreadAdapter);
                        // The unread list's click handler receives both lists and the dialog. The
                        // all list's handler receives only allItems and the dialog.
                        menu.channelListView.setOnItemClickListener(new PlaylistUpdateThread(menu, allItems, dialog, 3));
                        menu.leftListView.setOnItemClickListener(new ItemClickHandler2(menu, unreadItems, allItems, dialog, 2));
                        menu.channelListView.setOnItemSelectedListener(new SpinnerSelectionListener(menu, allAdapter, allItems, unreadAdapter, activeList, 0));
                        menu.leftListView.setOnItemSelectedListener(new SpinnerSelectionListener(menu, unreadAdapter, unreadItems, allAdapter, activeList, 1));
                        menu.actionButton.setOnClickListener(new MultiActionClickListener(menu, allItems, dialog, 1));
                        // The key listener takes every shared piece: both lists, both adapters,
                        // the focus flag and activeList. All of them are created before this
                        // point.
                        dialog.setOnKeyListener(new DialogKeyListener(menu, allItems, dialog, unreadItems, allAdapter, unreadAdapter, allTabFocused, activeList));
                        dialog.getWindow().setContentView(content);
                        // Focus starts on the all tab, which matches allTabFocused starting as
                        // true.
                        allTab.requestFocus();
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = -1;
                        attributes.height = -1;
                        // applyAttributes applies the full-size attributes, and the padding of the
                        // object it returns is set to zero before the final show.
                        DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                        dialog.show();
                        break;
                    }
                    case "Refresh Contents":
                        menu.adapter.toggleVisibility();
                        // Refresh Contents hides the menu list and hands over to the loading
                        // dialog.
                        menu.showLoadingDialog();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 4: {
                ContentSourcesActivity sources = (ContentSourcesActivity) target;
                // Position 0 refreshes the EPG through the session instance and position 1 through
                // the static updateOnePortalEpg. Position 2 runs both for the selected server. Any
                // other position runs no update.
                if (position == 0) {
                    PagerController manager = sources.deviceSession;
                    ArrayList servers = PagerController.serverList;
                    manager.updateEpgForPortal(sources.selectedServerIndex, servers);
                } else if (position == 1) {
                    ArrayList servers = PagerController.serverList;
                    int serverIndex = sources.selectedServerIndex;
                    PagerController.updateOnePortalEpg(serverIndex, servers);
                } else if (position == 2) {
                    PagerController manager = sources.deviceSession;
                    ArrayList servers = PagerController.serverList;
                    int serverIndex = sources.selectedServerIndex;

                    // The combined refresh calls the static update first and then the instance
                    // one, so a throw from the first skips the second.
                    try {
                        PagerController.updateOnePortalEpg(serverIndex, servers);
                        manager.updateEpgForPortal(serverIndex, servers);
                    } catch (Exception e) {
                    }
                }

                // Every position except 1, including positions with no update, shows the long
                // toast (duration 1 is LENGTH_LONG).
                if (position != 1) {
                    Toast.makeText(sources, sources.getString(2131755789), 1).show();
                }

                ((AlertDialog) extra).dismiss();
                return;
            }
            case 5: {
                MenuMainActivity menu = (MenuMainActivity) target;
                // maxPages is read once and used to reset loadingState in both paths.
                int maxPages = menu.maxPages;
                // Position 2 is a fixed entry handled without reading extra. Its work is queued as
                // a MenuTaskRunnable with code 4 at HIGH priority, after selectedIndex becomes 2.
                if (position == 2) {
                    menu.loadingState = maxPages;
                    menu.allowPlayback = false;
                    menu.categoryCount = 0;
                    menu.setPanelVisible(false);
                    menu.resetFilterState();
                    menu.setListPanel(false);
                    menu.selectedIndex = position;

                    try {
                        menu.prepareChannel();
                        // loadingState is set twice: first to maxPages, then to accentColor once
                        // prepareChannel returns without throwing.
                        menu.loadingState = menu.accentColor;
                        int deviceMode = Xtv.deviceMode;
                        // Only deviceMode 3 sets Xtv.isSearching to true. Every other mode leaves
                        // it unchanged.
                        if (deviceMode != 2 && deviceMode == 3) {
                            Xtv.isSearching = true;
                        }
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new MenuTaskRunnable(menu, Xtv.deviceMode, 4)));
                    } catch (Exception e) {
                    }
                } else {
                    menu.setListPanel(true);
                    // On deviceVersionCode 9 or 10, the channel label shows the bootArgs entry at
                    // index Xtv.reconnectCount, followed by two spaces.
                    int versionCode = Xtv.deviceVersionCode;
                    if (versionCode == 10 || versionCode == 9) {
                        TextView label = menu.channelLabel;
                        label.setText(menu.bootArgs[Xtv.reconnectCount] + "  ");
                    }

                    // Visibility 4 is View.INVISIBLE, so the footer keeps its layout space while
                    // hidden.
                    menu.footerPanel.setVisibility(4);
                    menu.loadingState = maxPages;
                    menu.allowPlayback = false;
                    menu.categoryCount = 0;
                    menu.metroView.setAdapter(menu.metroAdapter);
                    MenuAdapter vodAdapter = menu.vodAdapter;
                    // Storing the position in vodAdapter and notifying redraws the list with the
                    // clicked row as its focus position.
                    vodAdapter.focusPosition = position;
                    vodAdapter.notifyDataSetChanged();
                    menu.setPanelVisible(false);
                    ArrayList categories = (ArrayList) extra;
                    // Favorite and History are recognised only when both id and name match,
                    // ignoring case. Each replaces the loadingState set above. For example, a
                    // Favorite row ends with loadingState equal to defaultFocusIndex instead of
                    // maxPages.
                    if (((CategoryItem) categories.get(position)).id.equalsIgnoreCase("Favorite")
                            && ((CategoryItem) categories.get(position)).name.equalsIgnoreCase("Favorite")) {
                        menu.loadingState = menu.defaultFocusIndex;
                    }

                    if (((CategoryItem) categories.get(position)).id.equalsIgnoreCase("History")
                            && ((CategoryItem) categories.get(position)).name.equalsIgnoreCase("History")) {
                        menu.loadingState = menu.maxRetries;
                    }

                    menu.categoryTitle.setText(((CategoryItem) categories.get(position)).name);
                    menu.resetFilterState();
                    // Xtv.isNetworkReady takes the category's locked flag before the pin check
                    // runs.
                    Xtv.isNetworkReady = ((CategoryItem) categories.get(position)).locked;
                    // A locked category with the adult pin on blocks playback and opens the pin
                    // dialog for this position. Otherwise selectedIndex is set before message 106
                    // is sent to the UI handler, so the new index is already stored when the
                    // message is posted.
                    if (((CategoryItem) categories.get(position)).locked && MenuMainActivity.xtv.isAdultPinEnabled()) {
                        menu.allowPlayback = false;
                        menu.showPinEntryDialog(position, menu.getString(2131755294), true);
                    } else {
                        menu.selectedIndex = position;
                        menu.uiHandler.sendEmptyMessage(106);
                    }
                }
                return;
            }
            case 6: {
                // In this mode target is the row list and extra is the adapter.
                ArrayList results = (ArrayList) target;
                PlaybackHelper helper = (PlaybackHelper) extra;

                try {
                    // The clicked row's flag is inverted. selectedPosition is updated whether the
                    // flag went on or off, and a bad index is swallowed.
                    if (((ResultHolder) results.get(position)).flag) {
                        ((ResultHolder) results.get(position)).flag = false;
                    } else {
                        ((ResultHolder) results.get(position)).flag = true;
                    }

                    helper.selectedPosition = position;
                    helper.notifyDataSetChanged();
                } catch (Exception e) {
                }
                return;
            }
            case 7: {
                MenuMainActivity menu = (MenuMainActivity) target;
                PlaybackHelper helper = (PlaybackHelper) extra;
                // Rows are read from the adapter's own items, so the clicked position indexes the
                // adapter's data directly.
                ArrayList rows = (ArrayList) helper.items;

                try {
                    // An unselected row is simply selected. A selected row is cleared only when
                    // the number of selected rows is not 1; when it is 1, that row is the clicked
                    // one, and the short toast below refuses the change. Example: with rows [on,
                    // off, on], clicking row 0 counts 2, so row 0 turns off.
                    if (!((SelectableEntry) rows.get(position)).selected) {
                        ((SelectableEntry) rows.get(position)).selected = true;
                        helper.notifyDataSetChanged();
                        return;
                    }
                    int selectedCount = 0;
                    for (int i = 0; i < rows.size(); ++i) {
                        if (((SelectableEntry) rows.get(i)).selected) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount != 1) {
                        ((SelectableEntry) rows.get(position)).selected = false;
                        helper.notifyDataSetChanged();
                        return;
                    }
                } catch (Exception e) {
                    // A failure returns without the toast.
                    return;
                }
                // The last selected day cannot be cleared
                Toast.makeText(menu, "At lease one day must be selected", 0).show();
                return;
            }
            case 8: {
                // toggleChecked returns the row's new checked state. That state is copied to the
                // channel at the same position in the first category of extra, so the adapter rows
                // must line up with that category's channels.
                boolean checked = ((ChannelAdapter2) target).toggleChecked(position);
                ArrayList categories = (ArrayList) extra;
                if (checked) {
                    ((ChannelItem) ((ChannelCategory) categories.get(0)).channels.get(position)).selected = true;
                } else {
                    ((ChannelItem) ((ChannelCategory) categories.get(0)).channels.get(position)).selected = false;
                }
                return;
            }
            case 9: {
                VideControllerVLC controller = (VideControllerVLC) target;
                // Seek step in units of ten seconds
                int offset = (position == 0 ? 1 : position == 1 ? 3 : position == 2 ? 6 : position == 3 ? 18
                        : position == 4 ? 30 : position == 5 ? 60 : 0) * 10000;

                // Offsets for rows 0 to 5 are 10000, 30000, 60000, 180000, 300000 and 600000, and
                // 0 for any other row. Example: with getCurrentTime returning 50000 and row 1
                // clicked, newTime is 80000.
                try {
                    // Nothing is moved when the controller has no media player, but the dialog
                    // still closes.
                    MediaPlayerControl control = controller.mediaPlayer;
                    if (control != null) {
                        int newTime = ((VlcMainActivity) control).getCurrentTime() + offset;
                        // The jump is applied only if it lands before the duration. Otherwise the
                        // position stays where it was, and the dialog closes either way.
                        if (newTime < ((VlcMainActivity) controller.mediaPlayer).getDuration()) {
                            ((VlcMainActivity) controller.mediaPlayer).mediaPlayer.setTime(newTime);
                            controller.updateProgress();
                            controller.showDefault();
                        }
                    }
                } catch (Exception e) {
                }

                ((AlertDialog) extra).dismiss();
                return;
            }
            case 10: {
                int[] trackIds = (int[]) extra;
                VlcMainActivity vlcActivity = (VlcMainActivity) target;
                Handler handler = vlcActivity.messageHandler;

                try {
                    // Rows 0 and 1 are fixed entries that post messages 12 and 14 to the
                    // activity's handler. From row 2 on, the row number indexes trackIds directly,
                    // so its first two slots are never read here.
                    if (position == 0) {
                        handler.sendEmptyMessage(12);
                    } else if (position == 1) {
                        handler.sendEmptyMessage(14);
                    } else {
                        int trackId = trackIds[position];
                        if (vlcActivity.mediaPlayer.setSpuTrack(trackId)) {
                            // The boolean from setSpuTrack only decides whether a debug line is
                            // logged.
                            Log.d("Track sub", "ok");
                        }
                    }
                } catch (Exception e) {
                }

                // The track dialog closes after any outcome, including a swallowed failure.
                Dialog trackDialog = vlcActivity.secondaryDialog;
                if (trackDialog != null) {
                    trackDialog.dismiss();
                }
                return;
            }
            default: {
                // This follows mode 1's flow for the VLC activity. A non-empty findSubtitleFile
                // result goes to showConfirmDialog; otherwise a LinkResolveTask runs with code 4
                // and tempDialog is closed.
                ArrayList groups = (ArrayList) extra;
                VlcMainActivity vlcActivity = (VlcMainActivity) target;

                try {
                    // As in mode 1, only the group's first source is used, and an empty source
                    // list makes the click a no-op through the catch.
                    String url = ((ChannelSource) ((ChannelGroup) groups.get(position)).sources.get(0)).url;
                    String name = ((ChannelSource) ((ChannelGroup) groups.get(position)).sources.get(0)).name;
                    String title = ((ChannelGroup) groups.get(position)).title;
                    String subtitleFile = vlcActivity.findSubtitleFile();
                    if (!subtitleFile.isEmpty()) {
                        vlcActivity.showConfirmDialog(vlcActivity.getString(2131755610), url, name, subtitleFile);
                    } else {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new LinkResolveTask(vlcActivity, 4, url, name)));
                        Dialog pending = vlcActivity.tempDialog;
                        if (pending != null) {
                            pending.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
