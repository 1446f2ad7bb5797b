/*
 * Applies a sleep-timer choice picked from a list. It turns the tapped position into a duration,
 * shows that choice in a short toast, records the absolute end time, and replaces any pending
 * timer on the activity with a one-shot task. The duration and end time live in the static fields
 * Xtv.lastUpdateTime and Xtv.lastCheckTime, and the end time is also kept on the adapter. The two
 * modes differ only in which activity Timer field they use, the number given to SleepTimerTask,
 * and the dialog opened afterwards. The list dialog is always closed first.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.activitys.TimerOptionAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.Timer;

import com.tv.xtreamonline.activitys.TaskExecutor;

// Click listener for sleep timer option list items.
// mode 0: schedules on refreshTimer2 and then shows the timer panel
// other modes: schedule on clockTimer and then show the sort dialog
public final class SleepTimerItemClickListener implements AdapterView.OnItemClickListener {

    public final MenuMainActivity activity;
    /**
     * Receives the new end time and is refreshed after each choice.
     */
    public final TimerOptionAdapter adapter;
    public final AlertDialog dialog;
    /**
     * 0 selects refreshTimer2, task argument 3 and the more-actions dialog; any other value
     * selects clockTimer, argument 4 and the sort dialog.
     */
    public final int mode;

    public SleepTimerItemClickListener(MenuMainActivity act, TimerOptionAdapter timerAdapter, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.activity = act;
        this.adapter = timerAdapter;
        this.dialog = alertDialog;
    }

    /**
     * i is the position of the tapped option. Positions 1 to 9 give 10-minute steps in
     * milliseconds, e.g. 7 gives 7 × 600000 = 4200000 ms, which is 70 minutes; positions
     * 10 to 12 give 120, 130 and 140 minutes.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        MenuMainActivity act = this.activity;
        TimerOptionAdapter timerAdapter = this.adapter;
        switch (this.mode) {
            case 0:
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                act.getClass();
                try {
                    // A position past 12 matches no branch, so lastUpdateTime keeps the value from
                    // the previous choice, no toast appears, and that older duration is scheduled
                    // again from now.
                    if (i == 0) {
                        Xtv.lastUpdateTime = 0L;
                        // A zero duration makes the code below cancel any pending timer without
                        // scheduling a new one.
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_off), 0).show();
                    } else if (i == 1) {
                        Xtv.lastUpdateTime = 600000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_10one_min), 0).show();
                    } else if (i == 2) {
                        Xtv.lastUpdateTime = 1200000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_20one_min), 0).show();
                    } else if (i == 3) {
                        Xtv.lastUpdateTime = 1800000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_30one_min), 0).show();
                    } else if (i == 4) {
                        Xtv.lastUpdateTime = 2400000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_40one_min), 0).show();
                    } else if (i == 5) {
                        Xtv.lastUpdateTime = 3000000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_50one_min), 0).show();
                    } else if (i == 6) {
                        Xtv.lastUpdateTime = 3600000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr), 0).show();
                    } else if (i == 7) {
                        Xtv.lastUpdateTime = 4200000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr_ten), 0).show();
                    } else if (i == 8) {
                        Xtv.lastUpdateTime = 4800000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr_20), 0).show();
                    } else if (i == 9) {
                        Xtv.lastUpdateTime = 5400000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr_30), 0).show();
                    } else if (i == 10) {
                        // The step widens here: position 9 sets 5400000 ms (90 min) and position
                        // 10 sets 7200000 ms (120 min), a 30-minute jump.
                        Xtv.lastUpdateTime = 7200000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_two_hr), 0).show();
                    } else if (i == 11) {
                        Xtv.lastUpdateTime = 7800000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_two_hr_ten), 0).show();
                    } else if (i == 12) {
                        Xtv.lastUpdateTime = 8400000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_two_hr_20), 0).show();
                    }
                    // An absolute wall-clock time: e.g. picking position 3 at time T gives T +
                    // 1800000; for position 0 it equals now.
                    timerAdapter.endTime = System.currentTimeMillis() + Xtv.lastUpdateTime;
                    Xtv.lastCheckTime = timerAdapter.endTime;
                    // Refreshes the option list after endTime changes.
                    timerAdapter.notifyDataSetChanged();
                    // Read back from the static, so it is either the value just set or an older
                    // one when no position matched.
                    long delay = Xtv.lastUpdateTime;
                    Timer timer = act.refreshTimer2;
                    if (timer != null) {
                        // Any earlier timer is cancelled first so only one stays pending; a
                        // cancelled java.util.Timer cannot accept new tasks, so a fresh Timer is
                        // created below instead of reusing this one.
                        timer.cancel();
                    }
                    // With a zero delay the field keeps the cancelled Timer, and a later choice
                    // calls cancel on it again, which has no further effect.
                    if (delay != 0) {
                        act.refreshTimer2 = new Timer();
                        // One-shot: SleepTimerTask runs once, after delay ms, on the Timer's own
                        // background thread rather than the UI thread.
                        act.refreshTimer2.schedule(new SleepTimerTask(act, 3), delay);
                    }
                } catch (Exception e) {
                    // continue
                }
                // Closed after scheduling, even if the block above threw, and only then is the
                // next dialog opened.
                Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                act.showMoreActionDialog();
                return;
            default:
                TaskExecutor taskExecutor2 = MenuMainActivity.executor;
                act.getClass();
                try {
                    // Uses the same position-to-duration table and toasts as mode 0.
                    if (i == 0) {
                        Xtv.lastUpdateTime = 0L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_off), 0).show();
                    } else if (i == 1) {
                        Xtv.lastUpdateTime = 600000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_10one_min), 0).show();
                    } else if (i == 2) {
                        Xtv.lastUpdateTime = 1200000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_20one_min), 0).show();
                    } else if (i == 3) {
                        Xtv.lastUpdateTime = 1800000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_30one_min), 0).show();
                    } else if (i == 4) {
                        Xtv.lastUpdateTime = 2400000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_40one_min), 0).show();
                    } else if (i == 5) {
                        Xtv.lastUpdateTime = 3000000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_50one_min), 0).show();
                    } else if (i == 6) {
                        Xtv.lastUpdateTime = 3600000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr), 0).show();
                    } else if (i == 7) {
                        Xtv.lastUpdateTime = 4200000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr_ten), 0).show();
                    } else if (i == 8) {
                        Xtv.lastUpdateTime = 4800000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr_20), 0).show();
                    } else if (i == 9) {
                        Xtv.lastUpdateTime = 5400000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_one_hr_30), 0).show();
                    } else if (i == 10) {
                        Xtv.lastUpdateTime = 7200000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_two_hr), 0).show();
                    } else if (i == 11) {
                        Xtv.lastUpdateTime = 7800000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_two_hr_ten), 0).show();
                    } else if (i == 12) {
                        Xtv.lastUpdateTime = 8400000L;
                        Toast.makeText(act, act.getString(R.string.str_sleep_timer_desc) + " " + act.getString(R.string.str_timer_two_hr_20), 0).show();
                    }
                    timerAdapter.endTime = System.currentTimeMillis() + Xtv.lastUpdateTime;
                    Xtv.lastCheckTime = timerAdapter.endTime;
                    timerAdapter.notifyDataSetChanged();
                    long delay2 = Xtv.lastUpdateTime;
                    // A separate field from refreshTimer2, so choices made in the two modes keep
                    // independent pending timers and cancel only their own.
                    Timer timer2 = act.clockTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    if (delay2 != 0) {
                        act.clockTimer = new Timer();
                        // Same one-shot schedule as mode 0, but with task argument 4.
                        act.clockTimer.schedule(new SleepTimerTask(act, 4), delay2);
                    }
                } catch (Exception e2) {
                    // continue
                }
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // Mode 0 opens the more-actions dialog at this point; this branch opens the sort
                // dialog instead.
                act.showSortDialog();
                return;
        }
    }
}
