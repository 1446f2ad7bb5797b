/*
 * Handles clicks on the main activity. Mode 1 starts a FetchDataTask of type 2 on a new thread for
 * the name in selectedItem.loader; mode 0 and every other value call goBack.
 */
package app.tv.ui;

import android.view.View;

import com.tv.xtreamonline.gameday.main;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final main activity;

    public MainClickListener(main activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        main activity = this.activity;
        if (this.mode == 0) {
            int initialMode = main.initialMode;
            activity.goBack();
        } else if (this.mode == 1) {
            // loader holds the focused row's name, which the list selection listeners store in
            // onItemSelected.
            String loader = (String) activity.selectedItem.loader;
            try {
                Thread fetchThread = new Thread(new FetchDataTask(activity, loader, "", 2));
                // Any exception from creating or starting the thread is ignored, so the click then
                // does nothing.
                fetchThread.start();
            } catch (Exception ignored) {
            }
        } else {
            int initialMode = main.initialMode;
            activity.goBack();
        }
    }
}
