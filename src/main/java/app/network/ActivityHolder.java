/*
 * Receives broadcasts and routes them by kind, which is fixed at construction. Kind 3 treats
 * target as a MenuMainActivity and acts only on the "epg.broadcast.test" action. It picks a
 * behaviour from the "cmd" string extra: posting a UI message, showing a toast, running a refresh
 * task, opening a reminder, countdown or info dialog, playing a channel, or setting up a
 * recording. Every other kind passes each non-null intent to target as an IntentHandler.
 */
package app.network;



import app.support.DispatchRunnable;

import intents.IntentHandler;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;


import com.tv.xtreamonline.activitys.MenuMainActivity;


public final class ActivityHolder extends BroadcastReceiver {
    /**
     * Cast on every receive to the type its kind requires: MenuMainActivity for kind 3 and
     * IntentHandler for any other kind. A mismatched pair fails with a ClassCastException at
     * delivery time.
     */
    public final Object target;
    /**
     * Only 3 has its own branch; every other value, negative ones included, takes the default
     * branch.
     */
    public final int kind;

    public ActivityHolder(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final void onReceive(Context context, Intent intent) {
        switch(kind) {
            case 3: {
                // The cast sits outside the try below, so a wrong target type propagates out of
                // onReceive instead of being swallowed.
                MenuMainActivity mainActivity = (MenuMainActivity) target;
                // Any exception raised while handling a command is caught at the end, and the
                // broadcast is dropped without logging. For example, a broadcast with no "cmd"
                // extra fails on the first equals call and ends there.
                try {
                    // Only this action is handled; anything else returns before any extra is read.
                    if (!"epg.broadcast.test".equals(intent.getAction())) {
                        return;
                    }

                    String cmd = intent.getStringExtra("cmd");
                    String message = intent.getStringExtra("message");

                    Log.d(mainActivity.tag, " test receive cmd：" + cmd);

                    // 处理不同命令
                    if (cmd.equals("cmd1")) {
                        // cmd1 and cmd2 both post the same empty message 28 to the activity's
                        // uiHandler, so they behave identically. The message is queued and
                        // processed later on that handler's thread.
                        mainActivity.uiHandler.sendEmptyMessage(28);
                        return;
                    }

                    if (cmd.equals("cmd2")) {
                        mainActivity.uiHandler.sendEmptyMessage(28);
                        return;
                    }

                    if (cmd.equals("cmd3")) {
                        // cmd3: 显示Toast
                        Toast.makeText(mainActivity, message, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (cmd.equals("cmd4")) {
                        // cmd4: 显示包含额外消息的Toast
                        int extraMessage = intent.getIntExtra("message2", 0);
                        // This is string plus int concatenation: message "Left " with message2 3
                        // shows "Left 3", and without message2 the default 0 is appended.
                        Toast.makeText(mainActivity, message + extraMessage, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (cmd.equals("refresh")) {
                        // The task extras read below only feed the log line. The refresh itself is
                        // a DispatchRunnable built with this receiver and 15, passed to
                        // runOnUiThread. Any exception in this block is swallowed here and never
                        // reaches the outer catch.
                        try {
                            // 解析刷新参数
                            int taskId = intent.getIntExtra("task_id", -1);
                            String taskType = intent.getStringExtra("task_type");
                            String taskTitle = intent.getStringExtra("task_title");
                            String taskSubName = intent.getStringExtra("task_sub_name");
                            String description = intent.getStringExtra("description");
                            int repeatType = intent.getIntExtra("repeat_type", 0);
                            int alarmType = intent.getIntExtra("alarm_type", 0);
                            int groupId = intent.getIntExtra("group_id", 0);
                            long startTime = intent.getLongExtra("start_timestamp", 0L);
                            long endTime = intent.getLongExtra("stop_timestamp", 0L);
                            String chId = intent.getStringExtra("chid");

                            // 日志记录刷新信息
                            Log.d("test", "收到刷新广播，强制刷新任务列表: " +
                                    "taskId=" + taskId +
                                    " taskTitle " + taskTitle +
                                    " description " + description +
                                    ", repeatType=" + repeatType +
                                    ", taskType=" + taskType +
                                    ", alarmType=" + alarmType +
                                    ",  extra_data=" + intent.getStringExtra("alarm_extra_data")+
                                    " group_id " + groupId +
                                    " chid " + chId +
                                    ", startTimestamp=" + startTime +
                                    ",  stopTimestamp=" + endTime);

                            // 在UI线程中执行刷新操作
                            mainActivity.runOnUiThread(new DispatchRunnable(this, 15));
                        } catch (Exception e) {
                            // 忽略异常
                        }
                        return;
                    }

                    // Switches the activity to menu entry 0 first, so the menu change happens even
                    // when the task type later turns out unknown or missing.
                    if (cmd.equals("broadcast")) {
                        // broadcast: 处理不同类型的广播
                        mainActivity.handleMenuSelection(0);

                        // 解析广播参数
                        int taskId = intent.getIntExtra("task_id", -1);
                        // Absent extras default to -1 for task_id, 0 for the other ints and both
                        // timestamps, and null for the strings. A null task_type makes the equals
                        // checks below throw, and the outer catch absorbs that.
                        String taskType = intent.getStringExtra("task_type");
                        String taskTitle = intent.getStringExtra("task_title");
                        String taskSubName = intent.getStringExtra("task_sub_name");
                        String description = intent.getStringExtra("description");
                        int repeatType = intent.getIntExtra("repeat_type", 0);
                        int alarmType = intent.getIntExtra("alarm_type", 0);
                        int groupId = intent.getIntExtra("group_id", 0);
                        String chId = intent.getStringExtra("chid");
                        long startTime = intent.getLongExtra("start_timestamp", 0L);
                        long endTime = intent.getLongExtra("stop_timestamp", 0L);

                        // 日志记录广播信息
                        Log.d("test", "收到CMD广播 : taskId=" + taskId +
                                " taskTitle " + taskTitle +
                                " description " + description +
                                ", repeatType=" + repeatType +
                                ", taskType=" + taskType +
                                ", alarmType=" + alarmType +
                                ",  extra_data=" + intent.getStringExtra("alarm_extra_data")+
                                " group_id " + groupId +
                                " chid " + chId +
                                ", startTimestamp=" + startTime +
                                ",  stopTimestamp=" + endTime);

                        // 查找频道索引
                        int channelIndex = mainActivity.findChannelIndex(groupId, chId);

                        // 根据任务类型分发到不同处理方法
                            if (taskType.equals("remind")) {
                                // 提醒类型
                                MenuMainActivity.showConfirmDialog(mainActivity,taskTitle, taskSubName,groupId, channelIndex);
                                return;
                            }

                            // Recording tasks copy the start and stop timestamps, the sub name and
                            // the title onto the activity before the countdown dialog is shown, so
                            // those fields already hold this task's values when it appears. A
                            // start of 1000 and a stop of 5000 leave lastTapTime at 1000 and
                            // endTime at 5000.
                            if (taskType.equals("recording")) {
                                // 录制类型
                                mainActivity.lastTapTime = startTime;
                                mainActivity.endTime = endTime;
                                mainActivity.currentUrl3 = taskSubName;
                                mainActivity.currentTitle2 = taskTitle;
                                MenuMainActivity.showCountdownDialog(mainActivity,taskTitle, taskSubName,groupId, channelIndex);
                                return;
                            }

                            if (taskType.equals("watchlist")) {
                                // 观看列表类型
                                MenuMainActivity.showInfoDialog(mainActivity,taskTitle, taskSubName);
                                return;
                            }
                        // Task types other than the three above, which are matched
                        // case-sensitively, do nothing beyond the menu switch made earlier.
                        return;
                    }

                        // GoToLive: 跳转到直播
                    if (cmd.equals("GoToLive")) {
                        // GoToLive resolves the channel the same way as broadcast, then plays it
                        // with no dialog. Only group_id and chid affect the result; the other
                        // extras are read for the log.
                        mainActivity.handleMenuSelection(0);

                        // 解析参数
                        int taskId = intent.getIntExtra("task_id", -1);
                        String taskType = intent.getStringExtra("task_type");
                        String taskTitle = intent.getStringExtra("task_title");
                        String taskSubName = intent.getStringExtra("task_sub_name");
                        String description = intent.getStringExtra("description");
                        int repeatType = intent.getIntExtra("repeat_type", 0);
                        int alarmType = intent.getIntExtra("alarm_type", 0);
                        int groupId = intent.getIntExtra("group_id", 0);
                        String chId = intent.getStringExtra("chid");
                        long startTime = intent.getLongExtra("start_timestamp", 0L);
                        long endTime = intent.getLongExtra("stop_timestamp", 0L);

                        // 日志记录
                        Log.d("test", "收到CMD广播 GoToLive : taskId=" + taskId +
                                " taskTitle " + taskTitle +
                                " description " + description +
                                ", repeatType=" + repeatType +
                                ", taskType=" + taskType +
                                ", alarmType=" + alarmType +
                                ",  extra_data=" + intent.getStringExtra("alarm_extra_data")+
                                " group_id " + groupId +
                                " chid " + chId +
                                ", startTimestamp=" + startTime +
                                ",  stopTimestamp=" + endTime);

                        // 查找频道索引
                        int channelIndex = mainActivity.findChannelIndex(groupId, chId);
                        mainActivity.playChannel(groupId, channelIndex);
                        return;
                    }

                    // RemindCancel: 提醒取消（空实现）
                    if (cmd.equals("RemindCancel")) {
                        return;
                    }

                    // GotoRecord: 跳转到录制
                    if (cmd.equals("GotoRecord")) {
                        // GotoRecord copies the same task fields as a recording broadcast and also
                        // sets hasEpgInfo, then either records now or schedules the recording.
                        mainActivity.handleMenuSelection(0);

                        // 解析参数
                        int taskId = intent.getIntExtra("task_id", -1);
                        String taskType = intent.getStringExtra("task_type");
                        String taskTitle = intent.getStringExtra("task_title");
                        String taskSubName = intent.getStringExtra("task_sub_name");
                        String description = intent.getStringExtra("description");
                        int repeatType = intent.getIntExtra("repeat_type", 0);
                        int alarmType = intent.getIntExtra("alarm_type", 0);
                        int groupId = intent.getIntExtra("group_id", 0);
                        String chId = intent.getStringExtra("chid");
                        long startTime = intent.getLongExtra("start_timestamp", 0L);
                        long endTime = intent.getLongExtra("stop_timestamp", 0L);

                        // 日志记录
                        Log.d("test", "收到CMD广播 GotoRecord : taskId=" + taskId +
                                " taskTitle " + taskTitle +
                                " description " + description +
                                ", repeatType=" + repeatType +
                                ", taskType=" + taskType +
                                ", alarmType=" + alarmType +
                                ",  extra_data=" + intent.getStringExtra("alarm_extra_data")+
                                " group_id " + groupId +
                                " chid " + chId +
                                ", startTimestamp=" + startTime +
                                ",  stopTimestamp=" + endTime);

                        int channelIndex = mainActivity.findChannelIndex(groupId, chId);

                        // 设置当前播放参数
                        mainActivity.lastTapTime = startTime;
                        mainActivity.endTime = endTime;
                        mainActivity.currentUrl3 = taskSubName;
                        mainActivity.currentTitle2 = taskTitle;
                        mainActivity.hasEpgInfo = true;

                        // 检查是否需要立即开始录制
                        if (groupId == mainActivity.selectedGroup && channelIndex == mainActivity.itemIndex) {
                            // Recording starts at once only when the resolved channel is the one
                            // already selected. With selectedGroup 2 and itemIndex 7, a task in
                            // group 2 resolving to index 7 calls handleRecordRequest directly.
                            // Index 8, or any other group, takes the delayed path.
                            mainActivity.handleRecordRequest();
                            return;
                        }

                        // On the delayed path the target channel goes to scheduleDelayed, and
                        // scheduleRefresh is then called with 5000L.
                        mainActivity.scheduleDelayed(groupId, channelIndex);
                        mainActivity.scheduleRefresh(5000L);
                        return;
                    }

                    // RecordCancel: 录制取消（空实现）
                    if (cmd.equals("RecordCancel")) {
                        return;
                    }

                        // RecordLater: 录制稍后（空实现）
                    if (cmd.equals("RecordLater")) {
                        return;
                        }
                } catch (Exception e) {
                    return;
                }
                // Reached when cmd matches none of the names above; unknown commands, like
                // RemindCancel, RecordCancel and RecordLater, have no effect.
                return;
            }
            default:
                // A null intent is skipped; otherwise the whole intent goes to the target's handle
                // method, with no action filtering here.
                if (intent != null) {
                    ((IntentHandler) target).handle(intent);
                }
                return;
        }
    }
}
