/*
 * Shows an about screen with a version label, the device MAC and the saved expiry date, plus an OK
 * button whose click is handled by MultiActionClickListener in mode 4. Values come from the shared
 * settings held in MenuMainActivity.xtv, so that object must already exist when this activity is
 * created.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import app.support.MultiActionClickListener;

public class AboutActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(9, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.activity_about);
        // A stored MacId is used when present; an empty or missing value falls back to the
        // Ethernet MAC read at runtime.
        String macAddress = MenuMainActivity.xtv.settingsPrefs.getString("MacId", "");
        if (macAddress.isEmpty()) {
        	macAddress = Xtv.getEthernetMacAddress();
        }
        TextView versionTextView = (TextView) findViewById(R.id.activity_about_version_text_view);
        TextView macTextView = (TextView) findViewById(R.id.activity_about_mac_text_view);
        TextView expireTextView = findViewById(R.id.acivity_about_expire_date_text_view);
        // The displayed version is the two literals joined with no separator.
        String str = "2.3.0-0718-ABCD" + "0718";
        versionTextView.setText(str);
        macTextView.setText(macAddress);
        // A missing ExpireDate is shown as empty text.
        expireTextView.setText(MenuMainActivity.xtv.settingsPrefs.getString("ExpireDate", ""));
        Button button = (Button) findViewById(R.id.activity_about_ok_button);
        button.setOnClickListener(new MultiActionClickListener(this, 4));
        // Initial focus goes to the version text, not to the OK button.
        versionTextView.requestFocus();
        // Set background based on theme
        int themeIndex = Xtv.themeIndex;
        // Theme indices 0 and 1 get round_shape, and every other index gets button_round.
        if (themeIndex != 0 && themeIndex != 1) {
            button.setBackgroundResource(R.drawable.button_round);
        } else {
            button.setBackgroundResource(R.drawable.round_shape);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
