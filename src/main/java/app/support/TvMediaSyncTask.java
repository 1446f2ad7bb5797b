package app.support;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.launcher.workers.TvMediaSynchronizer;

import channels.EmptyListener;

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
}
