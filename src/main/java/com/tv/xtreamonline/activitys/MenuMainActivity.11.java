package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import adapter.MenuAdapter;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtv;
    public static List currentItems = new ArrayList<>();
    public View contentView2;
    public TextView titleView;
    public TextView footerText2;
    public int scrollPosition;
    public MyListView episodeGrid;
    public int cacheStart;
    public MyListView seasonList;
    public ProgressBar loadingBar;
    public MenuMainActivity parentActivity;
    public TextView episodeTitle;
    public ImageView backdropImage;
    public MenuAdapter favAdapter;
    public LinearLayout panel;
    public TextView episodeDescription;
    public LinearLayout rightPanel;
    public int totalItems;
    public int maxPageItems1;
    public MyListView genreList;
    public TextView nameView;
    public TextView durationView;
    public ProgressBar loadingBar2;
    public AlertDialog dialog;
    public boolean isFavorite;
    public boolean isLoading;
    public int focusIndex;
    public boolean hasFocus;
    public final int pageSize;
    public final int maxItems;
    public int retryCount;
    public final int maxPages;
    public final int columnCount;
    public final int defaultHeight;
    public int currentPage;
    public String currentUrl;
    public MediaPlayer player;
    public boolean isPlaying;
    public boolean isLoaded;
    public final ArrayList history;
    public EpgLoadTask loadTask;
    public String movieName;
    public String rating;
    public String airDate;
    public String language;
    public String genres;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public String[] epgNames;
    public int selectedIndex;
    public int seriesCount;
    public boolean isRefreshing;
    public final int maxRetries;
    public final int rowCount;
    public boolean isGridMode;
    public final ArrayList backdropList;
    public boolean hasLogo;
    public int scrollOffset;

    // Parses a portal movie listing into menuMainChannelArray; when the selected item has a TMDB id,
    // its details, logos and age certification are fetched from TMDB first.
    public static void fillMovieItems(MenuMainActivity menuMainActivity, ArrayList menuMainChannelArray, String result, String channelName, int groupCode, int i) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        String movieId;
        List itemArray = new ArrayList();
        String[] seriesNames = new String[0];
        Uri videoUrl = null;
        String url2 = "";
        String cmd = null;
        String videoId = null;
        String tmpLinkType = "";
        String tmdbId = "";
        try {
            tmdbId = ((CategoryData.ChannelItem) currentItems.get(i)).tmdbId;
        } catch (Exception e) {
        }

        String backdrop2 = "";
        String airDate = "";
        String desceo2 = "";
        String rating = "";
        String mpa_rating2 = "";
        // TMDB is queried only when currentItems[i] has a non-empty tmdbId. An empty or missing
        // item at index i leaves tmdbId as "" and skips both requests.
        if (tmdbId != null) {
            try {
                if (!tmdbId.isEmpty()) {

                    String locale3 = Xtv.getLocaleTag(xtv.getLanguage());

                    String desceo1 = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + locale3;
                    String desceo = "";
                    try {
                        // A failed request leaves desceo empty, so the detail fields below keep
                        // their "" defaults.
                        desceo = Xtv.httpGet(desceo1, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                    } catch (Exception e) {
                    }

                    try {
                        if (!desceo.isEmpty()) {
                            JSONObject jsonObject2 = new JSONObject(desceo);
                            // backdrop_path and release_date are read before overview and
                            // vote_average. If either of the first two is missing, the outer catch
                            // skips all four, but backdrop2 may already be set.
                            backdrop2 = "https://image.tmdb.org/t/p/w1280" + jsonObject2.getString("backdrop_path");
                            airDate = jsonObject2.getString("release_date");
                            try {
                                desceo2 = jsonObject2.getString("overview");
                                rating = jsonObject2.getString("vote_average");
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }


                    //logo get

                    menuMainActivity.backdropList.clear();
                    try {
                        // substring(0, 2) throws on a tag shorter than two characters, which the
                        // enclosing catch absorbs, leaving no logos and no certification.
                        String locale2 = locale3.substring(0, 2);
                        String locale = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=images,releases";
                        locale = Xtv.httpGet(locale, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                        if (!locale.isEmpty()) {
                            JSONObject localeJo = new JSONObject(locale);
                            JSONArray jsonArray2 = localeJo.getJSONObject("images").getJSONArray("logos");
                            for (int m = 0; m < (jsonArray2).length(); ++m) {
                                jsonArray2.getJSONObject(m).getDouble("aspect_ratio");
                                String langCode = (jsonArray2).getJSONObject(m).getString("iso_639_1");

                                String url = "https://image.tmdb.org/t/p/original" + (jsonArray2).getJSONObject(m).getString("file_path");

                                // A logo in the UI language (first two letters of the locale tag)
                                // is inserted at the front, English logos are appended, and SVG
                                // files are skipped, so index 0 holds the preferred logo when one
                                // exists. Logos in any other language are dropped.
                                if (langCode.equals(locale2) && !url.endsWith(".svg")) {
                                    menuMainActivity.backdropList.add(0, new StringHolder(url));
                                } else if (langCode.equals("en") && !url.endsWith(".svg")) {
                                    menuMainActivity.backdropList.add(new StringHolder(url));
                                }
                            }

                            JSONObject calObject = localeJo.getJSONObject("releases");
                            JSONArray calArray = calObject.getJSONArray("countries");
                            // The first country matching the two-letter language code wins. For
                            // English, a "US" entry is accepted too, so "en" can take the US
                            // certification even when no country code equals "en".
                            for (int m = 0; m < (calArray).length(); ++m) {
                                String langCode = (calArray).getJSONObject(m).getString("iso_3166_1");
                                String certification = (calArray).getJSONObject(m).getString("certification");
                                if (langCode.equalsIgnoreCase(locale2)) {
                                    mpa_rating2 = certification;
                                    break;
                                }
                                if (locale2.equalsIgnoreCase("en") && langCode.equalsIgnoreCase("US")) {
                                    mpa_rating2 = certification;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // Any failure outside the inner catches ends the whole fill, so
                // menuMainChannelArray gets no items from this result.
                return;
            }
        }


        try {
            jsonObject = new JSONObject(result).getJSONObject("js");
            menuMainActivity.totalItems = jsonObject.getInt("total_items");
            menuMainActivity.maxPageItems1 = jsonObject.getInt("max_page_items");
            jsonObject.getString("selected_item");
            jsonObject.getString("cur_page");

            // A listing with zero or negative total_items adds no group at all. totalItems and
            // maxPageItems1 are still updated first.
            if (menuMainActivity.totalItems <= 0)
                return;

            jsonArray = jsonObject.getJSONArray("data");

            // Optional fields (video_id, url, cmd, tmp_link_type, date_add) keep the previous
            // entry's value when absent, because they are held outside the loop or on the
            // activity.
            for (int i2 = 0; i2 < jsonArray.length(); ++i2) {
                jsonObject = jsonArray.getJSONObject(i2);
                movieId = jsonObject.getString("id");
                menuMainActivity.movieName = jsonObject.getString("name");
                try {
                    videoId = jsonObject.getString("video_id");
                } catch (Exception e) {
                }
                try {
                    // A missing or invalid "series" array resets seriesCount to 0 but leaves
                    // seriesNames as the previous entry's array, or the initial empty array for
                    // the first entry.
                    seriesNames = new String[menuMainActivity.seriesCount = jsonObject.getJSONArray("series").length()];
                    for (int m = 0; m < menuMainActivity.seriesCount; ++m) {
                        seriesNames[m] = jsonObject.getJSONArray("series").getString(m);
                    }
                } catch (Exception e) {
                    menuMainActivity.seriesCount = 0;
                }
                try {
                    url2 = jsonObject.getString("url");
                    if (!url2.isEmpty())
                        videoUrl = Uri.parse(url2);
                    else
                        videoUrl = null;
                } catch (Exception e) {
                }
                try {
                    cmd = jsonObject.getString("cmd");
                } catch (Exception e) {
                }
                boolean isSeries = false;
                try {
                    isSeries = jsonObject.getBoolean("is_season");
                } catch (Exception e) {
                }
                try {
                    menuMainActivity.dateAdded = jsonObject.getString("date_add");
                } catch (Exception e) {
                }


                try {
                    tmpLinkType = jsonObject.getString("tmp_link_type");
                } catch (Exception e) {
                }
                String mpa_rating1 = "";
                try {
                    mpa_rating1 = jsonObject.getString("rating_mpaa");
                } catch (Exception e) {
                }

                String ageRating = "";
                try {
                    ageRating = jsonObject.getString("age");
                } catch (Exception e) {
                }

                String trailerUrl = "";
                try {
                    trailerUrl = jsonObject.getString("youtube_trailer");
                } catch (Exception e) {
                }

                // TMDB results are written back to currentItems[i], the selected item, not to the
                // parsed entry. A non-empty certification replaces that item's genres field and
                // this entry's rating_mpaa.
                if (tmdbId != null) {
                    try {
                        if (!tmdbId.isEmpty()) {
                            if (!backdrop2.isEmpty()) {
                                ((CategoryData.ChannelItem) currentItems.get(i)).backdropUrl = backdrop2;
                            }
                            if (!airDate.isEmpty()) {
                                menuMainActivity.airDate = airDate;
                                ((CategoryData.ChannelItem) currentItems.get(i)).airDate = menuMainActivity.airDate;
                            }
                            if (!desceo2.isEmpty()) {
                                menuMainActivity.description = desceo2;
                                ((CategoryData.ChannelItem) currentItems.get(i)).description = menuMainActivity.description;
                            }
                            if (!rating.isEmpty()) {
                                menuMainActivity.rating = rating;
                                ((CategoryData.ChannelItem) currentItems.get(i)).rating = menuMainActivity.rating;
                            }
                            if (!mpa_rating2.isEmpty()) {
                                mpa_rating1 = mpa_rating2;
                                ((CategoryData.ChannelItem) currentItems.get(i)).genres = mpa_rating1;
                            }
                        } else {
                            // When the selected item had no tmdbId, the portal's tmdb_id is taken
                            // from each entry in turn. A non-empty value changes the branch taken
                            // for later entries in the same loop.
                            try {
                                tmdbId = jsonObject.getString("tmdb_id");
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    try {
                        tmdbId = jsonObject.getString("tmdb_id");
                    } catch (Exception e) {
                    }
                }

                itemArray.add(new CategoryData.ChannelItem(channelName, groupCode, menuMainActivity.movieName, videoUrl, "", null, menuMainActivity.coverUrl, null, videoId, cmd, seriesNames, menuMainActivity.seriesCount, movieId,
                        "", isSeries, tmpLinkType, menuMainActivity.rating, "", menuMainActivity.airDate, menuMainActivity.dateAdded,
                        "", "", menuMainActivity.language, "", "", trailerUrl, tmdbId, backdrop2, false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, ageRating, mpa_rating1));

            }

            // All parsed entries go into the single group keyed "000", which is created if
            // missing.
            String catTitle = "000";
            CategoryData.ChannelGroup tmpGroup = findOrCreateGroup(catTitle, "001", false, false, false, menuMainChannelArray);
            tmpGroup.channels.addAll(itemArray);
            itemArray.clear();
        } catch (Exception e) {
        }
    }

    public static void setupListAdapter(MenuMainActivity menuMainActivity, ArrayList items) {

        menuMainActivity.isGridMode = false;

        menuMainActivity.genreList = menuMainActivity.contentView2.findViewById(R.id.cg);
        menuMainActivity.footerText2 = menuMainActivity.contentView2.findViewById(R.id.footerTextView);

        int selectedIndex = menuMainActivity.selectedIndex;
        // The position is captured before selectedIndex is reset below, so the adapter starts at
        // the old selection and is then moved to 0.
        MenuAdapter favAdapter = new MenuAdapter(3);
        favAdapter.layoutMode = 5;
        favAdapter.items = items;
        favAdapter.activity = menuMainActivity;
        favAdapter.focusPosition = selectedIndex;
        menuMainActivity.favAdapter = favAdapter;

        menuMainActivity.genreList.setAdapter(favAdapter);
        menuMainActivity.genreList.setOnItemSelectedListener(new MenuItemSelectedListener(menuMainActivity, 5));
        menuMainActivity.genreList.setOnItemClickListener(new MenuItemClickListener2(menuMainActivity, 13));
        menuMainActivity.genreList.setOnFocusChangeListener(new ListFocusChangeListener(menuMainActivity, 16));
        // Selection is forced back to the first row on every rebuild, and the list then takes
        // focus.
        try {
            menuMainActivity.selectedIndex = 0;
            MenuAdapter favAdapterLocal = menuMainActivity.favAdapter;
            favAdapterLocal.focusPosition = 0;
            favAdapterLocal.notifyDataSetChanged();
        } catch (Exception e) {
        }
        menuMainActivity.genreList.requestFocus();
    }

    public static void refreshView(MenuMainActivity menuMainActivity) {
        menuMainActivity.initSecondaryVlc();
    }

    public static Uri cleanUri(Uri uri) {
        String url = "";
        try {
            url = uri.toString().trim();
            if (url.contains("http"))
                url = url.substring(url.indexOf("http"));
            else if (url.contains("udp"))
                url = url.substring(url.indexOf("udp"));
            else if (url.contains("rtmp"))
                url = url.substring(url.indexOf("rtmp"));

        } catch (Exception e) {
        }
        return Uri.parse(url);
    }

    /**
     * currentTimeSeconds() is scaled to milliseconds for Date. The result is formatted with the
     * locale of the app's language setting, not the device locale.
     */
    public static String formatDate(String formatStyle) {
        Locale locale = Xtv.getLocale(xtv.getLanguage());
        Date date = new Date(log.TimeUtils.currentTimeSeconds() * 1000L);
        return new SimpleDateFormat(formatStyle, locale).format(date);
    }

}
