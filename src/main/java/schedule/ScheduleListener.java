package schedule;

/**
 * Receives a reminder set from the EPG grid for a programme, and is the grid's listener for the
 * play key (MenuChannelCallback).
 */
public interface ScheduleListener {
    void onRemindScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration, String programTitle, String desc, boolean isNextAirtime);
}
