/*
 * Rebuilds a Task from a stored AlarmEntry and asks the TaskManager singleton to set its alarm.
 * Both fields are untyped, so context must hold an Android Context when scheduleAlarm runs.
 */
package alarm;

/** What AlarmUpdateRunnable updates: the context its task database is opened from, and the listener told of a new trigger time. */
public final class AlarmHolder {
    public Object context;
    public Object listener;

    /** Sets the alarm of one stored task row through TaskManager, as its rescheduleAllTasks does for a Task. */
    public void scheduleAlarm(AlarmEntry entry) {
        // The fields are copied one by one, so timestamps, repeat data and alarm data all reach
        // the scheduler unchanged. A field added to AlarmEntry but not copied here would not reach
        // the alarm.
        com.tv.xtreamonline.schedule.Task task = new com.tv.xtreamonline.schedule.Task();
        task.setId(entry.id);
        task.setTitle(entry.title);
        task.setDescription(entry.description);
        task.setTriggerTime(entry.triggerTime);
        task.setActive(entry.isActive);
        task.setRepeatType(entry.repeatType);
        task.setRepeatDays(entry.repeatDays);
        task.setEndTime(entry.endTime);
        task.setLastTriggerTime(entry.lastTriggerTime);
        task.setNextTriggerTime(entry.nextTriggerTime);
        task.setVibrate(entry.vibrate);
        task.setSoundUri(entry.soundUri);
        task.setCreatedTime(entry.createdTime);
        task.setEventType(entry.eventType);
        task.setChannelName(entry.channelName);
        task.setName(entry.name);
        task.setGroupId(entry.groupId);
        task.setChid(entry.chid);
        task.setStartTimestamp(entry.startTimestamp);
        task.setStopTimestamp(entry.stopTimestamp);
        task.setDuration(entry.duration);
        task.setIsConflict(entry.isConflict);
        task.setIsSec(entry.isSec);
        task.setAlarmType(entry.alarmType);
        task.setAlarmExtraData(entry.alarmExtraData);
        // The cast throws ClassCastException if context holds anything else, and nothing in this
        // method catches it.
        com.tv.xtreamonline.schedule.TaskManager.getInstance((android.content.Context) context).scheduleTaskAlarm(task);
    }
}
