/*
 * Applies the track picked from a dialog list to a libVLC player, mapping the row position through
 * trackIds; kind 0 sets the audio track and any other kind sets the subtitle track. After either
 * change the dialog closes and the activity is told. A subtitle pick is also saved per channel in
 * the stored "Subtitle" history. That history is a JSON object whose historyChannel array holds
 * channel and state pairs, with one entry kept for each channel.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public final class TrackSelectListener2 implements AdapterView.OnItemClickListener {
	public final MediaPlayer player;
	public final int[] trackIds;
	public final AlertDialog dialog;
	public final MenuMainActivity activity;
	public final int kind;
	
	
	public TrackSelectListener2(MenuMainActivity context, MediaPlayer mediaPlayer, int[] trackIds, AlertDialog alertDialog, int position) {
		this.kind = position;
		this.activity=context;
		this.player = mediaPlayer;
		this.trackIds = trackIds;
		this.dialog = alertDialog;
	}
	
	 @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog alert =this.dialog;
		MediaPlayer player2 = this.player;
		int[] trackIds2 = this.trackIds;
		MenuMainActivity context = this.activity;
		switch (kind) {
		case 0:
			// The row position indexes trackIds directly, so the list must have no more rows than
			// trackIds has entries.
			player2.setAudioTrack(trackIds2[position]);
			if(alert !=null)
				alert.dismiss();
			
			context.onTrackChanged();
			break;
		default:
			player2.setSpuTrack(trackIds2[position]);
			if(alert !=null)
				alert.dismiss();
			context.onTrackChanged();
			
			// The entry is keyed by the activity's current channel name and stores the chosen
			// subtitle track id as its state.
			String channelName = context.currentName2;			
			int stateSaved = trackIds2[position];
			String jsonStringLoad = MenuMainActivity.xtv.getHistory("Subtitle");
			
							
			if(!jsonStringLoad.isEmpty())
			{
				JSONObject rootObject = null;
				JSONArray tempArray = null;
				JSONArray historyArray = null;
				JSONObject channelObject = null;
				String prevChannelName = "";
				int prevResumeValue = 0;
				
				tempArray = new JSONArray();
				
				// Keep every saved entry except the one for the current channel
				try {
					// If the stored text fails to parse, copying stops at that point, and only the
					// entries copied so far are kept before the new one is added.
					rootObject =  new JSONObject(jsonStringLoad);
					historyArray = rootObject.getJSONArray("historyChannel");
					
					for (int i=0; i<historyArray.length(); i++)
					{
						channelObject = historyArray.getJSONObject(i);
						prevChannelName = channelObject.getString("channel");
						prevResumeValue = channelObject.getInt("state");
						
						if(!prevChannelName.equals(channelName))
						{
							channelObject =  new JSONObject();
							channelObject.put("channel", prevChannelName);
							channelObject.put("state", prevResumeValue);
							tempArray.put(channelObject);
						}
						
						
					}
										
					
				} catch (Exception e) {
				}
				
				
				try {
					JSONObject obj =  new JSONObject();
					obj.put("channel", channelName);
					obj.put("state", stateSaved);
					tempArray.put(obj);
					// The new entry is appended last, so the oldest entry sits at index 0. At 200
					// entries the first is dropped: for example, 199 kept entries plus the new one
					// make 200, which is trimmed back to 199.
					if(tempArray.length()>=200)
					{
						tempArray.remove(0);
					}
					
					rootObject = new JSONObject();				
					rootObject.put("historyChannel", tempArray);
					String jsonString = rootObject.toString();
					MenuMainActivity.xtv.saveHistory("Subtitle", jsonString);
				} catch (Exception e) {
				}
			}
			else
			{
				// With no stored history, a fresh object holding only this channel's entry is
				// saved.
				JSONObject rootObject = null;
				try
				{
					rootObject = new JSONObject();
					
					
					JSONArray defaultArr = new JSONArray();
					JSONObject defaultObj = new JSONObject();
					defaultObj.put("channel", channelName);
					defaultObj.put("state", stateSaved);
					defaultArr.put(defaultObj);
					rootObject.put("historyChannel", defaultArr);
					String jsonString = rootObject.toString();
					MenuMainActivity.xtv.saveHistory("Subtitle", jsonString);
				}catch(JSONException e)
				{
				}
									
			}
			
			break;
		}
		
	}
}
