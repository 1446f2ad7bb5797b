/*
 * A plain mutable holder whose five public fields are set directly; each stays null until
 * assigned.
 */
package com.tv.xtreamonline.parser;

/** One #EXTINF entry: tvg-name, tvg-logo, group-title, the title after the comma, and the stream URL. */
public class M3UItem {
    public String tvgName, logo, group, name, url;
}
