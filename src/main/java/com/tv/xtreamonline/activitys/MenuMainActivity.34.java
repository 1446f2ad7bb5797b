package com.tv.xtreamonline.activitys;

import static android.view.KeyEvent.*;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.CategoryListAdapter;
import adapters.ChannelListAdapter;
import adapters.GroupListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import java.util.ArrayList;
import java.util.Timer;
import menu.SideMenu;
import models.Category;
import com.tv.xtreamonline.commonClass.Channel;
import org.videolan.libvlc.MediaPlayer;
import util.PriorityExecutor;
import com.tv.xtreamonline.activitys.PriorityTask;
import util.UiHandler;

/**
 * Hosts the main browsing and playback screen; all remote-control input is routed through
 * dispatchKeyEvent, which branches on pageMode (0 to 3) before falling back to the default
 * dispatch.
 */
public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static PriorityExecutor priorityExecutor;
    public static Xtv xtv;
    /**
     * 100000 is the starting value of the saved position until a real list index is stored in it.
     */
    public static int savedListIndex = 100000;
    public static int savedIndex = 100000;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList recyclerViews2 = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public static final ArrayList pendingItems = new ArrayList<>();
    public static ArrayList categories2 = new ArrayList<>();
    public TextView titleText;
    public LinearLayout fourthTab;
    public TextView subtitleText;
    public RelativeLayout leftPanel;
    public ImageView logoImage;
    public TextView durationText;
    public SideMenu adapter;
    public RelativeLayout infoBanner;
    public RelativeLayout numberBanner;
    public View headerView;
    public TextView genreText;
    public View footerView;
    public View contentView;
    public AlertDialog dialog;
    public int pendingRow;
    public int pendingColumn;
    public View rootView2;
    public int groupIndex;
    public ChannelListAdapter channelListAdapter;
    public int channelIndex;
    public MyListView categoryListView;
    public int selectedGroup;
    public CategoryListAdapter categoryAdapter;
    public TextView actorsText;
    public MyListView channelListView;
    public int itemIndex;
    public TextView directorText;
    public MyListView leftPanelList;
    public int categoryPosition;
    public TextView ratingText;
    public int menuPosition;
    public Button searchButton;
    public View overlayView;
    public View focusView;
    public MyListView sectionList;
    public GroupListAdapter groupAdapter;
    public FrameLayout previewFrame;
    public ChannelListAdapter secondChannelAdapter;
    public MyListView menuList;
    public FrameLayout playerFrame;
    public ProgressBar progressBar;
    public MyListView channelList3;
    public MetroRecyclerView metroView;
    public MyListView channelList;
    public ImageView posterImage;
    public MyListView channelAdapter;
    public TextView timeText;
    public LinearLayout detailsLayout;
    public TextView yearText;
    public int focusedPosition;
    public MyListView categoryList6;
    public TextView countryText;
    public TextView plotText;
    public TextView epgTitleText;
    public TextView epgTimeText;
    public TextView channelNameText;
    public String actors;
    public TextView epgDescText;
    public AlertDialog browseDialog;
    public TextView channelNumberText;
    public String director;
    public TextView nextProgramText;
    public Timer clockTimer;
    public TextView nextTimeText;
    public Timer osdTimer;
    public TextView currentProgramText;
    public TextView dateText;
    public TextView statusText;
    public TextView infoText;
    public long lastKeyTime;
    public TextView resolutionText;
    public TextView audioText;
    public TextView subtitleTrackText;
    public LinearLayout firstTab;
    public LinearLayout secondTab;
    public LinearLayout thirdTab;
    public boolean started;
    public int retryCount;
    public int columnCount;
    public final int rowCount;
    public int pageMode;
    public final int panelLeft;
    public final int panelTop;
    public final int panelWidth;
    public final int panelHeight;
    public int visibleGroup;
    public int epgIndex;
    public boolean listRestored;
    public boolean fullscreen;
    public boolean isPlaying2;
    public MediaPlayer playerA;
    public MediaPlayer playerB;
    public boolean usePrimaryPlayer;
    public int channelNumber;
    public boolean categoryMode;
    public boolean dialogReady;
    public boolean panelMode;
    public boolean epgReady;
    public boolean searchVisible;
    public boolean ignoreNextDigit;
    public boolean dialogShowing;
    public boolean isLive;
    public int scrollPosition;
    public final ArrayList channelHistory;
    public PortalLoadTask loadTask;
    public MenuAsyncTask dialogHelper;
    public boolean timerRunning;
    public int bottomRow;
    public int bottomCol;
    public boolean isNavModeRight;
    public boolean controlsPanelMode;
    public boolean isControlsVisible;
    public boolean isLivePlaying;
    public final ArrayList seriesList;
    public String observeUrl;
    public String selectedEpgTag;
    public String epgUrl;
    public String streamUrl;
    public String streamTitle;
    public String[] extras;
    public int selectedSection;
    public int sectionCount;
    public boolean isLoaded;
    public boolean isFavorite2;
    public final int sortMode;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public boolean refreshPending;
    public boolean isDetailShown;
    public final UiHandler uiHandler;
    public final MenuMainActivityTask osdHideRunnable;
    public final MenuMainActivityTask channelSwitchRunnable;
    public final MenuMainActivityTask numberInputRunnable;
    public final MenuMainActivityTask secondNumberRunnable;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Starts as the incoming event; the paging branches swap in a synthetic page event when
        // dispatching that event throws, so the final super call retries with it.
        KeyEvent outEvent = event;

        if (pageMode == 0) {

            final boolean isDigitKey = action == 1 && (keyCode == KEYCODE_0 || keyCode == KEYCODE_1 || keyCode == KEYCODE_2 || keyCode == KEYCODE_3 || keyCode == KEYCODE_4 || keyCode == KEYCODE_5 || keyCode == KEYCODE_6 || keyCode == KEYCODE_7 || keyCode == KEYCODE_8 || keyCode == KEYCODE_9);
            boolean isNavKeyDown = action == 0 && (keyCode == KEYCODE_DPAD_UP || keyCode == KEYCODE_DPAD_DOWN || keyCode == KEYCODE_DPAD_LEFT || keyCode == KEYCODE_DPAD_RIGHT || keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_CALL || keyCode == KEYCODE_GUIDE);
            final boolean isFunctionKeyUp = action == 1 && (keyCode == KEYCODE_F8 || keyCode == KEYCODE_F9 || keyCode == KEYCODE_F10 || keyCode == KEYCODE_F11);
            final boolean isMediaKeyUp = action == 1 && (keyCode == KEYCODE_F6 || keyCode == KEYCODE_CAMERA || keyCode == KEYCODE_ZOOM_IN || keyCode == KEYCODE_MEDIA_RECORD || keyCode == KEYCODE_MEDIA_STOP || keyCode == KEYCODE_MEDIA_PREVIOUS || keyCode == KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KEYCODE_F7 || keyCode == KEYCODE_F12);
            final boolean isBackKeyUp = action == 1 && keyCode == KEYCODE_BACK;
            boolean isBackKeyDown = action == 0 && keyCode == KEYCODE_BACK;
            final boolean isMenuKeyUp2 = action == 1 && keyCode == KEYCODE_MENU;
            final boolean isNextKeyUp = action == 1 && keyCode == KEYCODE_MEDIA_NEXT;
            boolean isNextKeyDown = action == 0 && keyCode == KEYCODE_MEDIA_NEXT;
            // Xtv.keyHoldCount counts key-down repeats while a key is held and is shared by every
            // hold-to-trigger key; each matching key-up resets it to 0.
            if (isNextKeyDown) {
                try {
                    // The long-press action fires once, on the fifth down event (count 4 before
                    // the increment); later repeats keep counting but do not fire again.
                    if (Xtv.keyHoldCount == 4) handleMenuSelection(2);
                    Xtv.keyHoldCount++;
                } catch (Exception ignored) {
                }
                return true;
            }

            if (isNextKeyUp) {
                try {
                    // A short press is any release after at most five down events, so a press of
                    // exactly five downs fires both the long action on the down and the short
                    // action on the up.
                    if (Xtv.keyHoldCount <= 4) {
                        handleMenuSelection(1);
                    }
                    Xtv.keyHoldCount = 0;
                } catch (Exception ignored) {
                }
                return true;
            }


            // The hold-to-trigger handling of F8 and MENU applies only during live playback with
            // no EPG view and no side menu shown.
            if (this.isLive && isPlaying2 && !this.epgReady && !adapter.isVisible()) {

                final boolean isF8Up = (action == 1 && keyCode == KEYCODE_F8);
                boolean isF8Down = (action == 0 && keyCode == KEYCODE_F8);

                // Holding the key until the third repeat triggers the action
                if (isF8Down) {
                    // The pre-increment makes the action fire exactly once, on the third down
                    // event, however long the key stays held.
                    if (++Xtv.keyHoldCount == 3) restoreState();
                    return true;
                }

                if (isF8Up) {
                    try {
                        // After a long press the release is consumed so it does not also run the
                        // short F8 action further below; a short release resets the counter and
                        // carries on to the function-key handling.
                        if (Xtv.keyHoldCount >= 3) {
                            Xtv.keyHoldCount = 0;
                            return true;
                        } else {
                            Xtv.keyHoldCount = 0;
                        }
                    } catch (Exception ignored) {
                    }
                }
                final boolean isMenuUp = (action == 1 && keyCode == KEYCODE_MENU);
                boolean isMenuDown = (action == 0 && keyCode == KEYCODE_MENU);

                if (isMenuDown) {
                    // The same three-repeat hold applies to MENU; a short press falls through to
                    // the side-menu toggle further below.
                    if (++Xtv.keyHoldCount == 3) {
                        if (!this.listRestored) handleLeftNavigation();
                        else {
                            // Remembers the current list position before switching to the full
                            // list view, so it can be restored later.
                            savedListIndex = epgIndex;
                            savedIndex = visibleGroup;
                            this.fullscreen = true;
                            listRestored = true;
                            setSearchVisible(false);
                            if (browseDialog != null) {
                                browseDialog.dismiss();
                            }
                            toggleSelectAll();
                        }
                    }
                    return true;
                }

                if (isMenuUp) {
                    try {
                        // A long MENU release is consumed here so it does not also toggle the side
                        // menu.
                        if (Xtv.keyHoldCount >= 3) {
                            Xtv.keyHoldCount = 0;
                            return true;
                        } else {
                            Xtv.keyHoldCount = 0;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // While the side menu is visible, vertical moves stop at its first and last entries
            // instead of wrapping, and horizontal moves are swallowed.
            if (adapter.isVisible()) {
                if (action == 0) {
                    int selectedIndex = adapter.getListView().getSelectedItemPosition();
                    switch (keyCode) {
                        case KEYCODE_DPAD_UP:
                            if (selectedIndex == 0 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_DOWN:
                            // The last entry is taken as Xtv.recentItems.size() - 1, so the menu
                            // list is assumed to show exactly those items.
                            if (selectedIndex == Xtv.recentItems.size() - 1 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_LEFT:
                        case KEYCODE_DPAD_RIGHT:
                            // Block left/right if adapter UI has no horizontal navigation
                            return true;
                    }
                }
            } else if (isDigitKey) {
                // ignoreNextDigit drops exactly one digit key-up and clears itself, so the digit
                // after that is handled normally.
                if (!this.ignoreNextDigit) {
                    // Every digit restarts the 2 s timer, so numberInputRunnable runs once, 2 s
                    // after the final digit of a multi-digit entry.
                    uiHandler.removeCallbacks(numberInputRunnable);
                    // Restart handler to wait for 2 seconds after the LAST digit press
                    uiHandler.postDelayed(numberInputRunnable, 2000);
                    // --- Build Channel Number ---

                    switch (keyCode) {
                        case KEYCODE_0:
                            // Appends the digit to the number being typed: pressing 1, 2, 5 gives
                            // 0→1→12→125. The int is never bounded here, so a very long digit run
                            // overflows.
                            channelNumber *= 10;
                            break;
                        case KEYCODE_1:
                            channelNumber = channelNumber * 10 + 1;
                            break;
                        case KEYCODE_2:
                            channelNumber = channelNumber * 10 + 2;
                            break;
                        case KEYCODE_3:
                            channelNumber = channelNumber * 10 + 3;
                            break;
                        case KEYCODE_4:
                            channelNumber = channelNumber * 10 + 4;
                            break;
                        case KEYCODE_5:
                            channelNumber = channelNumber * 10 + 5;
                            break;
                        case KEYCODE_6:
                            channelNumber = channelNumber * 10 + 6;
                            break;
                        case KEYCODE_7:
                            channelNumber = channelNumber * 10 + 7;
                            break;
                        case KEYCODE_8:
                            channelNumber = channelNumber * 10 + 8;
                            break;
                        case KEYCODE_9:
                            channelNumber = channelNumber * 10 + 9;
                            break;
                        default:
                            break;
                    }
                    // Show the updated number on screen immediately

                    uiHandler.sendEmptyMessage(6);

                    // Returning false marks the digit as handled without passing it on to the
                    // focused view.
                    return false;
                } else if (this.ignoreNextDigit) {

                    this.ignoreNextDigit = false;
                }

            } else if (isFunctionKeyUp) {

                // Without the EPG view, F8 to F11 each start an action and are consumed; with the
                // EPG view shown, only F8 is handled, to toggle the category panel.
                if (!this.epgReady) {
                    if (keyCode == KEYCODE_F11)
                        uiHandler.sendEmptyMessage(146);
                    else if (keyCode == KEYCODE_F10) {
                        new MenuAsyncTask(this, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    } else if (keyCode == KEYCODE_F9) {
                        sendResult(0, 0, "");
                    } else if (keyCode == KEYCODE_F8) {
                        if (this.isLive) openLiveMenu();
                        else showOptionsDialog2();
                    }
                    return true;
                } else {
                    if (!this.categoryMode) {
                        // The F8 panel toggle is turned off when Xtv.logTag is "Xtv Pro".
                        if (!Xtv.logTag.equals("Xtv Pro")) if (keyCode == KEYCODE_F8) {

                            setPanelVisible3(true);

                            return true;
                        }
                    } else if (this.categoryMode && keyCode == KEYCODE_F8) {

                        setPanelVisible3(false);

                        return true;

                    }
                }
            } else if (isNavKeyDown) {

                // Any navigation key hides the info and number banners and cancels a pending
                // channel switch before the key itself is acted on.
                if (infoBanner != null) infoBanner.setVisibility(View.GONE);
                if (numberBanner != null) numberBanner.setVisibility(View.GONE);
                if (channelSwitchRunnable != null) uiHandler.removeCallbacks(channelSwitchRunnable);
                scrollPosition = 1;
                // Any navigation key restarts the OSD hide timer.
                uiHandler.removeCallbacks(osdHideRunnable);
                // The OsdTime preference is in seconds and defaults to 10, so the OSD hides 10 000
                // ms after the last navigation key.
                uiHandler.postDelayed(osdHideRunnable, xtv.settingsPrefs.getInt("OsdTime", 10) * 1000);

                if (!this.epgReady) {
                    if (this.isLive) {

                        // During live playback with no search overlay, up or down opens the browse
                        // dialog, and left or right is swallowed so it cannot move focus behind
                        // the video.
                        if (!this.searchVisible && (keyCode == KEYCODE_DPAD_UP || keyCode == KEYCODE_DPAD_DOWN)) {
                            showBrowseDialog();
                            return true;
                        }

                        if (!this.searchVisible && (keyCode == KEYCODE_DPAD_LEFT || keyCode == KEYCODE_DPAD_RIGHT)) {
                            return true;
                        } else if (this.searchVisible) {
                            if (this.panelMode) {
                                if (keyCode == KEYCODE_DPAD_LEFT) {
                                    showBrowseDialog();
                                    setSearchVisible(false);
                                    return true;
                                }
                                if (keyCode == KEYCODE_DPAD_RIGHT) {
                                    refreshMenu();

                                } else if (keyCode == KEYCODE_DPAD_DOWN) {
                                    // The button looked up by this resource id decides whether
                                    // down or centre leaves the panel: while it holds focus, these
                                    // keys go on to normal focus handling.
                                    Button searchTab = contentView.findViewById(2131297223);

                                    // Leave the panel mode unless the tab button holds the focus
                                    if (!searchTab.hasFocus()) {
                                        setPanelMode(false);
                                        return true;
                                    }
                                } else {
                                    if (keyCode == KEYCODE_DPAD_UP) {
                                        Button searchTab = contentView.findViewById(2131297223);

                                        searchTab.requestFocus();
                                        return true;
                                    }
                                    if (keyCode == KEYCODE_DPAD_CENTER && !((Button) contentView.findViewById(2131297223)).hasFocus()) {
                                        setSearchVisible(false);
                                        return true;
                                    }
                                }
                            } else if (keyCode == KEYCODE_DPAD_UP) {
                                setPanelMode(true);
                                return true;
                            }
                        } else if (keyCode == KEYCODE_DPAD_CENTER) {


                            // List style 0 grows the panel in place to the stored panel bounds;
                            // any other style opens the browse dialog.
                            if (xtv.getListStyle() == 0) {
                                animatePanelFull(panelLeft, panelTop, panelWidth, panelHeight);
                            } else {
                                showBrowseDialog();
                            }


                            return true;
                        }
                    } else if (keyCode == KEYCODE_DPAD_LEFT) {
                        if (this.categoryMode && sectionList.hasFocus()) {
                            showExitDialog();
                            return true;
                        }
                        if (this.categoryMode && categoryListView.hasFocus()) {
                            // Scrolls and selects categoryPosition before asking for focus, so
                            // focus lands on the saved section row rather than the first visible
                            // one.
                            sectionList.smoothScrollToPositionFromTop(categoryPosition, (int) scrollOffsetA(), 0);
                            sectionList.setSelection(categoryPosition);
                            sectionList.requestFocus();
                            return false;
                        }
                        if (!this.categoryMode) {
                            setLoading(true);
                            return true;
                        }
                    } else if (keyCode == KEYCODE_DPAD_RIGHT) {
                        if (this.categoryMode && categoryListView.hasFocus()) {
                            setLoading(false);
                        } else if (!this.categoryMode) {
                            refreshMenu();
                        }
                    } else if (keyCode == KEYCODE_DPAD_DOWN) {

                        if (this.categoryMode) {
                            // Down on the last row wraps to the first; the size is taken from
                            // groupList in category mode and from the selected group's items
                            // otherwise.
                            if (categoryListView.getSelectedItemPosition() == groupList.size() - 1) {
                                categoryListView.setSelection(0);
                                return true;
                            }

                        } else {
                            // selectedGroup must be a valid index into groupList here; an
                            // out-of-range value throws, because nothing in this path catches it.
                            if (channelListView.getSelectedItemPosition() == ((Category) groupList.get(selectedGroup)).items.size() - 1) {
                                channelListView.setSelection(0);
                                return true;
                            }
                        }
                    } else if (keyCode == KEYCODE_DPAD_UP) {
                        if (this.categoryMode) {
                            if (categoryListView.getSelectedItemPosition() == 0) {
                                categoryListView.setSelection(groupList.size() - 1);
                                return true;
                            }
                        } else {
                            // Up on the first row wraps to the last.
                            if (channelListView.getSelectedItemPosition() == 0) {
                                channelListView.setSelection(((Category) groupList.get(selectedGroup)).items.size() - 1);
                                return true;
                            }
                        }
                    }


                    // During live playback CALL and GUIDE step through channels; otherwise they
                    // are sent on as page-up and page-down so the focused list pages.
                    if (this.isLive) {

                        if (keyCode == KEYCODE_CALL) {
                            selectNextItem(1);
                        } else if (keyCode == KEYCODE_GUIDE) {
                            selectNextItem(0);
                        }
                    } else {
                        if (keyCode == KEYCODE_CALL) {
                            // The call key pages up through the list
                            return super.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_UP));
                        } else if (keyCode == KEYCODE_GUIDE) {
                            // The guide key pages down through the list
                            return super.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_DOWN));
                        }
                    }
                } else if (this.epgReady && !this.categoryMode) {
                    // With the EPG view shown outside category mode, all d-pad keys are swallowed.
                    if (keyCode == KEYCODE_DPAD_UP) {
                        return true;
                    } else if (keyCode == KEYCODE_DPAD_DOWN) {
                        return true;
                    } else if (keyCode == KEYCODE_DPAD_LEFT) {
                        return true;
                    } else if (keyCode == KEYCODE_DPAD_RIGHT) {
                        return true;
                    } else if (keyCode == KEYCODE_DPAD_CENTER) {
                        return true;
                    }
                } else if (this.epgReady && this.categoryMode) {
                    // Right from the category list in the EPG view closes the category panel; the
                    // key is then still passed on by the final super call.
                    if (categoryListView.hasFocus()) if (keyCode == KEYCODE_DPAD_RIGHT) {
                        setPanelVisible3(false);
                    }
                }


            } else if (isMediaKeyUp) {
                if (!this.epgReady) {
                    if (keyCode == KEYCODE_MEDIA_RECORD) {
                        startRecording();
                    } else if (keyCode == KEYCODE_MEDIA_STOP && Xtv.isSeriesMode) {
                        showAlert(this.getString(2131755264), this.getString(2131755435));
                    }
                }
                if (keyCode == KEYCODE_CAMERA) {
                    showSeriesList();
                } else if (keyCode == KEYCODE_F6) {
                    updateEpgView();
                } else if (keyCode == KEYCODE_ZOOM_IN) {
                    if (!this.epgReady && this.isLive) {
                        if (!this.searchVisible) {
                            setSearchVisible(true);
                        } else {
                            setSearchVisible(false);
                        }
                    }
                } else if (keyCode == KEYCODE_MEDIA_PLAY_PAUSE) {

                    // Only items whose mediaType is 1 can be queued here; the lookup uses
                    // selectedGroup and itemIndex, and either being out of range throws, because
                    // this path has no catch.
                    if (((Channel) ((Category) groupList.get(selectedGroup)).items.get(itemIndex)).mediaType == 1) {
                        // Queued at LOW priority on the shared executor, so it runs after the
                        // higher-priority tasks already waiting.
                        priorityExecutor.execute(new PriorityTask(PriorityRunnable$Priority.LOW, new FavoritesHistoryLoader(1, this, ((Channel) ((Category) groupList.get(selectedGroup)).items.get(itemIndex)).url)));
                        return true;
                    } else {

                        showDialogWithText(this.getString(2131755263), this.getString(2131755770));

                    }
                } else {
                    try {
                        if (keyCode == KEYCODE_F7) {
                            // Opens the scale dialog for whichever of the two players is currently
                            // active.
                            if (this.usePrimaryPlayer) {
                                showVideoScaleDialog(playerA);
                            } else {
                                showVideoScaleDialog(playerB);
                            }
                            return true;
                        } else if (keyCode == KEYCODE_F12) {
                            if (this.epgReady) {
                                setPanelVisible3(true);
                            } else if (!this.isLive) {

                                if (!this.categoryMode) setLoading(true);
                                else setLoading(false);

                            } else if (this.isLive) {
                                setSearchVisible(false);
                                showBrowseDialog();
                                // dialogReady makes the left-panel setup run only the first time
                                // F12 is pressed during live playback.
                                if (!dialogReady) {
                                    dialogReady = true;
                                    leftPanel.setVisibility(View.VISIBLE);
                                    leftPanelList.requestFocus();
                                    logoImage.setVisibility(View.INVISIBLE);
                                }
                            }

                            return true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            // A MENU release that is not a long press toggles the side menu in pageMode 0.
            if (isMenuKeyUp2) {
                adapter.toggleVisibility();
                return true; // Consume the event
            } else if (isBackKeyDown) {
                try {
                    // Holding BACK for four down events (count 3 before the increment) reloads the
                    // portal EPG, and only during live playback.
                    if (Xtv.keyHoldCount == 3) {
                        if (this.isLive) reloadPortalEpg();
                    }
                    Xtv.keyHoldCount++;
                } catch (Exception ignored) {
                }
                return true; // Consume the event
            } else if (isBackKeyUp) {
                // A release after fewer than three down events counts as a short press; it closes
                // the topmost layer in order: side menu, search overlay, EPG view, dialog,
                // category mode, series alert, then the player.
                if (Xtv.keyHoldCount < 3) {
                    if (infoBanner != null) infoBanner.setVisibility(View.GONE);
                    if (numberBanner != null) numberBanner.setVisibility(View.GONE);
                    if (channelSwitchRunnable != null)
                        uiHandler.removeCallbacks(channelSwitchRunnable);
                    scrollPosition = 1;

                    if (adapter.isVisible()) {
                        adapter.toggleVisibility();
                    } else if (this.searchVisible) {
                        setSearchVisible(false);
                    } else if (this.epgReady) {
                        if (this.categoryMode) {
                            setPanelVisible3(false);
                            Xtv.keyHoldCount = 0;
                            return true;
                        } else {
                            // Running loads are cancelled before leaving the preview, so they do
                            // not finish against a screen that is already gone.
                            if (this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING)
                                this.loadTask.cancel(true);
                            if (this.dialogHelper != null && this.dialogHelper.getStatus() == AsyncTask.Status.RUNNING)
                                this.dialogHelper.cancel(true);
                            setPreviewMode(false);
                        }
                    } else if (this.dialogShowing) {
                        // If dialog is showing, hide it instead of closing the activity.
                        this.dialogShowing = false;
                        // dialogShowing must only be true while dialog is non-null, or this call
                        // throws.
                        this.dialog.dismiss();
                    } else if (this.categoryMode) {
                        setLoading(false);

                    } else if (Xtv.isSeriesMode) {
                        showAlert(this.getString(2131755264), this.getString(2131755435));
                    } else if (!this.isLive) {
                        fillVideoLayouts();
                        // If the list selection has moved away from the entry last played, that
                        // entry is selected again.
                        if (visibleGroup != selectedGroup || epgIndex != itemIndex)
                            selectChannel(visibleGroup, epgIndex);
                    } else {
                        xtv.resetPlayback();
                        showOsd();
                    }
                    Xtv.keyHoldCount = 0;
                    return true; // Consume the event
                } else {
                    // After a long press the release only resets the counter; the event then goes
                    // on to super.dispatchKeyEvent.
                    Xtv.keyHoldCount = 0;
                }
            }
        } else if (pageMode == 1) {
            final boolean isPrevKeyUp = action == 1 && keyCode == KEYCODE_MEDIA_PREVIOUS;
            final boolean isMenuKeyUp2 = action == 1 && keyCode == KEYCODE_MENU;
            final boolean isBackKeyUp = action == 1 && keyCode == KEYCODE_BACK;
            final boolean isCameraKeyUp = action == 1 && keyCode == KEYCODE_CAMERA;
            boolean isMenuVisible = adapter.isVisible();
            // pageMode 1: MENU always toggles the side menu; while the side menu is shown it takes
            // BACK and the vertical limits; otherwise keys drive the loaded list or the tab strip.
            if (isMenuKeyUp2) {
                // Toggle the menu visibility
                adapter.toggleVisibility();
                return true; // Consume the event
            } else if (isMenuVisible) {
                if (isBackKeyUp) {
                    adapter.toggleVisibility();
                    // Restore focus to the list when it is loaded
                    if (this.isLoaded) {
                        // Focus goes back to the list only once it is loaded; before that, it
                        // stays where it is.
                        channelAdapter.requestFocus();
                    }
                    return true; // Consume the event
                } else if (action == 0) {
                    int selectedIndex = adapter.getListView().getSelectedItemPosition();
                    switch (keyCode) {
                        case KEYCODE_DPAD_UP:
                            if (selectedIndex == 0 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_DOWN:
                            if (selectedIndex == Xtv.recentItems.size() - 1 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_RIGHT:
                            return true;
                    }
                }
            } else {
                if (action == 0) {
                    if (this.isLoaded) {
                        KeyEvent pageEvent = null;
                        try {
                            int focusedIndex = channelAdapter.getSelectedItemPosition();

                            switch (keyCode) {
                                case KEYCODE_DPAD_DOWN: {
                                    // Which collection sets the wrap limit depends on
                                    // Xtv.deviceVersionCode: values 10 and 8 use seriesGroups, and
                                    // any other value uses categories.
                                    int x = Xtv.deviceVersionCode;
                                    int maxPosition;
                                    if (x == 10) {
                                        maxPosition = seriesGroups.size() - 1;
                                    } else if (x == 8) maxPosition = seriesGroups.size() - 1;
                                    else maxPosition = categories.size() - 1;
                                    if (focusedIndex == maxPosition) {
                                        channelAdapter.setSelection(0);
                                        return true; // Consume event to prevent default movement
                                    }
                                    break;
                                }
                                case KEYCODE_CALL:
                                    // The call key pages up through the list
                                    pageEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_UP);
                                    break;
                                case KEYCODE_GUIDE:
                                    // The guide key pages down through the list
                                    pageEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_DOWN);
                                    break;
                            }
                        } catch (Exception ignored) {
                        }
                        // If dispatching the page event throws, the page event is kept and retried
                        // by the final super call.
                        if (pageEvent != null) {
                            try {
                                return super.dispatchKeyEvent(pageEvent);
                            } catch (Exception ignored) {
                                outEvent = pageEvent;
                            }
                        }
                    }
                }
                if (keyCode == KEYCODE_BACK) {
                    if (action == 1) {
                        if (this.isLoaded) {
                            handleMenuSelection(0);
                            return true;
                        }
                        setListPanel(true);
                        setProgressVisible(false);
                        return true;
                    }
                } else if (keyCode == KEYCODE_DPAD_UP) {
                    // DPAD_UP key-ups are always consumed in this mode.
                    if (action == 1) return true;
                    // Pressing up while a page is loading and the list is not loaded clears
                    // Xtv.isRefreshing.
                    if (action == 0 && !this.isLoaded && Xtv.isLoadingPage) Xtv.isRefreshing = false;
                } else if (keyCode == KEYCODE_F12) {
                    if (action == 0) {
                        if (this.isLoaded) {
                            setListPanel(false);
                            setProgressVisible(true);
                            return false;
                        } else {
                            setListPanel(true);
                            setProgressVisible(false);
                        }

                        return true;
                    }
                } else if (keyCode == KEYCODE_DPAD_LEFT) {
                    if (action == 0) {
                        if (!this.isLoaded) {
                            if (Xtv.isRefreshing) {
                                setListPanel(true);
                                setProgressVisible(false);
                                return true;
                            }
                            if (firstTab.isFocused()) {
                                setListPanel(true);
                                setProgressVisible(false);
                                return true;
                            }
                            // Left from any view other than the tabs and the metro grid is marked
                            // handled, so focus stays put.
                            if (!firstTab.isFocused() && !metroView.isFocused() && !secondTab.isFocused() && !thirdTab.isFocused() && !fourthTab.isFocused()) {
                                return false;
                            }
                        } else if (this.isLoaded) {
                            // Same scroll, select, then focus order as the category list in
                            // pageMode 0, so the saved menu row receives the focus.
                            menuList.smoothScrollToPositionFromTop(menuPosition, (int) scrollOffsetB(), 0);
                            menuList.setSelection(menuPosition);
                            menuList.requestFocus();
                            return false;
                        }

                    }
                } else if (keyCode == KEYCODE_DPAD_RIGHT && action == 0) {
                    if (this.isLoaded && menuList.hasFocus()) return false;
                    if (this.isLoaded) {
                        setListPanel(false);
                        setProgressVisible(true);
                        try {
                            // Section 2 shows its content in the first recycler view stored in
                            // recyclerViews2; every other section uses metroView. A failed focus
                            // request is ignored.
                            if (selectedSection != 2) {
                                metroView.requestFocus();
                            } else {
                                ((newlyAddRecyclerView) recyclerViews2.get(0)).requestFocus();
                            }
                        } catch (Exception ignored) {
                        }

                        return true;
                    }
                }
            }
            if (isPrevKeyUp) {
                handleMenuSelection(0);
                return true;
            }
            if (isCameraKeyUp) {
                showSortDialog(sortMode);
            }
        } else if (pageMode == 2) {
            // pageMode 2 mirrors pageMode 0, with its own runnables, message ids, controls panel
            // and channel lists.
            final boolean isDigitKey = action == 1 && (keyCode == KEYCODE_0 || keyCode == KEYCODE_1 || keyCode == KEYCODE_2 || keyCode == KEYCODE_3 || keyCode == KEYCODE_4 || keyCode == KEYCODE_5 || keyCode == KEYCODE_6 || keyCode == KEYCODE_7 || keyCode == KEYCODE_8 || keyCode == KEYCODE_9);
            boolean isNavKeyDown = action == 0 && (keyCode == KEYCODE_DPAD_UP || keyCode == KEYCODE_DPAD_DOWN || keyCode == KEYCODE_DPAD_LEFT || keyCode == KEYCODE_DPAD_RIGHT || keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_CALL || keyCode == KEYCODE_GUIDE);
            final boolean isFunctionKeyUp = action == 1 && (keyCode == KEYCODE_F8 || keyCode == KEYCODE_F9 || keyCode == KEYCODE_F10 || keyCode == KEYCODE_F11);
            final boolean isMediaKeyUp = action == 1 && (keyCode == KEYCODE_CAMERA || keyCode == KEYCODE_ZOOM_IN || keyCode == KEYCODE_MEDIA_PREVIOUS || keyCode == KEYCODE_F7);
            final boolean isBackKeyUp = action == 1 && keyCode == KEYCODE_BACK;
            final boolean isMenuKeyUp2 = action == 1 && keyCode == KEYCODE_MENU;
            final boolean isNextKeyUp = action == 1 && keyCode == KEYCODE_MEDIA_NEXT;
            boolean isNextKeyDown = action == 0 && keyCode == KEYCODE_MEDIA_NEXT;

            if (isNextKeyDown) {
                Xtv.keyHoldCount++;
                return true;
            } else if (isNextKeyUp) {
                // This runs on key UP. Check how long the key was held.
                try {
                    // Here the length of a hold is judged only on release: more than four down
                    // events means a long press, otherwise a short one.
                    if (Xtv.keyHoldCount > 3) {
                        handleMenuSelection(2);
                    } else {
                        handleMenuSelection(1);
                    }
                    Xtv.keyHoldCount = 0;

                } catch (Exception ignored) {
                }
                return true; // Consume the event
            }

            if (adapter.isVisible()) {
                if (action == 0) {
                    int selectedIndex = adapter.getListView().getSelectedItemPosition();
                    switch (keyCode) {
                        case KEYCODE_DPAD_UP:
                            if (selectedIndex == 0 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_DOWN:
                            if (selectedIndex == Xtv.recentItems.size() - 1 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_LEFT:
                        case KEYCODE_DPAD_RIGHT:
                            // Block left/right if adapter UI has no horizontal navigation
                            return true;
                    }
                }
            } else if (isDigitKey) {
                // isLivePlaying drops exactly one digit, the same way ignoreNextDigit does in
                // pageMode 0.
                if (!this.isLivePlaying) {
                    uiHandler.removeCallbacks(secondNumberRunnable);
                    // Restart handler to wait for 2 seconds after the LAST digit press
                    uiHandler.postDelayed(secondNumberRunnable, 2000);
                    // --- Build Channel Number ---

                    switch (keyCode) {
                        case KEYCODE_0:
                            channelNumber *= 10;
                            break;
                        case KEYCODE_1:
                            channelNumber = channelNumber * 10 + 1;
                            break;
                        case KEYCODE_2:
                            channelNumber = channelNumber * 10 + 2;
                            break;
                        case KEYCODE_3:
                            channelNumber = channelNumber * 10 + 3;
                            break;
                        case KEYCODE_4:
                            channelNumber = channelNumber * 10 + 4;
                            break;
                        case KEYCODE_5:
                            channelNumber = channelNumber * 10 + 5;
                            break;
                        case KEYCODE_6:
                            channelNumber = channelNumber * 10 + 6;
                            break;
                        case KEYCODE_7:
                            channelNumber = channelNumber * 10 + 7;
                            break;
                        case KEYCODE_8:
                            channelNumber = channelNumber * 10 + 8;
                            break;
                        case KEYCODE_9:
                            channelNumber = channelNumber * 10 + 9;
                            break;
                        default:
                            break;
                    }
                    // Show the updated number on screen immediately

                    uiHandler.sendEmptyMessage(86);

                    return false;
                } else if (this.isLivePlaying) {

                    this.isLivePlaying = false;
                }

            } else if (isFunctionKeyUp) {

                if (keyCode == KEYCODE_F11) {
                    new MenuAsyncTask(this, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else if (keyCode == KEYCODE_F10) {
                    new MenuAsyncTask(this, 8).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else if (keyCode == KEYCODE_F9) {
                    sendResult(0, 3, "");
                } else if (keyCode == KEYCODE_F8) {
                    if (this.isLive) openFavorites();
                    else showSecondOptionsDialog();
                }
                return true;

            } else if (isNavKeyDown) {

                // Any navigation key restarts the OSD hide timer.
                uiHandler.removeCallbacks(osdHideRunnable);
                uiHandler.postDelayed(osdHideRunnable, xtv.settingsPrefs.getInt("OsdTime", 10) * 1000);

                if (this.isLive) {
                    if (!this.isControlsVisible && (keyCode == KEYCODE_DPAD_UP || keyCode == KEYCODE_DPAD_DOWN)) {
                        showMenuDialog();
                        return true;
                    }
                    if (this.isControlsVisible) {
                        if (this.controlsPanelMode) {
                            if (keyCode == KEYCODE_DPAD_LEFT) {
                                showMenuDialog();
                                setControlsVisible(false);
                                return true;
                            }
                            if (keyCode == KEYCODE_DPAD_DOWN) {
                                Button button = rootView2.findViewById(2131297223);

                                // Leave the panel mode unless the tab button holds the focus
                                if (!button.hasFocus()) {
                                    setControlsPanelMode(false);
                                    return true;
                                }
                            } else {
                                if (keyCode == KEYCODE_DPAD_UP) {
                                    Button button = rootView2.findViewById(2131297223);

                                    button.requestFocus();
                                    return true;
                                }
                                if (keyCode == KEYCODE_DPAD_CENTER && !((Button) rootView2.findViewById(2131297223)).hasFocus()) {
                                    setControlsVisible(false);
                                    return true;
                                }
                            }
                        } else if (keyCode == KEYCODE_DPAD_UP) {
                            setControlsPanelMode(true);
                            return true;
                        }
                    } else if (keyCode == KEYCODE_DPAD_CENTER) {


                        if (xtv.getListStyle() == 0) {
                            animateFullscreenLayout(playerFrame, previewFrame, panelLeft, panelTop, panelWidth, panelHeight);
                        } else {
                            showMenuDialog();
                        }


                        return true;
                    }
                } else {
                    // Outside live playback, left and right switch between the group list (right
                    // mode) and the channel list, and are always consumed.
                    if (keyCode == KEYCODE_DPAD_LEFT) {
                        if (!isNavModeRight) {
                            setNavigationMode(true);
                        }
                        return true;
                    }
                    if (keyCode == KEYCODE_DPAD_RIGHT) {
                        if (isNavModeRight) {
                            setNavigationMode(false);
                        }
                        return true;
                    }
                    if (keyCode == KEYCODE_DPAD_DOWN) {
                        if (isNavModeRight) {
                            // In right mode the group list wraps on channelGroups; otherwise the
                            // channel list wraps on the items of the group at groupIndex.
                            if (channelList3.getSelectedItemPosition() == channelGroups.size() - 1) {
                                channelList3.setSelection(0);
                                return true;
                            }

                        } else {
                            if (channelList.getSelectedItemPosition() == ((Category) channelGroups.get(groupIndex)).items.size() - 1) {
                                channelList.setSelection(0);
                                return true;
                            }
                        }
                    } else if (keyCode == KEYCODE_DPAD_UP) {
                        if (isNavModeRight) {
                            if (channelList3.getSelectedItemPosition() == 0) {
                                channelList3.setSelection(channelGroups.size() - 1);
                                return true;
                            }
                        } else {
                            if (channelList.getSelectedItemPosition() == 0) {
                                channelList.setSelection(((Category) channelGroups.get(groupIndex)).items.size() - 1);
                                return true;
                            }
                        }
                    }
                }

                if (this.isLive) {

                    if (keyCode == KEYCODE_CALL) {
                        selectPreviousItem(1);
                    } else if (keyCode == KEYCODE_GUIDE) {
                        selectPreviousItem(0);
                    }
                } else {
                    if (keyCode == KEYCODE_CALL) {
                        // The call key pages up through the list
                        return super.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_UP));
                    } else if (keyCode == KEYCODE_GUIDE) {
                        // The guide key pages down through the list
                        return super.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_DOWN));
                    }
                }
            } else if (isMediaKeyUp) {
                if (keyCode == KEYCODE_MEDIA_PREVIOUS) {
                    handleMenuSelection(0);
                    return true;
                }
                if (keyCode == KEYCODE_CAMERA) {
                    showAllChannels();
                } else if (keyCode == KEYCODE_ZOOM_IN) {
                    if (this.isLive) {
                        if (!this.isControlsVisible) {
                            setControlsVisible(true);
                        } else {
                            setControlsVisible(false);
                        }
                    }
                } else if (keyCode == KEYCODE_F7) {
                    try {
                        showScaleMenu();
                        return true;
                    } catch (Exception ignored) {
                    }
                }
            }
            if (isMenuKeyUp2) {
                // Toggle the menu visibility
                adapter.toggleVisibility();
                return true; // Consume the event
            } else if (isBackKeyUp) {
                // Logic to close menu or exit

                if (adapter.isVisible()) {
                    // If menu is open, close it
                    adapter.toggleVisibility();

                } else if (this.isControlsVisible) {
                    setControlsVisible(false);

                } else if (this.isNavModeRight) {
                    setNavigationMode(false);

                } else {
                    if (!this.isLive) {
                        setFullscreenLayout(playerFrame, previewFrame);
                        // If the list selection has moved away from the entry last played, that
                        // entry is selected again.
                        if (bottomRow != groupIndex || bottomCol != channelIndex)
                            selectItem2(bottomRow, bottomCol);
                    } else {
                        xtv.resetPlayback();
                        showConfirm(this.getString(2131755252));
                    }

                }
                return true; // Consume the event
            }
        } else if (pageMode == 3) {
            // pageMode 3 is the favorites/detail page: BACK steps back from the detail view to the
            // category view, and from there to the favorites panel.
            final boolean isPrevKeyUp = action == 1 && keyCode == KEYCODE_MEDIA_PREVIOUS;
            final boolean isMenuKeyUp2 = action == 1 && keyCode == KEYCODE_MENU;
            final boolean isBackKeyUp = action == 1 && keyCode == KEYCODE_BACK;
            final boolean isNextKeyUp = action == 1 && keyCode == KEYCODE_MEDIA_NEXT;
            final boolean isF8Up = action == 1 && keyCode == KEYCODE_F8;
            final boolean isF9Up = action == 1 && keyCode == KEYCODE_F9;
            boolean isMenuVisible = adapter.isVisible();
            if (isMenuKeyUp2) {
                // Toggle the menu visibility
                adapter.toggleVisibility();
                return true; // Consume the event
            } else if (isMenuVisible) {
                if (isBackKeyUp) {
                    adapter.toggleVisibility();
                    // Restore focus to the list when the favorites panel is open
                    if (this.isFavorite2) {
                        categoryList6.requestFocus();
                    }
                    return true; // Consume the event
                } else if (action == 0) {
                    int selectedIndex = adapter.getListView().getSelectedItemPosition();
                    switch (keyCode) {
                        case KEYCODE_DPAD_UP:
                            if (selectedIndex == 0 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_DOWN:
                            if (selectedIndex == Xtv.recentItems.size() - 1 && adapter.getListView().isFocused()) {
                                return true; // Block scroll/loop
                            }
                            break;

                        case KEYCODE_DPAD_RIGHT:
                            return true;
                    }
                }
            } else {
                if (action == 0) {
                    if (this.isFavorite2) {
                        KeyEvent pageEvent = null;
                        try {
                            int focusedIndex = categoryList6.getSelectedItemPosition();

                            switch (keyCode) {
                                case KEYCODE_DPAD_DOWN:
                                    // Down on the last favorite wraps to the first; the limit
                                    // comes from the static categories2 list.
                                    if (focusedIndex == categories2.size() - 1) {
                                        categoryList6.setSelection(0);
                                        return true;
                                    }

                                    break;
                                case KEYCODE_CALL:
                                    // The call key pages up through the list
                                    pageEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_UP);
                                    break;
                                case KEYCODE_GUIDE:
                                    // The guide key pages down through the list
                                    pageEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_PAGE_DOWN);
                                    break;
                            }
                        } catch (Exception ignored) {
                        }
                        if (pageEvent != null) {
                            try {
                                return super.dispatchKeyEvent(pageEvent);
                            } catch (Exception ignored) {
                                outEvent = pageEvent;
                            }
                        }
                    }
                }
                if (keyCode == KEYCODE_BACK) {
                    if (action == 1) {
                        if (this.isFavorite2) {
                            handleMenuSelection(0);
                            return true;
                        }
                        if (isDetailShown) {
                            // The flag is cleared before it is passed on, so the category panel is
                            // always set to the non-detail state.
                            isDetailShown = false;

                            updateSelection(false);
                            setCategoryPanel(isDetailShown);

                        } else {
                            setFavoritesPanel(true);
                        }

                        return true;
                    }
                } else if (keyCode == KEYCODE_F12) {
                    if (action == 0) {

                        if (this.isFavorite2) {
                            setFavoritesPanel(false);
                            return false;
                        } else {

                            setFavoritesPanel(true);
                        }

                        return true;
                    }
                } else if (keyCode == KEYCODE_DPAD_LEFT) {
                    if (action == 0) {
                        if (!this.isFavorite2) {

                            // While refreshing, left opens the favorites panel unless the second,
                            // third or fourth tab holds the focus.
                            if (Xtv.isRefreshing && !secondTab.isFocused() && !thirdTab.isFocused() && !fourthTab.isFocused()) {
                                setFavoritesPanel(true);
                                return true;
                            }
                            if (firstTab.isFocused()) {

                                setFavoritesPanel(true);
                                return true;
                            }
                        } else if (this.isFavorite2) {
                            return true;
                        }
                    }
                } else if (keyCode == KEYCODE_DPAD_RIGHT && action == 0 && this.isFavorite2) {
                    setFavoritesPanel(false);
                    return true;
                }
            }
            if (isPrevKeyUp) {
                handleMenuSelection(0);
                return true;
            }
            if (isNextKeyUp) {
                // MEDIA_NEXT only acts when Xtv.activeScreen is 4, but the key is consumed on
                // every screen.
                if (Xtv.activeScreen == 4) {
                    handleMenuSelection(1);
                }
                return true; // Consume the event
            }
            // F8 and F9 only open the detail options and info while a detail view is shown.
            if (isF8Up && isDetailShown) {
                showDetailOptions();
                return true;
            }
            if (isF9Up && isDetailShown) {
                showDetailInfo();
                return true;
            }
        } else if (keyCode == KEYCODE_MENU && action == KeyEvent.ACTION_UP) {

            adapter.toggleVisibility();
            return true;
        }
        return super.dispatchKeyEvent(outEvent);
    }
}
