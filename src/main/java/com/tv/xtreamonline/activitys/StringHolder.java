/*
 * Immutable wrapper around a single string, set once in the constructor.
 */
package com.tv.xtreamonline.activitys;

public final class StringHolder {
    public final String text;

    public StringHolder(String str) {
        this.text = str;
    }
}
