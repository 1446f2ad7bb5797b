/*
 * Builds and shows an alert whose message is the fetched text. The OK handler passes that same
 * text and the activity's server list to parseServerJson. The activity and list are read from the
 * owning load thread when the dialog runs, so both must be set by then.
 */
package common;

import android.app.AlertDialog;

import com.tv.xtreamonline.activitys.ContentSourceLoadThread;

/**
 * Shows, on the main thread, the server list a content source load fetched (the customer code's
 * server_cfg), as a hint dialog over the content sources screen; OK imports its servers
 * (parseServerJson). The kind is the one the loader passes.
 */
public final class ListHintDialog implements Runnable {
    public final ContentSourceLoadThread owner;
    public final int kind;
    public final String text;

    public ListHintDialog(ContentSourceLoadThread owner, int kind, String text) {
        this.owner = owner;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only the positive button calls parseServerJson, so closing the dialog any other way
        // leaves the server list unchanged.
        AlertDialog dialog = new AlertDialog.Builder(owner.activity).setMessage(text).setPositiveButton(android.R.string.ok,
                (d, which) -> owner.activity.parseServerJson(text, owner.activity.serverList)).create();
        // OK takes the focus as the dialog shows: the window's first focus lands on the button bar,
        // whose DPAD_CENTER only moves the focus on to OK.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus());
        dialog.show();
    }
}
