/*
 * Runs the settings screen of the TV app. onCreate applies the current theme, inflates the layout
 * and copies saved values from MenuMainActivity.xtv and its settingsPrefs into labels and
 * switches. It then wires each row to two listeners: gaining or losing focus rewrites the shared
 * title and description panel through onFocusChange, and a click passes the row's integer code to
 * a SettingClickListener that holds this activity. The subtitle and audio dialogs list
 * caller-supplied items and preselect the saved language by matching its display name against the
 * language tables. applyLocale swaps the resource locale and starts this screen again, the back
 * key returns result code 200, and static Xtv fields are written in onCreate and loadThemeColors.
 */
package com.tv.xtreamonline.activitys;

import app.support.ItemSelectionHandler;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements OnFocusChangeListener itself, so one onFocusChange method serves every row, while
 * clicks go to separate listener objects that each carry a numeric code.
 */
public class SettingMainActivity extends Activity implements View.OnFocusChangeListener {

    public final ArrayList<StorageDevice> languageList = new ArrayList<>();
    /**
     * Public view references assigned by findViewById in onCreate; they stay null until onCreate
     * has run, so nothing may touch them before then.
     */
    public Switch mainSwitch, autoStartSwitch, ccSwitch;
    public TextView titleText, descriptionText, osdTimeText, uiLanguageText, themeText, recordModeText, recordPathText;
    public TextView subtitleLanguageText, audioLanguageText;
    public LinearLayout accountRow, ccRow, osdTimeRow, recordRow, uiLanguageRow, aboutRow, updateRow,  themeRow, sortRow, recordModeRow, firstRow, parentalRow;
    public LinearLayout audioRow, subtitleRow;


    public static final int DEFAULT_FLAG = 0;
    /** The same default under the name the dialog listeners (MultiActionClickListener2, DismissDialogClickListener) read. */
    public static final int DEFAULT_MODE = DEFAULT_FLAG;

    /**
     * Indexed by xtv.getLanguage(); slot 0 is overwritten in onCreate with the localized
     * autodetect text. This works because final fixes only the array reference, not its elements.
     */
    public final String[] uiLanguages = {"System", "English", "Nederlands","Français","Português","Svenska"};
    /**
     * Indexed by the saved "Theme" int (default 0, giving "Iceberg"); a stored value outside 0..8
     * would throw ArrayIndexOutOfBoundsException when onCreate reads it.
     */
    public final String[] themeNames = {"Iceberg", "Rubber Duck", "Flamingo", "Eclipse", "Lagoon", "Purple Rain", "Midnight Vibe", "Cosmos", "Asphalt"};

    /**
     * Pairs of {code, display name}. onCreate indexes this table with the saved "audioLanguage"
     * int, and its default of 3 selects {"en","English"}. The audio dialog matches on column 1,
     * the display name.
     */
    public final String[][] audioLanguages = { {"da","Dansk"},{"de","Deutsch"},{"es","Español"},{"en","English"},{"fr","Français"},{"lt","Lietuvių"},{"nl","Nederlands"},{"no","Norsk bokmal"},{"pt-pt","Português"},{"sl","Slovenščina"},{"sv","Svenska"},{"tr","Türkçe"},{"ru","Русский"},{"it","Italiano"},{"hi","हिंदी"},{"ar","العربية"},{"an","Aragonese"},{"hy","Հայերեն"},{"at","Asturian"},{"af","Afrikaans"},{"sq","Albanian"},
            {"et","eesti"},{"eu","Euskara"},{"be","беларуская"},{"bn","বাংলা"},{"bs","Bosnian"},{"br","Breton"},{"bg","български"},{"my","Burmese"},{"ca","catalá"},{"cs","čeština"},{"eo","Esperanto"},{"fi","Suomi"},{"ka","ქართული"},{"gl","Galego"},{"el","ελληνικά"},{"he","עברית"},{"hr","hrvatski"},{"hu","Magyar"},{"is","íslenska"},
            {"id","Indonesian"},{"ja","日本語の言語"},{"kk","қазақ тілі"},{"km","ខ្មែរ"},{"ko","한국의"},{"lv","latviešu"},{"lb","Luxembourgish"},{"mk","македонски јазик"},{"ml","മലയാളം"},{"ms","Bahasa Melayu"},{"ma","Manipuri"},{"mn","Монгол"},{"oc","Occitan"},{"fa","فارسی"},{"pl","Polski"},{"sr","српски"},{"si","සිංහල"},{"sk","Slovenčina"},
            {"sw","Kiswahili"},{"sy","Syriac"},{"ta","தமிழ்"},{"te","తెలుగు"},{"tl","Tagalog"},{"th","ไทย"},{"uk","українська"},{"ur","Urdu"},{"uz","Ўзбек тили"},{"vi","tiếng việt"},{"ro","română"},{"pt-br","Português (Br)"},{"me","Montenegrin"},{"zh-cn","中文 (简体)"},{"zh-tw","中文 (繁体)"},{"ze","中文 (双语)"}
    };

