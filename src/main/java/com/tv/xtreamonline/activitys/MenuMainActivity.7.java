package com.tv.xtreamonline.activitys;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static ChannelData.TaskExecutor ex;
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList episodeLists = new ArrayList<>();
    public static int currentListIndex = 0;
    public static final ArrayList seriesGroups2 = new ArrayList<>();
    public TextView titleView;
    public ImageView favoriteIcon;
    public MyListView channelList2;
    public int retryCount;
    public int firstVisibleB;
    public MyListView columnList;
    public int retryCount2;
    public int lastVisibleB;
    public MyListView categoryList3;
    public MyListView groupListView;
    public ProgressBar loadingBar;
    public MyListView seasonList;
    public MyListView audioList;
    public TextView infoText2;
    public Uri pendingUri;
    public TextView actorsText;
    public LinearLayout rightPanel;
    public TextView durationLabel;
    public int totalItems;
    public int maxPageItems;
    public ProgressBar loadingBar2;
    public LinearLayout controlsLayout;
    public TextView durationText3;
    public Timer refreshTimer2;
    public TextView durationView;
    public Uri linkUri;
    public final String logTag;
    public boolean isLoading;
    public int currentPage;
    public int categoryCount;
    public boolean isHidden;
    public String currentName;
    public boolean isFavorite;
    public boolean isLive;
    public boolean isPlaying2;
    public boolean isPlaying3;
    public String itemCountText;
    public boolean fullscreenMode;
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
    public int selectedIndex;
    public int seriesCount;
    public final ArrayList seriesGroups;
    public final ChannelData.DispatchHandler uiHandler;

    public static int getHistoryState(String data) {
        try {
            String s = xtv.getPreference("Subtitle");
            if (!s.isEmpty()) {
                JSONArray history = new JSONObject(s).getJSONArray("historyChannel");
                int historyLength = history.length();
                JSONObject entry;
                String channel;
                int state;
                for(int i = 0; i <= historyLength; ++i) {
                    entry = history.getJSONObject(i);
                    channel = entry.getString("channel");
                    state = entry.getInt("state");
                    if (channel.equals(data)) {
                        return state;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return -2;
    }

    public static boolean parseVodPage(MenuMainActivity activity, String data, int i, int localCurrentListIndex, String vodCategoryId, int parentIndex) {
        ArrayList<String> playLinks = new ArrayList<>();
        try {
            if (data.isEmpty())
                return false;
            JSONObject rootObject = new JSONObject(data).getJSONObject("js");
            activity.totalItems = rootObject.getInt("total_items");
            activity.maxPageItems = rootObject.getInt("max_page_items");
            rootObject.getString("selected_item");
            rootObject.getString("cur_page");
            JSONArray dataArray = rootObject.getJSONArray("data");
            String protocol = null;
            String rawListInside = null;
            if (activity.totalItems == 0) return false;
            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject fileObject = dataArray.getJSONObject(j);
                String vodId = fileObject.getString("id");
                String vodUrl = fileObject.getString("cmd");
                activity.movieName = fileObject.getString("name");
                activity.airDate = fileObject.getString("year");
                activity.language = fileObject.getString("time");
                activity.genres = fileObject.getString("genres_str");
                activity.director = fileObject.getString("director");
                activity.actors = fileObject.getString("actors");
                String[] episodesList = new String[]{};
                try {
                    JSONArray episodesArray = fileObject.getJSONArray("series");
                    episodesList = new String[(activity.seriesCount = episodesArray.length())];
                    for (int ep = 0; ep < activity.seriesCount; ep++)
                        episodesList[ep] = episodesArray.getString(ep);
                } catch (Exception e) {
                }
                try {
                    protocol = fileObject.getString("protocol");
                } catch (Exception e) {
                }
                try {
                    rawListInside = fileObject.getString("is_series");
                } catch (Exception e) {
                }
                try {
                    activity.dateAdded = fileObject.getString("added");
                } catch (Exception e) {
                }
                activity.description = fileObject.getString("description");
                if (activity.description.equalsIgnoreCase("N/A"))
                    activity.description = activity.getString(2131755592);
                try {
                    activity.coverUrl = Xtv.portalUrl + fileObject.getString("screenshot_uri");
                } catch (Exception e) {
                    activity.coverUrl = "";
                }
                try {
                    activity.rating = "";
                    activity.kinopoiskId = "";
                    activity.kinopoiskId = fileObject.getString("kinopoisk_id");
                    if (!activity.kinopoiskId.isEmpty()) {
                        if (Float.valueOf(activity.kinopoiskId) != 0)
                            activity.rating = fileObject.getString("rating_kinopoisk");
                    }
                    if (!activity.rating.isEmpty()) {
                        if (Float.valueOf(activity.rating) == 0)
                            activity.kinopoiskId = "";
                    }
                } catch (Exception e) {
                    activity.kinopoiskId = "";
                }
                String ratingMpaa = "";
                try {
                    ratingMpaa = fileObject.getString("rating_mpaa");
                } catch (Exception e) {
                }
                String ageValue = "";
                try {
                    ageValue = fileObject.getString("age");
                } catch (Exception e) {
                }
                boolean isHidden = false;
                CategoryData.ChannelItem channelItem = new CategoryData.ChannelItem(
                        vodCategoryId,
                        parentIndex,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        rawListInside,
                        vodId,
                        vodUrl,
                        episodesList,
                        activity.seriesCount,
                        "",
                        "",
                        false,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.language,
                        activity.description,
                        activity.genres,
                        "",
                        activity.kinopoiskId,
                        "",
                        false,
                        isHidden,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        ageValue,
                        ratingMpaa);
                // On the first page, fill the list with empty placeholders for all items
                if (i == 1 && j == 0) {
                    ((List) seriesGroups2.get(localCurrentListIndex)).clear();
                    for (int s2Index = 0; s2Index < activity.totalItems; s2Index++) {
                        CategoryData.ChannelItem newItem = new CategoryData.ChannelItem(
                                vodCategoryId,
                                parentIndex,
                                "",
                                null,
                                null,
                                null,
                                "",
                                null,
                                "",
                                "",
                                null,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                0,
                                0,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                0,
                                0L,
                                0,
                                "",
                                "");
                        ((List) seriesGroups2.get(localCurrentListIndex)).add(newItem);
                    }
                }
                ((List) seriesGroups2.get(localCurrentListIndex)).remove(activity.maxPageItems * (i - 1) + j);
                ((List) seriesGroups2.get(localCurrentListIndex)).add(activity.maxPageItems * (i - 1) + j, channelItem);
            }
            currentListIndex = localCurrentListIndex;
            activity.uiHandler.sendEmptyMessage(147);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static double measureRowOffset(MenuMainActivity activity, AdapterData.TimerAdapter adapter, MyListView list) {
        View row = adapter.getView(0, null, list);
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rowHeight = row.getMeasuredHeight() + list.getDividerHeight();
        return (adapter.secondaryPosition * rowHeight) + (rowHeight / 2);
    }

    // Queues EPG loads for the channels around index that have no programme running now
    public static void prefetchEpg(MenuMainActivity activity, int category, int index) {
        try {
            ArrayList<CategoryData.MediaItem> currentChannelGroup = ((CategoryData.ChannelGroup) groupList.get(category)).items;
            long currentTimeMillis = log.TimeUtils.currentTimeMillis();
            int itemCount = currentChannelGroup.size();
            int upIndex = index - 1;
            int downIndex = index;

            for (int count = 0; count < itemCount; count++) {
                if (downIndex < itemCount) {
                    if (currentChannelGroup.get(downIndex).epgList != null && currentChannelGroup.get(downIndex).epgList.size() > 0) {
                        int size = currentChannelGroup.get(downIndex).epgList.size();
                        if (downIndex != index) {
                            int j = 0;
                            while (j < size && (((CategoryData.EpgEntry) currentChannelGroup.get(downIndex).epgList.get(j)).startTime >= currentTimeMillis ||
                                    currentTimeMillis >= ((CategoryData.EpgEntry) currentChannelGroup.get(downIndex).epgList.get(j)).endTime)) {
                                j++;
                            }
                            if (j >= size) {
                                ex.execute(new ChannelData.PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(activity, downIndex, category, 0)));
                            }
                        } else {
                            ex.execute(new ChannelData.PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(activity, downIndex, category, 13)));
                        }
                    }
                    downIndex++;
                }
                if (upIndex >= 0) {
                    if (currentChannelGroup.get(upIndex).epgList != null && currentChannelGroup.get(upIndex).epgList.size() > 0) {
                        int size = currentChannelGroup.get(upIndex).epgList.size();
                        int j = 0;
                        while (j < size && (((CategoryData.EpgEntry) currentChannelGroup.get(upIndex).epgList.get(j)).startTime >= currentTimeMillis ||
                                currentTimeMillis >= ((CategoryData.EpgEntry) currentChannelGroup.get(upIndex).epgList.get(j)).endTime)) {
                            j++;
                        }
                        if (j >= size) {
                            ex.execute(new ChannelData.PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(activity, upIndex, category, 0)));
                        }
                    }
                    upIndex--;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean parseFilteredPage(int pageType, MenuMainActivity activity, String data) {
        ArrayList<String> playLinks = new ArrayList<>();
        try {
            if (data.isEmpty())
                return false;
            String categoryIdTwo = ((CategoryData.VodGroup) activity.seriesGroups.get(activity.selectedIndex)).category.id;
            int categoryIndexTwo = ((CategoryData.VodGroup) activity.seriesGroups.get(activity.selectedIndex)).category.index;
            JSONObject dataJsonObject = new JSONObject(data).getJSONObject("js");
            activity.totalItems = dataJsonObject.getInt("total_items");
            activity.maxPageItems = dataJsonObject.getInt("max_page_items");
            JSONArray dataJsonArray = dataJsonObject.getJSONArray("data");
            String protocol = null;
            String substringId = null;
            if (activity.totalItems == 0) return false;
            for (int i = 0; i < dataJsonArray.length(); i++) {
                JSONObject item = dataJsonArray.getJSONObject(i);
                String itemId = item.getString("id");
                String itemCmd = item.getString("cmd");
                activity.movieName = item.getString("name");
                activity.rating = item.getString("rating_kinopoisk");
                if (activity.rating.equalsIgnoreCase("N/A"))
                    activity.rating = "";
                activity.airDate = item.getString("year");
                activity.language = item.getString("time");
                activity.genres = item.getString("genres_str");
                activity.director = item.getString("director");
                activity.actors = item.getString("actors");
                try {
                    protocol = item.getString("protocol");
                } catch (Exception e) {
                }
                try {
                    activity.kinopoiskId = item.getString("tmdb_id");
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
                boolean censored = false;
                try {
                    censored = item.getString("censored").equals("1");
                } catch (Exception e) {
                }
                boolean modified = false;
                if (activity.categoryFilter != null) {
                    try {
                        if (activity.categoryFilter.size() > 0 && item.getString("category_id").equals(activity.categoryFilter.get(0)))
                            modified = true;
                    } catch (Exception e) {
                    }
                }
                boolean isHidden = (censored) || (modified);
                try {
                    activity.dateAdded = item.getString("added");
                } catch (Exception e) {
                }
                activity.description = item.getString("description");
                if (activity.description.equalsIgnoreCase("N/A"))
                    activity.description = activity.getString(2131755592);
                try {
                    activity.coverUrl = item.getString("screenshot_uri");
                } catch (Exception e) {
                    activity.coverUrl = "";
                }
                CategoryData.ChannelItem channelItem = new CategoryData.ChannelItem(
                        categoryIdTwo,
                        categoryIndexTwo,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        substringId,
                        itemId,
                        itemCmd,
                        null,
                        activity.seriesCount,
                        "",
                        "",
                        false,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.language,
                        activity.description,
                        activity.genres,
                        "",
                        activity.kinopoiskId,
                        "",
                        false,
                        isHidden,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        age,
                        ratingMpaa);
                // On the first page, fill the list with empty placeholders for all items
                if (pageType == 1 && i == 0) {
                    ((CategoryData.VodGroup) activity.seriesGroups.get(activity.selectedIndex)).items.clear();
                    for (int j = 0; j < activity.totalItems; j++) {
                        CategoryData.ChannelItem newItem = new CategoryData.ChannelItem(
                                categoryIdTwo,
                                categoryIndexTwo,
                                "",
                                null,
                                null,
                                null,
                                "",
                                null,
                                "",
                                "",
                                null,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                0,
                                0,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                0,
                                0L,
                                0,
                                "",
                                "");
                        ((CategoryData.VodGroup) activity.seriesGroups.get(activity.selectedIndex)).items.add(newItem);
                    }
                }
                ((CategoryData.VodGroup) activity.seriesGroups.get(activity.selectedIndex)).items.remove(activity.maxPageItems * (pageType - 1) + i);
                ((CategoryData.VodGroup) activity.seriesGroups.get(activity.selectedIndex)).items.add(activity.maxPageItems * (pageType - 1) + i, channelItem);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String fetchVodInfo(MenuMainActivity activity, int vodId) {
        String result = "";
        try {
            String url = Xtv.apiUrl + "username=" + Xtv.username + "&password=" + Xtv.password +
                    "&action=get_vod_info&vod_id=" + vodId;
            result = xtv.httpGet(
                    url,
                    Xtv.userAgent,
                    Xtv.authToken,
                    "",
                    Xtv.referer);
        } catch (Exception e) {
        }
        return result;
    }

    public static void prefetchEpgSecond(MenuMainActivity activity, int category, int index) {
        try {
            ArrayList<CategoryData.MediaItem> currentChannelGroup = ((CategoryData.ChannelGroup) channelGroups.get(category)).items;
            long currentTimeMillis = log.TimeUtils.currentTimeMillis();
            int itemCount = currentChannelGroup.size();
            int upIndex = index - 1;
            int downIndex = index;

            for (int count = 0; count < itemCount; count++) {
                if (downIndex < itemCount) {
                    if (currentChannelGroup.get(downIndex).epgList != null && currentChannelGroup.get(downIndex).epgList.size() > 0) {
                        int size = currentChannelGroup.get(downIndex).epgList.size();
                        if (downIndex != index) {
                            int j = 0;
                            while (j < size && (((CategoryData.EpgEntry) currentChannelGroup.get(downIndex).epgList.get(j)).startTime >= currentTimeMillis ||
                                    currentTimeMillis >= ((CategoryData.EpgEntry) currentChannelGroup.get(downIndex).epgList.get(j)).endTime)) {
                                j++;
                            }
                            if (j >= size) {
                                ex.execute(new ChannelData.PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(activity, downIndex, category, 1)));
                            }
                        } else {
                            ex.execute(new ChannelData.PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(activity, downIndex, category, 14)));
                        }
                    }
                    downIndex++;
                }
                if (upIndex >= 0) {
                    if (currentChannelGroup.get(upIndex).epgList != null && currentChannelGroup.get(upIndex).epgList.size() > 0) {
                        int size = currentChannelGroup.get(upIndex).epgList.size();
                        int j = 0;
                        while (j < size && (((CategoryData.EpgEntry) currentChannelGroup.get(upIndex).epgList.get(j)).startTime >= currentTimeMillis ||
                                currentTimeMillis >= ((CategoryData.EpgEntry) currentChannelGroup.get(upIndex).epgList.get(j)).endTime)) {
                            j++;
                        }
                        if (j >= size) {
                            ex.execute(new ChannelData.PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(activity, upIndex, category, 1)));
                        }
                    }
                    upIndex--;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean parseEpisodePage(MenuMainActivity activity, String data, int i, int localCurrentListIndex, String seriesIdSecond, int parentIndex) {
        ArrayList<String> playLinks = new ArrayList<>();
        try {
            if (data.isEmpty())
                return false;
            JSONObject rootObject = new JSONObject(data).getJSONObject("js");
            activity.totalItems = rootObject.getInt("total_items");
            activity.maxPageItems = rootObject.getInt("max_page_items");
            JSONArray dataArray = rootObject.getJSONArray("data");
            String protocol = null;
            String substringId = null;
            if (activity.totalItems == 0) return false;
            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject episode = dataArray.getJSONObject(j);
                String episodeId = episode.getString("id");
                String episodeCmd = episode.getString("cmd");
                activity.movieName = episode.getString("name");
                activity.rating = episode.getString("rating_kinopoisk");
                if (activity.rating.equalsIgnoreCase("N/A"))
                    activity.rating = "";
                activity.airDate = episode.getString("year");
                activity.language = episode.getString("time");
                activity.genres = episode.getString("genres_str");
                activity.director = episode.getString("director");
                activity.actors = episode.getString("actors");
                try {
                    protocol = episode.getString("protocol");
                } catch (Exception e) {
                }
                try {
                    activity.kinopoiskId = episode.getString("tmdb_id");
                } catch (Exception e) {
                }
                String ratingMpaa = "";
                try {
                    ratingMpaa = episode.getString("rating_mpaa");
                } catch (Exception e) {
                }
                String age = "";
                try {
                    age = episode.getString("age");
                } catch (Exception e) {
                }
                boolean censored = false;
                try {
                    censored = episode.getString("censored").equals("1");
                } catch (Exception e) {
                }
                boolean modified = false;
                if (activity.categoryFilter != null) {
                    try {
                        if (activity.categoryFilter.size() > 0 && episode.getString("category_id").equals(activity.categoryFilter.get(0)))
                            modified = true;
                    } catch (Exception e) {
                    }
                }
                boolean isHidden = (censored) || (modified);
                try {
                    activity.dateAdded = episode.getString("added");
                } catch (Exception e) {
                }
                activity.description = episode.getString("description");
                if (activity.description.equalsIgnoreCase("N/A"))
                    activity.description = activity.getString(2131755592);
                try {
                    activity.coverUrl = episode.getString("screenshot_uri");
                } catch (Exception e) {
                    activity.coverUrl = "";
                }
                CategoryData.ChannelItem episodeItem = new CategoryData.ChannelItem(
                        seriesIdSecond,
                        parentIndex,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        substringId,
                        episodeId,
                        episodeCmd,
                        null,
                        activity.seriesCount,
                        "",
                        "",
                        false,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.language,
                        activity.description,
                        activity.genres,
                        "",
                        activity.kinopoiskId,
                        "",
                        false,
                        isHidden,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        age,
                        ratingMpaa);
                // On the first page, fill the list with empty placeholders for all items
                if (i == 1 && j == 0) {
                    ((List) episodeLists.get(localCurrentListIndex)).clear();
                    for (int k = 0; k < activity.totalItems; k++) {
                        CategoryData.ChannelItem newItem = new CategoryData.ChannelItem(
                                seriesIdSecond,
                                parentIndex,
                                "",
                                null,
                                null,
                                null,
                                "",
                                null,
                                "",
                                "",
                                null,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                0,
                                0,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                0,
                                0L,
                                0,
                                "",
                                "");
                        ((List) episodeLists.get(localCurrentListIndex)).add(newItem);
                    }
                }
                ((List) episodeLists.get(localCurrentListIndex)).remove(activity.maxPageItems * (i - 1) + j);
                ((List) episodeLists.get(localCurrentListIndex)).add(activity.maxPageItems * (i - 1) + j, episodeItem);
            }
            currentListIndex = localCurrentListIndex;
            activity.uiHandler.sendEmptyMessage(142);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
