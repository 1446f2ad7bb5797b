/*
 * Works out what to play for an entry the user picked, then hands it to the next step. Each
 * instance is built with the activity, a group and item index, a category, a server index and a
 * kind; run() sends kind 0 through playSelected(), which reads the entry from
 * MenuMainActivity.episodeLists, and any other kind through an inline copy that reads it from
 * seriesGroups2. Both paths branch on the static Xtv.androidRelease and on the entry's flag and
 * url, set the shared static state Xtv.isSearching, portalPort and programType, may fetch one or
 * two VOD pages into results and adopt that list as activity.epgList4, and decide
 * activity.currentUri and needsDownload. They finish by dismissing dialog2, setting isScrolling,
 * and either queueing a MenuMainTask at high priority or calling straight back into
 * MenuMainActivity.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;
import android.text.TextUtils;

import app.support.PriorityRunnable.Priority;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import app.support.PriorityTask;

/**
 * One selection request. Every field is fixed at construction except needsDownload, which each
 * resolution resets to false and may then set to true.
 */
public final class PlaybackResolver implements Runnable {
    /**
     * 0 means the episodeLists source, MenuMainTask mode 0 and handleItemClick; any other value
     * means seriesGroups2, mode 1 and openPlayer.
     */
    public final int kind;
    public final MenuMainActivity activity;
    /**
     * Index into the outer list (episodeLists or seriesGroups2); itemIndex then indexes the inner
     * list of that group.
     */
    public final int groupIndex;
    public final int itemIndex;
    /**
     * category and serverIndex are only passed on to loadPageCount and fillMovieItems; nothing
     * here reads them otherwise.
     */
    public final String category;
    public final int serverIndex;
    /**
     * True only when a URI was resolved that must go through MenuMainTask first; false sends the
     * selection straight to the activity.
     */
    public boolean needsDownload;
    /**
     * Filled in place by the page loaders and, when the activity reports items, handed to
     * activity.epgList4 as the same list object.
     */
    public final ArrayList<ChannelGroup> results;

