/*
 * A plain mutable holder; its one public field is set directly and stays null until assigned.
 */
package com.tv.xtreamonline.parser;

/** The #EXTM3U line of a playlist: its EPG address (url-tvg / x-tvg-url). */
public class M3UHead {
    public String tvgUrl;
}
