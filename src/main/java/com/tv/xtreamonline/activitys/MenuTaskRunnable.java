/*
 * Carries one of six jobs for MenuMainActivity, chosen by mode, with position as an index or, for
 * mode 4, as the content type. Modes 1 and 2 delete an entry from the stored favorites or history
 * JSON and from the matching in-memory group, then signal the activity's uiHandler. Mode 4 loads
 * the newest series or VOD page from every selected server. The other jobs look up EPG data or
 * sort content. Results reach the activity through uiHandler messages and by dismissing dialog2.
 * Exceptions are caught and the job ends quietly.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class MenuTaskRunnable implements Runnable {
    public final MenuMainActivity activity;
    /**
     * Modes 0 to 3 use it as a list index. Mode 4 reads 3 as series and 2 as VOD. The default mode
     * passes it to sortContent.
     */
    public final int position;
    public final int mode;

    public MenuTaskRunnable(MenuMainActivity activity, int i, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MenuMainActivity activity = this.activity;
                try {
                    // Linear scan of epgList: only the first group whose name equals selectedName
                    // is grouped. No match, or any exception, ends the job without a message.
                    for (int i = 0; i < MenuMainActivity.epgList.size(); i++) {
                        if (((ChannelGroup) MenuMainActivity.epgList.get(i)).name.equals(activity.dataStore.selectedName)) {
                            activity.groupItemsByCategory(position, ((ChannelGroup) MenuMainActivity.epgList.get(i)).items);
                            return;
                        }
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }

            case 1:
                int i3 = position;
                String str = "";
                try {
                    String string = MenuMainActivity.xtv.getFavorites("Vod" + Xtv.deviceMode);
                    boolean empty = string.isEmpty();
                    activity = this.activity;
                    try {
                        // An empty store, or one holding only an empty servers array, sends 140
                        // and deletes nothing. Otherwise the entry at position is removed; for
                        // example, position 1 in [a,b,c] leaves [a,c].
                        if (!empty && !string.equals("{\"servers\":[]}")) {
                            try {
                                JSONObject jSONObject = new JSONObject(string);
                                jSONObject.getJSONArray("servers").remove(i3);
                                str = jSONObject.toString();
                            } catch (Exception unused5) {
                            }
                            // The key joins "Vod" with deviceMode, so deviceMode 2 reads and
                            // writes "Vod2".
                            MenuMainActivity.xtv.saveFavorites("Vod" + Xtv.deviceMode, str);
                            // The same position is then removed from in-memory group 0 so it
                            // matches storage. deviceMode 2 edits categories and 3 edits
                            // seriesGroups; other modes change only storage.
                            i3 = Xtv.deviceMode;
                            if (i3 == 2) {
                                ((ChannelGroup) activity.categories.get(0)).items.remove(position);
                            } else if (i3 == 3) {
                                ((ChannelGroup) activity.seriesGroups.get(0)).items.remove(position);
                            }
                            // 108 is sent only after both removals, so the UI refresh sees the
                            // shortened list.
                            activity.uiHandler.sendEmptyMessage(108);
                            return;
                        }
                        activity.uiHandler.sendEmptyMessage(140);
                        return;
                    } catch (Exception unused4) {
                        return;
                    }
                } catch (Exception unused3) {
                    return;
                }
            case 2:
                int i4 = position;
                String str2 = "";
                try {
                    String history = MenuMainActivity.xtv.getHistory("Vod" + Xtv.deviceMode);
                    boolean empty = history.isEmpty();
                    activity = this.activity;
                    try {
                        // Same flow as mode 1 but on history: group index 1 instead of 0, and 139
                        // when nothing is stored.
                        if (!empty && !history.equals("{\"servers\":[]}")) {
                            try {
                                JSONObject jSONObject4 = new JSONObject(history);
                                jSONObject4.getJSONArray("servers").remove(i4);
                                str2 = jSONObject4.toString();
                            } catch (Exception unused8) {
                            }
                            MenuMainActivity.xtv.saveHistory("Vod" + Xtv.deviceMode, str2);
                            i4 = Xtv.deviceMode;
                            if (i4 == 2) {
                                ((ChannelGroup) activity.categories.get(1)).items.remove(position);
                            } else if (i4 == 3) {
                                ((ChannelGroup) activity.seriesGroups.get(1)).items.remove(position);
                            }
                            activity.uiHandler.sendEmptyMessage(108);
                            return;
                        }
                        activity.uiHandler.sendEmptyMessage(139);
                        return;
                    } catch (Exception unused7) {
                        return;
                    }
                } catch (Exception unused6) {
                    return;
                }
            case 3:
                int i5 = position;
                try {
                    // A group named "all", in any letter case, is skipped; any other group has its
                    // items passed to prefetchEpg with its index.
                    if (!((ChannelGroup) MenuMainActivity.channelGroups.get(i5)).name.equalsIgnoreCase("all")) {
                        MenuMainActivity.prefetchEpg(i5, this.activity, ((ChannelGroup) MenuMainActivity.channelGroups.get(i5)).items);
                        return;
                    }
                    return;
                } catch (Exception unused9) {
                    return;
                }
            case 4:
                activity = this.activity;
                try {
                    // Clears the search flag and blocks scrolling while the lists are rebuilt;
                    // scrolling is turned back on after the loop ends, or when it fails.
                    Xtv.isSearching = false;
                    activity.isScrolling = false;
                    activity.uiHandler.sendEmptyMessage(132);
                    int i6 = 0;
                    // i6 counts servers that produced content and is passed as the slot for the
                    // next one. It grows only when a parse returns true or a favorite is attached,
                    // so a server that yields nothing does not take a slot.
                    for (int i7 = 0; i7 < PagerController.serverList.size(); i7++) {
                        if (PagerController.serverList.get(i7).selected) {
                            // Each selected server gets its overlay shown before its content is
                            // requested.
                            activity.setOverlayVisible(i7, true);
                            int i8 = PagerController.serverList.get(i7).config.mode;
                            boolean z = PagerController.serverList.get(i7).adultFlag;
                            String name = PagerController.serverList.get(i7).name;
                            int i9 = position;
                            // Series: adultFlag gives 10 (favorites), config.mode 1 gives 6,
                            // otherwise 8 (page request). For example, a non-adult server in mode
                            // 1 gets 6, which matches neither branch below, so it adds nothing.
                            if (i9 == 3) {
                                if (z) {
                                    Xtv.deviceVersionCode = 10;
                                } else if (i8 == 1) {
                                    Xtv.deviceVersionCode = 6;
                                } else {
                                    Xtv.deviceVersionCode = 8;
                                }
                                int i10 = Xtv.deviceVersionCode;
                                if (i10 == 8) {
                                    // Page 1 is requested with "*" and order "added"; i6 only
                                    // moves on when parseSeriesPage returns true.
                                    if (MenuMainActivity.parseSeriesPage(this.activity, MenuMainActivity.requestOrderedList(this.activity, "series", "*", 1, "0", "", "", "", "added", ""), 1, i6, name, i7)) {
                                        i6++;
                                    }
                                } else if (i10 == 10) {
                                    MenuMainActivity.attachSeriesFavorite(i6, activity, name);
                                    i6++;
                                }
                            } else if (i9 == 2) {
                                // VOD: adultFlag gives 9 (favorites), config.mode 1 gives 6
                                // (parseVodPage), and anything else gives 7 (parseVodPageAlt).
                                if (z) {
                                    Xtv.deviceVersionCode = 9;
                                } else if (i8 == 1) {
                                    Xtv.deviceVersionCode = 6;
                                } else {
                                    Xtv.deviceVersionCode = 7;
                                }
                                int i11 = Xtv.deviceVersionCode;
                                if (i11 == 6) {
                                    if (MenuMainActivity.parseVodPage(this.activity, MenuMainActivity.requestOrderedList(this.activity, "vod", "*", 1, "0", "", "", "", "added", ""), 1, i6, name, i7)) {
                                        i6++;
                                    }
                                } else if (i11 == 7) {
                                    if (MenuMainActivity.parseVodPageAlt(this.activity, MenuMainActivity.requestOrderedList(this.activity, "vod", "*", 1, "0", "", "", "", "added", ""), 1, i6, name, i7)) {
                                        i6++;
                                    }
                                } else if (i11 == 9) {
                                    MenuMainActivity.attachVodFavorite(i6, activity, name);
                                    i6++;
                                }
                            }
                        }
                    }
                    // After every server has been tried, the dialog is closed and scrolling is
                    // turned back on.
                    Dialog dialog3 = activity.dialog2;
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                    activity.isScrolling = true;
                    ArrayList arrayList = MenuMainActivity.serisgroups2;
                    if (arrayList == null || arrayList.size() <= 0) {
                        return;
                    }
                    // Stops at the first non-empty list in serisgroups2; either way the job then
                    // ends.
                    for (int i12 = 0; i12 < MenuMainActivity.serisgroups2.size(); i12++) {
                        if (((List) MenuMainActivity.serisgroups2.get(i12)).size() > 0) {
                            return;
                        }
                        MenuMainActivity.serisgroups2.size();
                    }
                    return;
                } catch (Exception unused10) {
                    // On any failure the same cleanup runs, so the dialog does not stay open and
                    // scrolling is restored.
                    Dialog dialog4 = activity.dialog2;
                    if (dialog4 != null) {
                        dialog4.dismiss();
                    }
                    activity.isScrolling = true;
                    return;
                }
            default:
                activity = this.activity;
                // 133 is sent before sorting starts. dialog2 is dismissed without a null check, so
                // it must already exist when this mode runs.
                activity.uiHandler.sendEmptyMessage(133);
                MenuMainActivity.sortContent(activity, position);
                activity.dialog2.dismiss();
                return;
        }
    }
}
