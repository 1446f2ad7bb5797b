/*
 * Builds a timeshift stream URI for one programme and then plays it. The start time is in seconds
 * and is scaled to milliseconds for date formatting.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;

import com.tv.xtreamonline.Xtv;

public final class PlaybackUriRunnable implements Runnable {
	
	public  final MenuMainActivity activity;
	public  final String channelName;
	public  final String title;
	public final String group;
	public final long startTime;
	public final long endTime;
	
	
	public PlaybackUriRunnable(MenuMainActivity menuMainActivity, String epgChannelName, String channelCategoryName, String title, long start, long end) {
		this.activity = menuMainActivity;
		this.channelName= epgChannelName;
		this.title = channelCategoryName;
		this.group = title;
		
		this.startTime = start;
		this.endTime = end;
	}

	@Override
	public final void run() {
		MenuMainActivity activity = this.activity;
		

		try {
			long eventStart = this.startTime;
			String timeshiftDate = MenuMainActivity.formatDate(eventStart * 1000, "yyyy-MM-dd:HH-mm");
			// The duration is the end time minus the start time, turned into minutes once it
			// reaches 600. For example, a start of 1000 and an end of 4600 give 3600, which is
			// stored as 60; a span of 300 stays 300.
			long durationValue = this.endTime - eventStart;
			if (durationValue >= 600) {
				durationValue /= 60;
			} 
			activity.nextUri = Uri.parse(Xtv.macAddress + Xtv.portalHost + "/" + Xtv.portalPath + "/"  + durationValue + "/"+timeshiftDate+"/"+channelName+".ts");
			
		} catch (Exception e) {
		}
		// Playback is still tried when building the URI threw, using whatever nextUri already
		// held.
		try {
			MenuMainActivity.playLink(activity, activity.nextUri, this.title, this.group);
		} catch (Exception e) {
		}
		
	}
}
