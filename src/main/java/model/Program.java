/*
 * Holds one short-EPG programme; the constructor keeps the id, channel, name and times, mirrored
 * into alias fields, and drops the description, duration and archive arguments.
 */
package model;

/** One programme of a portal's short EPG. */
public class Program {
    public String id;
    public String channelId;
    public String name, title;
    public long start, startTime;
    public long stop, end, endTime;

    public Program(String id, String channelId, String name, String description, long start, long stop, int duration, int archive) {
        this.id = id;
        this.channelId = channelId;
        this.name = title = name;
        this.start = startTime = start;
        this.stop = end = endTime = stop;
    }
}
