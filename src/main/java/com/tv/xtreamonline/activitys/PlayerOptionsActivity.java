/*
 * Shows the playback settings screen. The buffer and player labels start from stored values, and
 * focusing a row rewrites the shared title and description. Row and cancel clicks go to
 * PlayerOptionsClickListener with action 0 for buffer, 1 for player, 2 for tracks and 3 for
 * cancel. Xtv's theme fields set the window background and theme, and themeIndex picks the icon
 * set.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

public class PlayerOptionsActivity extends Activity implements View.OnFocusChangeListener {

    public static final int defaultValue = 0;

    public LinearLayout bufferRow, playerRow, trackRow;
    public TextView titleView, subtitleView, bufferLabel, playerLabel;

    /**
     * Maps a stored buffer value to its label. Only 0, 500, 1000, 2000, 3000, 4000 and 5000 have
     * their own label; any other value, such as 1500, gets the default label, the same as 0.
     */
    public final String labelForValue(int value) {
        String result = getString(R.string.corr_default);
        switch (value) {
            case 0: result = getString(R.string.corr_default); break;
            case 500: result = getString(R.string.corr_buffer_500); break;
            case 1000: result = getString(R.string.corr_buffer_1000); break;
            case 2000: result = getString(R.string.corr_buffer_2000); break;
            case 3000: result = getString(R.string.corr_buffer_3000); break;
            case 4000: result = getString(R.string.corr_buffer_4000); break;
            case 5000: result = getString(R.string.corr_buffer_5000); break;
        }
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        // The theme is set before the layout is inflated so that the views pick it up.
        setTheme(Xtv.themeResId);
        setContentView(R.layout.menu_media_layout);

        bufferLabel = findViewById(R.id.buffer_text);
        // The label is derived from getBufferTime through labelForValue, so an unlisted stored
        // value shows as default.
        bufferLabel.setText(labelForValue(MenuMainActivity.xtv.getBufferTime()));

        titleView = findViewById(R.id.title_tv);
        subtitleView = findViewById(R.id.text_tv);

        bufferRow = findViewById(R.id.buffer_layout);
        bufferRow.setOnFocusChangeListener(this);
        bufferRow.setOnClickListener(new com.tv.xtreamonline.activitys.PlayerOptionsClickListener(this, 0));

        playerLabel = findViewById(R.id.media_text);

        // A ChoosePlayer value of 1 shows player b; 0, a missing preference and any other value
        // show player a.
        switch (MenuMainActivity.xtv.settingsPrefs.getInt("ChoosePlayer", 0)) {
            case 0: playerLabel.setText(getResources().getString(R.string.ipt_select_player_a)); break;
            case 1: playerLabel.setText(getResources().getString(R.string.ipt_select_player_b)); break;
            default: playerLabel.setText(getResources().getString(R.string.ipt_select_player_a)); break;
        }

        playerRow = findViewById(R.id.media_layout);
        playerRow.setOnFocusChangeListener(this);
        playerRow.setOnClickListener(new com.tv.xtreamonline.activitys.PlayerOptionsClickListener(this, 1));

        trackRow = findViewById(R.id.subsize_layout);
        trackRow.setOnFocusChangeListener(this);
        trackRow.setOnClickListener(new com.tv.xtreamonline.activitys.PlayerOptionsClickListener(this, 2));

        Button cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new com.tv.xtreamonline.activitys.PlayerOptionsClickListener(this, 3));

        ImageView bufferIcon = findViewById(R.id.imagesize);
        ImageView tracksIcon = findViewById(R.id.image_subsize);
        ImageView playerIcon = findViewById(R.id.player_image);

        // themeIndex 0 and 1 use gray_20 and the first icon set; any other value uses light_20 and
        // the white or n-suffixed icons.
        switch (Xtv.themeIndex) {
            case 0:
            case 1:
                cancelButton.setBackgroundResource(R.drawable.gray_20);
                bufferIcon.setImageDrawable(getDrawable(R.drawable.ic_buffer_p));
                tracksIcon.setImageDrawable(getDrawable(R.drawable.ic_buffer_u));
                playerIcon.setImageDrawable(getDrawable(R.drawable.ic_mplayer));
                break;
            default:
                cancelButton.setBackgroundResource(R.drawable.light_20);
                bufferIcon.setImageDrawable(getDrawable(R.drawable.ic_buffer_pn));
                tracksIcon.setImageDrawable(getDrawable(R.drawable.ic_buffer_un));
                playerIcon.setImageDrawable(getDrawable(R.drawable.ic_mplayer_white));
                break;
        }

        // Initial focus goes to the tracks row, whose focus callback fills in the title and
        // description.
        trackRow.requestFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Rows are told apart by view id; the cancel button has no focus listener, so it never
        // reaches this method.
        int id = v.getId();
        if (id == R.id.subsize_layout) {
            titleView.setText(getString(R.string.tracks_text));
            subtitleView.setText(getString(R.string.tracks_description));
        } else if (id == R.id.buffer_layout) {
            titleView.setText(getString(R.string.ipt_buffer_title));
            subtitleView.setText(getString(R.string.ipt_buffer_text));
        } else if (id == R.id.media_layout) {
            titleView.setText(getString(R.string.menu_about_ipt_output));
            subtitleView.setText(getString(R.string.menu_about_ipt_output_text));
        }
    }
}