    /**
     * Same languages as audioLanguages, but with an "off" entry prepended, so each language sits
     * one index later here: English is 4 in this table and 3 in the audio table. A saved
     * "subtitleLanguage" of 0 means OFF.
     */
    public final String[][] subtitleLanguages = { {"off","OFF"},{"da","Dansk"},{"de","Deutsch"},{"es","Español"},{"en","English"},{"fr","Français"},{"lt","Lietuvių"},{"nl","Nederlands"},{"no","Norsk bokmal"},{"pt-pt","Português"},{"sl","Slovenščina"},{"sv","Svenska"},{"tr","Türkçe"},{"ru","Русский"},{"it","Italiano"},{"hi","हिंदी"},{"ar","العربية"},{"an","Aragonese"},{"hy","Հայերեն"},{"at","Asturian"},{"af","Afrikaans"},{"sq","Albanian"},
            {"et","eesti"},{"eu","Euskara"},{"be","беларуская"},{"bn","বাংলা"},{"bs","Bosnian"},{"br","Breton"},{"bg","български"},{"my","Burmese"},{"ca","catalá"},{"cs","čeština"},{"eo","Esperanto"},{"fi","Suomi"},{"ka","ქართული"},{"gl","Galego"},{"el","ελληνικά"},{"he","עברית"},{"hr","hrvatski"},{"hu","Magyar"},{"is","íslenska"},
            {"id","Indonesian"},{"ja","日本語の言語"},{"kk","қазақ тілі"},{"km","ខ្មែរ"},{"ko","한국의"},{"lv","latviešu"},{"lb","Luxembourgish"},{"mk","македонски јазик"},{"ml","മലയാളം"},{"ms","Bahasa Melayu"},{"ma","Manipuri"},{"mn","Монгол"},{"oc","Occitan"},{"fa","فارسی"},{"pl","Polski"},{"sr","српски"},{"si","සිංහල"},{"sk","Slovenčina"},
            {"sw","Kiswahili"},{"sy","Syriac"},{"ta","தமிழ்"},{"te","తెలుగు"},{"tl","Tagalog"},{"th","ไทย"},{"uk","українська"},{"ur","Urdu"},{"uz","Ўзбек тили"},{"vi","tiếng việt"},{"ro","română"},{"pt-br","Português (Br)"},{"me","Montenegrin"},{"zh-cn","中文 (简体)"},{"zh-tw","中文 (繁体)"},{"ze","中文 (双语)"}
    };


