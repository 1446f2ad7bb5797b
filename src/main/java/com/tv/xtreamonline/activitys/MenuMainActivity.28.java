package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.activitys.ItemListAdapter;
import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import alarm.AlarmEntry;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.gson.stream.JsonToken;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import json.JsonStreamReader;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import app.support.ScrollListener;
import app.support.ServerManager;
import pager.ItemComparator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import org.videolan.libvlc.LibVLC;

@SuppressWarnings("ALL")
public class MenuMainActivity extends AppCompatActivity
    implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

  public static Xtv xtv;
  public static final ArrayList<ChannelGroup> channelGroups = new ArrayList<>();
  public static final ArrayList<TextView> headerViews = new ArrayList<>();
  public static final ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
  public static final ArrayList<MenuMainAdapter> searchAdapters = new ArrayList<>();
  public static final ArrayList<ArrayList<ChannelItem>> episodeLists = new ArrayList<>();
  public final ArrayList<String> history = new ArrayList<>();
  public ServerManager dataStore;
  public MyListView epgList2;
  public MyListView columnList;
  public RelativeLayout overlayLayout;
  public RelativeLayout headerLayout;
  public RelativeLayout bottomPanel2;
  public NoScrollViewPager viewPager;
  public TextView titleView;
  public TextView infoText2;
  public TextView dateLabel2;
  public ImageView posterImage;
  public AlertDialog alertDialog;
  public TextView headerText;
  public TextView counterView;
  public TextView previewTitleLabel;
  public ImageView leftArrow;
  public TextView durationView2;
  public TextView descriptionText;
  public View contentView5;
  public View overlayView2;
  public View dialogView2;
  public View rootView;
  public Timer clockTimer;
  public Timer refreshTimer2;
  public ProgressBar loadingBar;
  public TextView descriptionText3;
  public Button actionButton;
  public LinearLayout contentLayout;
  public ImageView posterImage2;
  public FrameLayout previewFrame;
  public ImageView resolutionIcon;
  public LinearLayout controlsLayout;
  public LinearLayout bottomLayout;
  public LinearLayout rightPanel;
  public TextView currentTitleLabel;
  public TextView durationText3;
  public TextView actorsText;
  public TextView genreText;
  public String currentCategory3;
  public TextView descriptionText2;
  public boolean panelVisible;
  public long lastTapTime;
  public int focusIndex2;
  public int bottomRow;
  public MyListView channelListView;
  public int channelIndex;
  public MenuAdapter rowAdapterB;
  public int groupIndex;
  public ItemListAdapter columnAdapterB;
  public int pendingRow;
  public int retryCount;
  public int pendingCol;
  public String itemCountText; // channel count
  public String filterCategoryValue;
  public String filterYearValue;
  public boolean epgLoaded;
  public String currentUrl2;
  public MenuListAdapter itemAdapter;
  public boolean isLandscape;
  public boolean isPlaying2;
  public boolean favoriteSelected;
  public LibVLC vlcPlayer;
  public Uri pendingUri;
  public boolean isControlsVisible;
  public final int maxItems;
  public boolean isLive;
  public final ArrayList<ChannelGroup> seriesGroups = new ArrayList<>();
  public MenuAdapter categoryAdapter2;
  public ItemListAdapter columnAdapter;
  public int seriesCount;
  public String airDate;
  public String language;
  public String description;
  public String actors;
  public String director;
  public String genres;


  /**
   * Lists the files in the record folder and groups them by month and year in the app's locale.
   * Subdirectories are skipped. The display name is the file name up to its last underscore, so
   * "news_123.ts" shows as "news".
   */
  public final ArrayList<MovieGroup> loadLocalMovies(int sortType) {
    ArrayList<MovieGroup> groups = new ArrayList<>();
    try {
      String recordPath = xtv.getRecordSavePath();
      String basePath = recordPath + "/";
      File movieDir = new File(recordPath);
      File targetDir = new File(basePath);
      // Creates the record folder if it is missing. A newly created folder is empty, so no groups
      // result.
      if (!targetDir.exists()) {
        targetDir.mkdirs();
      }
      if (movieDir.exists()) {
        File[] files = movieDir.listFiles();
        // listFiles may return null. The resulting exception is caught, and the groups collected
        // so far are returned.
        for (int i = 0; i < files.length; i++) {
          File file = files[i];
          if (file.exists() && !file.isDirectory()) {
            String fileName = file.getName();
            int index = fileName.lastIndexOf("_");
            String displayName = index != -1 ? fileName.substring(0, index) : fileName;
            long timestamp = file.lastModified();
            String dateString =     new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(new Date(timestamp));
            String filePath = file.getPath();
            String fullPath = basePath + fileName;
            Locale locale = Xtv.getLocale(xtv.getLanguage());
            String formattedDate =
                new SimpleDateFormat("MMMM yyyy", locale).format(new Date(file.lastModified()));
            Movie movie =
                new Movie(i, displayName, filePath, dateString, "", fileName, "", fullPath, timestamp, false);

            MovieGroup group = findOrCreateGroup(formattedDate, groups);
            group.movies.add(movie);
          }
        }
        // Sort type 0 and 1 pick different comparator keys and follow-up steps. Any other value
        // leaves the groups in the order they were found.
        if (sortType == 0) {
          Collections.sort(groups, new ItemComparator(8));
          sortGroupsByDate(groups);
        } else if (sortType == 1) {
          Collections.sort(groups, new ItemComparator(7));
          refreshTimer(groups);
        }
      } else {
        Toast.makeText(this, "no video found!\uff01", Toast.LENGTH_LONG).show();
      }
    } catch (Exception ignored) {
    }
    return groups;
  }

  public final void shiftEndTime(boolean shift, AlarmEntry entry, TextView durationView, TextView startView, TextView endView) {
    try {
      // Times are in seconds, so each step is one minute. For example, with a start of 1000 and an
      // end of 1060, shifting back gives a duration of 0 and is rejected.
      long newEndTime = shift ? entry.endTime + 60L : entry.endTime - 60L;
      long duration = newEndTime - entry.startTime;
      // A zero or negative duration leaves the entry unchanged and shows a dialog instead.
      if (duration <= 0L) {
        showDialogWithText(getString(R.string.set), getString(R.string.not_set));
      } else {
        entry.endTime = newEndTime;
        // retryCount is overwritten with the entry's repeatType. It picks the label format: 0
        // shows the date and time, 5 shows the time only, and any other value leaves the labels as
        // they are.
        retryCount = entry.repeatType;
        durationView.setText(log.TimeUtils.formatDuration(duration));

        if (retryCount == 0) {
          // Timestamps are stored in seconds and multiplied by 1000 for formatting, which expects
          // milliseconds.
          startView.setText(formatTimestamp(entry.startTime * 1000L, "dd/MM/yyyy HH:mm"));
          endView.setText(formatTimestamp(entry.endTime * 1000L, "dd/MM/yyyy HH:mm"));
        } else if (retryCount == 5) {
          startView.setText(formatTimestamp(entry.startTime * 1000L, "HH:mm"));
          endView.setText(formatTimestamp(entry.endTime * 1000L, "HH:mm"));
        }
      }
    } catch (Exception ignored) {
    }
  }

  public final void showMenuDialog() {
    // dialogCreated makes sure the lists scroll to the selection on first creation, even when the
    // cached positions already match.
    boolean dialogCreated = false;
    if (alertDialog == null) {
      dialogView2 = LayoutInflater.from(this).inflate(R.layout.menu_list2, null);
      headerText = dialogView2.findViewById(R.id.header_text);
      previewTitleLabel = dialogView2.findViewById(R.id.preview_title_label);
      counterView = dialogView2.findViewById(R.id.spacer_view);
      headerLayout = dialogView2.findViewById(R.id.header_layout);
      leftArrow = dialogView2.findViewById(R.id.left_arrow);
      posterImage = dialogView2.findViewById(R.id.poster_image);
      epgList2 = dialogView2.findViewById(R.id.epg_list2);
      columnList = dialogView2.findViewById(R.id.column_list);
      // The dialog is shown before setContentView, because the window content is set only after
      // show.
      alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
      alertDialog.show();
      isPlaying2 = false;

      try {
        rowAdapterB = new MenuAdapter(groupIndex, this, channelGroups);
        columnAdapterB = new ItemListAdapter(groupIndex, this, channelGroups);
        epgList2.setAdapter(rowAdapterB);
        columnList.setAdapter(columnAdapterB);
      } catch (Exception ignored) {
      }

      epgList2.setOnItemSelectedListener(new MenuItemSelectedListener(this, 15));
      epgList2.setOnItemClickListener(new MenuItemClickListener2(this, 17));
      epgList2.setOnFocusChangeListener(new ListFocusChangeListener(this, 0));

      columnList.setOnItemSelectedListener(new MenuItemSelectedListener(this, 16));
      columnList.setOnItemClickListener(new MenuItemClickListener2(this, 0));
      columnList.setOnFocusChangeListener(new ListFocusChangeListener(this, 1));

      alertDialog.setOnKeyListener(new MenuMainKeyListener(this, 0));
      leftArrow.setOnClickListener(new MenuMainClickListener(this, 0));
      posterImage.setOnClickListener(new MenuMainClickListener(this, 1));

      alertDialog.getWindow().setContentView(dialogView2);
      WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      alertDialog.getWindow().setAttributes(params);
      alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
      alertDialog.show();
      dialogCreated = true;
    }

    try {
      alertDialog.show();
      rowAdapterB.selectedIndex = groupIndex;
      rowAdapterB.notifyDataSetChanged();
      columnAdapterB.groupIndex = groupIndex;
      columnAdapterB.selectedIndex = channelIndex;
      columnAdapterB.notifyDataSetChanged();
      // The row list is scrolled only when the group differs from pendingRow, which avoids
      // re-animating an unchanged selection.
      if (pendingRow != groupIndex || dialogCreated) {
        epgList2.smoothScrollToPositionFromTop(groupIndex, (int) getTopOffset(), 0);
        epgList2.setSelection(groupIndex);
      }

      if (pendingCol != groupIndex || focusIndex2 != channelIndex || dialogCreated) {
        columnList.smoothScrollToPositionFromTop(channelIndex, (int) getLeftOffset(), 0);
        columnList.setSelection(channelIndex);
      }
      // The counter is split across two views, for example " (5" and "/120)", which together read
      // as " (5/120)".
      previewTitleLabel.setText("/" + itemCountText + ")");
      counterView.setText(" (" + (channelIndex + 1));
      // The special categories show a stored name instead of the raw category label.
      // currentCategory3 must be non-null here. A null would throw, which the catch swallows,
      // leaving the header unchanged.
      if (currentCategory3.equals("Favorite")) {
        headerText.setText(Xtv.lastChannelName);
      } else if (currentCategory3.equals("History")) {
        headerText.setText(Xtv.lastChannelId);
      } else if (currentCategory3.equals("WatchList")) {
        headerText.setText(Xtv.lastSeriesName);
      } else {
        headerText.setText(currentCategory3);
      }
    } catch (Exception ignored) {
    }
    // Runs even if the block above failed, so the selection is always applied.
    selectPosition(groupIndex, channelIndex);
  }

  /**
   * Rebuilds one header and one horizontal list per enabled server whose config mode is not 2. The
   * static lists stay index-aligned through viewPosition.
   */
  public final void buildCategoryViews() {
    headerViews.clear();
    recyclerViews.clear();
    searchAdapters.clear();
    try {
      // If the footer layout is unavailable, the method returns before anything is rebuilt,
      // leaving the static lists empty.
      dataStore.footerLayout.removeAllViews();
    } catch (Exception ex) {
      return;
    }
    int viewPosition = 0;
    try {
      episodeLists.clear();
      for (int index = 0; index < ServerManager.serverList.size(); ++index) {
        if (((ServerEntry) ServerManager.serverList.get(index)).enabled
            && ((ServerEntry) ServerManager.serverList.get(index)).config.mode != 2) {
          episodeLists.add(viewPosition, new ArrayList<>());
          headerViews.add(viewPosition, new TextView(this));
          searchRecyclerView recyclerView = new searchRecyclerView(this, null);
          ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
          recyclerViews.add(viewPosition, recyclerView);
          searchAdapters.add(viewPosition, new MenuMainAdapter(this, episodeLists.get(viewPosition)));
          RecyclerView.LayoutManager listManager = new StaggeredGridLayoutManager(0);
          listManager.h = true;
          recyclerViews.get(viewPosition).setLayoutManager(listManager);
          recyclerViews.get(viewPosition).setOnScrollListener(new ScrollListener(1));
          recyclerViews.get(viewPosition).setAdapter(searchAdapters.get(viewPosition));
          searchAdapters.get(viewPosition).selectHandler = new ListSelectionHandler(this, viewPosition, 4);
          searchAdapters.get(viewPosition).clickHandler = new ListSelectionHandler(this, viewPosition, 10);
          headerViews.get(viewPosition).setTextSize(2, 22.0f);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
          // Only the first header gets no top margin. Later ones are spaced 30 below the previous
          // list.
          params.topMargin = viewPosition == 0 ? 0 : 30;
          params.bottomMargin = 10;
          dataStore.footerLayout.addView(headerViews.get(viewPosition), params);
          dataStore.footerLayout.addView(recyclerViews.get(viewPosition));
          ++viewPosition;
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Streams a JSON array of series objects from jsonPath into the existing seriesGroups, attaching
   * each item to the group whose categoryId matches.
   */
  public final void parseSeriesJson(int categoryId, String jsonPath, String categoryName) {
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    int groupCount = seriesGroups.size();
    String groupKey = "xxx";
    String name = null;
    String icon = "";
    String rating = "";
    String seriesId = "";
    String lastModified = "";
    String trailerId = "";
    String tmdb = "";
    int num = 0;
    int matchIndex = 0;
    try {
      JsonStreamReader reader = new JsonStreamReader(new BufferedReader(new InputStreamReader(new FileInputStream(jsonPath), "utf-8")));
      reader.beginArray();
      Xtv.bufferIndex = 0;

      while (reader.hasNext()) {
        reader.beginObject();

        int itemCategoryId = 0;
        try {
          while (reader.hasNext()) {
            try {
              String fieldName = reader.nextName();

              // Null values are skipped before the switch so that nextString and nextInt are never
              // called on JSON null. The field then keeps its earlier value.
              if (reader.peek() == JsonToken.NULL) {
                reader.skipValue(); // Skip null values
                continue;
              }

              switch (fieldName) {
                case "num":
                  num = reader.nextInt();
                  break;
                case "name":
                  name = reader.nextString();
                  break;
                case "series_id":
                  seriesId = reader.nextString();
                  break;
                case "cover":
                  icon = reader.nextString();
                  break;
                case "plot":
                  description = reader.nextString();
                  if (description.equalsIgnoreCase("N/A")) description = getString(R.string.no_descript);
                  break;
                case "cast":
                  actors = reader.nextString();
                  break;
                case "director":
                  director = reader.nextString();
                  break;
                case "genre":
                  genres = reader.nextString();
                  break;
                case "releaseDate":
                  airDate = reader.nextString();
                  break;
                case "last_modified":
                  // last_modified is read as epoch seconds and converted to milliseconds before
                  // formatting as yyyy-MM-dd. For example, 1700000000 becomes 1700000000000 ms.
                  long timestamp = reader.nextLong();
                  lastModified = dateFormat.format(new Date(timestamp * 1000L));
                  break;
                case "rating":
                  rating = reader.nextString();
                  try {
                    if (rating.equalsIgnoreCase("N/A")) {
                      rating = "";
                    }
                  } catch (Exception ignored) {
                  }
                  break;
                case "rating_5based":
                case "backdrop_path":
                  reader.skipValue(); // Skip these fields
                  break;
                case "youtube_trailer":
                  trailerId = reader.nextString();
                  break;
                case "tmdb":
                  tmdb = reader.nextString();
                  break;
                case "episode_run_time":
                  language = reader.nextString();
                  break;
                case "category_id":
                  try {
                    // category_id arrives as a string. If it cannot be parsed, the item falls back
                    // to category 0.
                    itemCategoryId = Integer.parseInt(reader.nextString());
                  } catch (Exception ex) {
                    Log.d("test ",ex.toString() + " category_id 0");
                    itemCategoryId = 0;
                  }
                  break;
                default:
                  reader.skipValue(); // Skip unknown fields
                  break;
              }
            } catch (Exception ex) {
            }
          }
          reader.endObject();
            // The fields are not reset between objects, so a key missing from one object keeps the
            // value from the previous object. description, actors, director, genres, airDate and
            // language are instance fields, so they also keep their values across calls.
            ChannelItem currentItem = new ChannelItem(
                categoryName, categoryId, name, null, null, null,
                icon, null, seriesId, null, null, seriesCount,
                "", "", false, "", rating, "",
                airDate, lastModified, director, actors, language, description,
                genres, trailerId, tmdb, "", false, false, num,
                0, itemCategoryId, "", "", false, "",
                "", 0, 0L, 0, "", ""
            );

          // Groups are matched by comparing the item's category id as text with each group's
          // categoryId string. If the id is the same as the previous item's, the cached matchIndex
          // is used and the scan is skipped. groupKey starts as "xxx" so the first item always
          // scans. An item whose category matches no existing group is dropped.
          if (!(itemCategoryId + "").equals(groupKey)) {
            // Only the groups present before parsing began (groupCount) are searched. Groups
            // appended to seriesGroups later in this call are not considered.
            for (int i = 0; i < groupCount; ++i) {
              if ((itemCategoryId + "").equals(seriesGroups.get(i).categoryId)) {
                seriesGroups.get(i).items.add(currentItem);
                groupKey = itemCategoryId + "";
                matchIndex = i;
                break;
              }
            }
          } else {
            seriesGroups.get(matchIndex).items.add(currentItem);
          }
          // While Xtv.isSubtitleOn is set, parsing stops after the first item has been stored. The
          // array is never closed and bufferIndex is not advanced.
          if (Xtv.isSubtitleOn) return;
          // bufferIndex counts the items parsed so far. It is reset to 0 when the array begins.
          ++Xtv.bufferIndex;
        } catch (Exception ex) {
          return;
        }
      }

      reader.endArray();
    } catch (Exception e) {
    }
  }

  /**
   * Same as loadLocalMovies, but groups files by a week-range label and does not create a missing
   * folder.
   */
  public final ArrayList<MovieGroup> loadLocalMoviesByFolder(int sorting) {
    ArrayList<MovieGroup> groups = new ArrayList<>();
    try {
      String recordPath = xtv.getRecordSavePath();
      String basePath = recordPath + "/";
      File customDir = new File(recordPath);
      if (customDir.exists()) {
        File[] files = customDir.listFiles();
        for (int i = 0; i < files.length; i++) {
          File file = files[i];
          if (file.exists() && !file.isDirectory()) {
            String fileName = file.getName();
            int index = fileName.lastIndexOf("_");
            String title = index != -1 ? fileName.substring(0, index) : fileName;
            long lastModified = file.lastModified();
            String startTime = new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(new Date(lastModified));
            String endTime = file.getPath();
            String fullPath = basePath + fileName;
            Movie movie =
                new Movie(i, title, endTime, startTime, "", fileName, "", fullPath, lastModified,
                    false);
            String folderLabel = weekRangeLabel(file);
            findOrCreateGroup(folderLabel, groups)
                .movies
                .add(movie);
          }
        }
        if (sorting == 0) {
          Collections.sort(groups, new ItemComparator(8));
          sortGroupsByDate(groups);
        } else if (sorting == 1) {
          Collections.sort(groups, new ItemComparator(7));
          refreshTimer(groups);
        }

      } else {
        Toast.makeText(this, "no video found!\uff01", Toast.LENGTH_LONG).show();
      }
    } catch (Exception e) {
    }
    return groups;
  }

  /**
   * Moves both the start and the end by 60 seconds, so the duration stays the same. The start and
   * end labels are refreshed only for repeatType 0 (full date) and 5 (time only).
   */
  public final void shiftTimeSlot(boolean shiftForward, AlarmEntry entry, TextView durationView, TextView startView, TextView endView) {
    try {
      long newStart = shiftForward ? entry.startTime + 60L : entry.startTime - 60L;
      long newEnd = shiftForward ? entry.endTime + 60L : entry.endTime - 60L;
      // A one-off entry (repeatType 0) may not be moved back to a start minute earlier than the
      // current minute. Both values are divided by 60 before comparing, so the check works at
      // whole-minute granularity on second timestamps.
      if (!shiftForward && entry.repeatType == 0 && newStart / 60L < log.TimeUtils.nowSeconds() / 60L) return;

      entry.startTime = newStart;
      entry.endTime = newEnd;
      retryCount = entry.repeatType;
      durationView.setText(log.TimeUtils.formatDuration(newEnd - newStart));
      if (retryCount == 0) {
        startView.setText(formatTimestamp(entry.startTime * 1000L, "dd/MM/yyyy HH:mm"));
        endView.setText(formatTimestamp(entry.endTime * 1000L, "dd/MM/yyyy HH:mm"));
      } else if (retryCount == 5) {
        startView.setText(formatTimestamp(entry.startTime * 1000L, "HH:mm"));
        endView.setText(formatTimestamp(entry.endTime * 1000L, "HH:mm"));
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * When shown with favoriteSelected set, the panel also switches the layout to mode 4.
   */
  public final void setSearchVisible(@SuppressWarnings("SameParameterValue") boolean visible) {
    panelVisible = visible;
    if (visible) {
      bottomPanel2.setVisibility(View.VISIBLE);
      setPanelMode(true);
      if (favoriteSelected) {
        setLayoutMode(4);
      }
    } else {
      bottomPanel2.setVisibility(View.GONE);
      setPanelMode(false);
    }
  }

  /**
   * The overlay always stays visible. Only its inner header, bottom and control layouts are
   * toggled, and INVISIBLE keeps their space reserved.
   */
  public final void setPanelVisible(boolean visible) {
    LinearLayout headerLayout = rootView.findViewById(R.id.channel_panel_layout);
    bottomLayout = rootView.findViewById(R.id.bottom_layout);
    LinearLayout controlLayout = rootView.findViewById(R.id.control_layout);
    overlayLayout = rootView.findViewById(R.id.overlay_layout);
    overlayLayout.setVisibility(View.VISIBLE);

    if (visible) {
      headerLayout.setVisibility(View.VISIBLE);
      bottomLayout.setVisibility(View.VISIBLE);
      controlLayout.setVisibility(View.VISIBLE);
    } else {
      headerLayout.setVisibility(View.INVISIBLE);
      bottomLayout.setVisibility(View.INVISIBLE);
      controlLayout.setVisibility(View.INVISIBLE);
    }

    setProgressVisible(visible);
  }

}
