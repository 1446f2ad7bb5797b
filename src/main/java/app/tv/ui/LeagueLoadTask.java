/*
 * Loads a league's season list and starts fetching the first season after sorting, for cricket in
 * mode 0 and soccer otherwise. It builds a leagues URL through the activity, stores the clicked
 * entry as selectedTeam and calls main.parseSeasons. It then reads that entry's seasons and hands
 * the first season's title and URL to a FetchDataTask on a new thread: type 6 for cricket, 7 for
 * soccer. When the list is empty, it sets selectedDate to the league name plus an unknown-country
 * text and sends message 117.
 */
package app.tv.ui;

import android.util.Log;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;
import java.util.Collections;

import pager.ItemComparator;

public final class LeagueLoadTask implements Runnable {
    public final int mode;
    public final main activity;
    public final String leagueName;
    public final ArrayList items;
    public final int position;

    public LeagueLoadTask(main activity, String leagueName, ArrayList items, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.leagueName = leagueName;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            int initialMode = main.initialMode;

            // Cricket leagues are looked up by name alone, with an empty area.
            String url = this.activity.buildMatchesUrl("cricket", "leagues", "", this.leagueName, "", "", "", 0, 0);
            Log.e("test0 LeagueData", " " + url);
            // selectedTeam is set before parseSeasons, and its seasons list, read right after,
            // decides which branch below runs.
            activity.selectedTeam = (LeagueEntry) this.items.get(this.position);
            main.parseSeasons(this.position, url, this.items);

            // An empty season list leaves nothing to fetch, so the league is reported with the
            // unknown-country label instead.
            if (activity.selectedTeam.seasons.size() > 0) {
                // The order comes from ItemComparator 6; whatever sorts to index 0 is the season
                // that loads.
                Collections.sort(activity.selectedTeam.seasons, new ItemComparator(6));
                String seasonTitle = ((LabelPair) activity.selectedTeam.seasons.get(0)).title;
                String seasonUrl = ((LabelPair) activity.selectedTeam.seasons.get(0)).url;

                // Any exception from creating or starting the thread is ignored, leaving no fetch
                // and no message.
                try {
                    Thread fetchThread = new Thread(new FetchDataTask(activity, seasonTitle, seasonUrl, 6));
                    fetchThread.start();
                } catch (Exception ignored) {}
            } else {
                activity.selectedDate = this.leagueName + " " + activity.getString(R.string.country_txt_unknown);
                activity.uiHandler.sendEmptyMessage(117);
            }
        } else {
            int initialMode = main.initialMode;
            String area = "";

            activity.getClass();

            // Maps the display names of known leagues to the area the URL needs; unlisted names
            // keep an empty area. Champions League and Europa League both use World.
            if (this.leagueName.equals("Premier League")) {
                area = "England";
            } else if (this.leagueName.equals("La Liga")) {
                area = "Spain";
            } else if (this.leagueName.equals("Bundesliga")) {
                area = "Germany";
            } else if (this.leagueName.equals("UEFA Champions League")) {
                area = "World";
            } else if (this.leagueName.equals("Serie A")) {
                area = "Italy";
            } else if (this.leagueName.equals("Ligue 1")) {
                area = "France";
            } else if (this.leagueName.equals("UEFA Europa League")) {
                area = "World";
            } else if (this.leagueName.equals("Eredivisie")) {
                area = "Netherlands";
            } else if (this.leagueName.equals("Jupiler Pro League")) {
                area = "Belgium";
            }

            String url;

            // For these display names the lookup uses another area and league name; e.g. "Turkiye"
            // becomes area Turkey with league Süper Lig. Any other name is passed with the area
            // chosen above.
            if (this.leagueName.equals("Liga Portugal")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "Portugal", "Primeira Liga", "", "", "", 0, 0);
            } else if (this.leagueName.equals("Turkiye")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "Turkey", "S\u00fcper Lig", "", "", "", 0, 0);
            } else if (this.leagueName.equals("MLS")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "USA", "Major League Soccer", "", "", "", 0, 0);
            } else if (this.leagueName.equals("FIFA World Cup")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "World Cup", "", "", "", 0, 0);
            } else if (this.leagueName.equals("WCQ - Europe")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "World Cup - Qualification Europe", "", "", "", 0, 0);
            } else if (this.leagueName.equals("WCQ - N/C America")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "World Cup - Qualification CONCACAF", "", "", "", 0, 0);
            } else if (this.leagueName.equals("WCQ - Asia")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "World Cup - Qualification Asia", "", "", "", 0, 0);
            } else if (this.leagueName.equals("WCQ - Africa")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "World Cup - Qualification Africa", "", "", "", 0, 0);
            } else if (this.leagueName.equals("WCQ - South America")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "World Cup - Qualification South America", "", "", "", 0, 0);
            } else if (this.leagueName.equals("FIFA Friendlies")) {
                url = activity.buildMatchesUrl("soccer", "leagues", "World", "Friendlies", "", "", "", 0, 0);
            } else {
                url = activity.buildMatchesUrl("soccer", "leagues", area, this.leagueName, "", "", "", 0, 0);
            }

            Log.e("test0 LeagueData", " " + url);
            this.activity.selectedTeam = (LeagueEntry) this.items.get(this.position);
            main.parseSeasons(this.position, url, this.items);
            // Same fallback as the cricket branch; only the fetch type differs, 7 here.
            if (this.activity.selectedTeam.seasons.size() > 0) {
                Collections.sort(this.activity.selectedTeam.seasons, new ItemComparator(6));
                String defaultTitle = ((LabelPair) this.activity.selectedTeam.seasons.get(0)).title;
                String defaultUrl = ((LabelPair) this.activity.selectedTeam.seasons.get(0)).url;

                try {
                    Thread standingsThread = new Thread(new FetchDataTask(this.activity, defaultTitle, defaultUrl, 7));
                    standingsThread.start();
                } catch (Exception ignored) {
                }
            } else {
                this.activity.selectedDate = this.leagueName + " " + this.activity.getString(R.string.country_txt_unknown);
                this.activity.uiHandler.sendEmptyMessage(117);
            }
        }
    }
}
