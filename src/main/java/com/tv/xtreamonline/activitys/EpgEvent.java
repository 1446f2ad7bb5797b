/*
 * Holds one guide programme. The constructor copies each value into several alias fields: id into
 * eventId, description into subtitle, start into startTime and time, and stop into end and
 * endTime. Callers may read any of those names and get the same value.
 */
package com.tv.xtreamonline.activitys;

/** One programme of a channel's guide; times as the portal gives them. */
public class EpgEvent {
    public String id, eventId;
    public String channelId;
    public String title;
    public String description, subtitle;
    public String rating;
    public long start, startTime, time;
    public long stop, end, endTime;
    public int durationMinutes;
    /** 1 when the programme can be played from the archive. */
    public int state;
    /**
     * Both start false; the constructor never sets them.
     */
    public boolean recording, reminder;

    public EpgEvent(String id, String channelId, String title, String description, long start, long stop, int duration, int state) {
        this.id = eventId = id;
        this.channelId = channelId;
        this.title = title;
        this.description = subtitle = description;
        this.start = startTime = time = start;
        this.stop = end = endTime = stop;
        this.durationMinutes = duration;
        this.state = state;
    }
}
