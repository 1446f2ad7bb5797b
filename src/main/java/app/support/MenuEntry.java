/*
 * Mutable data for one main-menu entry. The constructor copies key into both key and name, and
 * title into both title and text. flag, hidden and groupValue keep their defaults until set.
 */
package app.support;

import model.GroupItem;

/** A main menu entry: its key, its shown title, its icon and its badge count. */
public class MenuEntry {
    public String key, name;
    public String title, text;
    public int iconRes;
    public int badgeCount;
    public boolean flag, hidden;
    public GroupItem groupValue;

    public MenuEntry(String key, String title, int iconRes, int badgeCount) {
        this.key = name = key;
        this.title = text = title;
        this.iconRes = iconRes;
        this.badgeCount = badgeCount;
    }
}
