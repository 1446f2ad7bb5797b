package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
  public static Xtv xtv;
  public static List currentItems = new ArrayList<>();
  public static final ArrayList cachedItems = new ArrayList<>();
  public TextView statusText;
  public ImageView statusIcon;
  public TextView headerText;
  public int focusedPosition;
  public MyListView categoryList;
  public int previousPosition;
  public MyListView seriesList;
  public TextView titleText;
  public ImageView backdropImage;
  public LinearLayout detailsLayout;
  public MyListView episodeList;
  public Uri videoUri;
  public TextView infoText;
  public LinearLayout controlsLayout;
  public int totalItems;
  public int maxPageItems;
  public TextView ratingText;
  public TextView dateText;
  public ProgressBar loadingBar;
  public AlertDialog dialog;
  public LinearLayout leftPanel;
  public RelativeLayout rightPanel;
  public LinearLayout statusLayout;
  public final String tag;
  public boolean isLoading;
  public boolean isPlaying;
  public int selectedCategory;
  public int selectedItem;
  public boolean isFullscreen;
  public String searchQuery;
  public boolean isSearching;
  public final int pageSize;
  public final int columnCount;
  public int scrollPosition;
  public final int defaultHeight;
  public final int maxItems;
  public final int keyDelay;
  public String streamUrl;
  public MediaPlayer mediaPlayer;
  public boolean isPaused;
  public boolean isBuffering;
  public final ArrayList seasons;
  public BackgroundTask backgroundTask;
  public String itemName;
  public String rating;
  public final ArrayList episodes;
  public String releaseDate;
  public String genre;
  public String director;
  public String dateAdded;
  public String description;
  public String actors;
  public int pageIndex;
  public int selectedIndex;
  public int seriesCount;
  public boolean isRefreshing;
  public final int requestCode;
  public final ArrayList categories;
  public final ArrayList logoImages;
  public boolean isLoaded;
  public int lastKeyCode;

  /**
   * Parses one page of series from the portal response, enriches the selected item with
   * TMDb details and logos, and returns the number of pages.
   */
  public static int loadSeriesPage(MenuMainActivity activity, List list, String json, int sourceKind, int itemIndex) {
    ArrayList pageItems = new ArrayList<>();
    String[] seriesIds = new String[0];
    ArrayList categories = activity.categories;
    String sourceName;
    int sourceType;
    String tmdbId;
    String language = null;
    String backdropUrl = "";
    String firstAirDate = "";
    String voteAverage = "";
    String overview = "";
    String contentRating = "";
    try {
      MediaModels.Category category = (MediaModels.Category) categories.get(activity.selectedIndex);
      sourceName = category.source.name;
      sourceType = category.source.kind;
      if (sourceKind == 0) {
        tmdbId = ((MediaModels.MediaItem) category.items.get(itemIndex)).tmdbId;
      } else if (sourceKind == 1) {
        tmdbId = ((MediaModels.MediaItem) currentItems.get(itemIndex)).tmdbId;
      } else {
        tmdbId = "";
      }
      // The locale lookup is skipped when there is no TMDb id, leaving language null for the
      // network steps that are also skipped.
      if (tmdbId != null && !tmdbId.isEmpty()) {
        language = Xtv.getLocaleTag(xtv.getLanguage());
      }
    } catch (Exception e) {
      // Any failure resolving the selected category or item, such as an out-of-range index, ends
      // the load with 0 pages before any network call.
      return 0;
    }

    if (tmdbId != null && !tmdbId.isEmpty()) {
      String detailsJson;
      try {
        String detailsUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + language;
        detailsJson = Xtv.httpGet(detailsUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
      } catch (Exception e) {
        // A failed details request becomes an empty string so the parse below is skipped and the
        // fields stay empty.
        detailsJson = "";
      }
      try {
        if (!detailsJson.isEmpty()) {
          JSONObject details = new JSONObject(detailsJson);
          // Each field is read in order; if a later key is missing the earlier ones keep their
          // parsed values and the rest stay empty.
          backdropUrl = "https://image.tmdb.org/t/p/w1280" + details.getString("backdrop_path");
          firstAirDate = details.getString("first_air_date");
          overview = details.getString("overview");
          voteAverage = details.getString("vote_average");
        }
      } catch (Exception e) {
      }

      ArrayList logoImages = activity.logoImages;
      try {
        logoImages.clear();
        // language is only set when tmdbId is non-empty, which is the only case reaching here; a
        // tag shorter than two characters throws and skips all logo and rating parsing.
        String languageCode = language.substring(0, 2);
        String imagesUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.apiKey
          + "&append_to_response=images,content_ratings";
        String imagesJson = Xtv.httpGet(imagesUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
        if (!imagesJson.isEmpty()) {
          JSONObject details = new JSONObject(imagesJson);
          JSONArray logos = details.getJSONObject("images").getJSONArray("logos");
          for (int i = 0; i < logos.length(); i++) {
            JSONObject logo = logos.getJSONObject(i);
            logo.getDouble("aspect_ratio");
            String logoLanguage = logo.getString("iso_639_1");
            String logoUrl = "https://image.tmdb.org/t/p/original" + logo.getString("file_path");
            // Logos in the user's language go first, English ones are appended
            if (logoLanguage.equals(languageCode) && !logoUrl.endsWith(".svg")) {
              // Inserting at index 0 puts the last matching native logo at the head, so native
              // logos end up in reverse response order ahead of every English one.
              logoImages.add(0, new LogoImage(logoUrl));
            } else if (logoLanguage.equals("en") && !logoUrl.endsWith(".svg")) {
              logoImages.add(new LogoImage(logoUrl));
            }
          }
          JSONArray ratings = details.getJSONObject("content_ratings").getJSONArray("results");
          for (int i = 0; i < ratings.length(); i++) {
            String country = ratings.getJSONObject(i).getString("iso_3166_1");
            String countryRating = ratings.getJSONObject(i).getString("rating");
            // With an English locale the US rating counts as a match, since no country code equals
            // "en"; the first match wins.
            if (country.equalsIgnoreCase(languageCode)
              || (languageCode.equalsIgnoreCase("en") && country.equalsIgnoreCase("US"))) {
              contentRating = countryRating;
              break;
            }
          }
        }
      } catch (Exception e) {
      }
    }

    try {
      JSONObject js = new JSONObject(json).getJSONObject("js");
      // A missing total_items or max_page_items aborts the page and returns 0.
      activity.totalItems = js.getInt("total_items");
      activity.maxPageItems = js.getInt("max_page_items");
      // These reads only require the keys to exist; a missing key aborts the whole page.
      js.getString("selected_item");
      js.getString("cur_page");
      if (activity.totalItems > 0) {
        JSONArray data = js.getJSONArray("data");
        // These keep the previous item's value when a field is missing
        String linkType = "";
        String backdrop = "";
        Uri uri = null;
        String cmd = null;
        String videoId = null;
        for (int i = 0; i < data.length(); i++) {
          JSONObject item = data.getJSONObject(i);
          String id = item.getString("id");
          String name = item.getString("name");
          activity.itemName = name;
          try {
            videoId = item.getString("video_id");
          } catch (Exception e) {
          }
          try {
            JSONArray series = item.getJSONArray("series");
            // seriesIds and seriesCount are replaced per item; an item without a "series" array
            // resets the count to 0 but keeps the previous item's array.
            seriesIds = new String[activity.seriesCount = series.length()];
            for (int j = 0; j < activity.seriesCount; j++) {
              seriesIds[j] = series.getString(j);
            }
          } catch (Exception e) {
            activity.seriesCount = 0;
          }
          try {
            String url = item.getString("url");
            // An empty url clears uri, while a missing url key keeps the previous item's uri.
            uri = !url.isEmpty() ? Uri.parse(url) : null;
          } catch (Exception e) {
          }
          try {
            cmd = item.getString("cmd");
          } catch (Exception e) {
          }
          boolean isSeason = false;
          try {
            isSeason = item.getBoolean("is_season");
          } catch (Exception e) {
          }
          try {
            activity.dateAdded = item.getString("date_add");
          } catch (Exception e) {
          }
          try {
            linkType = item.getString("tmp_link_type");
          } catch (Exception e) {
          }
          String ratingMpaa = "";
          try {
            ratingMpaa = item.getString("rating_mpaa");
          } catch (Exception e) {
          }
          String age = "";
          try {
            age = item.getString("age");
          } catch (Exception e) {
          }
          String trailer = "";
          try {
            trailer = item.getString("youtube_trailer");
          } catch (Exception e) {
          }
          // TMDb details are written onto the item at itemIndex for every entry in the page, not
          // onto each parsed entry; the backdrop is only copied into the new items when a URL was
          // found.
          if (tmdbId != null && !tmdbId.isEmpty()) {
            if (sourceKind == 0 || sourceKind == 1) {
              List targets = sourceKind == 0
                ? ((MediaModels.Category) categories.get(activity.selectedIndex)).items
                : currentItems;
              if (!backdropUrl.isEmpty()) {
                ((MediaModels.MediaItem) targets.get(itemIndex)).backdropUrl = backdropUrl;
                backdrop = backdropUrl;
              }
              if (!firstAirDate.isEmpty()) {
                activity.releaseDate = firstAirDate;
                ((MediaModels.MediaItem) targets.get(itemIndex)).releaseDate = activity.releaseDate;
              }
              if (!overview.isEmpty()) {
                activity.description = overview;
                ((MediaModels.MediaItem) targets.get(itemIndex)).description = activity.description;
              }
              if (!voteAverage.isEmpty()) {
                activity.rating = voteAverage;
                ((MediaModels.MediaItem) targets.get(itemIndex)).rating = activity.rating;
              }
              if (!contentRating.isEmpty()) {
                ((MediaModels.MediaItem) targets.get(itemIndex)).ageRating = contentRating;
                ratingMpaa = contentRating;
              }
            }
          } else {
            try {
              // Without a TMDb id, each item's own tmdb_id is taken and then carried over to the
              // following items, which also changes which branch later items take.
              tmdbId = item.getString("tmdb_id");
            } catch (Exception e) {
            }
          }
          String added = activity.dateAdded;
          // dateAdded is passed twice, and rating, actors and genre come from the activity, so
          // they reflect whatever was last set there.
          pageItems.add(new MediaModels.MediaItem(sourceName, sourceType, name, uri, "", null, activity.actors, null, videoId, cmd, seriesIds,
            activity.seriesCount, id, "", isSeason, linkType, activity.rating, "", added, added, "", "", activity.genre,
            "", "", trailer, tmdbId, backdrop, false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, ratingMpaa));
        }
        MediaModels.Category category = null;
        if (sourceKind == 0) {
          MediaModels.Category selected = (MediaModels.Category) categories.get(activity.selectedIndex);
          category = createCategory(selected.id, selected.title, selected.censored, selected.locked, selected.hidden, list);
        } else if (sourceKind == 1) {
          // Results from currentItems are grouped under a category with fixed id and title values.
          category = createCategory("000", "001", false, false, false, list);
        }
        // category stays null when sourceKind is neither 0 nor 1; the resulting exception is
        // caught below and the method returns 0, discarding the parsed page.
        category.items.addAll(pageItems);
        pageItems.clear();
      }
    } catch (Exception e) {
      return 0;
    }

    int maxPageItems = activity.maxPageItems;
    // A zero page size would divide by zero; it also means the response gave no usable paging, so
    // 0 pages are reported.
    if (maxPageItems == 0) {
      return 0;
    }
    int totalItems = activity.totalItems;
    // Page count is total divided by page size, rounded up: 45 items at 14 per page gives 3 full
    // pages plus a remainder, so 4.
    int pages = totalItems / maxPageItems;
    if (totalItems % maxPageItems != 0) {
      pages++;
    }
    return pages;
  }

  public static void setLoadingVisible(MenuMainActivity activity, boolean visible, String message) {
    try {
      if (visible) {
        activity.statusLayout.setVisibility(View.VISIBLE);
        // The icon comes from a fixed resource id; all failures here, such as views not yet bound,
        // are ignored.
        activity.statusIcon.setImageDrawable(activity.getDrawable(2131165637));
        activity.statusText.setText(message);
      } else {
        // INVISIBLE keeps the status area's space in the layout, so surrounding views do not
        // shift.
        activity.statusLayout.setVisibility(View.INVISIBLE);
      }
    } catch (Exception e) {
    }
  }

  public static String buildChannelsJson(ArrayList list) {
    try {
      JSONObject root = new JSONObject();
      JSONArray data = new JSONArray();
      // Only the element at index 1 is exported; a list with fewer than two entries throws and
      // yields an empty string.
      MediaModels.ChannelGroup group = (MediaModels.ChannelGroup) list.get(1);
      JSONObject groupObject = new JSONObject();
      groupObject.put("id", group.id);
      groupObject.put("title", group.title);
      ArrayList channels = group.channels;
      int size = channels.size();
      JSONArray channelArray = new JSONArray();
      for (int i = 0; i < size; i++) {
        MediaModels.Channel channel = (MediaModels.Channel) channels.get(i);
        JSONObject channelObject = new JSONObject();
        channelObject.put("name", channel.name);
        channelObject.put("logoUri", channel.logoUri);
        channelObject.put("chid", channel.channelId);
        channelArray.put(channelObject);
        // The same array object is put on every pass, so the group ends with all channels, and an
        // empty group gets no "chs" key.
        groupObject.put("chs", channelArray);
      }
      data.put(groupObject);
      root.put("Data", data);
      return root.toString();
    } catch (Exception e) {
      return "";
    }
  }

  public static void saveRecordInfo(String[] values) {
    try {
      String joined = "";
      for (int i = 0; i < values.length; i++) {
        String value = values[i];
        // Values are wrapped in quotes without escaping, so a value containing a quote or
        // backslash produces invalid JSON.
        if (i == 0) {
          joined = "\"" + value + "\"";
        } else {
          joined = joined + ",\"" + value + "\"";
        }
      }
      // An empty array stores {"js":[] }.
      String recordInfo = "{\"js\":[" + joined + "] }";
      Xtv app = xtv;
      app.editor.putString("record_info", recordInfo);
      // commit writes synchronously on the calling thread and its result is not checked.
      app.editor.commit();
    } catch (Exception e) {
    }
  }

  public static int getPageIndex(MenuMainActivity activity) {
    return activity.pageIndex;
  }
}
