/*
 * Runs a multi-page TV screen for sports fixtures, standings, highlights and favorites. onCreate
 * inflates nine pages into a NoScrollViewPager, seeds fixed league and country catalogs, and
 * builds the home rows from those catalogs and from favorites kept as one JSON string in shared
 * preferences. The build*Url helpers put together query strings for a remote sports API and fetch
 * them through httpGet, and the parse* methods walk the JSON responses with fastjson's streaming
 * JSONReader into Fixture, ItemData, StandingItem and GroupStanding objects held in fields.
 * Favorites are read and written only through getFavoritesJson and saveFavorites, and the toggle,
 * check, mark and load methods keep the stored array and the in-memory lists in step by comparing
 * names without regard to case. goBack pops tabHistory to return to earlier pages, and
 * dispatchKeyEvent steers remote-control focus between the two favorites lists.
 */
package com.tv.xtreamonline.gameday;

import ViewHelper.DialogUtils;

import pager.ItemComparator;

import app.support.DispatchHandler;

import app.support.DismissClickListener;

import app.tv.ui.DialogCallback;
import app.tv.ui.LeagueLoadTask;
import app.tv.ui.DialogKeyListener;
import app.tv.ui.MainClickListener;
import app.tv.ui.PageChangeListener;
import app.tv.ui.CategoryItemListener;
import app.tv.ui.SportItemListener;
import app.tv.ui.GamedayItemHandler;
import app.tv.ui.Fixture;
import app.tv.ui.MatchGroup;
import app.tv.ui.MatchListAdapter;
import app.tv.ui.LabelPair;
import app.tv.ui.TripleString;
import app.tv.ui.Joiner;
import app.tv.ui.ItemAdapter;
import app.tv.ui.ContentAdapter;
import app.tv.ui.StandingItem;
import app.tv.ui.GroupStanding;
import app.tv.ui.DataStore;
import app.tv.ui.ChannelAdapter;
import app.tv.ui.ItemData;
import app.tv.ui.LeagueEntry;
import app.tv.ui.SportsViewTask;
import app.tv.ui.MainClickListener2;
import app.tv.ui.MenuClickListener;
import app.tv.ui.FetchDataTask;
import app.tv.ui.MenuFocusListener;
import app.tv.ui.TeamPickerItemClickListener;
import app.tv.ui.LeaguePickerItemClickListener;


import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONReader;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.NoScrollViewPager;
import com.tv.xtreamonline.gameday.view.TvCalenderView;

import app.tv.ui.EmptyListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import pager.ViewPagerAdapter;

import app.tv.ui.League;
import app.tv.ui.MatchStatus;
import app.tv.ui.TeamInfo;

