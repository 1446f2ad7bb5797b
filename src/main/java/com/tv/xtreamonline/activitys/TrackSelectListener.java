/*
 * Handles one click in the problem report list. Both modes send the same report for positions 0 to
 * 3. Each report is announced with a toast built from two joined strings and submitted to
 * MenuMainActivity.executor as a NORMAL PriorityTask wrapping a RequestTask with code 3 and
 * activity.reportStream. The modes differ only in the row highlight left in the adapter and in the
 * activity method called after the dialog closes. Positions above 3 send nothing but still close
 * the dialog.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import adapter.MultiModeAdapter;
import app.support.PriorityRunnable;
import app.support.PriorityTask;
import requests.RequestTask;

/**
 * Handles a choice in the problem report list: marks the row, shows a toast
 * and queues a "sound", "video", "no_epg" or "wrong_epg" report.
 */
public final class TrackSelectListener implements AdapterView.OnItemClickListener {

    /**
     * Mode 0 keeps the clicked row highlighted and calls refreshAfterReport; any other value sets
     * the highlight to 100 and calls resetAfterReport.
     */
    public final int mode;
    public final MenuMainActivity activity;
    public final MultiModeAdapter adapter;
    public final AlertDialog dialog;

    public TrackSelectListener(MenuMainActivity activity, MultiModeAdapter adapter, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Local copies of the fields; the dialog is held as a Dialog since only dismiss is called
        // on it.
        Dialog dialog = this.dialog;
        MenuMainActivity activity = this.activity;
        MultiModeAdapter adapter = this.adapter;
        switch (mode) {
            case 0:
                try {
                    // The highlight is set and redrawn before the report is sent, so the chosen
                    // row is marked even if the submission throws.
                    adapter.highlightPosition = position;
                    adapter.notifyDataSetChanged();
                    // Positions map to tags in order: 0 sound, 1 video, 2 no_epg, 3 wrong_epg.
                    // Each toast appends a per-position string to the same leading string.
                    if (position == 0) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755605), Toast.LENGTH_SHORT).show();
                        // The click only queues the RequestTask on the executor and does not wait
                        // for the report to finish.
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "sound")));
                    } else if (position == 1) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755606), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "video")));
                    } else if (position == 2) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755589), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "no_epg")));
                    } else if (position == 3) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755805), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "wrong_epg")));
                    }
                } catch (Exception ignored) {
                }
                // dismiss sits outside the try, so the dialog closes and the follow-up call runs
                // even when a toast or submission fails.
                dialog.dismiss();
                activity.refreshAfterReport();
                break;
            default:
                try {
                    // Unlike mode 0, the highlight becomes 100 instead of the clicked position.
                    adapter.highlightPosition = 100;
                    adapter.notifyDataSetChanged();
                    if (position == 0) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755605), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "sound")));
                    } else if (position == 1) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755606), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "video")));
                    } else if (position == 2) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755589), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "no_epg")));
                    } else if (position == 3) {
                        Toast.makeText(activity, activity.getString(2131755011) + " " + activity.getString(2131755805), Toast.LENGTH_SHORT).show();
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.NORMAL,
                                new RequestTask(activity, 3, activity.reportStream, "wrong_epg")));
                    }
                } catch (Exception ignored) {
                }
                // Closes the dialog the same way as mode 0, but ends with resetAfterReport.
                dialog.dismiss();
                activity.resetAfterReport();
                break;
        }
    }
}
