/*
 * The guide grid calls this to hand its selected programme on for a reminder or a recording; both
 * methods take the same arguments and differ only in the action they ask for.
 */
package schedule;

/**
 * The EPG grid asks for a reminder or a recording of its selected programme: the schedule id,
 * the channel, the programme's start and end in milliseconds, its title and description, and
 * whether it is the next airing.
 */
public interface ScheduleListener {
    void onRemindScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration,
                           String programTitle, String desc, boolean isNextAirtime);

    void onRecordScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration,
                           String programTitle, String desc, boolean isNextAirtime);
}
