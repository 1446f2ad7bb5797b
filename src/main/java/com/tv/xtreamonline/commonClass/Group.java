/*
 * Plain record of a group's title, id and hide flag, set once by the constructor.
 */
package com.tv.xtreamonline.commonClass;

public class Group {
    public String title;
    public String id;
    public boolean isHide;

    public Group(String title, String id, boolean isHide) {
        this.title = title;
        this.id = id;
        this.isHide = isHide;
    }
}
