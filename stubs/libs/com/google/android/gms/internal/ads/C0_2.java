// Stand-in for Google Mobile Ads' internal typed flag (com.google.android.gms.internal.ads, not
// served), under the short name the app's code uses (alarm.AlarmLoader's default mode). Only the
// members the code reads.
package com.google.android.gms.internal.ads;

public class C0_2 {
    /** The preference key. */
    public String a;
    /** The default value, boxed in the type that c names. */
    public Object b;
    /** The value type: 0 boolean, 1 int, 2 long, 3 float, any other String. */
    public int c;
}
