/*
 * Single callback with three channel row positions of the guide grid: the first and last visible
 * rows and the selected one.
 */
package com.tv.xtreamonline.epg;

/** The EPG grid's channel rows moved: the first and last visible and the selected channel. */
public interface ChannelPositionListener {
    void onChannelPositionChanged(int first, int last, int current);
}
