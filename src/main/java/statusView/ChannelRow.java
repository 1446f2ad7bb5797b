/*
 * Holds one guide row; the events list starts empty and is filled by EpgData.addChannel.
 */
package statusView;

import java.util.ArrayList;

/** A channel row of the guide grid: its place, name, logo, archive flag and programmes in time order. */
public class ChannelRow {
    public int position, archive;
    public String name, id, logoUrl;
    public ArrayList<ReminderState> events = new ArrayList<>();
}
