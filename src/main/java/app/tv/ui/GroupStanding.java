/*
 * A plain mutable holder in which every column of a standings row, numbers included, is kept as a
 * string.
 */
package app.tv.ui;

/** One team's row of a football standings table (totals only). */
public final class GroupStanding {
    public String groupName, teamName, logo, wins, draws, games, loses, scoredGoals, receivedGoals, points, position;
}
