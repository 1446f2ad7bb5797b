/*
 * A labelled, keyed group of LeagueEntry items; its list starts empty and callers fill it.
 */
package app.tv.ui;

import java.util.ArrayList;

public final class MatchGroup {

    public final String label;

    public final String key;

    public final ArrayList<LeagueEntry> items;

    public MatchGroup(String month, String day) {
        label = month;
        key = day;
        items = new ArrayList<>();
    }

}
