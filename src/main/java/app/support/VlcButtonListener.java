/*
 * Starts a subtitle search or closes the result list, depending on mode. A search writes the query
 * into the activity's shared OpenSubtitlesClient (credentialChecker), sends message 7 to the
 * activity's handler and then starts a ContentLoader on a new thread, so the client fields are set
 * before the loader can read them.
 */
package app.support;

import android.view.View;
import android.widget.EditText;

import ViewHelper.DialogUtils;
import app.subtitles.OpenSubtitlesClient;
import app.vlc.menu.ContentLoader;

import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * The buttons of the VLC subtitle dialogs: 1 closes the list of found subtitles; 2 and 4 are the
 * search buttons of the episode and the movie search, which search as Enter in the name field
 * does (the name, and for an episode the season and episode fields, go to the client).
 */
public final class VlcButtonListener implements View.OnClickListener {
    public final VlcMainActivity activity;
    public final EditText nameInput;
    public final int mode;

    public VlcButtonListener(VlcMainActivity activity, EditText nameInput, int mode) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        VlcMainActivity activity = this.activity;
        switch (mode) {
            // Mode 1 only dismisses tempDialog; with no dialog the click does nothing.
            case 1:
                if (activity.tempDialog != null) {
                    activity.tempDialog.dismiss();
                }
                return;
            case 2: {
                OpenSubtitlesClient client = activity.credentialChecker;
                client.tmdbId = DialogUtils.textOf(nameInput);
                // Season and episode come from the activity's titleInput and urlInput fields, not
                // from this listener.
                client.season = DialogUtils.textOf(activity.titleInput);
                client.episode = DialogUtils.textOf(activity.urlInput);
                client.type = "episode";
                activity.messageHandler.sendEmptyMessage(7);
                new Thread(new ContentLoader(activity, 3)).start();
                return;
            }
            // Any mode other than 1 and 2 runs the movie search with ContentLoader mode 2; season
            // and episode keep whatever an earlier episode search set.
            default: {
                OpenSubtitlesClient client = activity.credentialChecker;
                client.tmdbId = DialogUtils.textOf(nameInput);
                client.type = "movie";
                activity.messageHandler.sendEmptyMessage(7);
                new Thread(new ContentLoader(activity, 2)).start();
            }
        }
    }
}
