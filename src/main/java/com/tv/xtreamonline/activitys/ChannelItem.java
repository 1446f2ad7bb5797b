/*
 * Describes one VOD entry. Every constructor argument goes to MovieItem and is then copied into
 * alias fields, so code reading any of those names sees the same value. Most copies are plain.
 * streamId is the exception: it falls back to move_id when the numeric id is 0. The numeric
 * streamId and categoryId are stored as strings. The children and programs lists start empty for
 * each instance.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import model.MovieItem;

/**
 * A movie, series or episode of a VOD list. The first fields are the ones saved in the history
 * and favourites JSON, under their keys; the constructor also stores the values under the other
 * names the screens read. It is the MovieItem the VOD grid, its focus and its loaders cast the same
 * entries to (title, posterUrl, backdrop, details, entries are MovieItem's fields).
 */
public class ChannelItem extends MovieItem {
    public String serverName;
    public int serverPosition;
    public String name;
    public Uri uri;
    public String protocol, extension, screenshotUri, other, move_id, cmd;
    public String[] series;
    public int series_num;
    public String season_id, episode_id;
    public boolean is_season;
    public String tmpLinkType, ratingImdb, imdbId, dateAdded, lastModified, director, actors, duration,
            description, genre, youtubeTrailer, tmdb, backdropPath;
    public String genres;
    public boolean isFav, isLocked;
    public int num;
    public String streamId, categoryId;
    public String streamType, containerExtension;
    public boolean isProgramMoveOrSeason;
    public String programSeasonNumber, programEpisodeNumber;
    public int programStartWindow;
    public long programStartPosition;
    public int programProgress;
    public String age, pg;

    public String movieTitle, streamName, programName;
    public Uri linkUri, streamUri;
    public String url, streamUrl, link, fallbackUrl, sourceUrl;
    public String logo, logoUrl;
    public String moveId, movieId, mediaId, vodStreamId, fileId, id;
    public String[] seriesArray;
    public String seasonLabel, episodeLabel, season, episode;
    public String releaseDate, year, date;
    public String overview, information, info;
    public String tmdbId, backdropUrl;
    public String ageRating, mpaaRating, contentRating;
    public String server, group;
    public boolean adult, isAdult, playbackStarted;
    public int lastPosition;
    public long watchedTime;
    public boolean checked, selected;
    public int type, itemType, lockState, order, status, sourceIndex;
    public String badge, prefix, tag, tagFallback, favoriteMark, flag, extra, itemKey, epgId, dsp, times, enabled;
    /**
     * These are new lists for each instance and are final, so the references never change; the
     * constructor leaves them empty.
     */
    public final ArrayList children = new ArrayList(), programs = new ArrayList();

    public ChannelItem(String serverName, int serverPosition, String name, Uri uri, String protocol, String extension,
                       String screenshotUri, String other, String move_id, String cmd, String[] series, int series_num,
                       String season_id, String episode_id, boolean is_season, String tmpLinkType, String ratingImdb,
                       String imdbId, String dateAdded, String lastModified, String director, String actors,
                       String duration, String description, String genre, String youtubeTrailer, String tmdb,
                       String backdropPath, boolean isFav, boolean isLocked, int num, int streamId, int categoryId,
                       String streamType, String containerExtension, boolean isProgramMoveOrSeason,
                       String programSeasonNumber, String programEpisodeNumber, int programStartWindow,
                       long programStartPosition, int programProgress, String age, String pg) {
        // All arguments are also passed to MovieItem in the same order. The assignments below then
        // set this class's fields and some fields it does not declare, which are inherited (title,
        // iconUrl, rating, airDate, subtitle, plot, backdrop, favorite, progress).
        super(serverName, serverPosition, name, uri, protocol, extension, screenshotUri, other, move_id, cmd, series,
                series_num, season_id, episode_id, is_season, tmpLinkType, ratingImdb, imdbId, dateAdded, lastModified,
                director, actors, duration, description, genre, youtubeTrailer, tmdb, backdropPath, isFav, isLocked, num,
                streamId, categoryId, streamType, containerExtension, isProgramMoveOrSeason, programSeasonNumber,
                programEpisodeNumber, programStartWindow, programStartPosition, programProgress, age, pg);
        // A chained assignment stores the parameter in every field named, sharing the same String
        // or Uri reference rather than a copy.
        this.serverName = server = group = serverName;
        this.serverPosition = sourceIndex = serverPosition;
        this.name = title = movieTitle = streamName = programName = name;
        this.uri = linkUri = streamUri = uri;
        this.protocol = protocol;
        this.extension = extension;
        // iconUrl, logo and logoUrl all take the screenshot URI string.
        this.screenshotUri = iconUrl = logo = logoUrl = screenshotUri;
        this.other = other;
        // Here id is the move_id string, not the numeric stream id.
        this.move_id = moveId = movieId = mediaId = fileId = id = move_id;
        // cmd fills every URL field, including fallbackUrl, so the fallback is the same link as
        // the main one.
        this.cmd = url = streamUrl = link = fallbackUrl = sourceUrl = cmd;
        this.series = seriesArray = series;
        this.series_num = series_num;
        this.season_id = seasonLabel = season_id;
        this.episode_id = episodeLabel = episode_id;
        this.is_season = is_season;
        this.tmpLinkType = tmpLinkType;
        this.ratingImdb = rating = ratingImdb;
        this.imdbId = imdbId;
        // year receives the whole dateAdded string unchanged, just like releaseDate, airDate and
        // date.
        this.dateAdded = releaseDate = airDate = year = date = dateAdded;
        this.lastModified = lastModified;
        this.director = director;
        this.actors = actors;
        this.duration = duration;
        // One description string backs all six text fields.
        this.description = overview = information = info = subtitle = plot = description;
        this.genre = genres = genre;
        this.youtubeTrailer = youtubeTrailer;
        this.tmdb = tmdbId = tmdb;
        this.backdropPath = backdrop = backdropUrl = backdropPath;
        this.isFav = favorite = isFav;
        // isLocked alone sets adult and isAdult.
        this.isLocked = adult = isAdult = isLocked;
        this.num = num;
        // The Xtream stream id is the vod_id that get_vod_info takes (MenuLoadTask's loaders); a Stalker entry lists none (0),
        // and its id (move_id) is what StreamLoadTask reads under this name (movie_id of its seasons, /media/<id>.mpg).
        this.streamId = vodStreamId = streamId == 0 && !TextUtils.isEmpty(move_id) ? move_id : String.valueOf(streamId);
        // A categoryId of 0 becomes "0", never null or empty.
        this.categoryId = String.valueOf(categoryId);
        this.streamType = streamType;
        this.containerExtension = containerExtension;
        // playbackStarted mirrors isProgramMoveOrSeason.
        this.isProgramMoveOrSeason = playbackStarted = isProgramMoveOrSeason;
        this.programSeasonNumber = season = programSeasonNumber;
        this.programEpisodeNumber = episode = programEpisodeNumber;
        // The int programStartWindow feeds lastPosition, while the long programStartPosition feeds
        // watchedTime; the two are separate values.
        this.programStartWindow = lastPosition = programStartWindow;
        this.programStartPosition = watchedTime = programStartPosition;
        this.programProgress = progress = programProgress;
        this.age = ageRating = age;
        // pg fills both mpaaRating and contentRating, while age goes to ageRating only.
        this.pg = mpaaRating = contentRating = pg;
    }
}
