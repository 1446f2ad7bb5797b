/*
 * Robolectric tests of publishing channels to the home screen. The first installs TvProvider,
 * calls EmptyListener.syncLiveTv with a favourites JSON, and reads the intent_uri column of
 * preview programs back to see what was published and then removed. The second sends the
 * program-initialisation broadcast and checks that exactly one sync worker was queued.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.media.tv.TvContract;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tv.xtreamonline.launcher.workers.TvMediaSynchronizer;

import com.tv.xtreamonline.host.TvProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenSyncTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Joins every preview program's intent_uri with spaces; an empty table gives an empty string
     * after trim.
     */
    private String links() {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(TvContract.PreviewPrograms.CONTENT_URI, new String[]{"intent_uri"}, null, null, null)) {
            while (c.moveToNext()) sb.append(c.getString(0)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void favouriteChannelIsPublishedWithItsDeepLinkAndRemovedWithIt() throws Exception {
        TvProvider.install();
        String fav = "{\"Data\":[{\"id\":\"isFav\",\"title\":\"Sport\",\"chs\":[{\"name\":\"Alpha\",\"logoUri\":\"\",\"chid\":\"101\"}]}]}";
        new EmptyListener(16).syncLiveTv(app, fav, "Live TV-Favorites", "Favorites");
        assertEquals("https://tv.xtreamonline.example/programFavorites/101", links());

        // Cutting out the chs array leaves the favourites group with no channels, and syncing that
        // state removes the program published before.
        new EmptyListener(16).syncLiveTv(app, fav.replace(",\"chs\":[{\"name\":\"Alpha\",\"logoUri\":\"\",\"chid\":\"101\"}]", ""), "Live TV-Favorites", "Favorites");
        assertEquals("", links());
    }

    @Test
    public void homeScreenInitialisingRunsTheSyncWorker() throws Exception {
        // The androidx.startup provider runs the app's initializers, which must happen before
        // WorkManager.getInstance is used below.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tv.xtreamonline.androidx-startup");
        app.sendBroadcast(new Intent("android.media.tv.action.INITIALIZE_PROGRAMS").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The worker's class name serves as the tag, and exactly one entry means the broadcast
        // enqueued the work once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(TvMediaSynchronizer.class.getName()).get();
        assertEquals(1, work.size());
    }
}
