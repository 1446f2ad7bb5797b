/*
 * Three static updates, one per program broadcast kind, each setting one flag on the given
 * metadata in place and returning that same object so a caller can pass it straight on. Nothing is
 * copied: the caller's instance is changed.
 */
package com.tv.xtreamonline.launcher.receivers;

import com.tv.xtreamonline.launcher.models.TvMediaMetadata;

/**
 * The metadata updates of the home screen's program broadcasts (the receiver's onReceive body,
 * under its compiled lambda name), applied through MetadataSelector: a program added to the Watch
 * Next row, removed from it, or removed from its channel. Each marks the item and returns it.
 */
public final class TvLauncherReceiver$onReceive$1 {
    private TvLauncherReceiver$onReceive$1() {
    }

    /** Added to Watch Next. */
    public static TvMediaMetadata selectFirst(TvMediaMetadata metadata) {
        metadata.watchNext = true;
        return metadata;
    }

    /** Removed from Watch Next. */
    public static TvMediaMetadata selectSecond(TvMediaMetadata metadata) {
        metadata.watchNext = false;
        return metadata;
    }

    /** Removed from its channel: hidden from the home screen. */
    public static TvMediaMetadata selectDefault(TvMediaMetadata metadata) {
        // Only hidden is set; watchNext keeps its value.
        metadata.hidden = true;
        return metadata;
    }
}
