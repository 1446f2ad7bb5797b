/*
 * Single item-click listener reused across several list dialogs, with kind choosing what a click
 * does. It handles a text choice for ContentSourcesActivity, a video scale or a notification group
 * for MenuMainActivity, a theme for SettingMainActivity, and a channel group for
 * addChannelActivity. The untyped data and extra fields are cast per kind, so the constructor
 * arguments must match the kind or the click throws ClassCastException. Each branch reads the
 * clicked position and updates the owning activity's state and views. Most branches dismiss the
 * dialog when done.
 */
package com.tv.xtreamonline.activitys;

import adapter.SimpleListAdapter;
import adapter.MultiModeAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.LoggerHolder;
import app.support.UpdateChecker;
import app.support.UpdateWorker;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import com.tv.xtreamonline.activitys.CategoryItem;
import model.GroupItem;

import org.videolan.libvlc.MediaPlayer;

public final class ItemClickHandler2 implements AdapterView.OnItemClickListener {
    public final Activity activity;
    /**
     * Per kind: String[] for 0, MediaPlayer for 1, ArrayList of GroupItem for 2, String[] for 3,
     * and SimpleListAdapter otherwise.
     */
    public final Object data;
    /**
     * Per kind: TextView for 0, ScaleType[] for 1, ArrayList for 2, MultiModeAdapter for 3, and
     * ArrayList of CategoryItem otherwise.
     */
    public final Object extra;
    public final AlertDialog dialog;
    public final int kind;

    public ItemClickHandler2(Activity activity, Object data, Object extra, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
        this.extra = extra;
        this.dialog = dialog;
    }

    /**
     * Shortcut for the theme picker that fixes kind to 3. The adapter goes into extra and the
     * names into data.
     */
    public ItemClickHandler2(SettingMainActivity activity, MultiModeAdapter timerAdapter, String[] strArr, AlertDialog alertDialog) {
        this.kind = 3;
        this.activity = activity;
        this.extra = timerAdapter;
        this.data = strArr;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Object extra = this.extra;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                int i = ContentSourcesActivity.DEFAULT_MODE;
                ContentSourcesActivity contentSourcesActivity = (ContentSourcesActivity) activity;
                contentSourcesActivity.getClass();
                // The chosen string is stored on the activity and shown in the TextView. A null
                // dialog is tolerated in this branch.
                contentSourcesActivity.offsetModeValue = ((String[]) data)[position];
                ((TextView) extra).setText(contentSourcesActivity.offsetModeValue);
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                LoggerHolder holder = MenuMainActivity.executor;
                MenuMainActivity menuMainActivity = (MenuMainActivity) activity;
                menuMainActivity.getClass();
                ((MediaPlayer) data).setVideoScale(((MediaPlayer.ScaleType[]) extra)[position]);
                if (dialog != null) {
                    dialog.dismiss();
                }
                menuMainActivity.onVideoScaleChanged();
                return;
            case 2:
                LoggerHolder holder2 = MenuMainActivity.executor;
                MenuMainActivity menuMainActivity2 = (MenuMainActivity) activity;
                menuMainActivity2.getClass();
                // Only rows whose GroupItem type is 2 act. Clicking any other row saves nothing
                // and leaves the dialog open.
                if (((GroupItem) ((ArrayList) data).get(position)).type == 2) {
                    menuMainActivity2.saveNotifications((ArrayList) extra);
                    // Notifications are saved before the update check starts, and UpdateWorker
                    // runs with mode 1.
                    new UpdateWorker(new UpdateChecker(menuMainActivity2), 1).start();
                    dialog.dismiss();
                    return;
                }
                return;
            case 3:
                int i2 = SettingMainActivity.DEFAULT_FLAG;
                SettingMainActivity settingMainActivity = (SettingMainActivity) activity;
                settingMainActivity.getClass();
                MultiModeAdapter timerAdapter = (MultiModeAdapter) extra;
                timerAdapter.highlightPosition = position;
                timerAdapter.notifyDataSetChanged();
                settingMainActivity.themeText.setText(((String[]) data)[position]);
                Xtv xtv = MenuMainActivity.xtv;
                // commit() writes synchronously, so the getInt read-back just below already sees
                // the new position. That value is stored in Xtv.themeIndex before setTheme runs.
                xtv.settingsEditor.putInt("Theme", position);
                xtv.settingsEditor.commit();
                MenuMainActivity.xtv.getClass();
                Xtv.setThemeByIndex(position);
                settingMainActivity.setTheme(Xtv.themeIndex = MenuMainActivity.xtv.settingsPrefs.getInt("Theme", 0));
                settingMainActivity.loadThemeColors();
                // recreate() rebuilds the activity so the new theme and colors reach every view.
                settingMainActivity.recreate();
                dialog.dismiss();
                return;
            default:
                SimpleListAdapter simpleListAdapter = (SimpleListAdapter) data;
                ArrayList arrayList = (ArrayList) extra;
                int i3 = addChannelActivity.defaultMode;
                addChannelActivity addchannelactivity = (addChannelActivity) activity;
                addchannelactivity.getClass();
                try {
                    simpleListAdapter.lastIndex = position;
                    simpleListAdapter.notifyDataSetChanged();
                    addchannelactivity.sourceGroupTitle.setText(((CategoryItem) arrayList.get(position)).name);
                    TextView textView = addchannelactivity.groupLabel;
                    StringBuilder sb = new StringBuilder();
                    sb.append(addchannelactivity.getString(2131755401));
                    sb.append(((CategoryItem) arrayList.get(position)).name);
                    sb.append("   ");
                    textView.setText(sb.toString());
                    addchannelactivity.groupOffset = position;
                    // The source group index skips the special groups at the front of the list.
                    // With position 2 and specialGroupCount 3, group 5 is shown.
                    addchannelactivity.sourceGroupIndex = position + addchannelactivity.specialGroupCount;
                    addchannelactivity.showSourceGroup(addchannelactivity.sourceGroupIndex);
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
