/*
 * Drives a three-page data-sync settings screen: focusing the portal, EPG or VOD tab switches the
 * pager to page 0, 1 or 2. Page two shows the auto-update interval labels read from preferences.
 * Buttons, tabs and the refresh row are handled by DataSyncClickListener with codes 0 to 8. This
 * activity itself handles the portal and EPG rows, each of which opens a full-screen list dialog
 * whose pick goes to SyncTimeSelectListener. PagerController supplies the label arrays shared by
 * the labels and the dialogs.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

import pager.ViewPagerAdapter;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PagerController;
import helpers.DialogHelper;

public class dataSyncActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener {
    public Button cancelButton;
    public LinearLayout epgRow;
    public LinearLayout epgTab;
    public TextView epgUpdateText;
    public NoScrollViewPager pager;
    public LinearLayout portalRow;
    public LinearLayout portalTab;
    public TextView portalUpdateText;
    public LinearLayout refreshRow;
    public Button resetButton;
    public Button saveButton;
    public Button nextButton;
    public LinearLayout vodTab;
    public View pageOne;
    public View pageTwo;
    public View pageThree;
    /**
     * Holds the label arrays: timeSlots for the portal row and dayOffsets for the EPG row. Both
     * the labels in showPage and the dialog lists index into them.
     */
    public PagerController settingsData;
    public final DispatchHandler listenerHelper = new DispatchHandler(this, 11);

    public static final int initialPage = 0;
    public Switch autoUpdateSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        // The background and theme are applied before setContentView so the inflated layout picks
        // up the theme.
        setTheme(Xtv.themeResId);
        setContentView(2131492919);
        settingsData = new PagerController(getApplicationContext());
        // The page order fixes the indexes used by showPage: 0, 1 and 2 for the portal, EPG and
        // VOD tabs.
        List<View> pages = new ArrayList<>();
        pages.add(View.inflate(this, 2131493136, null));
        pages.add(View.inflate(this, 2131493135, null));
        pages.add(View.inflate(this, 2131493137, null));
        pager = findViewById(2131297851);
        pager.setAdapter(new ViewPagerAdapter(1, pages));
        pageOne = pages.get(0);
        pageTwo = pages.get(1);
        pageThree = pages.get(2);

        // The pages are inflated without a parent, so their controls are looked up through each
        // page view rather than through the activity.
        nextButton = pageOne.findViewById(2131297435);
        saveButton = pageThree.findViewById(2131297817);
        cancelButton = pageThree.findViewById(2131296603);
        resetButton = pageThree.findViewById(2131296608);

        // Codes 4 to 8 go to save, cancel, reset, next and the refresh row; codes 0 to 3 go to the
        // back button and the three tabs below.
        saveButton.setOnClickListener(new DataSyncClickListener(this, 4));
        cancelButton.setOnClickListener(new DataSyncClickListener(this, 5));
        resetButton.setOnClickListener(new DataSyncClickListener(this, 6));

        refreshRow = pageTwo.findViewById(2131297052);
        portalRow = pageTwo.findViewById(2131297818);
        epgRow = pageTwo.findViewById(2131296797);

        autoUpdateSwitch = pageTwo.findViewById(2131296472);
        portalUpdateText = pageTwo.findViewById(2131296473);
        epgUpdateText = pageTwo.findViewById(2131296798);
        nextButton.setOnClickListener(new DataSyncClickListener(this, 7));

        portalRow.setOnClickListener(this);
        epgRow.setOnClickListener(this);
        refreshRow.setOnClickListener(new DataSyncClickListener(this, 8));
        // The switch starts checked when the preference is missing.
        if (MenuMainActivity.xtv.settingsPrefs.getBoolean("isEnableAutoUpdatePortalData", true)) {
            autoUpdateSwitch.setChecked(true);
        } else {
            autoUpdateSwitch.setChecked(false);
        }

        Button backButton = findViewById(2131296287);
        backButton.setOnClickListener(new DataSyncClickListener(this, 0));

        portalTab = findViewById(2131296632);
        portalTab.setOnFocusChangeListener(this);
        portalTab.setOnClickListener(new DataSyncClickListener(this, 1));

        epgTab = findViewById(2131296663);
        epgTab.setOnFocusChangeListener(this);
        epgTab.setOnClickListener(new DataSyncClickListener(this, 2));

        vodTab = findViewById(2131296785);
        vodTab.setOnFocusChangeListener(this);
        vodTab.setOnClickListener(new DataSyncClickListener(this, 3));
        ImageView portalTabIcon = findViewById(2131296636);
        ImageView epgTabIcon = findViewById(2131296664);
        ImageView vodTabIcon = findViewById(2131296796);

        // Themes 0 and 1 use one set of back-button and tab-icon drawables, and every other theme
        // uses the second set.
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            backButton.setBackgroundResource(2131165307);
            portalTabIcon.setImageDrawable(getDrawable(2131165439));
            epgTabIcon.setImageDrawable(getDrawable(2131165298));
            vodTabIcon.setImageDrawable(getDrawable(2131165495));
        } else {
            backButton.setBackgroundResource(2131165306);
            portalTabIcon.setImageDrawable(getDrawable(2131165440));
            epgTabIcon.setImageDrawable(getDrawable(2131165303));
            vodTabIcon.setImageDrawable(getDrawable(2131165500));
        }
        // Initial focus goes to the portal tab, whose focus listener maps it to page 0.
        portalTab.requestFocus();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == 2131296632) {
            showPage(0);
        } else if (id == 2131296663) {
            showPage(1);
        } else if (id == 2131296785) {
            showPage(2);
        }
    }

    /**
     * Indexes other than 0, 1 and 2 are ignored.
     */
    public final void showPage(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    pager.setCurrentItem(2);
                    return;
                }
                return;
            }

            pager.setCurrentItem(1);
            // The labels are refreshed from preferences every time page 1 is shown, so the stored
            // values must be valid indexes. The EPG value is 1-based: its default of 2 selects
            // dayOffsets[1], while the portal default of 5 selects timeSlots[5].
            portalUpdateText.setText(settingsData.timeSlots[MenuMainActivity.xtv.settingsPrefs.getInt("autoUpdatePortalDataTime", 5)]);
            epgUpdateText.setText(settingsData.dayOffsets[MenuMainActivity.xtv.settingsPrefs.getInt("autoUpdateTimeEpg", 2) - 1]);
            return;
        }
        pager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131297818) {
            String[] portalUpdateTimeOption = settingsData.timeSlots;
            TextView portalUpdateText = this.portalUpdateText;

            // As in the other list dialogs, the dialog is shown before the custom view is set, so
            // the popup replaces the AlertDialog's own layout.
            AlertDialog dialog = new AlertDialog.Builder(this, 2131820778).create();
            dialog.show();
            View popupView = LayoutInflater.from(this).inflate(2131492940, null);
            TextView titleText = popupView.findViewById(2131297742);
            ListView listView = popupView.findViewById(2131297145);
            Button okButton = popupView.findViewById(2131296475);
            okButton.setOnClickListener(new DismissClickListener2(dialog, 26));
            if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                okButton.setBackgroundResource(2131165307);
            } else {
                okButton.setBackgroundResource(2131165306);
            }
            titleText.setText("");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 2131492939, 2131296806, portalUpdateTimeOption);
            listView.setAdapter(adapter);
            // Code 1 marks the portal selection; the EPG dialog below passes 0.
            listView.setOnItemClickListener(new SyncTimeSelectListener(this, portalUpdateText, portalUpdateTimeOption, dialog, 1));
            dialog.getWindow().setContentView(popupView);
            listView.requestFocus();
            // Row 0 is measured without constraints to get one row height for the scroll offset.
            View item = adapter.getView(0, null, listView);
            item.measure(0, 0);
            int itemHeight = item.getMeasuredHeight();
            // Scrolls so that entry 12 sits three rows below the top; for example, 40 px rows and
            // 2 px dividers give an offset of (2 + 40) * 3 = 126 px.
            listView.setSelectionFromTop(12, (listView.getDividerHeight() + itemHeight) * 3);
            WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
            // -1 is MATCH_PARENT, so the dialog fills the screen; the padding on what DialogHelper
            // returns is then cleared.
            dialogParams.width = -1;
            dialogParams.height = -1;
            DialogHelper.applyLayoutParams(dialog, dialogParams).setPadding(0, 0, 0, 0);
            dialog.show();

        } else if (id == 2131296797) {
            String[] epgUpdateTimeOption = settingsData.dayOffsets;
            TextView epgUpdateText = this.epgUpdateText;

            AlertDialog dialog = new AlertDialog.Builder(this, 2131820778).create();
            dialog.show();
            View popupView = LayoutInflater.from(this).inflate(2131492940, null);
            TextView titleText = popupView.findViewById(2131297742);
            ListView listView = popupView.findViewById(2131297145);
            Button okButton = popupView.findViewById(2131296475);
            okButton.setOnClickListener(new DismissClickListener2(dialog, 27));
            if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                okButton.setBackgroundResource(2131165307);
            } else {
                okButton.setBackgroundResource(2131165306);
            }
            titleText.setText("");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 2131492939, 2131296806, epgUpdateTimeOption);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SyncTimeSelectListener(this, epgUpdateText, epgUpdateTimeOption, dialog, 0));
            dialog.getWindow().setContentView(popupView);
            listView.requestFocus();
            View item = adapter.getView(0, null, listView);
            item.measure(0, 0);
            int itemHeight = item.getMeasuredHeight();
            // Uses the same three-row offset as the portal dialog, but for entry 6.
            listView.setSelectionFromTop(6, (listView.getDividerHeight() + itemHeight) * 3);
            WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
            dialogParams.width = -1;
            dialogParams.height = -1;
            DialogHelper.applyLayoutParams(dialog, dialogParams).setPadding(0, 0, 0, 0);
            dialog.show();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 82 is the menu key, and its key-up is consumed so it does nothing here; all
        // other keys get the default handling.
        if (keyCode != 82) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }
}
