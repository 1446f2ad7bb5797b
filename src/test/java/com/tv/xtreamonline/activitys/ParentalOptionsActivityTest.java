package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ParentalOptionsActivityTest {
    @Test
    public void changePinNeedsTheOldPinAndStoresTheNewOneForItsReaders() {
        MenuMainActivity.xtv = Xtv.instance; // as the main screen sets it before it opens this one
        ParentalOptionsActivity a = Robolectric.buildActivity(ParentalOptionsActivity.class).setup().get();
        a.findViewById(R.id.pin_layout).performClick(); // Change PIN
        Dialog d = ShadowDialog.getLatestDialog();
        enter(d, "1111");
        assertEquals("PIN code mismatch!", ((TextView) d.findViewById(R.id.pinMessage)).getText().toString());
        enter(d, "0000");
        enter(d, "1234");
        enter(d, "1234");
        assertEquals("1234", Xtv.instance.getPinCode());
        assertTrue(!d.isShowing());
        a.findViewById(R.id.menu_pin_layout).performClick(); // Menu PIN, its switch in its row
        assertTrue(Xtv.instance.settingsPrefs.getBoolean("menuPinSw", false));
        assertTrue(((Switch) a.findViewById(R.id.menu_pin_layout).findViewById(R.id.switch_menu_pin)).isChecked());
    }

    private static void enter(Dialog d, String pin) {
        int[] ids = {R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4};
        for (int i = 0; i < 4; i++) ((EditText) d.findViewById(ids[i])).setText(pin.substring(i, i + 1));
    }
}
