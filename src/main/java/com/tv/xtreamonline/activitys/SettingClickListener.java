/*
 * Handles clicks on the rows of the settings screen. The constructor maps the row index to a case
 * number once, and onClick dispatches on that number. Depending on the case, a click flips a
 * stored preference and its switch, starts another activity, or builds a themed list or message
 * dialog. Most list dialogs hand the user's choice to an item listener on the settings activity.
 * Preferences are read and written through the shared settingsPrefs and settingsEditor on
 * MenuMainActivity.xtv.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.MultiModeAdapter;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import app.ui.tv.FocusSelectionListener;

import app.support.DismissDialogClickListener;
import app.support.ItemClickHandler;
import app.support.MultiActionClickListener2;
import app.support.UpdateChecker;
import app.support.UpdateWorker;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingMainActivity settingActivity;
    // The settings screen sends row codes (subtitle 0, UI language 1, OSD 2, record path 3, CC 4, sort 5,
    // theme 6, account 7, about 8, update 9, refresh 10, audio 11, autostart 12, parental 13, list style 14);
    // this turns each into the case below that serves that row (OSD time is the default list).
    static final int[] ROW_CASES = {0, 12, 15, 5, 3, 2, 13, 4, 8, 9, 10, 11, 7, 6, 1};

    public SettingClickListener(SettingMainActivity settingMainActivity, int i) {
        // Any i outside 0 to 14 throws ArrayIndexOutOfBoundsException here. For example, i 2 maps
        // to 15, which no case matches, so default handles it.
        this.action = ROW_CASES[i];
        this.settingActivity = settingMainActivity;
    }

    @Override
    public final void onClick(View view) {
        final SettingMainActivity settingMainActivity = this.settingActivity;
        switch (this.action) {
            case 0:
                final String[][] strArr = settingMainActivity.subtitleLanguages;
                try {
                    // Column 1 of each subtitleLanguages row supplies the label. An empty array
                    // fails at strArr2[0], and the catch then returns without showing a dialog.
                    int length = strArr.length;
                    String[] strArr2 = new String[length];
                    for (int i = 0; i < length; i++) {
                        strArr2[i] = strArr[i][1];
                    }
                    // Only the first entry's label is replaced by the localized "auto" string.
                    strArr2[0] = settingMainActivity.getString(R.string.auto);
                    settingMainActivity.showSubtitleLanguageDialog(settingMainActivity, settingMainActivity.getString(R.string.subtitle), strArr2);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                final int i2 = SettingMainActivity.DEFAULT_FLAG;
                final String[] strArr3 = {settingMainActivity.getString(R.string.hide_group), settingMainActivity.getString(R.string.show_group)};
                String string = settingMainActivity.getString(R.string.channel_group);
                // The dialog is shown before its window content is set, so the AlertDialog builds
                // its own layout first and the custom view set afterwards replaces it. show is
                // called again at the end once the view is in place.
                final AlertDialog create = new AlertDialog.Builder(settingMainActivity, R.style.CustomDialogTheme).create();
                create.show();
                View inflate = LayoutInflater.from(settingMainActivity).inflate(R.layout.custom_list_view, null);
                TextView textView = (TextView) inflate.findViewById(R.id.title);
                ListView listView = (ListView) inflate.findViewById(R.id.listview);
                Button button = (Button) inflate.findViewById(R.id.custom_button);
                // Themes 0 and 1 get the green button, and every other theme index gets the
                // theme10 background.
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    button.setBackgroundResource(R.drawable.green_button_layer);
                } else {
                    button.setBackgroundResource(R.drawable.theme10_list_item);
                }
                button.setOnClickListener(new DismissClickListener2(create, 20));
                textView.setText(string);
                listView.setAdapter(new ArrayAdapter(settingMainActivity, R.layout.custom_list_item, R.id.item_text, strArr3));
                // The chosen position is handled by SettingDialogItemClickListener with mode 1.
                listView.setOnItemClickListener(new SettingDialogItemClickListener(1, create, settingMainActivity));
                Window window = create.getWindow();
                window.setWindowAnimations(R.style.customStyle);
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set as both flag and mask.
                window.setFlags(1024, 1024);
                create.getWindow().setContentView(inflate);
                listView.requestFocus();
                create.show();
                return;
            case 2:
                int i3 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                // Flips "Channelnum" between 0 and 1. Any nonzero stored value counts as on and is
                // written back as 0, and the switch is set to match the new value.
                if (MenuMainActivity.xtv.getChannelNum() == 0) {
                    settingMainActivity.mainSwitch.setChecked(true);
                    MenuMainActivity.xtv.settingsEditor.putInt("Channelnum", 1);
                    MenuMainActivity.xtv.settingsEditor.commit();
                    return;
                }
                settingMainActivity.mainSwitch.setChecked(false);
                MenuMainActivity.xtv.settingsEditor.putInt("Channelnum", 0);
                MenuMainActivity.xtv.settingsEditor.commit();
                return;
            case 3:
                int i4 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                // The same toggle applied to "CC", which defaults to 0 when absent. commit writes
                // synchronously before returning.
                if (MenuMainActivity.xtv.settingsPrefs.getInt("CC", 0) == 0) {
                    settingMainActivity.ccSwitch.setChecked(true);
                    MenuMainActivity.xtv.settingsEditor.putInt("CC", 1);
                    MenuMainActivity.xtv.settingsEditor.commit();
                    return;
                }
                settingMainActivity.ccSwitch.setChecked(false);
                MenuMainActivity.xtv.settingsEditor.putInt("CC", 0);
                MenuMainActivity.xtv.settingsEditor.commit();
                return;
            case 4:
                int i5 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                settingMainActivity.startActivity(new Intent(settingMainActivity, PlayerOptionsActivity.class));
                return;
            case 5:
                // The languageList field is reused to hold storage devices. It is cleared first so
                // that repeated clicks do not accumulate entries.
                final ArrayList<StorageDevice> arrayList = settingMainActivity.languageList;
                StorageManager storageManager = (StorageManager) settingMainActivity.getSystemService("storage");
                try {
                    arrayList.clear();
                    // StorageVolume is read via reflection; emulated volumes are skipped
                    Class<?> cls = Class.forName("android.os.storage.StorageVolume");
                    // getVolumeList, getPath and getUserLabel are looked up by reflection. Any
                    // missing method throws, and the outer catch skips the rest of the scan.
                    Method method = storageManager.getClass().getMethod("getVolumeList", new Class[0]);
                    Method method2 = cls.getMethod("getPath", new Class[0]);
                    Object invoke = method.invoke(storageManager, new Object[0]);
                    int length2 = Array.getLength(invoke);
                    Method method3 = cls.getMethod("getUserLabel", new Class[0]);
                    for (int i6 = 0; i6 < length2; i6++) {
                        Object obj = Array.get(invoke, i6);
                        String str = (String) method3.invoke(obj, new Object[0]);
                        String str2 = (String) method2.invoke(obj, new Object[0]);
                        // The media_rw path keeps only the last segment of the volume path, so
                        // "/storage/usb1" becomes "/mnt/media_rw/usb1". Each StorageDevice
                        // receives the label, this path and the volume path.
                        String str3 = "/mnt/media_rw" + str2.substring(str2.lastIndexOf("/"));
                        if (!str2.contains("emulated")) {
                            arrayList.add(new StorageDevice(str, str3, str2));
                        }
                    }
                    // The /mnt scan has its own catch, so a failure there only logs and keeps the
                    // volumes already found. A null from listFiles also ends up in this catch.
                    try {
                        File file = new File("/mnt");
                        if (file.exists()) {
                            File[] listFiles = file.listFiles();
                            int length3 = listFiles.length;
                            if (length3 > 0) {
                                for (int i7 = 0; i7 < length3; i7++) {
                                    String path = listFiles[i7].getPath();
                                    String name = listFiles[i7].getName();
                                    // Only direct children of /mnt named net1 to net6 are added.
                                    if (new File(path).exists() && (name.equals("net1") || name.equals("net2") || name.equals("net3") || name.equals("net4") || name.equals("net5") || name.equals("net6"))) {
                                        String str4 = "/mnt/" + name;
                                        arrayList.add(new StorageDevice(name, "/mnt/" + str4.substring(str4.lastIndexOf("/")), str4));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // With no devices found, a one-button message dialog appears, titled with the
                // "done" string and showing the m_storage message.
                if (arrayList.size() == 0) {
                    String string2 = settingMainActivity.getString(R.string.m_storage);
                    String string3 = settingMainActivity.getString(R.string.done);
                    final Dialog dialog = new Dialog(settingMainActivity, R.style.OptionDialog2);
                    View inflate2 = LayoutInflater.from(settingMainActivity).inflate(R.layout.custom_button, null);
                    TextView textView2 = (TextView) inflate2.findViewById(R.id.alert_title);
                    TextView textView3 = (TextView) inflate2.findViewById(R.id.message);
                    Button button2 = (Button) inflate2.findViewById(R.id.ok_button);
                    textView2.setText(string3);
                    textView3.setText(string2);
                    button2.setOnClickListener(new DismissDialogClickListener(dialog, 15));
                    dialog.setContentView(inflate2);
                    dialog.show();
                    return;
                } else {
                    // With exactly one device, it is saved as the record path right away, as its
                    // path plus "/record" with the label "name( description )". The picker still
                    // opens afterwards.
                    if (arrayList.size() == 1) {
                        Xtv.instance.saveRecordPath(arrayList.get(0).path + "/record", arrayList.get(0).name + "( " + arrayList.get(0).description + " )");
                    }
                    int size = arrayList.size();
                    String[] strArr4 = new String[size];
                    for (int i8 = 0; i8 < size; i8++) {
                        // Each row shows the device name and its description on two lines.
                        strArr4[i8] = arrayList.get(i8).name + "\n" + arrayList.get(i8).description;
                    }
                    String string4 = settingMainActivity.getString(R.string.storage);
                    final AlertDialog create2 = new AlertDialog.Builder(settingMainActivity, R.style.CustomDialogTheme).create();
                    create2.show();
                    View inflate3 = LayoutInflater.from(settingMainActivity).inflate(R.layout.custom_list_view, null);
                    TextView textView4 = (TextView) inflate3.findViewById(R.id.title);
                    ListView listView2 = (ListView) inflate3.findViewById(R.id.listview);
                    Button button3 = (Button) inflate3.findViewById(R.id.custom_button);
                    button3.setOnClickListener(new DismissClickListener2(create2, 23));
                    if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                        button3.setBackgroundResource(R.drawable.green_button_layer);
                    } else {
                        button3.setBackgroundResource(R.drawable.theme10_list_item);
                    }
                    textView4.setText(string4);
                    listView2.setAdapter(new ArrayAdapter(settingMainActivity, R.layout.custom_list_item, R.id.item_text, strArr4));
                    // The chosen row is handled by SettingDialogItemClickListener with mode 4.
                    listView2.setOnItemClickListener(new SettingDialogItemClickListener(4, create2, settingMainActivity));
                    Window window2 = create2.getWindow();
                    window2.setWindowAnimations(R.style.customStyle);
                    window2.setFlags(1024, 1024);
                    create2.getWindow().setContentView(inflate3);
                    listView2.requestFocus();
                    int i9 = 0;
                    // Preselects the device whose path plus "/record" matches the saved record
                    // path, ignoring case. The selection stays at 0 when nothing matches or
                    // reading the saved path throws.
                    try {
                        String recordSavePath = MenuMainActivity.xtv.getRecordSavePath();
                        int i10 = 0;
                        while (true) {
                            if (i10 >= arrayList.size()) {
                                break;
                            } else if (recordSavePath.equalsIgnoreCase(arrayList.get(i10).path + "/record")) {
                                i9 = i10;
                                break;
                            } else {
                                i10++;
                            }
                        }
                    } catch (Exception e3) {
                    }
                    listView2.setSelection(i9);
                    create2.show();
                    return;
                }
            case 6:
                int i12 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                settingMainActivity.startActivity(new Intent(settingMainActivity, ParentalOptionsActivity.class));
                return;
            case 7:
                int i13 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                // Flips the "auto_start" boolean, which defaults to false, and updates the switch
                // after the commit.
                if (MenuMainActivity.xtv.settingsPrefs.getBoolean("auto_start", false)) {
                    MenuMainActivity.xtv.settingsEditor.putBoolean("auto_start", false);
                    MenuMainActivity.xtv.settingsEditor.commit();
                    settingMainActivity.autoStartSwitch.setChecked(false);
                    return;
                }
                MenuMainActivity.xtv.settingsEditor.putBoolean("auto_start", true);
                MenuMainActivity.xtv.settingsEditor.commit();
                settingMainActivity.autoStartSwitch.setChecked(true);
                return;
            case 8:
                int i14 = SettingMainActivity.DEFAULT_FLAG;
                // Opens a two-button confirmation. The negative button runs
                // MultiActionClickListener2 with mode 3 on the activity, while the positive button
                // only dismisses and takes the initial focus.
                final String string6 = settingMainActivity.getString(R.string.ct_message5);
                final Dialog dialog2 = new Dialog(settingMainActivity, R.style.CustomDialogTheme);
                View inflate5 = LayoutInflater.from(settingMainActivity).inflate(R.layout.custom_2button, null);
                TextView textView6 = (TextView) inflate5.findViewById(R.id.alert_message);
                Button button5 = (Button) inflate5.findViewById(R.id.negativeButton);
                Button button6 = (Button) inflate5.findViewById(R.id.positiveButton);
                textView6.setText(string6);
                button5.setOnClickListener(new MultiActionClickListener2(settingMainActivity, dialog2, 3));
                button6.setOnClickListener(new DismissDialogClickListener(dialog2, 16));
                Window window4 = dialog2.getWindow();
                window4.setWindowAnimations(R.style.customStyle);
                window4.setFlags(1024, 1024);
                dialog2.getWindow().setContentView(inflate5);
                button6.requestFocus();
                dialog2.show();
                return;
            case 9:
                int i15 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                // The update check is handed to an UpdateWorker with mode 1 and started. onClick
                // returns without waiting for it.
                UpdateChecker updateChecker = new UpdateChecker(settingMainActivity);
                new UpdateWorker(updateChecker, 1).start();
                return;
            case 10:
                int i16 = SettingMainActivity.DEFAULT_FLAG;
                settingMainActivity.getClass();
                // Returns result code 200 with an empty intent and closes the settings screen,
                // leaving the caller's result handler to act on it.
                settingMainActivity.setResult(200, new Intent());
                settingMainActivity.finish();
                return;
            case 11:
                final String[][] strArr6 = settingMainActivity.audioLanguages;
                try {
                    // Audio labels come from column 1 of audioLanguages. Unlike subtitles, no
                    // entry is replaced by "auto", so an empty array opens a dialog with no rows.
                    int length4 = strArr6.length;
                    String[] strArr7 = new String[length4];
                    for (int i17 = 0; i17 < length4; i17++) {
                        strArr7[i17] = strArr6[i17][1];
                    }
                    settingMainActivity.showAudioLanguageDialog(settingMainActivity, settingMainActivity.getString(R.string.audio_language), strArr7);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 12:
                int i18 = SettingMainActivity.DEFAULT_FLAG;
                final String string7 = settingMainActivity.getString(R.string.pref_title);
                final AlertDialog create4 = new AlertDialog.Builder(settingMainActivity, R.style.CustomDialogTheme).create();
                create4.show();
                View inflate6 = LayoutInflater.from(settingMainActivity).inflate(R.layout.custom_list_view, null);
                TextView textView7 = (TextView) inflate6.findViewById(R.id.title);
                ListView listView4 = (ListView) inflate6.findViewById(R.id.listview);
                Button button7 = (Button) inflate6.findViewById(R.id.custom_button);
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    button7.setBackgroundResource(R.drawable.green_button_layer);
                } else {
                    button7.setBackgroundResource(R.drawable.theme10_list_item);
                }
                button7.setOnClickListener(new DismissClickListener2(create4, 24));
                textView7.setText(string7);
                final String[] strArr8 = settingMainActivity.uiLanguages;
                listView4.setAdapter(new ArrayAdapter(settingMainActivity, R.layout.custom_list_item, R.id.item_text, settingMainActivity.uiLanguages));
                // The same uiLanguages array backs both the adapter and ItemClickHandler (mode 5),
                // so a clicked position indexes the label that was shown.
                listView4.setOnItemClickListener(new ItemClickHandler(settingMainActivity, strArr8, create4, 5));
                Window window5 = create4.getWindow();
                window5.setWindowAnimations(R.style.customStyle);
                window5.setFlags(1024, 1024);
                create4.getWindow().setContentView(inflate6);
                listView4.requestFocus();
                create4.show();
                return;
            case 13:
                SettingMainActivity settingMainActivity2 = this.settingActivity;
                // pendingState is reset to 0 each time the theme dialog opens.
                settingMainActivity2.pendingState = 0;
                // The stored "Theme" index, defaulting to 0, is highlighted in the adapter and
                // passed to both the key listener and the button listener.
                final int i19 = MenuMainActivity.xtv.settingsPrefs.getInt("Theme", 0);
                final AlertDialog create5 = new AlertDialog.Builder(settingMainActivity2, R.style.CustomDialogTheme).create();
                create5.show();
                View inflate7 = LayoutInflater.from(settingMainActivity2).inflate(R.layout.custom_dialog_themelistview, null);
                Button button8 = (Button) inflate7.findViewById(R.id.custom_button);
                TextView textView8 = (TextView) inflate7.findViewById(R.id.theme_title);
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    button8.setBackgroundResource(R.drawable.green_button_layer);
                } else {
                    button8.setBackgroundResource(R.drawable.theme10_list_item);
                }
                MyListView myListView = (MyListView) inflate7.findViewById(R.id.listview);
                MultiModeAdapter timerAdapter = new MultiModeAdapter();
                String[] strArr9 = settingMainActivity2.themeNames;
                timerAdapter.data = strArr9;
                timerAdapter.context = settingMainActivity2;
                timerAdapter.highlightPosition = i19;
                myListView.setAdapter(timerAdapter);
                // Moving the focus through the list feeds the adapter, the title view, the theme
                // names and the root view to SpinnerSelectionListener, and a click goes to
                // ItemClickHandler2.
                myListView.setOnItemSelectedListener(new SpinnerSelectionListener(settingMainActivity2, timerAdapter, textView8, strArr9, inflate7));
                myListView.setOnItemClickListener(new ItemClickHandler2(settingMainActivity2, timerAdapter, strArr9, create5));
                create5.setOnKeyListener(new SettingThemeKeyListener(settingMainActivity2, i19));
                button8.setOnClickListener(new DialogActionClickListener(i19, create5, settingMainActivity2));
                button8.setOnFocusChangeListener(new FocusSelectionListener(timerAdapter, 4));
                Window window6 = create5.getWindow();
                window6.setWindowAnimations(R.style.customStyle);
                window6.setFlags(1024, 1024);
                create5.getWindow().setContentView(inflate7);
                myListView.requestFocus();
                // The initial selection is read from preferences again, which gives the same index
                // as i19 unless "Theme" changed in the meantime.
                myListView.setSelection(MenuMainActivity.xtv.settingsPrefs.getInt("Theme", 0));
                create5.show();
                return;
            default:
                int i20 = SettingMainActivity.DEFAULT_FLAG;
                // Seven OSD time labels are listed, and the clicked position goes to
                // SettingDialogItemClickListener with mode 3.
                final String[] strArr10 = {settingMainActivity.getString(R.string.osdtime1), settingMainActivity.getString(R.string.osdtime2), settingMainActivity.getString(R.string.osdtime3), settingMainActivity.getString(R.string.osdtime4), settingMainActivity.getString(R.string.osdtime5), settingMainActivity.getString(R.string.osdtime6), settingMainActivity.getString(R.string.osdtime7)};
                String string8 = settingMainActivity.getString(R.string.osdtime_title);
                final AlertDialog create6 = new AlertDialog.Builder(settingMainActivity, R.style.CustomDialogTheme).create();
                create6.show();
                View inflate8 = LayoutInflater.from(settingMainActivity).inflate(R.layout.custom_list_view, null);
                TextView textView9 = (TextView) inflate8.findViewById(R.id.title);
                ListView listView5 = (ListView) inflate8.findViewById(R.id.listview);
                Button button9 = (Button) inflate8.findViewById(R.id.custom_button);
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    button9.setBackgroundResource(R.drawable.green_button_layer);
                } else {
                    button9.setBackgroundResource(R.drawable.theme10_list_item);
                }
                button9.setOnClickListener(new DismissClickListener2(create6, 22));
                textView9.setText(string8);
                listView5.setAdapter(new ArrayAdapter(settingMainActivity, R.layout.custom_list_item, R.id.item_text, strArr10));
                listView5.setOnItemClickListener(new SettingDialogItemClickListener(3, create6, settingMainActivity));
                Window window7 = create6.getWindow();
                window7.setWindowAnimations(R.style.customStyle);
                window7.setFlags(1024, 1024);
                create6.getWindow().setContentView(inflate8);
                listView5.requestFocus();
                create6.show();
                return;
        }
    }
}
