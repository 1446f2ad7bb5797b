/*
 * Key listener shared by two screens, with mode choosing the behaviour. Mode 0 runs a search from
 * an EditText on Enter in MenuMainActivity, as SearchEnterKeyListener does, but without moving
 * mainPager. Any other mode serves addChannelActivity: a D-pad right release removes the entry at
 * pendingIndex and drops its text from the stored search_history JSON. It also hides the list view
 * once the list is empty.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tv.xtreamonline.activitys.PagerController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchKeyHandler implements View.OnKeyListener {
    public final Activity activity;
    public final View view;
    /**
     * Mode 0 expects view to be an EditText and activity a MenuMainActivity. Other values expect a
     * LinearLayout and an addChannelActivity, otherwise the casts throw.
     */
    public final int mode;

    public SearchKeyHandler(Activity activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final View view = this.view;
        final Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                EditText input = (EditText)view;
                MenuMainActivity menuActivity = (MenuMainActivity)activity;
                boolean handled;
                if (66 == keyCode && event.getAction() == 0) {
                    try {

                        // The typed text becomes currentCategory and is written back into the same
                        // field.
                        input.setText(menuActivity.currentCategory = input.getText().toString());
                        PagerController.addSearchHistory(menuActivity.currentCategory);
                        menuActivity.loadMenuItems();

                        int page = menuActivity.dataStore.counter;
                        // dataStore.counter picks the search in the same way as
                        // SearchEnterKeyListener. Exceptions are swallowed and Enter is still
                        // consumed.
                        if (page == 0)
                            menuActivity.searchChannels(menuActivity.currentCategory, MenuMainActivity.groupList);
                        else if (page == 1)
                            menuActivity.openMoviesTab();
                        else if (page == 2)
                            menuActivity.openSeriesTab();
                        else if (page == 3)
                            menuActivity.searchGroups(menuActivity.currentCategory, MenuMainActivity.channelGroups);
                        else if (page == 4)
                            menuActivity.searchMovies(menuActivity.currentCategory);

                    } catch (Exception ex) {
                        // ignore
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                addChannelActivity channelActivity = (addChannelActivity)activity;
                boolean handled = false;
                // 22 is D-pad right, acted on at ACTION_UP (1).
                if (event.getAction() == 1 && keyCode == 22)
                {
                    // The entry's text value is the name matched against the history records.
                    String channel = ((HashMap)channelActivity.pagerController.pendingList.get(channelActivity.pendingIndex)).get("text").toString();
                    String history = MenuMainActivity.xtv.settingsPrefs.getString("search_history", "");
                    // An empty or unparsable history is left unchanged, but the pending entry is
                    // still removed below.
                    if (!history.isEmpty())
                    {
                        try
                        {
                            // History is stored as an object whose history array holds records
                            // with a channel field.
                            JSONArray historyArray = (new JSONObject(history)).getJSONArray("history");
                            int length = historyArray.length();
                            ArrayList kept = new ArrayList<>();
                            // keep every other entry, dropping the removed channel
                            for (int i = 0; i < length; i++) {
                                String entryName = historyArray.getJSONObject(i).getString("channel");
                                if (!entryName.equals(channel))
                                    kept.add(entryName);
                            }

                            int size = kept.size();
                            // Only the first ten remaining names are written back; with 12 kept,
                            // entries 0 to 9 survive.
                            if (size >= 10)
                                size = 10;

                            JSONArray array = new JSONArray();
                            for (int i = 0; i < size; i++) {
                                JSONObject entry = new JSONObject();
                                entry.put("channel", kept.get(i));
                                array.put(entry);
                            }

                            JSONObject object = new JSONObject();
                            object.put("history", array);
                            String json = object.toString();
                            // The rebuilt JSON replaces search_history, and saveSettings persists
                            // it.
                            MenuMainActivity.xtv.settingsEditor.putString("search_history", String.valueOf(json));
                            MenuMainActivity.xtv.saveSettings();
                        } catch (Exception ex)
                        {
                            // ignore
                        }
                    }
                    // Removal happens after the history update and uses the same pendingIndex read
                    // at the start.
                    channelActivity.pagerController.pendingList.remove(channelActivity.pendingIndex);
                    channelActivity.pagerController.listAdapter.notifyDataSetChanged();
                    // When the list empties, the view is set to GONE (8) and focus returns to the
                    // search input.
                    if (channelActivity.pagerController.pendingList.isEmpty())
                    {
                        ((LinearLayout)view).setVisibility(8);
                        channelActivity.searchInput.requestFocus();
                    }
                    handled = true;
                }

                return handled;
            }
        }
    }
}
