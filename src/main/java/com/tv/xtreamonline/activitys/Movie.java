package com.tv.xtreamonline.activitys;

/** A recording file shown as a card: title, file, date, image and whether it is selected. */
public class Movie {
    private final int id;
    private final String title, videoUrl, studio, cardImageUrl, description;
    private final long modifiedTime;
    private boolean select;

    /** The two images after the description are not kept: nothing reads them. */
    public Movie(int id, String title, String videoUrl, String studio, String cardImageUrl, String description,
                 String bgImageUrl, String path, long modifiedTime, boolean select) {
        this.id = id;
        this.title = title;
        this.videoUrl = videoUrl;
        this.studio = studio;
        this.cardImageUrl = cardImageUrl;
        this.description = description;
        this.modifiedTime = modifiedTime;
        this.select = select;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getVideoUrl() { return videoUrl; }
    public String getStudio() { return studio; }
    public String getCardImageUrl() { return cardImageUrl; }
    public String getDescription() { return description; }
    public long getModifiedTimeL() { return modifiedTime; }
    public boolean isSelect() { return select; }
    public void setSelected(boolean select) { this.select = select; }
}
