/*
 * Robolectric test of the about screen. It stores an expiry date in Xtv's settings, opens
 * AboutActivity, and compares its three text views with the version string, the stored date and
 * Xtv.getEthernetMacAddress(). The address itself is checked against the JVM's real network
 * interfaces.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.net.NetworkInterface;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheVersionTheDeviceMacAndTheStoredExpiryDate() throws Exception {
        // commit() writes synchronously, so the value is stored before the activity is built.
        Xtv.instance.settingsEditor.putString("ExpireDate", "2030-01-31").commit();
        MenuMainActivity.xtv = Xtv.instance; // as the main screen sets it before it opens this one
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String mac = Xtv.getEthernetMacAddress();
        // The address of one of the JVM's interfaces (Robolectric does not fake them), else the fallback
        StringBuilder all = new StringBuilder();
        for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] b = n.getHardwareAddress();
            // Each byte is printed as two uppercase hex digits followed by a colon, and a space
            // ends each interface. A whole address therefore appears as mac followed by ": ",
            // which is the text searched for below.
            if (b != null) for (byte x : b) all.append(String.format("%02X:", x));
            all.append(' ');
        }
        assertTrue(mac, all.toString().trim().isEmpty() ? mac.equals("00:00:00:00:00:00") : all.toString().contains(mac + ": "));
        assertEquals(mac, text(about, R.id.activity_about_mac_text_view));
        assertEquals("2.3.0-0718-ABCD0718", text(about, R.id.activity_about_version_text_view));
        assertEquals("2030-01-31", text(about, R.id.acivity_about_expire_date_text_view));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
