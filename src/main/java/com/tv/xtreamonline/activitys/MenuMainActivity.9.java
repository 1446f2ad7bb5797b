package com.tv.xtreamonline.activitys;

import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import adapter.ProgramListAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import pager.ItemComparator;
import app.support.DismissDialogClickListener;
import app.support.DispatchHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import model.ChannelEntry;
import com.tv.xtreamonline.activitys.ChannelItem;
import models.MediaGroup;
import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import rows.ChannelRow;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
		View.OnFocusChangeListener {
	public static Xtv xtv;
	public static final ArrayList channelGroups = new ArrayList<>();
	public static final ArrayList menuGroups = new ArrayList<>();
	public static final ArrayList episodeLists = new ArrayList<>();
	public static int currentListIndex = 0;
	public static final ArrayList seriesGroups2 = new ArrayList<>();
	public VLCVideoLayout vlcVideoLayout;
	public TextView infoText;
	public TextView detailText;
	public NoScrollViewPager viewPager;
	public View contentView;
	public View rootView2;
	public MenuAdapter categoryAdapter2;
	public int channelIndex;
	public MenuAdapter channelAdapter4;
	public int lastSelectedPosition;
	public TextView titleView;
	public int itemIndex;
	public TextView nameLabel;
	public MenuListAdapter itemAdapter;
	public ProgramListAdapter epgListAdapter;
	public FrameLayout playerFrame;
	public Timer clockTimer;
	public MyListView mainListView;
	public MenuAdapter categoryAdapter;
	public FrameLayout previewFrame;
	public MyListView columnList;
	public ProgressBar loadingBar;
	public MyListView epgList2;
	public MenuListAdapter channelListAdapter;
	public MyListView groupListView;
	public int selectedItem;
	public MetroRecyclerView metroView;
	public MyListView listView;
	public TextView infoText2;
	public TextView countSuffixText;
	public Uri linkUri;
	public TextView durationView;
	public TextView addedTimeLabel;
	public int totalItems;
	public int maxPageItems;
	public AlertDialog dialog3;
	public TextView descLabel;
	public TextView durationText;
	public long lastTapTime;
	public AlertDialog dialog5;
	public Uri pendingUri;
	public final String logTag;
	public boolean isBusy;
	public int retryCount;
	public int retryCount2;
	public boolean isRefreshing;
	public boolean isHidden;
	public final int pageSize;
	public int mode;
	public final int marginLeft;
	public final int marginTop;
	public final int marginRight;
	public final int marginBottom;
	public int groupIndex;
	public int channelIndex2;
	public int groupIndex3;
	public int lastRow;
	public int currentDayIndex;
	public LibVLC vlcInstance;
	public MediaPlayer player;
	public int selectedChannelIndex;
	public int selectedSeriesIndex;
	public int selectedItem2;
	public boolean isPlaying;
	public boolean isLive;
	public boolean isPlaybackBlocked;
	public boolean isFavorite;
	public boolean dialogReady;
	public boolean isPlaying2;
	public String currentCategory3;
	public String itemCountText;
	public boolean isLeftPanelOpen;
	public bResult loadTask;
	public MenuAsyncTask dialogHelper;
	public LibVLC previewVlc;
	public String movieName;
	public String rating;
	public final ArrayList categoryFilter;
	public String airDate;
	public String language;
	public String genres;
	public String director;
	public String actors;
	public String dateAdded;
	public String description;
	public String coverUrl;
	public String kinopoiskId;
	public int seriesCount;
	public final ArrayList categories;
	public final ArrayList seriesGroups;
	public final DispatchHandler uiHandler;

	public enum Status {
		READY,
		READING_KEY,
		KEY_READY,
		READING_VALUE
	}

	/**
	 * Posts message 8 when the tab is the current itemIndex, 9 when it matches
	 * selectedChannelIndex, and 7 otherwise. itemIndex is checked first, so it wins when both
	 * match.
	 */
	public static void postTabState(MenuMainActivity activity, int tabIndex) {
		int current = activity.itemIndex;
		Handler handler = activity.uiHandler;
		if (tabIndex == current) {
			handler.sendEmptyMessage(8);
		} else if (tabIndex == activity.selectedChannelIndex) {
			handler.sendEmptyMessage(9);
		} else {
			handler.sendEmptyMessage(7);
		}
	}

	/**
	 * Sorts each group's items in place with comparator mode 25. Every element must be a
	 * ChannelGroup, or the cast throws.
	 */
	public static void sortGroupsByTitle(ArrayList groups) {
		ItemComparator comparator = new ItemComparator(25);
		int size = groups.size();
		for (int i = 0; i < size; i++) {
			Collections.sort(((ChannelGroup) groups.get(i)).items, comparator);
		}
	}

	/**
	 * Parses one page of a paged movie listing into slot listIndex of seriesGroups2. Returns false
	 * on an empty response, zero total_items or any missing required field, and true once every
	 * entry on the page is stored, after posting message 147.
	 */
	public static boolean parseMovieList(MenuMainActivity activity, String response, int page, int listIndex, String portal,
			int portalIndex) {
		new ArrayList<>();
		JSONArray data;
		String protocol;
		int index;
		try {
			if (response.isEmpty()) {
				return false;
			}
			JSONObject js = new JSONObject(response).getJSONObject("js");
			activity.totalItems = js.getInt("total_items");
			activity.maxPageItems = js.getInt("max_page_items");
			data = js.getJSONArray("data");
			if (activity.totalItems == 0) {
				return false;
			}
			protocol = null;
			index = 0;
		} catch (Exception e) {
			return false;
		}
		while (true) {
			JSONObject movie;
			String id;
			String cmd;
			try {
				// Success is reported only after the whole page is stored, and currentListIndex is
				// set before message 147 is posted, so the handler reads the list that was just
				// filled.
				if (index >= data.length()) {
					currentListIndex = listIndex;
					activity.uiHandler.sendEmptyMessage(147);
					return true;
				}
				movie = data.getJSONObject(index);
				id = movie.getString("id");
				cmd = movie.getString("cmd");
				activity.movieName = movie.getString("name");
				// The "N/A" rating becomes an empty string, so a missing rating shows as blank.
				if ((activity.rating = movie.getString("rating_kinopoisk")).equalsIgnoreCase("N/A")) {
					activity.rating = "";
				}
				activity.airDate = movie.getString("year");
				activity.language = movie.getString("time");
				activity.genres = movie.getString("genres_str");
				activity.director = movie.getString("director");
				activity.actors = movie.getString("actors");
			} catch (Exception e) {
				return false;
			}
			// Optional fields: a missing one keeps the previous value or falls back to a default.
			try {
				// protocol, tmdb_id and added are kept across loop iterations, so an entry without
				// one of them inherits the previous entry's value. Only protocol starts as null
				// for the first entry.
				protocol = movie.getString("protocol");
			} catch (Exception e) {
			}
			try {
				activity.kinopoiskId = movie.getString("tmdb_id");
			} catch (Exception e) {
			}
			String mpaaRating;
			try {
				mpaaRating = movie.getString("rating_mpaa");
			} catch (Exception e) {
				mpaaRating = "";
			}
			String age = "";
			try {
				age = movie.getString("age");
			} catch (Exception e) {
			}
			boolean censored = false;
			try {
				censored = movie.getString("censored").equals("1");
			} catch (Exception e) {
			}
			ArrayList filter = activity.categoryFilter;
			boolean inFilteredCategory;
			if (filter != null) {
				try {
					// Only the first category in categoryFilter is checked. A null or empty
					// filter, or a missing category_id, leaves the entry visible unless it is
					// censored.
					inFilteredCategory = filter.size() > 0 && movie.getString("category_id").equals(filter.get(0));
				} catch (Exception e) {
					inFilteredCategory = false;
				}
			} else {
				inFilteredCategory = false;
			}
			// Censored or filtered entries are still stored, with the hidden flag set, so
			// positions match the server paging.
			boolean hidden = censored || inFilteredCategory;
			try {
				activity.dateAdded = movie.getString("added");
			} catch (Exception e) {
			}
			ChannelItem item;
			try {
				// A description of "N/A" is replaced by a localized string resource.
				if ((activity.description = movie.getString("description")).equalsIgnoreCase("N/A")) {
					activity.description = activity.getString(2131755592);
				}
				try {
					activity.coverUrl = movie.getString("screenshot_uri");
				} catch (Exception e) {
					activity.coverUrl = "";
				}
				item = new ChannelItem(portal, portalIndex, activity.movieName, null, protocol, null, activity.coverUrl, null,
						id, cmd, null, activity.seriesCount, "", "", false, "", activity.rating, "", activity.airDate,
						activity.dateAdded, activity.director, activity.actors, activity.language, activity.description,
						activity.genres, "", activity.kinopoiskId, "", false, hidden, 0, 0, 0, "", "", false, "", "", 0,
						0L, 0, age, mpaaRating);
			} catch (Exception e) {
				return false;
			}
			ArrayList results = seriesGroups2;
			try {
				// The first page fills the whole list with placeholders, later pages replace them.
				if (page == 1 && index == 0) {
					((List) results.get(listIndex)).clear();
					// Placeholders are created only when page 1 starts, so later pages can replace
					// slots at their offsets in any order. Loading a later page first, before page
					// 1 has sized the list, fails on the remove.
					for (int i = 0; i < activity.totalItems; i++) {
						ChannelItem placeholder = new ChannelItem(portal, portalIndex, "", null, null, null, "", null, "", "",
								null, 0, "", "", false, "", "", "", "", "", "", "", "", "", "", "", "", "", false, false, 0,
								0, 0, "", "", false, "", "", 0, 0L, 0, "", "");
						((List) results.get(listIndex)).add(placeholder);
					}
				}
				List list = (List) results.get(listIndex);
				int pageOffset = page - 1;
				// Each entry goes to slot (page - 1) * maxPageItems + index, so with maxPageItems
				// 14, the third entry of page 2 replaces slot 16. Removing before inserting keeps
				// the list size equal to totalItems; a slot beyond that size throws and the parse
				// returns false.
				list.remove(activity.maxPageItems * pageOffset + index);
				((List) results.get(listIndex)).add(pageOffset * activity.maxPageItems + index, item);
				index++;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * The EPG list for a channel is built once and cached on the ChannelEntry, then copied into
	 * the row. Any failure, such as an index out of range, leaves the row unchanged or half
	 * cleared without an error.
	 */
	public static void fillChannelRow(MenuMainActivity activity, ArrayList rows, int groupIdx, int channelIdx) {
		try {
			ArrayList groups = channelGroups;
			String title = ((ChannelEntry) ((CategoryItem) groups.get(groupIdx)).items.get(channelIdx)).title;
			if (((ChannelEntry) ((CategoryItem) groups.get(groupIdx)).items.get(channelIdx)).nodes == null) {
				((ChannelEntry) ((CategoryItem) groups.get(groupIdx)).items.get(channelIdx)).nodes = activity
						.buildEpgList(groupIdx, channelIdx);
			}
			((ChannelRow) rows.get(channelIdx)).nodes.clear();
			fillEpgNodes((ChannelRow) rows.get(channelIdx),
					((ChannelEntry) ((CategoryItem) groups.get(groupIdx)).items.get(channelIdx)).nodes);
		} catch (Exception e) {
		}
	}

	public static void updateTabIcon(int tabIndex, MenuMainActivity activity, boolean isSelected) {
		try {
			// The same image view shows a selected or unselected icon per tab. Tabs 2 to 4 use the
			// same icon in both states, and indexes outside 0 to 4 change nothing.
			ImageView isChannelView = (ImageView) activity.contentView.findViewById(2131297142);
			if (isSelected) {
				if (tabIndex == 0) {
					isChannelView.setImageResource(2131165508);
				} else if (tabIndex == 1) {
					isChannelView.setImageResource(2131166490);
				} else if (tabIndex == 2) {
					isChannelView.setImageResource(2131166228);
				} else if (tabIndex == 3) {
					isChannelView.setImageResource(2131165506);
				} else if (tabIndex == 4) {
					isChannelView.setImageResource(2131166488);
				}
			} else if (tabIndex == 0) {
				isChannelView.setImageResource(2131165507);
			} else if (tabIndex == 1) {
				isChannelView.setImageResource(2131166489);
			} else if (tabIndex == 2) {
				isChannelView.setImageResource(2131166228);
			} else if (tabIndex == 3) {
				isChannelView.setImageResource(2131165506);
			} else if (tabIndex == 4) {
				isChannelView.setImageResource(2131166488);
			}

			// dialog3 is dismissed only when switching to tab 0 or 1.
			if (tabIndex == 0 || tabIndex == 1) {
				if (activity.dialog3 != null) {
					activity.dialog3.dismiss();
				}
			}
		} catch (Exception e) {}
	}

	/**
	 * Same as the title sort, but with comparator mode 26.
	 */
	public static void sortGroupsByDefaultOrder(ArrayList groups) {
		ItemComparator comparator = new ItemComparator(26);
		int size = groups.size();
		for (int i = 0; i < size; i++) {
			Collections.sort(((ChannelGroup) groups.get(i)).items, comparator);
		}
	}

	public static void searchTvEpisodes(MenuMainActivity activity, String categoryId, String query, int groupIdx) {
		ArrayList matchedList = new ArrayList<>();
		try {
			// The search starts at index 3, so the first three groups are never searched. Matching
			// ignores case, and the category must match exactly. An item with a null name or
			// category throws, and then the result list is left untouched.
			for (int i = 3; i < activity.seriesGroups.size(); i++) {
				MediaGroup group = (MediaGroup) activity.seriesGroups.get(i);
				for (int j = 0; j < group.items.size(); j++) {
					String itemTitle = ((ChannelItem) group.items.get(j)).name;
					String itemCategoryId = ((ChannelItem) group.items.get(j)).categoryId;

					if (itemTitle.toUpperCase().indexOf(query.toUpperCase()) >= 0 && itemCategoryId.equals(categoryId)) {
						matchedList.add((ChannelItem) group.items.get(j));
					}
				}
			}
			((List) episodeLists.get(groupIdx)).clear();
			((List) episodeLists.get(groupIdx)).addAll(matchedList);
			currentListIndex = groupIdx;
			activity.uiHandler.sendEmptyMessage(142);
		} catch (Exception e) {}
	}

	public static void reloadItems(MenuMainActivity activity) {
		activity.setPreviewMode(true);
	}

	public static void updateSecondaryIcon(MenuMainActivity activity, int tabIndex) {
		try {
			ImageView isChannelView = (ImageView) activity.rootView2.findViewById(2131297142);
			if (tabIndex == 0) {
				isChannelView.setImageResource(2131165507);
			} else if (tabIndex == 1) {
				isChannelView.setImageResource(2131166489);
			} else if (tabIndex == 2) {
				isChannelView.setImageResource(2131166228);
			} else if (tabIndex == 3) {
				isChannelView.setImageResource(2131165506);
			} else if (tabIndex == 4) {
				isChannelView.setImageResource(2131166488);
			}
		} catch (Exception e) {}
	}

	/**
	 * Returns the first group whose name matches, with a null-safe compare, or appends a new
	 * group, so names stay unique in the list.
	 */
	public static ChannelGroup findOrCreateGroup(String name, ArrayList groups) {
		for (int i = 0; i < groups.size(); i++) {
			if (equalsNullSafe(name, ((ChannelGroup) groups.get(i)).name)) {
				return (ChannelGroup) groups.get(i);
			}
		}
		ChannelGroup group = new ChannelGroup(name);
		groups.add(group);
		return group;
	}

	public static void filterVodByName(int groupIdx, MenuMainActivity activity, String categoryId) {
		ArrayList filteredList = new ArrayList<>();
		try {
			// Collects items of one category from group 3 onward, sorts them with mode 22, and
			// replaces the list at groupIdx. The index is published before message 147 is posted.
			for (int i = 3; i < activity.seriesGroups.size(); i++) {
				MediaGroup group = (MediaGroup) activity.seriesGroups.get(i);
				for (int j = 0; j < group.items.size(); j++) {
					if (((ChannelItem) group.items.get(j)).categoryId.equals(categoryId)) {
						filteredList.add((ChannelItem) group.items.get(j));
					}
				}
			}

			Collections.sort(filteredList, new ItemComparator(22));
			((List) seriesGroups2.get(groupIdx)).clear();
			((List) seriesGroups2.get(groupIdx)).addAll(filteredList);
			currentListIndex = groupIdx;
			activity.uiHandler.sendEmptyMessage(147);
		} catch (Exception e) {}
	}

	/**
	 * Any running load task or dialog task is cancelled before a new one is started, so two
	 * helpers never run together. The new helper runs on the thread pool, not the serial executor.
	 */
	public static void restartLoadTask(MenuMainActivity activity) {
		if (activity.dialog5 != null) {
			activity.dialog5.dismiss();
		}

		if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			activity.loadTask.cancel(true);
		}

		if (activity.dialogHelper != null && activity.dialogHelper.getStatus() == AsyncTask.Status.RUNNING) {
			activity.dialogHelper.cancel(true);
		}

		activity.dialogHelper = new MenuAsyncTask(activity, 1);
		// An AsyncTask instance can run only once, so a new one is created every time.
		activity.dialogHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	public static void showConfirmDialog(MenuMainActivity activity, String title, String text) {
		Dialog dialog = new Dialog(activity, 2131821220);
		View view = LayoutInflater.from(activity).inflate(2131492943, null);
		ImageView iconView = (ImageView) view.findViewById(2131296823);
		iconView.setImageDrawable(activity.getDrawable(2131166026));
		TextView titleView = (TextView) view.findViewById(2131296725);
		TextView textView = (TextView) view.findViewById(2131296730);
		titleView.setText(title);
		textView.setText(text);
		Button okButton = (Button) view.findViewById(2131296822);
		Button cancelButton = (Button) view.findViewById(2131296821);
		okButton.setOnClickListener(new MenuDialogClickListener(activity, dialog, 0));
		cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 7));
		dialog.setContentView(view);
		dialog.show();
	}

	public static void searchSeriesEpisodes(MenuMainActivity activity, String categoryId, String query, int groupIdx) {
		ArrayList matchedList = new ArrayList<>();
		try {
			for (int i = 3; i < activity.categories.size(); i++) {
				MediaGroup group = (MediaGroup) activity.categories.get(i);
				for (int j = 0; j < group.items.size(); j++) {
					String itemTitle = ((ChannelItem) group.items.get(j)).name;
					String itemCategoryId = ((ChannelItem) group.items.get(j)).categoryId;
					if (itemTitle.toUpperCase().indexOf(query.toUpperCase()) >= 0 && itemCategoryId.equals(categoryId)) {
						matchedList.add((ChannelItem) group.items.get(j));
					}
				}
			}
			((List) episodeLists.get(groupIdx)).clear();
			((List) episodeLists.get(groupIdx)).addAll(matchedList);
			currentListIndex = groupIdx;
			activity.uiHandler.sendEmptyMessage(142);
		} catch (Exception e) {}
	}

	public static void showTextDialog(MenuMainActivity activity, String title, String text) {
		activity.showDialogWithText(title, text);
	}

	public static void notifyAllAdapters(MenuMainActivity activity) {
		try {
			activity.channelAdapter4.notifyDataSetChanged();
			activity.epgListAdapter.notifyDataSetChanged();
			activity.categoryAdapter2.notifyDataSetChanged();
			activity.itemAdapter.notifyDataSetChanged();
		} catch (Exception ignored) {}
	}

	/**
	 * Removes live groups marked as hidden, matching on both name and id. Only the first match is
	 * removed for each entry. Malformed JSON stops the pass, and groups handled before the error
	 * stay removed.
	 */
	public static void removeHiddenGroups() {
		try {
			String json = xtv.getHideState("Live");
			JSONArray jsonArr3 = new JSONObject(json).getJSONArray("hideGroupData");
			int size = jsonArr3.length();
			for (int lt = 0; lt < size; lt++) {
				JSONObject jsonData = jsonArr3.getJSONObject(lt);
				String name = jsonData.getString("hideGroupName");
				String id = jsonData.getString("hideGroupId");
				if (jsonData.getBoolean("isHideGroupList")) {
					for (int rr = 0; rr < channelGroups.size(); rr++) {
						if (((CategoryItem) channelGroups.get(rr)).name.equals(name)
								&& ((CategoryItem) channelGroups.get(rr)).id.equals(id)) {
							channelGroups.remove(rr);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void filterSeriesByName(int groupIdx, MenuMainActivity activity, String categoryId) {
		ArrayList filteredList = new ArrayList<>();
		try {
			for (int i = 3; i < activity.categories.size(); i++) {
				MediaGroup group = (MediaGroup) activity.categories.get(i);
				for (int j = 0; j < group.items.size(); j++) {
					if (((ChannelItem) group.items.get(j)).categoryId.equals(categoryId)) {
						filteredList.add((ChannelItem) group.items.get(j));
					}
				}
			}
			// Series use comparator mode 21, while VOD uses 22.
			Collections.sort(filteredList, new ItemComparator(21));
			((List) seriesGroups2.get(groupIdx)).clear();
			((List) seriesGroups2.get(groupIdx)).addAll(filteredList);
			currentListIndex = groupIdx;
			activity.uiHandler.sendEmptyMessage(147);
		} catch (Exception e) {}
	}

	public static void startVideoPlayer(MenuMainActivity activity, Uri videoUri) {
		ArrayList<String> options = new ArrayList<>();

		// The LibVLC instance and player are stored on the activity, which owns their release.
		// Calling this again replaces the references without releasing the old ones.
		activity.vlcInstance = new LibVLC(activity, options);

		activity.player = new MediaPlayer(activity.vlcInstance);

		activity.player.setEventListener(new MenuMainListener(activity, 2));

		activity.player.attachViews(activity.vlcVideoLayout, null, true, false);

		activity.player.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);

		Media media = new Media(activity.vlcInstance, videoUri);

		media.setHWDecoderEnabled(true, false);

		activity.player.setMedia(media);

		// Releasing the Media right after setMedia is allowed because the player holds its own
		// reference.
		media.release();

		activity.player.play();

		// Preview plays muted
		activity.player.setVolume(0);
	}

	/**
	 * Opens the menu on group index 2, so menuGroups must hold at least three entries, or getting
	 * the group throws before the adapters are attached.
	 */
	public static void initAdapters(MenuMainActivity activity) {
		activity.channelIndex = 2;
		activity.lastSelectedPosition = 0;
		ArrayList groups = menuGroups;

		activity.categoryAdapter = new MenuAdapter(activity.channelIndex, activity, groups);
		activity.channelListAdapter = new MenuListAdapter(activity.channelIndex, activity, groups);

		activity.categoryAdapter.notifyDataSetChanged();
		activity.channelListAdapter.notifyDataSetChanged();
		activity.channelListAdapter.highlightIndex = activity.lastSelectedPosition;

		activity.currentCategory3 = ((CategoryItem) groups.get(activity.channelIndex)).name;
		activity.itemCountText = String.valueOf(((CategoryItem) groups.get(activity.channelIndex)).items.size());
		com.google.android.gms.common.api.a_2.k(new StringBuilder("/"), activity.itemCountText, ")", activity.countSuffixText);

		activity.setAddedTimeVisible(false);

		// The preview panel is animated into place only for list style 0.
		if (xtv.getListStyle() == 0)
			activity.animatePanel(activity.previewFrame, activity.playerFrame, activity.marginLeft, activity.marginTop,
					activity.marginRight, activity.marginBottom);

		try {
			activity.groupListView.setAdapter(activity.categoryAdapter);

			activity.listView.setAdapter(activity.channelListAdapter);

		} catch (Exception e) {

		}
	}
}
