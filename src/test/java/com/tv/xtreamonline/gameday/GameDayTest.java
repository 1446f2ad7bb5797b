/*
 * Runs the Game Day screen main against the stub sports API and drives it through its pages:
 * choosing a league, matches by date, highlights, standings and favourites. Each step clicks a box
 * in a.pageViews and then polls with await until the pager page and the activity's lists reach the
 * expected state. The stub's fixed hosts and its today are set as system properties before the
 * server starts and are cleared after each test.
 */
package com.tv.xtreamonline.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.tv.ui.ClickHandler;
import app.tv.ui.Fixture;
import app.tv.ui.GamedayItemHandler;
import app.tv.ui.GroupStanding;
import app.tv.ui.ItemData;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.host.StubServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Game Day against the stub sports API: a league's seasons and teams, matches by date, highlights, standings, favourites. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameDayTest {
    /**
     * The Game Day activity, rebuilt before every test.
     */
    private main a;

    @Before
    public void setUp() throws Exception {
        // System properties are JVM-wide, so both are cleared in tearDown to keep them out of
        // other tests.
        System.setProperty("stub.fixedHosts", "true");
        System.setProperty("stub.today", main.todayDate()); // the app's today under Robolectric
        StubServer.start(0);
        a = Robolectric.buildActivity(main.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("stub.fixedHosts");
        System.clearProperty("stub.today");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep plus a main looper idle, about 10 seconds, then the
        // assertion fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Premier League from the home page's leagues row: its newest season and its teams, then its matches page. */
    private void openPremierLeague() throws InterruptedException {
        // Item 1 of the handler for section 3 is Premier League; its page is pager item 2, which
        // is ready once four teams have loaded.
        new GamedayItemHandler(a, 3).onItemClick(1);
        await(() -> a.pager.getCurrentItem() == 2 && a.teamsList.size() == 4);
        // The newest season is the one selected.
        assertEquals("2025", a.selectedSeason);
    }

    private String row(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView parent, int position, int id) {
        // Builds and binds one holder outside the RecyclerView's layout, so the row's text is read
        // without scrolling to it.
        RecyclerView.ViewHolder h = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aLeagueListsTheMatchesOfTheChosenDate() throws Exception {
        openPremierLeague();
        a.pageViews.get(2).findViewById(R.id.gd_season_box).performClick();
        // The season box loads today's matches; exactly one fixture is expected.
        await(() -> a.leagueCache.size() == 1 && a.emptyRecycler.getVisibility() == View.VISIBLE);
        Fixture f = (Fixture) a.leagueCache.get(0);
        assertEquals("Arsenal vs Liverpool", f.homeTeam.name + " vs " + f.awayTeam.name);
    }

    @Test
    public void aDateWithNoMatchesShowsTheEmptyState() throws Exception {
        openPremierLeague();
        a.pageViews.get(2).findViewById(R.id.gd_season_box).performClick();
        await(() -> a.leagueCache.size() == 1);
        a.pageViews.get(6).findViewById(R.id.gd_second_option).performClick(); // next day
        // With no fixtures, the content view shows its empty state and emptyRecycler is hidden.
        await(() -> a.contentView.getVisibility() == View.VISIBLE && a.emptyRecycler.getVisibility() == View.GONE);
        assertEquals("No matches on this date", ((TextView) a.contentView.findViewById(R.id.gd_empty_title)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aPlayedMatchShowsItsScoreAndTheLeaguesHighlightsOpenInYouTube() throws Exception {
        openPremierLeague();
        a.pageViews.get(2).findViewById(R.id.gd_season_box).performClick();
        await(() -> a.leagueCache.size() == 1);
        a.pageViews.get(6).findViewById(R.id.gd_first_option).performClick(); // previous day: Chelsea 1 - 1 Liverpool
        await(() -> a.leagueCache.size() == 2);
        // The two fixtures can come in either order, so Chelsea's row is found first.
        int chelsea = ((Fixture) a.leagueCache.get(0)).homeTeam.name.equals("Chelsea") ? 0 : 1;
        assertTrue(row((RecyclerView.Adapter) a.leagueAdapterA, a.emptyRecycler, chelsea, R.id.gd_detail_title).endsWith("1 - 1"));

        a.pageViews.get(2).findViewById(R.id.gd_alert_box).performClick();
        // The alert box must open pager page 5 with two highlight items in countryCache.
        await(() -> a.pager.getCurrentItem() == 5 && a.countryCache.size() == 2);
        assertEquals("Arsenal vs Chelsea - Highlights", ((ItemData) a.countryCache.get(0)).title);
        // Clicks item 0 through errorAdapter; the started intent must target the YouTube TV
        // package with that item's link as its data.
        new ClickHandler(a.errorAdapter, 0, 2).onClick(null);
        Intent yt = shadowOf(a).getNextStartedActivity();
        assertEquals("com.google.android.youtube.tv", yt.getComponent().getPackageName());
        assertEquals(((ItemData) a.countryCache.get(0)).link, yt.getDataString());
    }

    @Test
    public void standingsListTheTeamsByPoints() throws Exception {
        openPremierLeague();
        a.pageViews.get(2).findViewById(R.id.gd_stats_box).performClick();
        await(() -> a.pager.getCurrentItem() == 4 && a.filteredGroups.size() == 4);
        StringBuilder table = new StringBuilder();
        for (GroupStanding g : a.filteredGroups) table.append(g.teamName).append(' ').append(g.points).append(';');
        // filteredGroups must be ordered by points, highest first.
        assertEquals("Arsenal 6;Liverpool 4;Chelsea 1;Everton 0;", table.toString());
    }

    @Test
    public void aLeagueAddedToFavouritesIsFirstAfterARestart() throws Exception {
        new GamedayItemHandler(a, 3).onItemClick(2); // La Liga
        await(() -> a.pager.getCurrentItem() == 2 && a.teamsList.size() == 2);
        a.pageViews.get(2).findViewById(R.id.gd_back_box).performClick();
        a.goBack();
        openPremierLeague();
        a.pageViews.get(2).findViewById(R.id.gd_back_box).performClick();
        a.finish();

        // A new instance must read the favourites back with Premier League, opened last, first and
        // La Liga second, and must show the leagues row.
        main again = Robolectric.buildActivity(main.class).setup().get();
        assertEquals("Premier League", again.favoriteLeagues.get(0).name);
        assertEquals("La Liga", again.favoriteLeagues.get(1).name);
        assertEquals(View.VISIBLE, again.leaguesRecycler.getVisibility());
    }
}
