package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/** A user favourites group: its name, its place and its channels. */
public class FavoriteGroup {
    public String name;
    public String position;
    public final ArrayList channels = new ArrayList();
}
