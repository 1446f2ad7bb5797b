/*
 * Global-layout listener that, for kind 0, unregisters itself and then copies a TvCalenderView's
 * year and month from its month view into its fields and header text; other kinds do nothing.
 */
package app.ui.tv;

import android.view.ViewTreeObserver;


import com.tv.xtreamonline.gameday.view.TvCalenderView;



public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public LayoutListener(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        Object target = this.target;

        switch (kind) {
            case 0: {
                TvCalenderView view = (TvCalenderView) target;
                // Removed on the first call, so the copy happens once per registration.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.year = view.monthView.getYear();
                view.month = view.monthView.getMonth();
                // The month is zero-based, as the month navigation wraps it at 0 and 11, hence the
                // +1: month 0 is shown as 1.
                view.headView.setDate((view.month + 1) + " / " + view.year);
                return;
            }
        }
    }
}
