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
        EmptyListener sync = TvMediaSynchronizer.executor;
        Xtv app = this.app;
        String lastError;

        switch (action) {

            case 0:
                lastError = Xtv.lastError;
                app.getClass();

                if (Xtv.deviceMode == 3) {
                    int deviceVersionCode = Xtv.deviceVersionCode;

                    if (deviceVersionCode == 10) {
                        sync.syncSeriesAlternate(app, name, "TV Series-History", "History");
                    } else if (deviceVersionCode == 8) {
                        sync.syncSeries(app, name, "TV Series-History", "History");
                    }
                } else if (Xtv.deviceMode == 2) {
                    int deviceVersionCode = Xtv.deviceVersionCode;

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
            if (!"isFav".equals(group.tag)) continue;
            JSONArray chs = new JSONArray();
            for (Object m : group.items) {
                MediaItem channel = (MediaItem) m;
                chs.put(new JSONObject().put("name", channel.name).put("logoUri", channel.logo).put("chid", channel.streamId));
            }
            data.put(new JSONObject().put("id", "isFav").put("title", group.title).put("chs", chs));
        }
        return new JSONObject().put("Data", data).toString();
    }
}
