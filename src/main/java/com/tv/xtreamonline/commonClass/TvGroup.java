/*
 * Channel group record with title, id and hide, lock and pin flags, plus its own mutable list of
 * Channel objects.
 */
package com.tv.xtreamonline.commonClass;

import java.util.ArrayList;
import java.util.List;

public class TvGroup {
    public String title;
    public String id;
    public List<Channel> samples;
    public boolean isHide;
    public boolean isLock;
    public boolean isPinned;

    public TvGroup(String title, String id, boolean isHide, boolean isLock,boolean isPinned) {
        this.title = title;
        this.id = id;
        this.isHide = isHide;
        this.isLock = isLock;
        this.isPinned = isPinned;
        // samples always starts as a new empty list, never null, so channels can be added at once
        // without a null check.
        this.samples = new ArrayList<>();
    }
}
