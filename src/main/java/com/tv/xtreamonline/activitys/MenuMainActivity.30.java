package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.ItemListAdapter;
import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import model.ServerExtras;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import app.support.DispatchHandler;
import app.support.ServerManager;
import log.TimeUtils;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnKeyListener, View.OnFocusChangeListener {

    public static final ArrayList liveGroups = new ArrayList<>();
    public static final ArrayList categoryGroups = new ArrayList<>();
    public MenuAdapter liveAdapter;
    public int currentTab;
    public int currentSubIndex;
    public MyListView categoryList;
    public TextView countSuffixText;
    public MyListView channelList2;
    public MyListView rowList;
    public RelativeLayout playerOverlay;
    public Timer refreshTimer;
    public MenuAdapter rowAdapterB;
    public View previewView;
    public Uri pendingUri;
    public ServerManager dataStore;
    public View rootView;
    public MenuAdapter archiveAdapter;
    public ProgressBar loadingProgress;
    public MenuAdapter groupAdapter;
    public MenuListAdapter channelAdapter4;
    public MyListView listView;
    public TextView dateTextView;
    public TextView countBadgeView;
    public MyListView channelListView;
    public Uri mediaUri;
    public String pendingQuery;
    public FrameLayout playerContainer;
    public String currentName;
    public TextView titleView;
    public AlertDialog loadingDialog;
    public AlertDialog confirmDialog;
    public TextView dateLabel2;
    public LinearLayout layout;
    public long keyPressedTime;
    public MenuAdapter secondaryAdapter;
    public ItemListAdapter epgAdapter;
    public boolean isCreated;
    public int counter;
    public boolean isPlaying3;
    public boolean isBusy;
    public final int maxItems;
    public boolean favoriteSelected;
    public boolean fullscreen;
    public String currentName2;
    public String currentCategory;
    public String currentTitle;
    public MediaPlayer mediaPlayer;
    public LibVLC libVlc1;
    public MediaPlayer playerA;
    public LibVLC libVlc;
    public MediaPlayer playerB;
    public boolean useFirstPlayer;
    public boolean firstLibActive;
    public boolean isPlaying2;
    public boolean isLive;
    public final ArrayList history;
    public String streamUrl;
    public String currentUrl;
    public boolean hasCatchup;
    public final ArrayList favoriteList;
    public final ArrayList epgList;
    public final ArrayList recentList;
    public boolean hasEpgInfo;
    public boolean isLivePlaying;
    public final ArrayList seriesList;
    public LibVLC vlcPlayer;
    public MediaPlayer castPlayer;
    public String[] channelNames;
    public String[] categoryName;
    public String[] epgTitles;
    public String[] panelId;
    public int focusedRow;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public boolean storageFound;
    public final DispatchHandler uiHandler;

    /**
     * Starts recording on whichever player is active. The file path is pendingQuery, then "/",
     * then the cleaned name plus a timestamp suffix.
     */
    public final void timeRecord(String str2) {
        try {
            if (!this.isLive && this.hasEpgInfo) {
                fillVideoLayouts();
            }
            // The recording flag is set before record() is called, so it stays true even if
            // record() throws.
            Xtv.recordingActive = true;
            String timeSuffix = "_" + TimeUtils.format(TimeUtils.now(), "yyyyMMddHHmmss");
            // Removes ASCII and full-width punctuation so the title can be used as a file name.
            // Only PatternSyntaxException is caught. A failure inside record() or setCastMode
            // propagates to the caller.
            Pattern compile = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]");
            // Example: "News: 24/7" becomes "News 247_20240101120000", with the suffix in
            // yyyyMMddHHmmss form.
            String fileName = compile.matcher(str2).replaceAll("").trim() + timeSuffix;
            if (this.useFirstPlayer) {
                playerA.record(pendingQuery + "/" + fileName);
            } else {
                playerB.record(pendingQuery + "/" + fileName);
            }
            Log.d("test ", "VLC-1-timeRecord vlcPlayer isUsePlayer1Record " + this.useFirstPlayer + fileName);
            setCastMode(true);
        } catch (PatternSyntaxException e2) {
            Log.d("test ", "VLC- timeRecord vlcPlayer error " + e2.toString());
            e2.printStackTrace();
        }
    }

    /**
     * Moves currentSubIndex inside the current tab's subItems and wraps at both ends. 1 means next
     * and 0 means previous. A value from 2 to size-1 jumps straight to that index. Any other value
     * leaves the index unchanged but still reschedules the switch.
     */
    public final void scheduleChannelSwitch(int newSub) {
        int size = ((CategoryItem) categoryGroups.get(currentTab)).subItems.size();
        if (newSub == 1) {
            int i3 = currentSubIndex;
            // Example: with size 5 and index 4, "next" wraps to 0. With index 0, "previous" wraps
            // to 4.
            if (i3 < size - 1) {
                currentSubIndex = i3 + 1;
            } else {
                currentSubIndex = 0;
            }
        } else if (newSub == 0) {
            int i4 = currentSubIndex;
            if (i4 >= 1) {
                currentSubIndex = i4 - 1;
            } else {
                currentSubIndex = size - 1;
            }
        } else if (1 < newSub && newSub <= size - 1) {
            currentSubIndex = newSub;
        }
        int i5 = currentTab;
        int i6 = currentSubIndex;
        // The pending timer is cancelled first, so only the last of several quick presses runs
        // ChannelPageTask, 300 ms after that press. The tab and index are captured now rather than
        // read when the task runs.
        Timer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        Timer timer3 = new Timer();
        refreshTimer = timer3;
        timer3.schedule(new ChannelPageTask(this, i5, i6, 2), 300L);
    }


    /**
     * Estimates the list height from the height of the first row times epgAdapter.columns, plus 6
     * pixels. Calling measure(0, 0) means UNSPECIFIED in both dimensions, so the result is the
     * row's natural size. The adapter must have at least one item.
     */
    public final double measureAdapterHeight() {
        View itemView = epgAdapter.getView(0, null, rowList);
        itemView.measure(0, 0);
        int height = itemView.getMeasuredHeight() + rowList.getDividerHeight();
        return 6 + (epgAdapter.columns * height);
    }

    /**
     * Clears all group lists, then loads every enabled server in list order. An exception from any
     * server ends the whole loop silently, and the final loadChannelLists and applyBootPortal
     * calls are skipped.
     */
    public final void reloadAllGroups() {
        try {
            ArrayList arrayList = liveGroups;
            if (arrayList != null) {
                arrayList.clear();
            }
            ArrayList arrayList2 = categories;
            if (arrayList2 != null) {
                arrayList2.clear();
            }
            ArrayList arrayList3 = seriesGroups;
            if (arrayList3 != null) {
                arrayList3.clear();
            }
            ArrayList arrayList4 = categoryGroups;
            if (arrayList4 != null) {
                arrayList4.clear();
            }
            for (int i2 = 0; i2 < ServerManager.serverList.size(); i2++) {
                ServerEntry entry = (ServerEntry) ServerManager.serverList.get(i2);
                boolean z2 = entry.enabled;
                int i3 = entry.state;
                String str = entry.groupTitle;
                if (z2) {
                    dataStore.selectServer(i2);
                    // Only servers with an empty groupTitle go through the first-time load path
                    // here.
                    if (str.isEmpty()) {
                        uiHandler.sendEmptyMessage(200);
                        if (Xtv.isCompactMode) {
                            Xtv.screenWidth = 2;
                            if (Xtv.deviceMode == 1) {
                                playChannelAt(i2);
                                dataStore.saveServerConfig(i2);
                                ServerManager.setPortalStatus(i2, 1);
                                ServerManager.enableServer(i2);
                            }
                        } else if (!loadData(i2)) {
                            continue;
                        }
                    }
                    // Login data is loaded for servers with an empty groupTitle or state 1, but
                    // never in compact mode.
                    if ((str.isEmpty() || i3 == 1) && !Xtv.isCompactMode) {
                        loadLoginData(i2);
                    }
                }
            }
            loadChannelLists();
            applyBootPortal();
            if (!Xtv.isSubtitleOn) {
                uiHandler.sendEmptyMessage(65);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Releases whichever libVLC instance is active on a background thread, then drops the
     * reference. Selector 0 is used for libVlc1 and 1 for libVlc. hasCatchup is cleared first.
     */
    public final void restartPlayer() {
        hasCatchup = false;
        try {
            if (firstLibActive) {
                new Thread(new MenuMainRunnable(this, 0)).start();
                libVlc1 = null;
            } else {
                new Thread(new MenuMainRunnable(this, 1)).start();
                libVlc = null;
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Four-box PIN dialog. Each box's watcher moves focus to the next box, and the last box's
     * PinCodeWatcher checks the code for item i2. TYPE_NULL stops the soft keyboard from opening,
     * so digits come from key input.
     */
    public final void showPinEntryDialog(int i2, final String str, final boolean z2) {
        final Dialog dialog = new Dialog(this, 2131820778);
        View inflate = LayoutInflater.from(this).inflate(2131493144, null);
        final TextView textView = inflate.findViewById(R.id.tv_activation_error);
        ((TextView) inflate.findViewById(R.id.tv_activation_title)).setText(str);
        final EditText editText = inflate.findViewById(R.id.et_activation_input_1);
        final EditText editText1 = inflate.findViewById(R.id.et_activation_input_2);
        final EditText editText2 = inflate.findViewById(R.id.et_activation_input_3);
        final EditText editText3 = inflate.findViewById(R.id.et_activation_input_4);
        editText.setInputType(InputType.TYPE_NULL);
        editText1.setInputType(InputType.TYPE_NULL);
        editText2.setInputType(InputType.TYPE_NULL);
        editText3.setInputType(InputType.TYPE_NULL);
        editText.setText("");
        editText1.setText("");
        editText2.setText("");
        editText3.setText("");
        editText.setBackgroundResource(2131166256);
        editText1.setBackgroundResource(2131166256);
        editText2.setBackgroundResource(2131166256);
        editText3.setBackgroundResource(2131166256);
        DigitInputWatcher digitInputWatcher = new DigitInputWatcher(editText, editText1, textView, 7);
        DigitBoxWatcher digitBoxWatcher = new DigitBoxWatcher(editText1, editText2, 14);
        DigitBoxWatcher digitBoxWatcher2 = new DigitBoxWatcher(editText2, editText3, 15);
        PinCodeWatcher pinCodeWatcher = new PinCodeWatcher(this, editText3, editText1, editText, editText2, i2, textView, dialog, z2);
        editText.addTextChangedListener(digitInputWatcher);
        editText1.addTextChangedListener(digitBoxWatcher);
        editText2.addTextChangedListener(digitBoxWatcher2);
        editText3.addTextChangedListener(pinCodeWatcher);
        editText.setOnFocusChangeListener(new EditTextFocusListener(editText, 0));
        editText1.setOnFocusChangeListener(new EditTextFocusListener(editText1, 1));
        editText2.setOnFocusChangeListener(new EditTextFocusListener(editText2, 2));
        editText3.setOnFocusChangeListener(new EditTextFocusListener(editText3, 3));
        dialog.setContentView(inflate);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so together with zero decor padding the dialog fills the screen.
        attributes.width = -1;
        attributes.height = -1;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Gives the offset to the middle of the active row plus 3 pixels. Example: a 40-pixel row and
     * activeIndex 3 give 120 + 20 + 3 = 143.
     */
    public final double measureChannelHeight() {
        View itemView = channelAdapter4.getView(0, null, listView);
        itemView.measure(0, 0);
        int height = itemView.getMeasuredHeight() + listView.getDividerHeight();
        int measuredHeight = height * channelAdapter4.activeIndex;
        return measuredHeight + (height / 2) + 3;
    }

    /**
     * Same walk as applyAllGroups. The difference is that isPlaying3 marks the run as in progress
     * and decides whether the loading dialog is closed at the end. isPlaying3 is reset on both the
     * normal path and the exception path.
     */
    public final void applyAllGroupsTracked() {
        try {
            ArrayList arrayList = liveGroups;
            if (arrayList != null) {
                arrayList.clear();
            }
            ArrayList arrayList2 = categoryGroups;
            if (arrayList2 != null) {
                arrayList2.clear();
            }
            for (int i2 = 0; i2 < ServerManager.serverList.size(); i2++) {
                isPlaying3 = true;
                ServerEntry entry = (ServerEntry) ServerManager.serverList.get(i2);
                boolean z2 = entry.enabled;
                if (z2) {
                    Xtv.portalUrl = entry.portalType;
                    dataStore.selectedName = entry.name;
                    dataStore.macAddress = entry.mac;
                    dataStore.portalUrl = entry.url;
                    Xtv.isLoggedIn = entry.loggedIn;
                    Xtv.portalHost = entry.host;
                    Xtv.portalPath = entry.path;
                    dataStore.portalMode = entry.mode;
                    dataStore.timeZoneOffset = entry.timeZoneOffset;
                    ServerExtras extras = entry.extras;
                    if (extras == null) {
                        Xtv.isAutoPlay = true;
                    } else {
                        Xtv.isAutoPlay = false;
                        Xtv.screenWidth = extras.screenWidth;
                        Xtv.baseUrl = extras.baseUrl;
                        Xtv.extraIndex = extras.extraIndex;
                        dataStore.timeZone = extras.timeZone;
                        Xtv.macAddress = extras.macAddress;
                        Xtv.androidRelease = extras.androidRelease;
                        Xtv.sortMode = extras.sortMode;
                        Xtv.listStyleIndex = extras.listStyleIndex;
                        Xtv.bufferIndex = extras.bufferIndex;
                        Xtv.languageIndex = extras.languageIndex;
                        Xtv.tempPath = extras.tempPath;
                        Xtv.tempName = extras.tempName;
                        Xtv.tempUrl = extras.tempUrl;
                    }
                    String str = Xtv.portalUrl;
                    if (str.equals("portal")) {
                        str = "PORTAL";
                        Xtv.isCompactMode = false;
                    } else if (str.equals("playlist")) {
                        str = "M3U";
                        Xtv.isCompactMode = true;
                        Xtv.isLoggedIn = false;
                    }
                    if (dataStore.portalMode.equalsIgnoreCase("Normal")) {
                        dataStore.isNormalMode = true;
                    } else {
                        dataStore.isNormalMode = false;
                    }
                    Xtv.lastActionTime = (long) ServerManager.timezoneOffsetSeconds(dataStore.timeZoneOffset);
                    Xtv.lastSearchQuery = dataStore.selectedName + str + "_end";
                    if (Xtv.isCompactMode) {
                        Xtv.screenWidth = 2;
                        if (Xtv.deviceMode == 1) {
                            int currentIndex = i2;
                            playChannelAt(currentIndex);
                        }
                    } else {
                        selectChannel(i2);
                    }
                }
            }
            loadChannelLists();
            applyBootPortal();
            // The loading dialog is dismissed and message 65 is sent only when subtitles are off,
            // this run is still marked active, and isBusy is false.
            if (!Xtv.isSubtitleOn && isPlaying3 && !isBusy) {
                Dialog dialog = loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                uiHandler.sendEmptyMessage(65);
            }
            isPlaying3 = false;
        } catch (Exception e2) {
            isPlaying3 = false;
        }
    }

    /**
     * Closes any confirm dialog and leaves favourite and fullscreen mode, restoring layout mode 3
     * only if a favourite was selected. It also releases the preview player, and nulls the field
     * so a second call does nothing.
     */
    public final void releaseDialogs() {
        Dialog dialog = confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
            confirmDialog = null;
        }
        if (favoriteSelected) {
            setLayoutMode(3);
        }
        favoriteSelected = false;
        fullscreen = false;
        updateControlIcons();
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Uses the same layout as showPinEntryDialog, but with a different set of watcher and focus
     * selectors, and the final check goes to ActivationCodeWatcher in mode 3. isLivePlaying is
     * cleared before the dialog opens.
     */
    public final void showParentalPinEntryDialog(final String str) {
        final Dialog dialog = new Dialog(this, 2131820778);
        View inflate = LayoutInflater.from(this).inflate(2131493144, null);
        final TextView textView = inflate.findViewById(R.id.tv_activation_error);
        ((TextView) inflate.findViewById(R.id.tv_activation_title)).setText(str);
        isLivePlaying = false;
        final EditText editText = inflate.findViewById(R.id.et_activation_input_1);
        final EditText editText1 = inflate.findViewById(R.id.et_activation_input_2);
        final EditText editText2 = inflate.findViewById(R.id.et_activation_input_3);
        final EditText editText3 = inflate.findViewById(R.id.et_activation_input_4);
        editText.setInputType(InputType.TYPE_NULL);
        editText1.setInputType(InputType.TYPE_NULL);
        editText2.setInputType(InputType.TYPE_NULL);
        editText3.setInputType(InputType.TYPE_NULL);
        editText.setText("");
        editText1.setText("");
        editText2.setText("");
        editText3.setText("");
        editText.setBackgroundResource(2131166256);
        editText1.setBackgroundResource(2131166256);
        editText2.setBackgroundResource(2131166256);
        editText3.setBackgroundResource(2131166256);
        DigitInputWatcher digitInputWatcher = new DigitInputWatcher(editText, editText1, textView, 6);
        DigitBoxWatcher digitBoxWatcher = new DigitBoxWatcher(editText1, editText2, 12);
        DigitBoxWatcher digitBoxWatcher2 = new DigitBoxWatcher(editText2, editText3, 13);
        ActivationCodeWatcher activationCodeWatcher = new ActivationCodeWatcher(this, editText3, editText1, editText, editText2, textView, dialog, 3);
        editText.addTextChangedListener(digitInputWatcher);
        editText1.addTextChangedListener(digitBoxWatcher);
        editText2.addTextChangedListener(digitBoxWatcher2);
        editText3.addTextChangedListener(activationCodeWatcher);
        editText.setOnFocusChangeListener(new EditTextFocusListener(editText, 24));
        editText1.setOnFocusChangeListener(new EditTextFocusListener(editText1, 25));
        editText2.setOnFocusChangeListener(new EditTextFocusListener(editText2, 26));
        editText3.setOnFocusChangeListener(new EditTextFocusListener(editText3, 27));
        dialog.setContentView(inflate);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Same middle-of-row offset as measureChannelHeight, but it uses liveAdapter.layoutMode as the
     * row count.
     */
    public final double measureGroupHeight() {
        View itemView = liveAdapter.getView(0, null, categoryList);
        itemView.measure(0, 0);
        int height = itemView.getMeasuredHeight() + categoryList.getDividerHeight();
        int measuredHeight = height * liveAdapter.layoutMode;
        return measuredHeight + (height / 2) + 3;
    }

    /**
     * For each enabled server, its fields are copied into the shared Xtv and dataStore state
     * before its channels are loaded. Servers are therefore processed one at a time, in order, and
     * the last enabled server's settings are what remain afterwards.
     */
    public final void applyAllGroups() {
        try {
            ArrayList arrayList = liveGroups;
            if (arrayList != null) {
                arrayList.clear();
            }
            ArrayList arrayList2 = categoryGroups;
            if (arrayList2 != null) {
                arrayList2.clear();
            }
            for (int i2 = 0; i2 < ServerManager.serverList.size(); i2++) {
                ServerEntry entry = (ServerEntry) ServerManager.serverList.get(i2);
                boolean z2 = entry.enabled;
                if (z2) {
                    Xtv.portalUrl = entry.portalType;
                    dataStore.selectedName = entry.name;
                    dataStore.macAddress = entry.mac;
                    dataStore.portalUrl = entry.url;
                    Xtv.isLoggedIn = entry.loggedIn;
                    Xtv.portalHost = entry.host;
                    Xtv.portalPath = entry.path;
                    dataStore.portalMode = entry.mode;
                    dataStore.timeZoneOffset = entry.timeZoneOffset;
                    ServerExtras extras = entry.extras;
                    // With no extras, isAutoPlay is set to true and the extra fields keep whatever
                    // values the previous server left.
                    if (extras == null) {
                        Xtv.isAutoPlay = true;
                    } else {
                        Xtv.isAutoPlay = false;
                        Xtv.screenWidth = extras.screenWidth;
                        Xtv.baseUrl = extras.baseUrl;
                        Xtv.extraIndex = extras.extraIndex;
                        dataStore.timeZone = extras.timeZone;
                        Xtv.macAddress = extras.macAddress;
                        Xtv.androidRelease = extras.androidRelease;
                        Xtv.sortMode = extras.sortMode;
                        Xtv.listStyleIndex = extras.listStyleIndex;
                        Xtv.bufferIndex = extras.bufferIndex;
                        Xtv.languageIndex = extras.languageIndex;
                        Xtv.tempPath = extras.tempPath;
                        Xtv.tempName = extras.tempName;
                        Xtv.tempUrl = extras.tempUrl;
                    }
                    // "portal" is shown as PORTAL and turns compact mode off. "playlist" is shown
                    // as M3U, turns compact mode on and clears the login flag. Any other type
                    // keeps its raw name and the previous compact mode.
                    String str = Xtv.portalUrl;
                    if (str.equals("portal")) {
                        str = "PORTAL";
                        Xtv.isCompactMode = false;
                    } else if (str.equals("playlist")) {
                        str = "M3U";
                        Xtv.isCompactMode = true;
                        Xtv.isLoggedIn = false;
                    }
                    if (dataStore.portalMode.equalsIgnoreCase("Normal")) {
                        dataStore.isNormalMode = true;
                    } else {
                        dataStore.isNormalMode = false;
                    }
                    Xtv.lastActionTime = (long) ServerManager.timezoneOffsetSeconds(dataStore.timeZoneOffset);
                    // Example: a server named "Home" of type portal gives "HomePORTAL_end".
                    Xtv.lastSearchQuery = dataStore.selectedName + str + "_end";
                    if (Xtv.isCompactMode) {
                        Xtv.screenWidth = 2;
                        if (Xtv.deviceMode == 1) {
                            playChannelAt(i2);
                        }
                    } else {
                        selectChannel(i2);
                    }
                }
            }
            loadChannelLists();
            applyBootPortal();
        } catch (Exception e2) {
        }
    }

    /**
     * Selector 10 is used for the vlcPlayer instance. The field is nulled right after the thread
     * starts.
     */
    public final void restartVlcPlayer() {
        try {
            new Thread(new MenuMainRunnable(this, 10)).start();
            vlcPlayer = null;
        } catch (Exception e2) {
        }
    }

    /**
     * Rebuilds history from scratch on every call, so the list holds only volumes found by this
     * scan. Its return value is storageFound. This method only ever sets that field to false and
     * never to true, so a true result can only come from a value set elsewhere.
     */
    public final boolean collectStorageVolumes(MenuMainActivity activity) {
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        try {
            history.clear();
            // StorageVolume, getVolumeList and getUserLabel are looked up by reflection. Any
            // missing method, or a failed invoke, lands in the outer catch, which sets
            // storageFound to false and returns false.
            Class<?> cls = Class.forName("android.os.storage.StorageVolume");
            Method method = storageManager.getClass().getMethod("getVolumeList");
            Method method2 = cls.getMethod("getPath");
            Object invoke = method.invoke(storageManager);
            int arrayLength = Array.getLength(invoke);
            // Volumes whose path contains "emulated" are skipped, so only removable or external
            // volumes become record targets. Each kept entry pairs the user label, a path under
            // /mnt/media_rw built from the last path segment, and the original path. For example,
            // "/storage/ABCD-1234" gives "/mnt/media_rw/ABCD-1234".
            Method method3 = cls.getMethod("getUserLabel");
            for (int i2 = 0; i2 < arrayLength; i2++) {
                Object obj = Array.get(invoke, i2);
                String str = (String) method3.invoke(obj);
                String str2 = (String) method2.invoke(obj);
                String str3 = str2.substring(str2.lastIndexOf("/"));
                String str4 = "/mnt/media_rw" + str3;
                if (!str2.contains("emulated")) {
                    history.add(new RecordItem(str, str4, str2));
                }
            }
            // The /mnt scan has its own try, so a failure here keeps the volumes already added
            // above. Only direct children named net1 through net6 are taken.
            try {
                File file = new File("/mnt");
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    int arrayLength3 = listFiles.length;
                    if (arrayLength3 > 0) {
                        for (int i4 = 0; i4 < arrayLength3; i4++) {
                            String path = listFiles[i4].getPath();
                            String name = listFiles[i4].getName();
                            if (new File(path).exists() && (name.equals("net1") || name.equals("net2") || name.equals("net3") || name.equals("net4") || name.equals("net5") || name.equals("net6"))) {
                                String str9 = "/mnt/" + name;
                                // str10 keeps the leading slash (e.g. "/net1"), so str11 comes out
                                // as "/mnt//net1" while str9 is "/mnt/net1".
                                String str10 = str9.substring(str9.lastIndexOf("/"));
                                String str11 = "/mnt/" + str10;
                                history.add(new RecordItem(name, str11, str9));
                            }
                        }
                    }
                }
            } catch (Exception e2) {
            }
            // The dialog is shown only when neither scan found anything. If showing it throws,
            // storageFound is still forced to false.
            try {
                if (history.size() == 0) {
                    storageFound = false;
                    showDialogWithText(getString(2131755263), getString(2131755590));
                }
            } catch (Exception e3) {
                storageFound = false;
            }
            return storageFound;
        } catch (Exception e4) {
            storageFound = false;
            return storageFound;
        }
    }

    /**
     * Same middle-of-row offset, for secondaryAdapter in channelList2.
     */
    public final double measureListHeight() {
        View itemView = secondaryAdapter.getView(0, null, channelList2);
        itemView.measure(0, 0);
        int height = itemView.getMeasuredHeight() + channelList2.getDividerHeight();
        int measuredHeight = height * secondaryAdapter.layoutMode;
        return measuredHeight + (height / 2) + 3;
    }

}
