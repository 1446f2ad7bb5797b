package com.tv.xtreamonline.activitys;

// Holds a pair of strings.
public class TextPair {

    /**
     * Both fields start as null until they are assigned.
     */
    public String name;
    public String value;

    public TextPair() {
    }
}
