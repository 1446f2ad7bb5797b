/*
 * Plain data holder: all three fields are public and start null.
 */
package app.subtitles;

/** One subtitle file of a search result. */
public class ChannelSource {
    public String id;
    public String name;
    public String url;
}
