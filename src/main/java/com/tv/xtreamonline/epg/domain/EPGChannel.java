/*
 * Plain node of a doubly linked chain of guide rows: previousChannel and nextChannel point at the
 * neighbouring rows, and programs starts as an empty raw list for the caller to fill.
 */
package com.tv.xtreamonline.epg.domain;

import java.util.ArrayList;

/** A channel row of the guide: its name, ids, logo, programmes and the rows beside it. */
public class EPGChannel {
    public String name, channelId, epgId, icon;
    public ArrayList programs = new ArrayList();
    public EPGChannel previousChannel, nextChannel;
}
