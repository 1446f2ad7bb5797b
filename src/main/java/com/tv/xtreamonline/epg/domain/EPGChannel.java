package com.tv.xtreamonline.epg.domain;

/** A channel row of the guide. */
public class EPGChannel {
}
