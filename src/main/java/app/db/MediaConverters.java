/*
 * A single Gson, created with the object, serves every conversion made through this instance.
 */
package app.db;

import com.google.gson.Gson;

/** The TvMedia DAOs' type converters: lists (ratings, genres) are stored as JSON through {@link #gson}. */
public final class MediaConverters {
    public final Gson gson = new Gson();
}
