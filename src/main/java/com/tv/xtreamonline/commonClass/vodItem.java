/*
 * Plain holder with public fields, all null, false or 0 until filled.
 */
package com.tv.xtreamonline.commonClass;

/** A movie in the VOD rows. */
public class vodItem {
    public String name;
    public String dateAdded;
    public String screenshotUri;
    public boolean isFav;
    public int programProgress;
}
