/*
 * Routes clicks of the Game Day screens to the main activity. Each instance keeps one action code
 * and, on a click, toggles a favourite built from the activity's selectedItem, starts a fetch,
 * shifts the stored value and posts a handler message, opens a dialog, or builds the favourites
 * page. All the work reads and writes the activity's own fields and its uiHandler, so the listener
 * holds nothing beyond the code and the activity. Many listed codes, and every unlisted one, end
 * in goBack().
 */
package app.tv.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pager.ViewPagerAdapter;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.NoScrollViewPager;
import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;

/**
 * One click listener for many controls. The action code picks the behaviour, and unlisted codes
 * fall through to goBack().
 */
public final class MainClickListener2 implements View.OnClickListener {
    public final int action;
    public final main activity;
    
    public MainClickListener2(main activity, final int action) {
	this.action = action;
	this.activity = activity;
    }
    
    /**
     * The LeagueEntry argument is not stored. This behaves exactly like the two-argument
     * constructor.
     */
    public MainClickListener2(main activity, LeagueEntry h, final int action) {
	this.action = action;
	this.activity = activity;
    }
    
    @Override
    public final void onClick (View v) {
	final main activity = this.activity;
	// Every case returns right after its work, so no case falls into the next one.
	switch (action) {
	    case 0:
	    // Builds a league favourite from the selected item. The third argument is prefixed with ""
	    // so that a null value becomes the text "null".
	    LeagueEntry favTeamEntry = new LeagueEntry((String) activity.selectedItem.loader, "isLeague", "" + (String) activity.selectedItem.executor, "", (String) activity.selectedItem.context, false);
	    activity.toggleFavoriteButton(activity.favoriteLeagues, favTeamEntry, activity.favoriteIcon);
	    // Message 118 asks the handler to redraw after the favourite toggle. Cases 2, 8 and 15
	    // send the same message.
	    activity.uiHandler.sendEmptyMessage(118);
	    return;
	    
	    case 1:
	    // Fetches with the selected item's loader and helper texts; case 5 passes an empty second
	    // text instead.
	    activity.fetchMatches((String) activity.selectedItem.loader, (String) activity.selectedItem.helper);
	    return;
	    
	    case 2:
	    // Builds a team favourite: helper is the name, cache the logo text (prefixed with "" as in
	    // case 0), store the id and context the type. It is toggled in favoriteTeams with
	    // backIcon.
	    LeagueEntry favLeagueEntry = new LeagueEntry((String) activity.selectedItem.helper, "isTeam", "" + (String) activity.selectedItem.cache, (String) activity.selectedItem.store, (String) activity.selectedItem.context, false);
	    activity.toggleFavoriteButton(activity.favoriteTeams, favLeagueEntry, activity.backIcon);
	    activity.uiHandler.sendEmptyMessage(118);
	    return;
	    
	    // Codes 3, 4, 7, 13, 16, 18, 21, 24, 27 and 28 are listed apart but behave exactly like
	    // default.
	    case 3:
	    activity.goBack();
	    return;
	    
	    case 4:
	    activity.goBack();
	    return;
	    
	    case 5:
	    activity.fetchMatches((String) activity.selectedItem.loader, "");
	    return;
	    
	    case 6:
	    // Switch to favourites tab
	    activity.pager.setCurrentItem(8);
	    // Assumes pageViews holds at least nine pages. Index 8 must match the pager item selected
	    // above.
	    View favLeaguesView = (View) activity.pageViews.get(8);
	    // Every lookup is made inside page 8's view, so these ids must exist in that page's layout
	    // for the calls below to work.
	    TextView favouritesTitle = favLeaguesView.findViewById(R.id.countries_text);
	    LinearLayout countriesTab = favLeaguesView.findViewById(R.id.countries_text_container);
	    LinearLayout countriesdown = favLeaguesView.findViewById(R.id.countries_title_container);
	    LinearLayout teamsTab = favLeaguesView.findViewById(R.id.leagues_text_container);
	    LinearLayout leaguesdown = favLeaguesView.findViewById(R.id.leagues_title_container);
	    LinearLayout favouritesdown = favLeaguesView.findViewById(R.id.favourites_title_container);
	    favouritesTitle.setText(activity.getString(R.string.tab_favourites));
	    // Only the three title containers are hidden; the two tab containers stay visible and get
	    // the TabClickListeners.
	    countriesdown.setVisibility(View.GONE);
	    leaguesdown.setVisibility(View.GONE);
	    favouritesdown.setVisibility(View.GONE);
	    // The list starts empty and is shared by reference with both TabClickListeners and the
	    // adapter, so the overlay added below reaches all three.
	    final ArrayList<View> favouritesListing = new ArrayList<>();
	    // Each tab gets itself first and the other tab second; the countries tab passes 0 and the
	    // teams tab 1 as the last argument.
	    countriesTab.setOnClickListener(new TabClickListener(activity, favouritesListing, countriesTab, teamsTab, 0));
	    // These three containers are hidden just above, so their listeners only fire if something
	    // shows them again later.
	    countriesdown.setOnClickListener(new MainClickListener2(activity, 9));
	    teamsTab.setOnClickListener(new TabClickListener(activity, favouritesListing, teamsTab, countriesTab, 1));
	    leaguesdown.setOnClickListener(new MainClickListener2(activity, 10));
	    favouritesdown.setOnClickListener(new MainClickListener2(activity, 12));
	    // The overlay is the only page, and TabClickListener gets this same list, so index 0 below
	    // refers to it.
	    favouritesListing.add(View.inflate(activity, R.layout.favourites_overlay_view, null));
	    NoScrollViewPager favouritesPager = favLeaguesView.findViewById(R.id.favourites_listings_pager);
	    // The adapter is built after the overlay was added, so it starts with exactly one page.
	    ViewPagerAdapter tabsAdapter = new ViewPagerAdapter(0, favouritesListing);
	    favouritesPager.setAdapter(tabsAdapter);
	    Button closeFavouritesButton = favLeaguesView.findViewById(R.id.close_favourites_button);
	    // Code 13 ends in goBack(), so the close button leaves this page.
	    closeFavouritesButton.setOnClickListener(new MainClickListener2(activity, 13));
	    // Themes 0 and 1 use a raw resource id instead of the named menu background.
	    if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
		closeFavouritesButton.setBackgroundResource(R.drawable.nr_xxhdpi_bg_menu);
	    } else {
		closeFavouritesButton.setBackgroundResource(2131165307);
	    }
	    // If any setup step throws, the later steps are skipped silently, and the tab selection
	    // may not be set.
	    try {
		activity.window.setBackgroundDrawable(activity.getDrawable(R.drawable.millenium_bg_plain));
		activity.mergeLeagues(activity.allLeagues, activity.countries);
		// Both setup calls fill the same overlay view, the one page of the shared list.
		activity.setupFavoritesListView(favouritesListing.get(0), activity.teamsList);
		activity.setupFavoritesView(favouritesListing.get(0), activity.allFavorites);
		// The first tab is marked selected and the second not, so the page opens on countries.
		countriesTab.setSelected(true);
		teamsTab.setSelected(false);
	    }
	    catch (Exception e) {}
	    return;
	    
	    case 7:
	    activity.goBack();
	    return;
	    
	    case 8:
	    // Builds and toggles the same league favourite as case 0.
	    LeagueEntry favCountryEntry = new LeagueEntry((String) activity.selectedItem.loader, "isLeague", "" + (String) activity.selectedItem.executor, "", (String) activity.selectedItem.context, false);
	    activity.toggleFavoriteButton(activity.favoriteLeagues, favCountryEntry, activity.favoriteIcon);
	    activity.uiHandler.sendEmptyMessage(118);
	    return;
	    
	    case 9:
	    // Codes 9, 10 and 12 map to SportsViewTask ids 2, 1 and 3, which show toasts. Id 3 takes
	    // SportsViewTask's default branch.
	    activity.runOnUiThread(new SportsViewTask(activity, 2));
	    return;
	    
	    case 10:
	    activity.runOnUiThread(new SportsViewTask(activity, 1));
	    return;
	    
	    case 11:
	    // The selected date is reset to the localized "today" string, and message 117 asks for a
	    // reload.
	    activity.selectedDate = activity.getString(R.string.today);
	    activity.uiHandler.sendEmptyMessage(117);
	    return;
	    
	    case 12:
	    activity.runOnUiThread(new SportsViewTask(activity, 3));
	    return;
	    
	    case 13:
	    activity.goBack();
	    return;
	    
	    case 14:
	    // Both texts are read before the thread starts, so a later change of selectedItem does not
	    // reach this fetch.
	    String country = (String) activity.selectedItem.loader;
	    String entityCode = (String) activity.selectedItem.helper;
	    try {
		// The fetch runs on a new thread so the click handler returns at once. FetchDataTask mode
		// 2 uses the selected country and entity code.
		Thread fetchDataThread = new Thread(new FetchDataTask(activity, country, entityCode, 2));
		fetchDataThread.start();
	    }
	    catch (Exception e) {}
	    return;
	    
	    case 15:
	    // Builds and toggles the same team favourite as case 2.
	    LeagueEntry favCountryEntry1 = new LeagueEntry((String) activity.selectedItem.helper, "isTeam", "" + (String) activity.selectedItem.cache, (String) activity.selectedItem.store, (String) activity.selectedItem.context, false);
	    activity.toggleFavoriteButton(activity.favoriteTeams, favCountryEntry1, activity.backIcon);
	    activity.uiHandler.sendEmptyMessage(118);
	    return;
	    
	    case 16:
	    activity.goBack();
	    return;
	    
	    case 17:
	    try {
		// Any exception while building the names or the dialog is swallowed, so the click then
		// shows nothing.
		ArrayList<String> countryArray = activity.getGroupNames();
		activity.showLeagueDialog(countryArray);
	    }
	    catch (Exception e) {}
	    return;
	    
	    case 18:
	    activity.goBack();
	    return;
	    
	    case 19:
	    // shiftDate with true moves the value stored in selectedLeague one way and false the
	    // other. Message 112 refreshes this view, while cases 25 and 26 send 122 instead.
	    activity.selectedLeague = main.shiftDate(activity.selectedLeague, true);
	    activity.uiHandler.sendEmptyMessage(112);
	    return;
	    
	    case 20:
	    activity.selectedLeague = main.shiftDate(activity.selectedLeague, false);
	    activity.uiHandler.sendEmptyMessage(112);
	    return;
	    
	    case 21:
	    activity.goBack();
	    return;
	    
	    case 22:
	    // Unlike the other back actions, this closes the whole activity.
	    activity.finish();
	    return;
	    
	    case 23:
	    try {
		// Same pattern as case 17, with the country names and the country dialog.
		ArrayList<String> countryArray = activity.getCountryNames();
		activity.showCountryDialog(countryArray);
	    }
	    catch (Exception e) {}
	    return;
	    
	    case 24:
	    activity.goBack();
	    return;
	    
	    case 25:
	    activity.selectedLeague = main.shiftDate(activity.selectedLeague, true);
	    activity.uiHandler.sendEmptyMessage(122);
	    return;
	    
	    case 26:
	    activity.selectedLeague = main.shiftDate(activity.selectedLeague, false);
	    activity.uiHandler.sendEmptyMessage(122);
	    return;
	    
	    case 27:
	    activity.goBack();
	    return;
	    
	    case 28:
	    activity.goBack();
	    return;
	    
	    default:
	    // Any code not listed, negative codes and codes above 28 included, goes back.
	    activity.goBack();
	}
    }
}
