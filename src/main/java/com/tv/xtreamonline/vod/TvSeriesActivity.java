/*
 * Shows the detail screen for a series, taking the title, badge, year, genre, poster and title
 * logo from the launching intent and listing episodes in a one-column RecyclerViewTv. Its
 * EpisodeAdapter reads the shared Xtv.currentItems list, and onCreate hands further work to the
 * handler. The static parsers turn portal or series-info JSON into Episode objects and file them
 * into ChannelGroup2 groups by title through findOrCreateGroup. As they go, they write cover,
 * rating, plot and count values into the activity's public fields, and each later Episode is built
 * from those fields, so the order of parsing decides which values an episode gets. Key handling
 * moves focus between listView and the episode list and wraps the list at both ends.
 * fetchTmdbSeason fills Xtv.customTitleList from a TMDB season request.
 */
package com.tv.xtreamonline.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.vod.adapter.EpisodeAdapter;

import androidx.core.content.ContextCompat;

import app.details.ItemCallback;
import app.details.ScrollRunnable;

import model.ChannelGroup2;
import model.Episode;

import adapter.PlaybackHelper;

import app.support.ActivityTimerTask;
import app.support.DismissDialogClickListener;
import app.support.DispatchHandler;
import app.support.DispatchRunnable;
import app.support.ScrollListener;
import app.support.UpdateInfo;

import ViewHelper.ImageLoader;
import util.TextHelper;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.common.RoundedImageView;
import com.tv.xtreamonline.vod.widget.RecyclerViewTv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its public fields are shared state: the static parsers and helper objects built with this
 * activity (ItemCallback, ActivityTimerTask, ScrollRunnable, DispatchRunnable, DispatchHandler)
 * read and write them directly.
 */
public class TvSeriesActivity extends Activity {
    public static final int ZERO = 0;
    public EpisodeAdapter adapter;
    /**
     * Overwritten by the parsers as they go, so each Episode keeps the cover current when it was
     * built, and after a parse the field holds the last cover seen.
     */
    public String coverUrl = null;
    public String[] covers;
    public AlertDialog errorDialog;
    public int focusIndex = ZERO;
    /**
     * Each parser reallocates this to the number of items or seasons it found, before checking for
     * an empty result, so an empty response still replaces the previous array.
     */
    public String[] ids;
    public TextView subtitleView;
    public ImageView logoView;
    public Timer loadTimer;
    public String plot = null;
    public int pos = ZERO;
    public PlaybackHelper playbackHelper;
    public RecyclerViewTv recyclerView;
    public String rating = null;
    public String releaseDate = null;
    /**
     * Holds only the most recent debounce timer started by scheduleLoad; any earlier one has
     * already been cancelled.
     */
    public Timer scrollTimer;
    public int selectedIndex = ZERO;
    /**
     * Copied from the intent extra "tmdbId"; it stays null when the extra is absent.
     */
    public String tmdbId;
    public TextView titleView;
    /**
     * Group names; the parsers use titles[i] as the key passed to findOrCreateGroup, so two items
     * with the same name share one group.
     */
    public String[] titles;
    public Uri uri;
    public String year = null;
    public TextView yearView;
    public ListView listView;
    public int pageNumber = ZERO;
    public int episodeCount = ZERO;
    public String runtime = null;
    public final ArrayList<ChannelGroup2> entries = new ArrayList();
    /**
     * Bound to this activity; onCreate sends message 1 and onActivityResult sends message 8.
     */
    public final DispatchHandler handler = new DispatchHandler(this, 16);
    /** The season shown (index in entries), as the season list and the loaders read it. */
    public int totalPages;
    /** Season list state: how many seasons, their episode-count labels, the season last watched
     *  and the episode to resume in it. */
    public int seasonCount, watchedSeason, currentEpisode;
    public String[] episodeCounts;

