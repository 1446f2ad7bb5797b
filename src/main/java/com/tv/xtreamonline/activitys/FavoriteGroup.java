/*
 * Names a favourites group through TextPair and gathers its channels in a list that starts empty;
 * position is kept as text.
 */
package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/** A user favourites group: its name (the TextPair the group list adapter reads), its place and its channels. */
public class FavoriteGroup extends TextPair {
    public String position;
    public final ArrayList channels = new ArrayList();
}
