/*
 * Runnable that clears Xtv.isSearching, then uses Xtv.deviceVersionCode to either fetch and parse
 * a page of content or refresh a section. Codes 6, 7 and 8 pass requestOrderedList's result to
 * parseMoviePage, parseCategoryPage or parseFilteredPage. On success they send 108 through
 * uiHandler; on failure they send 110 for index 1 and 111 otherwise. Codes 9 and 10 refresh the
 * vod or series section and sort content, but only once loadingState equals maxPages.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.Xtv;

public final class StreamLoadRunnable implements Runnable {
  public final String description;
  public final String iconUrl;
  /**
   * Page index passed to the request and parser; it is also stored as focusedRow when the run
   * completes.
   */
  public final int index;
  public final MenuMainActivity activity;
  public final String coverUrl;
  public final String streamId;
  public final String name;
  public final String title;

  public StreamLoadRunnable(MenuMainActivity activity, String name, int index, String title, String streamId, String coverUrl, String iconUrl, String description) {
    this.activity = activity;
    this.name = name;
    this.index = index;
    this.title = title;
    this.streamId = streamId;
    this.coverUrl = coverUrl;
    this.iconUrl = iconUrl;
    this.description = description;
  }

  @Override
  public final void run() {
    // Cleared before any work, so it stays false even when the load fails.
    Xtv.isSearching = false;
    try {
      if (Xtv.deviceVersionCode == 6) {
          if (MenuMainActivity.parseMoviePage(index, activity, MenuMainActivity.requestOrderedList(activity, "vod", name, index, title, streamId, coverUrl, iconUrl, description, ""))) {
            activity.uiHandler.sendEmptyMessage(108);
          } else {
            // A failed parse of page 1 sends 110; any other page sends 111.
            if (index == 1)
              activity.uiHandler.sendEmptyMessage(110);
            else
              activity.uiHandler.sendEmptyMessage(111);
          }
      }
      else if (Xtv.deviceVersionCode == 7) {
          if (MenuMainActivity.parseCategoryPage(index, activity, MenuMainActivity.requestOrderedList(activity, "vod", name, index, title, streamId, coverUrl, iconUrl, description, ""))) {
              activity.uiHandler.sendEmptyMessage(108);
          } else {
            if (index == 1)
              activity.uiHandler.sendEmptyMessage(110);
            else
              activity.uiHandler.sendEmptyMessage(111);
          }
      }
      else if (Xtv.deviceVersionCode == 8) {
          // Only this code requests the series type; codes 6 and 7 request vod.
          if (MenuMainActivity.parseFilteredPage(index, activity, MenuMainActivity.requestOrderedList(activity, "series", name, index, title, streamId, coverUrl, iconUrl, description, ""))) {
              activity.uiHandler.sendEmptyMessage(108);
          } else {
            if (index == 1)
              activity.uiHandler.sendEmptyMessage(110);
            else
              activity.uiHandler.sendEmptyMessage(111);
          }
      }
      else if (Xtv.deviceVersionCode == 9) {
        if (activity.loadingState == activity.maxPages) {
          activity.refreshVodSection(activity.selectedIndex);
          MenuMainActivity.sortContent(activity, Xtv.reconnectCount);
        }
      } else if (Xtv.deviceVersionCode == 10) {
          if (activity.loadingState == activity.maxPages) {
            activity.refreshSeriesSection(activity.selectedIndex);
            MenuMainActivity.sortContent(activity, Xtv.reconnectCount);
          }
      }
      // Set for every code, including ones with no branch, but skipped if any step above throws.
      activity.focusedRow = index;
    } catch (Exception ex) {
      // ignore
    }
  }
}
