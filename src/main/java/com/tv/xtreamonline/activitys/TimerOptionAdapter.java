/*
 * Backs a list of sleep-timer options, each row inflating option_text with one label from options.
 * selectedOption and endTime are set from outside and read on every getView call, so the list must
 * be rebound for a new choice or a newer minute count to show.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

/**
 * The sleep-timer choices (off, 10 min ... 2 h 20). The stored choice (selectedOption) is
 * highlighted and, while its timer runs (until endTime), shows the minutes left.
 */
public class TimerOptionAdapter extends BaseAdapter {
    public final MenuMainActivity activity;
    public final String[] options;
    /**
     * Index into options; it defaults to 0, so the first option is highlighted until this is set.
     */
    public int selectedOption;
    /**
     * Wall-clock end of the running timer in milliseconds, compared with System.currentTimeMillis;
     * left at 0, no minutes ever show.
     */
    public long endTime;

    public TimerOptionAdapter(MenuMainActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as given; only a null convert view is inflated.
        if (view == null) view = View.inflate(activity, R.layout.option_text, null);
        TextView label = view.findViewById(R.id.sub_option);
        long left = endTime - System.currentTimeMillis();
        // Minutes round up: 61000 ms left gives (61000 + 59999) / 60000 = 2, and 1 ms left still
        // gives 1, so the label never reads 0 min while the timer runs; once left is 0 or less the
        // plain label shows.
        label.setText(position == selectedOption && left > 0 ? options[position] + "  (" + (left + 59999) / 60000 + " min)" : options[position]);
        // The highlight is by text colour alone: the selected row uses Xtv.lastTvIndex, every
        // other row Xtv.playCount.
        label.setTextColor(position == selectedOption ? Xtv.lastTvIndex : Xtv.playCount);
        return view;
    }
}
