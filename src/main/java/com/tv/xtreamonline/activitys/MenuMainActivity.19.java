package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import adapter.MenuAdapter;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import app.support.DispatchHandler;
import app.support.TvMediaSyncTask;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList<List<ChannelItem>> episodeLists = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public View rootView;
    public MenuAdapter categoryAdapter2;
    public TextView titleView;
    public int progressVisible;
    public MyListView channelList2;
    public int currentChannelIndex;
    public MyListView seasonList;
    public TextView channelCountView;
    public ImageView backdropImage2;
    public LinearLayout rightPanel;
    public MyListView categoryList6;
    public LinearLayout leftPanel2;
    public TextView ratingView;
    public TextView movieNameText;
    public TextView airDateText;
    public ProgressBar loadingBar2;
    public AlertDialog dialog3;
    public RelativeLayout overlayLayout;
    public final String logTag;
    public boolean isLoading;
    public boolean isRefreshing;
    public int currentCategoryType;
    public int currentPage;
    public boolean isFavorite;
    public int maxItems;
    public final int pageSize;
    public final int maxItems2;
    public int scrollPosition;
    public final int retryLimit;
    public boolean hasLogo;
    public String currentUrl;
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    public final ArrayList history;
    public EpgLoadTask loadTask;
    public String movieName;
    public String rating;
    public final ArrayList categoryFilter;
    public String airDate;
    public String language;
    public String genres;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public int selectedIndex;
    public int seriesCount;
    public boolean isLoaded;
    public final ArrayList categories;
    public final ArrayList<ChannelGroup> seriesGroups;
    public final ArrayList<StringHolder> backdropList;
    public boolean isFavorite2;
    public int retryCount;
    public final DispatchHandler uiHandler;

    // Builds the season or episode entries of a series from the provider's JSON, enriched with TMDB details
    public static void parseSeriesInfo(MenuMainActivity activity, ArrayList arrayList, String json,
                                       String str, int i, int i2, int i3) {
        // Collects the entries built here; they are appended to the selected group only at the
        // end, so any early return leaves the group untouched.
        ArrayList<ChannelItem> channelList = new ArrayList<>();
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        String tmdbId = "";
        String genre = "";
        String trailerUrl = "";
        String backdropImageUrl = "";
        try {
            JSONObject jSONObject2 = new JSONObject(jSONObject.getString("info"));
            trailerUrl = jSONObject2.getString("youtube_trailer");
            tmdbId = jSONObject2.getString("tmdb");
            jSONObject2.getString("rating");
            genre = jSONObject2.getString("genre");
            backdropImageUrl = jSONObject2.getJSONArray("backdrop_path").getString(0);
        } catch (Exception ignored) {
        }

        String backdropUrl = "";
        String firstAirDate = "";
        String overview = "";
        String voteAverage = "";
        String contentRating = "";
        // TMDB is queried only when the provider gave a tmdb id; otherwise the provider's own
        // fields are used as they are.
        if (tmdbId != null && !tmdbId.isEmpty()) {
            String localeCode;
            String detailsUrl;
            try {
                localeCode = Xtv.languageCode(xtv.getLanguage());
                detailsUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.tmdbApiKey
                        + "&language=" + localeCode;
            } catch (Exception e) {
                // A failure building the locale or URL abandons the whole parse, not just the
                // enrichment.
                return;
            }
            String responseA;
            try {
                responseA = Xtv.httpGet(detailsUrl, Xtv.requestAgent, Xtv.requestAccept, "", Xtv.requestCharset);
            } catch (Exception e) {
                // A failed request becomes an empty response, which skips the details block below
                // instead of aborting.
                responseA = "";
            }
            try {
                if (!responseA.isEmpty()) {
                    JSONObject object = new JSONObject(responseA);
                    // backdrop_path is a relative path, so the w1280 image base is prefixed here.
                    backdropUrl = "https://image.tmdb.org/t/p/w1280" + object.getString("backdrop_path");
                    firstAirDate = object.getString("first_air_date");
                    overview = object.getString("overview");
                    voteAverage = object.getString("vote_average");
                }
            } catch (Exception ignored) {
            }

            // Fetch tv logos
            ArrayList<StringHolder> logoList = activity.backdropList;
            try {
                // The shared list is cleared first so logos from a previously viewed series never
                // remain.
                logoList.clear();
                // The first two letters of the locale code serve as both the logo language and the
                // rating country; a code shorter than two characters throws and skips all logos
                // and ratings.
                String lang = localeCode.substring(0, 2);
                // This second request has no language parameter, so logos and ratings in every
                // language come back.
                String imagesUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.tmdbApiKey
                        + "&append_to_response=images,content_ratings";
                String responseB = Xtv.httpGet(imagesUrl, Xtv.requestAgent, Xtv.requestAccept, "", Xtv.requestCharset);
                if (!responseB.isEmpty()) {
                    JSONObject copyData = new JSONObject(responseB);
                    JSONArray logos = copyData.getJSONObject("images").getJSONArray("logos");
                    for (int i8 = 0; i8 < logos.length(); i8++) {
                        logos.getJSONObject(i8).getDouble("aspect_ratio");
                        String iso = logos.getJSONObject(i8).getString("iso_639_1");
                        String url = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i8).getString("file_path");
                        // Logos in the user's language go to the front and English ones to the
                        // back, so index 0 is the preferred logo. SVG files are left out.
                        if (iso.equals(lang) && !url.endsWith(".svg")) {
                            logoList.add(0, new StringHolder(url));
                        } else if (iso.equals("en") && !url.endsWith(".svg")) {
                            logoList.add(new StringHolder(url));
                        }
                    }

                    // Content rating of the user's country, or of the US for English
                    JSONArray results = copyData.getJSONObject("content_ratings").getJSONArray("results");
                    for (int i9 = 0; i9 < results.length(); i9++) {
                        String code = results.getJSONObject(i9).getString("iso_3166_1");
                        String ratingValue = results.getJSONObject(i9).getString("rating");
                        // The first country code matching the language prefix wins. For English it
                        // also stops at the US entry, whichever comes first.
                        if (code.equalsIgnoreCase(lang)) {
                            contentRating = ratingValue;
                            break;
                        } else if (lang.equalsIgnoreCase("en")) {
                            if (code.equalsIgnoreCase("US")) {
                                contentRating = ratingValue;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        JSONArray jSONArray = null;
        try {
            jSONArray = jSONObject.getJSONArray("seasons");
        } catch (Exception ignored) {
        }

        String seasonId = null;
        // A non-empty "seasons" array produces one entry per season; otherwise entries are built
        // from the "episodes" object, one per key.
        if (jSONArray != null && jSONArray.length() > 0) {
            for (int i10 = 0; i10 < jSONArray.length(); i10++) {
                JSONObject jSONObject6;
                try {
                    jSONObject6 = jSONArray.getJSONObject(i10);
                    activity.airDate = jSONObject6.getString("air_date");
                    activity.seriesCount = jSONObject6.getInt("episode_count");
                } catch (Exception e) {
                    // A season missing air_date or episode_count ends the whole parse, discarding
                    // seasons already built.
                    return;
                }
                try {
                    seasonId = jSONObject6.getString("id");
                } catch (Exception ignored) {
                }
                String[] episodes;
                try {
                    activity.movieName = jSONObject6.getString("name");
                    activity.description = jSONObject6.getString("overview");
                    // The provider uses "N/A" for a missing overview, which is replaced with a
                    // localized placeholder.
                    if (activity.description.equalsIgnoreCase("N/A"))
                        activity.description = activity.getString(R.string.no_plot);

                    activity.coverUrl = jSONObject6.getString("cover");
                    activity.rating = "";
                    // Episode labels are simply "1" to N, for example episode_count 3 gives
                    // {"1","2","3"}; a negative count throws and ends the parse.
                    episodes = new String[activity.seriesCount];
                    for (int i11 = 0; i11 < activity.seriesCount; i11++) {
                        episodes[i11] = String.valueOf(i11 + 1);
                    }
                } catch (Exception e) {
                    return;
                }

                String mpaaRating = "";
                try { mpaaRating = jSONObject6.getString("rating_mpaa"); } catch (Exception ignored) { }
                String age = "";
                try { age = jSONObject6.getString("age"); } catch (Exception ignored) { }
                // TMDB values replace the provider's values and are also written back to the item
                // at episodeLists[i2][i3]. An out-of-range index ends the parse.
                if (tmdbId != null) {
                    try {
                        if (!tmdbId.isEmpty()) {
                            if (!backdropUrl.isEmpty()) {
                                episodeLists.get(i2).get(i3).backdropUrl = backdropUrl;
                                // When TMDB gives a backdrop, it also becomes the backdrop stored
                                // on every season entry.
                                backdropImageUrl = backdropUrl;
                            }
                            if (!firstAirDate.isEmpty()) {
                                activity.airDate = firstAirDate;
                                episodeLists.get(i2).get(i3).releaseDate = activity.airDate;
                            }
                            if (!overview.isEmpty()) {
                                activity.description = overview;
                                episodeLists.get(i2).get(i3).description = activity.description;
                            }
                            if (!voteAverage.isEmpty()) {
                                activity.rating = voteAverage;
                                episodeLists.get(i2).get(i3).rating = activity.rating;
                            }
                            if (!contentRating.isEmpty()) {
                                episodeLists.get(i2).get(i3).ageRating = contentRating;
                                // A TMDB content rating takes precedence over the provider's
                                // rating_mpaa for this entry.
                                mpaaRating = contentRating;
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                }

                try {
                    channelList.add(new ChannelItem(
                            str, i, activity.movieName, null, "", null, activity.coverUrl, null, seasonId, "", episodes,
                            activity.seriesCount, "", "", true, "", activity.rating, tmdbId, activity.airDate,
                            activity.airDate, "", "", activity.language, "", genre, trailerUrl, tmdbId,
                            backdropImageUrl, false, false,
                            0, 0, 0, "", "", false,
                            "", "", 0, 0L, 0, age, mpaaRating));
                } catch (Exception e) {
                    return;
                }
            }
        } else {
            // Episode-keyed layout: series details come from "info" instead of per-season fields.
            String age = "";
            String mpaaRating;
            JSONObject jSONObject8;
            try {
                jSONObject8 = new JSONObject(jSONObject.getString("info"));
                activity.movieName = jSONObject8.getString("name");
                activity.coverUrl = jSONObject8.getString("cover");
                activity.description = jSONObject8.getString("plot");
                activity.dateAdded = jSONObject8.getString("releaseDate");
                activity.rating = jSONObject8.getString("rating");
                mpaaRating = "";
            } catch (Exception e) {
                // Any of these five info fields missing ends the parse; rating_mpaa and age below
                // are optional.
                return;
            }

            try { mpaaRating = jSONObject8.getString("rating_mpaa"); } catch (Exception ignored) { }
            try { age = jSONObject8.getString("age"); } catch (Exception ignored) { }

            try {
                JSONObject episodesObj = new JSONObject(jSONObject.getString("episodes"));
                if (tmdbId != null && !tmdbId.isEmpty()) {
                    // Without a TMDB backdrop, the provider's first backdrop_path image is used
                    // for the entries.
                    if (!backdropUrl.isEmpty()) episodeLists.get(i2).get(i3).backdropUrl = backdropUrl;
                    else backdropUrl = backdropImageUrl;
                    if (!firstAirDate.isEmpty()) {
                        activity.airDate = firstAirDate;
                        episodeLists.get(i2).get(i3).releaseDate = activity.airDate;
                    }
                    if (!overview.isEmpty()) {
                        activity.description = overview;
                        episodeLists.get(i2).get(i3).description = activity.description;
                    }
                    if (!voteAverage.isEmpty()) {
                        activity.rating = voteAverage;
                        episodeLists.get(i2).get(i3).rating = activity.rating;
                    }
                    if (!contentRating.isEmpty()) {
                        ChannelItem item = episodeLists.get(i2).get(i3);
                        mpaaRating = contentRating;
                        item.ageRating = mpaaRating;
                    }
                } else {
                    backdropUrl = backdropImageUrl;
                }

                Iterator<String> keys = episodesObj.keys();
                while (keys.hasNext()) {
                    // Each key of "episodes" maps to an array whose length is that entry's episode
                    // count.
                    activity.seriesCount = episodesObj.getJSONArray(keys.next()).length();
                    String[] episodeArray = new String[activity.seriesCount];
                    for (int j = 0; j < activity.seriesCount; j++) {
                        episodeArray[j] = String.valueOf(j + 1);
                    }

                    // Unlike season entries, these carry no season id and use dateAdded instead of
                    // airDate for the second date.
                    channelList.add(new ChannelItem(
                            str, i, activity.movieName, null, "", null, activity.coverUrl, null, null, "", episodeArray,
                            activity.seriesCount, "", "", true, "", activity.rating, tmdbId, activity.airDate,
                            activity.dateAdded, "", "", activity.language, "", genre, trailerUrl, tmdbId, backdropUrl,
                            false, false,
                            0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, mpaaRating));
                }
            } catch (Exception e) {
                return;
            }
        }

        // Entries go into the group matching the selected series group, found or created in
        // arrayList by its name, id and flags.
        ArrayList<ChannelGroup> seriesGroups = activity.seriesGroups;
        try {
            // An invalid selectedIndex is swallowed, so the built entries are dropped silently.
            findOrCreateGroup(seriesGroups.get(activity.selectedIndex).name,
                    seriesGroups.get(activity.selectedIndex).id,
                    seriesGroups.get(activity.selectedIndex).locked,
                    seriesGroups.get(activity.selectedIndex).hidden,
                    seriesGroups.get(activity.selectedIndex).favorite, arrayList)
                    .items.addAll(channelList);
            // The items were copied into the group by addAll, so clearing the local list does not
            // affect them.
            channelList.clear();
        } catch (Exception ignored) {
        }
    }

    /**
     * z shows or hides the wait overlay. i picks the icon: 0 none, 1 tick, 2 pause; any other
     * value keeps the icon as it was.
     */
    public static void showOverlay(MenuMainActivity mainActivity, boolean z, String s, int i) {
        LinearLayout linear4;
        TextView text9;
        ImageView image3;
        linear4 = mainActivity.rootView.findViewById(R.id.overlayWait);
        image3 = mainActivity.rootView.findViewById(R.id.overlayImage);
        text9 = mainActivity.rootView.findViewById(R.id.overlayText);
        mainActivity.overlayLayout = mainActivity.rootView.findViewById(R.id.overlayLayout);
        if (z) {
            linear4.setVisibility(View.VISIBLE);
            text9.setText(s);
            if (i == 0) {
                image3.setVisibility(View.GONE);
            } else if (i == 1) {
                image3.setVisibility(View.VISIBLE);
                image3.setImageDrawable(mainActivity.getDrawable(R.drawable.tick));
            } else if (i == 2) {
                image3.setVisibility(View.VISIBLE);
                image3.setImageDrawable(mainActivity.getDrawable(R.drawable.pause));
            }
            // Both messages are posted to the UI handler before the overlay layout is hidden, so
            // they run afterwards on the handler's thread.
            mainActivity.uiHandler.sendEmptyMessage(0x80);
            mainActivity.uiHandler.sendEmptyMessage(0x87);
            mainActivity.overlayLayout.setVisibility(View.INVISIBLE);
            // The progress bar is hidden only when an icon is shown; with i == 0 it stays as it
            // was.
            if (i == 1 || i == 2)
                mainActivity.setProgressVisible(false);
        } else {
            linear4.setVisibility(View.INVISIBLE);
        }
    }

    public static void saveRecentList() {
        try {
            // The whole groupList is serialized, so the saved recent list always mirrors the
            // in-memory groups.
            String json = buildChannelsJson(groupList);
            Xtv appContext = xtv;
            appContext.favRecentEditor.putString("recent_list", json);
            // commit writes synchronously, so the preference is stored before the sync task
            // starts.
            appContext.favRecentEditor.commit();
            // Each save starts a new single-thread executor for the sync, so saves made in quick
            // succession may sync in any order.
            Executors.newSingleThreadExecutor()
                    .execute(new TvMediaSyncTask(appContext, json, 2));
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the live list, not a copy, so callers change the activity's own state.
     */
    public static ArrayList getSeasons(MenuMainActivity mainActivity) {
        return mainActivity.categories;
    }
}
