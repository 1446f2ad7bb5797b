/*
 * Builds and holds the guide grid's rows. addChannel parses each XMLTV entry into a programme,
 * chains it to the one before on the row and to the row above, then points the row above's
 * programmes down at the new row. Rows must be added in list order, since a row's position is its
 * index and it links only to the row before it.
 */
package schedule;

import callbacks.EpgSource;
import statusView.ChannelRow;
import statusView.ReminderState;
import xmltv.EpgEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The guide grid's channel rows, in list order. */
public class EpgData implements EpgSource {
    public final ArrayList channels = new ArrayList();

    public ChannelRow getChannel(int i) {
        return (ChannelRow) channels.get(i);
    }

    public ReminderState getEvent(int channel, int i) {
        return getChannel(channel).events.get(i);
    }

    /**
     * Appends a row with a channel's XMLTV programmes, their times moved by offsetSeconds (the portal's
     * EPG offset), linked to the rows and programmes beside them; finished programmes keep their XMLTV
     * id as archiveId.
     */
    public ChannelRow addChannel(String name, String id, String logoUrl, int archive, List<EpgEntry> entries, long offsetSeconds) {
        ChannelRow row = new ChannelRow();
        // position is the index the row gets in channels, so getChannel(position) returns it.
        row.position = channels.size();
        row.name = name;
        row.id = id;
        row.logoUrl = logoUrl;
        row.archive = archive;
        ChannelRow above = row.position > 0 ? getChannel(row.position - 1) : null;
        // XMLTV stamps are fourteen digits followed by a zone offset; the pattern reads both, so
        // the result is an absolute millisecond time.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        ReminderState prev = null;
        for (EpgEntry x : entries) {
            ReminderState e = new ReminderState();
            try {
                // An offset of 3600 seconds moves both times one hour later; an entry whose start
                // or stop fails to parse is skipped and does not break the chain.
                e.start = f.parse(x.start).getTime() + offsetSeconds * 1000;
                e.end = f.parse(x.stop).getTime() + offsetSeconds * 1000;
            } catch (Exception ex) {
                continue;
            }
            e.title = x.title;
            e.description = x.description;
            e.channelName = name;
            e.channelId = id;
            // archiveId keeps the raw XMLTV start text, before the offset is applied.
            e.archiveId = x.start;
            e.channelPosition = row.position;
            e.channelAbove = above;
            if (prev != null) {
                prev.next = e;
                e.previous = prev;
            }
            row.events.add(e);
            prev = e;
        }
        // Back-links are set after the loop, so the row above points only at the new row's parsed
        // programmes; the last row's programmes keep channelBelow null.
        if (above != null) for (ReminderState e : above.events) e.channelBelow = row;
        channels.add(row);
        return row;
    }
}
