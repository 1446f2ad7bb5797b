/*
 * Fetches an archive link and starts playback in one background run. The portal's JSON answer
 * yields a stream URI, which is stored on the activity as nextUri and then handed to playLink with
 * the programme's title and description. Any failure before a URI exists ends in a short toast on
 * the UI thread and no playback. Xtv's static base URL, user agent, device info, auth and cookie
 * values are read as they stand when run starts.
 */
package com.tv.xtreamonline.epg;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import org.json.JSONObject;

/**
 * Plays a finished programme of the EPG grid from a Stalker portal's archive: asks the portal for
 * the archive link of the programme (create_link, type tv_archive, as MenuMainActivity's
 * requestArchiveLink does for the archive list) and plays the "cmd" it returns. Runs off the UI
 * thread (network I/O).
 */
public final class ArchivePlayTask implements Runnable {
    public final MenuMainActivity activity;
    public final String archiveId;
    public final String title;
    public final String description;

    public ArchivePlayTask(MenuMainActivity activity, String archiveId, String title, String description) {
        this.activity = activity;
        this.archiveId = archiveId;
        this.title = title;
        this.description = description;
    }

    @Override
    public void run() {
        final MenuMainActivity activity = this.activity;
        Uri uri = null;
        try {
            // archiveId goes into the path unescaped: for id 123 the command becomes
            // auto%20/media/123.mpg, the %20 being an already encoded space.
            String url = Xtv.baseUrl + "action=create_link&type=tv_archive&cmd=auto%20/media/" + archiveId
                    + ".mpg&series=&forced_storage=undefined&disable_ad=0&JsHttpRequest=1-xml";
            // A null or empty answer leaves uri null, which leads to the toast below.
            String response = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
            if (!TextUtils.isEmpty(response)) {
                // The link is the cmd string inside the js object; a non-JSON answer or a missing
                // key throws and also leaves uri null.
                uri = Uri.parse(new JSONObject(response).getJSONObject("js").getString("cmd"));
                // Stored on the activity first; playLink below reads it back from there.
                activity.nextUri = uri;
            }
        } catch (Exception e) {
        }
        // A failed request plays nothing and shows a message instead.
        if (uri == null) {
            // Toasts need the UI thread, while this task runs off it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Archive link unavailable", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        try {
            // Reached only after a URI was parsed and stored in nextUri.
            MenuMainActivity.playLink(activity, activity.nextUri, title, description);
        } catch (Exception e) {
        }
    }
}
