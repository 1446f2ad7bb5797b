/*
 * Chooses a stored link by kind and hands it, with the kind, to UriTask, which runs at once on the
 * thread running this task. Kinds 0, 2 and 4 read single fields. Kind 6 searches list and then
 * MenuMainActivity.searchResultLists for the item whose streamId equals currentStreamId, falling
 * back to linkUri. Every other kind reads Xtv.posterUri.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;

import com.tv.xtreamonline.Xtv;

import java.util.List;

/**
 * Resolves the portal link (create_link) of a type-1 item off the UI thread and plays it; the
 * UI handler queues it when Xtv.pageSize or Xtv.channelType is 1. The kind is UriTask's mode and
 * picks the link its sender stored before the message:
 * 0 VOD (currentUri), 1 live channel (Xtv.posterUri, then saveHistoryAndPlay), 2 channel in the
 * right list (pendingUri, then message 33), 3 radio (Xtv.posterUri, then playCurrentRadio),
 * 4 preview of the selected item (Xtv.screenshotUri, then message 149), 5 replay (Xtv.posterUri),
 * 6 row preview (the entry of currentStreamId in the list or in the search rows, then message 37).
 */
public final class ListLoadTask implements Runnable {
    public final MenuMainActivity activity;
    /**
     * Only kind 6 reads it; null is treated by findItem as no match.
     */
    public final List list;
    public final int kind;

    public ListLoadTask(MenuMainActivity activity, List list, int kind) {
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // sourceUri is read when the task runs, not when it is built, so it picks up the link
        // stored last before run.
        new UriTask(activity, sourceUri(), kind).run();
    }

    // The link the sender of this kind stored before queueing the task.
    private Uri sourceUri() {
        switch (kind) {
            case 0:
                return activity.currentUri;
            case 2:
                return activity.pendingUri;
            case 4:
                return Xtv.screenshotUri;
            case 6:
                ChannelItem item = findItem(list, activity.currentStreamId);
                if (item == null) {
                    // The rows ClickHandler takes the previewed entry from.
                    item = findItem(MenuMainActivity.searchResultLists, activity.currentStreamId);
                }
                // A match whose uri is null still wins over linkUri, since only a missing item
                // falls back.
                return item != null ? item.uri : activity.linkUri;
            default:
                // Kinds 1, 3, 5 and any other value share Xtv.posterUri.
                return Xtv.posterUri;
        }
    }

    // The ChannelItem with this stream id in the list or in its nested row lists, or null.
    private static ChannelItem findItem(List items, String streamId) {
        if (items == null || streamId == null) {
            return null;
        }
        // Depth-first in list order: an entry is checked before any list nested in it, and the
        // first match anywhere ends the search; entries that are neither ChannelItem nor List are
        // skipped.
        for (Object entry : items) {
            // equals is called on the wanted id, so items whose streamId is null never match.
            if (entry instanceof ChannelItem && streamId.equals(((ChannelItem) entry).streamId)) {
                return (ChannelItem) entry;
            }
            if (entry instanceof List) {
                ChannelItem found = findItem((List) entry, streamId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
