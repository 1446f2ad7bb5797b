/*
 * Sets exact wake-up alarms for stored tasks and works out when repeating tasks fire next.
 * scheduleTaskAlarm packs a task's fields into a broadcast to TaskAlarmReceiver, keyed by the task
 * id. handleTaskTriggered runs after a firing: it records the time, computes the next occurrence
 * with calculateNextTriggerTime, saves it and schedules again. rescheduleAllTasks and
 * cancelAllTaskAlarms load every task on a worker thread and pass each one to the single-task
 * methods. One shared instance holds the application context and the AlarmManager.
 */
package com.tv.xtreamonline.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskManager {
    /**
     * Created by the first getInstance call and then reused, so the Context passed to later calls
     * is ignored.
     */
    private static TaskManager instance;
    private Context context;
    private AlarmManager alarmManager;

    private TaskManager(Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold an Activity.
        this.context = context.getApplicationContext();
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context);
        }
        return instance;
    }
    /**
     * 设置任务闹钟
     */
    public void scheduleTaskAlarm(Task task) {
        Log.e("test"," 重新计算0 xx isActive=    "+task.isActive()+" isExpired"+task.isExpired());
        // Inactive or expired tasks return here without a new alarm, and an alarm already set for
        // them is not cancelled.
        if (!task.isActive()|| task.isExpired()){
            return;
        }

        // A stored next time that is still ahead is used as it is, so a previously saved
        // occurrence is not recalculated.
        long triggerTime = task.getNextTriggerTime();
        Log.e("test"," 重新计算1 NextTriggerTime triggerTime="+triggerTime+" ("+new Date(triggerTime)+" currentTimeMillis= ("+new Date(System.currentTimeMillis())+")");

        // A stored time that is now or in the past is not scheduled. The next occurrence is
        // computed, saved and scheduled instead. A non-repeating task gets -1 stored here and
        // no alarm.
        if (triggerTime <= System.currentTimeMillis()) {
            triggerTime = calculateNextTriggerTime(task);
            task.setNextTriggerTime(triggerTime);
            // 更新任务的下次触发时间
            updateTaskNextTimeInDb(task.getId(), triggerTime);
            Log.e("test"," 重新计算 NextTriggerTime triggerTime="+triggerTime+" ("+new Date(triggerTime)+")"
            );
            if (triggerTime <= 0) {
                return;
            }
        }

        // The extras carry the task's data so the receiver has it at firing time; the
        // PendingIntent is identified by its action and target class, not by these extras.
        Intent intent = new Intent(context, TaskAlarmReceiver.class);
        intent.setAction("com.tv.xtreamonline.ACTION_ALARM_TRIGGER");
        intent.putExtra("task_id", task.getId());
        intent.putExtra("task_type", task.getEventType());
        intent.putExtra("task_title", task.getTitle());
        intent.putExtra("task_sub_name", task.getName());
        intent.putExtra("task_description", task.getDescription());
        intent.putExtra("repeat_type", task.getRepeatType());
        intent.putExtra("alarm_type", task.getAlarmType());
        intent.putExtra("alarm_extra_data", task.getAlarmExtraData());
        intent.putExtra("group_id", task.getGroupId());
        intent.putExtra("chid", task.getChid());
        intent.putExtra("start_timestamp", task.getStartTimestamp());
        intent.putExtra("stop_timestamp", task.getStopTimestamp());

        // With the task id as request code, each task has one alarm slot. Scheduling again
        // refreshes the extras through FLAG_UPDATE_CURRENT and replaces the earlier alarm, and
        // cancelTaskAlarm can rebuild the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                task.getId(), // 使用任务ID作为requestCode
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // RTC_WAKEUP fires at a wall-clock time and wakes the device, and
        // setExactAndAllowWhileIdle lets it fire during idle mode.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);

        Log.e("test  ","设置闹钟: title: " + task.getTitle() +
                " dsp: " + task.getDescription() +
                " type: " + task.getEventType() +
                " group id: " + task.getGroupId() +
                " chid: " + task.getChid() +
                " start: " + task.getStartTimestamp() +
                " stop: " + task.getStopTimestamp() +
                ",触发时间=" + triggerTime + " ("+new Date(triggerTime)+")");
    }

    private void setupAlarmBasedOnType(Task task, long triggerTime, PendingIntent pendingIntent) {
        int alarmType = task.getAlarmType();

        switch (alarmType) {
            case 1: // 标准闹钟
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                );
                break;

            case 3: // 紧急提醒 - 设置重复提醒
                setRepeatingAlarmForUrgent(task, triggerTime, pendingIntent);
                break;

            default:
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                );
                break;
        }
    }

    /**
     * 为紧急提醒设置重复闹钟
     */
    private void setRepeatingAlarmForUrgent(Task task, long triggerTime, PendingIntent pendingIntent) {
        // 设置第一次精确闹钟
        alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
        );

        // 设置后续重复提醒（每5分钟一次）
        final long REPEAT_INTERVAL = 5 * 60 * 1000; // 5分钟

        Intent repeatIntent = new Intent(context, TaskAlarmReceiver.class);
        repeatIntent.setAction("com.tv.xtreamonline.ACTION_URGENT_REPEAT");
        repeatIntent.putExtra("task_id", task.getId());

        PendingIntent repeatPendingIntent = PendingIntent.getBroadcast(
                context,
                task.getId() * 1000, // 与主闹钟的requestCode区分
                repeatIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 设置后续重复闹钟
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                triggerTime + REPEAT_INTERVAL,
                REPEAT_INTERVAL,
                repeatPendingIntent
        );
    }

    /**
     * 处理任务触发后的重复逻辑
     */
    public void handleTaskTriggered(int taskId) {
        // 在后台线程中执行
        new Thread(() -> {
            // The lookup and rescheduling run on a new thread, and any exception in them is only
            // logged.
            try {
                TaskDao taskDao = TaskDatabase.getInstance(context).taskDao();
                Task task = taskDao.getTaskById(taskId);

                // A task deleted before its alarm fired is skipped.
                if (task == null) {
                    return;
                }

                // 更新最后触发时间
                long currentTime = System.currentTimeMillis();
                // The last trigger time is saved for every task, whether it repeats or not.
                taskDao.updateLastTriggerTime(taskId, currentTime);

                // 处理重复逻辑
                if (task.getRepeatType() > 0) {
                    // 计算下次触发时间
                    long nextTriggerTime = calculateNextTriggerTime(task);

                    // A value of zero or less means there is no next occurrence, for example -1
                    // for a custom-weekday task with no days.
                    if (nextTriggerTime > 0) {
                        // 更新数据库中的下次触发时间
                        taskDao.updateNextTriggerTime(taskId, nextTriggerTime);

                        // 重新设置闹钟
                        Task updatedTask = taskDao.getTaskById(taskId);
                        if (updatedTask != null) {
                            updatedTask.setNextTriggerTime(nextTriggerTime);
                            scheduleTaskAlarm(updatedTask);
                        }

                        Log.e("test", "重复任务下次触发时间已更新: " + task.getTitle() +
                                " -> " + formatTime(nextTriggerTime));
                    } else {
                        // 重复任务已结束
                        Log.e("test", "重复任务结束: " + task.getTitle());
                        // A repeating task with no next occurrence is marked inactive and saved,
                        // so scheduleTaskAlarm skips it from then on.
                        task.setActive(false);
                        taskDao.update(task);
                    }
                }

            } catch (Exception e) {
                Log.e("test", "处理任务触发失败: " + e.getMessage(), e);
            }
        }).start();
    }

    /**
     * Keeps only the hour, minute and second of getTriggerTime and places them on a day from today
     * on, by repeat type: 1 daily, 2 weekly on the trigger's weekday, 3 monthly on its day of
     * month, 4 Monday to Friday, 5 on the weekdays in getRepeatDays. Returns -1 for type 0 or when
     * no listed day matches.
     */
    public long calculateNextTriggerTime(Task task) {
        if (task.getRepeatType() == 0) {
            return -1;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(task.getTriggerTime());

        int triggerHour = calendar.get(Calendar.HOUR_OF_DAY);
        int triggerMinute = calendar.get(Calendar.MINUTE);
        int triggerSecond = calendar.get(Calendar.SECOND);

        // Starts from today in the device time zone; milliseconds are zeroed so the result falls
        // on a whole second.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, triggerHour);
        next.set(Calendar.MINUTE, triggerMinute);
        next.set(Calendar.SECOND, triggerSecond);
        next.set(Calendar.MILLISECOND, 0);
        // If today's occurrence at that time is still ahead, it is returned for daily tasks,
        // workday tasks on a weekday and custom-weekday tasks whose days hold today. Weekly and
        // monthly tasks use their rules below.
        int repeatType = task.getRepeatType();
        int today = next.get(Calendar.DAY_OF_WEEK);
        boolean weekend = today == Calendar.SATURDAY || today == Calendar.SUNDAY;
        // Days are Calendar.DAY_OF_WEEK numbers in a comma list. Wrapping both sides in commas
        // matches whole entries only. Example: "2,4,6" on a Wednesday (4) becomes ",2,4,6," and
        // contains ",4,". Entries must have no spaces, here and in the loop below.
        boolean customToday = repeatType == 5 && ("," + task.getRepeatDays() + ",").contains("," + today + ",");
        if ((repeatType == 1 || (repeatType == 4 && !weekend) || customToday)
                && next.getTimeInMillis() > System.currentTimeMillis()) {
            return next.getTimeInMillis();
        }
        switch (task.getRepeatType()) {
            case 0: // 不重复
                return task.getTriggerTime();

            case 1: // 每天
                // Today's time is now or past, so the result is tomorrow at the same time.
                next.add(Calendar.DATE, 1);
                break;

            case 2: // 每周
                // The loop walks forward from today to the trigger's weekday. If that is today and
                // the time has passed, a week is added. Example: trigger on a Monday at 08:00 and
                // now Monday 09:00 gives next Monday at 08:00.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                while (next.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
                    next.add(Calendar.DATE, 1);
                }
                if (next.getTimeInMillis() <= System.currentTimeMillis()) {
                    next.add(Calendar.WEEK_OF_YEAR, 1);
                }
                break;

            case 3: // 每月
                // The day is clamped to the month's length, so a trigger on the 31st lands on
                // April 30. If that is past, the next month is used with the day clamped again,
                // giving May 31.
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                int maxDay = next.getActualMaximum(Calendar.DAY_OF_MONTH);
                next.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (dayOfMonth > maxDay) {
                    next.set(Calendar.DAY_OF_MONTH, maxDay);
                }
                if (next.getTimeInMillis() <= System.currentTimeMillis()) {
                    next.add(Calendar.MONTH, 1);
                    next.set(Calendar.DAY_OF_MONTH,
                            Math.min(dayOfMonth, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                break;

            case 4: // 工作日
                // Starts tomorrow and skips Saturday and Sunday, so a Friday whose time has passed
                // gives Monday.
                next.add(Calendar.DATE, 1);
                while (next.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                        next.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    next.add(Calendar.DATE, 1);
                }
                break;

            case 5: // 自定义星期
                String repeatDays = task.getRepeatDays();
                if (repeatDays == null || repeatDays.isEmpty()) {
                    return -1;
                }

                // Checks the seven days after today, so each weekday is looked at once. Example:
                // days "2,6" on a Wednesday reach Thursday (no match) and then Friday (match).
                String[] daysArray = repeatDays.split(",");
                boolean foundNextDay = false;

                // 查找下一个匹配的日期（最多查找7天）
                for (int i = 0; i < 7; i++) {
                    next.add(Calendar.DATE, 1);
                    int currentDay = next.get(Calendar.DAY_OF_WEEK);

                    for (String day : daysArray) {
                        if (String.valueOf(currentDay).equals(day)) {
                            foundNextDay = true;
                            break;
                        }
                    }

                    if (foundNextDay) {
                        break;
                    }
                }

                // Reached when no entry equals a weekday number from 1 to 7.
                if (!foundNextDay) {
                    return -1; // 未找到合适的日期
                }
                break;
        }

        return next.getTimeInMillis();
    }

    /**
     * 更新数据库中任务的下次触发时间
     */
    private void updateTaskNextTimeInDb(int taskId, long nextTriggerTime) {
        // Runs on its own thread, so the caller returns before the row is written.
        new Thread(() -> {
            TaskDao taskDao = TaskDatabase.getInstance(context).taskDao();
            taskDao.updateNextTriggerTime(taskId, nextTriggerTime);
        }).start();
    }

    /**
     * 格式化时间显示
     */
    private String formatTime(long timestamp) {
        // Uses the device's default locale and time zone; the result is only used for log output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }


    /**
     * 取消任务闹钟
     */
    public void cancelTaskAlarm(int taskId) {
        Log.e("test","cancelTaskAlarm: taskId=" + taskId);
        // Only the target class and action are set: PendingIntent matching ignores extras, so with
        // the same request code this finds the alarm set by scheduleTaskAlarm.
        Intent intent = new Intent(context, TaskAlarmReceiver.class);
        intent.setAction("com.tv.xtreamonline.ACTION_ALARM_TRIGGER");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                taskId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        alarmManager.cancel(pendingIntent);
    }

    /**
     * 重新安排所有任务
     */
    public void rescheduleAllTasks() {
        // 在后台线程中执行
        new Thread(() -> {
            // Loads all tasks synchronously on a worker thread and passes the chosen ones to
            // scheduleTaskAlarm, which replaces past times with the next occurrence and sets fresh
            // alarms.
            TaskDao taskDao = TaskDatabase.getInstance(context.getApplicationContext()).taskDao();
            List<Task> tasks = taskDao.getAllTasksSync();
            Log.e("test","重新安排所有任务  size: "+tasks.size());
            if (tasks != null) {
                for (Task task : tasks) {
                    long nextTime = task.getNextTriggerTime();
                    long cTriggerTime = task.getTriggerTime();
                    long cTime = System.currentTimeMillis();

                    Log.e("test", " ALL : ID=" + task.getId() + ", title=" + task.getTitle() +
                            ", cTriggerTime=" + cTriggerTime +
                            ", cTime=" + cTime +
                            ", triggerTime=" + nextTime + " ("+new Date(nextTime) +")");
                    // Because && binds tighter than ||, repeating tasks are passed
                    // on even when inactive or past. scheduleTaskAlarm then drops inactive ones.
                    if (task.isActive() && cTriggerTime > cTime || task.getRepeatType() > 0) {
                        scheduleTaskAlarm(task);
                    }
                }
            }
        }).start();
    }

    /**
     * 取消所有任务的闹钟
     */
    public void cancelAllTaskAlarms() {
        new Thread(() -> {
            // Cancels by id only. No trigger time or extras are needed for this, and the database
            // rows are not changed.
            TaskDao taskDao = TaskDatabase.getInstance(context.getApplicationContext()).taskDao();
            List<Task> tasks = taskDao.getAllTasksSync();

            if (tasks != null) {
                for (Task task : tasks) {
                    cancelTaskAlarm(task.getId());
                }
            }
        }).start();
    }

}
