/*
 * Runs one page fetch and parse as a Callable. fetchEpgData gets data for the given page, name and
 * url, and the activity's parseEpgPages writes the parsed data into the results list passed in.
 * Every mode takes the same path and call always returns null, so callers learn of completion only
 * through the task finishing and read the data from results.
 */
package com.tv.xtreamonline.activitys;

import java.util.List;
import java.util.concurrent.Callable;

public final class PlaylistLoadTask implements Callable {
    public final int mode;
    public final MenuMainActivity activity;
    public final String playlistName;
    public final String playlistUrl;
    public final int page;
    public final List results;

    public PlaylistLoadTask(int page, int mode, MenuMainActivity activity, String playlistName, String playlistUrl, List results) {
        this.mode = mode;
        this.activity = activity;
        this.playlistName = playlistName;
        this.playlistUrl = playlistUrl;
        this.page = page;
        this.results = results;
    }

    @Override
    public final Object call() {
        List results = this.results;
        int page = this.page;
        String playlistUrl = this.playlistUrl;
        String playlistName = this.playlistName;
        MenuMainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.parseEpgPages(MenuMainActivity.fetchEpgData(page, playlistName, playlistUrl), results);
                return null;
            case 1:
                activity.parseEpgPages(MenuMainActivity.fetchEpgData(page, playlistName, playlistUrl), results);
                return null;
            default:
                activity.parseEpgPages(MenuMainActivity.fetchEpgData(page, playlistName, playlistUrl), results);
                return null;
        }
    }
}
