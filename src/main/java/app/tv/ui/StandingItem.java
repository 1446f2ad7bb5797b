/*
 * A mutable holder in which every column, numbers included, is a string.
 */
package app.tv.ui;

/** One team's row of a cricket standings table. */
public final class StandingItem {
    public String groupName, teamName, logo, ties, wins, loses, points, position, netRunRate, matchesPlayed;
}
