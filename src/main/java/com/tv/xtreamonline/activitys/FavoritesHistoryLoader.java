/*
 * Loads a saved list or starts playback for the main menu, depending on the mode. In mode 0 it
 * fetches the favorites or history text for the current device mode, parses it into the activity's
 * category or series groups, and sends a message to the activity's UI handler. Any other mode
 * builds a timeshift or archive address for the key, stores it in the activity's nextUri and hands
 * it to playLink. Errors in either path are swallowed, so a failed run sends nothing further.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.Xtv;

// Mode 0 loads the saved favorites or history list named by key; other modes resolve the link for key and play it
public final class FavoritesHistoryLoader implements Runnable {
    public final int mode;
    public final MenuMainActivity activity;
    public final String key;

    public FavoritesHistoryLoader(int mode, MenuMainActivity activity, String key) {
        this.mode = mode;
        this.activity = activity;
        this.key = key;
	}

    @Override
    public final void run() {
        switch (this.mode) { 
        	case 0:
                String type = this.key;
                String react = "";

                // The flag is cleared before the fetch, so it stays cleared even if the fetch
                // throws or returns nothing.
                Xtv.isSearching = false;

                try {
                    if (type.equals("fav")) {
                        // The store key joins "Vod" with the device mode, so each mode reads its
                        // own list. A type other than "fav" or "history" leaves react empty and
                        // sends no message.
                        react = MenuMainActivity.xtv.getFavorites("Vod" + Xtv.deviceMode);
                    } else if (type.equals("history")) {
                        react = MenuMainActivity.xtv.getHistory("Vod" + Xtv.deviceMode);
                    }

                    if (!react.isEmpty()) {
                        // A response that is exactly an empty servers array counts as no data,
                        // just like an empty string, and falls through to the empty-list messages
                        // below.
                        if (!react.equals("{\"servers\":[]}")) {
                            // Only device modes 2 and 3 are parsed. Other modes still send 108
                            // without filling any list.
                            if (Xtv.deviceMode == 2) {
                                MenuMainActivity.parseServerJson(this.activity, this.activity.categories, react);
                            } else if (Xtv.deviceMode == 3) {
                                MenuMainActivity.parseServerJson(this.activity, this.activity.seriesGroups, react);
                            }

                            this.activity.uiHandler.sendEmptyMessage(108);
                            return;
                        }
                    }

                    // Reached only when nothing usable came back. The message sent depends on the
                    // type.
                    if (type.equals("fav")) {
                        this.activity.uiHandler.sendEmptyMessage(140);
                    } else if (type.equals("history")) {
                        this.activity.uiHandler.sendEmptyMessage(139);
                    }
                } catch (Exception e) {
                }
                return;
            default:
			    boolean loggedIn;
			    try {
			        // Reading the flag sits in its own try, so a failure ends the run before any
			        // address is built.
			        loggedIn = Xtv.isLoggedIn;
			    } catch (Exception err) {
			        return;
			    }
			    String key = this.key;
			    MenuMainActivity activity = this.activity;
			    try {
			        if (loggedIn) {
			            // The shared logged-in flag picks the builder: timeshift when set, archive
			            // otherwise. The result is kept on the activity as well as passed to
			            // playLink.
			            activity.nextUri = MenuMainActivity.buildTimeshiftUri(activity, key);
			        } else {
			            activity.nextUri = MenuMainActivity.buildArchiveUri(activity, key);
			        }
			        // Empty strings fill the last two arguments. A failure while building or
			        // playing is swallowed.
			        MenuMainActivity.playLink(activity, activity.nextUri, "", "");
			    } catch (Exception ex) {
			    }
        }
    }
}
