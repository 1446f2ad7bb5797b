/*
 * Static wrappers that make the alert activity turn the screen on and show over the lock screen.
 */
package alarm;

import com.tv.xtreamonline.schedule.AlertActivity;

public abstract class AlertWindowHelper {

    public static void turnScreenOn(AlertActivity activity) {
        activity.setTurnScreenOn(true);
    }

    public static void showWhenLocked(AlertActivity activity) {
        activity.setShowWhenLocked(true);
    }

}
