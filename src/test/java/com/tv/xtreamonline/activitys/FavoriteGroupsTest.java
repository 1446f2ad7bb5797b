/*
 * Covers favourite groups on the favourites screen and the add-channels screen, logged in to the
 * stub portal through LiveChannelTest. withNewGroup clears the static group list, logs in, opens
 * the favourites screen and creates a group through the rename dialog. The tests then reach the
 * add-channels screen by the intent that favourites starts, and check the saved JSON in Xtv and
 * the main screen's static groupList.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Connections > favourite groups: a group is created, filled with a channel on the add-channels screen, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteGroupsTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aCustomGroupIsCreatedFilledAndDeleted() throws Exception {
        favoritesActivity f = withNewGroup("Sport fans");
        // Group names are saved as JSON, in order: the built-in Favorite, then the new group.
        assertEquals("{\"groupName\":[{\"gName\":\"Favorite\",\"position\":\"isFav\"},{\"gName\":\"Sport fans\",\"position\":\"isFav\"}]}",
                Xtv.instance.getAddGroupName());
        // The new group sits at index 3, after WatchList, History and Favorite and ahead of News.
        assertEquals("Sport fans", ((CategoryItem) MenuMainActivity.groupList.get(3)).title);

        // Calls the selection listener directly; position 1 is the new group, since 0 is Favorite.
        f.groupList.getOnItemSelectedListener().onItemSelected(f.groupList, null, 1, 1); // DPAD_DOWN onto it
        f.addGroupLayout.performClick();
        Intent add = shadowOf(f).getNextStartedActivity();
        addChannelActivity c = Robolectric.buildActivity(addChannelActivity.class, add).setup().get();
        // The add-channels screen offers the first live group, News, as the source and the
        // selected favourite group as the target.
        assertEquals("News Sport fans", c.sourceGroupTitle.getText() + " " + c.targetGroupTitle.getText());
        c.sourceList.performItemClick(null, 1, 1); // Stub News 24
        c.optionLayout.performClick(); // Save
        assertEquals("Sport fans:Stub News 24;", LiveFavoritesTest.names(3));
        // The group's favourites are stored as a JSON list of stream ids; Stub News 24 is 102.
        assertEquals("{\"js\":[102] }", Xtv.instance.getFavorites("Sport fans"));

        // Long press on the group, then Delete
        f.groupList.getOnItemLongClickListener().onItemLongClick(f.groupList, null, 1, 1);
        // Clicks the long-press dialog's delete button, found by its numeric view id.
        ShadowDialog.getLatestDialog().findViewById(0x7f090115).performClick();
        LiveChannelTest.run(300);
        assertEquals("{\"groupName\":[{\"gName\":\"Favorite\",\"position\":\"isFav\"}]}", Xtv.instance.getAddGroupName());
        // With the custom group gone, News moves back to index 3.
        assertEquals("News", ((CategoryItem) MenuMainActivity.groupList.get(3)).title);
        // A deleted group's favourites read back as an empty string, not an empty JSON list.
        assertEquals("", Xtv.instance.getFavorites("Sport fans"));
    }

    /** A group's only channel, removed by DPAD_RIGHT in its open channel panel, closes the panel and saves the empty group. */
    @Test
    public void removingAGroupsOnlyChannelClosesThePanelAndSavesIt() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: lists keep their selection
        favoritesActivity f = withNewGroup("Sport fans");
        f.groupList.getOnItemSelectedListener().onItemSelected(f.groupList, null, 1, 1); // DPAD_DOWN onto it
        f.addGroupLayout.performClick();
        Intent add = shadowOf(f).getNextStartedActivity();
        addChannelActivity c = Robolectric.buildActivity(addChannelActivity.class, add).setup().get();
        c.sourceList.performItemClick(null, 1, 1); // Stub News 24
        c.optionLayout.performClick(); // Save
        // Returns the add-channels result to the favourites screen, as the back step would, so its
        // lists are current before the next clicks.
        shadowOf(f).receiveResult(add, shadowOf(c).getResultCode(), null); // back on the groups

        f.groupList.performItemClick(null, 1, 1); // OK: the group's channels
        f.channelList.setSelection(0);
        f.channelList.getOnItemLongClickListener().onItemLongClick(f.channelList, null, 0, 0); // long press: the channel panel
        // DPAD_RIGHT in the open channel panel removes the selected channel; the group keeps an
        // empty "js" list instead of being deleted.
        f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)); // remove it
        assertFalse(f.panelVisible);
        assertEquals("{\"js\":[] }", Xtv.instance.getFavorites("Sport fans"));
    }

    /** Logs in (as a new process), opens the favourite groups and creates the group name. */
    private static favoritesActivity withNewGroup(String name) throws Exception {
        // Clearing it matters because the tests below assert fixed indices in groupList.
        MenuMainActivity.groupList.clear(); // as in a new process: the lists are static and an earlier test filled them
        new LiveChannelTest().loggedIn();
        favoritesActivity f = Robolectric.buildActivity(favoritesActivity.class).setup().get();
        f.groupTab.performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.rename_group_input)).setText(name);
        d.findViewById(R.id.rename_group_save).performClick();
        // Lets the save and the list reload finish before the screen is handed back.
        LiveChannelTest.run(300);
        return f;
    }
}
