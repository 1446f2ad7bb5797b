/*
 * Handles clicks and selection changes from the game-day lists of a main host. The constructor
 * fixes mode, which chooses the host list a position indexes and the action taken. Click modes
 * toggle and persist team favourites, open a league from a league list, build a sport's league and
 * group page in the host's pager, or open a favourite team. Selection modes copy the focused team
 * into the host's selectedItem or restyle the window background. Results flow back through the
 * host's uiHandler messages, runOnUiThread and its async loaders, so the host's lists and
 * selectedItem are state shared across these handlers.
 */
package app.tv.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.support.DispatchRunnable;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.NoScrollViewPager;
import com.tv.xtreamonline.gameday.main;
import com.tv.xtreamonline.gameday.recyclerView;
import pager.ViewPagerAdapter;
import app.preview.DefaultProvider;

import java.util.ArrayList;

public final class GamedayItemHandler implements OnItemClickListener, ItemClickListener, OnItemSelectListener {

    /**
     * Selects the branch: clicks use 0, 1, 3, 4, 5 and a fallback, while selection uses 8 to 11
     * and a fallback, so a mode's meaning depends on which callback fires.
     */
    public final int mode;

    public final main host;

    public GamedayItemHandler(main host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        main host = this.host;
        switch (mode) {
            case 0: {
                // Toggle the team's favourite flag and persist it
                if (host.teamsList.get(position).favorite) {
                    host.teamsList.get(position).favorite = false;
                } else {
                    host.teamsList.get(position).favorite = true;
                }
                // The UI-thread refresh is queued first, then the entry is persisted; the runnable
                // code 4 distinguishes this mode from mode 1, which passes 5.
                host.runOnUiThread(new DispatchRunnable(this, 4));
                // The persisted entry is built from selectedItem, which mode 8's onItemSelected
                // fills from the focused team, so it pairs the last selected team with the clicked
                // row's new flag. Concatenating cache with an empty string turns a null into the
                // text null.
                LeagueEntry teamsList = new LeagueEntry((String) host.selectedItem.helper, "isTeam", "" + (String) host.selectedItem.cache, (String) host.selectedItem.store, (String) host.selectedItem.context, host.teamsList.get(position).favorite);
                main.toggleFavorite(host, host.favoriteTeams, teamsList);
                host.uiHandler.sendEmptyMessage(118);
                break;
            }
            case 1: {
                // Same toggle and persistence as mode 0; only the runnable code differs.
                if (host.teamsList.get(position).favorite) {
                    host.teamsList.get(position).favorite = false;
                } else {
                    host.teamsList.get(position).favorite = true;
                }
                host.runOnUiThread(new DispatchRunnable(this, 5));
                LeagueEntry teams = new LeagueEntry((String) host.selectedItem.helper, "isTeam", "" + (String) host.selectedItem.cache, (String) host.selectedItem.store, (String) host.selectedItem.context, host.teamsList.get(position).favorite);
                main.toggleFavorite(host, host.favoriteTeams, teams);
                host.uiHandler.sendEmptyMessage(118);
                break;
            }
            case 3: {
                // The clicked cup league's name, logo and sport are copied into selectedItem
                // before loading, and inLeagueView is cleared first.
                host.inLeagueView = false;
                String teamId = host.cupLeagues.get(position).name;
                String teamType = host.cupLeagues.get(position).sport;
                String teamIcon = host.cupLeagues.get(position).logo;
                host.selectedItem.loader = teamId;
                host.selectedItem.executor = teamIcon;
                host.selectedItem.context = teamType;
                // The league page reads the chosen league's name as selectedItem.store.
                host.selectedItem.store = teamId;
                // Football entries load through loadTeamAsync and every other sport through
                // loadLeagueAsync; both receive the position and the list it indexes.
                if (teamType.equals("Football")) {
                    host.loadTeamAsync(position, teamId, host.cupLeagues);
                } else {
                    host.loadLeagueAsync(position, teamId, host.cupLeagues);
                }
                break;
            }
            case 4: {
                // Favourite leagues set loader, store and executor as mode 3 does, but leave
                // selectedItem.context and inLeagueView untouched.
                String teamName = host.favoriteLeagues.get(position).name;
                String localSport = host.favoriteLeagues.get(position).sport;
                String imageUrl = host.favoriteLeagues.get(position).logo;
                host.selectedItem.executor = imageUrl;
                host.selectedItem.loader = teamName;
                host.selectedItem.store = teamName;
                if (localSport.equals("Football")) {
                    host.loadTeamAsync(position, host.favoriteLeagues.get(position).name, host.favoriteLeagues);
                } else {
                    host.loadLeagueAsync(position, host.favoriteLeagues.get(position).name, host.favoriteLeagues);
                }
                break;
            }
            case 5: {
                // The featured entry's name is treated as a sport name and stored as
                // selectedItem.context.
                String sport = host.featuredLeagues.get(position).name;
                host.selectedItem.context = sport;
                switch (sport) {
                    // These three sports do nothing further, leaving the pager on its current
                    // page.
                    case "Baseball":
                    case "Basketball":
                    case "Ice Hockey":
                        break;
                    case "Cricket": {
                        // Cricket builds page 1 from the host's cached matches and league groups:
                        // a title and an action button, then a new inner pager holding one
                        // inflated page whose container receives two sections, each a header plus
                        // a list.
                        ArrayList<LeagueEntry> leagues = host.matchesCache;
                        String title = host.getString(R.string.MATCH);
                        ArrayList<MatchGroup> matchGroups = host.leagueGroups;
                        // The switch to page 1 comes before filling it; the page view is fetched
                        // from pageViews and given a new inner adapter on every click.
                        host.pager.setCurrentItem(1);
                        View page = host.pageViews.get(1);
                        ((TextView) page.findViewById(2131297744)).setText(title);
                        Button actionButton = page.findViewById(2131296475);
                        actionButton.setOnClickListener(new MainClickListener2(host, 28));
                        // Theme modes 0 and 1 share one button background, and any other theme
                        // mode gets the other resource.
                        int themeMode = Xtv.themeMode;
                        if (themeMode != 0 && themeMode != 1) {
                            actionButton.setBackgroundResource(2131165306);
                        } else {
                            actionButton.setBackgroundResource(2131165307);
                        }
                        ArrayList<View> pages = new ArrayList<>();
                        pages.add(View.inflate(host, 2131493210, null));
                        ((NoScrollViewPager) page.findViewById(2131297318)).setAdapter(new ViewPagerAdapter(0, pages));
                        View content = pages.get(0);
                        int textSize = host.titleTextSize;
                        ViewGroup container = (LinearLayout) content.findViewById(2131296341);
                        // Each section sits in its own try block, so if building the first one
                        // fails the second is still attempted; failures are dropped silently.
                        try {
                            TextView header = new TextView(host);
                            recyclerView grid = new recyclerView(host, null);
                            ((androidx.recyclerview.widget.SimpleItemAnimator) grid.getItemAnimator()).setSupportsChangeAnimations(false);
                            // Change animations are turned off so item updates redraw without a
                            // cross-fade. StaggeredGridLayoutManager with span count 1 and
                            // orientation 0 (HORIZONTAL) lays the items out as a single horizontal
                            // row.
                            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                            layoutManager.setAutoMeasureEnabled(true);
                            grid.setLayoutManager(layoutManager);
                            // The new mode-0 MatchListAdapter is also stored on the host as
                            // matchAdapter, and then its click listener and callback are attached.
                            grid.setAdapter(host.matchAdapter = new MatchListAdapter(host, leagues, 0));
                            BaseItemAdapter adapter = host.matchAdapter;
                            adapter.clickListener = new SportItemListener(0, host, leagues);
                            adapter.callback = new EmptyListener(8);
                            // Unit 2 is sp, so titleTextSize follows the user's font scale; -2 in
                            // the layout params is WRAP_CONTENT for both width and height.
                            header.setTextSize(2, textSize);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.topMargin = 60;
                            params.bottomMargin = 25;
                            container.addView(header, params);
                            container.addView(grid);
                            header.setText(host.getString(2131755633));
                            // Only the first section's list requests focus, so focus starts in
                            // that row.
                            grid.requestFocus();
                        } catch (Exception ignored) {
                        }
                        try {
                            TextView header = new TextView(host);
                            RecyclerView grid = new recyclerView(host, null);
                            ((androidx.recyclerview.widget.SimpleItemAnimator) grid.getItemAnimator()).setSupportsChangeAnimations(false);
                            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                            layoutManager.setAutoMeasureEnabled(true);
                            grid.setLayoutManager(layoutManager);
                            // The second section lists the groups, and host.countryGroupAdapter is
                            // replaced each time this page is built.
                            grid.setAdapter(host.countryGroupAdapter = new ContentAdapter(host, matchGroups));
                            ContentAdapter groupAdapter = host.countryGroupAdapter;
                            groupAdapter.clickHandler = new CategoryItemListener(0, host, matchGroups);
                            groupAdapter.extra = new DefaultProvider();
                            header.setTextSize(2, textSize);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.topMargin = 30;
                            params.bottomMargin = 25;
                            container.addView(header, params);
                            container.addView(grid);
                            header.setText(host.getString(2131755229));
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                    case "Football": {
                        // Football mirrors the cricket page, using all leagues and countries and
                        // button code 29. The listener kinds are swapped: CategoryItemListener on
                        // the league row and SportItemListener on the group row.
                        ArrayList<LeagueEntry> leagues = host.allLeagues;
                        String title = host.getString(R.string.TEAM);
                        ArrayList<MatchGroup> teamGroups = host.countries;
                        host.pager.setCurrentItem(1);
                        View page = host.pageViews.get(1);
                        ((TextView) page.findViewById(2131297744)).setText(title);
                        Button actionButton = page.findViewById(2131296475);
                        actionButton.setOnClickListener(new MainClickListener2(host, 29));
                        int themeMode = Xtv.themeMode;
                        if (themeMode != 0 && themeMode != 1) {
                            actionButton.setBackgroundResource(2131165306);
                        } else {
                            actionButton.setBackgroundResource(2131165307);
                        }
                        ArrayList<View> pages = new ArrayList<>();
                        pages.add(View.inflate(host, 2131493210, null));
                        ((NoScrollViewPager) page.findViewById(2131297318)).setAdapter(new ViewPagerAdapter(0, pages));
                        View content = pages.get(0);
                        int textSize = host.titleTextSize;
                        ViewGroup container = (LinearLayout) content.findViewById(2131296341);
                        try {
                            TextView header = new TextView(host);
                            recyclerView grid = new recyclerView(host, null);
                            ((androidx.recyclerview.widget.SimpleItemAnimator) grid.getItemAnimator()).setSupportsChangeAnimations(false);
                            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                            layoutManager.setAutoMeasureEnabled(true);
                            grid.setLayoutManager(layoutManager);
                            grid.setAdapter(host.leaguesAdapter = new MatchListAdapter(host, leagues, 0));
                            BaseItemAdapter adapter = host.leaguesAdapter;
                            adapter.clickListener = new CategoryItemListener(2, host, leagues);
                            adapter.callback = new EmptyListener(9);
                            header.setTextSize(2, textSize);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.topMargin = 60;
                            params.bottomMargin = 25;
                            container.addView(header, params);
                            container.addView(grid);
                            header.setText(host.getString(2131755633));
                            grid.requestFocus();
                        } catch (Exception ignored) {
                        }
                        try {
                            TextView header = new TextView(host);
                            RecyclerView grid = new recyclerView(host, null);
                            ((androidx.recyclerview.widget.SimpleItemAnimator) grid.getItemAnimator()).setSupportsChangeAnimations(false);
                            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                            layoutManager.setAutoMeasureEnabled(true);
                            grid.setLayoutManager(layoutManager);
                            grid.setAdapter(host.countryGroupAdapter = new ContentAdapter(host, teamGroups));
                            ContentAdapter groupAdapter = host.countryGroupAdapter;
                            groupAdapter.clickHandler = new SportItemListener(1, host, teamGroups);
                            groupAdapter.extra = new DefaultProvider();
                            header.setTextSize(2, textSize);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.topMargin = 30;
                            params.bottomMargin = 25;
                            container.addView(header, params);
                            container.addView(grid);
                            header.setText(host.getString(2131755229));
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                    default:
                        // Any sport not named above returns the pager to page 0.
                        host.pager.setCurrentItem(0);
                        break;
                }
                break;
            }
            default: {
                // The fallback click mode opens a favourite team: its name, id, logo and sport go
                // into selectedItem, then Football and other sports post different messages to the
                // host's handler.
                host.selectedItem.helper = host.favoriteTeams.get(position).name;
                host.selectedItem.store = host.favoriteTeams.get(position).id;
                host.selectedItem.cache = host.favoriteTeams.get(position).logo;
                host.selectedItem.context = host.favoriteTeams.get(position).sport;
                if (host.favoriteTeams.get(position).sport.equals("Football")) {
                    host.uiHandler.sendEmptyMessage(119);
                } else {
                    host.uiHandler.sendEmptyMessage(107);
                }
                break;
            }
        }
    }

    @Override
    public void onItemSelected(int position) {
        main host = this.host;
        switch (mode) {
            case 8:
                try {
                    // lockTopList is true only on the last team; for example, with 5 teams
                    // position 4 sets it and positions 0 to 3 clear it. It is assigned before the
                    // lookups, so it changes even if a lookup below throws.
                    if (position == host.teamsList.size() - 1) {
                        host.lockTopList = true;
                    } else {
                        host.lockTopList = false;
                    }
                    // These fields are what later mode 0 and mode 1 clicks persist as a favourite
                    // entry.
                    host.selectedItem.helper = host.teamsList.get(position).name;
                    host.selectedItem.store = host.teamsList.get(position).id;
                    host.selectedItem.cache = host.teamsList.get(position).logo;
                    host.selectedItem.context = host.teamsList.get(position).sport;
                } catch (Exception e) {
                    // An out-of-range position is logged here and selectedItem is left as it was.
                    e.printStackTrace();
                }
                break;
            // Modes 9, 10, 11 and the fallback restyle the host window from the focused entry of
            // cupLeagues, favoriteLeagues, featuredLeagues or favoriteTeams respectively.
            case 9:
                main.setWindowBackground(host.cupLeagues.get(position),
                        host.getResources(), host.window);
                break;
            case 10:
                // Focus in the favourite leagues list also marks the host as out of the league
                // view.
                host.inLeagueView = false;
                main.setWindowBackground(
                        host.favoriteLeagues.get(position),
                        host.getResources(), host.window);
                break;
            case 11:
                main.setWindowBackground(host.featuredLeagues.get(position),
                        host.getResources(), host.window);
                break;
            default:
                main.setWindowBackground(host.favoriteTeams.get(position),
                        host.getResources(), host.window);
                break;
        }
    }

    @Override
    public void onItemSelected() {
        main host = this.host;
        try {
            // The no-argument overload resets the chosen date to the localized today label, then
            // posts message 117 to the host's handler; any exception is ignored.
            host.selectedDate = host.getString(R.string.f4_today);
            host.uiHandler.sendEmptyMessage(117);
        } catch (Exception ignored) {

        }
    }
}
