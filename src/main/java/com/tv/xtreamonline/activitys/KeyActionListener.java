/*
 * Handles key presses on the add-channel search field, using the mode fixed at construction to
 * pick between passive recording of the typed text and an Enter handler. Both paths read the
 * activity's searchInput text and pass it, when non-empty, to the static
 * PagerController.addSearchHistory. The Enter path also sends message 3 to the activity's
 * dispatchHandler before recording.
 */
package com.tv.xtreamonline.activitys;

import android.view.KeyEvent;
import android.view.View;

import com.tv.xtreamonline.activitys.PagerController;

public final class KeyActionListener implements View.OnKeyListener {

    public final int mode;
    public final addChannelActivity activity;

    // 0 = on any key: store the search text, never consumes the key
    // other = on Enter down: send message 3 and store the search text

    public KeyActionListener(addChannelActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only mode 0 is matched exactly, so any other value, including negative ones, gets the
        // Enter behaviour.
        switch (mode) {
            case 0: return logic_searchInput_key_listener(view, keyCode, event);
            default: return logic_searchTextView_key_listener(view, keyCode, event);
        }
    }

    private boolean logic_searchInput_key_listener(View view, int keyCode, KeyEvent event) {
        addChannelActivity act = this.activity;
        act.getClass();
        event.getAction();

        try {
            String searchText = act.searchInput.getText().toString();
            // An empty field is skipped, so clearing the text never adds a blank history entry.
            if (!searchText.isEmpty()) {
                act.pagerController.getClass();
                PagerController.addSearchHistory(searchText);
            }
        } catch (Exception e) {
            // Returning false on both paths leaves every key to the view, so typing keeps working
            // while the text is recorded.
            return false;
        }
        return false;
    }

    private boolean logic_searchTextView_key_listener(View view, int keyCode, KeyEvent event) {
        addChannelActivity act = this.activity;
        act.getClass();

        // Only ACTION_DOWN is matched, so the key-up of the same press does not send message 3 a
        // second time.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            act.dispatchHandler.sendEmptyMessage(3);

            try {
                String searchText = act.searchInput.getText().toString();
                if (!searchText.isEmpty()) {
                    act.pagerController.getClass();
                    PagerController.addSearchHistory(searchText);
                }
            } catch (Exception e) { }

            // Returning true consumes the Enter press, so the view does not also act on it; any
            // failure while recording is ignored and the key is still consumed.
            return true;
        }
        return false;
    }
}
