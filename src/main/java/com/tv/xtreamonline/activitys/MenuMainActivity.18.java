package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import adapter.MenuListAdapter;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MovieItem;
import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList<List<MovieItem>> seriesGroups2 = new ArrayList<>(); //剧集系列
    public static final ArrayList cachedItems = new ArrayList<>();
    public TextView titleView;
    public View contentView;
    public TextView infoText2;
    public int retryCount;
    public MyListView seasonList;
    public int currentPage;
    public MyListView channelList2;
    public ProgressBar loadingBar2;
    public MenuListAdapter channelAdapter4;
    public TextView dateText2;
    public ImageView backdropImage2;
    public MyListView categoryList5;
    public LinearLayout leftPanel2;
    public Uri uri;
    public LinearLayout rightPanel;
    public TextView descriptionText3;
    public TextView channelCountView;
    public TextView volText;
    public ProgressBar loadingBar;
    public FrameLayout overlayFrame;
    public AlertDialog dialog3;
    public TextView statusText;
    public final String logTag;
    public boolean isLoaded;
    public boolean isFavorite;
    public int defaultHeight;
    public int focusIndex;
    public boolean fullscreen;
    public String categoryId;
    public final int maxItems;
    public final int pageSize2;
    public int scrollPosition;
    public final int pageSize3;
    public boolean isPlaying2;
    public String currentUrl2;
    public LibVLC vlcLib;
    public MediaPlayer mediaPlayer;
    public MediaPlayer player;
    public boolean isPaused;
    public boolean isRefreshing;
    public final ArrayList categoryFilter;
    public EpgLoadTask loadTask;
    public String movieName;
    public String rating; //评分
    public final ArrayList historyCategoryData;
    public String airDate;
    public String language;
    public String genres;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public int selectedIndex;
    public int seriesCount;
    public boolean isLoading;
    public final ArrayList<CategoryItem> seriesGroups;
    public final ArrayList<StringHolder> backdropList; // 剧集 logo 图片
    public boolean hasLogo;
    public int currentEpgPage;

    private static final String BACKDROP_URL_PREFIX = "https://image.tmdb.org/t/p/w1280";
    private static final String LOGO_URL_PREFIX = "https://image.tmdb.org/t/p/original";
    private static final String TMDB_API_BASE_URL = "https://api.themoviedb.org/3/tv/";

    /**
     * 处理剧集详细信息并更新数据。
     *
     * @param act          当前页面
     * @param items        分组列表
     * @param responseBody JSON响应体
     * @param source       来源
     * @param sourceType   传给每个剧集项的第二个参数
     * @param groupIndex   seriesGroups2 中的分组位置
     * @param itemIndex    分组中的剧集位置
     */
    public static void loadSeriesDetails(MenuMainActivity act, ArrayList items, String responseBody, String source, int sourceType, int groupIndex, int itemIndex) {
        ArrayList<MovieItem> data = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(responseBody);

            String youtubeTrailer = "";
            String tmdbId = "";
            String genre = "";
            String backdropPath = "";
            // Each field read stops at the first missing key, so fields after a missing one keep
            // their empty defaults.
            try {
                JSONObject info = new JSONObject(obj.getString("info"));
                youtubeTrailer = info.getString("youtube_trailer");
                tmdbId = info.getString("tmdb");
                info.getString("rating");
                genre = info.getString("genre");
                backdropPath = info.getJSONArray("backdrop_path").getString(0);
            } catch (Exception ignored) {
            }


            // TMDb
            String backdropPath2 = "";
            String firstAirDateFromTmdb = "";
            String overviewFromTmdb = "";
            String voteAverageFromTmdb = "";
            String contentRating = "";

            // Both TMDb requests run only when the provider supplied a TMDb id; every TMDb field
            // stays empty otherwise.
            if (tmdbId != null && !tmdbId.isEmpty()) {
                String language = Xtv.getLocaleTag(xtv.getLanguage());

                String firstAirDateUrl =
                        TMDB_API_BASE_URL + tmdbId + "?api_key=" + Xtv.apiKey
                                + "&language=" + language;

                try {
                    String category = Xtv.httpGet(firstAirDateUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                    // A non-empty response is expected to carry all four fields; if any is
                    // missing, the ones after it stay empty.
                    if (!category.isEmpty()) {
                        JSONObject tmdbObj = new JSONObject(category);
                        backdropPath2 = BACKDROP_URL_PREFIX + tmdbObj.getString("backdrop_path");
                        firstAirDateFromTmdb = tmdbObj.getString("first_air_date");
                        overviewFromTmdb = tmdbObj.getString("overview");
                        voteAverageFromTmdb = tmdbObj.getString("vote_average");
                    }
                } catch (Exception ignored) {

                }

                // 获取剧集图片
                try {
                    // Cleared before the request, so a failed or empty response leaves no logos
                    // from a previously opened series.
                    act.backdropList.clear();
                    // Takes the first two characters of the locale tag as the language code to
                    // match against logo and rating entries; a tag shorter than two characters
                    // throws and lands in the catch, leaving the logo list already cleared.
                    String shortLang = language.substring(0, 2);
                    String backdropUrl = TMDB_API_BASE_URL + tmdbId + "?api_key=" + Xtv.apiKey
                            + "&append_to_response=images,content_ratings";

                    String backdropResponse = Xtv.httpGet(backdropUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                    if (!backdropResponse.isEmpty()) {
                        JSONObject backdropObj = new JSONObject(backdropResponse);
                        JSONArray jsonArray = backdropObj.getJSONObject("images").getJSONArray("logos");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject imageObj = jsonArray.getJSONObject(i);
                            imageObj.getDouble("aspect_ratio");
                            String langCode = jsonArray.getJSONObject(i).getString("iso_639_1");
                            String imageUrl = LOGO_URL_PREFIX + jsonArray.getJSONObject(i).getString("file_path");

                            if (langCode.equals(shortLang) && !imageUrl.endsWith(".svg")) {
                                // Logos in the UI language are pushed to the front and English
                                // ones appended, so index 0 holds the best match; SVG files are
                                // skipped in both cases.
                                act.backdropList.add(0, new StringHolder(imageUrl));
                            } else if (langCode.equals("en") && !imageUrl.endsWith(".svg")) {
                                act.backdropList.add(new StringHolder(imageUrl));
                            }
                        }

                        JSONArray contentRatingsArray = backdropObj.getJSONObject("content_ratings").getJSONArray("results");
                        for (int i = 0; i < contentRatingsArray.length(); i++) {
                            String iso_3166_1 = contentRatingsArray.getJSONObject(i).getString("iso_3166_1");
                            String ratingValue = contentRatingsArray.getJSONObject(i).getString("rating");
                            // The two-letter language code is compared against the country code of
                            // each rating entry, with English mapped to US; the first match wins
                            // and later entries are ignored.
                            if (iso_3166_1.equalsIgnoreCase(shortLang)
                                    || (shortLang.equalsIgnoreCase("en") && iso_3166_1.equalsIgnoreCase("US"))) {
                                contentRating = ratingValue;
                                break;
                            }
                        }

                    }
                } catch (Exception ignored) {

                }
            }

            JSONArray episodeList2 = null;
            try {
                episodeList2 = obj.getJSONArray("seasons"); // 剧集season数据
            } catch (Exception ignored) {
            }

            // With no "seasons" array the series is built from "info" plus the "episodes" object,
            // one item per season key; otherwise one item is built per season entry.
            if (episodeList2 == null || episodeList2.length() <= 0) {
                JSONObject seriesInfo;
                try {
                    seriesInfo = new JSONObject(obj.getString("info"));
                    act.movieName = seriesInfo.getString("name");
                    act.coverUrl = seriesInfo.getString("cover");
                    act.description = seriesInfo.getString("plot");
                    act.dateAdded = seriesInfo.getString("releaseDate");
                    act.rating = seriesInfo.getString("rating");
                } catch (Exception e) {
                    // Without the basic info fields nothing is added to the list at all.
                    return;
                }
                String rating_mpaa;
                try {
                    rating_mpaa = seriesInfo.getString("rating_mpaa");
                } catch (Exception e) {
                    rating_mpaa = "";
                }
                String age;
                try {
                    age = seriesInfo.getString("age");
                } catch (Exception e) {
                    age = "";
                }

                try {
                    JSONObject episodes = new JSONObject(obj.getString("episodes"));
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        // With a TMDb id but no TMDb backdrop, the provider's first backdrop is
                        // used instead.
                        if(!backdropPath2.isEmpty()) {
                            // TMDb values also overwrite the fields of the item at
                            // groupIndex/itemIndex in seriesGroups2, so both indexes must point to
                            // the series being loaded or an IndexOutOfBoundsException aborts this
                            // branch.
                            seriesGroups2.get(groupIndex).get(itemIndex).backdrop = backdropPath2;
                        }else {
                            backdropPath2 = backdropPath;
                        }
                        if(!firstAirDateFromTmdb.isEmpty()) {
                            act.airDate = firstAirDateFromTmdb;
                            seriesGroups2.get(groupIndex).get(itemIndex).airDate = act.airDate;
                        }
                        if(!overviewFromTmdb.isEmpty()) {
                            act.description = overviewFromTmdb;
                            seriesGroups2.get(groupIndex).get(itemIndex).plot = act.description;
                        }
                        if(!voteAverageFromTmdb.isEmpty()) {
                            act.rating = voteAverageFromTmdb;
                            seriesGroups2.get(groupIndex).get(itemIndex).rating = act.rating;
                        }
                        if(!contentRating.isEmpty()) {
                            rating_mpaa = contentRating;
                            seriesGroups2.get(groupIndex).get(itemIndex).ratingMpaa = rating_mpaa;
                        }
                    } else {
                        backdropPath2 = backdropPath;
                    }

                    for (Iterator<String> iterator1 = episodes.keys(); iterator1.hasNext();) {
                        String season = iterator1.next();
                        JSONArray episodeList = episodes.getJSONArray(season);
                        // seriesCount ends up holding the episode count of the last season
                        // iterated, since it is overwritten for each key.
                        act.seriesCount = episodeList.length();
                        String[] episodeNo = new String[act.seriesCount];
                        // Episode labels are 1-based; a season with 3 episodes gives
                        // ["1","2","3"].
                        for (int j2 = 0; j2 < act.seriesCount; j2++) episodeNo[j2] = String.valueOf(j2 + 1);
                        MovieItem movieItem = new MovieItem(source, sourceType, act.movieName, null, "", null, act.coverUrl, null, null, "", episodeNo, act.seriesCount, "", "", true, "", act.rating, tmdbId, act.airDate, act.dateAdded, "", "", act.language, "", genre, youtubeTrailer, tmdbId, backdropPath2, false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, rating_mpaa);
                        data.add(movieItem);
                    }
                } catch (Exception e) {
                    return;
                }
            } else {
                String seasonId = null;
                for (int i = 0; i < episodeList2.length(); i++) {
                    JSONObject episode2 = episodeList2.getJSONObject(i);
                    // air_date and episode_count are read outside any inner try, so a season
                    // missing either aborts the whole method through the outer catch and drops
                    // every season collected so far.
                    act.airDate = episode2.getString("air_date");
                    act.seriesCount = episode2.getInt("episode_count");
                    try {
                        seasonId = episode2.getString("id");
                    } catch (Exception ignored) {
                    }
                    try {
                        act.movieName = episode2.getString("name");
                        act.description = episode2.getString("overview");
                        if (act.description.equalsIgnoreCase("N/A")) act.description = act.getString(R.string.no_description);
                        act.coverUrl = episode2.getString("cover");
                        act.rating = "";
                    } catch (Exception e) {
                        // A season without name, overview or cover stops the whole load,
                        // discarding earlier seasons too.
                        return;
                    }
                    String[] episodeNo = new String[act.seriesCount];
                    for (int j3 = 0; j3 < act.seriesCount; j3++) episodeNo[j3] = String.valueOf(j3 + 1);

                    String rating_mpaa;
                    try {
                        rating_mpaa = episode2.getString("rating_mpaa");
                    } catch (Exception e) {
                        rating_mpaa = "";
                    }

                    String age;
                    try {
                        age = episode2.getString("age");
                    } catch (Exception e) {
                        age = "";
                    }


                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        if(!backdropPath2.isEmpty()) {
                            seriesGroups2.get(groupIndex).get(itemIndex).backdrop = backdropPath2;
                            // In this branch the TMDb backdrop replaces the provider one for every
                            // season item.
                            backdropPath = backdropPath2;
                        }
                        if(!firstAirDateFromTmdb.isEmpty()) {
                            act.airDate = firstAirDateFromTmdb;
                            seriesGroups2.get(groupIndex).get(itemIndex).airDate = act.airDate;
                        }
                        if(!overviewFromTmdb.isEmpty()) {
                            act.description = overviewFromTmdb;
                            seriesGroups2.get(groupIndex).get(itemIndex).plot = act.description;
                        }
                        if(!voteAverageFromTmdb.isEmpty()) {
                            act.rating = voteAverageFromTmdb;
                            seriesGroups2.get(groupIndex).get(itemIndex).rating = act.rating;
                        }
                        if(!contentRating.isEmpty()) {
                            seriesGroups2.get(groupIndex).get(itemIndex).ratingMpaa = contentRating;
                            rating_mpaa = contentRating;
                        }
                    }

                    // Both date arguments receive airDate here, unlike the no-season branch, which
                    // passes dateAdded as the second one.
                    MovieItem movieItem = new MovieItem(source, sourceType, act.movieName, null, "", null, act.coverUrl, null, seasonId, "", episodeNo, act.seriesCount, "", "", true, "", act.rating, tmdbId, act.airDate, act.airDate, "", "", act.language, "", genre, youtubeTrailer, tmdbId, backdropPath, false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, rating_mpaa);
                    data.add(movieItem);
                }
            }
        } catch (Exception e) {
            return;
        }
        try {
            // The target group is picked by selectedIndex in seriesGroups, so that index must be
            // valid when this runs; any failure here silently drops the parsed items.
            CategoryItem group = act.seriesGroups.get(act.selectedIndex);
            CategoryItem t = findOrCreateGroup(group.name, group.source, group.enabled, group.pinned, group.grouped, items);
            // Items are appended to an existing group with the same name and source, so repeated
            // loads add duplicates.
            t.items.addAll(data);
            data.clear();
        } catch (Exception ignored) {
        }
    }

    public static void playVideo(MenuMainActivity activity, Uri streamUri) {
        // The previous player is released before a new LibVLC and MediaPlayer are created, so only
        // one player instance is kept on the activity.
        if (activity.mediaPlayer != null) activity.mediaPlayer.release();
        VLCVideoLayout videoLayout = activity.contentView.findViewById(R.id.videoLayout); //播放器
        activity.overlayFrame = activity.contentView.findViewById(R.id.overlayFrame);
        ArrayList<String> options = new ArrayList<>();
        activity.vlcLib = new LibVLC(activity, options);
        activity.mediaPlayer = new MediaPlayer(activity.vlcLib);
        activity.mediaPlayer.setEventListener(new PlayerListener(activity, 1));
        activity.mediaPlayer.attachViews(videoLayout, null, true, false);
        activity.mediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
        Media media = new Media(activity.vlcLib, streamUri);
        media.setHWDecoderEnabled(true, false);
        activity.mediaPlayer.setMedia(media);
        // The Media is released right after setMedia; the player keeps its own reference.
        media.release();
        activity.mediaPlayer.play();
        // Playback starts muted.
        activity.mediaPlayer.setVolume(0);
    }

    /**
     * Shows a bottom-centred dialog whose countdown timer, given the dialog, counts down in the
     * date view; the watchlist is refreshed right after showing it.
     */
    public static void showInfoDialog(MenuMainActivity activity, String title, String message) { //倒计时并关闭 alertdialog
        Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_alert, null);
        TextView titleText = view.findViewById(R.id.title);
        TextView midText = view.findViewById(R.id.mid_message);
        TextView date = view.findViewById(R.id.info_date);
        titleText.setText(title);
        midText.setText(message);
        CountdownDialogTimer timer = new CountdownDialogTimer(date, dialog);
        timer.start();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        dialog.show();
        activity.updateWatchlist(groupList);
    }

    //================
    //重要函数
    //================

    /**
     * 根据分组名称和来源获取分组数据项，不存在时创建并加入列表。
     *
     * @param groupName 分组名称
     * @param source    来源
     * @param group     数据列表
     * @return 获取或创建的分组数据项。
     */
    public static CategoryItem findOrCreateGroup(String groupName, String source, boolean groupEnabled, boolean isPinned, boolean isGrouped, List group) {
        // Matching needs both name (null-safe) and source; source must be non-null or equals
        // throws.
        for (int i = 0; i < group.size(); i++){
            if (equalsNullSafe(groupName, ((CategoryItem) group.get(i)).name) && source.equals(((CategoryItem) group.get(i)).source)){
                return (CategoryItem) group.get(i);
            }
        }

        // A new group is appended to the caller's list, so later lookups with the same name and
        // source return this same instance.
        CategoryItem item = new CategoryItem(groupName, source, groupEnabled, isPinned, isGrouped);
        group.add(item);
        return item;
    }

    // 第一个元素保持不变，其余元素倒序
    public static String[] reverseArray(String[] array) {
        try {
            int length = array.length;
            String[] reversed = new String[length];
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    reversed[0] = array[0];
                } else {
                    // For i > 0 this takes array[length - i], so index 1 gets the last element and
                    // the tail is mirrored while index 0 stays put; e.g. ["a","b","c","d"] becomes
                    // ["a","d","c","b"]. A null array lands in the catch and yields null rather
                    // than throwing.
                    reversed[i] = array[length - i];
                }
            }
            return reversed;
        } catch (Exception e) {
            return null;
        }
    }

    public static MenuListAdapter getListAdapter(MenuMainActivity activity) {
        return activity.channelAdapter4;
    }
}
