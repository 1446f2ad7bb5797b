/*
 * Shows a full-screen alert for a scheduled task. onCreate wakes the screen, lets the window
 * appear over the lock screen, reads the task details from the launching intent and, according to
 * task_type, opens a bottom-anchored dialog for either a recording or a reminder. The recording
 * dialog starts a countdown timer that its conflict, open and cancel buttons all share, while the
 * reminder dialog has no timer. Two static helpers pass the same task fields onward, one as a
 * broadcast and one as an intent to the main menu screen. The wake lock taken in onCreate is
 * released in onDestroy if it is still held.
 */
package com.tv.xtreamonline.schedule;

import app.support.MultiActionClickListener2;

import alarm.AlertActionListener;
import alarm.AlertCountdownTimer;
import alarm.AlertRemindClickListener;
import alarm.AlertWindowHelper;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.activitys.MenuMainActivity;

public class AlertActivity extends AppCompatActivity {

    /**
     * Set in onCreate and held until it times out or onDestroy releases it; it stays null when the
     * power service is unavailable.
     */
    public PowerManager.WakeLock wakeLock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ========== 1. 唤醒屏幕 ==========
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as
            // the lock is acquired, and ON_AFTER_RELEASE keeps it lit a little longer after
            // release.
            wakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                    "AlarmTaskApp:AlertActivity");
            // The timeout makes the system drop the lock after 30000 ms, that is 30 seconds, even
            // if onDestroy never runs.
            wakeLock.acquire(30000L); // 30秒
        }

        // ========== 2. 显示在锁屏之上（Android 8.1+） ==========
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // On API 27 and up this goes through AlertWindowHelper; below 27, the else branch sets
            // the window flags for show-when-locked, turn-screen-on, keep-screen-on and keyguard
            // dismissal directly.
            AlertWindowHelper.turnScreenOn(this);
            AlertWindowHelper.showWhenLocked(this);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        // ========== 3. 关闭键盘锁（尝试） ==========
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked()) {
            // The dismiss is only requested when the keyguard is actually locked, and the null
            // callback means its outcome is not observed.
            km.requestDismissKeyguard(this, null);
        }

        setContentView(R.layout.activity_alert);

        // 获取 Intent 传来的任务信息
        Intent intent = getIntent();
        // Missing extras fall back to -1 for task_id and to 0 for the other ints and longs, while
        // missing string extras come back as null.
        int alarmId = intent.getIntExtra("task_id", -1);
        String taskType = intent.getStringExtra("task_type");
        String taskTitle = intent.getStringExtra("task_title");
        String taskSubName = intent.getStringExtra("task_sub_name");
        String taskDescription = intent.getStringExtra("task_description");
        int repeatType = intent.getIntExtra("repeat_type", 0);
        int alarmType = intent.getIntExtra("alarm_type", 0);
        int groupId = intent.getIntExtra("group_id", 0);
        String chid = intent.getStringExtra("chid");
        long start_timestamp = intent.getLongExtra("start_timestamp", 0);
        long stop_timestamp = intent.getLongExtra("stop_timestamp", 0);
        String extraData = intent.getStringExtra("alarm_extra_data");

        // Logs every received extra at error level under the tag test, before task_type is
        // checked.
        Log.e("test", " 收到闹钟触发 AlertActivity: taskId=" + alarmId
                + ", repeatType=" + repeatType
                + ", taskType=" + taskType
                + ", alarmType=" + alarmType
                + ",  extra_data=" + extraData
                + " description " + taskDescription
                + " group_id " + groupId
                + " chid " + chid
                + " startTimestamp " + start_timestamp
                + " stopTimestamp " + stop_timestamp
        );

        // task_type chooses the dialog: recording gets the countdown version and remind the
        // simpler one, while any other value shows no dialog and leaves only activity_alert on
        // screen.
        if (taskType.equals("recording")) {
            Dialog dialog = new Dialog(this, R.style.MyToolsTheme);
            View alertDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_alarm, null);

            TextView taskTitleText = alertDialogView.findViewById(R.id.tips_text);
            TextView badgeText = alertDialogView.findViewById(R.id.badge_text);
            Button btnConflict = alertDialogView.findViewById(R.id.btn_conflict);
            Button btnOpen = alertDialogView.findViewById(R.id.btn_open);
            Button btnCancel = alertDialogView.findViewById(R.id.btn_cancel);
            // Title and sub name are shown as given, and a null extra leaves its TextView empty.
            taskTitleText.setText(taskTitle);
            badgeText.setText(taskSubName);

            // 使用自定义的计时器类
            CountDownTimer timer = new AlertCountdownTimer(
                    this,
                    btnConflict,
                    alarmId,
                    taskTitle,
                    taskSubName,
                    taskType,
                    taskDescription,
                    groupId,
                    chid,
                    start_timestamp,
                    stop_timestamp,
                    dialog
            ).start();

            // The conflict and open buttons use one listener class with identical task fields, and
            // only the last argument tells them apart: 0 for conflict, 1 for open.
            btnConflict.setOnClickListener(new AlertActionListener(
                    this,
                    timer,
                    dialog,
                    alarmId,
                    taskTitle,
                    taskSubName,
                    taskType,
                    taskDescription,
                    groupId ,
                    chid,
                    start_timestamp,
                    stop_timestamp,
                    0
                    ));

            btnOpen.setOnClickListener(new AlertActionListener(
                    this,
                    timer,
                    dialog,
                    alarmId,
                    taskTitle,
                    taskSubName,
                    taskType,
                    taskDescription,
                    groupId ,
                    chid,
                    start_timestamp,
                    stop_timestamp,
                    1
            ));

            // Cancel stops the countdown, then runs the shared cancel action (1).
            btnCancel.setOnClickListener(v -> {
                timer.cancel();
                new MultiActionClickListener2(this, dialog, 1).onClick(v);
            });

            // BOTTOM | CENTER_HORIZONTAL pins the dialog to the bottom middle of the screen;
            // getWindow can return null for a dialog, hence the check.
            dialog.setContentView(alertDialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }

            dialog.show();
        } else if (taskType.equals("remind")) {

            Dialog dialog = new Dialog(this, R.style.MyToolsTheme);
            View remindDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_remind, null);
            TextView taskTitleText = remindDialogView.findViewById(R.id.tips_text);
            TextView badgeText = remindDialogView.findViewById(R.id.badge_text);
            // The reminder layout reuses the btn_conflict id for its remind button.
            Button btnRemind = remindDialogView.findViewById(R.id.btn_conflict);
            Button btnCancel = remindDialogView.findViewById(R.id.btn_cancel);
            taskTitleText.setText(taskTitle);
            badgeText.setText(taskSubName);

            btnRemind.setOnClickListener(new AlertRemindClickListener(
                    this,
                    dialog,
                    alarmId,
                    taskTitle,
                    taskSubName,
                    taskType,
                    taskDescription,
                    groupId,
                    chid,
                    start_timestamp,
                    stop_timestamp
                    ));
            // This branch has no timer, so cancel goes straight to the shared listener with the
            // same action value 1 that the recording dialog's cancel uses.
            btnCancel.setOnClickListener(new MultiActionClickListener2(this, dialog,1));

            dialog.setContentView(remindDialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            dialog.show();


        }
    }

    public static final int DEFAULT_VALUE = 0x000000;

    /**
     * Sends an implicit broadcast with the action epg.broadcast.test, where the action argument
     * travels in the cmd extra and the description is stored under description rather than the
     * task_description key this activity reads.
     */
    public static void sendTaskBroadcast(Context context, String action, int taskId, String taskTitle, String taskSubName, String taskType, String description, int groupId ,String chid ,long start_timestamp, long stop_timestamp) {
        Intent broadcastIntent = new Intent("epg.broadcast.test");
        broadcastIntent.putExtra("cmd", action);
        broadcastIntent.putExtra("task_id", taskId);
        broadcastIntent.putExtra("task_title", taskTitle);
        broadcastIntent.putExtra("task_sub_name", taskSubName);
        broadcastIntent.putExtra("task_type", taskType);
        broadcastIntent.putExtra("description", description);
        broadcastIntent.putExtra("group_id", groupId);
        broadcastIntent.putExtra("chid", chid);
        broadcastIntent.putExtra("start_timestamp", start_timestamp);
        broadcastIntent.putExtra("stop_timestamp", stop_timestamp);
        context.sendBroadcast(broadcastIntent);
        Log.e("test", "AlertActivity 发送CMD广播"
                + " task_title " + taskTitle
                + " task_type " + taskType
                + " description " + description
                + " group_id " + groupId
                + " chid " + chid
                + " start_timestamp " + start_timestamp
                + " stop_timestamp " + stop_timestamp
        );

    }

    /**
     * Opens MenuMainActivity with the task fields under the same keys AlertActivity itself reads;
     * repeat_type, alarm_type and alarm_extra_data are not passed on.
     */
    public static void launchMenuActivity(Context context, int taskId, String taskTitle, String taskSubName, String taskType, String description, int groupId ,String chid ,long start_timestamp, long stop_timestamp) {
        try {
            Intent intent = new Intent(context, MenuMainActivity.class);
            intent.putExtra("task_id", taskId);
            intent.putExtra("task_title", taskTitle);
            intent.putExtra("task_sub_name", taskSubName);
            intent.putExtra("task_type", taskType);
            intent.putExtra("task_description", description);
            intent.putExtra("group_id", groupId);
            intent.putExtra("chid", chid);
            intent.putExtra("start_timestamp", start_timestamp);
            intent.putExtra("stop_timestamp", stop_timestamp);
            // With CLEAR_TOP and SINGLE_TOP together, an existing MenuMainActivity in the task has
            // the activities above it finished and receives this intent through onNewIntent
            // instead of being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Log.e("test", "启动 MenuMainActivity  ");

        } catch (Exception e) {
            // Any exception from startActivity, such as no matching activity, is only logged, so
            // callers get no sign of failure.
            Log.e("test", "启动 MenuMainActivity 失败 " + e.getMessage());
        }
    }

    // 拦截返回键
    @Override
    public final void onBackPressed() {
        // 禁止返回，不调用 super.onBackPressed()
    }

    /**
     * The back key is ignored by the empty onBackPressed override. Here the wake lock is released
     * only if it is still held, because releasing a timed lock that has already expired throws a
     * RuntimeException.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放唤醒锁
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
