/*
 * Signs in to a stub portal by filling the add-portal form and typing a MAC address in its dialog,
 * then polls the portal's message on the main screen. loggedIn runs the form: name, URL, MAC
 * dialog, Save. It then builds the main screen from the intent that Save started, so
 * StalkerPortalTest reuses it. The test fires the watchdog poll, reads the notice dialog and
 * closes it. It then checks that the portal reports no message left and that the count is zero.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

/** A Stalker portal added with its MAC typed in the MAC dialog logs in; its watchdog message is shown and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class PortalMessageTest {
    /**
     * Stops the stub server so that the port and its state do not leak into the next test.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    /** Adds the stub Stalker portal with its MAC typed in the MAC dialog, as the first-run wizard's Portal opens it, and starts the main screen on it. */
    static MenuMainActivity loggedIn(int port) throws Exception {
        // The main screen's static xtv is set by hand, as the app sets it before the main screen
        // opens other screens.
        MenuMainActivity.xtv = Xtv.instance;
        // The extra opens the form in its add-portal mode.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), ContentSourcesActivity.class).putExtra("isFromPortalOrPlaylist", "isAddPortal");
        ContentSourcesActivity sources = Robolectric.buildActivity(ContentSourcesActivity.class, add).setup().get();
        ((TextView) sources.findViewById(R.id.portal_name_edit)).setText("Mag");
        ((TextView) sources.findViewById(R.id.source_url_edit)).setText("http://127.0.0.1:" + port + "/c/");
        // Opens the MAC dialog, whose first step is a list of ways to give the address.
        sources.findViewById(R.id.mac_row).performClick();
        ListView choices = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.listview);
        choices.performItemClick(null, 2, 2); // a whole address
        // The choice replaces the list with a second dialog, so the latest dialog is now the input
        // one.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) input.findViewById(R.id.mac_input_edit)).setText("001a79000001");
        input.findViewById(R.id.mac_input_ok).performClick();
        // Runs the main looper until it is empty, so the entered MAC reaches the form before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Twelve hex digits are shown as six upper-case pairs joined by colons.
        assertEquals("00:1A:79:00:00:01", ((TextView) sources.findViewById(R.id.mac_text)).getText().toString());
        sources.findViewById(R.id.source_save_button).performClick();
        // Save starts the main screen; idling lets the save and its startActivity finish.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, and the main screen is built from
        // that same intent with its extras.
        return Robolectric.buildActivity(MenuMainActivity.class, shadowOf(sources).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPortalMessageIsListedAndConfirmed() throws Exception {
        MenuMainActivity a = loggedIn(StubServer.startOnFreePort());
        // Polls at most 300 times until at least five groups have loaded.
        for (int n = 0; n < 300 && MenuMainActivity.groupList.size() < 5; n++) LiveChannelTest.run(50);

        // The 80 s timer's message 26 polls the watchdog; its message is shown in the notice panel.
        a.uiHandler.sendEmptyMessage(26);
        // Waits at most 100 polls for isDataLoaded before the notice dialog is read.
        for (int n = 0; n < 100 && !a.isDataLoaded; n++) LiveChannelTest.run(50);
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Welcome to the stub portal", ((TextView) notice.findViewById(R.id.notice_message2)).getText().toString());
        // Closing the notice confirms the message to the portal.
        notice.findViewById(R.id.notice_close).performClick();
        LiveChannelTest.run(1000);
        // fetchWatchdogEvents now returns an empty string, because the stub portal has no message
        // left after the confirmation.
        assertEquals("", MenuMainActivity.fetchWatchdogEvents(a)); // confirmed: the portal has no message left
        assertEquals(0, a.messageCount);
    }
}
