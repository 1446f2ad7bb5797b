/*
 * Tests the live and series group managers against one portal named "Demo" whose genres file holds
 * News, Sports and Movies. The setup saves the server list, reloads it with PagerController, and
 * writes the genres file under the server name plus "PORTAL_end". The helpers click rows in the
 * manager's first list view and read its groupLists. The tests check hidden state in Xtv and the
 * pinned order, as PagerController rebuilds it from the same file.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import android.view.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {
    @Before
    public void oneServerWithThreeGroups() throws Exception {
        MenuMainActivity.xtv = Xtv.instance; // as the main screen sets it before it opens this one
        // One enabled portal with no URL; the managers read only the genres files on disk, not the
        // network.
        Xtv.instance.saveServerDataList("{\"servers\":[{\"serverType\":\"portal\",\"serverName\":\"Demo\",\"isEnable\":true}]}");
        PagerController.loadServers();
        // The file name is the server name plus "PORTAL_end_liveGenres.json", which readFileAt
        // assembles again from its parts below.
        Files.writeString(new File(Xtv.filesDirPath, "DemoPORTAL_end_liveGenres.json").toPath(),
                "[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sports\"},"
                        + "{\"category_id\":\"3\",\"category_name\":\"Movies\"}]");
    }

    /**
     * The outer index chooses one of groupLists' lists and the inner index chooses a group in it;
     * both are untyped, so they are cast.
     */
    static CategoryItem group(tvGroupMangerActivity a, int list, int i) {
        return (CategoryItem) ((List) a.groupLists.get(list)).get(i);
    }

    /**
     * Always clicks in the first list view; a click on a row toggles that row's state on the
     * current tab.
     */
    static void click(tvGroupMangerActivity a, int i) {
        MyListView l = (MyListView) a.listViews.get(0);
        l.performItemClick(null, i, 0);
    }

    @Test
    public void aHiddenGroupStaysHiddenAfterARestartAndComesBackWhenShown() {
        tvGroupMangerActivity a = Robolectric.buildActivity(tvGroupMangerActivity.class).setup().get();
        // Position 1 is Sports, the second genre in the file.
        click(a, 1);
        a.findViewById(R.id.start_button).performClick();
        // The stored JSON is the failure message, so a failing run shows what was saved.
        assertTrue(Xtv.instance.getHideState("Live"), Xtv.instance.getHideState("Live").contains("\"hideGroupName\":\"Sports\""));
        // A fresh instance reads the state back from Xtv, as after a restart.
        a = Robolectric.buildActivity(tvGroupMangerActivity.class).setup().get();
        assertTrue(group(a, 0, 1).isHidden);
        click(a, 1);
        // The second toggle shows Sports again, and saving leaves an empty hideGroupData list
        // rather than no entry.
        a.saveChanges();
        assertEquals("{\"hideGroupData\":[]}", Xtv.instance.getHideState("Live"));
    }

    @Test
    public void aPinnedGroupMovesToTheTop() {
        tvGroupMangerActivity a = Robolectric.buildActivity(tvGroupMangerActivity.class).setup().get();
        // On this tab a click pins the group instead of hiding it; position 2 is Movies.
        a.findViewById(R.id.tab_hide).performClick();
        click(a, 2);
        a.saveChanges();
        ArrayList groups = new ArrayList();
        PagerController.parseCategories(PagerController.readFileAt(Xtv.filesDirPath, "DemoPORTAL_end", "_liveGenres.json"), groups);
        // Reordering with pinGroups for list 0 puts pinned groups ahead of the others, so Movies
        // leads even though it is last in the file.
        PagerController.pinGroups(0, groups);
        assertEquals("Movies", ((CategoryItem) groups.get(0)).name);
        // The third tab lists the pinned groups first
        a.findViewById(R.id.tab_pin).performClick();
        assertEquals("Movies", group(a, 0, 0).name);
    }

    @Test
    public void aPinnedGroupMovedUpKeepsItsNewPlace() {
        tvGroupMangerActivity a = Robolectric.buildActivity(tvGroupMangerActivity.class).setup().get();
        a.findViewById(R.id.tab_hide).performClick();
        click(a, 1); // Sports
        click(a, 2); // Movies
        a.saveChanges();
        a.findViewById(R.id.tab_pin).performClick(); // "Order pinned groups": Sports, Movies
        MyListView l = (MyListView) a.listViews.get(0);
        l.requestFocus();
        l.setSelection(1);
        // OK on a pinned row picks it up; the following DPAD_UP moves it one place before BACK
        // ends the move and saves.
        l.performItemClick(null, 1, 0); // OK on Movies starts the move
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // ends the move, saves the order
        ArrayList groups = new ArrayList();
        PagerController.parseCategories(PagerController.readFileAt(Xtv.filesDirPath, "DemoPORTAL_end", "_liveGenres.json"), groups);
        PagerController.pinGroups(0, groups);
        // Movies was pinned after Sports, so it is first only if the moved order was saved.
        assertEquals("Movies", ((CategoryItem) groups.get(0)).name);
        assertEquals("Sports", ((CategoryItem) groups.get(1)).name);
    }

    @Test
    public void aDisabledServersHiddenSeriesGroupStaysHiddenAfterASave() throws Exception {
        // A second, disabled server whose groups the series manager does not list.
        Xtv.instance.saveServerDataList("{\"servers\":[{\"serverType\":\"portal\",\"serverName\":\"Demo\",\"isEnable\":true},"
                + "{\"serverType\":\"portal\",\"serverName\":\"Off\",\"isEnable\":false}]}");
        PagerController.loadServers();
        Files.writeString(new File(Xtv.filesDirPath, "DemoPORTAL_end_series_categories.json").toPath(),
                "[{\"category_id\":\"1\",\"category_name\":\"Drama\"}]");
        // a group of the disabled server, hidden before it was disabled
        Xtv.instance.saveHideState("Series", "{\"hideGroupData\":[{\"hideGroupName\":\"Anime\",\"hideGroupId\":\"9\",\"isHideGroupList\":true}]}");
        tvSeriesGroupMangerActivity a = Robolectric.buildActivity(tvSeriesGroupMangerActivity.class).setup().get();
        // Saving must keep hidden entries of servers it did not load, not only of the groups on
        // screen.
        a.saveGroupSettings();
        assertTrue(Xtv.instance.getHideState("Series"), Xtv.instance.getHideState("Series").contains("\"hideGroupName\":\"Anime\""));
    }
}
