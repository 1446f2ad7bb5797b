/*
 * Draws and drives a TV program guide grid as a custom view: a left column of channel numbers,
 * names and logos and, to its right, one row of timed events per channel against a horizontal
 * timeline. Time maps linearly to x through millisPerPixel and timelineStartMillis, and rows map
 * to y through rowHeight and channelGap, so the view scrolls over one large virtual canvas. Key-up
 * events move a single selected event through the grid via its next, previous, channelAbove and
 * channelBelow links. They also fill four TextViews with the event's details and pass playback,
 * recording, reminder and watchlist actions to the menu activity and listeners. Scroll requests
 * are queued in a Scroller and applied only in onDraw, so each change is followed by refreshView.
 */
package com.tv.xtreamonline.epg;

import app.support.PriorityTask;

import callbacks.EpgSource;
import callbacks.LogoLoadCallback;
import schedule.EpgData;
import schedule.ScheduleListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;


import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import app.support.PriorityRunnable;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.PlaybackUriRunnable;
import com.tv.xtreamonline.activitys.MenuChannelCallback;
import com.tv.xtreamonline.epg.domain.EPGState;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class EPG extends ViewGroup {
    /**
     * Passed as the defStyleAttr argument of the ViewGroup constructor, so no default style
     * attribute is applied.
     */
    public static final int defaultFlags = 0;
    /**
     * Scratch rectangle reused across a whole onDraw pass. drawChannels and drawEvents receive it
     * as drawRect and overwrite its edges for every shape.
     */
    public final RectF headerRect;
    public final Paint paint;
    /**
     * Uses the default locale. showEventInfo pairs it with timeFormat to print a range such as a
     * full start date and time followed by an end time.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM, EEEE  HH:mm");
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Maps a logo URL to its loaded Bitmap. drawChannels only reads it; a cache hit is drawn, and
     * a miss starts at most one download.
     */
    public final HashMap logoCache;
    /**
     * Maps a logo URL to the LogoLoadCallback used as the download target. An entry is added
     * before each request, so each URL is requested only once while its entry remains.
     */
    public final HashMap logoRequests;
    public final int timeRowColor;
    public final int channelGap;
    /**
     * Width of the strip that timeToPosition adds, together with the channel column and gap,
     * before x for time zero.
     */
    public final int sidebarWidth;
    public final int eventPadding;
    /**
     * Height of one channel row. Rows repeat every rowHeight + channelGap pixels below the header.
     */
    public final int rowHeight;
    public final int channelNumberWidth;
    /**
     * Sum of the name width and the channel number width, because both sit in the same left
     * column.
     */
    public final int channelColumnWidth;
    /**
     * Height of the time header band. Every row's y is offset by it.
     */
    public final int headerHeight;
    public final Bitmap placeholderLogo;
    public final Bitmap playingIcon;
    /**
     * Holds pending scroll targets. Every call to startScroll here uses 0 ms or 300 ms, and onDraw
     * copies the current offset into scrollTo.
     */
    public final Scroller scroller;
    public final int separatorColor;
    public final RectF eventClipRect;
    public final int textColor;
    public final int nameTextPadding;
    public final int channelBgColor;
    public final Bitmap recordIcon;
    public final Bitmap watchlistIcon;
    public final int logoPadding;
    public final Bitmap remindIcon;
    public final int eventColor;
    public final int currentEventColor;
    public final int eventTextSize;
    public final int headerColor;
    public final int timeTextSize;
    public final int nowLineWidth;
    public final int nowLineColor;
    public final int channelTextSize;
    public final int channelTextPadding;
    public final int iconSize;
    public final int selectedEventColor;
    /**
     * Milliseconds represented by one horizontal pixel, set by updateTimeScale. It is a divisor in
     * timeToPosition and in every dX calculation.
     */
    public long millisPerPixel;
    /**
     * Time at x 0 of the virtual canvas. updateTimeScale sets it to 48 hours before the call.
     */
    public long timelineStartMillis;
    public TextView currentEventView;
    public TextView currentEventDescriptionView;
    public TextView currentEventTimeView;
    public TextView currentChannelView;
    /**
     * Must be set through setEPGData before onDraw, key handling or the find methods do any work.
     * Most methods check for null or empty channel lists, or catch exceptions.
     */
    public EpgData epgData = null;
    public ChannelPositionListener epgClickListener;
    /**
     * The one event currently highlighted. Its selected flag is kept true while it is held here
     * and cleared when another event replaces it.
     */
    public statusView.ReminderState selectedEvent = null;
    /**
     * Row whose number is drawn in the highlight color in the channel column. Only DPAD_CENTER
     * updates it, copying selectedChannelPosition.
     */
    public int selectedChannel = 0;
    public ScheduleListener keyPlayListener;
    /**
     * Whole days away from today that nextDay and the previous-day action have moved to. Each
     * action reverts its own change when no event exists at that time.
     */
    public int dayOffset = 0;
    /**
     * Time window currently shown, refreshed in onDraw, onKeyUp and the select and scroll methods.
     * Some callers use the full view width and others use only the event area width, so its end
     * varies.
     */
    public long visibleStartMillis;
    public long visibleEndMillis;
    /**
     * Channel index of the current selection, used to look up channel data for the menu actions
     * and the day moves.
     */
    public int selectedChannelPosition = 0;
    /**
     * Visible row range from the most recent drawChannels pass. Until the first draw it holds the
     * initial value of 1000.
     */
    public int lastFirstVisibleChannel = 1000;
    public int lastLastVisibleChannel = 1000;
    /**
     * Built lazily on the first logo request in drawChannels and reused for all later requests.
     */
    public Picasso imageDownloader = null;
    public final org.joda.time.format.DateTimeFormatter timeOnlyPrinter = DateTimeFormat.forPattern("HH:mm");

    /**
     * Final fields are read from resources after updateTimeScale has already run. That first call
     * therefore sees zero for channelColumnWidth and sidebarWidth and divides by the full display
     * width.
     */
    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs, defaultFlags);
        // A ViewGroup skips onDraw by default. Clearing this flag is what lets the grid paint
        // itself.
        setWillNotDraw(false);
        updateTimeScale();
        headerRect = new RectF();
        eventClipRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoCache = new HashMap();
        logoRequests = new HashMap();
        scroller = new Scroller(context);
        // A lower friction value makes flings decelerate more slowly. The scroll calls shown here
        // all use startScroll, so this setting has no effect on them.
        scroller.setFriction(0.5f);
        final Resources res = getResources();
        Resources.Theme theme = null;
        timeRowColor = res.getColor(R.color.timeRow,theme);
        channelGap = res.getDimensionPixelSize(R.dimen.channel_gap);
        sidebarWidth = res.getDimensionPixelSize(R.dimen.sidebar_width);
        eventPadding = res.getDimensionPixelSize(R.dimen.event_padding);
        rowHeight = res.getDimensionPixelSize(R.dimen.channel_height);
        channelNumberWidth = res.getDimensionPixelSize(R.dimen.channel_number_width);
        channelColumnWidth = res.getDimensionPixelSize(R.dimen.channel_name_width) + channelNumberWidth;
        headerColor = res.getColor(R.color.header,theme);
        channelBgColor = res.getColor(R.color.channelBg,theme);
        separatorColor = res.getColor(R.color.sidebarRow,theme);
        eventColor = res.getColor(R.color.event,theme);
        currentEventColor = res.getColor(R.color.selectedEvent,theme);
        selectedEventColor = Xtv.skipCount;
        textColor = Xtv.playCount;
        eventTextSize = res.getDimensionPixelSize(R.dimen.event_text_size);
        headerHeight = res.getDimensionPixelSize(R.dimen.time_row_height);
        timeTextSize = res.getDimensionPixelSize(R.dimen.time_text_size);
        nowLineWidth = res.getDimensionPixelSize(R.dimen.now_line_width);
        nowLineColor = res.getColor(R.color.nowLine,theme);
        channelTextSize = res.getDimensionPixelSize(R.dimen.channel_text_size);
        channelTextPadding = res.getDimensionPixelSize(R.dimen.channel_text_padding);
        nameTextPadding = res.getDimensionPixelSize(R.dimen.channel_name_text_padding);
        logoPadding = res.getDimensionPixelSize(R.dimen.channel_logo_padding);
        iconSize = res.getDimensionPixelSize(R.dimen.channel_icon_size);
        // Only this bitmap is scaled by screen density, below, and stored in the field. The other
        // icon bitmaps are used at their decoded size.
        Bitmap recordIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_record,theme)).getBitmap();
        watchlistIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_play_24, null)).getBitmap();
        remindIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.epg_initial_scale_down_color_36, null)).getBitmap();
        playingIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.epg_initial_scale_up_color_36, null)).getBitmap();
        placeholderLogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.placeholder_event, theme)).getBitmap();
        float scale = getResources().getDisplayMetrics().density;
        // Enlarges the record icon by the display density. For example, a 24×24 bitmap at density
        // 2.0 becomes 48×48.
        this.recordIcon = Bitmap.createScaledBitmap(recordIcon, (int) (recordIcon.getWidth() * scale), (int) (recordIcon.getHeight() * scale), true);
    }

    /**
     * Returns a new rectangle flush with the left edge of rect, at the same height and two-thirds
     * as wide. For example, a row 60 tall gives a 40×60 icon area. The argument is not changed.
     */
    public static RectF makeLogoRect(RectF rect) {
        RectF logoR = new RectF();
        float iconH = rect.bottom - rect.top;
        float iconW = iconH * 2.0f / 3.0f;
        logoR.left = rect.left;
        logoR.right = logoR.left + iconW;
        logoR.bottom = rect.bottom;
        logoR.top = rect.top;
        return logoR;
    }

    /**
     * Width left for events after the channel column, the sidebar and the gap are removed. Select
     * methods use it to decide whether an event's end is off-screen.
     */
    private int getChAreaWidth() {
        return getWidth() - (channelColumnWidth + sidebarWidth + channelGap);
    }

    /**
     * Converts scrollY to a row index by removing the header and first gap, then dividing by the
     * row pitch. For example, scrollY 300 with header 50, gap 4 and row 60 gives (300 − 54) / 64 =
     * 3. The result is clamped at 0 for small scroll values.
     */
    private int getFirstVisibleChannelPosition() {
        int position = getScrollY();
        int firstVis = (position - channelGap - headerHeight ) / (rowHeight + channelGap);
        if (firstVis < 0) {
            firstVis = 0;
        }
        return firstVis;
    }

    /**
     * Finds the row at the bottom edge by the same arithmetic as the first-visible method, then
     * clamps it to the last channel. It may add one more row so a partly shown row is drawn. For
     * example, scroll 300 and height 720 give (1020 − 50 − 4) / 64 = 15. Requires non-null
     * epgData.
     */
    private int getLastVisibleChannelPosition() {
        int scroll = getScrollY();
        int chCnt = ((EpgData) epgData).channels.size();
        int bottom = scroll + getHeight();
        int logoH = bottom - headerHeight;
        int lastVis = (logoH - channelGap) / (channelGap + rowHeight);
        if (lastVis > chCnt - 1) {
            lastVis = chCnt - 1;
        }
        if (bottom > (lastVis * rowHeight) && lastVis < chCnt - 1) {
            ++lastVis;
        }
        return lastVis;
    }

    /**
     * Returns the x position of the time two hours before now. scrollToNow uses it so the current
     * time appears a little right of the left edge.
     */
    private int getXPositionStart() {
        return timeToPosition(System.currentTimeMillis() - (60*60*1000*2));
    }

    // 1 = record, 2 = remind, 3 = current event, 4 = previous day, 5 = next day
    public final void onMenuAction(int action) {
        // The record action forwards to the listener only while the event has not yet started (now
        // ≤ start). For a running or past event, a toast is shown instead.
        if (action == 1) {
            String progName = selectedEvent.channelName;
            String channelId = selectedEvent.channelId;
            String logURL = ((EpgData) epgData).getChannel(selectedChannelPosition).logoUrl;
            // A channel's archive flag equal to 1 is passed on as hasArchive.
            boolean hasArchive = ((EpgData) epgData).getChannel(selectedChannelPosition).archive == 1;
            long now = System.currentTimeMillis();
            long startMillis = selectedEvent.start;
            if (now <= startMillis) {
                ((MenuChannelCallback) epgClickListener).onRecordScheduled(progName, selectedEvent.title, channelId, startMillis, selectedEvent.end, selectedEvent.description, logURL, hasArchive);
            } else {
                Toast.makeText(((MenuChannelCallback) epgClickListener).menuActivity, "we can't  set recording ", Toast.LENGTH_SHORT).show();
            }
        } else if (action == 2) {
            // The remind action follows the same not-yet-started rule as the record action, using
            // the remind callback instead.
            String progName = selectedEvent.channelName;
            String channelId = selectedEvent.channelId;
            String logURL = ((EpgData) epgData).getChannel(selectedChannelPosition).logoUrl;
            boolean hasArchive = ((EpgData) epgData).getChannel(selectedChannelPosition).archive == 1;
            long now = System.currentTimeMillis();
            long startMillis = selectedEvent.start;
            if (now <= startMillis) {
                ((MenuChannelCallback) epgClickListener).onRemindScheduled(progName, selectedEvent.title, channelId, startMillis, selectedEvent.end, selectedEvent.description, logURL, hasArchive);
            } else {
                Toast.makeText(((MenuChannelCallback) epgClickListener).menuActivity, "we can't set remind  ", Toast.LENGTH_SHORT).show();
            }
        } else if (action == 3) {
            scrollToCurrentEvent();
        } else if (action == 4) {
            // The previous-day step runs only when Xtv.appName matches this exact string;
            // otherwise the action does nothing.
            if (Xtv.appName.equals("Xtv Pro")) {
                dayOffset--;
                try {
                    // Looks for an event on the selected channel at the same time of day,
                    // dayOffset days from now. If none exists, the decrement is undone so
                    // dayOffset keeps tracking the day that is actually shown.
                    int index = findEventIndex(selectedChannelPosition, System.currentTimeMillis() + dayOffset * (24 * 60 * 60 * 1000));
                    if (index != -1) {
                        selectEventNextDay(((EpgData) epgData).getEvent(selectedChannelPosition, index));
                    } else {
                        dayOffset++;
                    }
                } catch (Exception ex) {

                }
            }
        } else if (action == 5) {
            nextDay();
        }
    }

    /**
     * Draws the left column for each visible row: a rounded background, the channel number, an
     * optional archive icon, the name, the logo and a separator line. Every edge of drawRect is
     * rewritten, so the caller's rectangle is left holding the last row's separator.
     */
    public final void drawChannels(Canvas canvas, RectF drawRect) {
        int firstVis = getFirstVisibleChannelPosition();
        int lastVis = getLastVisibleChannelPosition();
        lastFirstVisibleChannel = firstVis;
        lastLastVisibleChannel = lastVis;
        for (int i = firstVis; i <= lastVis; i++) {
            paint.setColor(channelBgColor);
            drawRect.left = getScrollX();
            // Row top is channelGap + headerHeight + i × (channelGap + rowHeight). For example,
            // with gap 4, header 50 and row 60, row 2 starts at 4 + 50 + 128 = 182.
            drawRect.top = channelGap + headerHeight + (channelGap + rowHeight) * i;
            drawRect.right = drawRect.left + channelColumnWidth;
            drawRect.bottom = drawRect.top + rowHeight;
            canvas.drawRoundRect(drawRect, 3, 3, paint);
            drawRect.right = drawRect.left + channelNumberWidth;
            String chNum = String.valueOf(i + 1);
            String chName = ((EpgData) epgData).getChannel(i).name;
            // The highlighted channel's text uses Xtv.lastGroupIndex as its color, and all other
            // rows use Xtv.playCount.
            if(i == this.selectedChannel){
                paint.setColor(Xtv.lastGroupIndex);
            }else{
                paint.setColor(Xtv.playCount);
            }
            paint.setTextSize(channelTextSize);
            // Adding a quarter of the text size to the row's center moves the baseline down so the
            // digits appear roughly centered vertically.
            canvas.drawText(chNum, drawRect.left + channelTextPadding, drawRect.top + (drawRect.bottom - drawRect.top) / 2 + channelTextSize / 4, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            boolean manageSrcText = ((EpgData) epgData).getChannel(i).archive == 1;
            RectF logoRect = drawRect;
            int iconOffset = 0;
            // Archive channels get the record icon in the logo slot, and their name is shifted
            // right by a fixed 60 pixels. logoRect is a new rectangle from makeLogoRect, so
            // resetting its left edge does not move drawRect.
            if (manageSrcText == true) {
                drawRect.left = getScrollX() + logoPadding;
                logoRect = makeLogoRect(drawRect);
                canvas.drawBitmap(this.recordIcon, null, logoRect, null);
                logoRect.left = getScrollX();
                iconOffset = 60;
            }
            if (manageSrcText == true) {
                // Names are cut to fit the column. Archive rows, which have less room, keep 19
                // characters once the name reaches 21; other rows keep 24 once it reaches 26. Both
                // add "..".
                if (chName.length() >= 21) {
                    chName = chName.substring(0, 19) + "..";
                }
            } else {
                if (chName.length() >= 26) {
                    chName = chName.substring(0, 24) + "..";
                }
            }
            canvas.drawText(chName, logoRect.left + nameTextPadding + iconOffset, logoRect.top + (logoRect.bottom - logoRect.top) / 2 + channelTextSize / 4, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            String logoUrl = ((EpgData) epgData).getChannel(i).logoUrl;
            // Three cases: a cached logo is drawn and fitted; an uncached URL not yet requested
            // starts a single download; an empty URL draws the placeholder. While a download is
            // pending, no logo is drawn for that row.
            if (!TextUtils.isEmpty(logoUrl)) {
                if (logoCache.containsKey(logoUrl)) {
                    Bitmap bitmaplogo = (Bitmap) logoCache.get(logoUrl);
                    drawRect.left = getScrollX() + logoPadding;
                    fitLogoToRect(drawRect, bitmaplogo);
                    canvas.drawBitmap(bitmaplogo, null, drawRect, null);
                } else if (!logoRequests.containsKey(logoUrl)) {
                    // The callback is registered before the request starts, so later draws find
                    // the key and do not request the same URL again.
                    logoRequests.put(logoUrl, new LogoLoadCallback(this, logoUrl));
                    Context context = getContext();
                    Target target = (Target) logoRequests.get(logoUrl);
                    if (imageDownloader == null) {
                        imageDownloader = new Picasso.Builder(context).downloader(new OkHttpDownloader(new OkHttpClient())).build();
                    }
                    RequestCreator request = imageDownloader.load(logoUrl);
                    request.placeholder(R.drawable.placeholder_event);
                    // Picasso downsizes the downloaded logo to 50×50 before passing it to the
                    // target. fitLogoToRect then scales it into the row.
                    request.resize(50,50);
                    request.into(target);
                }
            } else {
                drawRect.left = getScrollX() + logoPadding;
                fitLogoToRect(drawRect, this.placeholderLogo);
                canvas.drawBitmap(this.placeholderLogo, null, drawRect, null);
            }
            drawRect.left = getScrollX();
            drawRect.right = drawRect.left + channelColumnWidth;
            // The separator is a 1-pixel line ending 2 pixels above the top of the next row.
            drawRect.bottom = channelGap + headerHeight + (channelGap + rowHeight) * (i + 1) - 2;
            drawRect.top = drawRect.bottom - 1.0f;
            paint.setColor(separatorColor);
            canvas.drawRect(drawRect, paint);
        }
    }

    /**
     * For each visible row, clips drawing to the row's event area and paints every event that
     * overlaps the visible window. time is the draw timestamp, used to decide which archive events
     * have already ended.
     */
    public final void drawEvents(Canvas canvas, RectF drawRect, long time) {

        int firstVis = getFirstVisibleChannelPosition();
        int lastVis = getLastVisibleChannelPosition();
        for (int i = firstVis; i <= lastVis; i++) {

            // The clip starts right of the channel column, so events scrolled to the left cannot
            // paint over the names.
            eventClipRect.left = getScrollX() + channelColumnWidth + channelGap;
            eventClipRect.top = channelGap + headerHeight + (channelGap + rowHeight) * i;
            eventClipRect.right = getScrollX() + getWidth();
            eventClipRect.bottom = eventClipRect.top + rowHeight;
            canvas.save();
            try {
            canvas.clipRect(eventClipRect);
            boolean intersectionFound = false;
            ArrayList<statusView.ReminderState> events = ((EpgData) epgData).getChannel(i).events;
            for (statusView.ReminderState event : events) {
                // Three cases count as overlap: the start falls in the window, the end falls in
                // the window, or the event spans the whole window.
                if ((event.start >= visibleStartMillis && event.start <= visibleEndMillis)
                        || (event.end >= visibleStartMillis && event.end <= visibleEndMillis)
                        || (event.start <= visibleStartMillis && event.end >= visibleEndMillis)) {
                    // Once an overlapping event has been seen, the first event that does not
                    // overlap stops the loop. This relies on each channel's events being in time
                    // order.
                    intersectionFound = true;
                    int startPos = timeToPosition(event.start);
                    int endPos = timeToPosition(event.end);
                    drawRect.left = startPos;
                    drawRect.top = channelGap + headerHeight + (channelGap + rowHeight) * i;
                    // Subtracting channelGap from the end leaves a gap before the next event's
                    // box.
                    drawRect.right = endPos - channelGap;
                    drawRect.bottom = drawRect.top + rowHeight;
                    final Paint paint = this.paint;
                    // Fill color priority: selected event first, then the event airing now (start
                    // ≤ now ≤ end), then the normal event color.
                    if (event.selected) {
                        paint.setColor(selectedEventColor);
                    } else {
                        long now = System.currentTimeMillis();
                        if (now >= event.start && now <= event.end) {
                            paint.setColor(currentEventColor);
                        } else {
                            paint.setColor(eventColor);
                        }
                    }
                    canvas.drawRoundRect(drawRect, 3, 3, paint);
                    boolean manageEndTime = ((EpgData) epgData).getChannel(i).archive == 1;
                    if (manageEndTime) {
                        // On archive channels, an event that has ended and has an archiveId is
                        // permanently marked archived = 1 on the event object. DPAD_CENTER uses
                        // that flag to offer playback.
                        if (event.end < time && !event.archiveId.isEmpty()) {
                            event.archived = 1;
                        } else {
                            manageEndTime = false;
                        }
                    }
                    int iconOffset = 0;
                    // Each icon adds iconSize to iconOffset, and the title text is shifted right
                    // by that amount. The record-schedule and reminder icons share the same
                    // left-aligned rectangle as the archive icon.
                    if (event.archived == 1 || manageEndTime) {
                        iconOffset = iconSize;
                        RectF rectICon = makeLogoRect(drawRect);
                        canvas.drawBitmap(this.recordIcon, null, rectICon, null);
                    }
                    if (event.recordScheduled) {
                        iconOffset += iconSize;
                        RectF rectICon = makeLogoRect(drawRect);
                        canvas.drawBitmap(watchlistIcon, null, rectICon, null);
                    } else if (event.reminderScheduled) {
                        iconOffset += iconSize;
                        RectF rectICon = makeLogoRect(drawRect);
                        canvas.drawBitmap(remindIcon, null, rectICon, null);
                    }
                    // The watchlist icon moves 40 pixels right when a record or reminder icon is
                    // already drawn, so the two do not fully overlap.
                    if (event.inWatchlist) {
                        iconOffset += iconSize;
                        boolean over25 = event.reminderScheduled == true || event.recordScheduled == true;
                        float height = drawRect.bottom - drawRect.top;
                        float length = height * 2.0f / 3.0f;
                        RectF rectICon = new RectF();
                        rectICon.left = drawRect.left;
                        if (over25) {
                            rectICon.left += 40.0f;
                        }
                        rectICon.right = rectICon.left + length;
                        rectICon.bottom = drawRect.bottom;
                        rectICon.top = drawRect.top;
                        canvas.drawBitmap(playingIcon, null, rectICon, null);
                    }
                    float boxL = drawRect.left + eventPadding;
                    drawRect.left = boxL;
                    float boxR = drawRect.right - eventPadding;
                    drawRect.right = boxR;
                    if (event.selected) {
                        // The selected event's text is black for theme index 8 and otherwise uses
                        // Xtv.lastTvIndex as its color. Other events use Xtv.playCount.
                        if (Xtv.themeIndex == 8) {
                            paint.setColor(Color.BLACK);
                        } else {
                            paint.setColor(Xtv.lastTvIndex);
                        }
                    } else {
                        paint.setColor(Xtv.playCount);
                    }
                    paint.setTextSize(eventTextSize);
                    float breakWidth = (drawRect.right - drawRect.left) - iconOffset;
                    // breakText counts how many leading characters fit in the box width minus the
                    // icons. The title is cut to that length, with no ellipsis.
                    String n = event.title.substring(0, paint.breakText(event.title, true, breakWidth, null));
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(n, drawRect.left + iconOffset, drawRect.top + (drawRect.bottom - drawRect.top) / 2 + eventTextSize / 4, paint);
                } else if (intersectionFound) {
                    break;
                }
            }
            } finally {
                // Restoring in finally undoes the row clip even when a data lookup throws, so
                // later rows and the header are not clipped to a stale area.
                canvas.restore();
            }
        }
    }

    /**
     * Insets rect by eventPadding and then letterboxes it to the logo's aspect ratio. For example,
     * a 100×60 inner area with a 200×100 logo (ratio 0.5) gets height 50, moving top and bottom in
     * by 5. A 50×100 logo (ratio 2) gets width 30, moving each side in by 35.
     */
    public final void fitLogoToRect(RectF rect, Bitmap logo) {
        rect.left += eventPadding;
        rect.top += eventPadding;
        rect.right -= eventPadding;
        rect.bottom -= eventPadding;
        int lw = logo.getWidth();
        int lh = logo.getHeight();
        float logoRatio = (float) lh / (float) lw;
        float rectW = rect.right - rect.left;
        float rectH = rect.bottom - rect.top;
        if (lw > lh) {
            float newH = rectW * logoRatio;
            int rh = (int) (rectH - newH);
            rh /= 2;
            rect.top += rh;
            rect.bottom -= rh;
        } else if (lw <= lh) {
            float newW = rectH / logoRatio;
            int rw = (int) (rectW - newW);
            rw /= 2;
            rect.left += rw;
            rect.right -= rw;
        }
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Reports every generic motion event as unhandled without passing it to any child.
        return false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Reports every key event as unhandled without passing it to the base dispatch.
        return false;
    }

    /**
     * Scans the channel's events in order and returns the index of the first one whose inclusive
     * range [start, end] contains startTime. For example, if one event ends at 10:00 and the next
     * starts at 10:00, 10:00 matches the earlier one. Returns -1 when nothing matches or the list
     * is null.
     */
    public final int findEventIndex(int channelIdx, long startTime) {
        statusView.ChannelRow channel = (statusView.ChannelRow) ((EpgData) epgData).channels.get(channelIdx);
        ArrayList<statusView.ReminderState> events = channel.events;
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                statusView.ReminderState e = (statusView.ReminderState) events.get(i);
                if (e.start <= startTime && e.end >= startTime) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Uses the same inclusive, first-match scan as findEventIndex but returns the event itself, or
     * null when none is found.
     */
    public final statusView.ReminderState findEventAt(int channelIdx, long startTime) {
        statusView.ChannelRow channel = (statusView.ChannelRow) ((EpgData) epgData).channels.get(channelIdx);
        ArrayList<statusView.ReminderState> events = channel.events;
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                statusView.ReminderState e = (statusView.ReminderState) events.get(i);
                if (e.start <= startTime && e.end >= startTime) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Scroll x 0 corresponds to timelineStartMillis. For example, at 9600 ms per pixel, x 750 is
     * 7,200,000 ms (2 hours) after the start.
     */
    public final long positionToTime(int pos) {
        return pos * millisPerPixel + timelineStartMillis;
    }

    public final int timeToPosition(long time) {
        // Integer division floors the pixel offset. The fixed left strip is then added so time
        // zero lines up with the start of the event area. For example, two hours after the start
        // at 9600 ms per pixel gives 750 plus the gap, column and sidebar widths.
        return (int) ((time - timelineStartMillis) / millisPerPixel) + channelGap + channelColumnWidth + sidebarWidth;
    }

    /**
     * Resets to today, re-anchors the time scale, moves x so the left edge is two hours before
     * now, and selects the selected channel's airing event. Any exception, such as a missing
     * event, is swallowed, leaving whatever steps already ran in place.
     */
    public final void scrollToNow() {
        dayOffset = 0;
        try {
            if (epgData != null && !((EpgData) epgData).channels.isEmpty()) {
                updateTimeScale();
                // A duration of 0 stores the target immediately. onDraw then applies it on the
                // next frame, which refreshView requests.
                scroller.startScroll(getScrollX(), getScrollY(), getXPositionStart() - getScrollX(), 0, 0);
                selectEvent(((EpgData) epgData).getEvent(selectedChannelPosition, findEventIndex(selectedChannelPosition, System.currentTimeMillis())), false);
                refreshView();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Clears the day offset and selects the event airing now on the selected channel, scrolling to
     * it. Nothing changes when no event covers the current time.
     */
    public final void scrollToCurrentEvent() {
        dayOffset = 0;
        try {
            int index = findEventIndex(selectedChannelPosition, System.currentTimeMillis());
            if (index != -1) {
                selectEventWithScroll(((EpgData) epgData).getEvent(selectedChannelPosition, index));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Advances one day and selects the event at the same time of day. If the channel has no event
     * then, the increment is undone so repeated presses do not move the offset past the data.
     */
    public final void nextDay() {
        dayOffset++;
        try {
            int index = findEventIndex(selectedChannelPosition, System.currentTimeMillis() + dayOffset * (24 * 60 * 60 * 1000));
            if (index != -1) {
                selectEventNextDay(((EpgData) epgData).getEvent(selectedChannelPosition, index));
            } else {
                dayOffset--;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * All four TextViews must already be set through their setters. The time line shows the
     * start's date and time and then only the end's hour and minute.
     */
    public final void showEventInfo(statusView.ReminderState event) {
        currentEventView.setText(event.title);
        currentEventDescriptionView.setText(event.description);
        currentEventTimeView.setText(dateTimeFormat.format(event.start) + " - " + timeFormat.format(event.end));
        currentChannelView.setText(event.channelName);
    }

    /**
     * Queues a vertical scroll of nUps whole rows (each channelGap + rowHeight), negative for up.
     * It takes effect on the next draw.
     */
    public final void scrollByChannels(int nUps, boolean isScrollUp) {
        int scrollY = 0;
        if (isScrollUp) {
            scrollY -= (channelGap + rowHeight);
        } else {
            scrollY += (channelGap + rowHeight);
        }
        if (scrollY != 0) {
            scroller.startScroll(getScrollX(), getScrollY(), 0, (nUps * scrollY), 0);
        }
    }

    // Shifts the timeline by the event length rounded up to whole hours (two hours for short events).
    public final void scrollHorizontallyTo(statusView.ReminderState event) {
        // The visible window here uses only the event area width, so an event ending behind the
        // right edge of the view still counts as off-screen.
        visibleEndMillis = positionToTime(getScrollX() + getChAreaWidth());
        visibleStartMillis = positionToTime(getScrollX());
        int dX = 0;
        if (event.end > visibleEndMillis) {
            long shift = event.end - event.start;
            // Example: a 90-minute event (5,400,000 ms) gives x = 1, the leftover 30 minutes raise
            // it to 2, and the shift is 7,200,000 ms. An event of an hour or less always shifts 2
            // hours. At 9600 ms per pixel, 7,200,000 ms is 750 px.
            if (shift > 3600000) {
                int x = (int) shift / 3600000;
                if (shift % 3600000 != 0) {
                    ++x;
                }
                shift = x * 3600000;
            } else {
                shift = 7200000L;
            }
            dX = Math.round(shift / millisPerPixel);
        }
        // When the event starts before the window, the same rounding gives a negative shift. This
        // replaces any forward shift computed above.
        if (event.start < visibleStartMillis) {
            long shift = event.end - event.start;
            if (shift > 3600000) {
                int x = (int) shift / 3600000;
                if (shift % 3600000 != 0) {
                    ++x;
                }
                shift = x * -3600000;
            } else {
                shift = -7200000L;
            }
            dX = Math.round(shift / millisPerPixel);
        }
        if (dX != 0) {
            scroller.startScroll(getScrollX(), getScrollY(), dX, 0, 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until data with at least one channel is present.
        if (epgData != null && !((EpgData) epgData).channels.isEmpty()) {
            visibleStartMillis = positionToTime(getScrollX());
            // The window used for drawing spans the full view width, not just the event area.
            visibleEndMillis = positionToTime(getScrollX() + getWidth());
            RectF drawRect = headerRect;
            drawRect.left = getScrollX();
            drawRect.top = getScrollY();
            drawRect.right = drawRect.left + getWidth();
            drawRect.bottom = drawRect.top + getHeight();
            // Drawing and data errors in the channel and event passes are swallowed so the header,
            // time labels, now line and pending scroll still run.
            try {
                long drawTime = System.currentTimeMillis();
                drawChannels(canvas, drawRect);
                drawEvents(canvas, drawRect, drawTime);
            } catch (Exception e) {
                // ignore
            }
            drawRect.left = getScrollX() + channelColumnWidth + channelGap;
            drawRect.top = getScrollY();
            drawRect.right = drawRect.left + getWidth();
            drawRect.bottom = drawRect.top + headerHeight;
            eventClipRect.left = getScrollX() + channelColumnWidth + channelGap;
            eventClipRect.top = getScrollY();
            eventClipRect.right = getScrollX() + getWidth();
            eventClipRect.bottom = eventClipRect.top + headerHeight;
            canvas.save();
            canvas.clipRect(eventClipRect);
            paint.setColor(headerColor);
            canvas.drawRect(drawRect, paint);
            paint.setColor(textColor);
            paint.setTextSize(timeTextSize);

            // Draws 8 labels, one every half hour from the left edge, each rounded to the nearest
            // half hour of epoch time. For example, a window starting at 10:17 adds 15 minutes to
            // get 10:32, which floors to 10:30. The labels then run from 10:30 to 14:00.
            for (int j = 0; j < 8; j++) {
                long roundTime = 1800000 * 1;
                long drawTime = ((visibleStartMillis + 1800000 * j) + roundTime / 2) / roundTime * roundTime;
                StringBuilder time = new StringBuilder(timeOnlyPrinter.getPrinter().estimatePrintedLength());
                try {
                    timeOnlyPrinter.printTo((Appendable) time, drawTime);
                } catch (IOException ignore) {
                }
                // Shifting x left by 18 pixels roughly centers each label over its time position.
                canvas.drawText(time.toString(), timeToPosition(drawTime) - 18, drawRect.top + (drawRect.bottom - drawRect.top) / 2 + timeTextSize /2 - 4.0f, paint);
            }
            canvas.restore();

//Draw the date.
            drawRect.left = getScrollX();
            drawRect.top = getScrollY();
            drawRect.right = drawRect.left + channelColumnWidth;
            drawRect.bottom = drawRect.top + headerHeight;
            paint.setColor(headerColor);
            canvas.drawRect(drawRect, paint);
            paint.setColor(textColor);
            paint.setTextSize(timeTextSize);
            paint.setTextAlign(Paint.Align.CENTER);

            // The header date uses the locale chosen from the app's language setting, not the
            // default locale used by the fields above.
            Locale locale = Xtv.getLocale(MenuMainActivity.xtv.getLanguage());
            String n = new SimpleDateFormat("EEE, d MMM yyyy", locale).format(new Date(visibleStartMillis));
            canvas.drawText(n, (drawRect.left + 90.0f), drawRect.top + (drawRect.bottom - drawRect.top) / 2 + timeTextSize /2, paint);
            paint.setTextAlign(Paint.Align.LEFT);
//Draw the header separator line and the half-hour markers.
            drawRect.left = getScrollX();
            drawRect.top = getScrollY() + headerHeight;
            drawRect.right = drawRect.left + getWidth();
            drawRect.bottom = drawRect.top + 2;
            paint.setColor(timeRowColor);
            canvas.drawRect(drawRect, paint);
            // A period drawn at four times the text size serves as a dot marker on the separator
            // line at each half-hour position.
            paint.setTextSize(timeTextSize * 4);
            for (int j = 0; j < 8; j++) {
                long roundTime = 1800000 * 1;
                long drawTime = ((visibleStartMillis + 1800000 * j) + roundTime / 2) / roundTime * roundTime;
                canvas.drawText(".", timeToPosition(drawTime) - 5, drawRect.top + (drawRect.bottom - drawRect.top) / 2 + 3.0f , paint);
            }
            long curTime = System.currentTimeMillis();
            // The now line is drawn only when the current time falls inside the drawn window, and
            // it spans the full view height.
            if (curTime >= visibleStartMillis && curTime < visibleEndMillis) {
                drawRect.left = timeToPosition(curTime);
                drawRect.top = getScrollY();
                drawRect.right = drawRect.left + nowLineWidth;
                drawRect.bottom = drawRect.top + getHeight();
                paint.setColor(nowLineColor);
                canvas.drawRect(drawRect, paint);
            }
            // This is where queued Scroller targets become the actual scroll position. scrollTo
            // then invalidates, so animated scrolls continue frame by frame.
            if (this.scroller.computeScrollOffset()) {
                scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            }

        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Refreshes the visible window at the full view width so the midpoint calculations for UP
        // and DOWN use what is on screen.
        visibleStartMillis = positionToTime(getScrollX());
        visibleEndMillis = positionToTime(getScrollX() + getWidth());

        // BACK only re-anchors the time scale and redraws. Every other key needs a selected event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (epgData != null && !((EpgData) epgData).channels.isEmpty()) {
                updateTimeScale();
                refreshView();
            }
        } else if (selectedEvent != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Left and right follow the event's own previous and next links. The selection
                // moves only when a neighbor exists.
                if (selectedEvent.next != null) {
                    selectedEvent.selected = false;
                    selectedEvent = selectedEvent.next;
                    selectedEvent.selected = true;
                    scrollHorizontallyTo(selectedEvent);
                    showEventInfo(selectedEvent);
                    refreshView();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (selectedEvent.previous != null) {
                    selectedEvent.selected = false;
                    selectedEvent = selectedEvent.previous;
                    selectedEvent.selected = true;
                    scrollHorizontallyTo(selectedEvent);
                    showEventInfo(selectedEvent);
                    refreshView();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                try {
                    if (selectedEvent.channelAbove != null) {
                        // Picks the midpoint of the visible part of the selected event. For
                        // example, a window of 10:00–14:00 and an event of 9:00–11:00 give max
                        // 10:00 and min 11:00, so 10:30. The event at that time on the neighboring
                        // channel becomes the selection.
                        long timeInMiddle = (Math.max(visibleStartMillis, selectedEvent.start) + Math.min(visibleEndMillis, selectedEvent.end)) / 2;
                        statusView.ReminderState newSelEvent = findEventAt(selectedEvent.channelAbove.position, timeInMiddle);
                        if (newSelEvent != null) {
                            selectedEvent.selected = false;
                            selectedEvent = newSelEvent;
                            selectedEvent.selected = true;
                        }
                        // If no event was found on the neighboring channel, the selection stays
                        // put and the position is copied from the unchanged event.
                        selectedChannelPosition = selectedEvent.channelPosition;
                        ((MenuChannelCallback) keyPlayListener).menuActivity.epgChannelPosition = selectedChannelPosition;
                        scrollVerticallyTo(selectedEvent, true);
                        showEventInfo(selectedEvent);
                        refreshView();
                    }
                    ((MenuChannelCallback) keyPlayListener).onChannelPositionChanged(0, 0, selectedChannelPosition);
                } catch (Exception e) {
                    // ignore
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Mirrors the DPAD_UP path for the channel below, including the change
                // notification, which here is sent only when a channel below exists.
                try {
                    if (selectedEvent.channelBelow != null) {
                        long timeInMiddle = (Math.max(visibleStartMillis, selectedEvent.start) + Math.min(visibleEndMillis, selectedEvent.end)) / 2;
                        statusView.ReminderState newSelEvent = findEventAt(selectedEvent.channelBelow.position, timeInMiddle);
                        if (newSelEvent != null) {
                            selectedEvent.selected = false;
                            selectedEvent = newSelEvent;
                            selectedEvent.selected = true;
                        }
                        selectedChannelPosition = selectedEvent.channelPosition;
                        ((MenuChannelCallback) keyPlayListener).menuActivity.epgChannelPosition = selectedChannelPosition;
                        scrollVerticallyTo(selectedEvent, false);
                        showEventInfo(selectedEvent);
                        refreshView();
                        ((MenuChannelCallback) keyPlayListener).onChannelPositionChanged(1, 1, selectedChannelPosition);
                    }
                } catch (Exception e) {
                    // ignore
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                selectedChannel = selectedChannelPosition;
                MenuMainActivity activity = ((MenuChannelCallback) keyPlayListener).menuActivity;
                statusView.ReminderState chosen = selectedEvent;
                long now = System.currentTimeMillis();
                // Three cases: a finished archived event is played back on a background task; a
                // running event switches channels only if that channel is not already playing; a
                // future event always switches to its channel.
                if (chosen.end < now && chosen.archived == 1) {
                    // Finished event with an archive: play it back
                    try {
                        // Xtv.useXtreamArchive selects between playback by channel and start/end
                        // in seconds and playback by the event's archiveId. Both run as HIGH
                        // priority tasks on the activity's executor.
                        if (Xtv.useXtreamArchive) {
                            MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                    new PlaybackUriRunnable(activity, chosen.channelId, chosen.title, chosen.description, chosen.start / 1000, chosen.end / 1000)));
                        } else {
                            MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                    new ArchivePlayTask(activity, chosen.archiveId, chosen.title, chosen.description)));
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (chosen.start < now && now <= chosen.end) {
                    if (activity.channelIndex2 != chosen.channelPosition) {
                        activity.channelIndex2 = chosen.channelPosition;
                        activity.playChannel(activity.selectedGroup, chosen.channelPosition);
                    }
                } else {
                    activity.channelIndex2 = chosen.channelPosition;
                    activity.playChannel(activity.selectedGroup, chosen.channelPosition);
                }
                showEventInfo(selectedEvent);
                refreshView();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F11) {
                nextDay();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F10) {
                scrollToCurrentEvent();
            }
            else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_RECORD) {

                String progName = selectedEvent.channelName;
                String channelId = selectedEvent.channelId;
                String logURL = ((EpgData) epgData).getChannel(selectedChannelPosition).logoUrl;
                boolean hasArchive = ((EpgData) epgData).getChannel(selectedChannelPosition).archive == 1;
                long now = System.currentTimeMillis();
                long startMillis = selectedEvent.start;
                if (now <= startMillis) {
                    ((MenuChannelCallback) epgClickListener).onRecordScheduled(progName,
                            selectedEvent.title, channelId,
                            startMillis,
                            selectedEvent.end,
                            selectedEvent.description,
                            logURL,
                            hasArchive);
                }else {
                    Toast.makeText(((MenuChannelCallback) epgClickListener).menuActivity,"we can't  set recording ",Toast.LENGTH_SHORT).show();
                }
                showEventInfo(selectedEvent);
                refreshView();
            }
            else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_F9) {
                String progName = selectedEvent.channelName;
                String channelId = selectedEvent.channelId;
                String logURL = ((EpgData) epgData).getChannel(selectedChannelPosition).logoUrl;
                boolean hasArchive = ((EpgData) epgData).getChannel(selectedChannelPosition).archive == 1;
                long now = System.currentTimeMillis();
                long startMillis = selectedEvent.start;
                if (now <= startMillis) {
                    ((MenuChannelCallback) epgClickListener).onRemindScheduled(progName, selectedEvent.title, channelId, startMillis, selectedEvent.end, selectedEvent.description, logURL, hasArchive);
                }else {
                    Toast.makeText(((MenuChannelCallback) epgClickListener).menuActivity,"we can't set remind  ",Toast.LENGTH_SHORT).show();
                }
                showEventInfo(selectedEvent);
                refreshView();
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_F8) {
                long startMillis = selectedEvent.start;
                long now = System.currentTimeMillis();
                if (now <= startMillis)  {
                    boolean hasArchive = ((EpgData) epgData).getChannel(selectedChannelPosition).archive == 1;
                    String logURL = ((EpgData) epgData).getChannel(selectedChannelPosition).logoUrl;
                    MenuMainActivity activity = ((MenuChannelCallback) epgClickListener).menuActivity;
                    statusView.ReminderState shownEvent = activity.epg.selectedEvent;
                    shownEvent.inWatchlist = !shownEvent.inWatchlist;
                    // Converting to seconds before taking the difference means the int duration
                    // argument is in seconds. For example, a 90-minute event gives 5400.
                    long endSeconds = selectedEvent.end / 1000L;
                    long startSeconds = selectedEvent.start / 1000L;
                    activity.scheduleAlarm("watchlist",
                            selectedEvent.channelName,
                            selectedEvent.title,
                            activity.selectedGroup,
                            selectedEvent.channelId,
                            startSeconds,
                            endSeconds,
                            (int) (endSeconds - startSeconds),
                            selectedEvent.channelName,
                            selectedEvent.description,
                            logURL,
                            hasArchive,
                            "watchlist",
                            selectedEvent.start,
                            selectedEvent.end);
                    showEventInfo(selectedEvent);
                    refreshView();
                }else {
                    Toast.makeText(((MenuChannelCallback) epgClickListener).menuActivity,"we can't set watchlist  ",Toast.LENGTH_SHORT).show();
                }
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_CALL) {
                try {
                    if (selectedEvent.channelAbove != null) {
                        long timeInMiddle = (Math.max(visibleStartMillis, selectedEvent.start) + Math.min(visibleEndMillis, selectedEvent.end)) / 2;
                        int selChannel = selectedEvent.channelPosition;
                        int blocks = 7;
                        if(selChannel >= 10){
                            // keep the default jump of 7 channels
                        } else if(selChannel >= 9){
                            blocks = 6;
                        } else if(selChannel >= 8){
                            blocks = 5;
                        } else if(selChannel >= 7){
                            blocks = 4;
                        } else if(selChannel >= 6){
                            blocks = 3;
                        } else if(selChannel >= 5){
                            blocks = 2;
                        } else if(selChannel >= 4){
                            blocks = 1;
                        }else if (selChannel < 4){
                            blocks = 1;
                        }
                        int targetChannel = selChannel - blocks;
                        if(targetChannel < 0){
                            targetChannel = 0;
                        }

                        statusView.ReminderState newSelEvent = findEventAt(targetChannel, timeInMiddle);
                        if (newSelEvent != null) {
                            selectedEvent.selected = false;
                            selectedEvent = newSelEvent;
                            selectedEvent.selected = true;
                        }
                        selectedChannelPosition = selectedEvent.channelPosition;
                        ((MenuChannelCallback) keyPlayListener).menuActivity.epgChannelPosition = selectedChannelPosition;
                        // Near the top, scrolling by whole rows could go past the first row, so
                        // the view jumps straight to y 0 while keeping the current x.
                        if(selChannel < 4){
                            scrollTo(scroller.getCurrX(), 0);
                        }else{
                            scrollByChannels(blocks, true);
                        }
                        showEventInfo(selectedEvent);
                        refreshView();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_GUIDE) {
                try {
                    if (selectedEvent.channelBelow != null) {
                        long timeInMiddle = (Math.max(visibleStartMillis, selectedEvent.start) + Math.min(visibleEndMillis, selectedEvent.end)) / 2;
                        int selChannel = selectedEvent.channelPosition;
                        int chCnt = ((EpgData) epgData).channels.size();
                        int blocks = 7;
                        if((selChannel + 7) >= chCnt){
                            blocks = (chCnt - selChannel) - 1;
                        }
                        selChannel += blocks;
                        if(selChannel < 0){
                            selChannel = 0;
                        }
                        statusView.ReminderState newSelEvent = findEventAt(selChannel, timeInMiddle);
                        if (newSelEvent != null) {
                            selectedEvent.selected = false;
                            selectedEvent = newSelEvent;
                            selectedEvent.selected = true;
                        }
                        selectedChannelPosition = selectedEvent.channelPosition;
                        ((MenuChannelCallback) keyPlayListener).menuActivity.epgChannelPosition = selectedChannelPosition;
                        scrollByChannels(blocks, false);
                        showEventInfo(selectedEvent);
                        refreshView();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Returns the base class result, so the key is still reported to the superclass after any
        // handling above.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state not of type EPGState goes straight to the superclass. An EPGState restores the
        // superclass part first and then the selected event.
        if (!(state instanceof EPGState)) {
            super.onRestoreInstanceState(state);
        } else {
            EPGState ss = (EPGState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            this.selectedEvent = ss.selectedEvent;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        EPGState ss = new EPGState(superState);
        ss.selectedEvent = this.selectedEvent;
        return ss;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        statusView.ReminderState sel = selectedEvent;
        if (epgData != null && !((EpgData) epgData).channels.isEmpty()) {
            updateTimeScale();
            if (sel != null) {
                selectEvent(sel, false);
            }
            refreshView();
        }
    }

    // Scrolls by one row when the (offset) row of the event leaves the visible area.
    public final void scrollVerticallyTo(statusView.ReminderState event, boolean scrollUp) {
        // Positions 3 and above are looked at three rows ahead in the direction of travel, which
        // keeps a margin of rows beyond the selection. For example, moving down at position 10
        // checks row 13 and scrolls one row once row 13's bottom passes the screen.
        int sTop = getScrollY();
        int sBottom = sTop + getHeight();
        int y = event.channelPosition;
        if (y >= 3) {
            if (scrollUp) {
                y -= 3;
            } else {
                y += 3;
            }
        }
        int top = headerHeight + (channelGap + rowHeight) * y;
        int bottom = top + rowHeight;
        int dY = 0;
        if (top < sTop) {
            dY = -(channelGap + rowHeight);
        } else if (bottom > sBottom) {
            dY = channelGap + rowHeight;
        }
        if (dY != 0) {
            scroller.startScroll(getScrollX(), getScrollY(), 0, dY, 0);
        }
    }

    /**
     * invalidate triggers onDraw, which also applies any scroll queued in the Scroller.
     */
    public final void refreshView() {
        invalidate();
        requestLayout();
    }

    // Four hours span the screen width; the timeline starts two days back.
    public final void updateTimeScale() {
        // Integer division gives the milliseconds per pixel that make four hours (14,400,000 ms)
        // fill the space right of the column. For example, a 1920-pixel display with a 400 column
        // and a 20 sidebar gives 14,400,000 / 1500 = 9600.
        millisPerPixel = 14400000 / (getResources().getDisplayMetrics().widthPixels - channelColumnWidth - sidebarWidth);
        // Re-anchors the timeline at 172,800,000 ms (48 hours) before the call, so each call
        // shifts every time's x position by the time elapsed since the previous anchor.
        timelineStartMillis = LocalDateTime.now().toDateTime().minusMillis(172800000).getMillis();
        visibleStartMillis = positionToTime(0);
        // Before layout getWidth is 0, so the window is empty until a later update or onDraw
        // refreshes it.
        visibleEndMillis = positionToTime(getWidth());
    }

    /**
     * Moves the selected flag to the given event, then queues a scroll that brings it into view.
     * scrollSmooth makes the scroll last 300 ms instead of jumping. The event must not be null.
     */
    public final void selectEvent(statusView.ReminderState event, boolean scrollSmooth) {
        if (selectedEvent != null) {
            selectedEvent.selected = false;
        }
        event.selected = true;
        selectedEvent = event;
        int sTop = getScrollY();
        int sBottom = sTop + getHeight();
        int y = event.channelPosition;
        // As in scrollVerticallyTo, rows from 3 on are checked three rows lower. Scrolling up then
        // targets six rows above that check row (net three above the event) and subtracts the
        // header height.
        if (y >= 3) {
            y += 3;
        }
        int top = headerHeight + (channelGap + rowHeight) * y;
        int bottom = top + rowHeight;
        int dY = 0;
        if (top < sTop) {
            if (y >= 6) {
                top = headerHeight + (channelGap + rowHeight) * (y - 6);
            }
            dY = (top - sTop) - headerHeight;
        } else if (bottom > sBottom) {
            // When the checked row is below the screen, the scroll is just enough to put its
            // bottom at the screen's bottom edge.
            dY = bottom - sBottom;
        }
        int dX;
        visibleStartMillis = positionToTime(getScrollX());
        visibleEndMillis = positionToTime(getScrollX() + getChAreaWidth());
        // An event ending past the event area's right edge is scrolled so its end lines up with
        // that edge. An event starting before the left edge overrides this and is scrolled so its
        // start lines up with the left edge.
        if (event.end > visibleEndMillis) {
            dX = Math.round(((visibleEndMillis - event.end) * -1) / millisPerPixel);
        } else {
            dX = 0;
        }
        if (selectedEvent.start < visibleStartMillis) {
            dX = Math.round((selectedEvent.start - visibleStartMillis) / millisPerPixel);
        }
        if (dX != 0 || dY != 0) {
            scroller.startScroll(getScrollX(), getScrollY(), dX, dY, scrollSmooth ? 300 : 0);
        }
        showEventInfo(event);
        refreshView();
    }

    public void setCurrentChannelTextView(TextView v) {
        currentChannelView = v;
    }

    public void setCurrentEventDescriptionTextView(TextView v) {
        currentEventDescriptionView = v;
    }

    public void setCurrentEventTextView(TextView v) {
        currentEventView = v;
    }

    public void setCurrentEventTimeTextView(TextView v) {
       currentEventTimeView = v;
    }


    /**
     * Selects like selectEvent but rounds horizontal scrolls to whole hours and always jumps
     * without animation. scrollToCurrentEvent uses it.
     */
    public final void selectEventWithScroll(statusView.ReminderState event) {
        if (selectedEvent != null) {
            selectedEvent.selected = false;
        }
        event.selected = true;
        selectedEvent = event;
        int sTop = getScrollY();
        int sBottom = sTop + getHeight();
        int y = event.channelPosition;
        if (y >= 3) {
            y += 3;
        }
        int top = headerHeight + (channelGap + rowHeight) * y;
        int bottom = top + rowHeight;
        int dY = 0;
        if (top < sTop) {
            if (y >= 6) {
                top = headerHeight + (channelGap + rowHeight) * (y - 6);
            }
            dY = (top - sTop) - headerHeight;
        } else if (bottom > sBottom) {
            dY = bottom - sBottom;
        }
        int dX = 0;
        visibleStartMillis = positionToTime(getScrollX());
        visibleEndMillis = positionToTime(getScrollX() + getChAreaWidth());
        if (event.end > visibleEndMillis) {
            long shift = visibleEndMillis - event.end;
            // Java's remainder keeps the sign of the negative overshoot, so this rounds up to the
            // next whole hour. For example, −5,400,000 ms becomes 7,200,000. An exact hour gains
            // one more: −3,600,000 becomes 7,200,000.
            shift = (shift - (shift % 3600000 + 3600000)) * -1;
            dX = Math.round(shift / millisPerPixel);
        }  visibleStartMillis = positionToTime(getScrollX());
        // The start check below uses a window of the full view width, recomputed after the end
        // check.
        visibleEndMillis = positionToTime(getScrollX() + getWidth());
        if (event.start < visibleStartMillis) {
            long shift = (event.start - visibleStartMillis);
            // For example, a start 30 minutes before the window (−1,800,000 ms) gives −1,800,000 −
            // 1,800,000 = −3,600,000, which scrolls back one hour.
            shift = shift - (shift % 3600000 + 3600000);
            dX = Math.round(shift / millisPerPixel);
        }
        if (dX != 0 || dY != 0) {
            scroller.startScroll(getScrollX(), getScrollY(), dX, dY, 0);
        }
        showEventInfo(event);
        refreshView();
    }

/**
 * Moves the selected flag to the event and scrolls by exactly one day's worth of pixels toward it
 * when it lies outside the event area. For example, at 9600 ms per pixel, 86,400,000 ms is 9000
 * px. No vertical scroll is applied.
 */
public final void selectEventNextDay(statusView.ReminderState event) {
    if (selectedEvent != null) {
        selectedEvent.selected = false;
    }
    event.selected = true;
    selectedEvent = event;
    visibleStartMillis = positionToTime(getScrollX());
    visibleEndMillis = positionToTime(getScrollX() + getChAreaWidth());
    int dX = 0;
    if (event.end > visibleEndMillis) {
        dX = Math.round((24 * 60 * 60 * 1000) / millisPerPixel);
    }
    // A start before the window overrides any forward step, so the scroll goes back one day.
    if (selectedEvent.start < visibleStartMillis) {
        dX = Math.round((-24 * 60 * 60 * 1000) / millisPerPixel);
    }
    if (dX != 0) {
        scroller.startScroll(getScrollX(), getScrollY(), dX, 0, 0);
    }
    showEventInfo(event);
    refreshView();
}


    /**
     * The listener is cast to MenuChannelCallback wherever it is used, so it must be that type for
     * the menu and key actions to work.
     */
    public void setEPGClickListener(ChannelPositionListener l) {
        this.epgClickListener = l;
    }



    /**
     * Also cast to MenuChannelCallback in onKeyUp for channel changes and playback.
     */
    public void setGirdEpgKeyPlayTvClickListener(ScheduleListener l) {
        this.keyPlayListener = l;
    }




    /**
     * Stores the reference only. Call prepare before drawing so index data builds its rows and the
     * time scale is anchored.
     */
    public void setEPGData(EpgData epgData) {
        this.epgData = epgData;
    }

    /**
     * Re-anchors the time scale, then selects the event covering the middle of the previously
     * selected event on the selected channel. Any failure, including having no selection, is
     * swallowed and leaves the view unchanged.
     */
    public final void reselectCurrentEvent(){
        try {
            updateTimeScale();
            // Using the midpoint instead of the start avoids matching the previous event when two
            // events share a boundary time.
            long timeInMiddle = selectedEvent.start + (selectedEvent.end - selectedEvent.start) / 2;
            this.selectedEvent = ((EpgData) epgData).getEvent(selectedChannelPosition,findEventIndex(selectedChannelPosition, timeInMiddle));
            this.selectedEvent.selected = true;
            showEventInfo(this.selectedEvent);
            refreshView();
            } catch (Exception ex) {

            }
    }


    /** Days the placeholder guide of EpgLoadTask covers: two back, today and two ahead. */
    public static final int dayRange = 5;

    /**
     * Readies the grid for the data just set: a channel group's index from EpgLoadTask gets its
     * rows built, and the time scale is anchored to now.
     */
    public final void prepare() {
        if (epgData instanceof com.tv.xtreamonline.activitys.EpgIndex) {
            ((com.tv.xtreamonline.activitys.EpgIndex) epgData).buildRows();
        }
        // Anchoring the time scale after the rows are built gives drawing and selection a fresh
        // timeline start.
        updateTimeScale();
    }
}
