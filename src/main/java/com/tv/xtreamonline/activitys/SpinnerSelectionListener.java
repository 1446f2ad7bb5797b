/*
 * Reacts to spinner selections in one of three modes fixed by the constructor: modes 0 and 1 drive
 * two list panels of MenuMainActivity, mode 2 applies a theme in SettingMainActivity. The list,
 * view and target fields are typed Object and cast per mode, so each mode expects the types its
 * constructor passes. In modes 0 and 1, selections scroll the list on every call, but marking and
 * highlighting run only once the activity's notify flag is set, which every call then sets. Every
 * call also writes the position into target[0].
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import adapter.MultiModeAdapter;
import model.GroupItem;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * The two-array constructor takes any mode; the settings constructor always sets mode 2.
     */
    public final int mode;
    public final Activity activity;
    public final BaseAdapter adapter;
    public final Object list;
    public final Object view;
    public final Object target;

    /*
     * mode 0 → skipSelectionA  (MenuMainActivity)
     * mode 1 → skipSelectionB  (MenuMainActivity)
     * mode 2 → skipSelectionC  (SettingMainActivity)
     */

    public SpinnerSelectionListener(MenuMainActivity activity,
                             MultiModeAdapter adapter,
                             ArrayList<GroupItem> list,
                             MultiModeAdapter view,
                             int[] target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adapter  = adapter;
        this.list     = list;
        this.view     = view;
        this.target   = target;
    }

    public SpinnerSelectionListener(SettingMainActivity activity,
                             MultiModeAdapter adapter,
                             TextView textView,
                             String[] list,
                             View backgroundTarget) {
        this.mode = 2;
        this.activity = activity;
        this.adapter  = adapter;
        this.view     = textView;
        this.list     = list;
        this.target   = backgroundTarget;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: skipSelectionA(position); break;
            case 1: skipSelectionB(position); break;
            default: skipSelectionC(position); break;
        }
    }

    private void skipSelectionA(int position) {
        MenuMainActivity act = (MenuMainActivity) this.activity;
        MultiModeAdapter ad = (MultiModeAdapter) adapter;
        // Scrolls the channel list so the selected row lands at the offset measured from the
        // adapter's rows, animating over 400 milliseconds.
        act.channelListView.smoothScrollToPositionFromTop(
                position,
                (int) MenuMainActivity.measureRowOffset(act, ad, act.channelListView),
                400);

        // With notifyFlag1 false, this call only scrolls and stores the position; the item is not
        // marked and neither adapter is highlighted.
        if (act.notifyFlag1)
            ((GroupItem) ((ArrayList<?>) list).get(position)).checked = 1;
        if (act.notifyFlag1) {
            MultiModeAdapter v2 = (MultiModeAdapter) view;
            v2.highlightPosition = position;
            v2.notifyDataSetChanged();
        }
        if (act.notifyFlag1) {
            ad.highlightPosition = position;
            ad.notifyDataSetChanged();
        }
        // Setting the flag here means every following selection marks the item and highlights both
        // adapters.
        act.notifyFlag1 = true;
        ((int[]) target)[0]   = position;
    }

    /**
     * Mirrors mode 0 for leftListView, gated by notifyFlag2 instead of notifyFlag1.
     */
    private void skipSelectionB(int position) {
        MenuMainActivity act = (MenuMainActivity) this.activity;
        MultiModeAdapter ad = (MultiModeAdapter) adapter;
        act.leftListView.smoothScrollToPositionFromTop(
                position,
                (int) MenuMainActivity.measureRowOffset(act, ad, act.leftListView),
                400);

        if (act.notifyFlag2)
            ((GroupItem) ((ArrayList<?>) list).get(position)).checked = 1;
        if (act.notifyFlag2) {
            MultiModeAdapter v2 = (MultiModeAdapter) view;
            v2.highlightPosition = position;
            v2.notifyDataSetChanged();
        }
        if (act.notifyFlag2) {
            ad.highlightPosition = position;
            ad.notifyDataSetChanged();
        }
        act.notifyFlag2 = true;
        ((int[]) target)[0]   = position;
    }

    private void skipSelectionC(int position) {
        SettingMainActivity act = (SettingMainActivity) this.activity;
        // The chosen theme index is first kept in pendingState on the activity.
        act.pendingState = position;

        MenuMainActivity.xtv.getClass();
        Xtv.setThemeByIndex(position);
        // setTheme reads Xtv.themeResId after setThemeByIndex has been called with the same index,
        // and loadThemeColors runs only after the theme is set.
        act.setTheme(Xtv.themeResId);
        act.loadThemeColors();

        MultiModeAdapter ad = (MultiModeAdapter) adapter;
        ad.secondaryPosition = position;
        ad.notifyDataSetChanged();

        // The names array is indexed by the spinner position, so it must hold an entry for every
        // position the spinner offers.
        String selectedTheme = ((String[]) list)[position];
        ((TextView) view).setText(selectedTheme);

        View btn = (View) target;
        // Positions 0 to 8 each set a matching button background.
        if (position == 0)      btn.setBackgroundResource(R.drawable.bg_violet);
        else if (position == 1) btn.setBackgroundResource(R.drawable.bg_lavender_accent);
        else if (position == 2) btn.setBackgroundResource(R.drawable.bg_button_style);
        else if (position == 3) btn.setBackgroundResource(R.drawable.bg_accent);
        else if (position == 4) btn.setBackgroundResource(R.drawable.bg_lavender);
        else if (position == 5) btn.setBackgroundResource(R.drawable.bg_scarlet_accent);
        else if (position == 6) btn.setBackgroundResource(R.drawable.bg_indigo_accent);
        else if (position == 7) btn.setBackgroundResource(R.drawable.bg_orange_red_accent);
        else if (position == 8) btn.setBackgroundResource(R.drawable.bg_blue_ocean);
        // else leave the background unchanged
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // No mode reacts when the selection is cleared.
        if (mode == 2) return;
        // modes 0 and 1 have no-op bodies
    }
}
