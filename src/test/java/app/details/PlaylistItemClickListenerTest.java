/*
 * Robolectric test that opens PlayerViewActivity against a local stub server and checks the
 * trailer row end to end: the fetched item's title and thumbnail URL, a loaded poster drawable,
 * and the view intent that a click starts. The test polls because the trailer data and image
 * arrive asynchronously. The After method stops the stub and clears the fixed-hosts property, so
 * later tests start without either.
 */
package app.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import app.tv.ui.ItemData;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A movie's trailer row: TMDB's videos from the stub, thumbnails from img.youtube.com, a click hands the trailer to YouTube TV. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistItemClickListenerTest {
    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("stub.fixedHosts");
    }

    @Test
    public void theTrailerRowShowsItsThumbnailAndAClickSendsTheYouTubeIntent() throws Exception {
        // Set before the stub starts and cleared in stop, so the property only applies to this
        // test.
        System.setProperty("stub.fixedHosts", "true");
        StubServer.startOnFreePort();
        // xtv is a static field, so it is assigned before the activity is built.
        MenuMainActivity.xtv = Xtv.instance;
        Xtv.deviceVersionCode = 9; // opened from the Xtream VOD grid
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class)
                .putExtra("prgname", "Alpha Strike").putExtra("tmdbId", "501001");
        PlayerViewActivity a = Robolectric.buildActivity(PlayerViewActivity.class, i).setup().get();
        // Polls for up to 100 rounds of 50 ms real sleep plus 50 ms of looper time, about five
        // seconds, until the first row exists and its poster holds a drawable. The sleep lets
        // background work progress, and idleFor runs the callbacks it posts.
        for (int n = 0; n < 100 && (a.trailerView == null || a.trailerView.getChildCount() == 0
                || ((ImageView) a.trailerView.getChildAt(0).findViewById(R.id.poster)).getDrawable() == null); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, a.videoRow.getVisibility());
        assertEquals(1, a.trailerItems.size());
        assertEquals("Alpha Strike - Trailer", ((ItemData) a.trailerItems.get(0)).title);
        assertEquals("https://img.youtube.com/vi/alphaTrailer1/maxresdefault.jpg", ((ItemData) a.trailerItems.get(0)).imageUrl);
        assertNotNull(((ImageView) a.trailerView.getChildAt(0).findViewById(R.id.poster)).getDrawable());

        // performClick runs the row's listener synchronously, so the started intent is already
        // recorded when it is read.
        a.trailerView.getChildAt(0).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://www.youtube.com/watch?v=alphaTrailer1", sent.getDataString());
        // The intent names an explicit package and activity class rather than leaving the choice
        // to the system, which is why both are asserted.
        assertEquals("com.google.android.youtube.tv", sent.getComponent().getPackageName());
        assertTrue(sent.getComponent().getClassName().endsWith("tv.activity.MainActivity"));
    }
}
