/*
 * Meets the widget's listener interface with an empty handler, so every scroll change is received
 * and dropped whatever mode was given.
 */
package app.scroll;

import android.widget.ScrollView;

/** The details screen's scroll listener: the position is only reported, nothing follows it. */
public final class ScrollViewListener implements com.tv.xtreamonline.vod.widget.ScrollViewListener {
    public final int mode;

    public ScrollViewListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
    }
}
