package com.tv.xtreamonline.commonClass;

/** A series in the series rows. */
public class seriesItem {
}
