/*
 * Checks that RECORD on an upcoming programme in the live guide sets an alarm one minute before
 * the programme starts. It also checks that firing the alarm on the main screen ends, after a
 * countdown, in a recording on the USB folder chosen in the settings. Two storage volumes are
 * added to Robolectric's StorageManager so that the record path has a matching drive. The task
 * singletons and the static recording flag are reset before and after each test so that state does
 * not carry across tests.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/** RECORD on an upcoming programme in the guide sets an alarm a minute before it; when it fires on the main screen, the countdown ends in a recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordAlarmTest {
    @Before
    public void fresh() throws Exception {
        // Reuses ReminderAlarmTest's reset of the TaskManager and TaskDatabase singletons.
        new ReminderAlarmTest().freshSingletons();
        Xtv.isRecording = false; // a recording an earlier test left running (the flag is static) would only be reported
    }

    @After
    public void stop() throws Exception {
        StubServer.stop();
        // Resets again after the test, so that a test running next also starts clean.
        fresh();
    }

    @Test
    public void theGuidesRecordKeySetsAnAlarmWhoseCountdownRecordsTheChannel() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        // The drive folder is dir/usb1; only usb1 itself is created by the test, and the record
        // folder under it must be made by the app for listFiles below to find a file.
        File dir = Files.createTempDirectory("usb").toFile(), usb = new File(dir, "usb1");
        // Two USB drives, as in RecordingTest: the recording goes to the folder chosen in the settings.
        for (String name : new String[] {"usb1", "usb2"})
            shadowOf(a.getSystemService(StorageManager.class)).addStorageVolume(
                    new StorageVolumeBuilder(name, new File(dir, name), name, UserHandle.getUserHandleForUid(0), "mounted").build());
        // The path lies under usb1, one of the two volumes added above.
        MenuMainActivity.xtv.saveRecordPath(usb + "/record", "usb1( usb1 )");
        usb.mkdir();
        LiveGuideTest.openNewsGuide(a); // the first News channel plays, its guide is shown
        LiveGuideTest.key(a, KeyEvent.KEYCODE_DPAD_RIGHT); // the playing channel's next programme
        // The alarm goes off 60 s before the start; for example, a programme 65 s away would give
        // an alarm 5 s away, inside the 10 s margin, so the next programme is chosen instead.
        if (a.epg.selectedEvent.start - 60000 < System.currentTimeMillis() + 10000) // starts within the minute: the one after
            LiveGuideTest.key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        long start = a.epg.selectedEvent.start;
        LiveGuideTest.key(a, KeyEvent.KEYCODE_MEDIA_RECORD);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        ReminderAlarmTest.until(() -> alarms.peekNextScheduledAlarm() != null);
        // The trigger is exactly one minute before the chosen programme's start in milliseconds.
        assertEquals(start - 60000, alarms.peekNextScheduledAlarm().triggerAtTime);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm()); // a minute before the programme
        LiveChannelTest.run(300);
        // The countdown dialog is titled with the playing channel's name.
        assertEquals(a.channelName, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        LiveChannelTest.run(17000); // the ten-second countdown, then the recording starts (at once, or 5 s after the switch)
        // Exactly one file, named after the channel with an underscore, and not empty, shows that
        // the stream was written.
        File[] files = new File(usb, "record").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith(a.channelName + "_"));
        assertTrue(files[0].length() > 0);
    }
}
