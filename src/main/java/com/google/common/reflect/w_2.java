/*
 * Handles the click on a row of a league list. It records the clicked league's name, logo and the
 * stored sport in the activity's selectedItem and clears inLeagueView. It then hands the position,
 * name and list to one of two async loaders, chosen by sport.
 */
package com.google.common.reflect;

import app.tv.ui.LeagueEntry;
import app.tv.ui.OnItemClickListener;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;

/**
 * The app's click on a league of a results list (a shrinker put it in this package): opens the
 * league, Football through loadTeamAsync and other sports through loadLeagueAsync.
 */
public final class w_2 implements OnItemClickListener {
    public final main activity;
    public final ArrayList<LeagueEntry> leagues;
    public final String sport;

    /** mode: the code only builds 3 (results list). */
    public w_2(main activity, int mode, ArrayList<LeagueEntry> leagues, String sport) {
        this.activity = activity;
        this.leagues = leagues;
        this.sport = sport;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index of leagues, or get throws before any field is changed.
        String name = leagues.get(position).name;
        activity.inLeagueView = false;
        activity.selectedItem.loader = name;
        activity.selectedItem.executor = leagues.get(position).logo;
        activity.selectedItem.context = sport;
        // The test is exact and case-sensitive, so only the text "Football" takes loadTeamAsync.
        if (sport.equals("Football")) activity.loadTeamAsync(position, name, leagues);
        else activity.loadLeagueAsync(position, name, leagues);
    }
}
