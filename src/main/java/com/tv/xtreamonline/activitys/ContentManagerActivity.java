/*
 * Shows a menu screen with four option rows and an exit button. Moving focus over the rows
 * repaints a shared icon, title and description panel, and clicks go to
 * ContentManagerClickListener instances told apart by an index from 0 to 4. Pressing Back finishes
 * the screen with resultCode. That code starts at 100 and becomes 200 only after a child screen
 * started with request code 700 returns 200. onCreate takes theme and background from Xtv's static
 * state and clears three Xtv flags.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

public class ContentManagerActivity extends Activity implements View.OnFocusChangeListener {

    public static final int DEFAULT_MODE = 0;
    public ImageView iconView;
    public LinearLayout fourthOption, firstOption, thirdOption, secondOption;
    public TextView titleView, descriptionView;
    /**
     * Result sent back on Back: 100 by default, 200 once request 700 has come back with 200.
     */
    public int resultCode = 100;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the key-down of Back is handled, so the later key-up reaches super after finish; an
        // empty Intent goes back with whatever resultCode holds at that moment.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            setResult(this.resultCode, data);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Any other request or result leaves resultCode untouched. For example, request 700
        // returning 100 keeps the earlier value.
        if (i == 700 && i2 == 200) {
            try {
                this.resultCode = i2;
                Log.e("ContentManagerActivity", "test :  back from " + "favoritesActivity   onActivityResult 700  200 ");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme and window background come from Xtv's static theme state and are applied before
        // setContentView, because setTheme affects only views inflated after it.
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);

        setContentView(R.layout.activity_manage_contents);

        iconView = findViewById(R.id.tv_chicon);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);

        Button exitButton = findViewById(R.id.button_exit);

        firstOption = findViewById(R.id.layout_favorites);
        secondOption = findViewById(R.id.layout_search_history);
        thirdOption = findViewById(R.id.layout_downloads);
        fourthOption = findViewById(R.id.iptv_menu_edit);

        ImageView edit_stream = findViewById(R.id.iptv_menu_edit_icon);
        ImageView downloads = findViewById(R.id.tv_downloads);
        ImageView searchHistory = findViewById(R.id.tv_search_history);
        ImageView favorites = findViewById(R.id.tv_favorites);

        // The four rows share this activity as focus listener, so onFocusChange picks the panel
        // text by view id.
        firstOption.setOnFocusChangeListener(this);
        secondOption.setOnFocusChangeListener(this);
        thirdOption.setOnFocusChangeListener(this);
        fourthOption.setOnFocusChangeListener(this);

        // The index tells the listeners apart: 0 favorites row, 1 search history row, 2 downloads
        // row, 3 edit row, 4 exit button.
        firstOption.setOnClickListener(new ContentManagerClickListener(this, 0));
        secondOption.setOnClickListener(new ContentManagerClickListener(this, 1));
        thirdOption.setOnClickListener(new ContentManagerClickListener(this, 2));
        fourthOption.setOnClickListener(new ContentManagerClickListener(this, 3));
        exitButton.setOnClickListener(new ContentManagerClickListener(this, 4));

        // Theme indexes 0 and 1 use the focus icon variants and the filter selector on the exit
        // button. Any other index uses the plain icons and the exit selector.
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            exitButton.setBackgroundResource(R.drawable.item_filter_bg_selector);
            favorites.setImageDrawable(getDrawable(R.drawable.favorites_focus_icon));
            searchHistory.setImageDrawable(getDrawable(R.drawable.search_history_focus_icon));
            downloads.setImageDrawable(getDrawable(R.drawable.download_focus_icon));
            edit_stream.setImageDrawable(getDrawable(R.drawable.edit_red_focus_icon));
        } else {
            exitButton.setBackgroundResource(R.drawable.item_exit_bg_selector);
            favorites.setImageDrawable(getDrawable(R.drawable.favorites_icon));
            searchHistory.setImageDrawable(getDrawable(R.drawable.search_history_icon));
            downloads.setImageDrawable(getDrawable(R.drawable.download_icon));
            edit_stream.setImageDrawable(getDrawable(R.drawable.edit_red_icon));
        }
        // The favorites row takes initial focus so D-pad navigation starts at the top option.
        firstOption.requestFocus();

        // These three Xtv globals are cleared every time this screen is created.
        Xtv.isAdultPinOn = false;
        Xtv.isPinVerified = false;
        Xtv.isUpdateRunning = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // z is not checked, so losing focus repaints the panel as well as gaining it. When focus
        // moves to the exit button, which has no listener here, the panel keeps the last row's
        // text; ids outside the four rows change nothing.
        switch (view.getId()) {
            case R.id.layout_downloads :
                this.iconView.setImageDrawable(getDrawable(R.drawable.download_icon_focus));
                this.titleView.setText(getString(R.string.downloads));
                this.descriptionView.setText(getString(R.string.downloads_description));
                return;
            case R.id.layout_favorites :
                this.iconView.setImageDrawable(getDrawable(R.drawable.favorites_icon_focus));
                this.titleView.setText(getString(R.string.favorites));
                this.descriptionView.setText(getString(R.string.favorites_description));
                return;
            case R.id.layout_search_history :
                this.iconView.setImageDrawable(getDrawable(R.drawable.search_history_icon_focus));
                this.titleView.setText(getString(R.string.search_history));
                this.descriptionView.setText(getString(R.string.search_history_description));
                return;
            case R.id.iptv_menu_edit :
                this.iconView.setImageDrawable(getDrawable(R.drawable.edit_red_icon_focus));
                this.titleView.setText(getString(R.string.edit_stream));
                this.descriptionView.setText(getString(R.string.edit_stream_description));
                return;
            default:
        }
    }
}
