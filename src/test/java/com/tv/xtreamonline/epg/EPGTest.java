/*
 * Points a PagerController at the stub portal with epgMode 1 and an epgOffset of +1, builds guide
 * rows from its live streams and EPG file, and draws them on an EPG grid in a 1920 by 1080 window.
 * The checks cover selection of the programme airing now, pixel placement by time, catch-up flags,
 * and the shift caused by the offset. calls collects what the grid reports through Screen, and pc
 * is rebuilt before each test.
 */
package com.tv.xtreamonline.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.PagerController;
import com.tv.xtreamonline.host.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import schedule.EpgData;
import schedule.ScheduleListener;
import statusView.ChannelRow;
import statusView.ReminderState;
import xmltv.EpgChannel;

/** The stub portal's XMLTV on the guide grid: parsed, placed by time, moved by the EPG offset, catch-up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class EPGTest {
    /**
     * Grid callbacks in arrival order: a string for most, the ReminderState itself for a play.
     */
    final ArrayList<Object> calls = new ArrayList<>();
    PagerController pc;

    /** The main screen's side of the grid (MenuChannelCallback): records what the grid asks. */
    class Screen implements ChannelPositionListener, ScheduleListener {
        public void onChannelPositionChanged(int first, int last, int current) { calls.add("position " + current); }
        public void onRemindScheduled(String n, String t, String id, long s, long e, String d, String l, boolean a) { calls.add("remind " + t); }
        public void onRecordScheduled(String n, String t, String id, long s, long e, String d, String l, boolean a) { calls.add("record " + t); }
        public void onEpgChannel(int position) { calls.add("channel " + position); }
        public void onEventPlay(ReminderState event) { calls.add(event); }
        public void onWatchlist(ReminderState event, String logoUrl, boolean hasArchive) { calls.add("watchlist " + event.title); }
    }

    @Before
    public void start() throws Exception {
        // The free port is written into the saved server's url, so the portal requests go to this
        // stub.
        int port = StubServer.startOnFreePort();
        com.tv.xtreamonline.activitys.MenuMainActivity.xtv = Xtv.instance; // set by the main screen
        Xtv.instance.saveServerDataList("{\"servers\":[{\"serverType\":\"portal\",\"serverName\":\"s\",\"url\":\"http://127.0.0.1:" + port
                + "\",\"isNeedPassword\":true,\"loginName\":\"demo\",\"loginPassword\":\"demo123\",\"isEnable\":true,\"epgMode\":\"1\",\"epgOffset\":\"+1\"}]}");
        // loadServers reads the saved list back before the controller selects server 0 and
        // resolves its portal url.
        PagerController.loadServers();
        pc = new PagerController(RuntimeEnvironment.getApplication());
        pc.selectServer(0);
        pc.resolvePortalUrl();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** The grid's rows: the portal's live channels with their XMLTV programmes, moved by offsetSeconds. */
    EpgData rows(long offsetSeconds) throws Exception {
        // Each live stream gets one row per EpgChannel whose channelId equals its epg_channel_id;
        // a stream with no match gets no row.
        EpgData d = new EpgData();
        JSONArray live = new JSONArray(pc.fetchLiveStreams(Xtv.filesDirPath));
        for (int i = 0; i < live.length(); i++) {
            JSONObject c = live.getJSONObject(i);
            for (EpgChannel x : PagerController.epgList)
                if (x.channelId.equals(c.getString("epg_channel_id")))
                    d.addChannel(c.getString("name"), c.getString("stream_id"), "", c.getInt("tv_archive"), x.entries, offsetSeconds);
        }
        return d;
    }

    @Test
    public void theStubXmltvOnTheGrid() throws Exception {
        // Downloads the portal's EPG; loadEpgFile must then parse the saved file into
        // PagerController.epgList.
        pc.updateEpgForPortal(0, PagerController.serverList);
        assertTrue(PagerController.loadEpgFile("s", Xtv.filesDirPath + "/sPORTAL_end_epg.xml"));
        EpgData d = rows(0);
        ChannelRow news = d.getChannel(0);
        assertEquals("Stub News", news.name);
        // The stub portal yields 8 rows, and row 0 carries every entry of the first EPG channel.
        assertEquals(8, d.channels.size());
        assertEquals(PagerController.epgList.get(0).entries.size(), news.events.size());

        Xtv.playCount = Color.WHITE;
        Xtv.skipCount = Color.rgb(255, 193, 7);
        Xtv.lastTvIndex = Color.BLACK;
        Xtv.lastGroupIndex = Color.YELLOW;
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(R.layout.epg_grid);
        EPG epg = a.findViewById(R.id.grid_epg);
        epg.setCurrentChannelTextView(a.findViewById(R.id.chanel_desc_p));
        epg.setCurrentEventTextView(a.findViewById(R.id.epg_1));
        epg.setCurrentEventTimeTextView(a.findViewById(R.id.time_1));
        epg.setCurrentEventDescriptionTextView(a.findViewById(R.id.description_desc_p));
        Screen screen = new Screen();
        epg.setEPGClickListener(screen);
        epg.setGirdEpgKeyPlayTvClickListener(screen);
        View root = a.getWindow().getDecorView();
        // The window is measured and laid out by hand at 1920 by 1080 so the grid has a size
        // before its data is set and the snapshot is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        epg.setEPGData(d);
        epg.scrollToNow();
        Bitmap shot = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        root.draw(new Canvas(shot));

        // The programme airing now on Stub News is selected and shown; every programme spans its time.
        long now = System.currentTimeMillis();
        ReminderState current = epg.selectedEvent;
        // The selected event must contain now and be on row 0, Stub News.
        assertTrue(current.start <= now && now <= current.end && current.channelPosition == 0);
        assertEquals(current.title, ((TextView) a.findViewById(R.id.epg_1)).getText().toString());
        // Expects the airing programme to last 1800000 ms (30 minutes), so its width is that
        // divided by millisPerPixel, within 1 pixel of rounding.
        assertEquals(1800000 / epg.millisPerPixel, epg.timeToPosition(current.end) - epg.timeToPosition(current.start), 1);
        // The grid paints Stub News 24's current programme (row 1) at its time in the airing colour.
        ReminderState other = epg.findEventAt(1, now);
        int[] loc = new int[2];
        epg.getLocationInWindow(loc);
        // x is the programme's midpoint in view coordinates, after taking off the horizontal
        // scroll.
        int x = epg.timeToPosition((other.start + other.end) / 2) - epg.getScrollX();
        // y is 3 pixels into row 1: the top gap and header, then one row height and gap, less the
        // vertical scroll; loc[1] then moves it into window coordinates.
        int y = epg.channelGap + epg.headerHeight + (epg.channelGap + epg.rowHeight) - epg.getScrollY() + 3;
        // The pixel is only checked when x is right of the channel column and inside the bitmap.
        if (x > epg.channelColumnWidth && x < 1920) assertEquals(epg.currentEventColor, shot.getPixel(x, y + loc[1]));

        // A finished programme offers catch-up on Stub News (3 days of archive), not on Stub News 24.
        assertEquals(1, current.previous.archived);
        assertEquals(0, epg.findEventAt(1, current.previous.start).archived);

        File png = new File("target/epg-grid.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The grid is redrawn with the current event selected and written to
            // target/epg-grid.png; nothing is asserted on the file.
            epg.selectEvent(current, false);
            root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1920, 1080);
            root.draw(new Canvas(shot));
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The portal's EPG offset (+1) moves every programme an hour later on the grid.
        EpgData moved = rows(PagerController.timezoneOffsetSeconds(PagerController.serverList.get(0).timeZoneOffset));
        ReminderState m = moved.getChannel(0).events.get(5), o = news.events.get(5);
        // Event 5 in both builds: the +1 offset moves start and end by 3600000 ms, one hour, and
        // the grid position by the matching number of pixels.
        assertEquals(o.start + 3600000, m.start);
        assertEquals(o.end + 3600000, m.end);
        assertEquals(3600000 / epg.millisPerPixel, epg.timeToPosition(m.start) - epg.timeToPosition(o.start), 1);
    }
}
