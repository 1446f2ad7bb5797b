/*
 * Click listener for a calendar header: direction 0 moves the parent TvCalenderView back one
 * month, and 1 or any other value moves it forward. The zero-based month wraps between 0 and 11
 * and carries into the year, and every click ends with refresh. The head view must be a direct
 * child of a TvCalenderView, since its parent is cast to that type.
 */
package app.ui.tv;

import android.view.View;

import com.tv.xtreamonline.gameday.view.HeadView;
import com.tv.xtreamonline.gameday.view.TvCalenderView;

public final class MonthNavListener implements View.OnClickListener {

    public final int direction;
    public final HeadView head;

    public MonthNavListener(HeadView head, int direction) {
        this.direction = direction;
        this.head = head;
    }

    @Override
    public void onClick(View view) {
        View head = this.head;
        switch (direction) {
            case 0: {
                int num = HeadView.headStyle;
                TvCalenderView calender = (TvCalenderView) head.getParent();
                int month = calender.month;
                // From January (0), or any lower value, it goes to December (11) of the year
                // before.
                if (month <= 0) {
                    calender.month = 11;
                    calender.year--;
                    calender.refresh();
                } else {
                    calender.month = month - 1;
                    calender.refresh();
                }
                return;
            }

            default:
            case 1: {
                int num = HeadView.headStyle;

                TvCalenderView calender = (TvCalenderView) head.getParent();
                int month = calender.month;

                // From December (11), or any higher value, it goes to January (0) and the year
                // goes up by one.
                if (month >= 11) {
                    calender.month = 0;
                    calender.year++;
                    calender.refresh();
                } else {
                    calender.month = month + 1;
                    calender.refresh();
                }
            }
        }
    }
}
