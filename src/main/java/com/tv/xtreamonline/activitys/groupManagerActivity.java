/*
 * Shows a screen with three focusable tabs and a back button. Moving focus to a tab swaps the
 * shared icon, title and subtitle to that tab's resources, and clicks on the tabs and the back
 * button go to GroupNavClickListener with codes 0 to 3. The theme is applied before the layout is
 * inflated, and the button and tab images come from one of two sets chosen by Xtv.themeIndex. The
 * first tab takes focus at start.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

public class groupManagerActivity extends Activity implements View.OnFocusChangeListener {
    public static final int DEFAULT_TAB = 0;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout firstTab;
    public LinearLayout secondTab;
    public LinearLayout thirdTab;
    public ImageView icon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PagerController and the theme are set before setContentView, so the layout inflates with
        // Xtv.themeResId.
        new PagerController(this.getApplicationContext());
        Xtv.setWindowBackground(Xtv.themeIndex, this.getResources(), this.getWindow());
        this.setTheme(Xtv.themeResId);
        this.setContentView(2131492964);
        this.icon = (ImageView) this.findViewById(2131296307);
        this.titleView = (TextView) this.findViewById(2131296692);
        this.subtitleView = (TextView) this.findViewById(2131296694);
        Button backButton = (Button) this.findViewById(2131296289);
        this.firstTab = (LinearLayout) this.findViewById(2131297153);
        this.secondTab = (LinearLayout) this.findViewById(2131297855);
        this.thirdTab = (LinearLayout) this.findViewById(2131297801);
        ImageView firstImage = (ImageView) this.findViewById(2131297793);
        ImageView secondImage = (ImageView) this.findViewById(2131297858);
        ImageView thirdImage = (ImageView) this.findViewById(2131297542);
        this.firstTab.setOnFocusChangeListener(this);
        this.secondTab.setOnFocusChangeListener(this);
        this.thirdTab.setOnFocusChangeListener(this);
        // All four click listeners share this activity: codes 0, 1 and 2 go to the tabs in order,
        // and 3 goes to the back button.
        this.firstTab.setOnClickListener(new GroupNavClickListener(this, 0));
        this.secondTab.setOnClickListener(new GroupNavClickListener(this, 1));
        this.thirdTab.setOnClickListener(new GroupNavClickListener(this, 2));
        backButton.setOnClickListener(new GroupNavClickListener(this, 3));
        // Theme indexes 0 and 1 use one set of back-button and tab images; any other index uses
        // the second set.
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            backButton.setBackgroundResource(2131165307);
            firstImage.setImageDrawable(this.getDrawable(2131166063));
            secondImage.setImageDrawable(this.getDrawable(2131166078));
            thirdImage.setImageDrawable(this.getDrawable(2131166065));
        } else {
            backButton.setBackgroundResource(2131165306);
            firstImage.setImageDrawable(this.getDrawable(2131166062));
            secondImage.setImageDrawable(this.getDrawable(2131166077));
            thirdImage.setImageDrawable(this.getDrawable(2131166064));
        }

        this.firstTab.requestFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is not read, so a tab losing focus also rewrites the texts. The three tabs
        // share one subtitle string but differ in icon and title, and views other than the three
        // tabs change nothing.
        int id = view.getId();
        if (id == 2131297153) {
            this.icon.setImageDrawable(this.getDrawable(2131166462));
            this.titleView.setText(this.getString(2131755779));
            this.subtitleView.setText(this.getString(2131755781));
        } else if (id == 2131297855) {
            this.icon.setImageDrawable(this.getDrawable(2131166475));
            this.titleView.setText(this.getString(2131755799));
            this.subtitleView.setText(this.getString(2131755781));
        } else if (id == 2131297801) {
            this.icon.setImageDrawable(this.getDrawable(2131166465));
            this.titleView.setText(this.getString(2131755701));
            this.subtitleView.setText(this.getString(2131755781));
        }

    }
}
