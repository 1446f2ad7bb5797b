/*
 * Builds a VOD title from the long list of a channel's values, keeping only the title, server
 * name, images, plot, ratings, date added, server index, progress and two flags; every other
 * argument is dropped. entries starts empty and is filled by callers.
 */
package model;

import android.net.Uri;

import java.util.ArrayList;

/** A series title of a VOD list, made from the values a ChannelItem takes. */
public class MovieItem {
    public String title, subtitle;
    public String iconUrl, posterUrl, backdrop;
    public String plot, rating, ratingMpaa, airDate;
    public int serverIndex, progress;
    public boolean favorite, watched;
    public Object details;
    public final ArrayList entries = new ArrayList();

    public MovieItem(String serverName, int serverPosition, String name, Uri uri, String protocol, String extension,
                     String screenshotUri, String other, String move_id, String cmd, String[] series, int series_num,
                     String season_id, String episode_id, boolean is_season, String tmpLinkType, String ratingImdb,
                     String imdbId, String dateAdded, String lastModified, String director, String actors,
                     String duration, String description, String genre, String youtubeTrailer, String tmdb,
                     String backdropPath, boolean isFav, boolean isLocked, int num, int streamId, int categoryId,
                     String streamType, String containerExtension, boolean isProgramMoveOrSeason,
                     String programSeasonNumber, String programEpisodeNumber, int programStartWindow,
                     long programStartPosition, int programProgress, String age, String pg) {
        this.title = name;
        this.subtitle = serverName;
        // The screenshot URI serves as both the icon and the poster.
        this.iconUrl = posterUrl = screenshotUri;
        this.backdrop = backdropPath;
        this.plot = description;
        // rating takes the IMDb rating, while ratingMpaa takes the pg argument.
        this.rating = ratingImdb;
        this.ratingMpaa = pg;
        this.airDate = dateAdded;
        this.serverIndex = serverPosition;
        this.progress = programProgress;
        this.favorite = isFav;
        // watched is set from isProgramMoveOrSeason, not from any playback state.
        this.watched = isProgramMoveOrSeason;
        // The entry's protocol marks it loaded: a Stalker page's placeholders have none, portal and
        // Xtream entries have one ("" for Xtream), so the grid's focus loads its details (ActivityTimerTask).
        this.details = protocol;
    }
}
