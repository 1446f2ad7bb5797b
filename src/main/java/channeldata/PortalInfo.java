/*
 * A mutable holder of one server's flags, position and type text.
 */
package channeldata;

/** A content server as the auto-update walks it. */
public class PortalInfo {
    public boolean enabled;
    public int index;
    public String type;
    public boolean pending;
}
