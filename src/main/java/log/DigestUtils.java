/*
 * Thin wrappers over android.util.Log under one fixed tag; error takes the throwable first, while
 * warn takes it last.
 */
package log;

import android.util.Log;

/** The log of the ad listeners. */
public final class DigestUtils {
    private static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, message, e);
    }
}
