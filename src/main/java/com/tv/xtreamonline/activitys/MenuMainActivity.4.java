package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.ChannelAdapter;
import adapters.EpgAdapter;
import adapter.MenuAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import handlers.ActivityHelper;
import app.support.DispatchHandler;
import ViewHelper.ImageLoader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.ChannelItem;
import model.DayEntry;
import com.tv.xtreamonline.activitys.EpgEvent;
import com.tv.xtreamonline.activitys.MediaItem;
import log.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static List currentItems = new ArrayList<>();
    public LinearLayout backLayout, badgeLayout, controlsLayout, rightPanel, contentPanel;
    public ImageView logoView, movieCoverView, movieFavoriteIcon, archiveLogoView, channelLogo;
    public TextView nameText, movieNameText, channelInfoText, dateText2, episodeText, durationView, durationView2, badgeText, categoryLabelText, archiveTitleText, archiveTimeText, movieTitleText, infoText2, actorsText, categoryLabel, descriptionText3, durationLabel, durationLabelText, durationText3, titleView;
    public final int defaultHeight;
    public final int maxItems;
    public final int pageSize;
    public final int maxColumns;
    public MyListView groupListView, channelList2, epgList2, columnList, channelList3, epgList3, categoryList3, archiveList, seasonList;
    public final ArrayList backdropList;
    public final ArrayList categoryEntries;
    public final ArrayList archiveItems;
    public NotificationMenu adapter;
    public String itemCountText, categoryId, currentName, currentName2, channelName, categoryTitle2, movieLink;
    public int currentEpgIndex, currentDayIndex;
    public final ArrayList history;
    public Uri currentUri, nextUri, pendingUri;
    public AlertDialog dialog, dialog3, dialog5;
    public View rootView, contentView, rootView2;
    public VLCVideoLayout videoLayout2;
    public boolean isPlaying, isPlaying2, isPlaying3, isLivePlaying, isLive, hasCatchup, fullscreen, isPaused, fullscreenMode, isFavorite;
    public int selectedGroup, itemIndex, scrollPosition, retryCount, mode, currentPage, episodeCount, focusIndex;
    public final int pageSize2;
    public EpgAdapter epgAdapter;
    public ChannelAdapter channelAdapter3;
    public MenuAdapter archiveAdapter;
    public LibVLC libVlc;
    public MediaPlayer playerB;
    public final DispatchHandler uiHandler;
    public final ActivityHelper activityHelper;
    public ProgressBar loadingBar, loadingBar2;
    public final String logTag;
    public String movieLink2;
    public Timer refreshTimer2;
    public AnimationDrawable loadingAnimation;
    public boolean isRefreshing, isLoading;

    /**
     * Fills the detail panel for currentItems[index]. A bad index or a non-ChannelItem element
     * returns without touching the view. Each section has its own try block, so a null field in
     * one section leaves the other sections populated.
     */
    public static void showItemDetails(MenuMainActivity p, int index) {
        ChannelItem item;
        try {
            item = (ChannelItem) currentItems.get(index);
        } catch (Exception ignored) {
            return;
        }
        // 当前信息
        try {
            p.movieNameText.setText(item.name);
            try {
                // 如果是无年份
                if (item.year == null || item.year.isEmpty()) {
                    p.backLayout.setVisibility(View.GONE);
                } else {
                    p.backLayout.setVisibility(View.VISIBLE);
                }
                // 否则就设置年份
                if (item.year.length() >= 4) {
                    p.categoryLabelText.setText(item.year.substring(0, 4));
                } else {
                    p.categoryLabelText.setText(item.year);
                }
            } catch (Exception ignored) {}
            p.movieTitleText.setText(item.movieTitle);

            // 计算显示时长
            String durationText = item.duration;
            try {
                durationText = TimeUtils.formatDuration(durationText);
                if (durationText.isEmpty()) durationText = "";
                p.durationLabelText.setText(durationText);
            } catch (Exception ignored) {}
            // 当前状态
            if (item.badge.isEmpty()) {
                p.badgeLayout.setVisibility(View.INVISIBLE);
                p.badgeText.setText("");
            } else {
                p.badgeLayout.setVisibility(View.VISIBLE);
                p.badgeText.setText(item.badge);
            }
        } catch (Exception ignored) {}
        // 当前封面
        try {
            if (p.backdropList != null && p.backdropList.size() > 0) {
                String coverUrl = ((StringHolder) (p.backdropList.get(0))).text;
                if (!TextUtils.isEmpty(coverUrl)) {
                    p.movieCoverView.setVisibility(View.VISIBLE);
                    p.movieNameText.setVisibility(View.GONE);
                    ImageLoader.load(p.movieCoverView, coverUrl);
                } else {
                    p.movieCoverView.setVisibility(View.GONE);
                    p.movieNameText.setVisibility(View.VISIBLE);
                }
            } else {
                p.movieCoverView.setVisibility(View.GONE);
                p.movieNameText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {}
        // 当前喜欢和评分
        try {
            String favorite = item.favorite;
            String information = item.information;
            String episodeText = item.episodeLabel;
            String seasonText = item.seasonLabel;
            String rating = item.rating;
            // A numeric rating is scaled by 10 and truncated to a whole percent, so "7.5" becomes
            // "75%". The text is left as is when it is not a number.
            try {
                if (!rating.isEmpty()) {
                    int intRating = (int) (Float.valueOf(rating) * 10);
                    rating = intRating + "%"; // 百分比保留
                }
                p.dateText2.setText(rating);
            } catch (Exception ignored) {}
            if (favorite == null || favorite.isEmpty()) {
                if (rating != null && !rating.isEmpty()) {
                    if (!rating.isEmpty()) {
                        try {
                            // Parses the percent string back and scales it again. "75%" parses to
                            // 0.75, times 10 gives 7.5, which is shown as "7.5". A rating of 0
                            // hides the icon and clears the text.
                            float floatRating = new DecimalFormat("0%").parse(rating).floatValue() * 10;

                            if (floatRating == 0.0f) {
                                p.movieFavoriteIcon.setVisibility(View.GONE);
                                p.dateText2.setText("");
                            } else {
                                p.movieFavoriteIcon.setVisibility(View.VISIBLE);
                                p.movieFavoriteIcon.setImageDrawable(p.getDrawable(2131166093));
                                rating = String.format("%.1f", floatRating);
                                p.dateText2.setText(rating);
                            }
                        } catch (Exception ignored) {}
                    }
                } else {
                    p.movieFavoriteIcon.setVisibility(View.GONE);
                }
            } else {
                p.movieFavoriteIcon.setVisibility(View.VISIBLE);
                p.movieFavoriteIcon.setImageDrawable(p.getDrawable(2131166455));
            }
            // A null favorite throws at this point and skips the episode and information text that
            // follow.
            if (!favorite.isEmpty() && !favorite.isEmpty() && !episodeText.isEmpty()) {
                p.episodeText.setText("  " + episodeText + "  "); //展示为剧集
            } else if (!seasonText.isEmpty()) {
                p.episodeText.setText("  " + seasonText + "  "); // 展示为季
            } else {
                p.episodeText.setText("  +  "); // 展示为加号
            }
            String formattedInformation = TimeUtils.formatInformation(information);  // 格式化
            if (information != null && !information.isEmpty()) {
                p.channelInfoText.setText(p.getString(2131755235) + ": " + formattedInformation);
            } else {
                p.channelInfoText.setText("");
            }
        } catch (Exception ignored) {}
        // 当前播放按钮
        try {
            // movieLink is cleared before assignment, so if reading item.link fails the link is
            // empty rather than the previous item's link. Message 201 tells uiHandler that the
            // link has been updated.
            p.movieLink = "";
            p.movieLink = item.link;
            p.uiHandler.sendEmptyMessage(201);
        } catch (Exception ignored) {}
    }

    /**
     * Builds a .ts URI for the archived event at index in archiveItems. The start time is
     * formatted as yyyy-MM-dd:HH-mm. Any failure, such as an out-of-range index or a wrong element
     * type, returns null, so callers must check for null before playing.
     */
    public static Uri buildStreamUri(int index, MenuMainActivity p, String channelId) {
        ArrayList epgList = p.archiveItems;
        Uri streamUri = null;
        try {
            String fmt = "yyyy-MM-dd:HH-mm";
            String startTime = TimeUtils.formatDate(((EpgEvent) epgList.get(index)).startTime, fmt);
            int duration = ((EpgEvent) epgList.get(index)).durationMinutes;
            // A durationMinutes of 600 or more is divided by 60, so 600 becomes 10 and 720 becomes
            // 12. Values of 599 or less pass through unchanged.
            if (duration >= 10 * 60) {
                duration /= 60;
            }
            streamUri = Uri.parse(
                Xtv.macAddress + Xtv.portalHost + "/" +
                Xtv.portalPath + "/" + duration + "/" + startTime + "/" + channelId + ".ts");
        } catch (Exception ignored) {
        }
        return streamUri;
    }

    public static void refreshChannelView(MenuMainActivity p) {
        try {
            p.archiveTimeText.setText(p.categoryTitle2);
            p.archiveTitleText.setText(p.channelName);
            final int i = p.findSelectedCategoryIndex();
            if (!TextUtils.isEmpty(p.currentName2)) {
                p.epgList3.setAdapter(p.channelAdapter3);
                p.epgList3.setSelection(i);
            }
            if (p.dialog5 != null) p.dialog5.dismiss();
            // The logo is loaded only when its URL contains "http". Otherwise the bundled default
            // image is shown.
            String logoUrl = ((MediaItem) (((CategoryItem) groupList.get(p.selectedGroup)).items.get(p.itemIndex))).iconUrl;
            if (!TextUtils.isEmpty(logoUrl) && logoUrl.contains("http")) {
                ImageLoader.loadUrl(p.archiveLogoView, logoUrl);
            } else {
                p.archiveLogoView.setImageResource(2131166171);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Decodes the input with the platform default charset. Any decoding error returns the original
     * input unchanged.
     */
    public static String decodeBase64(String input) {
        String decodedString = input;
        try {
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            decodedString = new String(decodedBytes);
        } catch (Exception ignored) {}
        return decodedString;
    }

    /**
     * Builds a full-screen four-digit entry dialog with the soft keyboard disabled, because
     * TYPE_NULL means digits come from key events. Each box's watcher moves focus to the next box,
     * and the last box's watcher receives all four boxes, the dialog, and mode 1.
     */
    public static void showPinDialog(MenuMainActivity p, final String text) {
        final Dialog dialog = new Dialog(p, 2131820778);
        View layout = LayoutInflater.from(p).inflate(2131493144, null);
        TextView hintLabel = (TextView) layout.findViewById(R.id.Title);
        TextView titleLabel = (TextView) layout.findViewById(R.id.Title2);
        titleLabel.setText(text);
        // isPaused is reset before the dialog is shown.
        p.isPaused = false;
        final EditText digit1 = (EditText) layout.findViewById(R.id.digit1);
        final EditText digit2 = (EditText) layout.findViewById(R.id.digit2);
        final EditText digit3 = (EditText) layout.findViewById(R.id.digit3);
        final EditText digit4 = (EditText) layout.findViewById(R.id.digit4);
        digit1.setInputType(InputType.TYPE_NULL);
        digit2.setInputType(InputType.TYPE_NULL);
        digit3.setInputType(InputType.TYPE_NULL);
        digit4.setInputType(InputType.TYPE_NULL);
        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");
        digit1.setBackgroundResource(2131166256);
        digit2.setBackgroundResource(2131166256);
        digit3.setBackgroundResource(2131166256);
        digit4.setBackgroundResource(2131166256);

        DigitInputWatcher watcher1 = new DigitInputWatcher(digit1, digit2, hintLabel, 3);
        DigitBoxWatcher watcher2 = new DigitBoxWatcher(digit2, digit3, 6);
        DigitBoxWatcher watcher3 = new DigitBoxWatcher(digit3, digit4, 7);
        ActivationCodeWatcher watcher4 = new ActivationCodeWatcher(p, digit4, digit2, digit1, digit3, hintLabel, dialog, 1);
        digit1.addTextChangedListener(watcher1);
        digit2.addTextChangedListener(watcher2);
        digit3.addTextChangedListener(watcher3);
        digit4.addTextChangedListener(watcher4);
        digit1.setOnFocusChangeListener(
                new EditTextFocusListener(digit1, 20));
        digit2.setOnFocusChangeListener(
                new EditTextFocusListener(digit2, 21));
        digit3.setOnFocusChangeListener(
                new EditTextFocusListener(digit3, 22));
        digit4.setOnFocusChangeListener(
                new EditTextFocusListener(digit4, 23));

        dialog.setContentView(layout);
        // The window is stretched to MATCH_PARENT and the decor padding is set to zero, so the
        // dialog covers the whole screen without inset margins.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        View decorView = dialog.getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Fetches the week list into categoryEntries. A network error or an empty reply returns early
     * and keeps the old entries. Entries are cleared only once a non-empty reply has arrived, so a
     * JSON error after that point leaves the list partial.
     */
    public static void loadWeekEpg(MenuMainActivity p) {
        String epgData = "";
        try {
            String epgUrl = Xtv.baseUrl + "type=epg&action=get_week&JsHttpRequest=1-xml";
            epgData = Xtv.httpGet(epgUrl, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
        } catch (Exception ignored) {
            return;
        }
        if (TextUtils.isEmpty(epgData)) {
            return;
        }
        try {
            ArrayList categoryEntries = p.categoryEntries;
            categoryEntries.clear();
            JSONObject root = new JSONObject(epgData);
            JSONArray jsArray = root.getJSONArray("js");
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject item = jsArray.getJSONObject(i);
                String label = item.getString("f_human");
                String date = item.getString("f_mysql");
                int today = item.getInt("today");
                DayEntry dayEntry = new DayEntry(today, label, date, null);
                categoryEntries.add(dayEntry);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns the page count as a ceiling division of total_items by max_page_items, for example
     * 45 items at 20 per page gives 3 pages. A zero in either field, or any parse failure, yields
     * 0. Parsed events are appended to archiveItems without clearing it first, so successive pages
     * accumulate.
     */
    public static int parseProgramPage(MenuMainActivity p, String response) {
        ArrayList groupData = groupList;
        String channel = ((MediaItem) (((CategoryItem) groupData.get(p.selectedGroup)).items.get(p.itemIndex))).channelId;
        int totalPages = 0;
        try {
            JSONObject root = new JSONObject(response);
            JSONObject js = root.getJSONObject("js");
            int totalItems = js.getInt("total_items");
            int maxItems = js.getInt("max_page_items");
            JSONArray data = js.getJSONArray("data");
            for (int i = 0; i < data.length(); ++i) {
                JSONObject epg = data.getJSONObject(i);
                String id = epg.getString("id");
                String title = epg.getString("name");
                String desc = epg.getString("descr");
                // Both server timestamps are shifted by the same Xtv.lastActionTime, so an event's
                // length is unchanged while its position is moved by that offset.
                long start = epg.getLong("start_timestamp") + Xtv.lastActionTime;
                long stop = epg.getLong("stop_timestamp") + Xtv.lastActionTime;
                int archived = epg.getInt("mark_archive");
                EpgEvent epgItem = new EpgEvent(id, channel, title, desc, start, stop, 0, archived);
                p.archiveItems.add(epgItem);
            }
            // Guarding both values keeps the division and the modulo from dividing by zero when
            // the server reports an empty result.
            if (totalItems != 0 && maxItems != 0) {
                totalPages = totalItems / maxItems;
                if (totalItems % maxItems != 0) ++totalPages;
            } else {
                totalPages = 0;
            }
        } catch (Exception ignored) {}

        return totalPages;
    }

    /**
     * Turns codes 1 through 7 into names, with 1 = Sun through 7 = Sat, and drops the trailing
     * comma. "2,4" gives "Mon,Wed". Each digit is found with contains, so order and duplicates in
     * the input do not matter and the output is always in week order.
     */
    public static String dayCodesToNames(String daysCode) {
        StringBuilder daysBuilder = new StringBuilder();
        if (daysCode.contains("1")) daysBuilder.append("Sun,");
        if (daysCode.contains("2")) daysBuilder.append("Mon,");
        if (daysCode.contains("3")) daysBuilder.append("Tue,");
        if (daysCode.contains("4")) daysBuilder.append("Wed,");
        if (daysCode.contains("5")) daysBuilder.append("Thu,");
        if (daysCode.contains("6")) daysBuilder.append("Fri,");
        if (daysCode.contains("7")) daysBuilder.append("Sat,");
        if (daysBuilder.length() > 0) daysBuilder.deleteCharAt(daysBuilder.length() - 1);

        return daysBuilder.toString();
    }

    /**
     * Same layout as showPinDialog, but uses mode 2 and a different set of watcher and focus ids.
     * It resets isLivePlaying instead of isPaused.
     */
    public static void showParentalPinDialog(MenuMainActivity p, final String title) {
        final Dialog dialog = new Dialog(p, 2131820778);
        View dialogView = LayoutInflater.from(p).inflate(2131493144, null);
        TextView hintView = (TextView) dialogView.findViewById(R.id.Title);
        TextView messageView = (TextView) dialogView.findViewById(R.id.Title2);
        messageView.setText(title);
        p.isLivePlaying = false;
        EditText digit1 = (EditText) dialogView.findViewById(R.id.digit1);
        EditText digit2 = (EditText) dialogView.findViewById(R.id.digit2);
        EditText digit3 = (EditText) dialogView.findViewById(R.id.digit3);
        EditText digit4 = (EditText) dialogView.findViewById(R.id.digit4);
        digit1.setInputType(InputType.TYPE_NULL);
        digit2.setInputType(InputType.TYPE_NULL);
        digit3.setInputType(InputType.TYPE_NULL);
        digit4.setInputType(InputType.TYPE_NULL);
        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");
        digit1.setBackgroundResource(2131166256);
        digit2.setBackgroundResource(2131166256);
        digit3.setBackgroundResource(2131166256);
        digit4.setBackgroundResource(2131166256);
        DigitInputWatcher watcher1 = new DigitInputWatcher(digit1, digit2, hintView, 5);
        DigitBoxWatcher watcher2 = new DigitBoxWatcher(digit2, digit3, 10);
        DigitBoxWatcher watcher3 = new DigitBoxWatcher(digit3, digit4, 11);
        ActivationCodeWatcher watcher4 = new ActivationCodeWatcher(p, digit4, digit2, digit1, digit3, hintView, dialog, 2);
        digit1.addTextChangedListener(watcher1);
        digit2.addTextChangedListener(watcher2);
        digit3.addTextChangedListener(watcher3);
        digit4.addTextChangedListener(watcher4);
        digit1.setOnFocusChangeListener(new EditTextFocusListener(digit1, 8));
        digit2.setOnFocusChangeListener(new EditTextFocusListener(digit2, 9));
        digit3.setOnFocusChangeListener(new EditTextFocusListener(digit3, 10));
        digit4.setOnFocusChangeListener(new EditTextFocusListener(digit4, 11));
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        View rootView = dialog.getWindow().getDecorView();
        rootView.setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Loads the guide for the channel at selectedGroup/itemIndex. It clears archiveItems and
     * categoryEntries first, so a failure partway through leaves both empty or partial. Events are
     * buffered locally and appended only after the loop, so a parse error inside the loop adds
     * none of them to archiveItems.
     */
    public static void loadProgramGuide(MenuMainActivity p) {
        ArrayList sessionEpgItems = new ArrayList();
        try {
            long currentTime = TimeUtils.currentTime();
            ArrayList groupData = groupList;
            String streamId = ((MediaItem) (((CategoryItem) groupData.get(p.selectedGroup)).items.get(p.itemIndex))).streamId;
            String channelId = ((MediaItem) (((CategoryItem) groupData.get(p.selectedGroup)).items.get(p.itemIndex))).channelId;
            p.archiveItems.clear();
            ArrayList categoryEntries = p.categoryEntries;
            categoryEntries.clear();
            String epgData = fetchStreamData(streamId);
            JSONObject root = new JSONObject(epgData);
            JSONArray epgListings = root.getJSONArray("epg_listings");
            for (int i = 0; i < epgListings.length(); i++) {
                JSONObject epgEntry = epgListings.getJSONObject(i);
                String epgId = epgEntry.getString("id");
                String epgTitle = epgEntry.getString("title");
                String epgDesc = epgEntry.getString("description");
                long startTimestamp = epgEntry.getLong("start_timestamp") + Xtv.lastActionTime;
                long endTimestamp = epgEntry.getLong("stop_timestamp") + Xtv.lastActionTime;
                // Title and description come base64-encoded. decodeBase64 returns its input
                // unchanged when decoding throws, so malformed text is shown as it was sent.
                String epgTitle2 = decodeBase64(epgTitle);
                String epgDesc2 = decodeBase64(epgDesc);
                // An empty decoded description is replaced by a localized placeholder followed by
                // "...", so the list never shows a blank description.
                if (TextUtils.isEmpty(epgDesc2)) {
                    epgDesc2 = p.getString(2131755592) + "...";
                }
                int embed = 0;
                // has_archive is optional per entry. When it is absent the event is treated as not
                // archived (0) instead of aborting the whole guide.
                try {
                    embed = epgEntry.getInt("has_archive");
                } catch (Exception ignored) {}
                // The cast applies to the long difference before the division by 60. A 90-minute
                // event spanning 5400 units gives 90, which assumes the timestamps are in seconds.
                int dur = (int) (endTimestamp - startTimestamp) / 60;
                EpgEvent epgObj = new EpgEvent(epgId, channelId, epgTitle2, epgDesc2, startTimestamp, endTimestamp, dur, embed);
                sessionEpgItems.add(epgObj);
                String calendarDate = TimeUtils.formatDate(startTimestamp, "yyyy-MM-dd");
                String day = TimeUtils.formatDate(startTimestamp, "MM dd");
                int archiveTime = epgEntry.getInt("now_playing");
                // An event counts as now playing when the server flag is 0 but the current time
                // lies strictly inside it. The bounds are exclusive, so an event exactly at its
                // start or end instant is not marked.
                if (archiveTime == 0 && startTimestamp < currentTime && currentTime < endTimestamp) {
                    archiveTime = 1;
                }
                addOrUpdateCategory(archiveTime, calendarDate, day, categoryEntries);
            }
            p.archiveItems.addAll(sessionEpgItems);
            groupProgramsByDate(p.archiveItems, categoryEntries);
        } catch (Exception ignored) {}
    }

    /**
     * Picks the index of the event that contains the current time, then applies it to the archive
     * list. It stays 0 when the time is before the first event or when no event matches, and
     * becomes 10000 when the time is past the end of the last event.
     */
    public static void updateCurrentProgram(MenuMainActivity p) {
        try {
            long currentTime = TimeUtils.currentTime();
            int currentIndex = 0;
            ArrayList epgList = p.archiveItems;
            try {
                for (int i = 0; i < epgList.size(); i++) {
                    long startTime = ((EpgEvent) epgList.get(i)).startTime;
                    long endTime = ((EpgEvent) epgList.get(i)).endTime;
                    if (startTime < currentTime && currentTime < endTime) {
                        currentIndex = i;
                        break;
                    }
                    // Only the first event is checked for the "before everything" case, which
                    // assumes archiveItems is sorted by start time.
                    if (i == 0 && currentTime < startTime) {
                        break;
                    }
                    if (i == epgList.size() - 1 && endTime < currentTime) {
                        // 10000 is a sentinel meaning past the last event. Like any index beyond
                        // the list size, it leaves no row marked as selected.
                        currentIndex = 10000; // 如果到了最后
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
            p.currentEpgIndex = currentIndex;
            p.archiveAdapter.selectedPosition = currentIndex;
            p.archiveAdapter.notifyDataSetChanged();
            // focusPosition is set after selectedPosition so that both values are in place before
            // the adapter is reattached. setSelection runs after setAdapter because the reattach
            // resets the list position.
            p.archiveAdapter.focusPosition = p.currentDayIndex;
            p.archiveAdapter.notifyDataSetChanged();
            p.archiveList.setAdapter(p.archiveAdapter);
            p.archiveList.setSelection(p.currentEpgIndex);
        } catch (Exception ignored) {
        }
    }

    // 把选中的星期转换为以逗号分隔的编号（1 = 周日 … 7 = 周六）
    public static String dayOptionsToCodes(ArrayList days) {
        // The list must hold at least seven DayOption entries, with index 0 = Sunday. Fewer than
        // seven throws. An empty selection yields "".
        StringBuilder codesBuilder = new StringBuilder();
        if (((DayOption) days.get(0)).checked) codesBuilder.append("1,");
        if (((DayOption) days.get(1)).checked) codesBuilder.append("2,");
        if (((DayOption) days.get(2)).checked) codesBuilder.append("3,");
        if (((DayOption) days.get(3)).checked) codesBuilder.append("4,");
        if (((DayOption) days.get(4)).checked) codesBuilder.append("5,");
        if (((DayOption) days.get(5)).checked) codesBuilder.append("6,");
        if (((DayOption) days.get(6)).checked) codesBuilder.append("7,");
        if (codesBuilder.length() > 0) codesBuilder.deleteCharAt(codesBuilder.length() - 1);

        return codesBuilder.toString();
    }
}
