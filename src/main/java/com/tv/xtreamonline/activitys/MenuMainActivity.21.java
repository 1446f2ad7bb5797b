package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adapter.MenuListAdapter;
import adapter.ProgramListAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import app.support.DispatchHandler;
import app.support.PriorityRunnable;
import app.support.PriorityThreadPoolExecutor;
import app.support.UpdateChecker;
import selectedTab.CacheKey;
import imagelisteners.LoadingProgressListener;
import imageloading.ImageManager;
import imageloading.ImageRequestBuilder;
import imageretrieval.ImageManagerRetriever;
import imagesignatures.AppVersionSignature;
import imagesignatures.TextSignature;
import imagetargets.AnimatedImageTarget;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.MediaItem;
import models.MovieCategory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static PriorityThreadPoolExecutor executor;
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static List currentItems = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public int focusIndex;
    public int selectedGroup;
    public TextView titleView;
    public int itemIndex;
    public int currentPage;
    public MenuListAdapter itemAdapter;
    public MyListView categoryListView;
    public int scrollPosition;
    public ProgramListAdapter epgListAdapter;
    public MyListView channelListView;
    public ProgressBar loadingBar;
    public ProgramListAdapter rightAdapter;
    public TextView infoView;
    public ImageView channelIcon;
    public TextView detailView;
    public AlertDialog dialog2;
    public LinearLayout leftPanel;
    public TextView nameText;
    public LinearLayout rightPanel;
    public int totalItems;
    public MyListView movieList;
    public String currentChannelName;
    public TextView genreText;
    public int maxPageItems;
    public MyListView seasonList;
    public TextView durationView;
    public TextView epgNameText;
    public TextView channelCountView;
    public ProgressBar epgLoader;
    public AlertDialog loadingDialog;
    public String currentName2;
    public AlertDialog exitDialog;
    public LinearLayout controlsLayout;
    public RelativeLayout overlayLayout;
    public ProgramListAdapter epgAdapter;
    public final String logTag;
    public boolean isBusy;
    public boolean firstLoad;
    public int currentRow;
    public int currentColumn;
    public boolean searchMode;
    public String searchQuery;
    public String currentKey;
    public int lastKeyCode;
    public boolean isOnline;
    public final UpdateChecker cache;
    public final int pageSize;
    public final int columnCount;
    public int selectedColumn;
    public final int maxPages;
    public final int marginLeft;
    public final int marginTop;
    public final int defaultWidth;
    public final int defaultHeight;
    public int lastRow;
    public int lastSavedRow;
    public boolean isPlaying;
    public boolean fullscreen;
    public String posterUrl;
    public String logoUrl;
    public String streamUrl;
    public MediaPlayer mediaPlayer;
    public boolean isLoading;
    public final ArrayList history;
    public String categoryId;
    public String itemUrl;
    public final ArrayList favoriteGroups;
    public final ArrayList archiveItems;
    public ArrayList categoryList4;
    public MenuController menuController;
    public final ArrayList pendingChannels;
    public String movieName;
    public String rating;
    public String airDate;
    public String genres;
    public String backdropUrl;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public int selectedCategory;
    public int seriesCount;
    public boolean isScrolling;
    public final int maxRetries;
    public boolean isRefreshing;
    public final ArrayList movieCategories;
    public final ArrayList logoList;
    public boolean hasLogo;
    public int retryCount;
    public final DispatchHandler uiHandler;

    /**
     * Parses one page of items from the portal JSON into group. It can also enrich a single
     * selected item with TMDB details. pageIndex 0 takes that item from the selected movie
     * category and pageIndex 1 takes it from currentItems. Any other value skips enrichment, and
     * parsed items are not added to any group. Every failure is swallowed, and the method then
     * returns without reporting it.
     */
    public static void parseItemPage(MenuMainActivity activity, ArrayList group, String json, int pageIndex, int itemIndex) {
        ArrayList parsedItems = new ArrayList<>();
        String[] seriesNames = new String[0];
        ArrayList categories = activity.movieCategories;
        String sourceName;
        int sourceId;
        String tmdbId;
        String tmdbBackdrop = "";
        String releaseDate = "";
        String overview = "";
        String voteAverage = "";
        String certification = "";
        try {
            sourceName = ((MovieCategory) categories.get(activity.selectedCategory)).source.name;
            sourceId = ((MovieCategory) categories.get(activity.selectedCategory)).source.id;
            // If the selected category or the item index is out of range, the whole page is
            // dropped before any network call.
            if (pageIndex == 0) {
                tmdbId = ((MediaItem) ((MovieCategory) categories.get(activity.selectedCategory)).items.get(itemIndex)).tmdbId;
            } else if (pageIndex == 1) {
                tmdbId = ((MediaItem) currentItems.get(itemIndex)).tmdbId;
            } else {
                tmdbId = "";
            }
        } catch (Exception e) {
            return;
        }

        // TMDB details are only looked up when the selected item has a TMDB id
        if (tmdbId != null && !tmdbId.isEmpty()) {
            String language;
            String detailsUrl;
            try {
                language = Xtv.toLanguageCode(xtv.getLanguage());
                detailsUrl = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.tmdbApiKey + "&language=" + language;
            } catch (Exception e) {
                return;
            }

            String details;
            try {
                details = Xtv.fetchUrl(detailsUrl, Xtv.serverUrl, Xtv.username, "", Xtv.userAgent);
            } catch (Exception e) {
                details = "";
            }

            try {
                if (!details.isEmpty()) {
                    JSONObject movie = new JSONObject(details);
                    tmdbBackdrop = "https://image.tmdb.org/t/p/w1280" + movie.getString("backdrop_path");
                    releaseDate = movie.getString("release_date");
                    overview = movie.getString("overview");
                    voteAverage = movie.getString("vote_average");
                }
            } catch (Exception e) {
            }

            ArrayList logos = activity.logoList;
            try {
                logos.clear();
                // language must have at least two characters. Otherwise the exception lands in the
                // catch below and certification is cleared.
                String languageCode = language.substring(0, 2);
                String imagesUrl = "https://api.themoviedb.org/3/movie/" + tmdbId + "?api_key=" + Xtv.tmdbApiKey
                        + "&append_to_response=images,releases";
                String images = Xtv.fetchUrl(imagesUrl, Xtv.serverUrl, Xtv.username, "", Xtv.userAgent);
                if (!images.isEmpty()) {
                    JSONObject imagesObject = new JSONObject(images);
                    JSONArray logoArray = imagesObject.getJSONObject("images").getJSONArray("logos");
                    // Logos in the user's language are each inserted at the front, so among them
                    // the later entries come first. English logos are appended after them.
                    for (int i = 0; i < logoArray.length(); i++) {
                        JSONObject logo = logoArray.getJSONObject(i);
                        // The result is discarded, but a logo without aspect_ratio throws here and
                        // ends the whole logo and certification lookup.
                        logo.getDouble("aspect_ratio");
                        String logoLanguage = logoArray.getJSONObject(i).getString("iso_639_1");
                        String logoPath = "https://image.tmdb.org/t/p/original" + logoArray.getJSONObject(i).getString("file_path");
                        // logos in the user's language go first, English ones after; SVG files are skipped
                        if (logoLanguage.equals(languageCode) && !logoPath.endsWith(".svg")) {
                            logos.add(0, new LogoItem(logoPath));
                        } else if (logoLanguage.equals("en") && !logoPath.endsWith(".svg")) {
                            logos.add(new LogoItem(logoPath));
                        }
                    }
                    JSONArray countries = imagesObject.getJSONObject("releases").getJSONArray("countries");
                    // Takes the first country whose code equals the language code, ignoring case.
                    // For example, "de" matches "DE". When the language is English, the first "US"
                    // entry also counts.
                    for (int j = 0; j < countries.length(); j++) {
                        String country = countries.getJSONObject(j).getString("iso_3166_1");
                        String value = countries.getJSONObject(j).getString("certification");
                        if (country.equalsIgnoreCase(languageCode)) {
                            certification = value;
                            break;
                        }
                        if (languageCode.equalsIgnoreCase("en") && country.equalsIgnoreCase("US")) {
                            certification = value;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                certification = "";
            }
        }

        JSONArray data;
        try {
            JSONObject js = new JSONObject(json).getJSONObject("js");
            // totalItems and maxPageItems are stored before the data array is read. They are
            // updated even if the rest of the page fails to parse.
            activity.totalItems = js.getInt("total_items");
            activity.maxPageItems = js.getInt("max_page_items");
            js.getString("selected_item");
            js.getString("cur_page");
            // An empty listing ends here, and no group is created or touched.
            if (activity.totalItems <= 0) {
                return;
            }
            data = js.getJSONArray("data");
        } catch (Exception e) {
            return;
        }

        // these keep the previous item's value when an item lacks the field
        String tmpLinkType = "";
        String itemBackdrop = "";
        Uri videoUri = null;
        String cmd = null;
        String videoId = null;
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String id = item.getString("id");
                String name = item.getString("name");
                activity.movieName = name;

                try {
                    videoId = item.getString("video_id");
                } catch (Exception e) {
                }

                try {
                    JSONArray seriesArray = item.getJSONArray("series");
                    // seriesCount is shared with the activity. If an item has no series array it
                    // is reset to 0, but seriesNames still holds the previous item's names.
                    seriesNames = new String[activity.seriesCount = seriesArray.length()];
                    for (int j = 0; j < activity.seriesCount; j++) {
                        seriesNames[j] = seriesArray.getString(j);
                    }
                } catch (Exception e) {
                    activity.seriesCount = 0;
                }

                try {
                    String directUrl = item.getString("url");
                    videoUri = !directUrl.isEmpty() ? Uri.parse(directUrl) : null;
                } catch (Exception e) {
                }

                try {
                    cmd = item.getString("cmd");
                } catch (Exception e) {
                }

                // These three fields default per item instead of carrying over from the previous
                // item.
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
                    tmpLinkType = item.getString("tmp_link_type");
                } catch (Exception e) {
                }

                String ratingMpaa = "";
                try {
                    ratingMpaa = item.getString("rating_mpaa");
                } catch (Exception e) {
                }

                String ageRating = "";
                try {
                    ageRating = item.getString("age");
                } catch (Exception e) {
                }

                String trailerUrl = "";
                try {
                    trailerUrl = item.getString("youtube_trailer");
                } catch (Exception e) {
                }

                // Apply TMDB data to the selected item if available
                if (tmdbId != null && !tmdbId.isEmpty()) {
                    if (pageIndex == 0) {
                        if (!tmdbBackdrop.isEmpty()) {
                            ((MediaItem) ((MovieCategory) categories.get(activity.selectedCategory)).items.get(itemIndex)).backdropUrl = tmdbBackdrop;
                            itemBackdrop = tmdbBackdrop;
                        }
                        if (!releaseDate.isEmpty()) {
                            activity.airDate = releaseDate;
                            ((MediaItem) ((MovieCategory) categories.get(activity.selectedCategory)).items.get(itemIndex)).releaseDate = activity.airDate;
                        }
                        if (!overview.isEmpty()) {
                            activity.description = overview;
                            ((MediaItem) ((MovieCategory) categories.get(activity.selectedCategory)).items.get(itemIndex)).overview = activity.description;
                        }
                        if (!voteAverage.isEmpty()) {
                            activity.rating = voteAverage;
                            ((MediaItem) ((MovieCategory) categories.get(activity.selectedCategory)).items.get(itemIndex)).rating = activity.rating;
                        }
                        if (!certification.isEmpty()) {
                            ((MediaItem) ((MovieCategory) categories.get(activity.selectedCategory)).items.get(itemIndex)).certification = certification;
                            ratingMpaa = certification;
                        }
                    } else if (pageIndex == 1) {
                        if (!tmdbBackdrop.isEmpty()) {
                            ((MediaItem) currentItems.get(itemIndex)).backdropUrl = tmdbBackdrop;
                            itemBackdrop = tmdbBackdrop;
                        }
                        if (!releaseDate.isEmpty()) {
                            activity.airDate = releaseDate;
                            ((MediaItem) currentItems.get(itemIndex)).releaseDate = activity.airDate;
                        }
                        if (!overview.isEmpty()) {
                            activity.description = overview;
                            ((MediaItem) currentItems.get(itemIndex)).overview = activity.description;
                        }
                        if (!voteAverage.isEmpty()) {
                            activity.rating = voteAverage;
                            ((MediaItem) currentItems.get(itemIndex)).rating = activity.rating;
                        }
                        if (!certification.isEmpty()) {
                            ((MediaItem) currentItems.get(itemIndex)).certification = certification;
                            ratingMpaa = certification;
                        }
                    }
                } else {
                    try {
                        // Once one item supplies a tmdb_id, every later item on the page takes the
                        // branch above with that id and no longer reads its own.
                        tmdbId = item.getString("tmdb_id");
                    } catch (Exception e) {
                    }
                }

                parsedItems.add(new MediaItem(sourceName, sourceId, name, videoUri, "", null, activity.coverUrl, null,
                        videoId, cmd, seriesNames, activity.seriesCount, id, "", isSeason, tmpLinkType, activity.rating, "",
                        activity.dateAdded, activity.dateAdded, "", "", activity.genres, "", "", trailerUrl, tmdbId,
                        itemBackdrop, false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, ageRating, ratingMpaa));
            }

            // Add to target structure
            MovieCategory target = null;
            if (pageIndex == 0) {
                target = findOrCreateGroup(((MovieCategory) categories.get(activity.selectedCategory)).id,
                        ((MovieCategory) categories.get(activity.selectedCategory)).name,
                        ((MovieCategory) categories.get(activity.selectedCategory)).selected,
                        ((MovieCategory) categories.get(activity.selectedCategory)).locked,
                        ((MovieCategory) categories.get(activity.selectedCategory)).expanded, group);
            } else if (pageIndex == 1) {
                // Search results from currentItems go into a fixed group with id "000" and name
                // "001".
                target = findOrCreateGroup("000", "001", false, false, false, group);
            }
            // If findOrCreateGroup failed to return a group, the outer catch drops the parsed
            // items silently.
            target.items.addAll(parsedItems);
            parsedItems.clear();
        } catch (Exception e) {
        }
    }

    /**
     * The 133 message is queued before the page task on the same handler, so its handler runs
     * first. isRefreshing is cleared before either runs.
     */
    public static void schedulePageTask(MenuMainActivity activity, int index) {
        activity.isRefreshing = false;
        Handler handler = activity.uiHandler;
        try {
            handler.sendEmptyMessage(133);
            handler.post(new MenuPageTask(activity, index, 0));
        } catch (Exception e) {
        }
    }

    /**
     * Collapses categories that share a category_name, keeping the last occurrence's id and
     * parent_id. A replaced entry moves to the end of the result, so order follows the position of
     * each name's last occurrence. Example: A, B, C, B gives A, C, B. Any malformed entry stops
     * processing, and the entries gathered so far are returned.
     */
    public static JSONArray removeDuplicateCategories(JSONArray array) {
        JSONArray result = new JSONArray();
        int index = 0;
        int count = 0;
        try {
            for (; index < array.length(); index++) {
                // The first element is copied as is, because there is nothing to compare it with.
                if (count != 0) {
                    int position = 0;
                    int misses = 0;
                    while (position < result.length()) {
                        JSONObject category = (JSONObject) array.get(index);
                        JSONObject existing = (JSONObject) result.get(position);
                        String categoryId = category.get("category_id").toString();
                        String categoryName = category.get("category_name").toString();
                        String parentId = category.get("parent_id").toString();
                        if (!categoryName.equals(existing.get("category_name").toString())) {
                            misses++;
                            position++;
                            continue;
                        }
                        // a later category with the same name replaces the earlier one
                        result.remove(position);
                        JSONObject replacement = new JSONObject();
                        replacement.put("category_id", categoryId);
                        replacement.put("category_name", categoryName);
                        replacement.put("parent_id", parentId);
                        result.put(replacement);
                        break;
                    }
                    misses--;
                    // only true when no earlier category had the same name
                    if (misses == result.length() - 1) {
                        result.put(array.get(index));
                    }
                } else {
                    result.put(array.get(index));
                }
                count++;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static List getCategoryList(MenuMainActivity activity) {
        return activity.categoryList4;
    }

    public static void showLoadingDialog(MenuMainActivity activity) {
        // The dialog must be shown before its window content is replaced. The window is then
        // stretched to full screen with no padding.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131820778);
        LayoutInflater inflater = LayoutInflater.from(activity);
        PackageInfo info = null;
        View view = inflater.inflate(2131492905, null);
        (activity.loadingDialog = builder.create()).show();
        ImageView background = (ImageView) view.findViewById(R.id.slide_loadingImg);
        CircularProgressView progressView = (CircularProgressView) view.findViewById(R.id.progress_road_c);
        activity.loadingDialog.getWindow().setContentView(view);
        activity.loadingDialog.setOnKeyListener(new MenuMainKeyListener(activity, 14));
        WindowManager.LayoutParams attrs = activity.loadingDialog.getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        activity.loadingDialog.getWindow().setAttributes(attrs);
        activity.loadingDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        activity.loadingDialog.show();
        // Task 15 starts as soon as the dialog is visible, before the loading image request. Task
        // 13 is queued only after that request.
        executor.execute(new PriorityRunnable(PriorityRunnable$Priority.HIGH, new MenuMainActivityTask(activity, 15)));

        ImageManager manager = ImageManagerRetriever.shared.obtain(activity);
        Integer resourceId = 2131165397;
        ImageRequestBuilder request = manager.requestOf(Integer.class);
        // the image cache key is tied to the installed app version
        Context context = manager.appContext;
        String packageName = context.getPackageName();
        ConcurrentHashMap keys = AppVersionSignature.keyCache;
        CacheKey key = (CacheKey) keys.get(packageName);
        if (key == null) {
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the package info cannot be read, a random UUID is used, which means the image is
            // never served from a cache entry from an earlier run.
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            key = new TextSignature(version);
            // putIfAbsent makes concurrent callers agree on one key. The loser adopts the key that
            // was stored first.
            CacheKey existing = (CacheKey) keys.putIfAbsent(packageName, key);
            if (existing != null) {
                key = existing;
            }
        }
        request.signatureKey = key;
        request.source = resourceId;
        request.hasSource = true;
        request.cacheStrategy = DiskCacheStrategy.SOURCE;
        request.listener = new LoadingProgressListener(background, 17, progressView);
        AnimatedImageTarget target = new AnimatedImageTarget(background);
        // The animated loading image plays once, and the listener updates progressView while it
        // loads.
        target.loopCount = 1;
        request.intoTarget(target);

        Log.d("test login ", " appBootLoadingDialog -->  loginServerRunnable2");

        executor.execute(new PriorityRunnable(PriorityRunnable$Priority.HIGH, new MenuMainActivityTask(activity, 13)));
    }

    public static void showMessageDialog(MenuMainActivity activity) {
        try {
            // setContentView is called after show(), so the custom view replaces the default
            // dialog content. Errors are only printed.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131821505);
            View view = LayoutInflater.from(activity).inflate(2131493246, null);
            AlertDialog dialog = builder.create();
            activity.dialog2 = dialog;
            if (dialog != null) {
                dialog.show();
            }
            activity.dialog2.getWindow().setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList getFavoriteList(MenuMainActivity activity) {
        return activity.archiveItems;
    }

    /**
     * Rebuilds favoriteGroups from groupList. Each group is a new object with selected and
     * expanded cleared. Its item list is a new list that shares the same item objects.
     */
    public static void copyMainList(MenuMainActivity activity) {
        ArrayList list = activity.favoriteGroups;
        list.clear();
        for (CategoryItem item : (ArrayList<CategoryItem>) groupList) {
            CategoryItem copy = new CategoryItem(item.id, item.name, false, item.locked, false);
            copy.items = new ArrayList<>(item.items);
            list.add(copy);
        }
    }

    public static void runUpdateMenu(MenuMainActivity activity) {
        activity.updateMenu();
    }

    public static DispatchHandler getUiHandler(MenuMainActivity activity) {
        return activity.uiHandler;
    }

    /**
     * Same as copyMainList, but it keeps each group's selected and expanded flags.
     */
    public static void copySecondaryList(MenuMainActivity activity) {
        ArrayList list = activity.pendingChannels;
        list.clear();
        for (CategoryItem item : (ArrayList<CategoryItem>) channelGroups) {
            CategoryItem copy = new CategoryItem(item.id, item.name, item.selected, item.locked, item.expanded);
            copy.items = new ArrayList<>(item.items);
            list.add(copy);
        }
    }

    /**
     * Unmarks the current channel as favorite and removes it from the live list. In fullscreen it
     * uses the saved row pair lastRow and lastSavedRow. Otherwise it uses selectedGroup and
     * itemIndex. An index out of range aborts silently, and the adapters are then not refreshed.
     */
    public static void clearFocusFlags(MenuMainActivity activity) {
        boolean isFullscreen = activity.fullscreen;
        ArrayList list = groupList;
        try {
            if (isFullscreen) {
                ((ChannelItem) ((CategoryItem) list.get(activity.lastRow)).items.get(activity.lastSavedRow)).favorite = false;
                activity.removeFromLive(activity.currentChannelName);
                activity.epgAdapter.notifyDataSetChanged();
            } else {
                ((ChannelItem) ((CategoryItem) list.get(activity.selectedGroup)).items.get(activity.itemIndex)).favorite = false;
                activity.removeFromLive(activity.currentName2);
            }

            // Adapters may not exist yet, so each one is refreshed only if present.
            BaseAdapter adapter = activity.itemAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            BaseAdapter listAdapter = activity.epgListAdapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    public static ProgramListAdapter getRightAdapter(MenuMainActivity activity) {
        return activity.rightAdapter;
    }
}
