// Stand-in for Google Mobile Ads' internal flag store (com.google.android.gms.internal.ads, not
// served), under the short name the app's code uses: the shared preferences its typed flags are
// read from (alarm.AlarmLoader's default mode). Only the member the code reads.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public class D0_2 {
    /** The preferences the flags live in. */
    public SharedPreferences d;
}
