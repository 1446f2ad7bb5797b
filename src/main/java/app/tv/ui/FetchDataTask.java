/*
 * Loads one kind of sports data when run and reports by sending an empty message to the activity's
 * uiHandler. The mode picks the sport and the source: league matches, highlights, teams gathered
 * from matches, or teams from standings. Each branch clears and refills lists owned by the main
 * activity (leagueCache, countryCache, teamsCache, teamsList and the standings groups). The
 * message code, which in some modes depends on whether anything was found, tells the handler which
 * list is ready.
 */
package app.tv.ui;

import android.util.Log;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;
import java.util.Collections;

public final class FetchDataTask implements Runnable {
    /**
     * These are set once at construction; a mode outside 0 to 6 falls to the soccer standings
     * branch.
     */
    public final int mode; public final main activity; public final String league, date;
    public FetchDataTask(main a, String league, String date, int mode) { this.mode = mode; activity = a; this.league = league; this.date = date; }
    @Override public final void run() {
        main a = this.activity; ArrayList cache; String video, url, date = this.date, league = this.league;
        switch (mode) {
        case 0: // soccer matches of a league
            // The league goes in the fourth builder argument and the date in the sixth, with 0 and
            // 100 last; modes 4 and 5 pass them one place later.
            video = a.buildMatchesUrl("soccer", "matches", "", league, "", date, "", 0, 100);
            Log.e("test Leagues Data", league + "   matches" + video + " date " + date);
            cache = a.leagueCache;
            if (cache != null) cache.clear();
            // The list is sorted with ItemComparator(4) before message 123, so the handler reads
            // an ordered list; a.leagueCache is the same list as cache.
            main.parseMatchList(video, cache); Collections.sort(a.leagueCache, new pager.ItemComparator(4));
            a.uiHandler.sendEmptyMessage(123); return;
        case 1: // cricket matches of a league
            video = a.buildMatchesUrl("cricket", "matches", "", league, "", date, "", 0, 100);
            Log.e("test Leagues Data", league + "   matches" + video + " date " + date);
            cache = a.leagueCache;
            if (cache != null) cache.clear();
            main.parseMatches(video, cache); Collections.sort(a.leagueCache, new pager.ItemComparator(4));
            a.uiHandler.sendEmptyMessage(116); return;
        case 2: // cricket highlights
            cache = a.countryCache; video = a.buildHighlightsUrl("cricket", league, date);
            // Any failure in clear, parse or sort is swallowed, keeping whatever was already
            // added. The size check then picks the message: 113 when items exist, otherwise
            // selectedDate gets a string resource and 117 is sent.
            try { if (cache != null) cache.clear(); main.parseNews(video, cache); Collections.sort(a.countryCache, new pager.ItemComparator(5)); } catch (Exception ignored) {}
            if (cache.size() > 0) a.uiHandler.sendEmptyMessage(113); else { a.selectedDate = a.getString(2131755415); a.uiHandler.sendEmptyMessage(117); }
            return;
        case 3: // soccer highlights
            cache = a.countryCache; video = a.buildHighlightsUrl("soccer", league, date);
            try { if (cache != null) cache.clear(); main.parseVideos(video, cache); Collections.sort(a.countryCache, new pager.ItemComparator(5)); } catch (Exception ignored) {}
            if (cache.size() > 0) a.uiHandler.sendEmptyMessage(113); else { a.selectedDate = a.getString(2131755415); a.uiHandler.sendEmptyMessage(117); }
            return;
        case 4: // teams taken from all soccer matches
            video = a.buildMatchesUrl("soccer", "matches", "", "", league, "", date, 0, 100);
            Log.e("test Leagues Data", "   matches" + video);
            // Like the league modes, teamsCache is cleared first, so parseMatches does not append to
            // what earlier loads left.
            ArrayList matches = a.teamsCache; if (matches != null) matches.clear(); main.parseMatches(video, matches);
            // Each entry is built from a match's info triple, with third as the name and the match
            // index, as text, in the second argument.
            int count = matches.size(); a.teamsList.clear();
            // one entry per distinct name
            for (int i2 = 0; i2 < count; i2++) {
                TripleString t = ((Item) matches.get(i2)).info; int teamCount = a.teamsList.size();
                // The inner loop walks the entries while their names differ from t.third and adds
                // only on reaching the last one unmatched. For example, with names A, B and
                // t.third C, both differ, so C is added at j2 1; with t.third A, the loop ends at
                // j2 0 without adding. An empty list is handled directly, since the loop would not
                // run.
                if (teamCount == 0) a.teamsList.add(new LeagueEntry(t.third, "" + i2, t.second, t.first, "Football", false));
                else for (int j2 = 0; j2 < teamCount && !((LeagueEntry) a.teamsList.get(j2)).name.equals(t.third); j2++)
                    if (j2 == teamCount - 1) a.teamsList.add(new LeagueEntry(t.third, "" + i2, t.second, t.first, "Football", false));
            }
            a.sortTeams(); Log.e("test allMatchData size", " " + count + " team size " + a.teamsList.size());
            // When no teams are found no message is sent, unlike the standings modes.
            if (a.teamsList.size() > 0) a.uiHandler.sendEmptyMessage(103);
            return;
        case 5: // teams taken from all cricket matches
            video = a.buildMatchesUrl("cricket", "matches", "", "", league, "", date, 0, 100);
            Log.e("test Leagues Data", "   matches" + video);
            ArrayList matchesC = a.teamsCache; if (matchesC != null) matchesC.clear(); main.parseMatches(video, matchesC);
            int countC = matchesC.size(); a.teamsList.clear();
            // one entry per distinct name
            for (int i2 = 0; i2 < countC; i2++) {
                TripleString t = ((Item) matchesC.get(i2)).info; int teamCount = a.teamsList.size();
                if (teamCount == 0) a.teamsList.add(new LeagueEntry(t.third, "" + i2, t.second, t.first, "Cricket", false));
                else for (int j2 = 0; j2 < teamCount && !((LeagueEntry) a.teamsList.get(j2)).name.equals(t.third); j2++)
                    if (j2 == teamCount - 1) a.teamsList.add(new LeagueEntry(t.third, "" + i2, t.second, t.first, "Cricket", false));
            }
            a.sortTeams(); Log.e("test allMatchData size", " " + countC + " team size " + a.teamsList.size());
            if (a.teamsList.size() > 0) a.uiHandler.sendEmptyMessage(104);
            return;
        case 6: // teams from cricket standings
            url = a.buildStandingsUrl("cricket", league, date);
            Log.e("test getTeamsDataFromStandings", " matches" + url);
            // Teams are parsed from standings into teamsList, sorted, then stripped of duplicates;
            // 104 reports teams found and 105 none.
            a.teamsList.clear(); a.standingGroups.clear(); a.parseStandings(url); a.sortTeams();
            main.removeDuplicateLeagues(a.teamsList);
            Log.e("test   ", " team size" + a.teamsList.size());
            if (a.teamsList.size() > 0) a.uiHandler.sendEmptyMessage(104);
            else a.uiHandler.sendEmptyMessage(105);
            return;
        default: // teams from soccer standings
            url = a.buildStandingsUrl("soccer", league, date);
            Log.e("test getTeamsDataFromStandings", " matches" + url);
            // Soccer uses groupStandings and parseGroupStandings and reports 103 or 102.
            a.teamsList.clear(); a.groupStandings.clear(); a.parseGroupStandings(url); a.sortTeams();
            main.removeDuplicateLeagues(a.teamsList);
            Log.e("test   ", " team size" + a.teamsList.size());
            if (a.teamsList.size() > 0) a.uiHandler.sendEmptyMessage(103);
            else a.uiHandler.sendEmptyMessage(102);
            return;
        }
    }
}
