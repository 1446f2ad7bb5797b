/*
 * Picks the item chosen in the main menu, fetches its pages from the portal and leaves the results
 * in shared state for the UI. The item is stored in the static MenuMainActivity.selectedMovie, raw
 * responses go to Xtv.portalPort and Xtv.programType, and a direct address goes to
 * activity.currentUri. Parsed groups are handed over as epgList4 when the activity reports a
 * positive totalItems. Every mode ends the same way: kind 0 sends UI message 126, kind 1 closes
 * dialog2 if present and sends 148, and isScrolling is set true.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

// Background task that resolves the selected item and loads its stream or series data.
// mode picks the loader; kind 0 takes the item from the current category, kind 1 from the shared item list.
public final class StreamLoadTask implements Runnable {
    public final MenuMainActivity activity;
    public final int kind;
    /**
     * Not final because mode 0 clamps it to the last channel when it is past the end of the
     * category.
     */
    public int index;
    /**
     * A new list per task. The parsers append to it, and when it is published it becomes epgList4
     * itself, so the list object is handed over rather than copied.
     */
    public final ArrayList items;
    public final int mode;

    public StreamLoadTask(MenuMainActivity activity, int kind, int index, int mode) {
        this.mode = mode;
        // Every branch assigns the same fields, so mode affects only run().
        switch (mode) {
            case 1:
                this.activity = activity;
                this.items = new ArrayList();
                this.kind = kind;
                this.index = index;
                break;
            case 2:
                this.activity = activity;
                this.items = new ArrayList();
                this.kind = kind;
                this.index = index;
                break;
            default:
                this.activity = activity;
                this.items = new ArrayList();
                this.kind = kind;
                this.index = index;
                break;
        }
    }

    /**
     * Mode 1 loader: finds the selected series item, fetches all of its pages with a small retry
     * loop, parses them with appendMovieItems and publishes the result.
     */
    private void loadEntries() {
        int groupIndex = this.kind;
        int targetIndex = this.index;
        MenuMainActivity mainActivity = this.activity;
        try {
            if (groupIndex == 0) {
                // kind 0 reads from seriesGroups at the activity's selectedIndex, and kind 1 from
                // the shared currentItems list. Any other kind keeps the previous selectedMovie.
                MenuMainActivity.selectedMovie = (ChannelItem) ((ChannelGroup) mainActivity.seriesGroups.get(mainActivity.selectedIndex)).channels.get(targetIndex);
            } else if (groupIndex == 1) {
                MenuMainActivity.selectedMovie = (ChannelItem) MenuMainActivity.currentItems.get(targetIndex);
            }
            int attempt = 0;
            int maxAttempts = 5;
            // Retries only while the result is empty, up to five fetches in total. Example: if the
            // first two calls return "" and the third returns data, the loop stops with attempt 3.
            // If all five return "", portalPort stays empty and is parsed anyway.
            do {
                if (groupIndex == 0) {
                    Xtv.portalPort = MenuMainActivity.fetchAllSeriesPages(mainActivity, ((ChannelGroup) mainActivity.seriesGroups.get(mainActivity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId);
                } else if (groupIndex == 1) {
                    // Search results use "*" in place of a group name.
                    Xtv.portalPort = MenuMainActivity.fetchAllSeriesPages(mainActivity, "*", MenuMainActivity.selectedMovie.streamId);
                }
                attempt++;
            } while (Xtv.portalPort.isEmpty() && attempt != maxAttempts);
            MenuMainActivity.appendMovieItems(mainActivity, this.items, Xtv.portalPort, groupIndex, targetIndex);
            // epgList4 is cleared before totalItems is checked. A load that yields no items
            // therefore leaves the UI list empty instead of showing the previous item's entries.
            mainActivity.epgList4.clear();
            // Only the first parsed group gets the selected item's extra copied onto each of its
            // channels. Other groups keep their own values.
            if (mainActivity.totalItems > 0) {
                for (int i = 0; i < ((ChannelGroup) this.items.get(0)).channels.size(); i++) {
                    ((ChannelItem) ((ChannelGroup) this.items.get(0)).channels.get(i)).extra = MenuMainActivity.selectedMovie.extra;
                }
                mainActivity.epgList4 = this.items;
            }
            // Set only when the whole load succeeds. An exception skips it, but the notification
            // below still runs.
            Xtv.isSearching = true;
        } catch (Exception err) {
        }
        // Placed after the try, so the UI is notified and isScrolling set whether or not loading
        // failed.
        if (groupIndex == 0) {
            mainActivity.uiHandler.sendEmptyMessage(126);
        } else if (groupIndex == 1) {
            // dialog2 may be null, so it is dismissed only when present, before 148 is sent.
            Dialog dialog = mainActivity.dialog2;
            if (dialog != null) {
                dialog.dismiss();
            }
            mainActivity.uiHandler.sendEmptyMessage(148);
        }
        mainActivity.isScrolling = true;
    }

    @Override
    public final void run() {
        String link;
        String str_result = "";

        switch (this.mode) {
            case 0:
                // Both shared results are reset first, so a branch that fetches nothing does not
                // leave the previous item's pages behind.
                Xtv.portalPort = "";
                Xtv.programType = "";

                if (kind == 0) {
                    // Example: with 5 channels and index 7, index becomes 4. Only kind 0 is
                    // clamped. kind 1 indexes currentItems as given.
                    final int channelsSize = ((ChannelGroup) activity.categories.get(activity.selectedIndex)).channels.size();
                    if (index >= channelsSize) {
                        index = channelsSize - 1;
                    }

                    MenuMainActivity.selectedMovie = (ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).channels.get(index);
                } else if (kind == 1) {
                    MenuMainActivity.selectedMovie = (ChannelItem) MenuMainActivity.currentItems.get(index);
                }

                // The portal type string picks the loader. The 5.1.1 and 5.6.1 branches behave the
                // same: they only resolve a direct address and fetch no pages.
                if (Xtv.androidRelease.equals("5.1.1")) {
                    // A positive status just sets isSearching and resolves nothing. Otherwise the
                    // item's own uri is used. When that uri is null and fallbackUrl is non-empty,
                    // a local path of the form /media/<streamId>.mpg is built instead.
                    if (MenuMainActivity.selectedMovie.status > 0) {
                        Xtv.isSearching = true;
                    } else {
                        try {
                            Xtv.isSearching = false;
                            final ChannelItem movie = MenuMainActivity.selectedMovie;
                            final Uri channelUri = movie.uri;

                            if (channelUri == null) {
                                if (!TextUtils.isEmpty(movie.fallbackUrl)) {
                                    activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.streamId + ".mpg");
                                }
                                // In this branch 109 is sent whenever uri is null, even if no path
                                // was built. The custom and http branches below send it only when
                                // a path was built.
                                activity.uiHandler.sendEmptyMessage(109);
                            } else {
                                activity.currentUri = channelUri;
                            }
                        } catch (Exception ex) {
                        }
                    }

                } else if (Xtv.androidRelease.equals("5.6.1")) {
                    if (MenuMainActivity.selectedMovie.status > 0) {
                        Xtv.isSearching = true;
                    } else {
                        try {
                            Xtv.isSearching = false;
                            final ChannelItem movie = MenuMainActivity.selectedMovie;
                            final Uri channelUri = movie.uri;

                            if (channelUri == null) {
                                if (!TextUtils.isEmpty(movie.fallbackUrl)) {
                                    activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.streamId + ".mpg");
                                }
                                activity.uiHandler.sendEmptyMessage(109);
                            } else {
                                activity.currentUri = channelUri;
                            }
                        } catch (Exception ex) {
                        }
                    }

                } else if (Xtv.androidRelease.equals("stalker_new_mag")) {
                    // enabled equal to "1" selects the multi-page parser loadSeriesPage and leaves
                    // isSearching true. Any other value uses parseItemPage for a single page.
                    final String mov_position = MenuMainActivity.selectedMovie.enabled;
                    if (mov_position.equals("1")) {
                        Xtv.isSearching = true;
                    } else {
                        Xtv.isSearching = false;
                    }

                    if (kind == 0) {
                        // Page 1 is kept in portalPort. A second page is fetched into programType
                        // only when loadSeriesPage returns more than 1, and it is parsed into the
                        // same items list.
                        link = MenuMainActivity.fetchVodPage(activity, ((ChannelGroup) activity.categories.get(activity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId, 1);
                        str_result = link;
                        Xtv.portalPort = str_result;

                        if (Xtv.isSearching) {
                            if (MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index) > 1) {
                                str_result = MenuMainActivity.fetchVodPage(activity, ((ChannelGroup) activity.categories.get(activity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId, 2);
                                Xtv.programType = str_result;
                                MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index);
                            }
                        } else {
                            MenuMainActivity.parseItemPage(activity, items, str_result, kind, index);
                        }
                    } else if (kind == 1) {
                        // Search results use "*" in place of a group name.
                        link = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.streamId, 1);
                        str_result = link;
                        Xtv.portalPort = str_result;

                        if (Xtv.isSearching) {
                            if (MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index) > 1) {
                                str_result = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.streamId, 2);
                                Xtv.programType = str_result;
                                MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index);
                            }
                        } else {
                            MenuMainActivity.parseItemPage(activity, items, str_result, kind, index);
                        }
                    }

                    // Unlike mode 1, this step has its own try, so a failure while copying extra
                    // does not skip the address lookup below.
                    activity.epgList4.clear();
                    try {
                        if (activity.totalItems > 0) {
                            for (int i = 0; i < ((ChannelGroup) items.get(0)).channels.size(); i++) {
                                ((ChannelItem) ((ChannelGroup) items.get(0)).channels.get(i)).extra = MenuMainActivity.selectedMovie.extra;
                            }
                            activity.epgList4 = items;
                        }
                    } catch (Exception ex) {
                    }
                    // For an item whose enabled is not "1", the address comes from the first
                    // channel of the first published group. For the three listed server names, a
                    // /media/file_<fileId>.mpg path is built and 109 sent. Otherwise the channel's
                    // uri is used, or, when uri is null, its fallbackUrl parsed as is, followed by
                    // 109.
                    if (mov_position.equals("1")) {
                        Xtv.isSearching = true;
                    } else {
                        try {
                            Xtv.isSearching = false;
                            // If nothing was published, epgList4 is empty and get(0) throws. The
                            // catch then leaves currentUri unchanged.
                            link = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).server;
                            if (link.equalsIgnoreCase("flussonic") || link.equalsIgnoreCase("nimble") || link.equalsIgnoreCase("nginx")) {
                                activity.currentUri = Uri.parse("/media/file_" + ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).fileId + ".mpg");
                                activity.uiHandler.sendEmptyMessage(109);
                            } else if (((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).uri == null) {
                                if (!TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).fallbackUrl)) {
                                    activity.currentUri = Uri.parse(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).fallbackUrl);
                                    activity.uiHandler.sendEmptyMessage(109);
                                }
                            } else {
                                activity.currentUri = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).uri;
                            }
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    // Any other portal type: the item's protocol decides. "custom" loads pages
                    // only when enabled is "1", "http" never loads pages, and anything else
                    // follows the same steps as the stalker_new_mag branch.
                    final String mov_position = MenuMainActivity.selectedMovie.enabled;
                    String mode = MenuMainActivity.selectedMovie.protocol;
                    try {
                        // contains, not equals, so any protocol holding the word matches. "custom"
                        // is tested before "http", so a string holding both takes the custom path.
                        if (mode.contains("custom")) {
                            if (mov_position.equals("1")) {
                                Xtv.isSearching = true;
                                if (kind == 0) {
                                    str_result = MenuMainActivity.fetchVodPage(activity, ((ChannelGroup) activity.categories.get(activity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId, 1);
                                    Xtv.portalPort = str_result;
                                    if (MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index) > 1) {
                                        str_result = MenuMainActivity.fetchVodPage(activity, ((ChannelGroup) activity.categories.get(activity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId, 2);
                                        Xtv.programType = str_result;
                                        MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index);
                                    }
                                } else if (kind == 1) {
                                    link = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.streamId, 1);
                                    str_result = link;
                                    Xtv.portalPort = str_result;
                                    if (MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index) > 1) {
                                        str_result = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.streamId, 2);
                                        Xtv.programType = str_result;
                                        MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index);
                                    }
                                }
                                activity.epgList4.clear();
                                if (activity.totalItems > 0) {
                                    for (int i = 0; i < ((ChannelGroup) items.get(0)).channels.size(); i++) {
                                        ((ChannelItem) ((ChannelGroup) items.get(0)).channels.get(i)).extra = MenuMainActivity.selectedMovie.extra;
                                    }
                                    activity.epgList4 = items;
                                }
                            } else {
                                Xtv.isSearching = false;
                                final ChannelItem movie = MenuMainActivity.selectedMovie;
                                final Uri channelUri = movie.uri;
                                if (channelUri == null) {
                                    if (!TextUtils.isEmpty(movie.fallbackUrl)) {
                                        // Here the fallback URL itself is not used. Only the local
                                        // path built from streamId is, and 109 is sent only when
                                        // that path is set.
                                        activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.streamId + ".mpg");
                                        activity.uiHandler.sendEmptyMessage(109);
                                    }
                                } else {
                                    activity.currentUri = channelUri;
                                }
                            }
                        } else if (mode.contains("http")) {
                            if (mov_position.equals("1")) {
                                Xtv.isSearching = true;
                            } else {
                                Xtv.isSearching = false;
                                final ChannelItem movie = MenuMainActivity.selectedMovie;
                                final Uri channelUri = movie.uri;
                                if (channelUri == null) {
                                    if (!TextUtils.isEmpty(movie.fallbackUrl)) {
                                        activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.streamId + ".mpg");
                                        activity.uiHandler.sendEmptyMessage(109);
                                    }
                                } else {
                                    activity.currentUri = channelUri;
                                }
                            }
                        } else {
                            if (mov_position.equals("1")) {
                                Xtv.isSearching = true;
                            } else {
                                Xtv.isSearching = false;
                            }
                            if (this.kind == 0) {
                                link = MenuMainActivity.fetchVodPage(activity, ((ChannelGroup) activity.categories.get(activity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId, 1);
                                str_result = link;
                                Xtv.portalPort = str_result;

                                if (Xtv.isSearching) {
                                    if (MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index) > 1) {
                                        str_result = MenuMainActivity.fetchVodPage(activity, ((ChannelGroup) activity.categories.get(activity.selectedIndex)).name, MenuMainActivity.selectedMovie.streamId, 2);
                                        Xtv.programType = str_result;
                                        MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index);
                                    }
                                } else {
                                    MenuMainActivity.parseItemPage(activity, items, str_result, kind, index);
                                }
                            } else if (kind == 1) {
                                link = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.streamId, 1);
                                str_result = link;
                                Xtv.portalPort = str_result;

                                if (Xtv.isSearching) {
                                    if (MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index) > 1) {
                                        str_result = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.streamId, 2);
                                        Xtv.programType = str_result;
                                        MenuMainActivity.loadSeriesPage(activity, items, str_result, kind, index);
                                    }
                                } else {
                                    MenuMainActivity.parseItemPage(activity, items, str_result, kind, index);
                                }
                            }
                            activity.epgList4.clear();
                            if (activity.totalItems > 0) {
                                for (int i = 0; i < ((ChannelGroup) items.get(0)).channels.size(); i++) {
                                    ((ChannelItem) ((ChannelGroup) items.get(0)).channels.get(i)).extra = MenuMainActivity.selectedMovie.extra;
                                }
                                activity.epgList4 = items;
                            }

                            if (mov_position.equals("1")) {
                                Xtv.isSearching = true;
                            } else {
                                Xtv.isSearching = false;
                                // Same address lookup as in the stalker_new_mag branch, but it
                                // shares the outer try. A failure here also ends the rest of this
                                // branch silently.
                                link = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).server;
                                if (link.equalsIgnoreCase("flussonic") || link.equalsIgnoreCase("nimble") || link.equalsIgnoreCase("nginx")) {
                                    activity.currentUri = Uri.parse("/media/file_" + ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).fileId + ".mpg");
                                    activity.uiHandler.sendEmptyMessage(109);
                                } else if (((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).uri == null) {
                                    if (!TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).fallbackUrl)) {
                                        activity.currentUri = Uri.parse(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).fallbackUrl);
                                        activity.uiHandler.sendEmptyMessage(109);
                                    }
                                } else {
                                    activity.currentUri = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).channels.get(0)).uri;
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                // Runs whatever happened above, since every branch catches its own failures. The
                // UI is therefore told to refresh for kind 0 or 1 even after an error.
                if (kind == 0) {
                    activity.uiHandler.sendEmptyMessage(126);
                } else if (kind == 1) {
                    Dialog dialog = activity.dialog2;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.uiHandler.sendEmptyMessage(148);
                }
                activity.isScrolling = true;

                break;
            case 1:
                loadEntries();
                break;
            default:
                // Mode 2 and any other value: a single fetchSeriesInfo call with no retry, kept in
                // portalPort. It is parsed by loadSeriesDetails for a group item or
                // loadSearchSeriesDetails for a search result.
                int categoryIndex = this.kind;
                int episodeIndex = this.index;
                MenuMainActivity target = this.activity;
                try {
                    if (categoryIndex == 0) {
                        MenuMainActivity.selectedMovie = (ChannelItem) ((ChannelGroup) target.seriesGroups.get(target.selectedIndex)).channels.get(episodeIndex);
                    } else if (categoryIndex == 1) {
                        MenuMainActivity.selectedMovie = (ChannelItem) MenuMainActivity.currentItems.get(episodeIndex);
                    }
                    String seriesInfo = MenuMainActivity.fetchSeriesInfo(target, MenuMainActivity.selectedMovie.streamId);
                    Xtv.portalPort = seriesInfo;
                    if (categoryIndex == 0) {
                        MenuMainActivity.loadSeriesDetails(target, this.items, seriesInfo, episodeIndex);
                    } else if (categoryIndex == 1) {
                        MenuMainActivity.loadSearchSeriesDetails(target, this.items, seriesInfo, episodeIndex);
                    }
                    // Same publish step as the other loaders: clear first, then hand items over
                    // only when totalItems is positive.
                    target.epgList4.clear();
                    if (target.totalItems > 0) {
                        for (int i = 0; i < ((ChannelGroup) this.items.get(0)).channels.size(); i++) {
                            ((ChannelItem) ((ChannelGroup) this.items.get(0)).channels.get(i)).extra = MenuMainActivity.selectedMovie.extra;
                        }
                        target.epgList4 = this.items;
                    }
                    // Set only after a successful load, as in mode 1.
                    Xtv.isSearching = true;
                } catch (Exception err) {
                }
                // Placed after the catch, so a failed load still reaches the UI with the cleared
                // or previous epgList4.
                if (categoryIndex == 0) {
                    target.uiHandler.sendEmptyMessage(126);
                } else if (categoryIndex == 1) {
                    Dialog dialog = target.dialog2;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    target.uiHandler.sendEmptyMessage(148);
                }
                target.isScrolling = true;
                break;
        }
    }
}
