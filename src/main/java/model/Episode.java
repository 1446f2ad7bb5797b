/*
 * Stores one episode, copying most constructor arguments into two or three alias fields so each
 * value can be read under several names. The resume fields duration, progress, seekPosition and
 * watchedTime are not set here and start at zero until callers fill them.
 */
package model;

import android.net.Uri;

/** An episode of a series season, with its resume state. */
public class Episode {
    public String name, title;
    public String posterUrl, poster;
    public String seriesId, seasonId;
    public String url;
    public int episodeCount;
    public String airDay;
    public String details, info, subtitle;
    public String seasonNumber, season;
    public String episodeNum, episodeNumber;
    public int duration, progress;
    public long seekPosition, watchedTime;

    /** The id and the other string are not kept: nothing reads them. */
    public Episode(String name, Uri uri, String posterUrl, String seriesId, String cmd, String[] series, int episodeCount,
                   String id, String other, String rating, String airDay, String runtime, String details,
                   String seasonNumber, String episodeNumber) {
        this.name = title = name;
        this.uri = uri;
        this.posterUrl = poster = posterUrl;
        // seasonId takes the series id as well; no separate season id is passed in.
        this.seriesId = seasonId = seriesId;
        this.url = cmd;
        this.episodeCount = episodeCount;
        this.airDay = airDay;
        this.details = info = subtitle = details;
        this.seasonNumber = season = seasonNumber;
        // Both episode number fields take the same string.
        this.episodeNum = this.episodeNumber = episodeNumber;
        this.coverUrl = posterUrl;
        // The array itself is stored, not a copy, so later changes to the caller's array show
        // through this field.
        this.episodeNumbers = series;
        this.rating = rating;
        this.releaseDate = airDay;
        this.runtime = runtime;
        this.plot = details;
        this.description = seasonNumber;
    }

    /** The episode's own stream (Xtream series link), when the list has one. */
    public Uri uri;

    /**
     * What the series loaders (com.squareup.picasso.r) read back under their own names: the cover, the season's episode
     * numbers, rating, release date, runtime and plot as given; description is the string given after the plot, which
     * those loaders pass again in the same place when they copy an episode.
     */
    public String coverUrl;
    public String[] episodeNumbers;
    public String rating, releaseDate, runtime, plot, description;
}
