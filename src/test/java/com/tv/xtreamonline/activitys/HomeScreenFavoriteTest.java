/*
 * Tests the TV home screen rows that favourites publish, against a test TvProvider whose rows are
 * read back through the content resolver. Toggling a favourite, whether by F11 on the live page or
 * by the movie details screen's button, lets the sync worker publish a preview programme or remove
 * it. Opening the main screen with that row's link as an ACTION_VIEW intent must land on the
 * matching group or page.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.view.KeyEvent;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import model.MovieItem;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vlc.VlcResumeTest;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.host.TvProvider;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's favourites: F11 on the live page makes the sync worker publish the channel, its row's link opens the main screen on the Favorite group, a second F11 removes the row. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenFavoriteTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Returns only channel favourites' links, space separated; an empty string means no such row.
     */
    static String favoriteLinks() {
        return links("/programFavorites/");
    }

    /**
     * Reads every preview program's intent_uri column and keeps the links containing the given
     * path.
     */
    static String links(String kind) {
        String links = "";
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(TvContract.PreviewPrograms.CONTENT_URI, new String[]{"intent_uri"}, null, null, null)) {
            while (c.moveToNext()) if (c.getString(0).contains(kind)) links += c.getString(0) + " ";
        }
        return links.trim();
    }

    /**
     * Sends F11 as a full press, down then up, and then waits long enough for the toggle and the
     * worker's publish.
     */
    static void f11(MenuMainActivity a) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F11));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F11));
        LiveChannelTest.run(3000); // the toggle, then the WorkManager run of TvMediaSynchronizer
    }

    @Test
    public void aFavouriteIsPublishedItsLinkOpensTheFavoriteGroupAndRemovingItRemovesTheRow() throws Exception {
        // Installs the test provider before anything publishes, so that the rows can be read back.
        TvProvider.install();
        // WorkManager, as the app's startup initializer makes it; its static instance (and androidx.startup's) may hold an earlier test's application
        for (String f : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        new WorkManagerInitializer().create(RuntimeEnvironment.getApplication());
        MenuMainActivity.groupList.clear(); // as in a new process: the lists are static
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.showBrowseDialog();
        // Position 3 in the group list is News.
        a.channelList.performItemClick(null, 3, 3); // News
        a.categoryList3.performItemClick(null, 1, 1); // Stub News 24 (102)
        LiveChannelTest.run(500);
        f11(a);
        assertEquals("https://tv.xtreamonline.example/programFavorites/102", favoriteLinks());

        Uri group = Uri.parse("https://tv.xtreamonline.example/channelFavorites/Live TV-Favorites-Favorite");
        // Opening with the group's link simulates a tap on the home screen row.
        MenuMainActivity b = Robolectric.buildActivity(MenuMainActivity.class, new Intent(Intent.ACTION_VIEW, group)).setup().get();
        LiveChannelTest.run(5000);
        // Index 2 is the Favorite group.
        assertEquals(2, b.selectedGroup);
        assertEquals("Favorite:Stub News 24;", LiveFavoritesTest.names(2));

        f11(b);
        // The second F11 on the same channel removes the favourite, and the worker deletes its
        // row.
        assertEquals("", favoriteLinks());
    }

    /** The movies' watch list: a movie made a favourite on its details screen is published, its link opens the VOD page's Favorites on it, a second click removes the row. */
    @Test
    public void aFavouriteMovieIsPublishedItsLinkOpensTheVodFavoritesAndRemovingItRemovesTheRow() throws Exception {
        TvProvider.install();
        LiveChannelTest live = new LiveChannelTest();
        live.loggedIn();
        Xtv.deviceMode = 2; // the VOD page that opened the details
        MenuMainActivity.selectedMovie = VlcResumeTest.alphaStrike();
        PlayerViewActivity details = VlcResumeTest.details(live.port);
        details.favoriteButton.performClick();
        LiveChannelTest.run(1000);
        assertEquals("https://tv.xtreamonline.example/programMovieFavorites/1001", links("/programMovieFavorites/"));

        Uri movie = Uri.parse("https://tv.xtreamonline.example/programMovieFavorites/1001");
        MenuMainActivity b = Robolectric.buildActivity(MenuMainActivity.class, new Intent(Intent.ACTION_VIEW, movie)).setup().get();
        LiveChannelTest.run(5000);
        assertEquals(2, Xtv.deviceMode); // the VOD page
        // Index 0 on the VOD page is its Favorites.
        assertEquals(0, b.selectedIndex); // its Favorites
        assertEquals("Alpha Strike", ((MovieItem) b.pendingQueue.get(0)).title);

        details.favoriteButton.performClick();
        LiveChannelTest.run(1000);
        assertEquals("", links("/programMovieFavorites/"));
    }
}
