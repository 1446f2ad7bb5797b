/*
 * Holds one grid programme's times, texts and scheduling flags, and the links EpgData sets:
 * previous and next along the row, channelAbove and channelBelow to the neighbouring rows.
 * archiveId starts empty, not null.
 */
package statusView;

/** One programme on the guide grid, linked to its neighbours on the row and to the rows beside it. */
public class ReminderState {
    public long start, end;
    public String title, description, channelName, channelId, archiveId = "";
    public boolean selected, recordScheduled, reminderScheduled, inWatchlist;
    /** 1 once the grid has marked the finished programme as playable from the archive. */
    public int archived;
    public int channelPosition;
    public ChannelRow channelAbove, channelBelow;
    public ReminderState next, previous;
}
