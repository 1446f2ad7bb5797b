/*
 * Derives serial as the MD5 of the MAC and deviceId as the MD5 of serial, then builds the profile
 * request with a SHA-256 of the stored token; initSession must run first, since both fields start
 * as null.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.Xtv;

/** The Stalker "new MAG" login: the profile request built from the MAC and the handshake token. */
public final class PortalAuth {
    private String serial, deviceId;

    public void initSession(String mac) {
        serial = PagerController.md5Hex(mac);
        deviceId = PagerController.md5Hex(serial);
    }

    public String buildProfileRequest() {
        return PagerController.profileQuery(serial, deviceId, PagerController.sha256Hex(PagerController.readTokenSafe(Xtv.filesDirPath)));
    }
}
