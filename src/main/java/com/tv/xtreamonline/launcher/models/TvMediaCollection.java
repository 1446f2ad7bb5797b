/*
 * Value holder for one collection row; the constructor stores the four column values as given, and
 * toString prints only id and title.
 */
package com.tv.xtreamonline.launcher.models;

import android.net.Uri;

/** A list published to the home screen as one preview channel (a row of TvMediaCollection). */
public final class TvMediaCollection {
    public String id, title, description;
    public Uri artUri;

    public TvMediaCollection(String id, String title, String description, Uri artUri) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.artUri = artUri;
    }

    @Override
    public String toString() {
        return "TvMediaCollection(id=" + id + ", title=" + title + ")";
    }
}
