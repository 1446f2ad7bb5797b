/*
 * Runs one job chosen by a mode and reports the outcome to the activity as empty messages with
 * numeric codes sent through messageHandler. Mode 0 checks the login, sending 4 when the user is
 * already logged in or checkCredentials succeeds, and 8 otherwise. Mode 1 builds and shows an
 * error dialog whose Close button stops the player. Modes 2 and above run a subtitle search with
 * the query fields that EditorActionListener stores on credentialChecker just before it starts the
 * thread. They write the parsed list back to credentialChecker and send 5 when there is at least
 * one hit or 11 when there are none.
 */
package app.vlc.menu;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.vlc.VlcMainActivity;

// Background work for the player: login check, error dialog and subtitle searches.
public final class ContentLoader implements Runnable {
    /**
     * Selects the job in run: 0 is the login check, 1 the error dialog, 2 the movie search, and 3
     * and above the series searches, where 4 and every higher value run the same code.
     */
    public final int mode;
    public final VlcMainActivity activity;

    public ContentLoader(VlcMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VlcMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                String programName = VlcMainActivity.programName;
                activity.getClass();
                // Any exception from checkCredentials or the handler is swallowed, so in that case
                // no message is sent and nothing reports the failure.
                try {
                    // A cached login skips the credential check and goes straight to message 4.
                    if (activity.loggedIn) {
                        activity.messageHandler.sendEmptyMessage(4);
                    } else {
                        if (activity.checkCredentials()) {
                            activity.messageHandler.sendEmptyMessage(4);
                        } else {
                            activity.messageHandler.sendEmptyMessage(8);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 1:
                String programName1 = VlcMainActivity.programName;
                String message = activity.getString(R.string.programIdErr);
                // Creating and showing a Dialog needs a thread with a Looper, so this mode has to
                // run on the UI thread rather than on a plain worker thread.
                Dialog dialog = new Dialog(activity, R.style.DF_ErrorDialog);
                View view = LayoutInflater.from(activity).inflate(R.layout.fragment_dialog_error, null);
                TextView messageView = (TextView) view.findViewById(R.id.tvMessage);
                Button closeButton = (Button) view.findViewById(R.id.btnClose);
                messageView.setText(message);
                // Mode 1 of StopPlayerClickListener takes its default branch, which releases the
                // player and finishes the activity without saving watch history.
                closeButton.setOnClickListener(new StopPlayerClickListener(activity, dialog, 1));
                dialog.setContentView(view);
                dialog.show();
                break;
            case 2:
                String programName2 = VlcMainActivity.programName;
                activity.getClass();
                try {
                    // The query comes from the five fields on credentialChecker as they stand when
                    // the thread runs, and the next line replaces its subtitle list with the
                    // parsed result.
                    String response = activity.credentialChecker.searchSubtitles(activity.credentialChecker.tmdbId, activity.credentialChecker.season, activity.credentialChecker.episode, activity.credentialChecker.movieId, activity.credentialChecker.type);
                    activity.credentialChecker.subtitles = activity.credentialChecker.parseSearchResults(response);
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    // The list size decides the reply: one or more hits also closes the track
                    // dialog before message 5, and zero hits sends 11 and leaves that dialog open.
                    // A null list throws here and lands in the catch.
                    if (activity.credentialChecker.subtitles.size() >= 1) {
                        if (activity.trackDialog != null) {
                            activity.trackDialog.dismiss();
                        }
                        activity.messageHandler.sendEmptyMessage(5);
                    } else {
                        activity.messageHandler.sendEmptyMessage(11);
                    }
                } catch (Exception e) {
                    // On any failure no message is sent, and both dialogs are closed so neither
                    // stays open after the failed search.
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.trackDialog != null) {
                        activity.trackDialog.dismiss();
                    }
                }
                break;
            case 3:
                String programName3 = VlcMainActivity.programName;
                activity.getClass();
                try {
                    String response = activity.credentialChecker.searchSubtitles(activity.credentialChecker.tmdbId, activity.credentialChecker.season, activity.credentialChecker.episode, activity.credentialChecker.movieId, activity.credentialChecker.type);
                    activity.credentialChecker.subtitles = activity.credentialChecker.parseSearchResults(response);
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.credentialChecker.subtitles.size() >= 1) {
                        if (activity.serverDialog != null) {
                            activity.serverDialog.dismiss();
                        }
                        activity.messageHandler.sendEmptyMessage(5);
                    } else {
                        activity.messageHandler.sendEmptyMessage(11);
                    }
                    // Only mode 3 also sends 15, after 5 or 11, and only when the search did not
                    // throw.
                    activity.messageHandler.sendEmptyMessage(15);
                } catch (Exception e) {
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.serverDialog != null) {
                        activity.serverDialog.dismiss();
                    }
                }
                break;
            case 4:
                String programName4 = VlcMainActivity.programName;
                activity.getClass();
                // Same flow as mode 3 but without the trailing message 15.
                try {
                    String response = activity.credentialChecker.searchSubtitles(activity.credentialChecker.tmdbId, activity.credentialChecker.season, activity.credentialChecker.episode, activity.credentialChecker.movieId, activity.credentialChecker.type);
                    activity.credentialChecker.subtitles = activity.credentialChecker.parseSearchResults(response);
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.credentialChecker.subtitles.size() >= 1) {
                        if (activity.serverDialog != null) {
                            activity.serverDialog.dismiss();
                        }
                        activity.messageHandler.sendEmptyMessage(5);
                    } else {
                        activity.messageHandler.sendEmptyMessage(11);
                    }
                } catch (Exception e) {
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.serverDialog != null) {
                        activity.serverDialog.dismiss();
                    }
                }
                break;
            default:
                String programName5 = VlcMainActivity.programName;
                activity.getClass();
                // Identical to mode 4; this branch runs for mode 5, which EditorActionListener
                // uses, and for any other value.
                try {
                    String response = activity.credentialChecker.searchSubtitles(activity.credentialChecker.tmdbId, activity.credentialChecker.season, activity.credentialChecker.episode, activity.credentialChecker.movieId, activity.credentialChecker.type);
                    activity.credentialChecker.subtitles = activity.credentialChecker.parseSearchResults(response);
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.credentialChecker.subtitles.size() >= 1) {
                        if (activity.serverDialog != null) {
                            activity.serverDialog.dismiss();
                        }
                        activity.messageHandler.sendEmptyMessage(5);
                    } else {
                        activity.messageHandler.sendEmptyMessage(11);
                    }
                } catch (Exception e) {
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    if (activity.serverDialog != null) {
                        activity.serverDialog.dismiss();
                    }
                }
                break;
        }
    }
}
