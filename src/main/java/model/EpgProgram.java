/*
 * Models a guide programme whose start and stop are each mirrored into alias fields; the short
 * constructor delegates to the full one with empty ids, then sets the recording, reminder and
 * watchlist flags and the real id.
 */
package model;

/** One programme of the guide, linked to its neighbours and to its channel. */
public class EpgProgram {
    public String id;
    public String channelId, channelEpgId, channelName, channelIcon;
    public String title, description;
    public long start, startTime;
    public long stop, end, endTime;
    public boolean recording, reminder, reminded;
    /** 1 when the programme has an archive. */
    public int status;
    public EpgProgram previous, next;
    /** The neighbouring channels; only stored. */
    public Object previousChannel, nextChannel;

    public EpgProgram(long start, long stop, String title, String description, boolean recording, boolean reminder,
                      boolean watchlist, int status, String id) {
        // The delegated call sets the times and status; the empty id it stores is replaced by the
        // given one below.
        this("", "", title, description, start, stop, 0, status);
        this.recording = recording;
        this.reminder = reminded = reminder;
        this.watchlist = watchlist;
        this.id = id;
    }

    public EpgProgram(String id, String channelId, String title, String description, long start, long stop, int duration, int status) {
        this.id = id;
        this.channelId = channelId;
        this.title = title;
        this.description = description;
        this.start = startTime = start;
        // stop, end and endTime always start equal; the duration argument is not stored.
        this.stop = end = endTime = stop;
        this.status = status;
    }

    /** Set when the programme is on the watchlist. */
    public boolean watchlist;
}
