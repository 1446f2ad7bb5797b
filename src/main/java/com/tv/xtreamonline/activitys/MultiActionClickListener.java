/*
 * Click listener shared by several screens, where mode chooses one of six actions. They are:
 * refreshing an access code and its QR image, saving notifications, deleting scheduled alarms of
 * one event type, opening a weekly repeat-day picker, merging channel selections into a target
 * group, or creating a favorites group. The activity, payload and target are cast per mode, so
 * callers must pass the types that mode expects. Most branches end by dismissing the dialog held
 * in target, but modes 0 and 3 and some early returns leave it as it is.
 */
package com.tv.xtreamonline.activitys;

import adapter.PlaybackHelper;
import alarm.AlarmEntry;
import com.tv.xtreamonline.schedule.TaskManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.tv.ui.ClickHandler;
import app.support.DispatchItemClickListener;
import com.tv.xtreamonline.activitys.LoggerHolder;
import com.tv.xtreamonline.activitys.PagerController;

import com.tv.xtreamonline.Xtv;

import helpers.DialogHelper;

import java.util.ArrayList;

import app.menu.SelectionDispatcher;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;
import qrcode.QrCodeHelper;
import app.tv.ui.FocusChangeHandler2;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Activity activity;
    /**
     * Per mode: ImageView for 0, ArrayList for 1 and 4, an event type String for 2, AlarmEntry for
     * 3, and EditText otherwise.
     */
    public final Object payload;
    /**
     * Typed as KeyEvent.Callback because both View and Dialog implement it. One field therefore
     * holds a TextView in modes 0 and 3 and a dialog in the rest.
     */
    public final KeyEvent.Callback target;
    public final int mode;

    public MultiActionClickListener(Activity activity, Object payload, KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        KeyEvent.Callback callback = this.target;
        Activity activity = this.activity;
        Object payload = this.payload;
        switch (this.mode) {
            case 0:
                ImageView imageview = (ImageView) payload;
                TextView textview = (TextView) callback;
                int i = ContentSourcesActivity.DEFAULT_MODE;
                Object[] timeArgs = new Object[2];
                ContentSourcesActivity contentSourcesActivity = (ContentSourcesActivity) activity;
                contentSourcesActivity.getClass();
                try {
                    TextView textView = contentSourcesActivity.keyCodeText;
                    // Remaining time is retryDelay times 5 seconds, shown as minutes and seconds.
                    // For retryDelay 30 that is 150 s, giving 02:30. Whole hours are dropped by
                    // the modulo 3600.
                    int seconds = contentSourcesActivity.retryDelay * 5;
                    timeArgs[0] = Integer.valueOf((seconds % 3600) / 60);
                    timeArgs[1] = Integer.valueOf(seconds % 60);
                    textView.setText(String.format("%02d:%02d", timeArgs));
                    contentSourcesActivity.accessCode = QrCodeHelper.generateCode();
                    // The QR image encodes baseUrl with the new code as its query parameter, while
                    // the plain code is shown in the TextView.
                    String link = contentSourcesActivity.baseUrl + "?code=" + contentSourcesActivity.accessCode;
                    imageview.setImageBitmap(QrCodeHelper.createQrBitmap(link));
                    textview.setText(contentSourcesActivity.accessCode);
                    StringBuilder sb = new StringBuilder();
                    sb.append("QRCodeLink refresh     ");
                    sb.append(link);
                    Log.e("portalSetActivity", sb.toString());
                } catch (Exception ignore) {
                }
                // Failures while rendering are ignored, but message 8 is still sent, so the
                // handler runs either way.
                contentSourcesActivity.uiHandler.sendEmptyMessage(8);
                return;
            case 1:
                LoggerHolder holder = MenuMainActivity.executor;
                ((MenuMainActivity) activity).saveNotifications((ArrayList) payload);
                ((AlertDialog) callback).dismiss();
                return;
            case 2:
                LoggerHolder holder2 = MenuMainActivity.executor;
                MenuMainActivity menuMainActivity = (MenuMainActivity) activity;
                menuMainActivity.getClass();
                // First pass: every item in each channelGroups2 category is read as an AlarmEntry.
                // Those with isSec set and an eventType equal to the payload are deleted from
                // favoriteStore, and their alarm id is cancelled.
                int size = MenuMainActivity.channelGroups2.size();
                for (int i3 = 0; i3 < size; i3++) {
                    for (int i4 = 0; i4 < ((ChannelCategory) MenuMainActivity.channelGroups2.get(i3)).items.size(); i4++) {
                        AlarmEntry alarmentry = (AlarmEntry) ((ChannelCategory) MenuMainActivity.channelGroups2.get(i3)).items.get(i4);
                        int alarmId = alarmentry.id;
                        String eventType = alarmentry.eventType;
                        boolean isSec = alarmentry.isSec;
                        if (eventType.equals((String) payload) && isSec) {
                            // Items are not removed from the list in this pass, so the inner index
                            // stays valid.
                            menuMainActivity.favoriteStore.delete(alarmentry);
                            TaskManager.getInstance(menuMainActivity).cancelTaskAlarm(alarmId);
                        }
                    }
                }
                int i6 = 0;
                // Second pass removes the same matching entries from each cached
                // ScheduledTaskAdapter's task list and refreshes that adapter.
                while (i6 < MenuMainActivity.cachedItems.size()) {
                    ScheduledTaskAdapter scheduledtaskadapter = (ScheduledTaskAdapter) MenuMainActivity.cachedItems.get(i6);
                    int i7 = 0;
                    while (i7 < scheduledtaskadapter.tasks.size()) {
                        if (((AlarmEntry) scheduledtaskadapter.tasks.get(i7)).isSec
                                && ((AlarmEntry) scheduledtaskadapter.tasks.get(i7)).eventType.equals((String) payload)) {
                            scheduledtaskadapter.tasks.remove(i7);
                            // Stepping back after a removal makes the next check look at the
                            // element that slid into this slot. Removing index 3 moves the old
                            // index 4 to 3, and without the step back that element would be
                            // skipped.
                            i7--;
                        }
                        i7++;
                    }
                    scheduledtaskadapter.notifyDataSetChanged();
                    i6++;
                }
                ((Dialog) callback).dismiss();
                return;
            case 3:
                LoggerHolder holder3 = MenuMainActivity.executor;
                MenuMainActivity menuMainActivity2 = (MenuMainActivity) activity;
                menuMainActivity2.getClass();
                AlarmEntry alarmentry2 = (AlarmEntry) payload;
                menuMainActivity2.retryCount = alarmentry2.repeatType;
                // Only repeat type 5 opens the weekly day picker. Any other repeat type returns
                // with nothing shown.
                if (menuMainActivity2.retryCount == 5) {
                    ArrayList dayList = new ArrayList();
                    dayList.add(new SelectableEntry("Sun"));
                    dayList.add(new SelectableEntry("Mon"));
                    dayList.add(new SelectableEntry("Tue"));
                    dayList.add(new SelectableEntry("Wed"));
                    dayList.add(new SelectableEntry("Thu"));
                    dayList.add(new SelectableEntry("Fri"));
                    dayList.add(new SelectableEntry("Sat"));
                    AlertDialog alertdialog = new AlertDialog.Builder(menuMainActivity2, 2131820778).create();
                    // show() runs before setContentView, so the AlertDialog installs its own
                    // layout first and the custom view then replaces it.
                    alertdialog.show();
                    View view = LayoutInflater.from(menuMainActivity2).inflate(2131492965, null);
                    MyListView mylistview = (MyListView) view.findViewById(2131297145);
                    Button button = (Button) view.findViewById(2131296475);
                    ((TextView) view.findViewById(2131297742)).setText("Weekly");
                    // repeatDays is scanned for the digits 1 to 7, mapped in order to Sun through
                    // Sat. For example, "246" selects Mon, Wed and Fri, and the order or
                    // separators in the string do not matter.
                    String repeatDays = alarmentry2.repeatDays;
                    if (repeatDays.contains("1")) {
                        ((SelectableEntry) dayList.get(0)).selected = true;
                    }
                    if (repeatDays.contains("2")) {
                        ((SelectableEntry) dayList.get(1)).selected = true;
                    }
                    if (repeatDays.contains("3")) {
                        ((SelectableEntry) dayList.get(2)).selected = true;
                    }
                    if (repeatDays.contains("4")) {
                        ((SelectableEntry) dayList.get(3)).selected = true;
                    }
                    if (repeatDays.contains("5")) {
                        ((SelectableEntry) dayList.get(4)).selected = true;
                    }
                    if (repeatDays.contains("6")) {
                        ((SelectableEntry) dayList.get(5)).selected = true;
                    }
                    if (repeatDays.contains("7")) {
                        ((SelectableEntry) dayList.get(6)).selected = true;
                    }
                    int theme = Xtv.themeIndex;
                    // Themes 0 and 1 share one button background, and every other theme gets the
                    // other.
                    if ((theme != 0) && (theme != 1)) {
                        button.setBackgroundResource(2131165306);
                    } else {
                        button.setBackgroundResource(2131165307);
                    }
                    // The button and the dialog's key listener both get the same day list, target
                    // TextView, alarm entry and dialog, so both work on the same selection state.
                    button.setOnClickListener(new ClickHandler(menuMainActivity2, dayList, (TextView) callback, alarmentry2, alertdialog, 2));
                    alertdialog.setOnKeyListener(new MenuKeyListener(menuMainActivity2, dayList, (TextView) callback, alarmentry2, alertdialog, 1));
                    PlaybackHelper playbackhelper = new PlaybackHelper(1);
                    playbackhelper.iconIds = new int[] {
                            2131165416,
                            2131165417,
                            2131165418
                    };
                    playbackhelper.items = dayList;
                    playbackhelper.secondaryItems = menuMainActivity2;
                    mylistview.setAdapter(playbackhelper);
                    mylistview.setOnItemSelectedListener(new SelectionDispatcher(playbackhelper, 5));
                    mylistview.setOnItemClickListener(new DispatchItemClickListener(menuMainActivity2, 7, playbackhelper));
                    mylistview.setOnFocusChangeListener(new FocusChangeHandler2(playbackhelper, 5));
                    alertdialog.getWindow().setContentView(view);
                    mylistview.requestFocus();
                    Xtv.setWindowBackground(Xtv.themeIndex, menuMainActivity2.getResources(), alertdialog.getWindow());
                    WindowManager.LayoutParams layoutparams = alertdialog.getWindow().getAttributes();
                    // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions
                    // with no padding.
                    layoutparams.width = -1;
                    layoutparams.height = -1;
                    DialogHelper.applyAttributes(alertdialog, layoutparams).setPadding(0, 0, 0, 0);
                    alertdialog.show();
                    return;
                } else {
                    return;
                }
            case 4:
                ArrayList source = (ArrayList) payload;
                addChannelActivity addchannelactivity = (addChannelActivity) activity;
                ArrayList selectedChannels = addchannelactivity.targetGroups;
                try {
                    // Merge the edited channel selection into the first selected group
                    int count = ((CategoryItem) source.get(0)).channels.size();
                    for (int j = 0; j < count; j++) {
                        boolean selected = ((MediaItem) ((CategoryItem) source.get(0)).channels.get(j)).selected;
                        String url = ((MediaItem) ((CategoryItem) source.get(0)).channels.get(j)).url;
                        String name = ((MediaItem) ((CategoryItem) source.get(0)).channels.get(j)).name;
                        // l is re-read on each outer pass, so it is the target's current size and
                        // add(l, ...) appends at the end.
                        int l = ((CategoryItem) selectedChannels.get(0)).channels.size();
                        int k = 0;
                        boolean found = false;
                        while (k < l) {
                            String otherUrl = ((MediaItem) ((CategoryItem) selectedChannels.get(0)).channels.get(k)).url;
                            String otherName = ((MediaItem) ((CategoryItem) selectedChannels.get(0)).channels.get(k)).name;
                            // A channel matches only when both url and name are equal. A match is
                            // marked selected if it is selected in the source, and removed from
                            // the target if not.
                            if (url.equals(otherUrl) && name.equals(otherName)) {
                                if (selected) {
                                    ((MediaItem) ((CategoryItem) selectedChannels.get(0)).channels.get(k)).selected = true;
                                } else {
                                    ((CategoryItem) selectedChannels.get(0)).channels.remove(k);
                                }
                                found = true;
                                break;
                            }
                            k++;
                        }
                        // Selected channels with no match are appended. Unselected unmatched ones
                        // are ignored, and matched ones are never added twice.
                        if (!found && selected) {
                            ((CategoryItem) selectedChannels.get(0)).channels.add(l, (MediaItem) ((CategoryItem) source.get(0)).channels.get(j));
                        }
                    }
                } catch (Exception ignore) {
                }
                // An exception in the merge, for example from an empty source or target list,
                // stops it early, but this refresh still runs. sourceFlags is cleared and rebuilt
                // for the current source group.
                ArrayList states = addchannelactivity.sourceFlags;
                try {
                    states.clear();
                    addchannelactivity.loadSourceFlags(addchannelactivity.sourceGroupIndex, states);
                    addchannelactivity.targetAdapter.notifyDataSetChanged();
                    addchannelactivity.sourceAdapter.notifyDataSetChanged();
                    // The label shows the target group's channel count out of 500, for example
                    // 37/500.
                    addchannelactivity.targetCountText.setText(((CategoryItem) selectedChannels.get(0)).channels.size() + "/500");
                    addchannelactivity.actionLayout.requestFocus();
                } catch (Exception ignore) {
                }
                try {
                    String query = addchannelactivity.searchInput.getText().toString();
                    // A non-empty search query is added to the search history before the dialog
                    // closes.
                    if (!query.isEmpty()) {
                        addchannelactivity.pagerController.getClass();
                        PagerController.addSearchHistory(query);
                    }
                } catch (Exception ignore) {
                }
                ((AlertDialog) callback).dismiss();
                return;
            default:
                EditText groupInput = (EditText) payload;
                int defaultMode = favoritesActivity.defaultMode;
                favoritesActivity favoritesactivity = (favoritesActivity) activity;
                favoritesactivity.getClass();
                try {
                    String groupName = groupInput.getText().toString().trim();
                    // The duplicate check runs before the empty check. A duplicate name shows a
                    // long toast and an empty name returns silently, and both leave the dialog
                    // open so the name can be edited.
                    if (favoritesActivity.groupExists(groupName)) {
                        Toast.makeText(favoritesactivity, "Group name already exists!", 1).show();
                        return;
                    }
                    if (groupName.isEmpty()) {
                        return;
                    }
                    // After adding, the group list is reloaded and message 1 tells the handler to
                    // refresh. An exception in these steps returns without closing the dialog.
                    favoritesactivity.addGroup(groupName);
                    favoritesActivity.loadGroups(favoritesactivity.groups);
                    favoritesactivity.actionHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    return;
                }
                // Dismiss failures are ignored, since the group has already been added by then.
                try {
                    ((AlertDialog) callback).dismiss();
                } catch (Exception ignore) {
                }
                return;
        }
    }
}
