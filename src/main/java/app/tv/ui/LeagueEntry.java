/*
 * The identifying texts are fixed at construction, while favorite stays writable and seasons
 * starts empty as a final list that can be filled in place.
 */
package app.tv.ui;

import java.util.ArrayList;

/**
 * A sport, league, team or stored favourite of Game Day; number tells favourites apart
 * ("isLeague", "isTeam") and seasons holds the league's seasons once loaded.
 */
public final class LeagueEntry {
    public final String name, number, logo, id, type;
    /** The sport, as the item handlers read it. */
    public final String sport;
    public boolean favorite;
    public final ArrayList<LabelPair> seasons = new ArrayList<>();

    public LeagueEntry(String name, String number, String logo, String id, String type, boolean favorite) {
        this.name = name;
        this.number = number;
        this.logo = logo;
        this.id = id;
        // sport and type always hold the same string, the constructor's type argument.
        this.type = sport = type;
        this.favorite = favorite;
    }
}
