/*
 * Holds two public, mutable strings and has no behaviour; both start null.
 */
package com.tv.xtreamonline.activitys;

public final class TextPair2 {
    public String first;
    public String second;
}
