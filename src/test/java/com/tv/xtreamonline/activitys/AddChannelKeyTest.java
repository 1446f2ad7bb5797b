/*
 * Robolectric tests of addChannelActivity and the login path that leads to it. The first reuses
 * LiveChannelTest's login, presses DPAD_CENTER on the focused source list, saves, and checks the
 * Favorite group in MenuMainActivity.groupList. The second logs in through ContentSourcesActivity
 * with an account whose login yields no live groups and checks that the screen still opens on the
 * built-in groups. Both clear the static groupList first, and the After method stops the stub
 * server.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The add-channels screen by remote: DPAD_CENTER on the focused source row adds the channel, the target list shows it, and Save puts it in the group the live page lists. */
@RunWith(RobolectricTestRunner.class)
public class AddChannelKeyTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void dpadCenterOnASourceRowAddsItsChannelToTheGroup() throws Exception {
        MenuMainActivity.groupList.clear(); // as in a new process: the lists are static and an earlier test filled them
        new LiveChannelTest().loggedIn();
        // Position 2 is the third group, the same one that groupList.get(2) reads after saving.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), addChannelActivity.class).putExtra("selectedPosition", 2); // Favorite
        addChannelActivity c = Robolectric.buildActivity(addChannelActivity.class, i).setup().get();
        c.sourceList.requestFocus(); // DPAD_DOWN from the top row: "Stub News" selected
        View root = c.getWindow().getDecorView();
        // Both DOWN and UP are dispatched through the decor view, so the focused list receives a
        // complete key press.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // The count text shows 1 before the slash once the channel is added.
        assertEquals("1/500", c.targetCountText.getText().toString());
        assertEquals(1, c.targetAdapter.getCount()); // the target list's row
        c.optionLayout.performClick(); // Save
        ChannelGroup group = (ChannelGroup) MenuMainActivity.groupList.get(2);
        assertEquals("Stub News", ((MediaItem) group.items.get(0)).name); // the list the live page reads (ChannelGroup.items, channels)
    }

    /** An expired account's login loads no live groups; the screen opens on the built-in ones (Watch List, History, Favorite). */
    @Test
    public void theScreenOpensWhenTheLoginLoadedNoLiveGroups() throws Exception {
        MenuMainActivity.groupList.clear(); // as in a new process
        int port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance;
        ContentSourcesActivity sources = Robolectric.buildActivity(ContentSourcesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContentSourcesActivity.class).putExtra("isFromPortalOrPlaylist", "isAddPortal")).setup().get();
        ((TextView) sources.findViewById(R.id.portal_name_edit)).setText("Stub");
        ((TextView) sources.findViewById(R.id.source_url_edit)).setText("http://127.0.0.1:" + port);
        sources.findViewById(R.id.login_switch).performClick();
        ((TextView) sources.findViewById(R.id.gd_row_title)).setText("expired");
        ((TextView) sources.findViewById(R.id.login_password_edit)).setText("expired123");
        sources.findViewById(R.id.source_save_button).performClick();
        LiveChannelTest.run(300);
        // MenuMainActivity is built from the intent the sources screen started, continuing the
        // flow the login set in motion.
        Robolectric.buildActivity(MenuMainActivity.class, shadowOf(sources).getNextStartedActivity()).setup();
        // Polls up to 100 times 50 ms until the three built-in groups exist, then waits a further
        // second so that any group loaded late would show up in the titles.
        for (int n = 0; n < 100 && MenuMainActivity.groupList.size() < 3; n++) LiveChannelTest.run(50);
        LiveChannelTest.run(1000);
        assertEquals("WatchList;History;Favorite;", HiddenGroupTest.titles());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), addChannelActivity.class).putExtra("selectedPosition", 2); // Favorite
        addChannelActivity c = Robolectric.buildActivity(addChannelActivity.class, i).setup().get();
        // The screen opened on the third built-in group is titled Favorites.
        assertEquals("Favorites", c.targetGroupTitle.getText().toString());
    }
}
