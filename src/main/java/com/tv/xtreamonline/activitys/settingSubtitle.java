/*
 * A screen with two options and a back button whose side labels and preview image switch with
 * focus. refreshLabels fills the header, labels and preview from whether a subtitle account login
 * is saved and from the theme index. onCreate calls it once after the views are bound, focusing
 * the font option calls it again, and focusing the colour option overwrites both labels. Clicks go
 * to SubtitleDialogClickListener with 0 for font, 1 for colour and 2 for back.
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

public class settingSubtitle extends Activity implements View.OnFocusChangeListener {

    public static final int DEFAULT_VALUE = 0;

    public ImageView previewImage;
    public TextView headerLabel;
    public TextView primaryLabel;
    public TextView secondaryLabel;
    public LinearLayout fontOption;
    public LinearLayout colorOption;

    public final void refreshLabels() {
        try {
            // A saved login shows the login and account-status texts; otherwise the create and
            // activate texts appear. A null view or xtv throws here, and the exception is only
            // printed.
            if (MenuMainActivity.xtv.isSubtitleAccountLoginSaved()) {
                headerLabel.setText(getString(R.string.login_title));
                primaryLabel.setText(getString(R.string.login_title));
                secondaryLabel.setText(getString(R.string.check_account_status_title));


                int themeNo = Xtv.themeIndex;
                // Theme indexes 0 and 1 use the _dg drawable variants; every other index uses the
                // plain ones.
                if (themeNo == 0 || themeNo == 1) {
                    previewImage.setImageDrawable(getDrawable(R.drawable.account_button_dg));
                } else {
                    previewImage.setImageDrawable(getDrawable(R.drawable.account_button));
                }

            } else {
                headerLabel.setText(getString(R.string.create_account_title));
                primaryLabel.setText(getString(R.string.create_account_title));
                secondaryLabel.setText(getString(R.string.activate_account_title));


                int themeNo = Xtv.themeIndex;

                if (themeNo == 0 || themeNo == 1) {
                    previewImage.setImageDrawable(getDrawable(R.drawable.new_account_button_dg));
                } else {
                    previewImage.setImageDrawable(getDrawable(R.drawable.new_account_button));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window background and theme are set before setContentView so the inflated views pick
        // up the theme.
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.setting_subtitle);


        previewImage = findViewById(R.id.img_preview_image);

        headerLabel = findViewById(R.id.tv_panel_header);
        primaryLabel = findViewById(R.id.tv_primary_label);
        secondaryLabel = findViewById(R.id.tv_secondary_label);

        // Needs previewImage and the three labels bound above; called earlier, they would be null
        // and the labels would stay unset.
        refreshLabels();

        fontOption = findViewById(R.id.ll_font_option);
        fontOption.setOnFocusChangeListener(this);
        fontOption.setOnClickListener(new SubtitleDialogClickListener(settingSubtitle.this,0));

        colorOption = findViewById(R.id.ll_color_option);
        colorOption.setOnFocusChangeListener(this);
        colorOption.setOnClickListener(new SubtitleDialogClickListener(settingSubtitle.this,1));

        Button img_btn_back = findViewById(R.id.btn_back);
        img_btn_back.setOnClickListener(new SubtitleDialogClickListener(settingSubtitle.this,2));

        ImageView img_icon_back = findViewById(R.id.img_icon_back);

        int themeNo = Xtv.themeIndex;
        // Same 0-or-1 theme rule as refreshLabels, applied to the back button and its icon.
        if (themeNo == 0 || themeNo == 1) {
            img_btn_back.setBackgroundResource(R.drawable.button_dg);
            img_icon_back.setImageDrawable(getDrawable(R.drawable.icon_back_dg));
        } else {
            img_btn_back.setBackgroundResource(R.drawable.button);
            img_icon_back.setImageDrawable(getDrawable(R.drawable.icon_back));
        }

        // Initial focus on the font option fires onFocusChange, which refreshes the labels again.
        fontOption.requestFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();

        // hasFocus is not checked, so losing focus runs the same branch. The labels show whatever
        // the last of the two focus events wrote.
        if (id == R.id.ll_font_option) {
            refreshLabels();
        } else if (id == R.id.ll_color_option) {
            primaryLabel.setText(getString(R.string.skip_not));
            secondaryLabel.setText(getString(R.string.skip_not));
        }
    }



}
