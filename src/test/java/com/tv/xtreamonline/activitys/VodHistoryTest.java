/*
 * Saves a movie with progress 20 into the Vod2 history, opens the VOD page's History category, and
 * checks that the first grid card shows a visible progress bar at 20 that fits inside the card.
 * The history is saved before handleMenuSelection, so the page finds it when it loads.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.vod.adapter.ProgressViewHolder;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vlc.VlcResumeTest;
import model.MovieItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VOD page's History category lists a watched movie with its progress bar on its card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // the TV's screen, so the grid is laid out
public class VodHistoryTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aWatchedMovieIsListedInHistoryWithItsProgress() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        ChannelItem movie = VlcResumeTest.alphaStrike();
        movie.progress = 20; // a fifth watched, as the player's exit saves it (PlayerActivity.saveServerHistory)
        // The history is stored as a JSON object whose servers array holds the movie's JSON.
        Xtv.instance.saveHistory("Vod2", "{\"servers\":[" + Xtv.toJson(movie) + "]}");
        a.handleMenuSelection(1); // the side menu's VOD row
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        a.categoryList6.performItemClick(null, 1, 1); // History
        // Waits until exactly one item is queued, the saved movie.
        for (int n = 0; n < 100 && a.pendingQueue.size() != 1; n++) LiveChannelTest.run(50);
        assertEquals("Alpha Strike", ((MovieItem) a.pendingQueue.get(0)).title);
        // 300 ms more of looper time so the grid lays out and binds its first card before it is
        // looked up.
        LiveChannelTest.run(300);
        ProgressViewHolder card = (ProgressViewHolder) a.metroView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, card.progressBar.getVisibility());
        assertEquals(20, card.progressBar.getProgress());
        assertTrue(card.progressBar.getRight() <= card.itemView.getWidth()); // drawn on the card, not past its edge
    }
}
