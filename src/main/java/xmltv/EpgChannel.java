/*
 * Plain holder pairing a channel id with its entries, whose list starts empty.
 */
package xmltv;

import java.util.ArrayList;

/** An XMLTV channel: its id and its programmes in file order. */
public class EpgChannel {
    public String channelId;
    public ArrayList<EpgEntry> entries = new ArrayList<>();
}