    /**
     * Both switch arms assign identical values, so kind changes nothing at construction and only
     * steers run().
     */
    public PlaybackResolver(MenuMainActivity activity, int groupIndex, int itemIndex, String category, int serverIndex, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.activity = activity;
                this.groupIndex = groupIndex;
                this.itemIndex = itemIndex;
                this.category = category;
                this.serverIndex = serverIndex;
                this.needsDownload = false;
                this.results = new ArrayList<>();
                break;
            default:
                this.activity = activity;
                this.groupIndex = groupIndex;
                this.itemIndex = itemIndex;
                this.category = category;
                this.serverIndex = serverIndex;
                this.needsDownload = false;
                this.results = new ArrayList<>();
                break;
        }
    }

    // Resolves the stream URI of the selected entry, then either queues it for download or opens it directly.
    private void playSelected() {
        // Kept so the later hand-off gets the same index that picked the entry.
        int itemIdx = itemIndex;
        // Cleared first so page text from an earlier selection cannot survive; they stay empty
        // unless a fetchVodPage call below assigns them.
        Xtv.portalPort = "";
        Xtv.programType = "";
        // Reset because every branch below only ever sets this to true, never back to false.
        needsDownload = false;
        // Publishes the picked entry as the shared selectedMovie; the element must be a
        // ChannelItem, and this lookup runs before any try block.
        MenuMainActivity.selectedMovie = (ChannelItem) MenuMainActivity.episodeLists.get(groupIndex).get(itemIdx);
        // Stays "/media/" unless the server-name check below extends it, for example to
        // "/media/file_7.mpg" when fileId is 7.
        StringBuilder sb = new StringBuilder("/media/");

        // For this release string an entry with progress above zero only marks searching and
        // resolves no URI, so currentUri keeps its old value and the hand-off goes to
        // handleItemClick.
        if (Xtv.androidRelease.equals("5.1.1")) {
            if (MenuMainActivity.selectedMovie.progress > 0) {
                Xtv.isSearching = true;

            } else {
                try {
                    Xtv.isSearching = false;
                    // A stored streamUri is used as it is; without one, a non-empty sourceUrl
                    // yields a local path from mediaId, for example mediaId 42 gives
                    // "/media/42.mpg", and requests the download step. With neither, currentUri is
                    // left unchanged.
                    if (MenuMainActivity.selectedMovie.streamUri == null) {
                        if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                            activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                            needsDownload = true;
                        }
                    } else {
                        activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (Xtv.androidRelease.equals("5.6.1")) {
            if (MenuMainActivity.selectedMovie.progress > 0) {
                Xtv.isSearching = true;

            } else {
                try {
                    Xtv.isSearching = false;
                    if (MenuMainActivity.selectedMovie.streamUri == null) {
                        if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                            activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                            needsDownload = true;
                        }
                    } else {
                        activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (Xtv.androidRelease.equals("stalker_new_mag")) {
            // Just another name for results, so the loaders below fill this instance's list.
            final ArrayList<ChannelGroup> episodesTemp4 = results;
            // Flag "1" selects the paged loader and later skips URI resolution; any other value
            // uses fillMovieItems and then resolves a URI from the loaded items.
            final String flag = MenuMainActivity.selectedMovie.flag;
            if (flag.equals("1")) {
                Xtv.isSearching = true;

            } else {
                Xtv.isSearching = false;
            }
            // Page 1 of the entry's VOD listing is fetched and its text kept in the shared
            // Xtv.portalPort.
            Xtv.portalPort = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 1);
            if (Xtv.isSearching) {
                // loadPageCount parses the page into the list and returns a count; only a count
                // above 1 fetches and parses page 2 into the same list, so at most two pages are
                // read, e.g. a count of 3 still loads pages 1 and 2 only.
                int loadPageCount = MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.portalPort, category, episodesTemp4);
                if (loadPageCount > 1) {
                    Xtv.programType = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 2);
                    MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.programType, category, episodesTemp4);
                }
            } else {
                MenuMainActivity.fillMovieItems(activity, episodesTemp4, Xtv.portalPort, category, serverIndex, itemIndex);
            }
            // Emptied before the new list may replace it; if totalItems is not above zero it stays
            // empty, and the get(0) below then throws inside its try, leaving currentUri
            // unchanged.
            activity.epgList4.clear();
            try {
                // Each item of the first loaded group takes the selected entry's sourceIndex
                // before the list is adopted; a missing first group is caught and printed.
                if (activity.totalItems > 0) {
                    for (int i = 0; i < episodesTemp4.get(0).items.size(); i++) {
                        ((ChannelItem) episodesTemp4.get(0).items.get(i)).sourceIndex = MenuMainActivity.selectedMovie.sourceIndex;
                    }
                    activity.epgList4 = episodesTemp4;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // With flag "1" the loaded list in epgList4 is the result and no URI is chosen, so
            // needsDownload stays false.
            if (flag.equals("1")) {
                Xtv.isSearching = true;

            } else {

                try {
                    Xtv.isSearching = false;
                    // The first item of the first group decides the URI; its server name is
                    // compared without case against three fixed names.
                    String typeV = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).server;

                    // On a match the path becomes "/media/file_" plus that item's fileId plus
                    // ".mpg", and the download step is requested.
                    if (typeV.equalsIgnoreCase("flussonic") || typeV.equalsIgnoreCase("nimble") || typeV.equalsIgnoreCase("nginx")) {
                        sb.append("file_");
                        sb.append(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).fileId);
                        sb.append(".mpg");
                        activity.currentUri = Uri.parse(sb.toString());
                        needsDownload = true;

                    } else {
                        // Otherwise the item's streamUri wins; failing that its sourceUrl is
                        // parsed directly, not rewritten to a /media path, and the download step
                        // is requested. Any exception here is swallowed and leaves the earlier
                        // currentUri.
                        if (((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri == null) {
                            if (!TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl)) {
                                activity.currentUri = Uri.parse(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl);
                                needsDownload = true;
                            }
                        } else {
                            activity.currentUri = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri;
                        }

                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Releases other than the three named strings branch on the entry's url; the "custom"
            // test comes first, so a url holding both "custom" and "http" takes the custom path.
            final ChannelItem item = MenuMainActivity.selectedMovie;
            final String custom = item.flag;
            final String string = item.url;
            // This outer try also catches a null url or flag, printing the trace and resolving no
            // URI.
            try {
                if (string.contains("custom")) {
                    // Read once so the nested try below tests the same flag value.
                    final boolean equals = custom.equals("1");
                    final ArrayList<ChannelGroup> episodesTemp5 = results;
                    try {

                        // With flag "1" pages are loaded, stamped and adopted but no URI is set;
                        // otherwise the entry's own streamUri or a "/media/<mediaId>.mpg" path is
                        // used, as in the release branches.
                        if (equals) {
                            Xtv.isSearching = true;
                            Xtv.portalPort = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 1);

                            int loadPageCount = MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.portalPort, category, episodesTemp5);
                            if (loadPageCount > 1) {
                                Xtv.programType = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 2);
                                MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.programType, category, episodesTemp5);
                            }

                            // Same clear-then-adopt rule as above; exceptions in this block are
                            // swallowed without a trace.
                            activity.epgList4.clear();
                            if (activity.totalItems > 0) {

                                for (int i = 0; i < episodesTemp5.get(0).items.size(); i++) {
                                    ((ChannelItem) episodesTemp5.get(0).items.get(i)).sourceIndex = MenuMainActivity.selectedMovie.sourceIndex;
                                }
                                activity.epgList4 = episodesTemp5;
                            }
                        } else {
                            Xtv.isSearching = false;
                            if (MenuMainActivity.selectedMovie.streamUri == null) {
                                if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                                    activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                                    needsDownload = true;
                                }
                            } else {
                                activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                            }
                        }
                    } catch (Exception e) {

                    }

                } else if (string.contains("http")) {
                    if (custom.equals("1")) {
                        Xtv.isSearching = true;
                    } else {
                        try {


                            Xtv.isSearching = false;
                            if (MenuMainActivity.selectedMovie.streamUri == null) {
                                if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                                    activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                                    needsDownload = true;
                                }
                            } else {
                                activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                            }


                        } catch (Exception e) {

                        }
                    }
                } else {
                    // Any other url follows the same load-then-resolve sequence as the
                    // "stalker_new_mag" branch, all inside a try that prints its failures.
                    try {

                        if (custom.equals("1")) {
                            Xtv.isSearching = true;
                        } else {
                            Xtv.isSearching = false;
                        }
                        final ArrayList<ChannelGroup> episodesTemp6 = results;
                        // Fetched whatever the flag is; the flag only chooses between the paged
                        // loader and fillMovieItems.
                        Xtv.portalPort = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 1);
                        if (Xtv.isSearching) {
                            int loadPageCount = MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.portalPort, category, episodesTemp6);
                            if (loadPageCount > 1) {
                                Xtv.programType = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 2);
                                MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.programType, category, episodesTemp6);
                            }
                        } else {
                            MenuMainActivity.fillMovieItems(activity, episodesTemp6, Xtv.portalPort, category, serverIndex, itemIndex);
                        }
                        // Cleared unconditionally, so a zero totalItems leaves epgList4 empty and
                        // the URI lookup below falls into its catch.
                        activity.epgList4.clear();
                        if (activity.totalItems > 0) {

                            for (int i = 0; i < episodesTemp6.get(0).items.size(); i++) {
                                ((ChannelItem) episodesTemp6.get(0).items.get(i)).sourceIndex = MenuMainActivity.selectedMovie.sourceIndex;
                            }
                            activity.epgList4 = episodesTemp6;
                        }
                        // Only entries without flag "1" get a URI from the first loaded item.
                        if (custom.equals("1")) {
                            Xtv.isSearching = true;
                        } else {
                            try {
                                Xtv.isSearching = false;
                                String typeV = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).server;

                                // Same server-name rule as above: a match builds
                                // "/media/file_<fileId>.mpg" from sb; no match falls back to
                                // streamUri, then to the raw sourceUrl.
                                if (typeV.equalsIgnoreCase("flussonic") || typeV.equalsIgnoreCase("nimble") || typeV.equalsIgnoreCase("nginx")) {
                                    sb.append("file_");
                                    sb.append(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).fileId);
                                    sb.append(".mpg");
                                    activity.currentUri = Uri.parse(sb.toString());
                                    needsDownload = true;


                                } else {
                                    if (((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri == null) {
                                        if (!TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl)) {
                                            activity.currentUri = Uri.parse(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl);
                                            needsDownload = true;
                                        }
                                    } else {
                                        activity.currentUri = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri;
                                    }

                                }
                            } catch (Exception e) {
                            }

                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog is dismissed on every path, whether or not a URI was found.
        if (activity.dialog2 != null) {
            activity.dialog2.dismiss();
        }

        // Set before the hand-off on every path, regardless of which branch ran.
        activity.isScrolling = true;
        // needsDownload is only true after a URI was assigned in this run, so flag "1" entries,
        // progress entries and failed lookups all go to handleItemClick.
        if (needsDownload) {
            // Mode 0 matches this kind; the task gets the resolved URI and both indices and runs
            // on the shared executor at high priority.
            final MenuMainTask menuMainTask = new MenuMainTask(activity, activity.currentUri, itemIdx, groupIndex, 0);
            MenuMainActivity.executor.execute(new PriorityTask(Priority.HIGH, menuMainTask));
        } else {
            MenuMainActivity.handleItemClick(activity, itemIdx, groupIndex);
        }
    }

    /**
     * Dispatches on kind: 0 uses playSelected(), every other value the inline copy below.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0:
                playSelected();
                break;
            default:
                // Mirrors playSelected() step for step; only the entry source and the final
                // hand-off differ.
                int itemIdx = itemIndex;
                Xtv.portalPort = "";
                Xtv.programType = "";
                needsDownload = false;
                // Each group in seriesGroups2 is cast to a List before the item is taken, so an
                // element of another type fails here, outside any try.
                MenuMainActivity.selectedMovie = (ChannelItem) ((java.util.List) MenuMainActivity.seriesGroups2.get(groupIndex)).get(itemIdx);
                // Extended only by the server-name branch, as in playSelected().
                StringBuilder sb = new StringBuilder("/media/");
                // Entries with progress above zero resolve no URI; the others use streamUri or a
                // "/media/<mediaId>.mpg" path with the download step.
                if (Xtv.androidRelease.equals("5.1.1")) {
                    if (MenuMainActivity.selectedMovie.progress > 0) {
                        Xtv.isSearching = true;

                    } else {
                        try {
                            Xtv.isSearching = false;
                            if (MenuMainActivity.selectedMovie.streamUri == null) {
                                if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                                    activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                                    needsDownload = true;
                                }
                            } else {
                                activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                else if (Xtv.androidRelease.equals("5.6.1")) {
                    // Same rule as the previous release string.
                    if (MenuMainActivity.selectedMovie.progress > 0) {
                        Xtv.isSearching = true;

                    } else {
                        try {
                            Xtv.isSearching = false;
                            if (MenuMainActivity.selectedMovie.streamUri == null) {
                                if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                                    activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                                    needsDownload = true;
                                }
                            } else {
                                activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                            }
                        } catch (Exception e) {

                        }
                    }
                   }
                   else if (Xtv.androidRelease.equals("stalker_new_mag")) {
                    // Aliases results, so repeated loads fill this instance's list.
                    final ArrayList<ChannelGroup> episodesTemp4 = results;
                    final String flag = MenuMainActivity.selectedMovie.flag;
                    if (flag.equals("1")) {
                        Xtv.isSearching = true;

                    } else {
                        Xtv.isSearching = false;
                    }
                    // Page 1 is always fetched here; page 2 only when loadPageCount reports more
                    // than one page.
                    Xtv.portalPort = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 1);
                    if (Xtv.isSearching) {
                        int loadPageCount = MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.portalPort, category, episodesTemp4);
                        if (loadPageCount > 1) {
                            Xtv.programType = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 2);
                            MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.programType, category, episodesTemp4);
                        }
                    } else {
                        MenuMainActivity.fillMovieItems(activity, episodesTemp4, Xtv.portalPort, category, serverIndex, itemIndex);
                    }
                    // Cleared before adoption; with no items reported it stays empty and the URI
                    // lookup below throws into its catch.
                    activity.epgList4.clear();
                    // Unlike playSelected(), a failure while stamping sourceIndex is swallowed
                    // without a trace.
                    try {
                        if (activity.totalItems > 0) {
                            for (int i = 0; i < episodesTemp4.get(0).items.size(); i++) {
                                ((ChannelItem) episodesTemp4.get(0).items.get(i)).sourceIndex = MenuMainActivity.selectedMovie.sourceIndex;
                            }
                            activity.epgList4 = episodesTemp4;
                        }
                    } catch (Exception e) {
                    }
                    // Flag "1" ends with the loaded list in epgList4 and no URI.
                    if (flag.equals("1")) {
                        Xtv.isSearching = true;

                    } else {

                        try {
                            Xtv.isSearching = false;
                            // The first item of the first group decides the URI by its server
                            // name, compared without case.
                            String typeV = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).server;

                            // A match builds "/media/file_<fileId>.mpg" and requests the download
                            // step; otherwise streamUri, then the raw sourceUrl, is used.
                            if (typeV.equalsIgnoreCase("flussonic") || typeV.equalsIgnoreCase("nimble") || typeV.equalsIgnoreCase("nginx")) {
                                sb.append("file_");
                                sb.append(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).fileId);
                                sb.append(".mpg");
                                activity.currentUri = Uri.parse(sb.toString());
                                needsDownload = true;

                            } else {
                                if (((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri == null) {
                                    if (!TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl)) {
                                        activity.currentUri = Uri.parse(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl);
                                        needsDownload = true;
                                    }
                                } else {
                                    activity.currentUri = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // The url decides the path in this order: "custom" first, then "http", then
                    // everything else.
                    final ChannelItem item = MenuMainActivity.selectedMovie;
                    final String custom = item.flag;
                    final String string = item.url;
                    try {
                        if (string.contains("custom")) {
                            final boolean equals = custom.equals("1");
                            final ArrayList<ChannelGroup> episodesTemp5 = results;
                            try {

                                // Flag "1" loads pages and adopts them without a URI; any other
                                // flag uses the entry's own URI rule.
                                if (equals) {
                                    Xtv.isSearching = true;
                                    Xtv.portalPort = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 1);
                                    int loadPageCount = MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.portalPort, category, episodesTemp5);
                                    if (loadPageCount > 1) {
                                        Xtv.programType = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 2);
                                        MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.programType, category, episodesTemp5);
                                    }

                                    // Same clear-then-adopt rule, with sourceIndex copied from the
                                    // selected entry onto each loaded item.
                                    activity.epgList4.clear();
                                    if (activity.totalItems > 0) {

                                        for (int i = 0; i < episodesTemp5.get(0).items.size(); i++) {
                                            ((ChannelItem) episodesTemp5.get(0).items.get(i)).sourceIndex = MenuMainActivity.selectedMovie.sourceIndex;
                                        }
                                        activity.epgList4 = episodesTemp5;
                                    }
                                } else {
                                    Xtv.isSearching = false;
                                    if (MenuMainActivity.selectedMovie.streamUri == null) {
                                        if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                                            activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                                            needsDownload = true;
                                        }
                                    } else {
                                        activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                                    }
                                }
                            } catch (Exception e) {
                            }

                        } else if (string.contains("http")) {
                            // An "http" url never fetches pages; flag "1" only marks searching.
                            if (custom.equals("1")) {
                                Xtv.isSearching = true;
                            } else {
                                try {
                                    Xtv.isSearching = false;
                                    if (MenuMainActivity.selectedMovie.streamUri == null) {
                                        if (!TextUtils.isEmpty(MenuMainActivity.selectedMovie.sourceUrl)) {
                                            activity.currentUri = Uri.parse("/media/" + MenuMainActivity.selectedMovie.mediaId + ".mpg");
                                            needsDownload = true;
                                        }
                                    } else {
                                        activity.currentUri = MenuMainActivity.selectedMovie.streamUri;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            // The remaining urls load pages, adopt them, then resolve from the
                            // first loaded item unless the flag is "1".
                            try {

                                if (custom.equals("1")) {
                                    Xtv.isSearching = true;
                                } else {
                                    Xtv.isSearching = false;
                                }
                                final ArrayList<ChannelGroup> episodesTemp6 = results;
                                // Stored in shared Xtv.portalPort whatever the flag; programType
                                // stays empty unless a second page is fetched.
                                Xtv.portalPort = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 1);
                                if (Xtv.isSearching) {
                                    int loadPageCount = MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.portalPort, category, episodesTemp6);
                                    if (loadPageCount > 1) {
                                        Xtv.programType = MenuMainActivity.fetchVodPage(activity, "*", MenuMainActivity.selectedMovie.mediaId, 2);
                                        MenuMainActivity.loadPageCount(serverIndex, itemIndex, activity, Xtv.programType, category, episodesTemp6);
                                    }
                                } else {
                                    MenuMainActivity.fillMovieItems(activity, episodesTemp6, Xtv.portalPort, category, serverIndex, itemIndex);
                                }
                                // Emptied even when nothing was loaded, so the lookup below then
                                // falls into its catch and no URI is set.
                                activity.epgList4.clear();
                                if (activity.totalItems > 0) {
                                    for (int i = 0; i < episodesTemp6.get(0).items.size(); i++) {
                                        ((ChannelItem) episodesTemp6.get(0).items.get(i)).sourceIndex = MenuMainActivity.selectedMovie.sourceIndex;
                                    }
                                    activity.epgList4 = episodesTemp6;
                                }
                                if (custom.equals("1")) {
                                    Xtv.isSearching = true;
                                } else {
                                    try {
                                        Xtv.isSearching = false;
                                        String typeV = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).server;

                                        // Same three server names: a match yields
                                        // "/media/file_<fileId>.mpg" with download; otherwise
                                        // streamUri, then the raw sourceUrl.
                                        if (typeV.equalsIgnoreCase("flussonic") || typeV.equalsIgnoreCase("nimble") || typeV.equalsIgnoreCase("nginx")) {
                                            sb.append("file_");
                                            sb.append(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).fileId);
                                            sb.append(".mpg");
                                            activity.currentUri = Uri.parse(sb.toString());
                                            needsDownload = true;


                                        } else {
                                            if (((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri == null) {
                                                if (!TextUtils.isEmpty(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl)) {
                                                    activity.currentUri = Uri.parse(((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).sourceUrl);
                                                    needsDownload = true;
                                                }
                                            } else {
                                                activity.currentUri = ((ChannelItem) ((ChannelGroup) activity.epgList4.get(0)).items.get(0)).streamUri;
                                            }

                                        }
                                    } catch (Exception e) {
                                    }

                                }

                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed on every path, even when no URI was resolved.
                if (activity.dialog2 != null) {
                    activity.dialog2.dismiss();
                }

                activity.isScrolling = true;
                // Mode 1 marks this series path for MenuMainTask; with nothing to download,
                // openPlayer is called directly with both indices.
                if (needsDownload) {
                    MenuMainActivity.executor.execute(new PriorityTask(Priority.HIGH, new MenuMainTask(activity, activity.currentUri, itemIdx, groupIndex, 1)));
                } else {
                    MenuMainActivity.openPlayer(activity, itemIdx, groupIndex);
                }

        }
    }
}