    /**
     * Sets up the header from intent extras, then the episode list, and only then sends handler
     * message 1. By that point the adapter and both callbacks exist.
     */
    @Override
    // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes.
        setTheme(Xtv.themeResId);
        setContentView(R.layout.movie_view);
        // Passed to setSupportsChangeAnimations below, so a changed row is rebound in place
        // without the default cross-fade.
        boolean changeAnimations = false;
        // The whole header is set up in one try block. The first failure, such as a missing view,
        // skips the rest of the header without any message.
        try {
            this.titleView = (TextView) findViewById(R.id.movie_title);
            logoView = (ImageView) findViewById(R.id.movie_title_logo);
            subtitleView = (TextView) findViewById(R.id.movie_year_2);
            String videoTitle = getIntent().getStringExtra("videoName");
            this.titleView.setTypeface(Typeface.createFromAsset(getAssets(), Xtv.lightFontPath));
            this.titleView.setText(videoTitle);
            String year2 = getIntent().getStringExtra("date");
            String genre = getIntent().getStringExtra("genre");
            try {
                String pgRating = getIntent().getStringExtra("pg");
                this.subtitleView.setTypeface(Typeface.createFromAsset(getAssets(), Xtv.lightFontPath));
                // A missing or empty rating, or the padded value "   +   ", hides the badge.
                // Otherwise "PG-13" is shown padded as "   PG-13   ".
                if (pgRating == null || pgRating.isEmpty() || pgRating.equals("   +   ")) {
                    this.subtitleView.setVisibility(View.GONE);
                } else {
                    this.subtitleView.setVisibility(View.VISIBLE);
                    TextView textView = this.subtitleView;
                    textView.setText("   " + pgRating + "   ");
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
            TextView movieYear = (TextView) findViewById(R.id.movie_year);
            TextView movieGenre = (TextView) findViewById(R.id.movie_genre);
            this.yearView = (TextView) findViewById(R.id.movie_rating);
            RoundedImageView moviePoster = (RoundedImageView) findViewById(R.id.movie_poster);
            movieYear.setTypeface(Typeface.createFromAsset(getAssets(), Xtv.lightFontPath));
            try {
                // Keeps only the year from a longer date, so "2019-05-01" becomes "2019". If the
                // "date" extra is absent, length() throws, the catch keeps null, and the view is
                // given null text.
                if (year2.length() >= 4) {
                    year2 = year2.substring(0, 4);
                }
            } catch (Exception exc) {
            }
            movieYear.setText(year2);
            this.yearView.setTypeface(Typeface.createFromAsset(getAssets(), Xtv.lightFontPath));
            String fontPath = Xtv.lightFontPath;
            movieGenre.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
            movieGenre.setText(genre);
            // Selecting the text views is what lets marquee-ellipsized text scroll, for any of
            // them declared that way in the layout.
            this.titleView.setSelected(true);
            movieYear.setSelected(true);
            movieGenre.setSelected(true);
            this.yearView.setSelected(true);
            String logoUrl = getIntent().getStringExtra("logoLink");
            // Falls back to the bundled movie drawable when the intent has no poster URL.
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.load(moviePoster, logoUrl);
            } else {
                moviePoster.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.movie));
            }
        } catch (Exception ex) {
        }
        try {
            // The episode id is kept in the global Xtv.currentVideoId, where other screens can
            // read it, rather than in this activity.
            Xtv.currentVideoId = getIntent().getStringExtra("video_id");
        } catch (Exception exc2) {
        }
        try {
            this.tmdbId = getIntent().getStringExtra("tmdbId");
        } catch (Exception exc3) {
        }
        RecyclerViewTv recyclerViewTv = (RecyclerViewTv) findViewById(R.id.recycler_view);
        this.recyclerView = recyclerViewTv;
        ((SimpleItemAnimator) recyclerViewTv.getItemAnimator()).setSupportsChangeAnimations(changeAnimations);
        // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL: a single
        // vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setOnScrollListener(new ScrollListener(7));
        // The shared global list is cleared before use, so entries left from an earlier screen are
        // not shown. The adapter keeps this same list object, so whatever later fills
        // Xtv.currentItems fills the adapter too.
        ArrayList arrayGroup = Xtv.currentItems;
        arrayGroup.clear();
        EpisodeAdapter episodeAdapter = new EpisodeAdapter();
        episodeAdapter.inflater = LayoutInflater.from(this);
        episodeAdapter.items = arrayGroup;
        this.adapter = episodeAdapter;
        this.recyclerView.setAdapter(episodeAdapter);
        EpisodeAdapter episodeAdapter2 = this.adapter;
        // Click and data callbacks are separate ItemCallback instances, both bound to this
        // activity.
        episodeAdapter2.clickCallback = new ItemCallback(this);
        EpisodeAdapter episodeAdapter3 = this.adapter;
        episodeAdapter3.dataCallback = new ItemCallback(this);
        this.handler.sendEmptyMessage(1);
        try {
            // If the intent carries a title logo, the image takes the title's place; otherwise the
            // text title stays visible and the logo is hidden.
            String logoUrl2 = getIntent().getStringExtra("titleLogo");
            if (!TextUtils.isEmpty(logoUrl2)) {
                this.logoView.setVisibility(View.VISIBLE);
                this.titleView.setVisibility(View.GONE);
                ImageLoader.load(this.logoView, logoUrl2);
            } else {
                this.logoView.setVisibility(View.GONE);
                this.titleView.setVisibility(View.VISIBLE);
            }
        } catch (Exception error2) {
            error2.printStackTrace();
        }
    }

    /**
     * Only request code 50 with result code 60 sends message 8. Result 60 is also the code this
     * activity sets for itself when the back key is released.
     */
    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == 60) {
            try {
                this.handler.sendEmptyMessage(8);
            } catch (Exception exc) {
            }
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key release is consumed here, so the platform's default menu handling never
        // runs on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Action 1 is ACTION_UP and key 4 is KEYCODE_BACK. The result is set before super handles
        // back, so a caller using startActivityForResult receives code 60 when this screen
        // finishes.
        if (event.getAction() == 1 && event.getKeyCode() == 4) {
            Intent intent = new Intent();
            setResult(60, intent);
        }
        if (this.recyclerView.hasFocus()) {
            switch (event.getKeyCode()) {
                // Code 19 is KEYCODE_DPAD_UP. Wrapping is checked only on ACTION_DOWN (0). The
                // event still reaches super afterwards, so normal focus movement also happens.
                case 19:
                    if (event.getAction() == 0) {
                        scrollFocus(this.recyclerView, Xtv.seriesCount, Xtv.totalItems, true);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN /* 20 */:
                    if (event.getAction() == 0) {
                        scrollFocus(this.recyclerView, Xtv.seriesCount, Xtv.totalItems, false);
                        break;
                    }
                    break;
                // Left from the episode list makes listView focusable and focuses it, and consumes
                // the event so the recycler does not move focus itself.
                case KeyEvent.KEYCODE_DPAD_LEFT /* 21 */:
                    this.listView.setFocusable(true);
                    this.listView.requestFocus();
                    return true;
            }
        } else if (this.listView.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true;
        } else {
            // listView is made unfocusable before the recycler takes focus, so focus search does
            // not land back in the list; the event still goes on to super.
            if (this.listView.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.listView.setFocusable(false);
                this.recyclerView.requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Debounces loads. Each call cancels the pending timer and starts a new one, so only the last
     * call within 500 ms runs its ActivityTimerTask. For example, calls at 0 ms and 300 ms leave
     * one task running at 800 ms.
     */
    public final void scheduleLoad(int i) {
        Timer timer = this.scrollTimer;
        if (timer != null) {
            timer.cancel();
        }
        Timer timer2 = new Timer();
        this.scrollTimer = timer2;
        timer2.schedule(new ActivityTimerTask(this, i, 2), 500L);
    }

    /**
     * Focuses the attached view at adapter position i, looked up through the layout manager, so
     * it is the right row after the list has scrolled.
     */
    public final void focusItem(int i) {
        View child = this.recyclerView.getLayoutManager().findViewByPosition(i);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
        // The first lookup and the second one, through the cast layout manager, ask the same
        // manager; either finding an attached view focuses it.
        if (child != null) {
            child.requestFocus();
        } else if (layoutManager.findViewByPosition(i) != null) {
            layoutManager.findViewByPosition(i).requestFocus();
        } else {
            // When position i has no attached view, for example after scrolling off screen, the
            // recycler itself takes focus so focus is not lost.
            this.recyclerView.requestFocus();
        }
    }

    /**
     * Wraps focus at the ends: Up on the first item scrolls toward the last (total - 1), and Down
     * on the last item scrolls back to 0. In any other position the method does nothing and normal
     * D-pad handling applies. The position and total come from Xtv.seriesCount and Xtv.totalItems.
     */
    public final void scrollFocus(RecyclerView rv, int position, int total, boolean isUp) {
        // An empty list makes getChildAt return null. Calling getChildLayoutPosition with
        // null may throw, since it is unguarded here.
        int firstVisibleItem = rv.getChildLayoutPosition(rv.getChildAt(ZERO));
        // First and last attached rows; getChildLayoutPosition gives -1 (NO_POSITION) for a view
        // without a layout position.
        int lastVisibleItem = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (isUp && position == 0) {
            int targetPosition = total - 1;
            if (targetPosition < firstVisibleItem) {
                rv.smoothScrollToPosition(targetPosition);
            } else if (targetPosition <= lastVisibleItem) {
                // Attached children cover consecutive positions, so subtracting the first visible
                // position gives the child index. With first = 3 and target = 5, child 2 is
                // scrolled up by its top until it sits at the top edge.
                int visiblePosition = targetPosition - firstVisibleItem;
                if (visiblePosition >= 0 && visiblePosition < rv.getChildCount()) {
                    View targetView = rv.getChildAt(visiblePosition);
                    rv.smoothScrollBy(0, targetView.getTop());
                }
            } else {
                // The target lies below the last attached row, so it is reached with a smooth
                // scroll instead.
                rv.smoothScrollToPosition(targetPosition);
            }
            // A 100 ms delay lets the smooth scroll get going before the follow-up ScrollRunnable
            // runs with the total.
            new Handler().postDelayed(new ScrollRunnable(this, total, 0), 100L);
        } else if (!isUp && position == total - 1) {
            // Down on the last item: if the list is scrolled at all, it smooth-scrolls back to
            // position 0.
            if (firstVisibleItem > 0) {
                rv.smoothScrollToPosition(0);
            } else if (lastVisibleItem >= 0) {
                // Reached only when firstVisibleItem is 0 or below. At 0 this picks child 0 and
                // scrolls it fully into view by its top; at -1 the index is out of range and
                // nothing scrolls.
                int visiblePosition2 = 0 - firstVisibleItem;
                if (visiblePosition2 >= 0 && visiblePosition2 < rv.getChildCount()) {
                    View targetView2 = rv.getChildAt(visiblePosition2);
                    rv.smoothScrollBy(0, targetView2.getTop());
                }
            } else {
                rv.smoothScrollToPosition(0);
            }
            // As in the Up branch, the follow-up is posted 100 ms later so that it runs after the
            // scroll has begun.
            new Handler().postDelayed(new DispatchRunnable(this, 24), 100L);
        }
    }

    /**
     * Builds one Episode per number, named "Episode N", so ["1","2"] gives "Episode 1" and
     * "Episode 2". All of them go into the group keyed by Xtv.currentStreamId. The Information
     * string fills the slot where other parsers pass the plot.
     */
    public static void loadEpisodes(TvSeriesActivity activity, ArrayList items, String[] episodeNums, String season) {
        ArrayList allList = new ArrayList();
        try {
            // episodeCount is set before the loop. A null array throws here, and the catch leaves
            // nothing added and the count unchanged.
            activity.episodeCount = episodeNums.length;
            for (int i = ZERO; i < activity.episodeCount; i++) {
                String episodeNum = episodeNums[i];
                String episode = "Episode " + episodeNum;
                allList.add(new Episode(episode, null, activity.coverUrl, season, "", episodeNums, activity.episodeCount, "", "", "", "", "", activity.getString(R.string.Information), Xtv.currentSeason, episodeNum));
            }
            // Episodes are appended after any already in that group; loading the same season twice
            // duplicates them.
            findOrCreateGroup(Xtv.currentStreamId, items).episodes.addAll(allList);
            allList.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Reads a {"js": {..., "data": [...]}} response and creates one group per item name. It
     * returns true after the loop finishes. It returns false on an empty data array or a missing
     * required field, but groups added before the failure stay in items.
     */
    public static boolean parseSeriesList(TvSeriesActivity activity, String data, ArrayList items) {
        ArrayList episodes = new ArrayList();
        boolean success = false;
        // Every Episode gets this same 200-slot array of nulls as its episode list.
        String[] episodeNums = new String[200];
        try {
            JSONObject json = new JSONObject(data);
            JSONObject jsObject = json.getJSONObject("js");
            // selected_item and cur_page act as required-field checks: getString throws when a key
            // is missing, and the method then returns false.
            jsObject.getString("selected_item");
            jsObject.getString("cur_page");
            JSONArray dataArray = jsObject.getJSONArray("data");
            int length = dataArray.length();
            activity.ids = new String[length];
            activity.titles = new String[length];
            activity.covers = new String[length];
            // ids, titles and covers were already reset to length, so an empty response still
            // clears them.
            if (length == 0) {
                return false;
            }
            // url and cmd keep the last value found when an item lacks them
            Uri uri = null;
            String cmd = null;
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String id = obj.getString("id");
                activity.ids[i] = id;
                String videoId = obj.getString("video_id");
                String name = obj.getString("name");
                activity.titles[i] = name;
                // The season falls back to the item name when season_number is missing.
                String videoSeason = name;
                try {
                    videoSeason = obj.getString("season_number");
                } catch (Exception e) {
                }
                try {
                    String tmpUri = obj.getString("url");
                    uri = Uri.parse(tmpUri);
                } catch (Exception e2) {
                }
                try {
                    cmd = obj.getString("cmd");
                } catch (Exception e3) {
                }
                try {
                    obj.getBoolean("is_season");
                } catch (Exception e4) {
                }
                try {
                    activity.releaseDate = obj.getString("date_add");
                } catch (Exception e5) {
                }
                try {
                    obj.getString("tmp_link_type");
                } catch (Exception e6) {
                }
                try {
                    // When season_series is missing, episodeCount keeps the value from the
                    // previous item or from an earlier parse.
                    activity.episodeCount = obj.getInt("season_series");
                } catch (Exception e7) {
                }
                episodes.add(new Episode(name, uri, activity.coverUrl, videoId, cmd, episodeNums, activity.episodeCount, id, "", activity.rating, activity.year, activity.runtime, activity.plot, videoSeason, ""));
                // Each item is added to its own group at once and the temporary list is cleared,
                // so no episode reaches two groups.
                findOrCreateGroup(activity.titles[i], items).episodes.addAll(episodes);
                episodes.clear();
            }
            return true;
        } catch (Exception e) {
            return success;
        }
    }

    /**
     * Builds a single Episode from intent extras: movie_id as video id, categoryId as id and
     * videoName as name and group key. Its season is "1" and its episode list is empty. Nothing
     * here throws on missing extras, so false comes only from an exception such as a null items
     * list.
     */
    public static boolean loadFromIntent(TvSeriesActivity activity, ArrayList items) {
        ArrayList episodes = new ArrayList();
        String[] seriesSeason = new String[ZERO];
        boolean success = false;
        String videoId = activity.getIntent().getStringExtra("movie_id");
        String id = activity.getIntent().getStringExtra("categoryId");
        String episodeName = activity.getIntent().getStringExtra("videoName");
        try {
            String str = "";
            activity.ids = new String[]{id};
            activity.titles = new String[]{episodeName};
            activity.covers = new String[1];
            episodes.add(new Episode(episodeName, null, activity.coverUrl, videoId, null, seriesSeason, activity.episodeCount, id, "", activity.rating, activity.year, activity.runtime, activity.plot, "1", str));
            findOrCreateGroup(activity.titles[ZERO], items).episodes.addAll(episodes);
            episodes.clear();
            return true;
        } catch (Exception ex) {
            return success;
        }
    }

    /**
     * Reads the same js/data envelope as parseSeriesList, but takes rating, year, runtime, episode
     * list, release date, plot and screenshot cover from each item. It returns false only for an
     * empty data array. Any other exception stops the loop and still returns true, keeping the
     * groups made so far.
     */
    public static boolean parseSeriesData(TvSeriesActivity activity, String data, ArrayList items) {
        String str = "Season ";
        ArrayList episodes = new ArrayList();
        try {
            JSONObject json = new JSONObject(data);
            JSONObject jsObject = json.getJSONObject("js");
            // Required-field checks as in parseSeriesList, except that a failure here ends in the
            // outer catch and the method returns true.
            jsObject.getString("selected_item");
            jsObject.getString("cur_page");
            JSONArray dataArray = jsObject.getJSONArray("data");
            int length = dataArray.length();
            activity.ids = new String[length];
            activity.titles = new String[length];
            if (length == 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                String created_at;
                JSONObject obj = dataArray.getJSONObject(i);
                String id = obj.getString("id");
                activity.ids[i] = id;
                String cmd = obj.getString("cmd");
                String name = obj.getString("name");
                activity.titles[i] = name;
                // The IMDb rating is tried first and the Kinopoisk one second. If both keys are
                // missing, the previous item's rating is kept.
                try {
                    activity.rating = obj.getString("rating_imdb");
                } catch (Exception e1) {
                    try {
                        activity.rating = obj.getString("rating_kinopoisk");
                    } catch (JSONException e2) {
                    }
                }
                // The rating stays null when neither rating key exists and no earlier rating was
                // set.
                if ("N/A".equalsIgnoreCase(activity.rating)) {
                    activity.rating = "";
                }
                // year, time, genres_str, director, actors and series are all required; a missing
                // one ends parsing of this and all later items.
                activity.year = obj.getString("year");
                activity.runtime = obj.getString("time");
                obj.getString("genres_str");
                obj.getString("director");
                obj.getString("actors");
                JSONArray episodeNums = obj.getJSONArray("series");
                activity.episodeCount = episodeNums.length();
                String[] seasons = new String[activity.episodeCount];
                for (int j = 0; j < activity.episodeCount; j++) {
                    seasons[j] = episodeNums.getString(j);
                }
                // week_and_more is preferred over added for the release date; if both are missing
                // the loop ends.
                try {
                    created_at = obj.getString("week_and_more");
                } catch (JSONException e3) {
                    created_at = obj.getString("added");
                }
                activity.releaseDate = created_at;
                String description = obj.getString("description");
                activity.plot = description;
                // A plot of "N/A" in any letter case is replaced by the localized Information
                // string.
                if (activity.plot.equalsIgnoreCase("N/A")) {
                    activity.plot = activity.getString(R.string.Information);
                }
                activity.coverUrl = obj.getString("screenshot_uri");
                // The season label is the name with "Season " removed, so "Season 3" becomes "3".
                // The release date sits in the slot other parsers use for the year.
                episodes.add(new Episode(name, null, activity.coverUrl, id, cmd, seasons, activity.episodeCount, "", "", activity.rating, activity.releaseDate, activity.runtime, activity.plot, name.replace(str, ""), ""));
                findOrCreateGroup(activity.titles[i], items).episodes.addAll(episodes);
                episodes.clear();
            }
        } catch (Exception ex) {
        }
        // Reached after a full loop and also after any exception caught above.
        return true;
    }

    /**
     * Reads a series-info response with "info" metadata and "episodes". It tries the episodes
     * first as an object keyed by season and then as an array of seasons. It returns false if the
     * info fields are missing or if neither shape yields any seasons.
     */
    public static boolean parseSeriesInfo(TvSeriesActivity activity, String data, ArrayList items) {
        ArrayList episodes = new ArrayList();
        boolean success = false;
        String episodesJson;
        try {
            JSONObject root = new JSONObject(data);
            // getString turns a nested object into its JSON text, so info may be either an object
            // or a JSON-encoded string; the four fields below are required.
            String infoJson = root.getString("info");
            JSONObject info = new JSONObject(infoJson);
            activity.coverUrl = info.getString("cover");
            activity.plot = info.getString("plot");
            activity.releaseDate = info.getString("releaseDate");
            activity.rating = info.getString("rating");
            episodesJson = root.getString("episodes");
        } catch (Exception ex) {
            return success;
        }
        // Episodes as an object keyed by season; if that fails the array form below is tried
        seasonsByKey:
        {
            JSONObject episodesObject;
            Iterator seasons;
            int seasonIndex;
            try {
                // Array text such as "[[...]]" does not parse as an object, and control jumps to
                // the array form below.
                episodesObject = new JSONObject(episodesJson);
                int numSeasons = episodesObject.length();
                // An empty season object returns false without trying the array form.
                if (numSeasons == 0) {
                    return success;
                }
                activity.ids = new String[numSeasons];
                activity.titles = new String[numSeasons];
                seasons = episodesObject.keys();
                seasonIndex = 0;
            } catch (Exception e) {
                break seasonsByKey;
            }
            while (true) {
                String seasonkey;
                try {
                    if (!seasons.hasNext()) {
                        return true;
                    }
                    seasonkey = seasons.next().toString();
                } catch (Exception e) {
                    break;
                }
                try {
                    JSONArray seasonArray = episodesObject.getJSONArray(seasonkey);
                    activity.ids[seasonIndex] = seasonIndex + "";
                    // Groups are named from the key, so key "2" gives "Season 2", and the key is
                    // also each episode's season value.
                    activity.titles[seasonIndex] = "Season " + seasonkey;
                    activity.episodeCount = seasonArray.length();
                    String[] seasonNums = new String[activity.episodeCount];
                    // The season's episode list is numbered 1..n by position; it ignores the
                    // episode_num values read below.
                    for (int i = 0; i < activity.episodeCount; i++) {
                        seasonNums[i] = (i + 1) + "";
                    }
                    // A missing id, title, episode_num or container_extension ends this season's
                    // loop. Episodes built before it are still filed in the group below.
                    for (int j = 0; j < activity.episodeCount; j++) {
                        JSONObject obj = seasonArray.getJSONObject(j);
                        String id = obj.getString("id");
                        String name = obj.getString("title");
                        String episodeNum = obj.getString("episode_num");
                        String ext = obj.getString("container_extension");
                        String plot = null;
                        // The plot defaults to the Information string when info parses, using plot
                        // first and overview second; it stays null when an episode has no readable
                        // info.
                        try {
                            String infoJson2 = obj.getString("info");
                            JSONObject metadata = new JSONObject(infoJson2);
                            plot = activity.getString(R.string.Information);
                            try {
                                plot = metadata.getString("plot");
                            } catch (Exception e) {
                                try {
                                    plot = metadata.getString("overview");
                                } catch (JSONException e2) {
                                }
                            }
                            try {
                                // Cover and rating are overwritten per episode when present, so an
                                // episode without them inherits the previous episode's values.
                                activity.coverUrl = metadata.getString("movie_image");
                            } catch (Exception e) {
                            }
                            try {
                                activity.rating = metadata.getString("rating");
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                        // Stream URL: Xtv.portalBase + "/series/" + portalHost + "/" + portalPath
                        // + "/" + id + "." + container_extension; id 123 with extension mkv ends
                        // in "/123.mkv".
                        StringBuilder builder = new StringBuilder();
                        builder.append(Xtv.portalBase);
                        builder.append("/series/");
                        builder.append(Xtv.portalHost);
                        builder.append("/");
                        builder.append(Xtv.portalPath);
                        builder.append("/");
                        builder.append(id);
                        builder.append(".");
                        builder.append(ext);
                        Uri uri = Uri.parse(builder.toString());
                        episodes.add(new Episode(name, uri, activity.coverUrl, id, "", seasonNums, activity.episodeCount, "", "", activity.rating, activity.releaseDate, activity.runtime, plot, seasonkey, episodeNum));
                    }
                } catch (Exception e) {
                }
                try {
                    // If this step throws, control falls through to the array form. That form
                    // cannot parse object text, so the method returns false even though earlier
                    // seasons are already in items.
                    findOrCreateGroup(activity.titles[seasonIndex], items).episodes.addAll(episodes);
                    episodes.clear();
                    seasonIndex++;
                } catch (Exception e) {
                    break;
                }
            }
        }
        // Episodes as an array of seasons
        JSONArray seasonsArray;
        int numSeasons;
        try {
            // Seasons here are numbered from their array index, starting at 0, so the second
            // element becomes "Season 1" with season value "1".
            seasonsArray = new JSONArray(episodesJson);
            numSeasons = seasonsArray.length();
            if (numSeasons == 0) {
                return success;
            }
            activity.ids = new String[numSeasons];
            activity.titles = new String[numSeasons];
        } catch (Exception e) {
            return success;
        }
        int seasonIndex = 0;
        while (seasonIndex < numSeasons) {
            try {
                JSONArray seasonArray2 = seasonsArray.getJSONArray(seasonIndex);
                activity.ids[seasonIndex] = seasonIndex + "";
                activity.titles[seasonIndex] = "Season " + seasonIndex;
                activity.episodeCount = seasonArray2.length();
                String[] seasonNums2 = new String[activity.episodeCount];
                for (int i4 = 0; i4 < activity.episodeCount; i4++) {
                    seasonNums2[i4] = (i4 + 1) + "";
                }
                for (int j2 = 0; j2 < activity.episodeCount; j2++) {
                    JSONObject obj2 = seasonArray2.getJSONObject(j2);
                    String id2 = obj2.getString("id");
                    String name2 = obj2.getString("title");
                    String episodeNum2 = obj2.getString("episode_num");
                    String ext2 = obj2.getString("container_extension");
                    String plot2 = null;
                    try {
                        String infoJson3 = obj2.getString("info");
                        JSONObject metadata4 = new JSONObject(infoJson3);
                        // In this form the default plot is the literal "No Information" rather
                        // than the localized string.
                        plot2 = "No Information";
                        try {
                            plot2 = metadata4.getString("plot");
                        } catch (Exception e) {
                            try {
                                plot2 = metadata4.getString("overview");
                            } catch (Exception e2) {
                            }
                        }
                        try {
                            activity.coverUrl = metadata4.getString("movie_image");
                        } catch (Exception e) {
                        }
                        try {
                            activity.rating = metadata4.getString("rating");
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append(Xtv.portalBase);
                    builder2.append("/series/");
                    builder2.append(Xtv.portalHost);
                    builder2.append("/");
                    builder2.append(Xtv.portalPath);
                    builder2.append("/");
                    builder2.append(id2);
                    builder2.append(".");
                    builder2.append(ext2);
                    Uri uri = Uri.parse(builder2.toString());
                    episodes.add(new Episode(name2, uri, activity.coverUrl, id2, "", seasonNums2, activity.episodeCount, "", "", activity.rating, activity.releaseDate, activity.runtime, plot2, seasonIndex + "", episodeNum2));
                }
            } catch (Exception e) {
            }
            try {
                findOrCreateGroup(activity.titles[seasonIndex], items).episodes.addAll(episodes);
                episodes.clear();
                seasonIndex++;
            } catch (Exception e) {
                // Unlike the object form, a failure while filing a season ends the whole parse
                // with false.
                return success;
            }
        }
        return true;
    }

    /**
     * Fetches one TMDB season and rebuilds Xtv.customTitleList from its episodes. The request goes
     * through MenuMainActivity.xtv.httpGet. A failed request leaves result empty and the list
     * cleared.
     */
    public static void fetchTmdbSeason(TvSeriesActivity activity, String id, String season) {
        String result = "";
        int languageId = MenuMainActivity.xtv.getLanguage();
        String lang = Xtv.getLocaleTag(languageId);
        // Cleared before the request, so a failure never leaves entries from a previous season.
        Xtv.customTitleList.clear();
        // The endpoint is /3/tv/{id}/season/{season}; TextHelper.buildUrl adds the API key and the
        // language tag for the user's chosen language.
        String url = TextHelper.buildUrl(new StringBuilder("https://api.themoviedb.org/3/tv/").append(id).append("/season/").append(season).append("?api_key="), Xtv.apiKey, "&language=", lang);
        try {
            result = MenuMainActivity.xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
            Log.e("xtv", " id" + id + "result" + result);
        } catch (Exception e) {
        }
        try {
            if (!result.isEmpty()) {
                JSONObject json = new JSONObject(result);
                JSONArray episode = json.getJSONArray("episodes");
                int j = episode.length();
                int i = 0;
                while (i < j) {
                    // air_date and runtime are read only as checks. Each listed key must exist, or
                    // the loop stops, keeping the entries added so far.
                    episode.getJSONObject(i).getString("air_date");
                    String episodenumber = episode.getJSONObject(i).getString("episode_number");
                    String episodetitle = episode.getJSONObject(i).getString("name");
                    String episodeoverview = episode.getJSONObject(i).getString("overview");
                    episode.getJSONObject(i).getString("runtime");
                    String season1 = episode.getJSONObject(i).getString("season_number");
                    // The still URL is the fixed w300 image prefix joined to still_path.
                    String stillpath = "https://image.tmdb.org/t/p/w300" + episode.getJSONObject(i).getString("still_path");
                    String vote_average = episode.getJSONObject(i).getString("vote_average");
                    ArrayList titleList = Xtv.customTitleList;
                    // UpdateInfo fields are reused for other meanings: version holds the episode
                    // number, url the title, title the overview, description the season, version2
                    // the still URL and url2 the vote average.
                    UpdateInfo updateInfo = new UpdateInfo();
                    updateInfo.version = episodenumber;
                    updateInfo.url = episodetitle;
                    updateInfo.title = episodeoverview;
                    updateInfo.description = season1;
                    updateInfo.version2 = stillpath;
                    updateInfo.url2 = vote_average;
                    titleList.add(updateInfo);
                    i++;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each call builds and shows a new dialog from the activity_plot layout, with the given title
     * and text.
     */
    public static void showInfoDialog(TvSeriesActivity activity, String info, String title) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_plot, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.txt_info);
        Button btnClose = (Button) view.findViewById(R.id.btn_close);
        tvTitle.setText(title);
        tvInfo.setText(info);
        // The close button gets a DismissDialogClickListener bound to this dialog.
        btnClose.setOnClickListener(new DismissDialogClickListener(dialog, 23));
        dialog.setContentView(view);
        dialog.show();
    }

    // Returns the group with the given name, appending a new one when none matches
    public static ChannelGroup2 findOrCreateGroup(String name, List groups) {
        // A linear scan, so lookups grow with the number of groups; the first group with a
        // matching name is returned.
        for (int i = 0; i < groups.size(); i++) {
            String title = ((ChannelGroup2) groups.get(i)).name;
            // Null-aware equality: a null name matches only a group whose name is null.
            if (name == null ? title == null : name.equals(title)) {
                return (ChannelGroup2) groups.get(i);
            }
        }
        // No match appends a new empty group at the end, so groups keep their order of first
        // appearance. For example, "Season 2" after "Season 1" becomes the second group.
        ChannelGroup2 result = new ChannelGroup2(name);
        groups.add(result);
        return result;
    }
}
