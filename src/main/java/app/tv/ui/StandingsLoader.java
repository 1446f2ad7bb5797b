/*
 * Loads standings for one season of a team's league, soccer in mode 0 and cricket in any other
 * mode, and falls back to collecting teams from that season's matches when the standings give
 * none. It first maps the season string to a title through the team's seasons list and builds the
 * standings URL from both. It then refills the activity's teamsList, which the handler reads after
 * message 124 for soccer or 106 for cricket. TeamPickerItemClickListener starts it on its own
 * thread.
 */
package app.tv.ui;

import android.util.Log;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;

public final class StandingsLoader implements Runnable {
    public final int mode; public final main activity; public final LeagueEntry team; public final String leagueName;
    public StandingsLoader(main a, LeagueEntry team, String leagueName, int mode) { this.mode = mode; activity = a; this.team = team; this.leagueName = leagueName; }
    @Override public final void run() {
        // leagueName holds the value compared with each season's url; TeamPickerItemClickListener
        // passes the chosen season string here.
        ArrayList matches; LeagueEntry teamEntry = team; String leagueId = leagueName;
        switch (mode) {
            case 0:
                main a = activity;
                // Finds the first seasons entry whose url matches leagueId, ignoring case, and
                // takes its title. With no match, a null seasons list or items that are not
                // LabelPair, name stays empty and the URL is built with an empty name.
                String name = ""; try {
                    ArrayList entries = teamEntry.seasons;
                    int index = 0; while (true) {
                        if (index >= entries.size()) {
                            name = "";
                            break;
                        }
                        if (leagueId.equalsIgnoreCase(((LabelPair) entries.get(index)).url)) {
                            name = ((LabelPair) entries.get(index)).title; break;
                        } ++index;
                    }
                } catch (Exception ignored) {}
                String url = a.buildStandingsUrl("soccer", name, leagueId); Log.e("test getTeamsDataFromStandings", " soccer matches" + url);
                // teamsList is the activity's own list, so what is refilled here is what the UI
                // shows; the order is parse, then sort, then remove duplicates.
                ArrayList teamsList = a.teamsList; teamsList.clear(); a.groupStandings.clear(); a.parseGroupStandings(url); a.sortTeams();
                main.removeDuplicateLeagues(teamsList); Log.e("test   ", " team size" + teamsList.size());
                if (teamsList.size() > 0) a.uiHandler.sendEmptyMessage(124);
                else {
                    // no standings: collect the teams from the matches instead
                    try {
                        // In the fallback, name and season move to the fifth and seventh builder
                        // arguments. Teams are deduplicated by name with the same walk as
                        // FetchDataTask, keeping the first match index seen for each name.
                        String u2 = a.buildMatchesUrl("soccer", "matches", "", "", name, "", leagueId, 0, 100);
                        matches = a.teamsCache; matches.clear();
                        main.parseMatchList(u2, matches); int count = matches.size(); teamsList.clear();
                        for (int i2 = 0; i2 < count; ++i2) { TripleString t = ((Item) matches.get(i2)).info;
                            int teamCount = teamsList.size();
                            if (teamCount == 0) teamsList.add(new LeagueEntry(t.third, "" + i2, t.second, t.first, "Football", false));
                            else for (int j2 = 0; j2 < teamCount && !((LeagueEntry) teamsList.get(j2)).name.equals(t.third); ++j2)
                                if (j2 == teamCount - 1) teamsList.add(new LeagueEntry(t.third, "" + i2, t.second, t.first, "Football", false));
                        } a.sortTeams(); Log.e("test allMatchData size", " " + count + " team size " + teamsList.size());
                        // If the fallback also finds nothing, or throws, no message is sent at
                        // all.
                        if (teamsList.size() > 0) a.uiHandler.sendEmptyMessage(124);
                    } catch (Exception ignored2) {}
                } break;
            default:
                main a2 = activity;
                // This is the same season lookup as mode 0, written as a for loop.
                String name2 = ""; try { ArrayList entries = teamEntry.seasons;
                    for (int i2 = 0; i2 < entries.size(); ++i2)
                        if (leagueId.equalsIgnoreCase(((LabelPair) entries.get(i2)).url)) {
                            name2 = ((LabelPair) entries.get(i2)).title; break;
                        } } catch (Exception ignored3) {}
                String url2 = a2.buildStandingsUrl("cricket", name2, leagueId); Log.e("test getTeamsDataFromStandings", " cricket matches" + url2);
                // Cricket uses standingGroups and parseStandings and reports 106, and its fallback
                // parses with parseMatches instead of parseMatchList.
                ArrayList teamsList2 = a2.teamsList; teamsList2.clear(); a2.standingGroups.clear(); a2.parseStandings(url2); a2.sortTeams();
                main.removeDuplicateLeagues(teamsList2);  Log.e("test   ", " team size" + teamsList2.size());
                if (teamsList2.size() > 0) a2.uiHandler.sendEmptyMessage(106);
                else {
                    // no standings: collect the teams from the matches instead
                    try { String u3 = a2.buildMatchesUrl("cricket", "matches", "", "", name2, "", leagueId, 0, 100);
                        matches = a2.teamsCache; matches.clear();
                        main.parseMatches(u3, matches); int count2 = matches.size(); teamsList2.clear();
                        for (int i3 = 0; i3 < count2; ++i3) { TripleString t2 = ((Item) matches.get(i3)).info; int c2 = teamsList2.size();
                            if (c2 == 0) teamsList2.add(new LeagueEntry(t2.third, "" + i3, t2.second, t2.first, "Cricket", false));
                            else for (int j3 = 0; j3 < c2 && !((LeagueEntry) teamsList2.get(j3)).name.equals(t2.third); ++j3)
                                if (j3 == c2 - 1) teamsList2.add(new LeagueEntry(t2.third, "" + i3, t2.second, t2.first, "Cricket", false));
                        }
                        a2.sortTeams(); Log.e("test allMatchData size", " " + count2 + " team size " + teamsList2.size());
                        if (teamsList2.size() > 0) a2.uiHandler.sendEmptyMessage(106);
                    } catch (Exception ignored4) {}
                } break;
        }
    }
}
