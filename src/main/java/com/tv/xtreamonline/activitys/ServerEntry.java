/*
 * Holds one server's address, account and state as public mutable fields, with nested holders for
 * channel counts, extra settings and play mode; group and config always exist, while extras stays
 * null until assigned.
 */
package com.tv.xtreamonline.activitys;

/** A content server: its address and account, its state and what it holds. */
public class ServerEntry {
    public String customerCode, code;
    public String name, url, mac, host, path, portalType, userName, password, timeZoneOffset;
    public String kind, label, groupTitle, mode, cookieHeader, secretKey, authHeader, userAgent, deviceInfo;
    public boolean enabled, active, adultFlag, loggedIn, selected, epgEnabled;
    public int state;
    /** The server's extra settings, copied into the app state when the server is loaded. */
    public Extras extras;
    public final Group group = new Group();
    /**
     * settings is a second name for the same Config object, so a mode written through either name
     * is read through both.
     */
    public final Config config = new Config(), settings = config;

    /** How many channels, and of which kind, the server holds. */
    public static class Group {
        public int kind, count, archiveCount;
    }

    public static class Extras {
        public int id, screenWidth, extraIndex, sortMode, listStyleIndex, bufferIndex, languageIndex;
        public String host, baseUrl, timeZone, macAddress, androidRelease, tempPath, tempName, tempUrl;
    }

    /** The server's play mode. */
    public static class Config {
        public int mode;
    }
}
