/*
 * Plain holder of one episode's display values; numbers and rating are kept as strings as given,
 * only progress and startPosition are numeric.
 */
package com.tv.xtreamonline.commonClass;

/** A series in the series rows. */
public class seriesItem {
    /** An episode row: its name and plot, season and episode numbers, rating and still. */
    public String name, description, seasonNumber, episodeNumber, ratingImdb, screenshotUri;
    /** Percent watched and the saved start position. */
    public int progress;
    public long startPosition;
}
