package app.tv.ui;

/**
 * Immutable data item.
 */
public final class ItemData {
    /**
     * Values are stored as given, with no null checks.
     */
    public final String title;
    public final String streamUrl;
    public final String iconUrl;
    public final String categoryId;
    public final String epgId;
    /**
     * The parent is kept by reference, not copied.
     */
    public final Joiner parent;

    public ItemData(String title, String streamUrl, String iconUrl, String categoryId, String epgId, Joiner parent) {
        this.title = title;
        this.streamUrl = streamUrl;
        this.iconUrl = iconUrl;
        this.categoryId = categoryId;
        this.epgId = epgId;
        this.parent = parent;
    }
}
