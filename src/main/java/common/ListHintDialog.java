package common;

import android.app.AlertDialog;

import com.tv.xtreamonline.activitys.ContentSourceLoadThread;

/**
 * Shows, on the main thread, the text a content source load fetched, as a hint dialog over the
 * content sources screen. The kind is the one the loader passes.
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
        new AlertDialog.Builder(owner.activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
