/*
 * Drives the Settings and Player options screens under Robolectric, picking rows in their dialogs,
 * and checks that each choice is written to Xtv.instance.settingsPrefs and read back by screens
 * opened later. The pick helper clicks a row in the latest dialog's list, so every pick must come
 * straight after the click that opens that dialog.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings' theme list and Player options' player list store the choice that the screens read when they open. */
@RunWith(RobolectricTestRunner.class)
public class ThemePlayerChoiceTest {
    @Test
    public void theChosenThemeAndPlayerAreStoredAndReadBack() {
        MenuMainActivity.xtv = Xtv.instance; // as the main screen sets it before it opens Settings
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        settings.findViewById(R.id.theme_row).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.listview, 3); // "Eclipse"
        // Position 3 must be stored as the Theme int; the default 0 would be read if nothing had
        // been written.
        assertEquals(3, Xtv.instance.settingsPrefs.getInt("Theme", 0));
        // a screen opened now takes the theme's background; Settings shows the stored theme's name
        PlayerOptionsActivity options = Robolectric.buildActivity(PlayerOptionsActivity.class).setup().get();
        // The expected colour comes from applying theme 3 to a fresh view with the same Xtv
        // helper, so the test compares against it rather than a fixed colour.
        View expected = new View(options);
        Xtv.setViewBackground(3, options.getResources(), expected);
        assertEquals(((ColorDrawable) expected.getBackground()).getColor(),
                ((ColorDrawable) options.getWindow().getDecorView().getBackground()).getColor());
        SettingMainActivity again = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        assertEquals("Eclipse", ((TextView) again.findViewById(R.id.theme_label)).getText().toString());

        options.findViewById(R.id.media_layout).performClick();
        // Picks position 1 in the list of the dialog that the media row opens.
        pick(ShadowDialog.getLatestDialog(), 2131297145, 1);
        assertEquals(1, Xtv.instance.settingsPrefs.getInt("ChoosePlayer", 0));
        assertEquals(1, Xtv.playerChoice); // what the VOD and series play buttons read
        assertEquals(1, Xtv.instance.getPlayerMode()); // what the main screen's play button reads
        // A new instance is built so the label shows what it reads from the stored choice, not
        // what the earlier instance set.
        PlayerOptionsActivity reopened = Robolectric.buildActivity(PlayerOptionsActivity.class).setup().get();
        assertEquals(reopened.getString(R.string.ipt_select_player_b), reopened.playerLabel.getText().toString());
    }

    private static void pick(Dialog d, int listId, int position) {
        ListView list = (ListView) d.getWindow().getDecorView().findViewById(listId);
        // The position is also passed as the item id; getChildAt works because the dialog's list
        // has laid out its rows.
        list.performItemClick(list.getChildAt(position), position, position);
    }
}
