package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a source on the sources screen, as the first-run wizard opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContentSourcesTest {
    static ContentSourcesActivity open(String mode) {
        MenuMainActivity.xtv = Xtv.instance;
        Intent add = new Intent(RuntimeEnvironment.getApplication(), ContentSourcesActivity.class).putExtra("isFromPortalOrPlaylist", mode);
        return Robolectric.buildActivity(ContentSourcesActivity.class, add).setup().get();
    }

    @Test
    public void anM3uPlaylistUrlIsParsedIntoTheLiveGroups() throws Exception {
        int port = StubServer.startOnFreePort();
        try {
            playlistLogin(port);
        } finally {
            StubServer.stop();
        }
    }

    static void playlistLogin(int port) throws Exception {
        ContentSourcesActivity sources = open("isAddPlaylist");
        ((TextView) sources.pageFour.findViewById(R.id.playlist_name_edit)).setText("List");
        ((TextView) sources.pageFour.findViewById(R.id.source_url_edit)).setText("http://127.0.0.1:" + port + "/playlist.m3u");
        sources.pageFour.findViewById(R.id.source_save_button).performClick();
        Intent main = null;
        for (int n = 0; n < 100 && main == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(sources).getNextStartedActivity();
        }
        Robolectric.buildActivity(MenuMainActivity.class, main).setup();
        CategoryItem news = null;
        for (int n = 0; n < 300 && news == null; n++) {
            LiveChannelTest.run(50);
            for (Object g : MenuMainActivity.groupList.toArray())
                if ("News".equals(((CategoryItem) g).name) && !((CategoryItem) g).items.isEmpty()) news = (CategoryItem) g;
        }
        MediaItem first = (MediaItem) news.items.get(0);
        assertEquals("Stub News", first.name);
        assertEquals("http://127.0.0.1:" + port + "/live/demo/demo123/101.ts", first.uri.toString());
    }

    @Test
    public void aPortalWithAnEmptyUrlIsRefused() {
        ContentSourcesActivity sources = open("isAddPortal");
        ((TextView) sources.findViewById(R.id.portal_name_edit)).setText("Stub");
        sources.findViewById(R.id.source_save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Portal URL is empty!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sources).getNextStartedActivity());
    }
}