/**
 * Every field is public, and the listeners and tasks built here are handed this activity, so any
 * of them can reach this state; a change to what a field means has to be checked against those
 * classes as well.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class main extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static int initialMode;
    // httpGet always sends this field as the key request header; the key argument it receives only
    // decides whether the header is sent at all, and every build*Url helper passes this field as
    // that argument.
    public final String apiKey = "YOUR_API_KEY";
    // Size in sp, applied with COMPLEX_UNIT_SP to every row header TextView created in this class.
    public final int titleTextSize = 22;
    public final ArrayList teamsCache = new ArrayList<>();
    public final ArrayList leagueCache = new ArrayList<>();
    public final ArrayList countryCache = new ArrayList<>();
    // Holds pager page indices. onCreate pushes page 0 and goBack pops the top and moves to the
    // new top, so page 0 stays at the bottom and a stack of size one means there is no earlier
    // page.
    public final Stack<Integer> tabHistory = new Stack<>();
    // Message handler bound to this activity; showTeamDetails posts message 106 on it after the
    // details page is wired.
    public final DispatchHandler uiHandler = new DispatchHandler(this, 3);
    public Window window;
    public NoScrollViewPager pager;
    // Opened in onCreate on the FavData file; favorites live in it under the key favGameDay as one
    // JSON object whose favS array holds the entries.
    public SharedPreferences prefs;
    // One editor kept for the activity's lifetime; saveFavorites writes through it and commits
    // each change.
    public SharedPreferences.Editor prefsEditor;
    // Created in onCreate with every field set to the empty string. openLeague puts the chosen
    // entry's logo, name and type into cache, store and helper, and showTeamDetails reads store as
    // both the page title and the name checked against favorites.
    public DataStore selectedItem;
    public String selectedLeague;
    // Set from the first season of the opened entry in showTeamDetails; the season and year
    // pickers preselect the row that equals it, ignoring case.
    public String selectedDate;
    public String selectedSeason;
    // Name preselected in both list dialogs opened by showCountryDialog and showLeagueDialog,
    // compared ignoring case.
    public String selectedCountry;
    public Timer refreshTimer;
    // Set by showLoadingDialog to the dialog it creates and shows.
    public AlertDialog dialog;
    // The nine pages built in onCreate. Other methods use the indices directly: 2 for team
    // details, 7 for results, and 8 for the page where key code 139 clears all favorites.
    public ArrayList<View> pageViews;
    public TextView countriesHeader = null;
    // Home-page row that onCreate binds to favoriteTeams; hidden together with countriesHeader
    // while that list is empty.
    public recyclerView countriesRecycler = null;
    public MatchListAdapter countriesAdapter = null;
    // Filled by loadFavorites with stored entries whose number field equals isTeam.
    public final ArrayList<LeagueEntry> favoriteTeams = new ArrayList<>();
    public TextView leaguesHeader = null;
    // Home-page row that onCreate binds to favoriteLeagues and hides while that list is empty.
    public recyclerView leaguesRecycler = null;
    public MatchListAdapter leaguesAdapter = null;
    // Filled by loadFavorites with stored entries whose number field equals isLeague.
    public final ArrayList<LeagueEntry> favoriteLeagues = new ArrayList<>();
    public MatchListAdapter featuredAdapter = null;
    // Entries of the home sports row, set in onCreate.
    public final ArrayList<LeagueEntry> featuredLeagues = new ArrayList<>();
    // Entries of the home leagues row, set in onCreate.
    public final ArrayList<LeagueEntry> cupLeagues = new ArrayList<>();
    public MatchListAdapter leagueAdapter = null;
    public TextView teamsHeader = null;
    public MatchListAdapter teamsAdapter = null;
    public final ArrayList<LeagueEntry> teamsList = new ArrayList<>();
    public ContentAdapter countryPickerAdapter = null;
    // Every row produced by parseStandings, in response order, appended without clearing;
    // filterCountries copies the rows of one group into filteredStandings.
    public final ArrayList<StandingItem> standingGroups = new ArrayList<>();
    public final ArrayList<StandingItem> filteredStandings = new ArrayList<>();
    public ContentAdapter leagueAdapterB = null;
    // Every row produced by parseGroupStandings, appended without clearing; filterLeagues copies
    // the rows of one group into filteredGroups.
    public final ArrayList<GroupStanding> groupStandings = new ArrayList<>();
    public final ArrayList<GroupStanding> filteredGroups = new ArrayList<>();
    // openLeague clears this flag before it starts loading the chosen entry.
    public boolean inLeagueView = false;
    public recyclerView favoritesRecycler;
    public recyclerView favoritesListRecycler;
    // Adapter position of the item last focused in favoritesRecycler, saved by dispatchKeyEvent so
    // that DPAD left from favoritesListRecycler can return focus to the same item.
    public int focusedIndex = 0;
    // While set, dispatchKeyEvent swallows DPAD down when focus is inside favoritesListRecycler.
    public boolean lockTopList = false;
    // While set, dispatchKeyEvent swallows DPAD down when focus is inside favoritesRecycler.
    public boolean lockBottomList = false;
    public ChannelAdapter favoritesAdapter = null;
    public ChannelAdapter favoritesListAdapter = null;
    public TextView emptyLabel = null;
    public recyclerView emptyRecycler = null;
    public ItemAdapter leagueAdapterA = null;
    public View contentView = null;
    public TextView eventsTitle = null;
    public TextView errorTitle = null;
    public ContentAdapter errorAdapter = null;
    // Fixed catalog of cricket leagues filled in onCreate; each entry carries number 0 and id 0.
    public final ArrayList<LeagueEntry> matchesCache = new ArrayList<>();
    public MatchListAdapter matchAdapter = null;
    // Region groups built in onCreate; the one group here is World, holding a single cricket
    // entry.
    public final ArrayList<MatchGroup> leagueGroups = new ArrayList<>();
    public ItemAdapter tierAdapter = null;
    // Fixed football league catalog filled in onCreate; the display names are the ones
    // fetchMatches knows how to map.
    public final ArrayList<LeagueEntry> allLeagues = new ArrayList<>();
    public MatchListAdapter teamAdapter = null;
    // Twelve country or region groups built in onCreate, each holding the football league entries
    // filed under it.
    public final ArrayList<MatchGroup> countries = new ArrayList<>();
    public ContentAdapter countryGroupAdapter = null;
    public TextView notice = null;
    public MatchListAdapter favoriteAdapter = null;
    // Rebuilt by mergeLeagues from a league list plus every item of a group list; the key-139
    // reset clears the favorite flag on each of its entries.
    public final ArrayList<LeagueEntry> allFavorites = new ArrayList<>();
    public TextView seasonLabel;
    public TextView titleLabel;
    public ImageView favoriteIcon;
    public ImageView backIcon;
    public LeagueEntry selectedTeam = null;
    // Raised by goBack just before it switches page; nothing in this class lowers it again.
    public boolean navigatingBack = false;

    // Moves a yyyy-MM-dd date one day back when direction is true and one day forward when false.
    // LocalDate carries month and year rollover, so the first day of a month with true gives the
    // last day of the previous month. Text in any other shape makes parse throw
    // DateTimeParseException, which this method does not catch.
    public static String shiftDate(String dateStr, boolean direction) {
        DateTimeFormatter paskon = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate date = LocalDate.parse(dateStr, paskon);
        if (direction) date = date.minusDays(1);
        else date = date.plusDays(1);
        return date.format(paskon);
    }

    // Removes, in place, every later entry whose id equals an earlier one ignoring case, keeping
    // the first. After a removal i is stepped back and the break restarts the outer loop at the
    // same i, so that entry is scanned again for more copies: ids A, B, a, A lose the a on one
    // pass and the last A on the next, leaving A, B. A null id on a compared later entry throws,
    // and the catch stops the scan with the removals made so far kept.
    public static void removeDuplicateLeagues(ArrayList<LeagueEntry> eventList) {
        try {
            for (int i = 0; i < eventList.size(); i++) {
                String searchId = eventList.get(i).id;
                for (int j = i + 1; j < eventList.size(); j++)
                    if (eventList.get(j).id.equalsIgnoreCase(searchId)) {
                        eventList.remove(j);
                        i--;
                        break;
                    }
            }
        } catch (Exception e) {
        }
    }

    // Serialises the six fields the favorites array stores, writing favorite under the key isFav;
    // loadFavorites reads back exactly these six keys. org.json's put drops a key whose value is
    // null, and loadFavorites then stops at that entry because getString throws on a missing key.
    // If building the object throws, the empty string is returned.
    public static String toJson(LeagueEntry le) {
        String meta = "";
        try {
            JSONObject o = new JSONObject();
            o.put("name", le.name);
            o.put("number", le.number);
            o.put("logo", le.logo);
            o.put("id", le.id);
            o.put("type", le.type);
            o.put("isFav", le.favorite);
            meta = o.toString();
        } catch (Exception e) {
        }
        return meta;
    }

    // Replaces the seasons list of items[index] with one LabelPair per season found in the
    // response's data array: title holds the id of the enclosing data object and url holds the
    // season value. An index out of range throws before the list is cleared, so nothing changes;
    // malformed JSON later on leaves the list cleared or partly filled.
    public static void parseSeasons(int index, String data, ArrayList<LeagueEntry> items) {
        try {
            items.get(index).seasons.clear();
            StringReader sr = new StringReader(data);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            // id is read in the same pass as seasons, so it reaches the LabelPairs only if its key
            // comes before seasons in the object; otherwise they get the previous object's id, or
            // the empty string for the first object.
            String id = "";
            while (reader.hasNext()) {
                // Every top-level key other than data has its value skipped with readObject, which
                // consumes a value of any type.
                if (reader.readString().equals("data")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        while (reader.hasNext()) {
                            // A failure while reading one key is swallowed and the loop moves on
                            // to the next key, so one bad value does not drop the rest of the
                            // object.
                            try {
                                String rs = reader.readString();
                                // logo and name are read and thrown away; the value must still be
                                // consumed so the reader stays positioned on the next key.
                                if (rs.equals("id")) id = reader.readString();
                                else if (rs.equals("logo")) reader.readString();
                                else if (rs.equals("name")) reader.readString();
                                else {
                                    if (rs.equals("seasons")) {
                                        reader.startArray();
                                        while (reader.hasNext()) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                try {
                                                    String sName = reader.readString();
                                                    // Only the season key of each season object is kept;
                                                    // every other value is skipped whatever its type.
                                                    if (sName.equals("season")) {
                                                        String sYear = reader.readString();
                                                        LabelPair newSeason = new LabelPair();
                                                        newSeason.title = id;
                                                        newSeason.url = sYear;
                                                        items.get(index).seasons.add(newSeason);
                                                    } else reader.readObject();
                                                } catch (Exception e) {
                                                }
                                            }
                                            reader.endObject();
                                        }
                                        reader.endArray();
                                    } else reader.readObject();
                                }
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else reader.readObject();
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Adds le to the stored favorites and to eventList, or removes it from both when its name is
    // already present in either, comparing names ignoring case. The resulting JSON string is
    // handed to host.saveFavorites, which replaces the whole stored value.
    public static void toggleFavorite(main host, ArrayList<LeagueEntry> eventList, LeagueEntry le) {
        String result = "";
        String meta = host.getFavoritesJson();
        try {
            if (!meta.isEmpty()) {
                JSONObject json = new JSONObject(meta);
                JSONArray jArray = json.getJSONArray("favS");
                int nm = jArray.length();
                boolean matchFound = false;
                // Only the first stored entry with a matching name is removed, and finding it is
                // enough to skip the add below.
                for (int j = 0; j < nm; j++) {
                    JSONObject favRead = jArray.getJSONObject(j);
                    if (favRead.getString("name").equalsIgnoreCase(le.name)) {
                        jArray.remove(j);
                        matchFound = true;
                        break;
                    }
                }
                // eventList is searched on its own, so an entry present in only one of the two
                // stores is removed from that one and nothing is added.
                for (int k = 0; k < eventList.size(); k++)
                    if (le.name.equalsIgnoreCase(eventList.get(k).name)) {
                        eventList.remove(k);
                        matchFound = true;
                        break;
                    }
                // New favorites go to the front of eventList; JSONArray.put appends, so the
                // rotation below brings the newly appended element to index 0.
                if (!matchFound) {
                    jArray.put(new JSONObject(toJson(le)));
                    eventList.add(0, le);

                    // Rotates the array right by one: with A, B stored and C appended, n=2 copies
                    // B into slot 2, n=1 copies A into slot 1, then C goes into slot 0, giving C,
                    // A, B. Both stores therefore list the newest favorite first.
                    int all = jArray.length();
                    Object lastEntry = jArray.get(all - 1);
                    for (int n = all - 1; n >= 1; n--)
                        jArray.put(n, jArray.get(n - 1)); // shift others down one
                    jArray.put(0, lastEntry);
                    // Caps the stored array at 40 entries. When the length after adding is 41 the
                    // element at index 40, the oldest, is dropped; at exactly 40 there is nothing
                    // at index 40 and org.json's remove returns null without changing the array.
                    if (all >= 40) jArray.remove(40);
                }
                result = json.toString();
            } else {
                // With nothing stored yet, a fresh object with a one-element favS array is built,
                // and le is appended to the end of eventList rather than inserted at the front.
                JSONArray jArray = new JSONArray();
                JSONObject json = new JSONObject();
                jArray.put(new JSONObject(toJson(le)));
                json.put("favS", jArray);
                eventList.add(le);
                result = json.toString();
            }
        } catch (final Exception e) {
        }
        host.saveFavorites(result);
    }

    // Copies the chosen entry's logo, name and type into host.selectedItem's cache, store and
    // helper fields, then starts a LeagueLoadTask in mode 1 on a new thread through loadTeamAsync.
    // The fields are written before the thread starts, so the task and whatever it opens see the
    // new selection. An index outside eventList throws and the catch drops the request without any
    // message.
    public static void openLeague(int index, main host, ArrayList<LeagueEntry> eventList) {
        try {
            host.inLeagueView = false;
            String name = eventList.get(index).name;
            String logo = eventList.get(index).logo;
            String type = eventList.get(index).type;
            DataStore store = host.selectedItem;
            store.cache = logo;
            store.store = name;
            store.helper = type;
            host.loadTeamAsync(index, name, eventList);
        } catch (Exception e) {
        }
    }

    // Creates a dialog from a fixed theme and layout, stores it in host.dialog, shows it and gives
    // it a DialogKeyListener in mode 0. Any failure is swallowed, leaving host.dialog possibly set
    // without its content.
    public static void showLoadingDialog(main host) {
        try {
            // Build the dialog
            AlertDialog.Builder b = new AlertDialog.Builder(host, 2131821505);
            View dialogView = LayoutInflater.from(host).inflate(2131493246, null);
            AlertDialog a = b.create();
            host.dialog = a;
            if (a != null) a.show();
            host.dialog.setOnKeyListener(new DialogKeyListener(host, 0));
            // The content view goes in after show(): an AlertDialog installs its own layout when
            // it is first shown, which would replace a content view set earlier.
            host.dialog.getWindow().setContentView(dialogView);
        } catch (Exception e) {
        }
    }

    // Streams a response object with JSONReader and appends one Fixture per element of its data
    // array to matchList; the plan and pagination objects are read only to move past them, and
    // every other top-level key is skipped. Each key read has to be followed by reading or
    // skipping its value, or the reader loses its place in the stream and the rest of the parse
    // fails into the outer catch.
    public static void parseMatches(String response, List matchList) {
        // These holders are declared outside the data loop and reset at the start of each fixture,
        // so a fixture missing a field gets an empty value.
        String startDate = "";
        String endDate = "";
        String format = "";
        String startTime = "";
        String name = "";
        String logo = "";
        String description = "";
        String teamId = "";
        // score is shared by the away and home sides and cleared before each side, so a side
        // without a score gets an empty one.
        String score = "";
        String season = "";
        MatchStatus state = null;
        TripleString awayTeam = null;
        TripleString homeTeam = null;
        League leagueInfo = null;
        League scores = null;
        Joiner awayScore = null;
        Joiner homeScore = null;
        try {
            StringReader sr = new StringReader(response);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            while (reader.hasNext()) {
                String tmp = reader.readString();
                if (tmp.equals("data")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        startDate = endDate = format = startTime = name = logo = description = teamId = score = season = "";
                        state = null; awayTeam = homeTeam = null; leagueInfo = scores = null; awayScore = homeScore = null;
                        while (reader.hasNext()) {
                            try {
                                // name, logo and teamId are shared by the country, awayTeam,
                                // homeTeam and league objects, so each TripleString or League
                                // takes their values at the moment its own object closes; a team
                                // object without a name key keeps whatever an earlier object of
                                // the same fixture wrote.
                                String id = reader.readString();
                                // The try around each key means an exception while reading one
                                // value is swallowed and reading resumes at the next key of the
                                // same fixture.
                                switch (id) {
                                    case "id":
                                        reader.readString();
                                        break;
                                    case "startDate":
                                        startDate = reader.readString();
                                        break;
                                    case "endDate":
                                        endDate = reader.readString();
                                        break;
                                    case "dayType":
                                        reader.readString();
                                        break;
                                    case "format":
                                        format = reader.readString();
                                        break;
                                    case "startTime":
                                        startTime = reader.readString();
                                        break;
                                    // Country name and logo land in the shared holders only; no
                                    // object is built from them, so they show up only if a later
                                    // team or league object lacks those keys.
                                    case "country": {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            String s = reader.readString();
                                            if (s.equals("code")) {
                                                reader.readString();
                                            } else if (s.equals("name")) {
                                                name = reader.readString();
                                            } else if (s.equals("logo")) {
                                                logo = reader.readString();
                                            } else reader.readObject();
                                        }
                                        reader.endObject();
                                        break;
                                    }
                                    // The state object may carry teams, report and description in
                                    // any order; state is built only after its closing brace, so
                                    // it always sees both the scores and the description.
                                    case "state": {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            String s = reader.readString();
                                            if (s.equals("teams")) {
                                                reader.startObject();
                                                while (reader.hasNext()) {
                                                    String side = reader.readString();
                                                    if (side.equals("away")) {
                                                        score = "";
                                                        reader.startObject();
                                                        while (reader.hasNext()) {
                                                            String f = reader.readString();
                                                            if (f.equals("info")) {
                                                                reader.readString();
                                                            } else if (f.equals("score")) {
                                                                score = reader.readString();
                                                            } else reader.readObject();
                                                        }
                                                        reader.endObject();
                                                        // awayScore wraps the away score string; if teams
                                                        // lists only home, awayScore keeps the null it got
                                                        // at the start of the fixture.
                                                        awayScore = new Joiner(score, 0);
                                                    } else if (side.equals("home")) {
                                                        score = "";
                                                        reader.startObject();
                                                        while (reader.hasNext()) {
                                                            String f = reader.readString();
                                                            if (f.equals("info")) {
                                                                reader.readString();
                                                            } else if (f.equals("score")) {
                                                                score = reader.readString();
                                                            } else reader.readObject();
                                                        }
                                                        reader.endObject();
                                                        homeScore = new Joiner(score, 0);
                                                    } else reader.readObject();
                                                }
                                                reader.endObject();
                                                // scores is built only when a teams object is
                                                // present; without one, state gets null as its first
                                                // argument.
                                                scores = new League(awayScore, 8, homeScore);
                                            } else if (s.equals("report")) {
                                                reader.readString();
                                            } else if (s.equals("description")) {
                                                description = reader.readString();
                                            } else reader.readObject();
                                        }
                                        reader.endObject();
                                        state = new MatchStatus(scores, 8, description);
                                        break;
                                    }
                                    case "awayTeam": {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            String s = reader.readString();
                                            if (s.equals("id")) {
                                                teamId = reader.readString();
                                            } else if (s.equals("logo")) {
                                                logo = reader.readString();
                                            } else if (s.equals("name")) {
                                                name = reader.readString();
                                            } else if (s.equals("abbreviation")) {
                                                reader.readString();
                                            } else reader.readObject();
                                        }
                                        reader.endObject();
                                        // The away team's id, logo and name are captured here; the
                                        // home team and league objects overwrite the same holders
                                        // afterwards without affecting this TripleString.
                                        awayTeam = new TripleString(teamId, logo, name);
                                        break;
                                    }
                                    case "homeTeam": {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            String s = reader.readString();
                                            if (s.equals("id")) {
                                                teamId = reader.readString();
                                            } else if (s.equals("logo")) {
                                                logo = reader.readString();
                                            } else if (s.equals("name")) {
                                                name = reader.readString();
                                            } else if (s.equals("abbreviation")) {
                                                reader.readString();
                                            } else reader.readObject();
                                        }
                                        reader.endObject();
                                        homeTeam = new TripleString(teamId, logo, name);
                                        break;
                                    }
                                    case "league": {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            String s = reader.readString();
                                            if (s.equals("id")) {
                                                teamId = reader.readString();
                                            } else if (s.equals("logo")) {
                                                logo = reader.readString();
                                            } else if (s.equals("name")) {
                                                name = reader.readString();
                                            } else if (s.equals("season")) {
                                                season = reader.readString();
                                            } else reader.readObject();
                                        }
                                        reader.endObject();
                                        // leagueInfo takes the league's name and season; the
                                        // league id and logo are read into the shared holders but
                                        // not passed on.
                                        leagueInfo = new League(name, 6, season, false);
                                        break;
                                    }
                                    default:
                                        reader.readObject();
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                        try {
                            // A fixture is added for every data object, even when some of its
                            // parts are still null or empty.
                            matchList.add(new Fixture(startDate, endDate, format, startTime, state, awayTeam, homeTeam, leagueInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reader.endArray();
                } else if (tmp.equals("plan")) {
                    reader.startObject();
                    while (reader.hasNext()) {
                        String s = reader.readString();
                        if (s.equals("tier")) {
                            reader.readString();
                        } else if (s.equals("BASIC")) {
                            reader.readString();
                        } else if (s.equals("message")) {
                            reader.readString();
                        } else reader.readObject();
                    }
                    reader.endObject();
                } else if (tmp.equals("pagination")) {
                    reader.startObject();
                    while (reader.hasNext()) {
                        String s = reader.readString();
                        if (s.equals("totalCount")) {
                            reader.readInteger();
                        } else if (s.equals("offset")) {
                            reader.readInteger();
                        } else if (s.equals("limit")) {
                            reader.readInteger();
                        } else reader.readObject();
                    }
                    reader.endObject();
                } else {
                    reader.readObject();
                }
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Parses a match list into Fixtures built from date, round, current score, penalties, state,
    // teams and league. As in parseMatches, every holder is reset for each data object, so a
    // missing key leaves it empty.
    public static void parseMatchList(String response, ArrayList<Fixture> eventList) {
        String date = "";
        String round = "";
        String penalties = "";
        String current = "";
        String name = "";
        String logo = "";
        String teamId = "";
        String season = "";
        String description = "";
        MatchStatus state = null;
        TripleString awayTeam = null;
        TripleString homeTeam = null;
        League leagueInfo = null;
        League score = null;
        try {
            StringReader sr = new StringReader(response);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            while (reader.hasNext()) {
                String tmp = reader.readString();
                if (tmp.equals("data")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        date = round = penalties = current = name = logo = teamId = season = description = "";
                        state = null; awayTeam = homeTeam = null; leagueInfo = score = null;
                        while (reader.hasNext()) {
                            try {
                                String id = reader.readString();
                                // As in parseMatches, name, logo and teamId are shared by the
                                // country, team and league objects, so what each built object
                                // holds depends on which keys its own JSON object carries.
                                if (id.equals("id")) {
                                    reader.readString();
                                } else if (id.equals("round")) {
                                    round = reader.readString();
                                } else if (id.equals("date")) {
                                    date = reader.readString();
                                } else if (id.equals("country")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String s = reader.readString();
                                        if (s.equals("code")) {
                                            reader.readString();
                                        } else if (s.equals("name")) {
                                            name = reader.readString();
                                        } else if (s.equals("logo")) {
                                            logo = reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                } else if (id.equals("awayTeam")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String s = reader.readString();
                                        if (s.equals("id")) {
                                            teamId = reader.readString();
                                        } else if (s.equals("logo")) {
                                            logo = reader.readString();
                                            // A null team logo becomes the empty string before it
                                            // goes into the TripleString; the league logo is not
                                            // normalised this way.
                                            if (logo == null) logo = "";
                                        } else if (s.equals("name")) {
                                            name = reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    awayTeam = new TripleString(teamId, logo, name);
                                } else if (id.equals("homeTeam")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String s = reader.readString();
                                        if (s.equals("id")) {
                                            teamId = reader.readString();
                                        } else if (s.equals("logo")) {
                                            logo = reader.readString();
                                            if (logo == null) logo = "";
                                        } else if (s.equals("name")) {
                                            name = reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    homeTeam = new TripleString(teamId, logo, name);
                                } else if (id.equals("league")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String s = reader.readString();
                                        if (s.equals("id")) {
                                            teamId = reader.readString();
                                        } else if (s.equals("season")) {
                                            season = reader.readString();
                                        } else if (s.equals("name")) {
                                            name = reader.readString();
                                        } else if (s.equals("logo")) {
                                            logo = reader.readString();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // leagueInfo keeps only the league name and season; id and
                                    // logo go to the shared holders.
                                    leagueInfo = new League(name, 6, season, false);
                                } else if (id.equals("state")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        String s = reader.readString();
                                        if (s.equals("description")) {
                                            description = reader.readString();
                                        } else if (s.equals("clock")) {
                                            reader.readString();
                                        } else if (s.equals("score")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("current")) {
                                                    // current and penalties are normalised from null to
                                                    // the empty string and reach the Fixture directly;
                                                    // the League built when the score object closes
                                                    // carries neither of them.
                                                    current = reader.readString();
                                                    if (current == null) current = "";
                                                } else if (s.equals("penalties")) {
                                                    penalties = reader.readString();
                                                    if (penalties == null) penalties = "";
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                            // score is set only when the state holds a score
                                            // object; otherwise state is built with null as its
                                            // first argument.
                                            score = new League(null, 8, null);
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // state is built after the state object closes, so it always
                                    // carries the description read inside it, whatever the key
                                    // order.
                                    state = new MatchStatus(score, 8, description);
                                } else {
                                    reader.readObject();
                                }
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                        try {
                            // Argument order differs from parseMatches: date, round, current score
                            // and penalties fill the first four slots of the Fixture.
                            eventList.add(new Fixture(date, round, current, penalties, state, awayTeam, homeTeam, leagueInfo));
                        } catch (Exception e) {
                        }
                    }
                    reader.endArray();
                } else if (tmp.equals("plan")) {
                    reader.startObject();
                    while (reader.hasNext()) {
                        String s = reader.readString();
                        if (s.equals("tier")) {
                            reader.readString();
                        } else if (s.equals("BASIC")) {
                            reader.readString();
                        } else if (s.equals("message")) {
                            reader.readString();
                        } else {
                            reader.readObject();
                        }
                    }
                    reader.endObject();
                } else if (tmp.equals("pagination")) {
                    reader.startObject();
                    while (reader.hasNext()) {
                        String s = reader.readString();
                        if (s.equals("totalCount")) {
                            reader.readInteger();
                        } else if (s.equals("offset")) {
                            reader.readInteger();
                        } else if (s.equals("limit")) {
                            reader.readInteger();
                        } else reader.readObject();
                    }
                    reader.endObject();
                } else reader.readObject();
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Streams a response and appends an ItemData for each data element whose source is exactly
    // youtube, with id, image URL, title, url, source and a Joiner built from the embedded match's
    // startDate. Of the match only startDate is kept; its country, teams and league are read only
    // to step past them.
    public static void parseNews(String response, ArrayList<ItemData> eventList) {
        try {
            StringReader sr = new StringReader(response);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            // These holders are declared once outside the data loop and never reset, so an element
            // lacking a key keeps the previous element's value, including the previous element's
            // match Joiner.
            String id = "";
            String title = "";
            String url = "";
            String source = "";
            String startDate = "";
            Joiner match = null;
            String imgUrl = "";
            while (reader.hasNext()) {
                if (reader.readString().equals("data")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        while (reader.hasNext()) {
                            try {
                                String s = reader.readString();
                                if (s.equals("id")) {
                                    id = reader.readString();
                                } else if (s.equals("type")) {
                                    reader.readString();
                                } else if (s.equals("imgUrl")) {
                                    imgUrl = reader.readString();
                                } else if (s.equals("title")) {
                                    title = reader.readString();
                                } else if (s.equals("description")) {
                                    reader.readString();
                                } else if (s.equals("url")) {
                                    url = reader.readString();
                                } else if (s.equals("embedUrl")) {
                                    reader.readString();
                                } else if (s.equals("channel")) {
                                    reader.readString();
                                } else if (s.equals("source")) {
                                    source = reader.readString();
                                } else if (s.equals("match")) {
                                    // The match object is walked key by key so the reader ends on
                                    // the match's closing brace; each nested object is opened and
                                    // closed in step with it.
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        s = reader.readString();
                                        if (s.equals("id")) {
                                            reader.readString();
                                        } else if (s.equals("startDate")) {
                                            startDate = reader.readString();
                                        } else if (s.equals("endDate")) {
                                            reader.readString();
                                        } else if (s.equals("country")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("code")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else if (s.equals("awayTeam")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("id")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else if (s.equals("abbreviation")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else if (s.equals("homeTeam")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("id")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else if (s.equals("abbreviation")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else if (s.equals("league")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("id")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else if (s.equals("season")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // The Joiner is created once the match object is fully read,
                                    // so startDate is taken whether it came before or after the
                                    // nested objects.
                                    match = new Joiner(startDate, 1);
                                } else {
                                    reader.readObject();
                                }
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                        try {
                            // The comparison is case-sensitive and runs after endObject, so
                            // continue moves straight to the next data element with the reader
                            // already past this one.
                            if (!source.equals("youtube")) continue;
                            ItemData eventItem = new ItemData(id, imgUrl, title, url, source, match);
                            eventList.add(eventItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reader.endArray();
                } else reader.readObject();
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Same walk as parseNews, except that the match's date key is read instead of startDate. The
    // youtube filter and the carry-over of unset holders from one element to the next work the
    // same way.
    public static void parseVideos(String response, ArrayList<ItemData> eventList) {
        try {
            StringReader sr = new StringReader(response);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            String id = "";
            String title = "";
            String url = "";
            String source = "";
            String date = "";
            Joiner match = null;
            String imgUrl = "";
            while (reader.hasNext()) {
                if (reader.readString().equals("data")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        while (reader.hasNext()) {
                            try {
                                String s = reader.readString();
                                if (s.equals("id")) {
                                    id = reader.readString();
                                } else if (s.equals("type")) {
                                    reader.readString();
                                } else if (s.equals("imgUrl")) {
                                    imgUrl = reader.readString();
                                } else if (s.equals("title")) {
                                    title = reader.readString();
                                } else if (s.equals("description")) {
                                    reader.readString();
                                } else if (s.equals("url")) {
                                    url = reader.readString();
                                } else if (s.equals("embedUrl")) {
                                    reader.readString();
                                } else if (s.equals("channel")) {
                                    reader.readString();
                                } else if (s.equals("source")) {
                                    source = reader.readString();
                                } else if (s.equals("match")) {
                                    reader.startObject();
                                    while (reader.hasNext()) {
                                        s = reader.readString();
                                        if (s.equals("id")) {
                                            reader.readString();
                                        } else if (s.equals("date")) {
                                            date = reader.readString();
                                        } else if (s.equals("country")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("code")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else if (s.equals("awayTeam")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("id")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else if (s.equals("homeTeam")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("id")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else if (s.equals("league")) {
                                            reader.startObject();
                                            while (reader.hasNext()) {
                                                s = reader.readString();
                                                if (s.equals("id")) {
                                                    reader.readString();
                                                } else if (s.equals("logo")) {
                                                    reader.readString();
                                                } else if (s.equals("name")) {
                                                    reader.readString();
                                                } else if (s.equals("season")) {
                                                    reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            }
                                            reader.endObject();
                                        } else {
                                            reader.readObject();
                                        }
                                    }
                                    reader.endObject();
                                    // Built after the whole match object is read, from the date
                                    // holder, which keeps the previous element's date when this
                                    // match has none.
                                    match = new Joiner(date, 1);
                                } else {
                                    reader.readObject();
                                }
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                        try {
                            if (!source.equals("youtube")) continue;
                            ItemData eventItem = new ItemData(id, imgUrl, title, url, source, match);
                            eventList.add(eventItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reader.endArray();
                } else reader.readObject();
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Sets the window background by the entry's sport type, matched exactly and case-sensitively;
    // any type not listed, including other spellings of the same sports, gets the default
    // drawable. A null type makes the String switch throw, and the catch leaves the window
    // background as it was.
    public static void setWindowBackground(LeagueEntry le, Resources resources, Window window) {
        try {
            resources.getDrawable(2131165479);
            switch (le.type) {
                case "Football":
                    window.setBackgroundDrawable(resources.getDrawable(2131165594));
                    break;
                case "Baseball":
                    window.setBackgroundDrawable(resources.getDrawable(2131165311));
                    break;
                case "Cricket":
                    window.setBackgroundDrawable(resources.getDrawable(2131165462));
                    break;
                case "Basketball":
                    window.setBackgroundDrawable(resources.getDrawable(2131165313));
                    break;
                case "Ice Hockey":
                    window.setBackgroundDrawable(resources.getDrawable(2131165677));
                    break;
                case "other":
                    window.setBackgroundDrawable(resources.getDrawable(2131166271));
                    break;
                default:
                    window.setBackgroundDrawable(resources.getDrawable(2131165479));
                    break;
            }
        } catch (Exception e) {
        }
    }

    // Turns yyyy-MM-dd into the full English weekday name, a comma, then two-digit day, month and
    // year joined by slashes. SimpleDateFormat is lenient by default, so an out-of-range day rolls
    // into the next month instead of failing, and text after a valid date is ignored; input that
    // does not parse, or null, returns the empty string.
    public static String formatDisplayDate(String d) {
        String date;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            date = (new SimpleDateFormat("EEEE, dd/MM/yy", Locale.US)).format(f.parse(d));
        } catch (Exception e) {
            date = "";
        }
        return date;
    }

    // Builds today's date as yyyy-MM-dd from the device clock in its current time zone. Time.month
    // counts from 0, hence the +1 in both places: month index 2 becomes 3 and is padded to 03, and
    // a monthDay of 7 is padded to 07.
    public static String todayDate() {
        String selectedDate;
        Time today = new Time();
        today.setToNow();
        String month = "" + (today.month + 1);
        String day = "" + today.monthDay;
        if (today.month + 1 < 10) month = "0" + (today.month + 1);
        if (today.monthDay < 10) day = "0" + today.monthDay;
        selectedDate = today.year + "-" + month + "-" + day;
        return selectedDate;
    }

    // Shows a full-screen list dialog of the given names with a close button; a picked row goes to
    // LeaguePickerItemClickListener in mode 1 together with the list and the dialog. The row equal
    // to selectedCountry, ignoring case, is preselected; with no match the list starts at its top.
    public final void showCountryDialog(ArrayList<String> list) {
        String title = getString(2131755698);
        AlertDialog countryDialog = new AlertDialog.Builder(main.this, 2131820778).create();
        // The dialog is shown before its content view is set so that the layout the AlertDialog
        // builds on first show does not replace the custom view.
        countryDialog.show();
        View view2 = LayoutInflater.from(main.this).inflate(2131493203, null);
        TextView titleText = view2.findViewById(2131297742);
        ListView listView = view2.findViewById(2131297145);
        Button close_btn = view2.findViewById(2131296475);
        close_btn.setOnClickListener(new DismissClickListener(countryDialog, 10));
        // Theme index 0 or 1 uses one close-button background and every other index uses the
        // second.
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1)
            close_btn.setBackgroundResource(2131165307);
        else
            close_btn.setBackgroundResource(2131165306);

        titleText.setText(title);
        // Rows use a fixed item layout, with each string placed in the TextView of the given id
        // inside it.
        ArrayAdapter<String> comboAdapter = new ArrayAdapter<String>(main.this, 2131492956, 2131296877, list);
        listView.setAdapter(comboAdapter);
        listView.setOnItemClickListener(new LeaguePickerItemClickListener(main.this, list, countryDialog, 1));
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).equalsIgnoreCase(selectedCountry)) {
                listView.setSelection(i);
                break;
            }
        countryDialog.getWindow().setContentView(view2);
        listView.requestFocus();
        // Width and height are set to MATCH_PARENT and applied through
        // DialogUtils.applyAttributes, and the value it returns has its padding cleared so the
        // content reaches the window edges.
        WindowManager.LayoutParams lp = countryDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        DialogUtils.applyAttributes(countryDialog, lp).setPadding(0, 0, 0, 0);
        countryDialog.show();
    }

    // Same dialog as showCountryDialog, except that the picker listener runs in mode 0 and the
    // close listener is created with code 8; it also preselects the row matching selectedCountry.
    public final void showLeagueDialog(ArrayList<String> list) {
        String title = getString(2131755698);
        AlertDialog countryDialog = new AlertDialog.Builder(main.this, 2131820778).create();
        countryDialog.show();
        View view2 = LayoutInflater.from(main.this).inflate(2131493203, null);
        TextView titleText = view2.findViewById(2131297742);
        ListView listView = view2.findViewById(2131297145);
        Button close_btn = view2.findViewById(2131296475);
        close_btn.setOnClickListener(new DismissClickListener(countryDialog, 8));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1)
            close_btn.setBackgroundResource(2131165307);
        else
            close_btn.setBackgroundResource(2131165306);

        titleText.setText(title);
        ArrayAdapter<String> comboAdapter = new ArrayAdapter<String>(main.this, 2131492956, 2131296877, list);
        listView.setAdapter(comboAdapter);
        listView.setOnItemClickListener(new LeaguePickerItemClickListener(main.this, list, countryDialog, 0));
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).equalsIgnoreCase(selectedCountry)) {
                listView.setSelection(i);
                break;
            }
        countryDialog.getWindow().setContentView(view2);
        listView.requestFocus();
        WindowManager.LayoutParams lp = countryDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        DialogUtils.applyAttributes(countryDialog, lp).setPadding(0, 0, 0, 0);
        countryDialog.show();
    }

    // Switches the pager to page 7, titles it with leagueId and builds a one-page sub pager
    // holding the notice header and a single-row horizontal list of matchList. favoriteAdapter is
    // reassigned to the new adapter, whose click listener receives matchList and season. Each call
    // inflates a fresh sub page and adds new views, so nothing from an earlier call is reused.
    public final void showResults(ArrayList<LeagueEntry> matchList, String leagueId, String season) {
        View view = pageViews.get(7);
        pager.setCurrentItem(7);
        ((TextView) view.findViewById(2131297744)).setText(leagueId);

        Button backButton = view.findViewById(2131296475);
        backButton.setOnClickListener(new MainClickListener(main.this, 0));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1)
            backButton.setBackgroundResource(2131165307);
        else backButton.setBackgroundResource(2131165306);

        ArrayList<View> subPageViews = new ArrayList<>();
        View subPage = View.inflate(main.this, 2131493210, null);
        subPageViews.add(subPage);
        NoScrollViewPager subPager = view.findViewById(2131297318);
        subPager.setAdapter(new ViewPagerAdapter(0, subPageViews));
        LinearLayout holder = subPageViews.get(0).findViewById(2131296341);

        try {
            notice = new TextView(main.this);
            // recyclerView is a RecyclerView subclass; its change animations are switched off on
            // the next line so that an item updated in place is redrawn without a cross-fade.
            recyclerView matchRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) matchRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            // StaggeredGridLayoutManager(1, 0) means one span in HORIZONTAL orientation, so the
            // items form a single sideways row; the (1, 1) form used elsewhere gives one vertical
            // column.
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            matchRecycler.setLayoutManager(layoutManager);
            favoriteAdapter = new MatchListAdapter(main.this, matchList, 0);
            matchRecycler.setAdapter(favoriteAdapter);
            favoriteAdapter.clickListener = new com.google.common.reflect.w_2(main.this, 3, matchList, season);
            favoriteAdapter.callback = new EmptyListener(10);

            notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout margins are raw pixels, not dp, so the gap around the header changes with
            // screen density.
            labelParams.topMargin = 60;
            labelParams.bottomMargin = 25;
            holder.addView(notice, labelParams);
            holder.addView(matchRecycler);
            notice.setText(getString(2131755483));
            matchRecycler.requestFocus();
        } catch (Exception ignored) {
        }
    }

    // Replaces list with the stored favorites whose number field equals kind, in stored order,
    // which is newest first because the toggle methods rotate each new entry to the front. The
    // list is cleared before parsing, so an empty store leaves it empty, and an entry missing any
    // of the six keys stops the loop with the entries before it kept. With kind isTeam, only
    // entries saved with number isTeam are added.
    public final void loadFavorites(String kind, ArrayList<LeagueEntry> list) {
        try {
            String meta = getFavoritesJson();
            list.clear();
            if (!meta.isEmpty()) {
                JSONArray jArray = new JSONObject(meta).getJSONArray("favS");
                int nm = jArray.length();
                for (int j = 0; j < nm; j++) {
                    JSONObject favRead = jArray.getJSONObject(j);
                    String name = favRead.getString("name");
                    String number = favRead.getString("number");
                    String logo = favRead.getString("logo");
                    String id = favRead.getString("id");
                    String type = favRead.getString("type");
                    boolean isFav = favRead.getBoolean("isFav");
                    if (number.equals(kind)) {
                        list.add(new LeagueEntry(name, number, logo, id, type, isFav));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Rebuilds allFavorites as the leagues entries followed by every item of every group, group by
    // group in list order. Items are added as references, so favorite flags changed through
    // allFavorites show in the source lists too. An item of another type fails the LeagueEntry
    // cast and the catch stops with the entries added so far.
    public final void mergeLeagues(ArrayList<LeagueEntry> leagues, ArrayList<MatchGroup> groups) {
        ArrayList<LeagueEntry> favorites = allFavorites;
        try {
            favorites.clear();
            for (int i = 0; i < leagues.size(); i++) {
                favorites.add(leagues.get(i));
            }
            for (int i = 0; i < groups.size(); i++) {
                for (int j = 0; j < groups.get(i).items.size(); j++) {
                    favorites.add((LeagueEntry) groups.get(i).items.get(j));
                }
            }
        } catch (Exception e) {
        }
    }

    // Flags the stored favorites in the given list, then replaces the container's contents with a
    // new single-column vertical list over it. favoritesRecycler and favoritesAdapter are
    // reassigned on every call, and dispatchKeyEvent compares the focused view's parent with
    // favoritesRecycler, so only the latest list takes part in the left and right focus moves.
    public final void setupFavoritesView(View livePage, ArrayList<LeagueEntry> favorites) {
        try {
            markFavorites(favorites);
            LinearLayout rootLayout = livePage.findViewById(2131296342);
            rootLayout.removeAllViews();
            favoritesRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) favoritesRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            layoutManager.setAutoMeasureEnabled(true);
            favoritesRecycler.setLayoutManager(layoutManager);
            favoritesAdapter = new ChannelAdapter(0, main.this, favorites);
            favoritesRecycler.setAdapter(favoritesAdapter);
            favoritesAdapter.clickListener = new CategoryItemListener(1, main.this, favorites);
            favoritesAdapter.callback = new SportItemListener(2, main.this, favorites);
            rootLayout.addView(favoritesRecycler);
            favoritesRecycler.requestFocus();
        } catch (Exception e) {
        }
    }

    // Empties items first, so the new vertical list starts with no rows. favoritesListRecycler is
    // reassigned on every call, and dispatchKeyEvent moves focus into it only while it has child
    // views.
    public final void setupFavoritesListView(View livePage, ArrayList<LeagueEntry> items) {
        try {
            items.clear();
            LinearLayout rootLayout = livePage.findViewById(2131296343);
            rootLayout.removeAllViews();
            favoritesListRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) favoritesListRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            layoutManager.setAutoMeasureEnabled(true);
            favoritesListRecycler.setLayoutManager(layoutManager);
            favoritesListAdapter = new ChannelAdapter(1, main.this, items);
            favoritesListRecycler.setAdapter(favoritesListAdapter);
            favoritesListAdapter.clickListener = new GamedayItemHandler(main.this, 1);
            favoritesListAdapter.callback = new GamedayItemHandler(main.this, 8);
            rootLayout.addView(favoritesListRecycler);
            favoritesListRecycler.requestFocus();
        } catch (Exception e) {
        }
    }

    // Rebuilds the holder inside page with a header and a single-row horizontal list bound to
    // teamsList, and passes the sport name a to the TeamInfo click listener. teamsHeader gets no
    // text here. If the holder is not found, removeAllViews throws inside the try and nothing is
    // built.
    public final void setupTeamsSection(View page, String a) {
        LinearLayout holder = page.findViewById(2131296341);
        try {
            holder.removeAllViews();
            teamsHeader = new TextView(main.this);
            recyclerView teamsRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) teamsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            teamsRecycler.setLayoutManager(layoutManager);
            teamsAdapter = new MatchListAdapter(main.this, teamsList);
            teamsRecycler.setAdapter(teamsAdapter);
            teamsAdapter.clickListener = new TeamInfo(main.this, 7, a);
            teamsAdapter.callback = new EmptyListener(13);
            teamsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = 80;
            labelParams.bottomMargin = 25;
            holder.addView(teamsHeader, labelParams);
            holder.addView(teamsRecycler);
            teamsRecycler.requestFocus();
        } catch (Exception e) {
        }
    }

    // Fills the details page for le: title and name from selectedItem.store, the first season as
    // selectedSeason, the logo, icons chosen by theme, the favorite state, and the click and focus
    // listeners for the favorite, season, stats, alert and back boxes. It then rebuilds the teams
    // section on a new sub page and posts message 106 on uiHandler.
    public final void showTeamDetails(LeagueEntry le) {
        pager.setCurrentItem(2);
        View dv = pageViews.get(2);
        LinearLayout seasonBox = dv.findViewById(2131297487);
        LinearLayout statsBox = dv.findViewById(2131297635);
        TextView infoTitle = dv.findViewById(2131297744);

        seasonLabel = dv.findViewById(2131297523);
        TextView infoName = dv.findViewById(2131297104);
        ImageView infoLogo = dv.findViewById(2131297103);
        ImageView seasonIcon = dv.findViewById(2131297522);

        LinearLayout favBox = dv.findViewById(2131297524);
        LinearLayout alertBox = dv.findViewById(2131297893);
        LinearLayout backBox = dv.findViewById(2131296866);
        // Each box gets its own MainClickListener2 mode, and the back button below gets mode 7;
        // changing a mode changes which action that box runs.
        alertBox.setOnClickListener(new MainClickListener2(main.this, 5));
        backBox.setOnClickListener(new MainClickListener2(main.this, 8));

        alertBox.setOnFocusChangeListener(new MenuFocusListener(0));
        backBox.setOnFocusChangeListener(new MenuFocusListener(0));
        infoTitle.setText((String) selectedItem.store);
        infoName.setText((String) selectedItem.store);
        // le.seasons must hold at least one LabelPair: item 0 is read outside any try, so an empty
        // list throws out of this method after the pager has already moved to page 2.
        selectedSeason = ((LabelPair) le.seasons.get(0)).url;
        seasonLabel.setText(selectedSeason + "   ");
        try {
            String x = le.logo;
            // The drawable name is the text after the last dot of the logo, so
            // R.drawable.icon_laliga gives icon_laliga, which getIdentifier looks up in this
            // package. A logo with no dot is used whole, since lastIndexOf returns -1; a null logo
            // throws and the catch leaves the image unchanged.
            String logoDrawable = x.substring(x.lastIndexOf('.') + 1);
            infoLogo.setImageResource(getResources().getIdentifier(logoDrawable, "drawable", getPackageName()));
        } catch (Exception e) {
        }
        // The same entry goes to the favorite, season and stats listeners, each in its own mode.
        favBox.setOnClickListener(new MenuClickListener(main.this, le, 3));
        seasonBox.setOnClickListener(new MenuClickListener(main.this, le, 4));
        statsBox.setOnClickListener(new MenuClickListener(main.this, le, 5));

        favBox.setOnFocusChangeListener(new MenuFocusListener(0));
        seasonBox.setOnFocusChangeListener(new MenuFocusListener(0));
        statsBox.setOnFocusChangeListener(new MenuFocusListener(0));

        ImageView seasonLabelIcon = dv.findViewById(2131297486);
        ImageView teamsLabelIcon = dv.findViewById(2131297634);
        ImageView favLabelIcon = dv.findViewById(2131297646);
        ImageView alertIcon = dv.findViewById(2131297890);
        favoriteIcon = dv.findViewById(2131296864);

        ArrayList<View> subPageViews = new ArrayList<>();
        View subPage = View.inflate(main.this, 2131493210, null);
        subPageViews.add(subPage);
        NoScrollViewPager subPager = dv.findViewById(2131297318);
        subPager.setAdapter(new ViewPagerAdapter(0, subPageViews));
        Button backButton = dv.findViewById(2131296475);
        backButton.setOnClickListener(new MainClickListener2(main.this, 7));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1) {
            backButton.setBackgroundResource(2131165307);
            seasonLabelIcon.setBackgroundResource(2131166323);
            teamsLabelIcon.setImageDrawable(getDrawable(2131166408));
            favLabelIcon.setImageDrawable(getDrawable(2131166078));
            alertIcon.setImageDrawable(getDrawable(2131166493));
            seasonIcon.setImageDrawable(getDrawable(2131165406));
            // The favorite icon shows whether selectedItem.store is among the stored names, using
            // one of two drawables in each theme branch.
            if (isFavorite((String) selectedItem.store)) favoriteIcon.setBackgroundResource(2131165567);
            else favoriteIcon.setBackgroundResource(2131165565);
        } else {
            backButton.setBackgroundResource(2131165306);
            seasonLabelIcon.setBackgroundResource(2131166324);
            teamsLabelIcon.setImageDrawable(getDrawable(2131166409));
            favLabelIcon.setImageDrawable(getDrawable(2131166077));
            alertIcon.setImageDrawable(getDrawable(2131166494));
            seasonIcon.setImageDrawable(getDrawable(2131165407));
            if (isFavorite((String) selectedItem.store)) favoriteIcon.setBackgroundResource(2131165569);
            else favoriteIcon.setBackgroundResource(2131165566);
        }

        setupTeamsSection(subPageViews.get(0), "Football");
        uiHandler.sendEmptyMessage(106);
    }

    // True when the stored favorites hold an entry whose name equals name ignoring case. An empty
    // store, unparsable JSON or a null name gives false, because equalsIgnoreCase returns false
    // for null.
    public final boolean isFavorite(String name) {
        boolean matchFound = false;
        String meta = getFavoritesJson();
        if (!meta.isEmpty())
            try {
                JSONArray jArray = new JSONObject(meta).getJSONArray("favS");
                int nm = jArray.length();
                for (int j = 0; j < nm; j++) {
                    JSONObject favRead = jArray.getJSONObject(j);
                    if (favRead.getString("name").equalsIgnoreCase(name)) {
                        matchFound = true;
                        break;
                    }
                }
            } catch (Exception e) {
            }
        return matchFound;
    }

    // Sets favorite to true on the first list entry matching each stored name, ignoring case.
    // Nothing is set back to false here, so an entry keeps a true flag from earlier even after it
    // leaves the store; a parse error part way leaves the flags set so far.
    public final void markFavorites(ArrayList<LeagueEntry> eventList) {
        String meta = getFavoritesJson();
        if (!meta.isEmpty())
            try {
                JSONObject json = new JSONObject(meta);
                JSONArray jArray = json.getJSONArray("favS");
                for (int j = 0; j < jArray.length(); j++) {
                    String n = jArray.getJSONObject(j).getString("name");
                    for (int m = 0; m < eventList.size(); m++)
                        if (n.equalsIgnoreCase(eventList.get(m).name)) {
                            eventList.get(m).favorite = true;
                            break;
                        }
                }
            } catch (final Exception e) {
            }
    }

    // Sends a GET to host + / + link over HTTPS and returns the body, or the empty string when the
    // status is not 200. Spaces anywhere in the URL become %20 and every other character is passed
    // as given. The connect timeout is 2000 ms and no read timeout is set. Lines of the body are
    // joined without their line breaks, which does not matter to the JSON parsers here.
    public final String httpGet(String host, String key, String link) {
        StringBuilder response = new StringBuilder();
        try {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL((host + "/" + link).replace(" ", "%20")).openConnection();
            httpsURLConnection.setInstanceFollowRedirects(true);
            if (!TextUtils.isEmpty("")) {
                httpsURLConnection.setRequestProperty("x-rapidapi-host", "");
            }
            if (!TextUtils.isEmpty(key)) {
                // The header value is the apiKey field, not the key argument; key only decides
                // whether the header is sent.
                httpsURLConnection.setRequestProperty("x-rapidapi-key", apiKey);
            }
            httpsURLConnection.setConnectTimeout(2000);

            if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
            }
            httpsURLConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    // Returns the stored favorites JSON, or the empty string when nothing has been saved; every
    // caller tests isEmpty() to tell the two apart.
    public final String getFavoritesJson() {
        return prefs.getString("favGameDay", "");
    }

    // Replaces filteredStandings with the standingGroups rows whose groupName equals country
    // exactly, in their original order. A null country throws at the first comparison and leaves
    // the filtered list empty; no standings give an empty list too.
    public final void filterCountries(String country) {
        try {
            filteredStandings.clear();
            int size = standingGroups.size();
            for (int cd = 0; cd < size; cd++)
                if (country.equals(standingGroups.get(cd).groupName))
                    filteredStandings.add(standingGroups.get(cd));
        } catch (Exception e) {
        }
    }

    // Replaces filteredGroups with the groupStandings rows whose groupName equals country exactly,
    // keeping their order; a null country leaves the filtered list empty.
    public final void filterLeagues(String country) {
        try {
            filteredGroups.clear();
            int size = groupStandings.size();
            for (int cd = 0; cd < size; cd++)
                if (country.equals(groupStandings.get(cd).groupName))
                    filteredGroups.add(groupStandings.get(cd));
        } catch (Exception e) {
        }
    }

    // Lists each distinct groupName of standingGroups once, in first-seen order, by a linear
    // search of the names gathered so far: groups A, B, A, C give A, B, C. Matching is exact and
    // case-sensitive. A null groupName is added if it comes first; anywhere else its equals call
    // throws and the catch returns the names gathered so far.
    public final ArrayList<String> getCountryNames() {
        ArrayList<String> listNames = new ArrayList<>();
        try {
            int size = standingGroups.size();
            for (int m = 0; m < size; m++) {
                String rn = standingGroups.get(m).groupName;
                int innerSize = listNames.size();
                if (innerSize == 0) listNames.add(rn);
                else {
                    boolean isFound = false;
                    for (int k = 0; k < innerSize; k++)
                        if (rn.equals(listNames.get(k))) {
                            isFound = true;
                            break;
                        }
                    if (!isFound) listNames.add(rn);
                }
            }
        } catch (Exception e) {
        }
        return listNames;
    }

    // Lists each distinct groupName of groupStandings once, in first-seen order, with the same
    // exact, case-sensitive matching as getCountryNames.
    public final ArrayList<String> getGroupNames() {
        ArrayList<String> listNames = new ArrayList<>();
        try {
            int size = groupStandings.size();
            for (int m = 0; m < size; m++) {
                String rn = groupStandings.get(m).groupName;
                int innerSize = listNames.size();
                if (innerSize == 0) listNames.add(rn);
                else {
                    boolean isFound = false;
                    for (int k = 0; k < innerSize; k++)
                        if (rn.equals(listNames.get(k))) {
                            isFound = true;
                            break;
                        }
                    if (!isFound) listNames.add(rn);
                }
            }
        } catch (Exception e) {
        }
        return listNames;
    }

    // Reads the groups array of a standings response. Each entry of a group's standings array
    // becomes a StandingItem appended to standingGroups, and its team becomes a Cricket
    // LeagueEntry appended to teamsList. Neither list is cleared here, so a second call adds a
    // second copy of every row.
    public final void parseStandings(String response) {
        String leagueLg, leagueLogo, leagueDes, id;
        // The holders live outside every loop and are never reset, so a row lacking a key, such as
        // netRunRate, keeps the previous row's value; the group label stays until the next group's
        // groupName key.
        leagueLg = leagueLogo = leagueDes = id = "";
        String position, matchesPlayed, netRunRate, matchPoints, lose, won, draw;
        position = matchesPlayed = netRunRate = matchPoints = lose = won = draw = "";
        try {
            StringReader sr = new StringReader(response);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            while (reader.hasNext()) {
                if (reader.readString().equals("groups")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        while (reader.hasNext()) {
                            try {
                                String tmp = reader.readString();
                                if (tmp.equals("groupName")) {
                                    leagueDes = reader.readString();
                                } else if (tmp.equals("standings")) {
                                    reader.startArray();
                                    while (reader.hasNext()) {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            try {
                                                String key = reader.readString();
                                                // The team's id, logo and name feed both the
                                                // StandingItem and the teamsList entry; any other
                                                // team key is skipped.
                                                if (key.equals("team")) {
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String s = reader.readString();
                                                        if (s.equals("id")) {
                                                            id = reader.readString();
                                                        } else if (s.equals("logo")) {
                                                            leagueLogo = reader.readString();
                                                        } else if (s.equals("name")) {
                                                            leagueLg = reader.readString();
                                                        } else reader.readObject();
                                                    }
                                                    reader.endObject();
                                                } else if (key.equals("ties")) {
                                                    draw = reader.readString();
                                                } else if (key.equals("wins")) {
                                                    won = reader.readString();
                                                } else if (key.equals("loses")) {
                                                    lose = reader.readString();
                                                } else if (key.equals("points")) {
                                                    matchPoints = reader.readString();
                                                } else if (key.equals("position")) {
                                                    position = reader.readString();
                                                } else if (key.equals("pointsFor")) {
                                                    reader.readString();
                                                } else if (key.equals("netRunRate")) {
                                                    netRunRate = reader.readString();
                                                } else if (key.equals("matchesPlayed")) {
                                                    matchesPlayed = reader.readString();
                                                } else if (key.equals("pointsAgainst")) {
                                                    reader.readString();
                                                } else reader.readObject();
                                            } catch (Exception e) {
                                            }
                                        }
                                        reader.endObject();
                                        // The row is built only after its object closes, so the
                                        // order of keys inside a standing does not matter.
                                        StandingItem newItem = new StandingItem();
                                        newItem.groupName = leagueDes;
                                        newItem.teamName = leagueLg;
                                        newItem.logo = leagueLogo;
                                        newItem.ties = draw;
                                        newItem.wins = won;
                                        newItem.loses = lose;
                                        newItem.points = matchPoints;
                                        newItem.position = position;
                                        newItem.netRunRate = netRunRate;
                                        newItem.matchesPlayed = matchesPlayed;
                                        new ArrayList<>();
                                        standingGroups.add(newItem);
                                        // Team entries get number 0 and start unflagged, so they
                                        // are never picked up by loadFavorites under isLeague or
                                        // isTeam unless saved with another number.
                                        teamsList.add(new LeagueEntry(leagueLg, "0", leagueLogo, id, "Cricket", false));
                                    }
                                    reader.endArray();
                                } else reader.readObject();
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else reader.readObject();
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Same shape as parseStandings for football: the group label comes from the name key, totals
    // from the total object, and the home and away breakdowns are read only to step past them.
    // Each row goes to groupStandings and a Football LeagueEntry to teamsList, appended without
    // clearing, and the holders carry over from row to row as in parseStandings.
    public final void parseGroupStandings(String response) {
        String leagueLg, des, leagueLogo, id;
        leagueLg = des = leagueLogo = id = "";
        String games, losses, wins, points, gf, ga, pos, draws;
        games = losses = wins = points = gf = ga = pos = draws = "";
        try {
            StringReader sr = new StringReader(response);
            JSONReader reader = new JSONReader(sr);
            reader.startObject();
            while (reader.hasNext()) {
                if (reader.readString().equals("groups")) {
                    reader.startArray();
                    while (reader.hasNext()) {
                        reader.startObject();
                        while (reader.hasNext()) {
                            try {
                                String tmp = reader.readString();
                                if (tmp.equals("name")) {
                                    des = reader.readString();
                                } else if (tmp.equals("standings")) {
                                    reader.startArray();
                                    while (reader.hasNext()) {
                                        reader.startObject();
                                        while (reader.hasNext()) {
                                            try {
                                                String key = reader.readString();
                                                // home and away hold the same six figures as total;
                                                // they are consumed key by key so the reader stays
                                                // aligned, but none of their values is kept.
                                                if (key.equals("away")) {
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String s = reader.readString();
                                                        if (s.equals("wins")) {
                                                            reader.readString();
                                                        } else if (s.equals("draws")) {
                                                            reader.readString();
                                                        } else if (s.equals("games")) {
                                                            reader.readString();
                                                        } else if (s.equals("loses")) {
                                                            reader.readString();
                                                        } else if (s.equals("scoredGoals")) {
                                                            reader.readString();
                                                        } else if (s.equals("receivedGoals")) {
                                                            reader.readString();
                                                        } else {
                                                            reader.readObject();
                                                        }
                                                    }
                                                    reader.endObject();
                                                } else if (key.equals("home")) {
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String s = reader.readString();
                                                        if (s.equals("wins")) {
                                                            reader.readString();
                                                        } else if (s.equals("draws")) {
                                                            reader.readString();
                                                        } else if (s.equals("games")) {
                                                            reader.readString();
                                                        } else if (s.equals("loses")) {
                                                            reader.readString();
                                                        } else if (s.equals("scoredGoals")) {
                                                            reader.readString();
                                                        } else if (s.equals("receivedGoals")) {
                                                            reader.readString();
                                                        } else {
                                                            reader.readObject();
                                                        }
                                                    }
                                                    reader.endObject();
                                                } else if (key.equals("team")) {
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String s = reader.readString();
                                                        if (s.equals("id")) {
                                                            id = reader.readString();
                                                        } else if (s.equals("logo")) {
                                                            leagueLogo = reader.readString();
                                                        } else if (s.equals("name")) {
                                                            leagueLg = reader.readString();
                                                        } else reader.readObject();
                                                    }
                                                    reader.endObject();
                                                } else if (key.equals("total")) {
                                                    reader.startObject();
                                                    while (reader.hasNext()) {
                                                        String s = reader.readString();
                                                        if (s.equals("wins")) {
                                                            wins = reader.readString();
                                                        } else if (s.equals("draws")) {
                                                            draws = reader.readString();
                                                        } else if (s.equals("games")) {
                                                            games = reader.readString();
                                                        } else if (s.equals("loses")) {
                                                            losses = reader.readString();
                                                        } else if (s.equals("scoredGoals")) {
                                                            gf = reader.readString();
                                                        } else if (s.equals("receivedGoals")) {
                                                            ga = reader.readString();
                                                        } else {
                                                            reader.readObject();
                                                        }
                                                    }
                                                    reader.endObject();
                                                } else if (key.equals("points")) {
                                                    points = reader.readString();
                                                } else if (key.equals("position")) {
                                                    pos = reader.readString();
                                                } else {
                                                    reader.readObject();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        reader.endObject();
                                        // Built after the standing object closes, so points and
                                        // position are taken whichever side of the nested objects
                                        // they appear on.
                                        GroupStanding newItem = new GroupStanding();
                                        newItem.groupName = des;
                                        newItem.teamName = leagueLg;
                                        newItem.logo = leagueLogo;
                                        newItem.wins = wins;
                                        newItem.draws = draws;
                                        newItem.games = games;
                                        newItem.loses = losses;
                                        newItem.scoredGoals = gf;
                                        newItem.receivedGoals = ga;
                                        newItem.points = points;
                                        newItem.position = pos;
                                        new ArrayList<>();
                                        groupStandings.add(newItem);
                                        teamsList.add(new LeagueEntry(leagueLg, "0", leagueLogo, id, "Football", false));
                                    }
                                    reader.endArray();
                                } else reader.readObject();
                            } catch (Exception e) {
                            }
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else reader.readObject();
            }
            reader.endObject();
        } catch (Exception e) {
        }
    }

    // Full-screen list of season strings; choosing one goes to TeamPickerItemClickListener in mode
    // 1 with the items, le and the dialog. The row equal to selectedSeason, ignoring case, is
    // preselected. A null item throws, since equalsIgnoreCase is called on the item itself.
    public final void showSeasonPicker(String[] items, LeagueEntry le) {
        String title = getString(2131755699);
        AlertDialog seasonDialog = new AlertDialog.Builder(main.this, 2131820778).create();
        // Shown before setContentView so the AlertDialog's own layout, built on first show, does
        // not replace the custom view.
        seasonDialog.show();
        View view2 = LayoutInflater.from(main.this).inflate(2131493203, null);
        TextView titleText = view2.findViewById(2131297742);
        ListView listView = view2.findViewById(2131297145);
        Button close_btn = view2.findViewById(2131296475);
        close_btn.setOnClickListener(new DismissClickListener(seasonDialog, 7));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1)
            close_btn.setBackgroundResource(2131165307);
        else
            close_btn.setBackgroundResource(2131165306);
        titleText.setText(title);
        ArrayAdapter<String> comboAdapter = new ArrayAdapter<String>(main.this, 2131492956, 2131296877, items);
        listView.setAdapter(comboAdapter);
        listView.setOnItemClickListener(new TeamPickerItemClickListener(main.this, items, le, seasonDialog, 1));
        for (int i = 0; i < items.length; i++)
            if (items[i].equalsIgnoreCase(selectedSeason)) {
                listView.setSelection(i);
                break;
            }
        seasonDialog.getWindow().setContentView(view2);
        listView.requestFocus();
        WindowManager.LayoutParams lp = seasonDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        DialogUtils.applyAttributes(seasonDialog, lp).setPadding(0, 0, 0, 0);
        seasonDialog.show();
    }

    // Same dialog as showSeasonPicker except that the picker listener runs in mode 0 and the close
    // listener is created with code 6.
    public final void showYearPicker(String[] items, LeagueEntry le) {
        String title = getString(2131755699);
        AlertDialog seasonDialog = new AlertDialog.Builder(main.this, 2131820778).create();
        seasonDialog.show();
        View view2 = LayoutInflater.from(main.this).inflate(2131493203, null);
        TextView titleText = view2.findViewById(2131297742);
        ListView listView = view2.findViewById(2131297145);
        Button close_btn = view2.findViewById(2131296475);
        close_btn.setOnClickListener(new DismissClickListener(seasonDialog, 6));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1)
            close_btn.setBackgroundResource(2131165307);
        else
            close_btn.setBackgroundResource(2131165306);

        titleText.setText(title);
        ArrayAdapter<String> comboAdapter = new ArrayAdapter<String>(main.this, 2131492956, 2131296877, items);
        listView.setAdapter(comboAdapter);
        listView.setOnItemClickListener(new TeamPickerItemClickListener(main.this, items, le, seasonDialog, 0));
        for (int i = 0; i < items.length; i++)
            if (items[i].equalsIgnoreCase(selectedSeason)) {
                listView.setSelection(i);
                break;
            }
        seasonDialog.getWindow().setContentView(view2);
        listView.requestFocus();
        WindowManager.LayoutParams lp = seasonDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        DialogUtils.applyAttributes(seasonDialog, lp).setPadding(0, 0, 0, 0);
        seasonDialog.show();
    }

    // Stores str under favGameDay as the whole favorites value. commit() writes to disk before
    // returning, and saving the empty string makes getFavoritesJson report that nothing is stored.
    public final void saveFavorites(String str) {
        prefsEditor.putString("favGameDay", String.valueOf(str));
        prefsEditor.commit();
    }

    @SuppressWarnings("unchecked")
    public final void sortTeams() {
        Collections.sort(teamsList, new ItemComparator(3));
    }

    // Handles keys before the focused view: back on any page but 0 is consumed and sent to goBack,
    // key code 139 on page 8 clears all favorites, and DPAD moves between favoritesRecycler and
    // favoritesListRecycler are steered by hand. Every other event goes to the default dispatch.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int msgKeyEvent = event.getKeyCode();
        int action = event.getAction();
        // Each flag requires ACTION_DOWN, so releases of these keys fall through to the default
        // dispatch.
        boolean isKeyDown = action == KeyEvent.ACTION_DOWN && msgKeyEvent == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean isKeyLeft = action == KeyEvent.ACTION_DOWN && msgKeyEvent == KeyEvent.KEYCODE_DPAD_LEFT;
        boolean isKeyRight = action == KeyEvent.ACTION_DOWN && msgKeyEvent == KeyEvent.KEYCODE_DPAD_RIGHT;
        boolean longPress = action == KeyEvent.ACTION_DOWN && msgKeyEvent == 139;
        // Only the release of back is intercepted; the press itself takes the default path at the
        // end of this method.
        if (action == KeyEvent.ACTION_UP && msgKeyEvent == KeyEvent.KEYCODE_BACK && pager.getCurrentItem() != 0) {
            goBack();
            return true;
        }
        // The reset saves the empty string, empties both favorite lists, clears the flag on every
        // entry of teamsList and allFavorites, then runs SportsViewTask on the UI thread. The
        // event is consumed even if clearing fails part way.
        if (longPress && pager.getCurrentItem() == 8) {
            ArrayList<LeagueEntry> favorites = allFavorites;
            ArrayList<LeagueEntry> list = teamsList;
            try {
                saveFavorites("");
                if (favoriteTeams != null) favoriteTeams.clear();
                if (favoriteLeagues != null) favoriteLeagues.clear();

                for (int i = 0; i < list.size(); i++) list.get(i).favorite = false;
                for (int i = 0; i < favorites.size(); i++) favorites.get(i).favorite = false;
            } catch (Exception ignored) {
            }
            runOnUiThread(new SportsViewTask(main.this, 0));
            return true;
        }
        View currentFocus = this.getCurrentFocus();
        // getParent() is compared directly, so only a direct child of favoritesRecycler counts as
        // focus inside it. Its adapter position is saved on every key event there, before the key
        // is acted on.
        if (currentFocus != null && currentFocus.getParent() == favoritesRecycler) {
            focusedIndex = favoritesRecycler.getChildAdapterPosition(currentFocus);
            if (isKeyRight) {
                // DPAD right jumps into the second list only when it has child views; otherwise
                // the default focus search decides where focus goes.
                if (favoritesListRecycler.getChildCount() > 0) {
                    favoritesListRecycler.requestFocus();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
            if (isKeyDown && lockBottomList) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        if (currentFocus != null && currentFocus.getParent() == favoritesListRecycler) {
            if (isKeyLeft) {
                if (favoritesRecycler.getChildCount() > 0) {
                    // Returns focus to the saved position; when no view is laid out for it,
                    // nothing gains focus but the key is still consumed. With an empty first list
                    // the event goes on to the default dispatch.
                    View view = favoritesRecycler.getLayoutManager().findViewByPosition(focusedIndex);
                    if (view != null) view.requestFocus();
                    return true;
                }
            } else if (isKeyDown && lockTopList) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    // Maps the display names used in onCreate's catalogs to the names passed to FetchDataTask: MLS
    // becomes Major League Soccer and WCQ - Asia becomes World Cup - Qualification Asia, while any
    // other name passes through unchanged. The task then runs in mode 3 with rs on a new thread;
    // no handle is kept, so a request cannot be cancelled from here.
    public final void fetchMatches(String league, String rs) {
        if (league.equals("Liga Portugal")) {
            league = "Primeira Liga";
        } else if (league.equals("Turkiye")) {
            league = "S\u00fcper Lig";
        } else if (league.equals("MLS")) {
            league = "Major League Soccer";
        } else if (league.equals("FIFA World Cup")) {
            league = "World Cup";
        } else if (league.equals("WCQ - Europe")) {
            league = "World Cup - Qualification Europe";
        } else if (league.equals("WCQ - N/C America")) {
            league = "World Cup - Qualification CONCACAF";
        } else if (league.equals("WCQ - Asia")) {
            league = "World Cup - Qualification Asia";
        } else if (league.equals("WCQ - Africa")) {
            league = "World Cup - Qualification Africa";
        } else if (league.equals("WCQ - South America")) {
            league = "World Cup - Qualification South America";
        } else if (league.equals("FIFA Friendlies")) {
            league = "Friendlies";
        }

        try {
            new Thread(new FetchDataTask(this, league, rs, 3)).start();
        } catch (Exception ignored) {
        }
    }

    /* Navigate back */
    public final void goBack() {
        // With more than one page on tabHistory, the current page is popped and the pager moves to
        // the page now on top: history 0, 3, 5 becomes 0, 3 and page 3 is shown. With only page 0
        // left, the activity's default back handling runs. navigatingBack is raised before the
        // switch and is not lowered here.
        try {
            if (tabHistory.size() > 1) {
                tabHistory.pop();
                int previousTab = tabHistory.peek();
                navigatingBack = true;
                pager.setCurrentItem(previousTab);
            } else {
                super.onBackPressed();
            }
        } catch (Exception ignored) {
        }
    }

    // Sets the activity up once: theme values into Xtv statics, the favorites preferences, the
    // nine pager pages, the fixed catalogs and the home page rows. Focus ends on the first
    // non-empty favorites row, or on the sports row when both are empty.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131492962);
        Xtv app = (Xtv) getApplicationContext();
        Xtv.activityStack.add(main.this);
        window = getWindow();
        try {
            // Reads attributes from the theme in effect at this point and keeps several results in
            // Xtv statics; an exception prints its trace and skips the remaining lookups.
            resolveThemeAttr(this, 2130904172);
            resolveThemeAttr(this, 2130903461);
            Xtv.playCount = resolveThemeAttr(this, 2130904276);
            Xtv.lastGroupIndex = resolveThemeAttr(this, 2130904279);
            Xtv.lastTvIndex = resolveThemeAttr(this, 2130904280);
            Xtv.errorCount = resolveThemeAttr(this, 2130904277);
            resolveThemeAttr(this, 2130903163);
            Xtv.skipCount = resolveThemeAttr(this, 2130903162);
            resolveThemeAttr(this, 2130903160);
            resolveThemeAttr(this, 2130903156);
            resolveThemeAttr(this, 2130903157);
            resolveThemeAttr(this, 2130903158);
            resolveThemeAttr(this, 2130903159);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The theme is switched only after the lookups above, so those values come from the theme
        // that was active before this call.
        setTheme(Xtv.themeResId);
        window.setBackgroundDrawable(this.getDrawable(2131165479));

        prefs = getSharedPreferences("FavData", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        selectedItem = new DataStore();
        // Every field starts as the empty string, so later String casts and setText calls see text
        // instead of null.
        selectedItem.helper = "";
        selectedItem.store = "";
        selectedItem.cache = "";
        selectedItem.context = "";
        selectedItem.loader = "";
        selectedItem.executor = "";

        pageViews = new ArrayList<>();
        // Page order fixes the indices used throughout this class: 2 for team details, 7 for
        // results and 8 for the page where key 139 resets favorites.
        pageViews.add(0, View.inflate(main.this, 2131493059, null));
        pageViews.add(1, View.inflate(main.this, 2131493048, null));
        pageViews.add(2, View.inflate(main.this, 2131493220, null));
        pageViews.add(3, View.inflate(main.this, 2131493219, null));
        pageViews.add(4, View.inflate(main.this, 2131493208, null));
        pageViews.add(5, View.inflate(main.this, 2131492971, null));
        pageViews.add(6, View.inflate(main.this, 2131493183, null));
        pageViews.add(7, View.inflate(main.this, 2131493049, null));
        pageViews.add(8, View.inflate(main.this, 2131492955, null));
        pager = findViewById(2131296446);
        pager.setAdapter(new ViewPagerAdapter(0, pageViews));
        pager.addOnPageChangeListener(new PageChangeListener(main.this));
        // Page 0 is the permanent bottom of the history; goBack never pops the last entry.
        tabHistory.push(0);

        featuredLeagues.clear();
        // Logos are stored as text such as R.drawable.football; showTeamDetails looks up the part
        // after the last dot as a drawable name.
        featuredLeagues.add(new LeagueEntry("Football", "0", "R.drawable.football", "0", "Football", false));
        featuredLeagues.add(new LeagueEntry("Cricket", "2", "R.drawable.cricket", "2", "Cricket", false));

        cupLeagues.clear();
        cupLeagues.add(new LeagueEntry("Indian Premier League", "0", "R.drawable.icon_league01", "0", "Cricket", false));
        cupLeagues.add(new LeagueEntry("Premier League", "1", "R.drawable.icon_premierleague", "0", "Football", false));
        cupLeagues.add(new LeagueEntry("La Liga", "2", "R.drawable.icon_laliga", "0", "Football", false));
        cupLeagues.add(new LeagueEntry("Bundesliga", "3", "R.drawable.icon_bundesliga", "0", "Football", false));

        // Favorites are reloaded by kind before the home rows bind to these lists: entries stored
        // with number isLeague fill favoriteLeagues and those with isTeam fill favoriteTeams.
        loadFavorites("isLeague", favoriteLeagues);
        loadFavorites("isTeam", favoriteTeams);

        matchesCache.clear();
        matchesCache.add(new LeagueEntry("Indian Premier League", "0", "R.drawable.icon_league01", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Big Bash League", "0", "R.drawable.icon_league03", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Women's Big Bash League", "0", "R.drawable.icon_league04", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Super Smash", "0", "R.drawable.icon_league05", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Caribbean Premier League", "0", "R.drawable.icon_league06", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("CSA T20 Challenge", "0", "R.drawable.icon_league07", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("SA20", "0", "R.drawable.icon_league08", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Pakistan Super League", "0", "R.drawable.icon_league09", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Syed Mushtaq Ali Trophy", "0", "R.drawable.icon_league10", "0", "Cricket", false));
        matchesCache.add(new LeagueEntry("Women's Premier League", "0", "R.drawable.icon_league11", "0", "Cricket", false));

        leagueGroups.clear();
        // Index-based adds give each group a fixed position, and the item adds that follow reach
        // the group through that index.
        leagueGroups.add(0, new MatchGroup("World", "R.drawable.icon_world"));
        leagueGroups.get(0).items.add(new LeagueEntry("ICC Men's T20 World Cup", "0", "R.drawable.icon_league05", "0", "Cricket", false));

        allLeagues.clear();
        allLeagues.add(new LeagueEntry("Premier League", "0", "R.drawable.icon_premierleague", "0", "Football", false));
        allLeagues.add(new LeagueEntry("La Liga", "0", "R.drawable.icon_laliga", "0", "Football", false));
        allLeagues.add(new LeagueEntry("Bundesliga", "0", "R.drawable.icon_bundesliga", "0", "Football", false));
        allLeagues.add(new LeagueEntry("UEFA Champions League", "0", "R.drawable.icon_uefachampionsleague", "0", "Football", false));
        allLeagues.add(new LeagueEntry("Serie A", "0", "R.drawable.icon_seriea", "0", "Football", false));
        allLeagues.add(new LeagueEntry("Ligue 1", "0", "R.drawable.icon_ligue1", "0", "Football", false));
        allLeagues.add(new LeagueEntry("UEFA Europa League", "0", "R.drawable.icon_uefaeuropaleague", "0", "Football", false));
        allLeagues.add(new LeagueEntry("Eredivisie", "0", "R.drawable.icon_eredivisie", "0", "Football", false));
        allLeagues.add(new LeagueEntry("Liga Portugal", "0", "R.drawable.icon_ligaportugal", "0", "Football", false));
        allLeagues.add(new LeagueEntry("Jupiler Pro League", "0", "R.drawable.icon_jupilerproleague", "0", "Football", false));
        allLeagues.add(new LeagueEntry("MLS", "0", "R.drawable.icon_mls", "0", "Football", false));

        // Groups are created at fixed indices 0 to 11, and the items added below address them by
        // index, so reordering a group means changing both places.
        countries.clear();
        countries.add(0, new MatchGroup("England", "R.drawable.icon_england"));
        countries.add(1, new MatchGroup("Spain", "R.drawable.icon_spain"));
        countries.add(2, new MatchGroup("Germany", "R.drawable.icon_germany"));
        countries.add(3, new MatchGroup("Europe", "R.drawable.icon_europe"));
        countries.add(4, new MatchGroup("France", "R.drawable.icon_france"));
        countries.add(5, new MatchGroup("Netherlands", "R.drawable.icon_netherlands"));
        countries.add(6, new MatchGroup("Portugal", "R.drawable.icon_portugal"));
        countries.add(7, new MatchGroup("Italy", "R.drawable.icon_italy"));
        countries.add(8, new MatchGroup("Belgium", "R.drawable.icon_belgium"));
        countries.add(9, new MatchGroup("Turkiye", "R.drawable.icon_turkiye"));
        countries.add(10, new MatchGroup("United States", "R.drawable.icon_usa"));
        countries.add(11, new MatchGroup("World", "R.drawable.icon_world"));

        countries.get(0).items.add(new LeagueEntry("Premier League", "0", "R.drawable.icon_premierleague", "0", "Football", false));
        countries.get(1).items.add(new LeagueEntry("La Liga", "0", "R.drawable.icon_laliga", "0", "Football", false));
        countries.get(2).items.add(new LeagueEntry("Bundesliga", "0", "R.drawable.icon_bundesliga", "0", "Football", false));
        countries.get(3).items.add(new LeagueEntry("UEFA Champions League", "0", "R.drawable.icon_uefachampionsleague", "0", "Football", false));
        countries.get(3).items.add(new LeagueEntry("UEFA Europa League", "0", "R.drawable.icon_uefaeuropaleague", "0", "Football", false));
        countries.get(4).items.add(new LeagueEntry("Ligue 1", "0", "R.drawable.icon_ligue1", "0", "Football", false));
        countries.get(5).items.add(new LeagueEntry("Eredivisie", "0", "R.drawable.icon_eredivisie", "0", "Football", false));
        countries.get(6).items.add(new LeagueEntry("Liga Portugal", "0", "R.drawable.icon_ligaportugal", "0", "Football", false));
        countries.get(7).items.add(new LeagueEntry("Serie A", "0", "R.drawable.icon_seriea", "0", "Football", false));
        countries.get(8).items.add(new LeagueEntry("Jupiler Pro League", "0", "R.drawable.icon_jupilerproleague", "0", "Football", false));
        // The entry named Turkiye is the one fetchMatches maps to its league name before fetching.
        countries.get(9).items.add(new LeagueEntry("Turkiye", "0", "R.drawable.icon_fifaworldcup", "0", "Football", false));
        countries.get(10).items.add(new LeagueEntry("MLS", "0", "R.drawable.icon_mls", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("FIFA World Cup", "0", "R.drawable.icon_fifaworldcup", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("WCQ - Europe", "0", "R.drawable.icon_fifawcqeurope", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("WCQ - N/C America", "0", "R.drawable.icon_fifawcqamerica", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("WCQ - Asia", "0", "R.drawable.icon_fifawcqasia", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("WCQ - Africa", "0", "R.drawable.icon_fifawcqafrica", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("WCQ - South America", "0", "R.drawable.icon_fifawcqsouthamerica", "0", "Football", false));
        countries.get(11).items.add(new LeagueEntry("FIFA Friendlies", "0", "R.drawable.icon_fifafriendlies", "0", "Football", false));

        /* Home Page */
        View hView = pageViews.get(0);
        LinearLayout searchBox = hView.findViewById(2131296868);
        LinearLayout calendarBox = hView.findViewById(2131296908);
        TextView home_title = hView.findViewById(2131297744);

        // The search and calendar boxes get MainClickListener2 modes 6 and 11, and the back button
        // below gets mode 22.
        searchBox.setOnClickListener(new MainClickListener2(main.this, 6));
        calendarBox.setOnClickListener(new MainClickListener2(main.this, 11));

        searchBox.setOnFocusChangeListener(new MenuFocusListener(0));
        calendarBox.setOnFocusChangeListener(new MenuFocusListener(0));

        ImageView searchIcon = hView.findViewById(2131296867);
        ImageView calendarIcon = hView.findViewById(2131296907);

        ArrayList<View> subPageViews = new ArrayList<>();
        subPageViews.add(View.inflate(main.this, 2131493210, null));
        NoScrollViewPager subPager = hView.findViewById(2131297318);
        subPager.setAdapter(new ViewPagerAdapter(0, subPageViews));

        home_title.setText(getString(2131755393));

        Button backButton = hView.findViewById(2131296475);
        backButton.setOnClickListener(new MainClickListener2(main.this, 22));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1) {
            backButton.setBackgroundResource(2131165307);
            calendarIcon.setImageDrawable(getDrawable(2131165601));
            searchIcon.setBackgroundResource(2131165565);
        } else {
            backButton.setBackgroundResource(2131165306);
            calendarIcon.setImageDrawable(getDrawable(2131165602));
            searchIcon.setBackgroundResource(2131165566);
        }

        View listPage = subPageViews.get(0);
        LinearLayout mainHolder = listPage.findViewById(2131296341);
        mainHolder.removeAllViews();

        /* Favorite teams row */
        try {
            // Favorite teams row: a horizontal list bound to favoriteTeams, with
            // GamedayItemHandler modes 6 and 12 for clicks and callbacks.
            countriesHeader = new TextView(main.this);
            countriesRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) countriesRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            countriesRecycler.setLayoutManager(layoutManager);
            countriesAdapter = new MatchListAdapter(main.this, favoriteTeams);
            countriesRecycler.setAdapter(countriesAdapter);
            countriesAdapter.clickListener = new GamedayItemHandler(main.this, 6);
            countriesAdapter.callback = new GamedayItemHandler(main.this, 12);

            countriesHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            LinearLayout.LayoutParams mLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels and separate each header from the row above and its own list
            // below.
            mLabelParams.topMargin = 30;
            mLabelParams.bottomMargin = 25;
            mainHolder.addView(countriesHeader, mLabelParams);
            mainHolder.addView(countriesRecycler);
            countriesHeader.setText(getString(2131755580));
            // A favorites row with no items is hidden along with its header, so an empty store
            // shows no heading on the home page.
            boolean isFavListHidden = countriesAdapter.getItemCount() == 0;
            countriesRecycler.setVisibility(isFavListHidden ? View.GONE : View.VISIBLE);
            countriesHeader.setVisibility(isFavListHidden ? View.GONE : View.VISIBLE);

        } catch (Exception ignored) {
        }
        /* Favorite leagues row */
        try {
            // Favorite leagues row: a horizontal list bound to favoriteLeagues, with
            // GamedayItemHandler modes 4 and 10.
            leaguesHeader = new TextView(main.this);
            leaguesRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) leaguesRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            leaguesRecycler.setLayoutManager(layoutManager);
            leaguesAdapter = new MatchListAdapter(main.this, favoriteLeagues, 0);
            leaguesRecycler.setAdapter(leaguesAdapter);
            leaguesAdapter.clickListener = new GamedayItemHandler(main.this, 4);
            leaguesAdapter.callback = new GamedayItemHandler(main.this, 10);

            leaguesHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            LinearLayout.LayoutParams mLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLabelParams.topMargin = 30;
            mLabelParams.bottomMargin = 25;
            mainHolder.addView(leaguesHeader, mLabelParams);
            mainHolder.addView(leaguesRecycler);
            leaguesHeader.setText(getString(2131755579));
            boolean isFavListHidden = leaguesAdapter.getItemCount() == 0;
            leaguesRecycler.setVisibility(isFavListHidden ? View.GONE : View.VISIBLE);
            leaguesHeader.setVisibility(isFavListHidden ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Sports row */
        try {
            // Sports row: a horizontal list over featuredLeagues, with GamedayItemHandler modes 5
            // and 11; this adapter alone also gets the activity in its extra field.
            TextView enrolledHeader = new TextView(main.this);
            recyclerView enrolledRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) enrolledRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            enrolledRecycler.setLayoutManager(layoutManager);
            MatchListAdapter adapter = new MatchListAdapter(main.this, featuredLeagues, 1);
            adapter.extra = this;
            featuredAdapter = adapter;
            enrolledRecycler.setAdapter(adapter);
            featuredAdapter.clickListener = new GamedayItemHandler(main.this, 5);
            featuredAdapter.callback = new GamedayItemHandler(main.this, 11);

            enrolledHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 80;
            params.bottomMargin = 25;
            mainHolder.addView(enrolledHeader, params);
            mainHolder.addView(enrolledRecycler);
            enrolledHeader.setText(getString(2131755725));
            // The sports row asks for focus here; the check at the end of onCreate may move it to
            // a favorites row.
            enrolledRecycler.requestFocus();
        } catch (Exception ignored) {
        }

        /* Leagues row */
        try {
            // Leagues row over cupLeagues, with GamedayItemHandler modes 3 and 9; it never
            // requests focus.
            TextView cupHeader = new TextView(main.this);
            RecyclerView popularRecycler = new recyclerView(main.this, null);
            ((SimpleItemAnimator) popularRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            popularRecycler.setLayoutManager(layoutManager);
            leagueAdapter = new MatchListAdapter(main.this, cupLeagues, 0);
            popularRecycler.setAdapter(leagueAdapter);
            leagueAdapter.clickListener = new GamedayItemHandler(main.this, 3);
            leagueAdapter.callback = new GamedayItemHandler(main.this, 9);

            cupHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 30;
            params.bottomMargin = 25;
            mainHolder.addView(cupHeader, params);
            mainHolder.addView(popularRecycler);
            cupHeader.setText(getString(2131755633));
        } catch (Exception ignored) {
        }

        // Focus priority is favorite teams, then favorite leagues; when both are empty focus stays
        // on the sports row.
        if (countriesAdapter.getItemCount() != 0) countriesRecycler.requestFocus();
        else if (leaguesAdapter.getItemCount() != 0) leaguesRecycler.requestFocus();
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press of back is reported as handled; any other long press is left unhandled.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    // Opens a full-screen calendar dialog; the selected date goes to DialogCallback along with the
    // dialog and the entry. The window background follows the entry's sport through
    // setWindowBackground, applied after the content view is set, and the size is applied straight
    // to the window instead of through DialogUtils.
    public final void showDatePicker(LeagueEntry item) {
        AlertDialog calendarDialog = new AlertDialog.Builder(main.this, 2131820778).create();
        calendarDialog.show();
        View dView = LayoutInflater.from(main.this).inflate(2131492918, null);
        TvCalenderView calendarView = dView.findViewById(2131296550);
        calendarView.setOnDataSelectedListener(new DialogCallback(main.this, calendarDialog, item));
        Button close_btn = dView.findViewById(2131296475);
        close_btn.setOnClickListener(new DismissClickListener(calendarDialog, 9));
        int x = Xtv.themeIndex;
        if (x == 0 || x == 1)
            close_btn.setBackgroundResource(2131165307);
        else
            close_btn.setBackgroundResource(2131165306);

        calendarDialog.getWindow().setContentView(dView);
        setWindowBackground(item, getResources(), calendarDialog.getWindow());
        WindowManager.LayoutParams lp = calendarDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        calendarDialog.getWindow().setAttributes(lp);
        calendarDialog.show();
    }

    // Same add-or-remove logic as the static toggleFavorite, with the 40-entry cap and
    // newest-first order, applied to favorites and this activity's preferences, plus the icon:
    // removal sets one drawable per theme group and adding sets another. When the name is found
    // both in the store and in the list, the icon is set twice to the same drawable.
    public final void toggleFavoriteButton(ArrayList<LeagueEntry> favorites, LeagueEntry le, ImageView alertIcon) {
        String result = "";
        String meta = getFavoritesJson();
        try {
            if (!meta.isEmpty()) {
                JSONObject json = new JSONObject(meta);
                JSONArray jArray = json.getJSONArray("favS");
                int nm = jArray.length();
                boolean matchFound = false;
                for (int j = 0; j < nm; j++) {
                    JSONObject favRead = jArray.getJSONObject(j);
                    if (favRead.getString("name").equalsIgnoreCase(le.name)) {
                        jArray.remove(j);
                        int x = Xtv.themeIndex;
                        if (x == 0 || x == 1) alertIcon.setBackgroundResource(2131165565);
                        else alertIcon.setBackgroundResource(2131165566);
                        matchFound = true;
                        break;
                    }
                }
                for (int k = 0; k < favorites.size(); k++)
                    if (le.name.equalsIgnoreCase(favorites.get(k).name)) {
                        favorites.remove(k);
                        int x = Xtv.themeIndex;
                        if (x == 0 || x == 1) alertIcon.setBackgroundResource(2131165565);
                        else alertIcon.setBackgroundResource(2131165566);
                        matchFound = true;
                        break;
                    }
                // Reached only when the name was in neither the store nor the list; the rotation
                // and cap below work exactly as in toggleFavorite.
                if (!matchFound) {
                    jArray.put(new JSONObject(toJson(le)));
                    favorites.add(0, le);
                    int all = jArray.length();
                    Object lastEntry = jArray.get(all - 1);
                    for (int n = all - 1; n >= 1; n--)
                        jArray.put(n, jArray.get(n - 1)); // shift others down one
                    jArray.put(0, lastEntry);
                    if (all >= 40) jArray.remove(40);
                    int x = Xtv.themeIndex;
                    if (x == 0 || x == 1) alertIcon.setBackgroundResource(2131165567);
                    else alertIcon.setBackgroundResource(2131165569);
                }
                result = json.toString();
            } else {
                // First favorite ever: the icon switches to the added state and le is appended to
                // the end of favorites rather than inserted at the front.
                JSONArray jArray = new JSONArray();
                JSONObject json = new JSONObject();
                jArray.put(new JSONObject(toJson(le)));
                json.put("favS", jArray);
                int x = Xtv.themeIndex;
                if (x == 0 || x == 1) alertIcon.setBackgroundResource(2131165567);
                else alertIcon.setBackgroundResource(2131165569);
                favorites.add(le);
                result = json.toString();
            }
        } catch (final Exception e) {
        }
        saveFavorites(result);
    }

    // Builds a query from the non-empty arguments in a fixed order, countryName, leagueName,
    // leagueId, date and season, then offset and limit when they are not 0; appends it to link and
    // fetches it from host under the fixed domain through httpGet. Values are not URL-encoded
    // here, and httpGet only turns spaces into %20. League La Liga, offset 20 and limit 10 with
    // the rest empty give ?leagueName=La Liga&offset=20&limit=10, sent as La%20Liga. Returns the
    // body, or the empty string on failure.
    public final String buildMatchesUrl(String host, String link, String country, String league, String leagueId, String date, String season, int offset, int limit) {
        String data = "";
        try {
            String baseUrl = "https://" + host + ".highlightly.net";
            StringBuilder queryParams;
            if (!TextUtils.isEmpty("")) {
                queryParams = new StringBuilder("?countryCode=&");
            } else {
                queryParams = new StringBuilder("?");
            }
            if (!TextUtils.isEmpty(country)) {
                queryParams.append("countryName=").append(country).append("&");
            }
            if (!TextUtils.isEmpty(league)) {
                queryParams.append("leagueName=").append(league).append("&");
            }
            if (!TextUtils.isEmpty(leagueId)) {
                queryParams.append("leagueId=").append(leagueId).append("&");
            }
            if (!TextUtils.isEmpty(date)) {
                queryParams.append("date=").append(date).append("&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("timezone=&");
            }
            if (!TextUtils.isEmpty(season)) {
                queryParams.append("season=").append(season).append("&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("homeTeamId=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("awayTeamId=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("homeTeamName=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("awayTeamName=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("homeTeamAbbreviation=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("awayTeamAbbreviation=&");
            }
            if (offset != 0) {
                queryParams.append("offset=").append(offset).append("&");
            }
            if (limit != 0) {
                queryParams.append("limit=").append(limit).append("&");
            }

            // Every parameter ends with an ampersand, so the last one is trimmed; when no
            // parameter was added only the question mark remains, and link is then used bare.
            if (queryParams.toString().endsWith("&")) {
                queryParams.setLength(queryParams.length() - 1);
            }

            String urlLink = link.concat(queryParams.toString().equals("?") ? "" : queryParams.toString());
            data = httpGet(baseUrl, apiKey, urlLink);
        } catch (Exception e) {
        }
        return data;
    }

    // Requests the highlights path with at most two parameters, leagueName and homeTeamName. The
    // team name is URL-encoded and the encoder's plus sign for a space becomes %20, so Real Madrid
    // is sent as Real%20Madrid; the league name is not encoded, leaving httpGet to handle its
    // spaces. The link and response body are written to the error log on every call.
    public final String buildHighlightsUrl(String host, String league, String name) {
        String data = "";
        try {
            String baseUrl = "https://" + host + ".highlightly.net";
            StringBuilder queryParams;
            if (!TextUtils.isEmpty("")) {
                queryParams = new StringBuilder("?countryCode=&");
            } else {
                queryParams = new StringBuilder("?");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("countryName=&");
            }
            if (!TextUtils.isEmpty(league)) {
                queryParams.append("leagueName=").append(league).append("&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("leagueId=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("date=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("timezone=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("season=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("matchId=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("homeTeamId=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("awayTeamId=&");
            }
            if (!TextUtils.isEmpty(name)) {
                queryParams.append("homeTeamName=").append(URLEncoder.encode(name, "UTF-8").replace("+", "%20")).append("&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("awayTeamName=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("homeTeamAbbreviation=&");
            }
            if (!TextUtils.isEmpty("")) {
                queryParams.append("awayTeamAbbreviation=&");
            }

            if (queryParams.toString().endsWith("&")) {
                queryParams.setLength(queryParams.length() - 1);
            }

            String urlLink = "highlights".concat(queryParams.toString().equals("?") ? "" : queryParams.toString());
            data = httpGet(baseUrl, apiKey, urlLink);
            Log.e("test ", " link " + urlLink + "  dataRead " + data);
        } catch (Exception e) {
        }
        return data;
    }

    // Returns the data word of attrId as resolved in context's theme, following references to
    // their final value. When the theme does not define the attribute, TypedValue keeps its
    // initial data of 0.
    public final int resolveThemeAttr(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    // Fetches last-five-games, adding teamId as the only parameter when it is non-empty: teamId 42
    // gives last-five-games?teamId=42. With an empty teamId the lone question mark is dropped and
    // the bare path is requested.
    public final String buildLastFiveUrl(String host, String teamId) {
        String data = "";
        try {
            String baseUrl = "https://" + host + ".highlightly.net";
            StringBuilder queryParams = new StringBuilder();

            if (!TextUtils.isEmpty(teamId)) {
                queryParams.append("?").append("teamId").append("=").append(teamId).append("&");
            } else queryParams.append("?");

            if (queryParams.toString().endsWith("&")) {
                queryParams.setLength(queryParams.length() - 1);
            }

            String urlLink = "last-five-games".concat(queryParams.toString().equals("?") ? "" : queryParams.toString());
            data = httpGet(baseUrl, apiKey, urlLink);
        } catch (Exception e) {
        }
        return data;
    }

    // Starts a LeagueLoadTask in mode 0 on a new thread for name and the entry at index;
    // loadTeamAsync below differs only in using mode 1. Each call starts its own thread and keeps
    // no handle, so repeated calls run side by side.
    public final void loadLeagueAsync(int index, String name, ArrayList<LeagueEntry> eventList) {
        try {
            new Thread(new LeagueLoadTask(this, name, eventList, index, 0)).start();
        } catch (Exception ignored) {
        }
    }

    public final void loadTeamAsync(int index, String name, ArrayList<LeagueEntry> eventList) {
        try {
            new Thread(new LeagueLoadTask(this, name, eventList, index, 1)).start();
        } catch (Exception ignored) {
        }
    }

    // Fetches standings with leagueId then season: leagueId 7 and season S give
    // standings?leagueId=7&season=S. With an empty leagueId the question mark is still added
    // first, so season S alone gives standings?season=S, and with both empty the bare path is
    // used.
    public final String buildStandingsUrl(String host, String leagueId, String season) {
        String data = "";
        try {
            String baseUrl = "https://" + host + ".highlightly.net";
            StringBuilder queryParams = new StringBuilder();

            if (!TextUtils.isEmpty(leagueId)) {
                queryParams.append("?").append("leagueId").append("=").append(leagueId).append("&");
            } else queryParams.append("?");

            if (!TextUtils.isEmpty(season)) {
                queryParams.append("season").append("=").append(season).append("&");
            }

            if (queryParams.toString().endsWith("&")) {
                queryParams.setLength(queryParams.length() - 1);
            }

            String urlLink = "standings".concat(queryParams.toString().equals("?") ? "" : queryParams.toString());
            data = httpGet(baseUrl, apiKey, urlLink);
        } catch (Exception e) {
        }
        return data;
    }
}
