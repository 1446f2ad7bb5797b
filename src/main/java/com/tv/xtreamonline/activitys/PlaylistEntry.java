/*
 * Holds one saved content source: sixteen persisted fields plus alias fields that the source
 * screens read, all filled from the same constructor arguments.
 */
package com.tv.xtreamonline.activitys;

/**
 * A content source (portal or playlist) as saved in the servers JSON, whose keys are the first
 * sixteen fields; the other names are the ones the source screens read, set from the same values.
 */
public class PlaylistEntry {
    public String serverType, serverName, mac, url;
    public boolean isNeedPassword;
    public String loginName, loginPassword;
    public boolean isHidePortal;
    public String hideAccountPassWord;
    public boolean isTestPortal;
    public String expirationDate, epgMode, epgOffset, isNeedUpdateData;
    public boolean isEnable;
    public int portalStatus;

    /**
     * Aliases are set only in the constructor; later assigning one field, such as password, does
     * not change its partner, such as url, so the two can drift apart.
     */
    public String type, name, macAddress, password, timezone, lastPassword, info, serverInfo;
    public String urlText, offsetText, passwordText1, passwordText2, passwordText3, passwordText4;
    public boolean loginEnabled, testFlag, testEnabled, active, hasIcon;
    public int iconType;

    public PlaylistEntry(String serverType, String serverName, String mac, String url, boolean isNeedPassword,
                         String loginName, String loginPassword, boolean isHidePortal, String hideAccountPassWord,
                         boolean isTestPortal, String expirationDate, String epgMode, String epgOffset,
                         String isNeedUpdateData, boolean isEnable, int portalStatus) {
        // Chained assignment evaluates right to left, so the argument is stored in the alias first
        // and then in the persisted field; both end up holding the same reference or value.
        this.serverType = type = serverType;
        this.serverName = name = serverName;
        this.mac = macAddress = mac;
        this.url = password = urlText = url;
        this.isNeedPassword = loginEnabled = isNeedPassword;
        this.loginName = passwordText2 = loginName;
        this.loginPassword = passwordText3 = loginPassword;
        this.isHidePortal = testFlag = testEnabled = isHidePortal;
        this.hideAccountPassWord = lastPassword = passwordText1 = hideAccountPassWord;
        this.isTestPortal = isTestPortal;
        this.expirationDate = passwordText4 = expirationDate;
        this.epgMode = timezone = epgMode;
        this.epgOffset = offsetText = epgOffset;
        this.isNeedUpdateData = info = serverInfo = isNeedUpdateData;
        this.isEnable = active = hasIcon = isEnable;
        this.portalStatus = iconType = portalStatus;
    }
}
