package app.tv.ui;

/**
 * One card of a details or news row: title, subtitle, image and, for news, the match it belongs to.
 */
public final class ItemData {
    public String title;
    public String subtitle;
    public String imageUrl;
    /** The image again, as the backdrop rows read it. */
    public String backdropPath;
    /** The match a news item belongs to; only stored here. */
    public Object details;
    /** A news or video item's link and its source ("youtube", ...), as a click opens it. */
    public String link, source;

    /** A news or video item: only the title, the image and the match are shown. */
    public ItemData(String id, String imageUrl, String title, String url, String source, Object details) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.details = details;
        link = url;
        this.source = source;
    }

    /** A cast, recommendation, backdrop or trailer card. */
    public ItemData(String title, String subtitle, String info, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.backdropPath = imageUrl;
        this.info = info;
    }

    /** A card's third value: a cast member's character, a trailer's YouTube key. */
    public String info;
}
