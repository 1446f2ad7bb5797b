/*
 * A set of click listeners that close dialogs, picked by an integer action code. Each action
 * dismisses the held dialog, and action 5 also stops the shared executor and closes the
 * application. The cases differ only in how carefully they dismiss. Actions 0, 5 and 21 call
 * dismiss with no null check. Actions 9 and 13 swallow any exception that dismiss throws. Any code
 * outside 0–22 falls to the default branch, which null-checks like most cases.
 */
package app.support;

import android.app.Dialog;
import android.view.View;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ContentSourcesActivity;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.TaskExecutor;
import com.tv.xtreamonline.activitys.SettingMainActivity;
import com.tv.xtreamonline.activitys.dataSyncActivity;
import com.tv.xtreamonline.activitys.settingSubtitle;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

/**
 * Một chỉ code gọi chung: đóng dialog khi button được click.
 * Action 5 also stops MenuMainActivity.executor and finishes all activities.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and compared only in onClick, so one instance always runs the same
     * branch.
     */
    public final int action;
    /**
     * May be null for every action except 0, 5 and 21, which dismiss it without checking and would
     * throw NullPointerException.
     */
    public final Dialog dialog;

    /**
     * Takes the dialog first and the action second, which is the reverse of the field order.
     * Neither argument is validated, so a wrong code quietly lands in the default branch.
     */
    public DismissDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every branch ends in break, so exactly one dismissal path runs per click.
        switch (action) {
            // No null guard here, so a listener built with action 0 needs a non-null dialog.
            case 0: {
                final int defaultValue = PlayerActivity.REQUEST_CODE_FILE_SELECT_FILE;
                this.dialog.dismiss();
                break;

            }
            case 1: {
                final int defaultValue = PlayerActivity.REQUEST_CODE_FILE_SELECT_FILE;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 2: {
                final int defaultValue = PlayerActivity.REQUEST_CODE_FILE_SELECT_FILE;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 3: {
                final int DEFAULT_MODE = ContentSourcesActivity.DEFAULT_MODE;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 4: {
                final int DEFAULT_MODE_6 = ContentSourcesActivity.DEFAULT_MODE;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            // Closes the whole app from a dialog button. The executor is stopped first, then the
            // dialog is dismissed, then the application is closed.
            case 5: {
                // The catch covers a null executor as well as any failure inside shutdownNow, so
                // the app still closes even if stopping the executor fails.
                try {
                    MenuMainActivity.executor.shutdownNow();
                } catch (Exception ignored) {
                }
                // Unlike most cases this is unguarded, so a null dialog throws here and
                // closeApplication is never reached.
                this.dialog.dismiss();
                Xtv.closeApplication();
                break;

            }
            case 6: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 7: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 8: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            // Like case 13, any exception from dismiss is caught, so a failed dismissal never
            // escapes the click.
            case 9: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    try {
                        this.dialog.dismiss();
                    } catch (Exception ignored2) {
                    }
                }
                break;

            }
            case 10: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 11: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 12: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 13: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    try {
                        this.dialog.dismiss();
                    } catch (Exception ignored3) {
                    }
                }
                break;

            }
            case 14: {
                final TaskExecutor executor = MenuMainActivity.executor;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 15: {
                final int DEFAULT_MODE_18 = SettingMainActivity.DEFAULT_FLAG;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 16: {
                final int DEFAULT_FLAG = SettingMainActivity.DEFAULT_FLAG;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 17: {
                final int initialPage = dataSyncActivity.initialPage;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 18: {
                final int initialPage2 = dataSyncActivity.initialPage;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 19: {
                final int DEFAULT_VALUE = settingSubtitle.DEFAULT_VALUE;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            case 20: {
                final String programName = VlcMainActivity.programName;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            // Same unguarded dismiss as cases 0 and 5, so a non-null dialog is required.
            case 21: {
                final String programName2 = VlcMainActivity.programName;
                this.dialog.dismiss();
                break;

            }
            case 22: {
                final String programName3 = VlcMainActivity.programName;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
            // Catches any action value not listed, including negative ones, and still dismisses
            // safely when the dialog is null.
            default: {
                final int ZERO = TvSeriesActivity.ZERO;
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;
            }
        }
    }
}
