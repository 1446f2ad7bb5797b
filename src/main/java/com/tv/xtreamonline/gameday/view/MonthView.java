/*
 * Draws one month as a 7 by 6 grid of day numbers and handles the D-pad on it. calendar always
 * sits on day 1 of the shown month, which firstColumn and onDraw rely on, while day holds the
 * selected day separately. A step that leaves the month asks a parent TvCalenderView to show the
 * new month, and its refresh calls setMonth here. OK or Enter reports year, month and day to
 * listener.
 */
package com.tv.xtreamonline.gameday.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import java.util.Calendar;

/**
 * The days of one month, a week a row (Monday first). The D-pad moves the selected day (past the
 * first or last day into the month before or after), OK reports it.
 */
public class MonthView extends View {
    /**
     * Mirrors the view's focus; onDraw paints the selected day blue while focused, grey otherwise.
     */
    public boolean focused;
    public DialogResultListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Selected day of month, 1-based; setMonth keeps it within the shown month's length.
     */
    private int day;

    public MonthView(Context context) {
        super(context);
        setFocusable(true);
        // Today's day is read before calendar moves to day 1, so the view opens with today
        // selected.
        day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public void setMonth(int year, int month) {
        // Keeps the day-1 rule; the Calendar from getInstance is lenient, so a month outside 0 to
        // 11 rolls into the next or earlier year.
        calendar.set(year, month, 1);
        // Clamps the selection: day 31 moved to a 30-day month becomes 30.
        day = Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        invalidate();
    }

    /** Column of the first day: 0 for Monday. */
    private int firstColumn() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday): Monday (2) gives (2 + 5) % 7 = 0,
        // Sunday (1) gives 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        focused = gainFocus;
        invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int step;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: step = -1; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: step = 1; break;
            case KeyEvent.KEYCODE_DPAD_UP: step = -7; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: step = 7; break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Reports without changing anything; with a null listener the key is still
                // consumed.
                if (listener != null) listener.onDateSelected(getYear(), getMonth(), day);
                return true;
            default: return super.onKeyDown(keyCode, event);
        }
        // The step is worked on a copy so calendar stays on day 1, and add carries across month
        // ends: day 3 minus 7, after a 30-day month, lands on day 26 of that month.
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.DAY_OF_MONTH, step);
        // day is updated before the month check, so the new month opens with the carried-over day
        // selected.
        day = c.get(Calendar.DAY_OF_MONTH);
        // Only a TvCalenderView parent is moved to the new month; under any other parent, day
        // changes while the shown month stays.
        if (c.get(Calendar.MONTH) != getMonth() && getParent() instanceof TvCalenderView) {
            TvCalenderView parent = (TvCalenderView) getParent();
            parent.year = c.get(Calendar.YEAR);
            parent.month = c.get(Calendar.MONTH);
            // refresh calls setMonth here, which moves calendar to the new month, clamps day and
            // redraws.
            parent.refresh();
        }
        invalidate();
        // Consuming the arrows means the system's focus search never runs, so the D-pad alone
        // cannot move focus out of this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six rows fit every month: at most 6 leading blanks plus 31 days is 37 cells, the last in
        // row 5.
        float cw = getWidth() / 7f, ch = getHeight() / 6f;
        paint.setTextSize(ch * 0.4f);
        int first = firstColumn(), days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            // Cell index in the 7-wide grid: with the first day on Wednesday (column 2), day 10 is
            // cell 11, row 1, column 4.
            int cell = first + d - 1;
            float x = (cell % 7) * cw, y = (cell / 7) * ch;
            if (d == day) {
                // The selected cell gets a filled box inset by 2 px, drawn before its number.
                paint.setColor(focused ? Color.rgb(0x21, 0x96, 0xf3) : Color.GRAY);
                canvas.drawRect(x + 2, y + 2, x + cw - 2, y + ch - 2, paint);
            }
            paint.setColor(Color.WHITE);
            // Subtracting the mean of ascent and descent centres the digits vertically on the
            // cell's middle.
            canvas.drawText(String.valueOf(d), x + cw / 2, y + ch / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
