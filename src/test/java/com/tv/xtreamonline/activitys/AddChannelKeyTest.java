package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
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
        Intent i = new Intent(RuntimeEnvironment.getApplication(), addChannelActivity.class).putExtra("selectedPosition", 2); // Favorite
        addChannelActivity c = Robolectric.buildActivity(addChannelActivity.class, i).setup().get();
        c.sourceList.requestFocus(); // DPAD_DOWN from the top row: "Stub News" selected
        View root = c.getWindow().getDecorView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("1/500", c.targetCountText.getText().toString());
        assertEquals(1, c.targetAdapter.getCount()); // the target list's row
        c.optionLayout.performClick(); // Save
        ChannelGroup group = (ChannelGroup) MenuMainActivity.groupList.get(2);
        assertEquals("Stub News", ((MediaItem) group.items.get(0)).name); // the list the live page reads (ChannelGroup.items, channels)
    }
}
