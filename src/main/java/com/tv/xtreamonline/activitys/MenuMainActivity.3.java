package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.ChannelAdapter;
import adapter.MenuAdapter;
import adapter.ProgramListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.EpgEvent;
import com.tv.xtreamonline.activitys.MediaItem;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import app.support.DismissClickListener;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PriorityTask;
import app.support.PriorityThreadPoolExecutor;
import app.support.ServerManager;
import app.support.UpdateChecker;
import helpers.DialogHelper;
import ViewHelper.ImageLoader;
import log.TimeUtils;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static PriorityThreadPoolExecutor executor;
    public static Xtv xtv;
    public static final ArrayList channelGroups = new ArrayList<>();
    public TextView durationText;
    public TextView badgeText;
    public LinearLayout badgeLayout;
    public TextView movieTitleText;
    public TextView episodeText;
    public NotificationMenu notificationMenu;
    public VLCVideoLayout videoLayout;
    public NoScrollViewPager viewPager;
    public ImageView channelLogoView;
    public TextView channelInfoText;
    public ProgressBar epgNowProgress;
    public ImageView movieFavoriteIcon;
    public ProgressBar epgNextProgress;
    public ImageView movieCoverView;
    public TextView titleView;
    public int groupIndex;
    public String movieLink;
    public int channelIndex;
    public ImageView channelLogoLarge;
    public TextView titleText2;
    public ImageView channelLogoPreview;
    public MyListView channelList2;
    public int currentIndex;
    public MyListView channelList3;
    public int currentId;
    public LinearLayout backLayout;
    public MyListView categoryList3;
    public MyListView epgList2;
    public ChannelAdapter channelAdapter3;
    public MenuAdapter archiveAdapter;
    public ServerManager dataStore;
    public ProgressBar loadingBar2;
    public ImageView archiveLogoView;
    public TextView archiveTitleText;
    public MyListView archiveList;
    public TextView archiveTimeText;
    public TextView countText;
    public MyListView epgList3;
    public TextView cateNameText;
    public TextView detailView;
    public TextView descriptionText2;
    public TextView infoText2;
    public String categoryTitle;
    public TextView nowEndText;
    public TextView nowDateText;
    public TextView descriptionText3;
    public TextView genreText;
    public TextView dateView;
    public TextView noticeMessageText;
    public TextView epgNextChannelText;
    public ProgressBar progressBar;
    public TextView captionText;
    public String currentName2;
    public TextView epgNowTitleSmallText;
    public AlertDialog dialog;
    public TextView channelNameText;
    public TextView epgNextTitleSmallText;
    public LinearLayout contentPanel;
    public TextView descriptionText;
    public Timer refreshTimer;
    public TextView actorsText;
    public LinearLayout controlsLayout;
    public TextView descText;
    public TextView epgNowTimeSmallText;
    public TextView durationLabel2;
    public ProgramListAdapter epgAdapter;
    public TextView bitrateText;
    public TextView movieNameText;
    public TextView detailText;
    public TextView categoryLabelText;
    public TextView descriptionText4;
    public TextView dateText2;
    public TextView categoryView;
    public TextView durationLabelText;
    public final String logTag;
    public boolean isLive;
    public boolean isPlaying;
    public int displayMode;
    public int focusIndex;
    public boolean fullscreenMode;
    public String categoryId;
    public int scrollPosition;
    public boolean isFavorite;
    public final UpdateChecker cache;
    public final int maxItems;
    public final int defaultHeight;
    public final int pageSize;
    public int verticalPosition;
    public int scrollOffset;
    public final int rowHeight;
    public final int columnCount;
    public int mode;
    public String entryInfo;
    public String episodeCountText;
    public String currentUrl;
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    public int currentEpgIndex;
    public int currentDayIndex;
    public boolean isRefreshing;
    public boolean isLoading;
    public boolean isPlaying2;
    public boolean isPlaying3;
    public final ArrayList history;
    public String currentCategory2;
    public String currentCategory3;
    public String channelName;
    public String categoryName3;
    public String categoryTitle2;
    public final ArrayList categoryEntries;
    public final ArrayList archiveItems;
    public EpgLoadTask loadTask;
    public boolean isDataLoaded;
    public final ArrayList epgEntries;
    public int selectedIndex;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public final ArrayList backdropList;
    public int retryCount;
    public final DispatchHandler uiHandler;

    /**
     * Rebuilds the live-channel EPG panel: clears every field first so no text from the previous
     * channel survives a partial failure, then fills clock, category labels and the now/next/after
     * programmes from epgEntries. Must run on the UI thread because it touches views directly.
     */
    public static void refreshEpgPanel(MenuMainActivity activity) {
        try {
            // The preview logo comes from channelGroups indexed by groupIndex and channelIndex; an
            // out-of-range index or a wrong element type is swallowed and the previous logo stays.
            String logoUrl = ((MediaItem) ((CategoryItem) channelGroups.get(activity.groupIndex)).items
                    .get(activity.channelIndex)).url;
            // Any URL not containing "http" falls back to the bundled drawable rather than being
            // handed to the image loader.
            if (!TextUtils.isEmpty(logoUrl) && logoUrl.contains("http")) {
                ImageLoader.loadImage(activity.channelLogoPreview, logoUrl);
            } else {
                activity.channelLogoPreview.setImageResource(R.drawable.ic_donategiv);
            }
        } catch (Exception e) {
        }

        activity.channelLogoLarge.setImageResource(R.drawable.logo_live_4);
        activity.captionText.setText("");
        activity.descText.setText("");
        activity.channelNameText.setText("");
        activity.durationLabel2.setText("");
        activity.epgNowTitleSmallText.setText("");
        activity.epgNowTimeSmallText.setText("");
        activity.descriptionText4.setText("");
        activity.epgNextTitleSmallText.setText("");
        activity.bitrateText.setText("");
        activity.categoryView.setText("");
        activity.actorsText.setText("");
        activity.detailText.setText("");
        activity.durationText.setText("");
        String clock = TimeUtils.formatTime(TimeUtils.nowMillis(), "HH:mm");
        activity.infoText2.setText(clock);
        activity.nowEndText.setText(clock);
        activity.nowDateText.setText(TimeUtils.currentDate());
        activity.genreText.setText(TimeUtils.currentWeekday());
        // The three built-in list names are shown with their Xtv labels; any other category name
        // is shown as it is. currentCategory3 must not be null here, as nothing guards the equals
        // call.
        if (activity.currentCategory3.equals("Favorite")) {
            activity.detailView.setText(Xtv.favoriteLabel);
            activity.descriptionText2.setText(Xtv.favoriteLabel);
        } else if (activity.currentCategory3.equals("History")) {
            activity.detailView.setText(Xtv.historyLabel);
            activity.descriptionText2.setText(Xtv.historyLabel);
        } else if (activity.currentCategory3.equals("WatchList")) {
            activity.detailView.setText(Xtv.watchListLabel);
            activity.descriptionText2.setText(Xtv.watchListLabel);
        } else {
            activity.detailView.setText(activity.currentCategory3);
            activity.descriptionText2.setText(activity.currentCategory3);
        }

        activity.countText.setText(activity.channelName);
        activity.epgNextChannelText.setText(activity.channelName);
        activity.dateView.setText(activity.categoryTitle2);
        long now = TimeUtils.nowMillis();
        ArrayList epgEntries = activity.epgEntries;
        // find the programme airing now; fall back to the last entry
        int nowIndex = -1;
        // Guard order: epgEntries.size() runs before the null test, so a null list would throw
        // here and the null check only matters once size() has succeeded.
        if (epgEntries.size() > 0 && epgEntries != null) {
            for (int k = 0; k < epgEntries.size(); k++) {
                try {
                    // A programme counts as now airing only when now lies strictly between start
                    // and end; one beginning exactly at this millisecond is not matched, and the
                    // first hit wins if entries overlap.
                    if (epgEntries.get(k) != null && ((EpgEvent) epgEntries.get(k)).startTime < now
                            && now < ((EpgEvent) epgEntries.get(k)).endTime) {
                        nowIndex = k;
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
        // With no programme airing now, the last entry is used, so an empty list leaves the index
        // at -1 (0 - 1) and a non-empty list lands on its final programme.
        if (nowIndex == -1) {
            nowIndex = epgEntries.size() - 1;
        }

        activity.currentEpgIndex = nowIndex;
        // -1 here means the list was empty: every EPG field shows the no-info text or blank and
        // the next-programme bar is hidden.
        if (nowIndex == -1) {
            activity.captionText.setText(activity.getString(R.string.no_info_data));
            activity.epgNowProgress.setProgress(0);
            activity.channelNameText.setText("");
            activity.epgNowTitleSmallText.setText("");
            activity.epgNowTimeSmallText.setText(activity.getString(R.string.no_info_data));
            activity.epgNextProgress.setVisibility(View.INVISIBLE);
            activity.epgNextTitleSmallText.setText("");
        } else if (epgEntries.size() != 0) {
            try {
                activity.epgNextProgress.setVisibility(View.VISIBLE);
                // When the current programme is the last entry there is no next one, so the
                // next-programme fields get the no-info text instead of reading index + 1, which
                // would be out of range.
                if (activity.currentEpgIndex == epgEntries.size() - 1) {
                    activity.epgNowProgress.setProgress(0);
                    activity.channelNameText.setText(activity.getString(R.string.no_info_data));
                    activity.epgNextTitleSmallText.setText(activity.getString(R.string.no_info_data));
                    activity.durationLabel2.setText("");
                    activity.bitrateText.setText("");
                    activity.captionText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).title);
                    activity.epgNowTitleSmallText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).title);
                    activity.descText.setText(
                            TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).startTime, "HH:mm")
                                    + " - "
                                    + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).endTime, "HH:mm"));
                    activity.epgNowTimeSmallText.setText(
                            TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).startTime, "HH:mm")
                                    + " - "
                                    + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).endTime, "HH:mm"));
                    activity.descriptionText4.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).description);
                } else {
                    activity.captionText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).title);
                    activity.epgNowTitleSmallText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).title);
                    activity.descText.setText(
                            TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).startTime, "HH:mm")
                                    + " - "
                                    + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).endTime, "HH:mm"));
                    activity.epgNowTimeSmallText.setText(
                            TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).startTime, "HH:mm")
                                    + " - "
                                    + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).endTime, "HH:mm"));
                    activity.channelNameText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).title);
                    activity.epgNextTitleSmallText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).title);
                    activity.durationLabel2.setText(
                            TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).startTime, "HH:mm")
                                    + " - "
                                    + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).endTime, "HH:mm"));
                    activity.bitrateText.setText(
                            TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).startTime, "HH:mm")
                                    + " - "
                                    + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).endTime, "HH:mm"));
                    activity.descriptionText4.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex)).description);
                    activity.categoryView.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 1)).description);
                    // A third programme is shown only when index + 2 is valid; for a list of 5
                    // with the current index at 2, 2 < 3 holds and entry 4 is read.
                    if (activity.currentEpgIndex < epgEntries.size() - 2) {
                        activity.actorsText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 2)).title);
                        activity.detailText.setText(
                                TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 2)).startTime, "HH:mm")
                                        + " - "
                                        + TimeUtils.formatTime(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 2)).endTime, "HH:mm"));
                        activity.durationText.setText(((EpgEvent) epgEntries.get(activity.currentEpgIndex + 2)).description);
                    }
                }

                long nowMillis = TimeUtils.nowMillis();
                long start = ((EpgEvent) epgEntries.get(activity.currentEpgIndex)).startTime;
                // Progress is the elapsed share of the current programme in percent, cast down to
                // an int: starting at 10:00, ending at 11:00 and read at 10:15, 15 min / 60 min *
                // 100 gives 25. The float division keeps the share from truncating to 0 before
                // scaling. When the fallback picked a programme that already ended, the value goes
                // past 100.
                int progress = (int) ((float) (nowMillis - start)
                        / (((EpgEvent) epgEntries.get(activity.currentEpgIndex)).endTime - start) * 100.0F);
                activity.epgNowProgress.setProgress(progress);
                activity.epgNextProgress.setProgress(progress);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the retry counter back to zero so the next failing request starts counting again from
     * the beginning.
     */
    public static void resetRetryCount(MenuMainActivity activity) {
        activity.retryCount = 0;
    }

    /**
     * Builds the ordered-list query and returns the raw response body. Arguments are joined into
     * the URL as they are, with no encoding, so callers must pass values already fit for a query
     * string. Any failure yields an empty string, never null.
     */
    public static String requestListUrl(MenuMainActivity activity, String type, String category, int page, String hd,
            String abc, String genre, String years, String sortBy, String search) {
        String response = "";
        try {
            String url = Xtv.baseUrl + "type=" + type
                    + "&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&category=" + category
                    + "&sortby=" + sortBy + "&fav=0&hd=" + hd + "&not_ended=0&p=" + page
                    + "&JsHttpRequest=1-xml&abc=" + abc + "&genre=" + genre + "&years=" + years + "&search=" + search;
            response = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Shows the notice panel once per activity: isDataLoaded is set before the dialog is built, so
     * repeat calls do nothing even if building the dialog later throws.
     */
    public static void showInfoDialog(MenuMainActivity activity) {
        try {
            if (!activity.isDataLoaded) {
                activity.showNotice(4,
                        activity.getString(R.string.player_name_) + "  " + activity.dataStore.selectedName,
                        activity.currentCategory2);
            }
        } catch (Exception e) {
        }

        if (!activity.isDataLoaded) {
            String message = activity.currentCategory2;
            activity.isDataLoaded = true;
            AlertDialog dialog = com.google.android.gms.common.api.a_2.a(activity, R.style.DialogTheme);
            View view = LayoutInflater.from(activity).inflate(R.layout.notice_panel, null);
            TextView messageView = (TextView) view.findViewById(R.id.notice_message2);
            ((Button) view.findViewById(R.id.notice_close))
                    .setOnClickListener(new DialogButtonListener(activity, dialog, 4));
            dialog.setOnKeyListener(new MenuMainKeyListener(activity, 9));
            messageView.setText(message);
            dialog.getWindow().setContentView(view);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // -1 is MATCH_PARENT, which makes the dialog fill the screen in both directions.
            attributes.width = -1;
            attributes.height = -1;
            DialogHelper.applyLayout(dialog, attributes).setPadding(0, 0, 0, 0);
            dialog.show();
        }
    }

    /**
     * Fills the movie or series detail panel for the entry at index in the selected group.
     * Playlist types 10 and 8 read from seriesGroups and every other type from categories; if the
     * lookup fails, the panel is left untouched.
     */
    public static void updateMovieDetailPanel(MenuMainActivity activity, int index) {
        int type = Xtv.playlistType;
        ArrayList groups = activity.seriesGroups;
        ChannelItem item;
        try {
            if (type == 10) {
                item = (ChannelItem) ((ChannelGroup) groups.get(activity.selectedIndex)).items.get(index);
            } else if (type == 8) {
                item = (ChannelItem) ((ChannelGroup) groups.get(activity.selectedIndex)).items.get(index);
            } else {
                item = (ChannelItem) ((ChannelGroup) activity.categories.get(activity.selectedIndex)).items.get(index);
            }
        } catch (Exception e) {
            return;
        }

        try {
            String year = item.year;
            if (year != null && !year.isEmpty()) {
                activity.backLayout.setVisibility(View.VISIBLE);
            } else {
                activity.backLayout.setVisibility(View.GONE);
            }
            // Only the first four characters of year are shown, so a full date such as
            // "2019-05-01" is displayed as "2019"; shorter values are shown as they are.
            if (item.year.length() >= 4) {
                activity.categoryLabelText.setText(item.year.substring(0, 4));
            } else {
                activity.categoryLabelText.setText(item.year);
            }
        } catch (Exception e) {
        }

        try {
            activity.movieNameText.setText(item.title);
            activity.movieTitleText.setText(item.subtitle);
            String durationRaw = item.duration;

            try {
                String duration = TimeUtils.formatDuration(durationRaw);
                activity.durationLabelText.setText(duration.isEmpty() ? "" : duration);
            } catch (Exception e) {
            }

            try {
                if (item.badge.isEmpty()) {
                    activity.badgeLayout.setVisibility(View.INVISIBLE);
                    activity.badgeText.setText("");
                } else {
                    activity.badgeLayout.setVisibility(View.VISIBLE);
                    activity.badgeText.setText(item.badge);
                }
            } catch (Exception e) {
            }

            // Only the first backdrop is used; with no backdrop or an empty URL, the title text is
            // shown in its place.
            ArrayList backdrops = activity.backdropList;
            try {
                if (backdrops != null && backdrops.size() > 0) {
                    String backdropUrl = ((StringHolder) backdrops.get(0)).text;
                    if (!TextUtils.isEmpty(backdropUrl)) {
                        activity.movieCoverView.setVisibility(View.VISIBLE);
                        activity.movieNameText.setVisibility(View.GONE);
                        ImageLoader.loadPreview(activity.movieCoverView, backdropUrl);
                    } else {
                        activity.movieCoverView.setVisibility(View.GONE);
                        activity.movieNameText.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.movieCoverView.setVisibility(View.GONE);
                    activity.movieNameText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }

        // The labelled blocks replace a chain of early returns: breaking out of ratingIcon skips
        // the score parsing but still sets the tag and release-date fields, while breaking out of
        // ratingAndTags skips both and goes straight to the link update.
        String favoriteMark = item.favoriteMark;
        String releaseDate = item.releaseDate;
        ratingAndTags:
        {
            String tag;
            String tagFallback;
            ratingIcon:
            {
                String ratingText;
                try {
                    tag = item.tag;
                    tagFallback = item.tagFallback;
                    String rating = item.rating;
                    ratingText = rating;
                    try {
                        if (!rating.isEmpty()) {
                            // the rating is scaled by ten and shown as a percentage
                            ratingText = (int) (Float.valueOf(rating) * 10.0F) + "%";
                        }
                        try {
                            activity.dateText2.setText(ratingText);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }

                    // A non-empty favoriteMark takes priority: the favourite icon is shown and the
                    // rating score is not parsed at all.
                    if (favoriteMark != null && !favoriteMark.isEmpty()) {
                        activity.movieFavoriteIcon.setVisibility(View.VISIBLE);
                        activity.movieFavoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.iconfavorites));
                        break ratingIcon;
                    }
                    if (rating == null || rating.isEmpty()) {
                        activity.movieFavoriteIcon.setVisibility(View.GONE);
                        break ratingIcon;
                    }
                    if (ratingText.isEmpty()) {
                        break ratingIcon;
                    }
                } catch (Exception e) {
                    break ratingAndTags;
                }

                try {
                    // Parsing with the "0%" pattern divides by 100, so "75%" gives 0.75, and * 10
                    // yields 7.5, shown as "7.5". A score of 0 hides both the icon and the rating
                    // text.
                    float score = new DecimalFormat("0%").parse(ratingText).floatValue() * 10.0F;
                    if (score == 0.0F) {
                        activity.movieFavoriteIcon.setVisibility(View.GONE);
                        activity.dateText2.setText("");
                    } else {
                        activity.movieFavoriteIcon.setVisibility(View.VISIBLE);
                        activity.movieFavoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.iconfavorittoo));
                        String scoreText = String.format("%.1f", Float.valueOf(score));
                        activity.dateText2.setText(scoreText);
                    }
                } catch (Exception e) {
                }
            }

            try {
                // The tag is used only alongside a favorite mark; otherwise tagFallback is shown,
                // or a plain "+" if that is empty. The padding spaces are part of the displayed
                // text.
                if (favoriteMark != null && !favoriteMark.isEmpty() && !tag.isEmpty()) {
                    activity.episodeText.setText("  " + tag + "  ");
                } else if (!tagFallback.isEmpty()) {
                    activity.episodeText.setText("  " + tagFallback + "  ");
                } else {
                    activity.episodeText.setText("  +  ");
                }
                String releaseText = TimeUtils.formatDateText(releaseDate);
                if (releaseDate != null && !releaseDate.isEmpty()) {
                    activity.channelInfoText.setText(activity.getString(R.string.stream_release_date) + ": " + releaseText);
                } else {
                    activity.channelInfoText.setText("");
                }
            } catch (Exception e) {
            }
        }

        try {
            // movieLink is cleared first so that, if reading item.link fails, message 201 is not
            // sent and the old link is not kept as if it belonged to this item.
            activity.movieLink = "";
            activity.movieLink = item.link;
            activity.uiHandler.sendEmptyMessage(201);
        } catch (Exception e) {
        }
    }

    /**
     * Requests a playable archive link for the entry at index and returns the "cmd" value from the
     * "js" object of the reply. It returns null on an empty reply or on any network or JSON error.
     * It does network I/O, so it must not run on the UI thread. Reading archiveItems sits outside
     * the try, so a bad index still throws to the caller.
     */
    public static Uri requestArchiveLink(MenuMainActivity activity, int index) {
        String archiveId = ((EpgEvent) activity.archiveItems.get(index)).id;
        Uri uri = null;
        try {
            String url = Xtv.baseUrl + "action=create_link&type=tv_archive&cmd=auto%20/media/" + archiveId
                    + ".mpg&series=&forced_storage=undefined&disable_ad=0&JsHttpRequest=1-xml";
            String response = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
            if (!TextUtils.isEmpty(response)) {
                uri = Uri.parse(new JSONObject(response).getJSONObject("js").getString("cmd"));
            }
        } catch (Exception e) {
        }
        return uri;
    }

    /**
     * Builds the EPG and archive dialog. Calling dialog.show() before setContentView is needed
     * because an AlertDialog window only takes a custom content view after it has been shown. The
     * final show() only reapplies the layout.
     */
    public static void showListDialog(MenuMainActivity activity, String title) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme).create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.notice_panel2, null);
        TextView titleView = (TextView) view.findViewById(R.id.title_text);
        View closeButton = (Button) view.findViewById(R.id.notice_close2);
        activity.epgList3 = (MyListView) view.findViewById(R.id.notice_epg_list2);
        activity.archiveList = (MyListView) view.findViewById(R.id.notice_archive_list);
        activity.archiveTitleText = (TextView) view.findViewById(R.id.archive_title_text);
        activity.archiveTimeText = (TextView) view.findViewById(R.id.archive_time_text);
        activity.archiveLogoView = (ImageView) view.findViewById(R.id.archive_logo_image);
        View nextButton = (ImageView) view.findViewById(R.id.next_btn_epg);
        View prevButton = (ImageView) view.findViewById(R.id.prev_btn_epg);
        activity.currentDayIndex = activity.findSelectedCategoryIndex();
        ArrayList entries = activity.categoryEntries;
        int dayIndex = activity.currentDayIndex;
        activity.channelAdapter3 = new ChannelAdapter(dayIndex, activity, entries);
        ArrayList archiveItems = activity.archiveItems;
        // The shared archive list is emptied before the adapter wraps it, so no archive entries
        // from the previous channel show up while new data loads.
        archiveItems.clear();
        int selectedDay = activity.currentDayIndex;
        MenuAdapter adapter = new MenuAdapter(1);
        adapter.type = 3;
        adapter.items = archiveItems;
        adapter.context = activity;
        adapter.selectedIndex = selectedDay;
        activity.archiveAdapter = adapter;
        activity.epgList3.setOnItemClickListener(new MenuItemClickListener(activity, 5));
        activity.epgList3.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 3));
        activity.epgList3.setOnFocusChangeListener(new ListFocusChangeListener(activity, 8));
        activity.archiveList.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 4));
        activity.archiveList.setOnItemClickListener(new MenuItemClickListener(activity, 6));
        activity.archiveList.setOnFocusChangeListener(new ListFocusChangeListener(activity, 9));
        dialog.setOnKeyListener(new MenuMainKeyListener(activity, 2));
        prevButton.setOnClickListener(new MenuMainClickListener(activity, 17));
        nextButton.setOnClickListener(new MenuMainClickListener(activity, 18));
        // The background loading task is queued at high priority only when a current name is set;
        // with an empty name, the lists stay empty.
        if (!TextUtils.isEmpty(activity.currentName2)) {
            try {
                PriorityThreadPoolExecutor pool = executor;
                PriorityRunnable$Priority priority = PriorityRunnable$Priority.HIGH;
                MenuMainActivityTask task = new MenuMainActivityTask(activity, 19);
                pool.execute(new PriorityTask(priority, task));
            } catch (Exception e) {
            }
        }

        closeButton.setOnClickListener(new DismissClickListener(dialog, 23));
        int theme = Xtv.themeIndex;
        // Themes 0 and 1 use one close-button background and every other theme index uses the
        // other.
        if (theme != 0 && theme != 1) {
            closeButton.setBackgroundResource(2131165306);
        } else {
            closeButton.setBackgroundResource(2131165307);
        }

        titleView.setText(title);
        dialog.getWindow().setContentView(view);
        // Focus goes to the EPG list so remote-control navigation starts there rather than on the
        // close button.
        activity.epgList3.requestFocus();
        Xtv.setWindowBackground(Xtv.themeIndex, activity.getResources(), dialog.getWindow());
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }
}
