/*
 * Runs PagerController's login steps one by one against StubServer. Each test first saves a
 * one-server list with select and resolves its URL. The Xtream test checks the account status,
 * caches the live categories to _liveGenres.json in Xtv.filesDirPath, and parses the categories
 * and streams into groups. The error test uses a wrong password and then the expired account. The
 * Stalker test sets the cookie, the handshake token, the bearer header and three access keys in
 * that order, before fetching the profile and genres.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log-in steps of MenuMainActivity.loadData, run against the stub portal. */
@RunWith(RobolectricTestRunner.class)
public class PagerControllerTest {
    /**
     * base is the stub's root URL; dir is the files directory where fetched replies are cached.
     */
    String base, dir;
    PagerController pc;

    @Before
    public void start() throws Exception {
        int port = StubServer.startOnFreePort();
        base = "http://127.0.0.1:" + port;
        dir = Xtv.filesDirPath;
        pc = new PagerController(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Builds the servers JSON by concatenation, so the values must not contain quotes. xtream
     * becomes isNeedPassword: true for user-and-password logins, false for the MAC login below.
     */
    void select(boolean xtream, String url, String mac, String user, String pass) {
        Xtv.instance.saveServerDataList("{\"servers\":[{\"serverType\":\"portal\",\"serverName\":\"s\",\"mac\":\"" + mac + "\",\"url\":\""
                + url + "\",\"isNeedPassword\":" + xtream + ",\"loginName\":\"" + user + "\",\"loginPassword\":\"" + pass
                + "\",\"isEnable\":true,\"portalStatus\":0}]}");
        // loadServers reads the list just saved, before selectServer(0) picks its only entry.
        PagerController.loadServers();
        pc.selectServer(0);
        assertTrue(pc.resolvePortalUrl());
    }

    @Test
    public void xtreamLoginCachesTheLiveCategoriesAndChannels() {
        select(true, base, "", "demo", "demo123");
        assertFalse(PagerController.isExpired(pc.fetchAccountStatus(dir)));
        String cats = pc.fetchCategoryList(dir, "get_live_categories", "_liveGenres.json");
        // More than 100 characters counts as a real category list; the bad-password test expects
        // 100 or fewer.
        assertTrue(cats.length() > 100);
        assertEquals(cats, PagerController.readFileText(dir, "_liveGenres.json"));
        ArrayList groups = new ArrayList();
        pc.parseCategoriesJson(PagerController.readFileText(dir, "_liveGenres.json"), groups);
        // groups already holds the parsed categories, into which the streams are parsed.
        pc.parseLiveStreamsJson(0, 0, pc.fetchLiveStreams(dir), groups, new ArrayList());
        assertFalse(groups.isEmpty());
        // The parse also leaves Xtv.languageIndex above 0.
        assertTrue(Xtv.languageIndex > 0);
    }

    @Test
    public void aBadPasswordOrAnExpiredAccountTakesTheErrorPath() {
        select(true, base, "", "demo", "wrong");
        assertTrue(pc.fetchCategoryList(dir, "get_live_categories", "_liveGenres.json").length() <= 100);
        // select replaces the saved server, so the same controller now logs in as the expired
        // account.
        select(true, base, "", "expired", "expired123");
        assertTrue(pc.isAccountExpired(pc.fetchAccountStatus(dir)));
    }

    @Test
    public void stalkerHandshakeThenProfileAndGenres() {
        select(false, base + "/c/", "00:1A:79:00:00:01", "", "");
        // The cookie header is set first, so the handshake request carries it.
        Xtv.cookieHeader = pc.buildPortalCookie();
        pc.secretKey = pc.fetchHandshakeToken(dir);
        assertFalse(pc.secretKey.isEmpty());
        // Later requests carry the handshake token as a bearer header.
        Xtv.authHeader = "Bearer " + pc.secretKey;
        // accessKeyA is the MD5 of the MAC, B the MD5 of A, and C the SHA-256 of the token;
        // fetchProfile takes all three.
        pc.accessKeyA = PagerController.md5Hex(pc.macAddress);
        pc.accessKeyB = PagerController.md5Hex(pc.accessKeyA);
        pc.accessKeyC = PagerController.sha256Hex(pc.secretKey);
        assertTrue(PagerController.fetchProfile(dir, pc.accessKeyA, pc.accessKeyB, pc.accessKeyC).contains("MAG254"));
        ArrayList groups = new ArrayList();
        pc.parseCategoryTitles(pc.fetchLiveGenres(dir), groups);
        assertFalse(groups.isEmpty());
    }
}
