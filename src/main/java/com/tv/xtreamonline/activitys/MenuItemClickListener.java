/*
 * Handles a click in one of MenuMainActivity's list dialogs; the mode decides what the clicked
 * position means: sorting, playing an item from a group list, storing a setting, choosing a
 * storage folder, opening track or scale dialogs, or setting a filter value. Most branches update
 * fields on the activity, send a message code to its uiHandler and then dismiss the dialog. Mode 6
 * opens a second full-screen list, and clicks there come back here with mode 8, 11, 12 or 13.
 * Shared state lives in MenuMainActivity's static lists and settings and in Xtv's static fields.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.support.PriorityRunnable;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

import com.tv.xtreamonline.activitys.ItemListAdapter;
import app.support.PriorityTask;
import helpers.DialogHelper;
import com.tv.xtreamonline.activitys.MediaItem;

/**
 * Modes 0 to 14 each have their own branch; every other value, negative ones included, falls to
 * the default player-options branch.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	public final int mode;
    public final MenuMainActivity activity;
    public final AlertDialog dialog;

    public MenuItemClickListener(MenuMainActivity activity, AlertDialog dialog, int mode) {
		this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
    	final Dialog dialog2 = this.dialog;
    	final MenuMainActivity activity = this.activity;
    	switch(this.mode) {
			case 0: {
				// Categories are re-sorted by the clicked method, and the choice is put under
				// SortMethodRadio; this branch does not commit it.
				activity.sortCategories(pos);
	            MenuMainActivity.xtv.settingsEditor.putInt("SortMethodRadio", pos);
	            if (dialog2 != null) {
	                dialog2.dismiss();
	            }
			} break;
			case 1: {
				ArrayList groupList = MenuMainActivity.groupList;
				// The position indexes the items of the group at index 1 of groupList, so the
				// dialog's rows must follow that group's order.
				MediaItem item = (MediaItem) ((ChannelGroup) groupList.get(1)).items.get(pos);
	            activity.setOverlayUrl(item.url, false);
	            Xtv.posterUri = item.uri;
	            activity.currentUri = Xtv.posterUri;
	            Xtv.pageSize = item.pageSize;
	            activity.currentName2 = item.name;
	            activity.isPlaying = item.playing;
	            // When getChannelNum() returns 1, the item's own category text is shown; otherwise
	            // the 1-based position is shown, e.g. pos 4 shows "5".
	            if (MenuMainActivity.xtv.getChannelNum() == 1) {
	                activity.categoryTitle2 = item.category;
	            } else {
	                activity.categoryTitle2 = String.valueOf(pos + 1);
	            }

                activity.durationText3.setText(activity.categoryTitle2);
                // A pageSize of 1 hands playback to the handler through message 12; any other
                // value saves history and plays directly.
                if (Xtv.pageSize == 1) {
                    activity.uiHandler.sendEmptyMessage(12);
                } else {
                    activity.saveHistoryAndPlay();
                }
                // the program list is only refreshed when the selection details were shown
                try {
                    ItemListAdapter adapter = activity.columnAdapter;
                    adapter.focusedPosition = pos;
                    adapter.notifyDataSetChanged();
                    activity.currentCategory3 = ((ChannelGroup) groupList.get(1)).categoryId;
                    activity.channelName = item.channelName;
	                    // The count text gets an opening parenthesis and the 1-based number, e.g.
	                    // pos 4 gives " (5".
	                    activity.descriptionText3.setText(" (" + (pos + 1));
	                    if (item.hasBackdrop == 1) {
	                    	activity.backdropImage2.setVisibility(View.VISIBLE);
	                    } else {
	                    	activity.backdropImage2.setVisibility(View.INVISIBLE);
	                    }
	                ArrayList epgData = activity.programs;
	                // The program list is cleared before copying, so if reading the item fails the
	                // list stays empty instead of keeping the previous item's entries.
	                try {
	                    epgData.clear();
	                    epgData.addAll(((MediaItem) ((ChannelGroup) groupList.get(1)).items.get(pos)).programs);
	                } catch (Exception e2) {
	                }
	            } catch (Exception e) {
	            }
                // Group 1 and the position are set before message 22 is sent, so they are already
                // in place when the handler processes it.
                try {
                    activity.selectedGroup = 1;
                    activity.itemIndex = pos;
                    activity.uiHandler.sendEmptyMessage(22);
                } catch (Exception e) {
	                e.printStackTrace();
	            }
                dialog2.dismiss();
			} break;
			case 2: {
				// The sort label and the EPG tag are taken from categoryNames2 and epgNames at the
				// same index, so the two arrays must line up.
				activity.addedTimeSort = DialogHelper.concat(new StringBuilder(), activity.categoryNames2[pos], "  ");
	            activity.addedTimeLabel.setText(activity.addedTimeSort);
	            activity.selectedEpgTag = activity.epgNames[pos];
	            // loadingState is set to the dim color before message 106 is sent.
	            activity.loadingState = activity.dimColor;
	            activity.uiHandler.sendEmptyMessage(106);
	            dialog2.dismiss();
			} break;
			case 3: {
                // The position is stored in the static Xtv.reconnectCount and also committed under
                // selectSort.
                Xtv.reconnectCount = pos;
                Xtv xtv = MenuMainActivity.xtv;
                xtv.settingsEditor.putInt("selectSort", pos);
                xtv.settingsEditor.commit();
                activity.groupLabel = DialogHelper.concat(new StringBuilder(), activity.bootArgs[pos], "  ");
                activity.channelLabel.setText(activity.groupLabel);
                try {
                	// Follow-up work is queued on the shared executor at HIGH priority as
                	// MenuTaskRunnable mode 5; if submitting throws, the error is ignored and the
                	// dialog still closes.
                	MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuTaskRunnable(activity, pos, 5)));
                } catch (Exception e) {
                }
                dialog2.dismiss();
			} break;
			case 4: {
				StringBuilder sb = new StringBuilder();
				// The recording folder is built from the chosen device's path and "/record", and
				// the label from its name and description in parentheses; message 307 follows once
				// both are saved.
				String path = DialogHelper.concat(sb, ((StorageDevice) activity.storageDevices.get(pos)).path, "/record");
				String value = DialogHelper.concat(new StringBuilder().append(((StorageDevice) activity.storageDevices.get(pos)).name).append("( "), ((StorageDevice) activity.storageDevices.get(pos)).description, " )");
	                MenuMainActivity.xtv.saveRecordPath(path, value);
	                activity.uiHandler.sendEmptyMessage(307);
	                dialog2.dismiss();
			} break;
			case 5: {
				Handler handler = activity.uiHandler;
	                // Positions 0 to 2 send messages 300 to 302; a higher position sends none, yet
	                // its label and its RecordGroupingTime value are still saved.
	                if (pos == 0) {
	                    handler.sendEmptyMessage(300);
	                } else if (pos == 1) {
	                    handler.sendEmptyMessage(301);
	                } else if (pos == 2) {
	                    handler.sendEmptyMessage(302);
	                }
	                activity.categoryValueText.setText(activity.categoryNames3[pos]);
	                Xtv xtv = MenuMainActivity.xtv;
	                xtv.settingsEditor.putInt("RecordGroupingTime", pos);
	                xtv.settingsEditor.commit();
	                dialog2.dismiss();
			} break;
			case 6: {
				// each entry opens a full-screen list dialog for one filter
				if (pos == 0) {
					MenuMainActivity parent = activity.parentActivity;
					String title = activity.getString(R.string.filter);
					String[] items = activity.epgFields;
					AlertDialog listDialog = new AlertDialog.Builder(parent, 2131820778).create();
					View content = LayoutInflater.from(parent).inflate(2131493186, null);
					TextView titleView = (TextView) content.findViewById(2131297742);
					ListView listView = (ListView) content.findViewById(2131297145);
					View closeButton = (Button) content.findViewById(2131296475);
					closeButton.setOnClickListener(new DismissClickListener2(listDialog, 9));
					int theme = Xtv.themeIndex;
					if (theme != 0 && theme != 1) {
						closeButton.setBackgroundResource(R.drawable.button_round);
					} else {
						closeButton.setBackgroundResource(R.drawable.round_shape);
					}
					titleView.setText(title);
					listView.setAdapter(new ArrayAdapter(parent, 2131493204, 2131297610, items));
					listView.requestFocus();
					listView.setOnItemClickListener(new MenuItemClickListener(activity, listDialog, 11));
					listDialog.getWindow().setContentView(content);
					WindowManager.LayoutParams attributes = listDialog.getWindow().getAttributes();
					// Width and height of -1 are MATCH_PARENT, so the dialog fills the screen; the
					// view returned by applyAttributes then gets zero padding.
					attributes.width = -1;
					attributes.height = -1;
					DialogHelper.applyAttributes(listDialog, attributes).setPadding(0, 0, 0, 0);
					listDialog.show();
	            } else if (pos == 1) {
					MenuMainActivity parent = activity.parentActivity;
					String title = activity.getString(R.string.filter);
					String[] items = activity.channelNames;
					AlertDialog listDialog = new AlertDialog.Builder(parent, 2131820778).create();
					View content = LayoutInflater.from(parent).inflate(2131493186, null);
					TextView titleView = (TextView) content.findViewById(2131297742);
					ListView listView = (ListView) content.findViewById(2131297145);
					View closeButton = (Button) content.findViewById(2131296475);
					closeButton.setOnClickListener(new DismissClickListener2(listDialog, 11));
					int theme = Xtv.themeIndex;
					if (theme != 0 && theme != 1) {
						closeButton.setBackgroundResource(R.drawable.button_round);
					} else {
						closeButton.setBackgroundResource(R.drawable.round_shape);
					}
					titleView.setText(title);
					listView.setAdapter(new ArrayAdapter(parent, 2131493204, 2131297610, items));
					listView.requestFocus();
					listView.setOnItemClickListener(new MenuItemClickListener(activity, listDialog, 13));
					listDialog.getWindow().setContentView(content);
					WindowManager.LayoutParams attributes = listDialog.getWindow().getAttributes();
					attributes.width = -1;
					attributes.height = -1;
					DialogHelper.applyAttributes(listDialog, attributes).setPadding(0, 0, 0, 0);
					listDialog.show();
	            } else if (pos == 2) {
					MenuMainActivity parent = activity.parentActivity;
					String title = activity.getString(R.string.filter);
					String[] items = activity.categoryNames;
					AlertDialog listDialog = new AlertDialog.Builder(parent, 2131820778).create();
					View content = LayoutInflater.from(parent).inflate(2131493186, null);
					TextView titleView = (TextView) content.findViewById(2131297742);
					ListView listView = (ListView) content.findViewById(2131297145);
					View closeButton = (Button) content.findViewById(2131296475);
					closeButton.setOnClickListener(new DismissClickListener2(listDialog, 7));
					int theme = Xtv.themeIndex;
					if (theme != 0 && theme != 1) {
						closeButton.setBackgroundResource(R.drawable.button_round);
					} else {
						closeButton.setBackgroundResource(R.drawable.round_shape);
					}
					titleView.setText(title);
					listView.setAdapter(new ArrayAdapter(parent, 2131493204, 2131297610, items));
					listView.requestFocus();
					listView.setOnItemClickListener(new MenuItemClickListener(activity, listDialog, 8));
					listDialog.getWindow().setContentView(content);
					WindowManager.LayoutParams attributes = listDialog.getWindow().getAttributes();
					attributes.width = -1;
					attributes.height = -1;
					DialogHelper.applyAttributes(listDialog, attributes).setPadding(0, 0, 0, 0);
					listDialog.show();
	            } else if (pos == 3) {
					MenuMainActivity parent = activity.parentActivity;
					String title = activity.getString(R.string.filter);
					AlertDialog listDialog = new AlertDialog.Builder(parent, 2131820778).create();
					View content = LayoutInflater.from(parent).inflate(2131493186, null);
					TextView titleView = (TextView) content.findViewById(2131297742);
					ListView listView = (ListView) content.findViewById(2131297145);
					View closeButton = (Button) content.findViewById(2131296475);
					closeButton.setOnClickListener(new DismissClickListener2(listDialog, 10));
					int theme = Xtv.themeIndex;
					if (theme != 0 && theme != 1) {
						closeButton.setBackgroundResource(R.drawable.button_round);
					} else {
						closeButton.setBackgroundResource(R.drawable.round_shape);
					}
					titleView.setText(title);
					listView.setAdapter(new ArrayAdapter(parent, 2131493204, 2131297610, activity.categoryNames));
					listView.requestFocus();
					listView.setOnItemClickListener(new MenuItemClickListener(activity, listDialog, 12));
					listDialog.getWindow().setContentView(content);
					WindowManager.LayoutParams attributes = listDialog.getWindow().getAttributes();
					attributes.width = -1;
					attributes.height = -1;
					DialogHelper.applyAttributes(listDialog, attributes).setPadding(0, 0, 0, 0);
					listDialog.show();
	            }
	            // The menu dialog closes after the filter list is shown; it also closes for
	            // positions above 3, where nothing opens.
	            dialog2.dismiss();
			} break;
			case 7: {
	                // RecordSort is committed and message 307 is sent, the same message the
	                // storage choice in mode 4 uses.
	                activity.addedTimeLabel.setText(activity.groupNames[pos]);
	                Xtv xtv = MenuMainActivity.xtv;
	                xtv.settingsEditor.putInt("RecordSort", pos);
	                xtv.settingsEditor.commit();
	                activity.uiHandler.sendEmptyMessage(307);
	                dialog2.dismiss();
			} break;
			case 8: {
				// Country and year come from categoryNames and categoryIds at the same index, e.g.
				// pos 2 takes the third entry of each; the summary is updated only after the
				// dismiss.
				activity.filterCountry = activity.categoryNames[pos];
	            activity.filterYearValue = activity.categoryIds[pos];
	            activity.loadingState = activity.dimColor;
	            activity.uiHandler.sendEmptyMessage(106);
	            dialog2.dismiss();
	            activity.updateFilterSummary();
			} break;
			case 9: {
				ArrayList channelGroups = MenuMainActivity.channelGroups;
				// Mirrors mode 1, but reads group 0 of channelGroups and updates the second set of
				// fields and views; it plays through message 87 when pageSize is 1 and through
				// playCurrentRadio otherwise.
				MediaItem item = (MediaItem) ((ChannelGroup) channelGroups.get(0)).items.get(pos);
	            activity.setOverlayUrl(item.url, false);
	            Xtv.posterUri = item.uri;
	            activity.currentUri2 = Xtv.posterUri;
	            Xtv.pageSize = item.pageSize;
                activity.currentName2 = item.name;
                activity.isPlaying = item.playing;
                if (MenuMainActivity.xtv.getChannelNum() == 1) {
                    activity.categoryTitle2 = item.category;
                } else {
                    activity.categoryTitle2 = String.valueOf(pos + 1);
                }
                    activity.dateView.setText(activity.categoryTitle2);
                    if (Xtv.pageSize == 1) {
                        activity.uiHandler.sendEmptyMessage(87);
                    } else {
                        activity.playCurrentRadio();
                    }
                    try {
                        adapter.ProgramListAdapter adapter = activity.rightAdapter;
                        adapter.focusedPosition = pos;
                        adapter.notifyDataSetChanged();
                        activity.currentCategory3 = ((ChannelGroup) channelGroups.get(0)).categoryId;
                        activity.channelName = item.channelName;
	                    activity.countPrefixText.setText(" (" + (pos + 1));
					if (item.hasBackdrop == 1) {
						activity.favoriteIcon.setVisibility(View.VISIBLE);
					} else {
						activity.favoriteIcon.setVisibility(View.INVISIBLE);
					}
					// Unlike mode 1, the clear and the copy share the outer try, so a failure here
					// also skips message 95.
					ArrayList epgData = activity.epgEntries;
                    epgData.clear();
                    epgData.addAll(((MediaItem) ((ChannelGroup) channelGroups.get(0)).items.get(pos)).programs);
                    activity.uiHandler.sendEmptyMessage(95);
						
                    } catch (Exception e) {
					}
					
					dialog2.dismiss();
			} break;
			case 10: {
				try {
		            // Positions 0 to 4 open the audio, subtitle, scale, view and recording menus;
		            // other positions only close the dialog, and any exception from those menus is
		            // ignored.
		            if (pos == 0) {
		                activity.showAudioTrackMenu(activity, activity.getString(R.string.audio_track));
		            } else if (pos == 1) {
		                activity.showSubtitleTrackMenu(activity, activity.getString(R.string.subtitle_track));
		            } else if (pos == 2) {
		                activity.showScaleMenu();
		            } else if (pos == 3) {
		                activity.showViewDialog();
		            } else if (pos == 4) {
		                activity.showRecordingOptions();
		            }
		        } catch (Exception e) {
		        }
		        if (dialog2 != null) {
		            dialog2.dismiss();
		        }
			} break;
			case 11: {
				// The label and the value come from epgFields and providerIds at the same
				// position.
				activity.favoriteLabel = activity.epgFields[pos];
	            activity.currentUrl = activity.providerIds[pos];
	            activity.loadingState = activity.dimColor;
	            activity.uiHandler.sendEmptyMessage(106);
	            dialog2.dismiss();
	            activity.updateFilterSummary();
			} break;
			case 12: {
				// Uses the same categoryNames and categoryIds arrays as mode 8 but stores them as
				// the duration filter.
				activity.filterDuration = activity.categoryNames[pos];
	            activity.filterDurationValue = activity.categoryIds[pos];
	            activity.loadingState = activity.dimColor;
	            activity.uiHandler.sendEmptyMessage(106);
	            dialog2.dismiss();
	            activity.updateFilterSummary();
			} break;
			case 13: {
				// The label and the value come from channelNames and extras at the same position.
				activity.filterCategory = activity.channelNames[pos];
	            activity.filterCategoryValue = activity.extras[pos];
	            activity.loadingState = activity.dimColor;
	            activity.uiHandler.sendEmptyMessage(106);
	            dialog2.dismiss();
	            activity.updateFilterSummary();
			} break;
			case 14: {
				// Item sorting mirrors mode 0; the choice is put under SortMethod and not
				// committed here.
				activity.sortItems(pos);
	            MenuMainActivity.xtv.settingsEditor.putInt("SortMethod", pos);
	            if (dialog2 != null) {
	                dialog2.dismiss();
	            }
			} break;
			default: {
				try {
                if (pos == 0) {
                	// playerB is the target unless flagK1 is set, in which case playerA gets the
                	// track, subtitle or scale choice.
                	MediaPlayer player = activity.playerB;
                	String str = activity.getString(R.string.audio_track);
                	if (activity.flagK1) {
                		str = activity.getString(R.string.audio_track);
                		player = activity.playerA;
                	}
                	activity.showAudioTrackDialog(activity, str, player);
                } else if (pos == 1) {
                	MediaPlayer player = activity.playerB;
                	String str = activity.getString(R.string.subtitle_track);
					if (activity.flagK1) {
						str = activity.getString(R.string.subtitle_track);
	                	player = activity.playerA;
					}
					activity.showSubtitleTrackDialog(activity, str, player);
                } else if (pos == 2) {
                	MediaPlayer player = activity.playerB;
                	if (activity.flagK1) {
                		player = activity.playerA;
                	}
                	activity.showVideoScaleDialog(player);
                } else if (pos == 3) {
                	activity.showOptionsDialog();
                } else if (pos == 4) {
                    activity.showPlayerOptions();
                }
            } catch (Exception e) {
            }
            // The dialog is dismissed even when the chosen action throws or the position is above
            // 4.
            dialog2.dismiss();
			}
    	}
        
        
    }
}