    public int pendingState = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background and setTheme both run before setContentView, so the layout is
        // inflated with the themed attributes; calling setTheme after inflation would not restyle
        // views that already exist.
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.setting_main_activity);

        uiLanguages[0] = getString(R.string.autodetect);

        // Resets the shared static Xtv name and id fields to localized placeholder strings each
        // time this screen is created.
        Xtv.lastChannelName = getString(R.string.tv_no_name);
        Xtv.lastChannelId = getString(R.string.tv_new);
        Xtv.lastSeriesName = getString(R.string.no_series_name);
        Xtv.lastSeason = getString(R.string.no_season);

        autoStartSwitch = (Switch) findViewById(R.id.boot_switch);
        mainSwitch = (Switch) findViewById(R.id.permission_switch);
        ccSwitch = (Switch) findViewById(R.id.cc_switch);

        titleText = (TextView) findViewById(R.id.label_title);
        descriptionText = (TextView) findViewById(R.id.label_description);

        accountRow = (LinearLayout)findViewById( R.id.account_row);
        ccRow = (LinearLayout)findViewById( R.id.cc_row);
        osdTimeRow = (LinearLayout)findViewById( R.id.osd_time_row);
        recordRow = (LinearLayout)findViewById( R.id.record_parent_row);
        osdTimeText = (TextView)findViewById( R.id.osd_label);
        uiLanguageText = (TextView)findViewById( R.id.ui_language_label);
        themeText = (TextView)findViewById( R.id.theme_label);
        recordModeText = (TextView)findViewById( R.id.recordmode_label);
        recordPathText = (TextView)findViewById( R.id.recordpath_label);
        recordModeRow = (LinearLayout)findViewById( R.id.record_mode_row);
        firstRow = (LinearLayout)findViewById(R.id.autostart_row);
        parentalRow = (LinearLayout)findViewById(R.id.sex_row);
        uiLanguageRow = (LinearLayout)findViewById( R.id.ui_language_row);
        themeRow = (LinearLayout)findViewById( R.id.theme_row);
        sortRow = (LinearLayout)findViewById( R.id.sort_row);
        aboutRow = (LinearLayout)findViewById( R.id.about_row);
        updateRow = (LinearLayout)findViewById( R.id.update_row);


        // OsdTime defaults to 10, which osdTimeLabel maps to R.string.osdtime5. A stored value
        // outside its case list yields null, and setText(null) leaves the label empty.
        osdTimeText.setText(osdTimeLabel(MenuMainActivity.xtv.settingsPrefs.getInt("OsdTime", 10)));
        uiLanguageText.setText(uiLanguages[MenuMainActivity.xtv.getLanguage()]);
        themeText.setText(themeNames[MenuMainActivity.xtv.settingsPrefs.getInt("Theme", 0)]);

        // List style 0 and 1 each have a label string; any other value clears the text rather than
        // failing.
        switch(MenuMainActivity.xtv.getListStyle()){
            case 0: recordModeText.setText(getString(R.string.setting_mode_0)); break;
            case 1: recordModeText.setText(getString(R.string.setting_mode_1)); break;
            default: recordModeText.setText(null);
        }
        // Shows the stored record path, or an empty label when none has been saved.
        recordPathText.setText(MenuMainActivity.xtv.settingsPrefs.getString("recordSavePathWithDeviceName",""));


        subtitleRow = (LinearLayout) findViewById(R.id.subtitle_row);
        subtitleLanguageText = (TextView) findViewById(R.id.subtitle_label);
        audioRow = (LinearLayout) findViewById(R.id.audio_row);
        audioLanguageText = (TextView) findViewById(R.id.autdio_label);

        subtitleRow.setOnFocusChangeListener(this);
        audioRow.setOnFocusChangeListener(this);

        // The subtitle row uses code 0 and the audio row code 11. These codes are the only thing
        // that tells the shared SettingClickListener class which row was clicked.
        subtitleRow.setOnClickListener(new SettingClickListener(this, 0));
        audioRow.setOnClickListener(new SettingClickListener(this, 11));


        // Index into subtitleLanguages, default 0. A stored index past the table's end would throw
        // here.
        int voltaID = MenuMainActivity.xtv.settingsPrefs.getInt("subtitleLanguage", 0);

        String lang = subtitleLanguages[voltaID][1];
        // Only the "OFF" entry matches, case-insensitively, so the table's fixed English "OFF" is
        // swapped for the localized off string; real language names are shown unchanged.
        if(lang.equalsIgnoreCase("OFF")){
            lang = getString(R.string.off);
        }
        subtitleLanguageText.setText(lang);

        // The same local is reused for the audio index, whose default of 3 shows "English".
        voltaID = MenuMainActivity.xtv.settingsPrefs.getInt("audioLanguage", 3);
        audioLanguageText.setText(audioLanguages[voltaID][1]);


        // All rows route focus to this activity's onFocusChange, which picks the panel text by
        // view id; a row left off this list would leave the panel showing the previous row's text.
        recordRow.setOnFocusChangeListener(this);
        osdTimeRow.setOnFocusChangeListener(this);
        accountRow.setOnFocusChangeListener(this);
        ccRow.setOnFocusChangeListener(this);

        themeRow.setOnFocusChangeListener(this);
        sortRow.setOnFocusChangeListener(this);
        recordModeRow.setOnFocusChangeListener(this);
        firstRow.setOnFocusChangeListener(this);
        parentalRow.setOnFocusChangeListener(this);
        uiLanguageRow.setOnFocusChangeListener(this);
        aboutRow.setOnFocusChangeListener(this);
        updateRow.setOnFocusChangeListener(this);

        // Click codes per row: 12 autostart, 13 parental PIN, 14 record mode, 1 UI language, 2 OSD
        // time, 3 record, 4 CC, 5 sort, 6 theme, 7 account, 8 about, 9 update. With 0 and 11 above
        // and 10 for the refresh button, each code from 0 to 14 is used exactly once.
        firstRow.setOnClickListener(new SettingClickListener(this, 12));
        parentalRow.setOnClickListener(new SettingClickListener(this, 13));
        recordModeRow.setOnClickListener(new SettingClickListener(this, 14));
        uiLanguageRow.setOnClickListener(new SettingClickListener(this, 1));
        osdTimeRow.setOnClickListener(new SettingClickListener(this, 2));
        recordRow.setOnClickListener(new SettingClickListener(this, 3));
        ccRow.setOnClickListener(new SettingClickListener(this, 4));
        sortRow.setOnClickListener(new SettingClickListener(this, 5));
        themeRow.setOnClickListener(new SettingClickListener(this, 6));
        accountRow.setOnClickListener(new SettingClickListener(this, 7));
        aboutRow.setOnClickListener(new SettingClickListener(this, 8));
        updateRow.setOnClickListener(new SettingClickListener(this, 9));

        // The switch reflects a non-zero channel number: 0 unchecks it, and any other value,
        // negative included, checks it.
        if (MenuMainActivity.xtv.getChannelNum() == 0) {
            mainSwitch.setChecked(false);
        } else {
            mainSwitch.setChecked(true);
        }

        // CC is stored as an int rather than a boolean; any non-zero value counts as on.
        if (MenuMainActivity.xtv.settingsPrefs.getInt("CC",0) == 0) {
            ccSwitch.setChecked(false);
        } else {
            ccSwitch.setChecked(true);
        }

        // Auto start is stored as a boolean that defaults to false, so a first run shows the
        // switch off.
        if (!MenuMainActivity.xtv.settingsPrefs.getBoolean("auto_start", false)) {
            autoStartSwitch.setChecked(false);
        } else {
            autoStartSwitch.setChecked(true);
        }


        Button button = (Button)findViewById(R.id.menu_refresh);
        // The refresh button shares SettingClickListener with the rows under code 10 but gets no
        // focus listener, so focusing it leaves the panel text unchanged.
        button.setOnClickListener(new SettingClickListener(this, 10));


        ImageView acImage = (ImageView)findViewById( R.id.acc_pp);
        ImageView syncIcon = (ImageView)findViewById( R.id.sync_btn);
        ImageView icon3= (ImageView)findViewById( R.id.np);
        ImageView formatIcon = (ImageView)findViewById( R.id.mp);
        ImageView uiIcon = (ImageView)findViewById( R.id.popup);
        ImageView schedulerIcon = (ImageView)findViewById( R.id.notify);
        ImageView pinIcon = (ImageView)findViewById( R.id.pin_icon);
        ImageView aboutIcon = (ImageView)findViewById( R.id.theme);
        ImageView btIcon = (ImageView)findViewById( R.id.bt);
        ImageView accesIcon = (ImageView)findViewById( R.id.loc);
        ImageView emuIcon = (ImageView)findViewById( R.id.edi);
        ImageView ccImg = (ImageView)findViewById( R.id.cc);
        ImageView sIcon = (ImageView)findViewById( R.id.it_sort);
        ImageView languageIcon = (ImageView)findViewById( R.id.language_icon);
        ImageView  reIcon= (ImageView)findViewById( R.id.folder);
        ImageView aboutIcon1 = (ImageView)findViewById( R.id.theme1);
        ImageView aboutIcon2 = (ImageView)findViewById( R.id.theme2);

        int themeIndex = Xtv.themeIndex;
        // Themes 0 and 1 get the plain icon drawables and the menubuttonalt button background;
        // every other theme index gets the _alt icons and the menubutton background. A new theme
        // must be placed in the branch whose icons suit its colors.
        if (themeIndex == 0 || themeIndex == 1) {

            button.setBackgroundResource(R.drawable.menubuttonalt);
            acImage.setImageDrawable(getDrawable(R.drawable.ic_menu_account));
            syncIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_sync));
            icon3.setImageDrawable(getDrawable(R.drawable.ic_np));
            formatIcon.setImageDrawable(getDrawable(R.drawable.mp));
            emuIcon.setImageDrawable(getDrawable(R.drawable.ic_emu));
            accesIcon.setImageDrawable(getDrawable(R.drawable.ic_access));
            schedulerIcon.setImageDrawable(getDrawable(R.drawable.sc));
            btIcon.setImageDrawable(getDrawable(R.drawable.bubble));
            uiIcon.setImageDrawable(getDrawable(R.drawable.popup));
            ccImg.setImageDrawable(getDrawable(R.drawable.ic_cc));
            sIcon.setImageDrawable(getDrawable(R.drawable.sort));
            reIcon.setImageDrawable(getDrawable(R.drawable.record_folder));
            languageIcon.setImageDrawable(getDrawable(R.drawable.ic_language));
            pinIcon.setImageDrawable(getDrawable(R.drawable.ic_pin));
            aboutIcon.setImageDrawable(getDrawable(R.drawable.about));
            aboutIcon1.setImageDrawable(getDrawable(R.drawable.about));
            aboutIcon2.setImageDrawable(getDrawable(R.drawable.about));

        } else {
            button.setBackgroundResource(R.drawable.menubutton);
            acImage.setImageDrawable(getDrawable(R.drawable.ic_menu_account_alt));
            syncIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_sync_alt));
            icon3.setImageDrawable(getDrawable(R.drawable.ic_np_alt));
            formatIcon.setImageDrawable(getDrawable(R.drawable.mp_alt));
            emuIcon.setImageDrawable(getDrawable(R.drawable.ic_emu_alt));
            accesIcon.setImageDrawable(getDrawable(R.drawable.ic_access_alt));
            schedulerIcon.setImageDrawable(getDrawable(R.drawable.sc_alt));
            btIcon.setImageDrawable(getDrawable(R.drawable.bubble_alt));
            uiIcon.setImageDrawable(getDrawable(R.drawable.popup_alt));
            ccImg.setImageDrawable(getDrawable(R.drawable.ic_cc_alt));
            sIcon.setImageDrawable(getDrawable(R.drawable.sort_alt));
            reIcon.setImageDrawable(getDrawable(R.drawable.record_folder_alt));
            languageIcon.setImageDrawable(getDrawable(R.drawable.ic_language_alt));
            pinIcon.setImageDrawable(getDrawable(R.drawable.ic_pin_alt));
            aboutIcon.setImageDrawable(getDrawable(R.drawable.about_alt));
            aboutIcon1.setImageDrawable(getDrawable(R.drawable.about_alt));
            aboutIcon2.setImageDrawable(getDrawable(R.drawable.about_alt));

        }


        // Gives the autostart row initial focus; because its focus listener is already attached,
        // onFocusChange fills the panel with the setting_1 and setting_2 texts.
        firstRow.requestFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.autostart_row:
                titleText.setText(getString(R.string.setting_1));
                descriptionText.setText(getString(R.string.setting_2));
                break;

            case R.id.cc_row:
                titleText.setText(getString(R.string.cc_title));
                descriptionText.setText(getString(R.string.cc_descr));
                break;

            case R.id.osd_time_row:
                titleText.setText(getString(R.string.osdtime_title));
                descriptionText.setText(getString(R.string.osdtime_descr));
                break;

            case R.id.record_parent_row:
                titleText.setText(getString(R.string.r_title));
                descriptionText.setText(getString(R.string.r_descr));
                break;

            case R.id.account_row:
                titleText.setText(getString(R.string.setting_account));
                descriptionText.setText(getString(R.string.setting_account_summary));
                break;

            case R.id.theme_row:
                titleText.setText(getString(R.string.theme_title));
                descriptionText.setText(getString(R.string.theme_descr));
                break;

            case R.id.sort_row:
                titleText.setText(getString(R.string.sort_title));
                descriptionText.setText(getString(R.string.sort_descr));
                break;

            case R.id.ui_language_row:
                titleText.setText(getString(R.string.ui_language_label_title));
                descriptionText.setText(getString(R.string.ui_language_descr));
                break;

            case R.id.record_mode_row:
                titleText.setText(getString(R.string.recordmode_title));
                descriptionText.setText(getString(R.string.recordmode_descr));
                break;

            case R.id.audio_row:
                titleText.setText(getString(R.string.audio_title));
                descriptionText.setText(getString(R.string.audio_descr));
                break;

            case R.id.subtitle_row:
                titleText.setText(getString(R.string.subtitle_title));
                descriptionText.setText(getString(R.string.subtitle_descr));
                break;

            case R.id.sex_row:
                titleText.setText(getString(R.string.pin_title));
                descriptionText.setText(getString(R.string.pin_descr));
                break;

            case R.id.about_row:
                titleText.setText(getString(R.string.about_title));
                descriptionText.setText(getString(R.string.about_descr));
                break;

            case R.id.update_row:
                titleText.setText(getString(R.string.version_title));
                descriptionText.setText(getString(R.string.verion_descr));
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result code 200 with an empty Intent and finishes, so the launching activity
        // sees 200 in onActivityResult. Every key, Back included, is still passed to the
        // superclass afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent i = new Intent();
                setResult(200, i);
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a full-screen list dialog for subtitle languages. Items are clicked through
     * SettingDialogItemClickListener with mode 0, and keys go to DialogKeyListener2 with mode 0.
     * The caller's items must follow the order of subtitleLanguages, because the preselected
     * position is an index into that table.
     */
    public final void showSubtitleLanguageDialog(final Context context, String title, String[] items) {


        final AlertDialog alertDialog = new AlertDialog.Builder(
                context, R.style.DialogTheme).create();
        // The dialog is shown before its window content is replaced, so AlertDialog has already
        // installed its own layout, which the setContentView call on the window further down then
        // overwrites with the inflated list.
        alertDialog.show();
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.activity_list_style, null);
        TextView titleTxt = (TextView) v.findViewById(R.id.title);
        // Inflated with a null parent because the view goes into the dialog window through
        // setContentView, not into a view hierarchy.
        ListView lv = (ListView) v.findViewById(R.id.mainlist);
        ((Button) v.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        titleTxt.setText(title);

        ArrayAdapter<String> arrayAdapter0 = new ArrayAdapter<String>(context,
                R.layout.menu_list_item_sett, R.id.textView, items);
        lv.setAdapter(arrayAdapter0);
        lv.setOnItemClickListener(new SettingDialogItemClickListener(0, alertDialog, this));
        lv.setOnItemSelectedListener(new ItemSelectionHandler(arrayAdapter0, lv, 1));

        // Set key listener for dialog
        alertDialog.setOnKeyListener(new DialogKeyListener2(alertDialog, 0));

        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.DialogShow);
        // FLAG_FULLSCREEN is set on the dialog's own window, hiding the status bar while the list
        // is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.getWindow().setContentView(v);
        // The list takes focus so remote-control keys move through the items straight away.
        lv.requestFocus();

        // Preselect the saved subtitle language by its display name
        int voltaID = 0;
        try {
            // Reads the "subtitle_language" string, default "OFF", and compares it exactly and
            // case-sensitively with each display name. For example, "Deutsch" matches index 2.
            // With no match, or if any exception is thrown, the position stays 0, the OFF entry.
            String original = MenuMainActivity.xtv.settingsPrefs.getString("subtitle_language", "OFF");
            for (int i = 0, l = subtitleLanguages.length; i < l; i++) {
                if (original.equals(subtitleLanguages[i][1])) {
                    voltaID = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The selection is set after the adapter is attached and the content installed, so the
        // ListView has rows to move to.
        lv.setSelection(voltaID);
        alertDialog.show();
    }


    /**
     * Same as the subtitle dialog, but it uses mode 2 for item clicks, 2 for ItemSelectionHandler
     * and 1 for DialogKeyListener2. It also indexes audioLanguages, which has no OFF entry.
     */
    public final void showAudioLanguageDialog(final Context context, String title, String[] items) {

        final AlertDialog alertDialog = new AlertDialog.Builder(
                context, R.style.DialogTheme).create();
        alertDialog.show();
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.activity_list_style, null);
        TextView titleTxt = (TextView) v.findViewById(R.id.title);
        ListView lv = (ListView) v.findViewById(R.id.mainlist);
        ((Button) v.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        titleTxt.setText(title);

        ArrayAdapter<String> arrayAdapter0 = new ArrayAdapter<String>(context,
                R.layout.menu_list_item_sett, R.id.textView, items);
        lv.setAdapter(arrayAdapter0);
        lv.setOnItemClickListener(new SettingDialogItemClickListener(2, alertDialog, this));
        lv.setOnItemSelectedListener(new ItemSelectionHandler(arrayAdapter0, lv, 2));

        // Set key listener for dialog
        alertDialog.setOnKeyListener(new DialogKeyListener2(alertDialog, 1));

        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.DialogShow);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.getWindow().setContentView(v);
        lv.requestFocus();

        // Preselect the saved audio language by its display name
        int voltaID = 0;
        try {
            // Defaults to "English", which sits at index 3 of audioLanguages. A saved name not
            // found in column 1 falls back to index 0, "Dansk", not to English.
            String original = MenuMainActivity.xtv.settingsPrefs.getString("audio_language", "English");
            for (int i = 0, l = audioLanguages.length; i < l; i++) {
                if (original.equals(audioLanguages[i][1])) {
                    voltaID = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lv.setSelection(voltaID);
        alertDialog.show();
    }

    /**
     * Sets the locale on the shared Resources configuration and pushes it twice: first with null
     * metrics, then after the layout cache is flushed with the real DisplayMetrics. The locale is
     * not saved anywhere here, so it lasts only as long as this Resources configuration.
     */
    public final void applyLocale(Locale newLocale) {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        conf.locale = newLocale;
        getResources().updateConfiguration(conf, null);
        getResources().flushLayoutCache();
        res.updateConfiguration(conf, dm);

        // Starts this activity again with CLEAR_TOP and NEW_TASK, so the screen is rebuilt and its
        // strings are loaded for the new locale; nothing else needs to refresh the current views.
        Intent refresh = new Intent(this, SettingMainActivity.class);
        refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(refresh);
    }

    /**
     * Maps the stored OSD value to a label. The resource suffix is the value's position in the
     * list, not the value itself: 5 gives osdtime4 and 100 gives osdtime7. Any unlisted value,
     * such as 4, returns null.
     */
    public final String osdTimeLabel(int time) {
        String osdText = null;
        switch (time) {
            case 1:
                osdText = getString(R.string.osdtime1);
                break;
            case 2:
                osdText = getString(R.string.osdtime2);
                break;
            case 3:
                osdText = getString(R.string.osdtime3);
                break;
            case 5:
                osdText = getString(R.string.osdtime4);
                break;
            case 10:
                osdText = getString(R.string.osdtime5);
                break;
            case 20:
                osdText = getString(R.string.osdtime6);
                break;
            case 100:
                osdText = getString(R.string.osdtime7);
                break;
        }
        return osdText;
    }



    /**
     * Resolves theme attributes against this activity's current theme and stores five of them in
     * static Xtv fields. If any step throws, the exception is printed and the remaining
     * assignments are skipped, so the fields set before the failure hold the new values and the
     * later ones keep their old values.
     */
    public final void loadThemeColors(){
        try {
            int accentColor = resolveThemeAttribute(this, R.attr.colorAccent);
            String lastError = Xtv.lastError;

            int primaryColor = resolveThemeAttribute(this, R.attr.colorPrimary);
            Xtv.playCount = resolveThemeAttribute(this, R.attr.playCountTextColor);
            Xtv.lastGroupIndex = resolveThemeAttribute(this, R.attr.lastGroupIndex);
            Xtv.lastTvIndex = resolveThemeAttribute(this, R.attr.lastTvIndex);
            Xtv.errorCount = resolveThemeAttribute(this, R.attr.errorCount);

            int backgroundColor = resolveThemeAttribute(this, R.attr.colorBackground);
            Xtv.skipCount = resolveThemeAttribute(this, R.attr.skipCount);
            int surfaceColor = resolveThemeAttribute(this, R.attr.colorSurface);
            int onSurfaceColor = resolveThemeAttribute(this, R.attr.colorOnSurface);

            int outlineColor = resolveThemeAttribute(this, R.attr.colorOutline);

            int textPrimaryColor = resolveThemeAttribute(this, R.attr.colorOnSurfaceVariant);
            int textSecondaryColor = resolveThemeAttribute(this, R.attr.colorControlHighlight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resolveAttribute follows references (resolveRefs is true), and data then holds the final
     * value, such as an ARGB color int. Its boolean result is not checked, so an attribute the
     * theme does not define returns the fresh TypedValue's data of 0.
     */
    public static int resolveThemeAttribute(SettingMainActivity activity, int attr) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}
