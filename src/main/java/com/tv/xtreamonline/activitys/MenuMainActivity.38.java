package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import java.util.ArrayList;

import adapter.MenuAdapter;
import alarm.AlarmEntry;
import alarm.AlarmHolder;
import alarm.FavoriteStore;
import alarm.TaskSaveRunnable;
import app.support.DismissDialogClickListener;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PagerController;
import com.tv.xtreamonline.activitys.PriorityTask;
import com.tv.xtreamonline.activitys.TaskExecutor;
import com.tv.xtreamonline.activitys.EpgEvent;
import com.tv.xtreamonline.activitys.MediaItem;
import model.VodGroup;
import model.VodItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static TaskExecutor executor;
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public TextView channelLabel;
    public TextView previewTitleLabel;
    public TextView nowDateText;
    public int selectedGroup;
    public TextView headingText;
    public View startButton;
    public MenuAdapter archiveAdapter;
    public View previewView;
    public PagerController dataStore;
    public View contentView5;
    public TextView titleView;
    public Uri pendingUri;
    public TextView headerText;
    public LinearLayout rightPanel;
    public TextView titleOverlayText;
    public TextView archiveTimeText;
    public TextView descriptionText3;
    public TextView dateView;
    public TextView durationView;
    public AlertDialog loadingDialog;
    public FavoriteStore favoriteStore;
    public View bottomView;
    public boolean isLoaded;
    public int retryCount;
    public final int columnCount;
    public final int columnCount2;
    public int groupIndex3;
    public int channelIndex2;
    public int displayMode;
    public int cacheStart;
    public boolean isPlaying1;
    public String currentCategory;
    public boolean isPlaying;
    public boolean epgReady;
    public boolean isPlaying2;
    public boolean isLive;
    public boolean multiSelect;
    public final ArrayList history;
    public String currentCategory2;
    public String currentUrl2;
    public String language;
    public final ArrayList archiveItems;
    public EpgLoadTask loadTask;
    public MenuAsyncTask dialogHelper;
    public String genres;
    public String itemCountText;
    public boolean fullscreenMode;
    public boolean allowPlayback;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public boolean isRefreshing;
    public boolean isProDevice;
    public final DispatchHandler uiHandler;

    /**
     * Shows a full-screen dialog with four single-digit boxes for entering a time; editTextId is
     * passed to the last box's watcher along with the dialog, and type becomes the label text.
     */
    public final void showTimeDialog(final int editTextId, final String type) {
        Dialog inputDialog = new Dialog(MenuMainActivity.this, 2131820778);
        final View inputView = LayoutInflater.from(this).inflate(2131493144, null);
        final TextView title = inputView.findViewById(R.id.headingText);

        ((TextView) inputView.findViewById(R.id.TextView01)).setText(type);
        final EditText digit1 = (EditText) inputView.findViewById(R.id.editText1);
        final EditText digit2 = (EditText) inputView.findViewById(R.id.editText2);
        final EditText digit3 = (EditText) inputView.findViewById(R.id.editText3);
        final EditText digit4 = (EditText) inputView.findViewById(R.id.editText4);

        // TYPE_NULL stops the soft keyboard from opening, so digits come only from key events such
        // as a remote's number keys.
        digit1.setInputType(InputType.TYPE_NULL);
        digit2.setInputType(InputType.TYPE_NULL);
        digit3.setInputType(InputType.TYPE_NULL);
        digit4.setInputType(InputType.TYPE_NULL);

        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");

        digit1.setBackgroundResource(2131166256);
        digit2.setBackgroundResource(2131166256);
        digit3.setBackgroundResource(2131166256);
        digit4.setBackgroundResource(2131166256);

        // The watchers form a chain: each one gets the box it watches and the next box, so focus
        // moves 1 → 2 → 3 → 4 as digits are typed. Only the first one also gets the heading view.
        DigitInputWatcher watcher1 = new DigitInputWatcher(digit1, digit2, title, 8);
        DigitBoxWatcher watcher2 = new DigitBoxWatcher(digit2, digit3, 16);
        DigitBoxWatcher watcher3 = new DigitBoxWatcher(digit3, digit4, 17);

        // The last box's watcher is given all four boxes, the dialog and editTextId. Completing
        // the entry is handled there, not in this method.
        DigitInputWatcher2 watcher4 = new DigitInputWatcher2
                (this,
                        digit4, digit2, digit1,
                        digit3, inputDialog, editTextId, title);
        digit1.addTextChangedListener(watcher1);
        digit2.addTextChangedListener(watcher2);
        digit3.addTextChangedListener(watcher3);
        digit4.addTextChangedListener(watcher4);
        digit1.setOnFocusChangeListener(new EditTextFocusListener(digit1, 12));
        digit2.setOnFocusChangeListener(new EditTextFocusListener(digit2, 13));
        digit3.setOnFocusChangeListener(new EditTextFocusListener(digit3, 14));
        digit4.setOnFocusChangeListener(new EditTextFocusListener(digit4, 15));
        inputDialog.setContentView(inputView);

        // The window attributes are set after setContentView, and the decor padding is zeroed, so
        // the dialog fills the whole screen with no inset.
        android.view.WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        inputDialog.getWindow().setAttributes(params);
        inputDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        inputDialog.show();
    }

    /**
     * triggerTime and endTime are epoch milliseconds; startTimestamp and stopTimestamp are kept in
     * the caller's units (seconds from setReminder and setRecording). Nothing is saved if
     * triggerTime is not after the current time.
     */
    public final void scheduleAlarm(String eventType, String channelName, String name, int groupId, String chid, long startTimestamp, long stopTimestamp, final int duration, String title, String description, String soundUri, boolean vibrate, String alarmExtraData, long triggerTime, long endTime) {
        long now = System.currentTimeMillis();
        if (triggerTime <= now) {
            Toast.makeText(this, "Please choose a time in the future.", Toast.LENGTH_SHORT).show();
            return;
        }

        AlarmEntry task = new AlarmEntry();
        task.eventType = eventType;
        task.channelName = channelName;
        task.name = name;
        task.groupId = groupId;
        task.chid = chid;
        task.startTimestamp = startTimestamp;
        task.stopTimestamp = stopTimestamp;
        task.duration = duration;
        task.isConflict = false;
        task.title = title;
        task.description = description;
        task.vibrate = vibrate;
        task.soundUri = soundUri;
        // The trigger time is written both through the setter and to nextTriggerTime, so the first
        // firing and the next-scheduled value start equal.
        task.setTriggerTime(triggerTime);
        task.nextTriggerTime = triggerTime;
        task.alarmType = 5;
        task.alarmExtraData = alarmExtraData;
        task.isActive = true;
        // Entries created here never repeat (repeatType 0), and endTime is not stored on the
        // entry.
        task.repeatType = 0;

        Log.d("test task", " title: " + title + " description: " + description + " AlarmType: 5 ExtraData: " + alarmExtraData + " triggerTime: " + triggerTime + " endTime: " + endTime + " repeatType: 0");

        // With an empty watchlist there is nothing to compare against, so the entry is saved
        // straight away on a background thread.
        int count = Xtv.watchlistItems.size();
        if (count == 0) {
            new Thread(new TaskSaveRunnable(favoriteStore, task, 1)).start();
            return;
        }

        // Check for duplicate
        for (int i = 0; i < count; i++) {
            ArrayList items = Xtv.watchlistItems;
            Log.d("test task", " triggerTime: " + ((AlarmEntry) items.get(i)).triggerTime +
                    " endTime: " + ((AlarmEntry) items.get(i)).endTime +
                    " title: " + ((AlarmEntry) items.get(i)).title + " i: " + i);

            // An existing entry counts as the same one when both triggerTime and title match. A
            // match works as a toggle: the stored entry is deleted, its alarm is cancelled by id,
            // it is removed from the list, and the new entry is never saved. Calling this twice
            // with the same event adds it and then removes it.
            if (((AlarmEntry) items.get(i)).triggerTime == triggerTime && ((AlarmEntry) items.get(i)).title.equals(title)) {
                Log.d("test task", " delete : title " + ((AlarmEntry) items.get(i)).title + " id: " + ((AlarmEntry) items.get(i)).id + " i: " + i);

                if (i >= 0 && i < items.size()) {
                    AlarmEntry r = (AlarmEntry) items.get(i);
                    int id = r.id;
                    favoriteStore.deleteTask(r);
                    AlarmHolder.getInstance(this).cancelAlarm(id);
                }
                // The return right after the removal ends the loop, so shifting indexes after
                // remove(i) are never read, even though count was read before the loop started.
                items.remove(i);
                return;
            }
        }

        // This save is reached only when no entry matched.
        new Thread(new TaskSaveRunnable(favoriteStore, task, 1)).start();
    }

    public final void showLoadingDialog() {
        // The AlertDialog is shown before its window content is replaced. Setting the view before
        // show() would be overwritten when the dialog installs its own layout.
        String loadingText = getString(2131755729);

        AlertDialog.Builder builder = new AlertDialog.Builder(MenuMainActivity.this, 2131820778);
        final View loadingView = LayoutInflater.from(this).inflate(2131492910, null);
        final TextView titleTextView = loadingView.findViewById(R.id.tv_dialog_progress_bar_layout_info_view);
        loadingDialog = builder.create();
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(loadingView);
        titleTextView.setText(loadingText);
        loadingDialog.setOnKeyListener(new MenuMainKeyListener(MenuMainActivity.this, 10));
        android.view.WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // show() is called a second time after the window attributes change; the dialog is already
        // showing at this point.
        loadingDialog.show();
        // The loading work is queued at HIGH priority after the dialog is visible, so the dialog
        // is already on screen while the task runs.
        executor.execute(new PriorityTask(PriorityRunnable$Priority.HIGH, new MenuMainActivityTask(this, 14)));
    }

    /**
     * Copies saved playback state from the "Vod" history for the current device mode onto the
     * items of one series group. Items are matched to the "servers" entries by name, ignoring
     * case, and the first matching entry wins.
     */
    public final void applyVodServerInfo(int groupIndex) {
        int itemCount = ((VodGroup) seriesGroups.get(groupIndex)).items.size();
        String dataStr = xtv.getHistory("Vod" + Xtv.deviceMode);
        // When there is no saved history, every item in the group is reset to no season, empty
        // season and episode, and zero position, window and progress.
        boolean empty = dataStr.isEmpty();
        // Any JSON error, such as a missing key, stops the whole pass silently. Items before the
        // failing one are updated; the rest keep their old values.
        try {
            if (!empty) {
                JSONObject obj = new JSONObject(dataStr);
                JSONArray servers = obj.getJSONArray("servers");
                int serverCount = servers.length();
                for (int i = 0; i < itemCount; i++) {
                    String itemName = ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).name;
                    for (int j = 0; j < serverCount; j++) {
                        JSONObject server = servers.getJSONObject(j);
                        if (server.getString("name").equalsIgnoreCase(itemName)) {
                            // Season and episode numbers are only overwritten for entries flagged
                            // as season content; otherwise they keep their previous values.
                            if (server.getBoolean("isProgramMoveOrSeason")) {
                                ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).isSeason = true;
                                ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).seasonNumber = server.getString("programSeasonNumber");
                                ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).episodeNumber = server.getString("programEpisodeNumber");
                            } else {
                                ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).isSeason = false;
                            }
                            ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).startPosition = server.getLong("programStartPosition");
                            ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).startWindow = server.getInt("programStartWindow");
                            ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(i)).progress = server.getInt("programProgress");
                            break;
                        }
                    }
                }
            } else {
                for (int k = 0; k < itemCount; k++) {
                    ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(k)).seasonNumber = "";
                    ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(k)).episodeNumber = "";
                    ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(k)).startPosition = 0L;
                    ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(k)).startWindow = 0;
                    ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(k)).progress = 0;
                    ((VodItem) ((VodGroup) seriesGroups.get(groupIndex)).items.get(k)).isSeason = false;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The confirm button's listener receives type and the dialog, so it acts on type and can close
     * the dialog; the cancel button only dismisses it.
     */
    public final void showConfirmDialog(final String type) {
        final String confirmTitle = getString(2131755243);
        final String confirmMessage = getString(2131755244);
        Dialog confirmDialog = new Dialog(this, 2131821220);
        final View dialogView = LayoutInflater.from(this).inflate(2131493173, null);
        final TextView titleView = dialogView.findViewById(R.id.dialog_title);
        final TextView messageView = dialogView.findViewById(R.id.dialog_message);
        final Button confirmButton = dialogView.findViewById(R.id.confirm_button);
        final Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        titleView.setText(confirmTitle);
        messageView.setText(confirmMessage);
        confirmButton.setOnClickListener(new MultiActionClickListener(this, type, confirmDialog, 2));
        cancelButton.setOnClickListener(new DismissDialogClickListener(confirmDialog, 10));
        confirmDialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        confirmDialog.getWindow().setAttributes(params);
        confirmDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        confirmDialog.show();
    }

    /**
     * epgReady mirrors the preview flag. Preview shows and focuses the preview view and animates
     * the panel. Leaving preview hides both views and rebuilds the video layouts.
     */
    public final void setPreviewMode(boolean isPreview) {
        startButton.setVisibility(View.GONE);
        epgReady = isPreview;
        if (isPreview) {
            contentView5.setVisibility(View.GONE);
            previewView.setVisibility(View.VISIBLE);
            previewView.requestFocus();
            animatePanel(384.0f, 216.0f, 0.0f, 40.0f);
            startButton.setVisibility(View.GONE);
        } else {
            contentView5.setVisibility(View.GONE);
            previewView.setVisibility(View.GONE);
            fillVideoLayouts();
        }
    }

    /**
     * startTime and endTime are epoch seconds. When the watchlist flags changed for this time
     * range and no active reminder for this channel exists yet, the selection dialog opens instead
     * of adding a reminder.
     */
    public final void setReminder(final String taskname, final String channelName, final String channelId, final long startTime, final long endTime, final String description) {
        boolean exists = Xtv.hasActiveWatchlistEntry("remind", channelId, startTime, endTime);
        boolean updated = Xtv.updateWatchlistFlags(startTime, endTime);
        if (updated && !exists) {
            showSelectionDialog(this, Xtv.watchlistItems, false);
            return;
        }
        // The row at displayMode is marked before the alarm is scheduled, so it shows as reminded
        // even if scheduleAlarm later rejects a past time or removes a duplicate.
        EpgEvent item = (EpgEvent) archiveItems.get(displayMode);
        item.reminder = true;
        archiveAdapter.notifyDataSetChanged();
        // The duration is in seconds, for example 19:00–20:30 gives 5400.
        final int duration2 = (int) (endTime - startTime);
        String url="";
        boolean alarm=false;
        try {
            // Any failure looking up the current channel by groupIndex3 and channelIndex2 is
            // rethrown unchecked and stops the reminder. A type of 1 sets the vibrate flag.
            url = ((MediaItem) ((ChannelGroup) groupList.get(groupIndex3)).channels.get(channelIndex2)).url;
            alarm = ((MediaItem) ((ChannelGroup) groupList.get(groupIndex3)).channels.get(channelIndex2)).type==1;
        }catch(Exception e){throw new RuntimeException(e);};
        // Times are converted to milliseconds for the trigger. A reminder fires exactly at the
        // programme start.
        scheduleAlarm("remind", taskname, channelName, selectedGroup, channelId, startTime, endTime, duration2, taskname, description, url, alarm, "remind", startTime * 1000, endTime * 1000);
    }

    /**
     * Like scheduleAlarm, but it supports repetition and never checks for a past time or a
     * duplicate.
     */
    public final void addTaskToManager(String eventType, String channelName, String name, int groupId, String chid, long startTimestamp, long stopTimestamp, int duration, String title, String description, String soundUri, boolean vibrate, String alarmExtraData, int repeatType, String str, long triggerTime, long endTime) {
        AlarmEntry task = new AlarmEntry();
        task.eventType = eventType;
        task.channelName = channelName;
        task.name = name;
        task.groupId = groupId;
        task.chid = chid;
        task.startTimestamp = startTimestamp;
        task.stopTimestamp = stopTimestamp;
        task.duration = duration;
        task.isConflict = false;
        task.title = title;
        task.description = description;
        task.vibrate = vibrate;
        task.soundUri = soundUri;
        task.setTriggerTime(triggerTime);
        task.nextTriggerTime = triggerTime;
        task.alarmType = 5;
        task.alarmExtraData = alarmExtraData;
        task.isActive = true;
        task.repeatType = repeatType;
        // Repeat days are stored only for repeatType 5, and endTime only for entries that repeat.
        if (repeatType == 5) {
            task.repeatDays = str;
        }
        if (repeatType > 0) {
            task.endTime = endTime;
        }
        Log.d("test add task Manager", " title: " + title + " description: " + description + " AlarmType: 5 ExtraData: " + alarmExtraData + " triggerTime: " + triggerTime + " endTime: " + endTime + " repeatType: " + repeatType);
        new Thread(new TaskSaveRunnable(favoriteStore, task, 1)).start();
    }

    /**
     * Counts entries by their eventType: "recording", "remind" and "watchlist". With an empty list
     * the labels are left unchanged, so any earlier counts stay on screen. Errors are swallowed.
     */
    public final void updateTaskCounts(ArrayList tasks) {
        try {
            int recordingCount = 0;
            int reminderCount = 0;
            int seasonCount = 0;
            for (int i = 0; i < tasks.size(); i++) {
                String eventType = ((AlarmEntry) tasks.get(i)).eventType;
                if (eventType.equals("recording")) recordingCount++;
                if (eventType.equals("remind")) reminderCount++;
                if (eventType.equals("watchlist")) seasonCount++;
            }
            if (tasks.size() > 0) {
                TextView recordingText = dataStore.titleText;
                if (recordingText != null) {
                    recordingText.setText("  " + recordingCount + "  ");
                }
                TextView reminderText = dataStore.statusText;
                if (reminderText != null) {
                    reminderText.setText("  " + reminderCount + "  ");
                }
                TextView seasonText = dataStore.infoText;
                if (seasonText != null) {
                    seasonText.setText("  " + seasonCount + "  ");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The live and radio loads sit in separate try blocks, so a failure in one does not skip the
     * other. Each step checks isSubtitleOn again before it runs.
     */
    public final void loadChannelLists() {
        try {
            if (!Xtv.isSubtitleOn) {
                insertWatchListGroup(groupList);
            }
            if (!Xtv.isSubtitleOn) {
                PagerController.loadHistoryGroup(groupList);
            }
            if (!Xtv.isSubtitleOn) {
                PagerController.loadGroups(groupList);
            }
            if (!Xtv.isSubtitleOn) {
                String jsonString = xtv.getLockPassword("Live");
                if (!jsonString.isEmpty()) {
                    // The stored value must be an object with a "js" array of strings. Each string
                    // is passed to markFavorite against the live groups.
                    JSONArray list = new JSONObject(jsonString).getJSONArray("js");
                    for (int i = 0; i < list.length(); i++) {
                        PagerController.markFavorite(list.getString(i), groupList);
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            if (!Xtv.isSubtitleOn) {
                insertHistoryGroup(channelGroups);
            }
            if (!Xtv.isSubtitleOn) {
                loadRadioGroups(channelGroups);
            }
            if (!Xtv.isSubtitleOn) {
                String data2 = xtv.getLockPassword("Radio");
                if (!data2.isEmpty()) {
                    JSONArray list = new JSONObject(data2).getJSONArray("js");
                    for (int i = 0; i < list.length(); i++) {
                        markWatched(list.getString(i), channelGroups);
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // When isSubtitleOn is set, all four shared lists are emptied instead of loaded.
            // Message 64 is sent only if this clearing throws.
            if (Xtv.isSubtitleOn) {
                if (groupList != null) {
                    groupList.clear();
                }
                if (categories != null) {
                    categories.clear();
                }
                if (seriesGroups != null) {
                    seriesGroups.clear();
                }
                if (channelGroups != null) {
                    channelGroups.clear();
                }
            }
        } catch (Exception e3) {
            uiHandler.sendEmptyMessage(64);
        }
    }


    /**
     * Returns true only for the listed model names. Android 11 checks the vendor model read
     * through SystemProperties, and Android 14 checks Build.MODEL. isProDevice is set true only on
     * the Android 14 path.
     */
    public final boolean checkProDevice() {
        isProDevice = false;
        String android_version = Build.VERSION.RELEASE;
        String device_model = Build.MODEL;
        try {
            if (android_version.equals("11")) {
                String systemModel = "";
                try {
                    Class cls = Class.forName("android.os.SystemProperties");
                    // If the reflective lookup fails, systemModel stays empty and the check
                    // returns false.
                    Object invoke = cls.getMethod("get", String.class).invoke(cls, "ro.product.vendor.model");
                    systemModel = (String) invoke;
                } catch (Exception ignored) {
                }
                if (!systemModel.equals("Xtv max")) return false;
                Xtv.logTag = "Xtv Pro";
            } else if (android_version.equals("14")) {
                if (!device_model.equals("Xtv max2") && !device_model.equals("ADT-3") && !device_model.equals("XTVmaxpro"))
                    return false;
                Xtv.logTag = "Xtv Pro";
                try {
                    isProDevice = true;
                } catch (Exception ignored) {
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Builds a gap-free timeline in epoch seconds, from 48 h before the current hour to 72 h after
     * it. For example, at 10:37 the window runs from 10:00 two days earlier to 10:00 three days
     * later.
     */
    public final ArrayList buildEpgList(int groupIndex, int channelIndex) {
        ArrayList timeline = new ArrayList();
        MediaItem channel = (MediaItem) ((ChannelGroup) groupList.get(groupIndex)).channels.get(channelIndex);
        try {
            long now = System.currentTimeMillis();
            // Rounds down to the start of the hour in UTC milliseconds.
            long currentHourStart = now - (now % 3600000L);
            int epgMaxDays = EPG.maxDays;
            long startMillis = currentHourStart - 172800000L;
            long startSec = startMillis / 1000L;
            long endSec = (currentHourStart + 259200000L) / 1000L;
            ArrayList events = channel.events;
            if (events == null || events.size() == 0) {
                // With no events, the window is filled with placeholders: 432000000 ms spans 5
                // days, split into 60 blocks of 2 h each.
                long blockMillis = 7200000L;
                long blockCount = 432000000L / blockMillis;
                for (long i = 0; i < blockCount; i++) {
                    String title = getString(2131755592);
                    String desc = getString(2131755592);
                    long blockStart = (i * blockMillis + startMillis) / 1000L;
                    long blockEnd = ((i + 1) * blockMillis + startMillis) / 1000L;
                    timeline.add(new EpgEvent("", "", title, desc, blockStart, blockEnd, 0, 0));
                }
                return timeline;
            }
            long lastTime = 0;
            for (int i = 0; i < channel.events.size(); i++) {
                String eventId = ((EpgEvent) channel.events.get(i)).eventId;
                String title = ((EpgEvent) channel.events.get(i)).title;
                String desc = ((EpgEvent) channel.events.get(i)).description;
                String rating = ((EpgEvent) channel.events.get(i)).rating;
                long start = ((EpgEvent) channel.events.get(i)).start;
                long end = ((EpgEvent) channel.events.get(i)).end;
                if (TextUtils.isEmpty(rating)) {
                    rating = getString(2131755592);
                }
                // Only events lying wholly inside the window are kept, and events are assumed to
                // be ordered by start time.
                if (start >= startSec && end <= endSec) {
                    if (lastTime == 0) {
                        timeline.add(new EpgEvent(eventId, title, desc, rating, start, end, 0, 0));
                        lastTime = end;
                    } else if (start > lastTime) {
                        timeline.add(new EpgEvent(eventId, title, desc, rating, lastTime, end, 0, 0));
                        lastTime = end;
                    } else if (start == lastTime) {
                        timeline.add(new EpgEvent(eventId, title, desc, rating, start, end, 0, 0));
                        lastTime = end;
                    }
                }
            }
            if (timeline.isEmpty()) {
                int epgMaxDays2 = EPG.maxDays;
                long blockMillis = 7200000L;
                long blockCount = 432000000L / blockMillis;
                for (long i = 0; i < blockCount; i++) {
                    String title = getString(2131755592);
                    String desc = getString(2131755592);
                    long blockStart = (i * blockMillis + startMillis) / 1000L;
                    long blockEnd = ((i + 1) * blockMillis + startMillis) / 1000L;
                    timeline.add(new EpgEvent("", "", title, desc, blockStart, blockEnd, 0, 0));
                }
                return timeline;
            }
            long firstStart = ((EpgEvent) timeline.get(0)).start;
            long lastEnd = ((EpgEvent) timeline.get(timeline.size() - 1)).end;
            int insertPos = 0;
            // Fills the gap before the first event with 2 h placeholders inserted in order at the
            // front. The last block is cut short to end at firstStart. For example, a 5 h gap
            // gives blocks of 2 h, 2 h and 1 h.
            for (long cursor = startSec; firstStart - cursor > 0L; ) {
                if (firstStart - cursor < 7200L) {
                    long blockStart = cursor;
                    long blockEnd = firstStart;
                    long absStart = blockStart;
                    long absEnd = blockEnd;
                    timeline.add(insertPos, new EpgEvent("", "", getString(2131755592), getString(2131755592), absStart, absEnd, 0, 0));
                    cursor += 7200L;
                } else {
                    long absStart = cursor;
                    long absEnd = cursor + 7200L;
                    timeline.add(insertPos, new EpgEvent("", "", getString(2131755592), getString(2131755592), absStart, absEnd, 0, 0));
                    cursor += 7200L;
                }
                insertPos++;
            }
            int appendPos = timeline.size();
            int appendCount = 0;
            // Fills the gap after the last event to endSec in the same way. These trailing
            // placeholders carry 1 as their last argument, while the leading ones carry 0.
            while (endSec - lastEnd > 0L) {
                if (endSec - lastEnd < 7200L) {
                    long blockStart = lastEnd;
                    long blockEnd = endSec;
                    long absStart = blockStart;
                    long absEnd = blockEnd;
                    timeline.add(appendPos + appendCount, new EpgEvent("", "", getString(2131755592), getString(2131755592), absStart, absEnd, 0, 1));
                    lastEnd += 7200L;
                } else {
                    long absStart = lastEnd;
                    long absEnd = lastEnd + 7200L;
                    timeline.add(appendPos + appendCount, new EpgEvent("", "", getString(2131755592), getString(2131755592), absStart, absEnd, 0, 1));
                    lastEnd += 7200L;
                }
                appendCount++;
            }
        } catch (Exception ignored) {
        }
        return timeline;
    }

    public final void setRecording(final String taskname, final String channelName, final String channelId, final long startTime, final long endTime, final String description) {
        boolean exists = Xtv.hasActiveWatchlistEntry("recording", channelId, startTime, endTime);
        boolean updated = Xtv.updateWatchlistFlags(startTime, endTime);
        if (updated && !exists) {
            showSelectionDialog(this, Xtv.watchlistItems, false);
            return;
        }
        EpgEvent item = (EpgEvent) archiveItems.get(displayMode);
        item.recording = true;
        archiveAdapter.notifyDataSetChanged();
        // Same flow as setReminder, but marks the row as recording.
        final int duration2 = (int) (endTime - startTime);

        String url="";
        boolean alarm=false;
        try {
             url = ((MediaItem) ((ChannelGroup) groupList.get(groupIndex3)).channels.get(channelIndex2)).url;
             alarm = ((MediaItem) ((ChannelGroup) groupList.get(groupIndex3)).channels.get(channelIndex2)).type==1;
        }catch(Exception e){throw new RuntimeException(e);};
        // A recording triggers 60 s before the programme start (startTime × 1000 − 60000 ms). The
        // end is still passed as endTime × 1000.
        scheduleAlarm("recording", taskname, channelName, selectedGroup, channelId, startTime, endTime, duration2, taskname, description, url, alarm, "recording", (startTime * 1000) - 60000, endTime * 1000);

    }

}
