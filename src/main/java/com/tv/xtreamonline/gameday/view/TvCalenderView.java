/*
 * Stacks a HeadView over a MonthView, the month view taking the rest of the height. year and month
 * are the shown month; whoever changes them must call refresh, which pushes them to the month view
 * and writes the head's label. Date reports go to the listener handed to the month view.
 */
package com.tv.xtreamonline.gameday.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A month calendar for the remote: the head shows the month and steps it back and forward, the
 * month view below lets the D-pad pick a day, and OK reports the date.
 */
public class TvCalenderView extends LinearLayout {
    public final HeadView headView;
    public final MonthView monthView;
    /**
     * month is 0-based, as Calendar's is.
     */
    public int year, month;

    public TvCalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headView = new HeadView(context);
        monthView = new MonthView(context);
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Starts on the month view's own month, the current one.
        year = monthView.getYear();
        month = monthView.getMonth();
        refresh();
    }

    public void setOnDataSelectedListener(DialogResultListener listener) {
        monthView.listener = listener;
    }

    /** Shows year and month (after the head changed them). */
    public void refresh() {
        monthView.setMonth(year, month);
        // month + 1 because the field is 0-based: month 0 shows as "1 / " followed by the year.
        headView.setDate((month + 1) + " / " + year);
    }
}
