package com.tv.xtreamonline.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.ItemListAdapter;
import adapter.MenuAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PriorityTask;
import com.tv.xtreamonline.activitys.TaskExecutor;
import app.support.UpdateChecker;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import model.DayEntry;
import com.tv.xtreamonline.activitys.EpgEvent;
import model.FavoriteItem;
import app.support.MenuEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import ViewHelper.DialogUtils;
import log.TimeUtils;

@SuppressWarnings({"ComparatorCombinators", "StringConcatenationMissingWhitespace", "AssignmentUsedAsCondition", "EmptyMethod"})
public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static TaskExecutor executor;
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public TextView categoryTitle;
    public TextView titleView;
    public TextView epgTitle;
    public TextView channelTitle;
    public TextView firstTitleView;
    public TextView descriptionView;
    public LinearLayout controlsLayout;
    public TextView infoView2;
    public TextView durationView;
    public Uri currentUri;
    public androidx.recyclerview.widget.l0 categoryAdapter3;
    public int selectedGroup;
    public TextView titleText3;
    public int itemIndex;
    public int linkId;
    public int currentCategoryIndex;
    public int streamerId;
    public Button actionButton;
    public MyListView channelList2;
    public int confirmGroupIndex;
    public int streamLinkId;
    public int confirmItemIndex;
    public LinearLayout badgeLayout;
    public MyListView channelList3;
    public MyListView seasonList;
    public MenuAdapter archiveAdapter;
    public ProgressBar loadingBar;
    public MenuMainActivity parentActivity;
    public TextView groupNameText;
    public MyListView epgList3;
    public TextView scaleValue;
    public ImageView backdropImage2;
    public Uri pendingUri2;
    public TextView epgTimeView;
    public TextView audioLabel;
    public ProgressBar loadingBar2;
    public String currentUrl2;
    public AlertDialog dialog3;
    public LinearLayout categoryList;
    public TextView archiveTitleText;
    public Timer refreshTimer2;
    public TextView nameText;
    public RelativeLayout overlayLayout;
    public MenuAdapter secondaryAdapter;
    public TextView durationText;
    public ItemListAdapter epgAdapter;
    public TextView durationText3;
    public TextView actorsText;
    public TextView descriptionText3;
    public Uri linkUri;
    public View dialogView2;
    public final String logTag;
    public int mode;
    public int focusIndex;
    public boolean isFavorite;
    public boolean hasCatchup;
    public boolean isLive;
    public final UpdateChecker cache;
    public final int maxItems;
    public final int pageSize2;
    public int scrollPosition;
    public int currentPage;
    public final int columnCount2;
    public final int defaultHeight;
    public final int marginLeft;
    public int channelCount;
    public String displayedTitle;
    public LibVLC vlcInstance;
    public MediaPlayer player;
    public LibVLC libVlc1;
    public LibVLC libVlc;
    public boolean useFirstPlayer;
    public boolean secondPlayerActive;
    public boolean isPlaybackBlocked;
    public boolean isPlaying;
    public boolean hasFocus;
    public boolean isPlaying2;
    public boolean isPlaying3;
    public final ArrayList history;
    public String currentName2;
    public boolean pendingRefresh;
    public final ArrayList programs;
    public MediaPlayer castPlayer;
    public String description;
    public final int accentColor;
    public final int maxRetries;
    public List epgList4;
    public final ArrayList favorites;
    public final ArrayList categories;
    public final ArrayList groupItems;
    public final DispatchHandler uiHandler;

    public static void playReplayStream(final MenuMainActivity activity) {
        try {
            Log.d(activity.logTag, " test playing Tv Replay link : urlCmd" + Xtv.posterUri);
            // When Xtv.pageSize is 1, playback is handed to the UI handler as message 16 instead
            // of starting here.
            if (Xtv.pageSize == 1) {
                activity.uiHandler.sendEmptyMessage(16);
            } else {
                activity.currentUri = cleanUri(activity.currentUri);
                Log.d(activity.logTag, " test playing Tv Replay PrgUrl : " + activity.currentUri);
                // When the player is playing or focused, not blocked, and the adult PIN is
                // enabled, message 34 is sent instead of restarting directly.
                if ((activity.isPlaying || activity.hasFocus) && !activity.isPlaybackBlocked && xtv.isAdultPinEnabled()) {
                    activity.uiHandler.sendEmptyMessage(34);
                } else {
                    activity.restartPlayer(activity.currentUri);
                }
            }
        } catch (Exception unused) {
        }
    }

    public static androidx.recyclerview.widget.l0 getCategoryAdapter(final MenuMainActivity activity) {
        return activity.categoryAdapter3;
    }

    public static void autoUpdateDateTime(final MenuMainActivity activity) {
        try {
            final long now = TimeUtils.now();
            final int hour = Integer.parseInt(TimeUtils.format(now, "HH"));
            final long updatedAt = xtv.settingsPrefs.getLong("UpdatedTime", 0L);
            // Elapsed time is compared against 3600 in the units TimeUtils.now() returns; a
            // missing "UpdatedTime" defaults to 0, so the first check always counts as due.
            final Boolean shouldUpdate = now - updatedAt >= 3600L;
            // The refresh is queued only during the configured hour and only when the last update
            // is at least 3600 units old, so repeated calls within that hour start one task at
            // most.
            if (Xtv.autoUpdatePortalDataTime == hour && shouldUpdate) {
                executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL, new ctask(activity, 10)));
            }
            Log.d("test autoUpdateDateTime  ", Xtv.autoUpdatePortalDataTime + "   cTime " + hour + "   isNeedUpdate " + shouldUpdate + "   systemTime " + now + "   lastUpdatedTime " + updatedAt);
        } catch (Exception ignored) {
        }
    }

    public static void playUri(final MenuMainActivity activity, final Uri _uri) {
        try {
            final Uri uri = cleanUri(_uri);
            // The inactive player slot is chosen and its LibVLC reference cleared before
            // initialization, so the two players alternate between calls.
            if (activity.secondPlayerActive) {
                activity.useFirstPlayer = false;
                activity.libVlc = null;
            } else {
                activity.useFirstPlayer = true;
                activity.libVlc1 = null;
            }
            activity.initVlcPlayers(activity.useFirstPlayer);
            activity.startPlayback(uri, activity.useFirstPlayer);
            // Throws if selectedGroup or itemIndex is out of range; the exception is swallowed
            // after playback has already started.
            activity.selectChannel(((ChannelItem) ((FavoriteItem) groupList.get(activity.selectedGroup)).items.get(activity.itemIndex)).categoryId, false);
        } catch (Exception ignored) {
        }
    }

    public static MenuAdapter getArchiveAdapter(final MenuMainActivity activity) {
        return activity.archiveAdapter;
    }

    public static void resetSelection(final MenuMainActivity menuMainActivity2) {
        menuMainActivity2.setItemIndex(0);
    }

    public static String[] getLabels(final MenuMainActivity instance) {
        return readRecordInfo();
    }

    public static void setReplayUri(final MenuMainActivity instance, final Uri id) {
        instance.currentUri = id;
    }

    public static void confirmWatchdogEvent(final MenuMainActivity activity, final String string) {
        try {
            // The event id is appended to the query unencoded, so it must already be safe to place
            // in a URL.
            String watchdogConfirmUrl = Xtv.baseUrl + "action=confirm_event&type=watchdog&event_active_id=" + string + "&JsHttpRequest=1-xml";
            Xtv.httpGet(watchdogConfirmUrl, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
        } catch (Exception ignored) {
        }
    }

    public static void showConfirmDialog(final MenuMainActivity activity, final String string, final String string2, final int n, final int n2) {
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        @SuppressLint("InflateParams") final View inflate = LayoutInflater.from((Context) activity).inflate(R.layout.dialog_confirm, null);
        final TextView titleTv = (TextView) inflate.findViewById(R.id.dialog_title);
        final TextView messageTv = (TextView) inflate.findViewById(R.id.dialog_message);
        final Button cancelButton = (Button) inflate.findViewById(R.id.cancel_button);
        final Button confirmButton = (Button) inflate.findViewById(R.id.confirm_button);
        titleTv.setText((CharSequence) string);
        messageTv.setText((CharSequence) string2);
        // The cancel button runs ConfirmEventClickListener and the confirm button only dismisses,
        // so the button ids do not match the actions.
        cancelButton.setOnClickListener(new ConfirmEventClickListener(activity, dialog, n, n2));
        confirmButton.setOnClickListener((view) -> dialog.dismiss());
        dialog.setContentView(inflate);
        final Window window = dialog.getWindow();
        if (window != null) {
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, which places the dialog at the
            // bottom center.
            window.setGravity(81);
        }
        dialog.show();
    }

    // Each event joins the first day whose dateText equals its "MM dd" start date; an event with
    // no matching day is dropped, and no new days are created.
    public static void groupProgramsByDate(final ArrayList arrayList, final ArrayList arrayList2) {
        String s;
        for (int i = 0; i < arrayList.size(); ++i) {
            s = TimeUtils.format(((EpgEvent) arrayList.get(i)).startTime, "MM dd");
            int n = 0;
            while (true) {
                if (n < arrayList2.size()) {
                    if (equalsNullSafe(s, ((DayEntry) arrayList2.get(n)).dateText)) {
                        ((DayEntry) arrayList2.get(n)).events.add((EpgEvent) arrayList.get(i));
                        break;
                    }
                    n++;
                } else {
                    break;
                }
            }
        }
    }

    public static void setPendingUri(final MenuMainActivity activity, final Uri pendingUri2) {
        activity.pendingUri2 = pendingUri2;
    }

    public static Uri createActivationRequest(final MenuMainActivity activity, final Uri uri) {
        final Handler uiHandler = activity.uiHandler;
        final String string = uri.toString();
        Uri lastPlayedItem = null;
        try {
            final String url = Xtv.baseUrl + "action=create_link&type=itv&cmd=" + string + "&JsHttpRequest=1-xml";
            final String res = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
            if (TextUtils.isEmpty(res)) {
                // An empty or null response returns null before any message is sent, so message 27
                // is never posted in that case.
                return lastPlayedItem;
            }
            try {
                // create a JSONObject from the JSON response string
                JSONObject baseJsonResponse = new JSONObject(res);
                final JSONObject jsonPortalData = baseJsonResponse.getJSONObject("js");
                try {
                    // A missing or non-integer "id" resets linkId to 0 instead of leaving the
                    // previous link's id in place.
                    activity.linkId = jsonPortalData.getInt("id");
                } catch (JSONException e) {
                    activity.linkId = 0;
                    e.printStackTrace();
                }
                // Once the cmd value has been parsed it is returned even if the streamer or link
                // id lookups below throw.
                lastPlayedItem = Uri.parse(jsonPortalData.getString("cmd"));
                final int idSource = Xtv.screenWidth;
                // the streamer and link ids are read from "js" or from the top-level object
                if (idSource == 1) {
                    activity.streamerId = jsonPortalData.getInt("streamer_id");
                    activity.streamLinkId = jsonPortalData.getInt("link_id");
                } else if (idSource == 0) {
                    activity.streamerId = baseJsonResponse.getInt("streamer_id");
                    activity.streamLinkId = baseJsonResponse.getInt("link_id");
                }
            } catch (final Exception ignored) {
            } finally {
                // Message 27 is sent from the finally block, so it goes out whether or not the
                // "js" object, "cmd" or the id fields parse.
                uiHandler.sendEmptyMessage(27);
            }
        } catch (Exception ignored) {
        }
        return lastPlayedItem;
    }

    public static void showCountdownDialog(final MenuMainActivity activity, final String string, final String string2, final int n, final int n2) {
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        @SuppressLint("InflateParams") final View inflate = LayoutInflater.from((Context) activity).inflate(2131492983, null);
        final TextView titleTv = (TextView) inflate.findViewById(R.id.dialog_title);
        final TextView messageTv = (TextView) inflate.findViewById(R.id.dialog_message);
        final Button countdownButton = (Button) inflate.findViewById(R.id.cancel_button);
        final Button closeButton = (Button) inflate.findViewById(2131297443);
        titleTv.setText((CharSequence) string);
        messageTv.setText((CharSequence) string2);
        // The group and item indices are saved on the activity before the timer starts, so code
        // reached from the timer can read them.
        activity.confirmGroupIndex = n;
        activity.confirmItemIndex = n2;
        final CountDownTimer timer = new ConfirmCountDownTimer(activity, countdownButton, dialog, n, n2).start();
        countdownButton.setOnClickListener(new TimedConfirmClickListener(activity, timer, dialog, n, n2));
        closeButton.setOnClickListener((view) -> {
            // The timer is cancelled before dismissing so that it cannot act on a dialog that has
            // already closed.
            timer.cancel();
            dialog.dismiss();
        });
        dialog.setContentView(inflate);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(81);
        }
        dialog.show();
    }

    public static void loadRadioGroups(final ArrayList currentGroups) {
        final String favoritesJson = xtv.getFavorites("Radio");
        // The "Favorite" group is inserted at index 1, so currentGroups must already hold at least
        // one entry or add throws.
        currentGroups.add(1, new FavoriteItem("Favorite", "isFav", false, false, false));
        try {
            // Missing or malformed favorites JSON leaves the list with only the empty "Favorite"
            // group added.
            final JSONArray jsonArray = new JSONObject(favoritesJson).getJSONArray("js");
            for (int i = 0; i < jsonArray.length(); i++) {
                markFavorite(jsonArray.getString(i), currentGroups);
            }
        } catch (Exception ignored) {
        }
    }

    public final int findChannelIndex(final int mainKey, final ArrayList list) {
        if (mainKey == 0) {
            return 0;
        }
        // Entries 0 to 2 are never matched; a key of 0, or no visible entry with the same group
        // value, returns 0.
        for (int i = 3; i < list.size(); ++i) {
            if (!((MenuEntry) list.get(i)).hidden && ((GroupEntry) this.groupItems.get(mainKey)).value == ((MenuEntry) list.get(i)).groupValue.value) {
                return i;
            }
        }
        return 0;
    }

    public final void showVideoScaleDialog(final MediaPlayer mediaPlayer) {
        final AlertDialog dialog = com.google.android.gms.common.api.a_2.a(this, R.style.CustomAlertDialog);
        final View inflate = LayoutInflater.from((Context) this).inflate(R.layout.radiosettings, null);
        final TextView titleView = (TextView) inflate.findViewById(R.id.settings_title);
        final ListView list = (ListView) inflate.findViewById(R.id.audiolist);
        actionButton = (Button) inflate.findViewById(R.id.finish);
        actionButton.setOnClickListener((view) -> dialog.dismiss());
        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings_first);
        } else {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings);
        }
        titleView.setText(this.getString(R.string.txt_video_scale));
        final MediaPlayer.ScaleType[] forScale = {MediaPlayer.ScaleType.SURFACE_16_9, MediaPlayer.ScaleType.SURFACE_4_3, MediaPlayer.ScaleType.SURFACE_BEST_FIT};
        final String[] forScaleItems = {"16:9", "4:3", "BEST FIT"};
        final MediaPlayer.ScaleType currentScale = mediaPlayer.getVideoScale();
        int forScaleIndex = 0;
        // If the current scale is not one of the three listed, the first entry (16:9) stays
        // selected.
        for (int i = 0; i < 3; ++i) {
            if (forScale[i].equals(currentScale)) {
                forScaleIndex = i;
                list.setSelection(i);
                break;
            }
        }
        // A setSelection call made before setAdapter has no adapter to act on, so the selection is
        // applied again after the adapter is set.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.radio_list_item, R.id.text1, forScaleItems));
        list.setOnItemClickListener((parent, view, position, id) -> {
            mediaPlayer.setVideoScale(forScale[position]);
            dialog.dismiss();
        });
        dialog.getWindow().setContentView(inflate);
        list.requestFocus();
        list.setSelection(forScaleIndex);
        final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        attributes.width = -1;
        attributes.height = -1;
        DialogUtils.applyLayout(dialog, attributes).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    public final void showAudioTrackDialog(final Context context, final String title, final MediaPlayer mediaPlayer) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog).create();
        dialog.show();
        final View inflate = LayoutInflater.from(context).inflate(R.layout.audiosettings, null);
        final TextView titleView = (TextView) inflate.findViewById(R.id.settings_title);
        final ListView list = (ListView) inflate.findViewById(R.id.audiolist);
        int selected;
        // With no audio tracks the list shows a single "Null" entry, and tapping it only closes
        // the dialog.
        if (mediaPlayer.getAudioTracksCount() > 0) {
            final int audioTracksCount = mediaPlayer.getAudioTracksCount();
            // The arrays are sized from getAudioTracksCount(), so getAudioTracks() must return the
            // same number of entries or the loop overruns them.
            final int[] aiValues = new int[audioTracksCount];
            final String[] allTracks = new String[audioTracksCount];
            int trackIndex = 0;
            for (MediaPlayer.TrackDescription trackDescription : mediaPlayer.getAudioTracks()) {
                allTracks[trackIndex] = trackDescription.name;
                aiValues[trackIndex] = trackDescription.id;
                trackIndex++;
            }
            final int currentTrack = mediaPlayer.getAudioTrack();
            selected = 0;
            while (true) {
                if (selected >= audioTracksCount) {
                    // When the current track id is not in the list, the selection falls back to
                    // the first track.
                    selected = 0;
                    break;
                }
                if (aiValues[selected] == currentTrack) {
                    list.setSelection(selected);
                    break;
                }
                ++selected;
            }
            list.setAdapter(new ArrayAdapter<>(context, R.layout.radio_list_item, R.id.text1, allTracks));
            list.setOnItemClickListener((parent, view, position, id) -> {
                // Track ids are kept in a separate array because a list position is not the same
                // as the id that setAudioTrack expects.
                mediaPlayer.setAudioTrack(aiValues[position]);
                dialog.dismiss();
            });
        } else {
            final int[] aiValues2 = new int[1];
            final String[] array = new String[1];
            int trackIndex = 0;
            // In the no-track branch the arrays hold one slot, and any name or id copied into it
            // is then overwritten with "Null" and 0.
            for (MediaPlayer.TrackDescription trackDescription : mediaPlayer.getAudioTracks()) {
                array[trackIndex] = trackDescription.name;
                aiValues2[trackIndex] = trackDescription.id;
                trackIndex++;
            }
            array[0] = "Null";
            aiValues2[0] = 0;
            list.setAdapter(new ArrayAdapter<>(context, R.layout.radio_list_item, R.id.text1, array));
            list.setOnItemClickListener((parent, view, position, id) -> dialog.dismiss());
            selected = 0;
        }
        actionButton = (Button) inflate.findViewById(R.id.finish);
        actionButton.setOnClickListener((view) -> dialog.dismiss());
        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings_first);
        } else {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings);
        }
        list.requestFocus();
        list.setSelection(selected);
        titleView.setText(title);
        dialog.getWindow().setContentView(inflate);
        final WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
        layout.width = -1;
        layout.height = -1;
        DialogUtils.applyLayout(dialog, layout).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    public final int findProgramIndex(final int n) {
        if (n == 0) {
            return 0;
        }
        // The scan starts at index 2, so the first two groups are never matched; groups keyed
        // "isFav", hidden groups and empty groups are skipped.
        for (int i = 2; i < MenuMainActivity.groupList.size(); ++i) {
            if (!((FavoriteItem) MenuMainActivity.groupList.get(i)).key.equals("isFav")) {
                if (!((FavoriteItem) MenuMainActivity.groupList.get(i)).hidden) {
                    try {
                        if (((FavoriteItem) MenuMainActivity.groupList.get(i)).items.size() == 0) {
                            continue;
                        }
                        // A group is matched by the categoryId of its first channel only.
                        if (((GroupEntry) this.groupItems.get(n)).value == ((ChannelItem) ((FavoriteItem) MenuMainActivity.groupList.get(i)).items.get(0)).categoryId) {
                            return i;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // 100000 is returned when no group matches, so callers must treat it as "not found" rather
        // than as an index.
        return 100000;
    }

    public final void showScaleMenu() {
        final AlertDialog dialog = com.google.android.gms.common.api.a_2.a(this, R.style.CustomAlertDialog);
        final View inflate = LayoutInflater.from((Context) this).inflate(R.layout.radiosettings, null);
        final TextView titleView = (TextView) inflate.findViewById(R.id.settings_title);
        final ListView list = (ListView) inflate.findViewById(R.id.audiolist);
        actionButton = (Button) inflate.findViewById(R.id.finish);
        actionButton.setOnClickListener((view) -> dialog.dismiss());
        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings_first);
        } else {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings);
        }
        titleView.setText(this.getString(R.string.txt_video_scale));
        final MediaPlayer.ScaleType[] forScale = {MediaPlayer.ScaleType.SURFACE_16_9, MediaPlayer.ScaleType.SURFACE_4_3, MediaPlayer.ScaleType.SURFACE_BEST_FIT};
        final String[] forScaleItems = {"16:9", "4:3", "BEST FIT"};
        // Works like showVideoScaleDialog but acts on castPlayer, which must be non-null here.
        final MediaPlayer.ScaleType currentScale = this.castPlayer.getVideoScale();
        int forScaleIndex = 0;
        for (int i = 0; i < 3; ++i) {
            if (forScale[i].equals(currentScale)) {
                forScaleIndex = i;
                list.setSelection(i);
                break;
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, R.layout.radio_list_item, R.id.text1, forScaleItems));
        list.setOnItemClickListener((p1, p2, p3, p4) -> {
            castPlayer.setVideoScale(forScale[p3]);
            dialog.dismiss();
        });
        dialog.getWindow().setContentView(inflate);
        list.requestFocus();
        list.setSelection(forScaleIndex);
        final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        DialogUtils.applyLayout(dialog, attributes).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    public final int findCurrentProgramIndex() {
        final long now = TimeUtils.now();
        // The null check comes after size() is called, so it cannot prevent a failure on a null
        // list; an empty list returns -1.
        if (this.programs.size() > 0 && this.programs != null) {
            for (int i = 0; i < this.programs.size(); ++i) {
                try {
                    // Both bounds are exclusive, so an event that starts exactly now, or has just
                    // ended, is not reported as current.
                    if (this.programs.get(i) != null && (((EpgEvent) this.programs.get(i)).startTime < now && now < ((EpgEvent) this.programs.get(i)).endTime)) {
                        return i;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return -1;
    }

    public final void showAudioTrackMenu(final Context context, final String title) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog).create();
        dialog.show();
        int selected;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.audiosettings, null);
        final TextView titleView = (TextView) inflate.findViewById(R.id.settings_title);
        final ListView list = (ListView) inflate.findViewById(R.id.audiolist);
        if (this.castPlayer.getAudioTracksCount() > 0) {
            final int audioTracksCount = this.castPlayer.getAudioTracksCount();
            final int[] aiValues = new int[audioTracksCount];
            final String[] allTracks = new String[aiValues.length];
            // loadAudioTracks fills the name and id arrays in the same order, so position p3 in
            // the list maps to aiValues[p3].
            this.loadAudioTracks(allTracks, aiValues);
            final int n2 = this.castPlayer.getAudioTrack();
            selected = 0;
            while (true) {
                if (selected >= audioTracksCount) {
                    selected = 0;
                    break;
                }
                if (aiValues[selected] == n2) {
                    list.setSelection(selected);
                    break;
                }
                ++selected;
            }
            list.setAdapter(new ArrayAdapter<>(context, R.layout.radio_list_item, R.id.text1, allTracks));
            list.setOnItemClickListener((p1, p2, p3, p4) -> {
                castPlayer.setAudioTrack(aiValues[p3]);
                dialog.dismiss();
            });
        } else {
            final int[] aiValues2 = new int[1];
            final String[] array = new String[1];
            this.loadAudioTracks(array, aiValues2);
            array[0] = "Null";
            aiValues2[0] = 0;
            list.setAdapter(new ArrayAdapter<>(context, R.layout.radio_list_item, R.id.text1, array));
            list.setOnItemClickListener((p1, p2, p3, p4) -> {
                dialog.dismiss();
            });
            selected = 0;
        }
        actionButton = (Button) inflate.findViewById(R.id.finish);
        actionButton.setOnClickListener((view) -> dialog.dismiss());
        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings_first);
        } else {
            actionButton.setBackgroundResource(R.drawable.style_bg_exit_settings);
        }
        list.requestFocus();
        list.setSelection(selected);
        titleView.setText(title);
        dialog.getWindow().setContentView(inflate);
        final WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
        layout.width = -1;
        layout.height = -1;
        DialogUtils.applyLayout(dialog, layout).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    public final int findMatchingIndex(final int index) {
        try {
            final String title = ((MenuEntry) categories.get(index)).title;
            final String key = ((MenuEntry) categories.get(index)).key;
            for (int i = 0; i < favorites.size(); ++i) {
                if (equalsNullSafe(title, ((MenuEntry) favorites.get(i)).title) && key.equals(((MenuEntry) favorites.get(i)).key)) {
                    return i;
                }
            }
            // -2 means the category was read but has no favorite with the same title and key; -1
            // means the lookup threw, for example on an index out of range.
            return -2;
        } catch (Exception ignored) {
        }
        return -1;
    }

}
