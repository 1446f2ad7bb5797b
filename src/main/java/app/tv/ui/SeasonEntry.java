package app.tv.ui;

/** A league season: its id (url) and its title. */
public class SeasonEntry {
    public String url;
    public String title;
}
