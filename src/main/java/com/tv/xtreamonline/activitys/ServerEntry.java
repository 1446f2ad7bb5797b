package com.tv.xtreamonline.activitys;

/** A content server: its address and account, its state and what it holds. */
public class ServerEntry {
    public String customerCode, code;
    public String name, url, mac, host, path, portalType, userName, password, timeZoneOffset;
    public String kind, label, groupTitle;
    public boolean enabled, active, adultFlag, loggedIn, selected, epgEnabled;
    public int state, mode;
    /** The server's extra settings; only stored here. */
    public Object extras;
    public final Group group = new Group();
    public final Config config = new Config(), settings = config;

    /** How many channels, and of which kind, the server holds. */
    public static class Group {
        public int kind, count, archiveCount;
    }

    /** The server's play mode. */
    public static class Config {
        public int mode;
    }
}
