/*
 * Starts a subtitle search from an editor action. It fills the activity's OpenSubtitlesClient from
 * the input fields, asks the activity's handler to show the loading dialog, and runs a PlayerTask
 * on a new thread, with the task number chosen by mode. The client is created on first use and
 * kept on the activity, so later searches reuse and overwrite its fields. Mode 3 sets up a movie
 * search; any other mode sets up an episode search from the season and episode inputs.
 */
package app.support;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.subtitles.OpenSubtitlesClient;
import ViewHelper.DialogUtils;

import com.tv.xtreamonline.PlayerActivity;

/**
 * Starts a subtitle search of the ExoPlayer screen from the editor action of a search field
 * (DispatchHandler kind 0, message 2), as app.vlc.menu.EditorActionListener does for the VLC
 * screen. Modes 0 to 2 are the name, season and episode fields of the episode search; mode 3 is the
 * name field of the movie search. The search runs in PlayerTask on a new thread.
 */
public final class PlayerEditorListener implements TextView.OnEditorActionListener {
    public final PlayerActivity activity;
    public final EditText text;
    public final int mode;

    public PlayerEditorListener(PlayerActivity activity, EditText text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // IME_NULL is the remote's Enter key, IME_ACTION_SEARCH the on-screen keyboard's search
        // action; only key-driven submissions (with an event) start a search.
        if ((actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_SEARCH) || event == null) {
            return false;
        }
        PlayerActivity activity = this.activity;
        if (activity.subtitleClient == null) {
            activity.subtitleClient = new OpenSubtitlesClient();
        }
        OpenSubtitlesClient client = activity.subtitleClient;
        // The text of the field this listener is attached to goes into tmdbId, whichever mode it
        // has.
        client.tmdbId = DialogUtils.textOf(text);
        if (mode == 3) {
            // The movie search uses only the name; season and episode keep the client's values.
            client.type = "movie";
        } else {
            client.season = DialogUtils.textOf(activity.seasonInput);
            client.episode = DialogUtils.textOf(activity.episodeInput);
            client.type = "episode";
        }
        // Message 7 shows the loading dialog before the network call begins.
        activity.messageHandler.sendEmptyMessage(7);
        // Mode 0 maps to task 3, mode 1 to 5, mode 2 to 4, and any other mode, including 3, to 2.
        int task;
        switch (mode) {
            case 0:
                // The season and episode fields stay unfocusable until PlayerTask action 3 sends 17.
                activity.seasonInput.setFocusable(false);
                activity.episodeInput.setFocusable(false);
                task = 3;
                break;
            case 1:
                task = 5;
                break;
            case 2:
                task = 4;
                break;
            default:
                task = 2;
                break;
        }
        // Each accepted action starts its own thread, so two quick submissions run two searches.
        new Thread(new PlayerTask(activity, task)).start();
        // false is returned even after a search starts, so the action is not reported as consumed.
        return false;
    }
}
