/*
 * Runs one UI action on the held main instance, chosen by the id given at construction. Id 0
 * refreshes up to four list adapters and hides the country and league sections whose lists are
 * empty. Ids 1 and 2 each show a fixed short toast, and every other id shows a third one.
 */
package app.tv.ui;

import android.widget.Toast;

import com.tv.xtreamonline.gameday.main;

public final class SportsViewTask implements Runnable {
    public final int id;
    public final main activity;
    
    public SportsViewTask(main activity, int id) {
	this.id = id;
	this.activity = activity;
    }
    
    @Override
    public final void run() {
	main activity = this.activity;
	switch (id) {
	    case 0:
	    // Each value stays 0 (View.VISIBLE) unless its list is empty, when it becomes 8
	    // (View.GONE).
	    int hideCountrieshead = 0;
	    int hideCountriesa = 0;
	    int hideLeagueshead = 0;
	    int hideLeaguesa = 0;
	    try {
		if (activity.countriesAdapter != null) {
		    activity.countriesAdapter.notifyDataSetChanged();
		}
		if (activity.leaguesAdapter != null) {
		    activity.leaguesAdapter.notifyDataSetChanged();
		}
		if (activity.favoritesListAdapter != null) {
		    activity.favoritesListAdapter.notifyDataSetChanged();
		}
		if (activity.favoritesAdapter != null) {
		    activity.favoritesAdapter.notifyDataSetChanged();
		}
		// hide a section and its header while its list is empty
		if (activity.countriesAdapter.getItemCount () == 0) {
		    hideCountriesa = 8;
		    hideCountrieshead = 8;
		}
		activity.countriesRecycler.setVisibility(hideCountriesa);
		activity.countriesHeader.setVisibility(hideCountrieshead);
		
		if (activity.leaguesAdapter.getItemCount () == 0) {
		    hideLeaguesa = 8;
		    hideLeagueshead = 8;
		}
		activity.leaguesRecycler.setVisibility(hideLeaguesa);
		activity.leaguesHeader.setVisibility(hideLeagueshead);
	    }
	    catch (Exception e) {}
	    // Without this return, id 0 would fall through into the basketball toast.
	    return;
	    
	    case 1:
		Toast.makeText(activity.getApplicationContext(), " onItemClick basketball_view ", Toast.LENGTH_SHORT).show();
		return;
		
	    case 2:
		Toast.makeText(activity.getApplicationContext(), " onItemClick baseball_view ", Toast.LENGTH_SHORT).show();
		return;
		
	    // Any id other than 0, 1 or 2 lands here, for example 3 or -1.
	    default:
		Toast.makeText(activity.getApplicationContext(), " onItemClick ice_hockey_view ", Toast.LENGTH_SHORT).show();
	}
    }
}
