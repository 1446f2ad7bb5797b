/*
 * Toggles the activity's detail view when a row is long-pressed; kind picks the adapter type, 0
 * for a movie adapter and anything else for a scheduled task adapter. Both paths set hasLogo and
 * flip isDetailShown, record the page and row only when opening, refresh the item states and then
 * lay out for the new state. The press is always consumed.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
	public final androidx.recyclerview.widget.RecyclerView.Adapter holder;
	public final int position;
	public final int kind;
	
	
	public LongClickListener(androidx.recyclerview.widget.RecyclerView.Adapter object, int p, int value) {
		this.kind = value;
		this.holder = object;
		this.position = p;
	}

	@Override
	public final boolean onLongClick(View arg0) {
		int p =this.position;
		
		switch (this.kind) {
		case 0:
			ListSelectionHandler slh =((MovieAdapter) this.holder).selectListener;
			int p2 = p;
			// Only a selection handler of kind 1 reacts; for other kinds the long press is
			// consumed with no change.
			switch (slh.kind) {
			case 1:
				MenuMainActivity mh =slh.activity;
				mh.hasLogo =true;
				
				if (mh.isDetailShown) {
					mh.isDetailShown = false;
					
					mh.updateSelection(false);
					
					
				} else {
					
					// Here the page comes from the shared current list index, while the task
					// branch takes it from the handler's own position.
					mh.selectedPageIndex = MenuMainActivity.currentListIndex;
										
					mh.selectedRow = p2;
					mh.isDetailShown = true;
					
					mh.updateSelection(true);
					
				}
				
				mh.toggleMovieLayout(mh.isDetailShown);
				
				break;
			}
			break;
		default:
			ListSelectionHandler  slh2= ((ScheduledTaskAdapter) this.holder).clickListener;
			
			MenuMainActivity activity =slh2.activity;
			
			activity.hasLogo =true;
			if (activity.isDetailShown) {
				activity.isDetailShown = false;				
				activity.resetItemStates(false);				
			} else {
				activity.selectedPageIndex = slh2.position;
				activity.selectedRow = p;
				activity.isDetailShown = true;
				activity.resetItemStates(true);
			}
			
			activity.updateDetailView(activity.isDetailShown);
			
			break;
		}
		return true;
	}
}
