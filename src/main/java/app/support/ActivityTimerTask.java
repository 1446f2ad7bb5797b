/*
 * Runs one of three deferred jobs against the activity it holds, chosen by the action code given
 * at construction. Action 0 loads a channel page through the shared MenuMainActivity.xtv and then
 * signals a PlayerActivity's dismiss handler. Any action other than 0 or 1 does the same load and
 * signals a TvSeriesActivity's handler instead. Action 1 works on a MenuMainActivity: it closes
 * dialog2, checks the item at index in the selected group (and, outside code 10, the item one page
 * further on), and then either posts a MenuMessageRunnable to the UI handler or calls postRefresh.
 * The activity's run-time type must match the action, since each branch casts it.
 */
package app.support;

import android.app.Activity;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMessageRunnable;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.util.TimerTask;

import com.tv.xtreamonline.activitys.CategoryItem;
import model.MovieItem;

public final class ActivityTimerTask extends TimerTask {

    /**
     * action picks the branch of run(); index is the item or page position that branch works on.
     */
    public final int action, index;
    public final Activity activity;

    /*
     * Constructor
     */
    public ActivityTimerTask(Activity activity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {

        // Every branch swallows all exceptions, so a wrong cast, an out-of-range index or a failed
        // load ends the run with no sign.
        switch (action) {

            case 0:
                try {
                    // The load comes first, on the timer thread, and message 16 is sent only after
                    // it returns; if the load throws, the message is never sent.
                    MenuMainActivity.xtv.loadChannelPage(index);
                    ((PlayerActivity) activity).dialogDismissHandler.sendEmptyMessage(16);
                } catch (Exception e) {
                }
                break;

            case 1:
                MenuMainActivity activity = (MenuMainActivity) this.activity;

                if (activity.dialog2 != null) {
                    activity.dialog2.dismiss();
                }

                try {
                    // This local named action holds Xtv.deviceVersionCode, not the task's action.
                    // Code 10 checks the series list with a single test, code 8 checks the series
                    // list with a look-ahead, and any other code uses the categories list.
                    int action = Xtv.deviceVersionCode;

                    if (action == 10) {
                        // An item qualifies only when its details are null and its entries list is
                        // empty; only such an item leads to a posted MenuMessageRunnable, and any
                        // other item leads to postRefresh.
                        if (((MovieItem) ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.get(index)).details == null && ((MovieItem) ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.get(index)).entries.isEmpty()) {
                            // focusedRow is the page that holds index: with maxPageItems 8 and
                            // index 19, 19 / 8 gives row 2.
                            activity.focusedRow = index / activity.maxPageItems;
                            activity.uiHandler.post(new MenuMessageRunnable(this, 0));
                        } else {
                            MenuMainActivity.postRefresh(activity, index);
                        }
                    } else if (action == 8) {
                        int s = ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.size();
                        int one = activity.maxPageItems;

                        if (((MovieItem) ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.get(index)).details == null && ((MovieItem) ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.get(index)).entries.isEmpty()) {
                            activity.focusedRow = index / activity.maxPageItems;
                            activity.uiHandler.post(new MenuMessageRunnable(this, 1));
                        } else if ((index + one < s) && (((MovieItem) ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.get(index + activity.maxPageItems)).details == null && ((MovieItem) ((CategoryItem) activity.seriesGroups.get(activity.selectedIndex)).items.get(index + activity.maxPageItems)).entries.isEmpty())) {
                            // The qualifying item is on the next page, so the row is one past the
                            // current one: index 3 with page 8 gives row 1.
                            activity.focusedRow = (index / activity.maxPageItems) + 1;
                            activity.uiHandler.post(new MenuMessageRunnable(this, 2));
                        } else {
                            MenuMainActivity.postRefresh(activity, index);
                        }
                    } else {

                        // The same two checks as code 8, run on categories instead of
                        // seriesGroups, posting variants 3 and 4.
                        int s = ((CategoryItem) activity.categories.get(activity.selectedIndex)).items.size();
                        int one = activity.maxPageItems;

                        if (((MovieItem) ((CategoryItem) activity.categories.get(activity.selectedIndex)).items.get(index)).details == null && ((MovieItem) ((CategoryItem) activity.categories.get(activity.selectedIndex)).items.get(index)).entries.isEmpty()) {
                            activity.focusedRow = index / activity.maxPageItems;
                            activity.uiHandler.post(new MenuMessageRunnable(this, 3));
                        } else if ((index + one < s) && (((MovieItem) ((CategoryItem) activity.categories.get(activity.selectedIndex)).items.get(index + activity.maxPageItems)).details == null && ((MovieItem) ((CategoryItem) activity.categories.get(activity.selectedIndex)).items.get(index + activity.maxPageItems)).entries.isEmpty())) {
                            activity.focusedRow = (index / activity.maxPageItems) + 1;
                            activity.uiHandler.post(new MenuMessageRunnable(this, 4));
                        } else {
                            MenuMainActivity.postRefresh(activity, index);
                        }
                    }
                } catch (Exception e) {
                }

                break;

            default:
                try {
                    // The same load as action 0, but message 10 goes to a TvSeriesActivity's
                    // handler.
                    MenuMainActivity.xtv.loadChannelPage(index);
                    ((TvSeriesActivity) this.activity).handler.sendEmptyMessage(10);
                } catch (Exception e) {
                }
                break;
        }
    }
}
