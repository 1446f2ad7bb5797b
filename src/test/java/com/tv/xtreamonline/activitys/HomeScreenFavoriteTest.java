package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.view.KeyEvent;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import com.tv.xtreamonline.host.StubServer;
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

    static String favoriteLinks() {
        String links = "";
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(TvContract.PreviewPrograms.CONTENT_URI, new String[]{"intent_uri"}, null, null, null)) {
            while (c.moveToNext()) if (c.getString(0).contains("/programFavorites/")) links += c.getString(0) + " ";
        }
        return links.trim();
    }

    static void f11(MenuMainActivity a) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F11));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F11));
        LiveChannelTest.run(3000); // the toggle, then the WorkManager run of TvMediaSynchronizer
    }

    @Test
    public void aFavouriteIsPublishedItsLinkOpensTheFavoriteGroupAndRemovingItRemovesTheRow() throws Exception {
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
        a.channelList.performItemClick(null, 3, 3); // News
        a.categoryList3.performItemClick(null, 1, 1); // Stub News 24 (102)
        LiveChannelTest.run(500);
        f11(a);
        assertEquals("https://tv.xtreamonline.example/programFavorites/102", favoriteLinks());

        Uri group = Uri.parse("https://tv.xtreamonline.example/channelFavorites/Live TV-Favorites-Favorite");
        MenuMainActivity b = Robolectric.buildActivity(MenuMainActivity.class, new Intent(Intent.ACTION_VIEW, group)).setup().get();
        LiveChannelTest.run(5000);
        assertEquals(2, b.selectedGroup);
        assertEquals("Favorite:Stub News 24;", LiveFavoritesTest.names(2));

        f11(b);
        assertEquals("", favoriteLinks());
    }
}
