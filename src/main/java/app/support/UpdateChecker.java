/*
 * Holds the state of one update check. UpdateWorker fills it from the update description, the
 * dialog listeners read and cancel it, and its DispatchHandler receives the messages they send: 2
 * to start a check, 1 for progress, 3 when a download ends and 5 after a version2 check.
 * isIgnoredVersion compares a version with the one saved under ignoreAppVersion in settings.
 */
package app.support;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.util.HashMap;

public final class UpdateChecker {
    /**
     * Built with this checker and code 2; every message in the update flow is sent through this
     * one handler.
     */
    public final DispatchHandler handler = new DispatchHandler(this, 2);
    public String version, version2, description, description2, downloadDir;
    /**
     * cancelled ends a running download loop after its current chunk; checkStarted stops a second
     * click from starting another check.
     */
    public boolean cancelled, updateAvailable, newerVersionAvailable, checkStarted;
    public final Context context;
    public HashMap info;
    /**
     * Starts as "disenable"; the worker only ever sets it to "disenable", "enable" or "force".
     */
    public String regStatus;
    public TextView statusText;
    public ProgressBar progressBar;
    public int lastProgress = 0, progress;

    public UpdateChecker(Context context) {
        this.cancelled = false;
        this.updateAvailable = false;
        this.newerVersionAvailable = false;
        this.checkStarted = false;
        this.description = "";
        this.description2 = "";
        this.regStatus = "disenable";
        this.context = context;
    }

    public static boolean isIgnoredVersion(UpdateChecker checker, String version) {
        boolean flag;

        try {
            // Any failure, such as a null version or xtv or its prefs not yet set, counts as not
            // ignored. With nothing saved, the default "NONE" matches only a version that is
            // literally "NONE".
            flag = version.equals(MenuMainActivity.xtv.settingsPrefs.getString("ignoreAppVersion", "NONE"));
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }
}
