/*
 * Handles alarm broadcasts for scheduled tasks and turns each one into an on-screen alert, a
 * broadcast to the main screen, or nothing. onReceive reads the task extras and drops alarms whose
 * start time is more than 3 minutes past. It then routes on Xtv.instance.currentActivity. With no
 * live activity, only alarm type 5 goes on, to handleAlarmWithWakeLock. On MenuMainActivity it
 * sends a test broadcast and starts an AlertRunnable thread. On any other activity it calls
 * handleAlarmWithWakeLock. That method takes a timed wake lock, opens AlertActivity, runs
 * AlertRunnable on a new thread, and passes the lock to DispatchRunnable after 5 seconds.
 */
package com.tv.xtreamonline.schedule;

import app.support.DispatchRunnable;

import alarm.AlertRunnable;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.tv.xtreamonline.Xtv;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TaskAlarmReceiver extends BroadcastReceiver {

    public static final int initialCode = 0;

    /**
     * 格式化时间戳为可读时间字符串
     */
    public static String formatTimestamp(long timestamp) {
        try {
            // Expects milliseconds, while the alarm extras carry seconds, so callers multiply
            // first. The pattern follows the device locale, and any formatting failure returns
            // "Format error" rather than throwing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestamp));
        } catch (Exception e) {
            return "Format error";
        }
    }

    /**
     *  测试-发送广播
     */
    public static void sendTestBroadcast(Context context, String cmd, int taskId, String taskTitle, String taskSubTitle,
                                         String type, String description, int groupId, String chid,
                                         long startTimestamp, long stopTimestamp) {
        // 发送广播通知
        Intent intent = new Intent("epg.broadcast.test");
        intent.putExtra("cmd", cmd);
        intent.putExtra("task_id", taskId);
        intent.putExtra("task_title", taskTitle);
        intent.putExtra("task_sub_name", taskSubTitle);
        intent.putExtra("task_type", type);
        intent.putExtra("description", description);
        intent.putExtra("group_id", groupId);
        intent.putExtra("chid", chid);
        intent.putExtra("start_timestamp", startTimestamp);
        intent.putExtra("stop_timestamp", stopTimestamp);
        context.sendBroadcast(intent);

        String logStr = "发送广播" + cmd + " task_title " + taskTitle + " task_sub_name " + taskSubTitle +
                " task_type " + type + " description " + description + " group_id " + groupId +
                " chid " + chid +  " start_timestamp " + startTimestamp + " stop_timestamp " + stopTimestamp;
        Log.e("test", logStr);
    }

    /**
     * 启动AlertActivity的方法
     */
    public static void startAlertActivity(Context context, int taskId, String taskTitle, String taskSubTitle,
                                          String type, String description, int groupId, String chid,
                                          long startTimestamp, long stopTimestamp) {
        try {
            // 创建Intent启动AlertActivity
            Intent alertIntent = new Intent(context, AlertActivity.class);
            alertIntent.putExtra("task_id", taskId);
            alertIntent.putExtra("task_title", taskTitle);
            alertIntent.putExtra("task_type", type);
            alertIntent.putExtra("task_sub_name", taskSubTitle);
            alertIntent.putExtra("task_description", description);
            alertIntent.putExtra("group_id", groupId);
            alertIntent.putExtra("chid", chid);
            alertIntent.putExtra("start_timestamp", startTimestamp);
            alertIntent.putExtra("stop_timestamp", stopTimestamp);
            // The receiver's context is not an Activity, and Android refuses to start an activity
            // from such a context unless FLAG_ACTIVITY_NEW_TASK is set.
            alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(alertIntent);
            Log.e("test", "启动AlertActivity");
        } catch (Exception e) {
            Log.e("test", "启动AlertActivity失败: " + e.getMessage());
        }
    }

    /**
     * 持有唤醒锁时启动提醒界面，并在后台线程处理提醒任务
     * watchlist 类型不处理
     */
    public final void handleAlarmWithWakeLock(Context context, int taskId, String taskTitle, String taskSubTitle,
                                                String type, String description, int groupId, String chid,
                                                long startTimestamp, long stopTimestamp) {

        // A null type throws a NullPointerException here. Both callers in onReceive check type
        // first.
        if (type.equalsIgnoreCase("watchlist"))
            return;

        // Stays null if PowerManager is unavailable or acquisition throws; the alert still
        // proceeds, just without a wake lock.
        PowerManager.WakeLock wakeLock = null;
        try {
            // 获取电源管理器，用于唤醒设备
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                // 获取唤醒锁，保持CPU运行
                wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "AlarmTaskApp:TaskAlarmReceiver");
                // The 30-second timeout frees the lock on its own even if the delayed release
                // below never runs.
                wakeLock.acquire(30 * 1000L); // 最多保持30秒
            }
        } catch (Exception e) {
            Log.e("TaskAlarmReceiver", "获取唤醒锁失败: " + e.getMessage());
        }

        try {
            startAlertActivity(context, taskId, taskTitle, taskSubTitle, type, description, groupId, chid, startTimestamp, stopTimestamp);
            try {
                // 在后台线程处理提醒任务
                AlertRunnable alertRunnable = new AlertRunnable(this, context, taskId, taskTitle, taskSubTitle, type, description, groupId, chid, startTimestamp, stopTimestamp);
                // The thread is started and not joined, so this method returns while the alert
                // work is still running.
                new Thread(alertRunnable).start();
            } catch (Exception e) {
            }
        } finally {
            // Runs even if startAlertActivity or thread creation throws, so an acquired lock is
            // always handed on for release. new Handler() binds to the looper of the calling
            // thread, here the thread running onReceive.
            if (wakeLock != null && wakeLock.isHeld()) {
                // 延迟释放唤醒锁
                new Handler().postDelayed(new DispatchRunnable(wakeLock, 10), 5000);
            }
        }
    }

    /**
     * 接收闹钟广播，按应用前后台状态分发提醒
     *
     * @param context Context
     * @param intent  Intent
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.tv.xtreamonline.ACTION_ALARM_TRIGGER".equals(intent.getAction())) {
            // A missing task_id yields -1 and missing ints default to 0. repeat_type and
            // alarm_extra_data are only logged.
            int taskId = intent.getIntExtra("task_id", -1);
            String type = intent.getStringExtra("task_type");
            String taskTitle = intent.getStringExtra("task_title");
            String taskSubTitle = intent.getStringExtra("task_sub_name");
            String description = intent.getStringExtra("task_description");
            int repeatType = intent.getIntExtra("repeat_type", 0);
            int alarmType = intent.getIntExtra("alarm_type", 0);
            int groupId = intent.getIntExtra("group_id", 0);
            String chid = intent.getStringExtra("chid");
            long startTimestamp = intent.getLongExtra("start_timestamp", 0);
            long stopTimestamp = intent.getLongExtra("stop_timestamp", 0);

            String log = "收到闹钟触发 BroadcastReceiver: taskId=" + taskId +
                    ", repeatType=" + repeatType +
                    ", taskType=" + type +
                    ", alarmType=" + alarmType +
                    ",  extra_data=" + intent.getStringExtra("alarm_extra_data") +
                    " group_id " + groupId +
                    " chid " + chid +
                    ", startTimestamp=" + startTimestamp +
                    ",  stopTimestamp=" + stopTimestamp;
            Log.e("test", log);

            // Example: start_timestamp 1,000 s becomes 1,000,000 ms. At a current time of
            // 1,200,000 ms the delay is 200,000 ms, above 180,000, so the alarm is dropped. A
            // missing start_timestamp gives 0 and is always dropped. Alarms that fire early give a
            // negative delay and pass.
            long startTimeMillis = startTimestamp * 1000L;
            Log.e("test", "startTime:  ("+formatTimestamp(startTimeMillis) + ") current time:  (" + formatTimestamp(System.currentTimeMillis())+")");
            long timeSinceTarget = System.currentTimeMillis() - startTimeMillis;
            // 如果延迟时间超过3分钟（180秒），则跳过提醒
            if (timeSinceTarget > 180000) { // 3分钟 = 180秒 = 180000毫秒
                String expiredInfo = "闹钟已过时，予以拦截。目标时间:  (" + formatTimestamp(startTimeMillis) + "), 当前时间:  (" + formatTimestamp(System.currentTimeMillis()) + "), 延迟了: " + (timeSinceTarget / 1000) + " 秒";
                Log.e("test", expiredInfo);
                return;
            }

            Activity alert = Xtv.instance.currentActivity;
            // A null or finishing activity counts as the app being in the background.
            if (alert == null || alert.isFinishing()) {
                Log.e("test", "应用在后台，发送通知（用户点击后回到应用再显示对话框）");
                // In the background, any alarm type other than 5 is logged and then discarded.
                if (alarmType == 5) {
                    if (type != null) {
                        handleAlarmWithWakeLock(context, taskId, taskTitle, taskSubTitle, type, description, groupId, chid, startTimestamp, stopTimestamp);
                    }
                }
                return;
            }
            Log.e("test", "应用在前台，直接显示对话框current activity activity name " + alert.getClass().getSimpleName());

            // 主界面时，弹出对话框
            if (alert.getClass().getSimpleName().equals("MenuMainActivity"))  {
                // 发送广播给主界面
                sendTestBroadcast(context, "broadcast", taskId, taskTitle, taskSubTitle, type, description, groupId, chid, startTimestamp, stopTimestamp);
                // 在后台线程处理提醒任务
                try {
                    // This branch starts no AlertActivity, takes no wake lock, and skips the
                    // watchlist and null-type checks applied in handleAlarmWithWakeLock.
                    AlertRunnable alertRunnable = new AlertRunnable(this, context, taskId, taskTitle, taskSubTitle, type, description, groupId, chid, startTimestamp, stopTimestamp);
                    new Thread(alertRunnable).start();
                } catch (Exception e) {
                }

            } else {
                // As in the background branch, an alarm without a task_type extra is dropped.
                if (type != null) {
                    handleAlarmWithWakeLock(context, taskId, taskTitle, taskSubTitle, type, description, groupId, chid, startTimestamp, stopTimestamp);
                }
            }
        }
    }
}
