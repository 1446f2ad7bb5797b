/*
 * Builds the main screen, turns the adult PIN on with a stored PIN, feeds it a VOD category list
 * with one category locked, and checks that opening that category shows a PIN dialog which a wrong
 * PIN leaves open. The order matters: the PIN settings and categories are in place before
 * handleMenuSelection builds the VOD page, which is then awaited on the main looper.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The VOD page: a locked (adult) category asks for the PIN when the adult PIN is on; a wrong PIN keeps it closed. */
@RunWith(RobolectricTestRunner.class)
public class VodAdultPinTest {
    @Test
    public void anAdultCategoryAsksForThePinAndAWrongPinKeepsItClosed() throws Exception {
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        a.showTab(0); // the live page that the app shows first
        Xtv.instance.settingsEditor.putBoolean("adultPinSw", true).putString("PinStrSP", "1234").commit();
        // The portal's VOD categories as loadVodTvSeries reads them, the last one locked by the group manager.
        MenuMainActivity.categories.clear();
        // Two portal categories are loaded; the three fixed ones added below go in at positions 0
        // to 2, moving Action to 3 and Adult to 4, five rows in all.
        a.loadVodCategories(0, "[{\"category_id\":\"10\",\"category_name\":\"Action\"},{\"category_id\":\"66\",\"category_name\":\"Adult\"}]",
                "Stub", MenuMainActivity.categories);
        MenuMainActivity.addCategoryIfMissing("Favorite", "Favorite", MenuMainActivity.categories, 0);
        MenuMainActivity.addCategoryIfMissing("History", "History", MenuMainActivity.categories, 1);
        MenuMainActivity.addCategoryIfMissing("Newly Added", "Newly Added", MenuMainActivity.categories, 2);
        ((CategoryItem) MenuMainActivity.categories.get(4)).locked = true;
        a.handleMenuSelection(1); // the side menu's VOD row
        // Polls up to 60 times, each a 50 ms sleep plus 50 ms of main looper time, about 3
        // seconds, until the category list has an adapter.
        for (int n = 0; n < 60 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(5, a.categoryList6.getAdapter().getCount());

        // Clicks index 4, the locked Adult row.
        a.categoryList6.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        int[] ids = {R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4};
        // All four boxes set to 9 give 9999, which differs from the stored 1234.
        for (int i = 0; i < 4; i++) ((EditText) pin.findViewById(ids[i])).setText("9");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pin.isShowing());
        // After the wrong PIN, playback stays disallowed, the dialog shows its message, and
        // selectedIndex is still 0.
        assertFalse(a.allowPlayback);
        assertEquals(a.getString(2131755431), ((TextView) pin.findViewById(R.id.pinMessage)).getText().toString());
        assertEquals(0, a.selectedIndex);
    }
}
