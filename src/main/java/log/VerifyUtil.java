/*
 * Reads the two device keys from the shared settings preferences, each defaulting to an empty
 * string when unset, and offers a small integer clamp.
 */
package log;

import com.tv.xtreamonline.Xtv;

/**
 * The device licence check of the set-top-box builds: the device key is kept in the settings
 * (settingSPF) under "stbKey" / "stb618Key". The check itself is not part of this build, so it
 * fails closed: with no key, or any key, verify answers false and the registration dialog shows.
 */
public final class VerifyUtil {
    public static String getStbKey() {
        return Xtv.instance.settingsPrefs.getString("stbKey", "");
    }

    public static String getStb618Key() {
        return Xtv.instance.settingsPrefs.getString("stb618Key", "");
    }

    public static boolean verify(String mac, String key) {
        return false;
    }

    /**
     * Below min gives min, otherwise the smaller of value and max: with 0 and 10, -3 gives 0 and
     * 15 gives 10; if min exceeds max, a value under min still returns min.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
