package com.tv.xtreamonline.vod.widget;

import android.widget.ScrollView;

/**
 * Classes that want to manage scrollview scroll events should implement this interface.
 */
public interface ScrollViewListener {

    /**
     * Receives the new scroll position x, y and the previous oldx, oldy.
     */
    void onScrollChanged(ScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
