/*
 * Single callback that MonthView calls on OK or Enter with the shown year and month and the
 * selected day.
 */
package com.tv.xtreamonline.gameday.view;

/** The date picked in a TvCalenderView (month 0 to 11). */
public interface DialogResultListener {
    void onDateSelected(int year, int month, int day);
}
