/*
 * Runs one of three loaders off the UI thread, chosen by loadType, and passes each the saved
 * record sort order. It stores the result in the activity's shared static categories2. Message 306
 * is sent to the UI handler afterwards even for an unknown type, in which case categories2 is left
 * unchanged.
 */
package com.tv.xtreamonline.activitys;

public final class DataLoadThread  extends Thread{

	public final int loadType;
	public final MenuMainActivity activity;

	public DataLoadThread(MenuMainActivity activity, int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	
	@Override
	public final void run() {
		
		switch (loadType) {
		case 0:
			MenuMainActivity.categories2 = this.activity.loadRecordings(MenuMainActivity.xtv.getRecordSort());
			break;
		case 1:
			MenuMainActivity.categories2 =this.activity.loadLocalMoviesByFolder(MenuMainActivity.xtv.getRecordSort());
			break;
		case 2:	
			MenuMainActivity.categories2 =this.activity.loadLocalMovies(MenuMainActivity.xtv.getRecordSort());
			break;
		}
		this.activity.uiHandler.sendEmptyMessage(306);

	}

}
