package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.SettingMainActivity;
import com.tv.xtreamonline.host.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

// The stub mirrors (https, port 443, as root) serve max.xml from a copy of stubs/data.
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final String stubData = System.getProperty("stub.data");
    private Path data;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("stub");
        try (java.util.stream.Stream<Path> files = Files.list(Path.of(stubData))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(f.getFileName()));
        }
        System.setProperty("stub.data", data.toString());
        System.setProperty("stub.fixedHosts", "true");
        StubServer.start(0);
        MenuMainActivity.xtv = (Xtv) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("stub.fixedHosts");
        System.setProperty("stub.data", stubData);
    }

    private UpdateChecker check(String version) throws Exception {
        Path f = data.resolve("update.json");
        Files.writeString(f, Files.readString(f).replaceFirst("\"version\": \"[^\"]*\"", "\"version\": \"" + version + "\""));
        UpdateChecker checker = new UpdateChecker(activity);
        new UpdateWorker(checker, 0).run();
        return checker;
    }

    private TextView dialogView(int id) {
        return (TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndAnEqualOneDoesNot() throws Exception {
        UpdateChecker checker = check("XTV V2.4.0");
        assertTrue(checker.updateAvailable);
        checker.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("XTV V2.4.0: new version available", dialogView(2131296692).getText().toString());
        assertFalse(check("XTV V2.3.0").updateAvailable);
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() throws Exception {
        UpdateChecker checker = check("XTV V2.4.0");
        checker.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(2131296523).performClick();
        assertFalse(check("XTV V2.4.0").updateAvailable);
        assertTrue(check("XTV V2.5.0").updateAvailable);
    }

    @Test
    public void theDownloadWritesTheFileAndInstallsItThroughTheFileProvider() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateChecker checker = check("XTV V2.4.0");
        // the mirror links the package with the scheme its list was read with
        assertEquals("https://mirror1.example/XTVmaxpro/xtv-2.4.0.apk", String.valueOf(checker.info.get("url")));
        checker.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(2131296525).performClick();
        Intent install = null;
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "download/xtv-2.4.0.apk");
        assertTrue(apk.length() > 0);
        assertEquals("content://com.tv.xtreamonline.fileProvider/download/xtv-2.4.0.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // The title of the update dialog once one shows (the checks run on their own threads).
    private String awaitDialogTitle() throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(2131296692) != null) return dialogView(2131296692).getText().toString();
        }
        return null;
    }

    @Test
    public void theSettingsCheckShowsTheNewerVersion() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        settings.findViewById(R.id.update_row).performClick();
        assertEquals("XTV V2.4.0 is available, downloading", awaitDialogTitle());
    }
}
