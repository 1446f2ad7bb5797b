/*
 * Shows the parental settings screen. Each switch starts from the stored setting, and focusing a
 * row rewrites the shared title and description texts. Clicks on the three rows and the cancel
 * button go to ParentalOptionsClickListener, which receives this activity and an action number.
 * The window background and theme come from Xtv's theme fields, and themeIndex also chooses
 * between two sets of icons and button backgrounds.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

public class ParentalOptionsActivity extends Activity implements View.OnKeyListener, View.OnFocusChangeListener {

    public static final int defaultValue = 0;

    public LinearLayout parentalRow, menuPinRow, pinRow;
    public TextView titleView, subtitleView;
    public Switch parentalSwitch, menuPinSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        // setTheme runs before setContentView because a theme only applies to views inflated after
        // it is set.
        setTheme(Xtv.themeResId);
        setContentView(R.layout.menu_parental_layout);

        titleView = findViewById(R.id.title_tv);
        subtitleView = findViewById(R.id.text_tv);

        parentalSwitch = findViewById(R.id.switch_parental);
        parentalRow = findViewById(R.id.parent_layout);

        menuPinSwitch = findViewById(R.id.switch_menu_pin);
        menuPinRow = findViewById(R.id.menu_pin_layout);

        pinRow = findViewById(R.id.pin_layout);

        parentalRow.setOnKeyListener(this);
        menuPinRow.setOnKeyListener(this);
        pinRow.setOnKeyListener(this);

        parentalRow.setOnFocusChangeListener(this);
        menuPinRow.setOnFocusChangeListener(this);
        pinRow.setOnFocusChangeListener(this);

        // The int passed to each click listener selects the row's action: 0 adult PIN, 1 menu
        // PIN, 2 PIN entry, 3 cancel.
        parentalRow.setOnClickListener(new com.tv.xtreamonline.activitys.ParentalOptionsClickListener(this, 0));
        pinRow.setOnClickListener(new com.tv.xtreamonline.activitys.ParentalOptionsClickListener(this, 2));
        menuPinRow.setOnClickListener(new com.tv.xtreamonline.activitys.ParentalOptionsClickListener(this, 1));

        // The switches only display the current settings; no listener is attached to them here, so
        // changes go through the row click listeners.
        if (MenuMainActivity.xtv.isAdultPinEnabled()) {
            parentalSwitch.setChecked(true);
        } else {
            parentalSwitch.setChecked(false);
        }

        // A missing "menuPinSw" preference counts as false, which leaves the switch off.
        if (MenuMainActivity.xtv.settingsPrefs.getBoolean("menuPinSw", false)) {
            menuPinSwitch.setChecked(true);
        } else {
            menuPinSwitch.setChecked(false);
        }

        Button cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new com.tv.xtreamonline.activitys.ParentalOptionsClickListener(this, 3));

        ImageView playerIcon = findViewById(R.id.player_icon);
        ImageView parentIcon = findViewById(R.id.parent_icon);
        ImageView pinIcon = findViewById(R.id.pinimage);

        // themeIndex 0 and 1 get gray_20 and the ic_ppn icons; every other value, including
        // negatives, gets light_20 and the ic_ppnn icons.
        switch (Xtv.themeIndex) {
            case 0:
            case 1:
                cancelButton.setBackgroundResource(R.drawable.gray_20);
                parentIcon.setImageDrawable(getDrawable(R.drawable.ic_ppn_p));
                pinIcon.setImageDrawable(getDrawable(R.drawable.ic_ppn_m));
                playerIcon.setImageDrawable(getDrawable(R.drawable.ic_ppn_u));
                break;
            default:
                cancelButton.setBackgroundResource(R.drawable.light_20);
                parentIcon.setImageDrawable(getDrawable(R.drawable.ic_ppnn_p));
                pinIcon.setImageDrawable(getDrawable(R.drawable.ic_ppnn_m));
                playerIcon.setImageDrawable(getDrawable(R.drawable.ic_ppnn_u));
                break;
        }

        // Focusing the parental row at start fires onFocusChange, so the title and text are filled
        // before any input.
        parentalRow.requestFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only the three rows register this listener, and any other id leaves the texts as they
        // were.
        int id = v.getId();
        if (id == R.id.pin_layout) {
            titleView.setText(getString(R.string.menu_provide_pin));
            subtitleView.setText(getString(R.string.menu_provide_pin_text));
        } else if (id == R.id.menu_pin_layout) {
            titleView.setText(getString(R.string.corr_use_menu_pin));
            subtitleView.setText(getString(R.string.corr_menu_pin_message));
        } else if (id == R.id.parent_layout) {
            titleView.setText(getString(R.string.corr_use_adult_pin));
            subtitleView.setText(getString(R.string.corr_adult_pin_message));
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        v.getId();
        return false;
    }
}
