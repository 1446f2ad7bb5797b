/*
 * Value holder for one row of the metadata table, plus fillProgram, which copies id, title and art
 * into a PreviewProgram builder. The other columns are carried for storage and are not written to
 * the programme here.
 */
package com.tv.xtreamonline.launcher.models;

import android.net.Uri;

import androidx.tvprovider.media.tv.PreviewProgram;

import java.util.List;

/** One item of a list, published as a preview programme of its collection's channel. */
public final class TvMediaMetadata {
    public String id, collectionId, title;
    public Uri artUri;
    // The other columns of the TvMediaMetadata table (app/db's insert and update adapters bind them).
    public String searchableTitle, author, description;
    public Uri contentUri;
    /**
     * Boxed so that a missing value maps to SQL NULL in these nullable INTEGER columns.
     */
    public Integer year, trackNumber;
    public Long playbackDurationMillis, playbackPositionMillis;
    public List ratings, genres;
    /**
     * Primitive, matching the table's INTEGER NOT NULL columns.
     */
    public int artAspectRatio, programType;
    public boolean hidden, watchNext;

    public TvMediaMetadata(String id, String collectionId, String title, Uri artUri) {
        this.id = id;
        this.collectionId = collectionId;
        this.title = title;
        this.artUri = artUri;
    }

    /** Puts this item's columns into a programme; the caller adds the channel and the link. */
    public void fillProgram(PreviewProgram.Builder builder) {
        // The builder calls chain on the caller's builder; a null artUri is passed through as is.
        builder.setContentId(id).setTitle(title).setPosterArtUri(artUri);
    }

    @Override
    public String toString() {
        return "TvMediaMetadata(id=" + id + ", title=" + title + ")";
    }
}
