/*
 * Carries one portal request for the shared executor; run dispatches on mode, and only mode 3 does
 * work. It builds a set_claim URL on the portal base, URL-encodes the channel id and claim type,
 * and sends it with the session headers. Any failure is swallowed, so the report is sent without
 * any result reaching the caller.
 */
package requests;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.net.URLEncoder;

/**
 * A request to the portal run on the shared executor. Mode 3 (TrackSelectListener) sends a problem
 * report on a live channel: the portal's claim action, whose real_type is "sound", "video",
 * "no_epg" or "wrong_epg".
 */
public final class RequestTask implements Runnable {
    public final MenuMainActivity activity;
    public final int mode;
    public final String streamId;
    public final String value;

    public RequestTask(MenuMainActivity activity, int mode, String streamId, String value) {
        this.activity = activity;
        this.mode = mode;
        this.streamId = streamId;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3:
                // Claims go to Stalker portals only: an account login (Xtream) or an M3U playlist
                // has no report action to send them to.
                if (Xtv.isLoggedIn || Xtv.isCompactMode) {
                    return;
                }
                try {
                    // With no stream id, the channel comes from the activity's selection as read
                    // when the task runs on the executor, not when it was queued.
                    String channelId = streamId != null ? streamId : selectedChannelId(activity);
                    // Both values are encoded as UTF-8, so an id of "12 34" is sent as 12+34.
                    String url = Xtv.baseUrl + "type=itv&action=set_claim&id=" + URLEncoder.encode(channelId, "UTF-8")
                            + "&real_type=" + URLEncoder.encode(value, "UTF-8") + "&JsHttpRequest=1-xml";
                    Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
                } catch (Exception ignored) {
                }
                return;
            default:
                // No other mode is queued by the app.
                return;
        }
    }

    /** The channel at selectedGroup/itemIndex of groupList, the one the info panel shows. */
    static String selectedChannelId(MenuMainActivity activity) {
        // selectedGroup indexes groupList and itemIndex indexes that group's items; either being
        // out of range throws, which run catches.
        return ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(activity.selectedGroup)).items
                .get(activity.itemIndex)).channelId;
    }
}
