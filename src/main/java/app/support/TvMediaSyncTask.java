/*
 * Pushes one saved list, named by name, to TvMediaSynchronizer.executor, and offers two helpers
 * that build the JSON the sync reads. Action 0 syncs the history list and action 1 the favourites
 * list for the current content mode. Mode 3 routes series lists by deviceVersionCode (10 takes the
 * alternate path, 8 the plain one, any other code nothing), and mode 2 routes VOD lists (9 takes
 * the alternate path, any other code the plain one). Any other mode syncs nothing. Any other
 * action syncs live-TV history whatever the mode. Both builders emit the same
 * {"Data":[{"id","title","chs":[...]}]} shape.
 */
package app.support;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.launcher.workers.TvMediaSynchronizer;

import channels.EmptyListener;

import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public final class TvMediaSyncTask implements Runnable {
    public final String name;
    public final Xtv app;
    public final int action;

    public TvMediaSyncTask(Xtv app, String name, int action) {
        this.action = action;
        this.app = app;
        this.name = name;
    }

    @Override
    public final void run() {
        String name = this.name;
        // Read once into a local, so the whole run uses a single synchronizer even if the static
        // field changes meanwhile.
        EmptyListener sync = TvMediaSynchronizer.executor;
        Xtv app = this.app;
        String lastError;

        switch (action) {

            case 0:
                lastError = Xtv.lastError;
                app.getClass();

                // In mode 3, a version code other than 10 or 8 falls through and syncs nothing.
                if (Xtv.deviceMode == 3) {
                    int deviceVersionCode = Xtv.deviceVersionCode;

                    if (deviceVersionCode == 10) {
                        sync.syncSeriesAlternate(app, name, "TV Series-History", "History");
                    } else if (deviceVersionCode == 8) {
                        sync.syncSeries(app, name, "TV Series-History", "History");
                    }
                } else if (Xtv.deviceMode == 2) {
                    int deviceVersionCode = Xtv.deviceVersionCode;

                    // Only code 9 takes the alternate VOD path; every other code, 8 and 10
                    // included, uses syncVod.
                    if (deviceVersionCode == 9) {
                        sync.syncVodAlternate(app, name, "VOD-History", "History");
                    } else {
                        sync.syncVod(app, name, "VOD-History", "History");
                    }
                }

                break;

            case 1:
                lastError = Xtv.lastError;
                app.getClass();

                if (Xtv.deviceMode == 3) {
                    int deviceVersionCode = Xtv.deviceVersionCode;

                    if (deviceVersionCode == 10) {
                        sync.syncSeriesAlternate(app, name, "TV Series-Favorites", "Favorites");
                    } else if (deviceVersionCode == 8) {
                        sync.syncSeries(app, name, "TV Series-Favorites", "Favorites");
                    }
                } else if (Xtv.deviceMode == 2) {
                    int deviceVersionCode = Xtv.deviceVersionCode;

                    if (deviceVersionCode == 9) {
                        sync.syncVodAlternate(app, name, "VOD-Favorites", "Favorites");
                    } else {
                        sync.syncVod(app, name, "VOD-Favorites", "Favorites");
                    }
                }

                break;

            default:
                lastError = Xtv.lastError;
                app.getClass();
                // The default action never checks deviceMode and always syncs live-TV history.
                sync.syncLiveTv(app, name, "Live TV-History", "History");
                break;
        }
    }

    /**
     * The live favourite groups (tagged "isFav") as the sync reads a saved list, like buildChannelsJson does for the
     * history: {"Data":[{"id":"isFav","title":group,"chs":[{"name","logoUri","chid"}]}]}; an empty group keeps its channel.
     */
    public static String buildFavoritesJson(List groups) throws Exception {
        JSONArray data = new JSONArray();
        for (Object g : groups) {
            CategoryItem group = (CategoryItem) g;
            // Groups not tagged "isFav" are skipped, so a list without any gives {"Data":[]};
            // calling equals on the literal also tolerates a null tag.
            if (!"isFav".equals(group.tag)) continue;
            JSONArray chs = new JSONArray();
            for (Object m : group.items) {
                MediaItem channel = (MediaItem) m;
                // JSONObject.put removes a key whose value is null, so a channel with a null logo
                // carries only name and chid.
                chs.put(new JSONObject().put("name", channel.name).put("logoUri", channel.logo).put("chid", channel.streamId));
            }
            data.put(new JSONObject().put("id", "isFav").put("title", group.title).put("chs", chs));
        }
        // JSON errors go to the caller here rather than being caught, unlike buildWatchListJson.
        return new JSONObject().put("Data", data).toString();
    }

    /**
     * A VOD or series list as it is saved ({"servers":[items as Xtv.toJson writes them]}) in the form the sync reads: one
     * group, each item linked by the id that the page's findCurrentIndex matches (a movie's streamId, a series' move_id).
     * A list that can't be read (an emptied one) gives the group no items, so its programmes go.
     */
    public static String buildWatchListJson(String servers, String title) {
        JSONArray chs = new JSONArray();
        try {
            // Any parse failure stops the loop and keeps the items already added. A missing or
            // malformed servers array leaves chs empty; for example, servers "" gives one group
            // with no channels.
            JSONArray items = new JSONObject(servers).getJSONArray("servers");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                chs.put(new JSONObject().put("name", item.optString("name")).put("logoUri", item.optString("screenshotUri"))
                        .put("chid", item.optString(Xtv.deviceMode == 3 ? "move_id" : "streamId")));
            }
        } catch (Exception ignored) {
        }
        try {
            // id and title are both the title argument; the "" fallback covers only a failure
            // while building this final object.
            return new JSONObject().put("Data", new JSONArray().put(new JSONObject().put("id", title).put("title", title).put("chs", chs))).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
