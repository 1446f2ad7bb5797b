/*
 * Turns the editor action of a subtitle search field into a search request. The listener copies
 * the typed text into the query fields of the activity's credentialChecker, sends message 7
 * through messageHandler, and then starts a new Thread running ContentLoader. That loader reads
 * those same fields, so they must be set before the thread starts. Modes 0 to 2 build an episode
 * query from three inputs and differ only in which ContentLoader mode they run, while any other
 * mode builds a movie query from the search field alone.
 */
package app.vlc.menu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.subtitles.OpenSubtitlesClient;
import ViewHelper.DialogUtils;

import com.tv.xtreamonline.vlc.VlcMainActivity;

// Starts a subtitle search from the search field's editor action.
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final VlcMainActivity activity;
    /**
     * The search field whose text becomes the query's tmdbId in every mode.
     */
    public final EditText text;

    public EditorActionListener(VlcMainActivity activity, EditText text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        EditText text = this.text;
        VlcMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                String programName = VlcMainActivity.programName;
                activity.getClass();
                // IME_NULL is what an Enter key delivers and IME_ACTION_SEARCH is the soft
                // keyboard's search action; every other action is ignored.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search starts only when a KeyEvent comes with the action; with a null
                    // event nothing is stored or sent.
                    if (event != null) {
                        String title = DialogUtils.textOf(text);
                        String imdbId = DialogUtils.textOf(activity.titleInput);
                        String season = DialogUtils.textOf(activity.urlInput);
                        OpenSubtitlesClient client = activity.credentialChecker;
                        // Fields are filled as the code names them: search text into tmdbId,
                        // titleInput into season and urlInput into episode, while movieId keeps
                        // its previous value.
                        client.tmdbId = title;
                        client.season = imdbId;
                        client.episode = season;
                        client.type = "episode";
                        activity.messageHandler.sendEmptyMessage(7);
                        // Only mode 0 stops the two extra inputs from taking focus while its
                        // search, ContentLoader mode 3, runs.
                        activity.titleInput.setFocusable(false);
                        activity.urlInput.setFocusable(false);
                        new Thread(new ContentLoader(activity, 3)).start();
                    }
                }
                // Returns false in every mode, so the action is not reported as consumed.
                return false;
            case 1:
                String programName1 = VlcMainActivity.programName;
                activity.getClass();
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        String title = DialogUtils.textOf(text);
                        String imdbId = DialogUtils.textOf(activity.titleInput);
                        String season = DialogUtils.textOf(activity.urlInput);
                        OpenSubtitlesClient client = activity.credentialChecker;
                        client.tmdbId = title;
                        client.season = imdbId;
                        client.episode = season;
                        client.type = "episode";
                        activity.messageHandler.sendEmptyMessage(7);
                        // This episode search is handled by ContentLoader's default branch.
                        new Thread(new ContentLoader(activity, 5)).start();
                    }
                }
                return false;
            case 2:
                String programName2 = VlcMainActivity.programName;
                activity.getClass();
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        String title = DialogUtils.textOf(text);
                        String imdbId = DialogUtils.textOf(activity.titleInput);
                        String season = DialogUtils.textOf(activity.urlInput);
                        OpenSubtitlesClient client = activity.credentialChecker;
                        client.tmdbId = title;
                        client.season = imdbId;
                        client.episode = season;
                        client.type = "episode";
                        activity.messageHandler.sendEmptyMessage(7);
                        new Thread(new ContentLoader(activity, 4)).start();
                    }
                }
                return false;
            default:
                String programName3 = VlcMainActivity.programName;
                activity.getClass();
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        String title = DialogUtils.textOf(text);
                        OpenSubtitlesClient client = activity.credentialChecker;
                        client.tmdbId = title;
                        // Movie queries set only tmdbId and type, so season and episode keep their
                        // earlier values; ContentLoader mode 2 runs the search.
                        client.type = "movie";
                        activity.messageHandler.sendEmptyMessage(7);
                        new Thread(new ContentLoader(activity, 2)).start();
                    }
                }
                return false;
        }
    }
}
