/*
 * Holds a display label together with an int value; both are fixed at construction.
 */
package com.tv.xtreamonline.activitys;

public final class LabeledValue {
    public final int value;
    public final String label;

    public LabeledValue(String str, int i) {
        this.label = str;
        this.value = i;
    }
}
