/*
 * A fixed name paired with a selection flag that starts false and can be changed later.
 */
package com.tv.xtreamonline.activitys;

public final class SelectableEntry {

    public final String name;

    public boolean selected;

    public SelectableEntry(String str) {
        this.name = str;
        this.selected = false;
    }
}
