/*
 * Robolectric tests of the series screen fed by the stub's get_series_info for series 2001,
 * Harbour Lights: seasons and episodes, remote-key navigation, playback in ExoPlayer
 * (PlayerActivity) or VLC as Xtv.playerChoice picks, resume history, and what plays when an
 * episode ends. The series info and the portal account reach the screen only through Xtv's static
 * fields. For that reason loadHarbourLights must run before an activity is built, and stop clears
 * what a test leaves behind. Robolectric only records started activities, so played takes the
 * recorded intent and builds the player screen itself.
 */
package com.tv.xtreamonline.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.exoplayer2.Player;
import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vlc.VlcResumeTest;
import model.Episode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The series screen of an Xtream series (grid 10) from the stub portal's get_series_info. */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesActivityTest {
    int port;

    @Before
    public void start() throws Exception {
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance;
    }

    @After
    public void stop() {
        StubServer.stop();
        // These statics outlive a test within the same JVM, so they are reset here and not by the
        // activities.
        Xtv.currentItems.clear();
        Xtv.dataSources.clear();
        Xtv.seasonNumber = ""; // a played episode's season, which the series screen opens on
    }

    /** The series screen of Harbour Lights as the details screen's seasons button opens it. */
    TvSeriesActivity openHarbourLights() throws Exception {
        // Must come before buildActivity, because setup runs onCreate, which reads the static
        // state set here.
        loadHarbourLights();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TvSeriesActivity.class)
                .putExtra("videoName", "Harbour Lights").putExtra("prgname", "Harbour Lights").putExtra("tmdbId", "602001");
        return Robolectric.buildActivity(TvSeriesActivity.class, i).setup().get();
    }

    void loadHarbourLights() throws Exception {
        // What the series grid's focus left for this screen (PlaylistLoader): the series info and the account.
        Xtv.deviceVersionCode = 10;
        Xtv.isSearching = true;
        Xtv.portalBase = "http://127.0.0.1:" + port;
        Xtv.portalHost = "demo";
        Xtv.portalPath = "demo123";
        // Xtv.portalPort receives the body of the stub's get_series_info answer for series 2001;
        // the value is fetched synchronously here, so it is in place before the screen's onCreate.
        Xtv.portalPort = Xtv.httpGet(Xtv.portalBase + "/player_api.php?username=demo&password=demo123&action=get_series_info&series_id=2001",
                Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
    }

    @Test
    public void aSeriesListsItsSeasonsAndASeasonItsEpisodes() throws Exception {
        TvSeriesActivity a = openHarbourLights();
        PlayerViewActivityTest.waitFor(() -> a.listView != null && a.listView.getAdapter() != null);
        assertEquals(2, a.listView.getAdapter().getCount());
        assertEquals("Season 1", a.titles[0]);
        assertEquals("Season 2", a.titles[1]);
        assertEquals("2 Seasons", a.yearView.getText().toString());

        // A null view, position 1 and id 1 act as a tap on Season 2; its episodes load
        // asynchronously, hence the wait on the adapter's size.
        a.listView.performItemClick(null, 1, 1);
        PlayerViewActivityTest.waitFor(() -> a.adapter.items.size() == 2);
        Episode second = (Episode) a.adapter.items.get(1);
        assertTrue(second.name, second.name.endsWith("The Wreck"));
        // The episode link is portalBase, then /series/, portalHost and portalPath as set in
        // loadHarbourLights, then the episode's file.
        assertEquals("http://127.0.0.1:" + port + "/series/demo/demo123/2001202.mkv", String.valueOf(second.uri));
    }

    /** A remote key, as the TV's window gets it. */
    static void press(TvSeriesActivity a, int key) {
        // Both edges of the press are sent, as the window would get them, so handlers acting on
        // either key-down or key-up see it.
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // the TV's screen, so the lists are laid out
    public void byTheRemoteASeasonShowsItsEpisodesAndAnEpisodePlaysInTheChosenPlayer() throws Exception {
        // Must be set before the activity is built; in touch mode the lists drop focus and
        // selection, and the D-pad steps below depend on both.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: lists keep their selection
        TvSeriesActivity a = openHarbourLights();
        // The season list has focus with the first season selected: its three episodes are shown.
        PlayerViewActivityTest.waitFor(() -> a.recyclerView.getChildCount() == 3);
        assertEquals(3, a.recyclerView.getChildCount());
        press(a, KeyEvent.KEYCODE_DPAD_DOWN); // Season 2
        PlayerViewActivityTest.waitFor(() -> a.recyclerView.getChildCount() == 2);
        // Child 1 is the second laid-out row, Season 2's second episode.
        TextView title = a.recyclerView.getChildAt(1).findViewById(com.tv.xtreamonline.R.id.title);
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("The Wreck"));

        Xtv.playerChoice = 1; // "ChoosePlayer" 1: the VLC player
        // Right moves focus to the first episode row, so the centre key plays S2E1 (file 2001201),
        // not the row checked above.
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT); // into the episodes
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowActivity s = shadowOf(a);
        PlayerViewActivityTest.waitFor(() -> s.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = s.getNextStartedActivityForResult();
        assertEquals(VlcMainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + port + "/series/demo/demo123/2001201.mkv", started.intent.getDataString());
        // Episode plays use request code 50, the details screen's play button 40.
        assertEquals(50, started.requestCode);
    }

    /**
     * An episode played in ExoPlayer from the details' episodes (S2E1, then S2E2 from its strip) and left keeps its position:
     * the series history, its row, the details' resume with its season and number, and Resume's series screen marks it.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void anEpisodeLeftInExoPlayerKeepsItsPosition() throws Exception {
        MenuMainActivity.xtvApp = Xtv.instance;
        // Together with selectedMovie, these stand for what the series grid leaves before the
        // details open; the ChannelItem's 2001 and 602001 match the stub's series id and the
        // tmdbId extra.
        Xtv.deviceMode = 3; // the series page
        Xtv.playerChoice = 0; // "ChoosePlayer": ExoPlayer
        MenuMainActivity.selectedMovie = new ChannelItem("Stub", 0, "Harbour Lights", null, "http", "mkv", "", "", "2001", "", null, 0,
                "", "", false, "", "8.1", "", "", "", "", "", "", "", "", "", "602001", "", false, false, 2, 2001, 20, "series", "mkv",
                false, "", "", 0, 0L, 0, "", ""); // the series grid's entry
        loadHarbourLights();
        PlayerViewActivity details = Robolectric.buildActivity(PlayerViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class)
                .putExtra("prgname", "Harbour Lights").putExtra("isSeasonOrMovie", true).putExtra("tmdbId", "602001")).setup().get();
        // toSeries builds the series screen here and later carries its result back to the details.
        Intent toSeries = VlcResumeTest.startedBy(details, R.id.episodes_button);
        TvSeriesActivity series = Robolectric.buildActivity(TvSeriesActivity.class, toSeries).setup().get();
        PlayerViewActivityTest.waitFor(() -> series.recyclerView.getChildCount() == 3);
        press(series, KeyEvent.KEYCODE_DPAD_DOWN); // Season 2
        PlayerViewActivityTest.waitFor(() -> series.recyclerView.getChildCount() == 2);
        PlayerActivity player = played(series, 0, PlayerActivity.class); // S2E1
        PlayerViewActivityTest.waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY); // played, not handed to VLC
        TextView title = player.findViewById(R.id.tv_number);
        assertEquals("Harbour Lights - S2:E1", title.getText().toString());
        player.episodeList.getChildAt(1).performClick(); // S2E2 in the season's strip
        PlayerViewActivityTest.waitFor(() -> player.player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/2001202.mkv")
                && player.player.getPlaybackState() == Player.STATE_READY);
        assertEquals("Harbour Lights - S2:E2", title.getText().toString());
        // 1,350,000 ms is 1350 s. The history records watchedTime in seconds, and 1350 of the
        // episode's 2700 s is the 50 the progress bars show.
        player.player.seekTo(1_350_000); // half of its 45 minutes
        PlayerViewActivityTest.waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY);
        player.playerView.hideController();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // "Do you want to exit the player?"
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The failure message is the whole HistoryTvSeries preference, so a mismatch shows what
        // was actually saved.
        assertTrue(Xtv.instance.prefs.getString("HistoryTvSeries", ""), Xtv.instance.prefs.getString("HistoryTvSeries", "").contains("\"watchedTime\":1350"));

        ShadowActivity s = shadowOf(series);
        // Robolectric does not pass results between activities by itself, so the player's result
        // code is handed to the series screen, and idling lets it redraw its rows.
        s.receiveResult(player.getIntent(), shadowOf(player).getResultCode(), null); // back on the series screen
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is S2E2, the episode left at 1350 s.
        ProgressBar row = series.recyclerView.getChildAt(1).findViewById(R.id.progress);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(50, row.getProgress());
        press(series, KeyEvent.KEYCODE_BACK);
        // Back finishes the series screen; its result code reaches the details with the intent
        // that opened it, and the details then show the resume button and S2 E2 from the saved
        // history.
        shadowOf(details).receiveResult(toSeries, s.getResultCode(), null); // back on the details, which read the history
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, details.resumeButton.getVisibility());
        assertEquals(50, details.watchProgress.getProgress());
        assertEquals(" S2 E2", details.episodeText.getText().toString());

        // Resume opens the series screen on the saved season: list selection 1 is Season 2, and
        // only the left episode's row shows progress.
        TvSeriesActivity resumed = Robolectric.buildActivity(TvSeriesActivity.class, VlcResumeTest.startedBy(details, R.id.resume_button)).setup().get();
        PlayerViewActivityTest.waitFor(() -> resumed.recyclerView.getChildCount() == 2); // Season 2
        assertEquals(1, resumed.listView.getSelectedItemPosition());
        assertEquals(View.VISIBLE, ((ProgressBar) resumed.recyclerView.getChildAt(1).findViewById(R.id.progress)).getVisibility());
        assertEquals(View.GONE, ((ProgressBar) resumed.recyclerView.getChildAt(0).findViewById(R.id.progress)).getVisibility());
    }

    /** The episode that a click on the series screen's row starts, built as the player's screen. */
    static <T extends android.app.Activity> T played(TvSeriesActivity a, int row, Class<T> player) throws Exception {
        // The click starts a player for result; the recorded intent is built with setup, so the
        // player goes through its full start-up here.
        a.recyclerView.getChildAt(row).performClick();
        ShadowActivity s = shadowOf(a);
        PlayerViewActivityTest.waitFor(() -> s.peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(player, s.getNextStartedActivityForResult().intent).setup().get();
    }

    /** S1E1 that ends plays S1E2 of the season: in ExoPlayer (its ended state) and in VLC (its end). */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void anEpisodeThatEndsPlaysTheSeasonsNextEpisode() throws Exception {
        MenuMainActivity.xtvApp = Xtv.instance;
        TvSeriesActivity a = openHarbourLights();
        PlayerViewActivityTest.waitFor(() -> a.recyclerView.getChildCount() == 3); // Season 1
        Xtv.playerChoice = 0; // ExoPlayer
        PlayerActivity exo = played(a, 0, PlayerActivity.class);
        PlayerViewActivityTest.waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        // Seeking to the duration ends S1E1, after which the screen loads the season's next file,
        // 2001102.
        exo.player.seekTo(exo.player.getDuration());
        PlayerViewActivityTest.waitFor(() -> exo.player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/2001102.mkv"));
        assertEquals("Harbour Lights - S1:E2", ((TextView) exo.findViewById(R.id.tv_number)).getText().toString());
        exo.finish();

        Xtv.playerChoice = 1; // VLC
        VlcMainActivity vlc = played(a, 0, VlcMainActivity.class);
        PlayerViewActivityTest.waitFor(() -> vlc.mediaPlayer.isPlaying());
        vlc.mediaPlayer.setTime(vlc.mediaPlayer.getLength());
        // VLC's current link is not exposed, so the test looks for a VlcMainActivity log line
        // ending with S1E2's file.
        java.util.function.BooleanSupplier playsE2 = () -> ShadowLog.getLogsForTag("VlcMainActivity").stream().anyMatch(l -> l.msg.endsWith("/2001102.mkv"));
        PlayerViewActivityTest.waitFor(playsE2);
        assertTrue(playsE2.getAsBoolean()); // the link it plays
        assertEquals("Harbour Lights - S1:E2", ((TextView) vlc.controller.controlView.findViewById(R.id.program_name)).getText().toString());
        // The controller's episode list is zero-based: 1 is E2.
        assertEquals(1, vlc.controller.adapter.selectedPosition);
    }

    /** S1's last episode (E3) that ends: ExoPlayer stays on it (there is no E4), VLC wraps to the season's first episode. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theSeasonsLastEpisodeThatEndsStaysInExoPlayerAndWrapsToTheFirstInVlc() throws Exception {
        MenuMainActivity.xtvApp = Xtv.instance;
        TvSeriesActivity a = openHarbourLights();
        PlayerViewActivityTest.waitFor(() -> a.recyclerView.getChildCount() == 3); // Season 1
        Xtv.playerChoice = 0; // ExoPlayer
        PlayerActivity exo = played(a, 2, PlayerActivity.class); // S1E3
        PlayerViewActivityTest.waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        exo.player.seekTo(exo.player.getDuration());
        // There is no next file after E3, so the test waits for STATE_ENDED instead of a new link;
        // selectedEpisodeIndex 2, zero-based E3, shows the index did not move.
        PlayerViewActivityTest.waitFor(() -> exo.player.getPlaybackState() == Player.STATE_ENDED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Xtv.selectedEpisodeIndex);
        exo.finish();

        Xtv.playerChoice = 1; // VLC
        VlcMainActivity vlc = played(a, 2, VlcMainActivity.class);
        PlayerViewActivityTest.waitFor(() -> vlc.mediaPlayer.isPlaying());
        vlc.mediaPlayer.setTime(vlc.mediaPlayer.getLength());
        // After E3's end VLC goes back to the season's first file, checked through the same log
        // lines.
        java.util.function.BooleanSupplier playsE1 = () -> ShadowLog.getLogsForTag("VlcMainActivity").stream().anyMatch(l -> l.msg.endsWith("/2001101.mkv"));
        PlayerViewActivityTest.waitFor(playsE1);
        assertTrue(playsE1.getAsBoolean()); // the link it plays
        assertEquals("Harbour Lights - S1:E1", ((TextView) vlc.controller.controlView.findViewById(R.id.program_name)).getText().toString());
    }
}
