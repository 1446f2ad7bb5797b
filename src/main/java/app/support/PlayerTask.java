/*
 * Runs one player action against a PlayerActivity, chosen by the action number, and reports
 * outcomes by posting empty messages to the activity's uiHandler. Action 0 sets the playback state
 * to 0, and action 1 picks a message from the subtitle login and account status. Every other value
 * runs a subtitle search through the activity's subtitleClient, stores the parsed results on that
 * client and closes dialogs. The search branches read their parameters from subtitleClient fields,
 * so those must be set before the task runs. They differ only in which dialog they dismiss and
 * whether message 17 follows.
 */
package app.support;

import android.util.Log;

import com.tv.xtreamonline.PlayerActivity;

/**
 * The type Player task.
 */
public final class PlayerTask implements Runnable {

    /**
     * Activity that every branch dereferences, so it must be non-null when run is called.
     */
    public final PlayerActivity activity;
    /**
     * Branch selector. Values 0 and 1 have their own handling, and 2 to 4 search with small
     * differences in dialog handling. Any other value, including negatives, takes the default
     * search branch.
     */
    public final int action;

    /**
     * Instantiates a new Player task.
     *
     * @param activity the activity scope
     * @param action   the action
     */
    public PlayerTask(final PlayerActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final var activity = this.activity;
        // Used only as the log tag for the case 1 message.
        final var path = "test UserLoginAuthentication isSubtitleAccountLogin  ";
        switch (this.action) {
            case 0:
                activity.setPlaybackState(0);
                break;
            case 1:
                Log.e(path, " " + activity.isSubtitleLogin);
                try {
                    // isAccountActive is called only when isSubtitleLogin is false. If either is
                    // true, message 4 is sent; otherwise message 8 is sent. An exception here is
                    // swallowed and no message is posted.
                    if (activity.isSubtitleLogin) {
                        activity.uiHandler.sendEmptyMessage(4);
                    } else if (activity.isAccountActive()) {
                        activity.uiHandler.sendEmptyMessage(4);
                    } else {
                        activity.uiHandler.sendEmptyMessage(8);
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    // The client's tmdbId, season, episode, movieId and type feed the search, and
                    // the parsed result replaces subtitles. If either call throws, subtitles keeps
                    // its previous value and control jumps to the catch.
                    activity.subtitleClient.subtitles = activity.subtitleClient.parseSearchResults(
                        activity.subtitleClient.searchSubtitles(
                            activity.subtitleClient.tmdbId, activity.subtitleClient.season,
                            activity.subtitleClient.episode, activity.subtitleClient.movieId,
                            activity.subtitleClient.type
                        )
                    );
                    // The loading dialog is closed whether or not anything was found.
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    // One or more results close the search dialog and send message 5. An empty
                    // list sends message 11 and leaves that dialog open.
                    if (activity.subtitleClient.subtitles.size() >= 1) {
                        if (activity.subtitleSearchDialog != null) {
                            activity.subtitleSearchDialog.dismiss();
                        }
                        activity.uiHandler.sendEmptyMessage(5);
                    } else {
                        activity.uiHandler.sendEmptyMessage(11);
                    }
                } catch (Exception e) {
                    // On failure both dialogs are closed and no message is posted, so the handler
                    // gets no result signal.
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleSearchDialog != null) {
                        activity.subtitleSearchDialog.dismiss();
                    }
                }
                break;
            // Same search as case 2, but it closes subtitleDialog instead of subtitleSearchDialog.
            case 3:
                try {
                    activity.subtitleClient.subtitles = activity.subtitleClient.parseSearchResults(
                        activity.subtitleClient.searchSubtitles(
                            activity.subtitleClient.tmdbId, activity.subtitleClient.season,
                            activity.subtitleClient.episode, activity.subtitleClient.movieId,
                            activity.subtitleClient.type
                        )
                    );
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleClient.subtitles.size() >= 1) {
                        if (activity.subtitleDialog != null) {
                            activity.subtitleDialog.dismiss();
                        }
                        activity.uiHandler.sendEmptyMessage(5);
                    } else {
                        activity.uiHandler.sendEmptyMessage(11);
                    }
                    // Follows 5 or 11 on every successful search in this case, so the handler
                    // receives both messages in that order.
                    activity.uiHandler.sendEmptyMessage(17);
                } catch (Exception e) {
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleDialog != null) {
                        activity.subtitleDialog.dismiss();
                    }
                }
                break;
            // Same steps as the default branch. Only case 3 adds message 17.
            case 4:
                try {
                    activity.subtitleClient.subtitles = activity.subtitleClient.parseSearchResults(
                        activity.subtitleClient.searchSubtitles(
                            activity.subtitleClient.tmdbId, activity.subtitleClient.season,
                            activity.subtitleClient.episode, activity.subtitleClient.movieId,
                            activity.subtitleClient.type
                        )
                    );
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleClient.subtitles.size() >= 1) {
                        if (activity.subtitleDialog != null) {
                            activity.subtitleDialog.dismiss();
                        }
                        activity.uiHandler.sendEmptyMessage(5);
                    } else {
                        activity.uiHandler.sendEmptyMessage(11);
                    }
                } catch (Exception e) {
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleDialog != null) {
                        activity.subtitleDialog.dismiss();
                    }
                }
                break;
            // Handles action values outside 0 to 4 with the same steps as case 4.
            default:
                try {
                    activity.subtitleClient.subtitles = activity.subtitleClient.parseSearchResults(
                        activity.subtitleClient.searchSubtitles(
                            activity.subtitleClient.tmdbId, activity.subtitleClient.season,
                            activity.subtitleClient.episode, activity.subtitleClient.movieId,
                            activity.subtitleClient.type
                        )
                    );
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleClient.subtitles.size() >= 1) {
                        if (activity.subtitleDialog != null) {
                            activity.subtitleDialog.dismiss();
                        }
                        activity.uiHandler.sendEmptyMessage(5);
                    } else {
                        activity.uiHandler.sendEmptyMessage(11);
                    }
                } catch (Exception e) {
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.subtitleDialog != null) {
                        activity.subtitleDialog.dismiss();
                    }
                }
        }
    }
}
