/*
 * Builds a playable URI from the given one for the activity and hands the result on, with mode
 * choosing the target field and the follow-up. Mode 0 creates a VOD link. Every other mode creates
 * an ITV link and, only when it is non-null, stores it in currentUri, pendingUri, currentUri2,
 * Xtv.screenshotUri or linkUri. It then plays, saves history or sends a uiHandler message (33, 149
 * or 37). Each branch catches every exception, so if link creation throws, the follow-up call or
 * message is skipped.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;
import android.util.Log;

import com.tv.xtreamonline.Xtv;

public final class UriTask implements Runnable {
    public final int mode;
    public final MenuMainActivity activity;
    public final Uri uri;

    public UriTask(MenuMainActivity activity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Uri linkUri = this.uri;
        MenuMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // Unlike the other modes, this assignment overwrites currentUri even when the
                    // created link is null.
                    activity.currentUri = MenuMainActivity.createVodLink(activity, linkUri);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    Uri createdUri = MenuMainActivity.createItvLink(activity, linkUri);
                    if (createdUri != null) {
                        activity.currentUri = createdUri;
                    }
                    // saveHistoryAndPlay runs even when the link comes back null, using whatever
                    // currentUri already held.
                    activity.saveHistoryAndPlay();
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                try {
                    Uri createdUri = MenuMainActivity.createItvLink(activity, linkUri);
                    if (createdUri != null) {
                        activity.pendingUri = createdUri;
                    }
                    activity.uiHandler
                            .sendEmptyMessage(33);
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 3:
                try {
                    Uri createdUri = MenuMainActivity.createItvLink(activity, linkUri);
                    if (createdUri != null) {
                        activity.currentUri2 = createdUri;
                    }
                    activity.playCurrentRadio();
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 4:
                try {
                    MenuMainActivity.cleanUri(linkUri);
                    Uri createdUri = MenuMainActivity.createItvLink(activity, linkUri);
                    if (createdUri != null) {
                        Xtv.screenshotUri = createdUri;
                    }
                    activity.uiHandler
                            .sendEmptyMessage(149);
                    return;
                } catch (Exception e5) {
                    return;
                }
            case 5:
                try {
                    Uri createdUri = MenuMainActivity.createItvLink(activity, linkUri);
                    if (createdUri != null) {
                        activity.currentUri = createdUri;
                    }
                    // Cleaning reads currentUri, so a null link here cleans and plays the
                    // previously stored URI.
                    Uri cleaned = MenuMainActivity.cleanUri(activity.currentUri);
                    activity.currentUri = cleaned;
                    Log.d(activity.logTag, " test play Runnable Replay PrgUrl : " + cleaned);
                    // Java groups this as (!isPlaying && !hasFocus) || isPlaybackBlocked ||
                    // !isAdultPinEnabled(). If any part holds, playback starts at once; otherwise
                    // message 34 goes to the handler. For example, isPlaying true with the PIN
                    // enabled and playback not blocked sends 34.
                    if (!activity.isPlaying && !activity.hasFocus || activity.isPlaybackBlocked
                            || !MenuMainActivity.xtv.isAdultPinEnabled()) {
                        activity.playMediaUri(activity.currentUri);
                    } else {
                        activity.uiHandler.sendEmptyMessage(34);
                    }
                    return;
                } catch (Exception e6) {
                    return;
                }
            default:
                try {
                    Uri createdUri = MenuMainActivity.createItvLink(activity, linkUri);
                    if (createdUri != null) {
                        activity.linkUri = createdUri;
                    }
                    activity.uiHandler
                            .sendEmptyMessage(37);
                    return;
                } catch (Exception e7) {
                    return;
                }
        }
    }
}
