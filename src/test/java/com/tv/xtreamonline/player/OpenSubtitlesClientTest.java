/*
 * Runs OpenSubtitlesClient against StubServer with stub.fixedHosts set. It searches and parses the
 * results into language groups of ChannelSource entries, tries a failing and then a passing login,
 * and downloads the first result. The client's type, title and language fields are set before
 * downloadSubtitle because the saved path is built from them, as the expected path shows.
 */
package com.tv.xtreamonline.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.subtitles.ChannelSource;
import app.subtitles.OpenSubtitlesClient;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.host.StubServer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OpenSubtitles through the stub server on 443 (api.opensubtitles.com is 127.0.0.1 in stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
public class OpenSubtitlesClientTest {
    @Before
    public void start() throws Exception {
        // This class does not clear the property; tests that need it off clear it in their own
        // setup.
        System.setProperty("stub.fixedHosts", "true");
        StubServer.start(0);
        com.tv.xtreamonline.activitys.MenuMainActivity.xtv = com.tv.xtreamonline.Xtv.instance; // set by the main screen
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void searchesLogsInAndSavesTheSrt() throws Exception {
        OpenSubtitlesClient client = new OpenSubtitlesClient();
        // Only the title is given and the other filters are empty strings; the parsed result holds
        // two groups, with English first.
        List<ChannelGroup> found = client.parseSearchResults(client.searchSubtitles("Alpha", "", "", "", "movie"));
        assertEquals(2, found.size());
        assertEquals("English", found.get(0).name);
        assertEquals("Alpha.Strike.2019.en.srt", ((ChannelSource) found.get(0).sources.get(0)).name);
        // The wrong password comes first, which shows that login returns false rather than
        // throwing.
        assertFalse(client.login("demo", "wrong"));
        assertTrue(client.login("demo", "demo123"));
        client.type = "movie";
        client.title = "Alpha Strike";
        client.language = "en";
        String saved = client.downloadSubtitle(((ChannelSource) found.get(0).sources.get(0)).id, "");
        // The path is filesDirPath/subtitleMovie followed by name, language and fileName, each
        // followed by its value and all joined with dots. Here that gives Alpha Strike, en and
        // Alpha.Strike.2019.en.srt.
        assertEquals(Xtv.filesDirPath + "/subtitleMovie.name.Alpha Strike.language.en.fileName.Alpha.Strike.2019.en.srt", saved);
        assertTrue(new String(Files.readAllBytes(new File(saved).toPath())).startsWith("1\n00:00:01,000 --> 00:00:04,000\nThe satellite is live."));
    }
}
